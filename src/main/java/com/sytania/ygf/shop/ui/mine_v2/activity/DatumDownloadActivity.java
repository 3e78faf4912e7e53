/*
 * Shows a folder tree of downloadable material as a paged list, and lets the user open folders,
 * step back up and copy the links of checked items to the clipboard. initView wires the list and
 * the click handlers, then loads the root level. Opening a folder or scrolling for more calls
 * postProfileClassificationAllById, whose callback fills the adapter. Each request is built from
 * the fields pn, pz and id, which callers set first, and beansBack keeps one entry per opened
 * level so the title bar can restore the level below. The copy button reads the check state held
 * in the adapter's current list.
 */
package com.sytania.ygf.shop.ui.mine_v2.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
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
import com.sytania.ygf.shop.view.FloatMainBtn;
import com.wangxing.code.utils.ToastUtil;
import com.wangxing.code.view.LoadingDialog;
import com.zhouyou.recyclerview.XRecyclerView;
import com.zhouyou.recyclerview.adapter.BaseRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DatumDownloadActivity extends BaseActivityV2 implements View.OnClickListener {


    /**
     * pn is the 1-based page number and pz the page size; pz is sent to the server and also
     * compared with each page's length. id is the folder being shown, where 0 means the root, for
     * which no id is sent.
     */
    private int pn = 1, pz = 50, id = 0;
    /**
     * Passed as the request code when opening GrowthValueRuleActivity from the check-all text.
     */
    private static final int REQUEST_CODE = 1;
    private DatumDownloadAdapter datumDownloadAdapter;
    private ImageView iv_Mback, iv_back;
    private RelativeLayout rl_title;
    private LinearLayout linearLayout;
    private XRecyclerView xRecyclerView;
    private TextView tv_title, tv_check_all, tv_copy;
    private TextView textView;
    private View bt_copy;
    /**
     * Stack of shown levels, with one entry pushed per first page received. The top entry holds
     * every item loaded so far for the current folder, so the back action can restore a lower
     * level without a new request.
     */
    private List<DatumBackBean> beansBack = new ArrayList<>();

    public static void goTo(Context mContext) {
        Intent intent = new Intent(mContext, DatumDownloadActivity.class);
        if (!(mContext instanceof Activity)) { //如果不是activity启动的需要添加该行代码
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        mContext.startActivity(intent);
    }

    @Override
    protected void initView() {
        floatMainBtn = (FloatMainBtn) findViewById(R.id.main_float_btn);

        textView = findViewById(R.id.keyword);
        tv_check_all = findViewById(R.id.tv_check_all);
        iv_Mback = findViewById(R.id.iv_Mback);
        tv_title = findViewById(R.id.tv_title);
        iv_back = findViewById(R.id.iv_back);
        bt_copy = findViewById(R.id.bt_copy);
        tv_copy = findViewById(R.id.tv_copy);
        rl_title = findViewById(R.id.rl_title);
        linearLayout = findViewById(R.id.ll_no_data_available);
        xRecyclerView = (XRecyclerView) findViewById(R.id.datum_xrecy);
        datumDownloadAdapter = new DatumDownloadAdapter(this);
        datumDownloadAdapter.type = 0;
        datumDownloadAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object o, int position) {
                DataDownloadBean.ResultsDTO item_bin = datumDownloadAdapter.getData(position);
                // The back arrow appears on any item click, but only FOLDER items change the
                // level. Other types leave the list and the request state as they are.
                iv_back.setVisibility(View.VISIBLE);
                if (item_bin.getType().equals("FOLDER")) {
                    tv_title.setText(item_bin.getName());
                    id = item_bin.getId();
                    // Paging restarts for the new folder, so its answer counts as a first page and
                    // is pushed onto beansBack as a new level.
                    pn = 1;
                    bt_copy.setVisibility(View.GONE);
                    tv_copy.setVisibility(View.GONE);
                    // The list is emptied before the request returns, so the old folder's items
                    // are not shown while the new one loads.
                    datumDownloadAdapter.setListAll(new ArrayList<>());
                    postProfileClassificationAllById(item_bin.getId());
                    datumDownloadAdapter.notifyDataSetChanged();
                }
            }
        });
        xRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        xRecyclerView.setAdapter(datumDownloadAdapter);
        // Only load-more paging is used; onRefresh is left empty.
        xRecyclerView.setPullRefreshEnabled(false);
        xRecyclerView.setLoadingMoreEnabled(true);
        xRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                // Requests the next page of the same folder; _onError steps pn back if this fails,
                // so a later scroll retries that page.
                pn += 1;
                postProfileClassificationAllById(id);

            }
        });
        pn = 1;
        xRecyclerView.setNoMore(false);
        // The first load runs with id 0 and asks for the root level, which becomes the bottom
        // entry of beansBack.
        postProfileClassificationAllById(id);
        // The back arrow starts hidden because the root has no level below it.
        iv_back.setVisibility(View.GONE);

        textView.setOnClickListener(this);
        iv_Mback.setOnClickListener(this);
        rl_title.setOnClickListener(this);
        bt_copy.setOnClickListener(this);
        tv_check_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GrowthValueRuleActivity.goTo(DatumDownloadActivity.this, REQUEST_CODE);
            }
        });


    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initIntentData() {

    }

    /**
     * Requests page pn of size pz for folder idd and routes the answer into the adapter and
     * beansBack. The callbacks read the field pn when the answer arrives, not when the call is
     * made. An idd of 0 or less leaves out the id key, which asks for the root level. Results are
     * ordered by Const.CREATED_AT in Const.DESC order.
     */
    public void postProfileClassificationAllById(int idd) {
        Map<String, Object> map = new HashMap<>();
        map.put("pn", pn);
        map.put("pz", pz);
        if (idd > 0) {
            map.put("id", idd);
        }
        map.put("order", Const.DESC);
        map.put("orderBy", Const.CREATED_AT);
        MainAppApi.postProfileClassificationAllById(mContext, map, new ApiCallback<DataDownloadBean>(mContext) {
            @Override
            protected void _onNext(DataDownloadBean dataDownloadBeanResultObject) {

                LoadingDialog.cancelDialogForLoading();
                // A null answer or an empty first page shows the no-data view, clears the list and
                // still adds an entry to beansBack.
                if (dataDownloadBeanResultObject == null || (pn == 1 && dataDownloadBeanResultObject.getResults().size() == 0)) {
                    linearLayout.setVisibility(View.VISIBLE);
                    beansBack.add(new DatumBackBean(null));
                    datumDownloadAdapter.setListAll(new ArrayList<>());
                    datumDownloadAdapter.notifyDataSetChanged();

                    return;
                } else {
                    linearLayout.setVisibility(View.GONE);
                    List<DataDownloadBean.ResultsDTO> results = dataDownloadBeanResultObject.getResults();
                    // Reached only for pages after the first, since an empty first page returns
                    // above; it marks the end of the list.
                    if (results.size() == 0) {
                        xRecyclerView.setNoMore(true);
                        if (xRecyclerView.isRefreshing()) {
                            xRecyclerView.refreshComplete();
                        }
                        if (pn > 1) {
                            xRecyclerView.loadMoreComplete();
                        }
                    } else {
                        // The first page is pushed as a new level; pages from load-more are added
                        // to the level on top.
                        if (pn == 1) {
                            beansBack.add(new DatumBackBean(results));
                            datumDownloadAdapter.setListAll(results);
                        } else {
                            // The top level's list is copied, extended and stored back, so
                            // beansBack holds all loaded pages. For example, two full pages of 50
                            // leave a top entry of 100 items.
                            List<DataDownloadBean.ResultsDTO> all = new ArrayList<>(beansBack.get(beansBack.size() - 1).getList());
                            all.addAll(results);
                            beansBack.set(beansBack.size() - 1, new DatumBackBean(all));
                            datumDownloadAdapter.addItemsToLast(results);
                        }
                        // A short page is taken as the last one. With pz 50, a page of 30 items
                        // ends paging. A page of exactly 50 keeps load-more on, and the next page,
                        // coming back empty, ends it.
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
            protected void _onError(BaseThrowableException e) {
                LoadingDialog.cancelDialogForLoading();
                // A failed load-more undoes the page step from onLoadMore; a failed first page
                // keeps pn at 1.
                if (pn > 1) {
                    pn--;
                    xRecyclerView.loadMoreComplete();
                }

                String toastContent = YGFShopMVPApplication.getToastContent(mContext, e.code + "", e.message);
                // The toast shows only when the mapped text has at least two characters.
                if (toastContent != null && toastContent.length() > 1) {
                    ToastUtil.showLong(mContext, toastContent);
                }
            }

            @Override
            public void onComplete() {

            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.keyword:
                SearchInformationActivity.goTo(this);
                break;
            case R.id.rl_title:
                // With a single level there is nothing to go back to, so the click does nothing.
                if (beansBack.size() > 1) {
                    linearLayout.setVisibility(View.GONE);
                    bt_copy.setVisibility(View.GONE);
                    tv_copy.setVisibility(View.GONE);
                    beansBack.remove(beansBack.get(beansBack.size() - 1));
                    datumDownloadAdapter.setListAll(beansBack.get(beansBack.size() - 1).getList());
                    // The title is read from getPName of the restored level's first item.
                    tv_title.setText(beansBack.get(beansBack.size() - 1).getList().get(0).getPName());
                    datumDownloadAdapter.notifyDataSetChanged();
                    // Back at the root, the arrow hides and the title resets to the fixed root
                    // label.
                    if (beansBack.size() == 1) {
                        iv_back.setVisibility(View.GONE);
                        tv_title.setText("全部");
                    }
                }

                break;

            case R.id.iv_Mback:
                finish();
                break;
            case R.id.bt_copy:
                List<String> list = new ArrayList<>();


                ClipboardManager clipboard = (ClipboardManager) getSystemService(Activity.CLIPBOARD_SERVICE);
                // Walks the adapter's current list and builds one text block per checked item:
                // name and link, plus the note line only when getComment is not empty.
                for (int i = 0; i < datumDownloadAdapter.getList().size(); i++) {
                    if (datumDownloadAdapter.getList().get(i).isCheck()) {
                        if (TextUtils.isEmpty(datumDownloadAdapter.getList().get(i).getComment())) {
                            list.add("资料名称：" + datumDownloadAdapter.getList().get(i).getName() + "\n" + "下载链接：" + datumDownloadAdapter.getList().get(i).getLinkUrl() + "\n\n");
                        } else {
                            list.add("资料名称：" + datumDownloadAdapter.getList().get(i).getName() + "\n" + "下载链接：" + datumDownloadAdapter.getList().get(i).getLinkUrl() + "\n" + "下载说明：" + datumDownloadAdapter.getList().get(i).getComment() + "\n\n");
                        }
                    }
                }
                // The toast confirms only when something was copied. The clipboard is still
                // written when nothing is checked, and then gets an empty string.
                if (list.size() > 0) {
                    ToastUtil.showShort(this, "复制成功");
                }
                // List.toString gives "[a, b]". Removing the brackets and every comma leaves the
                // blocks joined by a space, so entries "X\n\n" and "Y\n\n" become "X\n\n Y\n\n".
                // Commas inside names, links or notes are removed too.
                ClipData clipData = ClipData.newPlainText(null, list.toString().replace("[", "").replace("]", "").replace(",", ""));
                clipboard.setPrimaryClip(clipData);

                break;
        }


    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_datum_download;
    }

    @Override
    protected void initToolBar() {

    }
}
