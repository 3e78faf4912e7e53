/*
 * Shows a paged list of order notices with an unread marker on each row, and opens the order
 * detail when a row is tapped, first telling the server the notice was read. The list is loaded
 * from onResume, which sets pn to 1 and calls getShortcut each time the screen comes to the front.
 * initView only sets up the XRecyclerView, the adapter and the refresh and load-more listener.
 * getShortcut keeps a copy of the page it asked for, and its callback uses that copy to decide
 * whether to replace or append rows. The loading listener and the callbacks share pn and beans.
 * Tapping an unread row calls getReadMessage and hides the row's dot before OrderDetailV3 opens.
 */
package com.sytania.ygf.shop.ui.wait_tobe_done.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.sytania.ygf.shop.R;
import com.sytania.ygf.shop.YGFShopMVPApplication;
import com.sytania.ygf.shop.api.MainAppApi;
import com.sytania.ygf.shop.api.oldapi.ApiCallback;
import com.sytania.ygf.shop.api.oldapi.BaseThrowableException;
import com.sytania.ygf.shop.base.BaseActivityV2;
import com.sytania.ygf.shop.bean.ApiPageResult;
import com.sytania.ygf.shop.ui.newui.bean.NoticesBean;
import com.sytania.ygf.shop.ui.order_v2.activity.OrderDetailV3;
import com.wangxing.code.adapter.BaseQuickAdapter;
import com.wangxing.code.http.utils.ApiResult;
import com.wangxing.code.utils.ToastUtil;
import com.wangxing.code.view.utils.ToolbarUtil;
import com.zhouyou.recyclerview.XRecyclerView;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// 订单通知列表页
public class OrderNoticesActivity extends BaseActivityV2 {
    /**
     * Page number sent as pageNo. onResume and onRefresh set it back to 1, and onLoadMore raises
     * it.
     */
    private int          pn                = 1;
    /**
     * Page size sent as pageSize. A page shorter than this, such as 8 of 30, is taken as the end
     * of the list.
     */
    private int          pz                = 30;
    private XRecyclerView xRecyclerView;
    private EventNoticeAdapter eventNoticeAdapter;
    /**
     * Rows loaded so far. It is cleared when page 1 comes back and is checked to decide whether an
     * empty page shows the no-more footer.
     */
    private ArrayList<NoticesBean.RowsDTO> beans = new ArrayList<>();

    /**
     * Adds FLAG_ACTIVITY_NEW_TASK when the context is not an Activity, because starting an
     * activity from such a context needs a new task.
     */
    public static void goTo(Context context) {
        Intent intent = new Intent(context, OrderNoticesActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        pn = 1;
        getShortcut();
    }

    @Override
    protected void initToolBar() {
        ToolbarUtil toolbar = new ToolbarUtil(this);
        toolbar.setLightBackThemeV2("订单提醒", R.color.white_ffffff);
        toolbar.setLineBackgroundColor(R.color.white_00ffffff);
    }

    @Override
    protected void initView() {
        xRecyclerView = findViewById(R.id.xrecy_backlog_item);
        floatMainBtn = findViewById(R.id.main_float_btn);
        xRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        eventNoticeAdapter = new EventNoticeAdapter(this);
        xRecyclerView.setAdapter(eventNoticeAdapter);
        xRecyclerView.setPullRefreshEnabled(true);
        // Load-more starts enabled. The callback turns it off after a short page and back on after
        // a full one.
        xRecyclerView.setLoadingMoreEnabled(true);
        xRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Clears the no-more footer so paging can go on again after a refresh.
                pn = 1;
                xRecyclerView.setNoMore(false);
                getShortcut();
            }

            @Override
            public void onLoadMore() {
                // The callbacks lower pn again when this page comes back null or fails.
                pn++;
                getShortcut();
            }
        });
    }

    /**
     * Requests page pn. The callback's choices depend on the captured page, so appending and
     * stopping follow the page that was really requested.
     */
    private void getShortcut() {
        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put("pageNo", pn);
        requestMap.put("pageSize", pz);
        // The page asked for; pn moves on if load-more fires while this request is in flight.
        final int page = pn;

        MainAppApi.postClientNotice(this, 2, requestMap, new ApiCallback<ApiResult<ApiPageResult<List<NoticesBean.RowsDTO>>>>(OrderNoticesActivity.this) {
            @Override
            protected void _onNext(ApiResult<ApiPageResult<List<NoticesBean.RowsDTO>>> result) {
                List<NoticesBean.RowsDTO> shortEntity = result.data.dataList;
                // A null list is handled as a failed page. Spinners stop, and for a later page pn
                // is lowered so the next load-more asks for it again.
                if (shortEntity == null) {
                    if (xRecyclerView.isRefreshing()) {
                        xRecyclerView.refreshComplete();
                    }
                    if (page > 1) {
                        pn--;
                        xRecyclerView.loadMoreComplete();
                    }
                    return;
                }
                // The first page empties beans and resets the adapter before the new rows are
                // appended.
                if (page == 1) {
                    beans.clear();
                    eventNoticeAdapter.setListAll(beans);
                }
                // An empty page shows no-more only if earlier rows exist, so an empty first page
                // shows just an empty list.
                if (shortEntity.size() == 0) {
                    if (beans.size() != 0) {
                        xRecyclerView.setNoMore(true);
                    }
                    if (xRecyclerView.isRefreshing()) {
                        xRecyclerView.refreshComplete();
                    }
                    if (page > 1) {
                        xRecyclerView.loadMoreComplete();
                    }
                } else {
                    beans.addAll(shortEntity);
                    eventNoticeAdapter.addItemsToLast(shortEntity);
                    // Fewer than pz rows ends paging. A full page turns load-more back on and
                    // completes the load-more spinner.
                    if (shortEntity.size() < pz) {
                        xRecyclerView.setNoMore(true);
                        xRecyclerView.setLoadingMoreEnabled(false);
                    } else {
                        xRecyclerView.setNoMore(false);
                        xRecyclerView.setLoadingMoreEnabled(true);
                        if (page > 1) {
                            xRecyclerView.loadMoreComplete();
                        }
                    }
                    if (xRecyclerView.isRefreshing()) {
                        xRecyclerView.refreshComplete();
                    }
                }

            }

            @Override
            protected void _onError(BaseThrowableException e) {
                // The toast text comes from the application's error lookup. It is shown only when
                // it is longer than one character.
                String extra = YGFShopMVPApplication.getToastContent(OrderNoticesActivity.this, e.code + "", e.message);
                if (extra != null && extra.length() > 1) {
                    ToastUtil.showLong(OrderNoticesActivity.this, extra);
                }
                if (xRecyclerView.isRefreshing()) {
                    xRecyclerView.refreshComplete();
                }
                // This path checks the current pn, not the captured page. If pn is 3 it goes back
                // to 2, so the next load-more asks for 3 again.
                if (pn > 1) {
                    pn--;
                    xRecyclerView.loadMoreComplete();
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 已读其中一条消息
     */
    private void getReadMessage(NoticesBean.RowsDTO item) {

        // Builds noticesList = [{sourceIds: [id], type: CLIENT_MESSAGE_TYPE_ORDER}]. The row's id,
        // not its sourceId, goes into sourceIds.
        Map<String, Object> newParams = new HashMap<>();
        List<Integer> sourceIds = new ArrayList<>();
        sourceIds.add(item.getId());
        newParams.put("sourceIds", sourceIds);
        newParams.put("type", "CLIENT_MESSAGE_TYPE_ORDER");

        List<Map> noticesList = new ArrayList<>();
        noticesList.add(newParams);

        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put("noticesList", noticesList);

        // The response is not used. The loaded row object is not changed, so its read state
        // changes only after the list is fetched again, which onResume does when the screen comes
        // back.
        MainAppApi.postReadNotice(this, requestMap, new ApiCallback<ApiResult>(OrderNoticesActivity.this) {
            @Override
            protected void _onError(BaseThrowableException e) {
                String extra = YGFShopMVPApplication.getToastContent(OrderNoticesActivity.this, e.code + "", e.message);
                if (extra != null && extra.length() > 1) {
                    ToastUtil.showLong(OrderNoticesActivity.this, extra);
                }
            }

            @Override
            protected void _onNext(ApiResult result) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_backlog_item;
    }

    @Override
    protected void initIntentData() {

    }

    @Override
    protected void initPresenter() {

    }

    /**
     * 通知列表Adapter
     */
    private class EventNoticeAdapter extends BaseQuickAdapter<NoticesBean.RowsDTO> {
        /**
         * Rows use the backlog_item layout. The activity's callback fills the adapter through
         * setListAll and addItemsToLast.
         */
        public EventNoticeAdapter(Context context) {
            super(context, R.layout.backlog_item);
        }

        @Override
        protected void HelperBindData(HelperRecyclerViewHolder helper, int position, NoticesBean.RowsDTO item) {
            TextView tv_membership_event = helper.getView(R.id.tv_membership_event);
            TextView tv_membership_Date = helper.getView(R.id.tv_membership_Date);
            ImageView iv_read_message = helper.getView(R.id.iv_read_message);
            RelativeLayout relativeLayout_detailactivity = helper.getView(R.id.relativeLayout_detailactivity);

            tv_membership_Date.setText(item.getOrderDate());
            tv_membership_event.setText(item.getNoticeContent());

            // Each bind sets a new listener that captures this row's item and dot view, so a
            // reused holder acts on the row it shows now.
            relativeLayout_detailactivity.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only unread rows send the read request. The dot is hidden at once, without
                    // waiting for the server to answer.
                    if (item.getIsRead() == false) { // 本条记录没有读过,点开过后接口通知服务器该记录已经读过
                        getReadMessage(item);
                        iv_read_message.setVisibility(View.GONE);
                    }

                    // The order detail opens on every tap, whatever the row's read state.
                    OrderDetailV3.goTo(OrderNoticesActivity.this, item.sourceId);

                }
            });

            // Both branches set visibility because holders are reused, and a reused holder would
            // otherwise keep another row's dot state.
            if (item.getIsRead() == true) {
                iv_read_message.setVisibility(View.GONE);
            } else {
                iv_read_message.setVisibility(View.VISIBLE);
            }
        }
    }

}
