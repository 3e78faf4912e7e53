/*
 * Groups the three roles of the activity center screen: a view and model that add nothing to their
 * base interfaces, and an abstract presenter whose behaviour comes from LoadListV2Presenter typed
 * on ActivityCenterItemBean.
 */
package com.sytania.ygf.shop.ui.welfare.contract;

import com.sytania.ygf.shop.adapter.LoadListV2Presenter;
import com.sytania.ygf.shop.ui.welfare.bean.ActivityCenterItemBean;
import com.wangxing.code.base.BaseModelInterface;
import com.wangxing.code.base.BaseViewInterface;

public interface ActivityCenterContract {

    interface ActivityCenterView extends BaseViewInterface {
    }

    interface ActivityCenterModel extends BaseModelInterface {
    }

    abstract class ActivityCenterPresenter extends LoadListV2Presenter<ActivityCenterItemBean, ActivityCenterModel, ActivityCenterView> {
    }
}
