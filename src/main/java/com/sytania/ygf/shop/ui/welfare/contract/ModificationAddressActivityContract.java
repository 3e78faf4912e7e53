/*
 * Declares the view, model and presenter for a screen that loads order shipping addresses as an
 * OrdershippingaddressesBean. Data goes from the model's Observable through the presenter's
 * getOrdershippingaddresses, whose parameters match the model call, to the view's
 * setOrdershippingaddresses.
 */
package com.sytania.ygf.shop.ui.welfare.contract;

import com.sytania.ygf.shop.adapter.LoadListV2Presenter;
import com.sytania.ygf.shop.ui.welfare.bean.OrdershippingaddressesBean;
import com.wangxing.code.base.BaseModelInterface;
import com.wangxing.code.base.BaseViewInterface;

import java.util.Map;

import rx.Observable;

public interface ModificationAddressActivityContract {
    interface ModificationAddressActivityView extends BaseViewInterface {
        void setOrdershippingaddresses(OrdershippingaddressesBean info);

    }

    interface ModificationAddressActivityModel extends BaseModelInterface {
        /**
         * Headers are typed to string values only, so numeric or other non-string request values
         * must go in params.
         */
        Observable<OrdershippingaddressesBean> getOrdershippingaddresses(Map<String, String> headers, Map<String, Object> params);

    }

    abstract class ModificationAddressActivityPresenter extends LoadListV2Presenter<OrdershippingaddressesBean, ModificationAddressActivityModel, ModificationAddressActivityView> {
        /**
         * Returns void, so the presenter hands the fetched bean to the view's setter instead of
         * returning it.
         */
        public abstract void getOrdershippingaddresses(Map<String, String> headers, Map<String, Object> params);
    }
}
