/*
 * Implements the repair-sale model role with no members of its own.
 */
package com.sytania.ygf.shop.ui.repairSale.model;

import com.sytania.ygf.shop.ui.repairSale.contract.RepairSaleContract;

public class RepairSaleModel implements RepairSaleContract.RepairSaleModel {
}
