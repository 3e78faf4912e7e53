// Stand-in for utilcode's GsonUtils over Gson.
package com.blankj.utilcode.util;

import com.google.gson.Gson;

public final class GsonUtils {
    /**
     * A plain Gson leaves out null fields and escapes HTML characters, unlike utilcode's default
     * Gson, which serializes nulls and turns HTML escaping off.
     */
    private static final Gson GSON = new Gson();

    private GsonUtils() {
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }
}
