/*
 * Empty class: it declares no fields, methods or supertype of its own.
 */
package com.sytania.ygf.shop.bean;

public class DiscountCenterCouponsBean {
}
