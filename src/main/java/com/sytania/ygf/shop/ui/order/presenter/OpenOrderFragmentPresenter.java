/*
 * Handles two order actions for the fragment: confirming delivery of an order with extra params,
 * and cloning a drop-ship order. Both go through OrderAppApi with callbacks that close the loading
 * dialog on success and on error, then either update mView or show a toast built by
 * YGFShopMVPApplication.getToastContent.
 */
package com.sytania.ygf.shop.ui.order.presenter;

import com.sytania.ygf.shop.YGFShopMVPApplication;
import com.sytania.ygf.shop.api.OrderAppApi;
import com.sytania.ygf.shop.api.oldapi.ApiCallback;
import com.sytania.ygf.shop.api.oldapi.BaseThrowableException;
import com.sytania.ygf.shop.bean.ResultBean;
import com.sytania.ygf.shop.ui.order.contract.OpenOrderFragmentContract;
import com.wangxing.code.http.utils.ApiResult;
import com.wangxing.code.utils.ToastUtil;
import com.wangxing.code.view.LoadingDialog;

import java.util.Map;

public class OpenOrderFragmentPresenter extends OpenOrderFragmentContract.OpenOrderFragmentPresenter{
    @Override
    public void getReceive(Map<String, String> headerMap, String orderId, Map params) {
        // The params map is sent as given together with orderId, and the result's data goes to
        // mView.setOnReceive.
        OrderAppApi.confirmDelivery(mContext,orderId,params, new ApiCallback<ApiResult<ResultBean>>(mContext) {
            @Override
            protected void _onNext(ApiResult<ResultBean> resultApiResult) {
                LoadingDialog.cancelDialogForLoading();
                mView.setOnReceive(resultApiResult.data);
            }

            @Override
            protected void _onError(BaseThrowableException e) {
                LoadingDialog.cancelDialogForLoading();
                // String concatenation turns the error code into the text form that
                // getToastContent takes.
                String message = YGFShopMVPApplication.getToastContent(mContext, e.code+"", e.message);
                if (message != null && message.length() > 1) {
                    ToastUtil.showLong(mContext, message);
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    public void getAgainOrder(Map<String, String> headerMap, String orderId) {
        // On success the view is not called: a fixed short toast is the only confirmation, and the
        // response body is not read.
        OrderAppApi.cloneDropShipOrder(mContext,orderId,new ApiCallback<ApiResult>(mContext) {
            @Override
            protected void _onNext(ApiResult apiResult) {
                LoadingDialog.cancelDialogForLoading();
                ToastUtil.showShort(mContext,"商品已加入购物车！");
            }

            @Override
            protected void _onError(BaseThrowableException e) {
                LoadingDialog.cancelDialogForLoading();
                String message = YGFShopMVPApplication.getToastContent(mContext, e.code+"", e.message);
                // Same length rule as in getReceive, so messages under two characters are dropped
                // without a toast.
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
