/*
 * Screen that shows the current user's receiving address under a toolbar carrying the address
 * heading. The values are read from the UserManager singleton. initView writes the name, phone and
 * address straight into header text views and sets up a list of AddressBean rows with paging and
 * pull refresh turned off. initPresenter links the presenter to this view and its model, and goTo
 * is the static entry point for opening the screen from any context.
 */
package com.sytania.ygf.shop.ui.mine.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.sytania.ygf.shop.R;
import com.sytania.ygf.shop.base.BaseActivityV2;
import com.sytania.ygf.shop.bean.AddressBean;
import com.sytania.ygf.shop.ui.mine.contract.AddressActivityContract;
import com.sytania.ygf.shop.ui.mine.model.AddressActivityModel;
import com.sytania.ygf.shop.ui.mine.presenter.AddressActivityPresenter;
import com.sytania.ygf.shop.util.StringFilterUtil;
import com.sytania.ygf.shop.view.FloatMainBtn;
import com.wangxing.code.adapter.BaseQuickAdapter;
import com.wangxing.code.manager.UserManager;
import com.wangxing.code.view.utils.ToolbarUtil;
import com.zhouyou.recyclerview.XRecyclerView;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

import java.util.ArrayList;

public class AddressActivity extends BaseActivityV2<AddressActivityModel, AddressActivityPresenter> implements AddressActivityContract.AddressActivityView, View.OnClickListener {
    private ToolbarUtil toolbarUtil;
    AddressListAdapter addressListAdapter;

    XRecyclerView addressRecyclerView;

    private ArrayList<AddressBean> addressBeans = new ArrayList<AddressBean>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    /**
     * Adds FLAG_ACTIVITY_NEW_TASK only for non-Activity contexts, since Android will not start an
     * activity from such a context without a new-task flag.
     */
    public static void goTo(Context context) {
        Intent intent = new Intent(context, AddressActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void initIntentData() {
    }

    @Override
    protected void initToolBar() {
        toolbarUtil = new ToolbarUtil(this);
        toolbarUtil.setLightBackTheme("收货地址");
        toolbarUtil.setLineBackgroundColor(R.color.white_ffffff);
    }

    @Override
    protected void initView() {
        // The adapter inflates item_mine_address for every row and uses this activity as its
        // context.
        addressListAdapter = new AddressListAdapter(this);
        XRecyclerView addressRecyclerView = (XRecyclerView) findViewById(R.id.address_recyclerView);
        addressRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        addressRecyclerView.setAdapter(addressListAdapter);
        addressRecyclerView.setLoadingMoreEnabled(false);
        addressRecyclerView.setPullRefreshEnabled(false);

        // floatMainBtn is not declared in this class; it is inherited and assigned here from this
        // screen's layout.
        floatMainBtn = (FloatMainBtn) findViewById(R.id.main_float_btn);

        TextView user_address = (TextView) findViewById(R.id.user_address);
        TextView user_name = (TextView) findViewById(R.id.user_name);
        TextView user_phone = (TextView) findViewById(R.id.user_phone);

        // A null or empty name or address falls back to the fixed placeholder text so the view is
        // never blank; the phone number goes through StringFilterUtil.mobileStr with no such
        // fallback.
        String addessName = UserManager.getInstance().getAddessName();
        user_name.setText(addessName != null && addessName.length() > 0 ? addessName : "无");
        user_phone.setText(StringFilterUtil.mobileStr(UserManager.getInstance().getUserPhone()));
        String userAddress = UserManager.getInstance().getUserAddress();
        user_address.setText(userAddress != null && userAddress.length() > 0 ? userAddress : "无");
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_address;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void setAddress(AddressBean address) {
    }


    /**
     * Binds one AddressBean per row, putting its user name, receiving phone and address into the
     * row's three text views.
     */
    private class AddressListAdapter extends BaseQuickAdapter<AddressBean> {

        AddressListAdapter(Context context) {
            super(context, R.layout.item_mine_address);
        }

        @Override
        protected void HelperBindData(HelperRecyclerViewHolder viewHolder, int position, final AddressBean item) {
            // Marking each holder unrecyclable means every row is bound on a fresh view, so text
            // from an earlier item cannot linger; a null item leaves the row's inflated text
            // untouched.
            viewHolder.setIsRecyclable(false);
            if (item != null) {
                ((TextView) viewHolder.getView(R.id.user_name)).setText(item.getUserName());
                ((TextView) viewHolder.getView(R.id.user_phone)).setText(item.getReceivingPhone());
                ((TextView) viewHolder.getView(R.id.user_address)).setText(item.getAddress());
            }
        }
    }

}
