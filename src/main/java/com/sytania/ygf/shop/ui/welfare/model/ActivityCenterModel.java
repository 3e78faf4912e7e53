package com.sytania.ygf.shop.ui.welfare.model;

import com.sytania.ygf.shop.ui.welfare.contract.ActivityCenterContract;

/**
 * 活动中心MVP模型
 */
public class ActivityCenterModel implements ActivityCenterContract.ActivityCenterModel {

}
