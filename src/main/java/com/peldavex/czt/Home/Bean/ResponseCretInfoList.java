/*
 * Parsed reply listing certificates: Result and Message plus CretInfoListBean rows. Each row ties
 * a certificate (CretId, CretStatus, NotaryName, ApplyName, ApplyTime, Cause) to its case (CaseId,
 * CaseType, CaseNum, CaseName) and carries a page number. Nothing here is Serializable or
 * annotated with @JSONField.
 */
package com.peldavex.czt.Home.Bean;

import java.util.List;

public class ResponseCretInfoList {

    private int Result;
    private String Message;
    /**
     * Null until parsed or set; the getter hands back the stored list itself.
     */
    private List<CretInfoListBean> CretInfoList;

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

    public List<CretInfoListBean> getCretInfoList() {
        return CretInfoList;
    }

    public void setCretInfoList(List<CretInfoListBean> cretInfoList) {
        CretInfoList = cretInfoList;
    }

    /**
     * A plain static nested class, not Serializable, unlike CaseListBean in ResponseCaseListBean.
     */
    public static class CretInfoListBean {

        private int PageNum;
        /**
         * Spelled CretId here, while the request beans use CretID; both are int.
         */
        private int CretId;
        private String CaseName;
        /**
         * A bare int; this class defines no status values.
         */
        private int CretStatus;
        private String NotaryName;
        private String ApplyName;
        /**
         * Kept as a String and not parsed into a date.
         */
        private String ApplyTime;
        private int CaseId;
        /**
         * CaseId, CaseType and CaseNum have the same types as in
         * ResponseCaseListBean.CaseListBean, so a row's case can be compared with that list.
         */
        private int CaseType;
        private String CaseNum;
        private String Cause;
        /**
         * Cause is a free-text String; nothing here ties it to a particular CretStatus.
         */
        public String getCause() {
            return Cause;
        }

        public void setCause(String cause) {
            Cause = cause;
        }
        public int getPageNum() {
            return PageNum;
        }

        public void setPageNum(int pageNum) {
            PageNum = pageNum;
        }

        public int getCretId() {
            return CretId;
        }

        public void setCretId(int cretId) {
            CretId = cretId;
        }

        public String getCaseName() {
            return CaseName;
        }

        public void setCaseName(String caseName) {
            CaseName = caseName;
        }

        public int getCretStatus() {
            return CretStatus;
        }

        public void setCretStatus(int cretStatus) {
            CretStatus = cretStatus;
        }

        public String getNotaryName() {
            return NotaryName;
        }

        public void setNotaryName(String notaryName) {
            NotaryName = notaryName;
        }

        public String getApplyName() {
            return ApplyName;
        }

        public void setApplyName(String applyName) {
            ApplyName = applyName;
        }

        public String getApplyTime() {
            return ApplyTime;
        }

        public void setApplyTime(String applyTime) {
            ApplyTime = applyTime;
        }

        public int getCaseId() {
            return CaseId;
        }

        public void setCaseId(int caseId) {
            CaseId = caseId;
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
    }
}
