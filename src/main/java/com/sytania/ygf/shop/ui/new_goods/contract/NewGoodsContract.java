/*
 * Groups three empty types: an abstract presenter, generic over the model and view interfaces
 * declared beside it, and those two interfaces, none adding members to their base types.
 */
package com.sytania.ygf.shop.ui.new_goods.contract;

import com.wangxing.code.base.BaseModelInterface;
import com.wangxing.code.base.BasePresenter;
import com.wangxing.code.base.BaseViewInterface;

public interface NewGoodsContract {
    abstract class  NewGoodsPresenter extends BasePresenter< NewGoodsModel, NewGoodsView > {


    }

    interface  NewGoodsModel extends BaseModelInterface {

    }

    interface NewGoodsView extends BaseViewInterface {

    }

}
