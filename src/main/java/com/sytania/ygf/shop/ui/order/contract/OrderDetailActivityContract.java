/*
 * Declares the contract for the order detail screen: loading details, completing the order, two
 * receipt calls and a repeat order. Model calls return Observables of ApiResult whose results map
 * to view setters, and setCompleteOrder also receives the orderId. postCompleteOrder takes a token
 * string rather than the header map that every other request here uses.
 */
package com.sytania.ygf.shop.ui.order.contract;

import com.sytania.ygf.shop.bean.OpenOrderDetailBean;
import com.sytania.ygf.shop.bean.OrderDetailBean;
import com.sytania.ygf.shop.bean.ResultBean;
import com.wangxing.code.base.BaseModelInterface;
import com.wangxing.code.base.BasePresenter;
import com.wangxing.code.base.BaseViewInterface;
import com.wangxing.code.http.utils.ApiResult;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.HeaderMap;

import rx.Observable;

/**
 * 订单详情契约类
 */

public interface OrderDetailActivityContract {

    interface OrderDetailActivityModel extends BaseModelInterface {

        Observable<ApiResult<OrderDetailBean>> getOrderDetail(@HeaderMap Map<String, String> headers, String url);

        /**
         * Its parameters match the presenter's getCompleteOrder one for one, including the
         * isOrderDetail flag.
         */
        Observable<ApiResult<OrderDetailBean>> postCompleteOrder(String token, RequestBody body, boolean isOrderDetail);

        Observable<ApiResult<ResultBean>> getReceive(Map<String, String> headers, String url, RequestBody body);

        /**
         * The extra data here is a Map, not a RequestBody as in getReceive; the presenter's
         * getReceiveAgent takes the same Map type.
         */
        Observable<ApiResult<ResultBean>> getReceiveAgent(Map<String, String> headers, String url, Map map);

        Observable<ApiResult<ResultBean>> getAgainOrder(Map<String, String> headers, String url);
    }

    interface OrderDetailActivityView extends BaseViewInterface {
        /**
         * Receives an orderId alongside the bean, although no model method in this contract takes
         * an orderId.
         */
        void setCompleteOrder(OrderDetailBean bean, String orderId);

        /**
         * This takes OpenOrderDetailBean, while the model's getOrderDetail returns OrderDetailBean.
         */
        void setOrderDetail(OpenOrderDetailBean bean);

        void setOnReceive(ResultBean bean);

        void setOnReceiveAgent(ResultBean bean);

        void setAgainOrder(ResultBean bean);
    }

    abstract class OrderDetailActivityPresenter extends BasePresenter<OrderDetailActivityModel, OrderDetailActivityView> {

        public abstract void getOrderDetail(@HeaderMap Map<String, String> headers, String id);

        public abstract void getCompleteOrder(String token, RequestBody body, boolean isOrderDetail);

        /**
         * This getReceive takes a RequestBody directly, while the getReceive methods of the other
         * receipt contracts take a Map.
         */
        public abstract void getReceive(Map<String, String> headers, String id, RequestBody body);

        public abstract void getReceiveAgent(Map<String, String> headers, String id, Map map);

        public abstract void getAgainOrder(Map<String, String> headers, String orderId);
    }
}
