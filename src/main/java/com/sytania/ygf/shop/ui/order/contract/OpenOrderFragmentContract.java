/*
 * Declares the contract for a fragment that confirms receipt of an order and places a repeat
 * order; both calls return a ResultBean, which goes to the matching view setter. For receipt, the
 * model takes a url and a RequestBody, while the presenter accepts an id and a raw Map.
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

public interface OpenOrderFragmentContract {

    interface OpenOrderFragmentModel extends BaseModelInterface {
        Observable<ApiResult<ResultBean>> getReceive(Map<String, String> headers, String url, RequestBody body);

        Observable<ApiResult<ResultBean>> getAgainOrder(Map<String, String> headers, String url);
    }

    interface OpenOrderFragmentView extends BaseViewInterface {
        void setOnReceive(ResultBean bean);

        void setAgainOrder(ResultBean bean);
    }

    abstract class OpenOrderFragmentPresenter extends BasePresenter<OpenOrderFragmentModel, OpenOrderFragmentView> {
        public abstract void getReceive(Map<String, String> headers, String id, Map map);

        /**
         * Takes orderId; the model's getAgainOrder needs a url and sends no body.
         */
        public abstract void getAgainOrder(Map<String, String> headers, String orderId);
    }
}
