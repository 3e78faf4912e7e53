/*
 * Presenter for the activity center, which issues no requests; requestNextPage has an empty body.
 */
package com.sytania.ygf.shop.ui.welfare.presenter;

import com.sytania.ygf.shop.ui.welfare.contract.ActivityCenterContract;

/**
 * 活动中心Presenter
 */
public class ActivityCenterPresenter extends ActivityCenterContract.ActivityCenterPresenter {

    @Override
    public void requestNextPage() {
    }

}
