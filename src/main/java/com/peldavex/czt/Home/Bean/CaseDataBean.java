/*
 * Describes one evidence case both as a LitePal table row, since it extends DataSupport, and as a
 * fastjson payload. Fields annotated with @JSONField carry the server's capitalised keys, while
 * id, localZipPath, status, createTime, userName and progress hold local bookkeeping with no such
 * mapping. The status and progress fields follow the case's zip download, and fileList nests the
 * case's entries as fileListBean items. Every member is a plain accessor with no checks, so any
 * value set is stored as given.
 */
package com.peldavex.czt.Home.Bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

import org.litepal.crud.DataSupport;

public class CaseDataBean extends DataSupport implements Serializable {
    /**
     * LitePal treats a long field named id as the row's primary key, so saving a new bean fills it
     * in.
     */
    private long id;//本地数据库ID
    private String localZipPath;//zip下载本地路径
    /**
     * An int field starts at 0, so a freshly built bean reads as "created, not yet downloading"
     * until setStatus changes it.
     */
    private int status;//zip下载状态（创建Zip未开始下载为0，下载中为1，下载完成为2，下载失败为3)

    /**
     * Kept as a String rather than a number, so a code such as 0042 keeps its leading zeros.
     */
    @JSONField(name ="CaseNum")
    private String caseNum;//证据编号（系统生成4bit数字）
    @JSONField(name ="CaseType")
    private int caseType;//证据类别(见证据类别)
    @JSONField(name ="CaseName")
    private String caseName;//证据名称(最大256byte)
    @JSONField(name ="CaseDes")
    private String caseDes;//证据描述(最大256byte)
    @JSONField(name ="CaseCount")
    private int caseCount;//证据文件数量(返回)
    @JSONField(name ="CaseAllSize")
    private long caseAllSize;//证据文件总大小(返回)
    @JSONField(name ="ZipPath")
    private String zipPath;//zipPath
    @JSONField(name ="ZipHash")
    private String zipHash;//zipHashCode（返回)

    /**
     * Stays null until set or parsed, and the getter hands back the stored list itself.
     */
    @JSONField(name ="FileList")
    private List<fileListBean> fileList;

    private String createTime;
    private String userName;

    /**
     * Starts at 0 explicitly; nothing in this class limits its range or ties it to status.
     */
    private long progress=0;

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getLocalZipPath() {
        return localZipPath;
    }

    public void setLocalZipPath(String localZipPath) {
        this.localZipPath = localZipPath;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getCaseNum() {
        return caseNum;
    }

    public void setCaseNum(String caseNum) {
        this.caseNum = caseNum;
    }

    public int getCaseType() {
        return caseType;
    }

    public void setCaseType(int caseType) {
        this.caseType = caseType;
    }

    public String getCaseName() {
        return caseName;
    }

    public void setCaseName(String caseName) {
        this.caseName = caseName;
    }

    public String getCaseDes() {
        return caseDes;
    }

    public void setCaseDes(String caseDes) {
        this.caseDes = caseDes;
    }

    public int getCaseCount() {
        return caseCount;
    }

    public void setCaseCount(int caseCount) {
        this.caseCount = caseCount;
    }

    public long getCaseAllSize() {
        return caseAllSize;
    }

    public void setCaseAllSize(long caseAllSize) {
        this.caseAllSize = caseAllSize;
    }

    public String getZipPath() {
        return zipPath;
    }

    public void setZipPath(String zipPath) {
        this.zipPath = zipPath;
    }

    public String getZipHash() {
        return zipHash;
    }

    public void setZipHash(String zipHash) {
        this.zipHash = zipHash;
    }

    public List<fileListBean> getFileList() {
        return fileList;
    }

    public void setFileList(List<fileListBean> fileList) {
        this.fileList = fileList;
    }

    public long getProgress() {
        return progress;
    }

    public void setProgress(long progress) {
        this.progress = progress;
    }

}
