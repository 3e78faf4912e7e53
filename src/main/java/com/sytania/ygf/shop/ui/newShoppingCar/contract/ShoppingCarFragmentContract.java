/*
 * Ties together the cart screen's presenter, model and view types. The presenter is a
 * LoadListPresenter typed on ShoppingCarListBean.NormalItemsBean, and it declares five abstract
 * cart operations that each take the request headers. The model adds nothing to
 * BaseModelInterface. The view receives the list bean, the count bean and two success callbacks
 * that take no arguments.
 */
package com.sytania.ygf.shop.ui.newShoppingCar.contract;

import com.sytania.ygf.shop.bean.ShoppingCarCountBean;
import com.sytania.ygf.shop.bean.ShoppingCarListBean;
import com.wangxing.code.adapter.load.LoadListPresenter;
import com.wangxing.code.base.BaseModelInterface;
import com.wangxing.code.base.BaseViewInterface;

import java.util.Map;

public interface ShoppingCarFragmentContract {

    abstract class ShoppingCarFragmentPresenter extends LoadListPresenter<ShoppingCarListBean.NormalItemsBean, ShoppingCarFragmentModel, ShoppingCarFragmentView> {
        public abstract void getShoppingCarList(Map<String, String> headers);

        /**
         * Takes a raw Map, so the compiler checks nothing about its keys or values.
         */
        public abstract void deleteShoppingCarGoods(Map<String, String> headers, Map goods, String toastStr);

        public abstract void deleteShoppingCarGood(Map<String, String> headers, String goodsId);

        public abstract void updateShoppingCarCount(Map<String, String> headers, int count, Map goods);

        public abstract void getShoppingCarCount(Map<String, String> headers);
    }

    interface ShoppingCarFragmentModel extends BaseModelInterface {
    }

    interface ShoppingCarFragmentView extends BaseViewInterface {
        void setShoppingCarList(ShoppingCarListBean model);

        void deleteSuccess();

        void updateSuccess();

        void setShoppingCarCount(ShoppingCarCountBean bean);
    }
}
