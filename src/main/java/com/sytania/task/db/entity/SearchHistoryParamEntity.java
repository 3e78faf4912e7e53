package com.sytania.task.db.entity;

import java.io.Serializable;

/**
 * Row of t_search_history: one searched keyword.
 */
public class SearchHistoryParamEntity implements Serializable {
    public int id;
    public String keyword;
}
