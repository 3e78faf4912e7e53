package com.allavik.train.ui.bean;

/** The reply to reporting rich-text reading (learning progress). */
public class RichtextCoursewareLearningBean {
}
