/*
 * Validates a request before it is sent. An upload without a file path is marked as an error, then
 * a request validator bean chosen by ReqParamManager checks the body, and the step ends the chain
 * through errBack or passes the context on.
 */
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

    public static RequestAbstractContextBean errCheck(RequestAbstractContextBean contextBean) {
        Log.d("app", " ReqParamValidatorInterceptor ");

        // equals is called on contextBean.method, so method must not be null.
        if (contextBean.method.equals(RequestAbstractContextBean.RequestEnumType.ReqPOSTUpload)) {
            // Both a null and an empty path count as missing, and the error uses the fixed code
            // 9999 with the same text as its cause and message.
            if (contextBean.file == null || contextBean.file.length() == 0) {
                try {
                    BaseThrowableException exception = new BaseThrowableException(new Throwable("文件地址不存在"), 9999);
                    exception.message = "文件地址不存在";
                    contextBean.e = exception;
                } catch (Throwable ee) {
                    ee.printStackTrace();
                }
            }
        }

        // With request validation off, or with no registered bean accepting this context, a new
        // default ReqBaseBean does the check.
        ReqBaseBean bean = ReqParamManager.getInstance().reqInvalidatorBean(contextBean);

        try {


            // checkBody still runs after a file error. A BaseThrowableException thrown here
            // replaces that error in contextBean.e.
            bean.checkBody(contextBean);
        } catch (BaseThrowableException e) {
            e.printStackTrace();
            // The thrown exception itself is stored, so its own code and message reach the
            // callback.
            contextBean.e = e;
        }


        return contextBean;
    }
}
