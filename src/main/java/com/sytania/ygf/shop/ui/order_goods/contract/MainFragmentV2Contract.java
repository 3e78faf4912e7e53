/*
 * Groups the three roles of one screen: a model whose methods return rx Observables for server
 * calls, a view that receives their results, and an abstract presenter that takes request
 * parameters and passes the results on. Every call takes a header map as its first argument.
 */
package com.sytania.ygf.shop.ui.order_goods.contract;

import com.sytania.ygf.shop.adapter.LoadListV2Presenter;
import com.sytania.ygf.shop.bean.CategoryListBean;
import com.sytania.ygf.shop.bean.GoodsBean;
import com.sytania.ygf.shop.bean.MainAlertBean;
import com.sytania.ygf.shop.bean.RecommendGoodsBean;
import com.sytania.ygf.shop.ui.mine_v2.bean.DialogAchievementBean;
import com.sytania.ygf.shop.ui.order_goods.bean.BeannerSearchsortBean;
import com.wangxing.code.base.BaseModelInterface;
import com.wangxing.code.base.BaseViewInterface;
import com.wangxing.code.http.utils.ApiResult;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import rx.Observable;

public interface MainFragmentV2Contract {

    interface MainFragmentV2Model extends BaseModelInterface {
        /**
         * The result comes wrapped in ApiResult, as do all model calls except
         * getLastobtainmilestone.
         */
        Observable<ApiResult<List<GoodsBean>>> getRecommendGoodsList(Map<String,String> header, Map<String,String> map);

        /**
         * Takes an already built okhttp RequestBody, while the presenter's addShoppingCar takes a
         * plain Map.
         */
        Observable<ApiResult<Void>> addShoppingCar(Map<String,String> header, RequestBody map);

        /**
         * Returns the bean directly rather than an ApiResult wrapper.
         */
        Observable<DialogAchievementBean> getLastobtainmilestone(Map<String,String> header);

        Observable<ApiResult<List<CategoryListBean>>> getCategoriesList(Map<String,String> header);

        Observable<ApiResult<MainAlertBean>> getIsAlert(Map<String,String> header);
    }

    interface MainFragmentV2View extends BaseViewInterface {

        void setRecommendGoodsListInfo(List<GoodsBean> superCateringBean);

        void addShoppingCar();

        void setBannerListInfo(BeannerSearchsortBean proposalBean);

        void setLastobtainmilestone(DialogAchievementBean proposalBean);
        void setCategoriesList(List<CategoryListBean> categoryListBeans);
        void setAlert(MainAlertBean mainAlertBean);
    }

    /**
     * Builds on LoadListV2Presenter, typed on RecommendGoodsBean and bound to this contract's
     * model and view.
     */
    abstract class MainFragmentV2Presenter extends LoadListV2Presenter<RecommendGoodsBean, MainFragmentV2Model, MainFragmentV2View> {

        public abstract void addShoppingCar(Map<String,String> header, Map map);

        public abstract void getLastobtainmilestone(Map<String,String> header);
        public abstract void getCategoriesList(Map<String,String> header);
        public abstract void getIsAlert(Map<String,String> header);
         /**
          * Its parameter map holds Object values, while the model's query maps hold Strings.
          */
         public abstract void getBannerList(Map<String, String> header, Map<String, Object> map);
    }
}
