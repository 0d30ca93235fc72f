/*
 * Request body for fetching a report on one file of a piece of evidence: fastjson writes the
 * token, evidence id, evidence type and file id under their @JSONField keys.
 */
package com.peldavex.czt.Home.Bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.peldavex.czt.Base.BaseBean;

/**
 * Both ids travel as text, as the caller sets them.
 */
public class RequestGetReport extends BaseBean {

    @JSONField(name = "Token")
    private String Token;             //	String	用户TOKEN
    /**
     * The key is CaseID with a capital D, unlike the CaseId key of the other evidence requests;
     * the JSON name comes from the annotation, so renaming the field leaves it unchanged.
     */
    @JSONField(name = "CaseID")
    private String CaseID;             //	String	证据ID
    /**
     * Only the type is numeric here; an unset type goes out as 0.
     */
    @JSONField(name = "CaseType")
    private int CaseType;             //	Int	证据类型
    @JSONField(name = "FileID")
    private String FileID;             //	String	文件ID

    public String getToken() {
        return Token;
    }

    public void setToken(String token) {
        Token = token;
    }

    public String getCaseID() {
        return CaseID;
    }

    public void setCaseID(String caseID) {
        CaseID = caseID;
    }

    public int getCaseType() {
        return CaseType;
    }

    public void setCaseType(int caseType) {
        CaseType = caseType;
    }

    public String getFileID() {
        return FileID;
    }

    public void setFileID(String fileID) {
        FileID = fileID;
    }
}
