package com.allavik.train.view.popupwindow.selectPop;

/** A row of SelectPopWwindow: its label, the value it sends, whether it is ticked, and whether it is "select all". */
public class SelectBean {
    private String name;
    private String parameter;
    private boolean select;
    private boolean all;

    public SelectBean(String name, String parameter, boolean select) {
        this(name, parameter, select, false);
    }

    public SelectBean(String name, String parameter, boolean select, boolean all) {
        this.name = name;
        this.parameter = parameter;
        this.select = select;
        this.all = all;
    }

    public String getName() { return name; }

    public String getParameter() { return parameter; }

    public boolean isSelect() { return select; }

    public void setSelect(boolean select) { this.select = select; }

    public boolean isAll() { return all; }
}
