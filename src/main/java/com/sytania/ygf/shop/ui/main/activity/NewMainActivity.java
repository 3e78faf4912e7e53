/*
 * Hosts the main screen with bottom tabs: a ViewPager filled by ViewPagerAdapter and linked to a
 * JPTabBar. The "is_main" extra, read in getIntentData, decides three things: whether the tab bar
 * shows, whether the pager has two tabs or one, and whether onStart runs the update check.
 * initConfig requests runtime permissions and configures TrainSDK and TaskSDK from UserManager and
 * cached data before it wires the pager. The update check runs checkAppVersionCode, then
 * getVersionCode, then setAppVersionCode. That last step compares the server version with the
 * installed one and shows a forced or optional prompt; its button opens the download page in a
 * browser.
 */
package com.sytania.ygf.shop.ui.main.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.blankj.utilcode.util.ObjectUtils;
import com.sytania.basesdk.BaseSDK;
import com.sytania.basesdk.view.BaseActivity;
import com.sytania.task.TaskSDK;
import com.sytania.ygf.shop.Const;
import com.sytania.ygf.shop.R;
import com.sytania.ygf.shop.YGFShopMVPApplication;
import com.sytania.ygf.shop.api.MainAppApi;
import com.sytania.ygf.shop.api.oldapi.ApiCallback;
import com.sytania.ygf.shop.api.oldapi.BaseThrowableException;
import com.sytania.ygf.shop.bean.VersionCodeBean;
import com.sytania.ygf.shop.ui.common.activity.SplashActivity;
import com.sytania.ygf.shop.ui.login.activity.LoginActivity;
import com.sytania.ygf.shop.util.TimeUtil;
import com.sytania.ygf.shop.util.router.RouterUtils;
import com.sytania.ygf.shop.view.dialog.OneAlertDialog;
import com.sytania.ygf.shop.view.dialog.SureAlertDialog;
import com.jpeng.jptabbar.JPTabBar;
import com.jpeng.jptabbar.anno.NorIcons;
import com.jpeng.jptabbar.anno.SeleIcons;
import com.jpeng.jptabbar.anno.Titles;
import com.wangxing.code.http.utils.ApiResult;
import com.wangxing.code.manager.UserManager;
import com.wangxing.code.utils.PermissionUtil;
import com.wangxing.code.utils.ToastUtil;
import com.wangxingTrain.code.mvvmTrain.manager.CacheInfoManager;
import com.allavik.TrainSDK;
import com.allavik.train.ui.activity.ScanActivity;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class NewMainActivity extends BaseActivity {

    @BindView(R.id.vp_main)
    ViewPager mPager;
    @BindView(R.id.tabbar)
    JPTabBar mTabbar;

    /**
     * JPTabBar reads the three annotated arrays index by index: index 0 pairs the first title with
     * the first selected and normal icons, and index 1 does the same for the second.
     */
    @Titles
    private static final String[] mTitles = {"福咚咚", "我的"};
    @SeleIcons
    private static final int[] mSeleIcons = {
            R.mipmap.icon_study_selected,
            R.mipmap.icon_mine_selected};
    @NorIcons
    private static final int[] mNormalIcons = {
            R.mipmap.icon_study,
            R.mipmap.icon_mine};

    /**
     * Opens the screen in main mode, with both tabs and the update check.
     */
    public static void actionStart(Context context) {
        actionStart(context,true);
    }

    /**
     * With isMain false the tab bar is hidden and only the first tab page exists, which gets a
     * back button. onStart then runs no update check.
     */
    public static void actionStart(Context context,boolean isMain) {
        Intent intent = new Intent(context, NewMainActivity.class);
        intent.putExtra("is_main",isMain);
        context.startActivity(intent);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs every time the activity becomes visible, so in main mode the server is
        // asked again after each return from another screen. isMain is false until getIntentData
        // assigns it.
        if (isMain){
            checkAppVersionCode();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    protected int initLayoutId() {
        return R.layout.train_activity_new_main;
    }

    /**
     * Assigned only by getIntentData from the "is_main" extra, which defaults to true when absent;
     * initConfig and onStart read it.
     */
    private boolean isMain;

    @Override
    protected Object getIntentData() {
        isMain = getIntent().getBooleanExtra("is_main",true);
        return super.getIntentData();
    }

    @Override
    protected boolean addTitleBar() {
        return false;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void delayOnclick(View v) {

    }

    @Override
    protected void initConfig(Bundle savedInstanceState) {
        if (isMain){
            mTabbar.setVisibility(View.VISIBLE);
        }else {
            mTabbar.setVisibility(View.GONE);
        }
        // Asks for all listed permissions without waiting for a result, so the setup below runs
        // whether or not they are granted.
        PermissionUtil.ApplyWithOutCallBack(this,Manifest.permission.READ_EXTERNAL_STORAGE
                ,Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.CAMERA
                ,Manifest.permission.READ_PHONE_STATE,Manifest.permission.SYSTEM_ALERT_WINDOW
                ,Manifest.permission.CALL_PHONE
        );
        // Named base URLs handed to TrainSDK under the keys "task" and "train".
        HashMap<String,String> domainMap = new HashMap<>();
        domainMap.put("task",Const.TASK_URL);
        domainMap.put("train",Const.BASE_URL_TRAIN);
        // Takes the current user's id, names and token from UserManager at this moment;
        // Objects.requireNonNull throws NullPointerException here if ANDROID_ID is null.
        TrainSDK.getInstance()
                .setBaseUrl(Const.BASE_URL_DEBUG)
                .setDomainHashMap(
                        domainMap
                )
                .setUserId(UserManager.getInstance().getUserId())
                .setUserName(UserManager.getInstance().getUserName())
                .setUserNickName(UserManager.getInstance().getUserNickName())
                .setToken(UserManager.getInstance().getUserToken())
                .setSource("CLIENT")
                .setVersionName("1.6.2025070101")
                .setDeviceId(Objects.requireNonNull(YGFShopMVPApplication.ANDROID_ID))
                .setInitX5(Const.isInitX5)
                .setDebug(Const.isDebug)
                .setErrorCode(Const.errorCode())
                .setOnRouterListener(router -> RouterUtils.get().startActivity(NewMainActivity.this,router))
                .Builder(YGFShopMVPApplication.myApplication);

        // The adapter gets the same isMain flag, so its page count matches the tab bar's
        // visibility; setContainer then ties tab selection to pager pages.
        mPager.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(),this,isMain));
        mTabbar.setContainer(mPager);
        mTabbar.setIconSize(22);
        mTabbar.setTabTextSize(11);
        TaskSDK.getInstance().setStoreManager(true).setTaskFlavor("ygf_client");
        String store_str = CacheInfoManager.getInstance().getValue("store");
        String is_primary = UserManager.getInstance().getIsPrimary();
        // is_p ends true only when is_primary is non-empty and exactly "true"; "false", "" or null
        // all give false.
        boolean is_p = ObjectUtils.isEmpty(is_primary);
        if (!(is_p) && ObjectUtils.equals("true", is_primary)) {
            is_p = true;
        } else {
            is_p = false;
        }
        TaskSDK.getInstance().setPrimary(is_p);

        // The cached store string is passed on only when non-empty; otherwise TaskSDK is given no
        // store here.
        if (!ObjectUtils.isEmpty(store_str)){
            TaskSDK.getInstance().setStoreBean(store_str);
        }

    }

    @Override
    protected void initData() {
        // Overseas users get district "0-0-0"; for anyone else the district is left as it is.
        if (UserManager.getInstance().getIsOversea().equals("true")) {
            BaseSDK.getInstance().setDistrictId("0-0-0");
        }
    }

    /**
     * 检查app升级
     */
    public void checkAppVersionCode(){
        // Builds the request map. "versionCode" is the installed versionName plus a suffix chosen
        // by the base URL, and "version" is always "android". For example, versionName "2.3.1"
        // sends "2.3.1.MILESTONE" when the base URL ends in "5011" and "2.3.1.RELEASE" otherwise.
        // If the package lookup fails, only "version" is sent.
        PackageManager pm = this.getPackageManager();
        Map<String, String> map = new HashMap<>();
        try {
            PackageInfo packageInfo = pm.getPackageInfo(getPackageName(), 0);
            if (Const.BASE_URL.endsWith("5011")) {
                map.put("versionCode", packageInfo.versionName + ".MILESTONE");
            } else {
                map.put("versionCode", packageInfo.versionName + ".RELEASE");
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        map.put("version", "android");
        getVersionCode(map);
    }

    /**
     * 从服务端获取APP版本信息
     */
    public void getVersionCode(Map<String, String> map) {
        // On success the response's data goes straight to setAppVersionCode. On error a long toast
        // shows the text that YGFShopMVPApplication.getToastContent builds from the error code and
        // message.
        MainAppApi.updateVer(this, map, new ApiCallback<ApiResult<VersionCodeBean>>(this) {
            @Override
            protected void _onNext(ApiResult<VersionCodeBean> resultBean) {
                VersionCodeBean bean = resultBean.data;
                setAppVersionCode(bean);
            }

            @Override
            protected void _onError(BaseThrowableException ex) {
                ToastUtil.showLong(NewMainActivity.this, YGFShopMVPApplication.getToastContent(NewMainActivity.this, ex.code + "", ex.message));
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * 设置APP版本信息
     */
    public void setAppVersionCode(VersionCodeBean bean) {
        String versionCode = bean.getVersionCode();
        final String updateUrl = bean.getUrl();
        String message = bean.getMessage();
        PackageManager pm = this.getPackageManager();
        try {
            PackageInfo packageInfo = pm.getPackageInfo(getPackageName(), 0);
            int versionCode1 = packageInfo.versionCode;
            String versionName = packageInfo.versionName;
            // Both suffixes are stripped so the server value can be compared with versionName
            // directly. The comparison is numeric, part by part, so "1.10.0" against "1.9.0" is
            // greater and a prompt is shown.
            versionCode = versionCode.replace(".MILESTONE", "");
            versionCode = versionCode.replace(".RELEASE", "");
            // Nothing is shown unless the server version is greater than the installed one.
            if (SplashActivity.compareVersion(versionCode, versionName) > 0) {
                // A required update uses a one-button dialog whose button opens the download URL;
                // its dismiss callback does nothing, so the prompt offers no way forward other
                // than that button.
                if (bean.getMustUpdate()) {
                    OneAlertDialog dialog = new OneAlertDialog(this, "您有新的版本需要更新", getString(R.string.login_activity_new_app_version));
                    dialog.setOnCancelListener(new OneAlertDialog.OnBtnClickListener() {
                        @Override
                        public void onClick() {
                            openWebPage(updateUrl);
                        }

                        @Override
                        public void onDismiss() {
                        }
                    });
                    dialog.show(this);
                } else {
                    // Once the optional prompt is cancelled, LoginActivity.optionalUpdateDismissed stays true. The
                    // prompt is then not shown again while the process lives.
                    if (!LoginActivity.optionalUpdateDismissed) {
                        // Confirming opens the download URL; the cancel listener that sets the
                        // flag is attached right after show().
                        SureAlertDialog dialog = new SureAlertDialog(this, "您有新的版本需要更新，确认更新？", "确定", "取消");
                        dialog.setmOnSureListener(new SureAlertDialog.onSureListener() {
                            @Override
                            public void onSure() {
                                openWebPage(updateUrl);
                            }
                        });
                        dialog.show(this, null);
                        dialog.setmOnCancelListener(new SureAlertDialog.onCancelListener() {
                            @Override
                            public void onCancel() {
                                LoginActivity.optionalUpdateDismissed = true;
                            }
                        });
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }


    public void openWebPage(String url) {
        // Adds the current time as a "date" query parameter after "?" before opening; in the
        // "yyyy-MM-dd-hh:mm:ss" pattern, hh is the 12-hour clock hour.
        Date currentDate = new Date();
        String formattedDate = TimeUtil.getDateStrFromDate(currentDate, "yyyy-MM-dd-hh:mm:ss");
        url += "?" + "date=" + formattedDate;
        // If no app can handle the VIEW intent, the ActivityNotFoundException is only printed and
        // the screen stays as it is.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            ex.printStackTrace();
        }
    }




    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any RESULT_OK from a started screen returns the pager to the first tab.
        if (resultCode==Activity.RESULT_OK){
            //页面切换到第一位
            mPager.setCurrentItem(0);
        }else if (resultCode==8001){//扫描

            // For result code 8001 the "data" extra is read only when the intent is present and
            // "is_scan" is true.
            if (data!=null){
                boolean isScan = data.getBooleanExtra("is_scan",false);
                if (isScan){
                    String badgeNo = data.getStringExtra("data");
                    ObjectUtils.isNotEmpty(badgeNo);
                }

            }

        }else if (resultCode==8002){
            // Result code 8002 starts ScanActivity again, passing false.
            ScanActivity.actionStart(this,false);
        }
    }

}
