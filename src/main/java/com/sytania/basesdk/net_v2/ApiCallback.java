/*
 * Observer base that checks each emitted value for a server-side failure before handing it to
 * subclasses through _onNext or _onError. onNext inspects the value's runtime type. JSON object
 * strings and BaseBean objects are judged by BaseBean.isOk, maps and beans are tagged with a uid,
 * and anything else passes through unchanged. onError wraps every throwable that is not already a
 * BaseThrowableException, so subclasses only ever receive that type. The Disposable from
 * onSubscribe is kept so callers can cancel the subscription.
 */
package com.sytania.basesdk.net_v2;

import android.content.Context;

import com.google.gson.Gson;
import com.sytania.basesdk.net_v2.base.BaseBean;
import com.sytania.basesdk.net_v2.base.BaseThrowableException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

/**
 * 统一对回调错误判断进行拦截
 *
 * @param <T>
 */
public abstract class ApiCallback<T> implements Observer<T> {


    private static final int UNAUTHORIZED = 401;
    private static final int FORBIDDEN = 403;
    private static final int NOT_FOUND = 404;
    private static final int REQUEST_TIMEOUT = 408;
    private static final int INTERNAL_SERVER_ERROR = 500;
    private static final int BAD_GATEWAY = 502;
    private static final int SERVICE_UNAVAILABLE = 503;
    private static final int GATEWAY_TIMEOUT = 504;

    /**
     * Set in onSubscribe; null until the subscription starts.
     */
    private Disposable disposable;
    private Context mContext;

    public ApiCallback(Context context) {
        this.mContext = context;
    }



    public Disposable getDisposable(){
        return disposable;
    }

    @Override
    public void onSubscribe(Disposable d) {
        disposable = d;
    }

    @Override
    public void onNext(T o) {
        onNext(o,"");
    }

    /**
     * uid is empty when called from the one-argument onNext; it is copied onto maps, beans and any
     * error built here.
     */
    public void onNext(T o,String uid) {
        if (null == o) {
            _onNext(o);
            return;
        }
        if (o.getClass() != null &&
                o.getClass().equals(String.class)) {
            String body = (String) o;
            // Only strings starting with '{' are treated as a possible BaseBean envelope; other
            // strings, such as arrays or plain text, are forwarded unchanged.
            if (body.startsWith("{")) {
                //判断是否为标准格式
                Gson gson = new Gson();
                try {
                    BaseBean baseBean = gson.fromJson(body, BaseBean.class);
                    if (baseBean.isOk()) {
                        _onNext(o);
                    } else {

                        BaseThrowableException error = new BaseThrowableException(new Throwable(), baseBean.code);
                        error.message = baseBean.message;
                        error.uid = uid;
                        _onError(error);
                    }
                } catch (Exception e) {
                    _onNext(o);
                }
            } else {
                _onNext(o);
            }
        } else if (o.getClass() != null &&
                Map.class.isAssignableFrom(o.getClass())) {
            Map map = (Map) o;
            // Writes into the caller's own map, so the emitted map itself gains a "uid" entry.
            map.put("uid",uid);
            _onNext(o);
        } else if (o.getClass() != null &&
                o.getClass().equals(BaseBean.class)) {
            BaseBean baseBean = (BaseBean) o;
            baseBean.uid = uid;
            if (baseBean.isOk()) {
                _onNext(o);
            } else {
                BaseThrowableException error = new BaseThrowableException(new Throwable(), baseBean.code);
                error.message = baseBean.message;
                error.uid = uid;
                _onError(error);
            }
        }else if(o.getClass() != null &&
            o.getClass().getSuperclass() !=null &&
            o.getClass().getSuperclass().equals(BaseBean.class)){
            BaseBean baseBean = (BaseBean) o;
            baseBean.uid = uid;
            if (baseBean.isOk()) {
                _onNext(o);
            } else {
                BaseThrowableException error = new BaseThrowableException(new Throwable(), baseBean.code);
                error.message = baseBean.message;
                error.uid = uid;
                _onError(error);
            }
        }else {
            _onNext(o);
        }

    }

    @Override
    public void onError(Throwable e) {
        onError(e,"");
    }

    public void onError(Throwable e,String uid) {
        e.printStackTrace();
        // Already wrapped errors are forwarded as they are, and the uid argument is not applied to
        // them.
        if(e instanceof BaseThrowableException){
            _onError((BaseThrowableException) e);
        }else{
            BaseThrowableException error = new BaseThrowableException(e, -1);
            error.message = e.getLocalizedMessage();
            error.uid = uid;
            _onError(error);
        }


    }

    protected abstract void _onNext(T t);
    protected abstract void _onError(BaseThrowableException error);

}
