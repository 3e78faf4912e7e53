/*
 * Empty class with no supertype, fields or methods.
 */
package com.sytania.ygf.shop.ui.order.presenter;

public class OrderOpenFragmentPresenter {
}
