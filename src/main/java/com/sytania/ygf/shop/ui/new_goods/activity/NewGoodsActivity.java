/*
 * Screen that lists the user's submitted new-goods reports in pages of ten, ordered by Const.ID
 * descending. It opens the submit screen either for a new report or, when an item is tapped, for
 * an existing one. getData builds the paging query from pageNumber and pageSize. Its callback
 * appends the results to both the beans list and the adapter, and drives the XRecyclerView's
 * refresh, load-more and no-more states. needRefresh ties this together: it starts true so the
 * first onResume loads page 1, and tapping submit sets it again so that coming back reloads the
 * list.
 */
package com.sytania.ygf.shop.ui.new_goods.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.ButterKnife;

import com.sytania.ygf.shop.Const;
import com.sytania.ygf.shop.R;
import com.sytania.ygf.shop.YGFShopMVPApplication;
import com.sytania.ygf.shop.api.MainAppApi;
import com.sytania.ygf.shop.api.oldapi.ApiCallback;
import com.sytania.ygf.shop.api.oldapi.BaseThrowableException;
import com.sytania.ygf.shop.base.BaseActivityV2;
import com.sytania.ygf.shop.bean.NewGoodsInfoBean;
import com.sytania.ygf.shop.bean.NewGoodsInfoListBean;
import com.sytania.ygf.shop.ui.new_goods.contract.NewGoodsContract;
import com.sytania.ygf.shop.ui.new_goods.model.NewGoodsModel;
import com.sytania.ygf.shop.ui.new_goods.presenter.NewGoodsPresenter;
import com.sytania.ygf.shop.util.TimeUtil;
import com.sytania.ygf.shop.view.FloatMainBtn;
import com.wangxing.code.adapter.BaseQuickAdapter;
import com.wangxing.code.utils.ToastUtil;
import com.wangxing.code.view.CommonLayout;
import com.wangxing.code.view.LoadingDialog;
import com.wangxing.code.view.utils.ToolbarUtil;
import com.zhouyou.recyclerview.XRecyclerView;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewGoodsActivity extends BaseActivityV2<NewGoodsModel, NewGoodsPresenter> implements NewGoodsContract.NewGoodsView {

    private CommonLayout mCommonLayout;
    private TextView tvSubmit;


    private XRecyclerView xRecyclerView;
    private NewGoodsAdapter mNewGoodsAdapter;
    private TextView tvEmpty;
    private ToolbarUtil toolbarUtil;


    /**
     * 1-based page index of the request in flight or last finished; load-more raises it before
     * requesting, and a failed load-more lowers it back.
     */
    private int pageNumber = 1;
    private int pageSize = 10;


    private boolean needRefresh = true;
    /**
     * Every item loaded since the last page-1 load; its size tells an empty first page (show the
     * empty text) apart from an empty later page (end of list).
     */
    ArrayList<NewGoodsInfoBean> beans =new ArrayList<>();

    public static void goTo(Context context) {
        Intent intent = new Intent(context, NewGoodsActivity.class);
        // Android requires the new-task flag when an activity is started from a non-Activity
        // context, and throws without it.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void initPresenter() {
        // Connects this view and mModel to mPresenter.
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initToolBar() {

        toolbarUtil = new ToolbarUtil(this);
        toolbarUtil.setLightBackTheme("新品提报");
        toolbarUtil.setLineBackgroundColor(R.color.white_ffffff);
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        mCommonLayout = (CommonLayout) findViewById(R.id.common_layout);
        floatMainBtn = (FloatMainBtn) findViewById(R.id.main_float_btn);
        tvSubmit = (TextView) findViewById(R.id.submit);
        tvEmpty = (TextView) findViewById(R.id.tv_no);
        xRecyclerView = findViewById(R.id.rv_new_goods_list);

        mNewGoodsAdapter = new NewGoodsAdapter(this);
        xRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        xRecyclerView.setAdapter(mNewGoodsAdapter);
        xRecyclerView.setPullRefreshEnabled(true);
        xRecyclerView.setLoadingMoreEnabled(true);
        pageNumber = 1;
        xRecyclerView.setNoMore(false);
        // Pull-to-refresh restarts from page 1 and clears the no-more footer; load-more asks for
        // the next page.
        xRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                pageNumber = 1;
                xRecyclerView.setNoMore(false);
                getData();
            }

            @Override
            public void onLoadMore() {
                pageNumber++;
                getData();
            }
        });


        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before leaving so that onResume reloads page 1 when the user returns from
                // the submit screen.
                needRefresh = true;
                NewGoodsSubmitActivity.goTo(NewGoodsActivity.this);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Cleared at once so that ordinary resumes, such as coming back from a dialog or another
        // app, do not reload the list.
        if (needRefresh) {
            needRefresh = false;
            pageNumber = 1;
            getData();
        }
    }

    public void getData() {
        Map<String, String> map = new HashMap<>();
        map.put("pz",pageSize+"");// 每页大小
        map.put("pn",pageNumber+"");// 页码，从1开始
        map.put("orderBy", Const.ID);
        map.put("orderDir", Const.DESC);
        MainAppApi.getNewGoodsInfoList(this, map, new ApiCallback<NewGoodsInfoListBean>(this) {
            @Override
            protected void _onNext(NewGoodsInfoListBean bean) {
                LoadingDialog.cancelDialogForLoading();
                List<NewGoodsInfoBean> newSkuInformations = bean.getNewSkuInformations();
                //列表为null时按空列表处理
                if(newSkuInformations==null){
                    newSkuInformations = new ArrayList<>();
                }
                // A first-page response replaces everything: beans and the adapter are emptied
                // before the new items are added.
                if (pageNumber == 1) {
                    beans.clear();
                    mNewGoodsAdapter.setListAll(beans);
                }

                mCommonLayout.setVisibility(View.VISIBLE);
                tvEmpty.setVisibility(View.GONE);
                //当data为空时，不加载后续数据
                if (newSkuInformations.size()==0) {
                    // An empty response with nothing loaded yet means there are no reports at all,
                    // so the list is hidden in favour of the empty text; with earlier items it
                    // only marks the end.
                    if (beans.size() == 0) {
                        mCommonLayout.setVisibility(View.GONE);
                        findViewById(R.id.tv_no).setVisibility(View.VISIBLE);
                    } else {
                        xRecyclerView.setNoMore(true);
                    }
                    if (xRecyclerView.isRefreshing()) {
                        xRecyclerView.refreshComplete();
                    }
                    // Only load-more requests use a page number above 1, so only they need their
                    // footer spinner stopped.
                    if (pageNumber > 1) {
                        xRecyclerView.loadMoreComplete();
                    }
                    return;
                }
                beans.addAll(newSkuInformations);
                mNewGoodsAdapter.addItemsToLast(newSkuInformations);
                // A short page is the last one: with pageSize 10, a page of 10 items keeps
                // load-more on, while a page of 4 sets no-more and turns further loading off.
                if (newSkuInformations.size() < pageSize) {
                    xRecyclerView.setNoMore(true);
                    xRecyclerView.setLoadingMoreEnabled(false);
                } else {
                    xRecyclerView.setNoMore(false);
                    xRecyclerView.setLoadingMoreEnabled(true);
                    if (pageNumber > 1) {
                        xRecyclerView.loadMoreComplete();
                    }
                }
                if (xRecyclerView.isRefreshing()) {
                    xRecyclerView.refreshComplete();
                }



            }

            @Override
            protected void _onError(BaseThrowableException e) {
                LoadingDialog.cancelDialogForLoading();
                // Unlike the presenter callbacks, the message is shown here whatever its length.
                ToastUtil.showLong(getApplicationContext(), YGFShopMVPApplication.getToastContent(getApplicationContext(), e.code+"", e.message));
                if (xRecyclerView.isRefreshing()) {
                    xRecyclerView.refreshComplete();
                }
                // Undo the increment from onLoadMore so the next attempt asks for the same page
                // again; a failed page 3 leaves pageNumber at 2.
                if (pageNumber > 1) {
                    xRecyclerView.loadMoreComplete();
                    pageNumber--;
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_new_goods_list;
    }


    @Override
    protected void initIntentData() {

    }

    /**
     * Binds each report row to its submission time, formatted by TimeUtil.getDate3, and its SKU
     * name, each behind a fixed label.
     */
    private class NewGoodsAdapter extends BaseQuickAdapter<NewGoodsInfoBean> {
        public NewGoodsAdapter(Context context) {
            super(context, R.layout.item_new_goods);
        }

        @Override
        protected void HelperBindData(HelperRecyclerViewHolder holder, final int position, final NewGoodsInfoBean data) {

            TextView time = holder.getView(R.id.time);
            time.setText("提报时间：" + TimeUtil.getDate3(data.getCreatedAt()));
            TextView title = holder.getView(R.id.title);
            title.setText("提报商品：" + data.getSkuName());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The tapped item is handed over through a static field on
                    // NewGoodsSubmitActivity and is set before that screen starts; goTo also
                    // receives 1 and the item's id.
                    NewGoodsSubmitActivity.orderDetail=data;
                    NewGoodsSubmitActivity.goTo(NewGoodsActivity.this,1,data.getId());
                }
            });
        }
    }

}
