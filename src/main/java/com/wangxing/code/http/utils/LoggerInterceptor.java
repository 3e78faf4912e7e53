/*
 * OkHttp interceptor that logs each request line and each response with its body. After every call
 * it writes an error code and message into two static volatile fields. A failed network call, a
 * non-2xx status or a failure code in the body fills them; a successful response resets them to
 * empty. The fields are shared by all calls on all threads, so they describe the most recent call
 * to finish anywhere.
 */
package com.wangxing.code.http.utils;

import android.util.Log;

import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Logs each call and keeps the code and message of the last failed one (HTTP status or the envelope's code), which
 * errorCodeCallback and errorMsgCallback hand to the error paths.
 */
public class LoggerInterceptor implements Interceptor {
    private static final String TAG = "http";
    private static volatile String sErrorCode = "";
    private static volatile String sErrorMsg = "";

    public static String errorCodeCallback() {
        return sErrorCode;
    }

    public static String errorMsgCallback() {
        return sErrorMsg;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Log.d(TAG, request.method() + " " + request.url());
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            // A network failure records no code, only the exception's message, and the exception
            // is rethrown so the caller still sees it.
            sErrorCode = "";
            sErrorMsg = e.getMessage() == null ? "" : e.getMessage();
            throw e;
        }
        // peekBody copies up to 1 MiB without consuming the response, so the converter downstream
        // still reads the whole body.
        String body = response.peekBody(1024 * 1024).string();
        Log.d(TAG, response.code() + " " + request.url() + " " + body);
        String code = "";
        String msg = "";
        // The HTTP status is recorded first. A failure code found in the JSON body then overrides
        // it.
        if (!response.isSuccessful()) {
            code = String.valueOf(response.code());
            msg = response.message();
        }
        if (body.startsWith("{")) {
            try {
                JSONObject json = new JSONObject(body);
                if (json.has("code")) {
                    String c = json.optString("code");
                    // The same success codes as ApiResult.isOk. Example: HTTP 200 with body code
                    // "500" records "500" and the body's message, preferring "message" over "msg".
                    if (!c.equals("0") && !c.equals("1") && !c.equals("200")) {
                        code = c;
                        msg = json.has("message") ? json.optString("message") : json.optString("msg");
                    }
                }
            } catch (Exception ignored) {
            }
        }
        // Written after every response, so a successful call clears any earlier failure.
        sErrorCode = code;
        sErrorMsg = msg;
        return response;
    }
}
