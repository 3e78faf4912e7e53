/*
 * Draws the chapter list of a course. convert passes each row to setOnCourseStatusListener, which
 * works out from the chapter's flags what the row should show and reports each choice through
 * OnCourseStatusListener; the anonymous class in convert applies those choices to the holder. For
 * non-elective courses, mLastPosition marks the first unfinished chapter found while rows are
 * bound. Rows after it are locked: their status is blank, their title is grey, their exam control
 * is hidden and tapping them shows a toast. The limit is found during binding, so it depends on
 * rows binding from the top down, and initLastPosition clears it.
 */
package com.allavik.train.ui.adapter;

import android.view.View;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.allavik.train.R;
import com.allavik.train.ui.activity.ExamActivity;
import com.allavik.train.ui.bean.ChaptersBean;

import java.util.List;

public class CourseDetailsVideoAdapter extends BaseQuickAdapter<ChaptersBean, BaseViewHolder> {
    /**
     * Sent to ExamActivity together with the chapter id when the user taps the answer button.
     */
    private final String mCourseId;
    private CourseDetailsVideoAdapter.OnItemClickListener onItemClickListener;
    /**
     * A value of -1 means no limit has been found yet, so nothing is locked.
     */
    public int mLastPosition = -1;   //非选课的话，需要按最后一个学习的条目
    /**
     * Only the constructor sets this copy of lastPosition; initLastPosition leaves it unchanged.
     */
    public int mLearnPosition = -1;
    /**
     * When true, every locking check below is skipped and all rows stay open.
     */
    private boolean mIsElective;  //是否选课

    public CourseDetailsVideoAdapter(List<ChaptersBean> data, String mCourseId, boolean isElective, int lastPosition) {
        super(R.layout.item_course_details_video, data);
        this.mCourseId = mCourseId;
        // A lastPosition other than -1 locks later rows from the very first bind.
        mLastPosition = lastPosition;
        mLearnPosition = lastPosition;
        mIsElective = isElective;
    }

    @Override
    protected void convert(BaseViewHolder helper, ChaptersBean item) {
        // The field's current value is passed as a snapshot; onLastPosition writes any new limit
        // back to the field for the rows bound after this one.
        setOnCourseStatusListener(helper, item, mIsElective, mLastPosition, onItemClickListener, new OnCourseStatusListener() {
            @Override
            public void onLastPosition(int position) {
                // Later rows see the new limit, but this row's own call still holds -1 in its
                // parameter, so the limit row itself stays open.
                mLastPosition = position;
            }

            @Override
            public void onSetIndexes(String indexes) {
                helper.setText(R.id.item_position, indexes);
            }

            @Override
            public void onSetTitle(String title) {
                helper.setText(R.id.item_title, title);
            }

            @Override
            public void onSetScore(String score) {
                helper.setText(R.id.item_course_score, score);
            }

            @Override
            public void onSetStatus(String status) {
                helper.setText(R.id.item_course_state, status);
            }

            @Override
            public void onSetExam() {
                // Enabled state: a filled button that opens the exam for this course and chapter.
                helper.setVisible(R.id.item_exam_state, true)
                        .setText(R.id.item_exam_state, "去答题")
                        .setTextColor(R.id.item_exam_state, mContext.getResources().getColor(R.color.white))
                        .setBackgroundRes(R.id.item_exam_state, R.drawable.shape_solid_1f8d4d_corners_18)
                        .getView(R.id.item_exam_state)
                        .setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                ExamActivity.actionStart(mContext, mCourseId, "" + item.getId());
                            }
                        });
            }

            @Override
            public void onExamPass() {
                // The click listener is removed because a recycled holder may still carry the
                // answer button's listener from another row.
                helper.setVisible(R.id.item_exam_state, true)
                        .setText(R.id.item_exam_state, "已通过")
                        .setTextColor(R.id.item_exam_state, mContext.getResources().getColor(R.color.c_219653))
                        .setBackgroundRes(R.id.item_exam_state, 0)
                        .getView(R.id.item_exam_state)
                        .setOnClickListener(null);
            }

            @Override
            public void onExamFail() {
                helper.setVisible(R.id.item_exam_state, true)
                        .setText(R.id.item_exam_state, "未通过")
                        .setTextColor(R.id.item_exam_state, mContext.getResources().getColor(R.color.c_eb5757))
                        .setBackgroundRes(R.id.item_exam_state, 0)
                        .getView(R.id.item_exam_state)
                        .setOnClickListener(null);
            }

            @Override
            public void onExamGone() {
                // Hidden and made unclickable for the same reason of recycled holders.
                helper.setVisible(R.id.item_exam_state, false)
                        .getView(R.id.item_exam_state)
                        .setOnClickListener(null);
            }

            @Override
            public void onProgress() {
                // Green title for a chapter in progress; this takes precedence over the locked
                // grey.
                helper.setTextColor(R.id.item_title, mContext.getResources().getColor(R.color.c_219653));
            }

            @Override
            public void onNoLearn() {
                helper.setTextColor(R.id.item_title, mContext.getResources().getColor(R.color.color_250));
            }

            @Override
            public void onCanLearn() {
                helper.setTextColor(R.id.item_title, mContext.getResources().getColor(R.color.color_3));
            }

            @Override
            public void onItemClick(ChaptersBean bean, int position) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(bean, position);
                }
            }
        });
    }

    /**
     * The parameters shadow the fields of the same names, so mLastPosition here is the value at
     * bind time and is not updated by onLastPosition.
     */
    private void setOnCourseStatusListener(BaseViewHolder holder, ChaptersBean bean, boolean mIsElective, int mLastPosition, CourseDetailsVideoAdapter.OnItemClickListener onItemClickListener, OnCourseStatusListener listener) {
        // One-based index padded to two digits: position 0 gives "01", and position 9 gives "10".
        listener.onSetIndexes(holder.getLayoutPosition() + 1 < 10 ? "0" + (holder.getLayoutPosition() + 1) : (holder.getLayoutPosition() + 1) + "");
        listener.onSetTitle(bean.getTitle());
        listener.onSetScore("课程积分 : " + bean.getScore());
        if (bean.isEnded()) {   //课程学习完成,课程结束
            if (bean.isPassed()) {   //课程已通过
                if (bean.isHasExam()) {  //本次课程考试
                    listener.onExamPass();
                } else {
                    listener.onExamGone();
                }
            } else {   //课程未通过
                if (bean.isHasExam()) {  //本次课程考试
                    // With answers on record, the row may set the limit and offers a retry unless
                    // it is locked. With no answers it always shows "未通过" and never sets the
                    // limit.
                    if (bean.getAnswerCount() > 0) {
                        if (!mIsElective && mLastPosition == -1) {//非选课的话，需要按最后一个学习的条目
                            listener.onLastPosition(holder.getLayoutPosition());
                        }
                        // Example with limit 2: row 3 hides the exam. Row 2, when it set the limit
                        // during this call, still sees -1 and gets the answer button.
                        if (!mIsElective && mLastPosition != -1 && holder.getLayoutPosition() > mLastPosition) {
                            listener.onExamGone();
                        } else {
                            listener.onSetExam();
                        }
                    } else {
                        listener.onExamFail();
                    }
                } else {
                    // Ended, not passed and without an exam also counts as unfinished for the
                    // limit.
                    listener.onExamGone();
                    if (!mIsElective && mLastPosition == -1) {//非选课的话，需要按最后一个学习的条目
                        listener.onLastPosition(holder.getLayoutPosition());
                    }
                }
            }
        } else {
            listener.onExamGone();
            // Any chapter not yet ended can become the limit.
            if (!mIsElective && mLastPosition == -1) {//非选课的话，需要按最后一个学习的条目
                listener.onLastPosition(holder.getLayoutPosition());
            }
        }

        String status = "";
        // Only these two learning statuses get text; any other value, null included, gives an
        // empty status.
        if (ObjectUtils.equals("STUDY_OVER", bean.getLearningStatus())) {
            status = "已学完";
        } else if (ObjectUtils.equals("IN_STUDY", bean.getLearningStatus())) {
            status = "正在进行";
        }
        // Locked rows show no status text, even when the chapter reports one.
        if (!mIsElective && mLastPosition != -1 && holder.getLayoutPosition() > mLastPosition) {
            listener.onSetStatus("");
        } else {
            listener.onSetStatus(status);
        }

        if (bean.isInProgress()) { //课程处于学习中
            listener.onProgress();
        } else {
            if (!mIsElective && mLastPosition != -1 && holder.getLayoutPosition() > mLastPosition) {
                listener.onNoLearn();
            } else {
                listener.onCanLearn();
            }
        }
        // The lambda captures the bind-time snapshot. Nothing happens on tap, not even the toast,
        // when no listener is set.
        holder.itemView.setOnClickListener(view -> {
            if (onItemClickListener != null) {
                if (!mIsElective && mLastPosition != -1 && holder.getLayoutPosition() > mLastPosition) {
                    ToastUtils.showShort("上一课程没有通过，请通过上一课程");
                } else {
                    // The position is read again at tap time, so it matches the row's current
                    // place in the layout.
                    listener.onItemClick(bean, holder.getLayoutPosition());
                }
            }
        });
    }

    /**
     * Call this before rebinding rows so the limit is worked out again; otherwise the old limit
     * stays in force.
     */
    public void initLastPosition() {
        mLastPosition = -1;
    }

    public void setOnItemClickListener(CourseDetailsVideoAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * One callback for each visual decision, which keeps the locking rules apart from the view
     * code in convert.
     */
    public interface OnCourseStatusListener {
        void onLastPosition(int position);

        void onSetIndexes(String indexes);

        void onSetTitle(String title);

        void onSetScore(String score);

        void onSetStatus(String status);

        void onSetExam();

        void onExamPass();

        void onExamFail();

        void onExamGone();

        void onProgress();

        void onNoLearn();

        void onCanLearn();

        void onItemClick(ChaptersBean bean, int position);
    }

    public interface OnItemClickListener {
        void onItemClick(ChaptersBean bean, int position);
    }

}
