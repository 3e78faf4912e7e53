package com.allavik.train.ui.bean;

import java.io.Serializable;
import java.util.ArrayList;

/** The answer to one question as it is submitted: the question id and the chosen answers (1-based). */
public class ExamItemResultBean implements Serializable {
    private int id;
    private ArrayList<Integer> index;

    public ExamItemResultBean(int id, ArrayList<Integer> index) {
        this.id = id;
        this.index = index;
    }
}
