/*
 * Validates a response against per-endpoint expectations. Depending on its flags, it requires a
 * non-empty body, accepts any string, checks a JSON object envelope, or checks for a list either
 * bare or inside the envelope's data. checkBody reads the body from the okhttp Response without
 * consuming it, or uses the context's responseStr when no Response is set. It then applies
 * isAllowNull, isString, isMap and isArr in that order. Each failure throws BaseThrowableException
 * with code -1 and the response uid attached. check selects which validator applies by url suffix
 * or regex key plus method.
 */
package com.sytania.basesdk.net_v2.base;

import com.google.gson.Gson;
import com.sytania.basesdk.net_v2.RequestAbstractContextBean;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

import okio.Buffer;
import okio.BufferedSource;

public class RespInvalidatorBaseBean {
    public String url;
    public String method;
    public String key;

    public boolean isUidCheck = false;
    public boolean isMap = false;
    public boolean isAllowNull = true;
    public boolean isArr = false;
    /**
     * isString returns true for any non-empty body, skipping the map and list checks.
     */
    public boolean isString = false;//排除空串
    public RespInvalidatorBaseBean(){}
    public boolean checkBody(RequestAbstractContextBean requestAbstractContextBean)throws BaseThrowableException {
        BaseThrowableException baseThrowableException=null;
        String resp="";
        String uid ="";
        if(requestAbstractContextBean.response!=null){
            Response response = requestAbstractContextBean.response.newBuilder().build();
            if(response.body()!=null){
                BufferedSource source = response.body().source();
                try {
                    // An IOException here is only printed, and whatever was buffered is still read
                    // below.
                    source.request(Long.MAX_VALUE); // Buffer the entire body.
                } catch (IOException e) {
                    e.printStackTrace();
                }
                Buffer buffer = source.buffer();
                // Reading from a clone leaves the source buffer intact, so a later reader of this
                // response body still gets the full content.
                resp = buffer.clone().readString(StandardCharsets.UTF_8);
                // The uid header check runs only when the response has a body; a response without
                // one skips it.
                if(isUidCheck){
                    if (response.headers().get(BaseBean.REQ_UID)==null){
                        baseThrowableException= new BaseThrowableException(new Throwable(),-1);
                        baseThrowableException.message="返回uid缺失";
                        throw baseThrowableException;
                    }
                }
                // Attached to each later exception so a failure can be tied to the server
                // response.
                uid = response.headers().get("uid");


            }
        }else{
            // With no real Response the mocked string is validated instead, and uid stays empty.
            resp=requestAbstractContextBean.responseStr; //走mocker机制
        }



        // When isAllowNull is true, an empty body skips every format check below and reaches the
        // final return true.
        if(!isAllowNull){
            if(resp==null||resp.length()==0){
                baseThrowableException= new BaseThrowableException(new Throwable(),-1);
                baseThrowableException.message="结果为空";
                baseThrowableException.uid = uid;
                throw baseThrowableException;
            }
        }
        if(resp!=null&&resp.length()!=0) {
            if (isString) {
                return true;
            }
            if (isMap) {
                HashMap dateMap = new HashMap();
                Map<String, Object> mHashem = null;
                try {
                    Gson mGson = new Gson();
                    mHashem = mGson.fromJson(resp, dateMap.getClass());
                } catch (Exception e) {
                    baseThrowableException= new BaseThrowableException(new Throwable(),-1);
                    baseThrowableException.message="返回结果格式不正确";
                    baseThrowableException.uid = uid;
                    throw baseThrowableException;
                }
                // Only a success envelope is inspected further: a message of at most four
                // characters and code 0. Gson reads untyped numbers as doubles, so code 0 appears
                // as "0.0". For example, {"code":0,"message":"ok","data":{}} is inspected, while
                // code 1 or a longer message returns true without looking at data.
                if (mHashem.get("message")!=null&&mHashem.get("message").toString().length()<=4&&mHashem.get("code") != null && (mHashem.get("code").toString().equals("0") || mHashem.get("code").toString().equals("0.0"))) {
                    if (mHashem.get("data") != null) {
                        // A data value that is itself a JSON string must parse as an object. When
                        // it does, control falls through to the isArr check rather than returning.
                        if (mHashem.get("data").getClass().equals(String.class)) {
                            HashMap dateMap2 = new HashMap();
                            Map<String, Object> mHashem2 = null;
                            try {
                                Gson mGson2 = new Gson();
                                mHashem2 = mGson2.fromJson((String) mHashem.get("data"), dateMap2.getClass());
                            } catch (Exception e) {
                                baseThrowableException = new BaseThrowableException(new Throwable(), -1);
                                baseThrowableException.message = "返回结果格式不正确";
                                baseThrowableException.uid = uid;
                                throw baseThrowableException;
                            }
                        }else if(mHashem.get("data") instanceof Map){
                            return true;
                        } else {
                            baseThrowableException = new BaseThrowableException(new Throwable(), -1);
                            baseThrowableException.message = "返回结果格式不正确";
                            baseThrowableException.uid = uid;
                            throw baseThrowableException;
                        }
                    }
                } else {
                    return true;
                }

            }
            if (isArr) {
                HashMap dateMap = new HashMap();
                Map<String, Object> mHashem = null;
                try {
                    Gson mGson = new Gson();
                    mHashem = mGson.fromJson(resp, dateMap.getClass());
                } catch (Exception e) {
                    // The body may be a bare JSON array; when object parsing fails, a successful
                    // list parse returns true at once.
                    try {
                        Gson mGson2 = new Gson();
                        List<Object> retList = new ArrayList<>();
                        retList = mGson2.fromJson(resp, retList.getClass());
                        return true;
                    }catch (Exception ex){
                        baseThrowableException= new BaseThrowableException(new Throwable(),-1);
                        baseThrowableException.message="返回结果格式不正确";
                        baseThrowableException.uid = uid;
                        throw baseThrowableException;
                    }
                }
                // Error envelopes, with a longer message or a non-zero code, are accepted without
                // checking data.
                if(mHashem.get("message")!=null&&mHashem.get("message").toString().length()>4){
                    //有message的列表返回，不再走列表解析
                    return true;

                }
                if (mHashem.get("code")!=null&&(!mHashem.get("code").toString().equals("0")&&!mHashem.get("code").toString().equals("0.0"))){
                    //有errcode的列表返回，不再走列表解析
                    return true;
                }
                // A data string must parse as a list, and a data object is rejected. A list or any
                // other non-null value passes.
                if (mHashem.get("data")!=null){
                    if (mHashem.get("data").getClass().equals(String.class)){
                        List<Object> retList = new ArrayList<>();
                        try {
                        Gson mGson2 = new Gson();
                        retList = mGson2.fromJson((String) mHashem.get("data"), retList.getClass());
                        }catch (Exception e){
                            baseThrowableException= new BaseThrowableException(new Throwable(),-1);
                            baseThrowableException.message="返回结果格式不正确";
                            baseThrowableException.uid = uid;
                            throw baseThrowableException;
                        }
                    }else if(mHashem.get("data") instanceof Map){
                        baseThrowableException= new BaseThrowableException(new Throwable(),-1);
                        baseThrowableException.message="返回结果格式不正确";
                        baseThrowableException.uid = uid;
                        throw baseThrowableException;
                    }
                }else {
                    List<Object> retList = new ArrayList<>();
                    try {
                        Gson mGson2 = new Gson();
                        retList = mGson2.fromJson(mHashem.get("data").toString(), retList.getClass());
                    }catch (Exception e){
                        baseThrowableException= new BaseThrowableException(new Throwable(),-1);
                        baseThrowableException.message="返回结果格式不正确";
                        baseThrowableException.uid = uid;
                        throw baseThrowableException;
                    }
                }
            }
        }
        return true;
    }

    public boolean check(RequestAbstractContextBean mBean){
        if(mBean.url == null||mBean.url.length()==0||mBean.methodStr().length()==0){
            return false;
        }else if(url!=null&&url.length()>0&&method!=null&&method.length()>0&&method.equals(mBean.methodStr())&&mBean.url.endsWith(this.url)){
            return true;
        }else if(method!=null&&method.length()>0&&method.equals(mBean.methodStr())&&key!=null&&key.length()>0&&mBean.url.matches(this.key)){
            return true;
        }else{
            return false;
        }
    }
}
