/*
 * Concrete repair-sale presenter that adds nothing to the contract's abstract presenter.
 */
package com.sytania.ygf.shop.ui.repairSale.presenter;

import com.sytania.ygf.shop.ui.repairSale.contract.RepairSaleContract;

public class RepairSalePresenter extends RepairSaleContract.RepairSalePresenter {

}
