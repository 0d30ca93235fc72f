/*
 * Request body for a certificate application. It combines the evidence case, the face and identity
 * check ids, the chosen notary office and notary, how the certificate is collected, the cause and
 * the uploaded material archive. Fastjson writes each annotated field under its capitalised key,
 * while Files holds the local File objects for client-side use only. The int ids default to 0 when
 * not set, and fastjson by default leaves null reference fields out.
 */
package com.peldavex.czt.Home.Bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.peldavex.czt.Base.BaseBean;

import java.io.File;
import java.util.List;

public class RequestApplyCret extends BaseBean {

    @JSONField(name = "Token")
    private String Token;             //	String	用户TOKEN
    @JSONField(name = "CaseID")
    private int CaseID;             //	Int	证据ID
    @JSONField(name = "CaseName")
    private String CaseName;             //	String	证据名称
    /**
     * The two check ids are plain ints, so an application built before either check has an id
     * sends 0 for it.
     */
    @JSONField(name = "OnlyFaceId")
    private int OnlyFaceId;             //	Int	人脸核验ID
    @JSONField(name = "OnlyCardId")
    private int OnlyCardId;             //	Int	身份核验ID
    @JSONField(name = "PlaceName")
    private String PlaceName;             //	String	公证处名称
    @JSONField(name = "NotarizationName")
    private String NotarizationName;             //	String	公证员名称
    @JSONField(name = "NotarizationId")
    private int NotarizationId;             //	Int	公证员ID
    /**
     * Only the codes 1 and 2 are documented; nothing in this bean rejects other values.
     */
    @JSONField(name = "SendType")
    private int SendType;             //	Int	领取方式 1：自取 2：邮寄
    /**
     * Meaningful when SendType is 2; the bean neither clears nor requires it for other types.
     */
    @JSONField(name = "Address")
    private String Address;             //	String	邮寄地址
    @JSONField(name = "Cause")
    private String Cause;             //	String	申请事由
    @JSONField(name = "DataPath")
    private String DataPath;             //	String	材料压缩包云端相对路径
    /**
     * FileList carries the name and size of each file for the server, alongside Files; keeping the
     * two lists matching is up to whoever fills them.
     */
    @JSONField(name = "FileList")
    private List<FileListBean> FileList;             //	List	材料文件列表
    /**
     * The chosen material files; only their zip goes up (by SFTP), so they stay out of the JSON.
     */
    @JSONField(serialize = false)
    private List<File> Files;

    public String getToken() {
        return Token;
    }

    public void setToken(String token) {
        Token = token;
    }

    public int getCaseID() {
        return CaseID;
    }

    public void setCaseID(int caseID) {
        CaseID = caseID;
    }

    public String getCaseName() {
        return CaseName;
    }

    public void setCaseName(String caseName) {
        CaseName = caseName;
    }

    public int getOnlyFaceId() {
        return OnlyFaceId;
    }

    public void setOnlyFaceId(int onlyFaceId) {
        OnlyFaceId = onlyFaceId;
    }

    public int getOnlyCardId() {
        return OnlyCardId;
    }

    public void setOnlyCardId(int onlyCardId) {
        OnlyCardId = onlyCardId;
    }

    public String getPlaceName() {
        return PlaceName;
    }

    public void setPlaceName(String placeName) {
        PlaceName = placeName;
    }

    public String getNotarizationName() {
        return NotarizationName;
    }

    public void setNotarizationName(String notarizationName) {
        NotarizationName = notarizationName;
    }

    public int getNotarizationId() {
        return NotarizationId;
    }

    public void setNotarizationId(int notarizationId) {
        NotarizationId = notarizationId;
    }

    public int getSendType() {
        return SendType;
    }

    public void setSendType(int sendType) {
        SendType = sendType;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getCause() {
        return Cause;
    }

    public void setCause(String cause) {
        Cause = cause;
    }

    public String getDataPath() {
        return DataPath;
    }

    public void setDataPath(String dataPath) {
        DataPath = dataPath;
    }

    public List<FileListBean> getFileList() {
        return FileList;
    }

    public void setFileList(List<FileListBean> fileList) {
        FileList = fileList;
    }

    /**
     * Returns the stored list itself, so changes the caller makes to it show up in this request.
     */
    public List<File> getFiles() {
        return Files;
    }

    public void setFiles(List<File> files) {
        Files = files;
    }

    /**
     * A nested type distinct from RequestAddCretFile.FileListBean even though both carry FileName
     * and FileSize, so one can't be used in place of the other.
     */
    public static class FileListBean {

        @JSONField(name = "FileName")
        private String FileName;             //	String	文件名
        @JSONField(name = "FileSize")
        private long FileSize;             //	Long	文件大小

        public String getFileName() {
            return FileName;
        }

        public void setFileName(String fileName) {
            FileName = fileName;
        }

        public long getFileSize() {
            return FileSize;
        }

        public void setFileSize(long fileSize) {
            FileSize = fileSize;
        }
    }
}
