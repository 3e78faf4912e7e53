package com.sytania.ygf.shop.util;

/**
 * Checks on user input.
 */
public class CheckStrUtils {

    /**
     * A password is 6-18 letters and digits, holding at least one of each.
     */
    public static boolean isMatchPwd(String pwd) {
        return pwd != null && pwd.matches("^(?=.*[0-9])(?=.*[a-zA-Z])[0-9A-Za-z]{6,18}$");
    }
}
