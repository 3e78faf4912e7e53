// Stand-in for Glide's Util: thread checks.
package com.bumptech.glide.util;

import android.os.Looper;

public final class Util {
    private Util() {
    }

    public static boolean isOnMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
