/*
 * Wraps a platform VideoView and a ControllerCover in one FrameLayout that is created lazily and
 * moved between containers. Calls must come in order: setReceiverConfigState or attachContainer
 * creates the views, play sets the source, and the prepared callback then starts playback unless
 * pause came first. mState follows each step and gates resume and the cover's play button. A
 * one-second timer on the main thread feeds progress to the cover and, while playing, to
 * OnHandleListener. Group values are kept in a map and pushed to the cover when the views are
 * built and on each update.
 */
package com.allavik.train.view.videoView;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.VideoView;

import com.allavik.train.view.videoView.cover.ControllerCover;
import com.kk.taurus.playerbase.entity.DataSource;

import java.util.HashMap;
import java.util.Map;

/**
 * The course video player: the platform VideoView under a ControllerCover, moved between the small and the
 * full-screen containers. States follow the player library's numbers (1 initialized, 2 prepared, 3 started,
 * 4 paused, 6 completed). Group values steer the cover: "is_fast_forward", "controller_top_enable",
 * "screen_switch_enable", "isLandscape", and "update_seek" (a Bundle with int_arg1 = position in ms).
 */
public class ListPlayer {
    public static final int STATE_ERROR = -1, STATE_IDLE = 0, STATE_INITIALIZED = 1, STATE_PREPARED = 2, STATE_STARTED = 3,
            STATE_PAUSED = 4, STATE_PLAYBACK_COMPLETE = 6, STATE_END = -2;
    /**
     * Uses the main looper because the timer touches views, which must happen on the UI thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Values set before the views exist are kept here and applied once ensureViews builds the
     * cover.
     */
    private final Map<String, Object> mGroupValues = new HashMap<>();
    private FrameLayout mRoot;
    private VideoView mVideoView;
    private ControllerCover mCover;
    private OnHandleListener mOnHandleListener;
    private int mState = STATE_IDLE;
    private int mConfigState;
    private Activity mActivity;
    private final Runnable mTimer = new Runnable() {
        @Override
        public void run() {
            // Stops the loop once destroy has cleared the view; otherwise it reposts itself every
            // 1000 ms until removeCallbacks.
            if (mVideoView == null) return;
            int curr = mVideoView.getCurrentPosition(), duration = mVideoView.getDuration();
            mCover.setProgress(curr, duration);
            // The listener gets ticks only while started, so after completion, when the timer
            // still runs, only the cover updates.
            if (mOnHandleListener != null && mState == STATE_STARTED) mOnHandleListener.onTimerUpdate(curr, duration);
            mHandler.postDelayed(this, 1000);
        }
    };

    public ListPlayer get() {
        return this;
    }

    private void ensureViews(Context context) {
        // Builds the views once; they are rebuilt only after destroy sets mRoot back to null.
        if (mRoot != null) return;
        mRoot = new FrameLayout(context);
        mVideoView = new VideoView(context);
        mRoot.addView(mVideoView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        mCover = new ControllerCover(context);
        // Added after the video so the cover draws on top and receives touches first.
        mRoot.addView(mCover, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mCover.setOnCoverListener(new ControllerCover.OnCoverListener() {
            @Override
            public void onBackClick() {
                if (mOnHandleListener != null) mOnHandleListener.onBack();
            }

            @Override
            public void onStateClick() {
                // The play button toggles: started pauses, and any other playback state resumes;
                // before prepare or after an error it does nothing.
                if (mState == STATE_STARTED) pause();
                else if (isInPlaybackState()) resume();
            }

            @Override
            public void onSwitchScreenClick() {
                if (mOnHandleListener != null) mOnHandleListener.onToggleScreen();
            }

            @Override
            public void onSeekTo(int millis) {
                mVideoView.seekTo(millis);
            }
        });
        mVideoView.setOnPreparedListener(mp -> {
            // A pause before prepare leaves the state at PAUSED; it is saved here because the next
            // line overwrites the state.
            boolean pausedWhilePreparing = mState == STATE_PAUSED;
            mState = STATE_PREPARED;
            mp.setOnVideoSizeChangedListener((player, width, height) -> {
                if (mOnHandleListener != null) mOnHandleListener.onVideoSizeChange(width, height);
            });
            mp.setOnInfoListener((player, what, extra) -> {
                if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START && mOnHandleListener != null) mOnHandleListener.onVideoRenderStart();
                return false;
            });
            // The listener hears the video size and prepared before playback starts.
            if (mOnHandleListener != null) {
                mOnHandleListener.onVideoSizeChange(mp.getVideoWidth(), mp.getVideoHeight());
                mOnHandleListener.onPrepared();
            }
            // Keeps a pause made while preparing; otherwise resume starts playback, which is now
            // allowed because the state is PREPARED.
            if (pausedWhilePreparing) mState = STATE_PAUSED;
            else resume();
        });
        mVideoView.setOnCompletionListener(mp -> {
            mState = STATE_PLAYBACK_COMPLETE;
            mCover.setPlaying(false);
            if (mOnHandleListener != null) mOnHandleListener.onPlayComplete();
        });
        mVideoView.setOnErrorListener((mp, what, extra) -> {
            mState = STATE_ERROR;
            mCover.setPlaying(false);
            mHandler.removeCallbacks(mTimer);
            // Returning true marks the error as handled, after the timer has been stopped and the
            // cover shows not playing.
            return true;
        });
        applyGroupValues();
    }

    /** 2: small player in the page; 4: full screen. */
    public void setReceiverConfigState(Context context, int configState) {
        ensureViews(context);
        mConfigState = configState;
    }

    public void updateGroupValue(String key, Object value) {
        mGroupValues.put(key, value);
        // A seek request moves the player at once, and the Bundle also stays in the map like any
        // other value.
        if ("update_seek".equals(key) && value instanceof Bundle && mVideoView != null) {
            mVideoView.seekTo(((Bundle) value).getInt("int_arg1"));
        }
        applyGroupValues();
    }

    private void applyGroupValues() {
        if (mCover == null) return;
        // Missing keys give defaults: seeking and screen switching stay enabled unless set to
        // false, and the top bar shows only when set to true.
        mCover.setSeekEnabled(!Boolean.FALSE.equals(mGroupValues.get("is_fast_forward")));
        mCover.setTopEnable(Boolean.TRUE.equals(mGroupValues.get("controller_top_enable")));
        mCover.setSwitchScreenEnable(!Boolean.FALSE.equals(mGroupValues.get("screen_switch_enable")));
    }

    public void attachContainer(ViewGroup container) {
        attachContainer(container, true);
    }

    public void attachContainer(ViewGroup container, boolean updateRender) {
        ensureViews(container.getContext());
        // Returns early when the view is already in this container, leaving playback untouched.
        if (mRoot.getParent() == container) return;
        // A view can have only one parent, so it is removed from its old container before being
        // added to the new one.
        if (mRoot.getParent() instanceof ViewGroup) ((ViewGroup) mRoot.getParent()).removeView(mRoot);
        container.addView(mRoot, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void attachActivity(Activity activity) {
        mActivity = activity;
    }

    public void setOnHandleListener(OnHandleListener listener) {
        mOnHandleListener = listener;
    }

    public void play(DataSource dataSource) {
        // Does nothing until the views exist, or when the source or its data is null.
        if (mVideoView == null || dataSource == null || dataSource.getData() == null) return;
        mCover.setTitle(dataSource.getTitle());
        try {
            // The extra map is passed as request headers; playback continues in the prepared
            // callback.
            mVideoView.setVideoURI(Uri.parse(dataSource.getData()), dataSource.getExtra());
            mState = STATE_INITIALIZED;
        } catch (Exception e) {
            mState = STATE_ERROR;
        }
    }

    public boolean isInPlaybackState() {
        // Playback states are those after prepare and before an error or destroy; resume and the
        // play button require one of them.
        return mState == STATE_PREPARED || mState == STATE_STARTED || mState == STATE_PAUSED || mState == STATE_PLAYBACK_COMPLETE;
    }

    public int getState() {
        return mState;
    }

    public void resume() {
        // Before prepare this returns at once, and the prepared callback starts playback itself.
        if (mVideoView == null || !isInPlaybackState()) return;
        mVideoView.start();
        mState = STATE_STARTED;
        mCover.setPlaying(true);
        // Removes any pending tick before posting, so repeated resumes never run two timers.
        mHandler.removeCallbacks(mTimer);
        mHandler.post(mTimer);
    }

    public void pause() {
        // Also works before prepare: it sets PAUSED, which the prepared callback then keeps.
        if (mVideoView == null) return;
        mVideoView.pause();
        mState = STATE_PAUSED;
        mCover.setPlaying(false);
        mHandler.removeCallbacks(mTimer);
        if (mOnHandleListener != null) mOnHandleListener.onPause();
    }

    public void destroy() {
        mHandler.removeCallbacks(mTimer);
        if (mVideoView != null) mVideoView.stopPlayback();
        if (mRoot != null && mRoot.getParent() instanceof ViewGroup) ((ViewGroup) mRoot.getParent()).removeView(mRoot);
        if (mCover != null) mCover.release();
        // After destroy the fields are null and the state is END; a later attach or
        // setReceiverConfigState builds fresh views, and play must be called again.
        mRoot = null;
        mVideoView = null;
        mCover = null;
        mActivity = null;
        mState = STATE_END;
    }
}
