/*
 * Abstract base fragment that wraps the subclass's content view in a shared layout, switches that
 * content between normal, no-network and request-error states, and calls subclass hooks in a fixed
 * order. onCreateView builds the view tree. onActivityCreated then restores the hidden flag and
 * runs initConfig (only when getIntentData is non-empty), initListener and initData, each wrapped
 * so an exception is logged instead of thrown. api runs a network call through RetrofitUtils,
 * turns its outcome into a loadView state and an optional toast, and tracks the subscription so
 * onDestroyView can cancel it. Clicks through onClick are debounced before reaching delayOnclick,
 * and title bar styling can be locked against later changes.
 */
package com.sytania.basesdk.view;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.sytania.basesdk.BaseSDK;
import com.sytania.basesdk.R;
import com.sytania.basesdk.TitleBarBean;
import com.sytania.basesdk.net.ErrorResult;
import com.sytania.basesdk.net.RetrofitUtils;
import com.sytania.basesdk.net.RvCallBack;

import java.util.Map;

import rx.Observable;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public abstract class BaseFragment extends Fragment implements View.OnClickListener {
    /**
     * Bundle key under which onSaveInstanceState stores isHidden and onActivityCreated reads it
     * back.
     */
    public static final String STATE_SAVE_IS_HIDDEN = "state_save_is_hidden";

    /**
     * 点击防抖的上次点击时间
     */
    private long oldTimeMills = 0;

    /**
     * 网络请求
     */
    protected final int TYPE_CONTENT = 0;
    /**
     * State codes passed to loadView and to RvCallBack.onLoadView: 0 for content, -1 for no
     * network, 1 for request error; any other value leaves the views unchanged.
     */
    protected final int TYPE_NO_NET_ERROR = -1;
    protected final int TYPE_REQUEST_ERROR = 1;
    /**
     * Holds the subscriptions started by api or added by subclasses; created lazily and dropped in
     * onDestroyView.
     */
    private CompositeSubscription mSubscriptions;
    /**
     * Error views are inflated on demand and removed again when another state is shown; null means
     * the view is not in the container.
     */
    private View noNetErrorView, requestErrorView;

    /**
     * 视图
     */
    private TitleBar mTitleBar;
    private LinearLayout contentContainer;//frag视图容器
    private View contentView;  //本frag视图

    /**
     * 注解
     */
    private Unbinder butterKnifeBind;

    /**
     * 是否忽略本类的标题栏设置，比如在回调中不想在被改变样式
     */
    private boolean mIsIgnoreBaseConfiguration;

    /**
     * ------------------------------------------------------------------------------------------------------
     * 生命周期函数
     * ------------------------------------------------------------------------------------------------------
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Returns null if building the layout throws, and then the fragment has no view.
        return setBaseConfig(inflater, container, savedInstanceState);
    }
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Restores the visibility saved in onSaveInstanceState, so a fragment that was hidden
        // before recreation stays hidden.
        if (savedInstanceState !=null){
            boolean isHide = savedInstanceState.getBoolean(STATE_SAVE_IS_HIDDEN);
            android.app.FragmentTransaction transaction = getFragmentManager()
                    .beginTransaction();
            if (isHide) {
                transaction.hide(this);
            } else {
                transaction.show(this);
            }
            transaction.commit();
        }
        // The hooks run here, after the view exists, in this order: initConfig, initListener,
        // initData. Each wrapper catches on its own, so a failure in one still lets the next one
        // run.
        setIntentData(savedInstanceState);
        setListener();
        setData();
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // An unsubscribed CompositeSubscription unsubscribes anything added to it later, so the
        // field is nulled to let addSubscriptions create a new one if the view is recreated.
        if(mSubscriptions!=null){
            mSubscriptions.unsubscribe();
            mSubscriptions = null;
        }
        // Releases the views bound in setBaseConfig, since the Fragment object can outlive its
        // view.
        butterKnifeBind.unbind();
    }

    /**
     * ------------------------------------------------------------------------------------------------------
     * 点击事件有延时
     * ------------------------------------------------------------------------------------------------------
     */
    @Override
    public void onClick(View v) {
        // Clicks within 1000 ms of the last accepted click are dropped. Example: a click at 5000
        // is accepted, 5600 is dropped, and 6100 passes because it is compared with 5000, not with
        // 5600.
        long currentTime = TimeUtils.getNowMills();
        if ((currentTime - oldTimeMills) < 1000) {
            return;
        }
        oldTimeMills = currentTime;
        // Exceptions from the subclass handler are logged instead of propagating.
        try {
            delayOnclick(v);
        } catch (Exception e) {
            LogUtils.eTag("全局异常", "delayOnclick---->"+e.toString());
        }
    }

    /**
     * ------------------------------------------------------------------------------------------------------
     * 内部调用的方法
     * ------------------------------------------------------------------------------------------------------
     */
    private View setBaseConfig(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        try {
            View baseView = null;
            // addTitleBar picks the layout; when a title bar is used, it is styled from the
            // SDK-wide TitleBarBean before any subclass restyles it.
            if (addTitleBar()) {
                //添加标题栏，可以在子类中覆写addTitleBar方法
                baseView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_base, null);
                mTitleBar = baseView.findViewById(R.id.title_bar);
                TitleBarBean titleBarBean = BaseSDK.getInstance().getTitleBarBean();
                setTitleBar(mTitleBar, titleBarBean);
            } else {
                //不添加标题栏，可以在子类中覆写addTitleBar方法
                baseView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_base_no_titlebar, null);
            }
            //不隐藏子布局，可以在子类中覆写setNotHideView方法
            View notHideView = setNotHideView();
            // The extra view goes into a container outside base_fragment_content, so the state
            // switching in loadView never hides it.
            if (notHideView != null) {
                LinearLayout linearLayout = baseView.findViewById(R.id.base_fragment_not_hide_content);
                notHideView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                linearLayout.addView(notHideView);
            }
            contentContainer = baseView.findViewById(R.id.base_fragment_content);
            // contentView is inflated without a parent, so setLoadView replaces its root layout
            // params.
            contentView = LayoutInflater.from(getContext()).inflate(initLayoutId(), null);
            setLoadView(contentView);
            // Starts in the content state; no error view exists until a request fails.
            loadView(TYPE_CONTENT);
            //注解使用
            butterKnifeBind = ButterKnife.bind(this, baseView);
            return baseView;
        } catch (Exception e) {
            LogUtils.eTag("全局异常", "setBaseConfig---->"+e.toString());
        }
        // Reached only after an exception.
        return null;
    }
    private void setIntentData(Bundle savedInstanceState) {
        try {
            // The default getIntentData returns true, which is not empty, so initConfig runs
            // unless a subclass returns null or an empty object. In that case the host activity is
            // finished, but onActivityCreated still calls setListener and setData.
            if (ObjectUtils.isEmpty(getIntentData())) {
                ToastUtils.showShort("参数异常!");
                getActivity().finish();
            } else {
                initConfig(savedInstanceState);
            }
        } catch (Exception e) {
            LogUtils.eTag("全局异常", "setIntentData---->"+e.toString());
        }
    }
    private void setListener() {
        try {
            initListener();
        } catch (Exception e) {
            LogUtils.eTag("全局异常", "setListener---->"+e.toString());
        }
    }
    private void setData() {
        try {
            initData();
        } catch (Exception e) {
            LogUtils.eTag("全局异常", "initData---->"+e.toString());
        }
    }

    /**
     * ------------------------------------------------------------------------------------------------------
     * 子类中覆写的方法
     * ------------------------------------------------------------------------------------------------------
     */
    protected boolean addTitleBar() {
        return false;
    }
    protected View setNotHideView() {
        return null;
    }
    /**
     * Non-null, non-empty default, so the check in setIntentData passes.
     */
    protected Object getIntentData() {
        return true;
    }
    protected abstract int initLayoutId();
    protected abstract void initConfig(Bundle savedInstanceState);
    protected abstract void initListener();
    protected abstract void initData();
    protected abstract void delayOnclick(View v);
    /**
     * Both retry buttons rerun initData by default; override either method to change what a retry
     * does.
     */
    protected void noNetReLoadViewButton() {
        initData();
    }
    protected void reRequestViewButton() {
        initData();
    }

    /**
     * ------------------------------------------------------------------------------------------------------
     * functions
     * ------------------------------------------------------------------------------------------------------
     */
    public TitleBar getmTitleBar() {
        return mTitleBar;
    }
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the hidden flag for onActivityCreated to restore.
        outState.putBoolean(STATE_SAVE_IS_HIDDEN, isHidden());
    }

    /*
    设置viewConfig
    从上到下完全铺开
     */
    private void setLoadView(View view) {
        // Each child fills the container; error states set contentView to GONE, so the error view
        // takes its place.
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        contentContainer.addView(view);
    }

    /*
    ------------------------------------------------------------------------------------------------------
    网络请求----开始
    ------------------------------------------------------------------------------------------------------
     */
    /**
     * 网络请求api方法便捷调用
     * 本方法有使用loading框
     * @param observable
     * @param rvCallBack
     */
    public <T> void api(Observable observable, RvCallBack<T> rvCallBack) {
        // Shows the loading dialog by default.
        api(observable, true, rvCallBack);
    }
    /**
     * 网络请求api方法便捷调用
     * @param observable
     * @param isUseLoading
     * @param rvCallBack
     */
    public <T> void api(Observable observable,boolean isUseLoading , final RvCallBack<T> rvCallBack) {
        // No request is started when the fragment has no activity or its activity is already
        // destroyed.
        if(getActivity() == null||getActivity().isDestroyed()){
            return;
        }
        Dialog loadingDialog = null;
        // Only a BaseActivity host supplies a loading dialog; with any other host, isUseLoading
        // has no effect.
        if(getActivity() instanceof BaseActivity){
            loadingDialog = ((BaseActivity)getActivity()).initLoadingDialog();
        }
        // The subscription returned by onApi is tracked, so onDestroyView cancels it along with
        // the view.
        addSubscriptions(RetrofitUtils.get().onApi(getContext(), observable, isUseLoading ? loadingDialog : null, new RetrofitUtils.onApiListener<T>() {
            @Override
            public void onFailure(Throwable t, ErrorResult errorResult) {
                // Each callback first asks rvCallBack.onLoadView whether to switch the page state,
                // then asks onFailure whether to show the default toast; returning false from
                // either leaves that part to the subclass.
                if(rvCallBack.onLoadView(TYPE_REQUEST_ERROR)){
                    BaseFragment.this.loadView(TYPE_REQUEST_ERROR);
                }
                if(rvCallBack.onFailure(t, errorResult)){
                    // The message is looked up in the SDK error-code map by errorResult's code;
                    // errorResult's own message is used when the map is empty or has no non-empty
                    // text for that code. Example: a mapped code shows the mapped text, an
                    // unmapped code shows getMessage().
                    Map<Integer, String> errorCode = BaseSDK.getInstance().getErrorCode();
                    String message = "";
                    if(ObjectUtils.isNotEmpty(errorCode)) {
                        message = errorCode.get(errorResult.getCode());
                    }
                    if (!ObjectUtils.isNotEmpty(message)) {
                        message = errorResult.getMessage();
                    }
                    ToastUtils.showShort(message);
                }
            }

            @Override
            public void onError(Throwable t, ErrorResult errorResult) {
                // Same as onFailure but shows the no-network state; it still reports through
                // rvCallBack.onFailure, so subclasses see both kinds of error in one place.
                if(rvCallBack.onLoadView(TYPE_NO_NET_ERROR)){
                    BaseFragment.this.loadView(TYPE_NO_NET_ERROR);
                }
                if(rvCallBack.onFailure(t, errorResult)){
                    Map<Integer, String> errorCode = BaseSDK.getInstance().getErrorCode();
                    String message = "";
                    if(ObjectUtils.isNotEmpty(errorCode)) {
                        message = errorCode.get(errorResult.getCode());
                    }
                    if (!ObjectUtils.isNotEmpty(message)) {
                        message = errorResult.getMessage();
                    }
                    ToastUtils.showShort(message);
                }
            }
            @Override
            public void onSuccess(T o) {
                // The content state is restored before onSuccess, so an error view left from an
                // earlier failure is removed first.
                if(rvCallBack.onLoadView(TYPE_CONTENT)){
                    BaseFragment.this.loadView(TYPE_CONTENT);
                }
                rvCallBack.onSuccess(o);
            }
        }));
    }

    /**
     * 请求异步自动控制
     *
     * @param subscription
     */
    public void addSubscriptions(Subscription... subscription) {
        // The first call wraps the given subscriptions in a new composite; later calls add to it.
        if (mSubscriptions == null) {
            mSubscriptions = new CompositeSubscription(subscription);
        } else {
            mSubscriptions.addAll(subscription);
        }
    }
    /**
     * clear() unsubscribes the current members but keeps the composite usable, unlike the
     * unsubscribe in onDestroyView.
     */
    public void setSubscriptionsClear() {
        if (mSubscriptions != null) {
            mSubscriptions.clear();
        }
    }
    public void loadView(int type) {
        try {
            // At most one error view is attached at a time: showing one error state removes the
            // other, and the content state removes both. An error view is inflated when its state
            // first appears and reused while that state repeats.
            switch (type) {
                case TYPE_CONTENT://正常状态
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
                case TYPE_NO_NET_ERROR://无网络
                    if(noNetErrorView == null){
                        noNetErrorView = LayoutInflater.from(getContext()).inflate(R.layout.base_error_no_net, null);
                        noNetErrorView.findViewById(R.id.btn_reload).setOnClickListener(v -> noNetReLoadViewButton());
                        setLoadView(noNetErrorView);
                        noNetErrorView.setVisibility(View.VISIBLE);
                    }
                    contentView.setVisibility(View.GONE);
                    if(requestErrorView != null) {
                        contentContainer.removeView(requestErrorView);
                        requestErrorView = null;
                    }
                    break;
                case TYPE_REQUEST_ERROR://请求错误
                    if(requestErrorView == null){
                        requestErrorView = LayoutInflater.from(getContext()).inflate(R.layout.base_error_request, null);
                        requestErrorView.findViewById(R.id.btn_request_reload).setOnClickListener(v -> reRequestViewButton());
                        setLoadView(requestErrorView);
                        requestErrorView.setVisibility(View.VISIBLE);
                    }
                    contentView.setVisibility(View.GONE);
                    if(noNetErrorView != null) {
                        contentContainer.removeView(noNetErrorView);
                        noNetErrorView = null;
                    }
                    break;
            }
        }catch (Exception e){
            // Any exception, such as a call before the view exists, is logged and the views stay
            // as they were.
            LogUtils.eTag("全局异常", "loadView---->"+e.toString());
        }
    }
    /*
    ------------------------------------------------------------------------------------------------------
    网络请求----结束
    ------------------------------------------------------------------------------------------------------
     */


    /**
     * 通用的标题栏设置
     *
     * @param titleBarBean
     */
    public void setTitleBar(TitleBarBean titleBarBean) {
        setTitleBar(mTitleBar, titleBarBean);
    }

    /**
     * 通用的标题栏设置
     *
     * @param titleBarBean
     * @param setBeanAnyway 为true时本次设置后锁定样式，之后的设置不再生效
     */
    public void setTitleBar(TitleBarBean titleBarBean, boolean setBeanAnyway) {
        setTitleBar(mTitleBar, titleBarBean, setBeanAnyway);
    }

    /**
     * 通用的标题栏设置
     *
     * @param titleBar
     * @param titleBarBean
     */
    public void setTitleBar(TitleBar titleBar, TitleBarBean titleBarBean) {
        setTitleBar(titleBar, titleBarBean, false);
    }

    /**
     * 通用的标题栏设置
     *
     * @param titleBar
     * @param titleBarBean
     * @param setBeanAnyway
     */
    public void setTitleBar(TitleBar titleBar, TitleBarBean titleBarBean, boolean setBeanAnyway) {
        // Does nothing unless both a bean and a bar are given, or once the style has been locked.
        if (titleBarBean == null) {
            return;
        }
        if (titleBar == null) {
            return;
        }
        if (mIsIgnoreBaseConfiguration) {
            //样式已被锁定，不再改变
            return;
        }
        // The lock is set before the bean is applied, so this call still takes effect and only
        // later calls return early.
        if (setBeanAnyway) {
            mIsIgnoreBaseConfiguration = setBeanAnyway;
        }

        // Zero fields count as unset and are skipped, so a color value of 0 (fully transparent)
        // cannot be set through this method.
        if (titleBarBean.getBackgroundColor() != 0) {
            titleBar.setTitleBarBackgroundColor(titleBarBean.getBackgroundColor());
        }
        if (titleBarBean.getTextColor() != 0) {
            titleBar.setTitleTextColor(titleBarBean.getTextColor());
        }
        if (titleBarBean.getLeftImgColor() != 0) {
            titleBar.setLeftImgColor(titleBarBean.getLeftImgColor());
        }
        if (titleBarBean.getTitleTextSize() != 0) {
            titleBar.setTitleTextSize(titleBarBean.getTitleTextSize());
        }
        // Status bar light mode is applied from the bean on every call that gets this far, with no
        // zero check like the fields above.
        BarUtils.setStatusBarLightMode(getActivity(), titleBarBean.isLightMode());
    }
}
