package com.sytania.task.bean;

import java.io.Serializable;

/**
 * One reason to choose for giving up the store's signature.
 */
public class GiveUpSignatureBean implements Serializable {
    private String name;
    private boolean select;

    public GiveUpSignatureBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
