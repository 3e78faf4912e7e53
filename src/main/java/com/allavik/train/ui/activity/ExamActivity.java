/*
 * Shows one exam question at a time, records the chosen answers by question index and submits them
 * once every question is answered. getExam loads the paper, then setExamData renders the question
 * at a position and updates the counter, progress bar and bottom buttons. The adapter's callback
 * writes into examMap under the current selectPosition, so that field must hold the displayed
 * index before an answer is picked. The finish button compares examMap.size() with questionNum to
 * choose between a reminder dialog and submission. After submission the result dialog either
 * closes the activity with RESULT_OK or starts a retake through initData.
 */
package com.allavik.train.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.sytania.basesdk.interfaces.DialogCallBack;
import com.sytania.basesdk.net.RvCallBack;
import com.sytania.basesdk.view.BaseActivity;
import com.sytania.basesdk.view.TitleBar;
import com.sytania.basesdk.view.dialog.TextDialog;
import com.sytania.basesdk.view.recyclerview.BaseRecyclerViewNoRefresh;
import com.sytania.basesdk.view.recyclerview.LayoutManager.LinearNoBugLayoutManager;
import com.allavik.train.R;
import com.allavik.train.R2;
import com.allavik.train.net.TrainApiUtils;
import com.allavik.train.ui.adapter.ExamApapter;
import com.allavik.train.ui.bean.ExamBean;
import com.allavik.train.ui.bean.ExamItemResultBean;
import com.allavik.train.ui.bean.SubmitTestPaperBean;
import com.allavik.train.view.dialog.ExamDialogFragment;
import com.allavik.train.view.dialog.ExamResultDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ExamActivity extends BaseActivity {
    @BindView(R2.id.rv_exam)
    BaseRecyclerViewNoRefresh rvExam; // 题目及选项
    @BindView(R2.id.previous_question)
    TextView previousQuestion; // 上一题
    @BindView(R2.id.select_topic)
    LinearLayout selectTopic; // 选题
    @BindView(R2.id.select_topic_tv)
    TextView selectTopicTv;
    @BindView(R2.id.next_question)
    TextView nextQuestion; // 下一题
    @BindView(R2.id.finish_up_job)
    LinearLayout finishUpJob; // 结束作答
    @BindView(R2.id.tv_ques_type)
    TextView tvQuesType;
    /**
     * Maps question index to its answer; an entry exists only while at least one option is chosen,
     * so size() equals the number of answered questions.
     */
    private HashMap<Integer, ExamItemResultBean> examMap;// 记录答案集合
    /**
     * Index into questionList of the displayed question; the adapter callback uses it as the
     * examMap key.
     */
    private int selectPosition = 0; // 标记答题位置
    private ExamApapter examApapter;
    private List<ExamBean.QuestionBean> questionList;
    private int questionNum; // 该试卷题目数量
    /**
     * Taken from answerCount when a chapter id is present, otherwise from examAnswerCount; both
     * the title and the result dialog show it minus one.
     */
    private int examAnswerCount; // 剩余考试次数
    private TextView title;
    private TitleBar titleBar;
    private TextDialog textDialog;
    private ProgressBar pb;

    /**
     * The context is cast to BaseActivity, so it must be one; the caller receives request code
     * 1000, and RESULT_OK once the result dialog reports a result.
     */
    public static void actionStart(Context context, String courseId, String chapterId) {
        Intent intent = new Intent(context, ExamActivity.class);
        intent.putExtra("course_id", courseId);
        intent.putExtra("chapterId", chapterId);
        ((BaseActivity) context).startActivityForResult(intent, 1000);
    }
    private String courseId;
    private String chapterId;

    @Override
    protected Object getIntentData() {
        // Both ids go unchanged into the fetch and submit requests; chapterId also decides which
        // attempt counter is read.
        courseId = getIntent().getStringExtra("course_id");
        chapterId = getIntent().getStringExtra("chapterId");
        return super.getIntentData();
    }

    @Override
    protected View setNotHideView() {
        // Title bar, progress bar and question text live in this separately inflated view; the
        // question TextView scrolls, so long titles stay readable without growing the layout.
        @SuppressLint("InflateParams") View inflate = LayoutInflater.from(this).inflate(R.layout.not_hide_exam, null);
        titleBar = inflate.findViewById(R.id.title_bar);
        titleBar.setTitleBarBackgroundColor(Color.TRANSPARENT);
        titleBar.getmTitleTv().setVisibility(View.VISIBLE);
        titleBar.setLeftImgDefaultBack(this);
        pb = inflate.findViewById(R.id.exam_pb);
        title = inflate.findViewById(R.id.title);
        title.setMovementMethod(ScrollingMovementMethod.getInstance());
        return inflate;
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_exam;
    }

    @Override
    protected void initConfig(Bundle savedInstanceState) {
        // Must exist before initData runs, because initData only clears it.
        examMap = new HashMap<>();
        rvExam.setLayoutManager(new LinearNoBugLayoutManager(this));
        examApapter = new ExamApapter(null, (id, index) -> { // 记录答案集合，再次选中题目，恢复上次已选状态
            LogUtils.dTag("考试", "答案id---》" + id + "---答案索引---》" + index);
            // An empty index list means every option was deselected, so the entry is removed to
            // keep size() equal to the answered count; the buttons are then refreshed because
            // finishing may have become possible or impossible.
            if (index.size() > 0) {
                examMap.put(selectPosition, new ExamItemResultBean(id, index));
            } else {
                examMap.remove(selectPosition);
            }
            showBottomBtn(selectPosition);
        });
        rvExam.setAdapter(examApapter);
    }

    @Override
    protected void initListener() {
        previousQuestion.setOnClickListener(this);
        selectTopic.setOnClickListener(this);
        nextQuestion.setOnClickListener(this);
        finishUpJob.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Resetting position and answers before refetching lets onContinueExam reuse this method
        // for a retake.
        selectPosition = 0;
        examMap.clear();
        getExam();
    }

    @Override
    protected void delayOnclick(View v) {
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.previous_question) { // 上一题
            if (selectPosition > 0) {
                selectPosition--;
                setExamData(selectPosition);
            }
        } else if (v.getId() == R.id.next_question) { // 下一题
            if (selectPosition + 1 <= questionNum) {
                selectPosition++;
                setExamData(selectPosition);
            }
        } else if (v.getId() == R.id.select_topic) { // 选题
            showExamDialogFragment();
        } else if (v.getId() == R.id.finish_up_job) {
            // Submission needs every question answered; for example, 10 questions with 7 entries
            // reports 3 unanswered.
            if (examMap.size() != questionNum) {
                String unansweredCount = questionNum - examMap.size() + "";
                String message = "您还有" + unansweredCount + "道题未完成,暂不能交卷";
                SpannableStringBuilder style = new SpannableStringBuilder(message);
                // The message has three characters before the count, so the count runs from index
                // 3 to 3 plus its length; for 12 unanswered the red span covers indices 3 and 4.
                style.setSpan(new ForegroundColorSpan(Color.parseColor("#353535")), 0, 2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE); // 第二个参数表示从哪开始,第三个参数代表到哪结束,Spannable.SPAN_EXCLUSIVE_INCLUSIVE前面不包括，后面包括
                style.setSpan(new ForegroundColorSpan(Color.parseColor("#EB5757")), 3, unansweredCount.length() + 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                style.setSpan(new ForegroundColorSpan(Color.parseColor("#353535")), unansweredCount.length() + 2 + 1, message.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                getTextDiaolog().showDialog("提示", message, "查看题目", "返回", new DialogCallBack() {
                    @Override
                    public boolean doselectOk() {
                        showExamDialogFragment();
                        return super.doselectOk();
                    }
                });
                // The shared dialog is shown with plain text first, and then its message is
                // replaced by the coloured version.
                getTextDiaolog().setMsgText(style);
            } else {
                getTextDiaolog().showDialog("提示", "确认提交该试卷吗？", "是", "否", new DialogCallBack() {
                    @Override
                    public boolean doselectOk() {
                        submitTestPaper();
                        return super.doselectOk();
                    }

                    private void submitTestPaper() {
                        // Only the answer beans from examMap are sent, not their question indexes.
                        api(TrainApiUtils.getInstance().submitTestPaper(courseId, chapterId, new ArrayList<>(examMap.values())), new RvCallBack<SubmitTestPaperBean>() {
                            @Override
                            public void onSuccess(SubmitTestPaperBean beans) {
                                super.onSuccess(beans);
                                // The remaining attempts after this one are passed as
                                // examAnswerCount minus one.
                                new ExamResultDialog(ExamActivity.this).showDialog(beans, examAnswerCount - 1, new ExamResultDialog.OnExamListener() {
                                    @Override
                                    public void onExamResult(boolean isPass) {
                                        // Closes with RESULT_OK whatever isPass is, so the caller
                                        // learns that an attempt was submitted.
                                        setResult(RESULT_OK);
                                        finish();
                                    }

                                    @Override
                                    public void onContinueExam() {
                                        // Clears the answers and reloads the paper for another
                                        // attempt.
                                        initData();
                                    }
                                });
                            }

                            @Override
                            public boolean onLoadView(int type) {
                                return false;
                            }
                        });
                    }
                });
            }
        }
    }

    private void showExamDialogFragment() {
        // The fragment gets the answer map to mark answered questions; its listener yields -1 when
        // no question was picked, which only dismisses it.
        final ExamDialogFragment instance = ExamDialogFragment.getInstance(questionNum, examMap);
        instance.setOnOkClickListener(index -> {
            if (index != -1) {
                setExamData(index);
            }
            instance.dismiss();
        });
        // showNow commits the fragment transaction immediately instead of queuing it.
        instance.showNow(getSupportFragmentManager(), instance.getClass().getSimpleName());
    }

    /**
     * Lazily creates the one TextDialog that every prompt in this activity reuses.
     */
    private TextDialog getTextDiaolog() {
        if (textDialog == null) {
            textDialog = new TextDialog(this);
        }
        return textDialog;
    }

    // 获取试题
    private void getExam() {
        api(TrainApiUtils.getInstance().exam(courseId, chapterId), new RvCallBack<ExamBean>() {
            @Override
            public void onSuccess(ExamBean bean) {
                super.onSuccess(bean);
                questionNum = bean.getQuestionNum();
                // The maximum equals the question count, so setExamData can set progress to
                // position plus one.
                pb.setMax(bean.getQuestionNum());
                examAnswerCount = ObjectUtils.isNotEmpty(chapterId) ? bean.getAnswerCount() : bean.getExamAnswerCount();
                // The displayed chances leave out the current attempt: 3 shows 2, while 0 stays 0
                // instead of going negative.
                int count = examAnswerCount >= 1 ? examAnswerCount - 1 : examAnswerCount;
                SpanUtils.with(titleBar.getmTitleTv())
                        .append("结课考试 (还有")
                        .setBold()
                        .setForegroundColor(getResources().getColor(R.color.white))
                        .setFontSize(SizeUtils.dp2px(16))
                        .append(" " + count + " ")
                        .setBold()
                        .setForegroundColor(getResources().getColor(R.color.c_ef8332))
                        .setFontSize(SizeUtils.dp2px(16))
                        .append("次机会）")
                        .setBold()
                        .setForegroundColor(getResources().getColor(R.color.white))
                        .setFontSize(SizeUtils.dp2px(16))
                        .create();
                questionList = bean.getQuestion();
                // Rendering starts only when the paper contains questions.
                if (ObjectUtils.isNotEmpty(questionList)) {
                    setExamData(selectPosition);
                }
            }
        });
    }

    /**
     * The parameter shadows the field, and the field is updated only at the end, after the buttons
     * have been laid out for the new index.
     */
    private void setExamData(int selectPosition) {
        ExamBean.QuestionBean questionBean = questionList.get(selectPosition);
        pb.setProgress(selectPosition + 1);
        title.setText(questionBean.getTitle()); // 题目
        // Mode and question id reach the adapter before the old selection is cleared and the new
        // options are loaded, so the list draws with the right single or multiple choice
        // behaviour.
        examApapter.isMultipleChoice = questionBean.isMultipleChoice(); // 多选标识
        examApapter.setExamData(questionBean.getId()); // 设置试题id
        examApapter.initSelectPosition(); // 清除答案标识
        rvExam.onSuccessNewData(questionBean.getAnswers()); // 答案
        tvQuesType.setText(questionBean.isMultipleChoice() ? "多选题" : "单选题");

        // Position 3 of 12 renders as 03/12, with the two parts in different colours.
        SpanUtils.with(selectTopicTv) // 不足两位补0
                .append((selectPosition + 1 < 10 ? "0" + (selectPosition + 1) : selectPosition + 1 + ""))
                .setForegroundColor(getResources().getColor(R.color.app_style_train))
                .append("/" + (questionNum < 10 ? "0" + questionNum : questionNum + ""))
                .setForegroundColor(getResources().getColor(R.color.color_95))
                .create();
        // The first question has no predecessor; INVISIBLE keeps its space so the other buttons do
        // not shift.
        previousQuestion.setVisibility(selectPosition == 0 ? View.INVISIBLE : View.VISIBLE);
        showBottomBtn(selectPosition);
        this.selectPosition = selectPosition;
    }

    /**
     * Next is hidden on the last question. Finish shows on any question once all are answered,
     * otherwise only on the last; with 7 of 10 answered at index 9, next is gone and finish is
     * visible.
     */
    private void showBottomBtn(int selectPosition) {
        if (examMap.size() == questionNum) {
            nextQuestion.setVisibility(selectPosition + 1 == questionNum ? View.GONE : View.VISIBLE); // 下一题
            finishUpJob.setVisibility(View.VISIBLE); // 结束作答
        } else {
            nextQuestion.setVisibility(selectPosition + 1 == questionNum ? View.GONE : View.VISIBLE); // 下一题
            finishUpJob.setVisibility(selectPosition + 1 == questionNum ? View.VISIBLE : View.GONE); // 结束作答
        }
    }

    @Override
    protected boolean setOnBack() {
        // Leaving discards the answers, so the user is asked first; only the dialog's confirm
        // button finishes the activity.
        getTextDiaolog().showDialog("提示", "确认退出本次考试吗？退出后\n将清空填写内容", "是", "否", new DialogCallBack() {
            @Override
            public boolean doselectOk() {
                finish();
                return super.doselectOk();
            }
        });
        return false;
    }

    @Override
    protected boolean addTitleBar() {
        // The activity supplies its own title bar through setNotHideView instead of the base one.
        return false;
    }
}
