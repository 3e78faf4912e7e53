/*
 * Settings presenter whose only override, getLoginPhoneNumber, returns null, so callers get no
 * number from it.
 */
package com.sytania.ygf.shop.ui.mine.presenter;

import com.sytania.ygf.shop.ui.mine.contract.SettingActivityContract;

public class SettingActivityPresenter extends SettingActivityContract.SettingActivityPresenter {
    @Override
    public String getLoginPhoneNumber() {
        return null;
    }

}
