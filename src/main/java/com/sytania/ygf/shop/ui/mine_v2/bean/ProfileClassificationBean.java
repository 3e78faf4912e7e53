/*
 * Declares an empty class with no fields or methods, so instances carry no data.
 */
package com.sytania.ygf.shop.ui.mine_v2.bean;

public class ProfileClassificationBean {

}
