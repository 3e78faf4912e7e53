/*
 * Loads the split order list for one order and hands it to the view. The request goes through
 * OrderAppApi with a callback that first closes the loading dialog and then either passes the data
 * to mView or shows an error toast.
 */
package com.sytania.ygf.shop.ui.order.presenter;

import com.sytania.ygf.shop.YGFShopMVPApplication;
import com.sytania.ygf.shop.api.OrderAppApi;
import com.sytania.ygf.shop.api.oldapi.ApiCallback;
import com.sytania.ygf.shop.api.oldapi.BaseThrowableException;
import com.sytania.ygf.shop.bean.OpenOrderDetailBean;
import com.sytania.ygf.shop.ui.order.contract.OpenOrderActivityContract;
import com.wangxing.code.http.utils.ApiResult;
import com.wangxing.code.utils.ToastUtil;
import com.wangxing.code.view.LoadingDialog;

import java.util.List;
import java.util.Map;

public class OpenOrderActivityPresenter extends OpenOrderActivityContract.OpenOrderActivityPresenter{
    @Override
    public void getOrderDetail(Map<String, String> headerMap, String orderId) {
        OrderAppApi.getSplitOrderList(mContext,orderId,new ApiCallback<ApiResult<List<OpenOrderDetailBean>>>(mContext) {
            @Override
            protected void _onNext(ApiResult<List<OpenOrderDetailBean>> listApiResult) {
                LoadingDialog.cancelDialogForLoading();
                // Passes the data field on exactly as received, so an empty list reaches
                // setOrderDetail unchanged.
                mView.setOrderDetail(listApiResult.data);
            }

            @Override
            protected void _onError(BaseThrowableException e) {
                LoadingDialog.cancelDialogForLoading();
                String message = YGFShopMVPApplication.getToastContent(mContext, e.code+"", e.message);
                // Toasts only a message of two or more characters, so a null, empty or
                // one-character text from getToastContent shows nothing.
                if (message != null && message.length() > 1) {
                    ToastUtil.showLong(mContext, message);
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }
}
