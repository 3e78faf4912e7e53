/*
 * Fetches the contact list through MainAppApi's older callback path rather than the model. Both
 * outcomes dismiss the loading dialog. On success the list in ApiResult.data goes to
 * mView.setContact; on failure a toast is shown and then null is passed.
 */
package com.sytania.ygf.shop.ui.mine.presenter;

import com.sytania.ygf.shop.YGFShopMVPApplication;
import com.sytania.ygf.shop.api.MainAppApi;
import com.sytania.ygf.shop.api.oldapi.ApiCallback;
import com.sytania.ygf.shop.api.oldapi.BaseThrowableException;
import com.sytania.ygf.shop.bean.ContactUsBean;
import com.sytania.ygf.shop.ui.mine.contract.ContactUsContract;
import com.wangxing.code.http.utils.ApiResult;
import com.wangxing.code.utils.ToastUtil;
import com.wangxing.code.view.LoadingDialog;

import java.util.ArrayList;
import java.util.Map;

public class ContactUsPresenter extends ContactUsContract.ContactUsPresenter {
    @Override
    public void getContactList(Map map) {
        // The raw Map is forwarded as the request parameters, and mModel is not used by this
        // presenter.
        MainAppApi.contacts(mContext, map, new ApiCallback<ApiResult<ArrayList<ContactUsBean.contactListBean>>>(mContext) {

            @Override
            protected void _onNext(ApiResult<ArrayList<ContactUsBean.contactListBean>> arrayListApiResult) {
                // The dialog is closed before the view is updated, so it is already closed even if
                // setContact throws.
                LoadingDialog.cancelDialogForLoading();
                mView.setContact(arrayListApiResult.data);
            }

            @Override
            protected void _onError(BaseThrowableException e) {
                LoadingDialog.cancelDialogForLoading();
                // e.code is turned into text by concatenation before getToastContent builds the
                // message.
                ToastUtil.showLong(mContext, YGFShopMVPApplication.getToastContent(mContext, e.code + "", e.message));
                // The view receives null on failure, so setContact must handle a null list.
                mView.setContact(null);
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
