/*
 * Runs two steps of changing the account's mobile number through LoginAppApi: it requests a
 * verification code, then submits the update. Each callback first closes the global LoadingDialog
 * on both success and failure. It then either notifies the view or toasts the error text resolved
 * from code and message. The view callbacks take no arguments, so the view only learns that a step
 * succeeded.
 */
package com.sytania.ygf.shop.ui.mine.presenter;

import com.sytania.ygf.shop.R;
import com.sytania.ygf.shop.YGFShopMVPApplication;
import com.sytania.ygf.shop.api.LoginAppApi;
import com.sytania.ygf.shop.api.oldapi.ApiCallback;
import com.sytania.ygf.shop.api.oldapi.BaseThrowableException;
import com.sytania.ygf.shop.bean.ResultBean;
import com.sytania.ygf.shop.ui.mine.contract.ReplacePhoneActivityContract;
import com.wangxing.code.http.utils.ApiResult;
import com.wangxing.code.utils.ToastUtil;
import com.wangxing.code.view.LoadingDialog;

import java.util.Map;

public class ReplacePhoneActivityPresenter extends ReplacePhoneActivityContract.ReplacePhoneActivityPresenter {

    @Override
    public void sendCode(Map map) {
        // The raw map is sent unchanged as the request parameters; the ResultBean payload is never
        // read, and only reaching _onNext matters.
        LoginAppApi.sendVerCode(mContext, map,
                new ApiCallback<ApiResult<ResultBean>>(mContext) {
                    @Override
                    protected void _onNext(ApiResult<ResultBean> resultBeanApiResult) {
                        LoadingDialog.cancelDialogForLoading();
                        mView.sendCode();
                    }

                    @Override
                    protected void _onError(BaseThrowableException ex) {
                        // The dialog is closed before the toast, so it is dismissed even when the
                        // request fails. The resolved text is shown without the length check that
                        // MineFragmentPresenter applies.
                        LoadingDialog.cancelDialogForLoading();
                        ToastUtil.showLong(mContext, YGFShopMVPApplication
                                .getToastContent(mContext, "" + ex.code,
                                        ex.message));

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void updatePhone(Map<String, String> headers, Map map) {
        LoginAppApi.updateMobile(mContext
                , map
                , new ApiCallback<ApiResult<Void>>(mContext) {
                    @Override
                    protected void _onNext(ApiResult<Void> resultBeanApiResult) {
                        LoadingDialog.cancelDialogForLoading();
                        // The success text comes from a string resource and is shown before the
                        // view is told.
                        ToastUtil.showShort(mContext, R.string.toast_for_LoginActivity_content_4);
                        mView.updatePhone();
                    }

                    @Override
                    protected void _onError(BaseThrowableException ex) {
                        LoadingDialog.cancelDialogForLoading();
                        ToastUtil.showLong(mContext, YGFShopMVPApplication
                                .getToastContent(mContext, "" + ex.code,
                                        ex.message));

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

}
