/*
 * Declares settings roles whose only member is the presenter's getLoginPhoneNumber. It returns a
 * String directly rather than through a view callback, and the view and model add no methods.
 */
package com.sytania.ygf.shop.ui.mine.contract;

import com.wangxing.code.base.BaseModelInterface;
import com.wangxing.code.base.BasePresenter;
import com.wangxing.code.base.BaseViewInterface;

public interface SettingActivityContract {

    abstract class SettingActivityPresenter extends BasePresenter<SettingActivityModel, SettingActivityView> {
        public abstract String getLoginPhoneNumber();
    }

    interface SettingActivityView extends BaseViewInterface {

    }

    interface SettingActivityModel extends BaseModelInterface {

    }
}
