/*
 * Base activity that builds a model and presenter for each screen, wires the presenter to the
 * activity before base creation runs, and manages an optional floating main button across resume
 * and pause. The button field stays null unless a subclass assigns it, in which case all button
 * handling is skipped. The static FloatMainBtn.isNeedShow flag decides the button's visibility on
 * every resume unless the screen has opted out through isNotNeedFloatBtn.
 */
package com.sytania.ygf.shop.base;

import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.sytania.ygf.shop.view.FloatMainBtn;
import com.wangxing.code.base.BaseActivity;
import com.wangxing.code.base.BaseModelInterface;
import com.wangxing.code.base.BasePresenter;
import com.wangxing.code.utils.TypeUtil;

public abstract class BaseActivityV2<M extends BaseModelInterface, P extends BasePresenter> extends BaseActivity {

    //=================================================
    //本地管理变量
    public boolean isNotNeedFloatBtn = false;
    /**
     * Opt-out flag read on resume and pause; when true the button is hidden on resume and cancelCT
     * is never called on pause.
     */
    public FloatMainBtn floatMainBtn;
    //=================================================

    public M mModel;
    public P mPresenter;

    @Override
    protected void doBeforeSetContentView() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both objects are created and the presenter is given the context and mRxManager before
        // super.onCreate, so they are already set by the time the base class's onCreate runs.
        mModel = (M) TypeUtil.getTypeObject(this, 0);
        mPresenter = (P) TypeUtil.getTypeObject(this, 1);
        if (mPresenter != null) {
            mPresenter.mContext = this;
            mPresenter.mManager = mRxManager;
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (floatMainBtn != null) {
            if (isNotNeedFloatBtn) {
                floatMainBtn.setVisibility(View.GONE);
            } else {
                // Visibility comes from the shared static flag, so a change made on another screen
                // shows up here on the next resume.
                showOrHideFloatMainBtn();
                // The UI is reloaded only when the button ended up visible, which skips work for a
                // hidden button.
                if (floatMainBtn.getVisibility() == View.VISIBLE) {
                    floatMainBtn.reloadUI();
                }
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (floatMainBtn != null) {
            if (!isNotNeedFloatBtn) {
                if (floatMainBtn.getVisibility() == View.VISIBLE) {
                    // Mirrors onResume: cancelCT runs only for a button this screen uses and that
                    // is currently shown.
                    floatMainBtn.cancelCT();
                }
            }
        }
    }

    public void showOrHideFloatMainBtn() {
        if (floatMainBtn != null) {
            if (FloatMainBtn.isNeedShow) {
                floatMainBtn.setVisibility(View.VISIBLE);
            } else {
                floatMainBtn.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public abstract int getLayoutResId();

    @Override
    protected abstract void initView();

    @Override
    protected abstract void initToolBar();

    @Override
    protected abstract void initIntentData();

    @Override
    protected abstract void initPresenter();

    /**
     * 权限检测
     */
    public boolean hasPermission(String permission) {
        // Runtime permissions exist only from API 23 (M), so older devices report every permission
        // as granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
        } else {
            return true;
        }
    }

}
