/*
 * Shows a multiple-choice question as a vertical list and keeps mItemRecod in step with the
 * adapter's selection map, per-option fail-reason lists, answer and deducted score. A tap goes
 * through sel, which updates the selection and may open FailReasonActivity. The choice made there
 * comes back through the static fields FailReasonActivity.position and mfailReason, which
 * setFailReasonList reads and then resets. Both paths end in notifyData, which copies the adapter
 * state into the record and tells mOnItemProblemListener that the item at mLayoutPosition changed.
 */
package com.sytania.task.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;

import com.blankj.utilcode.util.ObjectUtils;
import com.sytania.basesdk.view.recyclerview.LayoutManager.LinearNoBugLayoutManager;
import com.sytania.task.activity.FailReasonActivity;
import com.sytania.task.adapter.ProblemMultipleAdapter;
import com.sytania.task.bean.TaskResultNew;
import com.sytania.task.utils.TaskUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ProblemMultipleView extends ProblemBaseView {
    private ProblemMultipleAdapter problemMultipleAdapter;

    public ProblemMultipleView(Context context) {
        this(context, null);
    }

    public ProblemMultipleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProblemMultipleView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public ProblemMultipleView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void setViewData(final boolean isEnabled) {
        rv.setLayoutManager(new LinearNoBugLayoutManager(getContext()));
        problemMultipleAdapter = new ProblemMultipleAdapter(mItem.getQuestion().getOptions(), mProblemStatusData, mLayoutPosition, mItemRecod.getMultiFailReasons(), mFailreasons,isEnabled);

        // Restores any earlier selection from the record before the list is shown.
        problemMultipleAdapter.setMultipleSelectMap(mItemRecod.getMultipleSelectMap());
        //分值
        problemMultipleAdapter.totalScore = mItem.getScore();
        // sel and showFail share the same guards: a disabled view, client mode without the item's
        // own entry right (mySelf false), or an option hidden as backstage all leave the record
        // untouched.
        problemMultipleAdapter.mOnSelClickListener = new ProblemMultipleAdapter.onSelClickListener() {
            @Override
            public void sel(int position) {

                if (!isEnabled)
                    return;
                //易管方模式下，没有录入权限的话，和问卷模式下一样，不允许录入
                if (TaskUtils.isYgfClient() && !mItem.mySelf)
                    return;
                //选择答案，
                TaskResultNew.InspectionQuestionsBean.DetailsBean.QuestionBean.Options options = problemMultipleAdapter.getData().get(position);
                //过滤隐含项
                if (options.isDisplayBackstage()) {
                    return;
                }
                // When setClickPosition returns true, the selection map is reconciled and fail
                // reasons may be asked for; when it returns false, only this option's fail reasons
                // are reset.
                if (problemMultipleAdapter.setClickPosition(position)) {
                    //设置了互斥项，则点击，只有这一个答案
                    if (options.isExclusived()) {
                        // Example: with options 0 and 2 selected, tapping exclusive option 3
                        // leaves the map holding only key 3 with option 3's key as its value.
                        final HashMap<Integer, String> selectMap = problemMultipleAdapter.getSelectMap();
                        selectMap.clear();
                        selectMap.put(position, options.getKey() + "");
                        problemMultipleAdapter.setMultipleSelectMap(selectMap);
                        // Every option's fail-reason list is replaced, including the tapped one.
                        // The loop runs over the option count, so the record's list needs at least
                        // that many entries or List.set throws IndexOutOfBoundsException.
                        for (int i = 0; i < problemMultipleAdapter.getData().size(); i++) {
                            //同时会清楚其他失败原因
                            mItemRecod.getMultiFailReasons().set(i, new ArrayList<>());

                        }

                    } else {
                        //没有设置互斥项
                        //勾选该选项，会先判断答案中是否有互斥标签的项有的话，清空该项及对应答案
                        final HashMap<Integer, String> selectMap = problemMultipleAdapter.getSelectMap();
                        // Example: option 0 is exclusive and selected; tapping non-exclusive
                        // option 2 removes key 0 from the map and empties its fail reasons, while
                        // other selections stay.
                        for (int i = 0; i < problemMultipleAdapter.getData().size(); i++) {
                            TaskResultNew.InspectionQuestionsBean.DetailsBean.QuestionBean.Options option = problemMultipleAdapter.getData().get(i);
                            //判断答案不为空
                            if (!ObjectUtils.isEmpty(problemMultipleAdapter.getSelectMap().get(i))) {
                                if (option.isExclusived()) {
                                    selectMap.remove(i);
                                    //同时会清楚其他失败原因
                                    mItemRecod.getMultiFailReasons().set(i, new ArrayList<>());
                                }
                            }
                        }
                        problemMultipleAdapter.setMultipleSelectMap(selectMap);
                    }
                    //保存
                    problemMultipleAdapter.multiFailReasons = mItemRecod.getMultiFailReasons();

                    if (options.isIsNeedChoiceFailReason()) {
                        //需要选择失败原因，弹失败原因框
                        final List<List<String>> failReasonList = mItemRecod.getMultiFailReasons().get(position);
                        Log.d("failreason", "onItemClick: "+failReasonList);

                        // The static position tells setFailReasonList which option the returned
                        // reasons belong to; the reasons already stored for that option are passed
                        // in as the starting list.
                        FailReasonActivity.position = position;
                        FailReasonActivity.actionStart(mContext, mLayoutPosition,
                                mFailreasons, failReasonList, options.isIsFailReasonMultiple());

                    }

                } else {
                    //取消这条 重置他的失败原因
                    mItemRecod.getMultiFailReasons().set(position, new ArrayList<>());
                }

                // notifyData runs before the redraw, so the record and score text are updated even
                // if notifyDataSetChanged throws, since that exception is swallowed.
                notifyData();
                try {
                    problemMultipleAdapter.notifyDataSetChanged();
                }catch (Exception e){

                }
            }

            @Override
            public void showFail(int position) {
                if (!isEnabled)
                    return;
                //易管方模式下，没有录入权限的话，和问卷模式下一样，不允许录入
                if (TaskUtils.isYgfClient() && !mItem.mySelf)
                    return;
                //选择答案，
                TaskResultNew.InspectionQuestionsBean.DetailsBean.QuestionBean.Options options = problemMultipleAdapter.getData().get(position);
                //过滤隐含项
                if (options.isDisplayBackstage()) {
                    return;
                }
                final List<List<String>> failReasonList = mItemRecod.getMultiFailReasons().get(position);
                Log.d("failreason", "onItemClick: "+failReasonList);

                FailReasonActivity.position = position;
                FailReasonActivity.actionStart(mContext, mLayoutPosition,
                        mFailreasons, failReasonList, options.isIsFailReasonMultiple());

            }
        };
        rv.setAdapter(problemMultipleAdapter);
    }

    /**
     * Meant to run after FailReasonActivity returns with its static position and mfailReason
     * filled in.
     */
    public void setFailReasonList() {
        //判断是否需要选失败原因，不需要的话，只添加就可以了
        //判断是否选的空的失败原因 为空的话需要选的，才去除
        if (ObjectUtils.isEmpty(FailReasonActivity.mfailReason) && FailReasonActivity.position >= 0) {
            if (problemMultipleAdapter.getData().get(FailReasonActivity.position).isIsFailReasonRequired()) {
                problemMultipleAdapter.getSelectMap().remove(FailReasonActivity.position);
            }
        }
        // The returned reasons, possibly null or empty, replace that option's list.
        mItemRecod.getMultiFailReasons().set(FailReasonActivity.position, FailReasonActivity.mfailReason);
        mItemRecod.isOperated = true;
        problemMultipleAdapter.multiFailReasons = mItemRecod.getMultiFailReasons();
        setFailHint();

        notifyData();

        // Resets the static hand-off so a later call cannot reuse this result or position.
        FailReasonActivity.mfailReason = null;
        FailReasonActivity.position = -1;

        try{
            problemMultipleAdapter.notifyDataSetChanged();
        }catch (Exception e){

        }


    }

    /**
     * Copies the adapter state into the record and caps the deduction at the question's score: an
     * adapter minus score of 12 with a score of 10 shows and stores 10.
     */
    private void notifyData() {
        mItemRecod.setMultipleSelectMap(problemMultipleAdapter.getSelectMap());
        int minusScore = problemMultipleAdapter.getMinusScore();
        if (minusScore > mItem.getScore())
            minusScore = mItem.getScore();
        etMinusScore.setText(minusScore + "");
        mItemRecod.setMinusScore(minusScore);
        //这里需要通知数据更改
        mItemRecod.setAnswer(problemMultipleAdapter.getAnswer());
        mItemRecod.isOperated = true;
        //更改必拍 、必选、必录
        setRequiredV();
        // Runs last, so listeners see the answer, score and required flags already updated.
        mOnItemProblemListener.onContentChanges(mLayoutPosition);
    }


}
