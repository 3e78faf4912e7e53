/*
 * Shows a shop's staff fetched from the client API, filters them by name locally, and opens the
 * add-staff screen from the title bar or the empty-list hint. initConfig wires the title bar and
 * the recycler view, and initData starts the first fetch through getUsers. Each successful fetch
 * is cached in mClientUsers so that search can filter it without another request. Results carrying
 * AddStaffActivity.RESULT_CODE append the new member to the shown list, honouring any active
 * search. A floating main button is shown, reloaded and paused along with the activity's
 * lifecycle.
 */
package com.sytania.ygf.shop.ui.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.sytania.basesdk.net.RvCallBack;
import com.sytania.basesdk.view.BaseActivity;
import com.sytania.basesdk.view.recyclerview.BaseRecyclerView;
import com.sytania.basesdk.view.recyclerview.LayoutManager.LinearNoBugLayoutManager;
import com.sytania.ygf.shop.R;
import com.sytania.ygf.shop.api.ClientApiUtils;
import com.sytania.ygf.shop.bean.ClientUsers;
import com.sytania.ygf.shop.ui.mine.adapter.StaffManagementAdapter;
import com.sytania.ygf.shop.view.FloatMainBtn;

import java.util.ArrayList;
import java.util.List;

public class StaffManagementActivity extends BaseActivity implements TextView.OnEditorActionListener {

    @BindView(R.id.staff_search)
    EditText staffSearch;
    @BindView(R.id.staff_search_delete)
    ImageView staffSearchDelete;
    @BindView(R.id.rv_staff)
    BaseRecyclerView rvStaff;

    /**
     * Full staff list from the last successful fetch; search filters this copy in memory, and it
     * stays null until a fetch succeeds.
     */
    private List<ClientUsers> mClientUsers;
    /**
     * Looked up in initData rather than bound, so every lifecycle method null-checks it because
     * findViewById returns null when the layout lacks the view.
     */
    public FloatMainBtn floatMainBtn;
    private StaffManagementAdapter staffManagementAdapter;
    @Override
    protected int initLayoutId() {
        return R.layout.activity_staff_management;
    }

    @Override
    protected void initConfig(Bundle savedInstanceState) {
        getmTitleBar().setTitleText("员工管理");
        getmTitleBar().setRightText("添加员工");
        TextView titleRight = getmTitleBar().getmRightText();
        Drawable end = getResources().getDrawable(R.mipmap.ic_add_staff);
        // Bounds are required here because setCompoundDrawables, unlike its WithIntrinsicBounds
        // variant, draws nothing for a drawable without bounds.
        end.setBounds(0, 0, end.getMinimumWidth(), end.getMinimumHeight());
        titleRight.setCompoundDrawablePadding(SizeUtils.dp2px(4));
        titleRight.setCompoundDrawables(end, null, null, null);
        titleRight.setOnClickListener(v -> {
            AddStaffActivity.actionStart(this);
        });
        // Starts with no data; rows arrive through rvStaff.onSuccess after a fetch or a search.
        staffManagementAdapter = new StaffManagementAdapter(null);
        rvStaff.setLayoutManager(new LinearNoBugLayoutManager(this));
        // Both refresh and load-more re-request the whole list, since getClientUsers takes no page
        // argument.
        rvStaff.setmOnLoadMoreOronRefresh(data -> {
            getUsers();
        });
        rvStaff.setAdapter(staffManagementAdapter);
    }

    @Override
    protected void initListener() {
        staffSearch.setOnEditorActionListener(this);
        staffSearchDelete.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        floatMainBtn = findViewById(R.id.main_float_btn);
        getUsers();
    }

    @Override
    protected void delayOnclick(View v) {
        if (v.getId() == R.id.staff_search_delete) {
            staffSearch.setText("");
        }
    }


    private void getUsers() {
        // Resets the recycler's paging to the first page before the request, so the response
        // replaces the list rather than being appended.
        rvStaff.getFirstPage();
        api(
                ClientApiUtils.getInstance().getClientUsers(),
                new RvCallBack<List<ClientUsers>>() {
                    @Override
                    public void onSuccess(List<ClientUsers> data) {
                        super.onSuccess(data);
                        mClientUsers = data;
                        rvStaff.onSuccess(data, 1);
                        //空布局设置
                        SpanUtils emptySpanUtils = SpanUtils.with((TextView) staffManagementAdapter.getEmptyView().findViewById(R.id.empty_Hint));
                        emptySpanUtils.append("您还没有员工，请").setForegroundColor(getResources().getColor(R.color.color_5a)).setBold()
                                .append("添加员工！").setBold()
                                .setClickSpan(getResources().getColor(R.color.c_1f8d4d), false,
                                        v -> {
                                            AddStaffActivity.actionStart(StaffManagementActivity.this);
                                        }).create();
                    }
                }
        );
    }


    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Handles both the keyboard's send action, where event may be null, and a hardware Enter
        // key, which fires once on press and once on release.
        if (actionId == EditorInfo.IME_ACTION_SEND || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            // A physical Enter press returns true on ACTION_DOWN without searching and searches
            // only on ACTION_UP, so one press runs one search.
            if (event == null || event.getAction() == KeyEvent.ACTION_UP) {
                search(staffSearch.getText().toString().trim());
            }
            return true;
        }
        return false;
    }

    /**
     * Last search term, stored even when no list is loaded yet, so onActivityResult can decide
     * whether a newly added member belongs in the filtered view.
     */
    private String mSearchName;

    private void search(String name) {
        mSearchName = name;
        // Nothing to filter before the first fetch succeeds.
        if (ObjectUtils.isEmpty(mClientUsers)) {
            return;
        }
        if (ObjectUtils.isEmpty(name)) {
            // An empty term restores the full cached list.
            rvStaff.onSuccess(mClientUsers);
        } else {
            ArrayList<ClientUsers> arrayList = new ArrayList<>();
            for (int i = 0; i < mClientUsers.size(); i++) {
                // Case-sensitive substring match: the term "Li" keeps "Lily" but not "lily".
                if (mClientUsers.get(i).getName().contains(name)) {
                    arrayList.add(mClientUsers.get(i));
                }
            }
            rvStaff.onSuccess(arrayList);
        }
    }


    public static void actionStart(Context mContext) {
        mContext.startActivity(new Intent(mContext, StaffManagementActivity.class));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A staff member was added
        if (resultCode == AddStaffActivity.RESULT_CODE){
            // A result without an Intent carries no member and is ignored.
            if (data==null){
                return;
            }
            ClientUsers clientUsers= (ClientUsers) data.getSerializableExtra("data");
            // With an active search, the new member is shown only if its name contains the term,
            // but is always added to the cache so clearing the search later includes it.
            if(ObjectUtils.isNotEmpty(mSearchName)){
                if(clientUsers.getName().contains(mSearchName)){
                    staffManagementAdapter.getData().add(staffManagementAdapter.getData().size(),clientUsers);
                    staffManagementAdapter.notifyDataSetChanged();
                }
                if (mClientUsers == null) {
                    mClientUsers = new ArrayList<>();
                }
                mClientUsers.add(mClientUsers.size(),clientUsers);
            }else {
                staffManagementAdapter.getData().add(staffManagementAdapter.getData().size(),clientUsers);
                staffManagementAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Visibility follows the shared FloatMainBtn.isNeedShow flag each time the screen resumes;
        // reloadUI runs only when the button ends up visible.
        if (floatMainBtn != null) {
            showOrHideFloatMainBtn();
            if (floatMainBtn.getVisibility() == View.VISIBLE) {
                floatMainBtn.reloadUI();
            }
        }
    }

    public void showOrHideFloatMainBtn() {
        if (floatMainBtn != null) {
            if (FloatMainBtn.isNeedShow) {
                floatMainBtn.setVisibility(View.VISIBLE);
            } else {
                floatMainBtn.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Mirrors onResume: cancelCT is called only for a visible button.
        if (floatMainBtn != null && floatMainBtn.getVisibility() == View.VISIBLE) {
            floatMainBtn.cancelCT();
        }
    }

}
