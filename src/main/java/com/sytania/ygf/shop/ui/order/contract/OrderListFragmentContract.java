/*
 * Declares the contract for an order list fragment. Its presenter extends LoadListV2Presenter with
 * OrderListBean as the item type, which is also the element type of the model's getOrderList
 * result. The contract adds three order actions: clone, repeat order and fetch details. Each
 * action takes a header map and an id in the presenter and a header map plus a url in the model.
 */
package com.sytania.ygf.shop.ui.order.contract;

import com.sytania.ygf.shop.adapter.LoadListV2Presenter;
import com.sytania.ygf.shop.bean.OpenOrderDetailBean;
import com.sytania.ygf.shop.bean.OrderDetailBean;
import com.sytania.ygf.shop.bean.OrderListBean;
import com.sytania.ygf.shop.bean.ResultBean;
import com.wangxing.code.base.BaseModelInterface;
import com.wangxing.code.base.BaseViewInterface;
import com.wangxing.code.http.utils.ApiResult;

import java.util.List;
import java.util.Map;

import retrofit2.http.HeaderMap;

import rx.Observable;

/**
 * 订单列表契约类
 */

public interface OrderListFragmentContract {

    interface OrderListFragmentModel extends BaseModelInterface {

        /**
         * The query map holds String values only, so any numeric value has to be passed as a
         * string.
         */
        Observable<ApiResult<List<OrderListBean>>> getOrderList(Map<String, String> headers, Map<String, String> map);
        Observable<ApiResult<ResultBean>> getCloneOrder(Map<String, String> headers, String url);

        Observable<ApiResult<ResultBean>> getAgainOrder(Map<String, String> headers, String url);

        Observable<ApiResult<OrderDetailBean>> getOrderDetails(@HeaderMap Map<String, String> headers, String url);
    }

    interface OrderListFragmentView extends BaseViewInterface {
        void setCloneOrder(ResultBean bean);
        void setAgainOrder(ResultBean bean);

        /**
         * This takes OpenOrderDetailBean, while the model's getOrderDetails returns OrderDetailBean.
         */
        void setOrderDetails(OpenOrderDetailBean bean);
    }

    /**
     * The first type argument, OrderListBean, matches the element type of the list that
     * getOrderList returns.
     */
    abstract class OrderListFragmentPresenter extends LoadListV2Presenter<OrderListBean, OrderListFragmentModel, OrderListFragmentView> {
        public abstract void getCloneOrder(Map<String, String> headers, String orderId);

        public abstract void getAgainOrder(Map<String, String> headers, String orderId);

        /**
         * Takes an id; the model's getOrderDetails takes a url and yields OrderDetailBean.
         */
        public abstract void getOrderDetails(@HeaderMap Map<String, String> headers, String id);
    }
}
