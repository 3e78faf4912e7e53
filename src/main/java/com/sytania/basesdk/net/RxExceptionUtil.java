/*
 * Turns a throwable from a network call into an ErrorResult for callers. exceptionHandler picks a
 * fixed message by exception type. For HTTP errors it first tries to read the server's error body
 * as an ErrorResult, and falls back to a status-code message from convertStatusCode. Every path
 * logs under the same tag and returns a non-null result, whose code is -1 unless it came from the
 * error body.
 */
package com.sytania.basesdk.net;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.ParseException;

import org.json.JSONException;

import retrofit2.adapter.rxjava.HttpException;

public class RxExceptionUtil {
    public static ErrorResult exceptionHandler(Throwable e) {
        ErrorResult errorResult = null;
        String message = "未知错误";
        if (e instanceof UnknownHostException) {
            message = "网络不可用";
        } else if (e instanceof SocketTimeoutException) {
            message = "请求网络超时";
        } else if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            String data = "";
            try {
                // errorBody() or the parse may throw; the empty catch leaves errorResult null so
                // the status-code fallback below applies.
                data = httpException.response().errorBody().string();
                errorResult = GsonUtils.fromJson(data, ErrorResult.class);
            } catch (Exception e2) {
            }
            if (ObjectUtils.isEmpty(errorResult)) {
                errorResult = new ErrorResult(-1, convertStatusCode(httpException));
            }
            LogUtils.dTag("网络请求", "错误码---》" + data);
        } else if (e instanceof ParseException || e instanceof JSONException || e instanceof JSONException) {
            message = "数据解析错误";
        } else if (e instanceof ConnectException) {
            message = "连接异常";
        } else {
            String msg = e.getMessage();
            if (!(msg == null || msg.length() == 0)) {
                message = msg;
            }
        }
        LogUtils.dTag("网络请求", message + "\n" + e.toString());
        // For HTTP errors errorResult is always set by this point, so message is used only by the
        // other branches.
        return errorResult != null ? errorResult : new ErrorResult(-1,message);

    }

    private static String convertStatusCode(HttpException httpException) {
        String msg;
        if (httpException.code() >= 500 && httpException.code() < 600) {
            msg = "服务器处理请求出错";
        } else if (httpException.code() >= 400 && httpException.code() < 500) {
            msg = "服务器无法处理请求";
        } else if (httpException.code() < 300 || httpException.code() >= 400) {
            msg = httpException.message();
        } else {
            msg = "请求被重定向到其他页面";
        }
        return msg;
    }

}
