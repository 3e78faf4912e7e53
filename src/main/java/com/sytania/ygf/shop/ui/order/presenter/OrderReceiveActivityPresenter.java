/*
 * Confirms receipt of an order by sending orderId and params through OrderAppApi.confirmDelivery,
 * then closes the loading dialog and reports to the view.
 */
package com.sytania.ygf.shop.ui.order.presenter;

import com.sytania.ygf.shop.YGFShopMVPApplication;
import com.sytania.ygf.shop.api.OrderAppApi;
import com.sytania.ygf.shop.api.oldapi.ApiCallback;
import com.sytania.ygf.shop.api.oldapi.BaseThrowableException;
import com.sytania.ygf.shop.bean.ResultBean;
import com.sytania.ygf.shop.ui.order.contract.OrderReceiveActivityContract;
import com.wangxing.code.http.utils.ApiResult;
import com.wangxing.code.utils.ToastUtil;
import com.wangxing.code.view.LoadingDialog;

import java.util.Map;

public class OrderReceiveActivityPresenter extends OrderReceiveActivityContract.OrderReceiveActivityPresenter {
    @Override
    public void getReceive(Map<String, String> headerMap, String orderId, Map params) {
        OrderAppApi.confirmDelivery(mContext,orderId,params, new ApiCallback<ApiResult<ResultBean>>(mContext) {
            @Override
            protected void _onNext(ApiResult<ResultBean> resultBeanApiResult) {
                LoadingDialog.cancelDialogForLoading();
                // Success passes the response's data field to the view exactly as received.
                mView.setOnReceive(resultBeanApiResult.data);
            }

            @Override
            protected void _onError(BaseThrowableException e) {
                LoadingDialog.cancelDialogForLoading();
                // Unlike the fragment version, a failure also calls setOnReceive with null, so the
                // view learns that the request ended even without data. The toast below still
                // appears only for messages of two or more characters.
                mView.setOnReceive(null);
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
}
