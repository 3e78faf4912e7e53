/*
 * Declares presenter, view and model roles with no methods. The view extends BaseViewInterface,
 * and the presenter only fixes BasePresenter's model and view types to the two interfaces below.
 */
package com.sytania.ygf.shop.ui.mine.contract;

import com.wangxing.code.base.BaseModelInterface;
import com.wangxing.code.base.BasePresenter;
import com.wangxing.code.base.BaseViewInterface;

public interface RemainderActivityContract {

    abstract class RemainderActivityPresenter extends BasePresenter<RemainderActivityModel, RemainderActivityView> {

    }

    interface RemainderActivityView extends BaseViewInterface {

    }

    interface RemainderActivityModel extends BaseModelInterface {

    }
}
