/*
 * Supplies the home fragment's network calls as RxJava Observables: banners, recommended goods,
 * categories, an alert check, adding to the cart, a game request and the last milestone. Every
 * method gets the HttpApi service from FrameConst.apiService, forwards to one HttpApi method and
 * composes RxSchedulers.io_main(), so callers only subscribe. No state is kept, so the calls are
 * independent and may run in any order.
 */
package com.sytania.ygf.shop.ui.main.model;

import com.sytania.ygf.shop.api.HttpApi;
import com.sytania.ygf.shop.bean.CategoryListBean;
import com.sytania.ygf.shop.bean.GameShakeBean;
import com.sytania.ygf.shop.bean.GoodsBean;
import com.sytania.ygf.shop.bean.MainAlertBean;
import com.sytania.ygf.shop.ui.main.contract.MainFragmentContract;
import com.sytania.ygf.shop.ui.mine_v2.bean.DialogAchievementBean;
import com.wangxing.code.FrameConst;
import com.wangxing.code.http.utils.ApiResult;
import com.wangxing.code.rxevent.RxSchedulers;
import com.wangxing.code.view.utils.BannerUtil;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import rx.Observable;

public class MainFragmentModel implements MainFragmentContract.MainFragmentModel {



    /**
     * The header is the only input of the getBannerList request.
     */
    @Override
    public Observable<ApiResult<List<BannerUtil.DataBean>>> getBannerList(Map<String, String> header) {
        return FrameConst.apiService(HttpApi.class).getBannerList(header)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<ApiResult<List<GoodsBean>>> getRecommendGoodsList(Map<String, String> mHeaderParams, Map<String, String> params) {
       // mHeaderParams and params go to HttpApi.getRecommendList as given; no paging values or
       // defaults are added here.
       return FrameConst.apiService(HttpApi.class).getRecommendList(mHeaderParams,params)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<ApiResult<List<CategoryListBean>>> getCategoriesList(Map<String, String> header) {
        // This is the header-only categories call; MainClassificationFragmentModel uses
        // getCategoriesList2 with extra params instead.
        return FrameConst.apiService(HttpApi.class).getCategoriesList(header)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<ApiResult<MainAlertBean>> getIsAlert(Map<String, String> header) {
        return FrameConst.apiService(HttpApi.class).getIsAlert(header)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<ApiResult<Void>> addShoppingCar(Map<String, String> header, RequestBody body) {
        return FrameConst.apiService(HttpApi.class).addShoppingCar(header, body)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<ApiResult<GameShakeBean>> getGame(RequestBody body) {
        return FrameConst.apiService(HttpApi.class).game()
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<DialogAchievementBean> getLastobtainmilestone(Map<String, String> header) {
        // Unlike the other methods here, the result is a bare DialogAchievementBean rather than an
        // ApiResult, so subscribers read the bean directly instead of through ApiResult.data.
        return FrameConst.apiService(HttpApi.class).getLastobtainmilestone(header)
                .compose(RxSchedulers.io_main());
    }
}
