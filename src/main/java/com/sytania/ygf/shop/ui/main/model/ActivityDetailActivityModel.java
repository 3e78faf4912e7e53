/*
 * Gives the activity-detail screen four network calls as RxJava Observables: the goods list of an
 * activity, the activity's own detail, the cart item count and adding an item to the cart. Each
 * method asks FrameConst.apiService for the HttpApi service, forwards its arguments unchanged and
 * composes the result with RxSchedulers.io_main(), so callers only subscribe and read the
 * ApiResult. The class keeps no state, so the calls may come in any order.
 */
package com.sytania.ygf.shop.ui.main.model;

import com.sytania.ygf.shop.api.HttpApi;
import com.sytania.ygf.shop.bean.ActivityDetailesGoodsBean;
import com.sytania.ygf.shop.bean.ActivityDetailesNewBean;
import com.sytania.ygf.shop.bean.ShoppingCarCountBean;
import com.sytania.ygf.shop.ui.main.contract.ActivityDetailActivityContract;
import com.wangxing.code.FrameConst;
import com.wangxing.code.http.utils.ApiResult;
import com.wangxing.code.rxevent.RxSchedulers;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import rx.Observable;

public class ActivityDetailActivityModel implements ActivityDetailActivityContract.ActivityDetailActivityModel {
    @Override
    public Observable<ApiResult<List<ActivityDetailesGoodsBean>>> getActivityDetailList(Map<String, String> header, String id, Map<String, String> params) {
        // id and params go to HttpApi as given; nothing is checked or defaulted here, so null or
        // empty maps are passed on unchanged.
        return FrameConst.apiService(HttpApi.class).getActivityDetailList(header, id, params)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<ApiResult<ActivityDetailesNewBean>> getActivityDetail(Map<String, String> header, String id) {
        return FrameConst.apiService(HttpApi.class).getActivityDetail(header, id)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<ApiResult<ShoppingCarCountBean>> getShoppingCarCount(Map<String, String> header) {
        return FrameConst.apiService(HttpApi.class).getShoppingCarCount(header)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<ApiResult<Void>> addShoppingCar(Map<String, String> header, RequestBody body) {
        return FrameConst.apiService(HttpApi.class).addShoppingCar(header, body)
                .compose(RxSchedulers.io_main());
    }
}
