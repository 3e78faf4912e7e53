/*
 * Declares empty model, view and presenter types that only tie one screen into the shared MVP base
 * classes; they define no request or callback.
 */
package com.sytania.ygf.shop.ui.order.contract;

import com.wangxing.code.base.BaseModelInterface;
import com.wangxing.code.base.BasePresenter;
import com.wangxing.code.base.BaseViewInterface;

public interface ConfirmOrderGiftsContract {

    interface ConfirmOrderGiftsView extends BaseViewInterface {
    }

    interface ConfirmOrderGiftsModel extends BaseModelInterface {
    }

    abstract class ConfirmOrderGiftsPresenter extends BasePresenter<ConfirmOrderGiftsModel, ConfirmOrderGiftsView> {
    }
}
