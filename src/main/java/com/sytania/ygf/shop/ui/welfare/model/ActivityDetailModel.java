/*
 * Model for the activity detail screen: it builds an HttpApi service through FrameConst and
 * returns its new-activity-detail request as an Observable, leaving subscription to the caller.
 */
package com.sytania.ygf.shop.ui.welfare.model;

import com.sytania.ygf.shop.api.HttpApi;
import com.sytania.ygf.shop.ui.welfare.bean.ActivityDetailBean;
import com.sytania.ygf.shop.ui.welfare.contract.ActivityDetailContract;
import com.wangxing.code.FrameConst;
import com.wangxing.code.rxevent.RxSchedulers;

import java.util.Map;

import rx.Observable;

/**
 * 活动详情MVP模型
 */
public class ActivityDetailModel implements ActivityDetailContract.ActivityDetailModel {

    @Override
    public Observable<ActivityDetailBean> getActivityDetail(Map<String, String> headers, int id) {
        // The headers and id are passed unchanged to HttpApi.getNewActivityDetail.
        return FrameConst.apiService(HttpApi.class)
                .getNewActivityDetail(headers,id)
                .compose(RxSchedulers.io_main());
    }
}
