package com.allavik.train.ui.bean;

/** An event category (GET /event/categories). */
public class CategoriesBean {
    private int id;
    private String name;

    public int getId() { return id; }

    public String getName() { return name; }
}
