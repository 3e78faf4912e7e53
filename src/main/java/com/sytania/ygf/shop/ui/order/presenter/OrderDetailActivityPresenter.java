/*
 * Drives the order detail screen, which loads one order, completes an order, cancels, confirms
 * agent delivery and clones. Four requests go through OrderAppApi with ApiCallback, and each one
 * closes the loading dialog and toasts a mapped error message. getCompleteOrder instead subscribes
 * to an observable from mModel with ApiCallBack and registers the subscription with mManager.
 * Results reach the view through a setter named for each action; three of them always receive
 * null, so only the call itself signals success.
 */
package com.sytania.ygf.shop.ui.order.presenter;

import com.sytania.ygf.shop.YGFShopMVPApplication;
import com.sytania.ygf.shop.api.OrderAppApi;
import com.sytania.ygf.shop.api.oldapi.ApiCallback;
import com.sytania.ygf.shop.api.oldapi.BaseThrowableException;
import com.sytania.ygf.shop.bean.OpenOrderDetailBean;
import com.sytania.ygf.shop.bean.OrderDetailBean;
import com.sytania.ygf.shop.ui.order.contract.OrderDetailActivityContract;
import com.wangxing.code.http.ApiCallBack;
import com.wangxing.code.http.utils.ApiResult;
import com.wangxing.code.http.utils.ServerException;
import com.wangxing.code.utils.ToastUtil;
import com.wangxing.code.view.LoadingDialog;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.HeaderMap;

public class OrderDetailActivityPresenter extends OrderDetailActivityContract.OrderDetailActivityPresenter {
    @Override
    public void getOrderDetail(@HeaderMap Map<String, String> headerMap, String orderId) {
        OrderAppApi.getOrderDetail(mContext,orderId,new ApiCallback<ApiResult<OpenOrderDetailBean>>(mContext) {
            @Override
            protected void _onNext(ApiResult<OpenOrderDetailBean> openOrderDetailBeanApiResult) {
                // Here the view is updated before the dialog is closed, which is the reverse of
                // the other OrderAppApi callbacks in this class.
                mView.setOrderDetail(openOrderDetailBeanApiResult.data);
                LoadingDialog.cancelDialogForLoading();
            }

            @Override
            protected void _onError(BaseThrowableException e) {
                LoadingDialog.cancelDialogForLoading();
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
    public void getCompleteOrder(String token, RequestBody requestBody,boolean emptyPro) {
        // Unlike the other methods, this one uses mModel and the second callback type,
        // ApiCallBack, whose errors arrive as ServerException with mErrorCode and mErrorMsg. The
        // subscription is added to mManager, and emptyPro is passed to the model unchanged.
        mManager.add(mModel.postCompleteOrder(token,requestBody,emptyPro)
                .subscribe(new ApiCallBack<OrderDetailBean>(mContext,true) {
                    @Override
                    protected void _onNext(OrderDetailBean orderDetailBean, String message) {
                        // A null second argument tells setCompleteOrder that the call succeeded.
                        // On failure the bean is null and the error text is passed instead, so the
                        // view can tell the two cases apart by which argument is set.
                        mView.setCompleteOrder(orderDetailBean,null);
                    }

                    @Override
                    protected void _onError(ServerException e) {
                        mView.setCompleteOrder(null,e.mErrorMsg);
                        // This toast has no length check, so it shows whatever getToastContent
                        // returns for the error code and text.
                        ToastUtil.showLong(mContext, YGFShopMVPApplication.getToastContent(mContext, e.mErrorCode, e.mErrorMsg));

                    }
                }));
    }

    @Override
    public void getReceive(Map<String, String> headerMap, String orderId, RequestBody body) {
        // Sends OrderAppApi.cancelOrder with the context and orderId only. Success reaches the
        // view as setOnReceive(null), so the view gets no response data.
        OrderAppApi.cancelOrder(mContext, orderId, new ApiCallback<ApiResult>(mContext) {
            @Override
            protected void _onNext(ApiResult apiResult) {
                LoadingDialog.cancelDialogForLoading();
                mView.setOnReceive(null);
            }

            @Override
            protected void _onError(BaseThrowableException e) {
                LoadingDialog.cancelDialogForLoading();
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
    public void getReceiveAgent(Map<String, String> headerMap, String orderId, Map params) {
        // Confirms agent delivery with the params map. The response body is not read, and the view
        // receives null through setOnReceiveAgent.
        OrderAppApi.confirmAgentDelivery(mContext,orderId,params,new ApiCallback<ApiResult>(mContext) {
            @Override
            protected void _onNext(ApiResult apiResult) {
                LoadingDialog.cancelDialogForLoading();
                mView.setOnReceiveAgent(null);
            }

            @Override
            protected void _onError(BaseThrowableException e) {
                LoadingDialog.cancelDialogForLoading();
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
        // Clones the order through OrderAppApi.cloneOrder and signals success with
        // setAgainOrder(null). Failures only show a toast, so the view is not told about errors.
        OrderAppApi.cloneOrder(mContext,orderId,new ApiCallback<ApiResult>(mContext) {
            @Override
            protected void _onNext(ApiResult apiResult) {
                LoadingDialog.cancelDialogForLoading();
                mView.setAgainOrder(null);
            }

            @Override
            protected void _onError(BaseThrowableException e) {
                LoadingDialog.cancelDialogForLoading();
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
