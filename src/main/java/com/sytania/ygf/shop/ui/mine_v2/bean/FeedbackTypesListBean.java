/*
 * An empty class with no fields or methods.
 */
package com.sytania.ygf.shop.ui.mine_v2.bean;

public class FeedbackTypesListBean {
}
