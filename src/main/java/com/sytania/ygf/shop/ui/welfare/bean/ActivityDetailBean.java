package com.sytania.ygf.shop.ui.welfare.bean;

public class ActivityDetailBean {
    private int id;
    private String name;
    private String status;
    private String button;
    private String beginTime;
    private String coverPoster;
    private String poster;
    private String explanation;
    private Boolean isContainQuestionnaire;
    private int undoQuestionnaireCount;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getStatus() {
        return status;
    }

    public String getButton() {
        return button;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public String getCoverPoster() {
        return coverPoster;
    }

    public String getPoster() {
        return poster;
    }

    public String getExplanation() {
        return explanation;
    }

    public Boolean getIsContainQuestionnaire() {
        return isContainQuestionnaire;
    }

    public int getUndoQuestionnaireCount() {
        return undoQuestionnaireCount;
    }
}
