/*
 * Turns an HTTP response, or a raw response string, into an error on the context, then ends the
 * chain through errBack or passes the context on. The status line gives a first code and message,
 * and a header gives a uid. The body, or a non-empty responseStr in its place, is parsed as JSON.
 * A map with more than one key is read as a BaseBean, whose code and message take over when it is
 * not ok. A code below 0 or above 230 produces a BaseThrowableException, and a code in that range
 * does not.
 */
package com.sytania.basesdk.net_v2.interceptor;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.sytania.basesdk.net_v2.RequestAbstractContextBean;
import com.sytania.basesdk.net_v2.RequestAbstractModel;
import com.sytania.basesdk.net_v2.base.BaseBean;
import com.sytania.basesdk.net_v2.base.BaseThrowableException;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

import okio.Buffer;
import okio.BufferedSource;

public class ErrHandleInterceptor extends RequestBaseInterceptor {

    public static RequestAbstractModel.BiConsumerFunction interceptorFunc() {
        return new RequestAbstractModel.BiConsumerFunction() {
            @Override
            public void func(RequestAbstractContextBean contextBean, RequestAbstractModel.ConsumerFunction callback) {

                RequestAbstractContextBean checkedBean = errCheck(contextBean);

                if (checkedBean.e != null) {
                    errBack(checkedBean);
                } else {
                    if (callback != null) {
                        callback.func(checkedBean);
                    }
                }
            }
        };
    }

    /**
     * Turns the HTTP status and the body into contextBean.e. Returns contextBean unchanged when
     * there is neither a response nor a response string.
     */
    public static RequestAbstractContextBean errCheck(RequestAbstractContextBean contextBean) {
        Log.d("app", "  ErrHandleInterceptor");

        if (contextBean.response == null && contextBean.responseStr == null) {
            return contextBean;
        }

        // code stays 0 unless the HTTP status falls outside 0 to 230, so a 200 reply leaves code
        // at 0 and never raises an error by itself.
        int code = 0;
        String msg = "";
        String uid = "";
        String json = "";
        BaseThrowableException exception = null;
        try {


            if (contextBean.response != null) {
                Response response = contextBean.response.newBuilder().build();

                if (response.code() < 0 || response.code() > 230) {
                    code = response.code();
                }

                if (!TextUtils.isEmpty(response.message())) {
                    msg = response.message();
                }
                uid = response.headers().get(BaseBean.REQ_UID);

                if (response.body() != null) {
                    BufferedSource source = response.body().source();
                    // Requesting Long.MAX_VALUE buffers the whole body, and reading from a clone
                    // of the buffer leaves the original bytes unread, so the body can still be
                    // consumed later.
                    source.request(Long.MAX_VALUE);
                    Buffer buffer = source.buffer();
                    try {
                        json = buffer.clone().readString(StandardCharsets.UTF_8);

                    } catch (Exception ee) {
                        if (code < 0 || code > 230) {
                            exception = new BaseThrowableException(new Throwable(), code);

                            exception.message = msg;
                            exception.uid = uid;
                            contextBean.e = exception;
                            return contextBean;
                        }
                    }
                } else {
                    if (code < 0 || code > 230) {
                        exception = new BaseThrowableException(new Throwable(), code);
                        exception.message = msg;
                        exception.uid = uid;
                        contextBean.e = exception;
                    }
                }
            }

            // A non-empty responseStr replaces whatever was read from the body, so it is the text
            // parsed below.
            if (contextBean.responseStr != null && contextBean.responseStr.length() > 0) {
                json = contextBean.responseStr;
            }

            // Markup bodies are returned as they are, keeping any contextBean.e already set from
            // the status.
            if (json.startsWith("<")) {
                return contextBean;
            }


            //如果不是基本json Data
            Map<String, Object> map = new HashMap<>();
            Map retMap = null;
            try {
                // Gson yields null for empty text, so an empty body falls through below and only
                // an error HTTP status raises an error.
                retMap = new Gson().fromJson(json, map.getClass());
            } catch (Exception e) {
                if (code < 0 || code > 230) {
                    exception = new BaseThrowableException(new Throwable(), code);
                    exception.message = msg;
                    exception.uid = uid;
                    contextBean.e = exception;
                }
                return contextBean;
            }

            // Only a map with at least two keys is treated as a BaseBean. For example,
            // {"code":500,"message":"m"} has two keys and is parsed, while a single-key object
            // falls to the else branch, where only the HTTP status counts.
            if (retMap != null && retMap.size() > 1) {
                Gson gson = new Gson();
                try {
                    BaseBean baseBean = gson.fromJson(json, BaseBean.class);
                    if (baseBean.isOk()) {
                        return contextBean;
                    }

                    // When the bean is not ok, its code and message replace the HTTP ones. A
                    // status-200 reply with body code 500 ends with code 500, while a not-ok body
                    // code inside 0 to 230 raises nothing.
                    code = baseBean.code;
                    msg = baseBean.message;
                } catch (Exception e) {
                    return contextBean;
                }

                if (code < 0 || code > 230) {
                    exception = new BaseThrowableException(new Throwable(), code);
                    exception.message = msg;
                    exception.uid = uid;
                    contextBean.e = exception;
                }
            } else if (code < 0 || code > 230) {
                exception = new BaseThrowableException(new Throwable(), code);
                exception.message = msg;
                exception.uid = uid;
                contextBean.e = exception;
            }
        } catch (Exception e) {
            // Any unexpected exception becomes an error with code -1 and the exception's own
            // message, and it has no uid.
            exception = new BaseThrowableException(e, -1);
            exception.message = e.getMessage();
            contextBean.e = exception;

            e.printStackTrace();
        }
        return contextBean;
    }


}
