package com.allavik;

import android.content.Context;
import android.graphics.Color;

import com.allavik.train.BuildConfig;
import com.allavik.train.R;
import com.sytania.basesdk.BaseSDK;
import com.sytania.basesdk.TitleBarBean;
import com.sytania.basesdk.interfaces.OnRouterListener;

import java.util.HashMap;
import java.util.Map;

/**
 * How the host app starts the training module: it hands over the user, token, device id, base url and the
 * backends' domains (all kept in BaseSDK, which the module's requests read), then calls Builder.
 */
public class TrainSDK {
    private static TrainSDK mTrainSDK;
    private String mUserNickName;
    private boolean mInitX5;

    public static TrainSDK getInstance() {
        if (mTrainSDK == null) mTrainSDK = new TrainSDK();
        return mTrainSDK;
    }

    private BaseSDK base() {
        return BaseSDK.getInstance();
    }

    /** Also gives the base screens the module's own title bar (white on its blue; the task screens set theirs white). */
    public void Builder(Context context) {
        base().Builder(context);
        base().setTitleBarBean(new TitleBarBean(context.getResources().getColor(R.color.train_title_background_color), Color.WHITE, Color.WHITE));
    }

    /** The app API's url, as Retrofit's base (ending in "/"); the module's calls go to their domains' hosts. */
    public TrainSDK setBaseUrl(String baseUrl) {
        base().updateBaseUrl(baseUrl == null || baseUrl.endsWith("/") ? baseUrl : baseUrl + "/");
        return this;
    }

    public TrainSDK setDomainHashMap(HashMap<String, String> domainHashMap) {
        base().setDomainHashMap(domainHashMap);
        return this;
    }

    public TrainSDK setUserId(String userId) {
        base().setUserId(userId);
        return this;
    }

    public TrainSDK setUserName(String userName) {
        base().setUserName(userName);
        return this;
    }

    public TrainSDK setUserNickName(String userNickName) {
        mUserNickName = userNickName;
        return this;
    }

    public TrainSDK setToken(String token) {
        base().setToken(token);
        return this;
    }

    public TrainSDK setSource(String source) {
        base().setSource(source);
        return this;
    }

    public TrainSDK setVersionName(String versionName) {
        base().setVersionName(versionName);
        return this;
    }

    public TrainSDK setDeviceId(String deviceId) {
        base().setDeviceId(deviceId);
        return this;
    }

    public TrainSDK setInitX5(boolean initX5) {
        mInitX5 = initX5;
        return this;
    }

    public TrainSDK setDebug(boolean debug) {
        base().updateDebug(debug);
        return this;
    }

    public TrainSDK setErrorCode(Map<Integer, String> errorCode) {
        base().setErrorCode(errorCode);
        return this;
    }

    public TrainSDK setOnRouterListener(OnRouterListener listener) {
        base().setOnRouterListener(listener);
        return this;
    }

    public void setRouterPath(String path) {
        base().setRouterPath(path);
    }

    public Context getContext() {
        return base().getContext();
    }

    public int getStatusBarHeight() {
        return base().getStatusBarHeight();
    }

    public String getUserId() {
        return base().getUserId();
    }

    public String getUserNickName() {
        return mUserNickName == null ? "" : mUserNickName;
    }

    public boolean isClient() {
        return base().isClient();
    }

    public boolean isInsepction() {
        return base().isInsepction();
    }

    public boolean isInfowalk() {
        return base().isInfowalk();
    }

    /** The module's build flavour: "ygf" for this app, "infowalk" for the other host. */
    public boolean isYgfTrain() {
        return "ygf".equals(BuildConfig.FLAVOR);
    }

    public boolean isInfoWalkTrain() {
        return "infowalk".equals(BuildConfig.FLAVOR);
    }
}
