/*
 * Wraps four discount centre requests on HttpApi as Observables. Each is composed with
 * RxSchedulers' io_main transformer and returned unsubscribed. The discount data call and both
 * list calls build their headers from Const.header() each time they are called, while cashCoupon
 * takes its headers from the caller. DiscountCenterActivityPresenter subscribes only to
 * getFuBeedCouponList and cashCoupon here; its other two loads go through MainAppApi instead.
 */
package com.sytania.ygf.shop.ui.mine.model;

import com.sytania.ygf.shop.Const;
import com.sytania.ygf.shop.api.HttpApi;
import com.sytania.ygf.shop.bean.CashCouponBean;
import com.sytania.ygf.shop.bean.CouponListBean;
import com.sytania.ygf.shop.bean.DiscountCenterBean;
import com.sytania.ygf.shop.bean.DiscountCenterCouponsBean;
import com.sytania.ygf.shop.ui.mine.contract.DiscountCenterActivityContract;
import com.wangxing.code.FrameConst;
import com.wangxing.code.http.utils.ApiResult;
import com.wangxing.code.rxevent.RxSchedulers;

import java.util.List;
import java.util.Map;

import rx.Observable;

public class DiscountCenterActivityModel implements DiscountCenterActivityContract.DiscountCenterActivityModel {
    @Override
    public Observable<ApiResult<DiscountCenterBean>> discountData() {
        // Takes no arguments, so the discount centre data request carries only the headers from
        // Const.header().
        return FrameConst.apiService(HttpApi.class)
                .discountcenter(Const.header())
                .compose(RxSchedulers.<ApiResult<DiscountCenterBean>>io_main());
    }

    @Override
    public Observable<ApiResult<List<DiscountCenterCouponsBean>>> getDiscountCenterCouponsList() {
        // Yields DiscountCenterCouponsBean items, which is a different element type from the
        // CouponListBean list the presenter's getDiscountCenterCouponsList receives from
        // MainAppApi.
        return FrameConst.apiService(HttpApi.class)
                .getDiscountCenterCoupons(Const.header())
                .compose(RxSchedulers.<ApiResult<List<DiscountCenterCouponsBean>>>io_main());
    }

    @Override
    public Observable<ApiResult<List<CouponListBean>>> getFuBeedCouponList() {
        // Backs the presenter's getFuBeedCouponList. The request sends only the Const.header()
        // headers.
        return FrameConst.apiService(HttpApi.class)
                .fuBeedCouponList(Const.header())
                .compose(RxSchedulers.<ApiResult<List<CouponListBean>>>io_main());
    }

    /**
     * The headers and couponID go to HttpApi.cashCoupon in this order, unchanged.
     */
    @Override
    public Observable<ApiResult<CashCouponBean>> cashCoupon(Map<String, String> headers,String couponID) {
        return FrameConst.apiService(HttpApi.class)
                .cashCoupon(headers, couponID)
                .compose(RxSchedulers.<ApiResult<CashCouponBean>>io_main());
    }
}
