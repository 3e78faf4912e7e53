/*
 * Drops every UTF-16 surrogate char, removing all characters outside the Basic Multilingual Plane,
 * most emoji included.
 */
package com.sytania.task.utils;

public class TaskStringUtil {

    /**
     * 替换掉特殊的表情。
     */
    public static String filterEmoji(String source) {
        StringBuilder buf = new StringBuilder();
        char[] chars = source.toCharArray();
        for (char codePoint : chars) {
            // A null source throws at toCharArray; unpaired surrogates are dropped too.
            if (Character.isHighSurrogate(codePoint)) {
                continue;
            } else if (Character.isLowSurrogate(codePoint)) {
                continue;
            } else {
                buf.append(codePoint);
            }
        }
        return buf.toString();
    }
}
