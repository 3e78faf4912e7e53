/*
 * Empty implementation of the order-status model contract; it adds no behaviour.
 */
package com.sytania.ygf.shop.ui.order_status.model;

import com.sytania.ygf.shop.ui.order_status.contract.OrderStatusContract;

public class OrderStatusModel implements OrderStatusContract.OrderStatusModel {
}
