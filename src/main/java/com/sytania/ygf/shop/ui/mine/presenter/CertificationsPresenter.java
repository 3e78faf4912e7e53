package com.sytania.ygf.shop.ui.mine.presenter;

import com.sytania.ygf.shop.ui.mine.contract.CertificationsContract;

public class CertificationsPresenter extends CertificationsContract.CertificationsPresenter {
}
