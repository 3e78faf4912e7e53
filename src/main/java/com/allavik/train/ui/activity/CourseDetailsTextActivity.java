/*
 * Shows a rich-text course: a banner and title, the course HTML in an X5 web view, and the
 * certificate and exam rows filled by the base class. While the learning status is "IN_STUDY", a
 * ten-second countdown runs; when it finishes, learning is reported, and the base class then
 * fetches the detail again. Links inside the page that point at videos or documents open other
 * activities instead of loading in the page. A full-screen video from the page is moved into a
 * separate frame, and isLandscape together with the stored callback lets the back key leave full
 * screen before the screen itself closes.
 */
package com.allavik.train.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ObjectUtils;
import com.sytania.basesdk.utils.glide.GlideUtils;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.allavik.TrainSDK;
import com.allavik.train.R;
import com.allavik.train.R2;
import com.allavik.train.ui.bean.CourseDetailBean;
import com.allavik.train.ui.utils.TrainImgUtils;
import com.allavik.train.view.x5WebView.MyX5WebView;

public class CourseDetailsTextActivity extends CourseDetailsBaseActivity {

    @BindView(R2.id.banner)
    ImageView banner;
    @BindView(R2.id.banner_mask)
    View bannerMask;
    @BindView(R2.id.title)
    TextView title;
    @BindView(R2.id.certificate_status)
    TextView certificateStatus;
    @BindView(R2.id.view_certificate)
    TextView viewCertificate;
    @BindView(R2.id.fl_video)
    FrameLayout mLayout;
    @BindView(R2.id.x5_webview)
    MyX5WebView webview;
    @BindView(R2.id.ll_exam_result)
    LinearLayout llExamResult;
    @BindView(R2.id.exam_result_btn)
    TextView examResultBtn;
    @BindView(R2.id.tv_time_down)
    TextView tvTimedown;

    /**
     * Holds the one running countdown, so a new one can cancel it and onDestroy can stop it.
     */
    CountDownTimer countDownTimer;

    private View mVideoView;
    private IX5WebChromeClient.CustomViewCallback mCustomViewCallback;
    /**
     * Set to true when the device turns to landscape and reset only by setOnBack.
     */
    private boolean isLandscape;

    /**
     * Passes the course id under the same "course_id" key that getIntentData reads.
     */
    public static void actionStart(Context context, String course_id) {
        Intent intent = new Intent(context, CourseDetailsTextActivity.class);
        intent.putExtra("course_id", course_id);
        context.startActivity(intent);
    }

    @Override
    protected int initBaseLayoutId() {
        return R.layout.activity_course_details_text;
    }

    @Override
    protected void initBaseConfig(Bundle savedInstanceState) {
        getmTitleBar().setCorseStyle();
        // Both casts need the banner and its mask to sit directly in a RelativeLayout; each is
        // pushed down by the status bar height so it starts below the status bar.
        RelativeLayout.LayoutParams framBannerLayoutParams = (RelativeLayout.LayoutParams) banner.getLayoutParams();
        framBannerLayoutParams.topMargin = TrainSDK.getInstance().getStatusBarHeight();
        banner.setLayoutParams(framBannerLayoutParams);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) bannerMask.getLayoutParams();
        layoutParams.topMargin = TrainSDK.getInstance().getStatusBarHeight();
        bannerMask.setLayoutParams(layoutParams);
    }

    @Override
    protected void initBaseListener() {

    }

    @Override
    protected void onRichTextCoursewareLearning(CourseDetailBean data, boolean isFirst) {
        // Any other status starts no timer, so learning is reported only while the course is in
        // study.
        if (ObjectUtils.equals("IN_STUDY", data.getLearningStatus())) {
            // The detail refresh after each report calls this method again, so any older timer is
            // cancelled first to keep just one running.
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            tvTimedown.setVisibility(View.VISIBLE);
            tvTimedown.setText("再看(10s)后即为已学习");
            countDownTimer = new CountDownTimer(1000 * 10, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Integer division rounds down, for example 9400 ms left shows "9s".
                    tvTimedown.setText("再看(" + millisUntilFinished / 1000 + "s)后即为已学习");
                }

                @Override
                public void onFinish() {
                    tvTimedown.setVisibility(View.GONE);
                    // Reports learning; the base class then refreshes, and if the status is still
                    // "IN_STUDY" a new countdown starts.
                    richtextCoursewareLearning(data);
                }
            };
            countDownTimer.start();
        }
    }

    @Override
    protected void getCourseDetail(CourseDetailBean data, boolean isFirst) {
        getmTitleBar().setLeftImgDefaultBack(this);
        // Loads the thumbnail URL built from the banner with 900, passing "/course/" plus the
        // course id as the last argument.
        GlideUtils.load(banner, TrainImgUtils.thumbnailImgUrl(data.getContent().getBanner(), 900), 0, "/course/" + courseId);
        title.setText(data.getContent().getTitle());

        onRichTextCoursewareLearning(data, isFirst);

        setCredentialStyle(data, certificateStatus, viewCertificate);
        // Passes isFirst as false, so gotoExamActivity never takes its blocked branch on this
        // screen.
        setExamStyle(data, examResultBtn, llExamResult, false);
    }

    @Override
    protected void initWebView(CourseDetailBean data) {
        super.initWebView(data);

        webview.setOnX5WebViewListener(data.getContent().getTitle(), new MyX5WebView.OnX5WebViewListener() {

            @Override
            public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback customViewCallback) {
                mCustomViewCallback = customViewCallback;
                mVideoView = view;

                // A view can have only one parent, so the video view is detached first; adding it
                // while still attached would throw.
                ViewGroup parent = (ViewGroup) mVideoView.getParent();
                if (parent != null) {
                    parent.removeView(mVideoView);
                }
                mLayout.removeAllViews();
                mLayout.addView(mVideoView);
                mLayout.setVisibility(View.VISIBLE);
                mLayout.bringToFront();

            }

            @Override
            public void onHideCustomView() {
                // Leaves the stored video view and callback null, so setOnBack and
                // onConfigurationChanged skip the video handling.
                mLayout.removeAllViews();
                mLayout.setVisibility(View.GONE);
                mVideoView = null;
                mCustomViewCallback = null;
            }

            @Override
            public void displayFile(String displayName, String url, Bundle bundle) {

            }

        });

        // With a null base URL, the HTML string is the only source of page content.
        webview.loadDataWithBaseURL(null, data.getContent().getHtml(), "text/html", "UTF-8", null);
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String loadStr) {
                // Only URL suffixes are checked: "mp4" opens the video player, and "pdf", "PDF",
                // "ppt" or "pptx" opens the file preview; returning true stops the web view
                // loading those URLs, and any other link loads in the page.
                if (loadStr.endsWith("mp4")) {
                    FullScreenVideoVideoActivity.actionStart(CourseDetailsTextActivity.this, loadStr, data.getContent().getTitle());
                    return true;
                } else if (loadStr.endsWith("pdf") || loadStr.endsWith("PDF")
                        || loadStr.endsWith("ppt") || loadStr.endsWith("pptx")) {
                    //docs
                    Log.d("Web", "shouldOverrideUrlLoading" + loadStr);
                    FilePreviewActivity.actionStart(CourseDetailsTextActivity.this, "fileName", loadStr, null);
                    return true;
                }
                return false;
            }

            @Override
            public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
                super.onPageStarted(webView, url, bitmap);
                // Network images are blocked while the page loads and unblocked in onPageFinished.
                webView.getSettings().setBlockNetworkImage(true);
            }

            @Override
            public void onPageFinished(WebView view, String url) {

                super.onPageFinished(view, url);

                // Image click handling is added only after the page has finished, once its images
                // are in place.
                webview.addImageClickListener();

                //显示图片
                view.getSettings().setBlockNetworkImage(false);

            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler,
                                           SslError sslError) {

                // Any SSL error cancels the load.
                sslErrorHandler.cancel();

            }
        });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        int currentOrientation = newConfig.orientation;
        // Only the switch to landscape is handled; if a video is showing, it is moved again into
        // the full-screen frame and brought to the front.
        if (currentOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            isLandscape = true;
            if (mVideoView != null) {
                ViewGroup parent = (ViewGroup) mVideoView.getParent();
                if (parent != null) {
                    parent.removeView(mVideoView);
                }
                mLayout.removeAllViews();
                mLayout.addView(mVideoView);
                mLayout.setVisibility(View.VISIBLE);
                mLayout.bringToFront();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer here stops onFinish from sending a learning report after the screen
        // is gone.
        webview.onDestroy();
        if (mCustomViewCallback != null) {
            mCustomViewCallback = null;
        }
        if (mVideoView != null) {
            mVideoView = null;
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected boolean setOnBack() {
        // In landscape with a video showing, back first tells the web view that the custom view is
        // hidden and returns false instead of deferring to the base behaviour.
        if (isLandscape && mCustomViewCallback != null) {
            isLandscape = false;
            mCustomViewCallback.onCustomViewHidden();
            return false;
        }
        return super.setOnBack();
    }

    @Override
    protected void delayOnclick(View v) {

    }

}
