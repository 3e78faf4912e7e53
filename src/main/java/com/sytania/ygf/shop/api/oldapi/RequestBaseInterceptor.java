package com.sytania.ygf.shop.api.oldapi;

import android.app.Activity;

public abstract class RequestBaseInterceptor {

    /**
     * Hands the finished request to its callback, on the UI thread when the context is an activity.
     */
    public static void errBack(final requestAbstractContextBean t) {
        if (t.context instanceof Activity) {
            ((Activity) t.context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    t.callback.response(t);
                }
            });
        } else {
            t.callback.response(t);
        }
    }
}
