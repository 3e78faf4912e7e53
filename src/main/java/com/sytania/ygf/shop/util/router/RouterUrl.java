/*
 * Extends URL with a route name that asks for one fragment's data refresh.
 */
package com.sytania.ygf.shop.util.router;

import com.sytania.basesdk.utils.urlanalysis.URL;

/***
 * 路由URL工具类
 */
public class RouterUrl extends URL {
    public static final String REFRESH_FRAGMENT_DATA = "refresh_fragment_data";

}
