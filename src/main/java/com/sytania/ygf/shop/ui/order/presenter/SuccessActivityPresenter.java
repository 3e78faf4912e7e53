/*
 * Loads an order's detail for the success screen by subscribing to mModel.getOrderDetail with the
 * token and registering the subscription with mManager. The bean goes to mView.orderDetail, and
 * errors are toasted.
 */
package com.sytania.ygf.shop.ui.order.presenter;

import android.util.Log;

import com.sytania.ygf.shop.YGFShopMVPApplication;
import com.sytania.ygf.shop.bean.OrderDetailBean;
import com.sytania.ygf.shop.ui.order.contract.SuccessActivityContract;
import com.wangxing.code.http.ApiCallBack;
import com.wangxing.code.http.utils.ServerException;
import com.wangxing.code.utils.ToastUtil;

public class SuccessActivityPresenter extends SuccessActivityContract.SuccessActivityPresenter{
    @Override
    public void getOrderDetail(String token) {
        mManager.add(mModel.getOrderDetail(token)
                .subscribe(new ApiCallBack<OrderDetailBean>(mContext) {
                    @Override
                    protected void _onNext(OrderDetailBean orderDetailBean,String message) {
                        mView.orderDetail(orderDetailBean);
                        // Logs the server's message under a debug tag after the view has been
                        // updated.
                        Log.d("订单详情",message);
                    }

                    @Override
                    protected void _onError(ServerException e) {
                        // There is no length filter here: the toast shows whatever getToastContent
                        // builds from the error code and text.
                        ToastUtil.showLong(mContext, YGFShopMVPApplication.getToastContent(mContext, e.mErrorCode, e.mErrorMsg));
                    }
                }));
    }
}
