/*
 * Declares the contract for an order details screen with a repeat-order action. Every model method
 * takes the header map and a url, while each presenter method takes the header map and an id. The
 * details come in two shapes: a list of OpenOrderDetailBean and a single OrderDetailBean.
 */
package com.sytania.ygf.shop.ui.order.contract;

import com.sytania.ygf.shop.bean.OpenOrderDetailBean;
import com.sytania.ygf.shop.bean.OrderDetailBean;
import com.sytania.ygf.shop.bean.ResultBean;
import com.wangxing.code.base.BaseModelInterface;
import com.wangxing.code.base.BasePresenter;
import com.wangxing.code.base.BaseViewInterface;
import com.wangxing.code.http.utils.ApiResult;

import java.util.List;
import java.util.Map;

import retrofit2.http.HeaderMap;

import rx.Observable;

/**
 * 已完成契约类
 */

public interface ConpleteDetailActivityContract {

    interface ConpleteDetailActivityModel extends BaseModelInterface {

        /**
         * getOrderDetail returns a list, while getOrderDetails returns one OrderDetailBean. The
         * names differ by a single letter.
         */
        Observable<ApiResult<List<OpenOrderDetailBean>>> getOrderDetail(@HeaderMap Map<String, String> headers, String url);

        /**
         * Sends no body; the outcome comes back as a ResultBean for setAgainOrder.
         */
        Observable<ApiResult<ResultBean>> getAgainOrder(Map<String, String> headers, String url);

        Observable<ApiResult<OrderDetailBean>> getOrderDetails(@HeaderMap Map<String, String> headers, String url);
    }

    interface ConpleteDetailActivityView extends BaseViewInterface {

        /**
         * Receives the same list type that the model's getOrderDetail produces.
         */
        void setOrderDetail(List<OpenOrderDetailBean> list);

        void setAgainOrder(ResultBean bean);

        /**
         * This takes OpenOrderDetailBean, while the model's getOrderDetails yields OrderDetailBean.
         */
        void setOrderDetails(OpenOrderDetailBean bean);
    }

    abstract class ConpleteDetailActivityPresenter extends BasePresenter<ConpleteDetailActivityModel, ConpleteDetailActivityView> {

        public abstract void getOrderDetail(@HeaderMap Map<String, String> headers, String id);

        /**
         * Takes orderId, while the model call needs a url string, so a url has to be produced from
         * the id before the request.
         */
        public abstract void getAgainOrder(Map<String, String> headers, String orderId);

        public abstract void getOrderDetails(@HeaderMap Map<String, String> headers, String id);
    }
}
