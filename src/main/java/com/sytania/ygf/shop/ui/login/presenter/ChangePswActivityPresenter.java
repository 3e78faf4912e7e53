/*
 * Sends a password change through LoginAppApi.renewPwd and reports the result. On success it
 * cancels the loading dialog and calls the view's changePsw. On failure it cancels the dialog and
 * shows a long toast built from the error code and message.
 */
package com.sytania.ygf.shop.ui.login.presenter;

import com.sytania.ygf.shop.YGFShopMVPApplication;
import com.sytania.ygf.shop.api.LoginAppApi;
import com.sytania.ygf.shop.api.oldapi.ApiCallback;
import com.sytania.ygf.shop.api.oldapi.BaseThrowableException;
import com.sytania.ygf.shop.ui.login.contract.ChangePswActivityContract;
import com.wangxing.code.http.utils.ApiResult;
import com.wangxing.code.utils.ToastUtil;
import com.wangxing.code.view.LoadingDialog;

import java.util.Map;

public class ChangePswActivityPresenter extends ChangePswActivityContract.ChangePswActivityPresenter {

    @Override
    public void changePsw(Map<String, String> header,Map body) {
        // Only mContext and body reach renewPwd; the header argument is not passed on.
        LoginAppApi.renewPwd(mContext, body, new ApiCallback<ApiResult<Void>>(mContext) {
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

            // Nothing happens on completion; the dialog is cancelled in _onNext and _onError
            // instead.
            @Override
            public void onComplete() {

            }
        });

    }
}
