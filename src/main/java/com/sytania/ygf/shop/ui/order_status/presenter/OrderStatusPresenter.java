/*
 * Implements the order-status presenter. getInfoQueryOrder posts the given body through
 * MainAppApi, hands a successful reply to the view's setInfoQueryOrder, and turns errors into a
 * toast. requestNextPage feeds the inherited list loader with its stored parameters.
 */
package com.sytania.ygf.shop.ui.order_status.presenter;

import com.sytania.ygf.shop.YGFShopMVPApplication;
import com.sytania.ygf.shop.api.MainAppApi;
import com.sytania.ygf.shop.api.oldapi.ApiCallback;
import com.sytania.ygf.shop.api.oldapi.BaseThrowableException;
import com.sytania.ygf.shop.ui.order_status.bean.OrderDetailsInquiryBean;
import com.sytania.ygf.shop.ui.order_status.contract.OrderStatusContract;
import com.wangxing.code.utils.ToastUtil;

import java.util.Map;

public class OrderStatusPresenter extends OrderStatusContract.OrderStatusPresenter {

    @Override
    public void getInfoQueryOrder(Map<String, String> mapGet, Map<String, Object> postParams) {
        MainAppApi.postInfoQueryOrder(mContext, postParams, new ApiCallback<OrderDetailsInquiryBean>(mContext) {
            @Override
            protected void _onNext(OrderDetailsInquiryBean orderResponseBean) {
                mView.setInfoQueryOrder(orderResponseBean);
            }

            @Override
            public void onComplete() {

            }

            @Override
            protected void _onError(BaseThrowableException exception) {
                // getToastContent maps the error code and message to display text, and the check
                // below shows it only when it is longer than one character, so a null, empty or
                // one-character result shows no toast.
                String message = YGFShopMVPApplication.getToastContent(mContext, exception.code + "", exception.message);
                if (message != null && message.length() > 1) {
                    ToastUtil.showLong(mContext, message);
                }
            }
        });
    }

    @Override
    public void requestNextPage() {
        // Relies on the inherited mParamsMap and the getCallBackNew callback from the base
        // presenter to deliver each further page.
        MainAppApi.getRecommendList(mContext, mParamsMap, getCallBackNew());
    }
}
