/*
 * Holds read-only counts of the user's learning as the response fills them: points, finished,
 * in-progress and passed totals, each beside a compulsory-only count, plus certificates. The
 * getters return them unchanged.
 */
package com.allavik.train.ui.bean;

/** The user's learning record (GET /courses/learningrecord). */
public class LearningrecordBean {
    private int pointTotal;
    /**
     * Each plain field and its Compulsory partner are kept apart; nothing here sums or compares
     * them.
     */
    private int studyOver;
    private int studyOverCompulsory;
    private int inStudy;
    private int inStudyCompulsory;
    private int learningPass;
    private int learningPassCompulsory;
    private int certificateNum;

    public int getPointTotal() { return pointTotal; }
    public int getStudyOver() { return studyOver; }
    public int getStudyOverCompulsory() { return studyOverCompulsory; }
    public int getInStudy() { return inStudy; }
    public int getInStudyCompulsory() { return inStudyCompulsory; }
    public int getLearningPass() { return learningPass; }
    public int getLearningPassCompulsory() { return learningPassCompulsory; }
    public int getCertificateNum() { return certificateNum; }
}
