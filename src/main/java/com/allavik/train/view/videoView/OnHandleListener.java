package com.allavik.train.view.videoView;

/** What the course player reports to its screen (times in milliseconds). */
public interface OnHandleListener {
    void onBack();

    void onToggleScreen();

    void onPlayComplete();

    void onTimerUpdate(int curr, int duration);

    void onPause();

    void onPrepared();

    void onVideoSizeChange(int width, int height);

    void onVideoRenderStart();
}
