package com.sytania.basesdk.net_v2.interceptor;

import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.sytania.basesdk.net_v2.RequestAbstractContextBean;
import com.sytania.basesdk.net_v2.RequestAbstractModel;

public abstract class RequestBaseInterceptor {


    /**
     * Template for chain steps. Static methods are hidden, not overridden, so each subclass
     * repeats this body to call its own errCheck.
     */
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

    public static RequestAbstractContextBean errCheck(RequestAbstractContextBean t) {
        Log.d("app", " BaseInterceptor");


        return t;
    }


    /**
     * Delivers the context to its callback on the UI thread when t.context is an activity. Any
     * other context type fails the cast, and the callback then runs on the calling thread.
     */
    public static void errBack(RequestAbstractContextBean t) {
        try {
            AppCompatActivity context = (AppCompatActivity) t.context;
            if (context != null) {
                try {
                    RequestAbstractContextBean finalT = t;
                    context.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            finalT.callback.response(finalT);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    RequestAbstractContextBean finalT1 = t;
                    t.callback.response(finalT1);
                }
            } else {
                t.callback.response(t);
            }

        } catch (Exception e) {
            e.printStackTrace();
            t.callback.response(t);
        }
    }
}
