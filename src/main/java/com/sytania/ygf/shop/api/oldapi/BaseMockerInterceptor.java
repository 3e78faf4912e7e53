/*
 * Supplies an interceptor step that lets a registered mock rewrite the request before it
 * continues; a mock that sets an error sends the request to errBack instead of the next step.
 */
package com.sytania.ygf.shop.api.oldapi;

import android.util.Log;

public class BaseMockerInterceptor extends RequestBaseInterceptor {

    public static requestAbstractModel.BiConsumerFunction interceptorFunc(){
        return new requestAbstractModel.BiConsumerFunction() {
            @Override
            public void func(requestAbstractContextBean req, requestAbstractModel.ConsumerFunction func) {
                requestAbstractContextBean err = errCheck(req);
                if (err.e != null) {
                    errBack(err);
                } else if (func != null) {
                    func.func(err);
                }
            }
        };
    }

    public static requestAbstractContextBean errCheck(requestAbstractContextBean reqBean) {
        Log.d("app", " BaseMockerInterceptor");
        BaseMockerBean mocker =  ReqParamManager.getInstance().mockerBean(reqBean);
        // mockData returns the request unchanged when the mock is disabled, so the chain carries
        // on normally.
        requestAbstractContextBean m = mocker.mockData(reqBean);
        return m;
    }

}
