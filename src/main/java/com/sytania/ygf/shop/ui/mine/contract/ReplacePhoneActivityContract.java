/*
 * Declares roles for two requests: sending a code and updating the phone. The presenter takes raw
 * maps while the model takes RequestBody, so a presenter calling the model has to build a body
 * from each map. Both view callbacks take no arguments.
 */
package com.sytania.ygf.shop.ui.mine.contract;

import com.sytania.ygf.shop.bean.ResultBean;
import com.wangxing.code.base.BaseModelInterface;
import com.wangxing.code.base.BasePresenter;
import com.wangxing.code.base.BaseViewInterface;
import com.wangxing.code.http.utils.ApiResult;

import java.util.Map;

import okhttp3.RequestBody;

import rx.Observable;

public interface ReplacePhoneActivityContract {

    abstract class ReplacePhoneActivityPresenter extends BasePresenter<ReplacePhoneActivityModel, ReplacePhoneActivityView> {
        public abstract void sendCode(Map map);

        /**
         * Only the headers map is typed; fields is a raw Map.
         */
        public abstract void updatePhone(Map<String, String> headers, Map fields);
    }

    interface ReplacePhoneActivityView extends BaseViewInterface {
        void sendCode();

        void updatePhone();
    }

    interface ReplacePhoneActivityModel extends BaseModelInterface {
        /**
         * This yields a ResultBean, but the view's sendCode takes nothing, so that result does not
         * reach the view through this contract.
         */
        Observable<ApiResult<ResultBean>> postSendCode(RequestBody body);

        Observable<ApiResult<Void>> updatePhone(Map<String, String> headers, RequestBody body);
    }
}
