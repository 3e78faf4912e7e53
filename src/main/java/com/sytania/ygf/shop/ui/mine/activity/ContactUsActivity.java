/*
 * Shows a paged contact list and lets the user dial a listed phone number. initView loads the
 * first page, and the load-more footer asks for more. getData sends the page number pn to the
 * presenter, which answers in setContact. setContact appends each page to beans and wraps the
 * whole list in one ContactUsBean, so the outer adapter has one row holding a nested list. Tapping
 * a number goes to callPhone: one number opens the dialer, and several open a bottom sheet to pick
 * from. pn is shared between the request side and setContact, which reads it to choose between
 * reset and append.
 */
package com.sytania.ygf.shop.ui.mine.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.sytania.ygf.shop.Const;
import com.sytania.ygf.shop.R;
import com.sytania.ygf.shop.base.BaseActivityV2;
import com.sytania.ygf.shop.bean.ContactUsBean;
import com.sytania.ygf.shop.ui.mine.contract.ContactUsContract;
import com.sytania.ygf.shop.ui.mine.model.ContactUsModel;
import com.sytania.ygf.shop.ui.mine.presenter.ContactUsPresenter;
import com.sytania.ygf.shop.view.MRecyclerView;
import com.wangxing.code.adapter.BaseQuickAdapter;
import com.wangxing.code.adapter.LoadingMoreFooter;
import com.wangxing.code.utils.ToastUtil;
import com.wangxing.code.view.utils.ToolbarUtil;
import com.zhouyou.recyclerview.XRecyclerView;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 联系我们
 */
public class ContactUsActivity extends BaseActivityV2<ContactUsModel, ContactUsPresenter> implements ContactUsContract.ContactUsView {

    /**
     * Built in initToolBar and kept so the toolbar helper stays reachable after setup.
     */
    private ToolbarUtil toolbarUtil;
    private MRecyclerView mXRecyclerView;
    private MyListAdapter myListAdapter;
    /**
     * Created together with the dialog on the first multi-number tap, then reused by later taps.
     */
    MobileListAdapter mobileListAdapter;
    /**
     * Built lazily by setMobileD and shown again on later taps rather than rebuilt; the cancel
     * button and number rows both close it.
     */
    BottomSheetDialog dialog;

    /**
     * One-based page index. onLoadMore raises it, onRefresh and initView reset it, and setContact
     * lowers it again when a later page fails.
     */
    private int pn = 1;
    /**
     * Page size, and the threshold for ending paging: a page with fewer rows than this means there
     * is no next page.
     */
    private int pz = 10;
    /**
     * Accumulates the rows of every loaded page. The phone adapter also reads its size to tell
     * which row is last.
     */
    private ArrayList<ContactUsBean.contactListBean> beans = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    public static void goTo(Context context) {
        Intent intent = new Intent(context, ContactUsActivity.class);
        // A Context that is not an Activity has no task of its own, so starting an activity from
        // it needs FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void initToolBar() {
        toolbarUtil = new ToolbarUtil(this);
        toolbarUtil.setLightBackTheme("联系我们");
        toolbarUtil.setLineBackgroundColor(R.color.white_ffffff);
    }

    @Override
    protected void initIntentData() {

    }

    @Override
    protected void initView() {
        // floatMainBtn is not declared in this class, so this assigns an inherited field.
        floatMainBtn = findViewById(R.id.main_float_btn);
        myListAdapter = new ContactUsActivity.MyListAdapter(this);
        mXRecyclerView = findViewById(R.id.contact_list);
        mXRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mXRecyclerView.setPullRefreshEnabled(false);
        mXRecyclerView.setLoadingMoreEnabled(true);
        mXRecyclerView.setAdapter(myListAdapter);
        ((LoadingMoreFooter) mXRecyclerView.mRefreshFooter).mText.setTextColor(getResources().getColor(R.color.green_4CAF65));
        mXRecyclerView.setFootViewText("加载更多~", "");
        // Pull-to-refresh is off, so in practice only onLoadMore fires here. onRefresh mirrors the
        // initial load in case refresh is turned on.
        mXRecyclerView.setLoadingListener(new MRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                pn = 1;
                mXRecyclerView.setNoMore(false);

                getData();
            }

            @Override
            public void onLoadMore() {
                // pn is raised before the request. If the request fails, setContact lowers it
                // again so the same page can be retried.
                pn++;
                getData();
            }
        });
        // Loads page one directly. pn is 1 here, so setContact will replace beans rather than
        // append to them.
        pn = 1;
        mXRecyclerView.setNoMore(false);
        getData();
    }

    /**
     * Sends pz and pn as strings, with a fixed id-ascending order so pages do not overlap. The
     * result arrives in setContact, which reads pn as it is then, so pn must not change before the
     * reply arrives.
     */
    public void getData() {
        Map<String, String> map = new HashMap<>();
        map.put("pz", pz + "");
        map.put("pn", pn + "");
        map.put("orderBy", Const.ID);
        map.put("orderDir", Const.ASC);
        mPresenter.getContactList(map);
    }

    /**
     * Splits the text on single spaces, skips empty tokens and cuts each token to its first 11
     * characters. For example, "123456789012345 555" gives "12345678901" and "555", two entries,
     * so the picker sheet opens. A single entry dials directly, and no entries does nothing.
     */
    private void callPhone(String mobile) {
        if (mobile == null) return;
        ArrayList<String> beans = new ArrayList<>();
        if (mobile.split(" ").length > 0) {
            for (int i = 0; i < mobile.split(" ").length; i++) {
                String number = mobile.split(" ")[i];
                if (number != null && number.length() > 0) {
                    if (number.length() > 11)
                        number = number.substring(0, 11);
                    beans.add(number);
                }
            }
        }
        if(beans.size()>1){
            setMobileD(beans);
        }else if(beans.size()==1){
            callPhoneDial(beans.get(0));
        }


    }
    /**
     * ACTION_DIAL only opens the dialer with the number filled in, so no call permission is
     * needed. Any failure to start it, such as no app handling tel: URIs, is caught and shown as a
     * long toast.
     */
    private void callPhoneDial(String mobile){
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + mobile));
        try {
            startActivity(intent);
        } catch (Exception e) {
            ToastUtil.showLong(mContext, "没有权限");
        }
    }

    /**
     * Every page loaded so far is kept in beans, and the adapter gets one ContactUsBean that wraps
     * all of them. A page shorter than pz, for example 7 items when pz is 10, ends paging. Null
     * data, also given on a failed request, undoes the page step and completes the load-more
     * footer.
     */
    @Override
    public void setContact(ArrayList<ContactUsBean.contactListBean> data) {
        if(data==null){
            if (pn > 1) {
                pn--;
                mXRecyclerView.loadMoreComplete();
            }
            return;
        }
        // The adapter is cleared and then refilled with a single wrapper holding every page so
        // far, not just the new rows.
        myListAdapter.clear();
        if (pn == 1) {
            beans = new ArrayList<>();
        }
        beans.addAll(data);
        ContactUsBean bean = new ContactUsBean();
        bean.setBeans(beans);
        ArrayList<ContactUsBean> beanList = new ArrayList<>();
        beanList.add(bean);
        myListAdapter.setListAll(beanList);
        if (data.size() < pz) {
            mXRecyclerView.setNoMore(true);
            mXRecyclerView.setLoadingMoreEnabled(false);
        } else {
            mXRecyclerView.setNoMore(false);
            mXRecyclerView.setLoadingMoreEnabled(true);
            if (pn > 1) {
                mXRecyclerView.loadMoreComplete();
            }
        }
        // Ends a pull-refresh spinner if one is running. Load-more completion is handled
        // separately above.
        if (mXRecyclerView.isRefreshing()) {
            mXRecyclerView.refreshComplete();
        }
    }

    /**
     * The dialog and its list are built only on the first call. Each call swaps in the new numbers
     * and shows the same dialog. The XRecyclerView inside is a local variable for the sheet's
     * list, not the activity's field of the same name.
     */
    private void setMobileD(ArrayList<String> data){
        if (dialog == null) {
            dialog = new BottomSheetDialog(this);
            View view = getLayoutInflater().inflate(R.layout.dialog_mobile_list, null);
            mobileListAdapter = new MobileListAdapter(ContactUsActivity.this);
            XRecyclerView mXRecyclerView = view.findViewById(R.id.recyclerView);
            mXRecyclerView.setLayoutManager(new LinearLayoutManager(ContactUsActivity.this));
            mXRecyclerView.setAdapter(mobileListAdapter);
            mXRecyclerView.setLoadingMoreEnabled(false);//去掉loadmore
            mXRecyclerView.setPullRefreshEnabled(false);//去掉刷新
            dialog.setContentView(view);
            // 监听弹窗的点击事件
            view.findViewById(R.id.rl_address_cancel_dialog).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dialog != null) dialog.cancel();
                }
            });
        }
        mobileListAdapter.setListAll(data);
        dialog.show();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_contact_us;
    }



    /**
     * Binds the single wrapper row. On each bind it sets up a nested XRecyclerView with a fresh
     * MyContactListAdapter filled from the wrapper's list.
     */
    private class MyListAdapter extends BaseQuickAdapter<ContactUsBean> {

        MyListAdapter(Context context) {
            super(context, R.layout.item_contact_list);
        }

        @Override
        protected void HelperBindData(HelperRecyclerViewHolder helper, int position, ContactUsBean data) {
            XRecyclerView recyclerView = helper.getView(R.id.contact_item_list);
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            recyclerView.setPullRefreshEnabled(false);
            recyclerView.setLoadingMoreEnabled(false);
            MyContactListAdapter myContactListAdapter = new MyContactListAdapter(mContext);
            recyclerView.setAdapter(myContactListAdapter);
            myContactListAdapter.setListAll(data.getBeans());
        }
    }

    private class MyContactListAdapter extends BaseQuickAdapter<ContactUsBean.contactListBean> {

        MyContactListAdapter(Context context) {
            super(context, R.layout.item_contact_phone);
        }

        @Override
        protected void HelperBindData(HelperRecyclerViewHolder helper, int position, final ContactUsBean.contactListBean data) {
            TextView name = helper.getView(R.id.tv_name);
            TextView phone = helper.getView(R.id.tv_phone);
            // Numbers rows from one, so position 0 with title T and contact C reads "1、T（C）".
            name.setText(position + 1 + "、" + data.getTitle() + "（" + data.getContact() + "）");
            phone.setText(data.getMobile());


            phone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String mobile = data.getMobile();
                    // Hyphens are removed before callPhone splits the text on spaces, so
                    // "010-1234" becomes "0101234". A null mobile is passed on as null, and
                    // callPhone returns on null.
                    callPhone(mobile == null ? null : mobile.replace("-",""));
                }
            });
            // Hides the divider under the last row. The index is compared against the activity's
            // accumulated beans list.
            helper.getView(R.id.line).setVisibility(position == beans.size() - 1 ? View.INVISIBLE : View.VISIBLE);
        }
    }

    /**
     * Lists the numbers split out of one contact inside the bottom sheet.
     */
    private class MobileListAdapter extends BaseQuickAdapter<String> {

        MobileListAdapter(Context context) {
            super(context, R.layout.item_mobile_list);
        }

        @Override
        protected void HelperBindData(HelperRecyclerViewHolder helper, int position, final String data) {
            // Row recycling is turned off for these rows.
            helper.setIsRecyclable(false);
            if(data!=null){
                TextView phone = helper.getView(R.id.tv_phone);
                phone.setText(data);
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The sheet is closed before the dialer opens, so it is gone when the user
                        // returns.
                        if (dialog != null) {
                            dialog.cancel();

                        }
                        callPhoneDial(data);
                    }
                });

            }
        }
    }

}
