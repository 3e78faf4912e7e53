/*
 * Base RxJava observer for Retrofit calls that sorts each outcome into onSuccess, onFailure for
 * server error codes, or onThrowable for other errors. For BaseResult values it reads the envelope
 * code directly. For other results it relies on BaseSDK.errorCodePublic, which onError fills from
 * an ErrorCodeException. Login-required codes (HTTP 401, 401001) route to "login_required" through
 * BaseSDK, unless a redirect started in the last second.
 */
package com.sytania.basesdk.net;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.sytania.basesdk.BaseSDK;

import retrofit2.adapter.rxjava.HttpException;

import rx.Observer;

/**
 * 功能：观察者
 */

public abstract class BaseObserver<T> implements Observer<T> {
    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        LogUtils.dTag("原始数据",e);
        if (e instanceof HttpException) {
            // A 401 that arrives during the one-second login window falls through to onThrowable
            // instead.
            if (((HttpException) e).code() == 401&&!BaseSDK.getInstance().isLoginGo) {
                BaseSDK.getInstance().setLoginGo();
                BaseSDK.getInstance().setRouterPath("login_required");
            } else
                onThrowable(e, RxExceptionUtil.exceptionHandler(e));
            // Clears any code left over so it does not reach the next call handled by this SDK.
            BaseSDK.getInstance().errorCodePublic=0;
        } else {
            // The code comes with this call's own error, on the thread that reads it next
            if (e instanceof LogInterceptor.ErrorCodeException) {
                BaseSDK.getInstance().errorCodePublic=((LogInterceptor.ErrorCodeException) e).code;
                BaseSDK.getInstance().errorMsgPublic=e.getMessage();
            }
            // A code below 300, including the default 0, is not a server failure, so the error
            // goes on to onThrowable.
            if (isErrCh()) {
                onFailure(null,new ErrorResult(BaseSDK.getInstance().errorCodePublic,BaseSDK.getInstance().errorMsgPublic));
                BaseSDK.getInstance().errorCodePublic=0;
                return;
            }
            onThrowable(e, RxExceptionUtil.exceptionHandler(e));
        }
    }
    /**
     * 判断errorCode
     */
    public boolean isErrCh() {
        // Only reports whether a stored code of 300 or more is pending; it never clears the code,
        // so each caller resets it after calling onFailure.
        if (BaseSDK.getInstance().errorCodePublic >= 300) {
            //判断是否是401跳登录
            if (BaseSDK.getInstance().errorCodePublic == 401001||BaseSDK.getInstance().errorCodePublic == 401) {
                if (!BaseSDK.getInstance().isLoginGo) {
                    BaseSDK.getInstance().setLoginGo();
                    BaseSDK.getInstance().setRouterPath("login_required");
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public void onNext(T t) {
        if (t instanceof BaseResult) {
            BaseResult mapResult = (BaseResult) t;
            // Only a non-empty code other than "0" is an error; a null or empty code is treated as
            // success and getData is delivered.
            if (!ObjectUtils.equals("0", mapResult.getCode())&&!ObjectUtils.isEmpty(mapResult.getCode())) {
                // 服务端返回错误码
                int value=-1;
                //判断是否是401跳登录
                if(ObjectUtils.equals("401001",mapResult.getCode())&&!BaseSDK.getInstance().isLoginGo){
                    BaseSDK.getInstance().setLoginGo();
                    BaseSDK.getInstance().setRouterPath("login_required");
                }else{//处理其他错误码
                    if(ObjectUtils.isEmpty(mapResult.getCode())){
                        onFailure(null,new ErrorResult(-1,mapResult.getMessage()));
                    }else {
                        try {
                            // A non-numeric code leaves value at -1; for example "500" gives 500
                            // and "E5" gives -1.
                            value= Integer.parseInt(mapResult.getCode());
                        } catch (Exception e) {
                        }
                        onFailure(null,new ErrorResult(value,mapResult.getMessage()));
                    }
                }
            } else {//处理正常
                onSuccess(mapResult.getData());
            }
            BaseSDK.getInstance().errorCodePublic=0;
        } else {
            if (isErrCh()) {
                onFailure(null,new ErrorResult(BaseSDK.getInstance().errorCodePublic,BaseSDK.getInstance().errorMsgPublic));
                BaseSDK.getInstance().errorCodePublic=0;
                return;
            }
            onSuccess(t);
        }
    }

    public abstract <T> void onSuccess(T result);

    public abstract void onFailure(Throwable e, ErrorResult errorResult);

    public abstract void onThrowable(Throwable e, ErrorResult errorResult);
}
