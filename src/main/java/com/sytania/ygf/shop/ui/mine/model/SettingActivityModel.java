/*
 * Implements SettingActivityContract's model interface and adds no members of its own.
 */
package com.sytania.ygf.shop.ui.mine.model;

import com.sytania.ygf.shop.ui.mine.contract.SettingActivityContract;

public class SettingActivityModel implements SettingActivityContract.SettingActivityModel {
}
