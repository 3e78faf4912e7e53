/*
 * Declares the contract for an order payment screen: the model offers requests for the payment
 * order, the payment confirmation, the coupon list and a repeat order, and the view has a setter
 * for each result plus setOrderDetails. Presenter methods accept a header map, a params Map and an
 * order number, while the model takes a prebuilt RequestBody plus an id or url string.
 */
package com.sytania.ygf.shop.ui.order.contract;

import com.sytania.ygf.shop.bean.ConfirmOrderPayBean;
import com.sytania.ygf.shop.bean.ConfirmPayBean;
import com.sytania.ygf.shop.bean.CouponListBean;
import com.sytania.ygf.shop.bean.OpenOrderDetailBean;
import com.sytania.ygf.shop.bean.ResultBean;
import com.wangxing.code.base.BaseModelInterface;
import com.wangxing.code.base.BasePresenter;
import com.wangxing.code.base.BaseViewInterface;
import com.wangxing.code.http.utils.ApiResult;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.HeaderMap;

import rx.Observable;

/**
 * 待付款契约类
 */

public interface ConfirmOrderPayActivityContract {

    interface ConfirmOrderPayActivityModel extends BaseModelInterface {

        Observable<ApiResult<ConfirmOrderPayBean>> getPayOrder(Map<String, String> headers, RequestBody body, String id);

        /**
         * Takes a url string rather than the id that getPayOrder and getCouponList take.
         */
        Observable<ApiResult<ConfirmPayBean>> getConfirmPay(Map<String, String> headers, RequestBody body, String url);

        Observable<ApiResult<List<CouponListBean>>> getCouponList(Map<String, String> headers, RequestBody body, String id);

        /**
         * Sends no body; only the headers and the url go into the request.
         */
        Observable<ApiResult<ResultBean>> getAgainOrder(Map<String, String> headers, String url);
    }

    interface ConfirmOrderPayActivityView extends BaseViewInterface {

        void setPayOrder(ConfirmOrderPayBean bean);

        void setConfirmPay(ConfirmPayBean bean);

        void setCouponList(List<CouponListBean> list);

        void setAgainOrder(ResultBean bean);

        /**
         * No model method in this contract returns OpenOrderDetailBean, so this setter's data does
         * not come from this contract's model.
         */
        void setOrderDetails(OpenOrderDetailBean bean);
    }

    abstract class ConfirmOrderPayActivityPresenter extends BasePresenter<ConfirmOrderPayActivityModel, ConfirmOrderPayActivityView> {

        /**
         * params is a raw Map, while the model counterpart needs a RequestBody, so the map must be
         * encoded before the model call.
         */
        public abstract void getPayOrder(Map<String, String> headers, Map params, String orderNo);

        public abstract void getConfirmPay(Map<String, String> headers, Map params, String orderNo);

        public abstract void getCouponList(Map<String, String> headers, Map params, String orderNo);

        public abstract void getAgainOrder(Map<String, String> headers, String orderId);

        public abstract void getOrderDetails(@HeaderMap Map<String, String> headers, String id);
    }
}
