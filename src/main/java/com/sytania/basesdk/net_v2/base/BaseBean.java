/*
 * Parses a JSON response envelope with message, code and uid into a BaseBean using Gson. Any parse
 * failure becomes a bean with code -1 and a fixed error message instead of an exception.
 * initWithData first reads the text as a generic map and copies code and message. If a data entry
 * exists, it re-serializes that entry as JSON and parses it through init, so the returned bean
 * then describes the inner object rather than the outer envelope. isOk judges the finished bean
 * from its code and message.
 */
package com.sytania.basesdk.net_v2.base;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;

import org.json.JSONObject;

public class BaseBean implements Serializable {
    /**
     * Header name that the request and response validators look up for the user id.
     */
    public static String REQ_UID="uid";
    @SerializedName("message")
    public String message;
    @SerializedName("code")
    public int code;
    @SerializedName("uid")
    public String uid;
    public static BaseBean init(String data){
        BaseBean mBaseBean = new BaseBean();
        try{
        Gson mGson = new Gson();
        BaseBean parsed=mGson.fromJson(data,mBaseBean.getClass());
        // A null parse result is pushed into the catch, so it is reported as code -1 just like
        // malformed text and callers still get a non-null bean.
        if (parsed==null) throw new IllegalArgumentException();
        mBaseBean=parsed;
        }catch (Exception e){
            mBaseBean.code=-1;
            mBaseBean.message="数据格式不正确";
        }
        return mBaseBean;
    }
    public static BaseBean initWithData(String data){
        BaseBean mHttpBean = new BaseBean();
        HashMap dateMap=new HashMap();
        Map<String,Object>mHashem=null;
        try{
        Gson mGson = new Gson();
        mHashem=mGson.fromJson(data,dateMap.getClass());
        if (mHashem==null) throw new IllegalArgumentException();
        }catch (Exception e){
        mHttpBean.code=-1;
        mHttpBean.message="数据格式不正确";
        return mHttpBean;
        }
        if (mHashem.get("code")!=null){
            mHttpBean.code=Integer.parseInt(mHashem.get("code").toString());
        }
        if (mHashem.get("message")!=null){
            mHttpBean.message=mHashem.get("message").toString();
        }
        if (mHashem.get("data")!=null){
            MediaType MEDIA_TYPE_MARKDOWN
                    = MediaType.parse("application/json;   charset=utf-8");
            JSONObject jb=null;
            String json="";
            try{
                // The cast assumes data is a JSON object. If data is an array or a string, the
                // cast or the constructor throws, and the bean carrying the envelope's code and
                // message is returned instead.
                jb = new JSONObject((Map) mHashem.get("data"));
                json=jb.toString();
                System.out.println(json);
            }catch (Exception e){
                return mHttpBean;
            }
            // From here the result reflects only the inner data object, so the code and message
            // copied above are discarded.
            return init(json);
        }
        return mHttpBean;
    }

    public boolean  isOk(){
        boolean isok = false;
        // Codes 0, 1 and 200 count as success. Any other code still succeeds when no message is
        // present; for example, code 500 with an empty message returns true.
        if (code==0||code==1|code==200){
            isok = true;
        }else if(message==null||message.length()==0){
            isok = true;
        }
        return isok;
    }
}
