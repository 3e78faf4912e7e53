/*
 * Provides the mine fragment's two server calls. One is a password change posted with caller
 * headers and a RequestBody; the other is a member info fetch that builds its own headers. Each
 * returns an Observable composed with io_main and left for the presenter to subscribe.
 */
package com.sytania.ygf.shop.ui.mine.model;

import com.sytania.ygf.shop.Const;
import com.sytania.ygf.shop.api.HttpApi;
import com.sytania.ygf.shop.bean.MemberShipBean;
import com.sytania.ygf.shop.ui.mine.contract.MineFragmentContract;
import com.wangxing.code.FrameConst;
import com.wangxing.code.http.utils.ApiResult;
import com.wangxing.code.rxevent.RxSchedulers;

import java.util.Map;

import okhttp3.RequestBody;

import rx.Observable;

public class MineFragmentModel implements MineFragmentContract.MineFragmentModel {
    @Override
    public Observable<ApiResult<Void>> postChangePsw(Map<String, String> header, RequestBody body) {
        // Success carries no data (ApiResult<Void>), so callers can only tell success from error.
        return FrameConst.apiService(HttpApi.class)
                .changePsw(header, body)
                .compose(RxSchedulers.<ApiResult<Void>>io_main());
    }

    @Override
    public Observable<ApiResult<MemberShipBean>> getUserInfo() {
        // Hits the same membership endpoint as MembershipActivityModel.getUserInfo, but always
        // with Const.header().
        return FrameConst.apiService(HttpApi.class)
                .membership(Const.header())
                .compose(RxSchedulers.<ApiResult<MemberShipBean>>io_main());
    }
}
