/*
 * Base RxJava observer for API results. The request layer calls onNext(t, uid) or onError, and
 * this class checks server result codes and tags results with the request uid. Good data goes to
 * _onNext and failures go to _onError as BaseThrowableException. The Disposable from onSubscribe
 * is kept so the owner can cancel through getDisposable.
 */
package com.sytania.ygf.shop.api.oldapi;

import android.content.Context;

import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

public abstract class ApiCallback<T> implements Observer<T> {

    private Disposable disposable;
    private Context mContext;

    private static final int INTERNAL_SERVER_ERROR = 500;
    private static final int NOT_FOUND = 404;
    //认证失败
    private static final int UNAUTHORIZED = 401;
    //禁止访问
    private static final int FORBIDDEN = 403;
    //请求超时
    private static final int REQUEST_TIMEOUT = 408;
    private static final int SERVICE_UNAVAILABLE = 503;
    private static final int GATEWAY_TIMEOUT = 504;
    private static final int BAD_GATEWAY = 502;

    public Disposable getDisposable() {
        return disposable;
    }

    public ApiCallback(Context context) {
        mContext = context;
    }

    @Override
    public void onSubscribe(Disposable d) {
        disposable = d;
    }

    @Override
    public void onNext(T t) {
        // Plain Rx delivery carries no uid, so an empty one is used.
        onNext(t, "");
    }
    /**
     * Dispatches on the runtime class of t. Empty or missing bodies arrive as null and go
     * straight to _onNext.
     */
    public void onNext(T t, String uid) {

        if(t == null){
            _onNext(t);
            return;
        }else if(t.getClass().equals(String.class)){
            String text= (String) t;
            // Only text starting with '{' is inspected; text that fails to parse as BaseBean is
            // delivered unchanged at the end of this branch.
            if(text.startsWith("{")){
                Gson gson = new Gson();
                try {
                    BaseBean bean =   gson.fromJson((String)t, BaseBean.class);
                    if(bean.isOk()){
                        _onNext(t);
                    }else{
                        BaseThrowableException e = new BaseThrowableException(new Throwable(),bean.code);
                        e.message = bean.message;
                        e.uid = uid;
                        _onError(e);
                    }
                    return;
                } catch (Exception exception) {
                    //解析失败时按原始字符串返回
                }
            }
            _onNext(t);
            return;
        }else if (t instanceof Map){
            Map map= (Map) t;
            // Overwrites any uid entry in the map itself, including one set earlier from the
            // response header.
            map.put("uid",uid);
            _onNext(t);
            return;
        }else if(t.getClass() != null && t.getClass().equals(BaseBean.class)){
            BaseBean bean= (BaseBean) t;
            bean.uid = uid;
            if(bean.isOk()){
                _onNext(t);
            }else{
                BaseThrowableException e = new BaseThrowableException(new Throwable(),bean.code);
                e.message = bean.message;
                e.uid = uid;
                _onError(e);
            }
            return;
        }else if(t.getClass().getSuperclass() != null && t.getClass().getSuperclass().equals(BaseBean.class)){
            BaseBean bean= (BaseBean) t;
            bean.uid = uid;
            if(bean.isOk()){
                _onNext(t);
            }else{
                BaseThrowableException e = new BaseThrowableException(new Throwable(),bean.code);
                e.message = bean.message;
                e.uid = uid;
                _onError(e);
            }
            return;
        }

        _onNext(t);
    }

    @Override
    public void onError(Throwable e) {
        onError(e, "");
    }

    public void onError(Throwable e,String uid) {

        e.printStackTrace();
        // An existing BaseThrowableException is passed on as is, keeping its own code and uid.
        if(e instanceof BaseThrowableException){
            BaseThrowableException ee = (BaseThrowableException) e;
            _onError(ee );

        }
        else{
            // Other throwables are wrapped with code -1 and their localized message.
            BaseThrowableException ee = new BaseThrowableException(e,-1);
            ee.message = e.getLocalizedMessage();
            ee.uid = uid;
            _onError( ee );
        }

    }

    /**
     * 对返回数据进行操作的提供方法
     */
    protected abstract void _onNext(T t);

    /**
     * 对错误进行统一处理
     */
    protected abstract void _onError(BaseThrowableException e);
}
