/*
 * Static request hooks with empty bodies: baseRequest and errorBack return at once, baseUrl
 * returns an empty string and baseHeader returns a new empty HashMap on each call.
 */
package com.sytania.basesdk.net_v2;

import android.content.Context;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class BaseReqApi {

    public static void baseRequest(Context context, RequestAbstractContextBean.RequestEnumType method, String url, Map<String, String> header, Map body, String file, Type type) {

    }

    public static void errorBack(Context context, RequestAbstractContextBean bean) {

    }


    public static String baseUrl() {
        return "";
    }

    public static Map<String, String> baseHeader() {
        return new HashMap<>();
    }


}
