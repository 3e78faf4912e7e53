/*
 * Declares the view, model and presenter for a sign-in screen that fetches records as a
 * SignInDayBean. Only headers are passed, with no params or id, and the result reaches the view
 * through setSigninluckybeanrecords.
 */
package com.sytania.ygf.shop.ui.welfare.contract;

import com.sytania.ygf.shop.adapter.LoadListV2Presenter;
import com.sytania.ygf.shop.ui.welfare.bean.SignInDayBean;
import com.wangxing.code.base.BaseModelInterface;
import com.wangxing.code.base.BaseViewInterface;

import java.util.Map;

import rx.Observable;

public interface SignInActivityContract {
    interface SignInActivityView extends BaseViewInterface {
        void setSigninluckybeanrecords(SignInDayBean info);

    }

    interface SignInActivityModel extends BaseModelInterface {
        /**
         * Takes headers alone, so any request value must travel as a string header.
         */
        Observable<SignInDayBean> signinluckybeanrecords(Map<String, String> headers);

    }

    abstract class SignInActivityPresenter extends LoadListV2Presenter<SignInDayBean, SignInActivityModel, SignInActivityView> {
        /**
         * Its name adds a get prefix to the model's method name, and it takes the same headers
         * map.
         */
        public abstract void getSigninluckybeanrecords(Map<String, String> headers);
    }
}
