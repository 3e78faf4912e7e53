/*
 * Drives the forgot-password screen's two steps: sending an SMS verification code with
 * LoginAppApi.sendVerCode and resetting the password with LoginAppApi.resetPwd. Both follow the
 * same pattern. On success the loading dialog is cancelled first and then the matching view method
 * runs. On failure the dialog is cancelled and a long toast shows the text getToastContent picks
 * for the error code and message. Neither completion handler does anything.
 */
package com.sytania.ygf.shop.ui.login.presenter;

import com.sytania.ygf.shop.YGFShopMVPApplication;
import com.sytania.ygf.shop.api.LoginAppApi;
import com.sytania.ygf.shop.api.oldapi.ApiCallback;
import com.sytania.ygf.shop.api.oldapi.BaseThrowableException;
import com.sytania.ygf.shop.ui.login.contract.ForgotPswActivityContract;
import com.wangxing.code.http.utils.ApiResult;
import com.wangxing.code.utils.ToastUtil;
import com.wangxing.code.view.LoadingDialog;

import java.util.Map;

public class ForgotPswActivityPresenter extends ForgotPswActivityContract.ForgotPswActivityPresenter {

    /**
     * 发送短信
     */
    @Override
    public void sendCode(Map body) {
        LoginAppApi.sendVerCode(mContext, body, new ApiCallback<ApiResult<String>>(mContext) {
            @Override
            protected void _onNext(ApiResult<String> apiResult) {
                LoadingDialog.cancelDialogForLoading();
                // The view is told only that the code was sent; the string in apiResult is not
                // read.
                mView.sendCode();
            }

            @Override
            protected void _onError(BaseThrowableException exception) {
                LoadingDialog.cancelDialogForLoading();
                // The numeric code is turned into its string form before the lookup, e.g. code 500
                // becomes "500".
                ToastUtil.showLong(mContext, YGFShopMVPApplication.getToastContent(mContext, "" + exception.code, exception.message));
            }

            @Override
            public void onComplete() {

            }
        });

    }

    @Override
    public void changePsw(Map body) {
        LoginAppApi.resetPwd(mContext, body, new ApiCallback<ApiResult<Void>>(mContext) {
            @Override
            protected void _onNext(ApiResult<Void> apiResult) {
                LoadingDialog.cancelDialogForLoading();
                mView.changePsw();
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
}
