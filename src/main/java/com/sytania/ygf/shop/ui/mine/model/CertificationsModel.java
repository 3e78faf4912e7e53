/*
 * Implements CertificationsContract's model interface with no members; CertificationsPresenter
 * makes no model calls.
 */
package com.sytania.ygf.shop.ui.mine.model;

import com.sytania.ygf.shop.ui.mine.contract.CertificationsContract;

public class CertificationsModel implements CertificationsContract.CertificationsModel {
}
