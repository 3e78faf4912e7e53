/*
 * Pairs a problem label's id and title with a public, writable isSel flag.
 */
package com.sytania.ygf.shop.bean;

public class RepairProblemLabelBean {
    private int id;
    private String title;
    public boolean isSel;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
