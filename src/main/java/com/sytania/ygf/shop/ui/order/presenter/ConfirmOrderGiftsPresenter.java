/*
 * Adds no members; all behaviour comes from ConfirmOrderGiftsContract.ConfirmOrderGiftsPresenter.
 */
package com.sytania.ygf.shop.ui.order.presenter;

import com.sytania.ygf.shop.ui.order.contract.ConfirmOrderGiftsContract;

public class ConfirmOrderGiftsPresenter extends ConfirmOrderGiftsContract.ConfirmOrderGiftsPresenter {


}
