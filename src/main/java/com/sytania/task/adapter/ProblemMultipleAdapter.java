/*
 * Shows the options of a multiple-choice question, with a tick per option and an optional
 * fail-reason hint line under each selected option. selectMap is the shared selection state: it
 * maps a row position to that option's key as a string. convert, getImageResId, getMinusScore and
 * getAnswer all read it, and setClickPosition toggles it. Row and hint taps are only forwarded to
 * mOnSelClickListener, so the owner must call setClickPosition itself to change the selection. The
 * hint text comes from getFailHintStr, which matches the per-option reason pairs in
 * multiFailReasons against the named reasons in mFailreasons.
 */
package com.sytania.task.adapter;

import android.view.View;

import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sytania.task.R;
import com.sytania.task.bean.ProblemStatusData;
import com.sytania.task.bean.TaskResultNew;
import com.sytania.task.utils.TaskUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 多选类型问题的适配器
 */

public class ProblemMultipleAdapter extends BaseQuickAdapter<TaskResultNew.InspectionQuestionsBean.DetailsBean.QuestionBean.Options, BaseViewHolder> {
    /**
     * 满分
     */
    public int totalScore = 10;


    /**
     * These two values are passed to TaskUtils.showEnabledStyle to choose between the normal tick
     * and the greyed tick for selected options.
     */
    private final ProblemStatusData mProblemStatusData;
    private final int mLayoutPosition;
    /**
     * When false, a selected option that needs a reason but has none chosen hides the hint line
     * instead of showing the "未选择" placeholder.
     */
    private boolean isEnabled;
    /**
     * Keys are adapter row positions. A missing or empty value means the option is not selected.
     */
    private HashMap<Integer, String> selectMap;//选中答案的点位
    //备注数据
    public List<List<List<String>>> multiFailReasons;
    //备注数据文字描述
    public List<TaskResultNew.FailreasonsBean> mFailreasons;


    public ProblemMultipleAdapter(List<TaskResultNew.InspectionQuestionsBean.DetailsBean.QuestionBean.Options> data,
                                  ProblemStatusData problemStatusData,
                                  int layoutPosition,
                                  List<List<List<String>>> multiFailReasons,
                                  List<TaskResultNew.FailreasonsBean> failreasonsBeans,
                                  boolean isEnabled) {
        super(R.layout.item_select_problem, data);
        mProblemStatusData = problemStatusData;
        this.multiFailReasons = multiFailReasons;
        mLayoutPosition = layoutPosition;
        this.isEnabled = isEnabled;
        mFailreasons = failreasonsBeans;
        // Starts empty; setMultipleSelectMap can later replace it with a map supplied by the
        // caller.
        selectMap = new HashMap<>();
    }

    @Override
    protected void convert(BaseViewHolder helper, TaskResultNew.InspectionQuestionsBean.DetailsBean.QuestionBean.Options item) {
        // Options marked for backstage display hide both the main row and the hint, so they take
        // no space in the list.
        if (item.isDisplayBackstage()) {
            //如果这个数据是后台显示的。那么appp就不显示了
            helper.setGone(R.id.failreasons_hint, false);
            helper.setGone(R.id.main, false);
        } else {

            // The tap only reports the position to the listener; the selection changes only if the
            // listener calls setClickPosition.
            helper.getView(R.id.main).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnSelClickListener != null) {
                        mOnSelClickListener.sel(helper.getLayoutPosition());
                    }
                }
            });

            helper.setGone(R.id.main, true);
            //设置选中
            helper.setImageResource(R.id.select, getImageResId(helper.getLayoutPosition(), mLayoutPosition))
                    .setText(R.id.option, item.getOption());
            //备注类型选择
            if (ObjectUtils.isEmpty(selectMap.get(helper.getLayoutPosition())) || !item.isIsNeedChoiceFailReason()) {
                helper.setGone(R.id.failreasons_hint, false);
            } else {
                // The hint text is looked up by this row's position in multiFailReasons.
                String failHintStr = getFailHintStr(helper.getLayoutPosition());
                // With no reasons chosen and editing disabled there is nothing to show or edit, so
                // the hint is hidden; otherwise it is shown and tappable.
                if (ObjectUtils.isEmpty(failHintStr) && !isEnabled) {
                    helper.setGone(R.id.failreasons_hint, false);
                } else {
                    helper.getView(R.id.failreasons_hint).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mOnSelClickListener != null) {
                                mOnSelClickListener.showFail(helper.getLayoutPosition());
                            }
                        }
                    });
                    helper.setVisible(R.id.failreasons_hint, true);
                    if (ObjectUtils.isEmpty(failHintStr)) {
                        // Editable but no reason chosen yet, so a placeholder prompts the user.
                        helper.setText(R.id.failreasons_hint, "备注选项 : " + "未选择");
                    } else {
                        helper.setText(R.id.failreasons_hint, failHintStr);
                    }
                }

            }
        }
    }

    public HashMap<Integer, String> getSelectMap() {
        return selectMap;
    }


    /**
     * Keeps the caller's map itself, so later toggles through setClickPosition change that same
     * map.
     */
    public void setMultipleSelectMap(HashMap<Integer, String> selectMap) {
        this.selectMap = selectMap;
    }



    /**
     * 获取选项图标
     */
    private int getImageResId(int position, int layoutPosition) {

        String selectPosition = selectMap.get(position);
        if (ObjectUtils.isEmpty(selectPosition)) {
            //尚未选择
            return R.mipmap.ic_app_unselect;
        }

        // A stored value only counts as selected when it equals this option's key as a string; a
        // match gets the normal or greyed tick, depending on the question's status.
        if (ObjectUtils.equals(selectPosition, getData().get(position).getKey() + "")) {
            //选中样式
            //是否需要灰色样式
            return TaskUtils.showEnabledStyle(mProblemStatusData, layoutPosition) ? R.mipmap.ic_app_select : R.mipmap.ic_app_disabled_select;
        } else {
            //未选中样式
            return R.mipmap.ic_app_unselect;
        }
    }


    //点击多选类型
    public boolean setClickPosition(int position) {
        // Toggles the option: an empty slot stores the option's key and returns true, and a filled
        // slot is removed and returns false. For example, tapping row 2 twice stores its key, then
        // removes it.
        boolean isClick;

        //判断选中
        if (ObjectUtils.isEmpty(selectMap.get(position))) {
            selectMap.put(position, getData().get(position).getKey() + "");
            isClick = true;
        } else {
            selectMap.remove(position);
            isClick = false;
        }
        //刷新时的异常忽略
        try{
            // Any exception thrown by the refresh is swallowed, and the toggle already made to
            // selectMap stays in place.
            notifyDataSetChanged();
        }catch (Exception e){

        }


        return isClick;
    }



    /**
     * 获取当前被选中的分数的总和。
     * 多选类型。分数是累加的。
     */
    public int getMinusScore() {
        // Adds up the deduction of every option with a non-empty stored key, then caps the sum.
        // For example, selected deductions of 3 and 5 give 8; deductions of 4, 5 and 6 give 15,
        // which is capped to 10 when totalScore is 10.
        int minus = 0;
        Iterator iterator = selectMap.entrySet().iterator();
        Map.Entry entry;
        while (iterator.hasNext()) {
            entry = (Map.Entry) iterator.next();
            if (ObjectUtils.isNotEmpty(entry.getValue())) {
                minus += getData().get((Integer) entry.getKey()).getMinusScore();
            }
        }

        // A totalScore below 1 falls back to a cap of 10.
        int scoreTotal = totalScore < 1 ? 10 : totalScore;
        return minus > scoreTotal ? scoreTotal : minus;
    }


    /**
     * 获取选择的答案
     */
    public List<String> getAnswer() {
        // Collects the non-empty stored keys in the HashMap's iteration order, which need not
        // match the options' row order.
        List<String> result = new ArrayList<>();
        for (Map.Entry entry : selectMap.entrySet()) {
            if (ObjectUtils.isNotEmpty((String) entry.getValue())) {
                result.add((String) entry.getValue());
            }
        }

        return result;
    }

    /**
     * sel is called for a tap on an option row, and showFail for a tap on its fail-reason hint.
     */
    public interface onSelClickListener {
        void sel(int position);

        void showFail(int position);
    }

    /**
     * Set by the owner of the adapter; while it is null, taps on rows and hints do nothing.
     */
    public onSelClickListener mOnSelClickListener;


    /**
     * Returns "" when there are no named reasons, when the position has no reason list, or when no
     * pair matches. Otherwise it returns "备注选项 : " followed by numbered names, such as
     * "1、nameA;2、nameB;".
     */
    public String getFailHintStr(int layoutPosition) {

        if (ObjectUtils.isNotEmpty(mFailreasons)) {
            if (layoutPosition >= multiFailReasons.size()) {
                return "";
            }
            List<List<String>> lists = multiFailReasons.get(layoutPosition);

            if (lists.size() == 0) {
                return "";
            }
            // Only the first pair is checked for emptiness here; the loops below match against
            // every pair.
            List<String> ids = lists.get(0);
            StringBuffer result = new StringBuffer();

            result.append("备注选项 : ");
            if (ObjectUtils.isNotEmpty(ids)) {
                List<String> noDataTags = new ArrayList<>();
                for (int i = 0; i < mFailreasons.size(); i++) {
                    for (int j = 0; j < mFailreasons.get(i).getChilds().size(); j++) {
                        for (int k = 0; k < lists.size(); k++) {
                            // Each pair is read as [group id, child id] and compared as strings
                            // with the reason group's id and the child's id.
                            if (ObjectUtils.equals(lists.get(k).get(0), mFailreasons.get(i).getGroupId() + "") && ObjectUtils.equals(lists.get(k).get(1), mFailreasons.get(i).getChilds().get(j).getId() + "")) {
                                // Marking a matched child as selected changes the shared reason
                                // list, and this method never clears the mark.
                                mFailreasons.get(i).getChilds().get(j).setSelect(true);
                                noDataTags.add(mFailreasons.get(i).getChilds().get(j).getName());
                                // Stops at the first matching pair, so each child is listed at
                                // most once, in the order of the reason list rather than the order
                                // of the pairs.
                                break;
                            }
                        }
                    }
                }
                if (ObjectUtils.isNotEmpty(noDataTags)) {
                    for (int m = 0; m < noDataTags.size(); m++) {
                        result.append((m + 1) + "、" + noDataTags.get(m) + ";");
                    }
                }
            }
            // If nothing was added after the prefix, an empty string is returned so that callers
            // treat the option as having no reasons.
            return result.length() == "备注选项 : ".length() ? "" : result.toString();
        }
        return "";
    }
}
