/*
 * Plays one video URL full screen in a ListPlayer that is built on the first onResume, then
 * paused, resumed, reattached and destroyed as the activity's lifecycle runs. Callers open it
 * through actionStart with a URL, a title and, optionally, a type and a referer source, which
 * getIntentData reads back into fields. setVideoData starts playback at once with custom request
 * headers. It then reads the video's size on the IO pool and, back on the UI thread, requests
 * landscape for wide videos and plays the same source again. Orientation changes switch the
 * player's top controller and the title bar's back image.
 */
package com.allavik.train.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.sytania.basesdk.net.RetrofitUtils;
import com.sytania.basesdk.view.BaseActivity;
import com.sytania.basesdk.view.TitleBar;
import com.kk.taurus.playerbase.config.PlayerLibrary;
import com.kk.taurus.playerbase.entity.DataSource;
import com.allavik.TrainSDK;
import com.allavik.train.R;
import com.allavik.train.R2;
import com.allavik.train.view.videoView.ListPlayer;
import com.allavik.train.view.videoView.OnHandleListener;

import java.util.HashMap;
import java.util.concurrent.ExecutorService;

public class FullScreenVideoVideoActivity extends BaseActivity {

    /**
     * Stream address, used both for the player's DataSource and for MediaMetadataRetriever.
     */
    private String url;
    private String title;

    @BindView(R2.id.title_bar)
    TitleBar titleBar;

    @BindView(R2.id.playContainer)
    FrameLayout mPlayerContainer;
    /**
     * Stays null until the first onResume and is set back to null in onDestroy; onResume relies on
     * that null to decide whether to build the player.
     */
    private ListPlayer listPlayer;

    /**
     * Read from the "Type" extra with default 0. Any positive value forces landscape and replaces
     * the referer with the repair-video path.
     */
    private int type;
    /**
     * Referer header used when type is not positive; a missing extra is replaced in getIntentData.
     */
    private String source;

    /**
     * Puts neither "Type" nor "Source", so getIntentData ends up with type 0 and the default
     * upload referer.
     */
    public static void actionStart(Context context, String url, String title) {
        Intent intent = new Intent(context, FullScreenVideoVideoActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        Log.d("FullVideo", "run4: " + url);
        context.startActivity(intent);
    }

    /**
     * Only overload that carries a caller-chosen referer source.
     */
    public static void actionStart(Context context, String url, String title, int Type, String source) {
        Intent intent = new Intent(context, FullScreenVideoVideoActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("Type", Type);
        intent.putExtra("Source", source);
        Log.d("FullVideo", "run4: " + url);
        context.startActivity(intent);
    }

    /**
     * Sets the type but no source, so for a positive type the referer is the repair-video path
     * anyway.
     */
    public static void actionStart(Context context, String url, String title, int Type) {
        Intent intent = new Intent(context, FullScreenVideoVideoActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("Type", Type);
        Log.d("FullVideo", "run4: " + url);
        context.startActivity(intent);
    }


    @Override
    protected int initLayoutId() {
        return R.layout.activity_video;
    }


    @Override
    protected boolean addTitleBar() {
        return false;
    }

    /**
     * Copies the extras into fields and returns the URL. A null source becomes
     * RetrofitUtils.BASE_URL plus "/oss/upload".
     */
    @Override
    protected Object getIntentData() {
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        type = getIntent().getIntExtra("Type", 0);
        source = getIntent().getStringExtra("Source");
        if (source == null) {
            source = RetrofitUtils.BASE_URL + "/oss/upload";
        }
        return url;
    }

    @Override
    protected void initConfig(Bundle savedInstanceState) {
        titleBar.setVideoStyle();
        titleBar.setLeftImgDefaultBack(this);
        Log.d("FullVideo", "run1: " + url);
    }

    /**
     * Builds the player, hides its top controller, allows fast-forward only when TrainSDK is not
     * in Infowalk mode, and mounts it in mPlayerContainer. Its back event is routed to
     * onBackPressed. The other callbacks do nothing. It then calls setVideoData, so playback
     * starts as soon as the player exists.
     */
    private void initVideo() {
        Log.d("FullVideo", "run2: " + url);
        listPlayer = new ListPlayer();
        Log.d("FullVideo", "run2.1: " + url);
        listPlayer.get().setReceiverConfigState(this, 4);
        Log.d("FullVideo", "run2.2: " + url);
        listPlayer.get().updateGroupValue("controller_top_enable", false);
        Log.d("FullVideo", "run2.3: " + url);
        listPlayer.get().updateGroupValue("is_fast_forward", !TrainSDK.getInstance().isInfowalk());
        Log.d("FullVideo", "run2.4: " + url);
        listPlayer.get().attachContainer(mPlayerContainer);
        Log.d("FullVideo", "run2.5: " + url);
        listPlayer.get().setOnHandleListener(new OnHandleListener() {
            @Override
            public void onBack() {
                onBackPressed();
            }

            @Override
            public void onVideoRenderStart() {
            }

            @Override
            public void onToggleScreen() {
            }

            @Override
            public void onPlayComplete() {
            }

            @Override
            public void onVideoSizeChange(int width, int height) {

            }

            @Override
            public void onPrepared() {
            }

            @Override
            public void onTimerUpdate(int currentPosition, int allTime) {
            }

            @Override
            public void onPause() {
            }
        });
        Log.d("FullVideo", "run2: " + url);
        setVideoData();
    }

    /**
     * The first resume builds the player and starts playback. Later resumes restart it only if the
     * player reports a playback state, so a player that never prepared is left alone.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (listPlayer == null) {
            initVideo();
        } else if (listPlayer != null) {
            if (listPlayer.get().isInPlaybackState()) {
                listPlayer.get().resume();
            }
        }
    }

    /**
     * Expects listPlayer to exist, which holds once onResume has run. A finished video is left in
     * its completed state, and anything else is paused.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (listPlayer.get().getState() == ListPlayer.STATE_PLAYBACK_COMPLETE) return;
        listPlayer.get().pause();
    }

    /**
     * On the first start listPlayer is still null because it is built in onResume, so
     * attachActivity only runs on later starts.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (listPlayer != null) {
            listPlayer.get().attachActivity(this);
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Frees the player before dropping the reference, then cancels the IO pool if setVideoData
     * created it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        listPlayer.get().destroy();
        listPlayer = null;
        if (ioPool != null) {
            ThreadUtils.cancel(ioPool);
        }
    }

    /**
     * The same landscape flag drives both player values. The title bar's back image is hidden in
     * landscape and shown again in portrait.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        boolean isLandscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        listPlayer.get().updateGroupValue("controller_top_enable", isLandscape);
        listPlayer.get().updateGroupValue("isLandscape", isLandscape);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            titleBar.getmLeftImage().setVisibility(View.GONE);
        } else {
            titleBar.getmLeftImage().setVisibility(View.VISIBLE);
        }
    }

    /**
     * PlayerLibrary.init runs before the DataSource is built. Both requests send type=android and
     * a Referer. With type 2, the Referer is BASE_URL + "/android-repair-video" and landscape is
     * requested at once. With type 0, the Referer is source and orientation waits for the size
     * check below.
     */
    public void setVideoData() {
        Log.d("FullVideo", "run3: " + url);
        PlayerLibrary.init(this);
        listPlayer.get().updateGroupValue("screen_switch_enable", false);
        DataSource dataSource = new DataSource(url);
        HashMap<String, String> headers = new HashMap<>();
        headers.put("type", "android");
        headers.put("Referer", type > 0 ? RetrofitUtils.BASE_URL + "/android-repair-video" : source);
        dataSource.setExtra(headers);
        if (type > 0){
           setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        if (ObjectUtils.isNotEmpty(title)) {
            dataSource.setTitle(title);
        }
        // The player is resumed before play is called with the new source.
        listPlayer.get().resume();
        listPlayer.get().play(dataSource);
        // Read the video dimensions in the background and switch to landscape for wide videos
        ioPool = ThreadUtils.getIoPool();
        ioPool.submit(new Runnable() {
            @Override
            public void run() {
                Log.d("FullVideo", "run5: " + url);
                // The finally block releases the retriever even when setDataSource or number
                // parsing throws, and any error raised by release itself is swallowed.
                MediaMetadataRetriever metadataRetriever = new MediaMetadataRetriever();
                int width;
                int height;
                int rotation;
                try {
                    metadataRetriever.setDataSource(url);
                    width = Integer.valueOf(metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
                    height = Integer.valueOf(metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
                    rotation = Integer.valueOf(metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION));
                } finally {
                    try {
                        metadataRetriever.release();
                    } catch (Exception ignored) {
                    }
                }
                // A rotated video displays with width and height swapped
                if (rotation == 90 ||
                        rotation == 270) {
                    int temp = width;
                    width = height;
                    height = temp;
                }

                // Copied into effectively final locals so the UI-thread Runnable can capture them.
                int finalWidth = width;
                int finalHeight = height;
                // Orientation and player calls are posted to the main thread because this code
                // runs on an IO pool thread.
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.d("FullVideo", "run: " + url);
                        // The activity may already be closing when the metadata read ends, so
                        // nothing is changed in that case.
                        if (isFinishing()) {
                            return;
                        }
                        // A 1920x1080 file with rotation 0 requests landscape. The same file with
                        // rotation 90 becomes 1080x1920 and keeps the current orientation. A
                        // square video also keeps it, because the test is strict.
                        if (finalWidth > finalHeight) {
                            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                        }

                        listPlayer.get().updateGroupValue("screen_switch_enable", false);
                        // Reuses the headers map captured from setVideoData and plays a fresh
                        // DataSource for the same URL, so the player starts this source a second
                        // time.
                        DataSource dataSource = new DataSource(url);
                        dataSource.setExtra(headers);
                        if (ObjectUtils.isNotEmpty(title)) {
                            dataSource.setTitle(title);
                        }
                        listPlayer.get().resume();
                        listPlayer.get().play(dataSource);
                    }
                });
            }
        });
    }

    /**
     * Null until setVideoData assigns it, which is why onDestroy checks it before cancelling.
     */
    private ExecutorService ioPool;

    /**
     * Nothing to load here, because playback is started from onResume through initVideo.
     */
    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void delayOnclick(View v) {

    }
}
