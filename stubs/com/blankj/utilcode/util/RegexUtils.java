// Stand-in for utilcode's RegexUtils: mobile numbers, ID cards and free patterns.
package com.blankj.utilcode.util;

import java.util.regex.Pattern;

public final class RegexUtils {
    private RegexUtils() {
    }

    public static boolean isMobileSimple(CharSequence input) {
        return isMatch("^[1]\\d{10}$", input);
    }

    public static boolean isIDCard15(CharSequence input) {
        return isMatch("^[1-9]\\d{7}((0\\d)|(1[0-2]))(([0|1|2]\\d)|3[0-1])\\d{3}$", input);
    }

    /** Eighteen digits (the last may be X) whose check digit fits the other seventeen. */
    public static boolean isIDCard18(CharSequence input) {
        if (!isMatch("^[1-9]\\d{5}(18|19|20)\\d{2}((0[1-9])|(1[0-2]))(([0-2][1-9])|10|20|30|31)\\d{3}[0-9Xx]$", input)) return false;
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (input.charAt(i) - '0') * w[i];
        char check = "10X98765432".charAt(sum % 11);
        return Character.toUpperCase(input.charAt(17)) == check;
    }

    public static boolean isMatch(String regex, CharSequence input) {
        return input != null && input.length() > 0 && Pattern.matches(regex, input);
    }
}
