package com.sytania.basesdk.net_v2.interceptor;

import android.util.Log;

import com.sytania.basesdk.net_v2.RequestAbstractContextBean;
import com.sytania.basesdk.net_v2.RequestAbstractModel;
import com.sytania.basesdk.net_v2.base.BaseThrowableException;
import com.sytania.basesdk.net_v2.base.ReqBaseBean;
import com.sytania.basesdk.net_v2.manager.ReqParamManager;

public class ReqParamValidatorInterceptor extends RequestBaseInterceptor {


    public static RequestAbstractModel.BiConsumerFunction interceptorFunc() {
        return new RequestAbstractModel.BiConsumerFunction() {
            @Override
            public void func(RequestAbstractContextBean t, RequestAbstractModel.ConsumerFunction callback) {

                RequestAbstractContextBean t1 = errCheck(t);

                if (t1.e != null) {
                    errBack(t1);
                } else {
                    if (callback != null) {
                        callback.func(t1);
                    }
                }
            }
        };
    }

    /**
     * Upload requests need a non-empty file path. After that, the first matching request bean
     * checks the body.
     */
    public static RequestAbstractContextBean errCheck(RequestAbstractContextBean t) {
        Log.d("app", " ReqParamValidatorInterceptor ");

        // equals is called on t.method, so method must not be null.
        if (t.method.equals(RequestAbstractContextBean.RequestEnumType.ReqPOSTUpload)) {
            // Code 9999 marks a missing upload file.
            if (t.file == null || t.file.length() == 0) {
                try {
                    BaseThrowableException exception = new BaseThrowableException(new Throwable("文件地址不存在"), 9999);
                    exception.message = "文件地址不存在";
                    t.e = exception;
                } catch (Throwable ee) {
                    ee.printStackTrace();
                }
            }
        }

        ReqBaseBean bean = ReqParamManager.getInstance().reqInvalidatorBean(t);

        try {


            // checkBody still runs after a file error. A BaseThrowableException thrown here
            // replaces that error in t.e.
            bean.checkBody(t);
        } catch (BaseThrowableException e) {
            e.printStackTrace();
            t.e = e;
        }


        return t;
    }
}
