/*
 * Sends HTTP requests through RequestBaseManager.start and turns each finished request into
 * ApiCallback calls, choosing how to parse the response text from the Type the caller asks for.
 * baseRequest puts the shared url in front of a path and passes everything on to baseRequestR.
 * baseRequestR fills in defaults for a null header or body, creates a log entity, and handles the
 * result in an anonymous callback. webRequest and uploadFile are fixed-path helpers that go
 * through baseRequest. While handling the response, the code writes the error or response text
 * into the log entity.
 */
package com.sytania.ygf.shop.api.oldapi;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.sytania.ygf.shop.Const;
import com.wangxingTrain.code.mvvmTrain.http.base.BaseResponse;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class TrainAppApi extends BaseReqApi {

   /**
    * This field is public and not final, so any code can reassign it; baseUrl reads it on every
    * call, so a change affects only requests started afterwards.
    */
   public static String url = "https://api.training.example";

    public static String baseUrl() {
        return url;
    }

    /**
     * Each constant is mapped to one path in webRequest, so a new constant needs a case there;
     * otherwise the request goes to the bare base url.
     */
    public enum webEnumType {
        MembershipRule , HelpCntr , ContactUs
    }

    public static void baseRequest(
            Context context, requestAbstractContextBean.RequestEnumType method, String path,
                                    Map<String,String> header, Map requestBody ,String file, Type classType,
                                    ApiCallback callback) {
        baseRequestR(context, method , baseUrl() + path , header, requestBody, file , classType,
                callback);
    }
    public static void baseRequestR(
            Context context, requestAbstractContextBean.RequestEnumType method, String url,
            Map<String,String> header, Map requestBody,String file, Type classType,ApiCallback callback) {
        // The entity is created before the request starts; the callback below fills in its
        // errorStr and response fields afterwards.
        ReqLogParamEntity entity = ReqLogParamEntity.reqLogParamEntity(url, methodStr(method), header, requestBody);
        // A null header is replaced by baseHeader() and a null body by an empty map, so start
        // never receives null for either.
        RequestBaseManager.start(context, method, url, header == null ? baseHeader() : header,
                requestBody == null ? new HashMap() : requestBody,file,classType,
                new requestAbstractContextBean.requestAbstractCallback() {
            @Override
            public void response(requestAbstractContextBean requestBean) {
                Log.d("response", "response: " + url);

                // A non-null e means the request failed: errorBack runs before onError, and the
                // return keeps the parsing below from running.
                if (requestBean.e != null) {
                    errorBack(context, requestBean);
                    callback.onError(requestBean.e);

                    Log.d("response", "response: " + requestBean.e.message);

                    entity.errorStr = "code:" + requestBean.e.code + "; msg:" + requestBean.e.message;

                    // If reading the body throws, the exception is ignored and entity.response
                    // stays unset; the entity keeps only errorStr.
                    if (requestBean.response != null && requestBean.response.body() != null) {
                        try {
                            entity.response = "response:" + requestBean.response.body().string();
                            String uid = requestBean.response.headers().get("uid");
                        } catch (IOException e) {
                        }
                    } else {
                        entity.response = "response:" + requestBean.responseStr;
                    }

                    return;
                }
                // These logs are written only when Const.isDebug is set, and the request body is
                // printed only when its string form is shorter than 200 characters.
                if (requestBean.response != null && Const.isDebug ) {
                    Log.d("response", "response: " + requestBean.response.code());
                    if (requestBean.requestBody != null && requestBean.requestBody.toString().length() < 200) Log.d("response", "response: " + requestBean.requestBody.toString());
                    Log.d("response", "response: " + requestBean.response.headers().toString());
                    Log.d("response", "response: " + requestBean.response.message());
                }
                // Parsing goes ahead when there is either a response body or a non-empty
                // responseStr; when there is neither, the else branch calls onNext(null).
                if ((requestBean.response !=null && requestBean.response.body() != null) ||
                        (requestBean.responseStr != null && requestBean.responseStr.length() != 0)) {
                    try {

                        String str = "";
                        String uid = "";
                        // An OkHttp response takes priority over responseStr, and the uid header
                        // comes only from that response, so uid stays "" when only responseStr is
                        // set.
                        if (requestBean.response != null) {
                            uid = requestBean.response.headers().get("uid");
                            str = requestBean.response.body().string();
                        } else {
                            str = requestBean.responseStr;
                        }
                        entity.response = "response:" + str;

                        // An empty body always leads to onNext(null), whatever classType was asked
                        // for.
                        if (str == null || str.length() == 0) {
                            callback.onNext(null);
                            return;
                        }
                        Log.d("response", str);
                        Gson gson = new Gson();

                        // a missing type is handled like a plain string response
                        if (classType == null || classType.equals(new TypeToken<String>() {
                        }.getType())) {
                            // JSON object text is read as BaseBean, and a non-zero code becomes an
                            // error carrying the message and uid; for example
                            // {"code":401,"message":"x"} leads to onError with code 401. Code 0,
                            // or text that is not an object, is passed on raw together with uid.
                            if (str.startsWith("{")) {
                                BaseBean baseBean = gson.fromJson(str, BaseBean.class);
                                if (baseBean.code != 0) {
                                    BaseThrowableException baseThrowableException = new BaseThrowableException(new Throwable(), baseBean.code);
                                    baseThrowableException.message = baseBean.message;
                                    baseThrowableException.uid = uid;
                                    callback.onError(baseThrowableException);
                                    return;
                                }
                                callback.onNext(str, uid);

                            } else {
                                callback.onNext(str, uid);
                            }

                        } else if (classType.equals(new TypeToken<Map>() {
                        }.getType())) {
                            // A Map result accepts only object text; any other text becomes an
                            // error with code -1.
                            if (str.startsWith("{")) {
                                Map itemsData = gson.fromJson(str, Map.class);
                                callback.onNext(itemsData, uid);
                            } else {
                                BaseThrowableException baseThrowableException = new BaseThrowableException(new Throwable(), -1);
                                baseThrowableException.message = "返回格式不正确";
                                baseThrowableException.uid = uid;
                                callback.onError(baseThrowableException);
                            }
                        } else if (classType.equals(new TypeToken<Void>() {
                        }.getType())) {
                            // This branch checks the code the same way as the String case, but
                            // success always gives onNext(null), and the error here carries no
                            // uid.
                            if (str.startsWith("{")) {
                                BaseBean baseBean = gson.fromJson(str, BaseBean.class);
                                if (baseBean.code != 0) {
                                    BaseThrowableException baseThrowableException = new BaseThrowableException(new Throwable(), baseBean.code);
                                    baseThrowableException.message = baseBean.message;
                                    callback.onError(baseThrowableException);
                                    return;
                                }
                                callback.onNext(null);
                            } else {
                                callback.onNext(null);
                            }

                        } else if ( str.startsWith("{") || str.startsWith("[") ){
                                // For any other type, when the uid header is non-empty it is added
                                // as a "uid" property to the object, or to each object element of
                                // an array, before Gson parses the text; for example [{"a":1},2]
                                // becomes [{"a":1,"uid":"7"},2]. This branch calls the
                                // one-argument onNext.
                                if (uid != null && uid.length() > 0)  {
                                    JsonElement json = new JsonParser().parse(str);
                                    if (json.isJsonObject()) {
                                        json.getAsJsonObject().addProperty("uid", uid);
                                    } else if (json.isJsonArray()) {
                                        for (JsonElement item : json.getAsJsonArray()) {
                                            if (item.isJsonObject()) item.getAsJsonObject().addProperty("uid", uid);
                                        }
                                    }
                                    str = json.toString();
                                    Log.d("response", "response: " + str);
                                }
                                Object itemsData = gson.fromJson(str, classType);
                                callback.onNext(itemsData);
                        } else {
                            // For a typed result, text that does not start with { or [ cannot be
                            // parsed and is reported as code -1.
                            BaseThrowableException baseThrowableException = new BaseThrowableException(new Throwable(), -1);
                            baseThrowableException.message = "返回格式不正确";
                            baseThrowableException.uid = uid;
                            callback.onError(baseThrowableException);
                        }

                    } catch (IOException e) {
                        e.printStackTrace();
                        // Read failures and any parsing exception, such as a Gson syntax error,
                        // are reported as code -1; the "" + concatenation turns a null message
                        // into the string "null".
                        BaseThrowableException baseThrowableException = new BaseThrowableException(e, -1);
                        baseThrowableException.message = "" + e.getLocalizedMessage();
                        callback.onError(baseThrowableException);
                    } catch (Exception e) {
                        e.printStackTrace();
                        BaseThrowableException baseThrowableException = new BaseThrowableException(e, -1);
                        baseThrowableException.message = "" + e.getLocalizedMessage();
                        callback.onError(baseThrowableException);
                    }
                } else {
                    callback.onNext(null);
                    entity.response = "response:null";
                }
            }
        });
    }

    public static void webRequest(
            Context context, webEnumType webEnumType, ApiCallback callback) {


        // path stays empty only if no case matches. The String type makes the callback receive raw
        // text or an error built from a non-zero code.
        String path = "";
        switch (webEnumType) {
            case HelpCntr:
                path = "/about/help";
                break;
            case ContactUs:
                path = "/about/contact";
                break;
            case MembershipRule:
                path = "/membership/rules";
                break;
        }
        baseRequest(context, requestAbstractContextBean.RequestEnumType.ReqGet, path, Const.header(), null,null,
                new TypeToken<String>() {}.getType(),callback);
    }

    public static void errorBack(Context context, requestAbstractContextBean requestBean) {
    }

    public static void uploadFile(Context context,String file ,ApiCallback callback) {
        // No request body is sent, only the file. The BaseResponse<String> type sends the result
        // through the generic JSON branch of baseRequestR.
        baseRequest(context, requestAbstractContextBean.RequestEnumType.ReqPOSTUpload, "/fs/upload",Const.header(),
                null, file,new TypeToken<BaseResponse<String>>() {}.getType(),callback);
    }

    /**
     * Used only for the log entity: ReqPOST and ReqPOSTUpload both log as "post", and any constant
     * not listed gives an empty string.
     */
    public static String methodStr(requestAbstractContextBean.RequestEnumType method) {
        switch (method) {
            case ReqGet:
                return "get";
            case ReqPOST:
                return "post";
            case ReqPOSTUpload:
                return "post";
            case ReqPut:
                return "put";
            case ReqDel:
                return "delete";
            case ReqPatch:
                return "patch";
            default:
                return "";
        }
    }

}
