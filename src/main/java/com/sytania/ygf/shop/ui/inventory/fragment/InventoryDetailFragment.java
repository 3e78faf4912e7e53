/*
 * Shows one inventory sheet's items, filtered by category or by keyword, as editable rows where
 * the user types a shelf count and a stock count, and keeps running totals of both in summary
 * TextViews of the host InventoryDetailActivity. initArgumentsData reads what a newInstance
 * factory stored, initData builds the keyword/categoryId map and asks the presenter to load, and
 * setInventoryDetailList fills the adapter and then seeds the totals through caculateAmount.
 * Entered values are written into the static InventoryDetailActivity.mResultMap, keyed by item ID,
 * so edits survive rebinding and reloads. shelfArray remembers the value last counted into each
 * total per item, so binding and editing can adjust the totals by difference.
 */
package com.sytania.ygf.shop.ui.inventory.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.ArrayMap;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.sytania.ygf.shop.Const;
import com.sytania.ygf.shop.R;
import com.sytania.ygf.shop.bean.InventoryDetailListBean;
import com.sytania.ygf.shop.ui.inventory.activity.InventoryDetailActivity;
import com.sytania.ygf.shop.ui.inventory.contract.InventoryDetailFragmentContract;
import com.sytania.ygf.shop.ui.inventory.model.InventoryDetailFragmentModel;
import com.sytania.ygf.shop.ui.inventory.presenter.InventoryDetailFragmentPresenter;
import com.sytania.ygf.shop.util.DecimalDigitsInputFilter;
import com.wangxing.code.adapter.BaseQuickAdapter;
import com.wangxing.code.base.BaseFragment;
import com.wangxing.code.glide.ImageLoader;
import com.wangxing.code.utils.ToastUtil;
import com.wangxing.code.view.CommonLayout;
import com.wangxing.code.view.utils.ToolbarUtil;
import com.zhouyou.recyclerview.XRecyclerView;
import com.zhouyou.recyclerview.adapter.AnimationType;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InventoryDetailFragment extends BaseFragment<InventoryDetailFragmentModel, InventoryDetailFragmentPresenter>
        implements InventoryDetailFragmentContract.InventoryDetailFragmentView {

    /**
     * Bundle keys shared by both newInstance factories and initArgumentsData.
     */
    private static String INVENTORY_ID = "inventoryId";

    private static String CATEGORY_ID = "categoryId";

    private static String KEY_WORD = "keyWord";

    private InventoryListAdapter mAdapter;
    private XRecyclerView mResultRecyclerView;
    /**
     * 搜索的关键字
     */
    private String keyWord = "";
    private String inventoryId;
    /**
     * Holds noneData when no category filter applies; initData turns that into an empty
     * categoryId.
     */
    private int categoryId;
    private ToolbarUtil toolbarUtil;
    private CommonLayout mCommonLayout;

    /**
     * Sentinel categoryId meaning every category; set by the keyword factory.
     */
    public static final int noneData = -1;

    /**
     * Running sum of the stock counts, seeded by caculateAmount and adjusted by the row watchers,
     * focus listeners and HelperBindData.
     */
    private double inventoryAmount;
    /**
     * Running sum of the shelf counts, maintained the same way as inventoryAmount.
     */
    private double shelfAmount;
    /**
     * Maps an item ID to the shelf count last counted into shelfAmount, and the ID plus "inven" to
     * the stock count last counted into inventoryAmount; HelperBindData compares these with
     * mResultMap to correct the totals.
     */
    private ArrayMap<String, Double> shelfArray;

    /**
     * 如果categoryId=-1 搜索框中无数据时，显示所有的库存列表
     *
     * @param inventoryId 库存的ID
     * @param categoryId  分类的ID
     */
    public static InventoryDetailFragment newInstance(String inventoryId, int categoryId) {
        final Bundle args = new Bundle();
        // KEY_WORD is not stored by this factory, so initArgumentsData reads null and initData
        // sends an empty keyword.
        args.putString(INVENTORY_ID, inventoryId);
        args.putInt(CATEGORY_ID, categoryId);
        InventoryDetailFragment fragment = new InventoryDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Searches the sheet's items of every category by keyword: categoryId is noneData, so an
     * empty categoryId is sent.
     */
    public static InventoryDetailFragment newInstance(String inventoryId, String keyWord) {

        final Bundle args = new Bundle();
        args.putString(INVENTORY_ID, inventoryId);
        args.putString(KEY_WORD, keyWord);
        args.putInt(CATEGORY_ID, noneData);
        InventoryDetailFragment fragment = new InventoryDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void initPresenter() {
        // Hands this fragment and mModel to the presenter so the load result can come back through
        // setInventoryDetailList.
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initToolBar() {

    }

    @Override
    protected void initArgumentsData() {
        inventoryId = getArguments().getString(INVENTORY_ID);
        // Null when the category factory was used; initData maps null to an empty string.
        keyWord = getArguments().getString(KEY_WORD);
        categoryId = getArguments().getInt(CATEGORY_ID);
    }

    @Override
    protected void initView() {

        mCommonLayout = layout.findViewById(R.id.common_content);
        mResultRecyclerView = layout.findViewById(R.id.inventory_detail_recyclerView);
        mAdapter = new InventoryListAdapter(getActivity());
        mAdapter.setItemAnimation(AnimationType.SLIDE_FROM_BOTTOM);
        mResultRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(),DividerItemDecoration.VERTICAL));
        mResultRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mResultRecyclerView.setAdapter(mAdapter);
        // Pull-to-refresh and load-more are both off, so the list is loaded once by initData with
        // no paging.
        mResultRecyclerView.setPullRefreshEnabled(false);
        mResultRecyclerView.setLoadingMoreEnabled(false);
        // Created here, before any data arrives, because caculateAmount and HelperBindData both
        // write into it.
        shelfArray = new ArrayMap<>();
    }

    @Override
    protected void initData() {
        Map<String, String> requestDataMap = new HashMap<>();
        // The request always carries a keyword field, empty when none was given.
        requestDataMap.put("keyword", keyWord == null ? "" : keyWord);

        // Example: newInstance(id, "milk") stores -1, so the map becomes {keyword=milk,
        // categoryId=""}; newInstance(id, 5) gives {keyword="", categoryId="5"}.
        if (categoryId == noneData) {
            Log.e("allDataCategorie", "allDataCategorie=-1");
            requestDataMap.put("categoryId", "");
        } else {
            requestDataMap.put("categoryId", String.valueOf(categoryId));
        }

        mPresenter.getInventoryDetailList(Const.header(), inventoryId, requestDataMap);
    }


    @Override
    public void setInventoryDetailList(List<InventoryDetailListBean> inventoryDetailListBean) {
        // Rows are handed to the adapter first, then the totals are summed from mResultMap, so
        // counts edited earlier for these IDs are kept over the reloaded ones.
        mAdapter.setListAll(inventoryDetailListBean);
        caculateAmount(inventoryDetailListBean);

    }

    /*
    计算货架数量和盘点数量的合计
     */
    public void caculateAmount(List<InventoryDetailListBean> inventoryDetailListBean) {

        // Uses the item ID string as key; an item already in mResultMap keeps its stored copy,
        // otherwise the loaded bean becomes the shared copy.
        for (int i = 0; i < inventoryDetailListBean.size(); i++) {
            InventoryDetailListBean current = inventoryDetailListBean.get(i);
            String idkey = String.valueOf(current.getId());
            if (!InventoryDetailActivity.mResultMap.containsKey(idkey)) {
                InventoryDetailActivity.mResultMap.put(idkey, current);
            }
            InventoryDetailListBean currentData = InventoryDetailActivity.mResultMap.get(idkey);

            // Records exactly what is being counted, so a later bind can spot a changed value in
            // mResultMap and correct only the difference.
            shelfArray.put(idkey, currentData.getGoodsShelfCheck());
            shelfArray.put(idkey + "inven", currentData.getInventoryCheck());
            // Negative counts are left out of the totals; example: shelf checks 3, -1 and 2.5 add
            // 5.5 to shelfAmount.
            if (currentData.getGoodsShelfCheck() >= 0)
                shelfAmount = shelfAmount + currentData.getGoodsShelfCheck();

            if (currentData.getInventoryCheck() >= 0)
                inventoryAmount = inventoryAmount + currentData.getInventoryCheck();
        }

    }


    @Override
    public void onResume() {
        super.onResume();

        // Rebinding every row on resume re-reads mResultMap, so values changed while paused are
        // shown and HelperBindData corrects the totals.
        mAdapter.notifyDataSetChanged();

    }

    /**
     * Lets callers outside the fragment rebind every row so they re-read mResultMap and
     * isHasCheckNoData.
     */
    public void adapterNotifyDataSetChanged() {
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_inventory_detail;
    }

    /**
     * Binds each row to two editable counts and keeps the fragment's totals, shelfArray and
     * mResultMap in step with what is typed.
     */
    private class InventoryListAdapter extends BaseQuickAdapter<InventoryDetailListBean> {

        InventoryListAdapter(Context context) {
            super(context, R.layout.item_inventory_detail_list);
        }

        @Override
        protected void HelperBindData(HelperRecyclerViewHolder helper, int position, InventoryDetailListBean item) {
            // Marks the holder non-recyclable so RecyclerView does not reuse its EditTexts, and
            // the watchers attached to them, for another item.
            helper.setIsRecyclable(false);

            DecimalFormat df = new DecimalFormat("0.0000");

            // Same key as caculateAmount; if the item was never stored, the bound bean becomes the
            // shared copy that edits will change.
            String idkey = String.valueOf(item.getId());
            if (!InventoryDetailActivity.mResultMap.containsKey(idkey)) {
                InventoryDetailActivity.mResultMap.put(idkey, item);
            }
            // The host must be an InventoryDetailActivity or this cast throws; the summary
            // TextViews are looked up through it.
            Activity activity = (InventoryDetailActivity) getActivity();
            // Edits are read from and written to this shared bean, not to item, so values typed
            // earlier survive rebinding.
            InventoryDetailListBean currentData = InventoryDetailActivity.mResultMap.get(idkey);

            String shelfAmountFormat = df.format(inventoryAmount);

            // If mResultMap holds a shelf count other than the one counted into shelfAmount, the
            // total moves by the difference, with negatives as 0. Example: recorded 2, stored 5:
            // shelfAmount grows by 3 and 5 becomes the recorded value.
            if (shelfArray.get(idkey) != currentData.getGoodsShelfCheck()) {
                shelfAmount = shelfAmount + Math.max(0, currentData.getGoodsShelfCheck()) - Math.max(0, shelfArray.get(idkey));
                shelfArray.remove(idkey);
                shelfArray.put(idkey, currentData.getGoodsShelfCheck());
            }
            // Same correction for the stock count, tracked under the ID plus "inven".
            if (shelfArray.get(idkey + "inven") != currentData.getInventoryCheck()) {
                inventoryAmount = inventoryAmount + Math.max(0, currentData.getInventoryCheck()) - Math.max(0, shelfArray.get(idkey + "inven"));
                shelfArray.remove(idkey + "inven");
                shelfArray.put(idkey + "inven", currentData.getInventoryCheck());
            }
            /**
             * 展示商品的图片
             */
            double shelfamount = InventoryDetailFragment.this.shelfAmount;
            ImageView mInventoryImg = helper.getView(R.id.inventory_img);
            ImageLoader.getInstance().load(mInventoryImg, item.getImageUrl(), mContext, 100,
                    "/inventorychecking/sheet/" + inventoryId + "/details");


            TextView mTvInventoryName = helper.getView(R.id.tv_inventory_name);
            mTvInventoryName.setText(currentData.getName());
            TextView mTvInventoryUnit = helper.getView(R.id.tv_inventory_unit);
            mTvInventoryUnit.setText(getString(R.string.inventory_unit, currentData.getUnitName()));
            /**
             * 该字段隐藏
             */
            TextView mTvInventoryStock = helper.getView(R.id.tv_inventory_stock);
            mTvInventoryStock.setVisibility(View.GONE);
            /**
             * 该字段隐藏
             */
            TextView mTvInventoryPrice = helper.getView(R.id.tv_inventory_price);
            mTvInventoryPrice.setVisibility(View.GONE);

            /**
             * 货架数量的输入框
             */
            EditText mGoodsShelfCheck = helper.getView(R.id.et_goods_shelf_check);
            /**
             * 设置所有默认小数点后只有2位
             */
            mGoodsShelfCheck.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(2)});

            // While InventoryDetailActivity.isHasCheckNoData is set, empty shelf fields show their
            // hint in red instead of grey.
            if (InventoryDetailActivity.isHasCheckNoData) {
                mGoodsShelfCheck.setHintTextColor(getResources().getColor(R.color.red_e66c6c));
            } else {
                mGoodsShelfCheck.setHintTextColor(getResources().getColor(R.color.grey_999999));
            }

            /* 移除之前绑定的监听 */
            if (mGoodsShelfCheck.getTag() instanceof TextWatcher) {
                mGoodsShelfCheck.removeTextChangedListener((TextWatcher) mGoodsShelfCheck.getTag());
            }
            // Runs while no watcher is attached, so loading the stored count into the field does
            // not add it to shelfAmount again; getEditTextString leaves the field blank for counts
            // of 0 or less.
            mGoodsShelfCheck.setText(getEditTextString(currentData.getGoodsShelfCheck()));

            // On each edit, swaps this row's old shelf count for the new one in shelfAmount,
            // repaints the activity's shelf total and stores the value in the shared bean.
            TextWatcher mGoodsShelfWatcher = new TextWatcher() {
                TextView tvShelfAmount = activity.findViewById(R.id.tv_goods_shelf_amount_content);
                double newShelfCheck;

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count,
                                              int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before,
                                          int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    try {
                        // Empty or non-numeric text throws here and is handled below as 0.
                        newShelfCheck = Double.parseDouble(s.toString());
                        // Over-cap input is reset to the cap and a short toast is shown. The first
                        // setText re-enters this watcher with 99999.99, which is not above the cap
                        // and so gets counted; this pass returns without touching the totals.
                        if (newShelfCheck > 99999.99) {
                            mGoodsShelfCheck.setText("99999.99");
                            ToastUtil.showShort(mContext, "\u8d85\u8fc7\u6570\u91cf\u4e0a\u9650");
                            mGoodsShelfCheck.setText(getString(R.string.common_amount2, 99999.99));
                            return;
                        }

                        // Keeps shelfArray equal to the counted value, so a later bind sees no
                        // difference and does not adjust shelfAmount twice.
                        if (newShelfCheck != currentData.getGoodsShelfCheck()) {
                            shelfArray.remove(idkey);
                            shelfArray.put(idkey, newShelfCheck);
                        }
                        // The old stored count, with negatives as 0, comes out and the new one
                        // goes in; example: stored 4, typed 6: shelfAmount 10 becomes 12.
                        shelfAmount = shelfAmount - Math.max(0, currentData.getGoodsShelfCheck());
                        shelfAmount = shelfAmount + newShelfCheck;
                    } catch (NumberFormatException e) {
                        // Clearing the field counts as 0; example: clearing a field that held 4
                        // lowers shelfAmount by 4.
                        newShelfCheck = 0;
                        if (newShelfCheck != currentData.getGoodsShelfCheck()) {
                            shelfArray.remove(idkey);
                            shelfArray.put(idkey, newShelfCheck);
                        }
                        shelfAmount = shelfAmount - Math.max(0, currentData.getGoodsShelfCheck());
                        shelfAmount = shelfAmount + newShelfCheck;

                    }
                    TextView tvShelfAmount = activity.findViewById(R.id.tv_goods_shelf_amount_content);

                    tvShelfAmount.setText(getString(R.string.common_amount2, shelfAmount));

                    // The bean must be updated after the totals, because the next keystroke
                    // subtracts this value as the old count.
                    currentData.setGoodsShelfCheck(newShelfCheck);

                    InventoryDetailActivity.mResultMap.put(idkey, currentData);

                }
            };

            mGoodsShelfCheck.addTextChangedListener(mGoodsShelfWatcher);
            mGoodsShelfCheck.setTag(mGoodsShelfWatcher);
            // When focus leaves, the text is reformatted through common_amount2; that setText
            // re-enters the watcher. Unparseable text is first treated as 0, and the total and
            // shared bean are updated directly.
            mGoodsShelfCheck.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    if (!hasFocus) {
                        double newShelfCheck;
                        try {
                            newShelfCheck = Double.parseDouble(mGoodsShelfCheck.getText().toString());
                        } catch (NumberFormatException e) {
                            newShelfCheck = 0;
                            shelfAmount = shelfAmount - Math.max(0, currentData.getGoodsShelfCheck());
                            shelfAmount = shelfAmount + newShelfCheck;
                            TextView tvShelfAmount = activity.findViewById(R.id.tv_goods_shelf_amount_content);
                            tvShelfAmount.setText(getString(R.string.common_amount2, shelfAmount));
                            currentData.setGoodsShelfCheck(newShelfCheck);
                            InventoryDetailActivity.mResultMap.put(idkey, currentData);
                        }
                        mGoodsShelfCheck.setText(getString(R.string.common_amount2, newShelfCheck));

                    }
                }
            });


            /**
             * 盘点数量的输入框
             */
            EditText mIncentoryCheck = helper.getView(R.id.et_inventory_check);
            /**
             * 设置所有默认小数点后只有2位
             */
            mIncentoryCheck.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(2)});

            // Same red or grey hint rule as the shelf field.
            if (InventoryDetailActivity.isHasCheckNoData) {
                mIncentoryCheck.setHintTextColor(getResources().getColor(R.color.red_e66c6c));
            } else {
                mIncentoryCheck.setHintTextColor(getResources().getColor(R.color.grey_999999));
            }

            // As with the shelf field, the previous watcher is detached before the stored stock
            // count is written in.
            if (mIncentoryCheck.getTag() instanceof TextWatcher) {
                mIncentoryCheck.removeTextChangedListener((TextWatcher) mIncentoryCheck.getTag());
            }
            mIncentoryCheck.setText(getEditTextString(currentData.getInventoryCheck()));
            // Mirrors the shelf watcher for the stock count: adjusts inventoryAmount by the
            // difference, shows it in tv_inventory_amount_content and stores the value in
            // mResultMap.
            TextWatcher mIncentoryCheckWatcher = new TextWatcher() {
                double newIncetoryCheckV;

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count,
                                              int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before,
                                          int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {

                    try {
                        newIncetoryCheckV = Double.parseDouble(s.toString());
                        // Over-cap input is reset to 99999.99 formatted by common_amount2; that
                        // setText re-enters this watcher, and this pass returns before touching
                        // the totals.
                        if (newIncetoryCheckV > 99999.99) {
                            ToastUtil.showShort(mContext, "\u8d85\u8fc7\u6570\u91cf\u4e0a\u9650");
                            mIncentoryCheck.setText(getString(R.string.common_amount2, 99999.99));
                            return;
                        }

                        if (currentData.getInventoryCheck() != newIncetoryCheckV) {
                            shelfArray.remove(idkey + "inven");
                            shelfArray.put(idkey + "inven", newIncetoryCheckV);
                        }
                        // Example: stored -1 (counted as 0), typed 3: inventoryAmount grows by 3.
                        inventoryAmount = inventoryAmount - Math.max(0, currentData.getInventoryCheck());
                        inventoryAmount = inventoryAmount + newIncetoryCheckV;
                    } catch (NumberFormatException e) {
                        newIncetoryCheckV = 0;

                        if (currentData.getInventoryCheck() != newIncetoryCheckV) {
                            shelfArray.remove(idkey + "inven");
                            shelfArray.put(idkey + "inven", newIncetoryCheckV);
                        }
                        inventoryAmount = inventoryAmount - Math.max(0, currentData.getInventoryCheck());
                        inventoryAmount = inventoryAmount + newIncetoryCheckV;

                    }
                    TextView tvInventoryCheckAmount = activity.findViewById(R.id.tv_inventory_amount_content);
                    tvInventoryCheckAmount.setText(getString(R.string.common_amount2, inventoryAmount));

                    currentData.setInventoryCheck(newIncetoryCheckV);
                    InventoryDetailActivity.mResultMap.put(idkey, currentData);


                }
            };
            // On focus loss, reformats the stock text; unparseable text is stored as 0 and the
            // total is repainted, as in the shelf field's listener.
            mIncentoryCheck.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean hasFocus) {

                    if (!hasFocus) {
                        double newValue;
                        try {
                            newValue = Double.parseDouble(mIncentoryCheck.getText().toString());
                        } catch (NumberFormatException e) {
                            newValue = 0;

                            inventoryAmount = inventoryAmount - Math.max(0, currentData.getInventoryCheck());
                            inventoryAmount = inventoryAmount + newValue;
                            TextView tvInventoryCheckAmount = activity.findViewById(R.id.tv_inventory_amount_content);
                            tvInventoryCheckAmount.setText(getString(R.string.common_amount2, inventoryAmount));
                            currentData.setInventoryCheck(newValue);
                            InventoryDetailActivity.mResultMap.put(idkey, currentData);
                        }
                        mIncentoryCheck.setText(getString(R.string.common_amount2, newValue));

                    }
                }
            });
            // The watcher is kept in the tag so the next bind of this EditText can remove it
            // before calling setText.
            mIncentoryCheck.addTextChangedListener(mIncentoryCheckWatcher);
            mIncentoryCheck.setTag(mIncentoryCheckWatcher);

            // Both totals are repainted on every bind, after the difference checks above, so the
            // summary reflects any correction made for this row.
            TextView tvShelfAmount = activity.findViewById(R.id.tv_goods_shelf_amount_content);
            tvShelfAmount.setText(getString(R.string.common_amount2, shelfAmount));

            TextView tvInventoryCheckAmount = activity.findViewById(R.id.tv_inventory_amount_content);
            tvInventoryCheckAmount.setText(getString(R.string.common_amount2, inventoryAmount));

        }


    }

    /**
     * Counts of zero or less show as an empty field so the hint appears; example: 0 gives "",
     * while 3.5 is formatted by common_amount2.
     */
    private String getEditTextString(double amount) {

        if (amount <= 0)
            return "";

        return getString(R.string.common_amount2, amount);
    }


}
