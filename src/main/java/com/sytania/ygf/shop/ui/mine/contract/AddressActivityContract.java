/*
 * Declares the model, view and presenter roles for loading an address. The presenter and the model
 * both take the same String map for getAddress. The model returns an Observable of ApiResult
 * wrapping an AddressBean, which is the type the view's setAddress accepts.
 */
package com.sytania.ygf.shop.ui.mine.contract;

import com.sytania.ygf.shop.bean.AddressBean;
import com.wangxing.code.base.BaseModelInterface;
import com.wangxing.code.base.BasePresenter;
import com.wangxing.code.base.BaseViewInterface;
import com.wangxing.code.http.utils.ApiResult;

import java.util.Map;

import rx.Observable;

public interface AddressActivityContract {

    /**
     * The type arguments come in the order model first, then view.
     */
    abstract class AddressActivityPresenter extends BasePresenter<AddressActivityModel, AddressActivityView> {
        public abstract void getAddress(Map<String, String> map);
    }

    interface AddressActivityView extends BaseViewInterface {
        void setAddress(AddressBean address);
    }

    interface AddressActivityModel extends BaseModelInterface {
        Observable<ApiResult<AddressBean>> getAddress(Map<String, String> map);
    }
}
