/*
 * Runs the splash screen, which sends the user either to login or to a main screen, and acts on
 * the results the presenter hands back through the SplashView callbacks. sendCommand runs from
 * onCreate and checks the stored token. If the token passes, goToNext opens MainActivity, or for
 * enterprise users it first loads the access list and then opens MainEActivity. The user-info
 * callbacks save feature and A/B switches and then ask the presenter for splash images. setImages
 * plays those images as a timed slideshow: a background thread posts messages to mHandler, whose
 * final message calls goToNext again. Other callbacks offer an app update and choose the debug or
 * release API endpoints.
 */
package com.sytania.ygf.shop.ui.common.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.util.Util;
import com.google.gson.Gson;
import com.sytania.ygf.shop.Const;
import com.sytania.ygf.shop.R;
import com.sytania.ygf.shop.YGFShopMVPApplication;
import com.sytania.ygf.shop.api.EnterpriseAppApi;
import com.sytania.ygf.shop.api.oldapi.ApiCallback;
import com.sytania.ygf.shop.api.oldapi.BaseThrowableException;
import com.sytania.ygf.shop.api.oldapi.TrainAppApi;
import com.sytania.ygf.shop.bean.ABTItemBean;
import com.sytania.ygf.shop.bean.DebugSwitchBean;
import com.sytania.ygf.shop.bean.MemberShipBean;
import com.sytania.ygf.shop.bean.SplashImageBean;
import com.sytania.ygf.shop.bean.VersionCodeBean;
import com.sytania.ygf.shop.ui.common.contract.SplashContract;
import com.sytania.ygf.shop.ui.common.model.SplashModel;
import com.sytania.ygf.shop.ui.common.presenter.SplashPresenter;
import com.sytania.ygf.shop.ui.enterprise.main.activity.MainEActivity;
import com.sytania.ygf.shop.ui.login.activity.LoginActivity;
import com.sytania.ygf.shop.ui.main.activity.MainActivity;
import com.sytania.ygf.shop.util.GetJsonDataUtils;
import com.sytania.ygf.shop.util.LoginUtils;
import com.sytania.ygf.shop.util.TimeUtil;
import com.sytania.ygf.shop.view.dialog.OneAlertDialog;
import com.sytania.ygf.shop.view.dialog.SureAlertDialog;
import com.wangxing.code.base.BaseActivity;
import com.wangxing.code.glide.ImageLoader;
import com.wangxing.code.http.ApiClient;
import com.wangxing.code.manager.UserManager;
import com.wangxing.code.utils.ToastUtil;
import com.wangxing.code.view.LoadingDialog;
import com.wangxingTrain.code.mvvmTrain.manager.CacheInfoManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SplashActivity extends BaseActivity<SplashModel, SplashPresenter> implements SplashContract.SplashView {


    private static String tokenExpired = "401001";
    @BindView(R.id.iv)
    ImageView iv;
    /**
     * Looked up in initView rather than bound by ButterKnife. It is shown instead of iv only when
     * setImages receives at least one image.
     */
    ImageView vpSplashMain;
    public boolean isRead = false;
    /**
     * Assigned only when setImages starts a slideshow. onDestroy interrupts it so it stops posting
     * messages.
     */
    private Thread slideThread;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sendCommand();
    }

    @Override
    public void onDestroy() {
        // Interrupting makes the slideshow thread return from its sleep without posting the final
        // "done" message.
        if (slideThread != null) {
            slideThread.interrupt();
        }
        // Drops the queued slideshow messages and the 1.5 s delayed goToNext, so no navigation
        // fires after the activity is gone.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected void initIntentData() {

    }

    @Override
    protected void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        vpSplashMain = findViewById(R.id.vp_splash_main);
    }

    @Override
    protected void initToolBar() {
    }

    @Override
    public void setImages(List<SplashImageBean> list) {
        // With no images, the static iv stays visible and message 0 schedules goToNext after 1500
        // ms.
        if (list == null || list.size() == 0) {
            iv.setVisibility(View.VISIBLE);
            vpSplashMain.setVisibility(View.GONE);
            Message message = Message.obtain();
            message.what = 0;
            mHandler.sendMessage(message);
        } else {
            tokenExpired = list.toString();
            iv.setVisibility(View.GONE);
            vpSplashMain.setVisibility(View.VISIBLE);


            // Each bean's imageUrl can hold several addresses separated by ';' or ','. For
            // example, "a.png;b.png,c.png" adds three entries. Pieces of three characters or fewer
            // are dropped, as are whole imageUrl values that short.
            final List<String> urls = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getImageUrl() != null && list.get(i).getImageUrl().length() > 3) {
                    for (int i1 = 0; i1 < list.get(i).getImageUrl().split(";|,").length; i1++) {
                        String s = list.get(i).getImageUrl().split(";|,")[i1];
                        if (s != null && s.length() > 3) {
                            urls.add(s);
                        }
                    }
                }
            }
            slideThread = new Thread(new Runnable() {
                @Override
                public void run() {

                    for (int i = 0; i < urls.size(); i++) {
                        //逐张发送图片地址，每张停留设定的时长
                        try {
                            Message message = mHandler.obtainMessage();
                            message.what = 1;
                            // arg1 is the 1-based slide number. The handler reads only obj.
                            message.arg1 = i + 1;

                            message.obj = urls.get(i);
                            mHandler.sendMessage(message);
                            // Every slide uses the first bean's displayTime, in seconds. For
                            // example, 2.5 gives a 2500 ms sleep. The sleep follows each send, so
                            // the last image also stays up that long before message 2 is posted.
                            Thread.sleep((long) (list.get(0).getDisplayTime() * 1000.0));

                        } catch (InterruptedException e) {
                            // Returning here skips message 2, so an interrupted slideshow never
                            // calls goToNext.
                            return;
                        }
                    }

                    Message message = mHandler.obtainMessage();
                    message.what = 2;
                    mHandler.sendMessage(message);

                }
            });
            slideThread.start();
        }
    }

    /**
     * Message codes: 0 means there are no images and goToNext runs after a delay; 1 shows the
     * slide URL in obj; 2 means the slideshow ended and goToNext runs at once.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0: {
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            goToNext();
                        }
                    }, 1500);

                }
                break;
                case 1: {
                    //等待过程中的自动播放
                    if (!isFinishing() && Util.isOnMainThread() && !isDestroyed()) {
                        String path = msg.obj.toString();
                        ImageLoader.getInstance().load(vpSplashMain, path, SplashActivity.this,
                                900, Const.BASE_URL_DEBUG + "/appad");
                    }
                }
                break;
                case 2: {
                    //自动播放结束
                    goToNext();
                }
                break;

            }
        }
    };

    private void sendCommand() {
        String userToken = UserManager.getInstance().getUserToken();
        String value = UserManager.getInstance().getValue("TokenClean");
        // A stored "TokenClean" value of "1" clears both the token and the flag before going to
        // login. The next launch then also fails the token check below.
        if (value != null && value.equals("1")) {
            CacheInfoManager.getInstance().saveUserToken("");
            CacheInfoManager.getInstance().saveKeyValue("TokenClean", "");
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
            finish();
        } else if (TextUtils.isEmpty(userToken) || userToken.length() < 2) {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
            finish();
        } else {
            goToNext();
        }
    }

    @Override
    public void setUserInfo2(MemberShipBean bean) {

        if (bean.isV2OrderSwitchEnabled()) {
            UserManager.getInstance().saveOldVersion("on");
        }
        if (bean.isCcbMarketEnabled()) {
            UserManager.getInstance().saveAgentPay("on");
        }
        mPresenter.getSplashImages();
    }

    private void goToNext() {
        // If checkLogin returns false, this method does nothing and no navigation happens.
        if (YGFShopMVPApplication.checkLogin(this)) {
            // Clears pending slideshow and delayed messages, so goToNext is not reached a second
            // time through the handler.
            mHandler.removeCallbacksAndMessages(null);
            UserManager.getInstance().getIsPrimary();
            String value = UserManager.getInstance().getValue("usrEnterpriseType");
            // Only a stored "usrEnterpriseType" of exactly "1" takes the enterprise path. A
            // missing value or any other value opens MainActivity.
            if (value == null || !value.equals("1")) {
                startActivity(new Intent(this, MainActivity.class));
                finish();
            } else {
                getAccess();

            }

        }
    }

    @Override
    public void setAppVersionCode(VersionCodeBean bean) {

        String code = bean.getVersionCode();
        final String url = bean.getUrl();
        String message = bean.getMessage();
        PackageManager packageManager = getPackageManager();
        try {
            PackageInfo info = packageManager.getPackageInfo(getPackageName(), 0);
            int versionCode = info.versionCode;
            String versionName = info.versionName;

            // Strips the ".MILESTONE" and ".RELEASE" suffixes so that a server code such as
            // "2.3.1.RELEASE" is compared as "2.3.1" against the installed versionName. The
            // comparison is numeric, part by part.
            if (compareVersion(code.replace(".MILESTONE", "").replace(".RELEASE", ""), versionName) > 0) {
                //弹框提示 下载...
                LoginActivity.optionalUpdateDismissed = false;
                // A forced update shows a one-button dialog whose button opens the download URL.
                // Its onDismiss does nothing, so the user is not sent on from here.
                if (bean.getMustUpdate()) {
                    OneAlertDialog dialog = new OneAlertDialog(this, message, getString(R.string.login_activity_new_app_version));
                    dialog.setOnCancelListener(new OneAlertDialog.OnBtnClickListener() {
                        @Override
                        public void onClick() {
                            openWebPage(url);
                        }

                        @Override
                        public void onDismiss() {
                        }
                    });
                    dialog.show(this);

                } else {
                    // An optional update lets the user confirm or cancel. Cancelling records the
                    // dismissal in LoginActivity.optionalUpdateDismissed, which was reset to false
                    // just above.
                    SureAlertDialog dialog = new SureAlertDialog(this, "您有新的版本需要更新，确认更新？", "确定", "取消");
                    dialog.setmOnSureListener(new SureAlertDialog.onSureListener() {
                        @Override
                        public void onSure() {
                            openWebPage(url);
                        }
                    });
                    dialog.setmOnCancelListener(new SureAlertDialog.onCancelListener() {
                        @Override
                        public void onCancel() {
                            LoginActivity.optionalUpdateDismissed = true;
                        }
                    });
                    dialog.show(this, null);
                }


            }
        } catch (PackageManager.NameNotFoundException e) {
            // If the app's own package info cannot be read, no prompt is shown.
            e.printStackTrace();
        }
    }

    @Override
    public void setUserInfo(List<List> list) {
        // Without A/B data, the switches are left as they are and the image request still goes
        // out.
        if (list == null) {
            mPresenter.getSplashImages();
            return;
        }
        // Defaults come from the "ygfmlt.json" data read by GetJsonDataUtils. Matching server
        // entries then override each group's fallback value.
        String json = GetJsonDataUtils.getJson(this, "ygfmlt.json");
        ABTItemBean abtItemBean = new Gson().fromJson(json, ABTItemBean.class);
        for (int i = 0; i < list.size(); i++) {
            List item = list.get(i);
            // Each entry is expected as [name, number]. Entries of any other size are ignored. The
            // number must arrive as a Double, or the cast throws. For example, ["AgentPay", 1.0]
            // sets AgentPay's fallback value to 1.
            if (item.size() == 2) {
                String name = (String) item.get(0);
                int value = ((Double) item.get(1)).intValue();
                for (ABTItemBean.ABTItemItemBean itemBean : abtItemBean.getTestGroups()) {
                    if (itemBean.getName().equals(name)) {
                        itemBean.setFallbackValue(value);
                    }
                }
            }
        }

        for (ABTItemBean.ABTItemItemBean itemBean : abtItemBean.getTestGroups()) {
            if (itemBean.getName().equals("ClientTrainingModuleTest")) {
                for (ABTItemBean.ABTBuckectBean buckectBean : itemBean.getBuckets()) {
                    // The bucket whose value equals the group's fallback value supplies the saved
                    // name. If no bucket matches, nothing is saved for that group.
                    if (buckectBean.getValue() == itemBean.getFallbackValue()) {
                        UserManager.getInstance().saveTrainingSwitch(buckectBean.getName());
                    }
                }
            }


            if (itemBean.getName().equals("AgentPay")) {
                for (ABTItemBean.ABTBuckectBean buckectBean : itemBean.getBuckets()) {
                    if (buckectBean.getValue() == itemBean.getFallbackValue()) {
                        UserManager.getInstance().saveAgentPay(buckectBean.getName());
                    }
                }
            }
        }
        // Both paths of this method end by requesting splash images, as setUserInfo2 also does.
        mPresenter.getSplashImages();
    }

    @Override
    public void setDebugSwitch(DebugSwitchBean bean) {
        // Chooses the ApiClient base URL and records the choice as the string "true" or "false"
        // under "isIsDebug". verType is 0 for debug and 1 otherwise. TrainAppApi.url is set to the
        // same value in both branches.
        if (bean.isIsDebug()) {
            ApiClient.getInstance(Const.BASE_URL_DEBUG);
            UserManager.getInstance().saveKeyValue("isIsDebug", "true");
            Const.verType = 0;
            TrainAppApi.url = Const.BASE_URL_TRAIN;
        } else {
            ApiClient.getInstance(Const.BASE_URL);
            UserManager.getInstance().saveKeyValue("isIsDebug", "false");
            Const.verType = 1;
            TrainAppApi.url = Const.BASE_URL_TRAIN;
        }
    }


    /**
     * 打开更新地址（附带当前时间参数）
     */
    public void openWebPage(String url) {
        long timeMillis = System.currentTimeMillis();
        Date date = new Date(timeMillis);
        // The current time is appended as a "date" query parameter, so each call produces a
        // different URL.
        url = url + "?date=" + TimeUtil.getDateStrFromDate(date, "yyyyMMddhhmmss");

        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            startActivity(intent);

        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_splash;
    }

    /**
     * Compares two dotted versions part by part as numbers. It returns -1, 0 or 1. A missing part
     * counts as 0, so "2.3" equals "2.3.0" and "2.10" is newer than "2.9".
     */
    public static int compareVersion(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            // Cuts each part at its first non-digit. For example, "3rc1" becomes "3", and "rc"
            // becomes "" and so counts as 0.
            String p = i < x.length ? x[i].replaceAll("\\D.*", "") : "";
            String q = i < y.length ? y[i].replaceAll("\\D.*", "") : "";
            long m = p.isEmpty() ? 0 : Long.parseLong(p);
            long n = q.isEmpty() ? 0 : Long.parseLong(q);
            if (m != n) {
                return m < n ? -1 : 1;
            }
        }
        return 0;
    }


    public void getAccess() {
        // Both outcomes close the loading dialog, store an access list and open MainEActivity. On
        // failure the list is empty and a toast shows the error code and message.
        EnterpriseAppApi.getAccesses(SplashActivity.this, new ApiCallback<List<String>>(this) {

            @Override
            protected void _onNext(List<String> data) {
                LoadingDialog.cancelDialogForLoading();
                LoginUtils.updateAccesss(data);
                startActivity(MainEActivity.class);
                finish();
            }

            @Override
            protected void _onError(BaseThrowableException e) {
                LoadingDialog.cancelDialogForLoading();
                LoginUtils.updateAccesss(new ArrayList<String>());
                ToastUtil.showShort(mContext,
                        YGFShopMVPApplication.getToastContent(mContext, e.code + "", e.message));
                startActivity(MainEActivity.class);
                finish();
            }

            @Override
            public void onComplete() {
            }
        });
    }
}
