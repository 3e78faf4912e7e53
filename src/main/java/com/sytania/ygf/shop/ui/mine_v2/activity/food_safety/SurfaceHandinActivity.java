/*
 * Shows a paged list of self-inspection reports still to be handed in, 20 per page, in an
 * XRecyclerView with pull to refresh and load more. pageNum is shared by the loading listener,
 * onResume and the response callbacks: refresh and resume reset it to 1, load more adds one, and a
 * failed load more takes it back. Each response either replaces the list (page 1) or appends to
 * it, and decides whether more pages can load. Tapping a row opens WebViewActivity with that
 * record's url, report date and type.
 */
package com.sytania.ygf.shop.ui.mine_v2.activity.food_safety;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.sytania.ygf.shop.R;
import com.sytania.ygf.shop.YGFShopMVPApplication;
import com.sytania.ygf.shop.api.MainAppApi;
import com.sytania.ygf.shop.api.oldapi.ApiCallback;
import com.sytania.ygf.shop.api.oldapi.BaseThrowableException;
import com.sytania.ygf.shop.base.BaseActivityV2;
import com.sytania.ygf.shop.ui.mine.activity.WebViewActivity;
import com.sytania.ygf.shop.ui.mine_v2.bean.SafetyNCommitResBean;
import com.wangxing.code.adapter.BaseQuickAdapter;
import com.wangxing.code.utils.ToastUtil;
import com.wangxing.code.view.LoadingDialog;
import com.wangxing.code.view.utils.ToolbarUtil;
import com.zhouyou.recyclerview.XRecyclerView;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 自检表补填
 */
public class SurfaceHandinActivity extends BaseActivityV2
{
    private XRecyclerView recy_item_surface;
    /**
     * Number of the page to request next; pages are counted from 1.
     */
    private int pageNum = 1;
    /**
     * A page shorter than this marks the last page; the request sends pz as 20, the same value.
     */
    private int pageSize = 20;
    /**
     * Holds the rows shown so far; its size tells whether anything has loaded when an empty page
     * comes back.
     */
    private ArrayList<SafetyNCommitResBean.RecordsDTO> beans = new ArrayList<>();
    private SurfaceHandinAdapter surfaceHandinAdapter;

    public static void goTo(Context context)
    {
        Intent intent = new Intent(context, SurfaceHandinActivity.class);
        if ((context instanceof Activity) == false)
        {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void initToolBar()
    {
        ToolbarUtil toolbarUtil = new ToolbarUtil(this);
        toolbarUtil.setLightBackThemeV2("自检表补交", R.color.white);
        toolbarUtil.setLineBackgroundColor(R.color.white_00ffffff);
    }

    @Override
    public int getLayoutResId()
    {
        return R.layout.activity_surface_handin_retroactively;
    }

    @Override
    protected void initIntentData()
    {

    }

    @Override
    protected void initPresenter()
    {

    }

    @Override
    protected void initView()
    {
        floatMainBtn = findViewById(R.id.main_float_btn);
        recy_item_surface = findViewById(R.id.recy_item_surface);
        surfaceHandinAdapter = new SurfaceHandinAdapter(this);
        recy_item_surface.setLayoutManager(new LinearLayoutManager(this));
        recy_item_surface.setAdapter(surfaceHandinAdapter);
        recy_item_surface.setPullRefreshEnabled(true);
        recy_item_surface.setLoadingMoreEnabled(true);
        recy_item_surface.setLoadingListener(new XRecyclerView.LoadingListener()
        {
            @Override
            public void onRefresh()
            {
                // Refresh starts again from page 1 and clears the no-more state so load more can
                // work again after the end was reached.
                pageNum = 1;
                recy_item_surface.setNoMore(false);
                postSafetyNotCommitRecords();
            }

            @Override
            public void onLoadMore()
            {
                // The page number is raised before the request; _onError lowers it again if the
                // request fails.
                pageNum = pageNum + 1;
                postSafetyNotCommitRecords();
            }
        });
        // Only sets the starting state here; the first fetch is made by onResume.
        pageNum = 1;
        recy_item_surface.setNoMore(false);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Fetches on every resume: the first time right after initView, and again on each return
        // to the screen, each time from page 1.
        pageNum = 1;
        recy_item_surface.setNoMore(false);
        postSafetyNotCommitRecords();
    }

    private void postSafetyNotCommitRecords()
    {
        Map<String, Object> sMap = new HashMap<>();
        sMap.put("pn", pageNum);
        sMap.put("pz", 20);
        MainAppApi.postSafetyNotCommitRecords(SurfaceHandinActivity.this,sMap, new ApiCallback<SafetyNCommitResBean>(SurfaceHandinActivity.this)
        {
            @Override
            protected void _onNext(SafetyNCommitResBean safetyNCommitResBean)
            {
                LoadingDialog.cancelDialogForLoading();
                List<SafetyNCommitResBean.RecordsDTO> records = safetyNCommitResBean.getRecords();
                // A missing records list only stops the refresh and load-more indicators and
                // leaves the shown rows unchanged.
                if (records == null)
                {
                    if (recy_item_surface.isRefreshing())
                    {
                        recy_item_surface.refreshComplete();
                    }
                    if (pageNum > 1)
                    {
                        recy_item_surface.loadMoreComplete();
                    }
                    return;
                }
                // Page 1 replaces the list: beans is cleared and the adapter set to that empty
                // list before the new rows are appended below.
                if (pageNum == 1)
                {
                    beans.clear();
                    surfaceHandinAdapter.setListAll(beans);
                }
                // For an empty page the no-more footer is shown only when rows already exist, so
                // an empty first page shows no footer.
                if (records.size() == 0)
                {
                    if (beans.size() != 0)
                    {
                        recy_item_surface.setNoMore(true);///设置没有数据啦
                    }
                    if (recy_item_surface.isRefreshing())
                    {
                        recy_item_surface.refreshComplete();
                    }
                    if (pageNum > 1)
                    {
                        recy_item_surface.loadMoreComplete();
                    }
                }
                else
                {
                    beans.addAll(records);
                    surfaceHandinAdapter.addItemsToLast(records);
                    // A short page is the last one. For example, with 45 records the pages return
                    // 20, 20 and 5; 5 is less than 20, so load more is turned off after page 3.
                    if (records.size() < pageSize)
                    {
                        recy_item_surface.setNoMore(true);
                        recy_item_surface.setLoadingMoreEnabled(false);
                    }
                    else
                    {
                        recy_item_surface.setNoMore(false);
                        recy_item_surface.setLoadingMoreEnabled(true);
                        if (pageNum > 1)
                        {
                            recy_item_surface.loadMoreComplete();
                        }
                    }
                    if (recy_item_surface.isRefreshing())
                    {
                        recy_item_surface.refreshComplete();
                    }
                }
            }

            @Override
            protected void _onError(BaseThrowableException e)
            {
                LoadingDialog.cancelDialogForLoading();
                if (recy_item_surface.isRefreshing())
                {
                    recy_item_surface.refreshComplete();
                }
                // A failed load more takes pageNum back one step; for example if page 3 fails,
                // pageNum returns to 2 and the next load more asks for page 3 again. A failed page
                // 1 keeps pageNum at 1.
                if (pageNum > 1)
                {
                    recy_item_surface.loadMoreComplete();
                    pageNum = pageNum - 1;
                }
                String res = YGFShopMVPApplication.getToastContent(SurfaceHandinActivity.this, e.code + "", e.message);
                if (res != null && res.length() > 1)
                {
                    ToastUtil.showLong(SurfaceHandinActivity.this, res);
                }
            }

            @Override
            public void onComplete()
            {

            }
        });
    }

    /**
     * Binds each pending record to one row: report date text, an icon for the inspection type, and
     * a tap that opens the form.
     */
    private class SurfaceHandinAdapter extends BaseQuickAdapter<SafetyNCommitResBean.RecordsDTO>
    {

        public SurfaceHandinAdapter(Context context)
        {
            super(context, R.layout.surface_handi_list);
        }

        @Override
        protected void HelperBindData(HelperRecyclerViewHolder viewHolder, int position, SafetyNCommitResBean.RecordsDTO bean)
        {
            ImageView iv_surface_handi = viewHolder.getView(R.id.iv_surface_handi);
            TextView tv_time_surface_handi = viewHolder.getView(R.id.tv_time_surface_handi);
            CardView card_surface_handi = viewHolder.getView(R.id.card_surface_handi);
            // Removes the "00:00:00" time text from the report date so only the date part is
            // shown.
            tv_time_surface_handi.setText("" + bean.getReportDate().replace("00:00:00", ""));
            //判断自检表
            if (bean.getType().equals("DAILY"))
            {
                //日检
                iv_surface_handi.setImageResource(R.drawable.daily_inspection);
            }
            else
            {
                //周检
                iv_surface_handi.setImageResource(R.drawable.weekly_check);
            }
            //跳转H5填报-url,type
            card_surface_handi.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // Opens the web form for this record, passing its url, report date and type.
                    WebViewActivity.goTo(mContext, "填写食安自检表", bean.getUrl(), bean.getReportDate(), bean.getType(), 9);
                }
            });
        }
    }
}
