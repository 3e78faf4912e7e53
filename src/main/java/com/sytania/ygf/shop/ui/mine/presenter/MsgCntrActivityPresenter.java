/*
 * Concrete presenter for its contract; it adds no members, so all behaviour is inherited.
 */
package com.sytania.ygf.shop.ui.mine.presenter;

import com.sytania.ygf.shop.ui.mine.contract.MsgCntrActivityContract;

public class MsgCntrActivityPresenter extends MsgCntrActivityContract.MsgCntrActivityPresenter {
}
