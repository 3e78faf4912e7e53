/*
 * Lets the user pick failure reasons from a two-level list, with groups in ryFather, the children
 * of the chosen group in rySon, and a text search over child names. Input and output pass through
 * static fields: actionStart sets them before starting the screen, tvCom copies the selection back
 * into mfailReason, and setOnBack returns RESULT_OK with the caller's layoutPosition. Each
 * selection is a two-item list of group id and child id as strings. After every change,
 * reloadAllUI pushes the current source list (mdata, or the filtered mdataTemp while searching),
 * selList and groupIndex into both adapters.
 */
package com.sytania.task.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.BarUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sytania.basesdk.view.BaseActivity;
import com.sytania.basesdk.view.recyclerview.BaseRecyclerViewNoRefresh;
import com.sytania.basesdk.view.recyclerview.LayoutManager.LinearNoBugLayoutManager;
import com.sytania.task.R;
import com.sytania.task.bean.TaskResultNew;
import com.sytania.task.view.dialog.BottomFailReasonAdapter;
import com.sytania.task.view.dialog.BottomItemFailReasonAdapter;

import java.util.ArrayList;
import java.util.List;

public class FailReasonActivity extends BaseActivity implements EditText.OnEditorActionListener {


    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.ry_father)
    BaseRecyclerViewNoRefresh ryFather;
    @BindView(R.id.ry_son)
    BaseRecyclerViewNoRefresh rySon;//向子节点
    /**
     * These views are looked up with findViewById in initConfig, not bound, so they stay null
     * until initConfig runs.
     */
    ImageView searchStart;//查询开始

    TextView tvSearch;//跳转查询
    RelativeLayout rlSearch; //查询蒙版
    /**
     * Holds the view inflated in setNotHideView.
     */
    public View notHideSearch;

    EditText etSearch;
    ImageView searchClear;//清除查询内容
    TextView tvSel;//已经选择

    LinearLayout llBottom;
    TextView tvCom;//完成
    TextView tvReset;//重置
    TextView title;

    private BottomFailReasonAdapter bottomFailReasonAdapter;
    private BottomItemFailReasonAdapter bottomItemFailReasonAdapter;


    /**
     * Static, so actionStart must set it before the screen starts; initConfig calls mdata.size()
     * and fails on null.
     */
    public static List<TaskResultNew.FailreasonsBean> mdata;  //数据部分
    public static int position = -9;
    /**
     * Read once in initConfig as the starting selection, and replaced by selList when tvCom is
     * tapped.
     */
    public static List<List<String>> mfailReason;  // 标签复位的
    /**
     * Passed back unchanged under the "layoutPosition" extra.
     */
    public static int mLayoutPosition;  // 标签复位的所在列位置
    public static boolean misFailReasonMultiple;

    public static final int REQUEST_CODE = 3012;

    /**
     * Any value above 0 makes reloadAllUI and the child click read mdataTemp instead of mdata.
     */
    private int searchType = 0; // 0 不搜索 1 开启搜索框 2 搜索查询
    private ArrayList<TaskResultNew.FailreasonsBean> mdataTemp; //查询数据

    /**
     * Index into whichever list is current; it is reset to 0 whenever the search state or filter
     * changes.
     */
    private int groupIndex = 0;//当前子节点的位置
    /**
     * A separate outer list from mfailReason, so adding or removing selections leaves mfailReason
     * untouched until tvCom assigns it.
     */
    private ArrayList<List<String>> selList;

    /**
     * The context must be an Activity because of the cast below; the data goes into static fields
     * rather than intent extras.
     */
    public static void actionStart(Context context, int layoutPosition, List<TaskResultNew.FailreasonsBean> list, List<List<String>> failReason, boolean isFailReasonMultiple) {
        Intent intent = new Intent(context, FailReasonActivity.class);
        Log.d("failreason", "actionStart: " + list);
        mdata = list;
        Log.d("failreason", "actionStart: " + failReason);
        mLayoutPosition = layoutPosition;
        mfailReason = failReason;
        misFailReasonMultiple = isFailReasonMultiple;
        ((Activity) context).startActivityForResult(intent, REQUEST_CODE);
    }


    @Override
    protected boolean addTitleBar() {
        return false;
    }

    @Override
    protected View setNotHideView() {
        notHideSearch = LayoutInflater.from(this).inflate(R.layout.not_hide_activity_fail_reason, null);
        return notHideSearch;
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_fail_reason;
    }

    @Override
    protected void initConfig(Bundle savedInstanceState) {
        BarUtils.setStatusBarLightMode(this, true);


        Log.d("failreason", "initConfig0: " + mfailReason);


        title = findViewById(R.id.tv_title);
        searchStart = findViewById(R.id.img_search);
        rlSearch = findViewById(R.id.rl_search);
        etSearch = findViewById(R.id.et_search);
        searchClear = findViewById(R.id.img_search_clear);
        tvSearch = findViewById(R.id.tv_search);
        llBottom = findViewById(R.id.ll_bottom);
        tvSel = findViewById(R.id.tv_sel);
        tvCom = findViewById(R.id.tv_com);
        tvReset = findViewById(R.id.tv_reset);


        selList = new ArrayList<>();
        selList.addAll(mfailReason);

        //单选时已选多个原因则清空
        if (selList.size() > 1 && !misFailReasonMultiple) {
            selList = new ArrayList<>();
        }

        Log.d("failreason", "initConfig0: " + selList);

        ryFather.setLayoutManager(new LinearNoBugLayoutManager(this));
        Log.d("failreason", "initConfig0 ");


        rySon.setLayoutManager(new LinearNoBugLayoutManager(this));


        Log.d("failreason", "initConfig: " + mdata);


        bottomFailReasonAdapter = new BottomFailReasonAdapter(mdata, selList);
        bottomFailReasonAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                groupIndex = position;
                reloadAllUI();
            }
        });
        ryFather.setAdapter(bottomFailReasonAdapter);

        // With no groups, the child list starts empty with parent id -1.
        if (mdata.size() > 0) {
            bottomItemFailReasonAdapter = new BottomItemFailReasonAdapter(mdata.get(groupIndex).getChilds(), selList, mdata.get(groupIndex).getGroupId());
        } else {
            bottomItemFailReasonAdapter = new BottomItemFailReasonAdapter(new ArrayList(), selList, -1);
        }

        bottomItemFailReasonAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                ArrayList<String> arrayList = new ArrayList();
                // While searching, groupIndex and position refer to the filtered copy. Its
                // children keep their original ids, so the stored pair matches the full data.
                List<TaskResultNew.FailreasonsBean> list = searchType > 0 ? mdataTemp : mdata;
                arrayList.add("" + list.get(groupIndex).getGroupId());
                arrayList.add("" + list.get(groupIndex).getChilds().get(position).getId());
                int posListDelete = -1;
                // Tapping a selected child removes it, and tapping another one adds it, first
                // clearing all others in single-choice mode. Example: in single-choice mode with
                // [[3, 7]], tapping child 9 of group 3 leaves [[3, 9]], and tapping it again
                // leaves an empty selection.
                for (int i = 0; i < selList.size(); i++) {
                    // Each entry is read as [groupId, childId], so every entry taken from
                    // mfailReason needs at least two items.
                    List<String> ls = selList.get(i);
                    if (ls.get(0).equals("" + list.get(groupIndex).getGroupId()) && ls.get(1).equals("" + list.get(groupIndex).getChilds().get(position).getId())) {
                        posListDelete = i;
                        break;
                    }
                }

                if (posListDelete >= 0) {
                    selList.remove(posListDelete);
                } else {
                    if (!misFailReasonMultiple) {//单选
                        selList.clear();
                    }
                    selList.add(arrayList);
                }
                reloadAllUI();
            }
        });


        bottomFailReasonAdapter.notifyDataSetChanged();
        bottomItemFailReasonAdapter.notifyDataSetChanged();
        rySon.setAdapter(bottomItemFailReasonAdapter);
        tvSel.setText("已选择 " + selList.size() + " 项");

        Log.d("failreason", "initConfig: selnum");

        etSearch.setOnEditorActionListener(this);

        back.setOnClickListener(this);
        tvCom.setOnClickListener(this);
        tvSearch.setOnClickListener(this);
        searchStart.setOnClickListener(this);
        searchClear.setOnClickListener(this);
        tvReset.setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
    }


    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected boolean setOnBack() {
        // Reuses the intent that started this screen as the result and adds the caller's
        // layoutPosition.
        Intent intent = getIntent();
        intent.putExtra("layoutPosition", mLayoutPosition);
        setResult(RESULT_OK, intent);
        Log.d("failreason", "setOnBack: ");
        return super.setOnBack();
    }

    @Override
    protected void delayOnclick(View v) {
        int id = v.getId();
        Log.d("failreason", "delayOnclick: " + id);


        if (id == R.id.back) {// 点击返回箭头
            Log.d("failreason", "delayOnclick: back");
            onBackPressed();
        } else if (id == R.id.img_search) {
            Log.d("failreason", "delayOnclick: searchStart");

            searchStart();//开始搜索
        } else if (id == R.id.tv_search) {
            Log.d("failreason", "delayOnclick: searchChange");

            searchChange();//开始查询
        } else if (id == R.id.tv_com) {
            Log.d("failreason", "delayOnclick: com");
            // Hands the selection back through the static field, then leaves through
            // onBackPressed, which only ends the search if one is open.
            mfailReason = selList;
            onBackPressed();
        } else if (id == R.id.tv_reset) {
            Log.d("failreason", "delayOnclick: reset");
            // reloadAllUI must follow, because the adapters still hold the old list reference
            // until it reassigns their selList.
            selList = new ArrayList<>();
            reloadAllUI();
        } else if (id == R.id.img_search_clear) {
            Log.d("failreason", "delayOnclick: searchEnd");
            // Only clears the text; results are filtered again on the next search action.
            etSearch.setText("");
        } else if (id == R.id.tv_cancel) {
            Log.d("failreason", "delayOnclick: searchChange");
            searchEnd();//结束查询
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        int id = v.getId();
        Log.d("failreason", "delayOnclick: " + id);


    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Handles the Send action or the Enter key. With a key event, only ACTION_UP triggers the
        // search and other key actions are consumed, so one key press searches once. Returning
        // false leaves any other editor action to the default handling.
        if (actionId == EditorInfo.IME_ACTION_SEND || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            if (event != null && event.getAction() != KeyEvent.ACTION_UP) {
                return true;
            } else {
                //搜索
                searchChange();
                return true;
            }
        }
        return false;
    }

    //点击查询 就 跳转
    private void searchChange() {
        // The first search moves to state 2, swapping the search button for cancel and showing the
        // group list; later searches only refilter.
        if (searchType < 2) {
            searchType = 2;
            tvSearch.setVisibility(View.INVISIBLE);
            findViewById(R.id.tv_cancel).setVisibility(View.VISIBLE);
            ryFather.setVisibility(View.VISIBLE);
        }
        searchDataChange();
    }

    @Override
    public void onBackPressed() {
        // While a search is open, back ends the search instead of closing the screen, and this
        // includes the back arrow, which calls this method.
        if (searchType < 1) {
            super.onBackPressed();
        } else {
            searchEnd();
        }
    }

    //查询点击
    private void searchStart() {
        // State 1 hides the group list and bottom bar and empties the child list without
        // filtering; mdataTemp is only rebuilt when a search runs.
        searchType = 1;
        tvSearch.setVisibility(View.VISIBLE);
        etSearch.setText("");
        findViewById(R.id.tv_cancel).setVisibility(View.GONE);
        llBottom.setVisibility(View.GONE);
        searchStart.setVisibility(View.GONE);
        ryFather.setVisibility(View.GONE);
        rlSearch.setVisibility(View.VISIBLE);
        findViewById(R.id.ll_main).setBackgroundColor(getResources().getColor(R.color.white));
        groupIndex = 0;
        bottomItemFailReasonAdapter.setNewData(new ArrayList<TaskResultNew.FailreasonsBean.ChildsBean>());
        bottomItemFailReasonAdapter.notifyDataSetChanged();
    }

    //刷新左右和选择结果
    private void reloadAllUI() {
        // mdataTemp can still be null in state 1 if no search has run yet, which the null check
        // below covers.
        List<TaskResultNew.FailreasonsBean> list = searchType > 0 ? mdataTemp : mdata;

        bottomFailReasonAdapter.setNewData(list);
        bottomFailReasonAdapter.selList = selList;
        bottomFailReasonAdapter.groupIndex = groupIndex;
        bottomFailReasonAdapter.notifyDataSetChanged();

        ArrayList<TaskResultNew.FailreasonsBean.ChildsBean> childs = new ArrayList<>();
        // If groupIndex is past the end, for example when the filter matched nothing, the child
        // list is emptied and parentId keeps its previous value.
        if (list != null && groupIndex < list.size()) {
            childs.addAll(list.get(groupIndex).getChilds());
            bottomItemFailReasonAdapter.parentId = list.get(groupIndex).getGroupId();

        }
        bottomItemFailReasonAdapter.setNewData(childs);
        bottomItemFailReasonAdapter.selList = selList;
        bottomItemFailReasonAdapter.notifyDataSetChanged();
        tvSel.setText("已选择 " + selList.size() + " 项");
    }

    //搜索结束
    private void searchEnd() {
        // Returns to state 0, shows the full data from the first group and closes the keyboard; a
        // failure to close the keyboard is ignored.
        searchType = 0;

        rlSearch.setVisibility(View.GONE);
        ryFather.setVisibility(View.VISIBLE);
        searchStart.setVisibility(View.VISIBLE);
        llBottom.setVisibility(View.VISIBLE);

        findViewById(R.id.ll_main).setBackgroundColor(getResources().getColor(R.color.color_f6));
        groupIndex = 0;
        reloadAllUI();

        //关闭键盘
        try {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(etSearch.getWindowToken(), 0);
        } catch (Exception e) {

        }
    }

    //搜索过滤
    private void searchDataChange() {
        // Rebuilds mdataTemp from scratch on each call.
        mdataTemp = new ArrayList<>();

        String search = etSearch.getText().toString();
        if (search.length() > 0) {
            for (TaskResultNew.FailreasonsBean info : mdata) {
                ArrayList<TaskResultNew.FailreasonsBean.ChildsBean> childs = new ArrayList<>();
                for (TaskResultNew.FailreasonsBean.ChildsBean bean : info.getChilds()) {
                    // Case-sensitive substring match. Example: the query "leak" on a group with
                    // children "pipe leak" and "door" yields a copy of that group, with the same
                    // id and name, holding only "pipe leak"; groups with no match are dropped.
                    if (bean.getName().contains(search)) {
                        childs.add(bean);
                    }
                }
                if (childs.size() > 0) {
                    TaskResultNew.FailreasonsBean newFailReasonBean = new TaskResultNew.FailreasonsBean();
                    newFailReasonBean.setChilds(childs);
                    newFailReasonBean.setGroupId(info.getGroupId());
                    newFailReasonBean.setGroupName(info.getGroupName());
                    mdataTemp.add(newFailReasonBean);
                }
            }
        } else {
            // An empty query copies every group unfiltered unless searchType is 1.
            if (searchType != 1) {
                mdataTemp.addAll(mdata); //输入时清空显示全部节点
            }
        }

        // Reset because the filtered list may have fewer groups than the old index.
        groupIndex = 0;
        //重置页面
        reloadAllUI();

    }
}
