package com.allavik.train.ui.bean;

/** The event a sign-in scan was for (POST /qrscan). */
public class QrScanBean {
    private int id;
    private String title;

    public int getId() { return id; }
    public String getTitle() { return title; }
}
