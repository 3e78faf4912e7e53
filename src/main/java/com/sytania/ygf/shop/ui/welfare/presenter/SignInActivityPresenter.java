/*
 * Presenter for the sign-in page: it fetches sign-in bean records through MainAppApi and hands the
 * bean to the view. The loading dialog is closed on both success and failure before anything else
 * runs. A failure shows only a long toast, and because the view is not notified, it keeps its
 * previous records.
 */
package com.sytania.ygf.shop.ui.welfare.presenter;

import com.sytania.ygf.shop.YGFShopMVPApplication;
import com.sytania.ygf.shop.api.MainAppApi;
import com.sytania.ygf.shop.api.oldapi.ApiCallback;
import com.sytania.ygf.shop.api.oldapi.BaseThrowableException;
import com.sytania.ygf.shop.ui.welfare.bean.SignInDayBean;
import com.sytania.ygf.shop.ui.welfare.contract.SignInActivityContract;
import com.wangxing.code.utils.ToastUtil;
import com.wangxing.code.view.LoadingDialog;

import java.util.Map;

/**
 * 签到页Presenter
 */
public class SignInActivityPresenter extends SignInActivityContract.SignInActivityPresenter {
    @Override
    public void getSigninluckybeanrecords(Map<String, String> headers) {
        // No request parameters are sent beyond mContext, and the callback is bound to the same
        // context.
        MainAppApi.getSigninluckybeanrecords(mContext, new ApiCallback<SignInDayBean>(mContext) {
            @Override
            protected void _onNext(SignInDayBean bean) {
                LoadingDialog.cancelDialogForLoading();
                mView.setSigninluckybeanrecords(bean);
            }

            @Override
            protected void _onError(BaseThrowableException ex) {
                LoadingDialog.cancelDialogForLoading();
                String toastContent = YGFShopMVPApplication.getToastContent(mContext,ex.code+"",ex.message);
                // A null result, or text of at most one character, means no toast is shown.
                if(toastContent != null && toastContent.length()>1)
                    ToastUtil.showLong(mContext,toastContent);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void requestNextPage() {
        
    }
}
