/*
 * Shows the questions of an inspection section in one list, with item type 0 to 4 choosing a
 * photo, single-choice, multiple-choice, fill-in or date layout. Each layout holds one
 * ProblemBaseView with its own id. convert looks that view up and hands it the item, the shared
 * status data, the fail reasons and the row position, with this adapter as the change listener,
 * and each change is passed on to the outer listener. The position-based methods let the host
 * reach a row's view later to change its images, answer or reason list.
 */
package com.sytania.task.adapter;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sytania.task.R;
import com.sytania.task.bean.ProblemStatusData;
import com.sytania.task.bean.TaskResultNew;
import com.sytania.task.interfaces.OnItemProblemListener;
import com.sytania.task.view.ProblemBaseView;
import com.sytania.task.view.ProblemMultipleView;
import com.sytania.task.view.ProblemPhoyographView;
import com.sytania.task.view.ProblemSingleView;

import java.util.ArrayList;
import java.util.List;

public class ItemProblemAdapter extends BaseMultiItemQuickAdapter<TaskResultNew.InspectionQuestionsBean.DetailsBean, BaseViewHolder> implements OnItemProblemListener {

    /**
     * This status object is shared and handed to every row view on each bind.
     */
    public ProblemStatusData mProblemStatusData;
    /**
     * Set by setFailreasonsList and read on each bind, so only rows bound after that call receive
     * a new list; it is null until then.
     */
    private List<TaskResultNew.FailreasonsBean> mFailreasons;
    private final OnItemProblemListener mOnProblemListener;

    public ItemProblemAdapter(List<TaskResultNew.InspectionQuestionsBean.DetailsBean> data, ProblemStatusData problemStatusData, OnItemProblemListener onProblemListener) {
        super(data);
        mOnProblemListener = onProblemListener;
        mProblemStatusData = problemStatusData;
        // These type numbers must match the cases in both problemBaseView methods, which map each
        // type to the view id inside its layout.
        addItemType(0, R.layout.item_problem_photograph);
        addItemType(1, R.layout.item_problem_single);
        addItemType(2, R.layout.item_problem_multiple);
        addItemType(3, R.layout.item_problem_fill_blank);
        addItemType(4, R.layout.item_problem_date);

    }

    @Override
    protected void convert(BaseViewHolder helper, TaskResultNew.InspectionQuestionsBean.DetailsBean item) {
        problemBaseView(helper, item.getItemType())
                .setData(item, mProblemStatusData, mFailreasons, helper.getLayoutPosition(), this);
    }

    public ProblemBaseView problemBaseView(BaseViewHolder helper, int type) {
        switch (type) {
            case 0:
                return (ProblemBaseView) helper.getView(R.id.phoyograph_view);
            case 1:
                return (ProblemBaseView) helper.getView(R.id.problem_single_view);
            case 2:
                return (ProblemBaseView) helper.getView(R.id.problem_multiple_view);
            case 3:
                return (ProblemBaseView) helper.getView(R.id.problem_fill_blank_view);
            case 4:
                return (ProblemBaseView) helper.getView(R.id.problem_date_view);
        }
        return null;
    }

    /**
     * Looks the view up through getViewByPosition instead of a holder, and gives null for an
     * unknown type or when no view is found at that position. Most callers below check for that.
     */
    public ProblemBaseView problemBaseView(int position, int type) {
        switch (type) {
            case 0:
                return (ProblemBaseView) getViewByPosition(position, R.id.phoyograph_view);
            case 1:
                return (ProblemBaseView) getViewByPosition(position, R.id.problem_single_view);
            case 2:
                return (ProblemBaseView) getViewByPosition(position, R.id.problem_multiple_view);
            case 3:
                return (ProblemBaseView) getViewByPosition(position, R.id.problem_fill_blank_view);
            case 4:
                return (ProblemBaseView) getViewByPosition(position, R.id.problem_date_view);
        }
        return null;
    }

    /**
     * 更新指定位置题目的图片
     */
    public void updateImage(int position, ArrayList<String> imgs) {
        // An out-of-range position or a missing view only shows a toast with the position and the
        // item count, such as position 7 of 5 items.
        if (getData() != null && position < getData().size() && position >= 0) {
            ProblemBaseView problemBaseView = problemBaseView(position, getData().get(position).getItemType());
            if (problemBaseView != null) {
                problemBaseView.updateImage(imgs);
            } else {
                ToastUtils.showShort("出错位置是：" + position + " 总数是：" + getData().size());
            }
        } else {
            ToastUtils.showShort("出错位置是：" + position + " 总数是：" + getData().size());
        }

    }

    public void addImage(int position, ArrayList<String> imgs) {
        // Expects a valid position with a view present, since unlike updateImage it does no range
        // or null check. Photo rows also refresh their inner image adapter afterwards.
        ProblemBaseView problemBaseView = problemBaseView(position, getData().get(position).getItemType());
        problemBaseView.addImage(imgs);
        if(getData().get(position).getItemType()==0){
            ((ProblemPhoyographView)problemBaseView).adapterNotify();
        }
    }

    public void deleteImage(int position, int type) {
        // Only photo rows have deletable images, so for other types the call does nothing; type is
        // passed to the view unchanged.
        if(getData().get(position).getItemType()==0){
            ProblemPhoyographView problemBaseView = (ProblemPhoyographView) getViewByPosition(position, R.id.phoyograph_view);
            if (problemBaseView != null) {
                problemBaseView.deleteImage(type);
            } else {
                ToastUtils.showShort("出错位置是：" + position + " 总数是：" + getData().size());
            }
        }

    }

    public void setEditAnswer(int position) {
        // Reloads the typed answer of a fill-in row; other types, and rows without a view, are
        // ignored silently.
        if (getData().get(position).getItemType() == 3) {
            ProblemBaseView problemBaseView = (ProblemBaseView) getViewByPosition(position, R.id.problem_fill_blank_view);
            if (problemBaseView != null) {
                problemBaseView.reloadEdit();
            }
        }

    }

    public void setSelList(int position) {
        // Only single-choice and multiple-choice rows have a fail reason list to refresh; other
        // types are ignored.
        switch (getData().get(position).getItemType()) {
            case 1:
                ProblemSingleView problemSingleView = (ProblemSingleView) getViewByPosition(position, R.id.problem_single_view);
                if (problemSingleView != null) {
                    problemSingleView.setFailReasonList();
                } else {
                    ToastUtils.showShort("出错位置是：" + position + " 总数是：" + getData().size());
                }
                break;
            case 2:
                ProblemMultipleView problemView = (ProblemMultipleView) getViewByPosition(position, R.id.problem_multiple_view);
                if (problemView != null) {
                    problemView.setFailReasonList();
                } else {
                    ToastUtils.showShort("出错位置是：" + position + " 总数是：" + getData().size());
                }
                break;
        }

    }

    @Override
    public void onContentChanges(int position) {
        // Forwards each row's change to the listener given in the constructor.
        mOnProblemListener.onContentChanges(position);
    }

    public void setFailreasonsList(List<TaskResultNew.FailreasonsBean> failreasonsBeans) {
        mFailreasons = failreasonsBeans;
    }
}
