/*
 * Builds Retrofit clients with Gson conversion and RxJava call adapters and caches one per
 * resolved base URL. All of them share a single OkHttp client that has the timeouts and
 * LoggerInterceptor. getInstance(url) resolves the URL through FrameConst.serverUrl, reuses or
 * creates a client for it and makes that client the current one. getInstance() with no argument
 * returns the client chosen last, and throws until some URL has been chosen.
 */
package com.wangxing.code.http;

import com.wangxing.code.FrameConst;
import com.wangxing.code.http.utils.LoggerInterceptor;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit over OkHttp for one base URL. getInstance(url) makes that URL the current one; getInstance() returns it.
 */
public class ApiClient {
    /**
     * Keyed by the URL after FrameConst.serverUrl has resolved it, so two inputs that resolve to
     * the same URL share one client.
     */
    private static final Map<String, ApiClient> sClients = new HashMap<>();
    private static ApiClient sCurrent;
    private static OkHttpClient sOkHttp;
    private final Retrofit mRetrofit;

    private ApiClient(String baseUrl) {
        mRetrofit = new Retrofit.Builder()
                .baseUrl(baseUrl.endsWith("/") ? baseUrl : baseUrl + "/")
                .client(okHttpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

    /**
     * Built lazily, once, under the class lock. Every ApiClient uses this same OkHttp client, so
     * its timeouts and interceptor apply to all of them.
     */
    public static synchronized OkHttpClient okHttpClient() {
        if (sOkHttp == null) {
            sOkHttp = new OkHttpClient.Builder()
                    .connectTimeout(20, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .addInterceptor(new LoggerInterceptor())
                    .build();
        }
        return sOkHttp;
    }

    public static synchronized ApiClient getInstance(String baseUrl) {
        String url = FrameConst.serverUrl(baseUrl);
        ApiClient client = sClients.get(url);
        if (client == null) {
            client = new ApiClient(url);
            sClients.put(url, client);
        }
        // Every call, even one that finds a cached client, switches the current client. Later
        // no-argument getInstance calls therefore follow the URL that was asked for most recently.
        sCurrent = client;
        return client;
    }

    public static synchronized ApiClient getInstance() {
        if (sCurrent == null) throw new IllegalStateException("FrameConst.init was not called");
        return sCurrent;
    }

    public <T> T create(Class<T> service) {
        return mRetrofit.create(service);
    }
}
