/*
 * Lets any subclass turn itself into a JSON string with fastjson.
 */
package com.peldavex.czt.Base;

import com.alibaba.fastjson.JSONObject;

public class BaseBean {

    public String toJson(){

       return JSONObject.toJSONString(this);

    }

}
