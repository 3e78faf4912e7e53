/*
 * Empty presenter; all behaviour comes from the contract's base presenter class.
 */
package com.sytania.ygf.shop.ui.order.presenter;

import com.sytania.ygf.shop.ui.order.contract.OrderListActivityContract;

public class OrderListActivityPresenter extends OrderListActivityContract.OrderListActivityyPresenter{

}
