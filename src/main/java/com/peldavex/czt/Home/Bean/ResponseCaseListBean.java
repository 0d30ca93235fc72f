/*
 * Parsed reply to a case-list request: Result and Message plus a list of CaseListBean rows. Each
 * row carries a page number, case id, name, type, number, creation time, an isOk flag and a case
 * status. The rows are Serializable and override toString to print every field.
 */
package com.peldavex.czt.Home.Bean;

import java.io.Serializable;
import java.util.List;

public class ResponseCaseListBean {

    private int Result;
    private String Message;
    /**
     * Null until parsed or set, so an absent list and an empty list are different cases for
     * callers.
     */
    private List<CaseListBean> CaseList;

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

    public List<CaseListBean> getCaseList() {
        return CaseList;
    }

    public void setCaseList(List<CaseListBean> caseList) {
        CaseList = caseList;
    }

    public static class CaseListBean implements Serializable{

        /**
         * PageNum is stored on each row rather than once on the response.
         */
        private int PageNum;
        private int CaseId;
        private String CaseName;
        private int CaseType;
        private String CaseNum;
        private String CreateTime;
        /**
         * Unlike its sibling fields this name starts lowercase, while the accessors are still
         * getIsOk and setIsOk.
         */
        private int isOk;
        private int CaseStatus;

        public int getCaseStatus() {
            return CaseStatus;
        }

        public void setCaseStatus(int caseStatus) {
            CaseStatus = caseStatus;
        }

        public int getIsOk() {
            return isOk;
        }

        public void setIsOk(int isOk) {
            this.isOk = isOk;
        }

        public int getPageNum() {
            return PageNum;
        }

        public void setPageNum(int pageNum) {
            PageNum = pageNum;
        }

        public int getCaseId() {
            return CaseId;
        }

        public void setCaseId(int caseId) {
            CaseId = caseId;
        }

        public String getCaseName() {
            return CaseName;
        }

        public void setCaseName(String caseName) {
            CaseName = caseName;
        }

        public int getCaseType() {
            return CaseType;
        }

        public void setCaseType(int caseType) {
            CaseType = caseType;
        }

        public String getCaseNum() {
            return CaseNum;
        }

        public void setCaseNum(String caseNum) {
            CaseNum = caseNum;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String createTime) {
            CreateTime = createTime;
        }

        /**
         * Builds "CaseListBean{...}" from all eight fields in declaration order and quotes the
         * three String fields. For example, PageNum 1, CaseId 7 and CaseName "a" give
         * CaseListBean{PageNum=1, CaseId=7, CaseName='a', ...}, and a null name prints as
         * CaseName='null'.
         */
        @Override
        public String toString() {
            return "CaseListBean{" +
                    "PageNum=" + PageNum +
                    ", CaseId=" + CaseId +
                    ", CaseName='" + CaseName + '\'' +
                    ", CaseType=" + CaseType +
                    ", CaseNum='" + CaseNum + '\'' +
                    ", CreateTime='" + CreateTime + '\'' +
                    ", isOk=" + isOk +
                    ", CaseStatus=" + CaseStatus +
                    '}';
        }
    }
}
