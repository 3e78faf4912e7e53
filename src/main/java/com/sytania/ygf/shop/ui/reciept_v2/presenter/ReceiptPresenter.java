/*
 * Empty presenter extending the receipt contract's presenter; it adds no members.
 */
package com.sytania.ygf.shop.ui.reciept_v2.presenter;

import com.sytania.ygf.shop.ui.reciept_v2.contract.ReceiptContract;

public class ReceiptPresenter extends ReceiptContract.ReceiptPresenter {
}
