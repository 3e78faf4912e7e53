/*
 * Runs every screen's creation in a fixed order. onCreate sets the layout, then builds model and
 * presenter through TypeUtil from the first and second type arguments. It hands the presenter this
 * activity and the shared RxManager before calling the four init hooks. onStart and onStop report
 * visibility to AppForegroundStateManager, and onDestroy clears the RxManager.
 */
package com.wangxing.code.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.wangxing.code.manager.AppForegroundStateManager;
import com.wangxing.code.rxevent.RxManager;
import com.wangxing.code.utils.TypeUtil;

/**
 * A screen of the app: lays out getLayoutResId(), builds its model and presenter from the type arguments and runs
 * the init steps in order (intent data, presenter, views, toolbar).
 */
public abstract class BaseActivity<M extends BaseModelInterface, P extends BasePresenter> extends AppCompatActivity {
    public Context mContext;
    public M mModel;
    public P mPresenter;
    public RxManager mRxManager = new RxManager();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        doBeforeSetContentView();
        setContentView(getLayoutResId());
        mModel = TypeUtil.getTypeObject(this, 0);
        mPresenter = TypeUtil.getTypeObject(this, 1);
        // The presenter is wired before the init hooks, so initPresenter and initView can already
        // use it. When TypeUtil yields no presenter, the wiring is skipped.
        if (mPresenter != null) {
            mPresenter.mContext = this;
            mPresenter.mManager = mRxManager;
        }
        initIntentData();
        initPresenter();
        initView();
        initToolBar();
    }

    protected void doBeforeSetContentView() {
    }

    public abstract int getLayoutResId();

    protected abstract void initView();

    protected abstract void initToolBar();

    protected abstract void initIntentData();

    protected abstract void initPresenter();

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    public void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    protected void onStart() {
        super.onStart();
        AppForegroundStateManager.getInstance().onActivityVisible(this);
    }

    @Override
    protected void onStop() {
        // Reporting comes before super.onStop, the mirror of onStart, which reports after
        // super.onStart.
        AppForegroundStateManager.getInstance().onActivityNotVisible(this);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // The presenter was given this same RxManager in onCreate, so this one clear applies to
        // both.
        mRxManager.clear();
        super.onDestroy();
    }
}
