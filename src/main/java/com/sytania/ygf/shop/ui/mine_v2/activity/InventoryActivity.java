/*
 * Lists inventory records in a pull-to-refresh, load-more list and opens a detail screen for each
 * record according to its status. Each edit in the search bar posts a message to a handler,
 * delayed 250 ms unless the box is empty. That message, like every onResume, calls getData, which
 * hands the trimmed keyword, the page size and ordering by Const.CREATE_AT in Const.DESC direction
 * to the presenter, together with the layout, list and adapter. The presenter reports results back
 * through setInventoryList, which switches the layout between its content and empty states.
 */
package com.sytania.ygf.shop.ui.mine_v2.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.sytania.ygf.shop.Const;
import com.sytania.ygf.shop.R;
import com.sytania.ygf.shop.base.BaseActivityV2;
import com.sytania.ygf.shop.bean.InventoryListBean;
import com.sytania.ygf.shop.ui.inventory.activity.InventoryDetailActivity;
import com.sytania.ygf.shop.ui.inventory.activity.InventoryDoneDetailActivity;
import com.sytania.ygf.shop.ui.inventory.contract.InventoryFragmentContract;
import com.sytania.ygf.shop.ui.inventory.model.InventoryFragmentModel;
import com.sytania.ygf.shop.ui.inventory.presenter.InventoryFragmentPresenter;
import com.sytania.ygf.shop.util.TimeUtil;
import com.sytania.ygf.shop.view.FloatMainBtn;
import com.wangxing.code.adapter.BaseQuickAdapter;
import com.wangxing.code.view.CommonLayout;
import com.wangxing.code.view.LoadingDialog;
import com.wangxing.code.view.decoration.GridItemDecoration;
import com.wangxing.code.view.utils.ToolbarUtil;
import com.zhouyou.recyclerview.XRecyclerView;
import com.zhouyou.recyclerview.adapter.AnimationType;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InventoryActivity extends BaseActivityV2<InventoryFragmentModel, InventoryFragmentPresenter> implements InventoryFragmentContract.InventoryFragmentView, View.OnClickListener {

    /**
     * Message code for the debounced search; at most one is pending, because each text change
     * removes the previous one before posting a new one.
     */
    private static final int MSG_MYSEARCH = 334;

    private CommonLayout mCommonLayout;
    private XRecyclerView mInventoryList;

    private InventoryAdapter mAdapter;
    private InputHandler mInputHandler = new InputHandler();
    private EditText mSearchBar;

    /**
     * Calls getData for each MSG_MYSEARCH it receives and ignores other codes; an exception from
     * the base call is only printed, so the search still runs.
     */
    private class InputHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            try {
                super.handleMessage(msg);
            } catch (Exception e) {
                e.printStackTrace();
            }
            switch (msg.what) {
                case MSG_MYSEARCH:
                    getData();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * A context that is not an Activity has no task of its own, so FLAG_ACTIVITY_NEW_TASK is
     * added, which Android requires when starting an activity from such a context.
     */
    public static void goTo(Context context) {
        Intent intent = new Intent(context, InventoryActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initIntentData() {
    }

    @Override
    protected void initToolBar() {
        ToolbarUtil toolbarUtil = new ToolbarUtil(this);
        toolbarUtil.setLightBackThemeV2("盘库", R.color.white_ffffff);
        toolbarUtil.setLineBackgroundColor(R.color.white_ffffff);
    }

    @Override
    protected void initView() {

        floatMainBtn = (FloatMainBtn) findViewById(R.id.main_float_btn);

        mSearchBar = (EditText) findViewById(R.id.search_bar);
        mSearchBar.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String articleCode = mSearchBar.getText().toString().trim();
                // Debounce: any pending search is cancelled before a new one is posted. Deleting
                // the last character searches at once with an empty keyword, while each non-empty
                // edit waits 250 ms, so typing "A12" quickly restarts the wait twice and sends one
                // query for "A12".
                if (mInputHandler.hasMessages(MSG_MYSEARCH)) {
                    mInputHandler.removeMessages(MSG_MYSEARCH);
                }
                Message msg = new Message();
                msg.what = MSG_MYSEARCH;
                if (articleCode.length() < 1) {
                    mInputHandler.sendMessage(msg);
                } else {
                    mInputHandler.sendMessageDelayed(msg, 250);
                }
            }
        });

        mAdapter = new InventoryAdapter(this);
        mAdapter.setItemAnimation(AnimationType.SLIDE_FROM_BOTTOM);
        mCommonLayout = (CommonLayout) findViewById(R.id.common_content);
        mInventoryList = (XRecyclerView) findViewById(R.id.inventory_list);

        mInventoryList.addItemDecoration(new GridItemDecoration(this, 1, 10, false));
        // A grid with one column, so rows stack vertically.
        mInventoryList.setLayoutManager(new GridLayoutManager(this, 1));
        mInventoryList.setAdapter(mAdapter);
        // Pull-to-refresh and reaching the end of the list are both delegated to the presenter's
        // paging methods.
        mInventoryList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                //加载数据
                mPresenter.onRefresh();
            }

            @Override
            public void onLoadMore() {
                //加载数据
                mPresenter.onLoadMore();
            }
        });
    }

    @Override
    public void onResume() {
        // Reloads each time the screen becomes visible, including on return from a detail screen,
        // using whatever search text is still in the box.
        super.onResume();
        getData();
    }

    /**
     * Builds the query from the current trimmed search text and the presenter's page size, then
     * passes the parameters and then the three views to the presenter. onResume and the search
     * handler both call this, so the same text always produces the same query.
     */
    public void getData() {
        Map<String, String> params = new HashMap<>();
        params.put("keyword", mSearchBar.getText().toString().trim());
        params.put("pz", String.valueOf(mPresenter.mPageSize));
        params.put("orderBy", Const.CREATE_AT);
        params.put("orderDir", Const.DESC);
        mPresenter.initLoadParams(Const.header(), params);
        mPresenter.initLoadView(mCommonLayout, mInventoryList, mAdapter);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            default:
                break;
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_inventory;
    }


    /**
     * Called by the presenter with results. It first closes any loading dialog. A null or empty
     * list switches to the empty state and leaves the adapter's rows untouched, while a non-empty
     * list shows content and is passed to setListAll.
     */
    @Override
    public void setInventoryList(List<InventoryListBean> datas) {
        LoadingDialog.cancelDialogForLoading();
        if (datas != null && datas.size() > 0) {
            mCommonLayout.showContent();
            mAdapter.setListAll(datas);
        } else {
            mCommonLayout.showEmpty();
        }
    }


    /**
     * Binds one row per InventoryListBean from item_inventory_list; the button and the whole row
     * both route to itemClick.
     */
    private class InventoryAdapter extends BaseQuickAdapter<InventoryListBean> {

        InventoryAdapter(Context context) {
            super(context, R.layout.item_inventory_list);
        }

        @Override
        protected void HelperBindData(HelperRecyclerViewHolder helper, int position, final InventoryListBean data) {

            TextView code = ((TextView) helper.getView(R.id.tv_inventory_code));
            code.setText(getString(R.string.inventory_code,data.getCode()));

            TextView inventoryTime = ((TextView) helper.getView(R.id.tv_inventory_create_time));
            inventoryTime.setText(getString(R.string.inventory_time, TimeUtil.getDate(data.getCreatedAt())));

            TextView hasInventoryDate = ((TextView) helper.getView(R.id.tv_inventory_time));
            // The checked time is only written when one exists; otherwise the text is cleared.
            if (!data.getCheckedAt().isEmpty()) {
                hasInventoryDate.setText(getString(R.string.has_inventory_time, TimeUtil.getDate(data.getCheckedAt())));
            } else {
                hasInventoryDate.setText("");
            }

            Button btn = ((Button) helper.getView(R.id.btn_inventory));
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    itemClick(data);
                }
            });

            TextView hasInventory = ((TextView) helper.getView(R.id.tv_has_inventory));

            // Visibility is set only for INITIAL (button shown, completed label and checked time
            // hidden) and for COMPLETE (the reverse); any other status leaves these views as the
            // recycled row last had them.
            if ("INITIAL".equals(data.getStatus())) {
                btn.setVisibility(View.VISIBLE);
                hasInventory.setVisibility(View.GONE);
                hasInventoryDate.setVisibility(View.GONE);
            } else if ("COMPLETE".equals(data.getStatus())) {
                btn.setVisibility(View.GONE);
                hasInventory.setVisibility(View.VISIBLE);
                hasInventoryDate.setVisibility(View.VISIBLE);
            }


            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    itemClick(data);
                }
            });
        }
    }

    /**
     * INITIAL opens InventoryDetailActivity and COMPLETE opens InventoryDoneDetailActivity, both
     * with the record id; any other status does nothing.
     */
    public void itemClick(InventoryListBean item) {
        if ("INITIAL".equals(item.getStatus())) {
            InventoryDetailActivity.goTo(this, item.getId());
        } else if ("COMPLETE".equals(item.getStatus())) {
            InventoryDoneDetailActivity.goTo(this, item.getId());
        }
    }
}
