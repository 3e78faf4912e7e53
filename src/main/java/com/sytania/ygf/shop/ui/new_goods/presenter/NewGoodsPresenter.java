/*
 * Concrete, empty subclass of the contract's abstract presenter, adding no behaviour.
 */
package com.sytania.ygf.shop.ui.new_goods.presenter;

import com.sytania.ygf.shop.ui.new_goods.contract.NewGoodsContract;

public class NewGoodsPresenter extends NewGoodsContract.NewGoodsPresenter{
}
