/*
 * Declares the view, model and presenter for the welfare fragment, which shows a banner and
 * recommended goods. The view has two setters, one per kind of data. The presenter declares only
 * getBannerList and is typed on RecommendGoodsBean, and the model adds no methods.
 */
package com.sytania.ygf.shop.ui.welfare.contract;

import com.sytania.ygf.shop.adapter.LoadListV2Presenter;
import com.sytania.ygf.shop.bean.RecommendGoodsBean;
import com.sytania.ygf.shop.ui.order_goods.bean.BeannerSearchsortBean;
import com.wangxing.code.base.BaseModelInterface;
import com.wangxing.code.base.BaseViewInterface;

import java.util.List;
import java.util.Map;

public interface WelfareFragmentContract {
    interface WelfareFragmentView extends BaseViewInterface {
        void setBannerListInfo(BeannerSearchsortBean info);
        /**
         * Takes a list, unlike the single-bean banner setter, matching the RecommendGoodsBean item
         * type the presenter is typed on.
         */
        void setRecommendGoodsListInfo(List<RecommendGoodsBean> list);

    }

    interface WelfareFragmentModel extends BaseModelInterface {
    }

    abstract class WelfareFragmentPresenter extends LoadListV2Presenter<RecommendGoodsBean, WelfareFragmentModel, WelfareFragmentView> {
        /**
         * Has no matching model method, since WelfareFragmentModel declares none.
         */
        public abstract void getBannerList(Map<String, String> headers, Map<String, Object> params);
    }
}
