package com.peldavex.czt.Home.Bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

import org.litepal.crud.DataSupport;

/**
 * One file of an evidence zip, stored locally through LitePal next to its CaseDataBean (joined by
 * caseNumber) and sent in the FileList of the case description.
 */
public class fileListBean extends DataSupport implements Serializable {

    private String caseNumber;//证据编号
    @JSONField(name ="FileName")
    private String fileName;//文件名
    @JSONField(name ="FileSize")
    private long fileSize;//文件大小
    @JSONField(name ="OperTime")
    private long operTime;//文件修改时间
    @JSONField(name ="FileType")
    private String fileType;//文件类型(后缀名)
    @JSONField(name ="FileHash")
    private String fileHash;//文件SHA256

    public void setCaseNumber(String caseNumber) {
        this.caseNumber = caseNumber;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public long getOperTime() {
        return operTime;
    }

    public void setOperTime(long operTime) {
        this.operTime = operTime;
    }

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public String getFileHash() {
        return fileHash;
    }

    public void setFileHash(String fileHash) {
        this.fileHash = fileHash;
    }
}
