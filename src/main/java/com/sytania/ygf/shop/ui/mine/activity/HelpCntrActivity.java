/*
 * Shows a paged help-center list of questions in a pull-to-refresh XRecyclerView and opens an
 * item's HTML detail in WebViewActivity when tapped. initView wires up the list and its refresh
 * and load-more listener, then asks for page one. getData sends the page request through the
 * presenter. setHelp, the view callback, merges each returned page into beans and hands the whole
 * list to the adapter. The page counter pn is shared by the listener, getData and setHelp, so it
 * must already hold the requested page when getData runs, and it is stepped back when a load-more
 * reply is null.
 */
package com.sytania.ygf.shop.ui.mine.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.sytania.ygf.shop.Const;
import com.sytania.ygf.shop.R;
import com.sytania.ygf.shop.base.BaseActivityV2;
import com.sytania.ygf.shop.bean.HelpCntrBean;
import com.sytania.ygf.shop.ui.mine.contract.HelpCntrContract;
import com.sytania.ygf.shop.ui.mine.model.HelpCntrModel;
import com.sytania.ygf.shop.ui.mine.presenter.HelpCntrPresenter;
import com.sytania.ygf.shop.view.FloatMainBtn;
import com.wangxing.code.adapter.BaseQuickAdapter;
import com.wangxing.code.glide.ImageLoader;
import com.wangxing.code.view.utils.ToolbarUtil;
import com.zhouyou.recyclerview.XRecyclerView;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class HelpCntrActivity extends BaseActivityV2<HelpCntrModel,HelpCntrPresenter> implements HelpCntrContract.HelpCntrView {
    private ToolbarUtil toolbarUtil;
    private XRecyclerView mXRecyclerView;
    private MyListAdapter myListAdapter;
    /**
     * Page number, starting at 1; reset to 1 on refresh and raised by one before each load-more
     * request.
     */
    private int pn=1;
    /**
     * Page size sent as pz; a reply shorter than this marks the end of the list.
     */
    private int pz=8;
    /**
     * Every item loaded since the last page-one reply, in page order; the adapter is refilled from
     * this list after each reply.
     */
    private ArrayList<HelpCntrBean> beans = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initPresenter() {
        mPresenter.setVM(this,mModel);

    }

    @Override
    protected void initToolBar() {

        toolbarUtil = new ToolbarUtil(this);

        toolbarUtil.setLightBackTheme("帮助中心");
        toolbarUtil.setLineBackgroundColor(R.color.white_ffffff);
    }

    @Override
    protected void initIntentData() {

    }

    /**
     * Without an Activity context there is no task to join, so FLAG_ACTIVITY_NEW_TASK is added
     * before starting.
     */
    public static void goTo(Context context) {
        Intent intent = new Intent(context, HelpCntrActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        myListAdapter=new MyListAdapter(this);
        mXRecyclerView=findViewById(R.id.help_list);
        mXRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mXRecyclerView.setPullRefreshEnabled(true);
        mXRecyclerView.setLoadingMoreEnabled(true);
        mXRecyclerView.setAdapter(myListAdapter);
        // Assigns the floating button field that the base class declares.
        floatMainBtn=findViewById(R.id.main_float_btn);


        mXRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                pn=1;
                mXRecyclerView.setNoMore(false);
                getData();
            }

            @Override
            public void onLoadMore() {
                pn++;
                getData();
            }
        });
        // First load when the screen is created, set up the same way as a pull refresh but without
        // the refresh indicator.
        pn = 1;
        mXRecyclerView.setNoMore(false);
        getData();
    }

    /**
     * Request parameters are page size, page number and ascending order on Const.ID.
     */
    public void getData() {
        Map<String, String> map = new HashMap<>();
        map.put("pz",pz+"");
        map.put("pn",pn+"");
        map.put("orderBy", Const.ID);
        map.put("orderDir", Const.ASC);
        mPresenter.getHelpList(map);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_help_cntr;
    }
    @Override
    public void setHelp(ArrayList<HelpCntrBean> lists) {
        // A null response, also given on a failed request, leaves the list unchanged, undoes the
        // page step and ends the refresh and load-more indicators.
        if (lists ==null){
            if (pn > 1) {
                pn--;
                mXRecyclerView.loadMoreComplete();
            }
            if (mXRecyclerView.isRefreshing()) {
                mXRecyclerView.refreshComplete();
            }
            return;
        }
        // The adapter is emptied and then given the full accumulated list, so each reply redraws
        // every row instead of appending.
        myListAdapter.clear();
        // A page-one reply starts a fresh list, dropping the rows that were shown before a
        // refresh.
        if (pn == 1) {
            beans=new ArrayList<>();
        }
        // Items pass through HelpCntrBean.getAllImgS before they are stored.
        beans.addAll(HelpCntrBean.getAllImgS(lists));
        myListAdapter.setListAll(beans);
        // With pz 8, a reply of 8 keeps load-more on and closes the pending load-more footer; a
        // reply of 3 sets the no-more state and turns loading off.
        if (lists.size() < pz) {
            mXRecyclerView.setNoMore(true);
            mXRecyclerView.setLoadingMoreEnabled(false);
        } else {
            mXRecyclerView.setNoMore(false);
            mXRecyclerView.setLoadingMoreEnabled(true);
            if (pn > 1) {
                mXRecyclerView.loadMoreComplete();
            }
        }
        if (mXRecyclerView.isRefreshing()) {
            mXRecyclerView.refreshComplete();
        }

    }

    /**
     * Binds one help item per row: a title prefixed with "Q：", then either its text or up to three
     * images.
     */
    private class MyListAdapter extends BaseQuickAdapter<HelpCntrBean> {

        MyListAdapter(Context context) {
            super(context, R.layout.item_help_centr_img);
        }

        @Override
        protected void HelperBindData(HelperRecyclerViewHolder holder, int position, final HelpCntrBean data) {
            TextView tv_title=(TextView)holder.getView(R.id.tv_title);
            TextView tv_content=(TextView)holder.getView(R.id.tv_content);
            tv_title.setText("Q："+data.getTitle());

            // A tap opens the item's HTML in WebViewActivity under the help title, but only when
            // the item has a detail.
            holder.getItemView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (data.getDetail() != null) {
                        WebViewActivity.goTo(mContext,getString(R.string.mine_help),  data.getHtml(), 3, -1, -1);
                    }
                }
            });
            // The text and the image area exclude each other: the text shows only for items
            // without images.
            tv_content.setVisibility(!data.isContainImg()?View.VISIBLE:View.GONE);
            holder.getView(R.id.rl_img).setVisibility(data.isContainImg()?View.VISIBLE:View.GONE);
            if (data.isContainImg()){
                ImageView iv1 = (ImageView) holder.getView(R.id.iv1);
                ImageView iv2 = (ImageView) holder.getView(R.id.iv2);
                ImageView iv3 = (ImageView) holder.getView(R.id.iv3);

                // Rows are reused, so all three image views are hidden first; otherwise images
                // from an earlier item with more pictures would stay on screen.
                iv3.setVisibility(View.INVISIBLE);
                iv2.setVisibility(View.INVISIBLE);
                iv1.setVisibility(View.INVISIBLE);
                // show at most the first three images
                for (int i = 0; i < data.getImgs().size()&&i<=2; i++) {

                    // The loop index picks the view: index 0 fills iv1, 1 fills iv2 and 2 fills
                    // iv3, so an item with two images leaves iv3 hidden.
                    switch (i){
                        case 0:
                            iv1.setVisibility(View.VISIBLE);
                            ImageLoader.getInstance().load(iv1, data.getImgs().get(i), mContext, 90);
                            break;
                        case 1:
                            iv2.setVisibility(View.VISIBLE);
                            ImageLoader.getInstance().load(iv2, data.getImgs().get(i), mContext, 90);

                            break;
                        case 2:
                            iv3.setVisibility(View.VISIBLE);
                            ImageLoader.getInstance().load(iv3, data.getImgs().get(i), mContext, 90);
                            break;
                    }
                }
            }else {

                tv_content.setText(data.getDetailStr());
            }




        }
    }
}
