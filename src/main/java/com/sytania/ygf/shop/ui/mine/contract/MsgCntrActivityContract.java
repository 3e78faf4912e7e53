/*
 * Declares presenter, view and model roles that add no methods. The presenter only binds
 * BasePresenter to the model and view interfaces below.
 */
package com.sytania.ygf.shop.ui.mine.contract;

import com.wangxing.code.base.BaseModelInterface;
import com.wangxing.code.base.BasePresenter;

public interface MsgCntrActivityContract {


    abstract class MsgCntrActivityPresenter extends BasePresenter<MsgCntrActivityModel, MsgCntrActivityView> {

    }

    interface MsgCntrActivityView extends BaseModelInterface {


    }

    interface MsgCntrActivityModel extends BaseModelInterface {


    }
}
