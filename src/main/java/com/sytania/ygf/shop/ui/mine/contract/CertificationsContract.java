/*
 * Declares presenter, view and model roles for certifications that add no methods. The presenter
 * only binds BasePresenter to the two interfaces below.
 */
package com.sytania.ygf.shop.ui.mine.contract;

import com.wangxing.code.base.BaseModelInterface;
import com.wangxing.code.base.BasePresenter;

public interface CertificationsContract {

    abstract class CertificationsPresenter extends BasePresenter<CertificationsModel, CertificationsView> {

    }

    interface CertificationsView extends BaseModelInterface {

    }

    interface CertificationsModel extends BaseModelInterface {

    }
}
