/*
 * Checks a response after error handling. It runs a response validator bean chosen by
 * ReqParamManager against the context, then ends the chain through errBack or hands the context
 * on.
 */
package com.sytania.basesdk.net_v2.interceptor;

import android.util.Log;

import com.sytania.basesdk.net_v2.RequestAbstractContextBean;
import com.sytania.basesdk.net_v2.RequestAbstractModel;
import com.sytania.basesdk.net_v2.base.BaseThrowableException;
import com.sytania.basesdk.net_v2.base.RespInvalidatorBaseBean;
import com.sytania.basesdk.net_v2.manager.ReqParamManager;

public class RespParamValidatorInterceptor extends RequestBaseInterceptor {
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
     * A failing checkBody is logged and stored in contextBean.e, so the chain stops with an error.
     * With response validation off, a default bean runs the check.
     */
    public static RequestAbstractContextBean errCheck(RequestAbstractContextBean contextBean) {
        Log.d("app", " RespParamValidatorInterceptor");

        // The first registered bean whose check accepts the context is used. When none does, or
        // response validation is off, a fresh RespInvalidatorBaseBean is used, so checkBody is
        // called on every pass.
        RespInvalidatorBaseBean respInvalidatorBaseBean = ReqParamManager.getInstance().respInvalidatorBean(contextBean);
        try {
            respInvalidatorBaseBean.checkBody(contextBean);
        } catch (BaseThrowableException e) {
            e.printStackTrace();
            // Only BaseThrowableException is caught, and any other exception from checkBody leaves
            // this method.
            contextBean.e = e;
        }

        return contextBean;
    }
}
