/*
 * Common result envelope with code, message and request uid, plus helpers that build one from
 * JSON; isOk decides whether a result counts as success.
 */
package com.sytania.ygf.shop.api.oldapi;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;

import org.json.JSONObject;

public class BaseBean implements Serializable {

    public static String REQ_UID = "uid";
    @SerializedName("code")
    public int code;
    @SerializedName("message")
    public String message;
    @SerializedName("uid")
    public String uid;


    public static BaseBean init(String json){
        BaseBean bean = new BaseBean(  );
        try {
            Gson gson = new Gson();
            bean = gson.fromJson(json, bean.getClass());
        }catch (Exception e){
            // On malformed JSON the fresh bean is returned, marked with code -1.
            bean.code = -1;
            bean.message = "数据格式不正确";
        }
        return bean;
    }

    public static BaseBean initWithData(String json){
        BaseBean bean = new BaseBean(  );
        Gson gson = null;
        Map map = new HashMap();
        try {
            gson = new Gson();
            map = gson.fromJson(json, map.getClass());
        }catch (Exception e){
            bean.code = -1;
            bean.message = "数据格式不正确";
            return bean;
        }

        // Gson reads untyped numbers as doubles, so a code of 200 arrives as 200.0; it is parsed
        // and then cast back to int.
        if(map.get("code") != null) bean.code = (int) Double.parseDouble(map.get("code").toString());
        if(map.get("message") != null) bean.message = map.get("message").toString();
        // When data is present, the returned bean is parsed from the data object itself, so the
        // top-level code and message are dropped; data that is not a JSON object fails the cast
        // and the top-level bean is returned.
        if(map.get("data") != null){
            MediaType.parse("application/json;   charset=utf-8");
            String dataJson = null;
            try {
                dataJson = new JSONObject((Map)map.get("data") ).toString();
                System.out.println(dataJson);
            } catch (Exception e) {
                return bean;
            }
            return BaseBean.init(dataJson);
        }


        return bean;
    }


    public boolean isOk() {
        boolean ok = code == 0||code == 1||code == 200;
        // Any code succeeds when there is no message: code 500 with message "" is ok, while code
        // 500 with message "x" is not.
        ok = ok || message == null;
        ok = ok|| message.length() == 0;
        return  ok;
    }

}
