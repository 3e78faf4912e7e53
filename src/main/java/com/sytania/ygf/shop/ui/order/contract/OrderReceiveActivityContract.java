/*
 * Declares the contract for confirming receipt of an order: the presenter takes a header map, an
 * id and a raw Map, the model sends the header map, a url and a RequestBody, and the view receives
 * the ResultBean.
 */
package com.sytania.ygf.shop.ui.order.contract;

import com.sytania.ygf.shop.bean.ResultBean;
import com.wangxing.code.base.BaseModelInterface;
import com.wangxing.code.base.BasePresenter;
import com.wangxing.code.base.BaseViewInterface;
import com.wangxing.code.http.utils.ApiResult;

import java.util.Map;

import okhttp3.RequestBody;

import rx.Observable;

/**
 * 待收货契约类
 */

public interface OrderReceiveActivityContract {

    interface OrderReceiveActivityModel extends BaseModelInterface {
        Observable<ApiResult<ResultBean>> getReceive(Map<String, String> headers, String url, RequestBody body);
    }

    interface OrderReceiveActivityView extends BaseViewInterface {
        void setOnReceive(ResultBean bean);
    }

    abstract class OrderReceiveActivityPresenter extends BasePresenter<OrderReceiveActivityModel, OrderReceiveActivityView> {

        /**
         * The Map has to become a RequestBody before the model's getReceive can send it.
         */
        public abstract void getReceive(Map<String, String> headers, String id, Map map);
    }
}
