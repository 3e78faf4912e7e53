package com.allavik.train.ui.bean;

/** A question number on the answer sheet: whether it is answered, and whether it is the one picked. */
public class ExamSelectBean {
    private int position;
    private boolean answer;
    private boolean select;

    public ExamSelectBean(int position, boolean answer) {
        this.position = position;
        this.answer = answer;
    }

    public int getPosition() { return position; }

    public boolean isAnswer() { return answer; }

    public boolean isSelect() { return select; }

    public void setSelect(boolean select) { this.select = select; }
}
