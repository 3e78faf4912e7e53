/*
 * Hosts the enterprise main screen: a bottom RadioGroup selects one of five pages in a
 * NoSwipeableViewPager, and onCheckedChanged maps each checked tab id to a page index that the
 * inner adapter fills lazily and caches in fields. Each resume re-reads an access right, requests
 * the unaudited resale count when allowed, and shows it on a badge through setShoppingCount, which
 * EventBus events also drive while the activity is registered between onCreate and onDestroy.
 * Images picked in another screen come back through onActivityResult and are uploaded one at a
 * time by uploadImg, which shares the upload and uploaded lists and hands the results to page 2.
 * setAppVersionCode decides between forced and optional update dialogs, and setBadgeNum picks a
 * launcher-specific way to set the app icon badge.
 */
package com.sytania.ygf.shop.ui.enterprise.main.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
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

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.ObjectUtils;
import com.sytania.task.TaskSDK;
import com.sytania.ygf.shop.Const;
import com.sytania.ygf.shop.R;
import com.sytania.ygf.shop.YGFShopMVPApplication;
import com.sytania.ygf.shop.api.EnterpriseResaleAppApi;
import com.sytania.ygf.shop.api.oldapi.ApiCallback;
import com.sytania.ygf.shop.api.oldapi.BaseThrowableException;
import com.sytania.ygf.shop.base.BaseActivityV2;
import com.sytania.ygf.shop.bean.VersionCodeBean;
import com.sytania.ygf.shop.event.MsgCntEvent;
import com.sytania.ygf.shop.event.ShoppingCountEvent;
import com.sytania.ygf.shop.ui.data_cntr.activity.DataCntrFragment;
import com.sytania.ygf.shop.ui.enterprise.bean.ResaleETotalBean;
import com.sytania.ygf.shop.ui.enterprise.caigou.activity.CaigouFragment;
import com.sytania.ygf.shop.ui.enterprise.caigou.activity.CangchuFragment;
import com.sytania.ygf.shop.ui.enterprise.resale.activity.ResaleListEActivity;
import com.sytania.ygf.shop.ui.login.activity.LoginActivity;
import com.sytania.ygf.shop.ui.main.activity.MainActivity;
import com.sytania.ygf.shop.ui.main.contract.MainActivityContract;
import com.sytania.ygf.shop.ui.main.model.MainActivityModel;
import com.sytania.ygf.shop.ui.main.presenter.MainActivityPresenter;
import com.sytania.ygf.shop.ui.mine_v2.fragment.SecondMineFragment;
import com.sytania.ygf.shop.util.ImageUtil;
import com.sytania.ygf.shop.util.LoginUtils;
import com.sytania.ygf.shop.util.TimeUtil;
import com.sytania.ygf.shop.view.FloatMainBtn;
import com.sytania.ygf.shop.view.dialog.DeleteAlertDialog;
import com.sytania.ygf.shop.view.dialog.DialogUpdate;
import com.sytania.ygf.shop.view.dialog.InformDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.wangxing.code.manager.UserManager;
import com.wangxing.code.utils.PermissionUtil;
import com.wangxing.code.utils.ToastUtil;
import com.wangxing.code.view.LoadingDialog;
import com.wangxing.code.view.NoSwipeableViewPager;
import com.allavik.TrainSDK;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.functions.Action1;

/**
 * @description: 企业服务主界面
 **/
public class MainEActivity extends BaseActivityV2<MainActivityModel, MainActivityPresenter>
        implements MainActivityContract.MainActivityView, RadioGroup.OnCheckedChangeListener {
    public static String isF = "false";

    /**
     * Static, so it is shared by every instance and readable from other classes; it is set to true
     * on each resume.
     */
    public static boolean isForeground;
    /**
     * Recomputed on every resume from the "Return_Form_Order_Parent_Read" access right;
     * getUnauditedResaleCount returns at once while it is false.
     */
    public boolean isCheckResale = false;

    /**
     * Starts this activity from the given one with no extras and no intent flags.
     */
    public static void goTo(Activity activity) {
        activity.startActivity(new Intent(activity, MainEActivity.class));
    }

    /**
     * Page caches filled by ViewPageAdapter.getItem: page 0 uses mMainFragment, page 1
     * cangchuFragment, page 2 resaleListFragment, page 3 dataCntrFragment and page 4
     * secondMineFragment. Holding them here also lets uploadImg reach the page-2 instance.
     */
    Fragment mMainFragment;
    Fragment mMainClassificationFragment;
    Fragment mGameFragment;
    Fragment dataCntrFragment;
    Fragment cangchuFragment;
    Fragment resaleListFragment;
    Fragment mShoppingCarFragment;
    Fragment mInventoryFragment;
    Fragment backlogFragment;
    Fragment mMineFragment;
    Fragment secondMineFragment;
    ///////////////////////////////////////////////////////////////////////////
    // 定义全局变量
    ///////////////////////////////////////////////////////////////////////////
    private RadioGroup mRadioGroup;
    /**
     * tvShoppingCount shows the count given to setShoppingCount, which receives both the resale
     * count from getUnauditedResaleCount and posted ShoppingCountEvents; tv_msg_count is driven
     * only by setMsgCount.
     */
    private TextView tvShoppingCount, tv_msg_count;
    private RadioButton main_activity_bottom_main,
            main_activity_bottom_classification,
            main_activity_bottom_game,
            main_activity_bottom_shopping_car;
    private RadioButton tab_bottom_bar_mine;
    /**
     * Page changes come from onCheckedChanged and from the two RxManager events registered in
     * onCreate.
     */
    private NoSwipeableViewPager mViewPage;
    private ViewPageAdapter mAdapter;
    /**
     * Index 0 to 4 of the selected page; if a checked id matches no case in onCheckedChanged, the
     * previous index is kept and that page is selected again.
     */
    private int currentFragment;
    /**
     * Latest update dialog; setAppVersionCode dismisses it before creating a replacement, so at
     * most one stays on screen.
     */
    DialogUpdate dialogUpdate;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mRxManager.on("EVENT_TYPE_TO_MAIN_FRAGMENT", new Action1<Void>() {
            @Override
            public void call(Void itemID) {
                // If the home tab is already checked, RadioGroup.check does nothing and fires no
                // listener, so the explicit setCurrentItem below still makes sure page 0 is shown.
                mRadioGroup.check(R.id.main_activity_bottom_main);
                mViewPage.setCurrentItem(0);
            }
        });
        mRxManager.on("EVENT_TYPE_TO_SHOPPING_CAR_FRAGMENT", new Action1<Void>() {
            @Override
            public void call(Void itemID) {
                // Despite the event name, the tab and index 2 lead to the resale list page built
                // by the adapter; setCurrentItem covers the case where the tab is already checked.
                mRadioGroup.check(R.id.main_activity_bottom_shopping_car);
                mViewPage.setCurrentItem(2);
            }
        });
        // Needed so the @Subscribe badge methods receive events; it is paired with the unregister
        // call in onDestroy.
        EventBus.getDefault().register(this);
        YGFShopMVPApplication.myApplication.isLogin = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        // Set before super.onResume, so the flag is already true while the rest of the resume work
        // runs.
        isForeground = true;
        super.onResume();
        YGFShopMVPApplication.myApplication.isLogin = true;
        // Checked again on each resume so that a change of access rights takes effect when the
        // user returns; the count request on the next line depends on this value.
        isCheckResale = LoginUtils.isAccessContain("Return_Form_Order_Parent_Read");
        getUnauditedResaleCount();
        //判断有没有下面
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int displayWidth = displayMetrics.widthPixels;
        int displayHeight = displayMetrics.heightPixels;
        Log.d("Main", "onResume: " + displayWidth + " " + displayHeight);
        Rect rect = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);

        int frameWidth = rect.width();
        int frameHeight = rect.height();
        Log.d("Main", "onResume: " + frameWidth + " " + frameHeight);
        // Catches any exception here, including a NullPointerException if the layout has no view
        // with id bottom, so the spacer then keeps its previous visibility.
        try {
            if ((frameHeight > displayHeight) || checkDeviceHasNavigationBar(this) || checkDeviceHasNavigationBar2(this)) {
                findViewById(R.id.bottom).setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.bottom).setVisibility(View.GONE);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Requests page 1 with pz 5 of return orders in the three listed departments with the
     * unaudited approval status, both sent as strings. Only the count field of the reply is used,
     * so the row limit does not bound the badge number. Errors and completion are ignored, which
     * leaves the badge as it was.
     */
    private void getUnauditedResaleCount() {
        if (!isCheckResale) {
            return;
        }
        HashMap<String, Object> param = new HashMap<>();
        ArrayList<String> list = new ArrayList<>();
        list.add("RETURN_FORM_ORDER_DEPARTMENT_LOGISTIC");
        list.add("RETURN_FORM_ORDER_DEPARTMENT_IT");
        list.add("RETURN_FORM_ORDER_DEPARTMENT_PURCHASE");
        param.put("departments", list);

        param.put("approveStatus", "RETURN_FORM_ORDER_APPROVE_UNAUDITED");

        param.put("pz", "5");
        param.put("pn", "1");

        EnterpriseResaleAppApi.getResaleList(this, param, new ApiCallback<ResaleETotalBean>(this) {
            @Override
            protected void _onNext(ResaleETotalBean resaleTotalBean) {
                if (resaleTotalBean == null) return;
                // Goes through the same method EventBus calls, so the 0, 1–99 and "99+" display
                // rules are applied in one place.
                setShoppingCount(new ShoppingCountEvent(resaleTotalBean.count));
            }

            @Override
            protected void _onError(BaseThrowableException ex) {
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Starts from the framework bool resource config_showNavigationBar, then reads the hidden
     * SystemProperties value "qemu.hw.mainkeys" by reflection: "1" forces false, "0" forces true,
     * and any other value keeps the resource result. Any exception returns whatever was decided
     * before it.
     */
    public boolean checkDeviceHasNavigationBar(Context context) {
        boolean haveNav = false;
        try {
            Resources rs = context.getResources();
            int id = rs.getIdentifier("config_showNavigationBar", "bool", "android");
            if (id > 0) {
                haveNav = rs.getBoolean(id);
            }
            Class systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method m = systemPropertiesClass.getMethod("get", String.class);
            String navBarOverride = (String) m.invoke(systemPropertiesClass, "qemu.hw.mainkeys");
            if ("1".equals(navBarOverride)) {
                haveNav = false;
            } else if ("0".equals(navBarOverride)) {
                haveNav = true;
            }
        } catch (Exception e) {
        }
        return haveNav;
    }

    /**
     * True only when the device reports neither a permanent menu key nor a back key.
     */
    public boolean checkDeviceHasNavigationBar2(Context context) {
        // 没有实体菜单键和返回键时认为有虚拟导航栏
        boolean hasMenuKey = ViewConfiguration.get(context).hasPermanentMenuKey();
        boolean hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
        return !hasMenuKey && !hasBackKey;
    }

    @Override
    protected void onStart() {
        super.onStart();
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Lays content out behind the status bar with LAYOUT_STABLE and LAYOUT_FULLSCREEN and makes
     * the bar transparent, so the layout itself must leave room at the top.
     * FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is required for setStatusBarColor to take effect.
     */
    @Override
    protected void doBeforeSetContentView() {
        super.doBeforeSetContentView();
        // 设置状态栏透明
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // Translucent status bar
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.setStatusBarColor(Color.TRANSPARENT);
            }
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activty_e_main;
    }

    @Override
    protected void initPresenter() {
        // Connects the presenter to this view and the model; setAppVersionCode is one of the
        // MainActivityView callbacks this class implements.
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initIntentData() {
    }

    @Override
    protected void initToolBar() {
    }

    @Override
    protected void initView() {
        floatMainBtn = (FloatMainBtn) findViewById(R.id.main_float_btn);
        mRadioGroup = (RadioGroup) findViewById(R.id.rg_main_activity);
        // onCheckedChanged uses mViewPage, so no tab may be checked programmatically before
        // mViewPage is assigned a few lines below.
        mRadioGroup.setOnCheckedChangeListener(this);
        tvShoppingCount = (TextView) findViewById(R.id.tv_shopping_count);
        tv_msg_count = (TextView) findViewById(R.id.tv_msg_count);
        main_activity_bottom_main = (RadioButton) findViewById(R.id.main_activity_bottom_main);
        main_activity_bottom_classification = (RadioButton) findViewById(R.id.main_activity_bottom_classification);
        main_activity_bottom_shopping_car = (RadioButton) findViewById(R.id.main_activity_bottom_shopping_car);
        tab_bottom_bar_mine = (RadioButton) findViewById(R.id.tab_bottom_bar_mine);
        mAdapter = new ViewPageAdapter(getSupportFragmentManager());
        mViewPage = (NoSwipeableViewPager) findViewById(R.id.view_page);
        // With five pages, a limit of 5 keeps every created page alive from any position, so
        // switching tabs does not destroy page views.
        mViewPage.setOffscreenPageLimit(5);
        mViewPage.setAdapter(mAdapter);
        mViewPage.addOnPageChangeListener(
                new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset,
                                               int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {

                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                    }
                });
        // The "task" and "train" keys map to their base URLs. The user id, names and token come
        // from UserManager at this moment. Objects.requireNonNull throws a NullPointerException
        // and aborts initView if ANDROID_ID is null. Builder, taking the application, is called
        // last, after all settings are chained.
        HashMap<String, String> param = new HashMap<>();
        param.put("task", Const.TASK_URL);
        param.put("train", Const.BASE_URL_TRAIN);
        TrainSDK.getInstance().setBaseUrl(Const.BASE_URL_DEBUG).setDomainHashMap(param).setUserId(UserManager.getInstance().getUserId())
                .setUserName(UserManager.getInstance().getUserName()).setUserNickName(UserManager.getInstance().getUserNickName()).setToken(UserManager.getInstance().getUserToken()).setSource("CLIENT")
                .setVersionName("1.6.2025070101").setDeviceId(Objects.requireNonNull(YGFShopMVPApplication.ANDROID_ID)).setInitX5(Const.isInitX5).setDebug(Const.isDebug)
                .setErrorCode(Const.errorCode()).Builder(YGFShopMVPApplication.myApplication);
        TaskSDK.getInstance().setStoreManager(true).setTaskFlavor("ygf_client");
    }

    /**
     * Clones the constraints of layout_main and applies them back to the same layout; nothing is
     * edited in between, so the constraints are reapplied as they were.
     */
    private void setF() {
        ConstraintSet set = new ConstraintSet();//用于动态添加布局
        ConstraintLayout mConstraintLayout = (ConstraintLayout) findViewById(R.id.layout_main);
        set.clone(mConstraintLayout);
        set.applyTo((ConstraintLayout) findViewById(R.id.layout_main));
    }

    /**
     * 切换Fragment界面
     *
     * @param radioGroup radioGroup
     * @param checkedId  当前选择的ID
     */
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // Maps tab ids to page indices. For example, tapping tab_bottom_bar_mine gives 4, and the
        // adapter returns SecondMineFragment; the classification tab gives 1, which is
        // CangchuFragment.
        switch (checkedId) {
            case R.id.main_activity_bottom_classification:
                currentFragment = 1;
                break;
            case R.id.main_activity_bottom_main:
                currentFragment = 0;
                break;
            case R.id.main_activity_bottom_shopping_car:
                currentFragment = 2;
                break;
            case R.id.main_activity_bottom_data:
                currentFragment = 3;
                break;
            case R.id.tab_bottom_bar_mine:
                currentFragment = 4;
                break;
        }
        // false jumps straight to the page without a scroll animation.
        mViewPage.setCurrentItem(currentFragment, false);
    }

    @Override
    public void setAppVersionCode(VersionCodeBean bean) {
        // The local code is the last dot-separated part of versionName after removing ".MILESTONE"
        // and ".RELEASE". For example, "2.3.15.RELEASE" becomes "2.3.15" and then 15. A
        // non-numeric last part throws NumberFormatException; only NameNotFoundException is caught
        // here.
        String info = Const.updateStr;
        /**
         * 拿到版本号
         */
        int localVersionCode = 0;
        PackageManager packageManager = getPackageManager();
        // getPackageName()是你当前类的包名，0代表是获取版本信息
        PackageInfo packInfo;
        try {
            packInfo = packageManager.getPackageInfo(getPackageName(), 0);
            String versionName = packInfo.versionName;
            versionName = versionName.replace(".MILESTONE", "");
            versionName = versionName.replace(".RELEASE", "");
            String[] split = versionName.split("\\.");
            localVersionCode = Integer.parseInt(split[split.length - 1]);
            // An update is forced when lowestVersion exceeds the local code. Otherwise
            // forceVersion is scanned only when it is longer than 8 characters: "12,15,20" (8) is
            // skipped, while "12,15,207" (9) is split. Entries that fail to parse are ignored.
            boolean isMus = bean.lowestVersion > localVersionCode;
            if (!isMus && bean.forceVersion != null && bean.forceVersion.length() > 8) {
                String[] forceArr = bean.forceVersion.split(",");
                for (String code : forceArr) {
                    try {
                        if (Integer.parseInt(code) == localVersionCode) {
                            isMus = true;
                            break;
                        }
                    } catch (Exception e) {

                    }
                }
            }
            // optionalUpdateDismissed is set to true when an optional update dialog is dismissed. After that, optional
            // updates are not offered again, but forced ones still are.
            if (LoginActivity.optionalUpdateDismissed && !isMus) return;
            // A dialog is shown when either bound is above the local code. For example, lowest 10,
            // new 14 and local 12 gives an optional dialog, unless an optional one was already
            // dismissed.
            if (bean.lowestVersion > localVersionCode || bean.newVersion > localVersionCode) {
                if (!isMus) {
                    if (!LoginActivity.optionalUpdateDismissed) {
                        LoginActivity.optionalUpdateDismissed = false;
                    }
                }
                if (dialogUpdate != null) {
                    dialogUpdate.dismiss();
                }
                dialogUpdate = new DialogUpdate(this);
                dialogUpdate.show(this, isMus, info, "");
                // isMus is reassigned above, so it is not effectively final; the anonymous
                // listener needs this final copy.
                final boolean isMus2 = isMus;
                // Only dismissing an optional update sets the flag, so forced updates keep being
                // offered on later calls.
                dialogUpdate.setOnDismissListener(new DeleteAlertDialog.onDismissListener() {
                    @Override
                    public void onDismess() {
                        if (!isMus2) {
                            LoginActivity.optionalUpdateDismissed = true;
                        }
                    }
                });
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * getItem creates each page once and keeps it in the activity's fields. Positions outside 0 to
     * 4 fall to the default case and return null, so getCount must stay at 5 to match the cases
     * and the tab mapping.
     */
    private class ViewPageAdapter extends FragmentPagerAdapter {

        ViewPageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment mFragment = null;
            switch (position) {
                case 0:
                    if (mMainFragment == null) {
                        mMainFragment = new CaigouFragment();
                    }
                    mFragment = mMainFragment;
                    break;
                case 1:
                    if (cangchuFragment == null) {
                        cangchuFragment = new CangchuFragment();
                    }
                    mFragment = cangchuFragment;
                    break;
                case 2:
                    if (resaleListFragment == null) {
                        // ResaleListEActivity is stored in a Fragment field and is used as the
                        // page-2 fragment; uploadImg later casts that field back to call addImgs.
                        resaleListFragment = new ResaleListEActivity();
                    }
                    mFragment = resaleListFragment;
                    break;
                case 3:
                    if (dataCntrFragment == null) {
                        dataCntrFragment = new DataCntrFragment();
                    }
                    mFragment = dataCntrFragment;
                    break;

                case 4:
                    if (secondMineFragment == null) {
                        secondMineFragment = new SecondMineFragment();
                    }
                    mFragment = secondMineFragment;
                    break;

                default:
                    break;

            }
            return mFragment;
        }

        @Override
        public int getCount() {
            return 5;
        }
    }

    /**
     * 0 hides the badge, 1 to 99 shows the number, and 100 or more shows "99+"; a negative count
     * falls to the last branch and is shown as is, for example "-3". ThreadMode.MAIN delivers
     * posted events on the UI thread, and the API callback also calls this method directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setShoppingCount(ShoppingCountEvent event) {
        int count = event.getCount();

        if (count == 0) {
            tvShoppingCount.setVisibility(View.GONE);
        } else if (count >= 100) {
            tvShoppingCount.setVisibility(View.VISIBLE);
            tvShoppingCount.setText("99+");
        } else {
            tvShoppingCount.setVisibility(View.VISIBLE);
            tvShoppingCount.setText(String.valueOf(count));
        }
    }

    /**
     * Same display rules as setShoppingCount, applied to the message badge.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setMsgCount(MsgCntEvent event) {
        int count = event.getCount();
        if (count == 0) {
            tv_msg_count.setVisibility(View.GONE);
        } else if (count >= 100) {
            tv_msg_count.setVisibility(View.VISIBLE);
            tv_msg_count.setText("99+");
        } else {
            tv_msg_count.setVisibility(View.VISIBLE);
            tv_msg_count.setText(String.valueOf(count));
        }
    }

    /**
     * Asks for the camera permission without waiting for the answer, then appends "?date=" with
     * the current time in 12-hour "hh" form, so a URL that already has a query string ends up with
     * a second "?". ActivityNotFoundException is caught when no app can view the URL.
     */
    public void openWebPage(String url) {
        PermissionUtil.ApplyWithOutCallBack(this, Manifest.permission.CAMERA);
        url = url + "?date=" + TimeUtil.getDateStrFromDate(new Date(), "yyyy-MM-dd-hh:mm:ss");
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }


    /**
     * On API 26 and above, a match on one of the two launcher packages uses the content-provider
     * call and returns, and a match on the next manufacturer or brand uses its own method and
     * returns. In every other case the third vendor check may run setXiaomiNum with exceptions
     * swallowed, and ShortcutBadger.applyCount then always runs.
     */
    public void setBadgeNum(int num) {
        if (Build.VERSION.SDK_INT >= 26) {
            //            华为适配
            String manufacturer = Build.MANUFACTURER;
            String brand = Build.BRAND;
            String launcherPackageName = getLauncherPackageName(this);
            if ("com.huawei.android.launcher".equals(launcherPackageName) || "com.hihonor.android.launcher".equals(launcherPackageName)) {
                setHWBadgeNumber(this, num);
                return;
            } else if (manufacturer.equalsIgnoreCase("vivo") || (brand != null && brand.toLowerCase().contains("vivo"))) {
                //vivo平台适配
                setVivoBadgeNum(this, num);
                return;
            }
        }
        if (Build.MANUFACTURER.equalsIgnoreCase("xiaomi") || Build.BRAND.contains("xiaomi")) {
            Log.d("xiaomi11111111", "setBadgeNum: ");
            try {
                //小米平台适配
                setXiaomiNum(this, num);
            } catch (Exception e) {

            }
        }
        ShortcutBadger.applyCount(this, num);
    }

    /**
     * Negative counts are ignored. Passes the package, the launch activity class name and the
     * count to the launcher provider's "change_badge" method; any exception, such as a
     * NullPointerException when there is no launch intent, is logged.
     */
    public static void setHWBadgeNumber(Context context, int badgeCount) {
        if (badgeCount >= 0) {
            try {
                Bundle bunlde = new Bundle();
                bunlde.putString("package", context.getPackageName());
                String launchClassName = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()).getComponent().getClassName();
                Log.d("huawei111111111111", "setHWBadgeNumber: " + launchClassName);
                bunlde.putString("class", launchClassName);
                bunlde.putInt("badgenumber", badgeCount);
                context.getContentResolver().call(Uri.parse("content://com.huawei.android.launcher.settings/badge/"), "change_badge", null, bunlde);
            } catch (Exception e) {
                Log.d("111111111", "setHWBadgeNumber: " + e.getLocalizedMessage().toString());
            }
        }
    }

    public void setVivoBadgeNum(Context context, int num) {
    }

    public void setXiaomiNum(Context context, int num) {
    }


    /**
     * Resolves the current HOME activity. When nothing resolves or there is no activityInfo, it
     * returns an empty string, so the package comparisons in setBadgeNum simply fail to match.
     */
    private static String getLauncherPackageName(Context context) {

        // 创建一个启动其他程序的Intent
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        ResolveInfo resolveInfo = context.getApplicationContext().getPackageManager().resolveActivity(intent, 0);
        //此处不能设置为 PackageManager.MATCH_DEFAULT_ONLY , 设置完之后返回来为 系统桌面 名, 无智能桌面
        String currentLauncherPackageName;
        if (resolveInfo == null) {
            //此种情况 应该说明 手机上没有装 launcher 程序
            currentLauncherPackageName = "";
        } else if (resolveInfo.activityInfo == null) {
            currentLauncherPackageName = "";
        } else {
            currentLauncherPackageName = resolveInfo.activityInfo.packageName;

        }

        return currentLauncherPackageName;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with request code PictureConfig.CHOOSE_REQUEST or 909 is handled, and an
        // empty selection returns early.
        if (resultCode == RESULT_OK) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (selectList == null || selectList.size() == 0) return;
            ArrayList<String> imgsPaths = new ArrayList<>();
            String path = "";
            if (requestCode == PictureConfig.CHOOSE_REQUEST || requestCode == 909) {
                for (LocalMedia lm : selectList) {
                    LoadingDialog.showDialogForLoading(this, "加载中", false);
                    // Path choice per item: cut and not compressed gives the cut path; compressed
                    // gives the compressed path; otherwise the Android Q path is used when it is
                    // not empty, else the original path. A null or empty result from drawInPath is
                    // skipped, so three picks with one failure queue two files.
                    path = ImageUtil.drawInPath(this, (lm.isCut() && !lm.isCompressed()) ? lm.getCutPath() : ((lm.isCompressed() || (lm.isCut() && lm.isCompressed())) ? lm.getCompressPath()
                            : (ObjectUtils.isNotEmpty(lm.getAndroidQToPath()) ? lm.getAndroidQToPath() : lm.getPath())), false);
                    LoadingDialog.cancelDialogForLoading();
                    if (path == null || path.equals("")) {
                    } else {
                        imgsPaths.add(path);
                    }
                }
                if (imgsPaths.size() > 0) {
                    // Fresh lists for each batch, because uploadImg uses uploaded.size() as the
                    // index of the next file and must start at 0.
                    upload = new ArrayList<>();
                    uploaded = new ArrayList<>();
                    upload.addAll(imgsPaths);
                    uploadImg("");
                }
            }
        }
    }

    /**
     * upload holds the local paths queued for the current batch and uploaded the server paths
     * returned so far. uploadImg relies on uploaded.size() being less than upload.size() whenever
     * it is called.
     */
    private ArrayList<String> upload = new ArrayList<>();
    private ArrayList<String> uploaded = new ArrayList<>();


    /**
     * Uploads one file at a time in queue order, with type "aftersale", and starts the next only
     * after the previous one succeeds. With three files, indices 0, 1 and 2 go up in turn; after
     * the third success, all three paths go to the page-2 fragment. The loading dialog is opened
     * only for index 0 and closed at the end or on error.
     */
    private void uploadImg(String selectPicPath) {
        String filePath = upload.get(uploaded.size());
        if (uploaded.size() == 0) {
            LoadingDialog.showDialogForLoading(mContext, "加载中", false);
        }
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("type", "aftersale");
        EnterpriseResaleAppApi.uploadFile(this, filePath, map, new ApiCallback<String>(this) {
            @Override
            protected void _onNext(String path) {
                uploaded.add(path);
                if (uploaded.size() >= upload.size()) {
                    LoadingDialog.cancelDialogForLoading();
                    // Results are delivered only if page 2 has already been created by the
                    // adapter; otherwise they stay in uploaded.
                    if (resaleListFragment != null) {
                        ((ResaleListEActivity) resaleListFragment).addImgs(uploaded);
                    }
                } else {
                    uploadImg("");
                }
            }

            @Override
            protected void _onError(BaseThrowableException ex) {
                // An error stops the chain with no retry; paths uploaded so far remain in uploaded
                // and are replaced by the next batch.
                LoadingDialog.cancelDialogForLoading();
                // Code 0 shows the raw message; any other code is turned into a string and passed
                // with the message to the application's toast-text lookup.
                if (ex.code == 0) {
                    ToastUtil.showLong(mContext, ex.message);
                } else {
                    ToastUtil.showLong(mContext, YGFShopMVPApplication.getToastContent(mContext, ex.code + "", ex.message));
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }

    private InformDialog informDialog;

    private void getNewActivityDetail(final int activity_id) {

    }

}
