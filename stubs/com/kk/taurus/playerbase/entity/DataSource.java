// Stand-in for playerbase's DataSource: what to play, its title and request headers.
package com.kk.taurus.playerbase.entity;

import java.io.Serializable;
import java.util.HashMap;

public class DataSource implements Serializable {
    private String data;
    private String title;
    private HashMap<String, String> extra;

    public DataSource() {
    }

    public DataSource(String data) {
        this.data = data;
    }

    public String getData() { return data; }

    public void setData(String data) { this.data = data; }

    public String getTitle() { return title; }

    public void setTitle(String title) { this.title = title; }

    public HashMap<String, String> getExtra() { return extra; }

    public void setExtra(HashMap<String, String> extra) { this.extra = extra; }
}
