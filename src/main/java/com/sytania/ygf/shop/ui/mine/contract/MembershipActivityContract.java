/*
 * Declares roles for a membership screen that combines one user-info request with a list load. The
 * presenter extends LoadListPresenter with RankingPointsRecordsBean as its item type. It also adds
 * getUserInfo, whose header map matches the model's getUserInfo. The model's MemberShipBean result
 * is the type the view's setUserInfo accepts.
 */
package com.sytania.ygf.shop.ui.mine.contract;

import com.sytania.ygf.shop.bean.MemberShipBean;
import com.sytania.ygf.shop.bean.RankingPointsRecordsBean;
import com.wangxing.code.adapter.load.LoadListPresenter;
import com.wangxing.code.base.BaseModelInterface;
import com.wangxing.code.base.BaseViewInterface;
import com.wangxing.code.http.utils.ApiResult;

import java.util.List;
import java.util.Map;

import rx.Observable;

public interface MembershipActivityContract {

    /**
     * The list side comes from LoadListPresenter, so the only request declared here is
     * getUserInfo.
     */
    abstract class MembershipActivityPresenter extends LoadListPresenter<RankingPointsRecordsBean, MembershipActivityModel, MembershipActivityView> {
        public abstract void getUserInfo(Map<String, String> headers);
    }

    interface MembershipActivityView extends BaseViewInterface {
        void setUserInfo(MemberShipBean memberShipBean);
    }

    interface MembershipActivityModel extends BaseModelInterface {
        /**
         * Sends only headers, with no parameter map. The result is a single MemberShipBean, not a
         * list.
         */
        Observable<ApiResult<MemberShipBean>> getUserInfo(Map<String, String> headers);
        /**
         * This takes two maps, the headers plus the query parameters, like the other list loaders
         * in this package.
         */
        Observable<ApiResult<List<RankingPointsRecordsBean>>> getRankingPointsRecords(Map<String, String> headers, Map<String, String> params);
    }
}
