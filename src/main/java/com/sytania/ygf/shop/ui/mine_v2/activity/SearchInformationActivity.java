/*
 * Searches data entries by name and lets the user browse into folders found among the results,
 * showing each list in one XRecyclerView. Pressing enter in the keyword box resets paging and the
 * level stack, then calls postProfileClassificationByName, which pages through results 50 at a
 * time through load-more. Tapping a FOLDER item calls postProfileClassificationAllById, which
 * pushes that folder's contents onto beansBack. beansBack is a stack of shown levels whose index 0
 * is the search result root, and tapping the title bar pops back one level. Both requests share
 * pn, so each path resets it to 1 before its first call.
 */
package com.sytania.ygf.shop.ui.mine_v2.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.sytania.ygf.shop.Const;
import com.sytania.ygf.shop.R;
import com.sytania.ygf.shop.YGFShopMVPApplication;
import com.sytania.ygf.shop.api.MainAppApi;
import com.sytania.ygf.shop.api.oldapi.ApiCallback;
import com.sytania.ygf.shop.api.oldapi.BaseThrowableException;
import com.sytania.ygf.shop.base.BaseActivityV2;
import com.sytania.ygf.shop.ui.mine_v2.adapter.DatumDownloadAdapter;
import com.sytania.ygf.shop.ui.mine_v2.bean.DataDownloadBean;
import com.sytania.ygf.shop.ui.mine_v2.bean.DatumBackBean;
import com.wangxing.code.utils.StringUtils;
import com.wangxing.code.utils.ToastUtil;
import com.wangxing.code.view.LoadingDialog;
import com.zhouyou.recyclerview.XRecyclerView;
import com.zhouyou.recyclerview.adapter.BaseRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
*搜索
* */
public class SearchInformationActivity extends BaseActivityV2 implements View.OnClickListener {
    /**
     * Page number sent with the next request, starting at 1.
     */
    private int pn = 1;
    /**
     * Page size sent with each request; a search page with fewer than this many results ends
     * load-more.
     */
    private int pz = 50;
    private XRecyclerView xRecyclerView;
    /**
     * Items received from search pages and from opened folders alike; cleared when a new search
     * starts.
     */
    private List<DataDownloadBean.ResultsDTO> beans = new ArrayList<>();
    private DatumDownloadAdapter searchInformationAdapter;
    /**
     * Stack of displayed levels. Index 0 holds the whole search result list, each opened folder
     * pushes one entry, and the title bar click pops one. An empty folder pushes an entry with a
     * null list.
     */
    private List<DatumBackBean> beansBack = new ArrayList<>();
    private LinearLayout linearLayout;
    private EditText keyword;
    private ImageView iv_back;
    private ImageView iv_son_back;
    private RelativeLayout rl_title;
    private TextView tv_copy;
    private View bt_copy;
    private TextView tv_check_all;
    private TextView tv_title;

    /**
     * Starts the screen from any Context. Android requires FLAG_ACTIVITY_NEW_TASK when the caller
     * is not an Activity, such as an application or service context.
     */
    public static void goTo(Context context) {
        Intent intent = new Intent(context, SearchInformationActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void initPresenter() {

    }


    @Override
    protected void initToolBar() {
    }

    @Override
    protected void initView() {
        floatMainBtn = findViewById(R.id.main_float_btn);
        iv_back = findViewById(R.id.iv_back);
        iv_son_back = findViewById(R.id.iv_son_back);
        tv_title = findViewById(R.id.tv_title);
        rl_title = findViewById(R.id.rl_title);
        bt_copy = findViewById(R.id.bt_copy);
        tv_check_all = findViewById(R.id.tv_check_all);
        tv_copy = findViewById(R.id.tv_copy);
        keyword = findViewById(R.id.keyword);
        xRecyclerView = findViewById(R.id.xrecy_item_search);
        linearLayout = findViewById(R.id.ll_no_data_available);
        // The back arrow closes the screen outright, while the title bar steps back one folder
        // level.
        iv_back.setOnClickListener(view -> finish());
        searchInformationAdapter = new DatumDownloadAdapter(this);
        searchInformationAdapter.type = 1;
        // Only FOLDER items react to taps. The title bar shows the folder's name, the list is
        // emptied and paging restarts at 1 before its contents are requested; other item types do
        // nothing here.
        searchInformationAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object item, int position) {
                DataDownloadBean.ResultsDTO data = searchInformationAdapter.getData(position);
                iv_back.setVisibility(View.VISIBLE);
                if (data.getType().equals("FOLDER")) {
                    rl_title.setVisibility(View.VISIBLE);
                    iv_son_back.setVisibility(View.VISIBLE);
                    tv_title.setText(data.getName());
                    pn = 1;
                    bt_copy.setVisibility(View.GONE);
                    tv_copy.setVisibility(View.GONE);
                    searchInformationAdapter.setListAll(new ArrayList<>());
                    postProfileClassificationAllById(data.getId());
                    searchInformationAdapter.notifyDataSetChanged();
                }
            }
        });
        xRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        xRecyclerView.setAdapter(searchInformationAdapter);
        // Pull-to-refresh is off, so paging moves forward only through load-more.
        xRecyclerView.setPullRefreshEnabled(false);
        xRecyclerView.setLoadingMoreEnabled(true);
        xRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {

            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                // Folder contents have no further pages here, so load-more only applies to the
                // search results.
                if (rl_title.getVisibility() == View.VISIBLE) {
                    xRecyclerView.loadMoreComplete();
                    return;
                }
                // Next search page; the error callback undoes this increment so the same page is
                // asked for again.
                pn++;
                postProfileClassificationByName();
            }
        });


        keyword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The search fires only when the text ends with a newline, that is when enter was
                // pressed. setText re-enters this watcher, but the stripped text no longer ends
                // with a newline, so it does not loop.
                if (!StringUtils.isEmpty(keyword.getText().toString()) && keyword.getText().toString().endsWith("\n")) {
                    keyword.setText(editable.toString().replace("\n", ""));
                    // A new search drops all levels and hides the title bar, so the coming result
                    // list becomes the root of beansBack.
                    beans.clear();
                    beansBack.clear();
                    rl_title.setVisibility(View.GONE);
                    pn = 1;
                    postProfileClassificationByName();
                }
            }
        });
        tv_check_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        rl_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 点击标题栏返回上一级列表
                if (beansBack.size() > 1) {
                    linearLayout.setVisibility(View.GONE);
                    bt_copy.setVisibility(View.GONE);
                    tv_copy.setVisibility(View.GONE);
                    // Pops the current level so the one below is shown again, with its title taken
                    // from getPName of its first item.
                    beansBack.remove(beansBack.get(beansBack.size() - 1));
                    searchInformationAdapter.setListAll(beansBack.get(beansBack.size() - 1).getList());
                    tv_title.setText(beansBack.get(beansBack.size() - 1).getList().get(0).getPName());
                    searchInformationAdapter.notifyDataSetChanged();
                    // Back at the root search list, hiding the title bar also lets onLoadMore page
                    // the search again.
                    if (beansBack.size() == 1) {
                        rl_title.setVisibility(View.GONE);
                    }
                }
            }
        });
    }


    @Override
    protected void initIntentData() {

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();

    }

    /**
     * Requests one page of search results for the current keyword and page pn. On success, page 1
     * replaces the list and later pages append to it; on failure, a load-more page is rolled back.
     */
    public void postProfileClassificationByName() {
        Map<String, Object> map = new HashMap<>();
        map.put("pn", pn);
        map.put("pz", pz);
        map.put("name", keyword.getText().toString());
        map.put("order", Const.DESC);
        map.put("orderBy", Const.CREATED_AT);
        searchInformationAdapter.keyword = keyword.getText().toString();
        // An empty keyword sends no request. It only clears the list and hides the no-data view,
        // the copy views and the check-all view.
        if (TextUtils.isEmpty(keyword.getText().toString())) {
            linearLayout.setVisibility(View.GONE);
            bt_copy.setVisibility(View.GONE);
            tv_copy.setVisibility(View.GONE);
            xRecyclerView.setLoadingMoreEnabled(false);
            tv_check_all.setVisibility(View.GONE);
            searchInformationAdapter.setListAll(new ArrayList<>());
            searchInformationAdapter.notifyDataSetChanged();
            return;
        }
        MainAppApi.postProfileClassificationByName(mContext, map, new ApiCallback<DataDownloadBean>(mContext) {
            @Override
            protected void _onNext(DataDownloadBean dataDownloadBean) {
                LoadingDialog.cancelDialogForLoading();
                // Null results or an empty first page show the no-data view and stop load-more.
                if (dataDownloadBean == null || (pn == 1 && dataDownloadBean.getResults().size() == 0)) {
                    linearLayout.setVisibility(View.VISIBLE);
                    bt_copy.setVisibility(View.GONE);
                    tv_copy.setVisibility(View.GONE);
                    tv_check_all.setVisibility(View.GONE);
                    xRecyclerView.setLoadingMoreEnabled(false);
                    searchInformationAdapter.setListAll(new ArrayList<>());
                    searchInformationAdapter.notifyDataSetChanged();
                } else {
                    xRecyclerView.setLoadingMoreEnabled(true);
                    linearLayout.setVisibility(View.GONE);
                    List<DataDownloadBean.ResultsDTO> results = dataDownloadBean.getResults();
                    // Page 1 of a new search empties the collected items before the new ones are
                    // added.
                    if (pn == 1) {
                        beans.clear();
                        searchInformationAdapter.setListAll(beans);
                    }
                    // An empty later page ends the list and closes the load-more footer. For
                    // example, page 3 comes back empty after two full pages of 50.
                    if (results.size() == 0) {
                        if (beans.size() != 0) {
                            xRecyclerView.setNoMore(true);
                        }
                        if (xRecyclerView.isRefreshing()) {
                            xRecyclerView.refreshComplete();
                        }
                        if (pn > 1) {
                            xRecyclerView.loadMoreComplete();
                        }
                    } else {
                        beans.addAll(results);
                        // The first page is pushed as the root level; pages from load-more are
                        // added to that root level.
                        if (pn == 1) {
                            beansBack.add(new DatumBackBean(new ArrayList<>(results)));
                        } else {
                            // Load-more only runs while the title bar is hidden, so these pages
                            // extend index 0, the root search level. That entry is replaced by a
                            // new one holding the old items plus the new page.
                            List<DataDownloadBean.ResultsDTO> all = new ArrayList<>(beansBack.get(0).getList());
                            all.addAll(results);
                            beansBack.set(0, new DatumBackBean(all));
                        }
                        searchInformationAdapter.addItemsToLast(results);

                        // A short page ends paging. For example, 30 results with pz 50 set no-more
                        // and turn load-more off, while exactly 50 keeps it on for page pn + 1.
                        if (results.size() < pz) {
                            xRecyclerView.setNoMore(true);
                            xRecyclerView.setLoadingMoreEnabled(false);
                        } else {
                            xRecyclerView.setNoMore(false);
                            xRecyclerView.setLoadingMoreEnabled(true);
                            if (pn > 1) {
                                xRecyclerView.loadMoreComplete();
                            }
                        }
                        if (xRecyclerView.isRefreshing()) {
                            xRecyclerView.refreshComplete();
                        }
                    }
                }

            }

            @Override
            public void onComplete() {
            }

            @Override
            protected void _onError(BaseThrowableException e) {
                LoadingDialog.cancelDialogForLoading();
                // The message is shown only when it is longer than one character.
                String msg = YGFShopMVPApplication.getToastContent(mContext, e.code + "", e.message);
                if (null != msg && msg.length() > 1) {
                    ToastUtil.showLong(mContext, msg);
                }
                // A failed load-more page is undone, so the next scroll asks for the same page
                // again. For example, pn 3 drops back to 2 and the next onLoadMore raises it to 3.
                // A failed first page leaves pn at 1.
                if (pn > 1) {
                    pn--;
                    xRecyclerView.loadMoreComplete();
                }
            }
        });
    }

    /**
     * Fetches page pn of the folder with the given id and pushes its contents onto beansBack as a
     * new level. The id is sent only when positive. No load-more follows, because onLoadMore
     * returns early while the title bar is shown.
     */
    public void postProfileClassificationAllById(int id) {
        Map<String, Object> map = new HashMap<>();
        map.put("pn", pn);
        map.put("pz", pz);
        if (id > 0) {
            map.put("id", id);
        }
        map.put("order", "DESC");
        map.put("orderBy", "CREATE_AT");
        // The adapter keyword is cleared for folder contents, while search pages set it to the
        // typed text.
        searchInformationAdapter.keyword = "";
        MainAppApi.postProfileClassificationAllById(mContext, map, new ApiCallback<DataDownloadBean>(mContext) {
            @Override
            protected void _onNext(DataDownloadBean dataDownloadBean) {
                LoadingDialog.cancelDialogForLoading();
                if (dataDownloadBean == null || dataDownloadBean.getResults().size() == 0) {
                    linearLayout.setVisibility(View.VISIBLE);
                    // An empty folder still pushes a level, with a null list, so the title bar
                    // click pops it like any other level.
                    beansBack.add(new DatumBackBean(null));
                    xRecyclerView.setLoadingMoreEnabled(false);
                    searchInformationAdapter.setListAll(new ArrayList<>());
                    searchInformationAdapter.notifyDataSetChanged();
                } else {
                    xRecyclerView.setLoadingMoreEnabled(true);
                    linearLayout.setVisibility(View.GONE);
                    List<DataDownloadBean.ResultsDTO> results = dataDownloadBean.getResults();
                    beans.addAll(results);
                    // The folder's results become the new top level and replace the previous list
                    // on screen.
                    beansBack.add(new DatumBackBean(results));
                    searchInformationAdapter.setListAll(results);
                }

            }

            @Override
            protected void _onError(BaseThrowableException e) {
                LoadingDialog.cancelDialogForLoading();
                // The message follows the same length rule as in the search request, and no level
                // is pushed onto beansBack.
                String msg = YGFShopMVPApplication.getToastContent(mContext, e.code + "", e.message);
                if (null != msg && msg.length() > 1) {
                    ToastUtil.showLong(mContext, msg);
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    public int getLayoutResId() {
        // This layout must contain every view id looked up in initView.
        return R.layout.activity_search_information;
    }


}
