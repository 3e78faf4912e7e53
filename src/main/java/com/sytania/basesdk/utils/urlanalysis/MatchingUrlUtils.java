package com.sytania.basesdk.utils.urlanalysis;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Router: a url such as "logout", "scheme://refresh_fragment_data?table=1" or "http://host/path?a=1" is taken
 * apart into CheckUrlData (path without scheme and host for scheme urls, query fields decoded) and handed to
 * onMatching; the intent it returns is started when it names a component.
 */
public abstract class MatchingUrlUtils {

    public void startActivity(Context context, String url) {
        if (context == null || url == null || url.isEmpty()) return;
        CheckUrlData data = parse(url);
        Intent intent = onMatching(context, new Intent(), data);
        if (intent != null && intent.getComponent() != null) {
            if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    public static CheckUrlData parse(String url) {
        String path = url;
        String query = null;
        int q = url.indexOf('?');
        if (q >= 0) {
            path = url.substring(0, q);
            query = url.substring(q + 1);
        }
        int scheme = path.indexOf("://");
        if (scheme >= 0) {
            String rest = path.substring(scheme + 3);
            boolean web = path.startsWith("http");
            int slash = rest.indexOf('/');
            path = web ? (slash >= 0 ? rest.substring(slash + 1) : "") : rest;
        }
        while (path.endsWith("/")) path = path.substring(0, path.length() - 1);
        Map<String, Object> fields = new LinkedHashMap<>();
        if (query != null) {
            for (String pair : query.split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                String key = Uri.decode(eq >= 0 ? pair.substring(0, eq) : pair);
                fields.put(key, eq >= 0 ? Uri.decode(pair.substring(eq + 1)) : "");
            }
        }
        return new CheckUrlData(path, fields);
    }

    /** An intent for the class, carrying the url's fields as string extras. */
    protected Intent setClass(Context context, Class<?> cls, CheckUrlData checkUrlData) {
        Intent intent = new Intent(context, cls);
        for (Map.Entry<String, Object> entry : checkUrlData.getFieldMap().entrySet()) {
            intent.putExtra(entry.getKey(), String.valueOf(entry.getValue()));
        }
        return intent;
    }

    protected abstract Intent onMatching(Context context, Intent intent, CheckUrlData checkUrlData);
}
