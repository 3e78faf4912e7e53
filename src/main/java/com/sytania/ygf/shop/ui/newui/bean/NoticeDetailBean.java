/*
 * An empty class: no fields, no methods and only the default constructor.
 */
package com.sytania.ygf.shop.ui.newui.bean;

public class NoticeDetailBean {
}
