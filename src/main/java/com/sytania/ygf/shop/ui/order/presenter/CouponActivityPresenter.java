/*
 * Runs the coupon screen: listing coupons for an order, redeeming a coupon code, and fetching the
 * confirmation and payment previews. It mixes both request styles used by the order screens.
 * getCouponList and getPayOrder call static OrderAppApi endpoints with ApiCallback and unwrap
 * ApiResult.data. getConfirmOrder, getFuBeedCouponList and cashCoupon subscribe to mModel
 * observables with ApiCallBack and register the subscription with mManager. Only the OrderAppApi
 * paths close the LoadingDialog and drop toast text of one character or less.
 */
package com.sytania.ygf.shop.ui.order.presenter;

import com.sytania.ygf.shop.YGFShopMVPApplication;
import com.sytania.ygf.shop.api.OrderAppApi;
import com.sytania.ygf.shop.api.oldapi.ApiCallback;
import com.sytania.ygf.shop.api.oldapi.BaseThrowableException;
import com.sytania.ygf.shop.bean.CashCouponBean;
import com.sytania.ygf.shop.bean.ConfirmOrderBean;
import com.sytania.ygf.shop.bean.ConfirmOrderPayBean;
import com.sytania.ygf.shop.bean.CouponListBean;
import com.sytania.ygf.shop.ui.order.contract.CouponActivityContract;
import com.wangxing.code.http.ApiCallBack;
import com.wangxing.code.http.utils.ApiResult;
import com.wangxing.code.http.utils.ServerException;
import com.wangxing.code.utils.ToastUtil;
import com.wangxing.code.view.LoadingDialog;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class CouponActivityPresenter extends CouponActivityContract.CouponActivityContractPresenter {
    /**
     * Unlike the payment screen's version, both callbacks here close the LoadingDialog. On error
     * the toast text is computed before the dialog closes but shown after.
     */
    @Override
    public void getCouponList(Map<String, String> headerRequestParams, Map requestParams, String orderId) {
        OrderAppApi.couponsSel(mContext, requestParams, orderId, new ApiCallback<ApiResult<List<CouponListBean>>>(mContext) {
            @Override
            protected void _onNext(ApiResult<List<CouponListBean>> bean) {
                LoadingDialog.cancelDialogForLoading();
                mView.setCouponList(bean.data);
            }

            @Override
            protected void _onError(BaseThrowableException ex) {
                String toastContent = YGFShopMVPApplication.getToastContent(mContext, ex.code + "", ex.message);
                LoadingDialog.cancelDialogForLoading();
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
     * On failure only a toast appears. The view is not sent null, unlike in the confirmation
     * screen's getConfirmOrder.
     */
    @Override
    public void getConfirmOrder(Map<String, String> headers, RequestBody requestBody) {
        mManager.add(mModel.getConfirmOrder(headers, requestBody)
                .subscribe(new ApiCallBack<ConfirmOrderBean>(mContext) {
                    @Override
                    protected void _onNext(ConfirmOrderBean bean, String source) {
                        mView.setConfirmOrder(bean);
                    }

                    @Override
                    protected void _onError(ServerException e) {
                        ToastUtil.showLong(mContext, YGFShopMVPApplication.getToastContent(mContext, e.mErrorCode, e.mErrorMsg));
                    }
                }));
    }


    /**
     * Delivers the returned coupon list to setFuBeedCouponList; failures only toast.
     */
    @Override
    public void getFuBeedCouponList(RequestBody requestBody) {
        mManager.add(mModel.getFuBeedCouponList()
                .subscribe(new ApiCallBack<List<CouponListBean>>(mContext) {
                    @Override
                    protected void _onNext(List<CouponListBean> couponListBean, String source) {
                        mView.setFuBeedCouponList(couponListBean);
                    }

                    @Override
                    protected void _onError(ServerException e) {
                        ToastUtil.showLong(mContext, YGFShopMVPApplication.getToastContent(mContext, e.mErrorCode, e.mErrorMsg));
                    }
                }));
    }


    /**
     * Redeems couponCode through mModel. The view receives the CashCouponBean first, then the
     * redeemed-success toast is shown.
     */
    @Override
    public void cashCoupon(Map<String, String> headerRequestParams, String couponCode) {
        mManager.add(mModel.cashCoupon(headerRequestParams,couponCode)
                .subscribe(new ApiCallBack<CashCouponBean>(mContext) {
                    @Override
                    protected void _onNext(CashCouponBean cashCouponBean, String source) {
                        mView.setcashCoupon(cashCouponBean);
                        ToastUtil.showLong(mContext,"兑换成功");
                    }

                    @Override
                    protected void _onError(ServerException e) {
                        ToastUtil.showLong(mContext, YGFShopMVPApplication.getToastContent(mContext, e.mErrorCode, e.mErrorMsg));
                    }
                }));
    }

    /**
     * Mirrors ConfirmOrderPayActivityPresenter.getPayOrder step for step, so a change to one
     * preview flow usually needs the same change in the other.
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
                    mView.setPayOrder(null);
                } else {
                    // Any other code, e.g. 100040, is passed as "100040" to getToastContent, and a
                    // result of null or a single character is not shown.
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


}
