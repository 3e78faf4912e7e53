package com.allavik.train.view.popupwindow.selectPop;

/** A multiple choice's result: the label to show ("全部" when all are ticked) and the values (null for all). */
public class ParameterBean {
    private String name;
    private String[] parameters;

    public ParameterBean(String name, String[] parameters) {
        this.name = name;
        this.parameters = parameters;
    }

    public String getName() { return name; }

    public String[] getParameters() { return parameters; }
}
