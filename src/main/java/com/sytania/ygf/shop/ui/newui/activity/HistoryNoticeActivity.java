/*
 * Shows a paged list of notices and lets an entry be marked as read. initConfig wires the list
 * view's load-more or refresh callback to getNotices, which passes each fetched page to
 * rv.onSuccess. It also wires the adapter's dismiss callback to getReadNotices, which posts the id
 * and, on success, sets the static needReload flag so that the next onResume refetches the first
 * page. onResume and onPause also show, reload or stop the floating button according to the static
 * FloatMainBtn.isNeedShow flag.
 */
package com.sytania.ygf.shop.ui.newui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.blankj.utilcode.util.BarUtils;
import com.sytania.basesdk.view.BaseActivity;
import com.sytania.basesdk.view.recyclerview.BaseRecyclerView;
import com.sytania.basesdk.view.recyclerview.LayoutManager.LinearNoBugLayoutManager;
import com.sytania.ygf.shop.R;
import com.sytania.ygf.shop.YGFShopMVPApplication;
import com.sytania.ygf.shop.api.MainAppApi;
import com.sytania.ygf.shop.api.oldapi.ApiCallback;
import com.sytania.ygf.shop.api.oldapi.BaseThrowableException;
import com.sytania.ygf.shop.bean.ApiPageResult;
import com.sytania.ygf.shop.ui.newui.adapter.HistoryNoticeAdapter;
import com.sytania.ygf.shop.ui.newui.bean.NoticesBean;
import com.sytania.ygf.shop.view.FloatMainBtn;
import com.wangxing.code.http.utils.ApiResult;
import com.wangxing.code.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HistoryNoticeActivity extends BaseActivity {

    @BindView(R.id.rv)
    BaseRecyclerView rv;

    HistoryNoticeAdapter hisAdapter;

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, HistoryNoticeActivity.class);
        context.startActivity(intent);
    }

    public FloatMainBtn floatMainBtn;

    @Override
    protected int initLayoutId() {
        return R.layout.activity_history_notice;
    }

    /**
     * Static, so it outlives this instance; getReadNotices sets it after a successful post and
     * onResume clears it before refetching page one.
     */
    public static boolean needReload = false;

    @Override
    protected void initConfig(Bundle savedInstanceState) {
        getmTitleBar().setTitleText("公告");
        getmTitleBar().setWhiteStyle();
        BarUtils.setStatusBarLightMode(this, true);

        rv.setLayoutManager(new LinearNoBugLayoutManager(this));
        rv.setPageSize(20);
        // Built with null data; the rows this class supplies are only the pages that getNotices
        // passes to rv.onSuccess.
        hisAdapter = new HistoryNoticeAdapter(null);
        // The list view passes the page number it wants, both for refresh and for load-more.
        rv.setmOnLoadMoreOronRefresh(page -> {
            getNotices(page);
        });
        rv.setAdapter(hisAdapter);
        // A dismissed entry reports its notice id, which is posted as read.
        hisAdapter.setOnDismissListener(new HistoryNoticeAdapter.onDismissListener() {
            @Override
            public void onDismess(int sourceIds) {
                getReadNotices(sourceIds);
            }
        });
    }

    @Override
    protected void initListener() {


    }

    @Override
    protected void initData() {
        // Looked up after binding; stays null if the layout has no such view, which every later
        // use checks.
        floatMainBtn = findViewById(R.id.main_float_btn);
        // The first load asks for the list view's own first page number rather than a fixed value.
        getNotices(rv.getFirstPage());

    }

    private void getNotices(int mPage) {
        Map<String, Object> params = new HashMap<>();
        // pageNo is the number the list view handed in, so paging stays in step with the view.
        params.put("pageNo", mPage);
        params.put("pageSize", 30);
        MainAppApi.postClientNotice(this, 1, params, new ApiCallback<ApiResult<ApiPageResult<List<NoticesBean.RowsDTO>>>>(HistoryNoticeActivity.this) {
            @Override
            protected void _onNext(ApiResult<ApiPageResult<List<NoticesBean.RowsDTO>>> result) {
                rv.onSuccess((List) result.data.dataList);

            }

            @Override
            protected void _onError(BaseThrowableException e) {
                // The error code is turned into a string so the application can map it to a toast
                // text.
                String msg = YGFShopMVPApplication.getToastContent(HistoryNoticeActivity.this, e.code + "", e.message);
                // Null, empty or one-character texts are not shown, so only real messages reach
                // the user.
                if (msg != null && msg.length() > 1) {
                    ToastUtil.showLong(HistoryNoticeActivity.this, msg);
                }

            }

            @Override
            public void onComplete() {

            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared before the fetch so that one successful read triggers one reload.
        if (needReload){
            needReload = false;
            getNotices(rv.getFirstPage());
        }
        // Visibility is recomputed on every resume because the static show flag may have changed
        // while this screen was hidden.
        if (floatMainBtn != null) {
            showOrHideFloatMainBtn();
            if (floatMainBtn.getVisibility() == View.VISIBLE) {
                floatMainBtn.reloadUI();
            }
        }

    }

    /**
     * Sends a body shaped like
     * {"noticesList":[{"sourceIds":[42],"type":"CLIENT_MESSAGE_TYPE_NOTICE"}]} for id 42: one
     * entry holding a one-element id list.
     */
    public void getReadNotices(int sourceId) {
        Map<String, Object> params = new HashMap<>();
        List<Integer> listIds = new ArrayList<>();
        listIds.add(sourceId);
        params.put("sourceIds", listIds);
        params.put("type", "CLIENT_MESSAGE_TYPE_NOTICE");

        List<Map<String, Object>> arr = new ArrayList<>();
        arr.add(params);

        Map<String, Object> param2 = new HashMap<>();
        param2.put("noticesList", arr);

        MainAppApi.postReadNotice(HistoryNoticeActivity.this, param2, new ApiCallback<ApiResult>(HistoryNoticeActivity.this) {
            @Override
            protected void _onNext(ApiResult result) {
                // Only redraws the current rows; fresh data is fetched when onResume sees the
                // flag.
                needReload = true;
                hisAdapter.notifyDataSetChanged();
            }

            @Override
            protected void _onError(BaseThrowableException e) {
                String msg = YGFShopMVPApplication.getToastContent(HistoryNoticeActivity.this, e.code + "", e.message);
                if (msg != null && msg.length() > 1) {
                    ToastUtil.showLong(HistoryNoticeActivity.this, msg);
                }
            }

            @Override
            public void onComplete() {

            }
        });

    }

    /**
     * Shown when FloatMainBtn.isNeedShow is true and removed from layout (GONE) otherwise.
     */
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
        // cancelCT is called only while the button is visible, mirroring the reloadUI call in
        // onResume.
        if (floatMainBtn != null) {
            if (floatMainBtn.getVisibility() == View.VISIBLE) {
                floatMainBtn.cancelCT();
            }
        }
    }

    @Override
    protected void delayOnclick(View v) {

    }
}
