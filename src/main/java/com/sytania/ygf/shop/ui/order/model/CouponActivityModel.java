/*
 * Supplies the network calls for the coupon screen: listing coupons, confirming an order, listing
 * FuBeed coupons, cashing in a coupon by id, and previewing a payment with selected coupons. Each
 * method builds the HttpApi service from FrameConst and composes RxSchedulers.io_main(). The class
 * holds no state.
 */
package com.sytania.ygf.shop.ui.order.model;

import com.sytania.ygf.shop.Const;
import com.sytania.ygf.shop.api.HttpApi;
import com.sytania.ygf.shop.bean.CashCouponBean;
import com.sytania.ygf.shop.bean.ConfirmOrderBean;
import com.sytania.ygf.shop.bean.ConfirmOrderPayBean;
import com.sytania.ygf.shop.bean.CouponListBean;
import com.sytania.ygf.shop.ui.order.contract.CouponActivityContract;
import com.wangxing.code.FrameConst;
import com.wangxing.code.http.utils.ApiResult;
import com.wangxing.code.rxevent.RxSchedulers;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import rx.Observable;

public class CouponActivityModel implements CouponActivityContract.CouponActivityContractModel {
    @Override
    public Observable<ApiResult<List<CouponListBean>>> getCouponList(Map<String, String> header, RequestBody body) {
        // This is the same couponList endpoint that ConfirmOrderActivityModel.getCouponList calls.
        return FrameConst.apiService(HttpApi.class).couponList(header, body)
                .compose(RxSchedulers.<ApiResult<List<CouponListBean>>>io_main());

    }

    @Override
    public Observable<ApiResult<ConfirmOrderBean>> getConfirmOrder(Map<String, String> head, RequestBody requestBody) {
        // This is the same getConfirmOrder endpoint that ConfirmOrderActivityModel uses, so both
        // screens receive a ConfirmOrderBean.
        return FrameConst.apiService(HttpApi.class).getConfirmOrder(head, requestBody)
                .compose(RxSchedulers.<ApiResult<ConfirmOrderBean>>io_main());
    }

    @Override
    public Observable<ApiResult<List<CouponListBean>>> getFuBeedCouponList() {
        // Takes no arguments and builds its headers from Const.header().
        return FrameConst.apiService(HttpApi.class).fuBeedCouponList(Const.header())
                .compose(RxSchedulers.<ApiResult<List<CouponListBean>>>io_main());
    }

    @Override
    public Observable<ApiResult<CashCouponBean>> cashCoupon(Map<String, String> header, String couponId) {
        // couponId is passed to cashCoupon unchanged.
        return FrameConst.apiService(HttpApi.class).cashCoupon(header, couponId)
                .compose(RxSchedulers.<ApiResult<CashCouponBean>>io_main());
    }

    @Override
    public Observable<ApiResult<ConfirmOrderPayBean>> getPayOrder(Map<String, String> headerMaps, RequestBody body, String orderId) {
        // This is the same selectedCouponsPreview endpoint that
        // ConfirmOrderPayActivityModel.getPayOrder calls; here the third argument comes in as
        // orderId.
        return FrameConst.apiService(HttpApi.class).
                selectedCouponsPreview(headerMaps, body, orderId).
                compose(RxSchedulers.<ApiResult<ConfirmOrderPayBean>>io_main());
    }
}
