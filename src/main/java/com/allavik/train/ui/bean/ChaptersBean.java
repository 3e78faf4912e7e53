package com.allavik.train.ui.bean;

/** A chapter of a course (VIDEO, images or file) and the user's progress in it. */
public class ChaptersBean {
    private int id;
    private String title;
    private String type;
    private String fileUrl;
    private String learningStatus;
    private int lastPlayTime;
    private boolean ended;
    private boolean hasExam;
    private boolean isPassed;
    private int answerCount;
    private int score;
    private transient boolean inProgress;

    public int getId() { return id; }

    public String getTitle() { return title; }

    public String getType() { return type; }

    public String getFileUrl() { return fileUrl; }

    public String getLearningStatus() { return learningStatus; }

    public int getLastPlayTime() { return lastPlayTime; }

    public boolean isEnded() { return ended; }

    public boolean isHasExam() { return hasExam; }

    public boolean isIsPassed() { return isPassed; }

    public boolean isPassed() { return isPassed; }

    public int getAnswerCount() { return answerCount; }

    public int getScore() { return score; }

    public boolean isInProgress() { return inProgress; }

    public void setInProgress(boolean inProgress) { this.inProgress = inProgress; }
}
