// Stand-in for utilcode's LogUtils over android.util.Log, with a switch.
package com.blankj.utilcode.util;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

public final class LogUtils {
    private static final Config CONFIG = new Config();

    private LogUtils() {
    }

    public static Config getConfig() {
        return CONFIG;
    }

    public static void d(Object... contents) {
        // Every line is tagged "LogUtils" here, while utilcode by default tags with the caller's
        // file name and wraps output in a bordered header.
        dTag("LogUtils", contents);
    }

    public static void dTag(String tag, Object... contents) {
        if (CONFIG.logSwitch) Log.d(tag, join(contents));
    }

    public static void eTag(String tag, Object... contents) {
        if (CONFIG.logSwitch) Log.e(tag, join(contents));
    }

    /** A JSON text, or an object as JSON, logged indented. */
    public static void json(String tag, Object content) {
        if (!CONFIG.logSwitch) return;
        String json = content instanceof String ? (String) content : GsonUtils.toJson(content);
        String s = json;
        try {
            String t = json.trim();
            if (t.startsWith("{")) s = new JSONObject(t).toString(2);
            else if (t.startsWith("[")) s = new JSONArray(t).toString(2);
        } catch (Exception ignored) {
        }
        Log.d(tag, s);
    }

    private static String join(Object... contents) {
        if (contents == null) return "null";
        StringBuilder sb = new StringBuilder();
        for (Object o : contents) {
            if (sb.length() > 0) sb.append('\n');
            sb.append(o instanceof Throwable ? Log.getStackTraceString((Throwable) o) : String.valueOf(o));
        }
        return sb.toString();
    }

    public static final class Config {
        private boolean logSwitch = true;

        public Config setLogSwitch(boolean logSwitch) {
            this.logSwitch = logSwitch;
            return this;
        }
    }
}
