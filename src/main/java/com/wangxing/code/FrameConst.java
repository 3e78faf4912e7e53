package com.wangxing.code;

import android.content.Context;

import com.wangxing.code.http.ApiClient;

import java.net.URI;

/**
 * The framework's start: the application context and the app API's base URL.
 */
public class FrameConst {
    private static Context sContext;

    public static void init(Context context, String baseUrl) {
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        ApiClient.getInstance(baseUrl);
    }

    public static Context getContext() {
        return sContext;
    }

    /** A Retrofit service on the current base URL. */
    public static <T> T apiService(Class<T> service) {
        return ApiClient.getInstance().create(service);
    }

    /**
     * With the system property ygf.server set (e.g. http://127.0.0.1:20000), the host of url is replaced by that
     * server and the path kept; a training host takes the next port, an inspection host the one after. Unset, or
     * already on that server, url stands.
     */
    public static String serverUrl(String url) {
        String server = System.getProperty("ygf.server");
        if (server == null || server.isEmpty() || url == null) return url;
        try {
            URI s = URI.create(server.trim());
            URI u = URI.create(url.trim());
            String host = u.getHost() == null ? "" : u.getHost();
            if (host.equals(s.getHost())) return url;
            int port = s.getPort() + (host.contains("train") ? 1 : host.contains("inspect") ? 2 : 0);
            String path = u.getRawPath() == null ? "" : u.getRawPath();
            String query = u.getRawQuery() == null ? "" : "?" + u.getRawQuery();
            return s.getScheme() + "://" + s.getHost() + ":" + port + path + query;
        } catch (IllegalArgumentException e) {
            return url;
        }
    }
}
