/*
 * Base activity for task screens that fixes the layout options of BaseActivity and routes network
 * calls through RetrofitUtils. A subclass supplies its layout, configuration, listeners and
 * initData(). Requests go through api(), which starts the call with an optional loading dialog and
 * registers its subscription. Results return through an RvCallBack: success calls its onSuccess,
 * while failure and error both go to onFailureCallback. Both retry buttons run initData() again,
 * so that method must be able to run more than once.
 */
package com.sytania.task.base;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.sytania.basesdk.net.ErrorResult;
import com.sytania.basesdk.net.RetrofitUtils;
import com.sytania.basesdk.net.RvCallBack;
import com.sytania.basesdk.view.BaseActivity;
import com.sytania.task.TaskSDK;

import java.util.Map;

import rx.Observable;

/**
 * Describe:工作移动端基类
 */
public abstract class InspecBaseActivity extends BaseActivity implements View.OnClickListener {
    @Override
    protected int baseRootViewType() {
        return BASE_ROOTVIEW_TYPE_LINEARLAYOUT;
    }

    @Override
    protected boolean addTitleBar() {
        return true;
    }

    @Override
    protected boolean setOnBack() {
        return true;
    }

    @Override
    protected boolean onRejectPermission() {
        return true;
    }

    @Override
    protected View setNotHideView() {
        return null;
    }

    /**
     * Returns a non-null value rather than reading anything from the intent.
     */
    @Override
    protected Object getIntentData() {
        return true;
    }

    @Override
    protected abstract void initConfig(Bundle savedInstanceState);

    @Override
    protected abstract int initLayoutId();

    @Override
    protected abstract void initListener();

    @Override
    protected abstract void delayOnclick(View v);

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
    }

    @Override
    protected abstract void initData();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 无网断网重连
     */
    @Override
    protected void noNetReLoadViewButton() {
        initData();
    }

    @Override
    protected void reRequestViewButton() {
        initData();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public Resources getResources() {
        return super.getResources();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    /**
     * The short form always asks for the loading dialog.
     */
    @Override
    public <T> void api(Observable observable, RvCallBack<T> rvCallBack) {
        api(observable, true, rvCallBack);
    }

    @Override
    public <T> void api(Observable observable, boolean isDialog, RvCallBack<T> rvCallBack) {
        // A destroyed activity starts no request, so no dialog is shown and no callback runs
        // against it.
        if (isDestroyed()) {
            return;
        }
        // The subscription goes to addSubscriptions, and the dialog is created only when isDialog
        // is true.
        addSubscriptions(RetrofitUtils.get().onApi(this, observable, isDialog ? initLoadingDialog() : null, new RetrofitUtils.onApiListener<T>() {
            @Override
            public void onFailure(Throwable t, ErrorResult errorResult) {
                // Failure and error are handled in the same way.
                onFailureCallback(t, errorResult, rvCallBack);
            }

            @Override
            public void onError(Throwable t, ErrorResult errorResult) {
                onFailureCallback(t, errorResult, rvCallBack);
            }

            @Override
            public void onSuccess(T resultBean) {
                // The callback decides whether loadView(0) runs, and that happens before its
                // onSuccess receives the result.
                if (rvCallBack.onLoadView(0)) {
                    loadView(0);
                }
                rvCallBack.onSuccess(resultBean);
            }
        }));
    }

    /**
     * Calls loadView(1) if the callback asks for it, then shows a toast only when onFailure
     * returns true. A message from the SDK error-code map takes priority; when the map is empty or
     * has no entry for the code, the server's message is used. For example, with the map {401 →
     * "A"}, code 401 shows "A", while code 500 gets null from the map and falls back to
     * errorResult.getMessage().
     */
    public void onFailureCallback(Throwable throwable, ErrorResult errorResult, RvCallBack rvCallBack) {
        if (rvCallBack.onLoadView(1)) {
            loadView(1);
        }
        if (rvCallBack.onFailure(throwable, errorResult)) {
            String message = "";
            Map<Integer, String> errorCodeMap = TaskSDK.getInstance().getErrorCodeInspec();
            if (ObjectUtils.isNotEmpty(errorCodeMap)) {
                message = errorCodeMap.get(errorResult.getCode());
            }
            ToastUtils.showShort(ObjectUtils.isNotEmpty(message) ? message : errorResult.getMessage());
        }
    }
}
