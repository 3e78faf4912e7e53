// Stand-in for utilcode's ToastUtils: toasts on the main thread with the application context.
package com.blankj.utilcode.util;

import android.widget.Toast;

public final class ToastUtils {
    private static Toast last;

    private ToastUtils() {
    }

    public static void showShort(CharSequence text) {
        show(text, Toast.LENGTH_SHORT);
    }

    public static void showLong(CharSequence text) {
        show(text, Toast.LENGTH_LONG);
    }

    private static void show(final CharSequence text, final int duration) {
        ThreadUtils.runOnUiThread(() -> {
            if (last != null) last.cancel();
            // Null text shows "null" here, while utilcode shows "toast null".
            last = Toast.makeText(Utils.getApp(), text == null ? "null" : text, duration);
            last.show();
        });
    }
}
