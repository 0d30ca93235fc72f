/*
 * Request body for registering a web capture: the token plus a nested OtherData object describing
 * the page. fastjson writes the nested bean as a JSON object under the OtherData key, with each of
 * its fields under its own @JSONField name.
 */
package com.peldavex.czt.Home.Bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.peldavex.czt.Base.BaseBean;

/**
 * Request of a web capture: the page is named, not uploaded, so only its description is sent.
 */
public class WebCaseBean extends BaseBean {

    @JSONField(name = "Token")
    private String Token;             //	String	用户TOKEN
    /**
     * If this is left null, fastjson by default omits the OtherData key altogether, and the
     * request then carries no page description.
     */
    @JSONField(name = "OtherData")
    private OtherDataBean OtherData;             //	Object	网页证据信息

    public String getToken() {
        return Token;
    }

    public void setToken(String token) {
        Token = token;
    }

    public OtherDataBean getOtherData() {
        return OtherData;
    }

    public void setOtherData(OtherDataBean otherData) {
        OtherData = otherData;
    }

    /**
     * A plain nested class with no BaseBean parent; it travels inside the OtherData field of the
     * request.
     */
    public static class OtherDataBean {

        /**
         * CaseType starts at 0, so the caller sets 2 for a web capture.
         */
        @JSONField(name = "CaseType")
        private int CaseType;             //	Int	证据类型 2：网页取证
        /**
         * CaseNum is text, unlike the numeric CaseId used by the delete and status requests.
         */
        @JSONField(name = "CaseNum")
        private String CaseNum;             //	String	证据编号
        @JSONField(name = "CaseName")
        private String CaseName;             //	String	证据名称
        @JSONField(name = "CaseDes")
        private String CaseDes;             //	String	证据描述
        @JSONField(name = "CaseUrl")
        private String CaseUrl;             //	String	网页地址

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

        public String getCaseName() {
            return CaseName;
        }

        public void setCaseName(String caseName) {
            CaseName = caseName;
        }

        public String getCaseDes() {
            return CaseDes;
        }

        public void setCaseDes(String caseDes) {
            CaseDes = caseDes;
        }

        public String getCaseUrl() {
            return CaseUrl;
        }

        public void setCaseUrl(String caseUrl) {
            CaseUrl = caseUrl;
        }
    }
}
