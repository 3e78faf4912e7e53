/*
 * Implements ContactUsContract's model interface with no members; ContactUsPresenter calls
 * MainAppApi directly.
 */
package com.sytania.ygf.shop.ui.mine.model;

import com.sytania.ygf.shop.ui.mine.contract.ContactUsContract;

public class ContactUsModel implements ContactUsContract.ContactUsModel {
}
