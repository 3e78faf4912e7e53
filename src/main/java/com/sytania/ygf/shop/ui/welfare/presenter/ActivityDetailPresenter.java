/*
 * Presenter for the activity detail page: it loads one activity by id through MainAppApi and
 * forwards the bean to the view. Both the success path and the failure path close the shared
 * loading dialog first, so a caller that showed the dialog can rely on it being dismissed either
 * way. Errors become a long toast, and one error code also clears the view.
 */
package com.sytania.ygf.shop.ui.welfare.presenter;

import com.sytania.ygf.shop.YGFShopMVPApplication;
import com.sytania.ygf.shop.api.MainAppApi;
import com.sytania.ygf.shop.api.oldapi.ApiCallback;
import com.sytania.ygf.shop.api.oldapi.BaseThrowableException;
import com.sytania.ygf.shop.ui.welfare.bean.ActivityDetailBean;
import com.sytania.ygf.shop.ui.welfare.contract.ActivityDetailContract;
import com.wangxing.code.utils.ToastUtil;
import com.wangxing.code.view.LoadingDialog;

import java.util.Map;

/**
 * 活动详情页Presenter.java
 */
public class ActivityDetailPresenter extends ActivityDetailContract.ActivityDetailPresenter {


    @Override
    public void requestNextPage() {
    }

    @Override
    public void getActivityDetail(final Map<String, String> headers, int id) {
        // The ApiCallback is built with mContext, and its _onNext and _onError overrides are the
        // only paths that touch the view.
        MainAppApi.getNewActivityDetail(mContext, id, new ApiCallback<ActivityDetailBean>(mContext) {
            @Override
            protected void _onNext(ActivityDetailBean activityDetailBean) {
                LoadingDialog.cancelDialogForLoading();
                mView.setActivityDetail(activityDetailBean);
            }

            @Override
            protected void _onError(BaseThrowableException ex) {
                LoadingDialog.cancelDialogForLoading();
                String toastContent = YGFShopMVPApplication.getToastContent(mContext,ex.code+"",ex.message);
                // A null toast text, or text of at most one character, is not shown.
                if(toastContent != null && toastContent.length()>1)
                ToastUtil.showLong(mContext,toastContent);
                // Only error code 40600035 tells the view to show no detail. Other errors leave
                // the view's current content in place.
                if(ex.code == 40600035){
                    mView.setActivityDetail(null);
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
