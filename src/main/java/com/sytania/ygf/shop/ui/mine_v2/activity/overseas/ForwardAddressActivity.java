/*
 * Lists the user's freight-forwarding addresses and keeps them in step with the server by
 * re-querying on every onResume, so returning from the add or edit screen refreshes the list.
 * Query results fill the records list and the adapter, and an empty result shows the no-address
 * panel and clears the address name saved in UserManager. onBackPressed reads both records and
 * that saved name to decide whether the user may leave. With no addresses, or with addresses but
 * no chosen one, a dialog is shown instead of going back.
 */
package com.sytania.ygf.shop.ui.mine_v2.activity.overseas;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.sytania.ygf.shop.R;
import com.sytania.ygf.shop.YGFShopMVPApplication;
import com.sytania.ygf.shop.api.MainAppApi;
import com.sytania.ygf.shop.api.oldapi.ApiCallback;
import com.sytania.ygf.shop.api.oldapi.BaseThrowableException;
import com.sytania.ygf.shop.base.BaseActivityV2;
import com.sytania.ygf.shop.view.FloatMainBtn;
import com.wangxing.code.adapter.BaseQuickAdapter;
import com.wangxing.code.manager.UserManager;
import com.wangxing.code.utils.StringUtils;
import com.wangxing.code.utils.ToastUtil;
import com.wangxing.code.view.LoadingDialog;
import com.wangxing.code.view.utils.ToolbarUtil;
import com.zhouyou.recyclerview.XRecyclerView;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

import java.util.ArrayList;

public class ForwardAddressActivity extends BaseActivityV2 implements View.OnClickListener {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Adds FLAG_ACTIVITY_NEW_TASK when started from a non-activity context, which Android requires
     * for such starts.
     */
    public static void goTo(Context context) {
        Intent intent = new Intent(context, ForwardAddressActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        context.startActivity(intent);
    }

    @Override
    protected void initToolBar() {
        toolbarUtil = new ToolbarUtil(this);
        toolbarUtil.setLightBackTheme("货代地址");
        toolbarUtil.setLineBackgroundColor(R.color.white_ffffff);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_forward_address;
    }

    @Override
    protected void initIntentData() {

    }

    @Override
    protected void initPresenter() {

    }

    private Button bt_add_address;
    private LinearLayout ll_no_address;
    private ChooseAddressDialog chooseAddressDialog;
    private NoAddressDialog noAddressDialog;

    private XRecyclerView addressRecyclerView;
    private AddressListAdapter addressListAdapter;
    /**
     * Mirror of the last successful query; it stays empty until the first response arrives, so an
     * early back press shows the no-address dialog.
     */
    private ArrayList<FreightQueryBean.RecordsDTO> records = new ArrayList<>();

    @Override
    protected void initView() {
        floatMainBtn = (FloatMainBtn) findViewById(R.id.main_float_btn);
        bt_add_address = findViewById(R.id.bt_add_address);
        ll_no_address = findViewById(R.id.ll_no_address);
        noAddressDialog = new NoAddressDialog(this);
        chooseAddressDialog = new ChooseAddressDialog(this);

        addressListAdapter = new AddressListAdapter(this);
        addressRecyclerView = (XRecyclerView) findViewById(R.id.address_recyclerView);
        addressRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        addressRecyclerView.setAdapter(addressListAdapter);
        // Paging and pull-to-refresh are off; the list is refreshed only by the query in onResume.
        addressRecyclerView.setLoadingMoreEnabled(false);
        addressRecyclerView.setPullRefreshEnabled(false);
        bt_add_address.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_add_address:
                // Opens the add screen with no address bean and true; row taps instead pass the
                // row's bean and false.
                AddFreightAddressActivity.goTo(this, null,
                        true);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        getClientoutseareceivedaddressesQuery();

    }


    private ToolbarUtil toolbarUtil;

    @Override
    public void onBackPressed() {
        // With no addresses the dialog is shown and the screen stays open.
        if (records.size() == 0) {
            noAddressDialog.show(this);
            return;
        }
        String addessName = UserManager.getInstance().getAddessName();
        // With addresses but no saved address name, the choose dialog replaces the back action.
        // Its second listener only dismisses; picking an item dismisses, posts
        // EVENT_TYPE_TO_MAIN_FRAGMENT with no payload and finishes this screen.
        if (StringUtils.isEmpty(addessName)) {
            chooseAddressDialog.show(this);
            chooseAddressDialog.setOnPrintListener2(new ChooseAddressDialog.onUpdateListener2() {
                @Override
                public void onUpdate2() {
                    chooseAddressDialog.dismiss();
                }
            });
            chooseAddressDialog.setOnPrintListener(new ChooseAddressDialog.onUpdateListener() {
                @Override
                public void onUpdate(FreightQueryBean.RecordsDTO item) {
                    chooseAddressDialog.dismiss();
                    mRxManager.post("EVENT_TYPE_TO_MAIN_FRAGMENT", null);
                    finish();
                }
            });
            return;
        }
        super.onBackPressed();
    }

    private class AddressListAdapter extends BaseQuickAdapter<FreightQueryBean.RecordsDTO> {

        AddressListAdapter(Context context) {
            super(context, R.layout.item_mine_address2);

        }

        @Override
        protected void HelperBindData(HelperRecyclerViewHolder holder, final int position, final FreightQueryBean.RecordsDTO orderAddressBean) {
            // Keeps each bound holder out of the recycle pool, so a row's views and click listener
            // are not reused for another position.
            holder.setIsRecyclable(false);
            // A null bean leaves the row's views as inflated.
            if (orderAddressBean == null) {
                return;
            }
            TextView user_name = ((TextView) holder.getView(R.id.user_name));
            user_name.setText(orderAddressBean.getName());

            TextView user_phone = ((TextView) holder.getView(R.id.user_phone));
            // 手机号按 3-4-4 分组，中间插入空格显示
            StringBuilder buffer = new StringBuilder();
            // Spaces in the input are dropped except at indexes 3 and 8, and a space is inserted
            // before the 4th and 9th kept character when that character is not already a space.
            // For "12345678901", after '4' the buffer "1234" becomes "123 4", after '8' it becomes
            // "123 4567 8", and it ends as "123 4567 8901". An input already spaced as "123 4567
            // 8901" keeps its spaces and gives the same result.
            for (int index = 0; index < orderAddressBean.getMobile().length(); index++) {
                if (index == 3 || index == 8 || orderAddressBean.getMobile().charAt(index) != ' ') {
                    buffer.append(orderAddressBean.getMobile().charAt(index));//存放原字符串

                    if (buffer.length() == 4 || buffer.length() == 9) {
                        if (buffer.charAt(buffer.length() - 1) != ' ') {
                            buffer.insert(buffer.length() - 1, ' ');
                        }
                    }
                }
            }
            user_phone.setText(buffer.toString());
            ((TextView) holder.getView(R.id.user_address)).setText(orderAddressBean.getProvince() + " " + orderAddressBean.getCity() + " " + orderAddressBean.getArea() + " " + orderAddressBean.getAddress());
            ((RelativeLayout) holder.getView(R.id.rl_address)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AddFreightAddressActivity.goTo(ForwardAddressActivity.this, orderAddressBean,
                            false);
                }
            });

        }

    }

    public void getClientoutseareceivedaddressesQuery() {

        MainAppApi.getClientoutseareceivedaddressesQuery(mContext, new ApiCallback<FreightQueryBean>(mContext) {
            @Override
            public void onComplete() {
            }

            @Override
            protected void _onNext(FreightQueryBean mFreightQueryBean) {
                LoadingDialog.cancelDialogForLoading();

                // records is cleared before the check, so an empty or null response also empties
                // it and back presses then show the no-address dialog.
                records.clear();
                if (mFreightQueryBean == null || mFreightQueryBean.getRecords().size() == 0) {
                    ll_no_address.setVisibility(View.VISIBLE);
                    addressRecyclerView.setVisibility(View.GONE);
                    // Clearing the saved name means a later list with addresses still requires a
                    // choice before leaving.
                    UserManager.getInstance().saveAddessName("");
                    return;
                }
                records.addAll(mFreightQueryBean.getRecords());
                ll_no_address.setVisibility(View.GONE);
                addressRecyclerView.setVisibility(View.VISIBLE);
                // The adapter gets the response list itself, while records holds its own copy of
                // the entries.
                addressListAdapter.setListAll(mFreightQueryBean.getRecords());
            }

            @Override
            protected void _onError(BaseThrowableException e) {
                LoadingDialog.cancelDialogForLoading();

                // The error code is turned into a string and passed with the message to build the
                // toast text; a null text, or one of one character or fewer, is not shown.
                String localizedMessage = YGFShopMVPApplication.getToastContent(mContext, e.code + "", e.message);
                if (localizedMessage != null && localizedMessage.length() > 1) {
                    ToastUtil.showLong(mContext, localizedMessage);
                }
            }
        });
    }


}
