package com.sytania.ygf.shop.ui.newShoppingCar.model;

import com.sytania.ygf.shop.ui.newShoppingCar.contract.ShoppingCarFragmentContract;

/**
 * The cart's requests go through MainAppApi, so the model holds none.
 */
public class ShoppingCarFragmentModel implements ShoppingCarFragmentContract.ShoppingCarFragmentModel {
}
