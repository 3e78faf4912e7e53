/*
 * Declares the contract for loading one order's details: the presenter takes an id, the model
 * fetches by url alone, and the view's orderDetail receives the OrderDetailBean.
 */
package com.sytania.ygf.shop.ui.order.contract;

import com.sytania.ygf.shop.bean.OrderDetailBean;
import com.wangxing.code.base.BaseModelInterface;
import com.wangxing.code.base.BasePresenter;
import com.wangxing.code.base.BaseViewInterface;
import com.wangxing.code.http.utils.ApiResult;

import rx.Observable;

/**
 * 支付成功契约类
 */

public interface SuccessActivityContract {

    interface SuccessActivityModel extends BaseModelInterface {

        /**
         * Takes only a url, with no header map.
         */
        Observable<ApiResult<OrderDetailBean>> getOrderDetail(String url);
    }

    interface SuccessActivityView extends BaseViewInterface {

        /**
         * Lacks the set prefix that the other views in these contracts use for their result
         * callbacks.
         */
        void orderDetail(OrderDetailBean orderDetailBean);
    }

    abstract class SuccessActivityPresenter extends BasePresenter<SuccessActivityModel, SuccessActivityView> {
        public abstract void getOrderDetail(String id);
    }
}
