/*
 * Groups the model, view and presenter types for a CompleteInformationsBean. The model's
 * mineDetails turns a map of string options into an Observable of the bean, the view receives it
 * through setDetails, and the presenter's abstract getDetails takes the same kind of map. The
 * method names match those in MineDetailsActivityContract, but the bean type differs.
 */
package com.sytania.ygf.shop.ui.mine_v2.contract;

import com.sytania.ygf.shop.ui.mine.BeedAdapter.BeedRecordListPresenter;
import com.sytania.ygf.shop.ui.mine_v2.bean.CompleteInformationsBean;
import com.wangxing.code.base.BaseModelInterface;

import java.util.Map;

import rx.Observable;

/**
 * 已完善信息 再次完善数据的契约类
 */

public interface CompleteInformationsContract {

    interface CompleteInformationsModel extends BaseModelInterface{
        Observable<CompleteInformationsBean> mineDetails(Map<String, String> options);
    }

    interface CompleteInformationsView extends BaseModelInterface{
        void setDetails(CompleteInformationsBean details);
    }
    public static abstract class CompleteInformationsPresenter extends BeedRecordListPresenter<CompleteInformationsBean, CompleteInformationsModel, CompleteInformationsView>{
        public abstract void getDetails(Map<String, String> options);
    }
}
