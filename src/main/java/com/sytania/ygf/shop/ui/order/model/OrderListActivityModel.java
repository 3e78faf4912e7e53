/*
 * Declares an empty model for the order-list activity contract; it adds no calls.
 */
package com.sytania.ygf.shop.ui.order.model;

import com.sytania.ygf.shop.ui.order.contract.OrderListActivityContract;

public class OrderListActivityModel implements OrderListActivityContract.OrderListActivityyModel {
}
