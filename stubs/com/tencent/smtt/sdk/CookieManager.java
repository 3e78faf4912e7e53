// Stand-in for X5's CookieManager over android.webkit.CookieManager.
package com.tencent.smtt.sdk;

/**
 * Has no cookie methods, unlike X5's CookieManager.
 */
public class CookieManager {
    private static final CookieManager INSTANCE = new CookieManager();

    public static CookieManager getInstance() {
        android.webkit.CookieManager.getInstance();
        return INSTANCE;
    }
}
