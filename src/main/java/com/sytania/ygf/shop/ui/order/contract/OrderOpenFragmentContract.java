/*
 * Declares the contract for a fragment that loads an order's details and completes the order.
 * Unlike the other order contracts, getOrderDetail here takes a query map of String to Integer
 * values, not headers and a url. Completion is posted with a token string, a RequestBody and a
 * flag, and setCompleteOrder also receives an orderId.
 */
package com.sytania.ygf.shop.ui.order.contract;

import com.sytania.ygf.shop.bean.OrderDetailBean;
import com.wangxing.code.base.BaseModelInterface;
import com.wangxing.code.base.BasePresenter;
import com.wangxing.code.base.BaseViewInterface;
import com.wangxing.code.http.utils.ApiResult;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * 待取餐契约类
 */

public interface OrderOpenFragmentContract {

    interface OrderOpenFragmentModel extends BaseModelInterface {

        /**
         * The presenter's getOrderDetail takes the same QueryMap argument.
         */
        Observable<ApiResult<OrderDetailBean>> getOrderDetail(@QueryMap Map<String, Integer> parm);

        /**
         * Same parameter list as the presenter's getCompleteOrder.
         */
        Observable<ApiResult<OrderDetailBean>> postCompleteOrder(String token, RequestBody body, boolean isOrderDetail);
    }

    interface OrderOpenFragmentView extends BaseViewInterface {
        void setCompleteOrder(OrderDetailBean bean, String orderId);

        void setOrderDetail(OrderDetailBean bean);
    }

    abstract class OrderOpenFragmentPresenter extends BasePresenter<OrderOpenFragmentModel, OrderOpenFragmentView> {

        public abstract void getOrderDetail(@QueryMap Map<String, Integer> parm);

        public abstract void getCompleteOrder(String token, RequestBody body, boolean isOrderDetail);
    }
}
