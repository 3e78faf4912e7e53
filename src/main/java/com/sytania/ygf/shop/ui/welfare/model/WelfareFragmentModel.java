package com.sytania.ygf.shop.ui.welfare.model;

import com.sytania.ygf.shop.ui.welfare.contract.WelfareFragmentContract;

/**
 * 福利页MVP模型
 */
public class WelfareFragmentModel implements WelfareFragmentContract.WelfareFragmentModel {
}
