/*
 * Implements RemainderActivityContract's model interface and adds no members of its own.
 */
package com.sytania.ygf.shop.ui.mine.model;

import com.sytania.ygf.shop.ui.mine.contract.RemainderActivityContract;

public class RemainderActivityModel implements RemainderActivityContract.RemainderActivityModel {
}
