package com.allavik.train.ui.bean;

/** Points granted for the day's first opening of training (GET /loginsuccesspoint). */
public class LoginSuccessBean {
}
