/*
 * Implements MsgCntrActivityContract's model interface and adds no members of its own.
 */
package com.sytania.ygf.shop.ui.mine.model;

import com.sytania.ygf.shop.ui.mine.contract.MsgCntrActivityContract;

public class MsgCntrActivityModel implements MsgCntrActivityContract.MsgCntrActivityModel {
}
