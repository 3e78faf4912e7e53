package com.allavik.train.ui.utils;

/** The state of an event for the user, as EventTypeUtils works it out (times in seconds from now). */
public interface EventTypeListener {
    default void onNotStartedRegistrationHasNotStarted(long registerStartAt) {}

    default void onNotStartedNotRegistered(long endAt) {}

    default void onNotStartedHasExpired() {}

    default void onNotStartedNotSignIn(long startAt) {}

    default void onNotStartedSignIn() {}

    default void inProgressNotRegistered(long endAt) {}

    default void inProgressHasExpired() {}

    default void inProgressNotSignin(long endAt) {}

    default void inProgressSignin() {}

    default void endNotRegistered() {}

    default void endHasExpired() {}

    default void endNotSignin(long endAt) {}

    default void endSignin() {}
}
