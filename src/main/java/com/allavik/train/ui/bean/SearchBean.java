package com.allavik.train.ui.bean;

/** A saved search keyword (the search history is kept as JSON in preferences). */
public class SearchBean {
    private String searchContent;

    public SearchBean(String searchContent) {
        this.searchContent = searchContent;
    }

    public String getSearchContent() {
        return searchContent;
    }
}
