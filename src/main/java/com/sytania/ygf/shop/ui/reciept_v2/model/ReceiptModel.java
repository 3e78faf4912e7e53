/*
 * Empty model for the receipt contract; it adds no fields or behavior.
 */
package com.sytania.ygf.shop.ui.reciept_v2.model;

import com.sytania.ygf.shop.ui.reciept_v2.contract.ReceiptContract;

public class ReceiptModel implements ReceiptContract.ReceiptModel {
}
