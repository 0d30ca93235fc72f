/*
 * Holds one response made of an integer Result, a Message and a list of file entries. Each entry
 * describes one file by size, name, URL, two time strings, an integer ProofId, a type and a
 * remark. Accessors are plain getters and setters with no checks, so nulls pass through and unset
 * int fields read as 0. Only the nested entry type is Serializable, so a single entry can be put
 * into a Bundle but the outer wrapper cannot.
 */
package com.peldavex.czt.Home.Bean;

import java.io.Serializable;
import java.util.List;

public class ResponseFileDeatilBean {

    private int Result;
    private String Message;
    /**
     * Null until setFileList is called; the getter returns the stored reference itself, so changes
     * made through it show up in this object.
     */
    private List<FileListBean> FileList;

    public int getResult() {
        return Result;
    }

    public void setResult(int Result) {
        this.Result = Result;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public List<FileListBean> getFileList() {
        return FileList;
    }

    public void setFileList(List<FileListBean> FileList) {
        this.FileList = FileList;
    }

    /**
     * An entry can travel on its own because every field is a String or an int, and both serialize
     * without extra work.
     */
    public static class FileListBean implements Serializable {

        /**
         * Held as an int, so a size above 2147483647 cannot be stored here.
         */
        private int FileSize;
        private String FileName;
        private String FileUrl;
        /**
         * Both time values are kept as raw strings; nothing in this class parses them or checks
         * their format.
         */
        private String CreateTime;
        private String OperTime;
        private int ProofId;
        private String FileType;
        private String Remark;

        public String getFileType() {
            return FileType;
        }

        public void setFileType(String fileType) {
            FileType = fileType;
        }

        public int getProofId() {
            return ProofId;
        }

        public void setProofId(int proofId) {
            ProofId = proofId;
        }

        public String getFileName() {
            return FileName;
        }

        public void setFileName(String fileName) {
            FileName = fileName;
        }

        public int getFileSize() {
            return FileSize;
        }

        public void setFileSize(int fileSize) {
            FileSize = fileSize;
        }

        public String getFileUrl() {
            return FileUrl;
        }

        public void setFileUrl(String fileUrl) {
            FileUrl = fileUrl;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String createTime) {
            CreateTime = createTime;
        }

        public String getOperTime() {
            return OperTime;
        }

        public void setOperTime(String operTime) {
            OperTime = operTime;
        }

        public String getRemark() {
            return Remark;
        }

        public void setRemark(String remark) {
            Remark = remark;
        }
    }
}
