/*
 * Declares an empty public class with no fields, methods or constructors.
 */
package com.sytania.ygf.shop;

public class DataBindingInfo {
}
