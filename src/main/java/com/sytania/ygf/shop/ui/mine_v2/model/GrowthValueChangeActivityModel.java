/*
 * Implements the growth-value contract's model interface without declaring any members, so it
 * holds no loading logic.
 */
package com.sytania.ygf.shop.ui.mine_v2.model;

import com.sytania.ygf.shop.ui.mine_v2.contract.GrowthValueChangeActivityContract;

public class GrowthValueChangeActivityModel implements GrowthValueChangeActivityContract.GrowthValueChangeActivityModel {
}
