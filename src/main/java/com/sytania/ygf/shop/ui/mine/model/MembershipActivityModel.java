/*
 * Serves MembershipActivityPresenter's two requests: the member profile as a MemberShipBean, and a
 * list of ranking points records fetched page by page. Both take their headers from the caller
 * instead of Const.header(), and both return io_main-composed Observables for the presenter to
 * subscribe.
 */
package com.sytania.ygf.shop.ui.mine.model;

import com.sytania.ygf.shop.api.HttpApi;
import com.sytania.ygf.shop.bean.MemberShipBean;
import com.sytania.ygf.shop.bean.RankingPointsRecordsBean;
import com.sytania.ygf.shop.ui.mine.contract.MembershipActivityContract;
import com.wangxing.code.FrameConst;
import com.wangxing.code.http.utils.ApiResult;
import com.wangxing.code.rxevent.RxSchedulers;

import java.util.List;
import java.util.Map;

import rx.Observable;

public class MembershipActivityModel implements MembershipActivityContract.MembershipActivityModel {
    @Override
    public Observable<ApiResult<MemberShipBean>> getUserInfo(Map<String, String> headers) {
        // Uses the same HttpApi.membership endpoint as MineFragmentModel.getUserInfo, but with
        // caller-supplied headers.
        return FrameConst.apiService(HttpApi.class)
                .membership(headers)
                .compose(RxSchedulers.<ApiResult<MemberShipBean>>io_main());
    }

    @Override
    public Observable<ApiResult<List<RankingPointsRecordsBean>>> getRankingPointsRecords(Map<String, String> headers, Map<String, String> params) {
        // Called from requestNextPage with the presenter's header and mParamsMap, so the page
        // requested is whatever mParamsMap holds at that moment.
        return FrameConst.apiService(HttpApi.class)
                .rankingPointsRecords(headers,params)
                .compose(RxSchedulers.<ApiResult<List<RankingPointsRecordsBean>>>io_main());
    }
}
