/*
 * Loads achievement list data: mineAchItemData builds the HttpApi service through FrameConst,
 * forwards the params map to getClientMilestones, and applies the RxSchedulers.io_main transformer
 * before returning the Observable for a subscriber to consume.
 */
package com.sytania.ygf.shop.ui.mine_v2.model;

import com.sytania.ygf.shop.api.HttpApi;
import com.sytania.ygf.shop.ui.mine_v2.bean.AchievementListBean;
import com.sytania.ygf.shop.ui.mine_v2.contract.MineAchievementActivityContract;
import com.wangxing.code.FrameConst;
import com.wangxing.code.rxevent.RxSchedulers;

import java.util.Map;

import rx.Observable;

public class MineAchievementActivityModel implements MineAchievementActivityContract.MineAchievementActivityModel {

    @Override
    public Observable<AchievementListBean> mineAchItemData(Map<String, String> params) {
        return FrameConst.apiService(HttpApi.class)
                .getClientMilestones(params)
                .compose(RxSchedulers.io_main());
    }
}
