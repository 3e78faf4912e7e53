/*
 * Serves the order-payment screen, where a created order is previewed with coupons, confirmed for
 * payment, reloaded or copied back into the cart. Each method calls a static OrderAppApi endpoint
 * keyed by orderId. It supplies an ApiCallback that unwraps ApiResult.data into the matching mView
 * setter. Failures share one pattern: the int error code is turned into a string for
 * YGFShopMVPApplication.getToastContent, and the resulting text is shown only when it is longer
 * than one character. Most callbacks also close the shared LoadingDialog, though which paths do so
 * differs by method.
 */
package com.sytania.ygf.shop.ui.order.presenter;

import com.sytania.ygf.shop.YGFShopMVPApplication;
import com.sytania.ygf.shop.api.OrderAppApi;
import com.sytania.ygf.shop.api.oldapi.ApiCallback;
import com.sytania.ygf.shop.api.oldapi.BaseThrowableException;
import com.sytania.ygf.shop.bean.ConfirmOrderPayBean;
import com.sytania.ygf.shop.bean.ConfirmPayBean;
import com.sytania.ygf.shop.bean.CouponListBean;
import com.sytania.ygf.shop.bean.OpenOrderDetailBean;
import com.sytania.ygf.shop.ui.order.contract.ConfirmOrderPayActivityContract;
import com.wangxing.code.http.utils.ApiResult;
import com.wangxing.code.utils.ToastUtil;
import com.wangxing.code.view.LoadingDialog;

import java.util.List;
import java.util.Map;

import retrofit2.http.HeaderMap;

public class ConfirmOrderPayActivityPresenter extends ConfirmOrderPayActivityContract.ConfirmOrderPayActivityPresenter {


    /**
     * Previews the order with the coupons given in requestParams and hands the ConfirmOrderPayBean
     * from ApiResult.data to setPayOrder. The dialog is closed on both paths.
     */
    @Override
    public void getPayOrder(Map<String, String> headerRequestParams, Map requestParams, String orderId) {
        OrderAppApi.selectedCouponsPreview(mContext, orderId, requestParams, new ApiCallback<ApiResult<ConfirmOrderPayBean>>(mContext) {
            @Override
            protected void _onNext(ApiResult<ConfirmOrderPayBean> bean) {
                LoadingDialog.cancelDialogForLoading();
                mView.setPayOrder(bean.data);
            }

            @Override
            protected void _onError(BaseThrowableException ex) {
                LoadingDialog.cancelDialogForLoading();
                // These codes reset the preview silently instead of showing a toast
                if (ex.code == 100038 || ex.code == 100039) {
                    // Example: ex.code 100038 leads to setPayOrder(null) with no toast, while
                    // 100040 falls to the else branch and may toast.
                    mView.setPayOrder(null);
                } else {
                    // With code 100040 and message "m", getToastContent receives "100040" and "m".
                    // A returned string of length 0 or 1 is dropped.
                    String toastContent = YGFShopMVPApplication.getToastContent(mContext, ex.code + "", ex.message);
                    if (toastContent != null && toastContent.length() > 1) {
                        ToastUtil.showLong(mContext, toastContent);
                    }
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Loads the coupons selectable for orderId. Neither callback touches the LoadingDialog, and a
     * failure leaves setCouponList uncalled.
     */
    @Override
    public void getCouponList(Map<String, String> headerRequestParams, Map requestParams, String orderId) {
        OrderAppApi.couponsSel(mContext, requestParams, orderId, new ApiCallback<ApiResult<List<CouponListBean>>>(mContext) {
            @Override
            protected void _onNext(ApiResult<List<CouponListBean>> bean) {
                mView.setCouponList(bean.data);
            }

            @Override
            protected void _onError(BaseThrowableException ex) {
                String toastContent = YGFShopMVPApplication.getToastContent(mContext, ex.code + "", ex.message);
                if (toastContent != null && toastContent.length() > 1) {
                    ToastUtil.showLong(mContext, toastContent);
                }
            }

            @Override
            public void onComplete() {

            }
        });

    }

    /**
     * Copies the order through cloneOrder; the response body is not read. Success toasts that the
     * items were added to the cart and signals the view with setAgainOrder(null).
     */
    @Override
    public void getAgainOrder(Map<String, String> headerRequestParams, String orderId) {
        OrderAppApi.cloneOrder(mContext, orderId, new ApiCallback<ApiResult>(mContext) {
            @Override
            protected void _onNext(ApiResult bean) {
                LoadingDialog.cancelDialogForLoading();
                ToastUtil.showLong(mContext, "已加入购物车");
                mView.setAgainOrder(null);
            }

            @Override
            protected void _onError(BaseThrowableException ex) {
                LoadingDialog.cancelDialogForLoading();
                String toastContent = YGFShopMVPApplication.getToastContent(mContext, ex.code + "", ex.message);
                if (toastContent != null && toastContent.length() > 1) {
                    ToastUtil.showLong(mContext, toastContent);
                }
            }

            @Override
            public void onComplete() {

            }
        });


    }

    /**
     * Confirms payment for orderId with requestParams and passes ApiResult.data to setConfirmPay.
     * Only the error path here closes the LoadingDialog.
     */
    @Override
    public void getConfirmPay(Map<String, String> headerRequestParams, Map requestParams, String orderId) {
        OrderAppApi.confirmPayOrder(mContext, orderId, requestParams, new ApiCallback<ApiResult<ConfirmPayBean>>(mContext) {
            @Override
            protected void _onNext(ApiResult<ConfirmPayBean> bean) {
                mView.setConfirmPay(bean.data);
            }

            @Override
            protected void _onError(BaseThrowableException ex) {
                LoadingDialog.cancelDialogForLoading();
                String toastContent = YGFShopMVPApplication.getToastContent(mContext, ex.code + "", ex.message);
                if (toastContent != null && toastContent.length() > 1) {
                    ToastUtil.showLong(mContext, toastContent);
                }
            }

            @Override
            public void onComplete() {

            }
        });

    }


    /**
     * Reloads one order's details by orderId. The dialog is closed before setOrderDetails runs.
     */
    @Override
    public void getOrderDetails(@HeaderMap Map<String, String> headers, String orderId) {
        OrderAppApi.getOrderDetail(mContext, orderId, new ApiCallback<ApiResult<OpenOrderDetailBean>>(mContext) {
            @Override
            protected void _onNext(ApiResult<OpenOrderDetailBean> bean) {
                LoadingDialog.cancelDialogForLoading();
                mView.setOrderDetails(bean.data);
            }

            @Override
            protected void _onError(BaseThrowableException ex) {
                LoadingDialog.cancelDialogForLoading();
                String toastContent = YGFShopMVPApplication.getToastContent(mContext, ex.code + "", ex.message);
                if (toastContent != null && toastContent.length() > 1) {
                    ToastUtil.showLong(mContext, toastContent);
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }


}
