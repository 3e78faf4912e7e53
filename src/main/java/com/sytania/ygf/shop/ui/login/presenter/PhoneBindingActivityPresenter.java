/*
 * Sends the phone-binding verification code through LoginAppApi.sendVerCode. On success it cancels
 * the loading dialog and then calls the view's sendCode. On failure it cancels the dialog and
 * shows a long toast built from the error code and message.
 */
package com.sytania.ygf.shop.ui.login.presenter;

import com.sytania.ygf.shop.YGFShopMVPApplication;
import com.sytania.ygf.shop.api.LoginAppApi;
import com.sytania.ygf.shop.api.oldapi.ApiCallback;
import com.sytania.ygf.shop.api.oldapi.BaseThrowableException;
import com.sytania.ygf.shop.ui.login.contract.PhoneBindingActivityContract;
import com.wangxing.code.http.utils.ApiResult;
import com.wangxing.code.utils.ToastUtil;
import com.wangxing.code.view.LoadingDialog;

import java.util.Map;

public class PhoneBindingActivityPresenter extends PhoneBindingActivityContract.PhoneBindingActivityPresenter {

    /**
     * 发送短信
     */
    @Override
    public void sendCode(Map body) {
        // Same request and callback shape as the forgot-password presenter's sendCode. The body
        // map is forwarded as given, and the returned string is ignored.
        LoginAppApi.sendVerCode(mContext, body, new ApiCallback<ApiResult<String>>(mContext) {
            @Override
            protected void _onNext(ApiResult<String> apiResult) {
                LoadingDialog.cancelDialogForLoading();
                mView.sendCode();
            }

            @Override
            protected void _onError(BaseThrowableException exception) {
                LoadingDialog.cancelDialogForLoading();
                ToastUtil.showLong(mContext, YGFShopMVPApplication.getToastContent(mContext, "" + exception.code, exception.message));
            }

            @Override
            public void onComplete() {

            }
        });

    }

    @Override
    public void bindingPhone(Map<String, String> header, Map body) {

    }
}
