/*
 * Runs the mocking step of the request chain. A mocker bean chosen by ReqParamManager for the
 * context may replace the context, and the step then either reports an error through errBack or
 * hands the context on to the next step.
 */
package com.sytania.basesdk.net_v2.interceptor;

import android.util.Log;

import com.sytania.basesdk.net_v2.RequestAbstractContextBean;
import com.sytania.basesdk.net_v2.RequestAbstractModel;
import com.sytania.basesdk.net_v2.manager.ReqParamManager;

public class BaseMockerInterceptor extends RequestBaseInterceptor {


    public static RequestAbstractModel.BiConsumerFunction interceptorFunc() {
        return new RequestAbstractModel.BiConsumerFunction() {
            @Override
            public void func(RequestAbstractContextBean contextBean, RequestAbstractModel.ConsumerFunction callback) {

                // This calls this class's own static errCheck, which hides the one in
                // RequestBaseInterceptor, so the mocker's result is what gets checked for an
                // error.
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
     * The context returned by the mocker bean replaces contextBean downstream. With mocking off or
     * no match, the default BaseMockerBean handles it.
     */
    public static RequestAbstractContextBean errCheck(RequestAbstractContextBean contextBean) {
        Log.d("app", " BaseMockerInterceptor");
        return ReqParamManager.getInstance().mockerBean(contextBean).mockData(contextBean);
    }
}
