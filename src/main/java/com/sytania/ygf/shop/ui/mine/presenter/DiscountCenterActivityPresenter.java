/*
 * Drives the discount centre screen through two request paths. getDiscountData and
 * getDiscountCenterCouponsList call MainAppApi with the older ApiCallback. getFuBeedCouponList and
 * cashCoupon subscribe to the model's Observables with ApiCallBack and register the subscription
 * in mManager. Each success hands its data to one mView setter, and each failure ends in a long
 * toast built by getToastContent. Only the coupons list call also closes the loading dialog.
 */
package com.sytania.ygf.shop.ui.mine.presenter;

import com.sytania.ygf.shop.YGFShopMVPApplication;
import com.sytania.ygf.shop.api.MainAppApi;
import com.sytania.ygf.shop.api.oldapi.ApiCallback;
import com.sytania.ygf.shop.api.oldapi.BaseThrowableException;
import com.sytania.ygf.shop.bean.CashCouponBean;
import com.sytania.ygf.shop.bean.CouponListBean;
import com.sytania.ygf.shop.bean.DiscountCenterBean;
import com.sytania.ygf.shop.ui.mine.contract.DiscountCenterActivityContract;
import com.wangxing.code.http.ApiCallBack;
import com.wangxing.code.http.utils.ApiResult;
import com.wangxing.code.http.utils.ServerException;
import com.wangxing.code.utils.ToastUtil;
import com.wangxing.code.view.LoadingDialog;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class DiscountCenterActivityPresenter extends DiscountCenterActivityContract.DiscountCenterActivityPresenter {
    @Override
    public void getDiscountData(RequestBody requestBody) {
        // Uses MainAppApi.getDiscountCenter rather than mModel.discountData, so no subscription is
        // added to mManager; onComplete does nothing.
        MainAppApi.getDiscountCenter(mContext, new ApiCallback<ApiResult<DiscountCenterBean>>(mContext) {
            @Override
            public void onComplete() {

            }

            @Override
            protected void _onNext(ApiResult<DiscountCenterBean> apiResult) {
                // Only ApiResult.data is passed on; the view gets no code or message from the
                // result.
                mView.setDiscountData(apiResult.data);
            }

            @Override
            protected void _onError(BaseThrowableException e) {
                ToastUtil.showLong(mContext, YGFShopMVPApplication.getToastContent(mContext, e.code + "", e.message));
            }
        });

    }

    @Override
    public void getDiscountCenterCouponsList(RequestBody requestBody) {
        // Receives a List<CouponListBean> in ApiResult.data, not the DiscountCenterCouponsBean
        // list that mModel.getDiscountCenterCouponsList returns.
        MainAppApi.getDiscountCenterCoupons(mContext, new ApiCallback<ApiResult<List<CouponListBean>>>(mContext) {
            @Override
            public void onComplete() {

            }

            @Override
            protected void _onNext(ApiResult<List<CouponListBean>> apiResult) {
                // The loading dialog is closed on both outcomes, before the view or the toast is
                // updated.
                LoadingDialog.cancelDialogForLoading();
                mView.setDiscountCenterCouponsList(apiResult.data);
            }

            @Override
            protected void _onError(BaseThrowableException e) {
                LoadingDialog.cancelDialogForLoading();
                ToastUtil.showLong(mContext, YGFShopMVPApplication.getToastContent(mContext, e.code + "", e.message));
            }
        });

    }

    @Override
    public void getFuBeedCouponList(RequestBody requestBody) {
        // Goes through the model, so _onNext gets the unwrapped list plus a dataName, which is
        // ignored.
        mManager.add(mModel.getFuBeedCouponList()
                .subscribe(new ApiCallBack<List<CouponListBean>>(mContext) {
                    @Override
                    protected void _onNext(List<CouponListBean> couponListBeen, String dataName) {
                        mView.setFuBeedCouponList(couponListBeen);
                    }

                    @Override
                    protected void _onError(ServerException e) {
                        ToastUtil.showLong(mContext, YGFShopMVPApplication.getToastContent(mContext, e.mErrorCode, e.mErrorMsg));
                    }
                }));

    }

    @Override
    public void cashCoupon(Map<String, String> headers, String couponID) {
        // Headers and couponID come from the caller, and the presenter adds nothing to them.
        mManager.add(mModel.cashCoupon(headers, couponID)
                .subscribe(new ApiCallBack<CashCouponBean>(mContext) {
                    @Override
                    protected void _onNext(CashCouponBean cashCouponBeen, String dataName) {
                        // The view is updated before the fixed success toast appears. On error
                        // only the error toast is shown and setcashCoupon is not called.
                        mView.setcashCoupon(cashCouponBeen);
                        ToastUtil.showLong(mContext, "兑换成功");
                    }

                    @Override
                    protected void _onError(ServerException e) {
                        // Handles errors like the other calls here: the code and message go
                        // through getToastContent.
                        ToastUtil.showLong(mContext, YGFShopMVPApplication.getToastContent(mContext, e.mErrorCode, e.mErrorMsg));
                    }
                }));

    }
}
