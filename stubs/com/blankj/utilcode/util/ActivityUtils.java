// Stand-in for utilcode's ActivityUtils: finishes the running activities that Utils tracks.
package com.blankj.utilcode.util;

import android.app.Activity;

import java.util.ArrayList;

public final class ActivityUtils {
    private ActivityUtils() {
    }

    public static void finishActivity(Class<? extends Activity> clz) {
        Utils.getApp();
        for (Activity a : new ArrayList<>(Utils.ACTIVITIES)) {
            if (a.getClass().equals(clz)) a.finish();
        }
    }

    public static void finishAllActivities() {
        Utils.getApp();
        for (Activity a : new ArrayList<>(Utils.ACTIVITIES)) a.finish();
    }
}
