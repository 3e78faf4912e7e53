/*
 * Empty implementation of the contract's model interface, adding no behaviour.
 */
package com.sytania.ygf.shop.ui.new_goods.model;

import com.sytania.ygf.shop.ui.new_goods.contract.NewGoodsContract;

public class NewGoodsModel implements NewGoodsContract.NewGoodsModel{
}
