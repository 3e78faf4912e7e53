/*
 * Ties the receipt screen's model, view and presenter together under one contract; the presenter
 * is typed on this model and view, and none of the three adds members.
 */
package com.sytania.ygf.shop.ui.reciept_v2.contract;

import com.wangxing.code.base.BaseModelInterface;
import com.wangxing.code.base.BasePresenter;
import com.wangxing.code.base.BaseViewInterface;

public interface ReceiptContract {
    // 处理逻辑接口
    interface ReceiptModel extends BaseModelInterface {

    }

    //Activity/fragment接口
    interface ReceiptView extends BaseViewInterface {

    }

    abstract class ReceiptPresenter extends BasePresenter<ReceiptModel,ReceiptView> {

    }
}
