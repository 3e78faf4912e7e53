/*
 * Declares roles for a help list. The presenter's getHelpList takes a raw Map, and the view's
 * setHelp receives an ArrayList of HelpCntrBean. The model declares no request of its own.
 */
package com.sytania.ygf.shop.ui.mine.contract;

import com.sytania.ygf.shop.bean.HelpCntrBean;
import com.wangxing.code.base.BaseModelInterface;
import com.wangxing.code.base.BasePresenter;

import java.util.ArrayList;
import java.util.Map;

public interface HelpCntrContract {

    abstract class HelpCntrPresenter extends BasePresenter<HelpCntrModel, HelpCntrView> {
        public abstract void getHelpList(Map map);
    }

    interface HelpCntrView extends BaseModelInterface {
        void setHelp(ArrayList<HelpCntrBean> list);
    }

    interface HelpCntrModel extends BaseModelInterface {

    }
}
