/*
 * Request body carrying a token, case id and case type plus free-text OrderBy and SearchText
 * strings, each written under its capitalised @JSONField key.
 */
package com.peldavex.czt.Home.Bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.peldavex.czt.Base.BaseBean;

public class RequestFileDeationBean extends BaseBean{
    @JSONField(name = "Token")
    private String Token;             //	String	用户TOKEN
    @JSONField(name = "CaseId")
    private int CaseId;             //	Int	摘要ID
    @JSONField(name = "CaseType")
    private int CaseType;             //	Int	摘要类型

    /**
     * A free-form String; this class checks no value, so what is accepted is up to the receiver.
     */
    @JSONField(name = "OrderBy")
    private String OrderBy;             //	String	排序
    /**
     * With fastjson's default settings null fields are left out, so an unset search sends no
     * SearchText key at all.
     */
    @JSONField(name = "SearchText")
    private String SearchText;             //	String	搜索条件

    public String getSearchText() {
        return SearchText;
    }

    public void setSearchText(String searchText) {
        SearchText = searchText;
    }

    public String getToken() {
        return Token;
    }

    public void setToken(String token) {
        Token = token;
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

    public String getOrderBy() {
        return OrderBy;
    }

    public void setOrderBy(String orderBy) {
        OrderBy = orderBy;
    }
}
