/*
 * Shows a fixed list of bank names with logos and marks the one passed in through goTo. Tapping a
 * row closes the screen. The chosen name is handed back through the public static field bankName,
 * not through an activity result. initView clears bankName to an empty string each time the screen
 * opens, so a reader sees either the tapped name or an empty string. Row data is looked up by
 * position in two parallel arrays.
 */
package com.sytania.ygf.shop.ui.repairSale.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.sytania.ygf.shop.R;
import com.sytania.ygf.shop.base.BaseActivityV2;
import com.sytania.ygf.shop.ui.repairSale.contract.RepairSaleContract;
import com.sytania.ygf.shop.ui.repairSale.model.RepairSaleModel;
import com.sytania.ygf.shop.ui.repairSale.presenter.RepairSalePresenter;
import com.sytania.ygf.shop.view.FloatMainBtn;
import com.wangxing.code.adapter.BaseQuickAdapter;
import com.wangxing.code.utils.StringUtils;
import com.wangxing.code.view.utils.ToolbarUtil;
import com.zhouyou.recyclerview.XRecyclerView;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

import java.util.Arrays;

public class RepairSaleBankListActivity extends BaseActivityV2<RepairSaleModel, RepairSalePresenter> implements RepairSaleContract.RepairSaleView {
    private ToolbarUtil toolbarUtil;
    /**
     * Result of this screen. It is set to the tapped bank's name just before closing. Being
     * static, it outlives this activity instance and keeps its value until the next initView.
     */
    public static String bankName = "";
    /**
     * Currently chosen bank name from the launching intent. It is used only to decide which row
     * shows the check mark.
     */
    private String bank;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initPresenter() {
        mPresenter.setVM(this, mModel);

    }

    @Override
    protected void initToolBar() {
        toolbarUtil = new ToolbarUtil(this);
        toolbarUtil.setLightBackTheme("选择开户行");
        toolbarUtil.setLineBackgroundColor(R.color.white_ffffff);
    }

    /*生成页面跳转intent, 用于当前Activity跳转到RepairSaleBankListActivity*/
    public static void goTo(Activity activity, String bank) {
        Intent intent = new Intent(activity, RepairSaleBankListActivity.class);
        // The key "Bank" must match the one read in initIntentData.
        intent.putExtra("Bank", bank);//开户行名称
        activity.startActivity(intent);

    }

    @Override
    protected void initIntentData() {
        bank = getIntent().getStringExtra("Bank");
    }

    private XRecyclerView bankList;
    private BankListAdapter bankListAdapter;
    /**
     * bankNames and bankIcons are parallel arrays: the logo for bankNames[i] is bankIcons[i]. Both
     * are indexed by list position, so they must keep the same length and order.
     */
    private String[] bankNames = {"中国工商银行", "中国农业银行", "中国建设银行", "中国银行", "招商银行", "南京银行", "上海市浦东发展银行", "中国光大银行", "交通银行", "平安银行", "中国邮政储蓄银行", "中国民生银行"};
    private int[] bankIcons = {R.drawable.bank_gongshang, R.drawable.bank_nongye, R.drawable.bank_jianshe, R.drawable.bank_zhongguo, R.drawable.bank_zhaoshang, R.drawable.bank_nanjing, R.drawable.bank_pudongfa, R.drawable.bank_guangda, R.drawable.bank_jiaotong, R.drawable.bank_pingan, R.drawable.bank_youzheng, R.drawable.bank_mingsheng};

    @Override
    protected void initView() {
        floatMainBtn = (FloatMainBtn) findViewById(R.id.main_float_btn);
        // Clears any earlier result so that backing out without a tap leaves an empty bankName.
        bankName = "";
        bankList = (XRecyclerView) findViewById(R.id.bank_list);
        bankList.setLayoutManager(new LinearLayoutManager(this));
        // The list is fixed and fully loaded, so pull-to-refresh and load-more are both turned
        // off.
        bankList.setPullRefreshEnabled(false);
        bankList.setLoadingMoreEnabled(false);
        bankListAdapter = new BankListAdapter(this);
        bankList.setAdapter(bankListAdapter);
        // Arrays.asList keeps bankNames' order, which HelperBindData relies on when it indexes by
        // position.
        bankListAdapter.setListAll(Arrays.asList(bankNames));
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_repair_sale_bank_list;
    }

    private class BankListAdapter extends BaseQuickAdapter<String> {

        BankListAdapter(Context mContext) {
            super(mContext, R.layout.item_repair_sale_bank);
        }

        @Override
        protected void HelperBindData(HelperRecyclerViewHolder viewHolder, int position, String item) {
            TextView tv_name = viewHolder.getView(R.id.name);
            // The name is read from bankNames by position rather than from item. This only works
            // while the list holds bankNames in order.
            tv_name.setText(bankNames[position]);
            ImageView iv_sel = viewHolder.getView(R.id.iv_sel);
            ImageView iv_icon = viewHolder.getView(R.id.iv_icon);
            // Clears the mark first because holders are recycled, and a reused row could otherwise
            // keep an old check mark.
            iv_sel.setBackgroundResource(0);
            if (!StringUtils.isEmpty(bank)) {
                // The match is exact string equality, so only a bank string identical to an entry
                // is marked. For example, if bank equals bankNames[4], only row 4 gets bank_sel.
                if (bank.equals(bankNames[position])) {
                    iv_sel.setBackgroundResource(R.drawable.bank_sel);
                }
            }
            // The icon comes from the same position, so the name and icon stay paired only while
            // the two arrays line up.
            iv_icon.setBackgroundResource(bankIcons[position]);
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the position captured at bind time; onBackPressed then finishes the
                    // screen so the launcher can read bankName.
                    bankName = bankNames[position];
                    onBackPressed();
                }
            });
        }
    }
}
