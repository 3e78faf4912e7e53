/*
 * Declares the view, model and presenter for a screen that fetches exchange SKUs as an
 * ExchangeSkuBean. The presenter method takes the same header and parameter maps as the model's
 * Observable-returning call, and the view receives the result through setExchangeskus. The
 * presenter extends LoadListV2Presenter typed on the same bean.
 */
package com.sytania.ygf.shop.ui.welfare.contract;

import com.sytania.ygf.shop.adapter.LoadListV2Presenter;
import com.sytania.ygf.shop.ui.welfare.bean.ExchangeSkuBean;
import com.wangxing.code.base.BaseModelInterface;
import com.wangxing.code.base.BaseViewInterface;

import java.util.Map;

import rx.Observable;

public interface FuBeanShopActivityContract {
    interface FuBeanShopActivityView extends BaseViewInterface {
        /**
         * Receives one ExchangeSkuBean rather than a list, matching the single value type of the
         * model's Observable.
         */
        void setExchangeskus(ExchangeSkuBean info);

    }

    interface FuBeanShopActivityModel extends BaseModelInterface {
        /**
         * headers holds only string values and params may hold any object, so non-string values
         * belong in params.
         */
        Observable<ExchangeSkuBean> getExchangeskus(Map<String, String> headers, Map<String, Object> params);

    }

    abstract class FuBeanShopActivityPresenter extends LoadListV2Presenter<ExchangeSkuBean, FuBeanShopActivityModel, FuBeanShopActivityView> {
        /**
         * Returns void, so results reach the view only through its setter, not through a return
         * value.
         */
        public abstract void getExchangeskus(Map<String, String> headers, Map<String, Object> params);
    }
}
