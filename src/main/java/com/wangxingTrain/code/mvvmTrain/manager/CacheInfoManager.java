package com.wangxingTrain.code.mvvmTrain.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.wangxingTrain.code.mvvmTrain.utils.ContextUtils;

/**
 * Key/value store kept in the same preferences file as com.wangxing.code.manager.UserManager, so a token or a
 * value written here is the one the other reads.
 */
public class CacheInfoManager {
    public static final String FILE = "user_info";
    private static CacheInfoManager sInstance;

    /** The store of the current application (looked up each time, so a new application context is followed). */
    private static SharedPreferences sp() {
        return ContextUtils.getContext().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static synchronized CacheInfoManager getInstance() {
        if (sInstance == null) sInstance = new CacheInfoManager();
        return sInstance;
    }

    public void saveKeyValue(String key, String value) {
        sp().edit().putString(key, value).apply();
    }

    public String getValue(String key) {
        return sp().getString(key, null);
    }

    public void saveUserToken(String token) {
        saveKeyValue("userToken", token);
    }

    public void saveUserPassword(String password) {
        saveKeyValue("userPassword", password);
    }

    public String getUserPassword() {
        return getValue("userPassword");
    }

    /** The name the mine page cached under "UserName". */
    public String getUserName() {
        return getValue("UserName");
    }

    public void saveUserNameT(String name) {
        saveKeyValue("userNameT", name);
    }

    public String getUserNameT() {
        return getValue("userNameT");
    }
}
