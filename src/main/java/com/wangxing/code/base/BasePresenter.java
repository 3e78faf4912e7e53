package com.wangxing.code.base;

import android.content.Context;

import com.wangxing.code.rxevent.RxManager;

/**
 * A screen's presenter: its model and view (setVM), the screen's context and the manager that holds its
 * subscriptions. The base screen sets mContext and mManager.
 */
public abstract class BasePresenter<M, V> {
    public Context mContext;
    public M mModel;
    public V mView;
    public RxManager mManager = new RxManager();

    public void setVM(V v, M m) {
        mView = v;
        mModel = m;
        onStart();
    }

    public void onStart() {
    }

    public void onDestroy() {
        mManager.clear();
    }
}
