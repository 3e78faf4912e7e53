/*
 * Presenter for a paged order list plus actions on single orders. Paging calls
 * OrderAppApi.getOrderList with mParamsMap and the callback from getCallBackNew, both from the
 * base presenter. response and errorBack override base hooks; response notifies the view before
 * passing the list to super.response. Cloning and detail loading use either OrderAppApi with
 * ApiCallback, or mModel with ApiCallBack registered in mManager.
 */
package com.sytania.ygf.shop.ui.order.presenter;

import android.util.Log;

import com.sytania.ygf.shop.YGFShopMVPApplication;
import com.sytania.ygf.shop.api.OrderAppApi;
import com.sytania.ygf.shop.api.oldapi.ApiCallback;
import com.sytania.ygf.shop.api.oldapi.BaseThrowableException;
import com.sytania.ygf.shop.bean.OpenOrderDetailBean;
import com.sytania.ygf.shop.bean.OrderListBean;
import com.sytania.ygf.shop.bean.ResultBean;
import com.sytania.ygf.shop.ui.order.contract.OrderListFragmentContract;
import com.wangxing.code.http.ApiCallBack;
import com.wangxing.code.http.utils.ApiResult;
import com.wangxing.code.http.utils.ServerException;
import com.wangxing.code.utils.ToastUtil;
import com.wangxing.code.view.LoadingDialog;

import java.util.List;
import java.util.Map;

import retrofit2.http.HeaderMap;

public class OrderListFragmentPresenter extends OrderListFragmentContract.OrderListFragmentPresenter{

    @Override
    public void requestNextPage() {
        // The query parameters come only from mParamsMap, so the page requested is whatever that
        // map holds at the time of the call.
        OrderAppApi.getOrderList(mContext,mParamsMap,getCallBackNew());
    }

    @Override
    public void errorBack(BaseThrowableException e) {
        // Same filter as the single requests: messages under two characters are not shown.
        String message = YGFShopMVPApplication.getToastContent(mContext, e.code+"", e.message);
        if (message != null && message.length() > 1) {
            ToastUtil.showLong(mContext, message);
        }
    }

    @Override
    public void response(List<OrderListBean> orderList) {
        Log.d("orderlist","onRefresh: -2");
        // The view is called with null before the base handling runs, so setAgainOrder fires once
        // for each delivered list, ahead of super.response.
        mView.setAgainOrder(null);
        super.response(orderList);
    }

    @Override
    public void getAgainOrder(Map<String, String> headerMap, String orderId) {
        // On success this shows a fixed long toast and then calls mView.setCloneOrder(null), while
        // getCloneOrder below reports through setAgainOrder. Go by the call, not the method name.
        OrderAppApi.cloneOrder(mContext,orderId,new ApiCallback<ApiResult>(mContext) {
            @Override
            protected void _onNext(ApiResult apiResult) {
                LoadingDialog.cancelDialogForLoading();
                ToastUtil.showLong(mContext,"已加入购物车");
                mView.setCloneOrder(null);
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
    public void getCloneOrder(Map<String, String> headerMap, String orderId) {
        // Takes the mModel path: the observable from getCloneOrder is subscribed with ApiCallBack,
        // the subscription is added to mManager, and the result bean goes to setAgainOrder.
        mManager.add(mModel.getCloneOrder(headerMap,orderId)
                .subscribe(new ApiCallBack<ResultBean>(mContext) {
                    @Override
                    protected void _onNext(ResultBean resultBean,String message) {
                        mView.setAgainOrder(resultBean);
                    }

                    @Override
                    protected void _onError(ServerException e) {

                        // A toast appears only when the error code is neither empty nor "0". For
                        // example, a ServerException with mErrorCode "0" ends with no toast and no
                        // view call.
                        if (!e.mErrorCode.equals("") && !e.mErrorCode.equals("0")) {
                            ToastUtil.showLong(mContext, YGFShopMVPApplication.getToastContent(mContext, e.mErrorCode, e.mErrorMsg));
                        }

                    }
                }));
    }

    @Override
    public void getOrderDetails(@HeaderMap Map<String, String> headerMap, String orderId) {
        OrderAppApi.getOrderDetail(mContext,orderId,new ApiCallback<ApiResult<OpenOrderDetailBean>>(mContext) {
            @Override
            protected void _onNext(ApiResult<OpenOrderDetailBean> openOrderDetailBeanApiResult) {
                // As in the detail screen presenter, the view is updated before the loading dialog
                // is closed.
                mView.setOrderDetails(openOrderDetailBeanApiResult.data);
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
}
