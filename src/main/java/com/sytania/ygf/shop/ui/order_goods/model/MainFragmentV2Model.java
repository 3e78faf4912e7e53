/*
 * Turns each home-page request into an Observable. Every method fetches the HttpApi service
 * through FrameConst.apiService, calls the matching endpoint with the given maps or body, and
 * applies the io_main transformer from RxSchedulers before returning. Nothing is subscribed here;
 * callers subscribe and receive the result.
 */
package com.sytania.ygf.shop.ui.order_goods.model;

import com.sytania.ygf.shop.api.HttpApi;
import com.sytania.ygf.shop.bean.CategoryListBean;
import com.sytania.ygf.shop.bean.GoodsBean;
import com.sytania.ygf.shop.bean.MainAlertBean;
import com.sytania.ygf.shop.ui.mine_v2.bean.DialogAchievementBean;
import com.sytania.ygf.shop.ui.order_goods.contract.MainFragmentV2Contract;
import com.wangxing.code.FrameConst;
import com.wangxing.code.http.utils.ApiResult;
import com.wangxing.code.rxevent.RxSchedulers;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import rx.Observable;

public class MainFragmentV2Model implements MainFragmentV2Contract.MainFragmentV2Model{ @Override
public Observable<ApiResult<List<GoodsBean>>> getRecommendGoodsList(Map<String, String> header, Map<String,String> map) {
    // The recommend list takes both a header map and a query map, while the category and alert
    // calls take a single map.
    return FrameConst.<HttpApi>apiService(HttpApi.class)
            .getRecommendList(header,map)
            .compose(RxSchedulers.<ApiResult<List<GoodsBean>>>io_main());
}
    @Override
    public Observable<ApiResult<List<CategoryListBean>>> getCategoriesList(Map<String, String> map) {
        return FrameConst.<HttpApi>apiService(HttpApi.class)
                .getCategoriesList(map)
                .compose(RxSchedulers.<ApiResult<List<CategoryListBean>>>io_main());
    }
    @Override
    public Observable<ApiResult<MainAlertBean>> getIsAlert(Map<String, String> map) {
        return FrameConst.<HttpApi>apiService(HttpApi.class)
                .getIsAlert(map)
                .compose(RxSchedulers.<ApiResult<MainAlertBean>>io_main());
    }
    
    @Override
    public Observable<ApiResult<Void>> addShoppingCar(Map<String, String> header,RequestBody body) {
        return FrameConst.<HttpApi>apiService(HttpApi.class)
                .addShoppingCar(header,body)
                .compose(RxSchedulers.<ApiResult<Void>>io_main());
    }

    @Override
    public Observable<DialogAchievementBean> getLastobtainmilestone(Map<String, String> map) {
        return FrameConst.<HttpApi>apiService(HttpApi.class)
                .getLastobtainmilestone(map)
                .compose(RxSchedulers.<DialogAchievementBean>io_main());
    }
}
