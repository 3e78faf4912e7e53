/*
 * Shows a two-column grid of items that can be exchanged for beans, plus a keyword search whose
 * results appear in a second grid inside another container. Both grids share one adapter and one
 * page counter. Pull-to-refresh, load-more, a search submission and onResume all set pageNumber
 * and call getExchangeskus, and the presenter answers through setExchangeskus. That method
 * rebuilds the accumulated list and updates the loading state of both grids. Which container is
 * visible decides whether reloads send the keyword or no name, and bound cells pad short names
 * with a line break when their row partner's name is wide.
 */
package com.sytania.ygf.shop.ui.welfare.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.sytania.ygf.shop.Const;
import com.sytania.ygf.shop.R;
import com.sytania.ygf.shop.base.BaseActivityV2;
import com.sytania.ygf.shop.ui.mine_v2.activity.MineFooBeanActivity;
import com.sytania.ygf.shop.ui.welfare.bean.ExchangeSkuBean;
import com.sytania.ygf.shop.ui.welfare.contract.FuBeanShopActivityContract;
import com.sytania.ygf.shop.ui.welfare.model.FuBeanShopActivityModel;
import com.sytania.ygf.shop.ui.welfare.presenter.FuBeanShopActivityPresenter;
import com.wangxing.code.adapter.BaseQuickAdapter;
import com.wangxing.code.glide.ImageLoader;
import com.wangxing.code.utils.StringUtils;
import com.wangxing.code.view.CommonLayout;
import com.wangxing.code.view.utils.ToolbarUtil;
import com.zhouyou.recyclerview.XRecyclerView;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class FubeanShopActivity extends BaseActivityV2<FuBeanShopActivityModel, FuBeanShopActivityPresenter> implements FuBeanShopActivityContract.FuBeanShopActivityView, View.OnClickListener {

    /**
     * Page requested next. It is reset to 1 for every fresh load, raised by one per load-more and
     * lowered again when a load-more reply fails.
     */
    private int pageNumber = 1;
    /**
     * Sent as pz; a reply with fewer rows than this marks the end of the data.
     */
    private int pageSize = 10;
    private static int id;
    private XRecyclerView mFubeanShopRecyclerView;
    private XRecyclerView mResultRecyclerView;
    private SearchListAdapter mAdapter;
    private EditText mEvKeyword;
    /**
     * Raw text of the keyword box, refreshed on every edit; the search grid's refresh and
     * load-more send it trimmed.
     */
    private String mKeyWorld = "";
    private CommonLayout common_content;
    private CommonLayout common_content2;
    /**
     * Rows accumulated across pages. It is replaced on page 1 and appended to otherwise, and the
     * adapter reads it to find a cell's row partner.
     */
    private ArrayList<ExchangeSkuBean.ExchangeSkusDTO> list = new ArrayList<>();

    public static void goTo(Activity mContext) {
        Intent intent = new Intent(mContext, FubeanShopActivity.class);
        mContext.startActivity(intent);
    }

    public static void goTo(Activity mContext, int id) {
        Intent intent = new Intent(mContext, FubeanShopActivity.class);
        FubeanShopActivity.id = id;
        mContext.startActivity(intent);
    }

    @Override
    protected void initPresenter() {
        mPresenter.showEmptyWhenNone = true;
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initToolBar() {
        ToolbarUtil toolbarUtil = new ToolbarUtil(this);
        toolbarUtil.setLightBackThemeV2("福豆商城", R.color.white_ffffff);
        toolbarUtil.setLineBackgroundColor(R.color.white_00ffffff);
        toolbarUtil.setRightText("兑换记录");
        toolbarUtil.setRightTextColor(getResources().getColor(R.color.green_3D9738));
        // The right toolbar text opens the bean screen with index passed as the string "1".
        toolbarUtil.setOnRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(FubeanShopActivity.this, MineFooBeanActivity.class);
                intent.putExtra("index", "1");
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initView() {
        mPresenter.showEmptyWhenNone = true;

        floatMainBtn =  findViewById(R.id.main_float_btn);

        mEvKeyword = findViewById(R.id.keyword);
        common_content = findViewById(R.id.common_content);
        common_content2 = findViewById(R.id.common_content2);
        mFubeanShopRecyclerView = findViewById(R.id.fubean_shop_recyclerView);
        mResultRecyclerView = findViewById(R.id.fubean_shop_search_recyclerView);

        // Blocks typed single spaces in the keyword box; setFilters replaces any filters the
        // EditText already had.
        setEditTextInhibitInputSpace(mEvKeyword);

        mEvKeyword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mKeyWorld = s.toString();
                // A search runs only once the text ends with a line break; any other edit just
                // updates mKeyWorld.
                if (!StringUtils.isEmpty(mKeyWorld)) {
                    if (mKeyWorld.endsWith("\n")) {
                        // Setting the stripped text fires this watcher again synchronously, so
                        // mKeyWorld no longer holds the line break by the next line, and trim also
                        // drops surrounding whitespace.
                        mEvKeyword.setText(mKeyWorld.replace("\n", ""));
                        pageNumber = 1;
                        getExchangeskus(mKeyWorld.trim());
                        // Switches from the browse container to the search container, so later
                        // onResume reloads send the keyword.
                        common_content2.setVisibility(View.GONE);
                        common_content.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        // One adapter instance backs both grids, so each grid shows the same rows from the last
        // reply.
        mAdapter = new SearchListAdapter(FubeanShopActivity.this);

        mResultRecyclerView.setLayoutManager(new GridLayoutManager(FubeanShopActivity.this, 2));
        mResultRecyclerView.setAdapter(mAdapter);

        mFubeanShopRecyclerView.setLayoutManager(new GridLayoutManager(FubeanShopActivity.this, 2));
        mFubeanShopRecyclerView.setAdapter(mAdapter);
        mFubeanShopRecyclerView.setPullRefreshEnabled(true);
        mFubeanShopRecyclerView.setLoadingMoreEnabled(true);
        mFubeanShopRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts at page 1 with no name filter and re-enables load-more.
                pageNumber = 1;
                mFubeanShopRecyclerView.setNoMore(false);
                getExchangeskus(null);
            }

            @Override
            public void onLoadMore() {
                // Asks for the following page; if the reply is null, setExchangeskus steps
                // pageNumber back.
                pageNumber++;
                getExchangeskus(null);
            }
        });

        mResultRecyclerView.setPullRefreshEnabled(true);
        mResultRecyclerView.setLoadingMoreEnabled(true);
        mResultRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Same paging as the browse grid, but every request carries the current keyword.
                pageNumber = 1;
                mResultRecyclerView.setNoMore(false);
                getExchangeskus(mKeyWorld.trim());
            }

            @Override
            public void onLoadMore() {
                pageNumber++;
                getExchangeskus(mKeyWorld.trim());
            }
        });

        // Starts in the browse container with no request here; the first load comes from onResume,
        // which runs after creation.
        pageNumber = 1;
        mFubeanShopRecyclerView.setNoMore(false);
        mResultRecyclerView.setNoMore(false);
        common_content2.setVisibility(View.VISIBLE);
        common_content.setVisibility(View.GONE);
    }

    /**
     * Builds the query for the presenter: pz and pn come from the shared paging fields, isTop is
     * always null, and name is null for the browse grid or the trimmed keyword for the search
     * grid.
     */
    private void getExchangeskus(String name) {
        Map<String, Object> map = new HashMap<>();
        map.put("pz", pageSize);
        map.put("pn", pageNumber);
        map.put("isTop", null);
        map.put("name", name);
        mPresenter.getExchangeskus(Const.header(), map);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs every time the screen comes back to the foreground, including the first time
        // it is shown, and reloads the visible grid from the first page.
        pageNumber = 1;
        getExchangeskus(common_content.getVisibility() == View.VISIBLE ? mKeyWorld.trim() : null);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_fubean_shop;
    }

    @Override
    protected void initIntentData() {

    }

    @Override
    public void onClick(View v) {

    }


    @Override
    public void setExchangeskus(ExchangeSkuBean bean) {
        if (bean == null) {
            // A failed reply undoes a load-more's page and ends the grids' indicators.
            if (pageNumber > 1) {
                // Example: a load-more that raised pageNumber from 2 to 3 and failed puts it back
                // to 2, so the next load-more asks for page 3 again.
                pageNumber--;
                mFubeanShopRecyclerView.loadMoreComplete();
                mResultRecyclerView.loadMoreComplete();
            }
            if (mFubeanShopRecyclerView.isRefreshing()) {
                mFubeanShopRecyclerView.refreshComplete();
            }
            if (mResultRecyclerView.isRefreshing()) {
                mResultRecyclerView.refreshComplete();
            }
            return;
        }
        // On success the adapter is emptied and refilled with the whole accumulated list, not just
        // the new page.
        mAdapter.clear();

        // Page 1 starts a new list object, so rows from an earlier query or keyword are dropped.
        if (pageNumber == 1) {
            list = new ArrayList<>();
        }
        list.addAll(bean.getExchangeSkus());
        mAdapter.setListAll(list);

        // Example: with pageSize 10, a reply of 7 rows, or an empty one, turns load-more off on
        // both grids, while a full 10 keeps it on.
        if (bean.getExchangeSkus().size() < pageSize) {
            mFubeanShopRecyclerView.setNoMore(true);
            mFubeanShopRecyclerView.setLoadingMoreEnabled(false);

            mResultRecyclerView.setNoMore(true);
            mResultRecyclerView.setLoadingMoreEnabled(false);
        } else {
            mFubeanShopRecyclerView.setNoMore(false);
            mFubeanShopRecyclerView.setLoadingMoreEnabled(true);

            mResultRecyclerView.setNoMore(false);
            mResultRecyclerView.setLoadingMoreEnabled(true);

            //当前页数大于第一页才调用加载完毕来调回底部
            if (pageNumber > 1) {
                mFubeanShopRecyclerView.loadMoreComplete();
                mResultRecyclerView.loadMoreComplete();

            }
        }



        // Refresh indicators are ended after either branch, so a successful pull-to-refresh does
        // not keep spinning.
        if (mFubeanShopRecyclerView.isRefreshing()) {
            mFubeanShopRecyclerView.refreshComplete();
        }
        if (mResultRecyclerView.isRefreshing()) {
            mResultRecyclerView.refreshComplete();
        }

    }

    /**
     * The filter returns "" to drop an inserted chunk that is exactly one space, and null to keep
     * anything else unchanged, so pasted text containing spaces still gets through.
     */
    public static void setEditTextInhibitInputSpace(EditText editText) {
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                if (source.toString().equals(" ")) return "";
                return null;
            }
        };
        editText.setFilters(new InputFilter[]{filter});
    }

    /**
     * Binds each ExchangeSkusDTO into an item_foobean_shop cell; the same instance serves both
     * grids.
     */
    private class SearchListAdapter extends BaseQuickAdapter<ExchangeSkuBean.ExchangeSkusDTO> {

        SearchListAdapter(Context context) {
            super(context, R.layout.item_foobean_shop);
        }

        @Override
        protected void HelperBindData(HelperRecyclerViewHolder helperHolder, int position, final ExchangeSkuBean.ExchangeSkusDTO data) {
            ImageView iv_goods_image = helperHolder.getView(R.id.iv_item_main_home_merchant_icon);
            ImageLoader.getInstance().loadFitCenter(iv_goods_image, data.getImages().isEmpty() ? null : "http://" + data.getImages().get(0).getUrl(), Const.BASE_URL_DEBUG + "/javaapi/exchangeskus/search");

            TextView tv_goods_name = helperHolder.getView(R.id.tv_item_main_home_merchant_title);


            TextView tv_buy_goods_foobean = helperHolder.getView(R.id.tv_sold_foobean);

            ImageView heji = helperHolder.getView(R.id.iv_old_image);

            TextView tv_shop_foobean = helperHolder.getView(R.id.tv_shop_foobean);
            TextView tv_goods_old_price = helperHolder.getView(R.id.tv_goods_old_price);



            // A name wider than 445 pixels in the title's paint gets a trailing line break; a
            // narrower name checks its row partner instead.
            String name = data.getName();

            // 创建一个 Rect 对象，用来保存测量文本的边界信息
            Rect bounds = new Rect();
            // 通过 TextPaint 类测量文本的边界信息
            Paint paint = tv_goods_name.getPaint();
            // 测量文本的边界信息，并将结果保存到 bounds 对象中
            paint.getTextBounds(name, 0, name.length(), bounds);

            // 获取文本的高度和宽度
            int height = bounds.height();
            int width = bounds.width();

            Log.d("item", "HelperBindData: " + position);
            Log.d("item", "HelperBindData: " + width + " " + height);
            if (width > 445) {
                name = name+"\n";
            }else {
                // In two columns an even position pairs with the next and an odd one with the
                // previous: 4 pairs with 5, 5 with 4, and position 6 of a 7-row list has no
                // partner.
                ExchangeSkuBean.ExchangeSkusDTO item = null;
                if (position % 2 == 0 && position + 1 < list.size()) {
                    item = list.get(position + 1);
                } else if (position % 2 == 1) {
                    item = list.get(position - 1);
                }
                if (item != null) {
                    String partnerName = item.getName();
                    // 测量文本的边界信息，并将结果保存到 bounds 对象中
                    paint.getTextBounds(partnerName, 0, partnerName.length(), bounds);

                    // 获取文本的高度和宽度
                    height = bounds.height();
                    width = bounds.width();
                    Log.d("item", "HelperBindData: " + width + " " + height);
                    // A narrow name whose partner is wider than 445 pixels also gets the line
                    // break, so both cells in that row end with one.
                    if (width > 445) {
                        name = name+"\n";
                    }
                }
            }


            tv_goods_name.setText(name);
            tv_buy_goods_foobean.setText("已兑" + data.getSalesVolume() + "份");
            // Discounted items show discountBean as the price and luckyBeanQuantity struck through
            // beside the iv_old_image icon; other items show luckyBeanQuantity and hide both.
            if (data.getIsDiscount()) {
                tv_shop_foobean.setText(data.getDiscountBean() + "");
                tv_goods_old_price.setVisibility(View.VISIBLE);
                heji.setVisibility(View.VISIBLE);
                tv_goods_old_price.setText(data.getLuckyBeanQuantity() + "");
                tv_goods_old_price.setPaintFlags(tv_goods_old_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                tv_shop_foobean.setText(data.getLuckyBeanQuantity() + "");
                tv_goods_old_price.setVisibility(View.GONE);
                heji.setVisibility(View.GONE);
            }

            helperHolder.itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Tapping a cell opens the detail screen with the item's id and type.
                    FubeanShopDetailActivity.goTo(FubeanShopActivity.this, data.getId(),data.getType());
                }
            });
        }
    }
}
