/*
 * Sends HTTP requests through RequestBaseManager and turns each reply into a callback result,
 * chosen by the Type the caller asks for. baseRequest prefixes the SDK base URL and hands off to
 * baseRequestR, which fills in a default header and an empty parameter map before starting the
 * request. The reply body is read from the live response or from a prepared string. It is then
 * parsed as a Map, checked only for its status as a BaseBean (for Void), decoded into the
 * requested type with the uid header merged in, or passed through as text. webRequest and
 * methodStr map small enums to paths and HTTP verb names.
 */
package com.allavik.train.netV2;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.sytania.basesdk.BaseSDK;
import com.sytania.basesdk.net_v2.ApiCallback;
import com.sytania.basesdk.net_v2.BaseReqApi;
import com.sytania.basesdk.net_v2.RequestAbstractContextBean;
import com.sytania.basesdk.net_v2.base.BaseBean;
import com.sytania.basesdk.net_v2.base.BaseThrowableException;
import com.sytania.basesdk.net_v2.manager.RequestBaseManager;
import com.allavik.train.Const;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class TrainAppApiV2 extends BaseReqApi {

    public static void baseRequest(final Context context, final RequestAbstractContextBean.RequestEnumType requestEnumType, final String path, final Map<String, String> header, final Map map, final String bodyStr, final Type cls, final ApiCallback callback) {
        // The URL is joined by plain concatenation, so path must carry its own leading slash; with
        // base B and path /about/help the request goes to B/about/help.
        String url = baseUrl() + path;
        baseRequestR(context, requestEnumType, url, header, map, bodyStr, cls, callback);
    }

    public static String baseUrl() {
        return BaseSDK.getInstance().getBaseUrl();
    }

    /**
     * Each reply ends in a call to callback's onNext or onError, with the branch picked first by
     * whether the bean carries an error and then by cls.
     */
    public static void baseRequestR(final Context context, RequestAbstractContextBean.RequestEnumType ReqRequestEnumType, final String url, Map<String, String> header, Map map, String bodyStr, final Type cls, final ApiCallback callback) {
        // A null header falls back to baseHeader(), and a null map becomes an empty map, so a null
        // map is never passed on to the manager.
        if (header == null) {
            header = baseHeader();
        }
        if (map == null) {
            map = new HashMap<String, Object>();
        }

        RequestBaseManager.start(context, ReqRequestEnumType, url, header, map, bodyStr, cls, new RequestAbstractContextBean.requestAbstractCallback() {
            @Override
            public void response(RequestAbstractContextBean bean) {
                if (Const.isDebug) {
                    Log.d("response", "response: " + url);
                }
                // An error already set on the bean goes straight to onError, and no body parsing
                // happens.
                if (bean.e != null) {
                    TrainAppApiV2.errorBack(context, bean);
                    callback.onError(bean.e);
                    if (Const.isDebug) {
                        Log.d("response", "response: " + bean.e.message);
                    }
                    if (bean.response != null && bean.response.body() != null) {
                        bean.response.headers().get("uid");
                    }
                } else {
                    if (bean.response != null) {
                        // The debug logging logs the request body only when its text is under 200
                        // characters, which keeps large payloads out of the log.
                        if (Const.isDebug) {
                            Log.d("response", "response: " + bean.response.code());
                            if (bean.requestBody != null && bean.requestBody.toString().length() < 200) {
                                Log.d("response", "response: " + bean.requestBody.toString());
                            }
                            Log.d("response", "response: " + bean.response.headers().toString());
                            Log.d("response", "response: " + bean.response.message());
                        }
                    }
                    // The body comes from the live response when there is one, otherwise from
                    // responseStr; when neither has content the reply counts as a success with a
                    // null value.
                    if ((bean.response != null && bean.response.body() != null) || (bean.responseStr != null && bean.responseStr.length() != 0)) {
                        String bodyStr = "";
                        String uid = "";
                        try {
                            if (bean.response != null) {
                                // The uid header is read here and attached to later results and
                                // format errors.
                                uid = bean.response.headers().get("uid");
                                bodyStr = bean.response.body().string();
                            } else {
                                bodyStr = bean.responseStr;
                            }
                            // An empty body is reported as onNext(null) rather than as an error.
                            if (bodyStr == null || bodyStr.length() == 0) {
                                callback.onNext(null);
                            } else {
                                if (Const.isDebug) {
                                    Log.d("response", bodyStr);
                                }

                                Gson gson = new Gson();
                                // Dispatch on cls: null or String goes to the text branch further
                                // down, while Map, Void and any other type are handled here.
                                // TypeToken's getType for a plain class gives that class, so
                                // equals matches fresh anonymous tokens.
                                if (cls != null && !cls.equals(new TypeToken<String>() {
                                }.getType())) {
                                    if (cls.equals(new TypeToken<Map>() {
                                    }.getType())) {

                                        // Only a body beginning with { is parsed to a Map;
                                        // anything else, such as a bare array or text with leading
                                        // whitespace, ends in onError with code -1 and the uid
                                        // attached.
                                        if (bodyStr.startsWith("{")) {
                                            Map map = gson.fromJson(bodyStr, Map.class);
                                            callback.onNext(map, uid);
                                        } else {
                                            BaseThrowableException e = new BaseThrowableException(new Throwable(), -1);
                                            e.message = "返回格式不正确";
                                            e.uid = uid;
                                            callback.onError(e);
                                        }

                                    } else if (cls.equals(new TypeToken<Void>() {
                                    }.getType())) {
                                        // For Void the body is read only for its status: a nonzero
                                        // BaseBean code becomes onError with that code and
                                        // message, while code 0 or a body that is not an object
                                        // both give onNext(null).
                                        if (bodyStr.startsWith("{")) {
                                            BaseBean baseBean = gson.fromJson(bodyStr, BaseBean.class);
                                            if (baseBean.code != 0) {
                                                BaseThrowableException e = new BaseThrowableException(new Throwable(), baseBean.code);
                                                e.message = baseBean.message;
                                                callback.onError(e);
                                            } else {
                                                callback.onNext(null);
                                            }
                                        } else {
                                            callback.onNext(null);
                                        }
                                    } else {
                                        // Any other type needs a body starting with { or [; the
                                        // uid merge below runs only when the header is present and
                                        // non-empty.
                                        if(bodyStr.startsWith("{")||bodyStr.startsWith("[")) {
                                            if (uid != null && uid.length() > 0) {
                                                // Puts the uid header into the JSON as a field of
                                                // each object. For example, {"a":1} with uid 7 becomes
                                                // {"a":1,"uid":"7"}.
                                                JsonElement tree = new JsonParser().parse(bodyStr);
                                                addUid(tree, uid);
                                                bodyStr = tree.toString();
                                                if (Const.isDebug) {
                                                    Log.d("response", "response: " + bodyStr);
                                                }
                                            }
                                            // Gson decodes the body, possibly rewritten, into cls;
                                            // a syntax error is a runtime exception and lands in
                                            // the generic catch below.
                                            callback.onNext(gson.fromJson(bodyStr, cls));
                                        }else {
                                            BaseThrowableException e = new BaseThrowableException(new Throwable(), -1);
                                            e.message = "返回格式不正确";
                                            e.uid = uid;
                                            callback.onError(e);
                                        }
                                    }

                                } else if (bodyStr.startsWith("{")) {
                                    BaseBean baseBean = gson.fromJson(bodyStr, BaseBean.class);
                                    if (baseBean.code != 0) {
                                        BaseThrowableException e = new BaseThrowableException(new Throwable(), baseBean.code);
                                        e.message = baseBean.message;
                                        e.uid = uid;
                                        callback.onError(e);
                                    } else {
                                        callback.onNext(bodyStr, uid);
                                    }
                                } else {
                                    callback.onNext(bodyStr, uid);
                                }
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            BaseThrowableException exception = new BaseThrowableException(e, -1);
                            exception.message = "" + e.getLocalizedMessage();
                            callback.onError(exception);
                        } catch (Exception e) {
                            e.printStackTrace();
                            BaseThrowableException exception = new BaseThrowableException(e, -1);
                            exception.message = "" + e.getLocalizedMessage();
                            callback.onError(exception);
                        }

                    } else {
                        callback.onNext(null);
                    }
                }
            }
        });

    }

    public static void errorBack(Context mContext, RequestAbstractContextBean bean) {
    }

    /**
     * Walks the tree depth first and adds uid to every JSON object that lacks it, nested ones
     * included; arrays are walked and primitives are left alone. The property is added after the
     * loop, so the entry set is not changed while it is being iterated. For example,
     * [{"uid":"3"},{"b":{}}] with uid 7 becomes [{"uid":"3"},{"b":{"uid":"7"},"uid":"7"}].
     */
    private static void addUid(JsonElement element, String uid) {
        if (element.isJsonObject()) {
            JsonObject obj = element.getAsJsonObject();
            for (Map.Entry<String, JsonElement> entry : obj.entrySet()) {
                addUid(entry.getValue(), uid);
            }
            if (!obj.has("uid")) {
                obj.addProperty("uid", uid);
            }
        } else if (element.isJsonArray()) {
            for (JsonElement child : element.getAsJsonArray()) {
                addUid(child, uid);
            }
        }
    }

    /**
     * Each enum value maps to a fixed path that is fetched by GET with Const.header(). The Type is
     * String, so the reply takes the text branch of baseRequestR.
     */
    public static void webRequest(final Context conext, webEnumType enumType, final ApiCallback callback) {
        String url = "";
        switch (enumType) {
            case MembershipRule:
                url = "/membership/rules";
                break;
            case HelpCntr:
                url = "/about/help";
                break;
            case ContactUs:
                url = "/about/contact";
                break;
        }
        baseRequest(conext, RequestAbstractContextBean.RequestEnumType.ReqGet, url, Const.header(), null, null, new TypeToken<String>() {
        }.getType(), callback);
    }

    /**
     * ReqPOST and ReqPOSTUpload both map to post; a constant not listed here yields an empty
     * string.
     */
    public static String methodStr(RequestAbstractContextBean.RequestEnumType RequestEnumType) {
        String methodStr = "";
        switch (RequestEnumType) {
            case ReqGet:
                methodStr = "get";
                break;
            case ReqDel:
                methodStr = "delete";
                break;
            case ReqPOST:
                methodStr = "post";
                break;
            case ReqPOSTUpload:
                methodStr = "post";
                break;
            case ReqPatch:
                methodStr = "patch";
                break;
            case ReqPut:
                methodStr = "put";
                break;
        }

        return methodStr;
    }

    public enum webEnumType {
        MembershipRule,HelpCntr,ContactUs
    }

}
