package com.sytania.ygf.shop.ui.login.contract;

import com.sytania.ygf.shop.bean.ResultBean;
import com.wangxing.code.base.BaseModelInterface;
import com.wangxing.code.base.BasePresenter;
import com.wangxing.code.base.BaseViewInterface;
import com.wangxing.code.http.utils.ApiResult;

import java.util.Map;

import okhttp3.RequestBody;

import rx.Observable;

public interface ForgotPswActivityContract {

    interface ForgotPswActivityModel extends BaseModelInterface {
        Observable<ApiResult<Void>> postChangePsw(RequestBody body);
        Observable<ApiResult<ResultBean>> postSendCode(RequestBody body);
    }

    interface ForgotPswActivityView extends BaseViewInterface {
        void changePsw();
        void sendCode();
    }

    abstract class ForgotPswActivityPresenter extends BasePresenter<ForgotPswActivityContract.ForgotPswActivityModel, ForgotPswActivityContract.ForgotPswActivityView> {

        public abstract void changePsw(Map params);
        public abstract void sendCode(Map params);
    }
}
