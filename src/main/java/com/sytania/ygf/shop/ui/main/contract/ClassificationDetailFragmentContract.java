/*
 * MVP contract for a category-detail page that lists recommended goods, adds a good to the cart
 * and loads one good's detail. The presenter extends LoadListPresenter typed on
 * RecommendGoodsBean. That is the same element type the model's list call returns and the view's
 * setCategoriesDetailList receives, so list items keep their type from model to view.
 */
package com.sytania.ygf.shop.ui.main.contract;

import com.sytania.ygf.shop.bean.GoodsDetailBean;
import com.sytania.ygf.shop.bean.RecommendGoodsBean;
import com.wangxing.code.adapter.load.LoadListPresenter;
import com.wangxing.code.base.BaseModelInterface;
import com.wangxing.code.base.BaseViewInterface;
import com.wangxing.code.http.utils.ApiResult;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import rx.Observable;

public interface ClassificationDetailFragmentContract {

    //P层
    abstract class MainClassificationFragmentPresenter extends LoadListPresenter<RecommendGoodsBean, ClassificationDetailFragmentModel, ClassificationDetailFragmentView> {

        public abstract void getCategoriesDetailList(Map<String, String> headerMap, String id, Map<String, String> bodyMap);
        //加入购物车
        public abstract void addShoppingCar(Map<String, String> headerMap, Map bodyMap);

        public abstract void getGoodsDetail(Map<String, String> headerMap, String id);
    }

    //M层
    interface ClassificationDetailFragmentModel extends BaseModelInterface {
        Observable<ApiResult<List<RecommendGoodsBean>>> getCategoriesDetailList(Map<String, String> headerMap, String id, Map<String, String> bodyMap);

        /**
         * The body type differs between the two layers: the presenter's addShoppingCar takes a raw
         * Map, while this takes an OkHttp RequestBody.
         */
        Observable<ApiResult<Void>> addShoppingCar(Map<String, String> headerMap, RequestBody body);

        Observable<ApiResult<GoodsDetailBean>> getGoodsDetail(Map<String, String> headerMap, String id);
    }

    //V层
    interface ClassificationDetailFragmentView extends BaseViewInterface {

        void setCategoriesDetailList(List<RecommendGoodsBean> list);

        void addShoppingCar();

        /**
         * Receives the single good loaded by getGoodsDetail for the given id.
         */
        void setGoodsDetail(GoodsDetailBean bean);
    }
}
