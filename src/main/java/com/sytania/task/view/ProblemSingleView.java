/*
 * Shows a single-choice question as a vertical list, mirrored in mItemRecod's single-select
 * position, answer, fail reasons and deducted score. Tapping the selected option clears it.
 * Tapping an option that needs fail reasons only records it in selectPosition and opens
 * FailReasonActivity; the choice takes effect when setFailReasonList reads the static mfailReason.
 * Any other tap is applied at once. Every applied change ends in notifyData, which refreshes the
 * list and the score text and reports the item at mLayoutPosition as changed.
 */
package com.sytania.task.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sytania.basesdk.view.recyclerview.LayoutManager.LinearNoBugLayoutManager;
import com.sytania.task.activity.FailReasonActivity;
import com.sytania.task.adapter.ProblemSingleAdapter;
import com.sytania.task.bean.TaskResultNew;
import com.sytania.task.utils.TaskUtils;

import java.util.List;

public class ProblemSingleView extends ProblemBaseView {
    private ProblemSingleAdapter problemSingleAdapter;

    public ProblemSingleView(Context context) {
        this(context, null);
    }

    public ProblemSingleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProblemSingleView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public ProblemSingleView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void setViewData(final boolean isEnabled) {
        rv.setLayoutManager(new LinearNoBugLayoutManager(getContext()));
        problemSingleAdapter = new ProblemSingleAdapter(mItem.getQuestion().getOptions(), mProblemStatusData, mLayoutPosition);
        // Restores the earlier choice, where -1 means none.
        problemSingleAdapter.setSelectPosition(mItemRecod.getSingleSelectPosition());
        problemSingleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (!isEnabled)
                    return;
                //易管方模式下，没有录入权限的话，和问卷模式下一样，不允许录入
                if (TaskUtils.isYgfClient() && !mItem.mySelf)
                    return;
                //清楚别的选项的失败原因
                for (int i = 0; i < mFailreasons.size(); i++) {
                    final TaskResultNew.FailreasonsBean failreasonsBean = mFailreasons.get(i);
                    for (int j = 0; j < failreasonsBean.getChilds().size(); j++) {
                        final TaskResultNew.FailreasonsBean.ChildsBean childsBean = failreasonsBean.getChilds().get(j);
                        childsBean.setSelect(false);
                    }
                }
                //选择答案，
                TaskResultNew.InspectionQuestionsBean.DetailsBean.QuestionBean.Options options = (TaskResultNew.InspectionQuestionsBean.DetailsBean.QuestionBean.Options) adapter.getData().get(position);

                // Tapping the selected option clears it: both adapter and record get -1, and the
                // fail reasons are emptied.
                if (problemSingleAdapter.getSelectPosition() == position) {
                    //单选 选择相同答案，则清空
                    problemSingleAdapter.setSelectPosition(-1);
                    //同时会清楚其他失败原因
                    mItemRecod.getFailReason().clear();
                    mItemRecod.setSingleSelectPosition(-1);
                    setFailHint();
                    notifyData();

                } else {
                    //选择其他答案，判断是否需要原因，弹出选择框
                    if (options.isIsNeedChoiceFailReason()) {
                        // The option is stored as pending, not applied: adapter and record keep
                        // the old selection until setFailReasonList runs.
                        selectPosition = position;
                        //需要选择失败原因，弹失败原因框
                        final TaskResultNew.InspectionQuestionsBean.DetailsBean.QuestionBean.Options option = problemSingleAdapter.getData().get(selectPosition);
                        final List<List<String>> failReasons = mItemRecod.getFailReason();
                        Log.d("failreason", "onItemClick: "+mFailreasons);
                        FailReasonActivity.actionStart(mContext, mLayoutPosition, mFailreasons, failReasons, option.isIsFailReasonMultiple());
                    } else {
                        // Options without fail reasons are applied at once and drop any earlier
                        // reasons.
                        problemSingleAdapter.setSelectPosition(position);
                        //同时会清楚其他失败原因
                        mItemRecod.getFailReason().clear();
                        mItemRecod.setSingleSelectPosition(position);
                        setFailHint();
                        notifyData();
                    }
                }
                // Runs on every enabled tap, even while the selection still waits on the
                // fail-reason screen.
                mItemRecod.isOperated = true;
                //更改必拍 、必选、必录
                setRequiredV();
            }
        });
        rv.setAdapter(problemSingleAdapter);
    }

    /**
     * Redraws first, then writes the adapter's minus score to both the text field and the record,
     * along with the answer, before notifying the listener.
     */
    private void notifyData() {
        problemSingleAdapter.notifyDataSetChanged();
        etMinusScore.setText(problemSingleAdapter.getMinusScore() + "");
        mItemRecod.setAnswer(problemSingleAdapter.getAnswer());
        mItemRecod.setMinusScore(problemSingleAdapter.getMinusScore());
        mItemRecod.isOperated = true;
        mOnItemProblemListener.onContentChanges(mLayoutPosition);
    }

    /**
     * Consumes the pending selectPosition; when nothing is pending (below 0), nothing changes and
     * the static result stays in place.
     */
    public void setFailReasonList() {
        Log.d("failreason", "setFailReasonList: "+selectPosition);
        if (selectPosition < 0)
            return;
        //判断是否需要选失败原因，不需要的话，只添加就可以了
        //判断是否选的空的失败原因 为空 并且需要选的，才去除
        if (problemSingleAdapter.getData().get(selectPosition).isIsFailReasonRequired() && ObjectUtils.isEmpty(FailReasonActivity.mfailReason)) {
            problemSingleAdapter.setSelectPosition(-1);
            mItemRecod.setSingleSelectPosition(-1);
        } else {
            problemSingleAdapter.setSelectPosition(selectPosition);
            mItemRecod.setSingleSelectPosition(selectPosition);
        }

        mItemRecod.setFailReason(FailReasonActivity.mfailReason);
        mItemRecod.isOperated = true;
        setFailHint();
        notifyData();

        // Clears both the pending index and the static result, so each applies to a single return
        // only.
        selectPosition = -1;
        FailReasonActivity.mfailReason = null;
    }

    /**
     * Pending option index waiting on FailReasonActivity; -1 when none.
     */
    int selectPosition = -1;

    @Override
    protected void showFailReasonsDialog() {
        super.showFailReasonsDialog();
        //易管方模式下，没有录入权限的话，和问卷模式下一样，不允许录入
        if (TaskUtils.isYgfClient() && !mItem.mySelf)
            return;
        selectPosition=problemSingleAdapter.getSelectPosition();
        final        TaskResultNew.InspectionQuestionsBean.DetailsBean.QuestionBean.Options option=problemSingleAdapter.getData().get(selectPosition);
        final List<List<String>> failReasons=mItemRecod.getFailReason();
        // The static position is set to -1; on return, this view reads its own selectPosition
        // instead.
        FailReasonActivity.position=-1;
        FailReasonActivity.actionStart(mContext, mLayoutPosition, mFailreasons,failReasons,option.isIsFailReasonMultiple());
    }


}
