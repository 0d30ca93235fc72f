/*
 * Holds a response with an integer Result, a Message and a list of name-and-URL file entries, with
 * toString on both levels for logging. Neither class is Serializable, unlike the entry type in
 * ResponseFileDeatilBean.
 */
package com.peldavex.czt.Home.Bean;

import java.util.List;

public class ResponseGetCretFile {

    private int Result;
    private String Message;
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
     * FileList is printed through List.toString, which calls each entry's toString below; a fresh
     * instance prints ResponseGetCretFile{Result=0, Message='null', FileList=null}.
     */
    @Override
    public String toString() {
        return "ResponseGetCretFile{" +
                "Result=" + Result +
                ", Message='" + Message + '\'' +
                ", FileList=" + FileList +
                '}';
    }

    public static class FileListBean {

        private String FileName;
        private String FileUrl;

        public String getFileName() {
            return FileName;
        }

        public void setFileName(String FileName) {
            this.FileName = FileName;
        }

        public String getFileUrl() {
            return FileUrl;
        }

        public void setFileUrl(String FileUrl) {
            this.FileUrl = FileUrl;
        }

        /**
         * Both Strings are wrapped in single quotes, so an empty name shows as '' and an unset one
         * as 'null'.
         */
        @Override
        public String toString() {
            return "FileListBean{" +
                    "FileName='" + FileName + '\'' +
                    ", FileUrl='" + FileUrl + '\'' +
                    '}';
        }
    }
}
