/*
 * Process-wide singleton holding the session and settings that the network layer reads on each
 * request: token, user and device ids, source, base URL, per-key domains and the router callback.
 * Chained setters return the singleton, and a few update methods also push new URLs into
 * RetrofitUtils and RetrofitUrlManager. BaseObserver shares two pieces of state with it. isLoginGo
 * holds back repeated login redirects for one second. errorCodePublic and errorMsgPublic hold a
 * server error code until it is reported.
 */
package com.sytania.basesdk;

import android.content.Context;
import android.os.CountDownTimer;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.sytania.basesdk.interfaces.OnRouterListener;
import com.sytania.basesdk.net.RetrofitUtils;
import com.wangxing.code.FrameConst;

import java.util.HashMap;
import java.util.Map;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

public class BaseSDK {
    private static BaseSDK mBaseSDK;
    private Context mContext;
    private int mStatusBarHeight;//沉浸式状态栏高度 px
    private String mSource;//来源： INSEPCTION：安检 CLIENT：乘客 TRAIN：列车 INFOWALK：多源头
    private String mToken;
    private String mBaseUrl;
    private String mDistrictId;
    private String mDeviceId;
    private String mUserName;
    private String mVersionName;//版本名字
    private String mUserId;
    private boolean isDebug;
    private Map<Integer, String> errorCode;
    private OnRouterListener onRouterListener;
    private boolean logSwitch;
    /**
     * Raw URLs keyed by Domain-Name header value; LogInterceptor looks them up for its logs, while
     * RetrofitUrlManager is given the normalized form.
     */
    private HashMap<String, String> domainHashMap;

    private TitleBarBean mTitleBarBean;//标题栏配置

    public boolean isLoginGo = false;//是否已经跳转过登录页->默认为false
    //登录时进行判断待登录跳转的操作
    public void setLoginGo() {
        // The flag is raised at once and cleared one second later, so login-required errors inside
        // that window skip the redirect; cancelling the previous timer restarts the full second on
        // every call.
        this.isLoginGo = true;
        if (countDownTimer != null)
            countDownTimer.cancel();
        countDownTimer = new CountDownTimer(1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                isLoginGo = false;
            }
        }.start();
    }
    /**
     * Holds the running timer so the next setLoginGo can cancel it.
     */
    public CountDownTimer countDownTimer;
    //单例
    public static BaseSDK getInstance() {
        // Created on first call; setters return this same instance for chaining.
        if (mBaseSDK == null) {
            mBaseSDK = new BaseSDK();
        }
        return mBaseSDK;
    }

    /**
     * Call after setDebug and setLogSwitch(boolean), because the log switch is applied here from
     * their current values and those setters only store the flags.
     */
    public void Builder(Context mContext) throws NullPointerException {
        setLogSwitch();
        this.mContext = mContext;
    }

    private void setLogSwitch(){
        if (isDebug)
            LogUtils.getConfig().setLogSwitch(true);
        else LogUtils.getConfig().setLogSwitch(logSwitch);
    }

    public String getUserName() {
        return mUserName;
    }

    public BaseSDK setUserName(String userName) {
        this.mUserName = userName;
        return mBaseSDK;
    }

    public BaseSDK setStatusBarHeight(int mStatusBarHeight) {
        this.mStatusBarHeight = mStatusBarHeight;
        return mBaseSDK;
    }

    public String getVersionName() {
        return mVersionName;
    }

    public BaseSDK setVersionName(String mVersionName) {
        this.mVersionName = mVersionName;
        return mBaseSDK;
    }

    public BaseSDK setToken(String mToken) {
        this.mToken = mToken;
        return mBaseSDK;
    }

    public BaseSDK setSource(String mSource) {
        this.mSource = mSource;
        return mBaseSDK;
    }

    public BaseSDK setDistrictId(String mDistrictId) {
        this.mDistrictId = mDistrictId;
        return mBaseSDK;
    }

    public BaseSDK setDeviceId(String mDeviceId) {
        this.mDeviceId = mDeviceId;
        return mBaseSDK;
    }

    public BaseSDK updateToken(String token) {
        this.mToken = token;
        return mBaseSDK;
    }

    public BaseSDK updateUserName(String userName) {
        this.mUserName = userName;
        return mBaseSDK;
    }

    /**
     * Unlike setDebug, this reapplies the log switch at once.
     */
    public BaseSDK updateDebug(boolean isDebug) {
        this.isDebug = isDebug;
        setLogSwitch();
        return mBaseSDK;
    }

    public BaseSDK setUserId(String mUserId) {
        this.mUserId = mUserId;
        return mBaseSDK;
    }

    public BaseSDK updetaUserId(String mUserId) {
        this.mUserId = mUserId;
        return mBaseSDK;
    }

    public BaseSDK updateBaseUrl(String mBaseUrl) {
        // The normalized URL also goes into RetrofitUtils.BASE_URL, so RetrofitUtils.create can
        // still build its client later, and becomes RetrofitUrlManager's global domain for
        // requests from then on.
        this.mBaseUrl = mBaseUrl = FrameConst.serverUrl(mBaseUrl);
        RetrofitUtils.BASE_URL = mBaseUrl;
        RetrofitUrlManager.getInstance().setGlobalDomain(mBaseUrl);
        return mBaseSDK;
    }

    public BaseSDK setBaseUrl(String mBaseUrl) {
        // Only stores the URL; RetrofitUtils.BASE_URL copies it once when RetrofitUtils is loaded,
        // so a change after that needs updateBaseUrl.
        this.mBaseUrl = FrameConst.serverUrl(mBaseUrl);
        return mBaseSDK;
    }

    public Context getContext() {
        return mContext;
    }

    public String getToken() {
        // Null is replaced and stored as "" so header building in RetrofitUtils gets a non-null
        // value.
        if (mToken == null)
            mToken = "";
        return mToken;
    }

    public String getDistrictId() {
        return mDistrictId;
    }

    public String getSource() {
        if (mSource == null)
            mSource = "";
        return mSource;
    }

    public String getDeviceId() {
        if (mDeviceId == null)
            mDeviceId = "";
        return mDeviceId;
    }

    public String getUserId() {
        // A user id of "-1" counts as unset and becomes "", which gives the header name "auth-" in
        // RetrofitUtils.
        if (mUserId == null || ObjectUtils.equals("-1", mUserId))
            mUserId = "";
        return mUserId;
    }

    /**
     * @Description: 获取baseUrl用于地址拼接，未设置时返回空串
     */
    public String getBaseUrl() {
        return mBaseUrl == null ? "" : mBaseUrl;
    }

    /**
     * @Description: 获取沉浸式状态栏高度 单位px
     */
    public int getStatusBarHeight() {
        // Zero or less means unset; the first such read asks BarUtils and caches the answer.
        if (mStatusBarHeight <= 0)
            mStatusBarHeight = BarUtils.getStatusBarHeight();
        return mStatusBarHeight;
    }


    public boolean isClient() {
        // getSource turns null into "", so an unset source makes all four checks false. Example:
        // source "CLIENT" lowercases to "client" and isClient returns true.
        return ObjectUtils.equals("client", getSource().toLowerCase());
    }

    public boolean isInsepction() {
        return ObjectUtils.equals("insepction", getSource().toLowerCase());
    }
    public boolean isTrain() {
        return ObjectUtils.equals("train", getSource().toLowerCase());
    }
    public boolean isInfowalk() {
        return ObjectUtils.equals("infowalk", getSource().toLowerCase());
    }

    public boolean isDebug() {
        return isDebug;
    }

    public BaseSDK setDebug(boolean debug) {
        // Stores the flag only; logging changes at the next Builder or updateDebug call.
        // setLogSwitch(boolean) below behaves the same and has no effect while debug is on.
        isDebug = debug;
        return mBaseSDK;
    }

    public Map<Integer, String> getErrorCode() {
        return errorCode;
    }

    public BaseSDK setErrorCode(Map<Integer, String> errorCode) {
        this.errorCode = errorCode;
        return mBaseSDK;
    }

    public OnRouterListener getOnRouterListener() {
        return onRouterListener;
    }

    public BaseSDK setOnRouterListener(OnRouterListener onRouterListener) {
        this.onRouterListener = onRouterListener;
        return mBaseSDK;
    }
    public void setRouterPath(String path){
        // With no listener set the path is dropped; BaseObserver and RetrofitUtils send
        // "login_required" here.
        if(onRouterListener!=null)
            onRouterListener.onRouterPath(path);
    }

    public boolean isLogSwitch() {
        return logSwitch;
    }

    public BaseSDK setLogSwitch(boolean logSwitch) {
        this.logSwitch = logSwitch;
        return mBaseSDK;
    }

    public  HashMap<String, String> getDomainHashMap() {
        return domainHashMap;
    }

    public BaseSDK setDomainHashMap(HashMap<String, String> domainHashMap) {
        // The map keeps the raw values, while each entry is registered with RetrofitUrlManager
        // after FrameConst.serverUrl; a null or empty map registers nothing.
        this.domainHashMap = domainHashMap;
        if(ObjectUtils.isNotEmpty(domainHashMap))
            for (Map.Entry<String, String> entry : domainHashMap.entrySet()) {
                RetrofitUrlManager.getInstance().putDomain(entry.getKey(),FrameConst.serverUrl(entry.getValue()));
            }
        return mBaseSDK;
    }

    public BaseSDK updateDomain(String key,String url){
        // The map is created on first use, so a domain can be added before setDomainHashMap; an
        // existing key is overwritten both here and in RetrofitUrlManager.
        if(domainHashMap ==null)
            domainHashMap=new HashMap<>();
        domainHashMap.put(key,url);
        RetrofitUrlManager.getInstance().putDomain(key,FrameConst.serverUrl(url));
        return mBaseSDK;
    };

    public TitleBarBean getTitleBarBean() {
        return mTitleBarBean;
    }

    public BaseSDK setTitleBarBean(TitleBarBean titleBarBean) {
        this.mTitleBarBean = titleBarBean;
        return mBaseSDK;
    }
    /**
     * Pending server error used by BaseObserver: a code of 0 means none, and 300 or more is
     * reported through onFailure and then reset to 0.
     */
    public String errorMsgPublic;
    public int errorCodePublic=0;
}
