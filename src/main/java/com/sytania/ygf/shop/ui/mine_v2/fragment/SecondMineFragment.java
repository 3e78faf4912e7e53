/*
 * Shows the account page and adapts it to two kinds of user, read from the cached
 * usrEnterpriseType value. Enterprise users ("1") get a three-tile grid and a reduced header.
 * Store users get an eleven-tile grid plus wallet, coupon, order and membership sections. For
 * store users, refreshAc runs on resume and whenever the page becomes visible: it fills the header
 * from cached user data, then requests user info, balance, order counts and membership details.
 * Most replies are written straight into views, while membership details come back through the
 * presenter as setDetails. getUsrInfo caches the level, codes and stall list that setDetails and
 * the switch-store button read later.
 */
package com.sytania.ygf.shop.ui.mine_v2.fragment;

import android.Manifest;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.sytania.ygf.shop.Const;
import com.sytania.ygf.shop.R;
import com.sytania.ygf.shop.YGFShopMVPApplication;
import com.sytania.ygf.shop.api.LoginAppApi;
import com.sytania.ygf.shop.api.MainAppApi;
import com.sytania.ygf.shop.api.OrderAppApi;
import com.sytania.ygf.shop.api.oldapi.ApiCallback;
import com.sytania.ygf.shop.api.oldapi.BaseThrowableException;
import com.sytania.ygf.shop.api.oldapi.TrainAppApi;
import com.sytania.ygf.shop.bean.MemberShipBean;
import com.sytania.ygf.shop.bean.NoticeTodoBean;
import com.sytania.ygf.shop.bean.OrdersMyStatisticsBean;
import com.sytania.ygf.shop.bean.RemainderBean;
import com.sytania.ygf.shop.bean.StallBean;
import com.sytania.ygf.shop.event.MsgCntEvent;
import com.sytania.ygf.shop.ui.main.activity.NewMainActivity;
import com.sytania.ygf.shop.ui.mine.activity.AddressActivity;
import com.sytania.ygf.shop.ui.mine.activity.ContactUsActivity;
import com.sytania.ygf.shop.ui.mine.activity.HelpCntrActivity;
import com.sytania.ygf.shop.ui.mine.activity.StaffManagementActivity;
import com.sytania.ygf.shop.ui.mine_v2.activity.AchievementActivity;
import com.sytania.ygf.shop.ui.mine_v2.activity.AchievenmentDialog;
import com.sytania.ygf.shop.ui.mine_v2.activity.BalanceFlowActivity;
import com.sytania.ygf.shop.ui.mine_v2.activity.CompleteInformationActivity;
import com.sytania.ygf.shop.ui.mine_v2.activity.DatumDownloadActivity;
import com.sytania.ygf.shop.ui.mine_v2.activity.DiscountCouponActivity;
import com.sytania.ygf.shop.ui.mine_v2.activity.FeedbackActivity;
import com.sytania.ygf.shop.ui.mine_v2.activity.GrowthValueChangeActivity;
import com.sytania.ygf.shop.ui.mine_v2.activity.InventoryActivity;
import com.sytania.ygf.shop.ui.mine_v2.activity.MineFooBeanActivity;
import com.sytania.ygf.shop.ui.mine_v2.activity.MineSetActivity;
import com.sytania.ygf.shop.ui.mine_v2.activity.MyProgressView;
import com.sytania.ygf.shop.ui.mine_v2.activity.SecondMembershipActivity;
import com.sytania.ygf.shop.ui.mine_v2.activity.food_safety.FoodSafetySelftestActivity;
import com.sytania.ygf.shop.ui.mine_v2.activity.overseas.ForwardAddressActivity;
import com.sytania.ygf.shop.ui.mine_v2.activity.overseas.MaiTouActivity;
import com.sytania.ygf.shop.ui.mine_v2.activity.overseas.PayerActivity;
import com.sytania.ygf.shop.ui.mine_v2.bean.DialogAchievementBean;
import com.sytania.ygf.shop.ui.mine_v2.bean.MainFunctionBean;
import com.sytania.ygf.shop.ui.mine_v2.bean.MineDetailsBean;
import com.sytania.ygf.shop.ui.mine_v2.contract.MineDetailsActivityContract;
import com.sytania.ygf.shop.ui.mine_v2.model.MineDetailsModel;
import com.sytania.ygf.shop.ui.mine_v2.presenter.MineDetailsPresenter;
import com.sytania.ygf.shop.ui.new_goods.activity.NewGoodsActivity;
import com.sytania.ygf.shop.ui.newui.activity.TaskActivity;
import com.sytania.ygf.shop.ui.order.activity.OrderListActivity;
import com.sytania.ygf.shop.ui.resale_v2.acitivty.ResaleMainActivity;
import com.sytania.ygf.shop.ui.stock.activity.WebV3Activity;
import com.sytania.ygf.shop.util.ImageUtil;
import com.sytania.ygf.shop.util.LoginUtils;
import com.sytania.ygf.shop.util.WeixinUtil;
import com.sytania.ygf.shop.view.dialog.SwtichClientDialog;
import com.wangxing.code.adapter.BaseQuickAdapter;
import com.wangxing.code.base.BaseFragment;
import com.wangxing.code.http.utils.ApiResult;
import com.wangxing.code.manager.UserManager;
import com.wangxing.code.utils.PermissionUtil;
import com.wangxing.code.utils.ToastUtil;
import com.wangxing.code.view.LoadingDialog;
import com.wangxingTrain.code.mvvmTrain.manager.CacheInfoManager;
import com.wangxingTrain.code.mvvmTrain.utils.ContextUtils;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the view side of the mine-details contract: initPresenter hands this fragment and the
 * model to the presenter, which later calls setDetails with the loaded membership data.
 */
public class SecondMineFragment extends BaseFragment<MineDetailsModel, MineDetailsPresenter> implements MineDetailsActivityContract.MineDetailsView {

    private static final String TAG = "SecondMineFragment";

    @BindView(R.id.iv_mine_level)
    ImageView ivMineLevel;
    @BindView(R.id.tv_mine_class)
    TextView tvMineClass;
    @BindView(R.id.tv_mine_classtx)
    TextView tvMineClasstx;
    @BindView(R.id.tv_mine_growth_value)
    TextView tvMineGrowthValue;

    @BindView(R.id.tv_foobean)
    TextView tvFoobean;

    @BindView(R.id.rv_function)
    RecyclerView rvFunction;


    @BindView(R.id.iv_new_message)
    ImageView ivNewMessage;

    /**
     * Header and membership views looked up by id in initView rather than bound by ButterKnife.
     * They stay null until initView has run, which is why refreshAc checks tvMineCode and
     * tvMineName before use.
     */
    private ImageView iv_first;
    private ImageView iv_second;
    private ImageView iv_thirdly;
    private TextView tv_requireGrowthValue;
    private TextView tv_first;
    private TextView tv_second;
    private TextView tv_thirdly;
    private ImageView ivno_level;

    private MyProgressView myProgressView;
    private TextView tvMineName;
    private TextView tvMineCode;
    private TextView tvMineLegalPerson;

    /**
     * Scratch holder reused by the tile-building loops in onCreateView. Each pass replaces it with
     * a new bean, so list never holds the same object twice.
     */
    private MainFunctionBean mainFunctionBean;
    /**
     * Tiles fed to the grid adapter. It is a field, so onCreateView clears it before refilling;
     * without that, a recreated view would show every tile twice.
     */
    private List<MainFunctionBean> list = new ArrayList<>();
    private MainFunctionAdapter mainFunctionAdapter;
    private boolean isRT = false;
    /**
     * Store-user tiles come from two pairs of parallel arrays: the icon at index i belongs to the
     * label at index i, so any insert must go into both arrays of a pair. The label text also
     * selects the click target in MainFunctionAdapter.
     */
    private int[] images = {R.drawable.mine_jiaoyiliushui_icon, R.drawable.shipping_address, R.drawable.feedback2};
    private String[] name = {"交易流水", "收货地址", "意见反馈"};
    private int[] images2 = {R.drawable.my_assignment, R.drawable.datum_download, R.drawable.good_luck, R.drawable.newproduct_filling,
            R.drawable.food_safety_selftest, R.drawable.complete_information,R.drawable.staff_management, R.drawable.shipping_address,R.drawable.pk};
    /**
     * 收货地址 appears here and in name as well; onCreateView drops this second copy, so the tile is
     * shown once.
     */
    private String[] name2 = {"我的任务", "资料下载", "福咚咚", "新品提报", "食安自检", "完善信息", "员工管理", "收货地址","盘库"};

    /**
     * 企业用户功能
     */
    private int[] images3 = {R.drawable.mine_stores, R.drawable.feedback2, R.drawable.mine_tousu};
    /**
     * Labels for the enterprise tiles, index-aligned with images3; each opens a web page only if
     * the user holds the matching access code.
     */
    private String[] name3 = {"管辖门店", "门店反馈", "三方投诉"};
    /**
     * 用户身份（0:门店用户，1:企业用户）
     */
    private int usrType = 0;

    Unbinder unbinder;
    private TextView tv_discount_coupon_count;
    private TextView tv_discount_coupon_count2;
    private TextView tv_achievement_count;
    private TextView tv_nextSettleAt;
    private ImageView ivAchievementCircle;
    private AchievenmentDialog achievenmentDialog;
    /**
     * Flags read by MainFunctionAdapter to choose the badge on the 完善信息 tile; they start false.
     */
    private boolean isReward1;
    private boolean isReward2;
    private boolean isFilled1;
    private boolean isFilled2;

    /**
     * Stalls from the latest user-info reply. They are passed to the switch-store dialog and
     * decide whether the switch button shows. The list is empty until getUsrInfo succeeds.
     */
    public List<StallBean> stalls = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife then binds the @BindView fields to the returned view, so rvFunction is only
        // usable after the bind call below.
        View v = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, v);
        mainFunctionAdapter = new MainFunctionAdapter(getActivity());
        list.clear();

        // A cached usrEnterpriseType of exactly "1" marks an enterprise user; null or any other
        // value leaves usrType unchanged here.
        String type = UserManager.getInstance().getValue("usrEnterpriseType");
        if (type != null && type.equals("1")) {
            usrType = 1;
        }
        if (usrType > 0) {
            // Enterprise users get only the three images3/name3 tiles.
            for (int i = 0; i < images3.length; i++) {
                mainFunctionBean = new MainFunctionBean();
                mainFunctionBean.setImageUrl(images3[i]);
                mainFunctionBean.setText(name3[i]);
                list.add(mainFunctionBean);
            }
        } else {
            // Store users get the three base tiles first, then the extra tiles from images2/name2
            // in array order.
            for (int i = 0; i < images.length; i++) {
                mainFunctionBean = new MainFunctionBean();
                mainFunctionBean.setImageUrl(images[i]);
                mainFunctionBean.setText(name[i]);
                list.add(mainFunctionBean);
            }
            for (int i = 0; i < images2.length; i++) {
                // Skips any extra tile whose label already appears among the base labels. With the
                // current arrays only 收货地址 matches, so 3 + 8 = 11 tiles are shown.
                if (java.util.Arrays.asList(name).contains(name2[i])) continue;
                mainFunctionBean = new MainFunctionBean();
                mainFunctionBean.setImageUrl(images2[i]);
                mainFunctionBean.setText(name2[i]);
                list.add(mainFunctionBean);
            }
        }

        // The adapter gets the whole list at once; the grid is built once per view creation and is
        // not rebuilt on resume.
        mainFunctionAdapter.setListAll(list);
        // Four columns: eleven store tiles fill rows of 4, 4 and 3, and the three enterprise tiles
        // fit in one row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 4);
        rvFunction.setLayoutManager(gridLayoutManager);
        rvFunction.setAdapter(mainFunctionAdapter);
        rvFunction.setNestedScrollingEnabled(false);

        return v;
    }


    @Override
    protected void initToolBar() {

    }


    @Override
    protected void initPresenter() {
        // Wires this fragment as the view and mModel as the model, so the presenter can deliver
        // setDetails.
        mPresenter.setVM(this, mModel);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_second_mine;
    }

    @Override
    protected void initArgumentsData() {
    }

    @Override
    protected void initView() {

        achievenmentDialog = new AchievenmentDialog(getActivity());

        // These lookups go through layout rather than ButterKnife.
        myProgressView = layout.findViewById(R.id.pro_1);
        tv_first = layout.findViewById(R.id.tv_first);
        ivno_level = layout.findViewById(R.id.ivno_level);
        tv_second = layout.findViewById(R.id.tv_second);
        tv_thirdly = layout.findViewById(R.id.tv_thirdly);

        iv_first = layout.findViewById(R.id.iv_first);
        iv_second = layout.findViewById(R.id.iv_second);
        iv_thirdly = layout.findViewById(R.id.iv_thirdly);

        tv_discount_coupon_count = layout.findViewById(R.id.tv_discount_coupon_count);
        tv_requireGrowthValue = layout.findViewById(R.id.tv_requireGrowthValue);
        tv_achievement_count = layout.findViewById(R.id.tv_achievement_count);

        tv_nextSettleAt = layout.findViewById(R.id.tv_nextSettleAt);


        ivAchievementCircle = layout.findViewById(R.id.iv_achievement_circle);
        tvMineName = layout.findViewById(R.id.tv_smine_name);
        ivAchievementCircle.setVisibility(View.GONE);

        tvMineCode = layout.findViewById(R.id.tv_mine_code);
        // Repeats the enterprise check so the header branch below sees the cached user type.
        String type = UserManager.getInstance().getValue("usrEnterpriseType");

        if (type != null && type.equals("1")) {
            usrType = 1;
        }


        // The level row, the growth-value explanation link, the growth block and the discount
        // block are hidden for every user type.
        layout.findViewById(R.id.ll_lvl).setVisibility(View.GONE);
        layout.findViewById(R.id.tv_mine_classjur).setVisibility(View.GONE);
        layout.findViewById(R.id.growth).setVisibility(View.GONE);
        layout.findViewById(R.id.discount).setVisibility(View.GONE);

        // Lets a store user pick another stall from the list kept in stalls. Once the dialog
        // confirms, refreshAc reloads the page and getNoticeNum recounts notice and order-reminder
        // items.
        layout.findViewById(R.id.iv_switch_client).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SwtichClientDialog swtichClientDialog = new SwtichClientDialog(getActivity());
                swtichClientDialog.show(getActivity(), stalls);
                swtichClientDialog.setmOnSureListener(new SwtichClientDialog.onSureListener() {
                    @Override
                    public void onSure() {
                        refreshAc();
                        getNoticeNum();
                    }
                });

            }
        });

        // Opens the wallet through WeixinUtil; getUsrInfo stores the member's moneyCode in
        // WeixinUtil.walletCode on each successful reply.
        layout.findViewById(R.id.mine_wallet).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WeixinUtil.reqWealth(getActivity());
            }
        });

        // Both coupon entries open the same coupon page; mine_coupon2 is hidden for enterprise
        // users below.
        layout.findViewById(R.id.mine_coupon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DiscountCouponActivity.goTo(getActivity());
            }
        });

        layout.findViewById(R.id.mine_coupon2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DiscountCouponActivity.goTo(getActivity());
            }
        });


        // Enterprise header: the account name goes in the code slot and the nickname in the name
        // slot, and stall switching, orders, money and the second coupon entry are hidden.
        // refreshAc returns early for these users, so this text is not overwritten.
        if (usrType > 0) {
            layout.findViewById(R.id.iv_switch_client).setVisibility(View.GONE);
            tvMineCode.setText(UserManager.getInstance().getName() + "");
            tvMineName.setText(UserManager.getInstance().getUserNickName() + "");
            layout.findViewById(R.id.ly_mine_order_form).setVisibility(View.GONE);
            layout.findViewById(R.id.ll_money).setVisibility(View.GONE);
            layout.findViewById(R.id.mine_coupon2).setVisibility(View.GONE);
        } else {

            // Store users of corporate-owned level cannot switch stall, so the button is hidden;
            // getUsrInfo sets its visibility again once the level and stall list arrive.
            String level = UserManager.getInstance().getUserLevel();

            if (level != null && level.equals(Const.CORPORATE_OWNED)) {
                layout.findViewById(R.id.iv_switch_client).setVisibility(View.GONE);
            }
        }

    }

    @Override
    protected void initData() {

    }

    @Override
    public void onResume() {
        super.onResume();

        // Resets usrType before re-reading the cached type, so a user who was enterprise and is
        // now a store user gets the store refresh; onCreateView and initView only raise it to 1.
        usrType = 0;
        String type = UserManager.getInstance().getValue("usrEnterpriseType");
        if (type != null && type.equals("1")) {
            usrType = 1;
        }
        if (usrType <= 0) {
            refreshAc();
        }
    }

    @OnClick({R.id.ll_contact_us, R.id.ll_feedback, R.id.ll_evaluate, R.id.ll_help_center, R.id.rl_order_all,
            R.id.mine_all_orders, R.id.ll_after_sale, R.id.ll_payment,R.id.ll_received,
            R.id.rl_mine_discounts_center, R.id.rl_order_to_be_received, R.id.tv_mine_classjur, R.id.iv_set, R.id.tv_mine_record})
    public void onViewClicked(View view) {
        // Dispatch for the ButterKnife click bindings above; each id in the annotation has its own
        // case. OrderListActivity receives an int: 0 from all orders, 1 from payment, 2 from
        // received, 3 from evaluate.
        switch (view.getId()) {
            case R.id.tv_mine_record: //跳转到成长值变更记录
                GrowthValueChangeActivity.goTo(getActivity());
                break;

            case R.id.rl_mine_discounts_center: //跳转到成就中心
                AchievementActivity.goTo(getActivity());
                break;

            case R.id.tv_mine_classjur:  //跳转到成长值说明
                SecondMembershipActivity.goTo(getActivity());
                break;
            case R.id.ll_help_center: //跳转到帮助中心
                HelpCntrActivity.goTo(getActivity());
                break;
            case R.id.rl_order_all:
                // Passes the lucky-bean count kept from the last setDetails; it is 0 until a
                // franchised or corporate-owned details reply has arrived.
                MineFooBeanActivity.goTo(getActivity(), mineBeedCount);
                break;
            case R.id.iv_set: //跳转到设置
                MineSetActivity.goTo(getActivity());
                break;

            case R.id.mine_all_orders: //跳转到全部订单
                OrderListActivity.goTo(getActivity(), 0);

                break;
            case R.id.ll_after_sale: //跳转到售后
                ResaleMainActivity.goTo(getActivity(), 0);

                break;
            case R.id.rl_order_to_be_received:
                DiscountCouponActivity.goTo(getActivity());
                break;
            case R.id.ll_payment:
                OrderListActivity.goTo(getActivity(), 1);
                break;

            case R.id.ll_received: //跳转到代收货
                OrderListActivity.goTo(getActivity(), 2);
                break;

            case R.id.ll_evaluate: //跳转到代评价
                OrderListActivity.goTo(getActivity(), 3);
                break;
            case R.id.ll_contact_us: //跳转到联系我们
                ContactUsActivity.goTo(getActivity());
                break;

            case R.id.ll_feedback: //跳转到意见反馈
                FeedbackActivity.goTo(getActivity());
                break;

            default:
                break;
        }
    }

    /**
     * Lucky-bean count from the latest setDetails, handed to MineFooBeanActivity when rl_order_all
     * is clicked.
     */
    private int mineBeedCount;

    @Override
    public void setDetails(MineDetailsBean mineDetailsBean) {
        // Closes the loading dialog before any early return, so it is dismissed even when no level
        // is cached.
        LoadingDialog.cancelDialogForLoading();
        // Without a cached level the reply is ignored. Resellers get the growth, class, bean and
        // progress views hidden. Franchised and corporate-owned users get the full render. Any
        // other level changes nothing.
        if (UserManager.getInstance().getUserLevel() == null) return;


        if (UserManager.getInstance().getUserLevel().equals(Const.RESELLER)) {
            tvMineClass.setVisibility(View.GONE);

            tvMineGrowthValue.setVisibility(View.GONE);

            tvFoobean.setVisibility(View.GONE);


            myProgressView.setVisibility(View.GONE);
        } else if (UserManager.getInstance().getUserLevel().equals(Const.FRANCHISED) ||
                UserManager.getInstance().getUserLevel().equals(Const.CORPORATE_OWNED)) {

            // The text starts with the three characters 成长值, so the span over 0..3 colours exactly
            // that word: for a sum of 120 the text is 成长值  120 and only the label is tinted.
            tvMineGrowthValue.setText("成长值  " + mineDetailsBean.getSumGrowthValue());
            SpannableStringBuilder growthString = new SpannableStringBuilder(tvMineGrowthValue.getText().toString());
            growthString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.black_333333)), 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvMineGrowthValue.setText(growthString);
            mineBeedCount = mineDetailsBean.getLuckyBeanCount();
            tvFoobean.setText(mineDetailsBean.getLuckyBeanCount() + "");
            tvFoobean.setVisibility(View.VISIBLE);


            tv_discount_coupon_count.setText(mineDetailsBean.getCouponsCount() + "");
            tv_achievement_count.setText(mineDetailsBean.getMilestonesCount() + "");


            // The progress view gets the raw growth sum and the current period's grade list.
            myProgressView.setProgress(mineDetailsBean.getSumGrowthValue(), mineDetailsBean.getCurrentMemberGradePeriod().getMemberGrades());

            // 获取当前日期
            Date date = new Date();
            // 格式化日期为字符串
            SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");

            // nextSettleAt is read as yyyy-MM-dd. Removing the dashes gives an eight-digit
            // yyyyMMdd number, which is compared with today's date in the same form, so integer
            // order matches calendar order. From the settle day on, the label shows that
            // settlement is in progress. A null value skips this check. Otherwise the value must
            // be numeric once the dashes are gone, or parseInt throws.
            if (mineDetailsBean.getCurrentMemberGradePeriod().getNextSettleAt() != null
                    && Integer.parseInt(formatter.format(date)) >= Integer.parseInt(mineDetailsBean.getCurrentMemberGradePeriod().getNextSettleAt().replace("-", ""))) {

                tv_requireGrowthValue.setText("下一周期等级正在结算...");
            } else if (mineDetailsBean.getSumGrowthValue() > 0) {
                // With a positive sum and settlement not yet due, the grades are scanned in list
                // order for the first whose requireGrowthValue is above the sum, and the grade
                // before it is shown. Example: requirements 0, 100, 300 named A, B, C and a sum of
                // 150 stop at index 2 and show B. If the sum reaches every requirement, no match
                // is found and the label keeps its earlier text.
                for (int i = 0; i < mineDetailsBean.getCurrentMemberGradePeriod().getMemberGrades().size(); i++) {
                    if (mineDetailsBean.getSumGrowthValue() < mineDetailsBean.getCurrentMemberGradePeriod().getMemberGrades().get(i).getRequireGrowthValue()) {
                        tv_requireGrowthValue.setText("预计周期结束可达成" + mineDetailsBean.getCurrentMemberGradePeriod().getMemberGrades().get(i - 1).getName());

                        break;
                    }
                }
            } else {
                // A sum of zero or less shows the first grade in the list.
                tv_requireGrowthValue.setText("预计周期结束可达成" + mineDetailsBean.getCurrentMemberGradePeriod().getMemberGrades().get(0).getName());

            }
            if (mineDetailsBean.getCurrentMemberGradePeriod().getNextSettleAt() != null) {
                // Dashes become dots and 结算 is appended; a null settle date leaves the label
                // unchanged.
                tv_nextSettleAt.setText(mineDetailsBean.getCurrentMemberGradePeriod().getNextSettleAt().replace("-", ".") + "结算");
            }
            // isWhileList is true only when the member's grade id is found in the current period's
            // grade list. A grade outside that list leaves it false, and the unrated image is
            // shown.
            boolean isWhileList = false;
            if (mineDetailsBean.getMemberGrade() != null) {

                for (int j = 0; j < mineDetailsBean.getCurrentMemberGradePeriod().getMemberGrades().size(); j++) {
                    if (mineDetailsBean.getMemberGrade().getId() == mineDetailsBean.getCurrentMemberGradePeriod().getMemberGrades().get(j).getId()) {
                        isWhileList = true;
                        break;
                    }
                }

            }
            // A level is shown only for a graded member whose grade name is not 暂未评级 and whose
            // grade belongs to the current period; that name is also cached in UserManager.
            if (mineDetailsBean.getMemberGrade() != null && !mineDetailsBean.getMemberGrade().getName().equals("暂未评级") && isWhileList) {
                UserManager.getInstance().saveMemberGradeName(mineDetailsBean.getMemberGrade().getName());
                tvMineClasstx.setVisibility(View.VISIBLE);
                tvMineClass.setVisibility(View.VISIBLE);
                ivno_level.setVisibility(View.GONE);
                int leveNum = 0;
                // The level number is the position of the first grade with the same name, plus
                // one: a match at index 2 shows Lv.3. With no name match, leveNum stays 0 and Lv.1
                // is shown.
                for (int i = 0; i < mineDetailsBean.getCurrentMemberGradePeriod().getMemberGrades().size(); i++) {
                    if (mineDetailsBean.getMemberGrade().getName().equals(mineDetailsBean.getCurrentMemberGradePeriod().getMemberGrades().get(i).getName())) {
                        leveNum = i;
                        break;
                    }
                }
                tvMineClass.setText("Lv." + (leveNum + 1));
                tvMineClasstx.setText(mineDetailsBean.getMemberGrade().getName());
            } else {
                tvMineClasstx.setVisibility(View.GONE);
                tvMineClass.setVisibility(View.GONE);
                ivno_level.setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Asks for storage and camera permissions each time the page becomes visible, without
        // waiting for a result, then refreshes store users. usrType here is whatever onCreateView,
        // initView or onResume last set.
        PermissionUtil.ApplyWithOutCallBack(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);

        if (usrType <= 0) {
            refreshAc();
        }
    }

    /**
     * Enterprise users are skipped. The header is first filled from cached values, so it shows
     * something before the network replies. The null checks cover calls made before initView has
     * found the views. The four requests are sent only once a presenter exists.
     */
    private void refreshAc() {
        if (usrType > 0) {
            return;
        }
        if (tvMineCode != null && tvMineName != null) {
            tvMineCode.setText("门店ID：" + UserManager.getInstance().getUserCode() + "");
            tvMineName.setText(UserManager.getInstance().getUserName() + "");
        }

        if (mPresenter != null) {
            getUsrInfo();
            getBalance();
            getOrdersNums();
            // Membership details go through the presenter, which answers with setDetails; the
            // other three calls write their results straight into views.
            mPresenter.getDetails(Const.header());
        }
    }

    /**
     * Requests the wallet balance and writes it into tv_wallet_sum using the common_amount2 format
     * string. On any error the field reads 0.00 rather than keeping an older amount.
     */
    private void getBalance() {
        MainAppApi.getBalance(getContext(), new ApiCallback<ApiResult<RemainderBean>>(getActivity()) {
            @Override
            public void onComplete() {
            }

            @Override
            protected void _onNext(ApiResult<RemainderBean> result) {
                float recharge_amount = result.data.getAmount();
                TextView tv_wallet_sum = (TextView) layout.findViewById(R.id.tv_wallet_sum);
                tv_wallet_sum.setText(getActivity().getString(R.string.common_amount2, recharge_amount));

            }

            @Override
            protected void _onError(BaseThrowableException e) {
                TextView tv_recharge_amount = (TextView) layout.findViewById(R.id.tv_wallet_sum);
                tv_recharge_amount.setText("0.00");
            }
        });
    }

    /**
     * Requests order statistics and updates three count badges plus both coupon counters.
     */
    private void getOrdersNums() {
        OrderAppApi.getOrdersMyStatistics(getActivity(), new ApiCallback<ApiResult<OrdersMyStatisticsBean>>(getActivity()) {

            @Override
            public void onComplete() {

            }

            @Override
            protected void _onNext(ApiResult<OrdersMyStatisticsBean> ordersMyStatisticsBean) {
                OrdersMyStatisticsBean o = ordersMyStatisticsBean.data;
                TextView tv_first_count = (TextView) layout.findViewById(R.id.tv_first_count);
                // Each badge hides at zero, shows the number up to 99 and shows 99+ above that: 0
                // hides it, 42 shows 42, 150 shows 99+. The badges take unpaid, paid and delivery
                // in that order.
                if (o.unpaid > 0) {
                    tv_first_count.setVisibility(View.VISIBLE);
                    if (o.unpaid > 99) {
                        tv_first_count.setText("99+");
                    } else {
                        tv_first_count.setText(o.unpaid + "");
                    }
                } else {
                    tv_first_count.setVisibility(View.GONE);
                }
                TextView tv_second_count = (TextView) layout.findViewById(R.id.tv_second_count);
                if (o.paid > 0) {
                    tv_second_count.setVisibility(View.VISIBLE);
                    if (o.paid > 99) {
                        tv_second_count.setText("99+");
                    } else {
                        tv_second_count.setText(o.paid + "");
                    }
                } else {
                    tv_second_count.setVisibility(View.GONE);
                }
                TextView tv_third_count = (TextView) layout.findViewById(R.id.tv_third_count);
                if (o.delivery > 0) {
                    tv_third_count.setVisibility(View.VISIBLE);
                    if (o.delivery > 99) {
                        tv_third_count.setText("99+");
                    } else {
                        tv_third_count.setText(o.delivery + "");
                    }
                } else {
                    tv_third_count.setVisibility(View.GONE);
                }
                // Both coupon counters show the same couponsCount, one per coupon entry in the
                // header.
                TextView tv_coupon_num2 = (TextView) layout.findViewById(R.id.tv_coupon_num2);
                TextView tv_coupon_num = (TextView) layout.findViewById(R.id.tv_coupon_num);
                tv_coupon_num.setText(o.couponsCount + "");
                tv_coupon_num2.setText(o.couponsCount + "");
            }

            @Override
            protected void _onError(BaseThrowableException e) {
                // Errors become a toast only when getToastContent returns a message of at least
                // two characters; null or shorter results are dropped silently.
                String result = YGFShopMVPApplication.getToastContent(getContext(), e.code + "", e.message);
                if (null != result && result.length() > 1) {
                    ToastUtil.showLong(getContext(), result);
                }
            }
        });
    }

    /**
     * Fetches the signed-in member and caches its fields in UserManager and CacheInfoManager,
     * where refreshAc, setDetails and the header read them later. It then redraws the header and
     * decides whether stall switching is offered.
     */
    private void getUsrInfo() {
        LoginAppApi.getUsrInfo(getContext(), new ApiCallback<ApiResult<MemberShipBean>>(getContext()) {

            @Override
            public void onComplete() {

            }

            @Override
            protected void _onNext(ApiResult<MemberShipBean> memberShipBeanApiResult) {
                MemberShipBean m = memberShipBeanApiResult.data;
                UserManager.getInstance().saveUserNickName(m.getName());

                UserManager.getInstance().saveUserId(m.id + "");
                CacheInfoManager.getInstance().saveUserNameT(m.getName());

                // isClientOperator picks the level: true caches FRANCHISED, false caches
                // CORPORATE_OWNED. setDetails renders membership data for both of these.
                UserManager.getInstance().saveUserLevel(m.isClientOperator ? Const.FRANCHISED : Const.CORPORATE_OWNED);
                // Codes are saved only when present, so a missing code leaves the previously
                // cached one in place.
                if (m.clientCode != null) {

                    UserManager.getInstance().saveUserCode2(m.clientCode);
                }
                if (m.stallCode != null) {

                    UserManager.getInstance().saveUserCode(m.stallCode);
                }
                UserManager.getInstance().saveClientId(m.stallId + "");
                UserManager.getInstance().saveUserName(m.stallName);
                // isPrimary is cached as "1" when true and as an empty string when false.
                UserManager.getInstance().saveIsPrimary(m.isPrimary ? "1" : "");

                // 保存联系方式
                UserManager.getInstance().saveUserPhone(m.stallAddress.phone);
                UserManager.getInstance().saveUserAddress(m.stallAddress.addressTxt());
                UserManager.getInstance().saveAddessName(m.stallAddress.operatorName);

                // Replaces the stall list used by the switch dialog; the header is then redrawn
                // from the values just cached.
                stalls = m.stalls;
                tvMineCode.setText("门店ID：" + UserManager.getInstance().getUserCode() + "");
                tvMineName.setText(UserManager.getInstance().getUserName() + "");

                String level = UserManager.getInstance().getUserLevel();

                // The switch button shows only for a level other than corporate-owned with more
                // than one stall; a single stall or a corporate-owned level hides it.
                if (level != null && level.equals(Const.CORPORATE_OWNED)) {
                    layout.findViewById(R.id.iv_switch_client).setVisibility(View.GONE);
                } else {

                    if (stalls.size() > 1) {
                        layout.findViewById(R.id.iv_switch_client).setVisibility(View.VISIBLE);
                    } else {
                        layout.findViewById(R.id.iv_switch_client).setVisibility(View.GONE);
                    }

                }

                // Stores the member's money code in a static field of WeixinUtil, where it
                // outlives this fragment.
                WeixinUtil.walletCode = m.moneyCode;


            }

            @Override
            protected void _onError(BaseThrowableException e) {
                String result = YGFShopMVPApplication.getToastContent(getContext(), e.code + "", e.message);
                if (null != result && result.length() > 1) {
                    ToastUtil.showLong(getContext(), result);
                }
            }
        });
    }

    private void getLastobtainmilestone() {
        MainAppApi.getLastobtainmilestone(getActivity(), new ApiCallback<DialogAchievementBean>(getActivity()) {

            @Override
            protected void _onNext(DialogAchievementBean dialogAchievementBean) {
                if (dialogAchievementBean.getMilestones() == null) {
                    return;
                }
                achievenmentDialog.show(getActivity(), dialogAchievementBean, dialogAchievementBean.getMilestones().size());
            }

            @Override
            protected void _onError(BaseThrowableException e) {
                String result = YGFShopMVPApplication.getToastContent(getActivity(), e.code + "", e.message);
                if (null != result && result.length() > 1) {
                    ToastUtil.showLong(getActivity(), result);
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // Closes any loading dialog when the page is hidden; any exception from that call is
        // swallowed, so hiding the page does not fail because of it.
        try {

            LoadingDialog.cancelDialogForLoading();
        } catch (Exception e) {
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Grid adapter for the function tiles, using the main_function item layout. Binding sets
     * label, icon and badges. Clicking dispatches on the label text, so a label change in the
     * arrays needs the matching case below.
     */
    private class MainFunctionAdapter extends BaseQuickAdapter<MainFunctionBean> {
        public MainFunctionAdapter(Context context) {
            super(context, R.layout.main_function);
        }

        @Override
        protected void HelperBindData(HelperRecyclerViewHolder viewHolder, int position, final MainFunctionBean itemData) {
            ImageView iv_fuction = viewHolder.getView(R.id.iv_function);

            ImageView iv_lucky_beans = viewHolder.getView(R.id.iv_lucky_beans);
            ImageView iv_lucky_d = viewHolder.getView(R.id.iv_lucky_d);
            TextView tv_function = viewHolder.getView(R.id.tv_function);
            tv_function.setText(itemData.getText());
            iv_fuction.setImageResource(itemData.getImageUrl());
            // Three labels get a narrower 25 dp icon and all others are 30 dp wide; height is 30
            // dp for every tile. Sizes are converted with ImageUtil.dp2px against this fragment's
            // context.
            if (itemData.getText().equals("资料下载") || itemData.getText().equals("付款人") || itemData.getText().equals("唛头")) {
                iv_fuction.getLayoutParams().width = ImageUtil.dp2px(SecondMineFragment.this.getContext(), 25);
            } else {
                iv_fuction.getLayoutParams().width = ImageUtil.dp2px(SecondMineFragment.this.getContext(), 30);
            }
            iv_fuction.getLayoutParams().height = ImageUtil.dp2px(SecondMineFragment.this.getContext(), 30);
            // Only the 完善信息 tile can show a badge: the lucky-bean badge when either reward flag is
            // set, otherwise the other badge unless either filled flag is set. Other tiles hide
            // both, which also clears badges left on recycled holders.
            if (itemData.getText().equals("完善信息")) {
                if (isReward2 || isReward1) {
                    iv_lucky_beans.setVisibility(View.VISIBLE);
                    iv_lucky_d.setVisibility(View.INVISIBLE);
                } else {
                    iv_lucky_beans.setVisibility(View.INVISIBLE);

                    if (isFilled2 || isFilled1) {
                        iv_lucky_d.setVisibility(View.INVISIBLE);
                    } else {
                        iv_lucky_d.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                iv_lucky_beans.setVisibility(View.INVISIBLE);
                iv_lucky_d.setVisibility(View.INVISIBLE);

            }

            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (itemData.getText()) {
                        case "我的任务":
                            TaskActivity.actionStart(getActivity());
                            break;
                        case "福咚咚":
                            // Sets the static base URL of TrainAppApi and initialises ContextUtils
                            // with the application context before starting NewMainActivity, so
                            // both are in place when it starts.
                            TrainAppApi.url = Const.BASE_URL_TRAIN;
                            ContextUtils.init(getActivity().getApplicationContext());
                            NewMainActivity.actionStart(getActivity(),false);
                            break;
                        case "完善信息":
                            CompleteInformationActivity.goTo(getActivity());

                            break;
                        case "盘库":
                            InventoryActivity.goTo(getActivity());
                            break;
                        case "资料下载":
                            DatumDownloadActivity.goTo(getActivity());
                            break;

                        case "新品提报":
                            NewGoodsActivity.goTo(getActivity());
                            break;

                        case "员工管理":
                            StaffManagementActivity.actionStart(getActivity());
                            break;

                        case "食安自检":
                            FoodSafetySelftestActivity.goTo(getActivity());
                            break;


                        case "意见反馈":
                            FeedbackActivity.goTo(getActivity());

                            break;
                        case "收货地址":
                            AddressActivity.goTo(getActivity());

                            break;
                        case "货代地址":
                            ForwardAddressActivity.goTo(getActivity());
                            break;
                        case "付款人":
                            PayerActivity.goTo(getActivity());
                            break;
                        case "唛头":
                            MaiTouActivity.goTo(getActivity());
                            break;
                        case "交易流水":
                            BalanceFlowActivity.goTo(getActivity());
                            break;
                        case "三方投诉":
                            // Enterprise tiles check a named access code through LoginUtils first;
                            // without it a toast is shown and nothing opens. With access, the URL
                            // is Const.BASE_URL_DEBUG_E plus a path, with the user token as the
                            // iflp-token query value. It is opened in WebV3Activity with 1 and the
                            // tile label as title.
                            if (!LoginUtils.isAccessContain("Complaints_View")) {
                                ToastUtil.showLong(getActivity(), "没有权限查看");
                                return;
                            }
                            String complaintUrl = Const.BASE_URL_DEBUG_E + "/h5/mine/complaint?iflp-token=" + UserManager.getInstance().getUserToken();
                            WebV3Activity.goTo(getActivity(), 1, "三方投诉", complaintUrl);
                            break;
                        case "管辖门店":
                            if (!LoginUtils.isAccessContain("STALL_QUERY")) {
                                ToastUtil.showLong(getActivity(), "没有权限查看");
                                return;
                            }
                            String stallUrl = Const.BASE_URL_DEBUG_E + "/h5/mine/stall?iflp-token=" + UserManager.getInstance().getUserToken();
                            WebV3Activity.goTo(getActivity(), 1, "管辖门店", stallUrl);
                            break;
                        case "门店反馈":
                            if (!LoginUtils.isAccessContain("Feedbacks_View")) {
                                ToastUtil.showLong(getActivity(), "没有权限查看");
                                return;
                            }
                            String stallFeedbackUrl = Const.BASE_URL_DEBUG_E + "/h5/mine/stallfeedback?iflp-token=" + UserManager.getInstance().getUserToken();
                            WebV3Activity.goTo(getActivity(), 1, "门店反馈", stallFeedbackUrl);
                            break;
                    }
                }
            });
        }
    }

    /**
     * Asks for pending notices and order reminders and posts their combined count as a MsgCntEvent
     * on the default EventBus. Each group counts only when it and its ids list are non-null: 3
     * notice ids and 2 reminder ids post 5, and a missing group adds 0. Errors are ignored and
     * post nothing.
     */
    public void getNoticeNum() {
        HashMap map = new HashMap<>();

        MainAppApi.noticeTodo(getActivity(), map, new ApiCallback<ApiResult<NoticeTodoBean>>(getActivity()) {
            @Override
            public void onComplete() {

            }

            @Override
            protected void _onNext(ApiResult<NoticeTodoBean> apiResultMyTaskListBean) {
                NoticeTodoBean noticeTodoBean = apiResultMyTaskListBean.data;
                int num = 0;
                if (noticeTodoBean.noticeNewest != null && noticeTodoBean.noticeNewest.ids != null) {
                    num = num + noticeTodoBean.noticeNewest.ids.size();
                }
                if (noticeTodoBean.orderReminder != null && noticeTodoBean.orderReminder.ids != null) {
                    num = num + noticeTodoBean.orderReminder.ids.size();
                }
                EventBus.getDefault().post(new MsgCntEvent(num));
            }

            @Override
            protected void _onError(BaseThrowableException e) {
            }
        });
    }


}
