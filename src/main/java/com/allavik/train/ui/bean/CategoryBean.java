package com.allavik.train.ui.bean;

import java.io.Serializable;

/** A course category (GET /categories); a negative id stands for a group given by caIds. */
public class CategoryBean implements Serializable {
    private int id;
    private String name;
    private int[] caIds;

    public int getId() { return id; }

    public void setId(int id) { this.id = id; }

    public String getName() { return name; }

    public void setName(String name) { this.name = name; }

    public int[] getCaIds() { return caIds; }

    public void setCaIds(int[] caIds) { this.caIds = caIds; }
}
