/*
 * Loads one course's detail from the training API and fills the shared parts of a course screen:
 * the course type badge, the certificate status and the end-of-course exam button. Once
 * onReadAndWriteExternalStoragePermission runs, it reports a click for the course and then fetches
 * the detail. Each detail response goes first to the subclass's getCourseDetail(data, isFirst),
 * then to the web-view and video hooks, and optionally to the exam hint. Reporting rich-text
 * learning, or a successful result from a started activity, fetches the detail again with isFirst
 * false, so the same views are refreshed in place.
 */
package com.allavik.train.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.sytania.basesdk.net.ErrorResult;
import com.sytania.basesdk.net.RvCallBack;
import com.sytania.basesdk.view.BaseActivity;
import com.allavik.train.R;
import com.allavik.train.net.TrainApiUtils;
import com.allavik.train.ui.bean.ChaptersBean;
import com.allavik.train.ui.bean.CourseDetailBean;
import com.allavik.train.ui.bean.RichtextCoursewareLearningBean;
import com.allavik.train.view.dialog.CertificatesDialog;

import java.util.List;

/**
 * Subclasses supply the layout, the config and listener setup, and getCourseDetail(data, isFirst);
 * the other hooks default to doing nothing.
 */
public abstract class CourseDetailsBaseActivity extends BaseActivity {

    /**
     * Set from the intent extra and used as the id for every course request, so it must be read
     * before any request is sent.
     */
    public String courseId;
    private CertificatesDialog certificatesDialog;

    @Override
    protected int baseRootViewType() {
        return BASE_ROOTVIEW_TYPE_RELATIVELAYOUT;
    }

    @Override
    protected void initImmersionBar() {
        immersionBar = ImmersionBar.with(this);
        immersionBar
                .keyboardEnable(true, WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                .statusBarDarkFont(true, 0.2f)
                .flymeOSStatusBarFontColor(R.color.white)
                .init();
    }

    @Override
    protected Object getIntentData() {
        // Null when the starting intent carries no "course_id" extra; the API calls below still
        // receive it unchanged.
        courseId = getIntent().getStringExtra("course_id");
        return courseId;
    }

    @Override
    protected int initLayoutId() {
        return initBaseLayoutId();
    }

    protected abstract int initBaseLayoutId();

    @Override
    protected void initConfig(Bundle savedInstanceState) {
        initBaseConfig(savedInstanceState);
    }

    protected abstract void initBaseConfig(Bundle savedInstanceState);

    @Override
    protected void initListener() {
        initBaseListener();
    }

    protected abstract void initBaseListener();

    @Override
    protected void initData() {
        // Only asks for storage permission; no course data is requested until
        // onReadAndWriteExternalStoragePermission runs.
        getReadAndWriteExternalStoragePermission();
    }


    @Override
    protected void onReadAndWriteExternalStoragePermission() {
        super.onReadAndWriteExternalStoragePermission();
        // The click report and the detail request go out in order, but neither waits for the
        // other; the click report's result is not used.
        getClickrate();
        getCourseDetail(true);
    }

    private void getClickrate() {
        api(TrainApiUtils.getInstance().clickrate(courseId), false, new RvCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                super.onSuccess(data);

            }

            @Override
            public boolean onFailure(Throwable t, ErrorResult result) {
                return false;
            }

            @Override
            public boolean onLoadView(int request_type) {
                return false;
            }
        });
    }

    @Override
    protected void delayOnclick(View v) {

    }

    /**
     * Shorthand for a detail fetch that never opens the exam hint dialog.
     */
    public void getCourseDetail(boolean isFirst) {
        getCourseDetail(isFirst, false);
    }

    /**
     * isFirst goes to api as its second argument and also decides whether the web view is built;
     * ckeckExam only adds showExamHintDialog after the views are filled.
     */
    public void getCourseDetail(boolean isFirst, boolean ckeckExam) {
        api(TrainApiUtils.getInstance().courseDetail(courseId), isFirst, new RvCallBack<CourseDetailBean>() {
            @Override
            public void onSuccess(CourseDetailBean data) {
                super.onSuccess(data);
                // Runs before the other hooks, so subclasses have bound their views before
                // initWebView and initVideoRecyclerView read the same data.
                getCourseDetail(data, isFirst);
                if (isFirst) {
                    // Limited to the first load, so refreshes do not reload the page content.
                    initWebView(data);
                }
                initVideoRecyclerView(data, isFirst);
                if (ckeckExam) {
                    showExamHintDialog();
                }
            }

            @Override
            public boolean onFailure(Throwable t, ErrorResult result) {
                // For either of these two result codes the screen closes, and the super call still
                // applies its default failure handling.
                if (result.getCode() == 100008 || result.getCode() == 100098) {
                    finish();
                }
                return super.onFailure(t, result);
            }
        });
    }

    protected void showExamHintDialog() {

    }

    protected void onRichTextCoursewareLearning(CourseDetailBean data, boolean isFirst) {

    }

    /**
     * Needs at least one chapter; an empty or null list shows an error toast and closes the screen
     * instead of sending a request.
     */
    public void richtextCoursewareLearning(CourseDetailBean data) {
        List<ChaptersBean> chapters = data.getChapters();
        if (ObjectUtils.isEmpty(chapters)) {
            ToastUtils.showShort("参数异常!");
            finish();
            return;
        }
        // Reports learning against the first chapter only; both ids are turned into strings by
        // concatenation.
        api(TrainApiUtils.getInstance().richtextCoursewareLearning(data.getId() + "", chapters.get(0).getId() + ""),
                false, new RvCallBack<RichtextCoursewareLearningBean>() {

                    @Override
                    public void onSuccess(RichtextCoursewareLearningBean data) {
                        super.onSuccess(data);
                        // Refreshes with isFirst false, which calls the subclass hook and
                        // onRichTextCoursewareLearning again with the new learning status.
                        getCourseDetail(false);
                    }

                    @Override
                    public boolean onLoadView(int request_type) {
                        return false;
                    }
                });
    }

    protected void initWebView(CourseDetailBean data) {

    }

    protected void initVideoRecyclerView(CourseDetailBean data, boolean isFirst) {

    }

    protected abstract void getCourseDetail(CourseDetailBean data, boolean isFirst);

    /**
     * Returns true only for type "ELECTIVE"; "DEFAULT" hides the badge, and any other type,
     * including null, shows the compulsory badge and returns false.
     */
    public boolean setCourseInfo(CourseDetailBean data, ImageView bgType, TextView tvType, TextView tvCourseScore) {
        boolean isElective;
        if (ObjectUtils.equals("DEFAULT", data.getType())) {
            bgType.setVisibility(View.GONE);
            isElective = false;
        } else {
            bgType.setVisibility(View.VISIBLE);
            // For example, "ELECTIVE" picks bg_train_type_elective, while "COMPULSORY" or any
            // unknown value picks bg_train_type_compulsory.
            bgType.setBackgroundResource(ObjectUtils.equals("ELECTIVE", data.getType()) ?
                    R.mipmap.bg_train_type_elective : R.mipmap.bg_train_type_compulsory);
            isElective = ObjectUtils.equals("ELECTIVE", data.getType());
        }
        tvType.setText(data.getCategoryName());
        tvCourseScore.setText("课程积分 : " + data.getMeta().getCourseScore());
        return isElective;
    }

    public void setCredentialStyle(CourseDetailBean data, TextView tvCertificateStatus, TextView tvViewCertificate) {
        // Three states: no credential hides both views; a credential with a certificate template
        // and its config shows the view button; a credential without them shows only the status
        // text.
        if (data.getMeta().isHasCredential()) {
            tvCertificateStatus.setVisibility(View.VISIBLE);
            if (ObjectUtils.isNotEmpty(data.getCertTemplate()) && ObjectUtils.isNotEmpty(data.getCertTemplate().getConfig())) {
                //已获得证书
                tvCertificateStatus.setText("已获得课程证书");
                tvViewCertificate.setVisibility(View.VISIBLE);
                tvViewCertificate.setOnClickListener(v -> {
                    // The dialog is created on the first click and reused for later clicks on this
                    // screen.
                    if (certificatesDialog == null) {
                        certificatesDialog = new CertificatesDialog(CourseDetailsBaseActivity.this);
                    }
                    certificatesDialog.showDialog(data.getCertTemplate(), data.getContent().getTitle());
                });
            } else {
                //可获得证书，未获得
                tvCertificateStatus.setText("可获得课程证书");
                tvViewCertificate.setVisibility(View.GONE);
            }
        } else {
            tvCertificateStatus.setVisibility(View.GONE);
            tvViewCertificate.setVisibility(View.GONE);
        }
    }

    public void setExamStyle(CourseDetailBean data, TextView btnExamResult,
                             LinearLayout llExamResult, boolean isFirst) {
        // Clears the background, listener and alpha first, because refreshes reuse the same button
        // and the branches below each set only some of these.
        btnExamResult.setBackgroundResource(0);
        btnExamResult.setOnClickListener(null);
        btnExamResult.setAlpha(1.0f);
        // A null meta hides the whole exam row, as does meta with no exam.
        if (ObjectUtils.isNotEmpty(data.getMeta())) {
            llExamResult.setVisibility(View.VISIBLE);
            if (data.getMeta().isHasExam()) {
                if (data.isPassed()) {
                    //考试通过
                    SpanUtils.with(btnExamResult)
                            .append(data.getScore() + "分")
                            .setForegroundColor(getResources().getColor(R.color.c_ef8332))
                            .setFontSize(SizeUtils.dp2px(24))
                            .append(" 恭喜，已通过考试")
                            .setForegroundColor(getResources().getColor(R.color.c_f2994a))
                            .setFontSize(SizeUtils.dp2px(13))
                            .create();
                } else if (data.isCanExam() && ObjectUtils.equals("STUDY_OVER", data.getLearningStatus())) {
                    //未通过&&可考试&&学习已结束
                    boolean canExam = !ObjectUtils.isEmpty(data.getExamAnswerCount()) ? Integer.valueOf(data.getExamAnswerCount()) > 0 : false;
                    // canExam is true only for a non-empty count above zero: "2" opens the exam
                    // path, while "0" or an empty value shows the failed score.
                    if (canExam) {
                        //可考试
                        gotoExamActivity(data, btnExamResult, isFirst);
                    } else {
                        //未通过考试
                        SpanUtils.with(btnExamResult)
                                .append(data.getScore() + "分")
                                .setBold()
                                .setForegroundColor(getResources().getColor(R.color.c_85d30000))
                                .setFontSize(SizeUtils.dp2px(24))
                                .append(" 很遗憾，未通过考试")
                                .setForegroundColor(getResources().getColor(R.color.c_d32626))
                                .setFontSize(SizeUtils.dp2px(13))
                                .create();
                    }
                } else {
                    //尚不能考试
                    btnExamResult.setText("结课考试");
                    // Not yet allowed to take the exam: the button is dimmed and has no click
                    // listener, since it was cleared above.
                    btnExamResult.setAlpha(0.6f);
                    btnExamResult.setBackgroundResource(R.drawable.shape_solid_1f8d4d_corners_35);
                }
            } else {
                llExamResult.setVisibility(View.GONE);
            }
        } else {
            llExamResult.setVisibility(View.GONE);
        }
    }

    public void gotoExamActivity(CourseDetailBean data, TextView btnExamResult, boolean isFirst) {
        // Blocks the exam only for a compulsory course on the first load whose last chapter has
        // not ended; in every other case the button is clickable.
        if (ObjectUtils.equals("COMPULSORY", data.getType()) && isFirst &&
                ObjectUtils.isNotEmpty(data.getChapters()) &&
                !data.getChapters().get(data.getChapters().size() - 1).isEnded()) {
            btnExamResult.setText("结课考试");
            btnExamResult.setAlpha(0.6f);
            btnExamResult.setBackgroundResource(R.drawable.shape_solid_1f8d4d_corners_35);
            btnExamResult.setOnClickListener(null);
        } else {
            btnExamResult.setText("结课考试");
            btnExamResult.setAlpha(1.0f);
            btnExamResult.setBackgroundResource(R.drawable.shape_solid_1f8d4d_corners_35);
            btnExamResult.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The course id is passed as a string, with null as the third argument.
                    ExamActivity.actionStart(CourseDetailsBaseActivity.this, data.getId() + "", null);
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code counts; each RESULT_OK triggers a refresh without the exam hint.
        if (resultCode == RESULT_OK) {
            getCourseDetail(false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
