/*
 * Sets up shared frameworks when the app process starts and holds app-wide state and helpers for
 * login, server errors, logout and push aliases. On start it checks the cached "first" value. If
 * that value is set, it runs full initialization with a persisted device id. If not, it passes a
 * fixed device id and wipes the default preferences. Static fields (myApplication, ANDROID_ID,
 * hasReception) and the instance flag isLogin are shared by the static helpers, so logout and
 * getWebview rely on onCreate having already stored myApplication. Alias registration and saving
 * the device id go through mHandler messages.
 */
package com.sytania.ygf.shop;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import cn.jiguang.api.utils.JCollectionAuth;
import cn.jpush.android.api.JPushInterface;

import com.blankj.utilcode.util.ObjectUtils;
import com.google.gson.Gson;
import com.sytania.task.TaskSDK;
import com.sytania.ygf.shop.ui.login.activity.LoginActivity;
import com.sytania.ygf.shop.util.TimeUtil;
import com.sytania.ygf.shop.util.WeixinUtil;
import com.kk.taurus.playerbase.config.PlayerConfig;
import com.kk.taurus.playerbase.config.PlayerLibrary;
import com.kk.taurus.playerbase.record.PlayRecordManager;
import com.tencent.bugly.crashreport.CrashReport;
import com.wangxing.code.FrameConst;
import com.wangxing.code.glide.ImageLoader;
import com.wangxing.code.http.utils.LoggerInterceptor;
import com.wangxing.code.http.utils.ServerException;
import com.wangxing.code.manager.AppForegroundStateManager;
import com.wangxing.code.manager.UserManager;
import com.wangxing.code.utils.ToastUtil;
import com.wangxingTrain.code.mvvmTrain.manager.CacheInfoManager;
import com.wangxingTrain.code.mvvmTrain.utils.ContextUtils;
import com.allavik.TrainSDK;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.ConnectException;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

import org.json.JSONException;

import retrofit2.adapter.rxjava.HttpException;

/**
 * Registered with AppForegroundStateManager in onCreate, so onAppForegroundStateChange keeps
 * hasReception current.
 */
public class YGFShopMVPApplication extends MultiDexApplication implements AppForegroundStateManager.OnAppForegroundStateChangeListener {
    public static boolean isDebug = true;
    /**
     * Assigned in onCreate; logout and getWebview dereference it without a null check.
     */
    public static YGFShopMVPApplication myApplication;
    private final String BUHLY_KEY = "YOUR_BUGLY_APP_ID";
    /**
     * Starts empty. getAId fills it, and the handler, both setAlias methods and TrainSDK read it.
     */
    public static String ANDROID_ID = "";
    private static final int MSG_SET_ALIAS = 1001;
    /**
     * Passed to JPushInterface.setAlias and post-incremented on every alias message, so each
     * request carries a new sequence number.
     */
    public int seq = 0;
    /**
     * Read by postLoginrecord and logout, and cleared by logout. Nothing in this class sets it to
     * true.
     */
    public boolean isLogin = false;
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the application.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Messages 1001 and 6002 share one branch: msg.obj must be the alias string.
                // setAlias(int) can post either code after a delay.
                case MSG_SET_ALIAS:
                case 6002:
                    Log.d(TAG, "Set alias in handler.");
                    JPushInterface.setAlias(getApplicationContext(), seq++, (String) msg.obj);
                    break;
                case 0:
                    // Saves the static ANDROID_ID, not msg.obj. Once saved, later setAlias calls
                    // see a matching device id and post nothing.
                    UserManager.getInstance().saveDeviceId(ANDROID_ID);
                    break;
                default:
                    Log.i(TAG, "Unhandled msg - " + msg.what);
            }
        }
    };

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installs secondary dex files during attach, so classes outside the main dex can load by
        // the time onCreate runs.
        MultiDex.install(this);
        // Runs at attach time, before any initialization in onCreate.
        fixOppoAssetManager();
    }

    /**
     * A field initializer, so it is set during construction, before any handler message or
     * lifecycle callback can log with it.
     */
    private final String TAG = this.getClass().getSimpleName();

    @Override
    public void onCreate() {
        super.onCreate();
        myApplication = this;
        FrameConst.init(this, FrameConst.serverUrl("https://stg-app.example"));
        ContextUtils.init(this);
        com.wangxing.code.utils.ContextUtils.init(this);
        // A non-empty cached "first" value selects full initialization. A null or empty value
        // falls to the reset branch.
        String value = CacheInfoManager.getInstance().getValue("first");
        if (value != null && value.length() != 0) {
            Const.isInitTrue = true;
            initConfigO();
        } else {
            Const.isInitTrue = false;
            // With no "first" value, TrainSDK gets the fixed id "000" instead of a generated one.
            TrainSDK.getInstance().setDeviceId("000");
            try {
                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(
                        this);
                // apply() writes in the background. Any exception from getting or clearing the
                // preferences is ignored.
                preferences.edit().clear().apply();
            } catch (Exception e) {
            }
        }
        AppForegroundStateManager.getInstance().addListener(this);
        AppFrontBackHelper helper = new AppFrontBackHelper();
        // Both onFront and onBack call postLoginrecord, which returns at once while isLogin is
        // false.
        helper.register(this, new AppFrontBackHelper.OnAppStatusListener() {
            @Override
            public void onFront() {
                Log.i(TAG, "onFront: 在前台");
                postLoginrecord();
            }

            @Override
            public void onBack() {
                Log.i(TAG, "onBack: 在后台");
                postLoginrecord();
            }
        });
        try {
            // A failure to load the placeholder drawable is only printed, and ImageLoader then
            // stays uninitialized.
            ImageLoader.init(getDrawable(R.drawable.place_holder), this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void postLoginrecord() {
        if (!isLogin) return;

    }

    /**
     * Resolves the id in three steps. If ANDROID_ID already holds more than 7 characters, it
     * returns that value without hyphens, e.g. "ab-cd-ef-gh" gives "abcdefgh" while the field
     * keeps its hyphens. Otherwise a cached "AnroidId" value longer than 5 characters is used and
     * stored. Failing both, a new UUID with hyphens removed (32 hex characters) is generated,
     * stored and cached. None of the three paths returns null.
     */
    public String getAId() {
        if (ANDROID_ID != null && ANDROID_ID.length() > 7) {
            return ANDROID_ID.replace("-","");
        }
        String value = CacheInfoManager.getInstance().getValue("AnroidId");
        if (value != null && value.length() > 5) {
            ANDROID_ID = value;
            return value;
        }
        ANDROID_ID = UUID.randomUUID().toString().replace("-","");
        CacheInfoManager.getInstance().saveKeyValue("AnroidId", ANDROID_ID);
        return ANDROID_ID;
    }

    public void initConfigO() {
        ANDROID_ID = getAId();
        TrainSDK.getInstance().setDeviceId(Objects.requireNonNull(ANDROID_ID));

        PlayerConfig.setUseDefaultNetworkEventProducer(true);  //网络事件
        PlayerLibrary.init(this);     //播放器
        PlayerConfig.playRecord(false);     //播放信息
        // Keeps at most 100 play records.
        PlayRecordManager.setRecordConfig(new PlayRecordManager.RecordConfig.Builder().setMaxRecordCount(100).build());

    }

    /**
     * Every step shares one try block, so an exception in initCrash skips push setup, the alias
     * and WeixinUtil without any trace. JPushInterface.init runs before setAlias posts its alias
     * message.
     */
    public void initConfigO2() {
        try {
            initCrash();
            JPushInterface.setDebugMode(false);
            JCollectionAuth.setAuth(this, true);
            JPushInterface.init(this);
            setAlias();
            WeixinUtil.getApi();
        } catch (Exception e) {
        }
    }

    @Override
    public void onAppForegroundStateChange(AppForegroundStateManager.AppForegroundState appForegroundState) {
        // Only IN_FOREGROUND sets true. Any other state counts as background.
        if (AppForegroundStateManager.AppForegroundState.IN_FOREGROUND == appForegroundState) {
            hasReception = true;
        } else {
            hasReception = false;
        }
    }

    /**
     * Defaults to false until the first foreground-state callback arrives.
     */
    public static boolean hasReception;

    public static boolean getHasReception() {
        return hasReception;
    }

    /**
     * Any token of two or more characters counts as logged in. Otherwise LoginActivity is started
     * and false is returned. A non-Activity context must add FLAG_ACTIVITY_NEW_TASK, because
     * Android requires it when starting an activity from outside an activity.
     */
    public static boolean checkLogin(Context context) {
        String userToken = UserManager.getInstance().getUserToken();
        if (!TextUtils.isEmpty(userToken) && userToken.length() >= 2)
            return true;
        Intent intent = new Intent(context, LoginActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        return false;
    }

    /**
     * Maps a server error to toast text using Const.errorCode(). If the code is not a key,
     * errorMes is returned when non-empty, else "网络错误". If it is a key, session codes first store
     * an expiry reason and log out, then the mapped text is returned. For example, "401" shows the
     * expired toast, saves "t", logs out and returns maps.get(401).
     */
    public static String getToastContent(Context context, String errorCode, String errorMes) {
        int code = -1;
        try {
            // A null or non-numeric errorCode leaves code at -1, so the lookup below uses key -1.
            code = Integer.parseInt(errorCode);
        } catch (Exception e) {
        }
        Map<Integer, String> maps = Const.errorCode();
        if (maps.containsKey(code)) {
            // These branches run only when the parsed code is a key of Const.errorCode(). Each one
            // stores its own expiry reason before calling logout.
            if (errorCode.equals("401001") || errorCode.equals("4010002") || errorCode.equals("401")) {
                ToastUtil.showLong(context, "登录已过期，请重新登录");
                UserManager.getInstance().saveToken_EXPIRED("t");
                logout(context);
            } else if (errorCode.equals("406000003") || errorCode.equals("406000004") || errorCode.equals("406000006") || errorCode.equals("406000007")
                    || errorCode.equals("406000008") || errorCode.equals("406000009") || errorCode.equals("406000011")) {
                UserManager.getInstance().saveToken_EXPIRED(errorCode);
                logout(context);
            } else if (errorCode.equals("-1")) {
                if (errorMes != null && errorMes.contains("No address associated with hostname")) {
                    return "网络错误，请检查您的网络环境或者系统正在维护中";
                } else {
                    return errorMes;
                }
            } else if (errorCode.equals("401098")) {
                // For 401098, errorMes is expected to be JSON ban details, which operateMsg turns
                // into the stored reason.
                String operateMes = operateMsg(errorMes);
                UserManager.getInstance().saveToken_EXPIRED(operateMes);
                logout(context);
            } else if (errorCode.equals("401099")) {
                UserManager.getInstance().saveToken_EXPIRED("系统维护中，请稍后再试");
                logout(context);
            }

            // This check runs after any logout above and overrides the mapped text for that one
            // message.
            if (errorMes != null && errorMes.length() > 0 && errorMes.contains("对应辅料的发货方不一致")) {
                return errorMes;
            }
            return maps.get(code);
        } else {
            if (errorMes != null && errorMes.length() > 0) {
                return errorMes;
            }
            return "网络错误";
        }
    }

    /**
     * Builds a ban message from JSON with optional "reason" and "operatedAt". A reason or
     * formatted date of 2 characters or fewer is ignored. For example, reason "spam" and a date
     * longer than 2 characters give "因【spam】您的账号已经于<date>禁用". Input of 2 characters or fewer, or
     * any parse or format exception, returns the default "该账号已被封号".
     */
    public static String operateMsg(String errorMsg) {
        String reason = "";
        String date = "";
        String message = "该账号已被封号";
        if (errorMsg != null && errorMsg.length() > 2) {
            Map<String, Object> map = new HashMap<>();
            try {
                Gson gson = new Gson();
                // Passing map.getClass() makes Gson build a raw map of generic values, so each
                // field is read back through toString().
                map = gson.fromJson(errorMsg, map.getClass());
                if (map.get("reason") != null) {
                    reason = map.get("reason").toString();
                }
                if (map.get("operatedAt") != null) {
                    date = TimeUtil.getChangeDate(map.get("operatedAt").toString());
                }

                if (reason.length() > 2) {
                    if (date.length() > 2) {
                        message = "因【" + reason + "】您的账号已经于" + date + "禁用";
                    } else {
                        message = "因【" + reason + "】您的账号禁用";
                    }
                } else {
                    if (date.length() > 2) {
                        message = "您的账号已经于" + date + "禁用";
                    }
                }
            } catch (Exception e) {
                return message;
            }
        }
        return message;
    }


    //退出登录
    public static void logout(Context c) {
        try {
            // Logout does nothing unless logged in. c is finished only when it is an Activity.
            // isLogin is cleared last, only after every earlier step succeeds.
            if (!myApplication.isLogin)
                return;
            // The stored token is cleared before the relaunch, so a later checkLogin sees the user
            // as logged out.
            UserManager.getInstance().saveUserToken("");
            Intent intent = myApplication.getPackageManager()
                    .getLaunchIntentForPackage(myApplication.getPackageName());
            // FLAG_ACTIVITY_CLEAR_TOP removes activities above the launcher activity if it is
            // already in the task.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            myApplication.startActivity(intent);
            LoginActivity.isL = true;
            if (c instanceof Activity) {
                ((Activity) c).finish();
            }
            myApplication.isLogin = false;
        } catch (Exception e) {
        }
    }


    /**
     * Passing null key and trust managers to SSLContext.init uses the platform defaults. The
     * resulting factory becomes the default for every later HttpsURLConnection, and any failure
     * leaves the previous default in place.
     */
    public static void handleSSLHandshake() {

        try {
            SSLContext sc = SSLContext.getInstance("TLS");
            // 使用系统默认的证书校验
            sc.init(null, null, new SecureRandom());
            HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
        } catch (Exception ignored) {
        }
    }

    /**
     * Resolves the id through getAId and posts the alias message immediately, unless the stored
     * device id already equals it.
     */
    private void setAlias() {
        String userDeviceId = UserManager.getInstance().getDeviceId();
        ANDROID_ID = getAId();
        if (userDeviceId != null && userDeviceId.equals(ANDROID_ID)) return;
        mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_ALIAS, ANDROID_ID));
    }

    /**
     * Uses ANDROID_ID as it stands, without calling getAId, and posts after 1000*60*2 = 120000 ms.
     * The value of what picks the handler branch: 1001 or 6002 sets the alias, 0 saves the device
     * id, and anything else is only logged.
     */
    public void setAlias(int what) {
        String userDeviceId = UserManager.getInstance().getDeviceId();
        if (userDeviceId != null && userDeviceId.equals(ANDROID_ID)) return;
        mHandler.sendMessageDelayed(mHandler.obtainMessage(what, ANDROID_ID), 1000 * 60 * 2);
    }

    public static void getTokenState(Context mContext) {
        // Acts only when LoggerInterceptor's last recorded code is "401001" or "401". It clears
        // the token, marks it expired with "t", starts LoginActivity in a new task and then kills
        // the current process.
        if (LoggerInterceptor.errorCodeCallback().equals("401001") || LoggerInterceptor.errorCodeCallback().equals("401")) {
            UserManager.getInstance().saveUserToken("");
            UserManager.getInstance().saveToken_EXPIRED("t");
            Intent intent = new Intent(mContext, LoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
            android.os.Process.killProcess(android.os.Process.myPid());
            LoginActivity.isL = true;
        }
    }

    private void initCrash() {
        Context context = getApplicationContext();
        String packageName = context.getPackageName();
        String processName = getProcessName(android.os.Process.myPid());
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);
        // Crash reports upload only from the main process, i.e. when the process name equals the
        // package name. They also upload when the name could not be read.
        strategy.setUploadProcess(
                processName == null || processName.equals(packageName));
        CrashReport.initCrashReport(context, BUHLY_KEY, true, strategy);
    }


    /**
     * The first line of /proc/<pid>/cmdline holds the process name padded with NUL characters.
     * trim() strips them because it removes every character up to U+0020. Any error returns null,
     * and the reader is always closed in finally.
     */
    private static String getProcessName(int pid) {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            String processName = reader.readLine();
            if (!TextUtils.isEmpty(processName)) {
                processName = processName.trim();
            }
            return processName;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException exception) {
                exception.printStackTrace();
            }
        }
        return null;
    }

    private void fixOppoAssetManager() {
        String brand = Build.BRAND;
        // The brand match is case-sensitive. Through reflection it sets
        // java.lang.Daemons.MAX_FINALIZE_NANOS, the finalizer timeout, to Long.MAX_VALUE so it
        // effectively never expires. A reflection failure is only printed.
        if (!TextUtils.isEmpty(brand) && brand.contains("OPPO")) {
            try {
                Class<?> clzDaemons = Class.forName("java.lang.Daemons");
                Field instanceField = null;
                try {
                    instanceField = clzDaemons.getDeclaredField("MAX_FINALIZE_NANOS");
                    instanceField.setAccessible(true);
                    instanceField.set(null, Long.MAX_VALUE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Checks the error types in order, each with its own toast, with the HTTP status code placed
     * in the network-error string. Any other throwable falls back to LoggerInterceptor's last code
     * and message through getToastContent. That path can also log the user out on session codes.
     */
    public void errorHandle(Throwable e) {
        e.printStackTrace();
        if (e instanceof ServerException) {
            ServerException serverException = (ServerException) e;
            ToastUtil.showShort(this, serverException.mErrorMsg);
        } else if (e instanceof HttpException) {
            ToastUtil.showShort(this, getString(R.string.call_back_network_error, ((HttpException) e).code()));
        } else if (e instanceof ConnectException) {
            ToastUtil.showShort(this, R.string.common_connection_error);
        } else if (e instanceof JSONException) {
            ToastUtil.showShort(this, R.string.call_back_requext_json_error);
        } else {
            String errorCode = LoggerInterceptor.errorCodeCallback();
            String errorMsg = LoggerInterceptor.errorMsgCallback();
            ToastUtil.showShort(this, getToastContent(this, errorCode, errorMsg));
        }
    }

    /**
     * 获取当前进程名
     */
    public String getProcessName(Context cxt) {
        if (cxt == null) {
            return null;
        }
        // Scans the running processes for the current pid. The result is null when the context is
        // null or no entry matches.
        ActivityManager am = (ActivityManager) cxt.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningApps = am.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo procInfo : runningApps) {
            if (procInfo.pid == android.os.Process.myPid()) {
                return procInfo.processName;
            }
        }
        return null;
    }

    /**
     * Primary is true only for the exact stored string "true". The cached store JSON is forwarded
     * only when non-empty, so otherwise TaskSDK keeps whatever store bean it already had.
     */
    public void setTaskConfig() {
        String storeBean = CacheInfoManager.getInstance().getValue("store");
        String primary = UserManager.getInstance().getIsPrimary();
        boolean isPrimary = false;
        if (!ObjectUtils.isEmpty(primary)) {
            isPrimary = ObjectUtils.equals("true", primary);
        }
        TaskSDK.getInstance().setPrimary(isPrimary);
        if (!ObjectUtils.isEmpty(storeBean)) {
            TaskSDK.getInstance().setStoreBean(storeBean);
        }

    }

    private static WebView webView;

    /**
     * Lazily creates one WebView from myApplication and hands the same instance to every caller,
     * so onCreate must have run first.
     */
    public static WebView getWebview() {
        if (null == webView) {
            webView = new WebView(myApplication);
        }
        return webView;
    }

    CountDownTimer countDownTimer;

}
