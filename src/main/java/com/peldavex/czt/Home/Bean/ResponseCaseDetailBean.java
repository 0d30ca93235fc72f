/*
 * Parsed reply for one case's detail: a Result code and Message at the top, and a DataDetailsBean
 * holding the case's name, number, size, type, file count, URL, remark, description, task name and
 * creation time. No field carries @JSONField, so key matching is left to the parser's defaults.
 */
package com.peldavex.czt.Home.Bean;

import java.io.Serializable;

/**
 * Only the nested DataDetailsBean is Serializable; this wrapper is not, so only the details object
 * can go through Java serialization on its own.
 */
public class ResponseCaseDetailBean {

    private int Result;
    private String Message;
    /**
     * Stays null unless the parsed reply fills it, so getDataDetails() can return null.
     */
    private DataDetailsBean DataDetails;

    public int getResult() {
        return Result;
    }

    public void setResult(int result) {
        Result = result;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public DataDetailsBean getDataDetails() {
        return DataDetails;
    }

    public void setDataDetails(DataDetailsBean dataDetails) {
        DataDetails = dataDetails;
    }

    public static class DataDetailsBean implements Serializable{

        private String CaseName;
        private String CaseNum;
        /**
         * A long, so values past Integer.MAX_VALUE still fit; it has the same type as caseAllSize
         * in CaseDataBean.
         */
        private long CaseSize;
        private int CaseType;
        private int FileCount;
        private String CaseUrl;
        private String Remark;
        private String Description;
        private String TaskName;
        /**
         * Kept as the server's String; it is not parsed into a date here.
         */
        private String CreateTime;

        public String getRemark() {
            return Remark;
        }

        public void setRemark(String remark) {
            Remark = remark;
        }

        public String getDescription() {
            return Description;
        }

        public void setDescription(String description) {
            Description = description;
        }

        public String getCaseName() {
            return CaseName;
        }

        public void setCaseName(String caseName) {
            CaseName = caseName;
        }

        public String getCaseNum() {
            return CaseNum;
        }

        public void setCaseNum(String caseNum) {
            CaseNum = caseNum;
        }

        public long getCaseSize() {
            return CaseSize;
        }

        public void setCaseSize(long caseSize) {
            CaseSize = caseSize;
        }

        public int getCaseType() {
            return CaseType;
        }

        public void setCaseType(int caseType) {
            CaseType = caseType;
        }

        public int getFileCount() {
            return FileCount;
        }

        public void setFileCount(int fileCount) {
            FileCount = fileCount;
        }

        public String getCaseUrl() {
            return CaseUrl;
        }

        public void setCaseUrl(String caseUrl) {
            CaseUrl = caseUrl;
        }

        public String getTaskName() {
            return TaskName;
        }

        public void setTaskName(String taskName) {
            TaskName = taskName;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String createTime) {
            CreateTime = createTime;
        }
    }
}
