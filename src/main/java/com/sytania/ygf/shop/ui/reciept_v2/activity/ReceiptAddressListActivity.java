/*
 * Lists the user's invoice addresses in one of two modes taken from the launching intent. In
 * manage mode, tapping an entry's selector asks whether to make it the default. In pick mode,
 * tapping a row checks that it suits the invoice kind, stores it in
 * ReceiptSubmitActivity.invoiceDetail.logisticsInfo and closes the screen. getData reloads the
 * list on every onResume and every pull-to-refresh, updating defaultId and, in pick mode, id.
 * AddressListAdapter reads type, id, defaultId and invoiceType from the activity to draw check
 * marks and route taps.
 */
package com.sytania.ygf.shop.ui.reciept_v2.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.sytania.ygf.shop.R;
import com.sytania.ygf.shop.YGFShopMVPApplication;
import com.sytania.ygf.shop.api.OrderAppApi;
import com.sytania.ygf.shop.api.oldapi.ApiCallback;
import com.sytania.ygf.shop.api.oldapi.BaseThrowableException;
import com.sytania.ygf.shop.bean.AddressBean;
import com.sytania.ygf.shop.ui.reciept_v2.contract.ReceiptContract;
import com.sytania.ygf.shop.ui.reciept_v2.model.ReceiptModel;
import com.sytania.ygf.shop.ui.reciept_v2.presenter.ReceiptPresenter;
import com.sytania.ygf.shop.view.dialog.DeleteAlertDialog;
import com.wangxing.code.adapter.BaseQuickAdapter;
import com.wangxing.code.base.BaseActivity;
import com.wangxing.code.utils.StringUtils;
import com.wangxing.code.utils.ToastUtil;
import com.wangxing.code.view.LoadingDialog;
import com.wangxing.code.view.utils.ToolbarUtil;
import com.zhouyou.recyclerview.XRecyclerView;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 地址列表*/
public class ReceiptAddressListActivity extends BaseActivity<ReceiptModel, ReceiptPresenter> implements ReceiptContract.ReceiptView {
    private ToolbarUtil toolbarUtil;

    private XRecyclerView mXRecyclerView;
    private AddressListAdapter mAddressListAdapter;

    /**
     * Extra keys written by goTo and read back by initIntentData, so both sides must use the same
     * strings.
     */
    private static String KEY_INDEX = "index";
    private static String KEY_ID = "ID";

    private int type = 0; // 0、查看、新增 1、选择地址
    /**
     * In pick mode, the id of the chosen address. A value of -1 makes the first load adopt the
     * default address; a missing extra gives 0.
     */
    private int id = 0;
    private int invoiceType = 0; //0、纸质发票 1、电子发票
    /**
     * Id of the entry flagged as default in the last loaded list, or -1 until one is seen. It is
     * sent as oldId when the default changes, and a reload with no default entry does not reset
     * it.
     */
    private int defaultId = -1; //默认地址

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initIntentData() {
        // Missing extras fall back to 0, which means manage mode, id 0 and a paper invoice.
        type = getIntent().getIntExtra(KEY_INDEX, 0);
        id = getIntent().getIntExtra(KEY_ID, 0);
        invoiceType = getIntent().getIntExtra("invoiceType", 0);
    }

    @Override
    protected void initToolBar() {
        toolbarUtil = new ToolbarUtil(this);
        // Type 0 gets the address-management title and any other type gets the switch-address
        // title.
        String title = type == 0?"发票地址管理":"切换地址";
        toolbarUtil.setLightBackTheme(title);
        toolbarUtil.setLineBackgroundColor(R.color.white_ffffff);
    }

    public static void goTo(Activity context, int index, int id){
        goTo(context, index, id, 0);
    }

    /**
     * Puts mode, preselected address id and invoice kind into the intent as extras. The
     * three-argument overload passes invoiceType 0.
     */
    public static void goTo(Activity context, int index, int id, int invoiceType){
        Intent intent = new Intent(context, ReceiptAddressListActivity.class);
        intent.putExtra(KEY_INDEX, index);
        intent.putExtra(KEY_ID, id);
        intent.putExtra("invoiceType", invoiceType);
        if(!(context instanceof Activity)){
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        findViewById(R.id.rl_bottom).setVisibility(View.VISIBLE);
        findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the address editor with id -1 for a new entry. The last argument is 1 only
                // when the list currently has no rows, otherwise 0.
                ReceiptAddressActivity.goTo(ReceiptAddressListActivity.this, -1, mAddressListAdapter.getItemCount() > 0? 0:1);
            }
        });

        mXRecyclerView = (XRecyclerView) findViewById(R.id.address_list);
        mXRecyclerView.setLayoutManager(new LinearLayoutManager(ReceiptAddressListActivity.this));
        // The whole list arrives in one response, so only pull-to-refresh is enabled and
        // onLoadMore stays empty.
        mXRecyclerView.setLoadingMoreEnabled(false);
        mAddressListAdapter = new AddressListAdapter(ReceiptAddressListActivity.this);
        mXRecyclerView.setAdapter(mAddressListAdapter);
        mXRecyclerView.setPullRefreshEnabled(true);
        mXRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                getData();
            }

            @Override
            public void onLoadMore() {
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume picks up addresses added or edited in ReceiptAddressActivity
        // when the user comes back.
        getData();
    }

    /**
     * Fetches the full list and replaces the adapter contents. Both callbacks dismiss the loading
     * dialog. A null result leaves the current rows untouched.
     */
    void getData(){
        OrderAppApi.getInvoiceAddressList(ReceiptAddressListActivity.this, new ApiCallback<ArrayList<AddressBean>>(ReceiptAddressListActivity.this) {
            @Override
            protected void _onNext(ArrayList<AddressBean> result) {
                LoadingDialog.cancelDialogForLoading();
                if (result != null) {
                    if(mXRecyclerView.isRefreshing()) {
                        mXRecyclerView.refreshComplete();
                    }
                    for(AddressBean item : result){
                        // The default check runs before the match check on the same item, so with
                        // id -1 in pick mode the default entry is both adopted and stored.
                        // Example: rows 5 and 7, with 7 as default. At row 7, id becomes 7, then
                        // row 7 matches and is written to logisticsInfo. After that id is no
                        // longer -1, so later reloads keep the user's pick.
                        if(item.isDefault()){
                            defaultId = item.getId();
                            if(type == 1 && id == -1){
                                id = defaultId;
                            }
                        }

                        // Replaces the stored selection with this response's object for the same
                        // id, so it carries the latest loaded data.
                        if(type == 1 && id == item.getId()){
                            ReceiptSubmitActivity.invoiceDetail.logisticsInfo = item;
                        }
                    }

                    mAddressListAdapter.setListAll(result);
                }
            }

            @Override
            protected void _onError(BaseThrowableException exception) {
                LoadingDialog.cancelDialogForLoading();
                if(mXRecyclerView.isRefreshing()) {
                    mXRecyclerView.refreshComplete();
                }
                // Toast text is looked up from the error code and message, and text of length 0 or
                // 1 is not shown.
                String content = YGFShopMVPApplication.getToastContent(ReceiptAddressListActivity.this, "" + exception.code, exception.message);
                if (content != null && content.length() > 1) {
                    ToastUtil.showLong(ReceiptAddressListActivity.this, content);
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * After the user confirms, sends the current default as oldId and the tapped entry as newId.
     * Only a non-null reply moves defaultId and redraws, which moves the manage-mode check mark.
     * On error the mark stays where it was.
     */
    private void defaultAddress(final int id){
        DeleteAlertDialog deleteAlertDialog = new DeleteAlertDialog(this, "是否设置该地址为默认地址？");
        deleteAlertDialog.show(this, null);
        deleteAlertDialog.btn.setText("确定");
        deleteAlertDialog.setOnConfirmListener(new DeleteAlertDialog.onConfirmListener() {
            @Override
            public void onConfirm() {
                HashMap<String, Object> params = new HashMap<>();
                params.put("oldId", defaultId);
                params.put("newId", id);
                OrderAppApi.defaultInvoiceAddress(ReceiptAddressListActivity.this, params, new ApiCallback<String>(ReceiptAddressListActivity.this) {
                    @Override
                    protected void _onNext(String result) {
                        LoadingDialog.cancelDialogForLoading();
                        if (result != null) {
                            defaultId = id;
                            mAddressListAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    protected void _onError(BaseThrowableException exception) {
                        LoadingDialog.cancelDialogForLoading();
                        String content = YGFShopMVPApplication.getToastContent(ReceiptAddressListActivity.this, "" + exception.code, exception.message);
                        if (content != null && content.length() > 1) {
                            ToastUtil.showLong(ReceiptAddressListActivity.this, content);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
            }
        });
    }

    /**
     * Selection state is computed from the activity fields at bind time, so any change to
     * defaultId or id needs notifyDataSetChanged before it shows.
     */
    class AddressListAdapter extends BaseQuickAdapter<AddressBean> {
        public AddressListAdapter(Context context) {
            super(context, R.layout.item_receipt_address_list);
        }

        @Override
        protected void HelperBindData(HelperRecyclerViewHolder holder, int position, final AddressBean item) {
            // Marking the holder non-recyclable stops RecyclerView from reusing an already bound
            // row for another position.
            holder.setIsRecyclable(false);
            TextView tvDefault = (TextView) holder.getView(R.id.tv_default);
            final ImageView ivSel = (ImageView) holder.getView(R.id.img_sel);
            // Manage mode listens only on the selector area, while pick mode makes the whole row
            // tappable. Both go through setIvSel, which branches on type again.
            if(type == 0) {
                holder.getView(R.id.rl_sel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setIvSel(ivSel, item);
                    }
                });
            }
            if(type > 0) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setIvSel(ivSel, item);
                    }
                });
            }
            ((TextView)holder.getView(R.id.tv_name)).setText(item.getAddressee());
            ((TextView)holder.getView(R.id.tv_mobile)).setText(item.getPhoneNumber().replace("\n",""));
            holder.getView(R.id.ll_edit).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Hands the row's bean to the editor through a static field, then opens the
                    // editor with the row's real id rather than the -1 used by the add button.
                    ReceiptAddressActivity.addressDetail = item;
                    ReceiptAddressActivity.goTo(mContext, item.getId(), 0);
                }
            });
            // Empty address and email sections are hidden. Shown text has commas and line breaks
            // removed, so "Area,\nStreet 1" becomes "AreaStreet 1".
            if (StringUtils.isEmpty(item.getAddress())){
                holder.getView(R.id.ll_address).setVisibility(View.GONE);
            }else {
                holder.getView(R.id.ll_address).setVisibility(View.VISIBLE);
                ((TextView)holder.getView(R.id.tv_address)).setText(item.getAddress().replace(",","").replace("\n",""));
            }
            if (StringUtils.isEmpty(item.getEmail())){
                holder.getView(R.id.ll_email).setVisibility(View.GONE);
            }else {
                holder.getView(R.id.ll_email).setVisibility(View.VISIBLE);
                ((TextView) holder.getView(R.id.tv_email)).setText(item.getEmail().replace(",","").replace("\n",""));
            }

            // Pick mode checks the row matching id and hides the default label. Manage mode checks
            // the default row and leaves the label's visibility to the layout.
            boolean isSel = false;
            if(type == 1){
                tvDefault.setVisibility(View.INVISIBLE);
                isSel = id == item.getId();
            }else{
                isSel = defaultId == item.getId();
            }

            if(isSel){
                ivSel.setImageResource(R.drawable.receipt_sel);
            }else{
                ivSel.setImageResource(R.drawable.receipt_unsel);
            }
        }

        /**
         * In manage mode, tapping the current default does nothing and any other row opens the
         * confirm dialog. In pick mode, an electronic invoice (invoiceType > 0) needs an email and
         * a paper invoice needs an address. A row that lacks the required field only shows a
         * toast. Otherwise the row becomes the invoice's address and the screen closes.
         */
        private void setIvSel(ImageView ivSel, AddressBean logisticsInfo){
            if(type == 0){
                if (defaultId == logisticsInfo.getId()) {
                    return;
                }
                defaultAddress(logisticsInfo.getId());
            }else{
                if(invoiceType > 0){
                    if(StringUtils.isEmpty(logisticsInfo.getEmail())){
                        ToastUtil.showLong(ReceiptAddressListActivity.this, "电子发票地址必须包含电子邮箱\n地址，请编辑地址或另选地址");
                        return;
                    }
                }else{
                    if(StringUtils.isEmpty(logisticsInfo.getAddress())){
                        ToastUtil.showLong(ReceiptAddressListActivity.this, "纸质发票地址必须包含所在地区和\n详细地址，请编辑地址或另选地址");
                        return;
                    }
                }
                ReceiptSubmitActivity.invoiceDetail.logisticsInfo = logisticsInfo;
                finish();
            }
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_receipt_address_list;
    }

}
