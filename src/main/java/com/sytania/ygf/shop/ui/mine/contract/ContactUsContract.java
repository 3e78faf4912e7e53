/*
 * Declares roles for a contact list. The view's setContact receives an ArrayList of
 * ContactUsBean.contactListBean entries, and the model declares no request of its own.
 */
package com.sytania.ygf.shop.ui.mine.contract;

import com.sytania.ygf.shop.bean.ContactUsBean;
import com.wangxing.code.base.BaseModelInterface;
import com.wangxing.code.base.BasePresenter;

import java.util.ArrayList;
import java.util.Map;

public interface ContactUsContract {

    abstract class ContactUsPresenter extends BasePresenter<ContactUsModel, ContactUsView> {
        /**
         * The Map is raw, so the compiler checks neither its key types nor its value types.
         */
        public abstract void getContactList(Map map);
    }

    interface ContactUsView extends BaseModelInterface {
        void setContact(ArrayList<ContactUsBean.contactListBean> list);
    }

    interface ContactUsModel extends BaseModelInterface {

    }
}
