/*
 * Declares empty view and model roles. The presenter adds nothing to BeedRecordListPresenter,
 * which it types with FudouChangeBean as its item and with the two interfaces below.
 */
package com.sytania.ygf.shop.ui.mine.contract;

import com.sytania.ygf.shop.ui.mine.BeedAdapter.BeedRecordListPresenter;
import com.sytania.ygf.shop.ui.mine_v2.bean.FudouChangeBean;
import com.wangxing.code.base.BaseModelInterface;

public interface MineBeedActivityContract {

    abstract class MineBeedActivityPresenter extends BeedRecordListPresenter<FudouChangeBean, MineBeedActivityModel, MineBeedActivityView> {

    }

    interface MineBeedActivityView extends BaseModelInterface {

    }

    interface MineBeedActivityModel extends BaseModelInterface {

    }
}
