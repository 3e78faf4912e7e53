/*
 * A null sequence and a zero-length one both count as empty.
 */
package com.wangxingTrain.code.mvvmTrain.utils;

public class StringUtils {
    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }
}
