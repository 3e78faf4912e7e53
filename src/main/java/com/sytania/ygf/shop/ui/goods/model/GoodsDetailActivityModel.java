/*
 * Implements the goods-detail model. Each of its three methods builds the HttpApi service through
 * FrameConst, makes the matching call and applies the shared RxSchedulers.io_main() transformer.
 * It returns the resulting Observable to the caller and subscribes to nothing itself.
 */
package com.sytania.ygf.shop.ui.goods.model;

import com.sytania.ygf.shop.api.HttpApi;
import com.sytania.ygf.shop.bean.GoodsDetailBean;
import com.sytania.ygf.shop.bean.ShoppingCarCountBean;
import com.sytania.ygf.shop.ui.goods.contract.GoodsDetailActivityContract;
import com.wangxing.code.FrameConst;
import com.wangxing.code.http.utils.ApiResult;
import com.wangxing.code.rxevent.RxSchedulers;

import java.util.Map;

import okhttp3.RequestBody;

import rx.Observable;

public class GoodsDetailActivityModel implements GoodsDetailActivityContract.GoodsDetailActivityModel {

    @Override
    public Observable<ApiResult<GoodsDetailBean>> getGoodsDetail(Map<String, String> headerMap, String id) {
        // The service is fetched anew through FrameConst.apiService on every call. This class
        // caches no instance and holds no state between requests.
        return FrameConst.apiService(HttpApi.class).getGoodsDetail(headerMap, id)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<ApiResult<Void>> addShoppingCar(Map<String, String> headerMap, RequestBody body) {
        return FrameConst.apiService(HttpApi.class).addShoppingCar(headerMap, body)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<ApiResult<ShoppingCarCountBean>> getShoppingCarCount(Map<String, String> headerMap) {
        return FrameConst.apiService(HttpApi.class).getShoppingCarCount(headerMap)
                .compose(RxSchedulers.io_main());
    }
}
