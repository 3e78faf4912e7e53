/*
 * Fetches profile-completion data: mineDetails builds the HttpApi service through FrameConst,
 * passes the caller's params map to getCompleteinformations, and applies the RxSchedulers.io_main
 * transformer before returning the Observable for a subscriber.
 */
package com.sytania.ygf.shop.ui.mine_v2.model;

import com.sytania.ygf.shop.api.HttpApi;
import com.sytania.ygf.shop.ui.mine_v2.bean.CompleteInformationsBean;
import com.sytania.ygf.shop.ui.mine_v2.contract.CompleteInformationsContract;
import com.wangxing.code.FrameConst;
import com.wangxing.code.rxevent.RxSchedulers;

import java.util.Map;

import rx.Observable;

public class CompleteInformationsModel implements CompleteInformationsContract.CompleteInformationsModel {
    @Override
    public Observable<CompleteInformationsBean> mineDetails(Map<String, String> params) {
        return FrameConst.apiService(HttpApi.class)
                .getCompleteinformations(params)
                .compose(RxSchedulers.io_main());
    }
}
