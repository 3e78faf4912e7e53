package com.wangxing.code.utils;

public class StringUtils {
    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    public static boolean isTrimEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }

    public static boolean isEmail(CharSequence s) {
        return s != null && s.toString().matches("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
    }
}
