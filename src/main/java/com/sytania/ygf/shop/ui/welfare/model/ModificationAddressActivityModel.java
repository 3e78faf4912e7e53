/*
 * Model for the address editing screen: it requests the order shipping addresses from an HttpApi
 * service obtained through FrameConst, forwarding the caller's header and parameter maps, and
 * returns the Observable for the caller to subscribe to.
 */
package com.sytania.ygf.shop.ui.welfare.model;

import com.sytania.ygf.shop.api.HttpApi;
import com.sytania.ygf.shop.ui.welfare.bean.OrdershippingaddressesBean;
import com.sytania.ygf.shop.ui.welfare.contract.ModificationAddressActivityContract;
import com.wangxing.code.FrameConst;
import com.wangxing.code.rxevent.RxSchedulers;

import java.util.Map;

import rx.Observable;

/**
 * 收获地址 MVP模型
 */
public class ModificationAddressActivityModel implements ModificationAddressActivityContract.ModificationAddressActivityModel {

    /**
     * The stream is composed with the shared io_main transformer.
     */
    @Override
    public Observable<OrdershippingaddressesBean> getOrdershippingaddresses(Map<String, String> headers, Map<String, Object> params) {
        // The model holds no fields, so each call is independent of earlier ones and of the
        // calling screen's state.
        return FrameConst.apiService(HttpApi.class)
                .getOrdershippingaddresses(headers,params)
                .compose(RxSchedulers.io_main());
    }

}
