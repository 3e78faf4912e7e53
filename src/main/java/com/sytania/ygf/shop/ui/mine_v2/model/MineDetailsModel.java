/*
 * Supplies the account detail data that MineDetailsPresenter subscribes to: mineDetails requests
 * getMineDetails from the FrameConst-built HttpApi service with the given params and applies
 * RxSchedulers.io_main to the resulting Observable.
 */
package com.sytania.ygf.shop.ui.mine_v2.model;

import com.sytania.ygf.shop.api.HttpApi;
import com.sytania.ygf.shop.ui.mine_v2.bean.MineDetailsBean;
import com.sytania.ygf.shop.ui.mine_v2.contract.MineDetailsActivityContract;
import com.wangxing.code.FrameConst;
import com.wangxing.code.rxevent.RxSchedulers;

import java.util.Map;

import rx.Observable;

public class MineDetailsModel implements MineDetailsActivityContract.MineDetailsModel {
    @Override
    public Observable<MineDetailsBean> mineDetails(Map<String, String> params) {
        return FrameConst.apiService(HttpApi.class)
                .getMineDetails(params)
                .compose(RxSchedulers.io_main());
    }
}
