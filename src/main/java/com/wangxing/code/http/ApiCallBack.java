/*
 * Subscriber that turns each ApiResult reply or failure into one of two callbacks, _onNext or
 * _onError. onStart first checks the network and can end the call before any request is sent; it
 * also shows the loading dialog when asked. onNext unwraps the envelope, and onError turns every
 * kind of failure into a ServerException. When nothing more specific is known, onError uses the
 * code and message that LoggerInterceptor last recorded. The dialog opened in onStart is closed in
 * onCompleted or onError.
 */
package com.wangxing.code.http;

import android.app.Activity;
import android.content.Context;

import com.wangxing.code.FrameConst;
import com.wangxing.code.http.utils.ApiResult;
import com.wangxing.code.http.utils.LoggerInterceptor;
import com.wangxing.code.http.utils.ServerException;
import com.wangxing.code.utils.NetWorkUtil;
import com.wangxing.code.view.LoadingDialog;

import org.json.JSONObject;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import retrofit2.adapter.rxjava.HttpException;
import rx.Subscriber;

/**
 * Subscriber for a call that answers an ApiResult: a success code hands data and message to _onNext, any other code
 * or a failed call becomes a ServerException for _onError. With show, a loading dialog stands while the call runs.
 */
public abstract class ApiCallBack<T> extends Subscriber<ApiResult<T>> {
    private final Context mContext;
    private final boolean mShowDialog;

    public ApiCallBack(Context context) {
        this(context, false);
    }

    public ApiCallBack(Context context, boolean show) {
        mContext = context;
        mShowDialog = show;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Falls back to the framework context when none was passed in; if both are null, the
        // network check is skipped.
        Context c = mContext != null ? mContext : FrameConst.getContext();
        if (c != null && !NetWorkUtil.isNetConnected(c)) {
            // Reported with code "401". The subscriber then unsubscribes before the request is
            // made, and no dialog is shown.
            _onError(new ServerException("401", "网络不可用，请检查网络设置"));
            unsubscribe();
            return;
        }
        // The dialog needs an Activity context. With show set but a different kind of context,
        // nothing is shown, although onCompleted and onError still call cancel.
        if (mShowDialog && mContext instanceof Activity) {
            LoadingDialog.showDialogForLoading(mContext, "加载中", true);
        }
    }

    @Override
    public void onCompleted() {
        if (mShowDialog) LoadingDialog.cancelDialogForLoading();
    }

    @Override
    public void onNext(ApiResult<T> result) {
        // A null reply counts as success, with null data and an empty message.
        if (result == null) {
            _onNext(null, "");
        } else if (result.isOk()) {
            _onNext(result.data, result.message);
        } else {
            // A failure code in the body reaches _onError here, but the stream itself has not
            // failed, so onCompleted still follows and closes the dialog.
            _onError(new ServerException(result.code, result.message));
        }
    }

    @Override
    public void onError(Throwable e) {
        if (mShowDialog) LoadingDialog.cancelDialogForLoading();
        e.printStackTrace();
        if (e instanceof ServerException) {
            _onError((ServerException) e);
        } else if (e instanceof HttpException) {
            _onError(refusal((HttpException) e));
        } else if (e instanceof ConnectException || e instanceof SocketTimeoutException) {
            _onError(new ServerException("401", "连接服务器失败"));
        } else {
            // For any other exception, the code and message come from the interceptor's record of
            // the most recent response or network failure. Either may be empty.
            _onError(new ServerException(LoggerInterceptor.errorCodeCallback(), LoggerInterceptor.errorMsgCallback()));
        }
    }

    /** An HTTP error: the code and message of the envelope it carries, else its status. */
    private static ServerException refusal(HttpException e) {
        try {
            // Reads the error body as an envelope and prefers "message" over "msg". Any failure,
            // such as no body or non-JSON text, falls through to the status line below.
            JSONObject json = new JSONObject(e.response().errorBody().string());
            if (json.has("code")) return new ServerException(json.optString("code"), json.optString("message", json.optString("msg")));
        } catch (Exception ignored) {
        }
        // Example: a 404 with no usable body gives code "404" and a message with 404 in
        // parentheses.
        return new ServerException(String.valueOf(e.code()), "网络错误(" + e.code() + ")");
    }

    protected abstract void _onNext(T data, String message);

    protected abstract void _onError(ServerException e);
}
