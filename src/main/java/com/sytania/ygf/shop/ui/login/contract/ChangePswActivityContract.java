package com.sytania.ygf.shop.ui.login.contract;

import com.wangxing.code.base.BaseModelInterface;
import com.wangxing.code.base.BasePresenter;
import com.wangxing.code.base.BaseViewInterface;
import com.wangxing.code.http.utils.ApiResult;

import java.util.Map;

import okhttp3.RequestBody;

import rx.Observable;

public interface ChangePswActivityContract {

    interface ChangePswActivityModel extends BaseModelInterface {
        Observable<ApiResult<Void>> postChangePsw(Map<String, String> header, RequestBody body);
    }

    interface ChangePswActivityView extends BaseViewInterface {
        void changePsw();
    }

    abstract class ChangePswActivityPresenter extends BasePresenter<ChangePswActivityContract.ChangePswActivityModel, ChangePswActivityContract.ChangePswActivityView> {

        public abstract void changePsw(Map<String, String> header, Map params);

    }
}
