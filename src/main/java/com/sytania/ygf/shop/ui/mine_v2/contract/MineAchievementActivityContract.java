/*
 * Groups the model, view and presenter types for the achievement list. The model's mineAchItemData
 * turns a map of string options into an Observable of AchievementListBean, the view receives that
 * bean through setMineAchItemData, and the presenter declares getMineAchItemData over the same
 * kind of map.
 */
package com.sytania.ygf.shop.ui.mine_v2.contract;

import com.sytania.ygf.shop.ui.mine.BeedAdapter.BeedRecordListPresenter;
import com.sytania.ygf.shop.ui.mine_v2.bean.AchievementListBean;
import com.wangxing.code.base.BaseModelInterface;

import java.util.Map;

import rx.Observable;

/**
 * 我的成就 contract
 */

public interface MineAchievementActivityContract {
    interface MineAchievementActivityModel extends BaseModelInterface{
        Observable<AchievementListBean> mineAchItemData(Map<String, String> options);
    }
    interface MineAchievementActivityView extends BaseModelInterface{
        void setMineAchItemData(AchievementListBean details);
    }
    public static abstract class AchievementActivityPresenter extends BeedRecordListPresenter<AchievementListBean, MineAchievementActivityModel, MineAchievementActivityView>{
        public abstract void getMineAchItemData(Map<String, String> options);
    }
}
