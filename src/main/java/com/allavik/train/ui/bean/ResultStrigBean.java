package com.allavik.train.ui.bean;

/** The reply to a password change. */
public class ResultStrigBean {
}
