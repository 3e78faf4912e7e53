package com.sytania.task.utils;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Gson helpers for the converters of the local database.
 */
public class GsonUtil {
    private static final Gson gson = new Gson();

    public static String GsonString(Object object) {
        return gson.toJson(object);
    }

    /**
     * A text that holds no array (null, blank or "null") gives null.
     */
    public static <T> List<T> GsonToList(String json, Class<T[]> cls) {
        T[] arr = json == null ? null : gson.fromJson(json, cls);
        return arr == null ? null : new ArrayList<>(Arrays.asList(arr));
    }
}
