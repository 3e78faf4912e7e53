/*
 * Static request helpers that prefix a path with the base URL, send it through
 * RequestBaseManager.start and turn the reply into ApiCallback calls. baseRequest2 records a log
 * entity and fills in a default header or an empty parameter map when either is null. It then
 * parses the body by the requested Type: a String or null type gives raw text, Map gives a Gson
 * map, Void gives null, and other types are parsed by Gson. A nonzero code in a JSON object
 * becomes onError for the String and Void types, and parse failures become onError with code -1 or
 * the code found in the body.
 */
package com.sytania.ygf.shop.api;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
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

public class ClientAppApi extends BaseReqApi {

    /**
     * Selects which static page webRequest fetches.
     */
    public enum webEnumType {
        MembershipRule,
        HelpCntr,
        ContactUs,
    }

    /**
     * Fetches the chosen page as text. Because the type is String, a JSON body with a nonzero code
     * reaches the callback as onError.
     */
    public static void webRequest(final Context context, webEnumType enumType, final ApiCallback callback) {
        String url = null;
        switch (enumType) {
            case MembershipRule: {
                url = "/membership/rules";
            }
            break;
            case HelpCntr: {
                url = "/about/help";
            }
            break;
            case ContactUs: {
                url = "/about/contact";
            }
            break;
            default: {
                url = "";
            }
            break;
        }
        // A null parameter map and null file path are replaced by an empty map and no upload in
        // baseRequest2.
        baseRequest(context, requestAbstractContextBean.RequestEnumType.ReqGet, url, Const.header(), null, null, new TypeToken<String>() {
        }.getType(), callback);
    }


    /**
     * Uploads a file with no extra parameters; the String type delivers the reply as raw text
     * after the code check.
     */
    public static void uploadFile(final Context context, String filePath, final ApiCallback callback) {
        baseRequest(context, requestAbstractContextBean.RequestEnumType.ReqPOSTUpload, "/oss/upload", Const.header(), null, filePath, new TypeToken<String>() {
        }.getType(), callback);
    }

    /**
     * Unlike the three-argument overload, this one posts to another path, sends parm alongside the
     * file, and parses the reply into ApiResult<String>.
     */
    public static void uploadFile(final Context context, String filePath, Map parm, final ApiCallback callback) {
        baseRequest(context, requestAbstractContextBean.RequestEnumType.ReqPOSTUpload, "/upload", Const.header(), parm, filePath, new TypeToken<ApiResult<String>>() {
        }.getType(), callback);
    }

    public static void uploadCertificationFile(final Context context, String filePath, final ApiCallback callback) {
        baseRequest(context, requestAbstractContextBean.RequestEnumType.ReqPOSTUpload, "/certificate/upload", Const.header(), null, filePath, new TypeToken<String>() {
        }.getType(), callback);
    }

    /**
     * Posts params and parses the reply into ApiResult<VersionCodeBean>.
     */
    public static void updateVer(final Context context, Map params, final ApiCallback callback) {
        baseRequest(context, requestAbstractContextBean.RequestEnumType.ReqPOST, "/version", Const.header(), params, null, new TypeToken<ApiResult<VersionCodeBean>>() {
        }.getType(), callback);
    }

    public static void getUsrInfo(final Context context, final ApiCallback callback) {
        baseRequest(context, requestAbstractContextBean.RequestEnumType.ReqGet, "/getlogininfo", Const.header(), null, null, new TypeToken<ApiResult<MemberShipBean>>() {
        }.getType(), callback);
    }

    /**
     * Parses into the same MemberShipBean result type as getUsrInfo.
     */
    public static void getUsrConfig(Context context, ApiCallback callback) {
        baseRequest(context, requestAbstractContextBean.RequestEnumType.ReqGet, "/getClientConfig", Const.header(), null, null, new TypeToken<ApiResult<MemberShipBean>>() {
        }.getType(), callback);
    }

    public static void getEnterpriseConfig(Context context, ApiCallback callback) {
        baseRequest(context, requestAbstractContextBean.RequestEnumType.ReqGet, "/enterpriseconfig", Const.header(), null, null, new TypeToken<ApiResult<ConfigBean>>() {
        }.getType(), callback);
    }


    /**
     * Every baseRequest call is prefixed with this debug base URL constant.
     */
    public static String baseUrl() {
        return Const.BASE_URL_DEBUG;
    }

    /**
     * Joins base URL and path by plain concatenation, adding no slash; baseRequest2 expects the
     * full URL.
     */
    public static void baseRequest(Context context, requestAbstractContextBean.RequestEnumType enumType, String url, Map<String, String> header, Map parm, String filePath, Type type, final ApiCallback callback) {
        baseRequest2(context, enumType, baseUrl() + url, header, parm, filePath, type, callback);
    }

    public static void baseRequest2(final Context context, requestAbstractContextBean.RequestEnumType enumType, final String url, Map<String, String> header, Map parm, String filePath, final Type type, final ApiCallback callback) {
        // The log entity records method, URL, header and parameters now; its errorStr and response
        // fields are filled in as the reply is handled.
        final ReqLogParamEntity paramEntity = ReqLogParamEntity.reqLogParamEntity(url, methodStr(enumType), header, parm);
        // A null header falls back to baseHeader() from the parent class, and a null parameter map
        // to an empty HashMap.
        RequestBaseManager.start(context, enumType, url, header == null ? baseHeader() : header, parm == null ? new HashMap() : parm, filePath, type, new requestAbstractContextBean.requestAbstractCallback() {
            @Override
            public void response(requestAbstractContextBean responseBean) {
                Log.d("response", "response: " + url);
                // Transport-level error: errorBack runs before callback.onError, the body is read
                // only to record it in the log entity, and handling stops here.
                if (responseBean.e != null) {
                    ClientAppApi.errorBack(context, responseBean);
                    callback.onError(responseBean.e);
                    Log.d("response", "response: " + responseBean.e.message);
                    paramEntity.errorStr = "code:" + responseBean.e.code + "; msg:" + responseBean.e.message;
                    if (responseBean.response != null && responseBean.response.body() != null) {
                        try {
                            paramEntity.response = "response:" + responseBean.response.body().string();
                        } catch (IOException ignored) {
                        }
                    } else {
                        paramEntity.response = "response:" + responseBean.responseStr;
                    }
                    return;
                } else {
                    // Debug builds log the status code, a request body shorter than 200
                    // characters, the headers and the status message.
                    if (responseBean.response != null && Const.isDebug) {
                        Log.d("response", "response: " + responseBean.response.code());
                        if (responseBean.requestBody != null && responseBean.requestBody.toString().length() < 200) {
                            Log.d("response", "response: " + responseBean.requestBody.toString());
                        }
                        Log.d("response", "response: " + responseBean.response.headers().toString());
                        Log.d("response", "response: " + responseBean.response.message());
                    }
                }

                // A reply has content when there is a response body or a non-empty responseStr;
                // otherwise the callback gets onNext(null).
                if ((responseBean.response != null && responseBean.response.body() != null) || (responseBean.responseStr != null && responseBean.responseStr.length() != 0)) {
                    String json = "";
                    String uid = "";
                    Gson gson = new Gson();
                    try {
                        // When a response object exists its body is preferred over responseStr. An
                        // OkHttp body can be read only once, so json is the single copy used
                        // below.
                        json = responseBean.response == null ? responseBean.responseStr : responseBean.response.body().string();
                        // uid comes from the response header and stays empty for replies that
                        // carry only responseStr.
                        uid = responseBean.response == null ? "" : responseBean.response.headers().get("uid");
                        paramEntity.response = "response:" + json;
                        if (json != null && json.length() != 0) {
                            Log.d("response", json);
                            // String or null type: a JSON object with a nonzero code becomes
                            // onError carrying code, message and uid. Example:
                            // {"code":5,"message":"x"} gives onError with code 5. Code 0 and text
                            // that is not an object pass through as the raw string.
                            if (type == null || type.equals(new TypeToken<String>() {
                            }.getType())) {
                                if (json.startsWith("{")) {
                                    BaseBean baseBean = gson.fromJson(json, BaseBean.class);
                                    if (baseBean.code != 0) {
                                        BaseThrowableException e = new BaseThrowableException(new Throwable(), baseBean.code);
                                        e.message = baseBean.message;
                                        e.uid = uid;
                                        callback.onError(e);
                                        return;
                                    }
                                    callback.onNext(json, uid);
                                } else {
                                    callback.onNext(json, uid);
                                }
                            } else if (type.equals(new TypeToken<Map>() {
                            }.getType())) {
                                if (json.startsWith("{")) {
                                    Map map = gson.fromJson(json, Map.class);
                                    callback.onNext(map, uid);
                                } else {
                                    BaseThrowableException e = new BaseThrowableException(new Throwable(), -1);
                                    e.message = "网络错误";
                                    e.uid = uid;
                                    callback.onError(e);
                                }
                            } else if (type.equals(new TypeToken<Void>() {
                            }.getType())) {
                                if (json.startsWith("{")) {
                                    BaseBean baseBean = gson.fromJson(json, BaseBean.class);
                                    if (baseBean.code != 0) {
                                        BaseThrowableException e = new BaseThrowableException(new Throwable(), baseBean.code);
                                        e.message = baseBean.message;
                                        e.uid = uid;
                                        callback.onError(e);
                                    } else {
                                        callback.onNext(null);
                                    }
                                } else {
                                    callback.onNext(null);
                                }
                            } else {
                                // Only text starting with "{" or "[" is parsed into type. When a
                                // uid header is present, it is written into a top-level JSON
                                // object as a "uid" field before Gson parses it.
                                if (json.startsWith("{") || json.startsWith("[")) {
                                    if (json.startsWith("{") && uid != null && uid.length() > 0) {
                                        // Example: with uid "u7", {"a":1} becomes { "uid":"u7",
                                        // "a":1} and {} becomes { "uid":"u7" }. gson.toJson quotes
                                        // and escapes the uid value.
                                        String body = "{ \"uid\":" + gson.toJson(uid) + (json.substring(1).trim().startsWith("}") ? " " : ", ");
                                        json = body + json.substring(1);
                                        Log.d("response", "response: " + json);
                                    }
                                    // Any other type is parsed by Gson into type and delivered
                                    // together with the uid.
                                    callback.onNext(gson.fromJson(json, type), uid);
                                } else {
                                    BaseThrowableException e = new BaseThrowableException(new Throwable(), -1);
                                    e.message = "网络错误";
                                    e.uid = uid;
                                    callback.onError(e);
                                }
                            }
                        } else {
                            // A body that reads as empty text ends with onNext(null).
                            callback.onNext(null);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        BaseThrowableException baseThrowableException = new BaseThrowableException(e, -1);
                        baseThrowableException.message = "" + e.getLocalizedMessage();
                        callback.onError(baseThrowableException);
                    } catch (Exception e) {
                        e.printStackTrace();
                        BaseThrowableException baseThrowableException = new BaseThrowableException(e, -1);
                        // A body of 6 characters or fewer keeps only the exception message.
                        if (json != null && json.length() > 6) {
                            baseThrowableException.message = "网络错误：" + json;
                            if (json.startsWith("{") && json.endsWith("}") && json.contains("code")) {
                                Map map = null;
                                try {
                                    map = gson.fromJson(json, Map.class);
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                                if (map != null) {
                                    if (map.get("code") != null) {
                                        try {
                                            // Gson maps JSON numbers to Double, so the code is
                                            // parsed as a double and cast; for example "401.0"
                                            // becomes 401.
                                            baseThrowableException.code = (int) Double.parseDouble(map.get("code").toString());
                                        } catch (Exception ex) {
                                            ex.printStackTrace();
                                        }
                                    }
                                    if (map.get("message") != null) {
                                        try {
                                            baseThrowableException.message = map.get("message").toString();
                                        } catch (Exception ex) {
                                            ex.printStackTrace();
                                        }
                                    }
                                }
                            }
                        } else {
                            baseThrowableException.message = "" + e.getLocalizedMessage();
                        }
                        callback.onError(baseThrowableException);
                    }
                } else {
                    // No response body and no string: treated as success with no data.
                    callback.onNext(null);
                    paramEntity.response = "response:null";
                }
            }
        });
    }


    /**
     * Lower-case HTTP method name for the log entity; the upload type counts as post, and unlisted
     * types give an empty string.
     */
    public static String methodStr(requestAbstractContextBean.RequestEnumType type) {
        switch (type) {
            case ReqGet:
                return "get";
            case ReqPOSTUpload:
            case ReqPOST:
                return "post";
            case ReqDel:
                return "delete";
            case ReqPut:
                return "put";
            case ReqPatch:
                return "patch";
            default:
                return "";
        }
    }

    /**
     * Called before callback.onError only for transport-level errors; here it does nothing.
     */
    public static void errorBack(Context context, requestAbstractContextBean errorBean) {
    }
}
