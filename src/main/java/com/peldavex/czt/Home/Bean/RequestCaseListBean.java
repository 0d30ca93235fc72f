/*
 * Request body for one page of the case list, carrying the token, a sort order, a search string
 * and paging values, each under its capitalised JSON key.
 */
package com.peldavex.czt.Home.Bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.peldavex.czt.Base.BaseBean;

public class RequestCaseListBean extends BaseBean {

    @JSONField(name = "Token")
    private String Token;             //	String	用户TOKEN
    /**
     * OrderBy is free text here; only desc and asc are documented, and nothing checks it.
     */
    @JSONField(name = "OrderBy")
    private String OrderBy;             //	String	排序 desc/asc
    @JSONField(name = "SearchText")
    private String SearchText;             //	String	搜索条件
    /**
     * An unset PageIndex sends 0, below the documented first page of 1, so every caller must set
     * it along with PageSize.
     */
    @JSONField(name = "PageIndex")
    private int PageIndex;             //	Int	页数(从1开始)
    @JSONField(name = "PageSize")
    private int PageSize;             //	Int	每页数量

    public String getToken() {
        return Token;
    }

    public void setToken(String token) {
        Token = token;
    }

    public String getOrderBy() {
        return OrderBy;
    }

    public void setOrderBy(String orderBy) {
        OrderBy = orderBy;
    }

    public String getSearchText() {
        return SearchText;
    }

    public void setSearchText(String searchText) {
        SearchText = searchText;
    }

    public int getPageIndex() {
        return PageIndex;
    }

    public void setPageIndex(int pageIndex) {
        PageIndex = pageIndex;
    }

    public int getPageSize() {
        return PageSize;
    }

    public void setPageSize(int pageSize) {
        PageSize = pageSize;
    }
}
