package com.allavik.train.ui.bean;

/** Counts of the user's event registrations (GET /events/mine/stat). */
public class MineStatBean {
    private int register;
    private int total;
    private int signIn;
    private int noShow;

    public int getRegister() { return register; }
    public int getTotal() { return total; }
    public int getSignIn() { return signIn; }
    public int getNoShow() { return noShow; }
}
