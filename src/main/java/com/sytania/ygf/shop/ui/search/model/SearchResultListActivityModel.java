/*
 * Supplies the search result screen's network calls for the goods list, the cart count and adding
 * to the cart. Each method obtains the HttpApi service from FrameConst, makes one request, and
 * composes it with RxSchedulers.io_main() before returning the Observable. The caller subscribes
 * to that Observable and handles the ApiResult.
 */
package com.sytania.ygf.shop.ui.search.model;

import com.sytania.ygf.shop.api.HttpApi;
import com.sytania.ygf.shop.bean.RecommendGoodsBean;
import com.sytania.ygf.shop.bean.ShoppingCarCountBean;
import com.sytania.ygf.shop.ui.search.contract.SearchResultListActivityContract;
import com.wangxing.code.FrameConst;
import com.wangxing.code.http.utils.ApiResult;
import com.wangxing.code.rxevent.RxSchedulers;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import rx.Observable;

public class SearchResultListActivityModel implements SearchResultListActivityContract.SearchResultListActivityModel {
    @Override
    public Observable<ApiResult<List<RecommendGoodsBean>>> getGoodsResultList(Map<String, String> headMap, Map<String, String> bodyMap) {
        // Both the header and body maps are passed to the search request as they are given.
        return FrameConst.apiService(HttpApi.class).getSearchGoodsResultList(headMap, bodyMap).compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<ApiResult<ShoppingCarCountBean>> getShoppingCarCount(Map<String, String> headMap) {
        return FrameConst.apiService(HttpApi.class).getShoppingCarCount(headMap).compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<ApiResult<Void>> addShoppingCar(Map<String, String> headMap, RequestBody body) {
        // The request body is built by the caller; this model only forwards it with the headers.
        return FrameConst.apiService(HttpApi.class).addShoppingCar(headMap, body).compose(RxSchedulers.io_main());
    }
}
