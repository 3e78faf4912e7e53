/*
 * MVP contract for the home page: banners, getLastobtainmilestone data, an alert, the category
 * list, recommended goods, adding to the cart and a game. Each of the six presenter requests pairs
 * with a model call and a view setter. The presenter extends LoadListV2Presenter typed on
 * RecommendGoodsBean, yet the model's getRecommendGoodsList emits GoodsBean items while the view's
 * setRecommendGoodsListInfo takes RecommendGoodsBean. Goods therefore change type between the
 * model and the view.
 */
package com.sytania.ygf.shop.ui.main.contract;

import com.sytania.ygf.shop.adapter.LoadListV2Presenter;
import com.sytania.ygf.shop.bean.CategoryListBean;
import com.sytania.ygf.shop.bean.GameShakeBean;
import com.sytania.ygf.shop.bean.GoodsBean;
import com.sytania.ygf.shop.bean.MainAlertBean;
import com.sytania.ygf.shop.bean.RecommendGoodsBean;
import com.sytania.ygf.shop.ui.mine_v2.bean.DialogAchievementBean;
import com.wangxing.code.base.BaseModelInterface;
import com.wangxing.code.base.BaseViewInterface;
import com.wangxing.code.http.utils.ApiResult;
import com.wangxing.code.view.utils.BannerUtil;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import rx.Observable;

public interface MainFragmentContract {

    //P层
    abstract class MainFragmentPresenter extends LoadListV2Presenter<RecommendGoodsBean, MainFragmentModel, MainFragmentView> {
        //获取轮播图列表
        public abstract void getBannerList(Map<String, String> mapHeader);

        public abstract void getLastobtainmilestone(Map<String, String> mapHeader);

        public abstract void getIsAlert(Map<String, String> mapHeader);

        public abstract void getCategoriesList(Map<String, String> mapHeader);
        //加入购物车
        public abstract void addShoppingCar(Map<String, String> headerMap, Map bodyMap);
        //游戏
        public abstract void getGame(RequestBody body);


    }

    //M层
    interface MainFragmentModel extends BaseModelInterface {
        //获取轮播图列表
        Observable<ApiResult<List<BannerUtil.DataBean>>> getBannerList(Map<String, String> mapHeader);

        /**
         * Unlike the other model calls, this emits the DialogAchievementBean directly rather than
         * wrapped in ApiResult.
         */
        Observable<DialogAchievementBean> getLastobtainmilestone(Map<String, String> mapHeader);

        Observable<ApiResult<MainAlertBean>> getIsAlert(Map<String, String> mapHeader);

        //商品列表

        Observable<ApiResult<List<GoodsBean>>> getRecommendGoodsList(Map<String, String> mapHeader, Map<String, String> params);

        /**
         * Takes only the header map, whereas the classification contract's getCategoriesList also
         * takes a body map.
         */
        Observable<ApiResult<List<CategoryListBean>>> getCategoriesList(Map<String, String> headerMap);

        Observable<ApiResult<Void>> addShoppingCar(Map<String, String> headerMap, RequestBody body);

        /**
         * Takes only a RequestBody, with no header map, unlike every other call in this model.
         */
        Observable<ApiResult<GameShakeBean>> getGame(RequestBody body);

    }

    //V层
    interface MainFragmentView extends BaseViewInterface {
        void setBannerListInfo(List<BannerUtil.DataBean> banner);

        void setLastobtainmilestone(DialogAchievementBean dialogAchievementBean);

        void setAlert(MainAlertBean mainAlertBean);

        void setCategoriesList(List<CategoryListBean> listBeans);
        //商品列表

        void setRecommendGoodsListInfo(List<RecommendGoodsBean> goodsList);

        /**
         * Has no matching presenter or model method in this contract.
         */
        void getNotices();

        void addShoppingCar();

        void setGame(GameShakeBean bean);

    }
}
