/*
 * Shows the user's discount overview: the coupon count, the reward-point count and two coupon
 * lists. One list holds the usable coupons, and the other holds coupons that can be exchanged for
 * points. initView sends three presenter requests, and the presenter answers through
 * setDiscountData, setDiscountCenterCouponsList and setFuBeedCouponList. Tapping an exchangeable
 * coupon calls cashCoupon when the user has enough points, and setcashCoupon then reloads all
 * three sets of data. The point balance is kept in the static fudbeanCount, which the tap check
 * and the exchange adapter both read.
 */
package com.sytania.ygf.shop.ui.mine.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sytania.ygf.shop.Const;
import com.sytania.ygf.shop.R;
import com.sytania.ygf.shop.api.util.ParamsUtil;
import com.sytania.ygf.shop.bean.CashCouponBean;
import com.sytania.ygf.shop.bean.CouponListBean;
import com.sytania.ygf.shop.bean.DiscountCenterBean;
import com.sytania.ygf.shop.ui.mine.contract.DiscountCenterActivityContract;
import com.sytania.ygf.shop.ui.mine.model.DiscountCenterActivityModel;
import com.sytania.ygf.shop.ui.mine.presenter.DiscountCenterActivityPresenter;
import com.sytania.ygf.shop.ui.newui.adapter.CouponNewAdapter;
import com.wangxing.code.base.BaseActivity;
import com.wangxing.code.manager.UserManager;
import com.wangxing.code.view.CommonLayout;
import com.wangxing.code.view.utils.ToolbarUtil;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

import java.util.HashMap;
import java.util.List;

public class DiscountCenterActivity extends BaseActivity<DiscountCenterActivityModel, DiscountCenterActivityPresenter> implements DiscountCenterActivityContract.DiscountCenterActivityView {

    private ToolbarUtil toolbarUtil;
    @BindView(R.id.tv_discountcenter_coupon_count)
    TextView tvDiscountcenterCouponCount;
    @BindView(R.id.tv_discountcenter_fodbean_count)
    TextView tvDiscountcenterFodbeanCount;
    /**
     * Holds the point balance from the last setDiscountData call. Because it is static, it keeps
     * its value across instances until the next response overwrites it.
     */
    private static int fudbeanCount;
    @BindView(R.id.rv_discountcenter_getcoupon)
    RecyclerView rvCashBeed;
    @BindView(R.id.rv_discountcenter_coupon)
    RecyclerView rvMain;
    private CouponNewAdapter mFuBeedCouponAdapter;
    private CouponNewAdapter mCouponAdapter;
    private TextView tvCrashBeedTitle;
    @BindView(R.id.common_content)
    CommonLayout commonContent;

    public static void goTo(Context context) {
        Intent intent = new Intent(context, DiscountCenterActivity.class);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_discount_center;
    }

    @Override
    protected void initIntentData() {

    }

    @Override
    protected void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initToolBar() {
        toolbarUtil = new ToolbarUtil(this);
        toolbarUtil.setLightBackTheme("优惠中心");
        toolbarUtil.setLineBackgroundColor(R.color.white_ffffff);
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        HashMap<String, String> map = new HashMap<>();
        // All three requests share the same empty-parameter body. Each reply arrives through its
        // own view callback, in whatever order the presenter delivers them.
        mPresenter.getDiscountData(ParamsUtil.getInstance().getBody(map));
        mPresenter.getDiscountCenterCouponsList(ParamsUtil.getInstance().getBody(map));
        mPresenter.getFuBeedCouponList(ParamsUtil.getInstance().getBody(map));

         mCouponAdapter=new CouponNewAdapter(null,false,0);

        tvCrashBeedTitle = (TextView) findViewById(R.id.tv_item_crash_beed_title);
        // The third argument is the balance used for the exchange check. setDiscountData updates
        // it through setFudbeanCount once the real balance arrives.
        mFuBeedCouponAdapter=new CouponNewAdapter(null,true,fudbeanCount);
        mFuBeedCouponAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                CouponListBean couponListBean=(CouponListBean) adapter.getData().get(position);
                // Exchanges only when the balance covers the cost. With 50 points and a coupon
                // costing 80, no request is sent and the tap does nothing.
                if (fudbeanCount >= couponListBean.getExchangePoints()) {
                    mPresenter.cashCoupon(Const.header(), String.valueOf(couponListBean.getId()));
                }
            }
        });


        rvCashBeed.setLayoutManager(new LinearLayoutManager(this));
        rvCashBeed.setAdapter(mFuBeedCouponAdapter);


        rvMain = (RecyclerView) findViewById(R.id.rv_discountcenter_coupon);
        rvMain.setLayoutManager(new LinearLayoutManager(this));
        rvMain.setAdapter(mCouponAdapter);
        //如果用户判断为渠道商，则添加福豆不可见
        if (UserManager.getInstance().getUserLevel() != null
                && UserManager.getInstance().getUserLevel().equals(Const.RESELLER)) {
            findViewById(R.id.tv_discountcenter_fodbean).setVisibility(View.GONE);
            findViewById(R.id.tv_discountcenter_fodbean_count).setVisibility(View.GONE);
        }

    }

    @Override
    public void setDiscountData(DiscountCenterBean discountCenter) {
        // Both counts are shown as plain decimal text. The balance is then stored for the tap
        // check and pushed to the exchange adapter.
        tvDiscountcenterCouponCount.setText(discountCenter.getAvailableCoupons() + "");
        tvDiscountcenterFodbeanCount.setText(discountCenter.getAvailableRewardPoints() + "");
        fudbeanCount = discountCenter.getAvailableRewardPoints();
        mFuBeedCouponAdapter.setFudbeanCount(fudbeanCount);
    }

    @Override
    public void setDiscountCenterCouponsList(List<CouponListBean> CouponListBeen) {
        //遍历CouponList，删除数组中没有用的优惠券
        for(int i=0;i<CouponListBeen.size();i++)
        {
            if(!CouponListBeen.get(i).getStatus().equals("IN_PROGRESS")&&!CouponListBeen.get(i).getStatus().equals("NOT_STARTED"))
            {
                CouponListBeen.remove(i);
                i--;
            }
        }
        mCouponAdapter.setNewData(CouponListBeen);
        ImageView couponNull= (ImageView) findViewById(R.id.couponNull);
        TextView noCouponText= (TextView) findViewById(R.id.no_coupon_text);
        // An empty list after filtering shows the no-coupon text and image. Otherwise both are
        // cleared.
        if(CouponListBeen.size()<=0)
        {
                noCouponText.setVisibility(View.VISIBLE);
             couponNull.setImageResource(R.mipmap.ic_nodiscount);
        } else {
            noCouponText.setVisibility(View.GONE);
            couponNull.setImageDrawable(null);
        }
    }

    @Override
    public void setcashCoupon(CashCouponBean cashCouponBean) {
        // Prints the exchanged coupon id to standard output.
        System.out.println("兑换成功ID:" + cashCouponBean.getCouponId());

        HashMap<String, String> map = new HashMap<>();
        // Reloads the coupon lists and counts, because an exchange changes the balance and which
        // coupons the user holds.
        mPresenter.getDiscountCenterCouponsList(ParamsUtil.getInstance().getBody(map));
        mPresenter.getFuBeedCouponList(ParamsUtil.getInstance().getBody(map));
        mPresenter.getDiscountData(ParamsUtil.getInstance().getBody(map));

        // These redraw the data the adapters already hold. The reloaded lists replace it later,
        // when their callbacks run.
        mCouponAdapter.notifyDataSetChanged();
        mFuBeedCouponAdapter.notifyDataSetChanged();
    }

    @Override
    public void setFuBeedCouponList(List<CouponListBean> CouponInfo) {
        // The exchange section is hidden for CORPORATE_OWNED users or when there is nothing to
        // exchange. Calling equals on the constant tolerates a null user level, and the adapter is
        // filled in either case.
        if (Const.CORPORATE_OWNED.equals(UserManager.getInstance().getUserLevel()) || CouponInfo.size() == 0) {
            tvCrashBeedTitle.setVisibility(View.GONE);
            rvCashBeed.setVisibility(View.GONE);
        } else {
            tvCrashBeedTitle.setVisibility(View.VISIBLE);
            rvCashBeed.setVisibility(View.VISIBLE);
        }
        mFuBeedCouponAdapter.setNewData(CouponInfo);
    }

    /**
     * Binds one exchangeable coupon: its name, its rule text, and the point cost, with the number
     * coloured inside an HTML span.
     */
    private class FuBeedCouponAdapter extends com.wangxing.code.adapter.BaseQuickAdapter<CouponListBean> {

        public FuBeedCouponAdapter(Context context) {
            super(context, R.layout.item_fubeed_coupon);
        }

        @Override
        protected void HelperBindData(HelperRecyclerViewHolder helper, int position, final CouponListBean data) {
            TextView Couponcash = helper.getView(R.id.tv_item_fubeed_coupon_name);
            Couponcash.setText(data.getName());
            TextView Couponthreshold = helper.getView(R.id.tv_item_fubeed_coupon_threshold);
            TextView exchangepoints = helper.getView(R.id.tv_item_fubeed_coupon_exchangepoints);
            exchangepoints.setText(Html.fromHtml("需" + "<font color='#ff5339'>" + data.getExchangePoints() + "个" + "</font>" + "福豆"));
            TextView cahingCoupon = helper.getView(R.id.tv_item_cashing_coupon);
            // When the balance is below the cost, the button gets the failed background and no
            // click listener. Otherwise a click sends cashCoupon for this coupon's id.
            if (fudbeanCount < data.getExchangePoints()) {
                cahingCoupon.setBackgroundResource(R.drawable.bg_rectangle_cash_coupon_fail);
            } else {
                cahingCoupon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPresenter.cashCoupon(Const.header(), String.valueOf(data.getId()));
                    }
                });
            }
            Couponthreshold.setText(data.ruleStr(mContext));

        }
    }

    /**
     * Binds one held coupon with its title, its time text and its rule text. The selection
     * checkbox stays invisible.
     */
    private class CouponAdapter extends com.wangxing.code.adapter.BaseQuickAdapter<CouponListBean> {

        public CouponAdapter(Context context) {
            super(context, R.layout.item_coupon);
        }


        @Override
        protected void HelperBindData(HelperRecyclerViewHolder helper, int position, CouponListBean CouponList) {
            // 获取对应的View
            ConstraintLayout mMCouponBg;
            mMCouponBg= helper.getView(R.id.couponbg);

            TextView mMCouponTitle = helper.getView(R.id.tv_coupon_title);
            TextView mMCouponTime = helper.getView(R.id.tv_coupon_time);
            TextView mMCouponContent = helper.getView(R.id.tv_coupon_content);
            CheckBox mMCouponChoiceState = helper.getView(R.id.cb_coupon);
            mMCouponChoiceState.setVisibility(View.INVISIBLE);
            //服务器回传的优惠券类型
            String CouponListCategory = CouponList.getCategory();

            //完成赋值
            mMCouponTitle.setText(CouponList.getName());
            mMCouponTime.setText(CouponList.timeStr());

            // The category must not be null, because a switch on a null String throws
            // NullPointerException. Every branch sets the same rule text. Only the two
            // amount-off-on-order categories and AMOUNT_OFF_ON_SKUS change the background. In
            // those, a NOT_STARTED coupon gets the failed background, and only AMOUNT_OFF_ON_SKUS
            // sets the ok background otherwise.
            switch (CouponListCategory) {
                //判断优惠券状况
                case "AMOUNT_OFF_ON_ORDER":
                case "AMOUNT_OFF_ON_ORDER_SUPPLIER":

                    if (CouponList.getStatus() != null && CouponList.getStatus().equals("NOT_STARTED")) {
                        // 更改视图
                        mMCouponBg.setBackgroundResource(R.drawable.special_reduce_fail);
                    }
                    mMCouponContent.setText(CouponList.ruleStr(mContext));
                    break;
                case "AMOUNT_OFF_ON_SKUS":

                    if (CouponList.getStatus() != null && CouponList.getStatus().equals("NOT_STARTED")) {
                        // 更改视图
                        mMCouponBg.setBackgroundResource(R.drawable.special_reduce_fail);
                    } else {
                        mMCouponBg.setBackgroundResource(R.drawable.special_reduce_ok);
                    }
                    mMCouponContent.setText(CouponList.ruleStr(mContext));

                    break;
                case "DISCOUNT_ON_ORDER":
                case "DISCOUNT_ON_SKUS":
                case "DISCOUNT_ON_ORDER_SUPPLIER":

                    mMCouponContent.setText(CouponList.ruleStr(mContext));

                    break;
                case "GIFT_ON_ORDER":
                case "GIFT_ON_SKUS":

                    mMCouponContent.setText(CouponList.ruleStr(mContext));

                    break;
                default:

                    mMCouponContent.setText(CouponList.ruleStr(mContext));
                    break;
            }
        }

    }
}
