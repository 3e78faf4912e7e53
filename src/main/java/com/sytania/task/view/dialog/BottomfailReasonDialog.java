/*
 * Bottom-sheet picker for remark reasons arranged as groups with child items; the chosen reasons
 * are kept in mFailReason as [groupId, childId] string pairs. One RecyclerView switches between a
 * group adapter and a child adapter, with isSon recording which level is shown and
 * reloadFatherAndSonData swapping both the adapter and the header buttons. setFatherData rebuilds
 * the tick flags on every group and child from mFailReason, backSonData writes the child level's
 * ticks back into mFailReason, and complete hands that list to OnSelectListener. showDialog sets
 * single or multiple mode, and the buttons and the search box act according to that mode and the
 * current level.
 */
package com.sytania.task.view.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ObjectUtils;
import com.sytania.basesdk.view.dialog.BaseDialog;
import com.sytania.basesdk.view.recyclerview.LayoutManager.LinearNoBugLayoutManager;
import com.sytania.basesdk.view.recyclerview.MaxHeightRecyclerView;
import com.sytania.task.R;
import com.sytania.task.bean.TaskResultNew;

import java.util.ArrayList;
import java.util.List;

/**
 * 备注原因选择
 */
public class BottomfailReasonDialog extends BaseDialog {

    private OnSelectListener mOnSelectListener;
    private BottomFailReasonAdapter bottomFailReasonAdapter;
    private BottomItemFailReasonAdapter bottomItemFailReasonAdapter;
    private TextView backLevel;
    private ImageView close;
    private TextView tvTitle;
    private MaxHeightRecyclerView rv;
    private List<TaskResultNew.FailreasonsBean.ChildsBean> childFail;
    private TaskResultNew.FailreasonsBean failreasonsBean;
    private String mGroupId;
    /**
     * Group list held by reference; setFatherData writes isSel and child select flags straight
     * onto these objects.
     */
    private List<TaskResultNew.FailreasonsBean> mdata;
    /**
     * Each inner list is [group id, child id] as strings, matched by index 0 and 1 in
     * setFatherData and built the same way in backSonData.
     */
    private List<List<String>> mFailReason = new ArrayList<>();
    private int groupIndex = -1;
    /**
     * True while the child adapter is on screen; searchDataChange and reloadFatherAndSonData
     * branch on it.
     */
    private boolean isSon = false;
    private TextView ok;
    private LinearLayout llTwoBtn;
    private TextView reset;
    /**
     * Set by showDialog on each opening, so the choice between single and multiple behaviour can
     * differ per showing.
     */
    private boolean mIsFailReasonMultiple;
    private LinearLayout llSearch;
    private TextView tvSearch;
    private EditText etSearch;
    private boolean isSearched;// 是否搜索
    private TextView complete;

    /**
     * The prior selections and the group list are stored as given, and setFatherData at once
     * rewrites the groups' flags from them.
     */
    public BottomfailReasonDialog(Context context, List<TaskResultNew.FailreasonsBean> mdata, List<List<String>> mFailReason, OnSelectListener mOnSelectListener) {
        super(context, R.style.dialogstyle_tl_tr_white);
        this.mOnSelectListener = mOnSelectListener;
        this.mFailReason = mFailReason;
        this.mdata = mdata;
        setFatherData();
    }

    /**
     * Uses three nested loops over groups, their children and the saved pairs, so a child is
     * ticked, and its group's isSel set, when some pair holds the group id at index 0 and the
     * child id at index 1, both compared as strings. For example, with mFailReason [["3","12"]],
     * child 12 under group 3 is ticked and every other flag is cleared. When mFailReason is null
     * the loops are skipped and the existing flags stay as they were.
     */
    private void setFatherData() {
        /*按已选原因标记分组和子项*/
        if (mFailReason != null) {
            for (int i = 0; i < this.mdata.size(); i++) {
                List<TaskResultNew.FailreasonsBean.ChildsBean> childs = this.mdata.get(i).getChilds();
                mdata.get(i).isSel = false;
                for (int j = 0; j < childs.size(); j++) {
                    String childSub = "" + childs.get(j).getId();
                    childs.get(j).setSelect(false);
                    for (int k = 0; k < mFailReason.size(); k++) {
                        String childId = mFailReason.get(k).get(1);
                        if (ObjectUtils.equals(mFailReason.get(k).get(0), "" + this.mdata.get(i).getGroupId()) && ObjectUtils.equals(childId, childSub)) {
                            childs.get(j).setSelect(true);
                            mdata.get(i).isSel = true;
                        }
                    }
                }

            }
        }
        bottomFailReasonAdapter.setNewData(this.mdata);
    }

    @Override
    protected int initLayoutId() {
        return R.layout.dialog_bottom_fail_reason;
    }

    @Override
    protected void initView(View rootView, Context context) {
        llSearch = rootView.findViewById(R.id.ll_search);
        tvSearch = rootView.findViewById(R.id.task_toggle);
        etSearch = rootView.findViewById(R.id.task_search);

        tvTitle = rootView.findViewById(R.id.title);
        close = rootView.findViewById(R.id.close);
        // Dismisses without calling the listener and puts the group adapter back, so the next
        // opening starts at group level.
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                rv.setAdapter(bottomFailReasonAdapter);
            }

        });

        backLevel = rootView.findViewById(R.id.back_level);
        backLevel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rebuilds the flags from mFailReason, which this path does not update, then
                // returns to group level.
                setFatherData();
                isSon = false;
                reloadFatherAndSonData();

            }

        });
        backLevel.setVisibility(View.GONE);

        reset = rootView.findViewById(R.id.tv_reset);
        reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty list is needed rather than null: setFatherData skips its loops on null,
                // so only an empty list makes it clear every flag.
                mFailReason = new ArrayList<>();
                setFatherData();
                bottomFailReasonAdapter.notifyDataSetChanged();
            }
        });

        ok = rootView.findViewById(R.id.ok);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In multiple mode ok saves the current group's ticks and returns to the group
                // list so another group can be chosen. In single mode it saves them and closes at
                // once with the result.
                if (mIsFailReasonMultiple) {
                    isSon = false;
                    backSonData();
                    setFatherData();
                    reloadFatherAndSonData();
                    bottomFailReasonAdapter.notifyDataSetChanged();
                } else {
                    backSonData();
                    complete();
                }
            }

        });

        llTwoBtn = rootView.findViewById(R.id.ll_two_btn);
        complete = rootView.findViewById(R.id.tv_com);
        complete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                complete();
            }

        });

        rv = rootView.findViewById(R.id.rv_max);
        rv.setLayoutManager(new LinearNoBugLayoutManager(context));
        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isSearched = !isSearched;
                searchDataChange();
            }
        });

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Reacts to the keyboard's send action or the Enter key; returning true consumes
                // the event.
                if (actionId == EditorInfo.IME_ACTION_SEND || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    // A hardware Enter arrives as a down and an up event; the down is swallowed so
                    // the search runs once per key press.
                    if (event != null && event.getAction() != KeyEvent.ACTION_UP) {
                        return true;
                    }
                    isSearched = true;
                    searchDataChange();
                    return true;
                }
                return false;
            }
        });
    }

    private void reloadFatherAndSonUI() {
        // Every level switch drops the search, so the label goes back to 搜索 and the field is
        // emptied.
        isSearched = false;
        etSearch.setText("");
        tvSearch.setText(isSearched ? "取消" : "搜索"); // 切换搜索回退
        // At child level only the back button and ok are offered, and close is hidden, so the
        // child list can only be left through back or ok.
        if (isSon) {
            tvTitle.setText("选择原因");
            backLevel.setVisibility(View.VISIBLE);
            close.setVisibility(View.GONE);
            ok.setVisibility(View.VISIBLE);
            llTwoBtn.setVisibility(View.GONE);
            if (mIsFailReasonMultiple) {
                ok.setText("确定选择");
            } else {
                ok.setText("完成");
            }

        } else {
            tvTitle.setText("备注原因");
            ok.setVisibility(View.GONE);
            backLevel.setVisibility(View.GONE);
            close.setVisibility(View.VISIBLE);
            // The reset and complete row exists only in multiple mode, where selections build up
            // across groups before completing.
            if (mIsFailReasonMultiple) {
                llTwoBtn.setVisibility(View.VISIBLE);
            } else {
                llTwoBtn.setVisibility(View.GONE);
            }
        }
    }

    private void reloadFatherAndSonData() {
        reloadFatherAndSonUI();
        if (isSon) {
            rv.setAdapter(bottomItemFailReasonAdapter);
        } else {
            rv.setAdapter(bottomFailReasonAdapter);
        }
    }

    /**
     * Resets to the group adapter as close does, then reports mFailReason, which in single mode is
     * what backSonData just built.
     */
    private void complete() {
        dismiss();
        rv.setAdapter(bottomFailReasonAdapter);
        mOnSelectListener.onFailReason(mFailReason);
    }

    // 用当前子列表的选中项更新已选原因
    private void backSonData() {
        // Example in multiple mode: with mFailReason [["1","5"],["2","7"]], mGroupId "2" and child
        // 8 ticked, pairs for group 2 are dropped and the result is [["1","5"],["2","8"]]. In
        // single mode earlier pairs are discarded and only the current group's ticks remain.
        List<List<String>> newFailReason = new ArrayList<>();
        String preGId = mGroupId;
        // 多选
        if (mIsFailReasonMultiple && mFailReason != null) {
            for (List<String> fail : mFailReason) {
                if (!fail.get(0).equals(preGId)) {
                    newFailReason.add(fail);
                }
            }
        }
        // Reads only the rows the child adapter currently lists, so after a search filter only the
        // matching rows are taken into account.
        List<TaskResultNew.FailreasonsBean.ChildsBean> newData = bottomItemFailReasonAdapter.getData();
        for (TaskResultNew.FailreasonsBean.ChildsBean childsBean : newData) {
            if (childsBean.isSelect()) {
                List<String> childReason = new ArrayList<>();
                childReason.add(preGId); // 父id
                childReason.add("" + childsBean.getId());// 子id
                newFailReason.add(childReason);
            }
        }

        this.mFailReason = newFailReason;
    }



    /**
     * Filters whichever level is shown by a plain substring match on the name; when not searching,
     * or when the text is empty, all items are listed.
     */
    private void searchDataChange() {
        tvSearch.setText(isSearched ? "取消" : "搜索"); // 切换搜索回退
        if (!isSearched) {
            etSearch.setText("");
        }
        if (isSon) {
            List<TaskResultNew.FailreasonsBean.ChildsBean> newDataBefore = bottomItemFailReasonAdapter.getData();
            // 先在新数据中找到对应的勾选上
            if (mIsFailReasonMultiple) {
                // Copies ticks from the rows on screen onto the full child list by id before
                // filtering, so choices made on a filtered view survive a new filter.
                for (TaskResultNew.FailreasonsBean.ChildsBean childsBeanNew : childFail) {
                    for (TaskResultNew.FailreasonsBean.ChildsBean childsBeanOld : newDataBefore) {
                        if (childsBeanNew.getId() == childsBeanOld.getId()) {
                            childsBeanNew.setSelect(childsBeanOld.isSelect());
                        }
                    }
                }

                String searchText = etSearch.getText().toString().replace("\n", "");
                List<TaskResultNew.FailreasonsBean.ChildsBean> finddata = new ArrayList<>();
                for (TaskResultNew.FailreasonsBean.ChildsBean childsBeen : childFail) {
                    if (isSearched && searchText.length() > 0) {
                        if (childsBeen.getName().contains(searchText)) {
                            finddata.add(childsBeen);
                        }
                    } else {
                        finddata.add(childsBeen);
                    }
                }
                bottomItemFailReasonAdapter.setNewData(finddata);
                bottomItemFailReasonAdapter.notifyDataSetChanged();
            } else {
                String searchText = etSearch.getText().toString().replace("\n", "");
                List<TaskResultNew.FailreasonsBean.ChildsBean> finddata = new ArrayList<>();
                for (TaskResultNew.FailreasonsBean.ChildsBean childsBeen : childFail) {
                    if (isSearched && searchText.length() > 0) {
                        if (childsBeen.getName().contains(searchText)) {
                            finddata.add(childsBeen);
                        }

                    } else {
                        finddata.add(childsBeen);
                    }
                }

                /*归置被选择的项*/
                int selectPosition = bottomItemFailReasonAdapter.selectPosition;
                int finalSelPos = -1;
                // In single mode the adapter's selectPosition points into the old list, so the
                // ticked item is looked up there and found again by id in the new list. For
                // example, position 2 holding id 40 becomes position 0 if id 40 is first in the
                // filtered list, and -1 if it was filtered out.
                if (selectPosition >= 0) {
                    TaskResultNew.FailreasonsBean.ChildsBean selData = bottomItemFailReasonAdapter.getData().get(selectPosition);

                    for (int i = 0; i < finddata.size(); i++) {
                        TaskResultNew.FailreasonsBean.ChildsBean childsBean = finddata.get(i);
                        childsBean.setSelect(false);
                        if (childsBean.getId() == selData.getId()) {
                            childsBean.setSelect(true);
                            finalSelPos = i;
                        }
                    }
                }

                // The position is set before the new data so the adapter never pairs the new list
                // with an index from the old one.
                bottomItemFailReasonAdapter.setSelectPosition(finalSelPos);
                bottomItemFailReasonAdapter.setNewData(finddata);
                bottomItemFailReasonAdapter.notifyDataSetChanged();
            }
        } else {
            // Group level matches on group name instead of child name.
            String searchText = etSearch.getText().toString().replace("\n", "");
            List<TaskResultNew.FailreasonsBean> finddata = new ArrayList<>();
            // The filter runs over the full group list passed to the dialog.
            for (TaskResultNew.FailreasonsBean failreasonsBean : mdata) {
                if (isSearched && searchText.length() > 0) {
                    if (failreasonsBean.getGroupName().contains(searchText)) {
                        finddata.add(failreasonsBean);
                    }

                } else {
                    finddata.add(failreasonsBean);
                }
            }
            bottomFailReasonAdapter.setNewData(finddata);
            bottomFailReasonAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void initConfig() {
        // Full-width sheet anchored to the bottom with a transparent backing.
        setGravity(Gravity.BOTTOM);
        setShowWidthScale(1f);
        setDialogLLBackgroundColor(Color.TRANSPARENT);
        // Neither back nor an outside touch closes it, so it closes only through close, complete
        // or single-mode ok.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        getmDialogTitleDivider().setVisibility(View.GONE);
        getDialog().getWindow().setWindowAnimations(R.style.bottomDialog);
    }

    public void showDialog(boolean isFailReasonMultiple) {
        // Each opening starts at group level in the chosen mode, and the child adapter is told the
        // mode too.
        mIsFailReasonMultiple = isFailReasonMultiple;
        isSon = false;
        bottomItemFailReasonAdapter.setIsFailReasonMultiple(isFailReasonMultiple);

        //单选时若已选多项则全部清除
        if (!mIsFailReasonMultiple) {
            // Counts ticked children across all groups. A count of 1 is kept, while 2 or more are
            // all cleared. Group isSel flags are left as they are.
            int sel = 0;
            for (int i = 0; i < bottomFailReasonAdapter.getData().size(); i++) {
                List<TaskResultNew.FailreasonsBean.ChildsBean> childs = bottomFailReasonAdapter.getData().get(i).getChilds();
                for (int j = 0; j < childs.size(); j++) {
                    if (childs.get(j).isSelect()) {
                        sel++;
                    }
                }
            }
            if (sel > 1) {
                for (int i = 0; i < bottomFailReasonAdapter.getData().size(); i++) {
                    List<TaskResultNew.FailreasonsBean.ChildsBean> childs = bottomFailReasonAdapter.getData().get(i).getChilds();
                    for (int j = 0; j < childs.size(); j++) {
                        if (childs.get(j).isSelect()) {
                            childs.get(j).setSelect(false);
                        }
                    }
                }
            }
        }

        // The header is set for group level before the window is shown.
        reloadFatherAndSonUI();
        super.showDialog(null, null, null, null, null);
        getDialog().getWindow().setWindowAnimations(R.style.bottomDialog);
        // Clearing this flag lets the search field work with the soft keyboard in the dialog
        // window.
        getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
    }

    public interface OnSelectListener {
        /**
         * Receives the [groupId, childId] pairs from complete.
         */
        void onFailReason(List<List<String>> reason);
    }
}
