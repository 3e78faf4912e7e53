package com.sytania.task.bean;

import java.io.Serializable;

/**
 * The user's own store, parsed from the app's cached "store" JSON.
 */
public class StoreBean implements Serializable {
    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
