package com.wangxing.code.utils;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

public class ToastUtil {
    private static Toast sToast;

    private static void show(Context context, CharSequence text, int duration, boolean center) {
        if (context == null || text == null || text.length() == 0) return;
        if (sToast != null) sToast.cancel();
        sToast = Toast.makeText(context.getApplicationContext() != null ? context.getApplicationContext() : context, text, duration);
        if (center) sToast.setGravity(Gravity.CENTER, 0, 0);
        sToast.show();
    }

    public static void showShort(Context context, CharSequence text) {
        show(context, text, Toast.LENGTH_SHORT, false);
    }

    public static void showShort(Context context, int resId) {
        if (context != null) showShort(context, context.getString(resId));
    }

    public static void showLong(Context context, CharSequence text) {
        show(context, text, Toast.LENGTH_LONG, false);
    }

    public static void showLong(Context context, int resId) {
        if (context != null) showLong(context, context.getString(resId));
    }

    /** A success note in the middle of the screen. */
    public static void showSuccess(Context context, CharSequence text) {
        show(context, text, Toast.LENGTH_SHORT, true);
    }
}
