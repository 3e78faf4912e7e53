/*
 * Supplies the category-detail screen with three network calls as RxJava Observables: a category's
 * goods list, adding to the cart and a single goods detail. Each one fetches the HttpApi service
 * through FrameConst.apiService, passes its arguments on as given and composes
 * RxSchedulers.io_main(). No state is held between calls.
 */
package com.sytania.ygf.shop.ui.main.model;

import com.sytania.ygf.shop.api.HttpApi;
import com.sytania.ygf.shop.bean.GoodsDetailBean;
import com.sytania.ygf.shop.bean.RecommendGoodsBean;
import com.sytania.ygf.shop.ui.main.contract.ClassificationDetailFragmentContract;
import com.wangxing.code.FrameConst;
import com.wangxing.code.http.utils.ApiResult;
import com.wangxing.code.rxevent.RxSchedulers;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import rx.Observable;

public class ClassificationDetailFragmentModel implements ClassificationDetailFragmentContract.ClassificationDetailFragmentModel {
    @Override
    public Observable<ApiResult<List<RecommendGoodsBean>>> getCategoriesDetailList(Map<String, String> header, String id, Map<String, String> params) {
        // The contract method is getCategoriesDetailList, but the HttpApi method it forwards to is
        // getCategoryDetailList, which receives header, id and params in that order.
        return FrameConst.apiService(HttpApi.class).getCategoryDetailList(header, id, params)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<ApiResult<Void>> addShoppingCar(Map<String, String> header, RequestBody body) {
        return FrameConst.apiService(HttpApi.class).addShoppingCar(header, body)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<ApiResult<GoodsDetailBean>> getGoodsDetail(Map<String, String> header, String id) {
        return FrameConst.apiService(HttpApi.class).getGoodsDetail(header, id)
                .compose(RxSchedulers.io_main());
    }
}
