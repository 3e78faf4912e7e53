package com.allavik.train.ui.bean;

/** The server's marking of a submitted exam. */
public class SubmitTestPaperBean {
    private int score;
    private boolean passed;

    public int getScore() { return score; }
    public boolean isPassed() { return passed; }
}
