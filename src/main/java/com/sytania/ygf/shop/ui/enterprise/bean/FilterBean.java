/*
 * One filter option: a display name, the parameter value tied to it, and a selection flag that
 * setSelect can change.
 */
package com.sytania.ygf.shop.ui.enterprise.bean;

public class FilterBean {
    private String name;
    private String parameter;
    private boolean select;

    public FilterBean(String name, String parameter, boolean select) {
        this.name = name;
        this.parameter = parameter;
        this.select = select;
    }

    public String getName() {
        return name;
    }

    public String getParameter() {
        return parameter;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
