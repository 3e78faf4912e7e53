package com.sytania.ygf.shop.ui.main.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.ObjectUtils;
import com.sytania.basesdk.interfaces.OnRouterListener;
import com.sytania.task.TaskSDK;
import com.sytania.ygf.shop.Const;
import com.sytania.ygf.shop.R;
import com.sytania.ygf.shop.YGFShopMVPApplication;
import com.sytania.ygf.shop.api.InspecAppApi;
import com.sytania.ygf.shop.api.LoginAppApi;
import com.sytania.ygf.shop.api.MainAppApi;
import com.sytania.ygf.shop.api.oldapi.ApiCallback;
import com.sytania.ygf.shop.api.oldapi.BaseThrowableException;
import com.sytania.ygf.shop.base.BaseActivityV2;
import com.sytania.ygf.shop.bean.InspecUsrBean;
import com.sytania.ygf.shop.bean.MemberShipBean;
import com.sytania.ygf.shop.bean.NoticeTodoBean;
import com.sytania.ygf.shop.bean.ShopCarStaBean;
import com.sytania.ygf.shop.bean.VersionCodeBean;
import com.sytania.ygf.shop.event.MsgCntEvent;
import com.sytania.ygf.shop.event.ShoppingCountEvent;
import com.sytania.ygf.shop.ui.data_cntr.activity.DataCntrFragment;
import com.sytania.ygf.shop.ui.login.activity.LoginActivity;
import com.sytania.ygf.shop.ui.main.contract.MainActivityContract;
import com.sytania.ygf.shop.ui.main.model.MainActivityModel;
import com.sytania.ygf.shop.ui.main.presenter.MainActivityPresenter;
import com.sytania.ygf.shop.ui.mine.activity.InspecInfoCardActivity;
import com.sytania.ygf.shop.ui.mine_v2.fragment.SecondMineFragment;
import com.sytania.ygf.shop.ui.order_goods.fragment.MainFragmentVsecond;
import com.sytania.ygf.shop.ui.shoppingCarV3.activity.ShoppingCartFragment;
import com.sytania.ygf.shop.ui.wait_tobe_done.fragment.BacklogFragment;
import com.sytania.ygf.shop.ui.welfare.activity.DetailOftheActivity;
import com.sytania.ygf.shop.ui.welfare.bean.ActivityDetailBean;
import com.sytania.ygf.shop.util.LoginUtils;
import com.sytania.ygf.shop.util.TimeUtil;
import com.sytania.ygf.shop.util.router.RouterUtils;
import com.sytania.ygf.shop.view.dialog.DeleteAlertDialog;
import com.sytania.ygf.shop.view.dialog.DialogUpdate;
import com.sytania.ygf.shop.view.dialog.InformDialog;
import com.wangxing.code.http.utils.ApiResult;
import com.wangxing.code.manager.UserManager;
import com.wangxing.code.utils.PermissionUtil;
import com.wangxing.code.utils.ToastUtil;
import com.wangxing.code.view.NoSwipeableViewPager;
import com.allavik.TrainSDK;
import com.allavik.train.ui.activity.ScanActivity;

import java.lang.reflect.Method;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.functions.Action1;

/**
 * Acts as the view side of the MainActivity contract and as the listener for its own bottom
 * RadioGroup. initPresenter hands this view and mModel to mPresenter.
 */
@SuppressLint("CheckResult")
public class MainActivity extends BaseActivityV2<MainActivityModel, MainActivityPresenter> implements MainActivityContract.MainActivityView, RadioGroup.OnCheckedChangeListener {
    private NoSwipeableViewPager mViewPage;
    private RadioGroup mRadioGroup;
    private ViewPageAdapter mAdapter;
    /**
     * Static, so it reflects whichever MainActivity instance last resumed or paused, and can be
     * read without a reference to the activity. It is true only between onResume and onPause.
     */
    public static boolean isForeground;

    private TextView tvShoppingCount, tv_msg_count;

    private RadioButton main_activity_bottom_main, main_activity_bottom_classification, main_activity_bottom_shopping_car;

    private RadioButton main_activity_bottom_game;

    private RadioButton tab_bottom_bar_mine;

    /**
     * Counts the onResume calls on this instance. onResume reads it before incrementing it.
     */
    long resumeCount = 0;

    /**
     * Starts a new MainActivity from the given activity with no extras or flags.
     */
    public static void goTo(Activity activity) {
        activity.startActivity(new Intent(activity, MainActivity.class));
    }

    /**
     * Cache for pager position 4, filled lazily by ViewPageAdapter.
     */
    Fragment secondMineFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These RxManager subscriptions let other screens switch tabs by event name. The page
        // indices used here must match the adapter positions: 0 is the home page and 3 is the cart
        // page.
        mRxManager.on("EVENT_TYPE_TO_MAIN_FRAGMENT", new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                mRadioGroup.check(R.id.main_activity_bottom_main);
                // Checking the button already moves the pager through onCheckedChanged. This
                // explicit call keeps the page in step when that button was already checked,
                // because RadioGroup fires no change event in that case.
                mViewPage.setCurrentItem(0);
            }
        });
        mRxManager.on("EVENT_TYPE_TO_SHOPPING_CAR_FRAGMENT", new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                mRadioGroup.check(R.id.main_activity_bottom_shopping_car);
                mViewPage.setCurrentItem(3);
            }
        });
        // Registered here and unregistered in onDestroy, so the @Subscribe badge handlers receive
        // events for the whole life of the activity, including while it is in the background.
        EventBus.getDefault().register(this);
        // Marks the session as logged in whenever this screen is created. onResume repeats this,
        // so returning here also restores the flag.
        YGFShopMVPApplication.myApplication.isLogin = true;

    }

    boolean isRlf = false;

    @Override
    protected void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }

    /**
     * mMainFragment caches the position-0 page that ViewPageAdapter creates.
     */
    Fragment mMainFragment, mGameFragment, mMainClassificationFragment, mInventoryFragment, mShoppingCarFragment, mMineFragment;


    public static String isF = "false";

    @Override
    protected void onResume() {
        isForeground = true;
        super.onResume();
        YGFShopMVPApplication.myApplication.isLogin = true;
        // The version check runs on the first resume (count 0), is skipped on the second (count
        // 1), and runs again on every later one (2, 3, …).
        if (resumeCount == 0 || resumeCount > 1) {
            checkAppVersionCode();
        }
        resumeCount++;
        getShoppingCarCount();
        getNoticeNum();
        getUsrConfig();

        //获取屏幕信息
        DisplayMetrics dm = new DisplayMetrics();
        // Gets the display size as reported by getMetrics. The check below compares it with the
        // decor view's visible frame.
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        Log.d("Main", "onResume: " + screenWidth + " " + screenHeight);
        //获取屏幕信息
        Rect rectangle = new Rect();
        Window window = getWindow();
        // The visible display frame is the part of the window not covered by system decorations.
        // Only its height, held in contentViewTop, is used below.
        window.getDecorView().getWindowVisibleDisplayFrame(rectangle);
        int statusBarHeight = rectangle.width();
        int contentViewTop = rectangle.height();
        Log.d("Main", "onResume: " + statusBarHeight + " " + contentViewTop);

        // Any exception in this block, for example when R.id.bottom is not in the layout, is
        // swallowed so that onResume always completes.
        try {
            // The bottom spacer is hidden only when all three conditions hold. The visible frame
            // must be no taller than the screen height, the config and system-property check must
            // find no navigation bar, and the device must report a physical back or menu key. If
            // either navigation-bar check returns true, the spacer stays visible.
            boolean hideBottom = contentViewTop <= screenHeight && !checkDeviceHasNavigationBar(this) && !checkDeviceHasNavigationBar2(this);
            findViewById(R.id.bottom).setVisibility(hideBottom ? View.GONE : View.VISIBLE);
        } catch (Exception e) {
        }
    }

    /**
     * Fetches the cart item count and republishes it as a ShoppingCountEvent instead of setting
     * the label directly. That way setShoppingCount and any other subscribers all update from one
     * post.
     */
    private void getShoppingCarCount() {
        MainAppApi.getShoppingCarCount(this, new ApiCallback<ApiResult<ShopCarStaBean>>(this) {
            @Override
            protected void _onNext(ApiResult<ShopCarStaBean> integerApiResult) {
                int count = integerApiResult.data.getCount();
                EventBus.getDefault().post(new ShoppingCountEvent(count));
            }

            @Override
            protected void _onError(BaseThrowableException e) {
                String toastContent = YGFShopMVPApplication.getToastContent(MainActivity.this, "" + e.code, e.message);
                // getToastContent may return null or a one-character string for a code. Only
                // messages of two or more characters are shown, so those codes produce no toast.
                if (toastContent != null && toastContent.length() > 1) {
                    ToastUtil.showLong(MainActivity.this, toastContent);
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Reads the framework's config_showNavigationBar boolean by resource name, then lets the
     * qemu.hw.mainkeys system property override it. A value of "1" forces false, "0" forces true,
     * and any other value, including null, keeps the config result.
     */
    public boolean checkDeviceHasNavigationBar(Context context) {
        boolean hasNavigationBar = false;
        try {
            Resources rs = context.getResources();
            int id = rs.getIdentifier("config_showNavigationBar", "bool", "android");
            if (id > 0) {
                hasNavigationBar = rs.getBoolean(id);
            }
            // SystemProperties is not part of the public SDK, so it is reached by reflection. If
            // the lookup or the invoke fails, the catch returns whatever the config step already
            // produced.
            Class systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method m = systemPropertiesClass.getMethod("get", String.class);
            // get is a static method, so the receiver passed to invoke is ignored.
            String navBarOverride = (String) m.invoke(systemPropertiesClass, "qemu.hw.mainkeys");
            if ("1".equals(navBarOverride)) {
                hasNavigationBar = false;
            } else if ("0".equals(navBarOverride)) {
                hasNavigationBar = true;
            }
        } catch (Exception e) {

        }
        return hasNavigationBar;
    }

    /**
     * 通过判断设备是否有返回键、菜单键(不是虚拟键,是手机屏幕外的按键)来确定是否有navigation bar
     *
     * @param context
     * @return
     */
    @SuppressLint("NewApi")
    public boolean checkDeviceHasNavigationBar2(Context context) {
        // Returns true only when the device has neither a permanent menu key nor a back key. A
        // device with either physical key is treated as having no on-screen bar.
        boolean hasMenuKey = ViewConfiguration.get(context).hasPermanentMenuKey();
        boolean hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);

        if (!hasMenuKey && !hasBackKey) {
            // 这个设备有一个导航栏
            return true;
        }
        return false;
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onPause() {
        super.onPause();
        isForeground = false;
    }

    @Override
    protected void doBeforeSetContentView() {
        super.doBeforeSetContentView();
        // Makes the status bar transparent while content is laid out behind it. LAYOUT_FULLSCREEN
        // with LAYOUT_STABLE extends the layout under the bar, and
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set for setStatusBarColor to take effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            // 设置状态栏颜色全透明
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            View decorView = window.getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    @Override
    protected void initPresenter() {
        // Connects the presenter to this view and the model. This has to happen before the
        // presenter handles any calls.
        mPresenter.setVM(this, mModel);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initIntentData() {

    }

    @Override
    protected void initToolBar() {

    }


    @Override
    protected void initView() {
        floatMainBtn = findViewById(R.id.main_float_btn);


        mRadioGroup = (RadioGroup) findViewById(R.id.rg_main_activity);
        mRadioGroup.setOnCheckedChangeListener(this);
        tvShoppingCount = findViewById(R.id.tv_shopping_count);
        tv_msg_count = findViewById(R.id.tv_msg_count);

        main_activity_bottom_main = findViewById(R.id.main_activity_bottom_main);
        main_activity_bottom_classification = findViewById(R.id.main_activity_bottom_classification);
        main_activity_bottom_shopping_car = findViewById(R.id.main_activity_bottom_shopping_car);

        tab_bottom_bar_mine = findViewById(R.id.tab_bottom_bar_mine);


        mAdapter = new ViewPageAdapter(getSupportFragmentManager());
        mViewPage = (NoSwipeableViewPager) findViewById(R.id.view_page);
        // With five pages, an offscreen limit of 5 keeps every page attached once it has been
        // created, so switching tabs never tears down a page's views.
        mViewPage.setOffscreenPageLimit(5);
        mViewPage.setCurrentItem(0);
        mViewPage.setAdapter(mAdapter);

        mViewPage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                // Selecting the home page scrolls its content back to the top. The cast assumes
                // that position 0 is always a MainFragmentVsecond. Because getItem checks the
                // cached field for null, this returns the existing page rather than creating a new
                // one.
                if (i == 0) {
                    ((MainFragmentVsecond) mAdapter.getItem(0)).scrollToTop();
                }
            }

            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // The domain map gives the training SDK a base address for each service key, "task" and
        // "train", alongside the base address passed to setBaseUrl.
        HashMap<String, String> map = new HashMap<>();
        map.put("task", Const.TASK_URL);
        map.put("train", Const.BASE_URL_TRAIN);
        // Configures the training SDK with the current user's id, names and token, read once from
        // UserManager at this point. requireNonNull throws if the application's ANDROID_ID has not
        // been set, which aborts initView.
        TrainSDK.getInstance().setBaseUrl(Const.BASE_URL_DEBUG)
                .setDomainHashMap(map)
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
                .Builder(YGFShopMVPApplication.myApplication);
        TaskSDK.getInstance().setErrorCodeInspec(Const.errorCodeInspec());
        // Handles router paths coming from the SDK. "mainback0" returns to the home tab and then
        // also passes the path to RouterUtils. "logout" opens LoginActivity and finishes this
        // screen. Any other path goes only to RouterUtils.
        TrainSDK.getInstance().setOnRouterListener(new OnRouterListener() {
            @Override
            public void onRouterPath(String path) {
                if (path.equals("mainback0")) {
                    mRadioGroup.check(R.id.main_activity_bottom_main);
                    mViewPage.setCurrentItem(0);
                    RouterUtils.get().startActivity(MainActivity.this, path);
                } else if (path.equals("logout")) {
                    startActivity(new Intent(MainActivity.this, LoginActivity.class));
                    MainActivity.this.finish();
                } else RouterUtils.get().startActivity(MainActivity.this, path);
            }
        });
        TaskSDK.getInstance().setStoreManager(true).setTaskFlavor("ygf_client");
    }

    private void checkNotif() {
    }

    private void getMembership() {
    }

    /**
     * Copies the current constraints of layout_main into a ConstraintSet and applies them back
     * unchanged.
     */
    private void setF() {
        ConstraintSet constraintSet = new ConstraintSet();
        ConstraintLayout constraintLayout = findViewById(R.id.layout_main);
        constraintSet.clone(constraintLayout);

        constraintSet.applyTo(findViewById(R.id.layout_main));
    }

    /**
     * Pager index chosen by the most recently checked bottom button. It keeps its previous value
     * when the checked id matches no case, for example -1 after the check is cleared.
     */
    private int currentFragment;

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Maps each bottom button to the adapter position of its page. These indices must stay in
        // step with ViewPageAdapter.getItem and with the RxManager handlers in onCreate. For
        // example, checking tab_bottom_bar_mine sets 4, which getItem serves as
        // SecondMineFragment.
        switch (checkedId) {
            case R.id.main_activity_bottom_main:
                currentFragment = 0;
                break;
            case R.id.main_activity_bottom_classification:
                currentFragment = 1;
                break;
            case R.id.main_activity_bottom_data:
                currentFragment = 2;
                break;
            case R.id.main_activity_bottom_shopping_car:
                currentFragment = 3;
                break;
            case R.id.tab_bottom_bar_mine:
                currentFragment = 4;
                break;
        }

        // Switches without smooth scrolling, so no intermediate pages slide past.
        mViewPage.setCurrentItem(currentFragment, false);
    }

    Fragment mNewShoppingCarFragment;
    Fragment backlogFragment;
    /**
     * Cache for pager position 2. It holds the DataCntrFragment page.
     */
    Fragment welfareFragment;

    /**
     * Created on the first prompt and reused on later resumes of this instance.
     */
    DialogUpdate dialogUpdate;
    /**
     * Serves the five tab pages from fields on the activity. Each page is created on first
     * request, so repeated getItem calls return the same instance. Positions 0 to 4 are
     * MainFragmentVsecond, BacklogFragment, DataCntrFragment, ShoppingCartFragment and
     * SecondMineFragment.
     */
    private class ViewPageAdapter extends FragmentPagerAdapter {

        ViewPageAdapter(FragmentManager fm) {
            super(fm);
        }

        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    if (mMainFragment == null) {
                        mMainFragment = new MainFragmentVsecond();
                    }
                    return mMainFragment;
                case 1:
                    if (backlogFragment == null) {
                        backlogFragment = new BacklogFragment();
                    }
                    return backlogFragment;
                case 2:
                    if (welfareFragment == null) {
                        welfareFragment = new DataCntrFragment();
                    }
                    return welfareFragment;
                case 3:
                    if (mNewShoppingCarFragment == null) {
                        mNewShoppingCarFragment = new ShoppingCartFragment();
                    }
                    return mNewShoppingCarFragment;

                case 4:
                    if (secondMineFragment == null) {
                        secondMineFragment = new SecondMineFragment();
                    }
                    return secondMineFragment;
            }
            // Reached only for positions outside 0 to 4, which getCount never asks for.
            return null;
        }

        @Override
        public int getCount() {
            return 5;
        }
    }

    /**
     * Decides from the server's version data whether to show the update dialog and whether the
     * update is mandatory. It compares against the last dot-separated number of the installed
     * versionName.
     */
    @Override
    public void setAppVersionCode(VersionCodeBean versionCodeBean) {
        final String updateStr = Const.updateStr;
        PackageManager mPackageManager = getPackageManager();
        try {
            PackageInfo packageInfo = mPackageManager.getPackageInfo(this.getPackageName(), 0);
            // The ".MILESTONE" and ".RELEASE" suffixes are stripped, then the last dotted segment
            // is parsed as the build number. For example, "1.6.20.RELEASE" becomes "1.6.20" and
            // gives 20. A non-numeric last segment throws NumberFormatException out of this
            // method.
            String version = packageInfo.versionName.replace(".MILESTONE", "").replace(".RELEASE", "");
            String[] vList = version.split("\\.");
            int version_number = Integer.parseInt(vList[vList.length - 1]);
            // The update is mandatory when the installed number is below lowestVersion. For
            // example, a lowestVersion of 15 with an installed 12 forces it.
            boolean isForce = versionCodeBean.lowestVersion > version_number;
            // Otherwise forceVersion, a comma-separated list of build numbers, can force specific
            // builds. It is only checked when it is longer than 8 characters, and entries that
            // fail to parse are skipped. For example, "100000001,12" with an installed 12 forces
            // the update.
            if (!isForce && versionCodeBean.forceVersion != null && versionCodeBean.forceVersion.length() > 8) {
                String[] fv = versionCodeBean.forceVersion.split(",");
                for (String a : fv) {
                    try {
                        if (Integer.parseInt(a) == version_number) {
                            isForce = true;
                            break;
                        }
                    } catch (Exception ignore) {
                    }
                }
            }
            // After the user has dismissed an optional prompt, later optional prompts are
            // suppressed while that static flag stays set. Mandatory prompts still show.
            if (LoginActivity.optionalUpdateDismissed && !isForce) return;
            // A prompt appears when the installed number is below lowestVersion or newVersion.
            // Being below newVersion alone, without a forceVersion match, gives an optional
            // prompt.
            if (versionCodeBean.lowestVersion > version_number || versionCodeBean.newVersion > version_number) {
                if (!isForce && !LoginActivity.optionalUpdateDismissed)
                    LoginActivity.optionalUpdateDismissed = false;
                if (dialogUpdate == null) dialogUpdate = new DialogUpdate(this);
                dialogUpdate.show(MainActivity.this, isForce, updateStr, "");
                // The anonymous listener can only capture a final local, so the decision is copied
                // here.
                boolean finalIsForce = isForce;
                // Only dismissing an optional prompt sets LoginActivity.optionalUpdateDismissed, which is what the
                // early return above checks.
                dialogUpdate.setOnDismissListener(new DeleteAlertDialog.onDismissListener() {
                    @Override
                    public void onDismess() {
                        if (!finalIsForce) {
                            LoginActivity.optionalUpdateDismissed = true;
                        }
                    }
                });
            }
        } catch (PackageManager.NameNotFoundException e) {
            // The lookup is for the app's own package. A failure is only logged, and no prompt is
            // shown.
            e.printStackTrace();
        }
    }

    private InformDialog informDialog;

    /**
     * Asks for camera permission without waiting for the answer. It then opens the URL in an
     * external viewer with a timestamp query parameter appended, so each open uses a distinct URL.
     * If no app can handle the intent, the exception is logged and nothing opens.
     */
    public void openWebPage(String url) {
        PermissionUtil.ApplyWithOutCallBack(this, Manifest.permission.CAMERA);
        url = url + "?date=" + TimeUtil.getDateStrFromDate(new Date(), "yyyy-MM-dd-hh:mm:ss");
        try {
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse(url));
            startActivity(intent);   //启动浏览器访问
        } catch (android.content.ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * 检查app是否有更新
     */
    public void checkAppVersionCode() {
        // The request identifies the platform and the enterprise, and a successful response goes
        // straight to setAppVersionCode.
        Map<String, String> request_params = new HashMap<>();
        request_params.put("platform", "android");
        request_params.put("enterpriseId", Const.entepid);

        LoginAppApi.updateVer(mContext, request_params, new ApiCallback<ApiResult<VersionCodeBean>>(mContext) {

            @Override
            protected void _onNext(ApiResult<VersionCodeBean> beanApiResult) {
                VersionCodeBean versionCodeBean = beanApiResult.data;
                setAppVersionCode(versionCodeBean);
            }

            @Override
            protected void _onError(BaseThrowableException e) {
                // Unlike the other calls in this class, this error toast is shown without checking
                // the length of the getToastContent result.
                ToastUtil.showLong(mContext, YGFShopMVPApplication.getToastContent(mContext, e.code + "", e.message));
            }

            @Override
            public void onComplete() {

            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 8001 carries a scan result, and 8002 starts ScanActivity again. Any other
        // result code is ignored.
        if (resultCode == 8001) {
            if (data == null) return;
            if (data.getBooleanExtra("is_scan", false)) {  //是否是扫码
                String qr = data.getStringExtra("data");

                if (ObjectUtils.isNotEmpty(qr)) {
                    // Codes must start with "ygf". Any other code is rejected with a toast before
                    // any request is made.
                    if (!qr.startsWith("ygf")) {
                        ToastUtil.showLong(mContext, "请扫正确的二维码");
                        return;
                    }
                    // Activity codes carry the id after the "ygfactivity:" prefix and before the
                    // first '&'. For example, "ygfactivity:42&x=1" yields 42. A missing or
                    // non-numeric id shows the same toast as a wrong code.
                    if (qr.startsWith("ygfactivity")) {
                        int activityId;
                        try {
                            activityId = Integer.parseInt(qr.replace("ygfactivity:", "").split("&")[0]);
                        } catch (NumberFormatException e) {
                            ToastUtil.showLong(mContext, "请扫正确的二维码");
                            return;
                        }
                        getNewActivityDetail(activityId);
                        return;
                    }
                    // Any other "ygf" code is sent as qrCode to the inspection scan lookup, and a
                    // non-null result opens the info card.
                    Map<String, String> map = new HashMap<>();
                    map.put("qrCode", qr);
                    InspecAppApi.scanDetail(this, map, new ApiCallback<InspecUsrBean>(this) {
                        @Override
                        protected void _onNext(InspecUsrBean beanApiResult) {
                            if (beanApiResult != null) {
                                Log.d("scan", "_onNext: " + beanApiResult.getPurposeOfInspection());
                                InspecInfoCardActivity.goTo(MainActivity.this, beanApiResult);
                            }
                        }

                        @Override
                        protected void _onError(BaseThrowableException e) {
                            // Error code 0 shows the server message as it is. Other codes go
                            // through getToastContent.
                            if (e.code == 0) {
                                ToastUtil.showLong(mContext, e.message);
                            } else {
                                ToastUtil.showLong(mContext, YGFShopMVPApplication.getToastContent(mContext, e.code + "", e.message));
                            }
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
                }
            }
        } else if (resultCode == 8002) {
            ScanActivity.actionStart(this, false);
        }
    }

    /**
     * Delivered on the main thread whatever thread posted the event, so it can touch views
     * directly. The label is hidden at 0 and capped at "99+" from 100 up. For example, 7 shows "7"
     * and 150 shows "99+".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setShoppingCount(ShoppingCountEvent shoppingCountEvent) {
        int shoppingCount = shoppingCountEvent.getCount();
        if (shoppingCount == 0) {
            tvShoppingCount.setVisibility(View.GONE);
        } else {
            if (shoppingCount >= 100) {
                tvShoppingCount.setVisibility(View.VISIBLE);
                tvShoppingCount.setText("99+");
            } else {
                tvShoppingCount.setVisibility(View.VISIBLE);
                tvShoppingCount.setText(String.valueOf(shoppingCount));
            }
        }
    }

    /**
     * Uses the same label rules as setShoppingCount, then also passes the uncapped count to the
     * launcher icon badge.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setMsgCount(MsgCntEvent msgCntEvent) {
        int msgCnt = msgCntEvent.getCount();
        if (msgCnt == 0) {
            tv_msg_count.setVisibility(View.GONE);
        } else {
            if (msgCnt >= 100) {
                tv_msg_count.setVisibility(View.VISIBLE);
                tv_msg_count.setText("99+");
            } else {
                tv_msg_count.setVisibility(View.VISIBLE);
                tv_msg_count.setText(String.valueOf(msgCnt));
            }
        }
        setBadgeNum(msgCnt);
    }

    /**
     * Tries launcher-specific badge mechanisms before the generic ShortcutBadger call. From API
     * 26, a matching home-launcher package or a matching manufacturer or brand string takes one
     * specific path and returns early. The third, manufacturer-based check runs on any API level
     * and does not return, so ShortcutBadger.applyCount still runs after it.
     */
    public void setBadgeNum(int mCount) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String manufacturer = Build.MANUFACTURER;
            String BRAND = Build.BRAND;
            // The home launcher package is resolved again on every call.
            String laun = getLauncherPackageName(this);
            // 华为
            if ("com.huawei.android.launcher".equals(laun) || "com.hihonor.android.launcher".equals(laun)) {
                setHWBadgeNumber(this, mCount);
                return;
            }
            // Vivo
            if (manufacturer.equalsIgnoreCase("vivo") || (BRAND != null && BRAND.toLowerCase().contains("vivo"))) {
                setVivoBadgeNum(this, mCount);
                return;
            }
        }
        // 小米
        if (Build.MANUFACTURER.equalsIgnoreCase("xiaomi") || Build.BRAND.contains("xiaomi")) {
            Log.d("xiaomi11111111", "setBadgeNum: ");
            try {
                setXiaomiNum(this, mCount);
            } catch (Exception e) {

            }
        }
        ShortcutBadger.applyCount(this, mCount);
    }

    // 获取活动详情
    private void getNewActivityDetail(int id) {
        // An activity whose status is "ENDED" only produces a toast. Any other status opens
        // DetailOftheActivity with the scanned id.
        MainAppApi.getNewActivityDetail(mContext, id, new ApiCallback<ActivityDetailBean>(mContext) {
            @Override
            protected void _onNext(ActivityDetailBean detail) {
                if (detail.getStatus().equals("ENDED")) {
                    Toast.makeText(MainActivity.this, "活动已结束，去瞧瞧别的活动吧～", Toast.LENGTH_SHORT).show();
                } else {
                    DetailOftheActivity.goTo(MainActivity.this, id);
                }
            }

            @Override
            protected void _onError(BaseThrowableException e) {
                String toastContent = YGFShopMVPApplication.getToastContent(MainActivity.this.mContext, e.code + "", e.message);
                if (toastContent != null && toastContent.length() > 1) {
                    ToastUtil.showLong(MainActivity.this.mContext, toastContent);
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }


    /*
       VIVO
    */
    public void setVivoBadgeNum(Context context, int count) {
        Intent intent = new Intent();
        intent.setAction("launcher.action.CHANGE_APPLICATION_NOTIFICATION_NUM");
        intent.addFlags(16777216);
        intent.putExtra("packageName", context.getPackageName());
        intent.putExtra("className",
                context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())
                        .getComponent().getClassName());
        intent.putExtra("notificationNum", count);
        context.sendBroadcast(intent);
    }

    /*
       小米
    */
    public void setXiaomiNum(Context context, int count) {
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("developer-default-1", "1", NotificationManager.IMPORTANCE_LOW);
            channel.setDescription("示例品牌待办消息");
            manager.createNotificationChannel(channel);
            builder = new Notification.Builder(this, "developer-default-1");
        } else {
            builder = new Notification.Builder(this);
        }
        Notification notification = builder
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle("示例品牌待办消息")
                .setContentText("示例品牌待办消息：" + count)
                .setNumber(count)
                .setAutoCancel(true)
                .build();
        ShortcutBadger.applyNotification(this, notification, count);
    }

    /*
       华为
    */
    public static void setHWBadgeNumber(Context context, int badgeNumber) {
        if (badgeNumber >= 0) {
            try {
                Bundle bundle = new Bundle();
                bundle.putString("package", context.getPackageName()); //包名
                String launchClassName = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()).getComponent().getClassName();
                Log.d("huawei111111111111", "setHWBadgeNumber: " + launchClassName);
                bundle.putString("class", launchClassName); //启动页
                bundle.putInt("badgenumber", badgeNumber);//数字
                context.getContentResolver().call(Uri.parse("content://com.huawei.android.launcher.settings/badge/"), "change_badge", null, bundle);
            } catch (Exception e) {
                Log.d("111111111", "setHWBadgeNumber: " + e.getLocalizedMessage().toString());
            }
        }
    }

    /**
     * @return 当前桌面应用的包名
     */
    private static String getLauncherPackageName(Context context) {
        //Intent意图，设置Intent action为Intent.ACTION_MAIN,并给Intent设置CATEGORY
        final Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        //通过PackageManager(包管理服务管理类)的resolveActivity方法查询“手机”的意图
        final ResolveInfo res = context.getApplicationContext().getPackageManager().resolveActivity(intent, 0);
        //未解析到桌面应用时返回空
        if (res == null) {
            // An empty result means no launcher was resolved, so the package comparisons in
            // setBadgeNum simply fail to match.
            return "";
        } else {
            if (res.activityInfo == null) {
                return "";
            }
            //桌面应用的包名
            return res.activityInfo.packageName;
        }
    }

    /**
     * Sets the launcher badge to the number of newest-notice ids plus the number of order-reminder
     * ids, counting a missing section or id list as zero. For example, 3 notice ids and 2 reminder
     * ids give 5. Only the icon badge changes here, because tv_msg_count is updated by setMsgCount
     * when a MsgCntEvent arrives.
     */
    public void getNoticeNum() {

        MainAppApi.noticeTodo(this, new HashMap<>(), new ApiCallback<ApiResult<NoticeTodoBean>>(this) {
            @Override
            protected void _onNext(ApiResult<NoticeTodoBean> result) {
                int cnt = 0;
                NoticeTodoBean data = result.data;
                if (data.noticeNewest != null && data.noticeNewest.ids != null) cnt += data.noticeNewest.ids.size();
                if (data.orderReminder != null && data.orderReminder.ids != null) cnt += data.orderReminder.ids.size();
                setBadgeNum(cnt);
            }

            @Override
            protected void _onError(BaseThrowableException e) {
                String toastContent = YGFShopMVPApplication.getToastContent(MainActivity.this, "" + e.code, e.message);
                if (toastContent != null && toastContent.length() > 1) {
                    ToastUtil.showLong(MainActivity.this, toastContent);
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Copies three server flags into static fields on LoginUtils, where other screens can read
     * them. Errors are ignored, so any earlier values stay in place.
     */
    private void getUsrConfig() {
        LoginAppApi.getUsrConfig(this, new ApiCallback<ApiResult<MemberShipBean>>(this) {
            @Override
            protected void _onNext(ApiResult<MemberShipBean> result) {
                MemberShipBean membershipModuleBeans = result.data;
                LoginUtils.lockInventoryTime = membershipModuleBeans.lockInventoryTime;
                LoginUtils.showStallInventory = membershipModuleBeans.showStallInventory;
                LoginUtils.maskSupplierName = membershipModuleBeans.maskSupplierName;

            }

            @Override
            protected void _onError(BaseThrowableException e) {
            }

            @Override
            public void onComplete() {

            }
        });
    }

}
