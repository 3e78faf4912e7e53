/*
 * Defines the shape that each interceptor step follows. errCheck examines or rewrites the shared
 * context bean. The step then either stops the chain, handing the context to the caller's callback
 * through errBack, or passes the context to the next step's callback. Subclasses declare their own
 * static interceptorFunc and errCheck, which hide these, and the base errCheck only logs and
 * returns the context unchanged.
 */
package com.sytania.basesdk.net_v2.interceptor;

import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.sytania.basesdk.net_v2.RequestAbstractContextBean;
import com.sytania.basesdk.net_v2.RequestAbstractModel;

public abstract class RequestBaseInterceptor {


    public static RequestAbstractModel.BiConsumerFunction interceptorFunc() {
        return new RequestAbstractModel.BiConsumerFunction() {
            @Override
            public void func(RequestAbstractContextBean contextBean, RequestAbstractModel.ConsumerFunction callback) {

                RequestAbstractContextBean checkedBean = errCheck(contextBean);

                // An error ends the chain here: the next step's callback is not called, and the
                // caller's callback receives the context with e set.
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
        Log.d("app", " BaseInterceptor");


        return contextBean;
    }


    /**
     * Delivers the context to its callback on the UI thread when contextBean.context is an
     * activity. Any other context type fails the cast, and the callback then runs on the calling
     * thread.
     */
    public static void errBack(RequestAbstractContextBean contextBean) {
        try {
            AppCompatActivity context = (AppCompatActivity) contextBean.context;
            if (context != null) {
                try {
                    context.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            contextBean.callback.response(contextBean);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    contextBean.callback.response(contextBean);
                }
            } else {
                // A null context passes the cast and lands here, so the callback runs on the
                // calling thread.
                contextBean.callback.response(contextBean);
            }

        } catch (Exception e) {
            e.printStackTrace();
            contextBean.callback.response(contextBean);
        }
    }
}
