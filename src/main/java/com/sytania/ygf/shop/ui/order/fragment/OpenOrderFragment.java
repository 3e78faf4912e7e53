/*
 * Shows one order from the list held by OpenOrderActivity: its items, amounts, receiver, note and
 * a set of actions that depends on the order's status. newInstance stores the list position, order
 * id, code and supplier id as arguments, and initArgumentsData reads them back. initView then
 * picks the order at that position, puts goods before gifts for DetailListAdapter, fills the text
 * views and branches on the status string. For an order awaiting payment, getTime runs a
 * CountDownTimer whose end swaps the pay button for a reorder button. Actions either call the
 * presenter (reorder, confirm receipt) or post the order as a sticky EventBus event and open
 * PayActivity or OrderReceiveActivity.
 */
package com.sytania.ygf.shop.ui.order.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.sytania.ygf.shop.Const;
import com.sytania.ygf.shop.R;
import com.sytania.ygf.shop.bean.ConfirmQuantityBean;
import com.sytania.ygf.shop.bean.OpenOrderDetailBean;
import com.sytania.ygf.shop.bean.ResultBean;
import com.sytania.ygf.shop.ui.order.activity.OpenOrderActivity;
import com.sytania.ygf.shop.ui.order.activity.OrderReceiveActivity;
import com.sytania.ygf.shop.ui.order.activity.PayActivity;
import com.sytania.ygf.shop.ui.order.contract.OpenOrderFragmentContract;
import com.sytania.ygf.shop.ui.order.model.OpenOrderFragmentModel;
import com.sytania.ygf.shop.ui.order.presenter.OpenOrderFragmentPresenter;
import com.sytania.ygf.shop.util.DoubleUtils;
import com.sytania.ygf.shop.util.TimeUtil;
import com.sytania.ygf.shop.view.dialog.SureAlertDialog;
import com.wangxing.code.adapter.BaseQuickAdapter;
import com.wangxing.code.base.BaseFragment;
import com.wangxing.code.glide.ImageLoader;
import com.wangxing.code.manager.UserManager;
import com.wangxing.code.utils.ToastUtil;
import com.wangxing.code.view.CommonLayout;
import com.zhouyou.recyclerview.XRecyclerView;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class OpenOrderFragment extends BaseFragment<OpenOrderFragmentModel, OpenOrderFragmentPresenter> implements OpenOrderFragmentContract.OpenOrderFragmentView {
    /**
     * Bundle keys that newInstance writes and initArgumentsData reads back; both sides must use
     * the same constants, or the values come back as defaults (0 or null).
     */
    private static final String KEY_ORDER_ID = "order_id";
    private static  String ID= "supplier" ;
    private static final String SUPPLIER_ID="supplier_id";
    private static String CATEGORY_ID = "categoryId";
    private static String KEY_CODE = "code" ;
    @BindView(R.id.tv_order_detail_logis_no)
    TextView tvOrderDetailLogisNo;

    XRecyclerView orderRecyclerView;
    /**
     * The order shown by this page, taken from the host activity's list in initView. The timer,
     * the click handlers and the adapter all read it, so it stays null until initView finds a
     * non-empty list.
     */
    private OpenOrderDetailBean openOrderDetailBean ;
    private DetailListAdapter detailListAdapter ;
    /**
     * Position of this page's order in the host activity's list; it indexes that list and is also
     * passed to PayActivity and OpenOrderActivity.goTo.
     */
    private int ids;
    TextView tvOrderDetailId, tvOrderDetailTime ,tvOrderDetailPrice
            ,tvOrderDetailTotal, tvOrderDetailcoupon , tvOrderDetailPeople, tvOrderDetailPhone
            , tvOrderDetailAddress, tvOrderDetailNote ;
    /**
     * Adapter row that gets the gift tag: the first gift after all goods rows, or -1 when the
     * order has no gift items.
     */
    private int index = -1;
    CommonLayout commonContent;
    Button btnOpenOrder ;
    private int mOrderId ;
    /**
     * The one running countdown. getTime, the pay button and onDestroy each cancel it and set it
     * to null before replacing it or leaving, so at most one ticks at a time.
     */
    private CountDownTimer countDownTimer ;
    private String mCode;
    /**
     * When not 0, the order number shown is mCode rather than the bean's own code.
     */
    private int supplierIds;

    /**
     * Stores all four values as fragment arguments so they survive the system recreating the
     * fragment; callers should use this instead of the constructor.
     */
    public static OpenOrderFragment newInstance(int id, int mOrderId,String code,int supplierId) {
        Bundle args = new Bundle();
        args.putInt(ID, id);
        args.putInt(KEY_ORDER_ID,mOrderId);
        args.putString(KEY_CODE,code);
        args.putInt(SUPPLIER_ID,supplierId);
        OpenOrderFragment fragment = new OpenOrderFragment();
        fragment.setArguments(args);
        return fragment;
    }




    @Override
    protected void initPresenter() {
        // Gives the presenter its view and model; every later mPresenter call in the click
        // handlers depends on this having run first.
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initArgumentsData() {
        // A missing int argument reads as 0, which selects the first order in the activity's list.
        ids = getArguments().getInt(ID);
        mOrderId = getArguments().getInt(KEY_ORDER_ID);
        mCode = getArguments().getString(KEY_CODE);
        supplierIds = getArguments().getInt(SUPPLIER_ID);
    }


    @Override
    protected void initToolBar() {

    }

    @Override
    protected void initData() {

    }

    /**
     * Starts the payment countdown from the confirm time, passed in as calendar fields. The
     * deadline is the confirm time plus the overdue window, and the time left is that deadline
     * minus now. If nothing is left, the timeout state is shown at once.
     */
    private void   getTime(int year, int month, int day , int hour , int minute , int second) {
        Calendar calendar = Calendar.getInstance();
        // Calendar months are zero-based, so the 1-based month parsed from the text is shifted
        // down by one.
        calendar.set(year, month-1, day , hour , minute , second);
        long confirmTime = calendar.getTimeInMillis();
        Date date = new Date();
        long now = date.getTime();
        //获取当前时间戳
        int expire = UserManager.getInstance().getOrderOverdueTime();
        // A stored window of zero or less falls back to 24 hours.
        if(expire<=0){
           expire =24;
        }
        // Example: with a 24 hour window and an order confirmed 2 hours ago, time = 86,400,000 +
        // (−7,200,000) = 79,200,000 ms, which is 22 hours left.
        long time = (expire*1000*60*60)+ (confirmTime - now);

        // If the window has already run out, the pay button is replaced by the reorder button and
        // the method returns before any timer is created.
        if (time <= 0) {
            tvOrderDetailTime.setText("支付超时，订单已取消");
            tvOrderDetailTime.setTextColor(Color.GRAY);
            btnOpenOrder.setVisibility(View.INVISIBLE);
            Button btnAgainOrde = layout.findViewById(R.id.btn_order_again) ;
            btnAgainOrde.setVisibility(View.VISIBLE);
            btnAgainOrde.setBackgroundResource(R.drawable.bg_button_translate);
            btnAgainOrde.setText("再来一单");
            btnAgainOrde.setTextColor(getActivity().getResources().getColor(R.color.grey_666666));
            btnAgainOrde.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SureAlertDialog sureAlertDialog = new SureAlertDialog((Activity) getContext(), "是否确认再来一单？", "确定", "取消");
                    sureAlertDialog.setmOnSureListener(new SureAlertDialog.onSureListener() {
                        @Override
                        public void onSure() {
                            // Asks the presenter to re-add this order's goods; the toast shows
                            // right away and does not wait for the presenter's answer.
                            mPresenter.getAgainOrder(Const.header(),String.valueOf(openOrderDetailBean.getId()));
                            ToastUtil.showShort((Activity) getContext(), "商品已加入购物车！");
                        }
                    });
                    sureAlertDialog.show((Activity) getContext(),null);
                }
            });
            return;
        }

        // Cancels any timer left by an earlier call, so two countdowns never write to the same
        // text view.
        if(countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

        // Ticks once a second, and each tick rewrites the remaining time in the time view.
        countDownTimer = new CountDownTimer(time , 1000) {
            int d ,h , m, s ;
            @Override
            public void onTick(long millisUntilFinished) {
                // 计算目前剩余时间
                long seconds = millisUntilFinished/1000;
                // Splits the remaining milliseconds into days, hours, minutes and seconds.
                // Example: 90,061,000 ms gives 90,061 s, 1,501 min and 25 h, so d=1, h=1, m=1,
                // s=1.
                long minutes = seconds/60;
                long hours = minutes/60;
                d =(int) (hours /24);
                hours = hours % 24;
                h = (int) hours;
                minutes = minutes % 60;
                m = (int) minutes;
                seconds = seconds % 60;
                s = (int) seconds;
                StringBuilder sb = new StringBuilder("剩余支付时间：");
                // Units with a value of zero are skipped, so exactly one hour left shows only the
                // hour part.
                if(d >= 1) {
                    sb.append(d+"天");
                }
                if(h>= 1) {
                    sb.append(h+"小时");

                }
                if(m>= 1){
                    sb.append(m+"分");
                }
                if(s>= 1) {
                    sb.append(s+"秒");
                }
                tvOrderDetailTime.setText(sb.toString());
            }

            @Override
            public void onFinish() {
                // When the countdown ends, the time view goes back to the order date in gray, and
                // the pay button is replaced by the same reorder button as in the already-expired
                // case above.
                tvOrderDetailTime.setText(TimeUtil.getDate(openOrderDetailBean.getDate()));
                tvOrderDetailTime.setTextColor(Color.GRAY);
                btnOpenOrder.setVisibility(View.INVISIBLE);
                Button btnAgainOrde = layout.findViewById(R.id.btn_order_again) ;
                btnAgainOrde.setVisibility(View.VISIBLE);
                btnAgainOrde.setBackgroundResource(R.drawable.bg_button_translate);
                btnAgainOrde.setText("再来一单");
                btnAgainOrde.setTextColor(getActivity().getResources().getColor(R.color.grey_666666));
                btnAgainOrde.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        SureAlertDialog sureAlertDialog = new SureAlertDialog((Activity) getContext(), "是否确认再来一单？", "确定", "取消");
                        sureAlertDialog.setmOnSureListener(new SureAlertDialog.onSureListener() {
                            @Override
                            public void onSure() {
                                mPresenter.getAgainOrder(Const.header(),String.valueOf(openOrderDetailBean.getId()));
                                ToastUtil.showShort((Activity) getContext(), "商品已加入购物车！");
                            }
                        });
                        sureAlertDialog.show((Activity) getContext(),null);
                    }
                });
            }
        };
        countDownTimer.start();
    }


    @Override
    protected void initView() {
        // Looks up every view and sets up the item list. It then fills the page from the host
        // activity's order at position ids and sets up the buttons according to the status.
        orderRecyclerView = layout.findViewById(R.id.order_recyclerView);
        tvOrderDetailId = layout.findViewById(R.id.tv_order_detail_id);
        tvOrderDetailTime = layout.findViewById(R.id.tv_order_detail_time2) ;
        orderRecyclerView = layout.findViewById(R.id.order_recyclerView);
        commonContent = layout.findViewById(R.id.common_content);
        tvOrderDetailPrice = layout.findViewById(R.id.tv_order_detail_price) ;
        tvOrderDetailTotal= layout.findViewById(R.id.tv_order_detail_total) ;
        tvOrderDetailcoupon = layout.findViewById(R.id.tv_order_coupon_price) ;
        tvOrderDetailPeople = layout.findViewById(R.id.tv_order_detail_people) ;
        tvOrderDetailPhone = layout.findViewById(R.id.tv_order_detail_phone) ;
        tvOrderDetailAddress = layout.findViewById(R.id.tv_order_detail_address) ;
        tvOrderDetailNote = layout.findViewById(R.id.tv_order_detail_note) ;
        btnOpenOrder = layout.findViewById(R.id.btn_openorder) ;
        ImageView ivOrderStatus = layout.findViewById(R.id.iv_order_status);

        Button btnAgainOrde = layout.findViewById(R.id.btn_order_again) ;
        // The item list is fixed: pull-to-refresh and load-more are both turned off.
        orderRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        orderRecyclerView.setPullRefreshEnabled(false);
        orderRecyclerView.setLoadingMoreEnabled(false);
        orderRecyclerView.setPullRefreshEnabled(false);
        detailListAdapter = new DetailListAdapter(getActivity());
        orderRecyclerView.setAdapter(detailListAdapter);
       // Casts the host to OpenOrderActivity, so this fragment must live in that activity. If the
       // list is null or empty, the page keeps its layout defaults and no buttons get handlers.
       List<OpenOrderDetailBean> openOrderDetailBeans =  ((OpenOrderActivity) getActivity()).getmOrderDetailBeans() ;
        if(openOrderDetailBeans == null || openOrderDetailBeans.size() == 0) {

        }else {
            openOrderDetailBean = ((OpenOrderActivity) getActivity()).getmOrderDetailBeans().get(ids);
            ArrayList<OpenOrderDetailBean.DetailsBean> giftLists = new ArrayList<>();
            ArrayList<OpenOrderDetailBean.DetailsBean> goodsLists = new ArrayList<>();
            ArrayList<OpenOrderDetailBean.DetailsBean> detailList = (ArrayList<OpenOrderDetailBean.DetailsBean>) openOrderDetailBean.getDetails();
            index = -1;
            // Sorts the items into goods and gifts by type; items of any other type are not shown.
            for (int i = 0; i < detailList.size(); i++) {
                if (detailList.get(i).getType().equals("GIFT")) {
                    giftLists.add(detailList.get(i));
                } else if (detailList.get(i).getType().equals("GOODS")) {
                    goodsLists.add(detailList.get(i));
                }
            }
            // flag is true when the order has no goods items. Several status branches then skip
            // the reorder button, and the delivery branch uses a direct confirm instead.
            boolean flag = goodsLists.size() == 0;
            // Gifts go after the goods, and index marks the first gift row. Example: 3 goods and 2
            // gifts give index 3, so row 3 carries the gift tag and row 4 does not.
            if (giftLists.size() > 0) {
                index = goodsLists.size();
                goodsLists.addAll(giftLists);
            } else {
                index = -1;
            }
            detailListAdapter.setListAll(goodsLists);
            tvOrderDetailId.setText("订单编号：" + openOrderDetailBean.getCode());
            tvOrderDetailTime.setText("下单时间：" + TimeUtil.getDate(openOrderDetailBean.getDate()));
            tvOrderDetailTime.setTextColor(Color.GRAY);
            // The coupon row is shown only when the order has a discount.
            if(openOrderDetailBean.getDiscountAmount() > 0 ){
                tvOrderDetailcoupon.setText("-"+getString(R.string.order_price_show, DoubleUtils.big(openOrderDetailBean.getDiscountAmount())));
                layout.findViewById(R.id.fl_order_coupon).setVisibility(View.VISIBLE);
            }else{
                layout.findViewById(R.id.fl_order_coupon).setVisibility(View.GONE);
            }
            tvOrderDetailPrice.setText(getString(R.string.order_price_show, DoubleUtils.big(openOrderDetailBean.getAmount())));
            // The payable total is amount minus discount, shown as ¥0.00 when that is zero or
            // negative. For example, an amount of 50 with a discount of 60 shows ¥0.00.
            if(openOrderDetailBean.getAmount() - openOrderDetailBean.getDiscountAmount() > 0){
                tvOrderDetailTotal.setText(getString(R.string.order_price_show, DoubleUtils.big(openOrderDetailBean.getAmount() - openOrderDetailBean.getDiscountAmount())));
            }else{
                tvOrderDetailTotal.setText("¥0.00");
            }
            // Uses the order's name when no receiver is set.
            tvOrderDetailPeople.setText(openOrderDetailBean.getReceiver() != null ? openOrderDetailBean.getReceiver() : openOrderDetailBean.getName());
            tvOrderDetailPhone.setText(openOrderDetailBean.getReceivingPhone());
            tvOrderDetailAddress.setText(openOrderDetailBean.getReceivingAddress());
            // Turns the note's line-break markers (a literal marker word and <br/>) into real
            // newlines before showing it; the variable called address holds the note text.
            String address = openOrderDetailBean.getNote().replace("换行符", "\n");
            address = address.replace("<br/>", "\n");
            tvOrderDetailNote.setText(address);
            Log.d("状态", openOrderDetailBean.getStatus());
            // The status stamp and the reorder button start hidden, and the status branches below
            // show them where needed.
            ivOrderStatus.setVisibility(View.INVISIBLE);
            btnAgainOrde.setVisibility(View.INVISIBLE);
            // When a supplier id is set, the order number comes from the code argument instead of
            // the bean.
            if (supplierIds==0){
                tvOrderDetailId.setText("订单编号：" + openOrderDetailBean.getCode());
            }else{
                tvOrderDetailId.setText("订单编号：" + mCode);

            }
            // Awaiting payment. If a successful payment was just recorded for this order, the page
            // shows it as paid. Otherwise it shows the timeout, or starts the countdown with a pay
            // button.
            if (openOrderDetailBean.getStatus().equals(getString(R.string.order_payment))) {
                String paySuccess = UserManager.getInstance().getPay_SUCCESS();
                String paySuccessId = UserManager.getInstance().getPayId();
                // The stored flag must be "true" and the stored id must equal this order's id, so
                // a success recorded for another order is ignored.
                if (paySuccess!=null&&paySuccessId!=null&&paySuccess.equals("true")&&paySuccessId.equals(openOrderDetailBean.getId()+"")) {
                    btnOpenOrder.setVisibility(View.INVISIBLE);
                    // Corporate-owned users get the received stamp and all others get the paid
                    // stamp; the completed and paid branches use the same rule.
                    if (UserManager.getInstance().getUserLevel().equals(Const.CORPORATE_OWNED)){
                        ivOrderStatus.setImageResource(R.drawable.order_recieved);
                    }else{
                        ivOrderStatus.setImageResource(R.drawable.order_payed);
                    }
                    tvOrderDetailTime.setTextColor(Color.GRAY);
                    ivOrderStatus.setVisibility(View.VISIBLE);
                    btnAgainOrde.setVisibility(View.VISIBLE);
                    btnAgainOrde.setBackgroundResource(R.drawable.bg_button_translate);
                    btnAgainOrde.setText("再来一单");
                    btnAgainOrde.setTextColor(getActivity().getResources().getColor(R.color.grey_666666));
                    // Clears the stored success flag, so the paid state is applied once and not
                    // again on the next load.
                    UserManager.getInstance().savePaySuccess("");

                    btnAgainOrde.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            SureAlertDialog sureAlertDialog = new SureAlertDialog((Activity) getContext(), "是否确认再来一单？", "确定", "取消");
                            sureAlertDialog.setmOnSureListener(new SureAlertDialog.onSureListener() {
                                @Override
                                public void onSure() {
                                    mPresenter.getAgainOrder(Const.header(),String.valueOf(openOrderDetailBean.getId()));
                                    ToastUtil.showShort((Activity) getContext(), "商品已加入购物车！");
                                }
                            });
                            sureAlertDialog.show((Activity) getContext(),null);
                        }
                    });
                }else {
                    String _catime = null;
                    // Without a confirm time there is nothing to count from, so the order is shown
                    // as timed out.
                    if(openOrderDetailBean.getConfirmedAt()!=null) {
                        _catime=TimeUtil.getDate(openOrderDetailBean.getConfirmedAt());
                    }
                    if(_catime==null||_catime.equals("")){
                        tvOrderDetailTime.setText("支付超时，订单已取消");
                        tvOrderDetailTime.setTextColor(Color.GRAY);
                        btnOpenOrder.setVisibility(View.INVISIBLE);
                        btnAgainOrde.setVisibility(View.VISIBLE);
                        btnAgainOrde.setBackgroundResource(R.drawable.bg_button_translate);
                        btnAgainOrde.setText("再来一单");
                        btnAgainOrde.setTextColor(getActivity().getResources().getColor(R.color.grey_666666));
                        btnAgainOrde.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                SureAlertDialog sureAlertDialog = new SureAlertDialog((Activity) getContext(), "是否确认再来一单？", "确定", "取消");
                                sureAlertDialog.setmOnSureListener(new SureAlertDialog.onSureListener() {
                                    @Override
                                    public void onSure() {
                                        mPresenter.getAgainOrder(Const.header(),String.valueOf(openOrderDetailBean.getId()));
                                    }
                                });
                                sureAlertDialog.show((Activity) getContext(),null);
                            }
                        });

                    }else {
                        tvOrderDetailTime.setTextColor(Color.RED);
                        // Reads the formatted confirm time by fixed positions: year 0–3, month
                        // 5–6, day 8–9, hour 11–12, minute 14–15, second 17–18. The text must
                        // follow that layout and be at least 19 characters long.
                        int _year = Integer.valueOf(_catime.substring(0, 4));
                        int _month = Integer.valueOf(_catime.substring(5, 7));
                        int _day = Integer.valueOf(_catime.substring(8, 10));
                        int _hour = Integer.valueOf(_catime.substring(11, 13));
                        int _minute = Integer.valueOf(_catime.substring(14, 16));
                        int _second = Integer.valueOf(_catime.substring(17, 19));
                        getTime( _year ,  _month ,  _day , _hour , _minute , _second);
                        btnOpenOrder.setText("立即支付");
                        btnOpenOrder.setTextColor(getResources().getColor(R.color.red));
                        btnOpenOrder.setBackgroundResource(R.drawable.bg_btn_payin);
                        btnOpenOrder.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Stops the countdown before going to payment, so it cannot finish
                                // and swap the buttons on this page in the meantime.
                                if(countDownTimer != null) {
                                    countDownTimer.cancel();
                                    countDownTimer = null;
                                }
                                // The event is sticky, so the pay screen's launcher can still
                                // take the bean from it.
                                EventBus.getDefault().postSticky(openOrderDetailBean);
                                // Passes the net amount (amount minus discount), the split order
                                // id and this page's position to the pay screen.
                                PayActivity.goTo(getActivity(), openOrderDetailBean.getOrderId(), openOrderDetailBean.getAmount()-openOrderDetailBean.getDiscountAmount() , openOrderDetailBean.getId() , ids);
                            }
                        });
                    }
                }
            } else if (openOrderDetailBean.getStatus().equals(getString(R.string.order_delivery))) {
                // Awaiting delivery. Orders with goods open a separate screen to fill in received
                // quantities, while orders with only gifts are confirmed here in one step.
                tvOrderDetailTime.setTextColor(Color.GRAY);
                tvOrderDetailTime.setVisibility(View.VISIBLE);
                if(!flag){
                    btnOpenOrder.setText("填写实收");
                   if (supplierIds==0){
                       tvOrderDetailId.setText("订单编号：" + openOrderDetailBean.getCode());

                   }else{
                       tvOrderDetailId.setText("订单编号：" + mCode);

                   }
                    btnOpenOrder.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Posted as sticky before the receive screen opens, so that screen can
                            // still pick up the bean once it has started.
                            EventBus.getDefault().postSticky(openOrderDetailBean);
                            OrderReceiveActivity.goTo(getActivity() , mCode,supplierIds);
                            OpenOrderActivity.goTo(ids);
                        }
                    });
                }else {
                    btnOpenOrder.setText("确 认");
                    if (supplierIds==0){
                        tvOrderDetailId.setText("订单编号：" + openOrderDetailBean.getCode());

                    }else{
                        tvOrderDetailId.setText("订单编号：" + mCode);

                    }
                    btnOpenOrder.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Confirms every detail line at its ordered quantity scaled by 100, so
                            // a quantity of 2.5 is sent as 250.0. The adapter divides received
                            // quantities by the same 100 when it shows them.
                            ArrayList<ConfirmQuantityBean> params = new ArrayList<>();
                            for (int i = 0; i < openOrderDetailBean.getDetails().size(); i++) {
                                params.add(new ConfirmQuantityBean(openOrderDetailBean.getDetails().get(i).getId(), openOrderDetailBean.getDetails().get(i).getQuantity() * 100.0));
                            }

                            Map<String, Object> sbmitParams = new HashMap<>();
                            sbmitParams.put("items", params);
                            // The split order id goes into the body map, and the order id is
                            // passed as its own argument.
                            sbmitParams.put("splitOrderId", openOrderDetailBean.getId());
                            sbmitParams.put("note", "");
                            mPresenter.getReceive(Const.header(), String.valueOf(openOrderDetailBean.getOrderId()), sbmitParams);
                        }
                    });
                }
            } else if (openOrderDetailBean.getStatus().equals(getString(R.string.order_complete))) {
               // Completed: shows the status stamp and hides the pay button; the reorder button is
               // offered only when the order has goods.
               if (supplierIds==0){
                   tvOrderDetailId.setText("订单编号：" + openOrderDetailBean.getCode());

               }else{
                   tvOrderDetailId.setText("订单编号：" + mCode);

               }
                tvOrderDetailTime.setTextColor(Color.GRAY);
                btnOpenOrder.setVisibility(View.INVISIBLE);
                if (UserManager.getInstance().getUserLevel().equals(Const.CORPORATE_OWNED)){
                    ivOrderStatus.setImageResource(R.drawable.order_recieved);
                }else{
                    ivOrderStatus.setImageResource(R.drawable.order_payed);
                }
                ivOrderStatus.setVisibility(View.VISIBLE);
                if(flag){
                    return;
                }
                btnAgainOrde.setVisibility(View.VISIBLE);
                btnAgainOrde.setBackgroundResource(R.drawable.bg_button_translate);
                btnAgainOrde.setText("再来一单");
                btnAgainOrde.setTextColor(getActivity().getResources().getColor(R.color.grey_666666));
                btnAgainOrde.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        SureAlertDialog sureAlertDialog = new SureAlertDialog((Activity) getContext(), "是否确认再来一单？", "确定", "取消");
                        sureAlertDialog.setmOnSureListener(new SureAlertDialog.onSureListener() {
                            @Override
                            public void onSure() {
                                mPresenter.getAgainOrder(Const.header(),String.valueOf(openOrderDetailBean.getId()));
                                ToastUtil.showShort((Activity) getContext(), "商品已加入购物车！");
                            }
                        });
                        sureAlertDialog.show((Activity) getContext(),null);
                    }
                });
            } else if (openOrderDetailBean.getStatus().equals(getString(R.string.order_confirmation))) {
                // Awaiting confirmation: the pay button stays visible but is restyled gray with a
                // push-failed label, and no click handler is set for it here.
                btnOpenOrder.setBackgroundResource(R.drawable.bg_button_translate);
                btnOpenOrder.setText("推送失败");
                btnOpenOrder.setTextColor(getActivity().getResources().getColor(R.color.grey_666666));
            } else if (openOrderDetailBean.getStatus().equals(getString(R.string.order_cancel))) {
                // Cancelled: hides the pay button and, when goods exist, offers reorder;
                // confirming the dialog here calls the presenter without a toast.
                btnOpenOrder.setVisibility(View.INVISIBLE);
               if(flag){
                   return;
               }
                btnAgainOrde.setBackgroundResource(R.drawable.bg_button_translate);
                btnAgainOrde.setText("再来一单");
                btnAgainOrde.setTextColor(getActivity().getResources().getColor(R.color.grey_666666));
                btnAgainOrde.setVisibility(View.VISIBLE);
                btnAgainOrde.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        SureAlertDialog sureAlertDialog = new SureAlertDialog((Activity) getContext(), "是否确认再来一单？", "确定", "取消");
                        sureAlertDialog.setmOnSureListener(new SureAlertDialog.onSureListener() {
                            @Override
                            public void onSure() {
                                mPresenter.getAgainOrder(Const.header(),String.valueOf(openOrderDetailBean.getId()));
                            }
                        });
                        sureAlertDialog.show((Activity) getContext(),null);
                    }
                });
            }
            else if (openOrderDetailBean.getStatus().equals("PAYMENT_OVERDUE")) {
                // Overdue: shows the same timeout text as an already expired countdown and offers
                // reorder only when goods exist.
                tvOrderDetailTime.setText("支付超时，订单已取消");
                tvOrderDetailTime.setTextColor(Color.GRAY);
                btnOpenOrder.setVisibility(View.INVISIBLE);
                if(flag){
                    return;
                }
                btnAgainOrde.setVisibility(View.VISIBLE);
                btnAgainOrde.setBackgroundResource(R.drawable.bg_button_translate);
                btnAgainOrde.setText("再来一单");
                btnAgainOrde.setTextColor(getActivity().getResources().getColor(R.color.grey_666666));
                btnAgainOrde.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        SureAlertDialog sureAlertDialog = new SureAlertDialog((Activity) getContext(), "是否确认再来一单？", "确定", "取消");
                        sureAlertDialog.setmOnSureListener(new SureAlertDialog.onSureListener() {
                            @Override
                            public void onSure() {
                                mPresenter.getAgainOrder(Const.header(),String.valueOf(openOrderDetailBean.getId()));
                            }
                        });
                        sureAlertDialog.show((Activity) getContext(),null);
                    }
                });
            }else if (openOrderDetailBean.getStatus().equals("SPLIT_FAILURE")){
                // Split failure: shows only the status text and hides both buttons.
                tvOrderDetailTime.setText("拆单失败");
                tvOrderDetailTime.setTextColor(Color.GRAY);
                btnOpenOrder.setVisibility(View.INVISIBLE);
                btnAgainOrde.setVisibility(View.INVISIBLE);
            }else if (openOrderDetailBean.getStatus().equals("ORDER_PAID")){
                // Paid: shows the status stamp chosen by user level and hides both buttons.
                btnOpenOrder.setVisibility(View.INVISIBLE);
                if (UserManager.getInstance().getUserLevel().equals(Const.CORPORATE_OWNED)){
                    ivOrderStatus.setImageResource(R.drawable.order_recieved);
                }else{
                    ivOrderStatus.setImageResource(R.drawable.order_payed);
                }
                ivOrderStatus.setVisibility(View.VISIBLE);
                tvOrderDetailTime.setTextColor(Color.GRAY);
                btnOpenOrder.setVisibility(View.INVISIBLE);
                btnAgainOrde.setVisibility(View.INVISIBLE);
            }

        }
    }


    /**
     * Binds one detail line per row. It reads index, mOrderId and openOrderDetailBean from the
     * fragment, so it must be filled only after initView has set them, which is where setListAll
     * is called.
     */
    class DetailListAdapter extends BaseQuickAdapter<OpenOrderDetailBean.DetailsBean> {
        public DetailListAdapter(Context mContext) {
            super(mContext, R.layout.item_openorder_list);
        }

        @Override
        protected void HelperBindData(HelperRecyclerViewHolder viewHolder, int position, OpenOrderDetailBean.DetailsBean detailsBean) {
            ImageView imageView = viewHolder.getView(R.id.goods_img);
            ImageLoader.getInstance().load(imageView, detailsBean.getImageUrl(), mContext, 90,Const.BASE_URL_DEBUG+"/order/"+mOrderId+"/items" );
            ((TextView) viewHolder.getView(R.id.tv_item_goods_name)).setText(detailsBean.getName());
            ((TextView) viewHolder.getView(R.id.tv_item_goods_price)).setText(getString(R.string.common_amount, detailsBean.getPrice()));
            final TextView quantity = viewHolder.getView(R.id.tv_item_goods_count);
            final TextView oldQuantity = (TextView) viewHolder.getView(R.id.tv_item_goods_oldcount);
            final TextView goodsCombine = (TextView) viewHolder.getView(R.id.tv_goods_combine);
            final TextView combinetv = (TextView) viewHolder.getView(R.id.tv_combine_name);
            // A positive fid marks a line that belongs to a package, and the package's sku name is
            // shown with it.
            if (detailsBean.getFid()>0){
                combinetv.setVisibility(View.VISIBLE);
                goodsCombine.setVisibility(View.VISIBLE);
                combinetv.setText(detailsBean.getPackageItem().getSkuName());
            }else{
                combinetv.setVisibility(View.GONE);
                goodsCombine.setVisibility(View.GONE);
            }
            // Only the row at index gets the gift tag. Every other row hides it, which also resets
            // a recycled row that showed the tag before.
            if (index >= 0) {
                if (position == index) {
                    viewHolder.getView(R.id.tv_item_gift).setVisibility(View.VISIBLE);
                } else {
                    viewHolder.getView(R.id.tv_item_gift).setVisibility(View.GONE);
                }
            } else {
                viewHolder.getView(R.id.tv_item_gift).setVisibility(View.GONE);
            }
            // The ordered quantity is written first, so it stays on screen if the received
            // quantity below cannot be parsed.
            quantity.setText("x" + getString(R.string.common_amount2, detailsBean.getQuantity()));

            // For corporate-owned users, completed orders show the received quantity, which is
            // stored scaled by 100: "250" shows as 2.5.
            if (UserManager.getInstance().getUserLevel().equals(Const.CORPORATE_OWNED) && openOrderDetailBean.getStatus().equals(getString(R.string.order_complete))) {
                try {
                    quantity.setText("x" + getString(R.string.common_amount2, Double.parseDouble(detailsBean.getReceivedQuantity())/100));
                } catch (Exception e) {
                }
                oldQuantity.setVisibility(View.GONE);
            } else if (UserManager.getInstance().getUserLevel().equals(Const.FRANCHISED) && detailsBean.getOriginalQuantity() != detailsBean.getQuantity()) {
                if (detailsBean.getOriginalQuantity() != 0.0) {
                    oldQuantity.setVisibility(View.VISIBLE);
                    oldQuantity.setText("x" + getString(R.string.common_amount2, detailsBean.getOriginalQuantity()));
                    oldQuantity.setPaintFlags(oldQuantity.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                } else {
                    oldQuantity.setVisibility(View.GONE);
                }
            } else {
                oldQuantity.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void setOnReceive(ResultBean resultBean) {
        // Marks this page as received: it hides the action button and shows the received stamp,
        // whatever the user level.
        ToastUtil.showLong(getContext(), "填写实收成功");
            ImageView ivOrderStatus = layout.findViewById(R.id.iv_order_status);
            btnOpenOrder.setVisibility(View.INVISIBLE);
            ivOrderStatus.setImageResource(R.drawable.order_recieved);
            ivOrderStatus.setVisibility(View.VISIBLE);
        }


    @Override
    public void setAgainOrder(ResultBean resultBean) {

    }

    @Override
    public int getLayoutResId() {
        return R.layout.openorder_fragment;
    }

    @Override
    public void onDestroy() {
        // Cancels the countdown on destroy, so its ticks stop writing to the views of a destroyed
        // fragment.
        ImageLoader.getInstance().clear();
        super.onDestroy();
        if (countDownTimer!=null){
            countDownTimer.cancel();
            countDownTimer=null;
        }
    }
}
