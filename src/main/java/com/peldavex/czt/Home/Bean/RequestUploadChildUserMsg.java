/*
 * Request body describing a person by name, ID number and mobile, together with a token, a data
 * path and a list of files. Each file is described by the nested FileListBean's name, MIME type,
 * byte size and hash.
 */
package com.peldavex.czt.Home.Bean;

import com.peldavex.czt.Base.BaseBean;

import java.util.List;

public class RequestUploadChildUserMsg extends BaseBean{

    private String Token;
    private String DataPath;
    private String TrueName;
    private String IdCard;
    private String Mobile;
    /**
     * Null until setFileList is called; the getter returns the stored list itself, so changes made
     * through it show in the bean.
     */
    private List<FileListBean> FileList;

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
    }

    public String getToken() {
        return Token;
    }

    public void setToken(String token) {
        Token = token;
    }

    public String getDataPath() {
        return DataPath;
    }

    public void setDataPath(String dataPath) {
        DataPath = dataPath;
    }

    public String getTrueName() {
        return TrueName;
    }

    public void setTrueName(String trueName) {
        TrueName = trueName;
    }

    public String getIdCard() {
        return IdCard;
    }

    public void setIdCard(String idCard) {
        IdCard = idCard;
    }

    public List<FileListBean> getFileList() {
        return FileList;
    }

    public void setFileList(List<FileListBean> fileList) {
        FileList = fileList;
    }

    /**
     * Static nested class, so it is built without an outer instance; it is separate from the
     * lowercase fileListBean type that CaseDataBean lists.
     */
    public static class FileListBean {
        /**
         * FileName : 111.jpg
         * FileType : image/jpeg
         * FileSize : 808545
         * FileHash :   2b3a68477ef5dd0d8a21d69b0f8e84f9
         */

        private String FileName;
        private String FileType;
        /**
         * A long, so sizes above Integer.MAX_VALUE fit; the sample 808545 is about 790 KB.
         */
        private long FileSize;
        private String FileHash;

        public String getFileName() {
            return FileName;
        }

        public void setFileName(String fileName) {
            FileName = fileName;
        }

        public String getFileType() {
            return FileType;
        }

        public void setFileType(String fileType) {
            FileType = fileType;
        }

        public long getFileSize() {
            return FileSize;
        }

        public void setFileSize(long fileSize) {
            FileSize = fileSize;
        }

        public String getFileHash() {
            return FileHash;
        }

        public void setFileHash(String fileHash) {
            FileHash = fileHash;
        }
    }
}
