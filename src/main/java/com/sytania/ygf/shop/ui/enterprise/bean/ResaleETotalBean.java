/*
 * Holds a count next to a list of ResaleEBean rows.
 */
package com.sytania.ygf.shop.ui.enterprise.bean;

import java.util.List;

public class ResaleETotalBean {
    /**
     * Stored separately from rows, so nothing here makes it equal rows.size().
     */
    public int count;
    public List<ResaleEBean> rows;
}
