/*
 * Request body for attaching material files to an existing certificate. The token and certificate
 * id pick the target, DataPath points at the uploaded archive, and FileList describes each file by
 * name and size. Every field carries an explicit @JSONField name so the capitalised keys reach the
 * server unchanged.
 */
package com.peldavex.czt.Home.Bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.peldavex.czt.Base.BaseBean;

import java.util.List;

public class RequestAddCretFile extends BaseBean {

    @JSONField(name = "Token")
    private String Token;             //	String	用户TOKEN
    /**
     * An unset CretID is serialised as 0, since it is a primitive int.
     */
    @JSONField(name = "CretID")
    private int CretID;             //	Int	证书id
    @JSONField(name = "DataPath")
    private String DataPath;             //	String	材料压缩包云端相对路径
    @JSONField(name = "FileList")
    private List<FileListBean> FileList;             //	List	材料文件列表

    public String getToken() {
        return Token;
    }

    public void setToken(String token) {
        Token = token;
    }

    public int getCretID() {
        return CretID;
    }

    public void setCretID(int cretID) {
        CretID = cretID;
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
     * Separate from RequestApplyCret.FileListBean despite having the same keys, so a list of one
     * type can't be passed as the other.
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
