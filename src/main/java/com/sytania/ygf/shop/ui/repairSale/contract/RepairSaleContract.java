/*
 * Declares the three MVP roles for the repair-sale screens as empty types. The presenter is typed
 * to its model and view through BasePresenter, and the activities link them with setVM.
 */
package com.sytania.ygf.shop.ui.repairSale.contract;

import com.wangxing.code.base.BaseModelInterface;
import com.wangxing.code.base.BasePresenter;
import com.wangxing.code.base.BaseViewInterface;

public interface RepairSaleContract {
    interface RepairSaleView extends BaseViewInterface {

    }

    interface RepairSaleModel extends BaseModelInterface {

    }

    abstract class RepairSalePresenter extends BasePresenter<RepairSaleModel, RepairSaleView> {

    }
}
