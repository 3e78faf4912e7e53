/*
 * Declares an empty class with no members that implements no contract.
 */
package com.sytania.ygf.shop.ui.order.model;

public class OrderOpenFragmentModel {
}
