/*
 * Lists the answer options for one exam question. A tap flips the option's select flag, updates
 * mSelPs, redraws every row and reports the question id and the list to the listener. In
 * multiple-choice mode taps add and remove positions; in single-choice mode the list holds at most
 * one position, and picking another option clears the old one.
 */
package com.allavik.train.ui.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.allavik.train.R;
import com.allavik.train.ui.bean.ExamBean;

import java.util.ArrayList;
import java.util.List;

public class ExamApapter extends BaseQuickAdapter<ExamBean.QuestionBean.AnswersBean, BaseViewHolder> {
    private OnSelectExamListener mOnSelectExamListener;
    /**
     * Question id supplied by setExamData and only passed back to the listener; it is -1 until
     * that method is called.
     */
    private int mId = -1;
    /**
     * One-based adapter positions of the chosen options, in tap order. The listener receives this
     * very list object.
     */
    private ArrayList<Integer> mSelPs = new ArrayList<>();
    public boolean isMultipleChoice = false;   //是否多选

    public ExamApapter(List<ExamBean.QuestionBean.AnswersBean> data, OnSelectExamListener onSelectExamListener) {
        super(R.layout.item_exam, data);
        mOnSelectExamListener = onSelectExamListener;
    }

    public void setExamData(int id) {
        mId = id;
    }

    public void initSelectPosition() {
        // Only the list is reset here; the select flags on the option beans are left as they are.
        mSelPs = new ArrayList<>();
    }

    @Override
    protected void convert(BaseViewHolder helper, ExamBean.QuestionBean.AnswersBean item) {
        // Selected in multi mode shows bg_scan_ok, selected in single mode shows ic_exam_select,
        // and unselected shows ic_exam_unselect.
        helper.setText(R.id.name, item.getName())
                .setBackgroundRes(R.id.select, item.isSelect() ? isMultipleChoice ? R.mipmap.bg_scan_ok : R.mipmap.ic_exam_select : R.mipmap.ic_exam_unselect);
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = helper.getLayoutPosition();
                // The flag is flipped before the list is updated, so tapping the chosen single
                // option again leaves it unselected.
                item.setSelect(!item.isSelect());
                boolean alreadySelected = false;
                int index = 0;
                if (isMultipleChoice) {
                    for (int i = 0; i < mSelPs.size(); i++) {
                        // Stored values are one higher than positions: tapping row 2 stores 3, and
                        // 3 - 1 matches position 2.
                        if (mSelPs.get(i) - 1 == position) {
                            index = i;
                            alreadySelected = true;
                            break;
                        }
                    }
                    if (alreadySelected) {//已经选择，就移除
                        mSelPs.remove(index);
                    } else {//没有选择，就添加
                        mSelPs.add(position + 1);
                    }
                } else {
                    if (mSelPs.size() > 0) {
                        int mSelP = mSelPs.get(0);
                        int p = position + 1;
                        // Example: with [1] stored, tapping row 0 empties the list, while tapping
                        // row 2 clears row 0's flag and stores [3].
                        if (p == mSelP) {
                            mSelPs = new ArrayList<>();
                        } else {
                            getData().get(mSelP - 1).setSelect(false);
                            mSelPs = new ArrayList<>();
                            mSelPs.add(p);
                        }
                    } else {
                        mSelPs = new ArrayList<>();
                        mSelPs.add(position + 1);
                    }
                }
                // Every row is refreshed because the previously chosen row's icon may also have
                // changed.
                notifyDataSetChanged();

                if (mOnSelectExamListener != null) {
                    mOnSelectExamListener.onSelectExam(mId, mSelPs);
                }
            }
        });
    }

    public interface OnSelectExamListener {
        void onSelectExam(int id, ArrayList<Integer> selectPosition);
    }
}
