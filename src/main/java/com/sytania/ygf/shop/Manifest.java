/*
 * Exposes one permission name string as Manifest.permission.JPUSH_MESSAGE for use in code.
 */
package com.sytania.ygf.shop;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE
                = "com.sytania.lzy.shop.permission.JPUSH_MESSAGE";
    }
}
