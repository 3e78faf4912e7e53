// Stand-in for utilcode's AppUtils: exits the app by finishing every activity.
package com.blankj.utilcode.util;

public final class AppUtils {
    private AppUtils() {
    }

    public static void exitApp() {
        ActivityUtils.finishAllActivities();
    }
}
