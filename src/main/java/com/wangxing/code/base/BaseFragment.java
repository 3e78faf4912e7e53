/*
 * Builds the fragment's view once and keeps it in layout; model, presenter and the init hooks run
 * only on that first inflation. Visibility is derived from three flags: resumed, not hidden, and
 * the user-visible hint. updateVisible fires onVisible or onInvisible only when that combined
 * value changes. onPause forces the invisible state, and onDestroy clears the RxManager shared
 * with the presenter.
 */
package com.wangxing.code.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.wangxing.code.rxevent.RxManager;
import com.wangxing.code.utils.TypeUtil;

/**
 * A page of a screen: inflates getLayoutResId() into layout, builds model and presenter from the type arguments,
 * runs the init steps (arguments, presenter, views, toolbar, data) and tells onVisible/onInvisible as the user
 * comes to it or leaves it.
 */
public abstract class BaseFragment<M extends BaseModelInterface, P extends BasePresenter> extends Fragment {
    public View layout;
    public Context mContext;
    public M mModel;
    public P mPresenter;
    public RxManager mRxManager = new RxManager();
    private boolean mVisible;
    private boolean mResumed;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Later calls skip inflation and the init hooks. The cached view is removed from its old
        // parent because a view can have only one parent when it is added again.
        if (layout == null) {
            layout = inflater.inflate(getLayoutResId(), container, false);
            mModel = TypeUtil.getTypeObject(this, 0);
            mPresenter = TypeUtil.getTypeObject(this, 1);
            if (mPresenter != null) {
                // The presenter gets the host activity rather than the context stored in onAttach.
                mPresenter.mContext = getActivity();
                mPresenter.mManager = mRxManager;
            }
            initArgumentsData();
            initPresenter();
            initView();
            initToolBar();
            initData();
        } else if (layout.getParent() instanceof ViewGroup) {
            ((ViewGroup) layout.getParent()).removeView(layout);
        }
        return layout;
    }

    public abstract int getLayoutResId();

    protected abstract void initArgumentsData();

    protected abstract void initPresenter();

    protected abstract void initView();

    protected abstract void initToolBar();

    protected abstract void initData();

    /** The page came into the user's sight. */
    protected void onVisible() {
    }

    /** The page left the user's sight. */
    protected void onInvisible() {
    }

    private void updateVisible() {
        // All three must hold. For example, a resumed, shown page whose hint is false stays
        // invisible.
        boolean visible = mResumed && !isHidden() && getUserVisibleHint();
        if (visible != mVisible) {
            mVisible = visible;
            if (visible) onVisible();
            else onInvisible();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A hint that arrives before the view is built is only stored; onResume folds it in later.
        if (layout != null) updateVisible();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        updateVisible();
    }

    @Override
    public void onResume() {
        super.onResume();
        mResumed = true;
        updateVisible();
    }

    @Override
    public void onPause() {
        super.onPause();
        mResumed = false;
        // Reports onInvisible directly; since mResumed is now false, updateVisible would reach the
        // same result.
        if (mVisible) {
            mVisible = false;
            onInvisible();
        }
    }

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(getActivity(), cls));
    }

    @Override
    public void onDestroy() {
        mRxManager.clear();
        super.onDestroy();
    }
}
