/*
 * Shows one repair or after-sale application, chosen by the type extra, and offers the actions its
 * current status allows. initIntentData reads the type and order id. initView binds the views,
 * builds the attachment grids and starts one detail request, whose callback stores orderDetail and
 * orderItemBean and runs the matching set* chain. The status text written to tvStatus first is
 * then read back by every later step to pick hints, sections and buttons. Buttons open submit,
 * upload or rating screens, cancel the application or confirm it solved, and onResume reloads
 * after a child screen when needReload and launchedChild are both set.
 */
package com.sytania.ygf.shop.ui.repairSale.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.SpanUtils;
import com.sytania.ygf.shop.Const;
import com.sytania.ygf.shop.R;
import com.sytania.ygf.shop.YGFShopMVPApplication;
import com.sytania.ygf.shop.api.RepairAppApi;
import com.sytania.ygf.shop.api.oldapi.ApiCallback;
import com.sytania.ygf.shop.api.oldapi.BaseThrowableException;
import com.sytania.ygf.shop.base.BaseActivityV2;
import com.sytania.ygf.shop.bean.RepairOrderBean;
import com.sytania.ygf.shop.bean.RepairOrderItemBean;
import com.sytania.ygf.shop.ui.bigPic.BigImgShowActivity;
import com.sytania.ygf.shop.ui.repairSale.contract.RepairSaleContract;
import com.sytania.ygf.shop.ui.repairSale.model.RepairSaleModel;
import com.sytania.ygf.shop.ui.repairSale.presenter.RepairSalePresenter;
import com.sytania.ygf.shop.util.ImageUtil;
import com.sytania.ygf.shop.util.TimeUtil;
import com.sytania.ygf.shop.view.dialog.SureAlertDialog;
import com.wangxing.code.adapter.BaseQuickAdapter;
import com.wangxing.code.glide.ImageLoader;
import com.wangxing.code.manager.UserManager;
import com.wangxing.code.utils.PermissionUtil;
import com.wangxing.code.utils.StringUtils;
import com.wangxing.code.utils.ToastUtil;
import com.wangxing.code.view.LoadingDialog;
import com.wangxing.code.view.decoration.GridItemDecoration;
import com.wangxing.code.view.utils.ToolbarUtil;
import com.wangxingTrain.code.mvvmTrain.manager.CacheInfoManager;
import com.allavik.train.ui.activity.FullScreenVideoVideoActivity;
import com.zhouyou.recyclerview.XRecyclerView;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

import java.util.ArrayList;

/**
 * type above 0 selects the after-sale flow with its extra grids and sections; type 0 or below
 * selects the repair flow. Most private setters below assume orderDetail and orderItemBean were
 * already filled by a successful detail request.
 */
public class RepairSaleDetailActivity extends BaseActivityV2<RepairSaleModel, RepairSalePresenter> implements RepairSaleContract.RepairSaleView {
    private ToolbarUtil toolbarUtil;
    TextView tvStatus, tvHint, tvName, tvTel, tvAddress, tvOrderTime, tvGoodsName, tvLabel, tvProblem;
    TextView tvOrderCode, tvApplyDate, tvServiceType, tvGoodsNum, tvContentTitle, tvClientTitle;
    ImageView ivGoods;
    /**
     * imgList exists in both flows; the four sale grids are looked up only by initSaleView, and
     * bankImgList only by setSaleBankInfoUI.
     */
    XRecyclerView imgList, outList, dateList, numList, bankImgList, stockList;
    /**
     * The index given to each constructor is 0 for the main attachments, 1 for dateList, 2 for
     * outList, 3 for numList, 4 for stockList and 5 for bankImgList; the binder uses it to decide
     * how videos are told apart from images.
     */
    private MyImgListAdapter imgListAdapter, outListAdapter, dateListAdapter, numListAdapter, bankImgListAdapter, stockListAdapter;
    /**
     * Comes from the ORDERID extra. It is sent as a decimal string to the detail and cancel
     * requests, as an int to the resolve request, and is used in the endpoint path given to image
     * loads.
     */
    private int orderId = 0;
    /**
     * Null until a detail request succeeds, which is why the order-code click and both set*UI
     * entry points check it before use.
     */
    public RepairOrderBean orderDetail;
    /**
     * The item on screen: the first entry of getItems() for after-sale, getRepairInfo() for
     * repair. Its attachment lists are built by initImgsAfterSale or initImgs before any grid
     * reads them.
     */
    public RepairOrderItemBean orderItemBean;
    /**
     * Comes from the TYPE extra; it picks the endpoints, the service-type text, and the repair or
     * aftersales segment of the endpoint path.
     */
    private int type = 0;
    TextView tvProDate;
    /**
     * Replaced on every refresh. The index-0 binder treats positions below imgs.size() as images
     * and the rest as videos, so this list and the main grid's contents must come from the same
     * load.
     */
    private ArrayList<String> imgs = new ArrayList<>();
    private ArrayList<String> videos = new ArrayList<>();
    private ArrayList<String> dateImgs = new ArrayList<>();
    private ArrayList<String> outImgs = new ArrayList<>();
    private ArrayList<String> numImgs = new ArrayList<>();
    private ArrayList<String> stockImgs = new ArrayList<>();
    /**
     * Cleared and refilled by setSaleBankInfoUI: with logistics images for a SALESRETURNREFUND
     * order, with destroy images for any other type.
     */
    private ArrayList<String> destroyImgs = new ArrayList<>();
    private ArrayList<String> destroyVideos = new ArrayList<>();
    private RecordListAdapter recordListAdapter;
    private XRecyclerView recordList;
    /**
     * Static, so a single flag is shared by every instance of this screen; onResume consumes it.
     */
    public static boolean needReload;
    /**
     * Set just before this screen opens a child screen whose return should reload the order;
     * onResume clears it.
     */
    private boolean launchedChild = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initPresenter() {
        // Links the presenter to this view and the model; the detail loads themselves call
        // RepairAppApi directly.
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initToolBar() {
        toolbarUtil = new ToolbarUtil(this);
        toolbarUtil.setLightBackTheme("申请详情");
        toolbarUtil.setLineBackgroundColor(R.color.white_ffffff);
    }

    /**
     * Starts this screen with the TYPE and ORDERID extras that initIntentData reads. For example,
     * goTo(activity, 1, 57) opens after-sale application 57, and goTo(activity, 0, 57) opens
     * repair application 57.
     */
    public static void goTo(Activity activity, int type, int orderId) {
        Intent intent = new Intent(activity, RepairSaleDetailActivity.class);
        intent.putExtra("TYPE", type);
        intent.putExtra("ORDERID", orderId);
        activity.startActivity(intent);
    }

    @Override
    protected void initIntentData() {
        // Both extras default to 0, so a missing TYPE opens the repair flow and a missing ORDERID
        // requests order 0.
        type = getIntent().getIntExtra("TYPE", 0);
        orderId = getIntent().getIntExtra("ORDERID", 0);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_repair_sale_detail;
    }

    /**
     * Binds the views both flows use and gives the main grid an empty index-0 adapter. It must run
     * before initSaleView and before any detail callback, since those write to these views and
     * this adapter.
     */
    private void setUI() {
        floatMainBtn = findViewById(R.id.main_float_btn);
        tvStatus = findViewById(R.id.tv_status);
        tvHint = findViewById(R.id.tv_hint);
        ivGoods = findViewById(R.id.goods_img);
        tvName = findViewById(R.id.tv_name);
        tvTel = findViewById(R.id.tv_tel);
        tvAddress = findViewById(R.id.tv_address);
        tvOrderTime = findViewById(R.id.tv_order_time);
        tvGoodsName = findViewById(R.id.goods_name);
        tvGoodsNum = findViewById(R.id.goods_num);
        tvLabel = findViewById(R.id.tv_label);
        tvProblem = findViewById(R.id.tv_problem);
        imgList = findViewById(R.id.list_img);
        setRcy(imgList);
        ArrayList<String> list = new ArrayList<>();
        imgListAdapter = new MyImgListAdapter(this, 0, list);
        imgList.setAdapter(imgListAdapter);
        tvOrderCode = findViewById(R.id.tv_order_code);
        tvApplyDate = findViewById(R.id.tv_apply_time);
        tvServiceType = findViewById(R.id.tv_service_type);
        // Before the detail arrives a tap on the order-code row does nothing; afterwards it copies
        // the code.
        findViewById(R.id.ll_order_code).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (orderDetail != null) {
                    copyKB(orderDetail.getCode());
                }
            }
        });
    }

    /**
     * Puts the text on the system clipboard under a fixed label. The success toast is shown just
     * before the clip is set; the failure toast appears only if the clipboard service is
     * unavailable.
     */
    private void copyKB(String str) {
        ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        ClipData mClipData = ClipData.newPlainText("Label", str);
        if (cm != null && mClipData != null) {
            ToastUtil.showLong(this, "已复制");
            cm.setPrimaryClip(mClipData);
        } else {
            ToastUtil.showLong(this, "复制失败");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The reload happens only when both flags are set. needReload is cleared even when launchedChild is
        // false, so a request raised while this screen did not launch the child is dropped. Both
        // flags are cleared before the request, so one return triggers one reload.
        if (needReload) {
            needReload = false;
            if(launchedChild) {
                launchedChild = false;
                if (type > 0) {
                    getSaleOrder();
                } else {
                    getRepairOrder();
                }
            }
        }

    }

    @Override
    protected void initView() {
        // setUI comes first; for after-sale, initSaleView also runs before the request so the
        // callback finds tvProDate and the four extra adapters.
        setUI();
        if (type > 0) {
            initSaleView();
            getSaleOrder();
            // After-sale customer fields come from the local user caches, not from the order: the
            // receive address when it is non-null, else the user address, and a null cached name
            // shows as blank.
            tvAddress.setText(UserManager.getInstance().getRecieveAddress() != null ?
                    UserManager.getInstance().getRecieveAddress() : UserManager.getInstance().getUserAddress());
            tvName.setText(CacheInfoManager.getInstance().getUserNameT() != null ?
                    CacheInfoManager.getInstance().getUserNameT() : "");
            tvTel.setText(UserManager.getInstance().getCustomerPhone());
        } else {
            // Repair customer fields are filled later by setUIRepair from the loaded order.
            getRepairOrder();
        }

        // Asks for the phone-state permission without waiting for the answer; loading does not
        // depend on it.
        PermissionUtil.ApplyWithOutCallBack(this, Manifest.permission.READ_PHONE_STATE);

    }

    /**
     * Fills the fields both flows share. The main grid gets images first, then videos; with two
     * images and one video the list has three entries, and position 2 binds as a video because it
     * is not below imgs.size() of 2.
     */
    private void setUIRepairSale() {
        tvGoodsName.setText(orderItemBean.getSkuName());
        tvProblem.setText(orderItemBean.getProblem());
        ImageLoader.getInstance().load(ivGoods, orderItemBean.getSkuImageUrl(), mContext, 100);
        ArrayList<String> list = new ArrayList<>();
        imgs = new ArrayList<>();
        imgs.addAll(orderItemBean.imgs);
        videos = new ArrayList<>();
        videos.addAll(orderItemBean.videos);
        list.addAll(imgs);
        list.addAll(videos);
        imgListAdapter.videoIndex = imgs.size();
        imgListAdapter.setListAll(list);
        String labels = orderItemBean.problemLabelStr();
        tvLabel.setText(labels.length() <= 0 ? "" : labels);
        tvOrderCode.setText(orderDetail.getCode());
        tvApplyDate.setText(TimeUtil.getDate3(orderDetail.getApplyDate()));
        // The text follows the screen's type rather than a field of the loaded order.
        tvServiceType.setText(type > 0 ? "售后" : "维修");
    }

    /**
     * Handles a successful after-sale load. Only the first entry of getItems() is read, so the
     * list must hold at least one, and initSaleView must have run so the four extra adapters and
     * tvProDate exist.
     */
    private void setUIAfterSale() {
        if (orderDetail == null) {
            return;
        }
        orderItemBean = orderDetail.getItems().get(0);
        // Builds the item's attachment lists before setUIRepairSale and the grids below read them.
        orderItemBean.initImgsAfterSale();
        setUIRepairSale();
        // Only the first 10 characters of a longer production date are kept, so a 19-character
        // timestamp shows its date part; a value of 10 characters or fewer shows --.
        if (orderItemBean.getProductionDate().length() > 10) {
            tvProDate.setText(orderItemBean.getProductionDate().substring(0, 10));
        } else {
            tvProDate.setText("--");
        }
        ArrayList<String> list = new ArrayList<>();
        dateImgs = new ArrayList<>();
        dateImgs.addAll(orderItemBean.dateImgs);
        list.addAll(dateImgs);
        dateListAdapter.setListAll(list);
        // Quantity is multiplied by 0.01 before formatting with common_amount2, so a stored 250 is
        // passed as 2.5, and the item note follows after a space.
        tvGoodsNum.setText("销售数量:  " + getString(R.string.common_amount2, orderItemBean.getQuantity() * 0.01) + " " + orderItemBean.getNote());
        ArrayList<String> list2 = new ArrayList<>();
        outImgs = new ArrayList<>();
        outImgs.addAll(orderItemBean.outImgs);
        list2.addAll(outImgs);
        outListAdapter.setListAll(list2);
        ArrayList<String> list3 = new ArrayList<>();
        numImgs = new ArrayList<>();
        numImgs.addAll(orderItemBean.numImgs);
        list3.addAll(numImgs);
        numListAdapter.setListAll(list3);
        ArrayList<String> list4 = new ArrayList<>();
        stockImgs = new ArrayList<>();
        stockImgs.addAll(orderItemBean.stockImgs);
        list4.addAll(stockImgs);
        stockListAdapter.setListAll(list4);
        // Order time is written only when present and longer than 10 characters; otherwise the
        // view keeps the text it already had.
        if (orderItemBean.orderTime != null && orderItemBean.orderTime.length() > 10) {
            tvOrderTime.setText("下单时间：" + TimeUtil.getDate3(orderItemBean.orderTime));
        }
        // setSaleStatusUI writes tvStatus, and the bank, return and button steps read that text
        // back, so it must stay first.
        setSaleStatusUI();
        setSaleBankInfoUI();
        setSaleReturnInfoUI();
        setSaleBottomBtnsUI();
        setSaleRecordsUI();
    }

    /**
     * Handles a successful repair load; getRepairInfo() is used at once, so it must be non-null.
     * Unlike the after-sale flow, name, phone and address come from the order itself.
     */
    private void setUIRepair() {
        if (orderDetail == null) {
            return;
        }
        orderItemBean = orderDetail.getRepairInfo();
        orderItemBean.initImgs();
        setUIRepairSale();
        tvName.setText(orderDetail.getClientName());
        tvTel.setText(orderDetail.getClientMobile());
        tvAddress.setText(orderDetail.getClientAddress());
        if (orderItemBean.getPurchaseDate() != null && orderItemBean.getPurchaseDate().length() > 10) {
            tvOrderTime.setText("下单时间：" + TimeUtil.getDate3(orderItemBean.getPurchaseDate()));
        }
        // setRepairStatusUI runs first because the three steps after it read the status from
        // tvStatus.
        setRepairStatusUI();
        setRepairBottomBtnsUI();
        setRepairRemarkUI();
        setRepairInfoTopUI();
        // The bill-details row is shown only for a non-empty bill list, and the order is handed to
        // the next screen through that screen's static orderDetail field before it is launched.
        if (orderDetail.getBillDetails() != null && orderDetail.getBillDetails().size() > 0) {
            findViewById(R.id.ll_repair_details).setVisibility(View.VISIBLE);
            findViewById(R.id.ll_repair_details).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    RepairSaleBillItemsActivity.orderDetail = orderDetail;
                    RepairSaleBillItemsActivity.goTo(RepairSaleDetailActivity.this);
                }
            });
        }
    }

    /**
     * Loads the repair detail for orderId and redraws the repair layout on success. On error a
     * toast appears only when the looked-up message is longer than one character, so null, empty
     * or one-character text stays silent.
     */
    private void getRepairOrder() {
        RepairAppApi.RepairOrderDetail(mContext, orderId + "", new ApiCallback<RepairOrderBean>(mContext) {
            @Override
            protected void _onNext(RepairOrderBean repairOrderBean) {
                orderDetail = repairOrderBean;
                setUIRepair();
            }

            @Override
            protected void _onError(BaseThrowableException e) {
                String desc = YGFShopMVPApplication.getToastContent(mContext, e.code + "", e.message);
                if (desc != null && desc.length() > 1) {
                    ToastUtil.showLong(mContext, desc);
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Same shape as getRepairOrder, but it calls the after-sale endpoint and redraws through
     * setUIAfterSale.
     */
    private void getSaleOrder() {
        RepairAppApi.RepairSaleOrderDetail(mContext, orderId + "", new ApiCallback<RepairOrderBean>(mContext) {
            @Override
            protected void _onNext(RepairOrderBean repairOrderBean) {
                orderDetail = repairOrderBean;
                setUIAfterSale();
            }

            @Override
            protected void _onError(BaseThrowableException e) {
                String desc = YGFShopMVPApplication.getToastContent(mContext, e.code + "", e.message);
                if (desc != null && desc.length() > 1) {
                    ToastUtil.showLong(mContext, desc);
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Turns a list into a three-column grid with pull-refresh, scrolling and load-more off, so the
     * list does not scroll or page on its own.
     */
    private void setRcy(XRecyclerView xRecyclerView) {
        xRecyclerView.addItemDecoration(new GridItemDecoration(this, 3, 0, false));
        xRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));

        xRecyclerView.setPullRefreshEnabled(false);
        xRecyclerView.setEnabledScroll(false);
        xRecyclerView.setLoadingMoreEnabled(false);
    }

    /**
     * Shows the after-sale sections, rewrites their titles and gives each of the four extra grids
     * its own adapter index. The same empty list object is passed to all four constructors;
     * setUIAfterSale later gives each adapter a separate list through setListAll.
     */
    private void initSaleView() {
        ((View) findViewById(R.id.tv_title_img)).setVisibility(View.VISIBLE);
        ((View) findViewById(R.id.ll_sale_imgs)).setVisibility(View.VISIBLE);
        tvProDate = findViewById(R.id.tv_pro_date);
        tvClientTitle = findViewById(R.id.tv_title_client);
        tvContentTitle = findViewById(R.id.tv_content_title);
        outList = findViewById(R.id.list_out);
        setRcy(outList);
        dateList = findViewById(R.id.list_date);
        setRcy(dateList);
        stockList = findViewById(R.id.list_stock);
        setRcy(stockList);
        numList = findViewById(R.id.list_num);
        setRcy(numList);
        tvClientTitle.setText("客户信息");
        tvContentTitle.setText("售后内容");
        findViewById(R.id.ll_pro_date).setVisibility(View.VISIBLE);
        ArrayList<String> list = new ArrayList<>();
        dateListAdapter = new MyImgListAdapter(this, 1, list);
        dateList.setAdapter(dateListAdapter);
        outListAdapter = new MyImgListAdapter(this, 2, list);
        outList.setAdapter(outListAdapter);
        numListAdapter = new MyImgListAdapter(this, 3, list);
        numList.setAdapter(numListAdapter);
        stockListAdapter = new MyImgListAdapter(this, 4, list);
        stockList.setAdapter(stockListAdapter);
        ((TextView) findViewById(R.id.tv_order_code_title)).setText("售后单号：");
        ((TextView) findViewById(R.id.tv_label_title)).setText("售后标签：");
        ((TextView) findViewById(R.id.tv_problem_name)).setText("售后描述：");
    }

    private void setRepairStatusUI() {
        tvStatus.setText(orderDetail.getStatusStr());
        String status = tvStatus.getText().toString();
        tvHint.setVisibility(View.GONE);
        int index = 0;
        // Parallel arrays: element i of each one belongs to step i.
        int[] redLine = {R.id.rl_status_p0, R.id.rl_status_p1, R.id.rl_status_p2, R.id.rl_status_p3, R.id.rl_status_p4};
        int[] circleIds = {R.id.cir_status_c0, R.id.cir_status_c1, R.id.cir_status_c2, R.id.cir_status_c3, R.id.cir_status_c4};
        int[] lineIds = {R.id.line_status_l0, R.id.line_status_l1, R.id.line_status_l2, R.id.line_status_l3, R.id.line_status_l4};
        if (status.equals("已取消")) {
            tvHint.setVisibility(View.VISIBLE);
            SpanUtils.with(tvHint)
                    .append("您的维修申请单")
                    .append("已取消")
                    .setForegroundColor(getResources().getColor(R.color.green_3EAE6D))
                    .append("，可重新申请")
                    .create();
            ((TextView) findViewById(R.id.tv_status_l1)).setText("已取消");
            for (int i = 2; i < 5; i++) {
                findViewById(redLine[i]).setVisibility(View.INVISIBLE);
            }
            findViewById(lineIds[1]).setVisibility(View.INVISIBLE);
            ((TextView) findViewById(circleIds[1])).setBackgroundResource(R.drawable.ic_circle_white_12);
            findViewById(lineIds[0]).setBackgroundColor(getResources().getColor(R.color.white));
            index = 0;
        } else {
            switch (status) {
                case "待上门":
                    index = 2;
                    break;
                case "已评价":
                    index = 4;
                    break;
                case "待评价":
                    index = 3;
                    break;
                case "待分配":
                    index = 1;
                    break;
                default:
                    // An unknown status leaves the bar as the layout defines it.
                    index = -1;
                    break;
            }
        }
        if (index > 0) {
            for (int i = 0; i < index; i++) {
                TextView tv = findViewById(circleIds[i + 1]);
                View v = findViewById(lineIds[i]);
                tv.setBackgroundResource(R.drawable.ic_circle_white_12);
                v.setBackgroundColor(getResources().getColor(R.color.white));
            }

        }
    }

    private void setSaleStatusUI() {
        tvStatus.setText(orderDetail.getStatusStrAfterSale());
        String status = tvStatus.getText().toString();
        tvHint.setVisibility(View.GONE);
        int index = 0;
        int[] redLine = {R.id.rl_status_p0, R.id.rl_status_p1, R.id.rl_status_p2, R.id.rl_status_p3, R.id.rl_status_p4};
        int[] circleIds = {R.id.cir_status_c0, R.id.cir_status_c1, R.id.cir_status_c2, R.id.cir_status_c3, R.id.cir_status_c4};
        int[] lineIds = {R.id.line_status_l0, R.id.line_status_l1, R.id.line_status_l2, R.id.line_status_l3, R.id.line_status_l4};
        int[] tvStatusIds = {R.id.tv_status_l0, R.id.tv_status_l1, R.id.tv_status_l2, R.id.tv_status_l3, R.id.tv_status_l4};
        // The empty fifth label belongs to the row hidden just below.
        String[] stepLabels = {"申请审核中", "待上传资料", "资料确认中", "确认完成", ""};
        boolean hideLaterSteps = false;
        findViewById(R.id.rl_status_p4).setVisibility(View.GONE);
        for (int i = 0; i < 4; i++) {
            ((TextView) findViewById(tvStatusIds[i])).setText(stepLabels[i]);
        }
        findViewById(R.id.line_status_l3).setVisibility(View.GONE);
        // index is the number of steps to highlight; hideLaterSteps hides the steps after the second one
        switch (status) {
            case "申请审核中":
                index = 0;
                break;
            case "申请已拒绝":
                index = 0;
                hideLaterSteps = true;
                break;
            case "待上传资料":
                index = 1;
                break;
            case "确认完成":
                index = 3;
                break;
            case "资料确认中":
                index = 2;
                break;
            case "已取消":
                index = 0;
                hideLaterSteps = true;
                break;
            default:
                index = -1;
                break;
        }
        // For refused or cancelled orders only steps 0 and 1 stay visible, and step 1 is
        // relabelled in the second switch.
        if (hideLaterSteps) {
            for (int i = 2; i < 4; i++) {
                findViewById(redLine[i]).setVisibility(View.INVISIBLE);
            }
            findViewById(lineIds[1]).setVisibility(View.INVISIBLE);
            ((TextView) findViewById(circleIds[1])).setBackgroundResource(R.drawable.ic_circle_white_12);
            findViewById(lineIds[0]).setBackgroundColor(getResources().getColor(R.color.white));
        }
        if (index > 0) {
            for (int i = 0; i < index; i++) {
                TextView tv = findViewById(circleIds[i + 1]);
                View v = findViewById(lineIds[i]);
                tv.setBackgroundResource(R.drawable.ic_circle_white_12);
                v.setBackgroundColor(getResources().getColor(R.color.white));
            }
        }
        // Only 待上传资料, 确认完成, 申请已拒绝 and 已取消 show a hint; 申请审核中 and 资料确认中 leave it hidden.
        switch (status) {
            case "申请审核中":
                break;
            case "待上传资料":
                tvHint.setVisibility(View.VISIBLE);
                // The wording depends on the order type: SALESRETURNREFUND asks for return
                // shipping details, and any other type asks for pictures of the destroyed product.
                // getType() must be non-null here.
                SpanUtils.with(tvHint)
                        .append("您的售后申请已")
                        .append("审核确认")
                        .setForegroundColor(getResources().getColor(R.color.green_3EAE6D))
                        .append("，需进行")
                        .append(orderDetail.getType().equals("SALESRETURNREFUND") ? "返货" : "销毁")
                        .setForegroundColor(getResources().getColor(R.color.c_f12929))
                        .append("后退款，请上传" + (orderDetail.getType().equals("SALESRETURNREFUND") ? "返货的物流单号等资料" : "销毁产品的图片"))
                        .create();
                break;
            case "资料确认中":
                break;
            case "确认完成":
                tvHint.setVisibility(View.VISIBLE);
                SpanUtils.with(tvHint)
                        .append("您的售后申请已")
                        .append("确认完成")
                        .setForegroundColor(getResources().getColor(R.color.green_3EAE6D))
                        .append("，正在退款中，预计2-3周 请耐心等待")
                        .create();

                break;
            case "申请已拒绝":
                tvHint.setVisibility(View.VISIBLE);
                // The reason falls back from the first audit remark to the second, then to a fixed
                // text; a remark equal to REFUSED is shown as that same fixed text.
                String refuseReason = orderDetail.getAuditV1Remark();
                if (StringUtils.isEmpty(refuseReason)) {
                    refuseReason = orderDetail.getAuditV2Remark();
                }
                if (StringUtils.isEmpty(refuseReason)) {
                    refuseReason = "OA拒绝";
                }
                String tips = "，拒绝原因为：" + (refuseReason.equals("REFUSED") ? "OA拒绝" : refuseReason) + "。可补充或修改资料后再次申请。如有疑问，请联系区域督导或文员。";
                tvHint.setText(tips);
                SpanUtils.with(tvHint)
                        .append("您的售后申请")
                        .append("被拒绝")
                        .setForegroundColor(getResources().getColor(R.color.green_3EAE6D))
                        .append(tips)
                        .create();
                ((TextView) findViewById(R.id.tv_status_l1)).setText("申请已拒绝");
                break;
            case "已取消":
                tvHint.setVisibility(View.VISIBLE);
                ((TextView) findViewById(R.id.tv_status_l1)).setText("已取消");
                SpanUtils.with(tvHint)
                        .append("您的维修申请单")
                        .append("已取消")
                        .setForegroundColor(getResources().getColor(R.color.green_3EAE6D))
                        .append("，可重新申请")
                        .create();
                break;
            default:
                break;
        }
    }

    /**
     * Fills the repair-progress box from tvStatus and the order, returning at once for cancelled
     * orders. It shows either a QR code or a hint, then, unless an early-exit condition below
     * holds, a lower block with need-repair, repairman and mailing details. getType() and
     * getNote() are compared with equals, so both must be non-null.
     */
    private void setRepairInfoTopUI() {
        String status = tvStatus.getText().toString();
        if (status.equals("已取消")) {
            return;
        }
        findViewById(R.id.ll_repair_repair_info).setVisibility(View.VISIBLE);
        // The QR is shown while awaiting review, and while awaiting assignment or a visit unless
        // the type is NO_NEED_WORKER.
        boolean showQr = status.equals("待审核");
        if (status.equals("待分配") || status.equals("待上门")) {
            if (!orderDetail.getType().equals("NO_NEED_WORKER")) {
                showQr = true;
            }
        }
        TextView hint = findViewById(R.id.tv_repair_info_hint);
        if (showQr) {
            findViewById(R.id.ll_qr).setVisibility(View.VISIBLE);
            hint.setText("");
            hint.setVisibility(View.GONE);
            // The payload is the base URL followed by formId and qrcode query parameters, for
            // example base?formId=57&qrcode= then the repairman code. It is drawn at 250 by 250
            // pixels, black on white.
            String qrContent = orderDetail.getQrBaseUrl()
                    + "?formId=" + orderDetail.getId() + "&qrcode=" + orderDetail.getRepairmanQRCode();
            Bitmap mBitmap = ImageUtil.createQRCodeBitmap(qrContent, 250, 250, "UTF-8", "H", "1", Color.BLACK, Color.WHITE);
            ImageView imageView = findViewById(R.id.iv_qr);
            imageView.setImageBitmap(mBitmap);
        } else {
            findViewById(R.id.ll_qr).setVisibility(View.GONE);
            hint.setVisibility(View.VISIBLE);
            // A note of 中台完成 with status 待评价 gets the solved-please-rate hint whatever the type or
            // bills.
            if (orderDetail.getNote().equals("中台完成") && status.equals("待评价")) {
                SpanUtils.with(hint)
                        .append("您的维修申请单确认为")
                        .append("问题已解决")
                        .setForegroundColor(getResources().getColor(R.color.green_3EAE6D))
                        .append("，请及时评价")
                        .create();
            } else {
                // Without a repairman visit (NO_NEED_WORKER type or no bill lines) the hint speaks
                // of resolution. With bills it speaks of an on-site repair, and statuses other
                // than 待评价 and 已评价 leave the hint as it was.
                if (orderDetail.getType().equals("NO_NEED_WORKER") || orderDetail.getBillDetails() == null || orderDetail.getBillDetails().size() == 0) {
                    if (status.equals("待评价")) {
                        SpanUtils.with(hint)
                                .append("您的维修申请单确认为")
                                .append("问题已解决")
                                .setForegroundColor(getResources().getColor(R.color.green_3EAE6D))
                                .append("，请及时评价")
                                .create();
                    } else {
                        if (status.equals("已评价")) {
                            hint.setText("您的服务单已维修完毕！");
                        } else {
                            hint.setText("您的服务单分配结果为不需要上门维修，请确认是否问题已解决");
                        }
                    }
                } else {
                    if (status.equals("待评价")) {
                        hint.setText("您的维修申请单已上门维修，请及时评价");
                    } else {
                        if (status.equals("已评价")) {
                            hint.setText("您的服务单已维修完毕！");
                        }

                    }
                }
            }
        }

        // The lower block is skipped while awaiting review, when the note is 中台完成, and while
        // awaiting assignment unless the type is NO_NEED_WORKER; an empty type also skips it
        // there.
        if (status.equals("待审核") || orderDetail.getNote().equals("中台完成") || (status.equals("待分配") && (orderDetail.getType().length() == 0 || !orderDetail.getType().equals("NO_NEED_WORKER")))) {
            return;
        }
        findViewById(R.id.ll_bottom_repair_info).setVisibility(View.VISIBLE);
        TextView require = findViewById(R.id.tv_require_repair);
        require.setText(orderDetail.getType().equals("NO_NEED_WORKER") ? "不需要" : "需要");
        ((TextView) findViewById(R.id.tv_require_info_remark))
                .setText(StringUtils.isEmpty(orderDetail.getSupplierRemarks()) ? "无" : orderDetail.getSupplierRemarks());
        // A NO_NEED_WORKER order shows the mail row. Other types show the repairman part with
        // arrival time, name and a phone row that dials on tap.
        if (orderDetail.getType().equals("NO_NEED_WORKER")) {
            if (!orderDetail.isMailing()) {
                findViewById(R.id.ll_require_mail).setVisibility(View.VISIBLE);
                ((TextView) findViewById(R.id.tv_require_mail))
                        .setText(!orderDetail.isMailing() ? "不需要" : "需要");
            }
        } else {
            findViewById(R.id.ll_require_repair_part).setVisibility(View.VISIBLE);
            TextView time = findViewById(R.id.tv_require_repair_time);
            // After the visit (待评价 or 已评价) the arrival date comes from the item, otherwise from
            // the order; an empty value shows --.
            if (status.equals("待评价") || status.equals("已评价")) {
                time.setText(StringUtils.isEmpty(orderItemBean.getArrivalDate()) ? "--" : TimeUtil.getDate3(orderItemBean.getArrivalDate()));
            } else {
                time.setText(StringUtils.isEmpty(orderDetail.getArrivalDate()) ? "--" : TimeUtil.getDate3(orderDetail.getArrivalDate()));
            }
            ((TextView) findViewById(R.id.tv_require_repair_man)).setText(orderDetail.getRepairmanName());
            findViewById(R.id.ll_require_repair_tel).setVisibility(View.VISIBLE);
            findViewById(R.id.ll_require_repair_tel_v2).setVisibility(View.GONE);
            ((TextView) findViewById(R.id.tv_require_repair_tel)).setText(orderDetail.getRepairmanMobile());
            findViewById(R.id.ll_require_repair_tel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Hyphens are removed before dialling, so 12-345678 becomes 12345678, which is
                    // 8 characters and passes callPhone's length check.
                    callPhone(orderDetail.getRepairmanMobile().replace("-", ""));
                }
            });
        }
        // For NO_NEED_WORKER orders not finished as 中台完成, the mail row is set again from
        // isMailing, and a non-empty tracking number gets a row that copies it on tap. In every
        // other case the mail row is hidden.
        if (orderDetail.getType().equals("NO_NEED_WORKER") && !orderDetail.getNote().equals("中台完成")) {
            findViewById(R.id.ll_require_mail).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.tv_require_mail)).setText(orderDetail.isMailing() ? "需要" : "不需要");
            if (!StringUtils.isEmpty(orderDetail.getTrackingNumber())) {
                TextView tv = findViewById(R.id.tv_repair_track_no);
                findViewById(R.id.ll_repair_track_no).setVisibility(View.VISIBLE);
                tv.setText(StringUtils.isEmpty(orderDetail.getTrackingNumber()) ? "--" : orderDetail.getTrackingNumber() + "");
                findViewById(R.id.ll_repair_track_no).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        copyKB(orderDetail.getTrackingNumber() + "");
                    }
                });
            } else {
                findViewById(R.id.ll_repair_track_no).setVisibility(View.GONE);
            }
        } else {
            findViewById(R.id.ll_require_mail).setVisibility(View.GONE);
        }

    }

    /**
     * Opens the dialler, not a direct call, for numbers of 8 to 11 characters; anything null,
     * shorter or longer is ignored. If no activity accepts the dial intent, the exception is
     * caught and a toast is shown.
     */
    private void callPhone(String phoneNo) {
        if (phoneNo == null || phoneNo.length() < 8 || phoneNo.length() > 11) return;
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phoneNo);
        intent.setData(data);
        try {
            startActivity(intent);
        } catch (Exception e) {
            ToastUtil.showLong(mContext, "没有权限");
        }
    }

    /**
     * Maps the repair status to a button set; a status outside the six known ones changes nothing.
     * The submit screen gets mode 2 wherever the button reads 再次申请, and mode 1 from the
     * pending-review edit button.
     */
    private void setRepairBottomBtnsUI() {
        TextView btn1 = findViewById(R.id.btn1);
        TextView btn2 = findViewById(R.id.btn2);
        TextView btnSubmit = findViewById(R.id.btn_submit);
        String status = tvStatus.getText().toString();
        int index = -1;
        switch (status) {
            case "待审核":
                index = 0;
                break;
            case "待分配":
                index = 1;
                break;
            case "已取消":
                index = 2;
                break;
            case "已评价":
                index = 3;
                break;
            case "待上门":
                index = 4;
                break;
            case "待评价":
                index = 5;
                break;
            default:
                index = -1;
                break;
        }
        switch (index) {
            case 0:
                btn1.setVisibility(View.VISIBLE);
                btn2.setVisibility(View.VISIBLE);
                btn1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Marks launchedChild so returning from the submit screen reloads the order.
                        launchedChild = true;
                        RepairSaleSubmitActivity.goTo(RepairSaleDetailActivity.this, type, 1, orderId);
                    }
                });
                btn2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        confirmCancel();
                    }
                });
                break;
            // Awaiting assignment: only NO_NEED_WORKER orders get the confirm-solved button;
            // otherwise the whole bottom frame is hidden.
            case 1:
                if (orderDetail.getType().equals("NO_NEED_WORKER")) {
                    btnSubmit.setVisibility(View.VISIBLE);
                } else {
                    findViewById(R.id.frame_bottom).setVisibility(View.GONE);
                }
                break;
            case 3:
            case 2:
                // Re-applying needs the original order item; without one the bottom bar is hidden.
                // The re-apply buttons do not set launchedChild, so returning from them does not reload.
                if (orderDetail.getOrderItemId() > 0) {
                    btn1.setVisibility(View.VISIBLE);
                    btn1.setText("再次申请");
                    btn1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            RepairSaleSubmitActivity.goTo(RepairSaleDetailActivity.this, type, 2, orderId);
                        }
                    });
                } else {
                    findViewById(R.id.frame_bottom).setVisibility(View.GONE);
                }
                break;
            // Awaiting a visit shows the confirm-solved button.
            case 4:
                btnSubmit.setVisibility(View.VISIBLE);
                break;
            // Awaiting rating: 去评价 opens the rating screen and marks launchedChild, while 再次申请
            // appears only when the order links to an original item.
            case 5:
                btn1.setVisibility(View.VISIBLE);
                if (orderDetail.getOrderItemId() > 0) {
                    btn2.setVisibility(View.VISIBLE);
                    btn2.setText("再次申请");
                    btn2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            RepairSaleSubmitActivity.goTo(RepairSaleDetailActivity.this, type, 2, orderId);
                        }
                    });
                }
                btn1.setText("去评价");
                btn1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        launchedChild = true;
                        RepairSaleRemarkActivity.goTo(RepairSaleDetailActivity.this,
                                orderItemBean.getSkuImageUrl(), orderItemBean.getSkuName(), orderId);
                    }
                });
                break;
            default:
                break;
        }
        // The listener is attached whatever the status; the cases above decide whether the button
        // is shown.
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmResolve();
            }
        });
    }

    /**
     * After-sale counterpart of the repair buttons. It is keyed on the status text and, for two
     * cases, also on the raw getStatus() code.
     */
    private void setSaleBottomBtnsUI() {
        TextView btn1 = findViewById(R.id.btn1);
        TextView btn2 = findViewById(R.id.btn2);
        TextView btnChangeUploadDate = findViewById(R.id.btn_change_upload_date);
        String status = tvStatus.getText().toString();
        int index = -1;
        switch (status) {
            case "申请审核中":
                index = 0;
                break;
            case "申请已拒绝":
                index = 3;
                break;
            case "待上传资料":
                index = 1;
                break;
            case "已取消":
                index = 2;
                break;
            case "资料确认中":
                index = 4;
                break;
            case "确认完成":
                index = 5;
                break;
            default:
                index = -1;
                break;
        }
        switch (index) {
            case 0:
                // Under review: edit and cancel are offered only while the raw status is INITIAL;
                // otherwise the bottom frame is hidden.
                if (orderDetail.getStatus().equals("INITIAL")) {
                    btn1.setVisibility(View.VISIBLE);
                    btn2.setVisibility(View.VISIBLE);
                    btn1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            launchedChild = true;
                            RepairSaleSubmitActivity.goTo(RepairSaleDetailActivity.this, type, 1, orderId);
                        }
                    });
                    btn2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            confirmCancel();
                        }
                    });
                } else {
                    findViewById(R.id.frame_bottom).setVisibility(View.GONE);
                }

                break;
            // The upload screen gets mode 0 here for the first upload, and mode 1 from the change
            // button while data is being checked.
            case 1:
                btn1.setVisibility(View.VISIBLE);
                btn1.setText("上传资料");
                btn1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        launchedChild = true;
                        RepairSaleUploadDataActivity.goTo(RepairSaleDetailActivity.this, 0, orderId);
                    }
                });
                break;
            case 2:
                btn1.setVisibility(View.VISIBLE);
                btn1.setText("再次申请");
                btn1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RepairSaleSubmitActivity.goTo(RepairSaleDetailActivity.this, type, 2, orderId);
                    }
                });
                break;
            case 4:
                btn1.setVisibility(View.GONE);
                btnChangeUploadDate.setVisibility(View.VISIBLE);
                btnChangeUploadDate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        launchedChild = true;
                        RepairSaleUploadDataActivity.goTo(RepairSaleDetailActivity.this, 1, orderId);
                    }
                });
                break;
            case 5:
                findViewById(R.id.frame_bottom).setVisibility(View.GONE);
                break;
            // Refused: an OA_REFUSED order can only be re-applied with mode 2; other refusals open
            // the existing application for editing with mode 1. Neither button sets launchedChild.
            case 3:
                btn1.setVisibility(View.VISIBLE);
                if (orderDetail.getStatus().equals("OA_REFUSED")) {
                    btn1.setText("再次申请");
                    btn1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            RepairSaleSubmitActivity.goTo(RepairSaleDetailActivity.this, type, 2, orderId);
                        }
                    });
                } else {
                    btn1.setText("修改申请");
                    btn1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            RepairSaleSubmitActivity.goTo(RepairSaleDetailActivity.this, type, 1, orderId);
                        }
                    });
                }
                break;
            default:
                break;
        }

    }

    /**
     * Only rated orders show the rating box, and getRemark() must then be non-null. Points get a
     * star suffix, so 4 becomes 4星, and empty content shows 无.
     */
    private void setRepairRemarkUI() {
        String status = tvStatus.getText().toString();
        if (status.equals("已评价")) {
            findViewById(R.id.ll_appraise).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.tv_appraise_point)).setText(orderDetail.getRemark().getPoints() + "星");
            ((TextView) findViewById(R.id.tv_appraise_remark))
                    .setText(StringUtils.isEmpty(orderDetail.getRemark().getContent()) ? "无" : orderDetail.getRemark().getContent());
        }
    }

    /**
     * Shown once data is being checked or is confirmed, with a fresh index-5 adapter built on each
     * call. For SALESRETURNREFUND the grid shows logistics images and the logistics code; for
     * other types it shows destroy images followed by videos, and the index-5 binder relies on
     * that order to tell them apart.
     */
    private void setSaleBankInfoUI() {
        String status = tvStatus.getText().toString();
        if (status.equals("资料确认中") || status.equals("确认完成")) {
            findViewById(R.id.ll_bank_info).setVisibility(View.VISIBLE);
            int index = -1;
            if (orderDetail.getType().equals("SALESRETURNREFUND")) {
                index = 1;
            } else {
                index = 0;
            }
            bankImgList = findViewById(R.id.list_bank_img);
            setRcy(bankImgList);
            ArrayList<String> tempList = new ArrayList<>();
            bankImgListAdapter = new MyImgListAdapter(this, 5, tempList);
            bankImgList.setAdapter(bankImgListAdapter);
            destroyImgs.clear();
            destroyVideos.clear();
            if (index > 0) {
                ((TextView) findViewById(R.id.tv_bank_type)).setText(orderItemBean.getRefundInfo().getLogisticsCode());
                tempList.addAll(orderItemBean.logisImgs);
                destroyImgs.addAll(tempList);
            } else {
                ((TextView) findViewById(R.id.tv_bank_title)).setText("销毁退款信息");
                ((TextView) findViewById(R.id.tv_bank_type_title)).setText("上传销毁产品图片：");
                destroyImgs.addAll(orderItemBean.destoryImgs);
                destroyVideos.addAll(orderItemBean.destoryVideos);
                tempList.addAll(destroyImgs);
                tempList.addAll(destroyVideos);
            }
            bankImgListAdapter.setListAll(tempList);
            ((TextView) findViewById(R.id.tv_account)).setText(orderItemBean.getRefundInfo().getAccount());
            ((TextView) findViewById(R.id.tv_account_name)).setText(orderItemBean.getRefundInfo().getAccountName());
            ((TextView) findViewById(R.id.tv_bank)).setText(orderItemBean.getRefundInfo().getAccountBank());
            ((TextView) findViewById(R.id.tv_bank_branch)).setText(orderItemBean.getRefundInfo().accountBankBranch);
            // Province and city are joined without a separator and null parts are dropped, so a
            // null city shows the province alone.
            String province = orderItemBean.getRefundInfo().addressProvince, city = orderItemBean.getRefundInfo().addressCity;
            ((TextView) findViewById(R.id.tv_bank_address)).setText((province != null ? province : "") + (city != null ? city : ""));
        }
    }

    /**
     * Return address box, shown only for SALESRETURNREFUND orders from the upload step onward;
     * getLogisticsInfo() must be non-null. Tapping its title copies name, mobile and remark on
     * three lines.
     */
    private void setSaleReturnInfoUI() {
        String status = tvStatus.getText().toString();
        if ((status.equals("资料确认中") || status.equals("确认完成") || status.equals("待上传资料")) && orderDetail.getType().equals("SALESRETURNREFUND")) {
            findViewById(R.id.ll_return).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.tv_logis_name)).setText(orderItemBean.getLogisticsInfo().getName());
            ((TextView) findViewById(R.id.tv_logis_tel)).setText(orderItemBean.getLogisticsInfo().mobile);
            ((TextView) findViewById(R.id.tv_logis_address)).setText(orderItemBean.getLogisticsInfo().getAddress());
            TextView remarkView = ((TextView) findViewById(R.id.tv_logis_remark));
            String remark = orderItemBean.getLogisticsInfo().remark;
            remarkView
                    .setText(StringUtils.isEmpty(remark) ? "--" : remark);
            findViewById(R.id.ll_return_title).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    copyKB(orderItemBean.getLogisticsInfo().getName() + "\n" +
                            orderItemBean.getLogisticsInfo().mobile + "\n" +
                            orderItemBean.getLogisticsInfo().remark);
                }
            });

        }
    }

    /**
     * index decides how a position is classified as a video: against imgs.size() for 0, against
     * the item's destroy images for 5 on non-return orders, and by a ?video suffix for all others.
     */
    private class MyImgListAdapter extends BaseQuickAdapter<String> {
        public int index;
        public ArrayList<String> list;
        public int videoIndex;

        MyImgListAdapter(Context context, int index, ArrayList<String> list) {
            super(context, R.layout.item_repair_order_detail_attachment);
            this.index = index;
            this.list = list;
        }

        @Override
        protected void HelperBindData(HelperRecyclerViewHolder viewHolder, final int position, String url) {
            // Holders are kept out of recycling, so the video badge and listeners bound for one
            // position are not reused for another.
            viewHolder.setIsRecyclable(false);
            ImageView imageView = (ImageView) viewHolder.getView(R.id.iv);
            if (!url.startsWith("http")) {
                url = "http://" + url;
            }
            imageView.setVisibility(View.VISIBLE);
            final String fileUrl = url;
            if (index == 0) {
                if (position >= imgs.size()) {
                    viewHolder.getView(R.id.iv_video).setVisibility(View.VISIBLE);
                    loadVideoIv(imageView, fileUrl);
                } else {
                    viewHolder.getView(R.id.iv_video).setVisibility(View.GONE);
                    // The last argument names the application endpoint; with type 1 and orderId 57
                    // it ends in /aftersales/applicationform/57.
                    ImageLoader.getInstance().load(imageView, fileUrl, mContext, 90, Const.BASE_URL_DEBUG + "/" + (type <= 0 ? "repair" : "aftersales") + "/applicationform/" + orderId);
                }
            } else if (index == 5 && !orderDetail.getType().equals("SALESRETURNREFUND")) {
                if (position >= orderItemBean.destoryImgs.size()) {
                    viewHolder.getView(R.id.iv_video).setVisibility(View.VISIBLE);
                    loadVideoIv(imageView, fileUrl);
                } else {
                    viewHolder.getView(R.id.iv_video).setVisibility(View.GONE);
                    ImageLoader.getInstance().load(imageView, fileUrl, mContext, 90, Const.BASE_URL_DEBUG + "/" + (type <= 0 ? "repair" : "aftersales") + "/applicationform/" + orderId);
                }
            } else {
                // The ?video marker stays on the URL here; loadVideoIv removes it before building
                // the snapshot URL.
                if (fileUrl.endsWith("?video")) {
                    viewHolder.getView(R.id.iv_video).setVisibility(View.VISIBLE);
                    loadVideoIv(imageView, fileUrl);
                } else {
                    viewHolder.getView(R.id.iv_video).setVisibility(View.GONE);
                    ImageLoader.getInstance().load(imageView, fileUrl, mContext, 90, Const.BASE_URL_DEBUG + "/" + (type <= 0 ? "repair" : "aftersales") + "/applicationform/" + orderId);
                }
            }
            // Clicks follow the same classification as the binding: videos open the full-screen
            // player, and images open BigImgShowActivity with the URL and the same endpoint path.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (index == 0) {
                        if (position >= imgs.size()) {
                            FullScreenVideoVideoActivity.actionStart(mContext, fileUrl, "视频详情", 1);
                        } else {
                            Intent intent = new Intent(mContext, BigImgShowActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("url", fileUrl);
                            intent.putExtra("sourceApi", Const.BASE_URL_DEBUG + "/" + (type <= 0 ? "repair" : "aftersales") + "/applicationform/" + orderId);
                            startActivity(intent);
                        }
                    } else if (index == 5 && !orderDetail.getType().equals("SALESRETURNREFUND")) {
                        if (position >= orderItemBean.destoryImgs.size()) {
                            FullScreenVideoVideoActivity.actionStart(mContext, fileUrl, "视频详情", 1);
                        } else {
                            Intent intent = new Intent(mContext, BigImgShowActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("url", fileUrl);
                            intent.putExtra("sourceApi", Const.BASE_URL_DEBUG + "/" + (type <= 0 ? "repair" : "aftersales") + "/applicationform/" + orderId);
                            startActivity(intent);
                        }
                    } else {
                        // Only this branch strips ?video before playing; the index 0 and 5
                        // branches pass the URL unchanged.
                        if (fileUrl.endsWith("?video")) {
                            FullScreenVideoVideoActivity.actionStart(mContext, fileUrl.replace("?video", ""), "视频详情", 1);
                        } else {
                            Intent intent = new Intent(mContext, BigImgShowActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("url", fileUrl);
                            intent.putExtra("sourceApi", Const.BASE_URL_DEBUG + "/" + (type <= 0 ? "repair" : "aftersales") + "/applicationform/" + orderId);
                            startActivity(intent);
                        }
                    }
                }
            });
        }

        /**
         * For URLs containing the checked substring, it removes the ?video marker and appends a
         * video snapshot processing query, so the loader receives a still frame. Any other URL
         * only gets a grey background.
         */
        private void loadVideoIv(ImageView imageView, String fileUrl) {
            if (fileUrl.contains("aliyun")) {
                String url = fileUrl.replace("?video", "") + "?x-oss-process=video/snapshot,t_1000,m_fast";
                ImageLoader.getInstance().load(imageView, url);
            } else {
                imageView.setBackgroundColor(mContext.getResources().getColor(R.color.grey_f2f2f2));
            }
        }
    }

    /**
     * Cancels through the after-sale or repair endpoint chosen by type, behind a non-cancelable
     * loading dialog. On success the dialog closes, a toast shows and the screen is left through
     * onBackPressed. On failure the dialog closes and a toast appears only for a non-zero error
     * code.
     */
    private void cancel() {
        LoadingDialog.showDialogForLoading(this, "加载中", false);
        if (type > 0) {
            RepairAppApi.cancelRepairSaleOrder(this, orderId + "", new ApiCallback<String>(this) {
                @Override
                protected void _onNext(String s) {
                    LoadingDialog.cancelDialogForLoading();
                    ToastUtil.showLong(RepairSaleDetailActivity.this, "取消成功");
                    RepairSaleDetailActivity.this.onBackPressed();
                }

                @Override
                protected void _onError(BaseThrowableException e) {
                    LoadingDialog.cancelDialogForLoading();
                    if (e.code != 0) {
                        ToastUtil.showLong(RepairSaleDetailActivity.this, YGFShopMVPApplication.getToastContent(mContext, e.code + "", e.message));
                    }
                }

                @Override
                public void onComplete() {

                }
            });
        } else {
            RepairAppApi.cancelRepairOrder(this, orderId + "", new ApiCallback<String>(this) {
                @Override
                protected void _onNext(String s) {
                    LoadingDialog.cancelDialogForLoading();
                    ToastUtil.showLong(RepairSaleDetailActivity.this, "取消成功");
                    RepairSaleDetailActivity.this.onBackPressed();
                }

                @Override
                protected void _onError(BaseThrowableException e) {
                    LoadingDialog.cancelDialogForLoading();
                    if (e.code != 0) {
                        ToastUtil.showLong(RepairSaleDetailActivity.this, YGFShopMVPApplication.getToastContent(mContext, e.code + "", e.message));
                    }
                }

                @Override
                public void onComplete() {

                }
            });
        }
    }

    /**
     * Only the sure button runs cancel; the cancel button does nothing beyond closing the dialog.
     */
    private void confirmCancel() {
        SureAlertDialog dialog = new SureAlertDialog(this, "确定取消申请？", "确定", "取消");
        dialog.setmOnSureListener(new SureAlertDialog.onSureListener() {
            @Override
            public void onSure() {
                cancel();
            }
        });
        dialog.setmOnCancelListener(new SureAlertDialog.onCancelListener() {
            @Override
            public void onCancel() {

            }
        });
        dialog.show(this, null);
    }

    /**
     * After confirmation, reports the repair as solved for orderId. Success leaves the screen, and
     * failure toasts only for non-zero codes, as cancel does.
     */
    private void confirmResolve() {
        SureAlertDialog dialog = new SureAlertDialog(this, "该问题确认已经解决？", "确定", "取消");
        dialog.setmOnSureListener(new SureAlertDialog.onSureListener() {
            @Override
            public void onSure() {
                LoadingDialog.showDialogForLoading(RepairSaleDetailActivity.this, "加载中", false);
                RepairAppApi.solveRepairOrder(RepairSaleDetailActivity.this, orderId, new ApiCallback<Void>(RepairSaleDetailActivity.this) {
                    @Override
                    protected void _onNext(Void aVoid) {
                        LoadingDialog.cancelDialogForLoading();
                        ToastUtil.showLong(RepairSaleDetailActivity.this.mContext, "提交成功");
                        RepairSaleDetailActivity.this.onBackPressed();
                    }

                    @Override
                    protected void _onError(BaseThrowableException e) {
                        LoadingDialog.cancelDialogForLoading();
                        if (e.code != 0) {
                            ToastUtil.showLong(RepairSaleDetailActivity.this.mContext, YGFShopMVPApplication.getToastContent(RepairSaleDetailActivity.this, e.code + "", e.message));
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
            }
        });
        dialog.setmOnCancelListener(new SureAlertDialog.onCancelListener() {
            @Override
            public void onCancel() {

            }
        });
        dialog.show(this, null);
    }

    /**
     * Builds the operation history only when records exist, as a vertical list with refresh,
     * scrolling and load-more turned off.
     */
    private void setSaleRecordsUI() {
        if (orderDetail.getOperationRecords() != null && orderDetail.getOperationRecords().size() > 0) {
            findViewById(R.id.ll_record).setVisibility(View.VISIBLE);
            recordList = findViewById(R.id.list_record);
            recordList.setLayoutManager(new LinearLayoutManager(this));
            recordList.setPullRefreshEnabled(false);
            recordList.setEnabledScroll(false);
            recordList.setLoadingMoreEnabled(false);
            recordListAdapter = new RecordListAdapter(this);
            recordList.setAdapter(recordListAdapter);
            recordListAdapter.setListAll(orderDetail.getOperationRecords());
        }
    }

    /**
     * Draws one timeline row per record. The connector above is hidden on the first row and the
     * one below on the last, judged against orderDetail's record count, so a single record hides
     * both.
     */
    private class RecordListAdapter extends BaseQuickAdapter<RepairOrderBean.RepairOrderOperationRecord> {

        RecordListAdapter(Context context) {
            super(context, R.layout.item_repair_sale_detail_record);
        }

        @Override
        protected void HelperBindData(HelperRecyclerViewHolder viewHolder, int position, RepairOrderBean.RepairOrderOperationRecord iterm) {
            ((TextView) viewHolder.getView(R.id.record)).setText(iterm.getDetail().getDetailStr());
            ((TextView) viewHolder.getView(R.id.time)).setText(TimeUtil.getDate3(iterm.getCreatedAt()));
            ((View) viewHolder.getView(R.id.line2)).setVisibility(position == orderDetail.getOperationRecords().size() - 1 ? View.INVISIBLE : View.VISIBLE);
            ((View) viewHolder.getView(R.id.line)).setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
        }
    }

}
