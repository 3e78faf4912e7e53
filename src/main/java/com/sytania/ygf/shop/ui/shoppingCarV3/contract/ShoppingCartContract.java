/*
 * Ties together a cart screen's presenter, model and view on a plain BasePresenter. It has the
 * same five operations and four view callbacks as ShoppingCarFragmentContract. The differences are
 * that this presenter has no list item type, and the delete methods take a string named position
 * where the other contract takes a toast string or a goods id.
 */
package com.sytania.ygf.shop.ui.shoppingCarV3.contract;

import com.sytania.ygf.shop.bean.ShoppingCarCountBean;
import com.sytania.ygf.shop.bean.ShoppingCarListBean;
import com.wangxing.code.base.BaseModelInterface;
import com.wangxing.code.base.BasePresenter;
import com.wangxing.code.base.BaseViewInterface;

import java.util.Map;

public interface ShoppingCartContract {

    abstract class ShoppingCartPresenter extends BasePresenter<ShoppingCartModel, ShoppingCartView> {
        public abstract void getShoppingCarList(Map<String, String> headMap);

        /**
         * bodyMap is a raw Map, so its contents are not checked at compile time.
         */
        public abstract void deleteShoppingCarGoods(Map<String, String> headMap, Map bodyMap, String position);

        public abstract void deleteShoppingCarGood(Map<String, String> headMap, String position);

        public abstract void updateShoppingCarCount(Map<String, String> headMap, int num, Map bodyMap);

        public abstract void getShoppingCarCount(Map<String, String> headMap);
    }

    interface ShoppingCartModel extends BaseModelInterface {
    }

    interface ShoppingCartView extends BaseViewInterface {
        void setShoppingCarList(ShoppingCarListBean bean);

        void deleteSuccess();

        void updateSuccess();

        void setShoppingCarCount(ShoppingCarCountBean bean);
    }
}
