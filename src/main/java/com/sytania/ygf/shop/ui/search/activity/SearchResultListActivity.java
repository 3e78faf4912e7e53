/*
 * Lets the user enter a keyword, shows saved search history as wrapping chips until a search runs,
 * then pages product results from MainAppApi.getSkus into a two-column grid with pull-to-refresh
 * and load-more. The text watcher, the search button and history chips all end in goSearch, which
 * resets the page counter, swaps the history panel for the results panel, requests page one and
 * saves the keyword. Paging state lives in pn and beans, and the keyword in mKeyWorld. The cart
 * badge is refreshed on every resume and whenever the result adapter reports a cart change.
 */
package com.sytania.ygf.shop.ui.search.activity;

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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.sytania.ygf.shop.Const;
import com.sytania.ygf.shop.R;
import com.sytania.ygf.shop.YGFShopMVPApplication;
import com.sytania.ygf.shop.api.MainAppApi;
import com.sytania.ygf.shop.api.oldapi.ApiCallback;
import com.sytania.ygf.shop.api.oldapi.BaseThrowableException;
import com.sytania.ygf.shop.base.BaseActivityV2;
import com.sytania.ygf.shop.bean.ApiPageResult;
import com.sytania.ygf.shop.bean.GoodsBean;
import com.sytania.ygf.shop.bean.RecommendGoodsBean;
import com.sytania.ygf.shop.bean.ShopCarStaBean;
import com.sytania.ygf.shop.bean.ShoppingCarCountBean;
import com.sytania.ygf.shop.ui.main.activity.MainActivity;
import com.sytania.ygf.shop.ui.mine_v2.activity.overseas.ExtraDatasBean;
import com.sytania.ygf.shop.ui.search.contract.SearchResultListActivityContract;
import com.sytania.ygf.shop.ui.search.model.SearchResultListActivityModel;
import com.sytania.ygf.shop.ui.search.presenter.SearchResultListActivityPresenter;
import com.sytania.ygf.shop.util.ActivityControlUtils;
import com.sytania.ygf.shop.view.FloatMainBtn;
import com.wangxing.code.adapter.BaseQuickAdapter;
import com.wangxing.code.http.utils.ApiResult;
import com.wangxing.code.manager.UserManager;
import com.wangxing.code.utils.GsonUtil;
import com.wangxing.code.utils.StringUtils;
import com.wangxing.code.utils.ToastUtil;
import com.wangxing.code.view.CommonDialog;
import com.wangxing.code.view.CommonLayout;
import com.wangxing.code.view.LoadingDialog;
import com.wangxing.code.view.decoration.GridItemDecoration;
import com.zhouyou.recyclerview.XRecyclerView;
import com.zhouyou.recyclerview.adapter.AnimationType;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchResultListActivity extends BaseActivityV2<SearchResultListActivityModel, SearchResultListActivityPresenter> implements SearchResultListActivityContract.SearchResultListActivityView, View.OnClickListener {
    private ImageView back;
    private ImageView mIvDeleteKey;
    private TextView mShoppingCarCount;

    private ImageView mShoppingCar;
    private RecyclerView mHistoryRecyclerView;
    private XRecyclerView mResultRecyclerView;
    private RelativeLayout history_header;

    private EditText mEvKeyword;

    private SearchHistoryListAdapter mSearchHistoryAdapter;
    private SearchListAdapter mAdapter;

    private CommonDialog mCommonDialog;
    /**
     * Current search text, kept in sync by the text watcher and the search button; starting as an
     * empty string keeps the replace calls below from ever seeing null.
     */
    private String mKeyWorld = "";

    private CommonLayout mCommonLayout;

    /**
     * Starts the screen with no extras, which matches initIntentData reading nothing.
     */
    public static void goTo(Activity activity) {
        Intent intent = new Intent(activity, SearchResultListActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_search_result_list;
    }

    @Override
    protected void initPresenter() {
        mPresenter.showEmptyWhenNone = true;
        // Binds this view and its model to the presenter; the presenter drives the cart-count
        // callbacks setShoppingCarCount and addShoppingCar.
        mPresenter.setVM(this, mModel);
    }

    private List<ExtraDatasBean.ResponseDTO> extraDatasBean;

    @Override
    protected void initView() {
        mCommonLayout = (CommonLayout) findViewById(R.id.common_content);
        mPresenter.showEmptyWhenNone = true;
        back = ((ImageView) findViewById(R.id.back));
        back.setOnClickListener(this);

        floatMainBtn = (FloatMainBtn) findViewById(R.id.main_float_btn);

        mShoppingCar = ((ImageView) findViewById(R.id.shopping_car));
        mShoppingCar.setOnClickListener(this);

        mShoppingCarCount = (TextView) findViewById(R.id.shopping_car_count);
        mEvKeyword = findViewById(R.id.keyword);
        // Installs the space filter before the watcher is added, so a rejected space never reaches
        // afterTextChanged.
        setEditTextInhibitInputSpace(mEvKeyword);

        history_header = (RelativeLayout) findViewById(R.id.history_header);

        mEvKeyword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }


            @Override
            public void afterTextChanged(Editable editable) {
                // Enter on this field arrives as a trailing newline, which is treated as submit.
                // For "shoes\n", setText("shoes") re-enters this watcher synchronously and sets
                // mKeyWorld to "shoes", so length becomes 5 and the cursor lands at the end before
                // goSearch runs. Text made only of newlines neither searches nor shows history;
                // clearing the field to empty switches back to the history panel.
                mKeyWorld = editable.toString();
                if (!StringUtils.isEmpty(mKeyWorld) && mKeyWorld.endsWith("\n") && !StringUtils.isEmpty(mKeyWorld.replace("\n", ""))) {
                    mEvKeyword.setText(mKeyWorld.replace("\n", ""));
                    int length = mKeyWorld.length();
                    mEvKeyword.setSelection(length);
                    goSearch();
                } else {
                    if (StringUtils.isEmpty(mKeyWorld)) {
                        showKeyHistory();
                    }
                }
            }
        });

        findViewById(R.id.tv_search_top).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A search runs when the text has anything besides newlines; only a completely
                // empty field gets the toast, while newline-only text does nothing.
                mKeyWorld = mEvKeyword.getText().toString();
                if (!StringUtils.isEmpty(mKeyWorld) && !StringUtils.isEmpty(mKeyWorld.replace("\n", ""))) {
                    goSearch();
                } else {
                    if (StringUtils.isEmpty(mKeyWorld)) {
                        ToastUtil.showLong(SearchResultListActivity.this, "请输入商品名称");
                    }
                }
            }
        });

        mIvDeleteKey = ((ImageView) findViewById(R.id.iv_delete_key));
        mIvDeleteKey.setOnClickListener(this);

        mHistoryRecyclerView = (RecyclerView) findViewById(R.id.history_recyclerView);
        // History chips flow left to right and wrap onto new rows, each row stretched to its
        // tallest chip.
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(this);
        layoutManager.setFlexWrap(FlexWrap.WRAP);//是否换行
        layoutManager.setFlexDirection(FlexDirection.ROW);//主轴的方向
        layoutManager.setAlignItems(AlignItems.STRETCH);//交叉轴方向
        layoutManager.setJustifyContent(JustifyContent.FLEX_START);//主轴上子项的对齐方式
        mHistoryRecyclerView.setLayoutManager(layoutManager);

        mSearchHistoryAdapter = new SearchHistoryListAdapter(this);
        mHistoryRecyclerView.setAdapter(mSearchHistoryAdapter);
        // History is read once here from a JSON string list; keywords saved later by goSearch are
        // not added to this adapter while the screen stays open.
        if (UserManager.getInstance().getKeyWord() != null) {
            mSearchHistoryAdapter.setListAll(GsonUtil.GsonToList(UserManager.getInstance().getKeyWord().toString(),
                    String.class));
        }

        mResultRecyclerView = (XRecyclerView) findViewById(R.id.result_recyclerView);

        mAdapter = new SearchListAdapter(this);
        mAdapter.setItemAnimation(AnimationType.SLIDE_FROM_BOTTOM);
        // Spacing of 8 across 2 columns matches the two-span grid set on the next line.
        mResultRecyclerView.addItemDecoration(new GridItemDecoration(this, 2, 8, false));
        mResultRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        mResultRecyclerView.setAdapter(mAdapter);


        // The screen opens on the history panel with results hidden, until the first search.
        showKeyHistory();


        // The adapter calls back here: a cart change refreshes the badge, and a tap opens goods
        // detail with the id passed as a string.
        mAdapter.mOnSearchListListener = new SearchListAdapter.onSearchListListener() {
            @Override
            public void onShopCntChang() {
                getShopCar();
            }

            @Override
            public void onGotoDetail(int id) {
                ActivityControlUtils.goToGoodsDetail(SearchResultListActivity.this, id + "", "", 0);
            }
        };

        mResultRecyclerView.setPullRefreshEnabled(true);
        mResultRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh clears the no-more flag and restarts at page 1, so getData
                // replaces the list instead of appending.
                mResultRecyclerView.setNoMore(false);
                pn = 1;
                getData();
            }

            @Override
            public void onLoadMore() {
                // Load-more advances the page before fetching; the error path in getData steps it
                // back so a retry asks for the same page.
                pn++;
                getData();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing on every resume picks up cart changes made on other screens.
        getShopCar();
    }

    @Override
    protected void initIntentData() {

    }

    @Override
    protected void initToolBar() {

    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.iv_delete_key:
                // Clears both the stored keywords and the chips on screen, so the two stay
                // consistent.
                UserManager.getInstance().clearKeyWords();
                mSearchHistoryAdapter.setListAll(new ArrayList<>());
                break;
            case R.id.shopping_car:
                // The event is posted before MainActivity starts, so it is already sent when the
                // main screen opens.
                mRxManager.post("EVENT_TYPE_TO_SHOPPING_CAR_FRAGMENT", null);
                MainActivity.goTo(this);
                break;
        }
    }

    /**
     * Each chip shows one saved keyword; a tap puts it in the field, which fires the watcher and
     * sets mKeyWorld, then goSearch runs with that keyword.
     */
    private class SearchHistoryListAdapter extends BaseQuickAdapter<String> {
        SearchHistoryListAdapter(Context mContext) {
            super(mContext, R.layout.item_history_search_list);
        }

        @Override
        protected void HelperBindData(HelperRecyclerViewHolder holder, final int position, final String search) {

            final TextView mSearchHistoryKey = ((TextView) holder.getView(R.id.tv_item_search_history_text));
            mSearchHistoryKey.setText(search);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mEvKeyword.setText(mSearchHistoryKey.getText().toString());
                    goSearch();
                }
            });
        }
    }

    /**
     * One-based page number shared by goSearch, the refresh and load-more listeners and getData's
     * callbacks.
     */
    int pn = 1;

    /**
     * Every item loaded so far across pages; its size tells an empty first page apart from running
     * out of pages.
     */
    List<GoodsBean> beans = new ArrayList<>();

    private void getData() {

        LoadingDialog.showDialogForLoading(this, "", false);


        Map<String, Object> params = new HashMap<>();

        // The page size of 20 must match the full-page check in the success callback, which
        // decides whether more pages exist.
        params.put("pageNo", pn);
        params.put("pageSize", 20);


        // An empty keyword leaves the keyword parameter out entirely, so the request carries only
        // paging.
        String keyword = mKeyWorld.replace("\n", "");
        if (keyword != null && keyword.length() > 0) {
            params.put("keyword", keyword);
        }


        MainAppApi.getSkus(this, params, new ApiCallback<ApiResult<ApiPageResult<List<GoodsBean>>>>
                (this) {
            @Override
            protected void _onNext(ApiResult<ApiPageResult<List<GoodsBean>>> result) {
                LoadingDialog.cancelDialogForLoading();
                List<GoodsBean> goodsList = result.data.dataList;

                // Page 1 empties both the local list and the adapter before the new items are
                // appended.
                if (pn == 1) {
                    beans.clear();
                    mAdapter.setListAll(beans);
                }

                // Reset to the results view first; the branches below re-show the empty view only
                // when nothing was loaded at all.
                findViewById(R.id.rl_empty).setVisibility(View.GONE);
                mCommonLayout.setVisibility(View.VISIBLE);

                // An empty reply on page 1 (beans still empty) shows the empty view; an empty
                // reply on a later page, say page 4 after 60 items, only marks the list as
                // finished.
                if (goodsList.size() == 0) {
                    if (beans.size() == 0) {
                        findViewById(R.id.rl_empty).setVisibility(View.VISIBLE);
                        mCommonLayout.setVisibility(View.GONE);
                    } else {
                        mResultRecyclerView.setNoMore(true);

                    }
                    if (mResultRecyclerView.isRefreshing()) {
                        mResultRecyclerView.refreshComplete();
                    }
                    if (pn > 1) {
                        mResultRecyclerView.loadMoreComplete();
                    }
                } else {

                    // beans and the adapter are appended together so the empty check above stays
                    // accurate on later pages.
                    beans.addAll(goodsList);
                    mAdapter.addItemsToLast(goodsList);

                    // A short page marks the end: 13 items on page 3 stops load-more. Exactly 20
                    // keeps it enabled, and if the next page is empty the branch above then marks
                    // no more.
                    if (goodsList.size() < 20) {
                        mResultRecyclerView.setNoMore(true);
                        mResultRecyclerView.setLoadingMoreEnabled(false);
                    } else {
                        mResultRecyclerView.setNoMore(false);
                        mResultRecyclerView.setLoadingMoreEnabled(true);
                        if (pn > 1) {
                            mResultRecyclerView.loadMoreComplete();
                        }
                    }

                    if (mResultRecyclerView.isRefreshing()) {
                        mResultRecyclerView.refreshComplete();
                    }
                }
            }

            @Override
            protected void _onError(BaseThrowableException e) {
                LoadingDialog.cancelDialogForLoading();
                // A failed refresh still ends the refresh spinner; a failed later page rolls pn
                // back so the next load-more repeats it.
                if (mResultRecyclerView.isRefreshing()) {
                    mResultRecyclerView.refreshComplete();
                }
                if (pn > 1) {
                    pn--;
                    mResultRecyclerView.loadMoreComplete();
                }
                // The toast text is built from the error code and message through the
                // application's lookup.
                ToastUtil.showLong(SearchResultListActivity.this, YGFShopMVPApplication.getToastContent(SearchResultListActivity.this, e.code + "", e.message));
            }

            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    public void setRecommendGoodsListInfo(List<RecommendGoodsBean> list) {

        if (list != null) {
            list.size();
        }
    }

    /**
     * Fetches the cart count directly, without the presenter, and applies the same badge rules as
     * setShoppingCarCount.
     */
    private void getShopCar() {
        MainAppApi.getShoppingCarCount(mContext, new ApiCallback<ApiResult<ShopCarStaBean>>(mContext) {
            @Override
            protected void _onNext(ApiResult<ShopCarStaBean> result) {
                LoadingDialog.cancelDialogForLoading();
                // Zero hides the badge with INVISIBLE, so it keeps its layout space. 150 shows
                // "99+", while 7 shows "7".
                if (result.data.getCount() == 0) {
                    mShoppingCarCount.setVisibility(View.INVISIBLE);
                } else if (result.data.getCount() >= 100) {
                    mShoppingCarCount.setVisibility(View.VISIBLE);
                    mShoppingCarCount.setText("99+");
                } else {
                    mShoppingCarCount.setText(String.valueOf(result.data.getCount()));
                    mShoppingCarCount.setVisibility(View.VISIBLE);
                }
            }

            @Override
            protected void _onError(BaseThrowableException e) {
                LoadingDialog.cancelDialogForLoading();
            }

            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    public void setShoppingCarCount(ShoppingCarCountBean bean) {
        // Badge rules from the presenter's count: 0 hides it, 100 or more shows "99+", anything
        // else shows the number.
        if (bean.getCount() == 0) {
            mShoppingCarCount.setVisibility(View.INVISIBLE);
        } else if (bean.getCount() >= 100) {
            mShoppingCarCount.setVisibility(View.VISIBLE);
            mShoppingCarCount.setText("99+");
        } else {
            mShoppingCarCount.setText(String.valueOf(bean.getCount()));
            mShoppingCarCount.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void addShoppingCar() {
        // After an add-to-cart, the count is re-requested through the presenter with the shared
        // request header, and its result arrives in setShoppingCarCount.
        mPresenter.getShoppingCarCount(Const.header());
        LoadingDialog.cancelDialogForLoading();
    }


    /**
     * Order matters: pn is reset before getData so page 1 replaces the old results, and newlines
     * are stripped before both the request and the saved keyword.
     */
    private void goSearch() {
        pn = 1;
        mKeyWorld = mKeyWorld.replace("\n", "");
        showResult();
        getData();
        UserManager.getInstance().saveKeyWord(mKeyWorld);
    }

    /**
     * Also hides the empty view, so a previous "no results" message does not stay over the history
     * list.
     */
    private void showKeyHistory() {
        history_header.setVisibility(View.VISIBLE);
        mHistoryRecyclerView.setVisibility(View.VISIBLE);
        mCommonLayout.setVisibility(View.GONE);
        findViewById(R.id.rl_empty).setVisibility(View.GONE);

    }

    /**
     * Leaves the empty view alone; getData decides between it and the result list once the reply
     * arrives.
     */
    private void showResult() {
        history_header.setVisibility(View.GONE);
        mHistoryRecyclerView.setVisibility(View.GONE);
        mCommonLayout.setVisibility(View.VISIBLE);
    }

    public static void setEditTextInhibitInputSpace(EditText editText) {
        // Rejects a single typed space
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Only an insertion that is exactly one space is dropped by returning ""; null
                // keeps the input as is. A pasted "red shoes" passes whole, spaces included.
                if (source.toString().equals(" ")) {
                    return "";
                }
                return null;
            }
        };
        // setFilters replaces the field's whole filter array, so afterward this is the only filter
        // on the field.
        editText.setFilters(new InputFilter[]{filter});
    }
}
