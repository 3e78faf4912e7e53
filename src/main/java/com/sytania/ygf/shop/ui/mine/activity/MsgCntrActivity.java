/*
 * Shows the user's messages in a paged, pull-to-refresh list and marks a message read when it is
 * tapped. The page number pn is shared state: refresh resets it to 1, load-more raises it, and
 * getData asks for that page of pz items sorted by creation time, descending. Page 1 replaces the
 * adapter's items and later pages extend them. A failed load-more rolls pn back, so the next
 * attempt asks for the same page. Tapping an unread row calls read, which on success updates the
 * item locally and redraws the list.
 */
package com.sytania.ygf.shop.ui.mine.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.sytania.ygf.shop.Const;
import com.sytania.ygf.shop.R;
import com.sytania.ygf.shop.YGFShopMVPApplication;
import com.sytania.ygf.shop.api.MainAppApi;
import com.sytania.ygf.shop.api.oldapi.ApiCallback;
import com.sytania.ygf.shop.api.oldapi.BaseThrowableException;
import com.sytania.ygf.shop.bean.MsgCntrBean;
import com.sytania.ygf.shop.bean.MsgCntrListBean;
import com.sytania.ygf.shop.ui.mine.contract.MsgCntrActivityContract;
import com.sytania.ygf.shop.ui.mine.model.MsgCntrActivityModel;
import com.sytania.ygf.shop.ui.mine.presenter.MsgCntrActivityPresenter;
import com.sytania.ygf.shop.util.TimeUtil;
import com.wangxing.code.adapter.BaseQuickAdapter;
import com.wangxing.code.base.BaseActivity;
import com.wangxing.code.http.utils.ApiResult;
import com.wangxing.code.utils.ToastUtil;
import com.wangxing.code.view.LoadingDialog;
import com.wangxing.code.view.utils.ToolbarUtil;
import com.zhouyou.recyclerview.XRecyclerView;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The message centre: the user's messages, newest first, 20 per page. Tapping an unread one marks
 * it read.
 */
public class MsgCntrActivity extends BaseActivity<MsgCntrActivityModel, MsgCntrActivityPresenter>
        implements MsgCntrActivityContract.MsgCntrActivityView {

    private XRecyclerView xRecyclerView;
    private MsgAdapter adapter;
    /**
     * 1-based number of the page last requested.
     */
    private int pn = 1;
    /**
     * Page size, also used to tell when the last page has arrived.
     */
    private final int pz = 20;

    public static void goTo(Context context) {
        Intent intent = new Intent(context, MsgCntrActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_msg_cntr;
    }

    @Override
    protected void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initToolBar() {
        ToolbarUtil toolbarUtil = new ToolbarUtil(this);
        toolbarUtil.setLightBackTheme("消息中心");
        toolbarUtil.setLineBackgroundColor(R.color.white_ffffff);
    }

    @Override
    protected void initIntentData() {
    }

    @Override
    protected void initView() {
        xRecyclerView = findViewById(R.id.rv_msg_list);
        adapter = new MsgAdapter(this);
        xRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        xRecyclerView.setAdapter(adapter);
        xRecyclerView.setPullRefreshEnabled(true);
        xRecyclerView.setLoadingMoreEnabled(true);
        // These callbacks are the only places besides the error path that change pn.
        xRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                pn = 1;
                // Clears the no-more flag so that loading more works again after a refresh that
                // follows reaching the end.
                xRecyclerView.setNoMore(false);
                getData();
            }

            @Override
            public void onLoadMore() {
                // Raised before the request goes out; _onError undoes it if the request fails.
                pn++;
                getData();
            }
        });
        // First load, with pn still 1.
        getData();
    }

    private void getData() {
        Map<String, String> map = new HashMap<>();
        // Paging values are sent as strings; page 3, for example, gives "3".
        map.put("pn", pn + "");
        map.put("pz", pz + "");
        map.put("orderBy", Const.CREATE_AT);
        map.put("orderDir", Const.DESC);
        MainAppApi.msgCntrList(this, map, new ApiCallback<ApiResult<MsgCntrListBean>>(this) {
            @Override
            protected void _onNext(ApiResult<MsgCntrListBean> result) {
                List<MsgCntrBean> list = result.data == null ? null : result.data.getList();
                // Page 1 clears the adapter, so a refresh drops old items before adding the new
                // ones.
                if (pn == 1) {
                    adapter.clear();
                }
                if (list != null) {
                    adapter.addItemsToLast(list);
                }
                // The empty view shows only when the adapter holds nothing after this page, such
                // as a first page with no messages.
                findViewById(R.id.cl_empty).setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
                // A short page ends paging. With pz 20, a page of 13 items sets no-more, while a
                // page of exactly 20 does not, so one more request may come back empty.
                xRecyclerView.setNoMore(list == null || list.size() < pz);
                if (xRecyclerView.isRefreshing()) {
                    xRecyclerView.refreshComplete();
                }
                // Load-more is finished only for pages after the first; a first page that came
                // from a pull is ended by refreshComplete above.
                if (pn > 1) {
                    xRecyclerView.loadMoreComplete();
                }
            }

            @Override
            protected void _onError(BaseThrowableException e) {
                // The error code is turned into a string and passed with e.message to get the
                // toast text.
                ToastUtil.showLong(getApplicationContext(), YGFShopMVPApplication.getToastContent(getApplicationContext(), "" + e.code, e.message));
                if (xRecyclerView.isRefreshing()) {
                    xRecyclerView.refreshComplete();
                }
                if (pn > 1) {
                    // Rolls back the increment from onLoadMore, so a retry asks for the same page.
                    pn--;
                    xRecyclerView.loadMoreComplete();
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }

    private void read(MsgCntrBean item) {
        Map<String, String> map = new HashMap<>();
        // The body asks for status READ; the message id is passed as a separate string argument.
        map.put("status", "READ");
        MainAppApi.readMsg(this, map, String.valueOf(item.getId()), new ApiCallback<ApiResult>(this) {
            @Override
            protected void _onNext(ApiResult result) {
                // The loading dialog is closed in both outcomes.
                LoadingDialog.cancelDialogForLoading();
                // The item is updated in place rather than reloaded; notifyDataSetChanged rebinds
                // every row, so the unread dot disappears and the row's new listener no longer
                // calls read.
                item.setStatus("READ");
                adapter.notifyDataSetChanged();
            }

            @Override
            protected void _onError(BaseThrowableException e) {
                LoadingDialog.cancelDialogForLoading();
                ToastUtil.showLong(getApplicationContext(), YGFShopMVPApplication.getToastContent(getApplicationContext(), "" + e.code, e.message));
            }

            @Override
            public void onComplete() {
            }
        });
    }

    private class MsgAdapter extends BaseQuickAdapter<MsgCntrBean> {
        MsgAdapter(Context context) {
            super(context, R.layout.item_msg_cntr);
        }

        @Override
        protected void HelperBindData(HelperRecyclerViewHolder holder, int position, MsgCntrBean item) {
            ((TextView) holder.getView(R.id.tv_msg_title)).setText(item.getTitle());
            ((TextView) holder.getView(R.id.tv_msg_content)).setText(item.getContent());
            ((TextView) holder.getView(R.id.tv_msg_time)).setText(TimeUtil.getNewData(item.getCreatedAt()));
            // Only the exact string UNREAD counts as unread; a null or any other status hides the
            // dot and makes a tap do nothing.
            boolean unread = "UNREAD".equals(item.getStatus());
            holder.getView(R.id.v_unread).setVisibility(unread ? View.VISIBLE : View.GONE);
            // unread is captured at bind time, so the listener follows the status the row had when
            // it was last bound.
            holder.itemView.setOnClickListener(v -> {
                if (unread) {
                    read(item);
                }
            });
        }
    }
}
