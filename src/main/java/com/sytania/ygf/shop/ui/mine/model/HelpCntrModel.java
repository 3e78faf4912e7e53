/*
 * Implements HelpCntrContract's model interface with no members; HelpCntrPresenter calls
 * MainAppApi directly.
 */
package com.sytania.ygf.shop.ui.mine.model;

import com.sytania.ygf.shop.ui.mine.contract.HelpCntrContract;

public class HelpCntrModel implements HelpCntrContract.HelpCntrModel {
}
