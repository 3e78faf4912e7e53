/*
 * Declares an empty model interface and an empty view interface, plus an abstract presenter that
 * ties them to GrowthValueChangeBean through BeedRecordListPresenter's type parameters.
 */
package com.sytania.ygf.shop.ui.mine_v2.contract;

import com.sytania.ygf.shop.ui.mine.BeedAdapter.BeedRecordListPresenter;
import com.sytania.ygf.shop.ui.mine_v2.bean.GrowthValueChangeBean;
import com.wangxing.code.base.BaseModelInterface;

/**
 * 成长值 契约类
 */

public interface GrowthValueChangeActivityContract {
    interface GrowthValueChangeActivityModel extends BaseModelInterface{
    }

    interface GrowthValueChangeActivityView extends BaseModelInterface{
    }
    /**
     * Although it has no modifiers, this class is implicitly public and static because it is a
     * member of an interface, the same as the presenters that spell these out.
     */
    abstract class GrowthValueChangePresenter extends BeedRecordListPresenter<GrowthValueChangeBean, GrowthValueChangeActivityModel, GrowthValueChangeActivityView>{
    }

}
