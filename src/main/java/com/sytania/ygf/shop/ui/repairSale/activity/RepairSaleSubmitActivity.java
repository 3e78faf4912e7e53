/*
 * Runs the form for a repair request (type 0) or an after-sale request (type above 0). The form
 * can be new, a revision of a saved request, or a clone of one, as chosen by editType. New forms
 * take their order line from the static repairOrderBean. Revisions and clones load the saved order
 * and fill the fields from it. Picked images stay local until submit, while each video is uploaded
 * as soon as it is picked. On submit the form is checked and confirmed, then an upload chain
 * driven by imgIndex uploads the local images one group at a time before submitFinal or
 * submitAfterSale builds and posts the payload.
 */
package com.sytania.ygf.shop.ui.repairSale.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.ObjectUtils;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.sytania.task.utils.TaskImageUtils;
import com.sytania.task.view.ProblemBaseView;
import com.sytania.ygf.shop.Const;
import com.sytania.ygf.shop.R;
import com.sytania.ygf.shop.YGFShopMVPApplication;
import com.sytania.ygf.shop.api.ClientAppApi;
import com.sytania.ygf.shop.api.RepairAppApi;
import com.sytania.ygf.shop.api.oldapi.ApiCallback;
import com.sytania.ygf.shop.api.oldapi.BaseThrowableException;
import com.sytania.ygf.shop.base.BaseActivityV2;
import com.sytania.ygf.shop.bean.RepairOrderBean;
import com.sytania.ygf.shop.bean.RepairOrderItemBean;
import com.sytania.ygf.shop.bean.RepairProblemLabelBean;
import com.sytania.ygf.shop.ui.bigPic.BigImgShowActivity;
import com.sytania.ygf.shop.ui.repairSale.contract.RepairSaleContract;
import com.sytania.ygf.shop.ui.repairSale.model.RepairSaleModel;
import com.sytania.ygf.shop.ui.repairSale.presenter.RepairSalePresenter;
import com.sytania.ygf.shop.util.ImageUtil;
import com.sytania.ygf.shop.util.StringFilterUtil;
import com.sytania.ygf.shop.util.TimeUtil;
import com.sytania.ygf.shop.view.dialog.SureAlertDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.wangxing.code.adapter.BaseQuickAdapter;
import com.wangxing.code.glide.ImageLoader;
import com.wangxing.code.http.utils.ApiResult;
import com.wangxing.code.manager.UserManager;
import com.wangxing.code.utils.PermissionUtil;
import com.wangxing.code.utils.ToastUtil;
import com.wangxing.code.view.LoadingDialog;
import com.wangxing.code.view.decoration.GridItemDecoration;
import com.wangxing.code.view.utils.ToolbarUtil;
import com.wangxingTrain.code.mvvmTrain.manager.CacheInfoManager;
import com.allavik.train.ui.activity.FullScreenVideoVideoActivity;
import com.zhouyou.recyclerview.XRecyclerView;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

import java.io.FileInputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/*
* 维修申请（售后申请）
* */
public class RepairSaleSubmitActivity extends BaseActivityV2<RepairSaleModel, RepairSalePresenter> implements RepairSaleContract.RepairSaleView {


    XRecyclerView imgList;
    EditText etProblem;
    TextView tvProblemNum;

    //0：维修申请 1：售后申请
    private int type = 0;
    /**
     * The attachment group being worked on: 0 is the main problem images and videos, and 1 to 4
     * are the after-sale groups for dates, outer packing, problem items and delivery slips. The
     * upload button, a delete, and the submit chain all set it. The picker result, addImg,
     * addUploadedImg and reloadImgs then read it, so it must be set before any of those run.
     */
    private int imgIndex = 0;
    //0：新单 1：修改重新提交 2：新单 克隆
    private int editType = 0;
    /**
     * Holds the path of the most recently picked file. It is overwritten on each picker result.
     */
    private String file = "";
    private MyImgListAdapter imgListAdapter;
    /**
     * This class only reads this field and never assigns it. New forms (editType 0) take their
     * sku, quantity, spec and order ids from it. Both the submit check and the quantity clamp use
     * getQuantity() as the upper limit, in whole units.
     */
    public static RepairOrderBean repairOrderBean;
    private ToolbarUtil toolbarUtil;
    private LabelListAdapter labelListAdapter;
    RecyclerView labelList;
    TextView tvContentTitle;
    //订单and详情
    public RepairOrderBean orderDetail;
    /**
     * orderDetail is the saved request loaded for a revision or clone, and orderItemBean is its
     * line. Repair forms use getRepairInfo() and after-sale forms use the first entry of
     * getItems(). Both are null on a new form, so code that runs when editType is above 0 may read
     * them.
     */
    public RepairOrderItemBean orderItemBean;
    EditText etName;
    EditText etTel;
    TextView tvAddress;
    TextView tvGoodsName;
    TextView tvGoodsNum;
    //item
    ImageView ivGoods;
    TextView tvClientTitle;
    TextView tvGoodsUnit;
    EditText etGoodsNum;
    XRecyclerView numList;
    private MyImgListAdapter numListAdapter;
    XRecyclerView dateList;
    private MyImgListAdapter dateListAdapter;
    XRecyclerView outList;
    private MyImgListAdapter outListAdapter;
    XRecyclerView stockList;
    private MyImgListAdapter stockListAdapter;
    private Dialog picDialog;
    private TimePickerView pvTime;
    /**
     * The date the production-date picker opens at. It is seeded on each click from the field's
     * text, or from today when the field is empty.
     */
    private Calendar selectedDate;
    /**
     * The earliest date the picker allows. The latest is the moment the picker is built.
     */
    private Calendar startDate;
    /**
     * The date the picker currently shows, as yyyy-MM-dd. The finish button copies it into
     * etProDate, and both cancel and finish clear it.
     */
    private String tempDate;

    /**
     * The working lists hold what the user sees. They contain local paths for newly picked images
     * and "http" URLs for loaded attachments and for videos, which are uploaded when picked. The
     * matching uploaded lists are rebuilt on each submit and hold only uploaded URLs, in the same
     * order.
     */
    private ArrayList<String> imgs = new ArrayList<>();
    private ArrayList<String> videos = new ArrayList<>();
    private ArrayList<String> dateImgs = new ArrayList<>();
    private ArrayList<String> outImgs = new ArrayList<>();
    private ArrayList<String> numImgs = new ArrayList<>();
    private ArrayList<String> stockImgs = new ArrayList<>();
    private ArrayList<String> uploadedImgs = new ArrayList<>();
    private ArrayList<String> uploadedVideos = new ArrayList<>();
    private ArrayList<String> uploadedDateImgs = new ArrayList<>();
    private ArrayList<String> uploadedOutImgs = new ArrayList<>();
    private ArrayList<String> uploadedNumImgs = new ArrayList<>();
    private ArrayList<String> uploadedStockImgs = new ArrayList<>();
    /**
     * Decides where a picked file or an upload result goes. A value of 1 means images: picks are
     * added as local paths, and uploads during submit go to the uploaded lists. A value of 2 means
     * a video, whose uploaded URL becomes a new attachment straight away. uploadImgs sets it back
     * to 1 before the submit chain.
     */
    private int uploadType = 0;
    EditText etProDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    protected void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    /**
     * Sets the title to repair, then after-sale when type is above 0, then revision when editType
     * is 1, so the last matching case wins. It relies on initIntentData having already set type
     * and editType.
     */
    @Override
    protected void initToolBar() {
        toolbarUtil = new ToolbarUtil(this);
        toolbarUtil.setLightBackTheme("申请维修");
        toolbarUtil.setLineBackgroundColor(R.color.white_ffffff);
        if (type > 0) {
            toolbarUtil.setLightBackTheme("申请售后");
        }
        if (editType == 1) {
            toolbarUtil.setLightBackTheme("修改申请");
        }
    }

    /**
     * Starts this screen. isClone is stored as EDITTYPE, so it carries any editType value (0 new,
     * 1 revise, 2 clone), not only a yes or no. orderId names the saved request to load when that
     * value is above 0.
     */
    public static void goTo(Activity context, int type, int isClone, int orderId) {
        Intent intent = new Intent(context, RepairSaleSubmitActivity.class);
        intent.putExtra("TYPE", type);
        intent.putExtra("EDITTYPE", isClone);
        intent.putExtra("ORDERID", orderId);
        context.startActivity(intent);
    }

    private int orderId = 0;

    /**
     * A missing extra reads as 0, which gives a new repair form with no saved order.
     */
    @Override
    protected void initIntentData() {
        type = getIntent().getIntExtra("TYPE", 0);
        editType = getIntent().getIntExtra("EDITTYPE", 0);
        orderId = getIntent().getIntExtra("ORDERID", 0);
    }

    /**
     * Binds the views shared by both form types and prepares the label grid, the problem text box,
     * the main attachment grid, the picker dates, the media dialog and the submit button. The
     * after-sale views are bound later in initSaleView.
     */
    private void setUI() {
        floatMainBtn = findViewById(R.id.main_float_btn);
        ivGoods = findViewById(R.id.goods_img);
        etName = findViewById(R.id.edit_name);
        etTel = findViewById(R.id.edit_tel);
        tvAddress = findViewById(R.id.tv_address);
        tvGoodsName = findViewById(R.id.goods_name);
        tvGoodsNum = findViewById(R.id.goods_num);

        labelList = findViewById(R.id.list_label);
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(this);
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);//这里是设置是否自动换行,这里设置的是自动换行
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);//设置主轴排列方式
        flexboxLayoutManager.setAlignItems(AlignItems.STRETCH);//设置子项对齐方式，这里是拉伸填满
        flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);//设置子项是怎么排列的，这里是靠起始端排列
        labelList.setLayoutManager(flexboxLayoutManager);
        labelListAdapter = new LabelListAdapter(this);
        labelList.setAdapter(labelListAdapter);

        etProblem = findViewById(R.id.et_problem);
        etProblem.setFilters(new InputFilter[]{new StringFilterUtil.EmojiInputFilter()});
        etProblem.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            // Text longer than 150 characters is cut back to 150. That setText fires this watcher
            // again with 150 characters, and both passes refresh the counter, for example to
            // "150/150".
            @Override
            public void afterTextChanged(Editable editable) {
                String s = editable.toString();
                if (s.length() > 150) {
                    etProblem.setText(s.substring(0, 150));
                }
                tvProblemNum.setText(etProblem.getText().toString().length() + "/150");
            }
        });
        // The watcher only fires on later edits, so binding the counter after it is added still
        // gives the watcher a view to write to.
        tvProblemNum = findViewById(R.id.tv_problem_num);

        imgList = findViewById(R.id.list_img);
        setRcy(imgList);
        // Every grid starts with a placeholder entry that draws as the upload tile at position 0.
        // Real attachments therefore sit at list index position - 1.
        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.add("img");
        imgListAdapter = new MyImgListAdapter(this, 0, arrayList, 0);
        imgList.setAdapter(imgListAdapter);

        selectedDate = Calendar.getInstance();
        startDate = Calendar.getInstance();
        // Calendar is lenient by default, so day 0 rolls back to the last day of the previous
        // month. That becomes the earliest date the picker accepts.
        startDate.set(1976, 0, 0, 0, 0, 0);
        // The media dialog is built once and reused. Each upload tile shows it after it sets
        // imgIndex.
        picDialog = initDialog();
        findViewById(R.id.btn_submit).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                submit();
            }
        });
    }

    /**
     * After-sale forms show their extra sections first, so the views they bind exist before an
     * order is loaded into them. Revisions and clones fetch the saved order, and its callback
     * fills the form and loads labels. New forms fill from repairOrderBean and load labels at
     * once. The address prefers the receiving address and falls back to the user address.
     */
    @Override
    protected void initView() {
        setUI();

        if (type > 0) {
            initSaleView();
            if (editType > 0) {
                getSaleOrder();
            } else {
                initSaleODate();
                getProblemLabels();
            }
            tvAddress.setText(UserManager.getInstance().getRecieveAddress() != null ? UserManager.getInstance().getRecieveAddress() : UserManager.getInstance().getUserAddress());
            // On after-sale forms, name and phone come from the cached user and customer data.
            // initSaleView makes them read-only.
            etName.setText(CacheInfoManager.getInstance().getUserNameT() != null ? CacheInfoManager.getInstance().getUserNameT() : "");
            etTel.setText(UserManager.getInstance().getCustomerPhone());
        } else {
            tvAddress.setText(UserManager.getInstance().getRecieveAddress() != null ? UserManager.getInstance().getRecieveAddress() : UserManager.getInstance().getUserAddress());
            if (editType > 0) {
                getRepairOrder();
            } else {
                initRepairODate();
                getProblemLabels();
            }
        }
        // Asks for the phone-state permission without waiting for the answer. Nothing in this
        // class depends on the result.
        PermissionUtil.ApplyWithOutCallBack(this, Manifest.permission.READ_PHONE_STATE);
    }

    private void initRepairODate() {
        setOUIAfterSale();
    }

    /**
     * Also shows the spec name as the unit, which only after-sale forms display.
     */
    private void initSaleODate() {
        setOUIAfterSale();
        tvGoodsUnit.setText(repairOrderBean.getSpecName());
    }

    /**
     * Fills the goods header of a new form from repairOrderBean. If that bean is null it does
     * nothing, and the header stays empty.
     */
    private void setOUIAfterSale() {
        if (null == repairOrderBean) return;
        tvGoodsName.setText(repairOrderBean.getSkuName());
        // Converts the float quantity to hundredths with a small nudge. For 2.3f, 229.99999 + 0.1
        // truncates to 230, shown as "2.30". For 3.0, 300 divides evenly and shows as "3".
        long hundredths = (long) (repairOrderBean.getQuantity() * 100 + 0.1f);
        if (hundredths % 100 == 0) {
            tvGoodsNum.setText("数量：" + hundredths / 100);
        } else {
            tvGoodsNum.setText(getString(R.string.common_amount2, hundredths * 0.01));
        }
        ImageLoader.getInstance().load(ivGoods, repairOrderBean.getImageUrl(), mContext, 100, "/v2/" + (type > 0 ? "aftersale" : "repair") + "orders/search");
        ArrayList<String> mImgList = new ArrayList<>();
        mImgList.add("img");
        // A new form has no loaded images, so the main grid gets only the placeholder, and
        // imgs.size() is 0 at this point.
        imgListAdapter.videoIndex = imgs.size();
        imgListAdapter.setListAll(mImgList);
    }

    /**
     * Shared fill for loaded repair and after-sale lines: goods header, problem text, and main
     * images followed by videos. The callers must set orderItemBean first.
     */
    private void setUIRepairSale() {
        tvGoodsName.setText(orderItemBean.getSkuName());
        // getOrderQuantity is used here as a count of hundredths, matching the * 0.01 that submit
        // applies to it. The 0.001 only guards the truncation. For example, 250 shows "数量:2.50",
        // and 305 gives fraction 5, which is padded to "3.05".
        long hundredths = (long) (orderItemBean.getOrderQuantity() + 0.001);
        long fraction = hundredths % 100;
        if (fraction == 0) {
            tvGoodsNum.setText("数量:" + hundredths / 100);
        } else {
            tvGoodsNum.setText("数量:" + hundredths / 100 + "." + (fraction < 10 ? "0" : "") + fraction);
        }
        etProblem.setText(orderItemBean.getProblem());
        // The loaded problem text was set while the filter from setUI was still active. This swaps
        // in the ProblemBaseView filter for later input.
        etProblem.setFilters(new InputFilter[]{new ProblemBaseView.EmojiInputFilter()});
        ImageLoader.getInstance().load(ivGoods, orderItemBean.getSkuImageUrl(), mContext, 100);
        ArrayList<String> mImgList = new ArrayList<>();
        mImgList.add("img");
        // The loaded attachments are remote URLs. During submit the upload chain copies them to
        // the uploaded lists without uploading them again.
        imgs.addAll(orderItemBean.imgs);
        videos.addAll(orderItemBean.videos);
        mImgList.addAll(imgs);
        mImgList.addAll(videos);
        imgListAdapter.videoIndex = imgs.size();
        imgListAdapter.setListAll(mImgList);
    }

    /**
     * Fills an after-sale revision or clone from the loaded order. It only uses the first item of
     * getItems().
     */
    private void setUIAfterSale() {
        // After-sale labels are fetched without a sku, so this request can go out before
        // orderItemBean is known. setProblemLabelList skips preselection while orderItemBean is
        // null.
        getProblemLabels();
        if (null == orderDetail) return;
        orderItemBean = orderDetail.getItems().get(0);
        orderItemBean.initImgsAfterSale();
        setUIRepairSale();
        // The loaded quantity is treated as hundredths. For example, 150 becomes 1.5 and is
        // formatted with R.string.common_amount2.
        etGoodsNum.setText(getString(R.string.common_amount2, orderItemBean.getQuantity() * 0.01));
        tvGoodsUnit.setText(orderItemBean.getNote());
        // Keeps only the first 10 characters, the yyyy-MM-dd part. The picker reads and writes
        // that same format.
        etProDate.setText(orderItemBean.getProductionDate().substring(0, 10));
        // Each after-sale group is rebuilt as the placeholder followed by the loaded URLs, the
        // same layout reloadImgs produces.
        ArrayList<String> mImgList = new ArrayList<>();
        mImgList.add("img");
        dateImgs.addAll(orderItemBean.dateImgs);
        mImgList.addAll(dateImgs);
        dateListAdapter.setListAll(mImgList);
        ArrayList<String> mImgList1 = new ArrayList<>();
        mImgList1.add("img");
        outImgs.addAll(orderItemBean.outImgs);
        mImgList1.addAll(outImgs);
        outListAdapter.setListAll(mImgList1);
        ArrayList<String> mImgList2 = new ArrayList<>();
        mImgList2.add("img");
        numImgs.addAll(orderItemBean.numImgs);
        mImgList2.addAll(numImgs);
        numListAdapter.setListAll(mImgList2);
        ArrayList<String> mImgList3 = new ArrayList<>();
        mImgList3.add("img");
        stockImgs.addAll(orderItemBean.stockImgs);
        mImgList3.addAll(stockImgs);
        stockListAdapter.setListAll(mImgList3);
    }

    /**
     * Fills a repair revision or clone from the loaded order, including the client name and mobile
     * saved with it.
     */
    private void setUIRepair() {
        if (null == orderDetail) return;
        orderItemBean = orderDetail.getRepairInfo();
        // Repair labels are fetched by the sku of orderItemBean, so it must be assigned on the
        // line above before this call.
        getProblemLabels();
        orderItemBean.initImgs();
        setUIRepairSale();
        etName.setText(orderDetail.getClientName());
        etTel.setText(orderDetail.getClientMobile());
    }

    /**
     * Loads the saved repair request named by orderId. On error it only shows a toast, and the
     * form stays empty.
     */
    private void getRepairOrder() {
        RepairAppApi.RepairOrderDetail(mContext, orderId + "", new ApiCallback<RepairOrderBean>(mContext) {
            @Override
            protected void _onNext(RepairOrderBean mOrderBean) {
                orderDetail = mOrderBean;
                setUIRepair();
            }

            @Override
            protected void _onError(BaseThrowableException ee) {
                String toastContent = YGFShopMVPApplication.getToastContent(mContext, ee.code + "", ee.message);
                if (toastContent != null && toastContent.length() > 1) {
                    ToastUtil.showLong(mContext, toastContent);
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Checks the form in order and stops at the first failure with a toast. When all checks pass
     * it asks for confirmation, and only then does the upload chain start. Name and phone are
     * checked only on repair forms, because after-sale forms fill them from the account.
     */
    public void submit() {
        if (type == 0) {
            if (etName.getText().length() == 0 || etTel.getText().length() == 0) {
                ToastUtil.showShort(this, "请填写姓名和电话");
                return;
            }
            // Only 11-digit or 8-digit phone numbers pass. For example, 10 digits fail.
            if (etTel.getText().length() != 11 && etTel.getText().length() != 8) {
                ToastUtil.showShort(this, "电话位数不正确");
                return;
            }
        }
        if (etProblem.getText().length() == 0) {
            ToastUtil.showShort(this, "请填写问题描述");
            return;
        }
        if (imgs.size() + videos.size() == 0) {
            ToastUtil.showShort(this, "请上传图片或视频");
            return;
        }
        if (type > 0) {
            // After-sale forms need at least three main attachments, counting images and videos
            // together. For example, 2 images plus 1 video pass.
            if (imgs.size() + videos.size() < 3) {
                ToastUtil.showShort(this, "产品问题图片/视频少于三");
                return;
            }
            // Each of the four extra after-sale groups needs at least one entry.
            if (dateImgs.size() == 0 || numImgs.size() == 0 || outImgs.size() == 0 || stockImgs.size() == 0) {
                ToastUtil.showShort(this, "请上传图片或视频");
                return;
            }
            if (etProDate.getText().length() == 0) {
                ToastUtil.showShort(this, "请填写生产日期");
                return;
            }
            if (etGoodsNum.getText().toString().length() == 0) {
                ToastUtil.showShort(this, "请填写销售数量");
                return;
            }
            // The sale quantity must be above zero. The limit is repairOrderBean's quantity for a
            // new form, or the loaded order quantity in hundredths times 0.01 for a revision or
            // clone.
            float quantity = Float.parseFloat(etGoodsNum.getText().toString());
            if (quantity < 0.0001) {
                ToastUtil.showShort(this, "请填写销售数量");
                return;
            }
            float maxNum;
            if (editType < 1) {
                maxNum = repairOrderBean.getQuantity();
            } else {
                maxNum = (float) (orderItemBean.getOrderQuantity() * 0.01);
            }
            // An over-limit quantity is replaced by the limit, and submission stops so the user
            // sees the corrected value. For example, typing 5 against a limit of 2.5 resets the
            // field to "2.50".
            if (quantity > maxNum) {
                ToastUtil.showLong(this, "售后数量超过销售数量");
                long hundredths = (long) (maxNum * 100.0 + 0.1);
                if (hundredths % 100 == 0) {
                    etGoodsNum.setText((hundredths / 100) + "");
                } else {
                    etGoodsNum.setText(getString(R.string.common_amount2, hundredths * 0.01));
                }
                return;
            } else {
                // A valid quantity is rewritten in normal form. For example, "3.0" becomes "3" and
                // "1.5" becomes "1.50". submitAfterSale later reads this text again.
                long hundredths = (long) (quantity * 100.0 + 0.1);
                if (hundredths % 100 == 0) {
                    etGoodsNum.setText((hundredths / 100) + "");
                } else {
                    etGoodsNum.setText(getString(R.string.common_amount2, hundredths * 0.01));
                }
            }
        }

        // If labels were loaded, at least one must be selected. If the list is empty or never
        // arrived, the check is skipped.
        if (labelListAdapter != null) {
            if (labelListAdapter.getList() != null && labelListAdapter.getList().size() > 0) {
                boolean hasSelectedLabel = false;
                for (RepairProblemLabelBean repairProblemLabelBean : labelListAdapter.getList()) {
                    if (repairProblemLabelBean.isSel) {
                        hasSelectedLabel = true;
                        break;
                    }
                }
                if (!hasSelectedLabel) {
                    ToastUtil.showShort(this, "没有选择标签");
                    return;
                }

            }
        }

        SureAlertDialog dialog = new SureAlertDialog(this, "确定提交申请？", "确定", "取消");
        dialog.setmOnSureListener(new SureAlertDialog.onSureListener() {
            @Override
            public void onSure() {
                // Starts the upload chain, which ends in submitFinal or submitAfterSale once every
                // group is handled.
                uploadImgs();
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
     * Builds the after-sale payload. The image groups come from the uploaded lists filled by the upload
     * chain. Videos come straight from the working list, since they were uploaded when they were
     * picked.
     */
    public void submitAfterSale() {
        Map<String, Object> params = new HashMap<>();
        Map<String, Object> attachments = new HashMap<>();
        // Joins the URLs with ";" and then drops the trailing separator. For example, [a, b] gives
        // "a;b", and an empty list gives "".
        String rImgs = "";
        for (String img : uploadedImgs) {
            rImgs = rImgs + img + ";";
        }
        if (rImgs.length() > 0) {
            rImgs = rImgs.substring(0, rImgs.length() - 1);
        }
        String rVideos = "";
        for (String video : videos) {
            rVideos = rVideos + video + ";";
        }
        if (rVideos.length() > 0) {
            rVideos = rVideos.substring(0, rVideos.length() - 1);
        }
        String dateImg = "";
        for (String img : uploadedDateImgs) {
            dateImg = dateImg + img + ";";
        }
        if (dateImg.length() > 0) {
            dateImg = dateImg.substring(0, dateImg.length() - 1);
        }
        String outImg = "";
        for (String img : uploadedOutImgs) {
            outImg = outImg + img + ";";
        }
        if (outImg.length() > 0) {
            outImg = outImg.substring(0, outImg.length() - 1);
        }
        String numImg = "";
        for (String img : uploadedNumImgs) {
            numImg = numImg + img + ";";
        }
        if (numImg.length() > 0) {
            numImg = numImg.substring(0, numImg.length() - 1);
        }
        String stockImg = "";
        for (String img : uploadedStockImgs) {
            stockImg = stockImg + img + ";";
        }
        if (stockImg.length() > 0) {
            stockImg = stockImg.substring(0, stockImg.length() - 1);
        }
        attachments.put("imageUrls", rImgs);
        attachments.put("videoUrls", rVideos);
        attachments.put("productionDateImage", dateImg);
        attachments.put("externalPackingImage", outImg);
        attachments.put("problemSkuImage", numImg);
        attachments.put("deliveryOrderImage", stockImg);
        params.put("problemAttachments", attachments);
        params.put("extraProblem", "");
        // The picker's yyyy-MM-dd date gets a fixed time and zone suffix, for example
        // "2020-05-01T08:00:00.000Z". Newlines are stripped from the date and the problem text.
        params.put("productionDate", etProDate.getText().toString().replace("\n", "") + "T08:00:00.000Z");
        params.put("problem", etProblem.getText().toString().replace("\n", ""));

        // Sends only the selected labels, as id and title pairs. The key is left out when no
        // labels were loaded.
        if (labelListAdapter != null) {
            if (labelListAdapter.getList() != null && labelListAdapter.getList().size() > 0) {
                ArrayList<Map<String, Object>> pLabels = new ArrayList<>();

                for (RepairProblemLabelBean labelBean : labelListAdapter.getList()) {
                    if (labelBean.isSel) {
                        Map<String, Object> pLabel = new HashMap<>();
                        pLabel.put("id", labelBean.getId());
                        pLabel.put("title", labelBean.getTitle());
                        pLabels.add(pLabel);
                    }
                }
                params.put("problemLabels", pLabels);
            }
        }

        // Revisions and clones take the sku and order fields from the loaded line. New forms take
        // them from repairOrderBean.
        if (editType > 0) {
            params.put("skuId", orderItemBean.getSkuId());
            params.put("skuName", orderItemBean.getSkuName());
            params.put("skuCode", orderItemBean.getSkuCode() == null ? "" : orderItemBean.getSkuCode());
            params.put("skuImageUrl", orderItemBean.getSkuImageUrl() == null ? "" : orderItemBean.getSkuImageUrl());
            params.put("supplierId", orderItemBean.getSupplierId());
            params.put("specName", orderItemBean.getNote());
            params.put("orderId", orderDetail.getOrderId());
            params.put("orderItemId", orderItemBean.orderItemId);
            // A clone (editType 2) also sends the id and code of the request it was copied from.
            if (editType > 1) {
                params.put("relatedFormId", orderDetail.getId());
                params.put("relatedFormCode", orderDetail.getCode());
            }
        } else {
            params.put("skuId", repairOrderBean.getSkuId());
            params.put("skuName", repairOrderBean.getSkuName());
            params.put("skuCode", repairOrderBean.getSkuCode() == null ? "" : repairOrderBean.getSkuCode());
            params.put("skuImageUrl", repairOrderBean.getImageUrl() == null ? "" : repairOrderBean.getImageUrl());
            params.put("specName", repairOrderBean.getSpecName());
            params.put("supplierId", repairOrderBean.getSupplierId());
            params.put("orderId", repairOrderBean.getOrderId());
            params.put("orderItemId", repairOrderBean.getId());
        }

        float quantity = Float.parseFloat(etGoodsNum.getText().toString());
        // The server gets the quantity in hundredths. The small nudge keeps truncation from losing
        // a unit. For example, 1.5 becomes 150.001 and then 150.
        params.put("quantity", (long) ((quantity + 0.00001) * 100.0));
        // A revision updates the saved request, marks the detail screen for reload and goes back.
        // Anything else creates a new request and opens the success screen.
        if (editType == 1) {
            RepairAppApi.reviceRepairSaleOrder(this, orderId + "", (orderItemBean.getId()) + "", params, new ApiCallback<Void>(this) {
                @Override
                protected void _onNext(Void mapApiResult) {
                    LoadingDialog.cancelDialogForLoading();
                    RepairSaleDetailActivity.needReload = true;
                    ToastUtil.showLong(RepairSaleSubmitActivity.this, "提交成功");
                    onBackPressed();
                    TaskImageUtils.deleteTaskIdTempFolder("0");
                }

                @Override
                protected void _onError(BaseThrowableException ee) {
                    LoadingDialog.cancelDialogForLoading();
                    String toastContent = YGFShopMVPApplication.getToastContent(RepairSaleSubmitActivity.this, ee.code + "", ee.message);
                    if (toastContent != null && toastContent.length() > 1) {
                        ToastUtil.showLong(RepairSaleSubmitActivity.this, toastContent);
                    }
                }

                @Override
                public void onComplete() {

                }
            });
        } else {
            RepairAppApi.batchCreateRepairSaleOrder(this, params, new ApiCallback<Map>(this) {
                @Override
                protected void _onNext(Map mapApiResult) {
                    LoadingDialog.cancelDialogForLoading();
                    RepairSaleSubmitSuccessActivity.goTo(RepairSaleSubmitActivity.this);
                    TaskImageUtils.deleteTaskIdTempFolder("0");
                    finish();
                }

                @Override
                protected void _onError(BaseThrowableException ee) {
                    LoadingDialog.cancelDialogForLoading();
                    String toastContent = YGFShopMVPApplication.getToastContent(RepairSaleSubmitActivity.this, ee.code + "", ee.message);
                    if (toastContent != null && toastContent.length() > 1) {
                        ToastUtil.showLong(RepairSaleSubmitActivity.this, toastContent);
                    }
                }

                @Override
                public void onComplete() {

                }
            });
        }
    }

    /**
     * Builds the repair payload. After-sale forms go straight to submitAfterSale. The image list
     * is joined from uploadedImgs, while videos are joined from the working list because they were
     * already uploaded when picked.
     */
    public void submitFinal() {
        if (type > 0) {
            submitAfterSale();
            return;
        }
        Map<String, Object> repairItem = new HashMap<>();
        Map<String, Object> params = new HashMap<>();
        params.put("clientName", etName.getText().toString());
        params.put("mobile", etTel.getText().toString());
        // The client address sent here is always getUserAddress(), even when the screen shows the
        // receiving address.
        params.put("clientAddress", UserManager.getInstance().getUserAddress());
        String rImgs = "";
        for (String img : uploadedImgs) {
            rImgs = rImgs + img + ";";
        }
        if (rImgs.length() > 0) {
            rImgs = rImgs.substring(0, rImgs.length() - 1);
        }
        String rVideos = "";
        for (String video : videos) {
            rVideos = rVideos + video + ";";
        }
        if (rVideos.length() > 0) {
            rVideos = rVideos.substring(0, rVideos.length() - 1);
        }
        // The problem text goes through StringFilterUtil.filterStr before it is sent.
        repairItem.put("problem", StringFilterUtil.filterStr(etProblem.getText().toString()));
        repairItem.put("problemImageAttachments", rImgs);
        repairItem.put("problemVideoAttachments", rVideos);
        repairItem.put("skuBrand", "");
        // Revisions and clones reuse the loaded order's time, code and item id. New forms use
        // repairOrderBean, and its expiry date becomes orderTime with the fixed time suffix.
        if (editType > 0) {
            repairItem.put("skuId", orderItemBean.getSkuId());
            repairItem.put("skuName", orderItemBean.getSkuName());
            repairItem.put("skuCode", orderItemBean.getSkuCode() == null ? "" : orderItemBean.getSkuCode());
            repairItem.put("skuImageUrl", orderItemBean.getSkuImageUrl() == null ? "" : orderItemBean.getSkuImageUrl());
            repairItem.put("purchaseDate", orderItemBean.getPurchaseDate());
            params.put("orderTime", orderDetail.getOrderTime());
            params.put("orderCode", orderDetail.getOrderCode() == null ? "0" : orderDetail.getOrderCode());
            params.put("orderItemId", orderDetail.getOrderItemId());
        } else {
            repairItem.put("skuId", repairOrderBean.getSkuId());
            repairItem.put("skuName", repairOrderBean.getSkuName());
            repairItem.put("skuCode", repairOrderBean.getSkuCode() == null ? "" : repairOrderBean.getSkuCode());
            repairItem.put("skuImageUrl", repairOrderBean.getImageUrl() == null ? "" : repairOrderBean.getImageUrl());
            repairItem.put("purchaseDate", repairOrderBean.getCreatedAt());
            params.put("orderTime", repairOrderBean.getExpireDate() + "T08:00:00.000Z");
            params.put("orderCode", repairOrderBean.getOrderCode() == null ? "" : repairOrderBean.getOrderCode());
            params.put("orderItemId", repairOrderBean.getId());
        }

        if (labelListAdapter != null) {
            if (labelListAdapter.getList() != null && labelListAdapter.getList().size() > 0) {
                ArrayList<Map<String, Object>> pLabels = new ArrayList<>();
                for (RepairProblemLabelBean labelBean : labelListAdapter.getList()) {
                    if (labelBean.isSel) {
                        Map<String, Object> pLabel = new HashMap<>();
                        pLabel.put("id", labelBean.getId());
                        pLabel.put("title", labelBean.getTitle());
                        pLabels.add(pLabel);
                    }
                }
                params.put("problemLabels", pLabels);
            }
        }

        params.put("repairItem", repairItem);
        // editType picks the endpoint. 0 creates a request and opens its QR result. 1 revises the
        // saved request and goes back. 2 clones the request named by orderId and opens the QR
        // result. Any other value sends nothing.
        switch (editType) {
            case 0:
                RepairAppApi.batchCreateRepairOrder(this, params, new ApiCallback<Map>(this) {
                    @Override
                    protected void _onNext(Map mapApiResult) {
                        LoadingDialog.cancelDialogForLoading();
                        TaskImageUtils.deleteTaskIdTempFolder("0");
                        gotoResult(mapApiResult);
                    }

                    @Override
                    protected void _onError(BaseThrowableException ee) {
                        LoadingDialog.cancelDialogForLoading();
                        // This error code gets a fixed phone-format toast. Every other code goes
                        // through the shared message lookup.
                        if ((ee.code + "").equals("406000")) {
                            ToastUtil.showLong(RepairSaleSubmitActivity.this, "请检查手机号格式");
                            return;
                        }
                        String toastContent = YGFShopMVPApplication.getToastContent(RepairSaleSubmitActivity.this, ee.code + "", ee.message);
                        if (toastContent != null && toastContent.length() > 1) {
                            ToastUtil.showLong(RepairSaleSubmitActivity.this, toastContent);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
                break;
            case 1:
                RepairAppApi.reviceRepairOrder(this, orderId + "", params, new ApiCallback<Void>(this) {
                    @Override
                    protected void _onNext(Void mapApiResult) {
                        LoadingDialog.cancelDialogForLoading();
                        // Tells the detail screen to reload when it is shown again, since the
                        // request it shows has changed.
                        RepairSaleDetailActivity.needReload = true;
                        ToastUtil.showLong(RepairSaleSubmitActivity.this, "提交成功");
                        onBackPressed();
                        TaskImageUtils.deleteTaskIdTempFolder("0");
                    }

                    @Override
                    protected void _onError(BaseThrowableException ee) {
                        LoadingDialog.cancelDialogForLoading();
                        if ((ee.code + "").equals("406000")) {
                            ToastUtil.showLong(RepairSaleSubmitActivity.this, "请检查手机号格式");
                            return;
                        }
                        String toastContent = YGFShopMVPApplication.getToastContent(RepairSaleSubmitActivity.this, ee.code + "", ee.message);
                        if (toastContent != null && toastContent.length() > 1) {
                            ToastUtil.showLong(RepairSaleSubmitActivity.this, toastContent);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
                break;
            case 2:
                // Cloning posts the edited form against the saved request named by orderId, and
                // the reply carries the id of the new request.
                RepairAppApi.cloneRepairOrder(this, orderId + "", params, new ApiCallback<Map>(this) {
                    @Override
                    protected void _onNext(Map mapApiResult) {
                        LoadingDialog.cancelDialogForLoading();
                        gotoResult(mapApiResult);
                        TaskImageUtils.deleteTaskIdTempFolder("0");
                    }

                    @Override
                    protected void _onError(BaseThrowableException ee) {
                        LoadingDialog.cancelDialogForLoading();
                        if ((ee.code + "").equals("406000")) {
                            ToastUtil.showLong(RepairSaleSubmitActivity.this, "请检查手机号格式");
                            return;
                        }
                        String toastContent = YGFShopMVPApplication.getToastContent(RepairSaleSubmitActivity.this, ee.code + "", ee.message);
                        if (toastContent != null && toastContent.length() > 1) {
                            ToastUtil.showLong(RepairSaleSubmitActivity.this, toastContent);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
                break;
        }
    }

    /**
     * Opens the QR result page for the request created from this form. If the reply has no id, the
     * screen only closes.
     */
    private void gotoResult(Map mapApiResult) {
        if (mapApiResult == null || mapApiResult.get("id") == null) {
            finish();
        } else {
            // A numeric id is written whole, so 123.0 gives "123" and 1.0E7 gives "10000000".
            Object rawId = mapApiResult.get("id");
            String id = rawId instanceof Number ? String.valueOf(((Number) rawId).longValue()) : (rawId + "").replace(".0", "");
            // Loads the new request to get its QR base URL and repairman code. The screen closes
            // whether this succeeds or fails.
            RepairAppApi.RepairOrderDetail(mContext, id, new ApiCallback<RepairOrderBean>(mContext) {
                @Override
                protected void _onNext(RepairOrderBean mOrderBean) {
                    // Builds the page address from the base URL with formId and qrcode as query
                    // parameters.
                    RepairSaleQrResultActivity.goTo(RepairSaleSubmitActivity.this, mOrderBean.getQrBaseUrl() + "?formId=" + mOrderBean.getId() + "&qrcode=" + mOrderBean.getRepairmanQRCode());
                    finish();
                }

                @Override
                protected void _onError(BaseThrowableException ee) {
                    String toastContent = YGFShopMVPApplication.getToastContent(mContext, ee.code + "", ee.message);
                    if (toastContent != null && toastContent.length() > 1) {
                        ToastUtil.showLong(mContext, toastContent);
                    }
                    finish();
                }

                @Override
                public void onComplete() {

                }
            });
        }
    }

    /**
     * Loads the saved after-sale request named by orderId. On error it only shows a toast.
     */
    private void getSaleOrder() {
        RepairAppApi.RepairSaleOrderDetail(mContext, orderId + "", new ApiCallback<RepairOrderBean>(mContext) {
            @Override
            protected void _onNext(RepairOrderBean mOrderBean) {
                orderDetail = mOrderBean;
                setUIAfterSale();
            }

            @Override
            protected void _onError(BaseThrowableException ee) {
                String toastContent = YGFShopMVPApplication.getToastContent(mContext, ee.code + "", ee.message);
                if (toastContent != null && toastContent.length() > 1) {
                    ToastUtil.showLong(mContext, toastContent);
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Three-column grid with refresh, load-more and scrolling turned off, so every attachment is
     * laid out inside the page's own scroll.
     */
    private void setRcy(XRecyclerView xRecyclerView) {
        xRecyclerView.addItemDecoration(new GridItemDecoration(this, 3, 0, false));
        xRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        xRecyclerView.setPullRefreshEnabled(false);
        xRecyclerView.setEnabledScroll(false);
        xRecyclerView.setLoadingMoreEnabled(false);
    }

    /**
     * Shows the after-sale sections, hides the repair quantity section, binds the after-sale
     * views, and sets up the four extra attachment grids. initView runs this before any order is
     * loaded, because the loaders fill these views.
     */
    private void initSaleView() {
        findViewById(R.id.tv_title_img).setVisibility(View.VISIBLE);
        findViewById(R.id.ll_sale_imgs).setVisibility(View.VISIBLE);
        findViewById(R.id.ll_sale_num).setVisibility(View.VISIBLE);
        findViewById(R.id.ll_repair_num).setVisibility(View.GONE);
        etProDate = findViewById(R.id.et_pro_date);
        tvGoodsUnit = findViewById(R.id.tv_unit);
        etGoodsNum = findViewById(R.id.edit_num);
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
        // Opens the date picker at the current field value, or at today when the field is empty.
        // It builds a fresh picker on each click, so the picker always starts at the latest
        // selectedDate.
        findViewById(R.id.ll_pro_date).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (etProDate.getText().toString() != null && etProDate.getText().toString().length() > 0) {
                    tempDate = etProDate.getText().toString();//如果有旧数据优先加载旧数据
                } else {
                    SimpleDateFormat formatter1 = new SimpleDateFormat("yyyy-MM-dd");
                    Date curDate1 = new Date(System.currentTimeMillis());
                    tempDate = formatter1.format(curDate1);//默认当前时间
                }
                Calendar calendar1 = Calendar.getInstance();
                Date date1 = TimeUtil.getDateTrue(tempDate);
                calendar1.setTime(date1);

                // selectedDate has to be set before getDateType, because the builder reads it to
                // pick the starting date.
                selectedDate = calendar1;
                pvTime = getDateType();
                if (!pvTime.isShowing()) {
                    pvTime.show();
                }
            }
        });
        // Name and phone are read-only on after-sale forms, because they come from the account.
        etName.setEnabled(false);
        etTel.setEnabled(false);
        etGoodsNum.setText("0");
        // When the quantity loses focus it is clamped to the same limit submit uses and then
        // rewritten. For example, typing 3 against a limit of 2.5 gives a toast and "2.50", and
        // typing 4 against 5 gives "4". An empty field is left as it is.
        etGoodsNum.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (!hasFocus) {
                    String s = etGoodsNum.getText().toString();
                    if (s.length() > 0) {
                        float quantity = Float.parseFloat(s);
                        float maxNum;
                        if (editType < 1) {
                            maxNum = repairOrderBean.getQuantity();
                        } else {
                            maxNum = (float) (orderItemBean.getOrderQuantity() * 0.01);
                        }
                        if (quantity > maxNum) {
                            ToastUtil.showLong(RepairSaleSubmitActivity.this, "售后数量超过销售数量");
                            quantity = maxNum;
                        }
                        long hundredths = (long) (quantity * 100.0 + 0.1);
                        if (hundredths % 100 == 0) {
                            etGoodsNum.setText(hundredths / 100 + "");
                        } else {
                            etGoodsNum.setText(getString(R.string.common_amount2, hundredths * 0.01));
                        }
                    }

                }
            }
        });
        // Each extra group gets an adapter whose index (1 to 4) tells the upload tile and the
        // delete handler which list and imgIndex to use.
        ArrayList<String> mImgList = new ArrayList<>();
        mImgList.add("img");
        dateListAdapter = new MyImgListAdapter(this, 1, mImgList, 0);
        dateList.setAdapter(dateListAdapter);
        dateListAdapter.setListAll(mImgList);
        outListAdapter = new MyImgListAdapter(this, 2, mImgList, 0);
        outList.setAdapter(outListAdapter);
        outListAdapter.setListAll(mImgList);
        numListAdapter = new MyImgListAdapter(this, 3, mImgList, 0);
        numList.setAdapter(numListAdapter);
        numListAdapter.setListAll(mImgList);
        stockListAdapter = new MyImgListAdapter(this, 4, mImgList, 0);
        stockList.setAdapter(stockListAdapter);
        stockListAdapter.setListAll(mImgList);

        TextView tvLabelTitle = findViewById(R.id.tv_label_title);
        tvLabelTitle.setText("售后标签：");
        TextView tvProblemName = findViewById(R.id.tv_problem_name);
        tvProblemName.setText("售后描述");
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_repair_sale_submit;
    }

    /**
     * Shows the label row only when labels exist. On revisions and clones, it preselects each
     * label whose id matches a label saved on orderItemBean.
     */
    private void setProblemLabelList(List<RepairProblemLabelBean> list) {
        if (list == null || list.size() == 0) {
            return;
        }
        findViewById(R.id.ll_label).setVisibility(View.VISIBLE);
        if (editType > 0) {
            if (null != orderItemBean) {
                for (RepairProblemLabelBean labelBean : list) {
                    for (RepairProblemLabelBean dLabel : orderItemBean.getProblemLabels()) {
                        if (labelBean.getId() == dLabel.getId()) {
                            labelBean.isSel = true;
                        }
                    }
                }

            }
        }
        labelListAdapter.setListAll(list);
    }

    /**
     * After-sale labels come from one list that does not depend on the sku. Repair labels are
     * fetched for the sku of the loaded line on revisions and clones, or of repairOrderBean on new
     * forms.
     */
    private void getProblemLabels() {
        if (type > 0) {
            RepairAppApi.getRepairSaleLabelList(this, new ApiCallback<ApiResult<List<RepairProblemLabelBean>>>(this) {
                @Override
                protected void _onNext(ApiResult<List<RepairProblemLabelBean>> listApiResult) {
                    LoadingDialog.cancelDialogForLoading();
                    setProblemLabelList(listApiResult.data);
                }

                @Override
                protected void _onError(BaseThrowableException ee) {
                    LoadingDialog.cancelDialogForLoading();
                    String toastContent = YGFShopMVPApplication.getToastContent(RepairSaleSubmitActivity.this, ee.code + "", ee.message);
                    if (toastContent != null && toastContent.length() > 1) {
                        ToastUtil.showLong(RepairSaleSubmitActivity.this, toastContent);
                    }
                }

                @Override
                public void onComplete() {

                }
            });
        } else {
            RepairAppApi.getRepairLabelList(this, (editType > 0 ? orderItemBean.getSkuId() : repairOrderBean.getSkuId()) + "", new ApiCallback<ApiResult<List<RepairProblemLabelBean>>>(this) {
                @Override
                protected void _onNext(ApiResult<List<RepairProblemLabelBean>> listApiResult) {
                    LoadingDialog.cancelDialogForLoading();
                    setProblemLabelList(listApiResult.data);
                }

                @Override
                protected void _onError(BaseThrowableException ee) {
                    LoadingDialog.cancelDialogForLoading();
                    String toastContent = YGFShopMVPApplication.getToastContent(RepairSaleSubmitActivity.this, ee.code + "", ee.message);
                    if (toastContent != null && toastContent.length() > 1) {
                        ToastUtil.showLong(RepairSaleSubmitActivity.this, toastContent);
                    }
                }

                @Override
                public void onComplete() {

                }
            });
        }
    }

    /**
     * Draws one attachment grid. Position 0 is the upload tile, and the positions after it map to
     * the group's list at position - 1.
     */
    private class MyImgListAdapter extends BaseQuickAdapter<String> {
        /**
         * The group this grid shows, from 0 to 4. It is the same numbering as imgIndex.
         */
        public int index;
        public int videoIndex;
        public ArrayList<String> list;

        MyImgListAdapter(Context context, int mIndex, ArrayList<String> mList, int mVideoIndex) {
            super(context, R.layout.item_repair_order_detial_img);
            this.index = mIndex;
            this.videoIndex = mVideoIndex;
            this.list = mList;
        }

        @Override
        protected void HelperBindData(HelperRecyclerViewHolder viewHolder, int position, String data) {
            ImageView iv = viewHolder.getView(R.id.iv);
            ImageView iv_video = viewHolder.getView(R.id.iv_video);
            ImageView iv_del = viewHolder.getView(R.id.iv_del);
            ImageView iv_upload = viewHolder.getView(R.id.iv_upload);
            // The upload tile hides the preview and delete icons. After-sale forms use one
            // background for the main group and another for the extra groups.
            if (position == 0) {
                iv.setVisibility(View.GONE);
                iv_del.setVisibility(View.GONE);
                iv_video.setVisibility(View.GONE);
                iv_upload.setVisibility(View.VISIBLE);
                if (type > 0) {
                    if (index > 0) {
                        iv_upload.setBackgroundResource(R.drawable.repair_upload_sale_v3);
                    } else {
                        iv_upload.setBackgroundResource(R.drawable.repair_upload_sale);
                    }
                }
            } else {
                iv.setVisibility(View.VISIBLE);
                iv_del.setVisibility(View.VISIBLE);
                iv_upload.setVisibility(View.GONE);
                if (index == 0) {
                    // In the main grid, images come before videos. Any position past imgs.size()
                    // is a video: with 2 images, position 3 is the first video.
                    if (position > imgs.size()) {
                        iv_video.setVisibility(View.VISIBLE);
                        loadVideoIv(iv, data);
                    } else {
                        iv_video.setVisibility(View.GONE);
                        ImageLoader.getInstance().load(iv, data, mContext, 90, Const.BASE_URL_DEBUG + "/oss/upload");
                    }
                } else {
                    // The extra groups keep images and videos in one list. Videos carry the
                    // "?video" marker that addImg adds.
                    if (data.endsWith("?video")) {
                        iv_video.setVisibility(View.VISIBLE);
                        loadVideoIv(iv, data);
                    } else {
                        iv_video.setVisibility(View.GONE);
                        ImageLoader.getInstance().load(iv, data, mContext, 90, Const.BASE_URL_DEBUG + "/oss/upload");
                    }
                }
            }
            iv_upload.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Records which group the upload tile belongs to, so the picker result and the
                    // later upload land in that group.
                    imgIndex = index;
                    picDialog.show();
                }
            });
            iv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (index == 0) {
                        // Main-group videos play from the stored URL. Videos from the other groups
                        // have the "?video" marker removed first.
                        if (position > imgs.size()) {
                            FullScreenVideoVideoActivity.actionStart(mContext, data, "视频详情", 1);
                        } else {
                            Intent intent = new Intent(mContext, BigImgShowActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("url", data);
                            intent.putExtra("source", Const.BASE_URL_DEBUG + "/oss/upload");
                            startActivity(intent);
                        }
                    } else {
                        if (data.endsWith("?video")) {
                            FullScreenVideoVideoActivity.actionStart(mContext, data.replace("?video", ""), "视频详情", 1);
                        } else {
                            Intent intent = new Intent(mContext, BigImgShowActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("url", data);
                            intent.putExtra("source", Const.BASE_URL_DEBUG + "/oss/upload");
                            startActivity(intent);
                        }
                    }
                }
            });
            iv_del.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    SureAlertDialog dialog = new SureAlertDialog(RepairSaleSubmitActivity.this, "是否删除附件？", "确定", "取消");
                    dialog.setmOnSureListener(new SureAlertDialog.onSureListener() {
                        @Override
                        public void onSure() {
                            // Deletes from the working list only. The uploaded lists are rebuilt
                            // on every submit, so nothing else needs updating.
                            switch (index) {
                                case 0:
                                    // Maps the grid position back to a list. With imgs [a, b] and
                                    // one video, position 2 removes b, and position 3 gives videos
                                    // index 3 - 2 - 1 = 0.
                                    if (position - 1 < imgs.size()) {
                                        imgs.remove(position - 1);
                                    } else {
                                        videos.remove(position - imgs.size() - 1);
                                    }
                                    break;
                                case 1:
                                    dateImgs.remove(position - 1);
                                    break;
                                case 2:
                                    outImgs.remove(position - 1);
                                    break;
                                case 3:
                                    numImgs.remove(position - 1);
                                    break;
                                case 4:
                                    stockImgs.remove(position - 1);
                                    break;
                            }
                            // reloadImgs reads imgIndex, so it is set to this grid's group before
                            // the grid is redrawn.
                            imgIndex = index;
                            reloadImgs();
                        }
                    });
                    dialog.show(RepairSaleSubmitActivity.this, null);
                }
            });

        }
    }

    /**
     * Rebuilds the list for imgIndex from scratch with the placeholder first. The uploaded lists are
     * not touched.
     */
    private void reloadImgs() {
        ArrayList<String> mImgList = new ArrayList<>();
        mImgList.add("img");
        // The main group always lists images before videos, which matches the position test used
        // when drawing and deleting.
        switch (imgIndex) {
            case 0:
                mImgList.addAll(imgs);
                mImgList.addAll(videos);
                imgListAdapter.videoIndex = imgs.size();
                imgListAdapter.setListAll(mImgList);
                break;
            case 1:
                mImgList.addAll(dateImgs);
                dateListAdapter.setListAll(mImgList);
                break;
            case 2:
                mImgList.addAll(outImgs);
                outListAdapter.setListAll(mImgList);
                break;
            case 3:
                mImgList.addAll(numImgs);
                numListAdapter.setListAll(mImgList);
                break;
            case 4:
                mImgList.addAll(stockImgs);
                stockListAdapter.setListAll(mImgList);
                break;
        }
    }

    /**
     * Draws the problem labels as chips. The selected state on each bean is what submit checks and
     * sends.
     */
    private class LabelListAdapter extends BaseQuickAdapter<RepairProblemLabelBean> {

        LabelListAdapter(Context context) {
            super(context, R.layout.item_repair_sale_label);
        }

        @Override
        protected void HelperBindData(HelperRecyclerViewHolder viewHolder, int position, RepairProblemLabelBean data) {
            TextView tvLabel = viewHolder.getView(R.id.tv_label);
            tvLabel.setText(data.getTitle());
            if (data.isSel) {
                tvLabel.setBackgroundResource(R.drawable.bg_repair_label_sel);
                tvLabel.setTextColor(getResources().getColor(R.color.white));
            } else {
                tvLabel.setBackgroundResource(R.drawable.bg_repair_sale_label);
                tvLabel.setTextColor(getResources().getColor(R.color.black_4c4c4c));
            }
            viewHolder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Flips the selection of the tapped label and redraws every chip. Labels do
                    // not exclude each other, so any number can be selected.
                    labelListAdapter.getList().get(position).isSel = !data.isSel;
                    labelListAdapter.notifyDataSetChanged();
                }
            });

        }
    }

    private TimePickerView getDateType() {
        // The select callback does nothing. The shown date is tracked through the change listener
        // into tempDate, and the custom finish button applies it.
        return new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
            }
        }).setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
            @Override
            public void onTimeSelectChanged(Date date) {
                SimpleDateFormat formatter1 = new SimpleDateFormat("yyyy-MM-dd");
                // Stores each scrolled date as yyyy-MM-dd. If the user taps finish without
                // scrolling, tempDate still holds the seed date set by the row click.
                tempDate = formatter1.format(date);
            }
        }).setLayoutRes(R.layout.pickerview_item_time, new CustomListener() {
            @Override
            public void customLayout(View v) {

                v.findViewById(R.id.iv_cancel).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Cancel drops the pending date, so the field keeps its earlier value.
                        tempDate = "";
                        pvTime.dismiss();
                    }
                });
                v.findViewById(R.id.tv_finish).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        pvTime.dismiss();
                        // An empty tempDate leaves the field unchanged. Clearing it after use
                        // keeps a stale value out of the next opening.
                        if (tempDate != null && tempDate.length() > 0) {
                            etProDate.setText(tempDate);
                            tempDate = "";
                        }
                    }
                });

            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "", "", "")
                .setDividerColor(ContextCompat.getColor(this, R.color.gray_F1F1F1))
                .setContentTextSize(20)
                .setTextColorCenter(ContextCompat.getColor(this, R.color.grey_666666))
                .setDate(selectedDate)
                .setRangDate(startDate, Calendar.getInstance())
                .setBgColor(ContextCompat.getColor(this, R.color.white_ffffff))
                .setOutSideCancelable(false)
                .build();
    }

    /**
     * Builds the bottom media dialog once: full width, stuck to the bottom, and closed by a tap
     * outside. Each of its four action buttons starts a picker only while the dialog is showing,
     * then closes the dialog. Every button, cancel included, makes frame_bottom visible again.
     */
    private Dialog initDialog() {
        final Dialog picDialog = new Dialog(this, R.style.CommonDialog);
        picDialog.setContentView(LayoutInflater.from(this).inflate(R.layout.dialog_get_pic_and_video, null, false));
        picDialog.setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(Objects.requireNonNull(picDialog.getWindow()).getAttributes());
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        picDialog.getWindow().setAttributes(layoutParams);
        picDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // btn_1 calls openCamera, btn_2 calls openAlbum, btn_3 calls openCameraVideo and btn_4
        // calls openAlbumVideo. Their results come back in onActivityResult.
        picDialog.findViewById(R.id.btn_1).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (picDialog.isShowing()) {
                    openCamera();
                    picDialog.dismiss();
                }
                ((AppCompatActivity) mContext).findViewById(R.id.frame_bottom).setVisibility(View.VISIBLE);
            }
        });
        picDialog.findViewById(R.id.btn_2).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (picDialog.isShowing()) {
                    openAlbum();
                    picDialog.dismiss();
                }
                ((AppCompatActivity) mContext).findViewById(R.id.frame_bottom).setVisibility(View.VISIBLE);
            }
        });
        picDialog.findViewById(R.id.btn_3).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (picDialog.isShowing()) {
                    openCameraVideo();
                    picDialog.dismiss();
                }
                ((AppCompatActivity) mContext).findViewById(R.id.frame_bottom).setVisibility(View.VISIBLE);
            }
        });
        picDialog.findViewById(R.id.btn_4).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (picDialog.isShowing()) {
                    openAlbumVideo();
                    picDialog.dismiss();
                }
                ((AppCompatActivity) mContext).findViewById(R.id.frame_bottom).setVisibility(View.VISIBLE);
            }
        });
        picDialog.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (picDialog.isShowing()) {
                    picDialog.dismiss();
                }
                ((AppCompatActivity) mContext).findViewById(R.id.frame_bottom).setVisibility(View.VISIBLE);
            }
        });

        return picDialog;
    }

    private void openAlbum() {
        ImageUtil.openAlbum(this, 5);
    }

    private void openCamera() {
        ImageUtil.openCamera(this);
    }

    private void openAlbumVideo() {
        ImageUtil.openAlbumVideo(this);
    }

    private void openCameraVideo() {
        ImageUtil.openCameraVideo(this);
    }

    /**
     * Handles picker results only when the result is OK and at least one media item was chosen.
     * Request codes 2 and 166 take a single file through the video path, which uploads it at once.
     * The image codes collect local paths and add them without uploading.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (selectList == null || selectList.size() == 0) {
                return;
            }
            switch (requestCode) {
                case 2:
                case 166:
                    // Only the first item is used, and uploadType is set to 2 so the upload result
                    // becomes an attachment.
                    LocalMedia media = selectList.get(0);
                    uploadType = 2;
                    file = media.getPath();
                    if (file == null || file.length() == 0) {
                        ToastUtil.showShort(this, "上传失败");
                        return;
                    } else if (file.startsWith("content://")) {
                        String realPath = media.getRealPath();
                        if (ObjectUtils.isNotEmpty(realPath)) {
                            file = realPath;
                        }
                    }
                    // A path without a dot has no extension and is rejected before any read.
                    if (!file.contains(".")) {
                        ToastUtil.showShort(this, "请检查上传文件格式");
                        return;
                    }
                    //时长，体积，宽 / 高
                    MediaMetadataRetriever mmr = new MediaMetadataRetriever();
                    // If the retriever cannot open the file, the pick is rejected. The retriever
                    // is released on both paths.
                    try {
                        mmr.setDataSource(file);
                    } catch (Exception e) {
                        ImageUtil.releaseRetriever(mmr);
                        ToastUtil.showShort(this, "上传失败");
                        return;
                    }
                    String width = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);//视频宽
                    String height = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);//视频高
                    String rotation = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);//视频旋转方向
                    String duration = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);//时长，毫秒
                    ImageUtil.releaseRetriever(mmr);
                    // The metadata is only logged and plays no part in whether the file is
                    // accepted.
                    Log.d("writeRepairOrder", "onActivityResult: " + width + ";" + height + ";" + rotation + ";" + (duration == null ? null : Long.valueOf(duration) * 1000));
                    long fileSize = 0;
                    // available() on a file stream returns the remaining byte count. If opening
                    // the file fails, fileSize stays 0 and the file passes the size check.
                    try (FileInputStream fis = new FileInputStream(file)) {
                        fileSize = fis.available();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // fileSize * 0.001 is in thousands of bytes, so the limit is 300,000,000
                    // bytes. For example, a 350,000,000-byte file gives 350000, which is rejected.
                    if (fileSize * 0.001 > (300 * 1000)) {//300M
                        ToastUtil.showShort(this, "文件过大");
                        return;
                    }
                    // Uploads at once. On success, uploadImg(String) passes the URL to
                    // addImg(String) because uploadType is 2.
                    uploadImg(file);
                    break;
                case PictureConfig.CHOOSE_REQUEST://图片
                case 909://相机
                    ArrayList<String> nPathList = new ArrayList<>();
                    for (LocalMedia media1 : selectList) {
                        LoadingDialog.showDialogForLoading(this, "加载中", false);
                        // 图片的path
                        String realPath = media1.isCut() && !media1.isCompressed() ? media1.getCutPath() : media1.isCompressed() || (media1.isCut() && media1.isCompressed()) ? media1.getCompressPath()
                                : (ObjectUtils.isNotEmpty(media1.getAndroidQToPath()) ? media1.getAndroidQToPath() : media1.getPath());

                        // drawInPath makes the file that will later be uploaded. An empty result
                        // skips that item, and the others are still added.
                        String upload_path = ImageUtil.drawInPath(this, realPath, false);
                        LoadingDialog.cancelDialogForLoading();
                        if (upload_path == null || upload_path.equals("")) {
                            continue;
                        }
                        file = upload_path;
                        nPathList.add(file);
                    }
                    // The images stay as local paths until submit. uploadType 1 routes them to
                    // imgs in the main group.
                    if (nPathList.size() > 0) {
                        uploadType = 1;
                        addImg(nPathList);
                    }
                    break;
            }
        }
    }

    /**
     * Receives the URL of a video uploaded at pick time. The extra groups keep images and videos
     * in one list, so their videos get the "?video" marker that the grid tests for.
     */
    private void addImg(String path) {
        if (imgIndex > 0 && uploadType == 2) {
            path = path + "?video";
        }
        ArrayList<String> strings = new ArrayList<>();
        strings.add(path);
        addImg(strings);
    }

    private void addImg(ArrayList<String> paths) {
        switch (imgIndex) {
            case 0:
                // In the main group, uploadType decides between imgs and videos. The other groups
                // have a single list each.
                if (uploadType == 1) {
                    imgs.addAll(paths);
                } else {
                    videos.addAll(paths);
                }
                break;
            case 1:
                dateImgs.addAll(paths);
                break;
            case 2:
                outImgs.addAll(paths);
                break;
            case 3:
                numImgs.addAll(paths);
                break;
            case 4:
                stockImgs.addAll(paths);
                break;
        }
        reloadImgs();
    }

    /**
     * Appends to the uploaded list of the group in imgIndex. The order of calls must follow the
     * working list, which checkImg relies on.
     */
    private void addUploadedImg(String path) {
        switch (imgIndex) {
            case 0:
                uploadedImgs.add(path);
                break;
            case 1:
                uploadedDateImgs.add(path);
                break;
            case 2:
                uploadedOutImgs.add(path);
                break;
            case 3:
                uploadedNumImgs.add(path);
                break;
            case 4:
                uploadedStockImgs.add(path);
                break;
        }
    }

    /**
     * Starts the submit chain from group 0. Fresh uploaded lists mean a second submit after a
     * failed upload does not keep URLs from the first try. uploadType 1 makes upload results fill
     * the uploaded lists instead of adding attachments.
     */
    private void uploadImgs() {
        uploadedImgs = new ArrayList<>();
        uploadedVideos = new ArrayList<>();
        uploadedDateImgs = new ArrayList<>();
        uploadedOutImgs = new ArrayList<>();
        uploadedNumImgs = new ArrayList<>();
        uploadedStockImgs = new ArrayList<>();
        imgIndex = 0;
        uploadType = 1;
        uploadImg();
    }

    /**
     * Walks the group in imgIndex. Entries already starting with "http" are copied straight to the
     * uploaded list. The first local path is uploaded and the loop stops there; checkImg picks the
     * chain up again after that upload. An empty group, or one where every entry is remote, moves
     * on at once.
     */
    private void uploadImg() {
        // For repair forms only group 0 is walked before submitFinal. After-sale forms walk groups
        // 0 to 4 and then call submitAfterSale.
        ArrayList<String> workingList = new ArrayList<>();
        switch (imgIndex) {
            case 0:
                workingList = imgs;
                break;
            case 1:
                workingList = dateImgs;
                break;
            case 2:
                workingList = outImgs;
                break;
            case 3:
                workingList = numImgs;
                break;
            case 4:
                workingList = stockImgs;
                break;
        }
        if (workingList.size() == 0) {
            if (type == 0) {
                submitFinal();
            } else {
                if (imgIndex >= 4) {
                    submitAfterSale();
                } else {
                    imgIndex++;
                    uploadImg();
                }
            }
        } else {
            for (int i = 0; i < workingList.size(); i++) {
                String img = workingList.get(i);
                // Only paths that do not start with "http" are uploaded. Remote entries and videos
                // uploaded at pick time are copied as they are, "?video" marker included.
                if (!img.startsWith("http")) {
                    uploadImg(img);
                    break;
                } else {
                    addUploadedImg(img);
                    // Reaching the last entry here means every entry in the group was remote, so
                    // the chain moves to the next group or to the final submit.
                    if (i == workingList.size() - 1) {
                        if (type == 0) {
                            submitFinal();
                        } else {
                            if (imgIndex >= 4) {
                                submitAfterSale();
                            } else {
                                imgIndex++;
                                uploadImg();
                            }
                        }
                        break;
                    }
                }
            }
        }
    }

    /**
     * Resumes the chain after an upload. The next unhandled entry is always at index
     * uploadedList.size(), because both lists keep the same order. Example: imgs holds [http a, /b, http
     * c] and uploadedImgs holds [a, b'], so c comes next. It is already remote, so it is added and
     * checkImg runs again, and then the group counts as done.
     */
    private void checkImg() {
        ArrayList<String> workingList = new ArrayList<>();
        ArrayList<String> uploadedList = new ArrayList<>();
        switch (imgIndex) {
            case 0:
                workingList = imgs;
                uploadedList = uploadedImgs;
                break;
            case 1:
                workingList = dateImgs;
                uploadedList = uploadedDateImgs;
                break;
            case 2:
                workingList = outImgs;
                uploadedList = uploadedOutImgs;
                break;
            case 3:
                workingList = numImgs;
                uploadedList = uploadedNumImgs;
                break;
            case 4:
                workingList = stockImgs;
                uploadedList = uploadedStockImgs;
                break;
        }
        // An uploaded list shorter than its working list means there are entries still to handle.
        // Equal sizes mean the group is done.
        if (workingList.size() > uploadedList.size()) {
            String img = workingList.get(uploadedList.size());
            if (img.startsWith("http")) {
                addUploadedImg(img);
                checkImg();
            } else {
                uploadImg(img);
            }
        } else {
            if (type == 0) {
                submitFinal();
            } else {
                if (imgIndex >= 4) {
                    submitAfterSale();
                } else {
                    imgIndex++;
                    uploadImg();
                }
            }
        }
    }

    /**
     * Uploads one file. On success in image mode (uploadType 1) the URL goes to the uploaded list and
     * the chain continues. In video mode the URL becomes a new attachment straight away. On
     * failure the chain stops here and the user has to submit again.
     */
    private void uploadImg(String filePath) {
        LoadingDialog.showDialogForLoading(mContext, "加载中", false);
        ClientAppApi.uploadFile(this, filePath, new ApiCallback<String>(this) {
            @Override
            protected void _onNext(String url) {
                LoadingDialog.cancelDialogForLoading();
                if (!url.startsWith("http")) {
                    url = "http://" + url;
                }
                // During the submit chain uploadType is 1, so the URL joins the uploaded list and
                // checkImg moves on. After a video pick it is 2, and the URL becomes a new
                // attachment.
                if (uploadType == 1) {
                    addUploadedImg(url);
                    checkImg();
                } else {
                    addImg(url);
                }
            }

            @Override
            protected void _onError(BaseThrowableException ee) {
                LoadingDialog.cancelDialogForLoading();
                // A code of 0 shows the raw error message. Any other code shows the shared
                // lookup's message.
                if (ee.code == 0) {
                    ToastUtil.showLong(mContext, ee.message);
                } else {
                    String toastContent = YGFShopMVPApplication.getToastContent(mContext, ee.code + "", ee.message);
                    ToastUtil.showLong(mContext, toastContent);
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Video thumbnails are only loaded for URLs that contain "aliyun". Those URLs have the
     * "?video" marker removed and a storage-side snapshot query added. Other videos show a plain
     * grey tile.
     */
    private void loadVideoIv(final ImageView imageView, final String url) {
        if (url.contains("aliyun")) {
            String newUrl = url.replace("?video", "") + "?x-oss-process=video/snapshot,t_1000,m_fast";
            ImageLoader.getInstance().load(imageView, newUrl);
        } else {
            imageView.setBackgroundColor(mContext.getResources().getColor(R.color.grey_f2f2f2));
        }
    }


}
