/*
 * Reply carrying a single case number under the CaseNum key, on top of whatever BaseResponse
 * holds.
 */
package com.peldavex.czt.Home.Bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.peldavex.czt.Base.BaseResponse;

public class ResponseCaseNumberBean extends BaseResponse{
    @JSONField(name = "CaseNum")
    private String CaseNum;         // String  证据编号

    public String getCaseNum() {
        return CaseNum;
    }

    public void setCaseNum(String caseNum) {
        CaseNum = caseNum;
    }
}
