/*
 * Declares the three roles of the goods-detail screen under one interface. The model returns Rx
 * observables for a detail fetch, an add-to-cart request and a cart-count request. The presenter
 * has void methods of the same names that start each request. The view receives each outcome
 * through setDetail, addShoppingCar and setShoppingCarCount. The presenter is bound to this model
 * and view through BasePresenter's type parameters.
 */
package com.sytania.ygf.shop.ui.goods.contract;

import com.sytania.ygf.shop.bean.GoodsBean;
import com.sytania.ygf.shop.bean.GoodsDetailBean;
import com.sytania.ygf.shop.bean.ShoppingCarCountBean;
import com.wangxing.code.base.BaseModelInterface;
import com.wangxing.code.base.BasePresenter;
import com.wangxing.code.base.BaseViewInterface;
import com.wangxing.code.http.utils.ApiResult;

import java.util.Map;

import okhttp3.RequestBody;

import rx.Observable;

public interface GoodsDetailActivityContract {

    public interface GoodsDetailActivityModel extends BaseModelInterface {
        public Observable<ApiResult<GoodsDetailBean>> getGoodsDetail(Map<String, String> headerMap, String id);

        /**
         * Yields an ApiResult with no payload, so callers learn only success or failure.
         */
        public Observable<ApiResult<Void>> addShoppingCar(Map<String, String> headerMap, RequestBody body);

        public Observable<ApiResult<ShoppingCarCountBean>> getShoppingCarCount(Map<String, String> headerMap);
    }

    public interface GoodsDetailActivityView extends BaseViewInterface {
        public void setDetail(GoodsBean detailList);

        public void addShoppingCar();

        public void setShoppingCarCount(ShoppingCarCountBean shoppingCarCountBean);
    }

    public abstract class GoodsDetailActivityPresenter extends BasePresenter<GoodsDetailActivityContract.GoodsDetailActivityModel, GoodsDetailActivityContract.GoodsDetailActivityView> {
        public abstract void getGoodsDetail(Map<String, String> headerMap, String id);

        /**
         * The presenter side takes a raw, untyped params Map, while the model side of the same
         * action takes an already-built RequestBody.
         */
        public abstract void addShoppingCar(Map<String, String> headerMap, Map params);

        public abstract void getShoppingCarCount(Map<String, String> headerMap);
    }

}
