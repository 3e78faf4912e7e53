// Stand-in for the JPush push service: no push host here, so it only keeps what the app sets.
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

public class JPushInterface {
    private static boolean debug;
    private static String alias;

    public static void setDebugMode(boolean debugMode) {
        debug = debugMode;
    }

    public static void init(Context context) {
        if (debug) Log.d("JPush", "init: no push service in this build");
    }

    public static void setAlias(Context context, int sequence, String aliasName) {
        alias = aliasName;
    }
}
