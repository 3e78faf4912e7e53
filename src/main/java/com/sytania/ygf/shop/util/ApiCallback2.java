/*
 * Rx subscriber base that checks every API result before handing it to subclasses through _onNext
 * and _onError. onStart checks connectivity and can show a loading dialog. onNext turns a failing
 * BaseBean status, whether it arrives as a bean or as a JSON string, into a ServerException.
 * onError maps thrown exceptions to a ServerException with a localized message. Subclasses
 * implement only the two abstract hooks, and the dialog is dismissed in onCompleted or onError.
 */
package com.sytania.ygf.shop.util;

import android.app.Activity;
import android.content.Context;

import com.google.gson.Gson;
import com.sytania.ygf.shop.R;
import com.sytania.ygf.shop.bean.BaseBean;
import com.wangxing.code.FrameConst;
import com.wangxing.code.http.utils.LoggerInterceptor;
import com.wangxing.code.http.utils.ServerException;
import com.wangxing.code.utils.NetWorkUtil;
import com.wangxing.code.view.LoadingDialog;

import java.net.ConnectException;
import java.util.Map;

import org.json.JSONException;

import retrofit2.adapter.rxjava.HttpException;

import rx.Subscriber;

/**
 * 所有Api的返回结果都用此回调，此回调可根据服务器的返回code值做相应的处理
 * 只适用于返回{"code": "200","data": {},"message": "成功"}这类包含状态码格式的数据
 * 如果返回json数据格式不是上述所列，请自写此类并修改相应的判断
 * 如果想回调页面显示LoadingDialog，使用带show参数的构造方法
 * @param <T>
 */
public abstract class ApiCallback2<T> extends Subscriber<T> {

    //服务器异常信息
    private static final int UNAUTHORIZED = 401;
    private static final int FORBIDDEN = 403;
    private static final int NOT_FOUND = 404;
    private static final int REQUEST_TIMEOUT = 408;
    private static final int INTERNAL_SERVER_ERROR = 500;
    private static final int BAD_GATEWAY = 502;
    private static final int SERVICE_UNAVAILABLE = 503;
    private static final int GATEWAY_TIMEOUT = 504;

    /**
     * When true, onStart shows the loading dialog and onError dismisses it; onCompleted dismisses
     * it either way.
     */
    private boolean mShowDialog;
    /**
     * Used for string resources and, when a dialog is wanted, cast to Activity, so it must be an
     * Activity for the dialog to appear.
     */
    private Context mContext;
    private String msg;
    
    /**
     * @param context
     * @param msg 设置对话框显示的提示语
     * @param mShowDialog 是否显示对话框
     */
    public ApiCallback2(Context context, String msg, boolean mShowDialog) {
        this.mContext = context;
        this.msg = msg;
        this.mShowDialog = mShowDialog;
    }
    
    //加载字符串默认使用loading
    public ApiCallback2(Context context) {
        // Uses the default loading text and shows no dialog.
        this(context, context.getString(R.string.call_back_loading), false);
    }
    
    public ApiCallback2(Context context, boolean mShowDialog){
        this(context, context.getString(R.string.call_back_loading), mShowDialog);
    }

    @Override
    public void onCompleted() {
        LoadingDialog.cancelDialogForLoading();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Connectivity is checked against the framework's global context, not mContext.
        if (NetWorkUtil.isNetConnected(FrameConst.getContext())) { // 无网络就直接返回错误
            if(mShowDialog){
                try {
                    // A context that is not an Activity makes this cast throw; the exception is
                    // only printed, so the request goes on without a dialog.
                    LoadingDialog.showDialogForLoading((Activity) mContext, msg, true);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }else{
            // Without network the subclass gets a ServerException with code "401" and the
            // no-network message, and onCompleted then clears any dialog.
            this._onError(new ServerException("401", mContext.getString(R.string
                .call_back_no_network)));
            onCompleted();
        }
    }

    @Override
    public void onNext(T value) {
        // A null result goes straight to _onNext, so implementations must accept null.
        if(value == null){
            _onNext(value);
        } else if (value.getClass().equals(String.class)) { // 是正常返回的String数据
            String s = (String) value;
            // Only strings beginning with "{" are parsed as BaseBean; a body whose isOk() is false
            // becomes _onError with its code and message, and the raw string is never delivered.
            if (s.startsWith("{")){ // 是服务器处理好的数据
                Gson gson = new Gson();
                try {
                    BaseBean bean = gson.fromJson(s,BaseBean.class);
                    if(bean.isOk()){
                        _onNext(value);
                    }else{
                        this._onError(new ServerException(bean.code,
                            bean.message));
                    }
                }catch (Exception e){ // 异常就是返回不是正常解析格式的 正常返回吧
                    // Any parse failure, such as a JSON array or malformed text starting with "{",
                    // falls back to delivering the raw string.
                    _onNext(value);
                }
            } else{ // 是正常返回的String数据
                _onNext(value);
            }
        } else if (value.getClass().equals(Map.class)) { // 是Map数据
            _onNext(value);
        } else if (value.getClass().getSuperclass() != null && value
            .getClass().getSuperclass().equals(BaseBean.class)) { // 是系统返回的数据
            // Only direct subclasses of BaseBean are checked here; a class two levels below
            // BaseBean falls to the last branch and is delivered without a status check.
            BaseBean bean = ((BaseBean)value);
            if(bean.isOk()){
                _onNext(value);
            }else{
                this._onError(new ServerException(bean.code,
                    bean.message));
            }
        } else { // 是正常返回的数据
            _onNext(value);
        }
    }

    @Override
    public void onError(Throwable e) {
        // The dialog is dismissed here because Rx does not call onCompleted after onError.
        if(mShowDialog) LoadingDialog.cancelDialogForLoading();
        e.printStackTrace();
        if (e instanceof ServerException) { // 服务器返回的错误
            this._onError((ServerException) e);
        } else if (e instanceof HttpException) { // HTTP错误
            int code = ((HttpException) e).code();
            // Every HTTP failure is reported with code "401", and the status goes only into the
            // message; for example, a 503 response yields the network-error text formatted with
            // 503.
            this._onError(new ServerException("401", mContext.getString(R
                    .string.call_back_network_error, code)));


        } else if (e instanceof ConnectException) { // java.net.ConnectException
            this._onError(new ServerException("401", mContext.getString(R
                    .string.common_connection_error)));
            
        } else if (e instanceof JSONException) {
            this._onError(new ServerException("401", mContext.getString(R
                    .string.call_back_requext_json_error)));
            
        } else {
            // Any other throwable, such as a socket timeout, takes its code and message from
            // LoggerInterceptor rather than from the exception itself.
            this._onError(new ServerException(LoggerInterceptor
                    .errorCodeCallback(), LoggerInterceptor
                    .errorMsgCallback()));
        }
    }
    /**
     * Receives each value that passed the status checks, possibly null.
     */
    protected abstract void _onNext(T value);
    /**
     * Receives no-network, server-status and transport failures, all wrapped as ServerException.
     */
    protected abstract void _onError(ServerException exception);

}
