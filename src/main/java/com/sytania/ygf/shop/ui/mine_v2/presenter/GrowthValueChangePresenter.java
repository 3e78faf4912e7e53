/*
 * Presenter for the growth-value screen; requestNextPage has an empty body, so asking for another
 * page does nothing.
 */
package com.sytania.ygf.shop.ui.mine_v2.presenter;

import com.sytania.ygf.shop.ui.mine_v2.contract.GrowthValueChangeActivityContract;

public class GrowthValueChangePresenter extends GrowthValueChangeActivityContract.GrowthValueChangePresenter {

    @Override
    public void requestNextPage() {

    }
}
