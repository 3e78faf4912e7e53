/*
 * Base fragment for task screens with the same request flow as the activity base. Subclasses
 * implement initData(), and both retry buttons call it again. api() runs only while the host
 * activity exists and has not been destroyed. The loading dialog is borrowed from a BaseActivity
 * host, and results go to onSuccess on the callback or to the shared onFailureCallback. The hidden
 * state is saved with the instance state.
 */
package com.sytania.task.base;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.sytania.basesdk.net.ErrorResult;
import com.sytania.basesdk.net.RetrofitUtils;
import com.sytania.basesdk.net.RvCallBack;
import com.sytania.basesdk.view.BaseActivity;
import com.sytania.basesdk.view.BaseFragment;
import com.sytania.task.TaskSDK;

import java.util.Map;

import rx.Observable;

/**
 * Describe:工作移动端基类
 */
public abstract class InspecBaseFragment extends BaseFragment implements View.OnClickListener {
    @Override
    protected Object getIntentData() {
        return true;
    }

    @Override
    protected boolean addTitleBar() {
        // Fragments leave the title bar to their host.
        return false;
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
    protected void noNetReLoadViewButton() {
        initData();
    }

    @Override
    protected void reRequestViewButton() {
        initData();
    }

    @Override
    protected abstract void initData();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    protected boolean onRejectPermission() {
        return true;
    }

    @Override
    protected View setNotHideView() {
        return null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Whether the fragment is hidden at save time is stored under the key
        // state_save_is_hidden.
        outState.putBoolean("state_save_is_hidden", isHidden());
    }

    @Override
    public <T> void api(Observable observable, boolean isDialog, RvCallBack<T> rvCallBack) {
        // A missing or destroyed host stops the request, which also keeps getActivity() from
        // returning null further down.
        if (getActivity() == null || getActivity().isDestroyed()) {
            return;
        }
        Dialog dialog = null;
        // Other hosts leave dialog null, so no loading dialog is shown even when isDialog is true.
        // initLoadingDialog() runs whether or not the dialog is used.
        if (getActivity() instanceof BaseActivity){
            dialog = ((BaseActivity) getActivity()).initLoadingDialog();
        }
        // The fragment's context is passed rather than the activity.
        addSubscriptions(RetrofitUtils.get().onApi(getContext(), observable, isDialog ? dialog : null, new RetrofitUtils.onApiListener<T>() {
            @Override
            public void onFailure(Throwable t, ErrorResult errorResult) {
                onFailureCallback(t, errorResult, rvCallBack);
            }

            @Override
            public void onError(Throwable t, ErrorResult errorResult) {
                onFailureCallback(t, errorResult, rvCallBack);
            }

            @Override
            public void onSuccess(T resultBean) {
                // As in the activity, loadView(0) is called only if the callback agrees, and
                // before the result is delivered.
                if (rvCallBack.onLoadView(0)) {
                    loadView(0);
                }
                rvCallBack.onSuccess(resultBean);
            }
        }));
    }

    /**
     * This copies the activity's handling: loadView(1) runs if requested, then the toast shows the
     * mapped error text when the map has it, or else errorResult.getMessage(). An empty map or an
     * unmapped code gives null or "", which falls through to the server message.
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
