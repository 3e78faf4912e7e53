/*
 * Mutable holder that one request carries through the pipeline steps. It keeps the request inputs,
 * the raw Response, its text and any error once a step fills them, and the Type used for parsing.
 * methodStr names the HTTP verb for the stored method.
 */
package com.sytania.basesdk.net_v2;

import android.content.Context;

import com.sytania.basesdk.net_v2.base.BaseThrowableException;

import java.lang.reflect.Type;
import java.util.Map;

import okhttp3.Response;

public class RequestAbstractContextBean {
    public Context context;
    public String url;
    public Map header;
    public Map requestBody;
    public String file;
    public RequestEnumType method;
    public requestAbstractCallback callback;

    // 回调使用字段
    public Response response;
    public String responseStr;
    public BaseThrowableException e;

    // 解析使用字段
    public Type aClass;
    public enum RequestEnumType {
        ReqPOSTUpload,ReqPOST,ReqGet,ReqPut,ReqDel,ReqPatch,
    }
    public interface requestAbstractCallback{
        void response(RequestAbstractContextBean context);
    }

    /**
     * method must be set, because a switch on a null enum throws NullPointerException;
     * ReqPOSTUpload has no case and maps to "Post" through default.
     */
    public String methodStr(){
        switch (this.method){
            case ReqGet:
                return "Get";
            case ReqPut:
                return "Put";
            case ReqPatch:
                return "Patch";
            case ReqDel:
                return "Delete";
            case ReqPOST:
            default:
                return "Post";
        }

    }
}
