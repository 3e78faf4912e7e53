/*
 * Declares the roles for a discount center screen with four requests: discount data, cashing a
 * coupon and two coupon lists. Each request pairs a presenter method with a view setter. Every
 * model method returns an Observable of ApiResult. The presenter's getDiscountData and its two
 * list methods take a RequestBody, while the matching model methods take no arguments.
 */
package com.sytania.ygf.shop.ui.mine.contract;

import com.sytania.ygf.shop.bean.CashCouponBean;
import com.sytania.ygf.shop.bean.CouponListBean;
import com.sytania.ygf.shop.bean.DiscountCenterBean;
import com.sytania.ygf.shop.bean.DiscountCenterCouponsBean;
import com.wangxing.code.base.BaseModelInterface;
import com.wangxing.code.base.BasePresenter;
import com.wangxing.code.http.utils.ApiResult;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import rx.Observable;

public interface DiscountCenterActivityContract {

    abstract class DiscountCenterActivityPresenter extends BasePresenter<DiscountCenterActivityModel, DiscountCenterActivityView> {
        public abstract void getDiscountData(RequestBody body);

        /**
         * The model's cashCoupon takes the same headers and couponID. Its CashCouponBean result
         * is shown through setcashCoupon.
         */
        public abstract void cashCoupon(Map<String, String> headers, String couponID);

        public abstract void getFuBeedCouponList(RequestBody body);
        public abstract void getDiscountCenterCouponsList(RequestBody body);
    }

    interface DiscountCenterActivityView extends BaseModelInterface {
        void setDiscountData(DiscountCenterBean discountCenterBean);

        void setcashCoupon(CashCouponBean cashCouponBean);

        void setFuBeedCouponList(List<CouponListBean> couponListBeans);
        void setDiscountCenterCouponsList(List<CouponListBean> couponListBeans);
    }

    interface DiscountCenterActivityModel extends BaseModelInterface {
        Observable<ApiResult<DiscountCenterBean>> discountData();

        Observable<ApiResult<CashCouponBean>> cashCoupon(Map<String, String> headers, String couponID);

        /**
         * This list's element type is CouponListBean, the same type setFuBeedCouponList takes, so
         * the list can go to the view as is.
         */
        Observable<ApiResult<List<CouponListBean>>> getFuBeedCouponList();
        /**
         * This list holds DiscountCenterCouponsBean items, but setDiscountCenterCouponsList takes
         * CouponListBean. A presenter feeding the view from this call therefore has to turn each
         * item into a CouponListBean.
         */
        Observable<ApiResult<List<DiscountCenterCouponsBean>>> getDiscountCenterCouponsList();
    }
}
