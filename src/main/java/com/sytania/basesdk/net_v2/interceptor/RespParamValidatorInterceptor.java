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
     * A failing checkBody is logged and stored in t.e, so the chain stops with an error.
     * With response validation off, a default bean runs the check.
     */
    public static RequestAbstractContextBean errCheck(RequestAbstractContextBean t) {
        Log.d("app", " RespParamValidatorInterceptor");

        RespInvalidatorBaseBean respInvalidatorBaseBean = ReqParamManager.getInstance().respInvalidatorBean(t);
        try {
            respInvalidatorBaseBean.checkBody(t);
        } catch (BaseThrowableException e) {
            e.printStackTrace();
            t.e = e;
        }

        return t;
    }
}
