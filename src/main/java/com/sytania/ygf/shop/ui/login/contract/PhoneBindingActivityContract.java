package com.sytania.ygf.shop.ui.login.contract;

import com.sytania.ygf.shop.bean.ResultBean;
import com.wangxing.code.base.BaseModelInterface;
import com.wangxing.code.base.BasePresenter;
import com.wangxing.code.base.BaseViewInterface;
import com.wangxing.code.http.utils.ApiResult;

import java.util.Map;

import okhttp3.RequestBody;

import rx.Observable;

public interface PhoneBindingActivityContract {

    interface PhoneBindingActivityModel extends BaseModelInterface {
        Observable<ApiResult<Void>> bindingPhone(Map<String,String> header,RequestBody body);
        Observable<ApiResult<ResultBean>> postSendCode(RequestBody body);
    }

    interface PhoneBindingActivityView extends BaseViewInterface {
        void bindingPhone();
        void sendCode();
    }

    abstract class PhoneBindingActivityPresenter extends BasePresenter<PhoneBindingActivityContract.PhoneBindingActivityModel, PhoneBindingActivityContract.PhoneBindingActivityView> {

        public abstract void bindingPhone(Map<String,String> header,Map params);
        public abstract void sendCode(Map params);
    }
}
