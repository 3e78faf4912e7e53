/*
 * Keeps one static Context that init sets and getContext returns; before init runs, getContext
 * returns null.
 */
package com.wangxingTrain.code.mvvmTrain.utils;

import android.content.Context;

/** The application context for the training framework's helpers. */
public class ContextUtils {
    private static Context sContext;

    public static void init(Context context) {
        // Uses the passed context only when it has no application context.
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static Context getContext() {
        return sContext;
    }
}
