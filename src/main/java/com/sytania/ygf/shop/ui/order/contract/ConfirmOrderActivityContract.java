/*
 * Declares the model, view and presenter types for the order confirmation screen. Each model
 * request returns an RxJava Observable of ApiResult, and each presenter request has a matching
 * view setter with the same stem, so getCouponList's list type matches setCouponList's parameter.
 * Every request carries a header map, plus either a RequestBody or a field map.
 */
package com.sytania.ygf.shop.ui.order.contract;

import com.sytania.ygf.shop.bean.ConfirmOrderBean;
import com.sytania.ygf.shop.bean.CouponListBean;
import com.sytania.ygf.shop.bean.NewConfirmOrderBean;
import com.sytania.ygf.shop.bean.OrderBean;
import com.wangxing.code.base.BaseModelInterface;
import com.wangxing.code.base.BasePresenter;
import com.wangxing.code.base.BaseViewInterface;
import com.wangxing.code.http.utils.ApiResult;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import rx.Observable;

/**
 * 确认订单契约类
 */

public interface ConfirmOrderActivityContract {

    interface ConfirmOrderActivityModel extends BaseModelInterface {

        Observable<ApiResult<ConfirmOrderBean>> getConfirmOrder(Map<String, String> headers, RequestBody body);

        Observable<ApiResult<List<CouponListBean>>> getCouponList(Map<String, String> headers, RequestBody body);

        Observable<ApiResult<OrderBean>> placeOrder(Map<String, String> headers, RequestBody body);

        /**
         * Takes the request fields as a HashMap of names to values rather than a prebuilt
         * RequestBody. Success yields a list of integers.
         */
        Observable<ApiResult<List<Integer>>> batchcreate(Map<String, String> headers, HashMap<String, Object> map);
        /**
         * Uses the same map shape as batchcreate. Success carries a Void payload, so only the
         * ApiResult status tells the outcome.
         */
        Observable<ApiResult<Void>> batchcreateCallBackErr(Map<String, String> headers, HashMap<String, Object> map);

        Observable<ApiResult<NewConfirmOrderBean>> getNewConfirmOrder(Map<String, String> headers, RequestBody body);
    }

    interface ConfirmOrderActivityView extends BaseViewInterface {

        void setConfirmOrder(ConfirmOrderBean bean);

        void setCouponList(List<CouponListBean> list);

        void setOrderConplete(OrderBean bean);

        /**
         * Receives a raw Map rather than a bean. No model method in this contract returns a Map,
         * so this value does not come unchanged from a model result.
         */
        void setOrderConpleteV2(Map map);

        void setNewConfirmOrder(NewConfirmOrderBean newbean);
    }

    /**
     * Binds the model and view through BasePresenter's two type parameters; a concrete subclass
     * implements each request below.
     */
    abstract class ConfirmOrderActivityPresenter extends BasePresenter<ConfirmOrderActivityModel, ConfirmOrderActivityView> {

        public abstract void getConfirmOrder(Map<String, String> headers, RequestBody body);

        /**
         * Takes a plain Map, while the model's getNewConfirmOrder takes a RequestBody, so an
         * implementation forwarding to the model must encode the map into a body first.
         */
        public abstract void getNewConfirmOrder(Map<String, String> headers, Map map);

        public abstract void getCouponList(Map<String, String> headers, RequestBody body);

        public abstract void placeOrder(Map<String, String> headers, RequestBody body);

        public abstract void batchcreate(Map<String, String> headers, HashMap<String, Object> map);

        public abstract void batchcreateCallBackErr(Map<String, String> headers, HashMap<String, Object> map);


    }
}
