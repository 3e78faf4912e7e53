/*
 * Tracks which activities are visible, by their identity hash. Adding the first one moves the
 * state to foreground, and emptying the set moves it back. setState notifies listeners only when
 * the state really changes, so repeated visible or not-visible reports stay silent. The state
 * starts as not in the foreground.
 */
package com.wangxing.code.manager;

import android.app.Activity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Whether any screen of the app is in sight; listeners hear each change. The base screens report onStart/onStop.
 */
public class AppForegroundStateManager {
    public enum AppForegroundState {IN_FOREGROUND, NOT_IN_FOREGROUND}

    public interface OnAppForegroundStateChangeListener {
        void onAppForegroundStateChange(AppForegroundState appForegroundState);
    }

    private static final AppForegroundStateManager INSTANCE = new AppForegroundStateManager();
    private final List<OnAppForegroundStateChangeListener> mListeners = new ArrayList<>();
    /**
     * Activities are matched by identity rather than equals. Removing one that was never added
     * leaves the set unchanged.
     */
    private final Set<Integer> mVisible = new HashSet<>();
    private AppForegroundState mState = AppForegroundState.NOT_IN_FOREGROUND;

    public static AppForegroundStateManager getInstance() {
        return INSTANCE;
    }

    public void addListener(OnAppForegroundStateChangeListener listener) {
        // Null listeners and listeners already registered are ignored, so each listener hears each
        // change at most once.
        if (listener != null && !mListeners.contains(listener)) mListeners.add(listener);
    }

    public void removeListener(OnAppForegroundStateChangeListener listener) {
        mListeners.remove(listener);
    }

    public void onActivityVisible(Activity activity) {
        mVisible.add(System.identityHashCode(activity));
        setState(AppForegroundState.IN_FOREGROUND);
    }

    public void onActivityNotVisible(Activity activity) {
        mVisible.remove(System.identityHashCode(activity));
        if (mVisible.isEmpty()) setState(AppForegroundState.NOT_IN_FOREGROUND);
    }

    private void setState(AppForegroundState state) {
        if (state == mState) return;
        mState = state;
        // Loops over a copy, so a listener may add or remove listeners from inside its callback.
        for (OnAppForegroundStateChangeListener l : new ArrayList<>(mListeners)) l.onAppForegroundStateChange(state);
    }
}
