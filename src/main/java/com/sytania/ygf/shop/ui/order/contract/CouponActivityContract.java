/*
 * Declares the contract for coupon handling: the model fetches coupon lists, confirm-order and
 * pay-order data and a cash-coupon result, and each result type has a view setter with the same
 * stem. Presenter methods mix raw Map params with RequestBody arguments, so the Map-taking ones
 * must build the body that the model expects.
 */
package com.sytania.ygf.shop.ui.order.contract;

import com.sytania.ygf.shop.bean.CashCouponBean;
import com.sytania.ygf.shop.bean.ConfirmOrderBean;
import com.sytania.ygf.shop.bean.ConfirmOrderPayBean;
import com.sytania.ygf.shop.bean.CouponListBean;
import com.wangxing.code.base.BaseModelInterface;
import com.wangxing.code.base.BasePresenter;
import com.wangxing.code.base.BaseViewInterface;
import com.wangxing.code.http.utils.ApiResult;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import rx.Observable;

/**
 * 待付款优惠券
 */

public interface CouponActivityContract {

    interface CouponActivityContractModel extends BaseModelInterface {

        /**
         * 优惠券列表
         */
        Observable<ApiResult<List<CouponListBean>>> getCouponList(Map<String, String> headers, RequestBody body);

        Observable<ApiResult<ConfirmOrderBean>> getConfirmOrder(Map<String, String> headers, RequestBody body);

        Observable<ApiResult<ConfirmOrderPayBean>> getPayOrder(Map<String, String> headers, RequestBody body, String id);

        /**
         * Sends only headers and the id, with no body.
         */
        Observable<ApiResult<CashCouponBean>> cashCoupon(Map<String, String> headers, String id);

        /**
         * Takes no arguments, unlike every other model method here, each of which takes a header
         * map.
         */
        Observable<ApiResult<List<CouponListBean>>> getFuBeedCouponList();
    }

    interface CouponActivityContractView extends BaseViewInterface {

        void setCouponList(List<CouponListBean> list);

        void setConfirmOrder(ConfirmOrderBean bean);

        void setPayOrder(ConfirmOrderPayBean bean);

        void setcashCoupon(CashCouponBean bean);

        void setFuBeedCouponList(List<CouponListBean> list);
    }

    abstract class CouponActivityContractPresenter extends BasePresenter<CouponActivityContractModel, CouponActivityContractView> {

        /**
         * Takes params and orderNo, but the model version has only headers and a body, so orderNo
         * has no separate model parameter to land in.
         */
        public abstract void getCouponList(Map<String, String> headers, Map params, String orderNo);

        public abstract void getConfirmOrder(Map<String, String> headers, RequestBody body);

        public abstract void getPayOrder(Map<String, String> headers, Map params, String orderNo);

        public abstract void cashCoupon(Map<String, String> headers, String id);

        /**
         * Receives a RequestBody, but the model's getFuBeedCouponList takes no arguments, so this
         * body cannot be handed to that call.
         */
        public abstract void getFuBeedCouponList(RequestBody body);
    }
}
