/*
 * Builds the player's overlay in code, then sends user actions out through OnCoverListener and
 * takes playback state in through the setters. A tap on the cover switches between the full
 * controls and the thin progress line. setProgress keeps both seek bars and both time labels in
 * step. A drag only updates the time label until release, when the new position is sent out. The
 * view fields are read only after the binding has been created.
 */
package com.allavik.train.view.videoView.cover;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.allavik.train.R;
import com.allavik.train.view.MySeekBar;

import java.util.Locale;

/**
 * The player's controls over the video, built in code with the ids its binding looks up: a top bar (back,
 * title), a bottom bar (play/pause, time, seek bar, full screen) and a thin progress line when hidden.
 */
public class ControllerCover extends FrameLayout {
    /**
     * No code in this class assigns the view fields; the constructor reads them only after it
     * creates the binding, which gets this cover as both arguments.
     */
    View mTopContainer;
    View mBottomContainer;
    ImageView mBackIcon;
    TextView mTopTitle;
    ImageView mStateIcon;
    TextView mCurrTime;
    TextView mTotalTime;
    ImageView mSwitchScreen;
    MySeekBar mSeekBar;
    MySeekBar mBottomSeekBar;
    private final ControllerCover_ViewBinding mBinding;
    private OnCoverListener mListener;
    /**
     * Set by the caller; the top bar shows only when this flag and mShowing are both true.
     */
    private boolean mTopEnable;
    private boolean mShowing = true;

    public ControllerCover(Context context) {
        super(context);
        // Pixels for one dp, truncated to an int before use, so at density 2.75 it is 2 and a 44
        // dp bar is 88 px rather than 121.
        int dp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());
        LinearLayout top = new LinearLayout(context);
        top.setId(R.id.cover_player_controller_top_container);
        top.setBackgroundColor(0x66000000);
        top.setGravity(Gravity.CENTER_VERTICAL);
        top.addView(icon(context, R.id.cover_player_controller_image_view_back_icon, android.R.drawable.ic_media_previous, dp));
        TextView title = text(context, R.id.cover_player_controller_text_view_video_title, 15);
        top.addView(title);
        addView(top, new LayoutParams(LayoutParams.MATCH_PARENT, 44 * dp, Gravity.TOP));

        LinearLayout bottom = new LinearLayout(context);
        bottom.setId(R.id.cover_player_controller_bottom_container);
        bottom.setBackgroundColor(0x66000000);
        bottom.setGravity(Gravity.CENTER_VERTICAL);
        bottom.addView(icon(context, R.id.cover_player_controller_image_view_play_state, android.R.drawable.ic_media_pause, dp));
        bottom.addView(text(context, R.id.cover_player_controller_text_view_curr_time, 12));
        MySeekBar seekBar = new MySeekBar(context);
        seekBar.setId(R.id.cover_player_controller_seek_bar);
        bottom.addView(seekBar, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        bottom.addView(text(context, R.id.cover_player_controller_text_view_total_time, 12));
        bottom.addView(icon(context, R.id.cover_player_controller_image_view_switch_screen, android.R.drawable.ic_menu_crop, dp));
        addView(bottom, new LayoutParams(LayoutParams.MATCH_PARENT, 44 * dp, Gravity.BOTTOM));

        // Progress line for the hidden state: it takes no touches and starts gone because the
        // controls start out shown.
        MySeekBar line = new MySeekBar(context);
        line.setId(R.id.cover_bottom_seek_bar);
        line.setTouchEnabled(false);
        line.setVisibility(GONE);
        addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, 4 * dp, Gravity.BOTTOM));

        mBinding = new ControllerCover_ViewBinding(this, this);
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags update the label here; setProgress updates it the rest of the
                // time. Dragging to 65000 shows 01:05.
                if (fromUser) mCurrTime.setText(time(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The seek is sent once, on release; progress is in milliseconds because
                // setProgress uses the duration as the bar's max.
                if (mListener != null) mListener.onSeekTo(seekBar.getProgress());
            }
        });
        // A tap on the cover switches between the full controls and the thin line.
        setOnClickListener(v -> setControllerShowing(!mShowing));
        setTopEnable(false);
    }

    private static ImageView icon(Context context, int id, int res, int dp) {
        ImageView iv = new ImageView(context);
        iv.setId(id);
        iv.setImageResource(res);
        iv.setPadding(10 * dp, 10 * dp, 10 * dp, 10 * dp);
        iv.setLayoutParams(new LinearLayout.LayoutParams(44 * dp, 44 * dp));
        return iv;
    }

    private static TextView text(Context context, int id, int sp) {
        TextView tv = new TextView(context);
        tv.setId(id);
        tv.setTextSize(sp);
        tv.setTextColor(Color.WHITE);
        tv.setSingleLine(true);
        return tv;
    }

    /**
     * Turns milliseconds into mm:ss, dropping any part of a second and raising negatives to zero;
     * minutes never roll into hours, so 125000 gives "02:05", 999 gives "00:00" and 3600000 gives
     * "60:00".
     */
    static String time(int millis) {
        int s = Math.max(0, millis / 1000);
        return String.format(Locale.US, "%02d:%02d", s / 60, s % 60);
    }

    void onViewClick(View v) {
        // Without a listener, clicks are dropped; ids other than the three buttons are ignored.
        if (mListener == null) return;
        int id = v.getId();
        if (id == R.id.cover_player_controller_image_view_back_icon) mListener.onBackClick();
        else if (id == R.id.cover_player_controller_image_view_play_state) mListener.onStateClick();
        else if (id == R.id.cover_player_controller_image_view_switch_screen) mListener.onSwitchScreenClick();
    }

    public void setOnCoverListener(OnCoverListener listener) {
        mListener = listener;
    }

    public void setTitle(String title) {
        mTopTitle.setText(title);
    }

    public void setPlaying(boolean playing) {
        mStateIcon.setImageResource(playing ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
    }

    public void setProgress(int curr, int duration) {
        // Max is set before progress on each bar because a SeekBar clamps progress to its current
        // max, so a position past an older, smaller max would be cut short.
        mSeekBar.setMax(duration);
        mSeekBar.setProgress(curr);
        mBottomSeekBar.setMax(duration);
        mBottomSeekBar.setProgress(curr);
        mCurrTime.setText(time(curr));
        mTotalTime.setText(time(duration));
    }

    public void setSeekEnabled(boolean enabled) {
        mSeekBar.setTouchEnabled(enabled);
    }

    public void setTopEnable(boolean enable) {
        mTopEnable = enable;
        // Worked out from both flags, so enabling the top bar while the controls are hidden keeps
        // it gone until the next tap shows them.
        mTopContainer.setVisibility(enable && mShowing ? VISIBLE : GONE);
    }

    public void setSwitchScreenEnable(boolean enable) {
        mSwitchScreen.setVisibility(enable ? VISIBLE : GONE);
    }

    private void setControllerShowing(boolean showing) {
        mShowing = showing;
        mTopContainer.setVisibility(showing && mTopEnable ? VISIBLE : GONE);
        mBottomContainer.setVisibility(showing ? VISIBLE : GONE);
        // The thin line is the opposite of the bottom bar, so only one progress display shows at a
        // time.
        mBottomSeekBar.setVisibility(showing ? GONE : VISIBLE);
    }

    public void release() {
        mBinding.unbind();
    }

    public interface OnCoverListener {
        void onBackClick();

        void onStateClick();

        void onSwitchScreenClick();

        void onSeekTo(int millis);
    }
}
