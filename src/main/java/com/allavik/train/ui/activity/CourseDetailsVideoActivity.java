/*
 * Lists a course's chapters and shows the selected one either as a video in an embedded player or
 * as a paged image banner, and reports viewing progress back to the server. Course data arrives
 * through the getCourseDetail and initVideoRecyclerView overrides. Choosing a chapter runs
 * getChapterDetail, which renders straight away or after a fetch, and setChapterDetail then
 * switches between the video views and the image views. Player callbacks keep mCurr and mDuration
 * current and call updateplaystatus on pause and completion, and that call can ask for the course
 * details again, which re-enters initVideoRecyclerView. learnPosition indexes the adapter's data,
 * and getChapterDetail reads it before callers move it.
 */
package com.allavik.train.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cc.shinichi.library.bean.ImageInfo;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.blankj.utilcode.util.ObjectUtils;
import com.sytania.basesdk.interfaces.DialogCallBack;
import com.sytania.basesdk.net.RetrofitUtils;
import com.sytania.basesdk.net.RvCallBack;
import com.sytania.basesdk.utils.ImagePreviewUtils;
import com.sytania.basesdk.view.dialog.TextDialog;
import com.sytania.basesdk.view.recyclerview.BaseRecyclerViewNoRefresh;
import com.sytania.basesdk.view.recyclerview.LayoutManager.LinearNoBugLayoutManager;
import com.kk.taurus.playerbase.entity.DataSource;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.allavik.TrainSDK;
import com.allavik.train.R;
import com.allavik.train.R2;
import com.allavik.train.net.TrainApiUtils;
import com.allavik.train.ui.adapter.CourseDetailVideoBannerAdapter;
import com.allavik.train.ui.adapter.CourseDetailsVideoAdapter;
import com.allavik.train.ui.bean.ChaptersBean;
import com.allavik.train.ui.bean.CourseDetailBean;
import com.allavik.train.view.videoView.ListPlayer;
import com.allavik.train.view.videoView.OnHandleListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CourseDetailsVideoActivity extends CourseDetailsBaseActivity {
    @BindView(R2.id.title)
    TextView title;

    @BindView(R2.id.type)
    ImageView type;
    @BindView(R2.id.category_name)
    TextView categoryName;
    @BindView(R2.id.course_score)
    TextView courseScore;

    @BindView(R2.id.certificate_status)
    TextView certificateStatus;
    @BindView(R2.id.view_certificate)
    TextView viewCertificate;

    @BindView(R2.id.ll_exam_result)
    LinearLayout llExamResult;
    @BindView(R2.id.exam_result_btn)
    TextView examResultBtn;

    @BindView(R2.id.rv_course_details_video)
    BaseRecyclerViewNoRefresh rv;

    @BindView(R2.id.banner_video)
    FrameLayout layoutContainer;
    @BindView(R2.id.banner_watermark)
    TextView bannerWatermark;
    @BindView(R2.id.full_watermark)
    TextView fullWatermark;
    @BindView(R2.id.playContainer)
    FrameLayout mPlayerContainer;
    /**
     * isLandScape is true while the player sits in the full-screen container;
     * isConfigurationChanged is true when the current video is wider than tall; isActivityOnPause
     * lets a video that starts rendering after onPause be paused at once.
     */
    private boolean isLandScape, isConfigurationChanged, isActivityOnPause;
    private ListPlayer listPlayer;
    private CourseDetailsVideoAdapter courseDetailsVideoAdapter;
    private boolean isElective;
    /**
     * Latest player position and duration from onTimerUpdate; both are reset to 0 whenever an
     * image chapter is shown.
     */
    private int mCurr, mDuration;

    @BindView(R2.id.banner)
    ConvenientBanner banner;
    /**
     * Index into the adapter's data of the chapter currently shown.
     */
    private int learnPosition = 0;

    /**
     * Image chapter whose completion is checked when the image viewer returns; set by gotoImgList,
     * consumed and cleared in onResume.
     */
    private ChaptersBean chaptersBean;
    private boolean isVideo = true;
    /**
     * isGotoImg marks a pending return from the image viewer; isNeedShowImg makes setPictureBanner
     * open the viewer at the first image, and setChapterDetail clears it after each render.
     */
    private boolean isGotoImg = false;
    private boolean isNeedShowImg = true;

    WebView webview;

    @BindView(R2.id.status_bar_view)
    View statusBarView;


    /**
     * Starts this screen with the course id under the "course_id" extra.
     */
    public static void actionStart(Context context, String courseId) {
        Intent intent = new Intent(context, CourseDetailsVideoActivity.class);
        intent.putExtra("course_id", courseId);
        context.startActivity(intent);
    }

    @Override
    protected int initBaseLayoutId() {
        return R.layout.activity_course_details_video;
    }

    @Override
    protected void initBaseConfig(Bundle savedInstanceState) {
        getmTitleBar().setCorseStyle();
        getmTitleBar().setLeftImgDefaultBack(this);

        // size the placeholder view to the status bar height
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) statusBarView.getLayoutParams();
        layoutParams.height = TrainSDK.getInstance().getStatusBarHeight();
        statusBarView.setLayoutParams(layoutParams);

        // Both watermarks carry "userId:nickname"; later code only toggles which one is visible.
        bannerWatermark.setText(TrainSDK.getInstance().getUserId() + ":" + TrainSDK.getInstance().getUserNickName());
        fullWatermark.setText(TrainSDK.getInstance().getUserId() + ":" + TrainSDK.getInstance().getUserNickName());
    }

    @Override
    protected void initBaseListener() {

    }

    @Override
    protected void getCourseDetail(CourseDetailBean detailBean, boolean isUpDate) {
        title.setText(detailBean.getContent().getTitle());
        // initVideoRecyclerView reads isElective, so it uses the value from the latest
        // getCourseDetail call.
        isElective = setCourseInfo(detailBean, type, categoryName, courseScore);

        setCredentialStyle(detailBean, certificateStatus, viewCertificate);
        setExamStyle(detailBean, examResultBtn, llExamResult, true);
    }

    @Override
    protected void initVideoRecyclerView(CourseDetailBean detailBean, boolean isUpDate) {
        super.initVideoRecyclerView(detailBean, isUpDate);

        int nowTask = 0;
        // A finished chapter also stops the scan when it has an exam that is not passed and a
        // non-zero answer count. Example: [STUDY_OVER passed, STUDY_OVER failed exam with answers,
        // NOT_LEARNING] gives nowTask 1. An empty chapter list leaves nowTask at 0.
        if (detailBean != null && !isElective) {
            // first unfinished chapter, or the last one when all are finished
            for (int i = 0; i < detailBean.getChapters().size(); i++) {
                ChaptersBean chaptersBean = detailBean.getChapters().get(i);
                nowTask = i;
                if (chaptersBean.getLearningStatus().equals("STUDY_OVER")) {
                    if ((chaptersBean.isHasExam() && !chaptersBean.isIsPassed()) && chaptersBean.getAnswerCount() != 0) {
                        break;
                    }
                } else {
                    break;
                }
            }

            // On a first load where the shown chapter lags nowTask, advance exactly one chapter
            // and load it; getChapterDetail runs before the increment because it clears the
            // in-progress flag at the old learnPosition. Example: learnPosition 0, nowTask 2 loads
            // chapter 1 and leaves learnPosition at 1. Updates jump straight to nowTask.
            if (!isUpDate && learnPosition < nowTask) {
                getChapterDetail(detailBean.getChapters().get(learnPosition + 1));
                learnPosition++;
            } else {
                learnPosition = nowTask;
            }
        }

        // The adapter is built once; later calls only move its mLastPosition to nowTask.
        if (courseDetailsVideoAdapter == null) {
            rv.setLayoutManager(new LinearNoBugLayoutManager(this));
            courseDetailsVideoAdapter = new CourseDetailsVideoAdapter(null, courseId, isElective, nowTask);
            courseDetailsVideoAdapter.setOnItemClickListener((item, position) -> {
                if (learnPosition == position) return;                  //选择的久为正在学的

                // Before switching, the previous chapter's position mCurr is reported as not
                // ended, provided that chapter is not already ended and the clicked chapter is a
                // video.
                ChaptersBean lastSelectData = courseDetailsVideoAdapter.getData().get(learnPosition);
                if (!lastSelectData.isEnded() &&
                        ObjectUtils.equals("VIDEO", item.getType())) {
                    updateplaystatus(lastSelectData, mCurr, false, false);
                }

                isNeedShowImg = true;
                getChapterDetail(item);
                // Assigned after getChapterDetail, which must still see the old index to clear its
                // in-progress flag.
                learnPosition = position;
            });

            rv.setAdapter(courseDetailsVideoAdapter);
        } else {
            courseDetailsVideoAdapter.mLastPosition = nowTask;
        }

        rv.getFirstPage();
        rv.onSuccess(detailBean.getChapters());

        // After an update, the chapter at learnPosition is rendered again so the player or banner
        // reflects the refreshed status.
        if (isUpDate && ObjectUtils.isNotEmpty(detailBean.getChapters())) {
            getChapterDetail(detailBean.getChapters().get(learnPosition));
        }
    }

    @Override
    protected void showExamHintDialog() {
        super.showExamHintDialog();
        ChaptersBean courseDetailListBean = courseDetailsVideoAdapter.getData().get(learnPosition);

        // The exam prompt appears only for the current chapter when it is STUDY_OVER, not passed,
        // has an exam and has at least one answer; confirming opens ExamActivity with the course
        // and chapter ids.
        if (ObjectUtils.equals("STUDY_OVER", courseDetailListBean.getLearningStatus()) &&
                !courseDetailListBean.isPassed()
                && courseDetailListBean.isHasExam()
                && courseDetailListBean.getAnswerCount() > 0) {
            new TextDialog(CourseDetailsVideoActivity.this).showDialog("提示", "学习结束，快来看看是否掌握了吧", "去答题",
                    null, new DialogCallBack() {
                        @Override
                        public boolean doselectOk() {
                            ExamActivity.actionStart(CourseDetailsVideoActivity.this, courseId, "" + courseDetailListBean.getId());
                            return super.doselectOk();
                        }
                    });
        }
    }

    /**
     * Moves the in-progress marker to the given chapter and hides both watermarks until
     * setChapterDetail decides which one to show. A chapter that is ended and not NOT_LEARNING
     * renders at once; otherwise the chapter is fetched first, and on success the callback renders
     * the bean that was passed in, not the response.
     */
    private void getChapterDetail(ChaptersBean _chaptersBean) {
        courseDetailsVideoAdapter.getData().get(learnPosition).setInProgress(false);
        _chaptersBean.setInProgress(true);
        courseDetailsVideoAdapter.notifyDataSetChanged();
        bannerWatermark.setVisibility(View.GONE);
        fullWatermark.setVisibility(View.GONE);
        if (_chaptersBean.isEnded() && !ObjectUtils.equals("NOT_LEARNING", _chaptersBean.getLearningStatus())) {
            setChapterDetail(_chaptersBean);
        } else {
            api(TrainApiUtils.getInstance().getChapterDetail(courseId, _chaptersBean.getId() + ""), false,
                    new RvCallBack<ChaptersBean>() {
                        @Override
                        public void onSuccess(ChaptersBean bean) {
                            super.onSuccess(bean);
                            setChapterDetail(_chaptersBean);
                        }
                    });
        }
    }

    private void setChapterDetail(ChaptersBean _chaptersBean) {
        // Video chapters show the player containers, create the player on first use and load the
        // chapter into it.
        if (ObjectUtils.equals("VIDEO", _chaptersBean.getType())) {
            isVideo = true;
            banner.setVisibility(View.GONE);
            bannerWatermark.setVisibility(View.VISIBLE);

            layoutContainer.setVisibility(View.VISIBLE);
            mPlayerContainer.setVisibility(View.VISIBLE);

            if (listPlayer == null) {
                initVideo(layoutContainer);
            }
            setVideoData(_chaptersBean);
        } else {
            isVideo = false;
            // The video is paused before the banner replaces it, and the position counters are
            // zeroed so stale values are not reported for this chapter.
            setVideoOnPause();
            mCurr = 0;
            mDuration = 0;
            banner.setVisibility(View.VISIBLE);
            bannerWatermark.setVisibility(View.GONE);
            setPictureBanner(_chaptersBean);

            layoutContainer.setVisibility(View.GONE);
            mPlayerContainer.setVisibility(View.GONE);
        }
        isNeedShowImg = false;
    }

    private void setPictureBanner(ChaptersBean chaptersBean) {
        // fileUrl holds image URLs separated by "|" (escaped because split takes a regex).
        // Example: "a.jpg|b.jpg" gives two pages, and a URL without "|" gives one.
        String[] imgUrls = chaptersBean.getFileUrl().split("\\|");
        List<ImageInfo> listImg = new ArrayList<>();
        for (int i = 0; i < imgUrls.length; i++) {
            ImageInfo imageInfo = new ImageInfo();
            imageInfo.setOriginUrl(imgUrls[i]);
            imageInfo.setThumbnailUrl(imgUrls[i]);
            listImg.add(imageInfo);
        }

        //设置翻页集合
        banner.setPages(new CBViewHolderCreator() {
                    @Override
                    public CourseDetailVideoBannerAdapter createHolder(View itemView) {
                        CourseDetailVideoBannerAdapter pictureAdapter = new CourseDetailVideoBannerAdapter(itemView, CourseDetailsVideoActivity.this);
                        // Each page holder gets the chapter path as sourceApi, the same relative
                        // path setVideoData sends as Referer.
                        pictureAdapter.sourceApi = ("/course/" + courseId + "/chapter/" + chaptersBean.getId());
                        return pictureAdapter;
                    }

                    @Override
                    public int getLayoutId() {
                        return R.layout.coures_detail_video_banner_item;
                    }
                }, listImg)
                .setPageIndicator(new int[]{R.mipmap.ic_page_indicator, R.mipmap.ic_page_indicator_focused}) //设置两个点作为指示器（默认高亮的点图片在后）,一般没有特殊要求，不用修改
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT)
                .setOnItemClickListener(position -> gotoImgList(position, chaptersBean));
        banner.setCanLoop(false);   //设置不可无限循环
        // The viewer opens by itself only while isNeedShowImg is still set, that is, before the
        // first render or after a chapter click.
        if (isNeedShowImg) {
            gotoImgList(0, chaptersBean);
        }
    }

    /**
     * Creates the player in receiver state 2, the state refreshOrientation also uses for the
     * portrait layout. It starts with seeking disabled and the top controller enabled only in
     * landscape, then attaches to the given container.
     */
    private void initVideo(FrameLayout playcontainer) {
        listPlayer = new ListPlayer();
        listPlayer.get().setReceiverConfigState(this, 2);
        listPlayer.get().updateGroupValue("is_fast_forward", false);  //初始化 当前视频不可快进
        listPlayer.get().updateGroupValue("controller_top_enable", isLandScape);
        listPlayer.get().attachContainer(playcontainer);
    }

    public void setVideoData(ChaptersBean chaptersBean) {
        DataSource dataSource = new DataSource(chaptersBean.getFileUrl());
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "android");
        // The Referer is the relative chapter path, whereas gotoImgList prefixes the same path
        // with RetrofitUtils.BASE_URL.
        map.put("Referer", "/course/" + courseId + "/chapter/" + chaptersBean.getId());
        dataSource.setExtra(map);
        dataSource.setTitle(chaptersBean.getTitle());
        // The listener captures this chaptersBean, so pause and completion reports go to this
        // chapter until setVideoData runs again with another one.
        listPlayer.get().setOnHandleListener(new OnHandleListener() {
            @Override
            public void onBack() {
                CourseDetailsVideoActivity.this.onBackPressed();
            }

            @Override
            public void onToggleScreen() {
                toggleScreen();
            }

            @Override
            public void onPlayComplete() {
                // Completion reports mDuration as the position with isEnd true and asks for a
                // refresh, which can advance the chapter list.
                updateplaystatus(chaptersBean, mDuration, true, true);
            }

            @Override
            public void onTimerUpdate(int curr, int duration) {
                mCurr = curr;
                mDuration = duration;
            }

            @Override
            public void onPause() {
                updateplaystatus(chaptersBean, mCurr, false, false);
            }

            @Override
            public void onPrepared() {
                // Once prepared, playback seeks to the stored last play time when fastForward
                // allows it.
                fastForward(chaptersBean);
            }

            @Override
            public void onVideoSizeChange(int width, int height) {
                // A wide video makes toggleScreen rotate the activity instead of only swapping
                // containers.
                if (width > height) {
                    isConfigurationChanged = true;
                } else {
                    isConfigurationChanged = false;
                }
            }

            @Override
            public void onVideoRenderStart() {
                if (isActivityOnPause) {
                    setVideoOnPause();
                }
            }
        });

        // Unless isInfowalk is set, seeking is allowed only for chapters already ended; otherwise
        // the flag keeps its earlier value, which is false after initVideo.
        if (!TrainSDK.getInstance().isInfowalk()) {
            boolean canFastForward = chaptersBean.isEnded();                         //该视频是否可快进
            listPlayer.get().updateGroupValue("is_fast_forward", canFastForward);
        }
        listPlayer.get().play(dataSource);
    }

    @Override
    protected void delayOnclick(View v) {
    }

    /**
     * A chapter already ended always sends isEnd false, so completion is reported only while it is
     * unfinished. When isNeedFresh is set, a successful report reloads the course details through
     * getCourseDetail(false, true).
     */
    private void updateplaystatus(ChaptersBean chaptersBean, long curr, boolean isEnd, boolean isNeedFresh) {
        api(TrainApiUtils.getInstance().updateplaystatus(courseId, chaptersBean.getId() + "",
                curr, chaptersBean.isEnded() ? false : isEnd), false,
                new RvCallBack<Object>() {
                    @Override
                    public void onSuccess(Object bean) {
                        super.onSuccess(bean);
                        if (isNeedFresh) {
                            getCourseDetail(false, true);
                        }
                    }

                    @Override
                    public boolean onLoadView(int requestCode) {
                        return false;
                    }
                });
    }

    private void fastForward(ChaptersBean chaptersBean) {
        // The resume seek is skipped for ended chapters and for a stored last play time of 0; the
        // bundle carries the target time and the current mDuration.
        if (!chaptersBean.isEnded() && chaptersBean.getLastPlayTime() != 0) {
            Bundle bundle = new Bundle();
            bundle.putInt("int_arg1", chaptersBean.getLastPlayTime());
            bundle.putInt("int_arg2", mDuration);
            listPlayer.get().updateGroupValue("update_seek", bundle);
        }
    }


    /**
     * For a wide video the activity orientation is flipped and onConfigurationChanged moves the
     * player. Otherwise the containers are swapped without rotating. Example: a portrait screen
     * with a wide video requests landscape.
     */
    private void toggleScreen() {
        if (isConfigurationChanged) {
            setRequestedOrientation(isLandScape ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            refreshOrientation(isLandScape);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (listPlayer == null) {
            return;
        }
        // The local flag is true when the new orientation is not landscape, and
        // refreshOrientation(true) applies the small portrait layout, so a portrait configuration
        // gets the small container and a landscape one gets full screen.
        boolean isLandScape = newConfig.orientation != Configuration.ORIENTATION_LANDSCAPE;
        refreshOrientation(isLandScape);
    }

    /**
     * true restores the portrait layout: player in layoutContainer, banner watermark, visible
     * title bar and receiver state 2. false moves the player into the black full-screen container
     * with the full watermark, a hidden title bar and state 4. The isLandScape field that
     * onBackPressed and toggleScreen read is updated to match.
     */
    private void refreshOrientation(boolean btnIsLandScape) {
        if (btnIsLandScape) {
            bannerWatermark.setVisibility(View.VISIBLE);
            fullWatermark.setVisibility(View.GONE);
            mPlayerContainer.setBackgroundColor(0);
            getmTitleBar().setVisibility(View.VISIBLE);
            listPlayer.get().attachContainer(layoutContainer, false);
            listPlayer.get().setReceiverConfigState(this, 2);
            isLandScape = false;
        } else {
            fullWatermark.setVisibility(View.VISIBLE);
            bannerWatermark.setVisibility(View.GONE);
            getmTitleBar().setVisibility(View.GONE);
            mPlayerContainer.setBackgroundColor(Color.BLACK);
            listPlayer.get().attachContainer(mPlayerContainer, false);
            listPlayer.get().setReceiverConfigState(this, 4);
            isLandScape = true;
        }
        listPlayer.get().updateGroupValue("controller_top_enable", isLandScape);
        listPlayer.get().updateGroupValue("isLandscape", isLandScape);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulling the field makes every later listPlayer null check skip the released player.
        if (listPlayer != null) {
            listPlayer.get().destroy();
            listPlayer = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        isActivityOnPause = false;
        // Playback resumes only for a video chapter whose player is in a playback state.
        if (listPlayer != null && isVideo) {
            if (listPlayer.get().isInPlaybackState()) {
                listPlayer.get().resume();
            }
        }

        // Back from the image viewer, the banner follows CourseImgsActivity.pageIndex, and
        // completion is reported with a refresh once finalIndex reached the last image. Example:
        // three URLs need finalIndex 2 or more. Clearing chaptersBean makes the report happen only
        // once.
        if (isGotoImg) {
            isGotoImg = false;
            if (chaptersBean != null) {
                String[] imgUrls = chaptersBean.getFileUrl().split("\\|");
                banner.setCurrentItem(CourseImgsActivity.pageIndex, true);
                if (CourseImgsActivity.finalIndex >= (imgUrls.length - 1)) {
                    updateplaystatus(chaptersBean, 0, true, true);
                }
                chaptersBean = null;
            }
            CourseImgsActivity.finalIndex = 0;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Set before pausing so onVideoRenderStart can pause a video that begins rendering while
        // the screen is in the background.
        isActivityOnPause = true;
        if (isVideo) {
            setVideoOnPause();
        }
    }

    private void setVideoOnPause() {
        if (listPlayer != null) {
            int playerstat = listPlayer.get().getState();
            // skip pausing in the completed, paused and initialized states
            if (playerstat != ListPlayer.STATE_PLAYBACK_COMPLETE
                    && playerstat != ListPlayer.STATE_PAUSED
                    && playerstat != ListPlayer.STATE_INITIALIZED) {
                listPlayer.get().pause();
            }
        }
    }


    @Override
    protected void onStart() {
        super.onStart();
        if (listPlayer != null && isVideo) {
            // The player is reattached to the activity when it comes back to the foreground
            // showing a video.
            listPlayer.get().attachActivity(this);
        }
    }

    @Override
    public void onBackPressed() {
        // In full screen, back leaves full screen instead of closing the screen.
        if (listPlayer != null && isLandScape) {
            toggleScreen();
            return;
        }
        super.onBackPressed();
    }

    private void gotoImgList(int position, ChaptersBean chaptersBean) {
        // Several images open CourseImgsActivity with the whole URL string, the start position and
        // an absolute referer. A single image uses the library preview and sets finalIndex to 0,
        // which onResume treats as reaching the last image (0 >= 1 - 1) and so reports completion.
        if (chaptersBean.getFileUrl().contains("|")) {
            CourseImgsActivity.actionStart(this, chaptersBean.getFileUrl(), position, RetrofitUtils.BASE_URL + "/course/" + courseId + "/chapter/" + chaptersBean.getId());
        } else {
            ArrayList<ImageInfo> imgInfoList = new ArrayList<>();
            ImageInfo imageInfo = new ImageInfo();
            imageInfo.setOriginUrl(chaptersBean.getFileUrl());
            imageInfo.setThumbnailUrl(chaptersBean.getFileUrl());
            imgInfoList.add(imageInfo);
            ImagePreviewUtils.startPreview(this, 0, imgInfoList, false);
            CourseImgsActivity.finalIndex = 0;
        }

        // Only chapters that are neither ended nor STUDY_OVER are remembered for the completion
        // check in onResume.
        if (!chaptersBean.isEnded()
                && !ObjectUtils.equals("STUDY_OVER", chaptersBean.getLearningStatus())) {
            this.chaptersBean = chaptersBean;
            isGotoImg = true;
        }
    }

    /**
     * Looks up the web_filechooser WebView and sets its JavaScript, file access, zoom, DOM
     * storage, geolocation, no-cache mode, UTF-8 text encoding and cookie sync.
     */
    private void initWbV() {
        webview = (WebView) findViewById(R.id.web_filechooser);
        // set WebView开启JavaScript
        WebSettings webSettings = webview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowUniversalAccessFromFileURLs(true);
        webSettings.setAllowFileAccessFromFileURLs(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setUseWideViewPort(false);
        webSettings.setSupportMultipleWindows(true);
        webSettings.setAppCacheEnabled(false);
        webSettings.setDomStorageEnabled(true);

        //设置定位的权限
        webSettings.setGeolocationEnabled(true);
        webSettings.setAppCacheMaxSize(Long.MAX_VALUE);

        //其他细节操作
        WebSettings.PluginState pluginState = WebSettings.PluginState.ON_DEMAND;                //支持插件以按需加载的方式打开
        webSettings.setPluginState(pluginState);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webview.setWebChromeClient(new WebChromeClient());
        webview.getSettings().setDefaultTextEncodingName("utf-8");
        CookieManager.getInstance();
        CookieSyncManager.createInstance(this);
        CookieSyncManager.getInstance().sync();
    }


}
