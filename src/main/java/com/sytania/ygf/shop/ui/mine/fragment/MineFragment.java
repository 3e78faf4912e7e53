/*
 * Runs the profile tab of the shop app and shapes it by the user level held in UserManager:
 * reseller, corporate owned or franchised. Profile data comes back through the presenter into
 * setUserInfo. Reseller balances and the unread-message badge are fetched directly through
 * MainAppApi callbacks. Each refresh path (view creation, initData, onVisible, onResume)
 * re-requests this data, so the screen may be rebuilt several times. Because callbacks can arrive
 * after onDestroyView has unbound the views, several of them check a bound view for null before
 * touching the layout. Clicks are routed to other activities, and logout rebuilds the login task.
 */
package com.sytania.ygf.shop.ui.mine.fragment;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.sytania.ygf.shop.Const;
import com.sytania.ygf.shop.R;
import com.sytania.ygf.shop.YGFShopMVPApplication;
import com.sytania.ygf.shop.api.ClientAppApi;
import com.sytania.ygf.shop.api.MainAppApi;
import com.sytania.ygf.shop.api.oldapi.ApiCallback;
import com.sytania.ygf.shop.api.oldapi.BaseThrowableException;
import com.sytania.ygf.shop.api.oldapi.TrainAppApi;
import com.sytania.ygf.shop.bean.MemberShipBean;
import com.sytania.ygf.shop.bean.MsgCntrListBean;
import com.sytania.ygf.shop.bean.RemainderBean;
import com.sytania.ygf.shop.ui.login.activity.LoginActivity;
import com.sytania.ygf.shop.ui.main.activity.NewMainActivity;
import com.sytania.ygf.shop.ui.mine.activity.AddFeedbackActivity;
import com.sytania.ygf.shop.ui.mine.activity.AddressActivity;
import com.sytania.ygf.shop.ui.mine.activity.CertificationsActivity;
import com.sytania.ygf.shop.ui.mine.activity.ContactUsActivity;
import com.sytania.ygf.shop.ui.mine.activity.DiscountCenterActivity;
import com.sytania.ygf.shop.ui.mine.activity.HelpCntrActivity;
import com.sytania.ygf.shop.ui.mine.activity.MembershipActivity;
import com.sytania.ygf.shop.ui.mine.activity.MineBeedActivity;
import com.sytania.ygf.shop.ui.mine.activity.MsgCntrActivity;
import com.sytania.ygf.shop.ui.mine.activity.RemainderActivity;
import com.sytania.ygf.shop.ui.mine.activity.SettingActivity;
import com.sytania.ygf.shop.ui.mine.activity.StaffManagementActivity;
import com.sytania.ygf.shop.ui.mine.activity.WebViewActivity;
import com.sytania.ygf.shop.ui.mine.contract.MineFragmentContract;
import com.sytania.ygf.shop.ui.mine.model.MineFragmentModel;
import com.sytania.ygf.shop.ui.mine.presenter.MineFragmentPresenter;
import com.sytania.ygf.shop.ui.new_goods.activity.NewGoodsActivity;
import com.sytania.ygf.shop.ui.newui.activity.TaskActivity;
import com.sytania.ygf.shop.ui.order.activity.OrderListActivity;
import com.sytania.ygf.shop.ui.reciept_v2.activity.ReceiptMainActivity;
import com.sytania.ygf.shop.ui.repairSale.activity.RepairSaleMainActivity;
import com.wangxing.code.base.BaseFragment;
import com.wangxing.code.http.utils.ApiResult;
import com.wangxing.code.manager.UserManager;
import com.wangxing.code.utils.PermissionUtil;
import com.wangxing.code.utils.ToastUtil;
import com.wangxing.code.view.LoadingDialog;
import com.wangxing.code.view.utils.ToolbarUtil;
import com.wangxingTrain.code.mvvmTrain.manager.CacheInfoManager;
import com.wangxingTrain.code.mvvmTrain.utils.ContextUtils;
import com.allavik.train.ui.activity.ScanActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Acts as the view side of the MineFragmentContract pair; initPresenter wires this fragment and
 * the model into the presenter, which calls back into setUserInfo and changePsw.
 */
public class MineFragment extends BaseFragment<MineFragmentModel, MineFragmentPresenter> implements MineFragmentContract.MineFragmentView {

    /**
     * ButterKnife fills these view fields in onCreateView and clears them again when
     * unbinder.unbind runs in onDestroyView, which is why late network callbacks test fields such
     * as tvMineRemainder or tvMineName for null.
     */
    @BindView(R.id.tv_mine_mybeed)
    TextView tvMineMybeed;
    @BindView(R.id.tv_mine_mobile)
    TextView tvMineMobile;
    @BindView(R.id.pb_mine_point)
    ProgressBar pbMinePoint;
    @BindView(R.id.tv_mine_point)
    TextView tvMinePoint;
    @BindView(R.id.tv_mine_remainder_money)
    TextView tvMineRemainderMoney;
    @BindView(R.id.tv_mine_beed)
    TextView tvMineBeed;
    @BindView(R.id.tv_mine_myRemainder)
    TextView tvMineMyRemainder;
    @BindView(R.id.tv_mine_code)
    TextView tvCorporateOwnedCode;
    @BindView(R.id.tv_mine_use_corporate_owned_phone)
    TextView tvCorporateOwnedphone;
    @BindView(R.id.tv_mine_remainder)
    TextView tvMineRemainder;
    @BindView(R.id.rl_order_to_be_received)
    RelativeLayout rlOrderToBeReceived;
    @BindView(R.id.iv_order_to_be_received)
    ImageView ivOrderToBeReceived;
    @BindView(R.id.tv_msg_count)
    TextView tvMsgCnt;

    @BindView(R.id.iv_mine_level)
    ImageView ivMineLevel;
    @BindView(R.id.order_to_be_received)
    TextView tvOrderToBeReceived;
    @BindView(R.id.mine_help)
    TextView mineHelp;
    @BindView(R.id.mine_feedback)
    TextView mineFeedback;
    @BindView(R.id.mine_connect_us)
    TextView mineConnectUs;
    @BindView(R.id.mine_staff_management)
    TextView tvMineStaffManagement;
    @BindView(R.id.mine_trains)
    TextView tvMineTrains;
    @BindView(R.id.mine_address)
    TextView mineAddress;
    @BindView(R.id.rl_mine_discounts_center)
    RelativeLayout rlMineDiscountsCenter;
    @BindView(R.id.rl_order_all)
    RelativeLayout rlOrderAll;
    @BindView(R.id.tv_mine_name)
    TextView tvMineName;
    @BindView(R.id.tv_mine_membership)
    TextView tvMembershipBtn;
    @BindView(R.id.btn_logout)
    Button btnLogout;
    @BindView(R.id.ly_mine_new_goods)
    LinearLayout lyNewGoods;
    @BindView(R.id.ly_mine_certifications)
    LinearLayout lyCertifications;
    @BindView(R.id.ly_mine_train)
    LinearLayout lyTrain;
    @BindView(R.id.ly_mine_task)
    LinearLayout lyTask;
    @BindView(R.id.ly_mine_first_option)
    LinearLayout lyFirstOption;
    @BindView(R.id.ll_reciept)
    LinearLayout lyReciept;


    Unbinder unbinder;
    /**
     * Both flags start enabled and are narrowed by user level in initView and setUserInfo;
     * setUserInfo recomputes them from each profile and then uses them to show or hide the
     * certifications row and the first-option card.
     */
    private boolean isLearningEnable = true;
    private boolean isRepairEnable = true;
    /**
     * Set when the task screen is opened from this tab and cleared on the next onResume, so it
     * only lives for one trip to that screen.
     */
    private boolean isGotoTask = false;
    private ToolbarUtil toolbarUtil;

    @Override
    protected void initArgumentsData() {
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initToolBar() {
    }

    @Override
    protected void initPresenter() {
        // Must run before any presenter call such as getUserInfo, since the presenter needs this
        // view and the model to deliver results.
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initView() {
        // Resellers lose the repair and learning entries from the start; a null level leaves both
        // flags enabled until setUserInfo decides.
        if (UserManager.getInstance().getUserLevel() != null && UserManager.getInstance().getUserLevel().equals(Const.RESELLER)) {
            //经销商屏蔽这两个功能
            isRepairEnable = false;
            isLearningEnable = false;
        }


    }

    @Override
    protected void initData() {
        // The receipt entry is shown only to resellers; every other level, including an unknown
        // one, has it hidden.
        if (UserManager.getInstance().getUserLevel() != null && UserManager.getInstance().getUserLevel().equals(Const.RESELLER)) {
            lyReciept.setVisibility(View.VISIBLE);

        } else {
            lyReciept.setVisibility(View.GONE);
        }
        mPresenter.getUserInfo();
        lyTrain.setVisibility(View.VISIBLE);
        getTasksNum();
    }




    @Override
    protected void onVisible() {
        super.onVisible();
        // Requests the storage, camera, phone and location permissions each time the tab becomes
        // visible, with no callback on the outcome.
        PermissionUtil.ApplyWithOutCallBack(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.CALL_PHONE, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        // The unread badge is refreshed on every visibility change as well as in onResume.
        getMsgData();
        getTasksNum();
        //经销商调用获取账户余额的接口，加盟商刷新用户信息
        if(UserManager.getInstance().getUserLevel() != null){

            // Corporate-owned users get no data refresh here; resellers reload the balance and
            // franchised users reload the profile.
            if (!UserManager.getInstance().getUserLevel().equals(Const.CORPORATE_OWNED )) {
                if (UserManager.getInstance().getUserLevel().equals(Const.RESELLER)) {
                    // On success the balance is formatted through the common_amount2 string
                    // resource into the remainder view.
                    MainAppApi.getBalance(getActivity(), new ApiCallback<ApiResult<RemainderBean>>(getActivity()) {

                        @Override
                        protected void _onNext(ApiResult<RemainderBean> newBean) {
                            RemainderBean mRemainderBean = newBean.data;
                            // The view may be gone by the time the balance arrives.
                            if (tvMineRemainder != null) {
                                tvMineRemainder.setText(getString(R.string.common_amount2, mRemainderBean.getBalance()));
                            }
                        }

                        @Override
                        protected void _onError(BaseThrowableException e) {
                            // Errors are shown as a long toast whose text the application builds
                            // from the error code and message.
                            ToastUtil.showLong(getActivity(), YGFShopMVPApplication.getToastContent( getActivity(),e.code+"",e.message));
                        }

                        @Override
                        public void onComplete() {

                        }
                    });

                } else if (UserManager.getInstance().getUserLevel().equals(Const.FRANCHISED)) {
                    // Shows the cached user name straight away, blanking it first so a null name
                    // leaves the field empty, before the fresh profile arrives.
                    if (tvMineName != null) {
                        tvMineName.setText("");
                        String name = UserManager.getInstance().getUserName();
                        if (name != null) {
                            tvMineName.setText(name);
                        }
                    }
                    // The loading dialog stays up until setUserInfo cancels it, or until
                    // onInvisible cancels it when the tab is left first.
                    LoadingDialog.showDialogForLoading(getActivity(), getActivity().getString(R.string.call_back_loading), false);

                    mPresenter.getUserInfo();
                }
            }
        }

        // Checks the token state on a separate thread after a 100 ms pause, so the main thread is
        // not held; an interrupt during the pause skips the check.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(100);
                    YGFShopMVPApplication.getTokenState(getActivity());
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();

    }

    /**
     * Asks the message center for unread messages and uses the returned count to show or hide the
     * badge next to the message icon.
     */
    public void getMsgData(){
        /**
         * 寻看是否有未读消息
         */
        Map map = new HashMap();
        // pz and pn are both sent as "1", with results ordered by creation time descending and
        // filtered to the UNREAD status; only the total count from the reply is used.
        map.put("pz", "1");
        map.put("pn", "1");
        map.put("orderBy", Const.CREATE_AT);
        map.put("orderDir", Const.DESC);
        map.put("status", "UNREAD");
        // The callback is tied to the current activity; if the view is unbound when the reply
        // arrives, the badge update is skipped.
        MainAppApi.msgCntrList(getActivity(), map, new ApiCallback<ApiResult<MsgCntrListBean>>(getActivity()) {
            @Override
            protected void _onNext(ApiResult<MsgCntrListBean> newBean) {
                // The badge shows the raw unread count, for example "3". A count of zero or less
                // hides it. Nothing is shown once the view is gone.
                if (tvMsgCnt == null) return;
                if(newBean.data.getCount() > 0){
                    tvMsgCnt.setVisibility(View.VISIBLE);
                    tvMsgCnt.setText("" + newBean.data.getCount());
                }else {
                    tvMsgCnt.setVisibility(View.GONE);
                }
            }

            @Override
            protected void _onError(BaseThrowableException e) {
                ToastUtil.showLong(getActivity(), YGFShopMVPApplication.getToastContent( getActivity(),e.code+"",e.message));
            }

            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        try {
            // Any exception thrown while closing the loading dialog is ignored, so leaving the tab
            // never fails on it.
            LoadingDialog.cancelDialogForLoading();
        }catch (Exception e){
        }
    }

    /**
     * Receives the profile from the presenter and closes the loading dialog. It sets the visible
     * name, stores the learning and agent-pay settings, works out which feature entries to show,
     * and then lays out level-specific fields.
     */
    @Override
    public void setUserInfo(MemberShipBean bean) {
        //停止dialog显示
        LoadingDialog.cancelDialogForLoading();
        // A profile that arrives after the view is gone is not shown.
        if (tvMineName == null) return;
        // The name set here is replaced below by the shortened form.
        tvMineName.setText(bean.getName());
        //设置权限
        if(UserManager.getInstance().getUserLevel() != null && UserManager.getInstance().getUserLevel().equals(Const.RESELLER)){
            //经销商屏蔽维修功能
            isRepairEnable = false;
        }
        // Names longer than nine characters are cut to their first seven plus "...": a
        // twelve-character name shows as seven characters and an ellipsis, while a nine-character
        // name is shown in full. A null name shows as empty.
        String name = bean.getName();
        String strName = "";
        if(name != null){
            if(name.length() > 9)
                strName = name.substring(0, 7) + "...";
            else
                strName = name;
        }
        tvMineName.setText(strName);
        if (bean.getLearningCenterEnabled() != null) {
            // Saved only when the profile carries a value, so a missing field keeps whatever was
            // stored before.
            UserManager.getInstance().saveKeyValue("learningCenterEnabled", bean.getLearningCenterEnabled());
        }
        /**
         * 根据 ccbMarketEnabled 保存代付开关
         */
        if (bean.isCcbMarketEnabled()) {
            // ccbMarketEnabled is stored as the agent-pay switch, "on" when true and "off"
            // otherwise.
            UserManager.getInstance().saveAgentPay("on");
        } else {
            UserManager.getInstance().saveAgentPay("off");
        }
        // Learning is enabled only when the profile string equals "true" exactly; null, "false" or
        // any other text disables it.
        if (lyTrain != null && "true".equals(bean.getLearningCenterEnabled())) {
            isLearningEnable = true;
        } else {
            isLearningEnable = false;
        }
        // Unlike initView, a null level also disables both features here, overriding the profile
        // value.
        if(UserManager.getInstance().getUserLevel() == null || UserManager.getInstance().getUserLevel().equals(Const.RESELLER)){
            //经销商屏蔽这两个功能
            isRepairEnable = false;
            isLearningEnable = false;
        }
        // The certifications row follows the repair flag alone.
        if(isRepairEnable)
            lyCertifications.setVisibility(View.VISIBLE);
        else
            lyCertifications.setVisibility(View.GONE);

        // The first-option card is looked up in the activity's view tree and stays visible while
        // either feature is enabled.
        if(isRepairEnable || isLearningEnable)
            getActivity().findViewById(R.id.card_mine_first_option).setVisibility(View.VISIBLE);
        else
            getActivity().findViewById(R.id.card_mine_first_option).setVisibility(View.GONE);
        /** 缓存用户名 */
        CacheInfoManager.getInstance().saveKeyValue("UserName", bean.getName());

        // Without a level nothing level-specific is laid out, and the views keep their current
        // state.
        if(UserManager.getInstance().getUserLevel() == null)
            return;
        // Resellers see their user code and the balance views in place of points and reward
        // fields, and their pending-order tile shows the to-be-paid icon and text.
        if (UserManager.getInstance().getUserLevel().equals(Const.RESELLER)) {
            //经销商显示编码和余额，隐藏积分相关信息
            tvMineMobile.setVisibility(View.GONE);
            tvMinePoint.setVisibility(View.GONE);
            tvMineBeed.setVisibility(View.GONE);
            pbMinePoint.setVisibility(View.GONE);
            tvMembershipBtn.setVisibility(View.GONE);
            tvMineMybeed.setVisibility(View.GONE);
            tvCorporateOwnedCode.setVisibility(View.VISIBLE);
            tvCorporateOwnedCode.setText(UserManager.getInstance().getUserCode());
            tvCorporateOwnedphone.setVisibility(View.GONE);
            tvMineRemainder.setVisibility(View.VISIBLE);
            tvMineMyRemainder.setVisibility(View.VISIBLE);
            tvMineRemainderMoney.setVisibility(View.VISIBLE);
            // Pairs with the order tile click, which opens tab 2 of the order list for resellers.
            ivOrderToBeReceived.setImageResource(R.drawable.icon_order_to_be_pay);
            tvOrderToBeReceived.setText(getString(R.string.order_to_be_pay));
            //隐藏维修入口
            layout.findViewById(R.id.ly_mine_repair).setVisibility(View.GONE);

        } else if (UserManager.getInstance().getUserLevel().equals(Const.CORPORATE_OWNED)) {
            //企业直属屏蔽此功能
            tvMineMobile.setVisibility(View.GONE);
            // Corporate-owned users also drop the points views but show both their code and phone,
            // and their pending-order tile reads to-be-received.
            tvMinePoint.setVisibility(View.GONE);
            tvMineBeed.setVisibility(View.GONE);
            pbMinePoint.setVisibility(View.GONE);
            tvMembershipBtn.setVisibility(View.GONE);
            tvMineMybeed.setVisibility(View.GONE);
            tvCorporateOwnedCode.setVisibility(View.VISIBLE);
            tvCorporateOwnedCode.setText(UserManager.getInstance().getUserCode());
            tvCorporateOwnedphone.setVisibility(View.VISIBLE);
            tvCorporateOwnedphone.setText(UserManager.getInstance().getUserPhone());
            ivOrderToBeReceived.setImageResource(R.drawable.icon_order_to_be_received);
            tvOrderToBeReceived.setText(getString(R.string.order_to_be_received));


        } else if (UserManager.getInstance().getUserLevel().equals(Const.FRANCHISED)) {
            // Franchised users get their mobile, a points ratio and the reward count.
            tvMineMobile.setText(bean.getMobile());
            // Points read as existing over total, for example 120 existing of 500 total shows
            // "120/500".
            tvMinePoint.setText(bean.getExistingPoints() + "/" + bean.getTotalPoints());
            // Kept so that a click on either reward view can pass the count to MineBeedActivity
            // without another request.
            mineBeedCount = bean.getRewardPoints();
            tvMineBeed.setText("" + bean.getRewardPoints());
            tvMineMybeed.setVisibility(View.VISIBLE);
            tvMineBeed.setVisibility(View.VISIBLE);
            // With a max of 500 and progress of 120 the bar is about a quarter full; the level
            // then picks the bar's drawable.
            pbMinePoint.setMax(bean.getTotalPoints());
            pbMinePoint.setProgress(bean.getExistingPoints());
            // Only NORMAL, SILVER, GOLD and DIAMOND change the drawable; any other level keeps the
            // current one.
            switch (bean.getLevel()) {
                case "NORMAL":
                    pbMinePoint.setProgressDrawable(getActivity().getDrawable(R.drawable.shape_progressbar_normal));
                    break;
                case "SILVER":
                    pbMinePoint.setProgressDrawable(getActivity().getDrawable(R.drawable.shape_progressbar_silver));
                    break;
                case "GOLD":
                    pbMinePoint.setProgressDrawable(getActivity().getDrawable(R.drawable.shape_progressbar_gold));
                    break;
                case "DIAMOND":
                    pbMinePoint.setProgressDrawable(getActivity().getDrawable(R.drawable.shape_progressbar_diamond));
                    break;
            }
            // Franchised users also get the to-be-paid tile, matching tab 1 of the order list
            // opened on click.
            ivOrderToBeReceived.setImageResource(R.drawable.icon_order_to_be_pay);
            tvOrderToBeReceived.setText(getString(R.string.order_to_be_pay));
        }
    }

    /**
     * Holds the last reward count from setUserInfo; it stays 0 until a franchised profile has been
     * received.
     */
    private int mineBeedCount;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class builds the root view; binding must happen before any bound field is used.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        // Starts the first profile load as soon as the views are bound.
        mPresenter.getUserInfo();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        getMsgData();
        // Coming back from the task screen only clears the flag; no other action depends on it
        // here.
        if(isGotoTask){
            isGotoTask = false;
        }
        if(UserManager.getInstance().getUserLevel() != null) {
            if (!UserManager.getInstance().getUserLevel().equals(Const.CORPORATE_OWNED)) {
                if (UserManager.getInstance().getUserLevel().equals(Const.FRANCHISED)) {
                    mPresenter.getUserInfo();
                    tvMineBeed.refreshDrawableState();
                } else if (UserManager.getInstance().getUserLevel().equals(Const.RESELLER)) {
                    MainAppApi.getBalance(getActivity(), new ApiCallback<ApiResult<RemainderBean>>(getActivity()) {

                        @Override
                        protected void _onNext(ApiResult<RemainderBean> newBean) {
                            RemainderBean mRemainderBean = newBean.data;
                            // The view may be gone by the time the balance arrives.
                            if (tvMineRemainder != null) {
                                tvMineRemainder.setText(getString(R.string.common_amount2, mRemainderBean.getBalance()));
                            }
                        }

                        @Override
                        protected void _onError(BaseThrowableException e) {
                            ToastUtil.showLong(getActivity(), YGFShopMVPApplication.getToastContent(getActivity(), e.code + "", e.message));
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
                }
            }
        }else{
            // With no level known, the profile is requested again so setUserInfo can apply
            // whatever level is stored by then.
            mPresenter.getUserInfo();
            tvMineBeed.refreshDrawableState();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, bound view fields are cleared, so replies that arrive later must not use
        // them unchecked.
        unbinder.unbind();
    }

    /**
     * 点击事件
     *
     * @param view view
     */
    @OnClick({
            R.id.tv_mine_myRemainder,
            R.id.tv_mine_remainder,
            R.id.tv_mine_mybeed,
            R.id.tv_mine_beed,
            R.id.mine_new_goods,
            R.id.mine_reciept,
            R.id.mine_task,
            R.id.mine_certifications,
            R.id.tv_mine_membership,
            R.id.btn_logout,
            R.id.iv_setting,
            R.id.mine_help,
            R.id.mine_connect_us,
            R.id.ly_mine_repair,
            R.id.mine_feedback,
            R.id.rl_mine_discounts_center,
            R.id.rl_order_all,
            R.id.rl_order_to_be_received,
            R.id.iv_msg_cntr,
            R.id.iv_scan,
            R.id.mine_staff_management,
            R.id.mine_address,
            R.id.mine_trains,
    })
    public void onViewClicked(View view) {
        // Each clicked id opens its own screen; ids sharing a case open the same screen.
        switch (view.getId()) {
            case R.id.tv_mine_membership:
                /**  会员等级  */
                MembershipActivity.goTo(getActivity());
                break;
            // The two remainder views both open the balance details.
            case R.id.tv_mine_myRemainder://进入预存余额明细界面
            case R.id.tv_mine_remainder:// 企业经销商余额明细
                RemainderActivity.goTo(getActivity());
                break;
            case R.id.iv_msg_cntr:
                MsgCntrActivity.goTo(getActivity());
                break;
            // Both reward views open the reward screen with the count stored by setUserInfo, which
            // is 0 if no franchised profile has arrived.
            case R.id.tv_mine_mybeed:
            case R.id.tv_mine_beed:
                /**  B币  */
                MineBeedActivity.goTo(getActivity(), mineBeedCount);
                break;
            case R.id.mine_new_goods:
                NewGoodsActivity.goTo(getActivity());
                break;
            case R.id.iv_scan:
                // The cast requires the hosting activity to be an AppCompatActivity.
                ScanActivity.actionStart((AppCompatActivity) getActivity(), false, 0);

                break;
            case R.id.mine_reciept:
                ReceiptMainActivity.goTo(getActivity());
                break;
            case R.id.mine_task:
                TaskActivity.actionStart(getActivity());
                // Flagged so onResume can tell the user is returning from the task screen.
                isGotoTask = true;
                break;
            case R.id.mine_certifications:
                /**  我的认证 */
                CertificationsActivity.goTo(getActivity());
                break;
            // Logout reads the saved name, password and old version first, clears the whole cache
            // and then writes them back. The login screen can therefore still use them while the
            // session data is gone. Name and version are restored only when present; the password
            // is written back as read.
            case R.id.btn_logout:
                /**  退出登录  */
                String name = UserManager.getInstance().getName();
                String psw = UserManager.getInstance().getUserPassword();
                String ver = UserManager.getInstance().getOldVersion();
                // Clearing must come after the reads above, or the values to keep would already be
                // lost.
                UserManager.getInstance().clearCache();
                if (name != null) {
                    UserManager.getInstance().saveName(name);
                }
                UserManager.getInstance().saveUserPassword(psw);
                if (ver != null) {
                    UserManager.getInstance().saveOldVersion(ver);
                }
                // The device id is stored again after the clear, taken from the application's
                // ANDROID_ID.
                UserManager.getInstance().saveDeviceId(YGFShopMVPApplication.ANDROID_ID);
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                // Starting login in a new, cleared task drops every screen behind it, and
                // finishing this activity ends the current one.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

                getActivity().startActivity(intent);
                getActivity().finish();
                break;
            case R.id.iv_setting:
                SettingActivity.goTo(getActivity());
                break;
            case R.id.mine_help:
                HelpCntrActivity.goTo(getActivity());
                break;
            case R.id.mine_feedback:
                AddFeedbackActivity.goTo(getActivity());
                break;
            case R.id.mine_connect_us:
                ContactUsActivity.goTo(getActivity());
                break;
            case R.id.mine_address:
                AddressActivity.goTo(getActivity());
                break;
            case R.id.mine_staff_management:
                StaffManagementActivity.actionStart(getActivity());
                break;
            case R.id.ly_mine_repair:
                /**  维修+  */
                RepairSaleMainActivity.goTo(getActivity());
                break;
            case R.id.mine_trains:
                // The training API base address is chosen from Const.verType, one address for
                // values above zero and another otherwise, before the training module is opened.
                if(Const.verType > 0)
                    TrainAppApi.url = "https://api.training.example";
                else
                    TrainAppApi.url = "https://api-stg.training.example";
                // The training module's context helper is set up with the application context
                // before its main screen starts.
                ContextUtils.init(getActivity().getApplicationContext());
                NewMainActivity.actionStart(getActivity(), false);
                break;
            case R.id.rl_mine_discounts_center:
                /**   折扣中心 */
                DiscountCenterActivity.goTo(getActivity());
                break;
            // The full order list opens at tab 0.
            case R.id.rl_order_all:
                /**   所有订单   */
                OrderListActivity.goTo(getActivity(), 0);
                break;
            case R.id.rl_order_to_be_received:

                //按用户级别打开对应的订单列表页
                String userLevel = UserManager.getInstance().getUserLevel();
                // A null level opens nothing; corporate-owned and reseller users open tab 2,
                // franchised users tab 1.
                if (userLevel == null) {

                } else if (userLevel.equals(Const.CORPORATE_OWNED) || userLevel.equals(Const.RESELLER)) {
                    OrderListActivity.goTo(getActivity(), 2);
                } else if (userLevel.equals(Const.FRANCHISED)) {
                    OrderListActivity.goTo(getActivity(), 1);
                }
                break;
        }

    }

    /**
     * Clears the cached user data and opens login in a new cleared task; unlike logout it keeps no
     * credentials and does not finish the activity.
     */
    @Override
    public void changePsw() {
        UserManager.getInstance().clearCache();
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        getActivity().startActivity(intent);
    }

    /**
     * Fetches web content of the given type and opens it in WebViewActivity, titled with the help
     * string for HelpCntr and the contact-us string for any other type.
     */
    public void webDataGet(ClientAppApi.webEnumType type) {
        ClientAppApi.webRequest(getContext(), type, new ApiCallback<String>(getContext()) {
            @Override
            protected void _onNext(String s) {
                // The page content passed on is the string returned by the request; the numbers 3,
                // -1 and -1 are handed to WebViewActivity unchanged.
                WebViewActivity.goTo(getContext(), type.equals(ClientAppApi.webEnumType.HelpCntr) ? getString(R.string.mine_help) : getString(R.string.mine_connect_us),
                        s, 3, -1, -1);
            }

            @Override
            protected void _onError(BaseThrowableException e) {
                ToastUtil.showLong(getActivity(), YGFShopMVPApplication.getToastContent(getActivity(), e.code + "", e.message));
            }

            @Override
            public void onComplete() {
            }
        });
    }

    private void getTasksNum() {
    }
}
