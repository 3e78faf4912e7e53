/*
 * Sends HTTP requests to relative paths under a fixed base URL and turns each raw reply into a
 * callback result. Each endpoint method picks a verb, a path and a target Type and passes them to
 * baseRequest, which adds the base URL and hands off to baseRequest2. baseRequest2 starts the
 * request through RequestBaseManager. Its reply handler uses the target Type to decide whether to
 * deliver a Map, nothing, a deserialized object or the raw string, or to raise an error. A log
 * entity is built for each request and receives the reply or error text as it is read.
 */
package com.sytania.ygf.shop.api;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.sytania.ygf.shop.Const;
import com.sytania.ygf.shop.api.oldapi.ApiCallback;
import com.sytania.ygf.shop.api.oldapi.BaseBean;
import com.sytania.ygf.shop.api.oldapi.BaseReqApi;
import com.sytania.ygf.shop.api.oldapi.BaseThrowableException;
import com.sytania.ygf.shop.api.oldapi.ReqLogParamEntity;
import com.sytania.ygf.shop.api.oldapi.RequestBaseManager;
import com.sytania.ygf.shop.api.oldapi.requestAbstractContextBean;
import com.sytania.ygf.shop.bean.ConfigBean;
import com.sytania.ygf.shop.bean.MemberShipBean;
import com.sytania.ygf.shop.bean.VersionCodeBean;
import com.wangxing.code.http.utils.ApiResult;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * Holds only static members; the subclasses call the inherited baseRequest, so every endpoint
 * shares the same base URL and reply handling.
 */
public class ClientEAppApi extends BaseReqApi {

    /**
     * Callers pass only a path such as "/version" and baseUrl() is put in front of it;
     * baseRequest2 uses its url exactly as given.
     */
    public static void baseRequest(Context context, requestAbstractContextBean.RequestEnumType type, String url, Map<String, String> header, Map map, String fileurl, Type classStr, ApiCallback callback) {
        baseRequest2(context, type, baseUrl() + url, header, map, fileurl, classStr, callback);
    }

    /**
     * A null header falls back to baseHeader() and a null param map falls back to an empty HashMap
     * before the request starts.
     */
    public static void baseRequest2(Context context, requestAbstractContextBean.RequestEnumType type, String url, Map<String, String> header, Map map, String fileurl, Type classStr, ApiCallback callback) {
        // Built from the caller's header and map as passed, before the null fallbacks; the reply
        // handler fills in its response and errorStr fields later.
        ReqLogParamEntity entity = ReqLogParamEntity.reqLogParamEntity(url, methodStr(type), header, map);

        RequestBaseManager.start(context, type, url, header == null ? baseHeader() : header, map == null ? new HashMap() : map, fileurl, classStr, new requestAbstractContextBean.requestAbstractCallback() {
            @Override
            public void response(requestAbstractContextBean bean) {
                Log.d("response", "response: " + url);
                // The bean already carries an error: errorBack runs first, then the caller's
                // onError, and only then are the code, the message and any reply text stored for
                // the log; the return skips all parsing.
                if (bean.e != null) {
                    errorBack(context, bean);
                    callback.onError(bean.e);
                    Log.d("response", "response: " + bean.e.message);
                    entity.errorStr = "code:" + bean.e.code + "; msg:" + bean.e.message;
                    // The body is preferred when one exists; otherwise the responseStr the manager
                    // supplied is logged.
                    if (bean.response != null && bean.response.body() != null) {
                        try {
                            entity.response = "response:" + bean.response.body().string();
                        } catch (IOException e) {}
                    } else {
                        entity.response = "response:" + bean.responseStr;
                    }
                    return;
                }
                // Extra logging happens only when Const.isDebug is set; the request body is logged
                // only when its string form is under 200 characters, so large bodies stay out of
                // the log.
                if (bean.response != null && Const.isDebug) {
                    Log.d("response", "response: " + bean.response.code());
                    if (bean.requestBody != null && bean.requestBody.toString().length() < 200) {
                        Log.d("response", "response: " + bean.requestBody.toString());
                    }
                    Log.d("response", "response: " + bean.response.headers().toString());
                    Log.d("response", "response: " + bean.response.message());
                }
                // A reply counts as present when there is a body or a non-empty responseStr;
                // otherwise the final else delivers onNext(null).
                if ((bean.response != null && bean.response.body() != null) || (bean.responseStr != null && bean.responseStr.length() != 0)) {
                    Gson gson = new Gson();
                    // uid stays empty unless a response object exists, and then it comes from the
                    // "uid" header, which can yield null; the injection check below accepts both
                    // cases.
                    String uid = "";
                    String str = "";
                    try {
                        // The body is read once into str, and every branch below works from str
                        // rather than from the body.
                        if (bean.response != null) {
                            str = bean.response.body().string();
                            uid = bean.response.headers().get("uid");
                        } else str = bean.responseStr;
                        entity.response = "response:" + str;
                        // An empty reply is delivered as onNext(null), whatever the target Type.
                        if (str == null || 0 == str.length()) {
                            callback.onNext(null);
                            return;
                        }
                        Log.d("response", str);
                        // Every target except null or String is parsed in this block; those two
                        // fall through to the raw-text branches further down.
                        if (classStr != null && !classStr.equals(new TypeToken<String>() {
                        }.getType())) {
                            // For a Map target only a JSON object is accepted. For example,
                            // {"a":1} is delivered as a Map whose numbers Gson stores as Double,
                            // while "[1,2]" produces onError with code -1 and a fixed
                            // network-error message.
                            if (classStr.equals(new TypeToken<Map>() {
                            }.getType())) {
                                if (str.startsWith("{")) {
                                    Map map = gson.fromJson(str, Map.class);
                                    callback.onNext(map, uid);
                                } else {
                                    BaseThrowableException exception = new BaseThrowableException(new Throwable(),-1);
                                    exception.message = "网络错误";
                                    exception.uid = uid;
                                    callback.onError(exception);
                                }
                            } else if (classStr.equals(new TypeToken<Void>() {
                            }.getType())) {
                                // For a Void target only the code field matters: {"code":0} or any
                                // non-object text gives onNext(null), while
                                // {"code":3,"message":"m"} gives onError with code 3 and message
                                // "m".
                                if (str.startsWith("{")) {
                                    BaseBean baseBean = gson.fromJson(str, BaseBean.class);
                                    if (baseBean.code != 0) {
                                        BaseThrowableException exception = new BaseThrowableException(new Throwable(),baseBean.code);
                                        exception.message = baseBean.message;
                                        exception.uid = uid;
                                        callback.onError(exception);
                                    } else callback.onNext(null);
                                } else callback.onNext(null);
                            } else if (str.startsWith("{") || str.startsWith("[")) {
                                // The uid is added to every object that has none, so nested objects
                                // and array elements receive it too. For example, {"a":1} with uid 7
                                // becomes {"a":1,"uid":"7"}.
                                if (uid != null && uid.length() > 0) {
                                    JsonElement tree = gson.fromJson(str, JsonElement.class);
                                    putUid(tree, uid);
                                    str = tree.toString();
                                    Log.d("response", "response: " + str);
                                }
                                // The reply is deserialized into the caller's Type, such as an
                                // ApiResult wrapper or a list type; a Gson parse failure here
                                // lands in the generic catch below.
                                callback.onNext(gson.fromJson(str, classStr), uid);
                            } else {
                                // For a typed target, text that is neither an object nor an array
                                // is rejected with code -1.
                                BaseThrowableException exception = new BaseThrowableException(new Throwable(),-1);
                                exception.message = "网络错误";
                                exception.uid = uid;
                                callback.onError(exception);
                            }
                        } else if (str.startsWith("{")) {
                            BaseBean baseBean = gson.fromJson(str, BaseBean.class);
                            if (baseBean.code != 0) {
                                BaseThrowableException exception = new BaseThrowableException(new Throwable(),baseBean.code);
                                exception.message = baseBean.message;
                                exception.uid = uid;
                                callback.onError(exception);
                            } else callback.onNext(str, uid);
                        } else callback.onNext(str, uid);
                    } catch (IOException e) {
                        // Reading the body failed: the error uses code -1, and the + "" turns a
                        // null message into the text "null".
                        e.printStackTrace();
                        BaseThrowableException exception = new BaseThrowableException(e,-1);
                        exception.message = e.getLocalizedMessage() + "";
                        callback.onError(exception);
                    } catch (Exception e) {
                        // This also catches exceptions thrown from the callback's own onNext, so
                        // in that case onError runs after onNext.
                        e.printStackTrace();
                        BaseThrowableException exception = new BaseThrowableException(e,-1);
                        // Reply text longer than six characters is appended to the message. If the
                        // text looks like a JSON object that mentions code, its code and message
                        // fields replace the defaults wherever they parse.
                        if (null != str && str.length() > 6) {
                            exception.message = "网络错误：" + str;
                            if (str.startsWith("{") && str.endsWith("}") && str.contains("code")) {
                                Map map = null;
                                try {
                                    map = gson.fromJson(str, Map.class);
                                } catch (Exception e1) {
                                    e1.printStackTrace();
                                }
                                if (null != map) {
                                    if (null != map.get("code"))
                                        try {
                                            // Gson reads JSON numbers into a Map as Double, so the
                                            // value is parsed as a double and truncated;
                                            // "code":401 arrives as 401.0 and becomes 401.
                                            exception.code = (int) Double.parseDouble(map.get("code").toString());
                                        } catch (Exception e1) {
                                            e1.printStackTrace();
                                        }
                                    if (null != map.get("message"))
                                        try {
                                            exception.message = map.get("message").toString();
                                        } catch (Exception e1) {
                                            e1.printStackTrace();
                                        }
                                }
                            }
                        } else {
                            // With six or fewer characters of text, or none at all, the
                            // exception's own message is used instead.
                            exception.message = e.getLocalizedMessage() + "";
                        }
                        callback.onError(exception);
                    }
                } else {
                    // When there is neither a body nor a non-empty responseStr, the request counts
                    // as a success with a null result.
                    callback.onNext(null);
                    entity.response = "response:null";
                }
            }
        });
    }


    public static void errorBack(Context context, requestAbstractContextBean bean) {
    }


    /**
     * Maps the request type to the lowercase verb kept in the log entity. Uploads are logged as
     * "post", and any type without a case returns an empty string. A null type throws
     * NullPointerException from the switch.
     */
    public static String methodStr(requestAbstractContextBean.RequestEnumType type) {
        String path = "";
        switch (type) {
            case ReqGet:
                path = "get";
                break;
            case ReqPOST:
            case ReqPOSTUpload:
                path = "post";
                break;
            case ReqPut:
                path = "put";
                break;
            case ReqDel:
                path = "delete";
                break;
            case ReqPatch:
                path = "patch";
                break;
        }
        return path;
    }

    /**
     * This prefix goes in front of every path given to baseRequest, including the paths sent from
     * the subclasses.
     */
    public static String baseUrl() {
        return Const.BASE_URL_DEBUG_E;
    }

    public enum webEnumType {
        MembershipRule, HelpCntr, ContactUs
    }

    /**
     * Maps the page type to a fixed path and fetches it as raw text through the String target; a
     * type with no case leaves the path empty, so the request goes to the base URL itself.
     */
    public static void webRequest(Context context, ClientAppApi.webEnumType type, ApiCallback callback) {
        String path = "";
        switch (type) {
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
        baseRequest(context, requestAbstractContextBean.RequestEnumType.ReqGet, path, Const.header(), null, null, new TypeToken<String>() {
        }.getType(), callback);
    }

    /**
     * url is sent as the fileurl argument, not as the request path; no form fields are sent,
     * because the null map becomes an empty one.
     */
    public static void uploadFile(Context context, String url, ApiCallback callback) {
        baseRequest(context, requestAbstractContextBean.RequestEnumType.ReqPOSTUpload, "/oss/upload", Const.header(), null, url, new TypeToken<String>() {
        }.getType(), callback);
    }


    /**
     * Same kind of upload, but with the caller's extra fields in map, sent to the v2 path.
     */
    public static void uploadFile(Context context, String url, Map map, ApiCallback callback) {
        baseRequest(context, requestAbstractContextBean.RequestEnumType.ReqPOSTUpload, "/v2/oss/upload", Const.header(), map, url, new TypeToken<String>() {
        }.getType(), callback);
    }

    public static void uploadCertificationFile(Context context, String url, ApiCallback callback) {
        baseRequest(context, requestAbstractContextBean.RequestEnumType.ReqPOSTUpload, "/certificate/upload", Const.header(), null, url, new TypeToken<String>() {
        }.getType(), callback);
    }

    /**
     * With a typed target, the reply must be a JSON object or array; it is deserialized into
     * ApiResult of VersionCodeBean, with the uid header merged in when present.
     */
    public static void updateVer(Context context, Map map, ApiCallback callback) {
        baseRequest(context, requestAbstractContextBean.RequestEnumType.ReqPOST, "/version", Const.header(), map, null, new TypeToken<ApiResult<VersionCodeBean>>() {
        }.getType(), callback);
    }

    public static void getUsrInfo(Context context, ApiCallback callback) {
        baseRequest(context, requestAbstractContextBean.RequestEnumType.ReqGet, "/getlogininfo", Const.header(), null, null, new TypeToken<ApiResult<MemberShipBean>>() {
        }.getType(), callback);
    }

    /**
     * Uses the same ApiResult of MemberShipBean target as getUsrInfo; only the path differs.
     */
    public static void getUsrConfig(Context context, ApiCallback callback) {
        baseRequest(context, requestAbstractContextBean.RequestEnumType.ReqGet, "/getClientConfig", Const.header(), null, null, new TypeToken<ApiResult<MemberShipBean>>() {
        }.getType(), callback);
    }

    public static void getEnterpriseConfig(Context context, ApiCallback callback) {
        baseRequest(context, requestAbstractContextBean.RequestEnumType.ReqGet, "/enterpriseconfig", Const.header(), null, null, new TypeToken<ApiResult<ConfigBean>>() {
        }.getType(), callback);
    }
}
