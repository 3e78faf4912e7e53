package com.allavik.train.ui.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A course in a list (POST /courses/search, /courses/learningcourses). Its row layout: the item type the
 * server gives, else 1 for a rich-text course and 0 for the others.
 */
public class CoursesSearchBean implements MultiItemEntity {
    private int id;
    private String type;
    private String status;
    private String learningStatus;
    private boolean passed;
    private boolean deleted;
    private Boolean visible;
    private int examAnswerCount;
    private Integer itemType;
    private CourseDetailBean.ContentBean content;
    private CourseDetailBean.MetaBean meta;

    public int getId() { return id; }

    public String getType() { return type; }

    public String getStatus() { return status; }

    public String getLearningStatus() { return learningStatus; }

    public boolean isPassed() { return passed; }

    public boolean isDeleted() { return deleted; }

    public Boolean isVisible() { return visible; }

    public int getExamAnswerCount() { return examAnswerCount; }

    public CourseDetailBean.ContentBean getContent() { return content; }

    public CourseDetailBean.MetaBean getMeta() { return meta; }

    @Override
    public int getItemType() {
        if (itemType != null) return itemType;
        return content != null && content.getHtml() != null && !content.getHtml().isEmpty() ? 1 : 0;
    }
}
