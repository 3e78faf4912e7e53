package com.wangxing.code.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class GsonUtil {
    private static final Gson GSON = new Gson();

    public static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }

    public static String GsonString(Object o) {
        return GSON.toJson(o);
    }

    /** A JSON array as a list of cls; null for empty or unreadable text. */
    public static <T> List<T> GsonToList(String json, Class<T> cls) {
        if (isEmpty(json)) return null;
        try {
            return GSON.fromJson(json, TypeToken.getParameterized(List.class, cls).getType());
        } catch (RuntimeException e) {
            return null;
        }
    }
}
