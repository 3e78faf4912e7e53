package com.allavik.train.ui.bean;

import java.util.List;

/** A course (GET /course/{id}): its content, chapters, exam and certificate, and the user's progress. */
public class CourseDetailBean {
    private int id;
    private String type;
    private String categoryName;
    private String learningStatus;
    private boolean passed;
    private boolean canExam;
    private int score;
    private int examAnswerCount;
    private ContentBean content;
    private MetaBean meta;
    private CertificatesBean.TemplateBean certTemplate;
    private List<ChaptersBean> chapters;

    public int getId() { return id; }

    public String getType() { return type; }

    public String getCategoryName() { return categoryName; }

    public String getLearningStatus() { return learningStatus; }

    public boolean isPassed() { return passed; }

    public boolean isCanExam() { return canExam; }

    public int getScore() { return score; }

    public int getExamAnswerCount() { return examAnswerCount; }

    public ContentBean getContent() { return content; }

    public MetaBean getMeta() { return meta; }

    public CertificatesBean.TemplateBean getCertTemplate() { return certTemplate; }

    public List<ChaptersBean> getChapters() { return chapters; }

    /** A course's text: title, banner picture, rich text (html) and its preview. */
    public static class ContentBean {
        private String title;
        private String banner;
        private String html;
        private String preview;

        public String getTitle() { return title; }

        public String getBanner() { return banner; }

        public String getHtml() { return html; }

        public String getPreview() { return preview; }
    }

    /** A course's points and whether it has an exam and a certificate. */
    public static class MetaBean {
        private int courseScore;
        private boolean hasExam;
        private boolean hasCredential;

        public int getCourseScore() { return courseScore; }

        public boolean isHasExam() { return hasExam; }

        public boolean isHasCredential() { return hasCredential; }
    }
}
