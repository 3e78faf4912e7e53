package com.sytania.ygf.shop.ui.mine.contract;

import com.sytania.ygf.shop.bean.MemberShipBean;
import com.wangxing.code.base.BaseModelInterface;
import com.wangxing.code.base.BasePresenter;
import com.wangxing.code.base.BaseViewInterface;
import com.wangxing.code.http.utils.ApiResult;

import java.util.Map;

import okhttp3.RequestBody;

import rx.Observable;

public interface MineFragmentContract {

    abstract class MineFragmentPresenter extends BasePresenter<MineFragmentModel, MineFragmentView> {
        /**
         * Unlike the membership contract's version, this getUserInfo takes no parameters.
         */
        public abstract void getUserInfo();

        /**
         * The password change sends both a header map and a RequestBody. postChangePsw returns
         * ApiResult of Void, so the view's changePsw callback receives no data.
         */
        public abstract void changePsw(Map<String, String> headers, RequestBody body);
    }

    interface MineFragmentView extends BaseViewInterface {
        void setUserInfo(MemberShipBean memberShipBean);

        void changePsw();
    }

    interface MineFragmentModel extends BaseModelInterface {

        Observable<ApiResult<MemberShipBean>> getUserInfo();

        Observable<ApiResult<Void>> postChangePsw(Map<String, String> headers, RequestBody body);
    }
}
