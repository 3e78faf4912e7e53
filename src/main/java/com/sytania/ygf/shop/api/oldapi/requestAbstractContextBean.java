/*
 * Carries a single request from start to finish: its inputs (url, method, header, body, file,
 * expected type, context), the callback to notify, and the outcome filled in later as response,
 * responseStr or the error e. TrainAppApi's handler reads these outcome fields and treats a
 * non-null e as failure.
 */
package com.sytania.ygf.shop.api.oldapi;

import android.content.Context;

import java.lang.reflect.Type;
import java.util.Map;

import okhttp3.Response;

public class requestAbstractContextBean {
    public String url;
    public RequestEnumType method;

    /**
     * ReqPOSTUpload is not listed, so it falls to default and gives "Post".
     */
    public String methodStr() {
        switch (method) {
            case ReqPOST:
                return "Post";
            case ReqGet:
                return "Get";
            case ReqPut:
                return "Put";
            case ReqDel:
                return "Delete";
            case ReqPatch:
                return "Patch";
            default:
                return "Post";
        }
    }
    public Map header;
    public Map requestBody;
    public String file;

    public Context context;
    public Type aClass;
    public requestAbstractCallback callback;
    public Response response;
    public String responseStr;
    public BaseThrowableException e;

    public interface requestAbstractCallback {
        public void response(requestAbstractContextBean requestBean);
    }

    public enum RequestEnumType{
        ReqPOSTUpload , ReqPOST , ReqGet , ReqPut , ReqDel , ReqPatch
    }

}
