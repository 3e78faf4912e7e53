/*
 * Lets the user search the goods of one stock count by keyword and type shelf and stock counts for
 * the results. Each edit that leaves the keyword box non-empty sends a request with the keyword
 * and category id, and the presenter returns the rows through setInventoryDetailList. The adapter
 * keeps every bound row in the static InventoryDetailActivity.mResultMap, keyed by item id. The
 * first bean stored for an id is the one used from then on, so counts typed here edit that shared
 * bean and reappear when the same item shows up again. Text that doesn't parse as a number is
 * stored as -1, which shows as an empty box.
 */
package com.sytania.ygf.shop.ui.inventory.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.sytania.ygf.shop.Const;
import com.sytania.ygf.shop.R;
import com.sytania.ygf.shop.base.BaseActivityV2;
import com.sytania.ygf.shop.bean.InventoryDetailListBean;
import com.sytania.ygf.shop.ui.inventory.contract.InventoryDetailFragmentContract;
import com.sytania.ygf.shop.ui.inventory.model.InventoryDetailFragmentModel;
import com.sytania.ygf.shop.ui.inventory.presenter.InventoryDetailFragmentPresenter;
import com.sytania.ygf.shop.util.DecimalDigitsInputFilter;
import com.sytania.ygf.shop.view.FloatMainBtn;
import com.wangxing.code.adapter.BaseQuickAdapter;
import com.wangxing.code.glide.ImageLoader;
import com.wangxing.code.utils.StringUtils;
import com.wangxing.code.view.CommonDialog;
import com.wangxing.code.view.CommonLayout;
import com.zhouyou.recyclerview.XRecyclerView;
import com.zhouyou.recyclerview.adapter.AnimationType;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商品搜索
 */
public class InventorySearchResultListActivity extends BaseActivityV2<InventoryDetailFragmentModel, InventoryDetailFragmentPresenter> implements InventoryDetailFragmentContract.InventoryDetailFragmentView, View.OnClickListener {

    private CommonLayout mCommonLayout;
    /**
     * Starts empty; afterTextChanged replaces it with the whole box text on each edit.
     */
    private String mKeyWorld = "";
    private EditText mEvKeyword;
    private ImageView back;
    private XRecyclerView mResultRecyclerView;
    private InventoryListAdapter mAdapter;
    /**
     * Used both as an extra key and as the name of the category parameter in the search request.
     */
    private static String CATEGORY_ID = "categoryId";
    private static String INVENTORY_ID = "inventoryId";
    private String categoryId;
    private String inventoryId;
    private CommonDialog mCommonDialog;

    /**
     * Takes an Activity, so no new-task flag is needed; a null category id is sent as it is.
     */
    public static void goTo(Activity context, String inventoryId,String categoryId) {
        Intent goToInventoryRecord = new Intent(context, InventorySearchResultListActivity.class);
        goToInventoryRecord.putExtra(CATEGORY_ID, categoryId);
        goToInventoryRecord.putExtra(INVENTORY_ID, inventoryId);
        context.startActivity(goToInventoryRecord);
    }

    @Override
    public void setInventoryDetailList(List<InventoryDetailListBean> data) {
        // Null and empty lists both show the empty state, and in that case the adapter keeps its
        // earlier rows.
        if (data != null && data.size() > 0) {
            mCommonLayout.showContent();
            mAdapter.setListAll(data);
        } else {
            mCommonLayout.showEmpty();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initPresenter() {
        this.mPresenter.showEmptyWhenNone = true;
        this.mPresenter.setVM(this, this.mModel);
    }

    @Override
    protected void initIntentData() {
        categoryId = getIntent().getStringExtra(CATEGORY_ID);
        inventoryId = getIntent().getStringExtra(INVENTORY_ID);
    }

    @Override
    protected void initToolBar() {

    }

    @Override
    protected void initView() {

        floatMainBtn = findViewById(R.id.main_float_btn);
        mCommonLayout = findViewById(R.id.common_content);
        back = findViewById(R.id.back);
        back.setOnClickListener(this);
        this.mPresenter.showEmptyWhenNone = true;
        mEvKeyword = findViewById(R.id.keyword);
        //不可输入空格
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
                // An empty box sends no request, so clearing the keyword leaves the last results
                // in place.
                mKeyWorld = s.toString();
                if (!StringUtils.isEmpty(mKeyWorld)) {
                    Map<String, String> param = new HashMap<>();
                    param.put("keyword", mKeyWorld == null ? "" : mKeyWorld);
                    param.put(CATEGORY_ID, categoryId);
                    mPresenter.showEmptyWhenNone = true;
                    // Every edit sends its own request. For example, typing "ab" sends one search
                    // for "a" and another for "ab".
                    mPresenter.getInventoryDetailList(Const.header(), inventoryId, param);
                    // Runs on every edit after the request. It uses mResultRecyclerView and
                    // mAdapter, which are assigned later in initView but before any text can
                    // change.
                    mPresenter.initLoadView(mCommonLayout, mResultRecyclerView, mAdapter);
                    mResultRecyclerView.setLoadingMoreEnabled(false);
                }
            }
        });

        // Assigned after the watcher is registered; the watcher only reads this field once the
        // text changes, and by then it is set.
        mResultRecyclerView = findViewById(R.id.result_recyclerView);
        mAdapter = new InventoryListAdapter(this);
        //动画
        mAdapter.setItemAnimation(AnimationType.SLIDE_FROM_BOTTOM);
        //分割线
        mResultRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        mResultRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mResultRecyclerView.setPullRefreshEnabled(false);
        mResultRecyclerView.setLoadingMoreEnabled(false);
        mResultRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back) {
            finish();
        }
    }

    /**
     * Replaces all filters on the box with one that drops an insert made of exactly one space. A
     * pasted "a b" gets through unchanged, because returning null keeps the source text.
     */
    public static void setEditTextInhibitInputSpace(EditText editText) {
        InputFilter filter = new InputFilter() {

            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                if (source.toString().equals(" "))
                    return "";
                return null;
            }
        };
        editText.setFilters(new InputFilter[]{filter});
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_inventory_search_list;
    }

    private class InventoryListAdapter extends BaseQuickAdapter<InventoryDetailListBean> {


        InventoryListAdapter(Context context) {
            super(context, R.layout.item_inventory_detail_list);
        }

        @Override
        protected void HelperBindData(HelperRecyclerViewHolder viewHolder, int position, InventoryDetailListBean data) {
            // The holder is not recycled, so each row keeps its own EditTexts and their tagged
            // watchers.
            viewHolder.setIsRecyclable(false);
            String id = String.valueOf(data.getId());
            // The first bind stores the server's bean, and later binds of the same id use the
            // stored one. A count typed earlier therefore survives a new search that returns the
            // same item with other values.
            if (!InventoryDetailActivity.mResultMap.containsKey(id)) {
                InventoryDetailActivity.mResultMap.put(id, data);
            }
            InventoryDetailListBean bean = InventoryDetailActivity.mResultMap.get(id);
            ImageView inventoryImg = viewHolder.getView(R.id.inventory_img);
            ImageLoader.getInstance().load(inventoryImg, bean.getImageUrl());
            ((TextView) viewHolder.getView(R.id.tv_inventory_name)).setText(bean.getName());
            ((TextView) viewHolder.getView(R.id.tv_inventory_unit)).setText(getString(R.string.inventory_unit, bean.getUnitName()));
            EditText etShelfCheck = viewHolder.getView(R.id.et_goods_shelf_check);
            etShelfCheck.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(2)});
            etShelfCheck.setText(getEditTextString(bean.getGoodsShelfCheck()));
            // The tag holds the watcher added on the previous bind. Removing it keeps a box from
            // having two watchers writing to the map.
            if (etShelfCheck.getTag() instanceof TextWatcher) {
                etShelfCheck.removeTextChangedListener((TextWatcher) etShelfCheck.getTag());
            }
            TextWatcher goodsShelfCheckWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Empty or unparsable text, such as "" after clearing the box, becomes -1, the
                    // not-counted value; "2.5" is stored as 2.5.
                    double number;
                    try {
                        number = Double.parseDouble(s.toString());
                    } catch (NumberFormatException e) {
                        number = -1;
                    }
                    bean.setGoodsShelfCheck(number);
                    // bean is already the map's object for this id, so the put keeps the same
                    // entry that the setter has just changed.
                    InventoryDetailActivity.mResultMap.put(id, bean);
                }
            };
            etShelfCheck.addTextChangedListener(goodsShelfCheckWatcher);
            etShelfCheck.setTag(goodsShelfCheckWatcher);
            // Same steps as for the shelf box, for the stock count.
            EditText etInventoryCheck = viewHolder.getView(R.id.et_inventory_check);
            etInventoryCheck.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(2)});
            etInventoryCheck.setText(getEditTextString(bean.getInventoryCheck()));
            if (etInventoryCheck.getTag() instanceof TextWatcher) {
                etInventoryCheck.removeTextChangedListener((TextWatcher) etInventoryCheck.getTag());
            }
            TextWatcher inventoryCheckWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    double number;
                    try {
                        number = Double.parseDouble(s.toString());
                    } catch (NumberFormatException e) {
                        number = -1;
                    }
                    bean.setInventoryCheck(number);
                    InventoryDetailActivity.mResultMap.put(id, bean);
                }
            };
            etInventoryCheck.addTextChangedListener(inventoryCheckWatcher);
            etInventoryCheck.setTag(inventoryCheckWatcher);
        }
    }


    /**
     * Reverses the watchers' -1: a negative number gives an empty box, and any other goes through
     * String.valueOf, so 3 shows as "3.0".
     */
    private String getEditTextString(double number) {
        if (number < 0) {
            return "";
        } else {
            return String.valueOf(number);
        }
    }
}
