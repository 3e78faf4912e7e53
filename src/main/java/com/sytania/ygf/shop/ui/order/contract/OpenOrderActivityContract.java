/*
 * Declares the contract for a screen that loads an order's details: the presenter takes a header
 * map and an id, the model fetches by header map and url, and the view receives the resulting list
 * of OpenOrderDetailBean.
 */
package com.sytania.ygf.shop.ui.order.contract;

import com.sytania.ygf.shop.bean.OpenOrderDetailBean;
import com.wangxing.code.base.BaseModelInterface;
import com.wangxing.code.base.BasePresenter;
import com.wangxing.code.base.BaseViewInterface;
import com.wangxing.code.http.utils.ApiResult;

import java.util.List;
import java.util.Map;

import retrofit2.http.HeaderMap;

import rx.Observable;

/**
 * 待收货契约类
 */

public interface OpenOrderActivityContract {

    interface OpenOrderActivityModel extends BaseModelInterface {

        Observable<ApiResult<List<OpenOrderDetailBean>>> getOrderDetail(@HeaderMap Map<String, String> headers, String url);
    }

    interface OpenOrderActivityView extends BaseViewInterface {
        void setOrderDetail(List<OpenOrderDetailBean> list);
    }

    abstract class OpenOrderActivityPresenter extends BasePresenter<OpenOrderActivityModel, OpenOrderActivityView> {
        /**
         * Callers pass the id here, not a url.
         */
        public abstract void getOrderDetail(@HeaderMap Map<String, String> headers, String id);
    }
}
