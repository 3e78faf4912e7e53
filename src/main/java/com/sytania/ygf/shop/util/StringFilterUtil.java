/*
 * Text cleanup helpers for user input: removing characters outside the Basic Multilingual Plane,
 * removing newlines, spacing a phone number as 3-4-rest, and an InputFilter that rejects inserted
 * text containing symbols from set ranges.
 */
package com.sytania.ygf.shop.util;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringFilterUtil {
    public static String filterEmoji2(String str) {
        StringBuilder builder = new StringBuilder();
        for (char c : str.toCharArray()) {
            // Dropping both halves of every surrogate pair removes all supplementary characters,
            // not only emoji; a null str throws.
            if (!Character.isHighSurrogate(c) && !Character.isLowSurrogate(c)) {
                builder.append(c);
            }
        }
        return builder.toString();
    }

    public static String filterStr(String str) {
        // Only \n is removed; \r and other whitespace stay.
        str = str.replace("\n", "");
        if (str == null || str.length() == 0) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (char c : str.toCharArray()) {
            if (!Character.isHighSurrogate(c) && !Character.isLowSurrogate(c)) {
                builder.append(c);
            }
        }
        return builder.toString();
    }

    public static String mobileStr(String str) {
        if (str != null && str.length() >= 11) {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < str.length(); i++) {
                // Example: "13812345678" becomes "138 1234 5678"; spaces at indexes 3 and 8 are
                // kept and others dropped, so a number already spaced comes back unchanged, and
                // null or shorter input is returned as is.
                if (i == 3 || i == 8 || str.charAt(i) != ' ') {
                    builder.append(str.charAt(i));
                    if ((builder.length() == 4 || builder.length() == 9) && builder.charAt(builder.length() - 1) != ' ') {
                        builder.insert(builder.length() - 1, ' ');
                    }
                }
            }
            str = builder.toString();
        }
        return str;
    }

    //屏蔽emoji
    public static class EmojiInputFilter implements InputFilter {
        // 正则表达式判断emoji符号
        private Pattern emoji = Pattern.compile("[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27FF]",
                Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

        /**
         * Checks the whole source, not just start to end; any match discards the entire insertion
         * by returning "", otherwise the text is accepted as typed.
         */
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            Matcher emojiMatcher = emoji.matcher(source);
            if (emojiMatcher.find()) {
                return "";
            }
            return source;
        }
    }
}
