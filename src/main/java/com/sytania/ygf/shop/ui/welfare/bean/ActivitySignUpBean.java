/*
 * Holds a single flag with the outcome of an activity sign-up; it is false until set.
 */
package com.sytania.ygf.shop.ui.welfare.bean;

public class ActivitySignUpBean {

    private boolean signUpResult;

    public boolean isSignUpResult() {
        return signUpResult;
    }

    public void setSignUpResult(boolean signUpResult) {
        this.signUpResult = signUpResult;
    }
}
