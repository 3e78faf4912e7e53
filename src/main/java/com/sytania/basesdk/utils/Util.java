package com.sytania.basesdk.utils;

import android.view.Gravity;

import android.widget.Toast;

import com.blankj.utilcode.util.Utils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;

public class Util {
    private static final String[] SERVER_FORMATS = {"yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "yyyy-MM-dd'T'HH:mm:ss'Z'", "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"};

    /** Alternating keys and values, e.g. ("pn", 1, "pz", 10); pairs whose value is null are left out. */
    public static HashMap getMap(Object... objects) {
        HashMap<String, Object> map = new HashMap<>();
        for (int i = 0; i + 1 < objects.length; i += 2) {
            if (objects[i + 1] != null) map.put(String.valueOf(objects[i]), objects[i + 1]);
        }
        return map;
    }

    /** A server time (UTC ISO, or local "yyyy-MM-dd HH:mm:ss") in milliseconds; 0 when it can't be read. */
    public static long getTimeMillis(String time) {
        if (time == null) return 0;
        for (String pattern : SERVER_FORMATS) {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
            if (pattern.endsWith("'Z'")) format.setTimeZone(TimeZone.getTimeZone("UTC"));
            try {
                return format.parse(time).getTime();
            } catch (Exception ignored) {
            }
        }
        return 0;
    }

    /** A server time as local "yyyy-MM-dd HH:mm"; empty when it can't be read. */
    public static String getTime(String time) {
        long millis = getTimeMillis(time);
        if (millis == 0) return "";
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date(millis));
    }

    public static void showCenterToast(String msg) {
        Toast toast = Toast.makeText(Utils.getApp(), msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public static boolean isJson(String str) {
        try {
            new JSONObject(str);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean isJsonArray(String str) {
        try {
            new JSONArray(str);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
