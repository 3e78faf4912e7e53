/*
 * Shows a searchable, paged list of inventory-count records and opens a different detail screen
 * for each record depending on its status. Edits in the search box are debounced through a
 * Handler: each edit cancels the pending message and posts a new one, at once when the box is
 * empty and after 250 ms otherwise. When the message fires, getData rebuilds the query and hands
 * it, with the list views and adapter, to the presenter. getData also runs from onResume and
 * onVisible, while pull-to-refresh and load-more go straight to the presenter. Results come back
 * through setInventoryList, which fills the adapter or shows the empty state.
 */
package com.sytania.ygf.shop.ui.inventory.fragment;

import android.content.Context;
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
import com.sytania.ygf.shop.YGFShopMVPApplication;
import com.sytania.ygf.shop.bean.InventoryListBean;
import com.sytania.ygf.shop.ui.inventory.activity.InventoryDetailActivity;
import com.sytania.ygf.shop.ui.inventory.activity.InventoryDoneDetailActivity;
import com.sytania.ygf.shop.ui.inventory.contract.InventoryFragmentContract;
import com.sytania.ygf.shop.ui.inventory.model.InventoryFragmentModel;
import com.sytania.ygf.shop.ui.inventory.presenter.InventoryFragmentPresenter;
import com.sytania.ygf.shop.util.TimeUtil;
import com.wangxing.code.adapter.BaseQuickAdapter;
import com.wangxing.code.base.BaseFragment;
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

public class InventoryFragment extends BaseFragment<InventoryFragmentModel, InventoryFragmentPresenter>
        implements InventoryFragmentContract.InventoryFragmentView, View.OnClickListener {

    private ToolbarUtil toolbarUtil;
    private XRecyclerView mInventoryList;
    private CommonLayout mCommonLayout;
    private InventoryAdapter mAdapter;
    private EditText mSearchBar;
    /**
     * Holds the pending debounced search message. onDestroyView clears it, so no delayed getData
     * runs after the view is gone.
     */
    private Handler mInputHandler = new InputHandler();
    /**
     * Message code for the debounced search. InputHandler reloads only for this code and ignores
     * any other.
     */
    private static final int MSG_MYSEARCH = 334;

    @Override
    protected void initPresenter() {
        // Connects the presenter to this fragment as its view and to the model it fetches through.
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initArgumentsData() {

    }

    @Override
    protected void initToolBar() {
        toolbarUtil = new ToolbarUtil(layout);
        toolbarUtil.setLightBackTheme("盘库");
        toolbarUtil.setLineBackgroundColor(R.color.white_ffffff);
        // The toolbar's left (back) button is hidden.
        toolbarUtil.setLeftVisibility(View.GONE);
    }

    @Override
    protected void initView() {
        mSearchBar = layout.findViewById(R.id.search_bar);
        mSearchBar.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimmed, so a box holding only spaces counts as empty and sends an empty
                // keyword.
                String text = mSearchBar.getText().toString().trim();
                // Dropping the earlier message means only the last edit in a burst triggers a
                // load. For example, typing "a" queues a load for 250 ms later; typing "b" 100 ms
                // after that removes it and queues one for 250 ms after "b", so getData runs once.
                if (mInputHandler.hasMessages(MSG_MYSEARCH)) {
                    mInputHandler.removeMessages(MSG_MYSEARCH);
                }
                Message msg = new Message();
                msg.what = MSG_MYSEARCH;
                // Clearing the box reloads immediately instead of waiting out the delay.
                if (text.length() < 1) {
                    mInputHandler.sendMessage(msg);
                } else {
                    mInputHandler.sendMessageDelayed(msg, 250);
                }
            }
        });
        mAdapter = new InventoryAdapter(getContext());
        mAdapter.setItemAnimation(AnimationType.SLIDE_FROM_BOTTOM);
        mCommonLayout = (CommonLayout) layout.findViewById(R.id.common_content);
        mInventoryList = (XRecyclerView) layout.findViewById(R.id.inventory_list);
        mInventoryList.addItemDecoration(new GridItemDecoration(getActivity(), 1, 10, false));
        // A span count of 1 gives a single-column list.
        mInventoryList.setLayoutManager(new GridLayoutManager(getActivity(), 1));
        mInventoryList.setAdapter(mAdapter);
        // Pull-to-refresh and load-more bypass getData and call the presenter directly.
        mInventoryList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                mPresenter.onRefresh();
            }

            @Override
            public void onLoadMore() {
                mPresenter.onLoadMore();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads with the current search text every time the fragment resumes, including on
        // return from a detail activity that itemClick started.
        getData();
    }

    @Override
    public void onDestroyView() {
        // Removed before the view is torn down, because getData reads mSearchBar from that view.
        mInputHandler.removeMessages(MSG_MYSEARCH);
        super.onDestroyView();
    }

    /**
     * Builds a fresh map on each call, so no parameter from an earlier search survives. The query
     * asks for the trimmed keyword (empty when the box is blank), the presenter's page size, and
     * sorting by creation time in descending order. The parameters are handed over before
     * initLoadView receives the layout, list and adapter.
     */
    public void getData() {
        Map<String, String> params = new HashMap<>();
        params.put("keyword", mSearchBar.getText().toString().trim());
        params.put("pz", String.valueOf(mPresenter.mPageSize));
        params.put("orderBy", Const.CREATE_AT);//排序字段名称
        params.put("orderDir", Const.DESC);//排序字段表达顺序
        mPresenter.initLoadParams(Const.header(), params);
        mPresenter.initLoadView(mCommonLayout, mInventoryList, mAdapter);
    }

    /**
     * Inner class that reaches back into the fragment to call getData. The super call is wrapped
     * so that an exception there does not stop the reload.
     */
    private class InputHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            try {
                super.handleMessage(msg);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (msg.what == MSG_MYSEARCH) {
                getData();
            }
        }
    }


    @Override
    protected void initData() {

    }

    /**
     * Reloads whenever the fragment becomes visible. Separately, a background thread waits 100 ms
     * and then calls getTokenState with the hosting activity.
     */
    @Override
    protected void onVisible() {
        super.onVisible();
        getData();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(100);
                    YGFShopMVPApplication.getTokenState(getActivity());
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }


    @Override
    public void setInventoryList(List<InventoryListBean> list) {
        // The loading dialog is dismissed whatever the result.
        LoadingDialog.cancelDialogForLoading();
        // A null list and an empty list both lead to the empty state. In that case the adapter
        // keeps whatever rows it already had.
        if (list != null && list.size() > 0) {
            mCommonLayout.showContent();
            mAdapter.setListAll(list);


        } else {
            mCommonLayout.showEmpty();
        }

    }

    /**
     * Routes by status. "INITIAL" opens InventoryDetailActivity and "COMPLETE" opens
     * InventoryDoneDetailActivity, both with the record id. Any other status does nothing.
     */
    public void itemClick(InventoryListBean bean) {
        if ("INITIAL".equals(bean.getStatus())) {
            InventoryDetailActivity.goTo(getActivity(), bean.getId());
        } else if ("COMPLETE".equals(bean.getStatus())) {
            InventoryDoneDetailActivity.goTo(getActivity(), bean.getId());
        }
    }

    /**
     * Binds one record per row of item_inventory_list. The code and creation time come from
     * formatted string resources.
     */
    private class InventoryAdapter extends BaseQuickAdapter<InventoryListBean> {

        InventoryAdapter(Context context) {
            super(context, R.layout.item_inventory_list);
        }

        @Override
        protected void HelperBindData(HelperRecyclerViewHolder holder, int viewtype, InventoryListBean data) {
            TextView tv_inventory_code = holder.getView(R.id.tv_inventory_code);
            tv_inventory_code.setText(getString(R.string.inventory_code, data.getCode()));
            TextView tv_inventory_create_time = holder.getView(R.id.tv_inventory_create_time);
            tv_inventory_create_time.setText(getString(R.string.inventory_time, TimeUtil.getDate(data.getCreatedAt())));
            TextView tv_inventory_time = holder.getView(R.id.tv_inventory_time);
            // The checked time is written only when getCheckedAt is non-empty. Its visibility is
            // set further down by status.
            if(!data.getCheckedAt().isEmpty()){
                tv_inventory_time.setText(getString(R.string.has_inventory_time, TimeUtil.getDate(data.getCheckedAt())));
            }
            Button btn_inventory = holder.getView(R.id.btn_inventory);
            // The button and the whole row both lead to itemClick with the same record.
            btn_inventory.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClick(data);
                }
            });
            TextView tv_has_inventory = holder.getView(R.id.tv_has_inventory);
            // "INITIAL" rows show the action button and hide the done label and checked time.
            // "COMPLETE" rows do the reverse.
            if ("INITIAL".equals(data.getStatus())) {
                btn_inventory.setVisibility(View.VISIBLE);
                tv_has_inventory.setVisibility(View.GONE);
                tv_inventory_time.setVisibility(View.GONE);
            } else if ("COMPLETE".equals(data.getStatus())) {
                btn_inventory.setVisibility(View.GONE);
                tv_has_inventory.setVisibility(View.VISIBLE);
                tv_inventory_time.setVisibility(View.VISIBLE);
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClick(data);
                }
            });
        }

    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_inventory;
    }
}
