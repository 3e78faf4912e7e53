/*
 * Lazy singleton over the private preferences file named by NAME, opened through the BaseSDK
 * context on each call. Values are strings; a missing key reads as "".
 */
package com.sytania.task.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.sytania.basesdk.BaseSDK;

/**
 * Key-value cache of the task module, kept in the app's shared preferences.
 */
public class CacheInfoManager {
    private static final String NAME = "CacheInfoManager";
    private static final String KEY_TOKEN = "token";
    private static CacheInfoManager instance;

    /**
     * synchronized, so two threads cannot each build an instance.
     */
    public static synchronized CacheInfoManager getInstance() {
        if (instance == null) instance = new CacheInfoManager();
        return instance;
    }

    private SharedPreferences sp() {
        return BaseSDK.getInstance().getContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public void saveKeyValue(String key, String value) {
        // apply updates memory at once and disk later, so getValue sees the value right away.
        sp().edit().putString(key, value).apply();
    }

    public String getValue(String key) {
        return sp().getString(key, "");
    }

    public void saveUserToken(String token) {
        // Stored under "token", so getValue("token") reads it back.
        saveKeyValue(KEY_TOKEN, token);
    }
}
