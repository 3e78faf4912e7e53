/*
 * Groups the model, view and presenter types for MineDetailsBean. The model's mineDetails maps
 * string options to an Observable of the bean, the view receives it through setDetails, and the
 * presenter's abstract getDetails takes the same options map.
 */
package com.sytania.ygf.shop.ui.mine_v2.contract;

import com.sytania.ygf.shop.ui.mine.BeedAdapter.BeedRecordListPresenter;
import com.sytania.ygf.shop.ui.mine_v2.bean.MineDetailsBean;
import com.wangxing.code.base.BaseModelInterface;

import java.util.Map;

import rx.Observable;

/**
 * 会员详情 contract
 */

public interface MineDetailsActivityContract {
    interface MineDetailsModel extends BaseModelInterface{
        Observable<MineDetailsBean> mineDetails(Map<String, String> options);
    }
    interface MineDetailsView extends BaseModelInterface{
        void setDetails(MineDetailsBean mineDetailsBean);
    }
    public static abstract class MineDetailsPresenter extends BeedRecordListPresenter<MineDetailsBean, MineDetailsModel, MineDetailsView>{
        public abstract void getDetails(Map<String, String> options);
    }
}
