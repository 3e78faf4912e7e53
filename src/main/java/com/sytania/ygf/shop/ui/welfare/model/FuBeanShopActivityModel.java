/*
 * Model for the bean shop's exchange SKU list: it asks an HttpApi service from FrameConst for
 * exchange SKUs, passing the header and parameter maps, and returns the resulting Observable after
 * the shared io_main transformer.
 */
package com.sytania.ygf.shop.ui.welfare.model;

import com.sytania.ygf.shop.api.HttpApi;
import com.sytania.ygf.shop.ui.welfare.bean.ExchangeSkuBean;
import com.sytania.ygf.shop.ui.welfare.contract.FuBeanShopActivityContract;
import com.wangxing.code.FrameConst;
import com.wangxing.code.rxevent.RxSchedulers;

import java.util.Map;

import rx.Observable;

/**
 * 福豆商城MVP模型
 */
public class FuBeanShopActivityModel implements FuBeanShopActivityContract.FuBeanShopActivityModel {

    @Override
    public Observable<ExchangeSkuBean> getExchangeskus(Map<String, String> headers, Map<String, Object> params) {
        // Both maps are forwarded as given, and the model adds no paging or default values of its
        // own.
        return FrameConst.apiService(HttpApi.class)
                .getExchangeskus(headers,params)
                .compose(RxSchedulers.io_main());
    }

}
