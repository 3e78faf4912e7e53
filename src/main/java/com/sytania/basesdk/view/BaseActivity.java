/*
 * Each subclass screen is built once in onCreate and then works through shared state.
 * contentContainer holds the subclass content plus whichever error view loadView adds.
 * mSubscriptions collects the subscription of every api call. mLoadingDialog is created lazily and
 * shared by those calls. An api call reports through RvCallBack, which decides whether the base
 * switches views and shows a toast. Permission requests return by request code to a hook for each
 * permission. onDestroy releases the subscriptions, the dialog and the view binding.
 */
package com.sytania.basesdk.view;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.sytania.basesdk.BaseSDK;
import com.sytania.basesdk.R;
import com.sytania.basesdk.TitleBarBean;
import com.sytania.basesdk.net.ErrorResult;
import com.sytania.basesdk.net.RetrofitUtils;
import com.sytania.basesdk.net.RvCallBack;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Base for the modules' activities, the counterpart of BaseFragment: it wraps the subclass layout with an
 * optional title bar (above it in a LinearLayout root, over it in a RelativeLayout root) and the error views,
 * binds views, runs initConfig (after getIntentData), initListener and initData, debounces clicks, asks for
 * permissions and ties Rx subscriptions to its life. Exceptions from subclass hooks are logged and swallowed.
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Values that baseRootViewType returns to pick the root layout.
     */
    protected static final int BASE_ROOTVIEW_TYPE_LINEARLAYOUT = 0;
    protected static final int BASE_ROOTVIEW_TYPE_RELATIVELAYOUT = 1;
    /**
     * View states for loadView and RvCallBack.onLoadView; being final with constant values, they
     * can serve as switch labels.
     */
    protected final int TYPE_CONTENT = 0;
    protected final int TYPE_NO_NET_ERROR = -1;
    protected final int TYPE_REQUEST_ERROR = 1;
    /**
     * Distinct codes let onRequestPermissionsResult send a grant back to the hook that asked for
     * it.
     */
    private static final int REQUEST_READ_STORAGE = 101, REQUEST_READ_WRITE_STORAGE = 102, REQUEST_LOCATION = 103, REQUEST_CAMERA = 104;
    private static final String TAG = "全局异常";

    protected ImmersionBar immersionBar;
    /**
     * Time of the last accepted click; it starts at 0, so the first click always passes.
     */
    private long oldTimeMills = 0;
    private CompositeSubscription mSubscriptions;
    private View noNetErrorView, requestErrorView;
    private TitleBar mTitleBar;
    private ViewGroup contentContainer;
    private View contentView;
    private Unbinder butterKnifeBind;
    private Dialog mLoadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each stage has its own try, so a failure in one is logged and the later stages still
        // run.
        try {
            setContentView(buildRootView());
            // Bound after setContentView, because ButterKnife finds views in the content that has
            // just been set.
            butterKnifeBind = ButterKnife.bind(this);
        } catch (Exception e) {
            Log.e(TAG, "setBaseConfig---->" + e, e);
        }
        try {
            // Runs after the root is built because it reads mTitleBar.
            initImmersionBar();
        } catch (Exception e) {
            Log.e(TAG, "initImmersionBar---->" + e, e);
        }
        try {
            // An empty result (the default is true) ends the screen before initConfig; the return
            // also skips initListener and initData.
            if (ObjectUtils.isEmpty(getIntentData())) {
                ToastUtils.showShort("参数异常!");
                finish();
                return;
            }
            initConfig(savedInstanceState);
        } catch (Exception e) {
            Log.e(TAG, "setIntentData---->" + e, e);
        }
        try {
            initListener();
        } catch (Exception e) {
            Log.e(TAG, "setListener---->" + e, e);
        }
        try {
            initData();
        } catch (Exception e) {
            Log.e(TAG, "initData---->" + e, e);
        }
    }

    private View buildRootView() {
        // With a null parent, the layout root's own LayoutParams are dropped; addToContainer gives
        // it MATCH_PARENT instead.
        contentView = initLayoutId() == 0 ? new FrameLayout(this) : LayoutInflater.from(this).inflate(initLayoutId(), null);
        View notHideView = setNotHideView();
        boolean relative = baseRootViewType() == BASE_ROOTVIEW_TYPE_RELATIVELAYOUT;
        ViewGroup root = relative ? new RelativeLayout(this) : new LinearLayout(this);
        if (!relative) ((LinearLayout) root).setOrientation(LinearLayout.VERTICAL);
        contentContainer = new FrameLayout(this);
        if (addTitleBar()) {
            mTitleBar = new TitleBar(this);
            mTitleBar.setId(View.generateViewId());
            mTitleBar.setLeftImgDefaultBack(this);
            setTitleBar(mTitleBar, BaseSDK.getInstance().getTitleBarBean());
        }
        // In a RelativeLayout, later children draw on top, so the content goes first and the title
        // bar and bottom view lie over it; the title bar has no rules, so it sits at the top.
        if (relative) {
            root.addView(contentContainer, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            if (mTitleBar != null) root.addView(mTitleBar, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            if (notHideView != null) {
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                root.addView(notHideView, lp);
            }
        } else {
            if (mTitleBar != null) root.addView(mTitleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            if (notHideView != null) root.addView(notHideView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // Height 0 with weight 1 lets the content fill whatever space the title bar and the
            // extra view leave.
            root.addView(contentContainer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        }
        addToContainer(contentView);
        return root;
    }

    private void addToContainer(View view) {
        contentContainer.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void onDestroy() {
        // Unsubscribing cancels every call still running; nulling the field means a later
        // addSubscriptions starts a new composite.
        if (mSubscriptions != null) {
            mSubscriptions.unsubscribe();
            mSubscriptions = null;
        }
        // Closed here so the dialog does not outlive the activity's window.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) mLoadingDialog.dismiss();
        if (butterKnifeBind != null) {
            try {
                butterKnifeBind.unbind();
            } catch (Exception ignored) {
            }
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        long currentTime = TimeUtils.getNowMills();
        // Clicks within 1000 ms of the last accepted one are dropped and don't move that time:
        // after a click at 5000, one at 5600 is ignored and one at 6100 runs.
        if ((currentTime - oldTimeMills) < 1000) return;
        oldTimeMills = currentTime;
        try {
            delayOnclick(v);
        } catch (Exception e) {
            Log.e(TAG, "delayOnclick---->" + e, e);
        }
    }

    /** Back (key or title bar) closes the screen only when setOnBack returns true. */
    @Override
    public void onBackPressed() {
        if (setOnBack()) super.onBackPressed();
    }

    /*
     * Hooks for subclasses.
     */
    protected int baseRootViewType() {
        return BASE_ROOTVIEW_TYPE_LINEARLAYOUT;
    }

    protected boolean addTitleBar() {
        return true;
    }

    protected View setNotHideView() {
        return null;
    }

    protected Object getIntentData() {
        return true;
    }

    protected boolean setOnBack() {
        return true;
    }

    /** Called when a permission is refused; true lets the base tell the user. */
    protected boolean onRejectPermission() {
        return true;
    }

    protected void initImmersionBar() {
        immersionBar = ImmersionBar.with(this);
        TitleBarBean titleBarBean = BaseSDK.getInstance().getTitleBarBean();
        // The status bar gets dark icons when there is no title bar, no style, or a style in light
        // mode.
        boolean darkFont = mTitleBar == null || titleBarBean == null || titleBarBean.isLightMode();
        immersionBar.statusBarDarkFont(darkFont, 0.2f).init();
    }

    protected abstract int initLayoutId();

    protected abstract void initConfig(Bundle savedInstanceState);

    protected abstract void initListener();

    protected abstract void initData();

    protected abstract void delayOnclick(View v);

    /**
     * By default, both reload buttons run initData again.
     */
    protected void noNetReLoadViewButton() {
        initData();
    }

    protected void reRequestViewButton() {
        initData();
    }

    /*
     * Permissions: getXPermission asks (or goes straight on when granted) and onXPermission runs once granted.
     */
    public boolean hasPermission(String... permissions) {
        // An empty list counts as granted.
        for (String permission : permissions) {
            if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) return false;
        }
        return true;
    }

    /** Storage permissions can't be granted from Android 13 on (the app reads its own files without them): they are skipped there. */
    private void requestPermission(int requestCode, String... permissions) {
        List<String> needed = new ArrayList<>();
        for (String permission : permissions) {
            boolean storage = Manifest.permission.READ_EXTERNAL_STORAGE.equals(permission) || Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission);
            if (!(storage && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) && !hasPermission(permission)) needed.add(permission);
        }
        // With nothing left to ask for, the hook runs at once; on Android 13, for example, both
        // storage permissions are skipped, so onReadAndWriteExternalStoragePermission runs without
        // a dialog.
        if (needed.isEmpty()) onPermissionGranted(requestCode);
        else requestPermissions(needed.toArray(new String[0]), requestCode);
    }

    private void onPermissionGranted(int requestCode) {
        // Codes not listed here do nothing.
        switch (requestCode) {
            case REQUEST_READ_STORAGE: onReadExternalStoragePermission(); break;
            case REQUEST_READ_WRITE_STORAGE: onReadAndWriteExternalStoragePermission(); break;
            case REQUEST_LOCATION: onLocationPermission(); break;
            case REQUEST_CAMERA: onCameraPermission(); break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result, such as a cancelled request, counts as refused, and one refusal refuses
        // the whole group: granting only coarse location does not call onLocationPermission.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) granted &= result == PackageManager.PERMISSION_GRANTED;
        if (granted) onPermissionGranted(requestCode);
        else if (onRejectPermission()) ToastUtils.showShort("权限被拒绝，部分功能无法使用");
    }

    protected void getReadExternalStoragePermission() {
        requestPermission(REQUEST_READ_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    protected void onReadExternalStoragePermission() {
    }

    protected void getReadAndWriteExternalStoragePermission() {
        requestPermission(REQUEST_READ_WRITE_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    protected void onReadAndWriteExternalStoragePermission() {
    }

    protected void getLocationPermission() {
        requestPermission(REQUEST_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    protected void onLocationPermission() {
    }

    protected void getCameraPermission() {
        requestPermission(REQUEST_CAMERA, Manifest.permission.CAMERA);
    }

    protected void onCameraPermission() {
    }

    /*
     * Functions.
     */
    public TitleBar getmTitleBar() {
        return mTitleBar;
    }

    /** The subclass's content: its inflated layout, or an empty FrameLayout to build in when initLayoutId is 0. */
    protected View getContentView() {
        return contentView;
    }

    /** The loading dialog shown by api() calls (one a screen). */
    public Dialog initLoadingDialog() {
        // Built once per activity and reused by every api call that shows loading; its window is
        // transparent so only the spinner shows, and touches outside don't close it.
        if (mLoadingDialog == null) {
            mLoadingDialog = new Dialog(this);
            mLoadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mLoadingDialog.setContentView(new ProgressBar(this));
            mLoadingDialog.setCanceledOnTouchOutside(false);
            if (mLoadingDialog.getWindow() != null) mLoadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return mLoadingDialog;
    }

    public void displayLoadingDialog() {
        Dialog dialog = initLoadingDialog();
        // Not shown again while already visible or while the activity is finishing.
        if (!dialog.isShowing() && !isFinishing()) dialog.show();
    }

    /**
     * Shorthand that passes isUseLoading as true.
     */
    public <T> void api(Observable observable, RvCallBack<T> rvCallBack) {
        api(observable, true, rvCallBack);
    }

    public <T> void api(Observable observable, boolean isUseLoading, final RvCallBack<T> rvCallBack) {
        // Calls after destruction are dropped, because onDestroy has already cancelled and
        // released the subscriptions and a new one would never be cancelled.
        if (isDestroyed()) return;
        // The subscription is kept so onDestroy or setSubscriptionsClear can cancel it; without
        // loading, a null dialog is passed.
        addSubscriptions(RetrofitUtils.get().onApi(this, observable, isUseLoading ? initLoadingDialog() : null, new RetrofitUtils.onApiListener<T>() {
            @Override
            public void onFailure(Throwable t, ErrorResult errorResult) {
                // onFailure leads to the request-error view and onError to the no-network view.
                onApiFailure(TYPE_REQUEST_ERROR, t, errorResult, rvCallBack);
            }

            @Override
            public void onError(Throwable t, ErrorResult errorResult) {
                onApiFailure(TYPE_NO_NET_ERROR, t, errorResult, rvCallBack);
            }

            @Override
            public void onSuccess(T o) {
                // The content is shown again before the callback runs, so a screen coming back
                // from an error shows its data.
                if (rvCallBack.onLoadView(TYPE_CONTENT)) loadView(TYPE_CONTENT);
                rvCallBack.onSuccess(o);
            }
        }));
    }

    private void onApiFailure(int type, Throwable t, ErrorResult errorResult, RvCallBack rvCallBack) {
        // The callback decides separately whether views are switched and whether a toast is shown.
        if (rvCallBack.onLoadView(type)) loadView(type);
        if (rvCallBack.onFailure(t, errorResult)) {
            Map<Integer, String> errorCode = BaseSDK.getInstance().getErrorCode();
            String message = "";
            // The SDK's map from code to text comes before the server message: if 401 is in the
            // map, its text shows; with no entry or an empty one, the message from errorResult is
            // used.
            if (ObjectUtils.isNotEmpty(errorCode)) message = errorCode.get(errorResult.getCode());
            if (!ObjectUtils.isNotEmpty(message)) message = errorResult.getMessage();
            ToastUtils.showShort(message);
        }
    }

    public void addSubscriptions(Subscription... subscription) {
        // The first call creates the composite with these subscriptions; later calls add to it.
        if (mSubscriptions == null) mSubscriptions = new CompositeSubscription(subscription);
        else mSubscriptions.addAll(subscription);
    }

    public void setSubscriptionsClear() {
        // clear unsubscribes everything held but keeps the composite usable for new calls, unlike
        // the unsubscribe in onDestroy.
        if (mSubscriptions != null) mSubscriptions.clear();
    }

    /** Shows the content, the no-network view or the request-error view (as BaseFragment.loadView). */
    public void loadView(int type) {
        try {
            switch (type) {
                case TYPE_CONTENT:
                    // Both error views are removed and their fields set to null, so a later error
                    // inflates a new one.
                    contentView.setVisibility(View.VISIBLE);
                    if (noNetErrorView != null) {
                        contentContainer.removeView(noNetErrorView);
                        noNetErrorView = null;
                    }
                    if (requestErrorView != null) {
                        contentContainer.removeView(requestErrorView);
                        requestErrorView = null;
                    }
                    break;
                case TYPE_NO_NET_ERROR:
                    // Inflated and added once, then reused while it stays; entering this state
                    // removes the request-error view, so the container holds only one error view.
                    if (noNetErrorView == null) {
                        noNetErrorView = LayoutInflater.from(this).inflate(R.layout.base_error_no_net, null);
                        // The reload button calls noNetReLoadViewButton, which runs initData again
                        // unless overridden.
                        noNetErrorView.findViewById(R.id.btn_reload).setOnClickListener(v -> noNetReLoadViewButton());
                        addToContainer(noNetErrorView);
                    }
                    contentView.setVisibility(View.GONE);
                    if (requestErrorView != null) {
                        contentContainer.removeView(requestErrorView);
                        requestErrorView = null;
                    }
                    break;
                case TYPE_REQUEST_ERROR:
                    if (requestErrorView == null) {
                        // Added last to the FrameLayout, so it sits above the hidden content.
                        requestErrorView = LayoutInflater.from(this).inflate(R.layout.base_error_request, null);
                        requestErrorView.findViewById(R.id.btn_request_reload).setOnClickListener(v -> reRequestViewButton());
                        addToContainer(requestErrorView);
                    }
                    contentView.setVisibility(View.GONE);
                    if (noNetErrorView != null) {
                        contentContainer.removeView(noNetErrorView);
                        noNetErrorView = null;
                    }
                    break;
            }
        } catch (Exception e) {
            Log.e(TAG, "loadView---->" + e, e);
        }
    }

    /** Applies the SDK's title bar style, as BaseFragment.setTitleBar: 0 leaves a value unchanged. */
    private void setTitleBar(TitleBar titleBar, TitleBarBean titleBarBean) {
        if (titleBarBean == null || titleBar == null) return;
        // Zero means unset, so a fully transparent color (0) can't be applied through the bean.
        if (titleBarBean.getBackgroundColor() != 0) titleBar.setTitleBarBackgroundColor(titleBarBean.getBackgroundColor());
        if (titleBarBean.getTextColor() != 0) titleBar.setTitleTextColor(titleBarBean.getTextColor());
        if (titleBarBean.getLeftImgColor() != 0) titleBar.setLeftImgColor(titleBarBean.getLeftImgColor());
        if (titleBarBean.getTitleTextSize() != 0) titleBar.setTitleTextSize(titleBarBean.getTitleTextSize());
        // The status bar mode is applied even when every other value is 0.
        BarUtils.setStatusBarLightMode(this, titleBarBean.isLightMode());
    }
}
