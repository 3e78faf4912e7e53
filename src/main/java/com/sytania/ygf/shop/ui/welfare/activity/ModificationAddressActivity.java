/*
 * Lists the user's shipping addresses in one of two modes, chosen by the id given to goTo. In mode
 * 1 the rows have no radio button, and tapping a row stores its position in the static posit and
 * closes the screen. In any other mode, such as the 2 sent from the lucky-draw records, a radio
 * button picks one address, with the default preselected. The submit button then creates an order
 * for the won sku, using the contact, phone and address copied from that row. The list is
 * requested through the presenter from initView and again on every onResume, and
 * setOrdershippingaddresses replaces the adapter's rows. Tapping a row's address area opens
 * AddShippingAddressActivity to edit that address.
 */
package com.sytania.ygf.shop.ui.welfare.activity;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.sytania.ygf.shop.Const;
import com.sytania.ygf.shop.R;
import com.sytania.ygf.shop.YGFShopMVPApplication;
import com.sytania.ygf.shop.api.MainAppApi;
import com.sytania.ygf.shop.api.oldapi.ApiCallback;
import com.sytania.ygf.shop.api.oldapi.BaseThrowableException;
import com.sytania.ygf.shop.base.BaseActivityV2;
import com.sytania.ygf.shop.ui.order_status.activity.OrderStatusActivity;
import com.sytania.ygf.shop.ui.welfare.bean.LotteryrecordsSearchBean;
import com.sytania.ygf.shop.ui.welfare.bean.OrderCreateResponseBean;
import com.sytania.ygf.shop.ui.welfare.bean.OrdershippingaddressesBean;
import com.sytania.ygf.shop.ui.welfare.contract.ModificationAddressActivityContract;
import com.sytania.ygf.shop.ui.welfare.model.ModificationAddressActivityModel;
import com.sytania.ygf.shop.ui.welfare.presenter.ModificationAddressActivityPresenter;
import com.sytania.ygf.shop.view.FloatMainBtn;
import com.wangxing.code.adapter.BaseQuickAdapter;
import com.wangxing.code.utils.ToastUtil;
import com.wangxing.code.view.utils.ToolbarUtil;
import com.zhouyou.recyclerview.XRecyclerView;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ModificationAddressActivity extends BaseActivityV2<ModificationAddressActivityModel, ModificationAddressActivityPresenter> implements ModificationAddressActivityContract.ModificationAddressActivityView, View.OnClickListener {

    private Button bt_add_shipping_address, bt_lucky_submit;
    private XRecyclerView xRecyclerView;

    /**
     * Public, static and never reset here, so it holds the last tapped row position until another
     * tap overwrites it.
     */
    public static int posit;
    private ModificationAddressAdapter modificationAddressAdapter;

    /**
     * id and recordsDTO are passed through static fields, and also in the Intent (recordsDTO as
     * JSON), so a screen recreated after process death keeps its mode and its record.
     */
    private static int id;
    private static LotteryrecordsSearchBean.RecordsDTO recordsDTO;
    /**
     * Holds the chosen address's id, not its row position, and -1 while nothing is chosen;
     * contact, phone and address are copied from that row when it is chosen and sent unchanged by
     * submitData.
     */
    private int checkIndex = -1;
    private String contact,phone,address;

    /**
     * The static fields are set before the Intent is built, and the same values are also put in as
     * extras; the record is serialized with Gson so that initIntentData can rebuild it.
     */
    public static void goTo(Context context,int mid,LotteryrecordsSearchBean.RecordsDTO recordsDTO) {
        final Intent i = new Intent(context, ModificationAddressActivity.class);
        id = mid;
        ModificationAddressActivity.recordsDTO = recordsDTO;
        i.putExtra("id", mid);
        i.putExtra("recordsDTO", new Gson().toJson(recordsDTO));

        context.startActivity(i);
    }

    @Override
    protected void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initToolBar() {
        ToolbarUtil bar = new ToolbarUtil(this);
        // The title depends only on the mode: 1 is editing, and any other value is confirming
        // receipt of a prize.
        if (id == 1)
            bar.setLightBackTheme("修改收货地址");
        else
            bar.setLightBackTheme("确认收货信息");
        bar.setLineBackgroundColor(R.color.white_00ffffff);
    }

    @Override
    protected void initView() {
        bt_add_shipping_address = (Button) findViewById(R.id.bt_add_shipping_address);
        bt_lucky_submit = (Button) findViewById(R.id.bt_lucky_submit);
        xRecyclerView = (XRecyclerView) findViewById(R.id.xrecy_address);
        floatMainBtn = (FloatMainBtn) findViewById(R.id.main_float_btn);

        // Record mode without a record closes at once, because submitData reads the record's id
        // and sku.
        if (id != 1 && recordsDTO == null) {
            finish();
            return;
        }
        if (id == 1) {
            bt_lucky_submit.setVisibility(View.GONE);
        }else {
            bt_lucky_submit.setVisibility(View.VISIBLE);
            bt_add_shipping_address.setBackground(getDrawable(R.drawable.bg_btn_repair_sale_sale_list));
            bt_add_shipping_address.setText("添加收货地址");
            bt_add_shipping_address.setTextColor(getResources().getColor(R.color.green_3D9738));

            bt_lucky_submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The submit tap does nothing until an address has been selected.
                    if (checkIndex != -1)
                        submitData();
                }
            });
        }

        modificationAddressAdapter = new ModificationAddressAdapter(this);
        xRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        xRecyclerView.setAdapter(modificationAddressAdapter);
        // The list is a single page: no pull or load-more gestures, and the request always asks
        // for page 1 with size 10.
        xRecyclerView.setPullRefreshEnabled(false);
        xRecyclerView.setLoadingMoreEnabled(false);

        bt_add_shipping_address.setOnClickListener(this);

        // The list is requested here and again in onResume, so a first show asks for it twice.
        getOrdershippingaddresses();

    }
    private void getOrdershippingaddresses() {
        Map<String, Object> map = new HashMap<>();
        map.put("pz", 10);
        map.put("pn", 1);
        map.put("isDefault", null);

        mPresenter.getOrdershippingaddresses(Const.header(), map);
    }

    private void submitData() {
        // payType, orderType and orderSource are fixed values sent as they are; recordId ties the
        // order to the lottery record, and skuList holds one entry, quantity 1, for the won sku.
        Map<String, Object> map = new HashMap<>();
        map.put("contact", contact);
        map.put("phone", phone);
        map.put("address", address);
        map.put("payType",3);
        map.put("orderType",1);
        map.put("orderSource",2);
        map.put("recordId",recordsDTO.getId());
        ArrayList<Map<String,Object>> arrayList = new ArrayList<>();
        Map<String,Object> skuList = new HashMap<>();
        skuList.put("skuId",recordsDTO.getSku().getId());
        skuList.put("quantity",1);
        arrayList.add(skuList);
        map.put("skuList", arrayList);

        MainAppApi.postOrderCreate(mContext, map, new ApiCallback<OrderCreateResponseBean>(mContext) {
            @Override
            protected void _onNext(OrderCreateResponseBean bean) {
                // On success the new order's status screen opens with result as its id, and this
                // screen finishes so Back skips it; a failure shows the server's msg and stays
                // here for another try.
                if (bean.isSuccess()) {
                    OrderStatusActivity.goTo(ModificationAddressActivity.this, bean.getResult(), 1);
                    finish();
                }else {
                    Toast.makeText(ModificationAddressActivity.this,bean.getMsg(),Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            protected void _onError(BaseThrowableException e) {
                String toastContent = YGFShopMVPApplication.getToastContent(mContext, e.code + "", e.message);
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
    protected void initIntentData() {
        // The extras overwrite the static values; a missing id extra falls back to the current
        // static id, but a missing recordsDTO extra makes Gson return null.
        id = getIntent().getIntExtra("id", id);
        recordsDTO = new Gson().fromJson(getIntent().getStringExtra("recordsDTO"), LotteryrecordsSearchBean.RecordsDTO.class);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The reload on resume picks up addresses added or edited in AddShippingAddressActivity.
        getOrdershippingaddresses();
        Log.i("TAGb", "onResume: "+id);
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.bt_add_shipping_address:
                // Opens the add screen; the new address appears through the reload in onResume.
                AddShippingAddressActivity.goTo(this, true);
                break;
        }

    }

    @Override
    public void setOrdershippingaddresses(OrdershippingaddressesBean shippingaddressesBean) {
        // The rows are replaced as a whole, and rebinding reapplies the selection from checkIndex,
        // because that is kept by id rather than by position.
        modificationAddressAdapter.setListAll(shippingaddressesBean.getShippingAddresses());
        modificationAddressAdapter.notifyDataSetChanged();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_modification_address;
    }

    private class ModificationAddressAdapter extends BaseQuickAdapter<OrdershippingaddressesBean.ShippingAddressesDTO> {

        ModificationAddressAdapter(Context context) {
            super(context, R.layout.item_activity_address);
        }

        @Override
        protected void HelperBindData(HelperRecyclerViewHolder holder, int position, OrdershippingaddressesBean.ShippingAddressesDTO data) {
            RadioButton shopping_car_check_all = (RadioButton) holder.getView(R.id.shopping_car_check_all);
            TextView user_name = (TextView) holder.getView(R.id.user_name);
            TextView user_phone = (TextView) holder.getView(R.id.user_phone);
            TextView user_default = (TextView) holder.getView(R.id.user_default);
            TextView user_address = (TextView) holder.getView(R.id.user_address);
            RelativeLayout rl_address = (RelativeLayout) holder.getView(R.id.rl_address);

            // The mode is read from the static id, so every row binds the same way.
            if (id == 1) {
                shopping_car_check_all.setVisibility(View.GONE);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // the chosen position is read back through the static field
                        posit = position;
                        ModificationAddressActivity.this.finish();
                    }
                });

            }else {
                shopping_car_check_all.setVisibility(View.VISIBLE);
                // The default address is preselected only while nothing is chosen, so a rebind
                // never overrides the user's choice; the chosen row's values are taken again, as
                // it may have been edited.
                if (data.getIsDefault() && checkIndex == -1 || checkIndex == data.getId()) {
                    checkIndex = data.getId();

                    contact = data.getName();
                    phone = data.getMobile();
                    address = data.getProvince() + " " + data.getCity() + " " + data.getArea() + " " + data.getAddress();


                }
                // The listener is replaced before setChecked below; the other order would let a
                // recycled row's old listener react with another address's data. Both setChecked
                // calls are ignored by the new listener: true on the chosen row matches
                // checkIndex, and false is skipped.
                shopping_car_check_all.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        if (b) {
                            if (data.getId() != checkIndex) {
                                checkIndex = data.getId();
                                contact = data.getName();
                                phone = data.getMobile();
                                address = data.getProvince() + " " + data.getCity() + " " + data.getArea() + " " + data.getAddress();

                                // Rebinding all rows unchecks the previously chosen radio, because
                                // only the row whose id equals checkIndex is set checked.
                                ModificationAddressAdapter.this.notifyDataSetChanged();
                            }
                        }
                    }
                });
                if (checkIndex == data.getId()) {
                    shopping_car_check_all.setChecked(true);
                } else {
                    shopping_car_check_all.setChecked(false);
                }

            }

            user_name.setText(data.getName());
            // format the mobile number as "xxx xxxx xxxx"
            StringBuilder mobile = new StringBuilder();
            // Example: "13812345678" gets a space inserted when the builder reaches 4 and then 9
            // characters, giving "138 1234 5678". An input already in that form keeps its spaces
            // at indexes 3 and 8, and no second space is added, so the output is unchanged.
            for (int i = 0; i < data.getMobile().length(); i++) {
                if (i != 3 && i != 8)
                    if (data.getMobile().charAt(i) == ' ')
                        continue;
                mobile.append(data.getMobile().charAt(i));
                if (mobile.length() == 4 || mobile.length() == 9)
                    if (mobile.charAt(mobile.length() - 1) != ' ')
                        mobile.insert(mobile.length() - 1, ' ');
            }
            user_phone.setText(mobile.toString());
            user_address.setText(data.getProvince() + " " + data.getCity() + " " + data.getArea() + " " + data.getAddress());
            if (data.getIsDefault()) {
                user_default.setVisibility(View.VISIBLE);
            } else {
                user_default.setVisibility(View.INVISIBLE);
            }


            // Editing is open in both modes; the row's address is passed with false, and the
            // change shows up through the reload in onResume.
            rl_address.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AddShippingAddressActivity.goTo(ModificationAddressActivity.this, false, data);
                }
            });


        }
    }


}
