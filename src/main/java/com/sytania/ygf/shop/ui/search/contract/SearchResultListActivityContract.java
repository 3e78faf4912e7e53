/*
 * Ties together the search result screen's presenter, model and view. The model returns RxJava
 * Observables wrapped in ApiResult for the goods list, the cart count and adding to the cart. The
 * presenter, a LoadListV2Presenter over RecommendGoodsBean, declares only the cart-count call
 * itself.
 */
package com.sytania.ygf.shop.ui.search.contract;

import com.sytania.ygf.shop.adapter.LoadListV2Presenter;
import com.sytania.ygf.shop.bean.RecommendGoodsBean;
import com.sytania.ygf.shop.bean.ShoppingCarCountBean;
import com.wangxing.code.base.BaseModelInterface;
import com.wangxing.code.base.BaseViewInterface;
import com.wangxing.code.http.utils.ApiResult;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import rx.Observable;

public interface SearchResultListActivityContract {

    abstract class SearchResultListActivityPresenter extends LoadListV2Presenter<RecommendGoodsBean, SearchResultListActivityModel, SearchResultListActivityView> {
        public abstract void getShoppingCarCount(Map<String, String> headerMap);
    }

    interface SearchResultListActivityModel extends BaseModelInterface {
        Observable<ApiResult<List<RecommendGoodsBean>>> getGoodsResultList(Map<String, String> headMap, Map<String, String> bodyMap);

        Observable<ApiResult<ShoppingCarCountBean>> getShoppingCarCount(Map<String, String> headMap);

        /**
         * ApiResult<Void> carries no payload, so only success or failure comes back.
         */
        Observable<ApiResult<Void>> addShoppingCar(Map<String, String> headMap, RequestBody body);
    }

    interface SearchResultListActivityView extends BaseViewInterface {
        void setRecommendGoodsListInfo(List<RecommendGoodsBean> list);

        void setShoppingCarCount(ShoppingCarCountBean bean);

        /**
         * Takes no argument, so the view learns nothing from it beyond the call itself.
         */
        void addShoppingCar();
    }
}
