/*
 * Collects an after-sales request for some lines of an order and sends it to the repair-sale API
 * as one batch. The caller passes the SKU list and the order through goTo, which stores them in
 * static fields before the screen starts. initView then fills a goods list whose rows hold the
 * quantity, reason, note and attachment grids. Tapping an upload cell records the row and the
 * attachment kind, the picker result arrives in onActivityResult, and uploadImg sends the files
 * one at a time before merging the returned URLs into that row's bean. Every edit calls
 * checkSubmit to enable or disable the confirm button, and confirming builds the request in
 * submit. Type 0 asks for an order-level reason and description plus label and outer-box photos
 * per SKU, while any other type asks for a per-SKU reason, note, unit and reason-specific photos,
 * and also offers video.
 */
package com.sytania.ygf.shop.ui.resale_v2.acitivty;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.ObjectUtils;
import com.sytania.ygf.shop.Const;
import com.sytania.ygf.shop.R;
import com.sytania.ygf.shop.YGFShopMVPApplication;
import com.sytania.ygf.shop.api.ClientAppApi;
import com.sytania.ygf.shop.api.RepairAppApi;
import com.sytania.ygf.shop.api.oldapi.ApiCallback;
import com.sytania.ygf.shop.api.oldapi.BaseThrowableException;
import com.sytania.ygf.shop.base.BaseActivityV2;
import com.sytania.ygf.shop.bean.OrderListBean;
import com.sytania.ygf.shop.bean.ReturnFormOrderSkuBean;
import com.sytania.ygf.shop.ui.bigPic.BigImgShowActivity;
import com.sytania.ygf.shop.util.ImageUtil;
import com.sytania.ygf.shop.util.StringFilterUtil;
import com.sytania.ygf.shop.view.dialog.CommonSelItemDialog;
import com.sytania.ygf.shop.view.dialog.SureAlertDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.wangxing.code.adapter.BaseQuickAdapter;
import com.wangxing.code.glide.ImageLoader;
import com.wangxing.code.http.utils.ApiResult;
import com.wangxing.code.utils.ToastUtil;
import com.wangxing.code.view.CommonLayout;
import com.wangxing.code.view.LoadingDialog;
import com.wangxing.code.view.decoration.GridItemDecoration;
import com.wangxing.code.view.utils.ToolbarUtil;
import com.allavik.train.ui.activity.FullScreenVideoVideoActivity;
import com.zhouyou.recyclerview.XRecyclerView;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

import java.io.FileInputStream;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * The click, dialog and upload callbacks are inner classes that read and write this activity's
 * fields directly rather than passing values along, so the fields below are the shared state of
 * the whole form.
 */
public class ResaleApplyActivity extends BaseActivityV2 {

    private ToolbarUtil toolbarUtil;

    /**
     * goTo stores the order id in the intent under this key, and initIntentData reads it back.
     */
    private static final String KEY_ORDER_ID = "order_id";
    private static String GOODS_ID = "goods_ids";
    private int mOrderId;
    private XRecyclerView mOrderListRecyclerView;
    private GoodsListAdapter goodsListAdapter;
    private CommonLayout mCommonLayout;
    private TextView tvReason;
    private EditText etDes;
    private TextView tvDesCnt;
    private Button mBtnConfirm;
    /**
     * goTo sets this before the activity starts, and initView and checkSubmit read it. initView
     * calls size() on it, so goTo has to run first; otherwise it holds null or the list from an
     * earlier launch.
     */
    private static ArrayList<ReturnFormOrderSkuBean> skuBeans;
    /**
     * Also set by goTo; submit reads only its code, which it sends as orderCode.
     */
    private static OrderListBean orderDetail;
    private ArrayList<Integer> goodsIds = new ArrayList();
    private int uploadType = 0; //1 图片，2 视频
    private int imgIndex=0; //当前上传图片所属商品的位置
    private int imgType = 0; //0 product，1 refundProof，2 produce，3 factory，5 label，6 outerBox
    private int editType = 0;
    private int type=0;
    private int selIndex=0;
    private String file = "";
    /**
     * Index into getReason0Types for the order-level reason of form 0; -1 means nothing is chosen
     * yet, and checkSubmit keeps the button disabled in that case.
     */
    private int reasonType = -1;
    /**
     * Copy of the description box, refreshed after every edit and sent as detail in form 0.
     */
    private String desc = "";
    /**
     * Local paths of the current batch that uploadImg still has to walk through, in order.
     */
    private ArrayList<String> upload = new ArrayList<>();
    /**
     * Server URLs returned so far for the batch, in the same order as upload. Its size is the
     * index of the next file to send, and once it matches upload's size the batch is merged into
     * the row.
     */
    private ArrayList<String> uploaded = new ArrayList<>();
    private TimePickerView pvTime;
    private Calendar selectedDate;
    private Calendar startDate;
    private String tempDate;
    private ArrayList<String> reason0Types;
    private ArrayList<String> reason1Types;
    private ArrayList<String> units;
    private Dialog picDialog;

    /**
     * Keeps the SKU list and the order detail in static fields, since neither goes into the
     * intent, and passes only the order id and the form type as extras. Starting the screen any
     * other way leaves initView with null or stale data. FLAG_ACTIVITY_NEW_TASK is added when the
     * context is not an Activity, because Android requires that flag to start an activity from
     * such a context.
     */
    public static void goTo(Context context, ArrayList<ReturnFormOrderSkuBean> skus, int orderId, int type, OrderListBean detail) {
        ResaleApplyActivity.skuBeans = skus;
        ResaleApplyActivity.orderDetail = detail;
        Intent intent = new Intent(context, ResaleApplyActivity.class);
        intent.putExtra(KEY_ORDER_ID, orderId);
        intent.putExtra("type0", type);

        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initIntentData() {
        // Missing extras default to 0, so type then falls back to form 0, the order-level reason
        // form.
        mOrderId = getIntent().getIntExtra(KEY_ORDER_ID, 0);
        type = getIntent().getIntExtra("type0", 0);
    }

    @Override
    protected void initPresenter() {
    }

    @Override
    protected void initToolBar() {
        toolbarUtil = new ToolbarUtil(this);
        toolbarUtil.setLightBackTheme("申请售后");
        toolbarUtil.setLineBackgroundColor(R.color.white_ffffff);
    }

    /**
     * Builds the three order-level reasons once and caches them. The list index is what reasonType
     * stores and what submit turns into a code, so a new entry added in the middle would shift the
     * codes of the entries after it.
     */
    public ArrayList<String> getReason0Types() {
        if (reason0Types == null || reason0Types.size() == 0) {
            ArrayList<String> reasonTypes = new ArrayList<>();
            reasonTypes.add("多订/少订");
            reasonTypes.add("订错");
            reasonTypes.add("其他");
            reason0Types = reasonTypes;
        }
        return reason0Types;
    }

    /**
     * Same lazy cache for the per-SKU reasons of the other form. Index 0 requires produce and
     * factory photos, index 1 a refund proof, and index 2 product photos only, as checkSubmit,
     * submit and the row binding all decide.
     */
    public ArrayList<String> getReason1Types() {
        if (reason1Types == null || reason1Types.size() == 0) {
            ArrayList<String> reasonTypes = new ArrayList<>();
            reasonTypes.add("常规产品质量问题（如漏袋、变质等");
            reasonTypes.add("非产品质量问题（如退餐）");
            reasonTypes.add("其他诉求");
            reason1Types = reasonTypes;
        }
        return reason1Types;
    }

    /**
     * Choices offered by selUnit; the chosen string is stored on the bean as skuActualUnit and
     * sent unchanged as unit.
     */
    public ArrayList<String> getUnits() {
        if (units == null || units.size() == 0) {
            ArrayList<String> types = new ArrayList<>();
            types.add("kg");
            types.add("斤");
            types.add("箱");
            types.add("袋");
            types.add("个");
            types.add("捆");
            types.add("包");
            types.add("盆");
            units = types;
        }
        return units;
    }

    @Override
    protected void initView() {
        // Wires up the goods list, the confirm button and the picker sheet. initDialog reads type
        // to decide whether the video entries appear, so type has to be read from the intent
        // before this method runs.
        mOrderListRecyclerView = findViewById(R.id.shopping_cart_list);
        goodsListAdapter = new GoodsListAdapter(this);
        mOrderListRecyclerView.setAdapter(goodsListAdapter);
        mOrderListRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mOrderListRecyclerView.setPullRefreshEnabled(false);
        mOrderListRecyclerView.setLoadingMoreEnabled(false);
        tvReason = findViewById(R.id.et_reason_type);
        etDes = findViewById(R.id.et_des);
        tvDesCnt = findViewById(R.id.tv_des_num);
        mBtnConfirm = findViewById(R.id.btn_confirm);
        mBtnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Submitting happens only after the user confirms this dialog; whether the button
                // can be tapped at all is decided by checkSubmit.
                SureAlertDialog dialog = new SureAlertDialog(ResaleApplyActivity.this, "确定提交申请？", "确定", "取消");
                dialog.setmOnSureListener(new SureAlertDialog.onSureListener() {
                    @Override
                    public void onSure() {
                        submit();
                    }
                });
                dialog.show(ResaleApplyActivity.this, null);
            }
        });
        // Built once per screen and shared by every upload cell, which sets imgIndex and imgType
        // just before showing it so that the result reaches the right list.
        picDialog = initDialog();
        // Form 0 shows the order-level description card and reason picker; the other form hides
        // the card and asks for reason and note per row instead.
        if (type == 0) {
            findViewById(R.id.card_des).setVisibility(View.VISIBLE);
            etDes.setFilters(new InputFilter[]{new StringFilterUtil.EmojiInputFilter()});
            etDes.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    String content = editable.toString();
                    // Setting the cut text fires this watcher again with at most 150 characters,
                    // and that pass updates desc and the counter. For example, pasting 160
                    // characters leaves 150 and shows "150/150".
                    if (content.length() > 150) {
                        etDes.setText(content.substring(0, 150));
                    }
                    desc = etDes.getText().toString();
                    tvDesCnt.setText(etDes.getText().toString().length() + "/150");
                    checkSubmit();
                }
            });
            findViewById(R.id.ll_reason_type).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selReason0();
                }
            });
        } else {
            findViewById(R.id.card_des).setVisibility(View.GONE);
        }
        Log.d("resaleapppy", "initView:n " + skuBeans.size());
        // Fills the list from the static SKU list set by goTo.
        goodsListAdapter.setListAll(skuBeans);
    }

    /**
     * Builds the batch request from the form state and posts it, without checking any field
     * itself; it relies on checkSubmit having kept the button disabled until every required value
     * was present. afterSaleType is type + 1, so form 0 sends 1, and orderId goes as a string.
     * Each adapter row becomes one map in skuList, carrying the photo lists that its form and
     * reason need.
     */
    private void submit() {
        HashMap map = new HashMap();
        map.put("afterSaleType", type + 1);
        map.put("orderCode", orderDetail.getCode());
        map.put("orderId", "" + mOrderId);
        if (type == 0) {
            map.put("detail", desc);
            // The reason code is the list index offset by a fixed base: index 1 gives 1 + 1 +
            // 10318 = 10320, sent as a string.
            map.put("reasonType", (reasonType + 1 + 10318) + "");
        }
        ArrayList<HashMap> list = new ArrayList();
        for (ReturnFormOrderSkuBean bean : goodsListAdapter.getList()) {
            HashMap skuMap = new HashMap();
            skuMap.put("orderDetailId", bean.orderDetailId);
            skuMap.put("skuId", bean.skuId);
            skuMap.put("skuName", bean.skuName);
            skuMap.put("skuCode", bean.skuCode);
            skuMap.put("unit", bean.skuActualUnit);
            // The quantity is sent as text formatted by the common_amount2 resource, not as a
            // number.
            skuMap.put("afterSalesCnt", getString(R.string.common_amount2, bean.afterSalesReqQty));
            if (type == 1) {
                skuMap.put("detail", bean.detail);
                // Per-SKU codes use a different offset from the order-level ones: index 0 gives 0
                // + 4 + 10318 = 10322 and index 2 gives 10324, and here they are put as integers
                // rather than strings.
                skuMap.put("reasonType", bean.reasonType + 4 + 10318);
                skuMap.put("productImgList", bean.productImgList);
                // Only the extra lists the chosen reason needs are sent: produce and factory
                // photos for reason 0, refund proof for reason 1, and nothing beyond product
                // photos for reason 2.
                if (bean.reasonType == 0) {
                    skuMap.put("produceImgList", bean.produceImgList);
                    skuMap.put("factoryImgList", bean.factoryImgList);
                } else if (bean.reasonType == 1) {
                    skuMap.put("refundProofList", bean.refundProofList);
                }
            } else {
                skuMap.put("labelImages", bean.labelImages);
                skuMap.put("outerBoxImages", bean.outerBoxImages);
            }
            list.add(skuMap);
        }
        map.put("skuList", list);
        // On success the loading dialog closes, the success screen opens and this screen finishes.
        RepairAppApi.batchCreateRepairSaleOrder(this, map, new ApiCallback<Map>(this) {
            @Override
            protected void _onNext(Map map) {
                LoadingDialog.cancelDialogForLoading();
                ResaleApplySuccessActivity.goTo(ResaleApplyActivity.this, "", 0);
                finish();
            }

            @Override
            protected void _onError(BaseThrowableException e) {
                LoadingDialog.cancelDialogForLoading();
                // The error text is mapped by its code through the application helper. It is shown
                // only when it has more than one character, so a null or one-character result
                // shows nothing.
                String msg = YGFShopMVPApplication.getToastContent(mContext , e.code + "", e.message);
                if (msg != null && msg.length() > 1) {
                    ToastUtil.showLong(mContext, msg);
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Opens the order-level reason list. A confirmed pick that differs from the current one
     * updates reasonType and the label and rechecks the button; picking the same entry again
     * changes nothing.
     */
    private void selReason0() {
        CommonSelItemDialog dialog = new CommonSelItemDialog();
        dialog.show(this, getReason0Types(), "", 0);
        dialog.onConfirmListener = new CommonSelItemDialog.onConfirmListener() {
            @Override
            public void onConfirm(int position) {
                if (position != reasonType) {
                    reasonType = position;
                    tvReason.setText(getReason0Types().get(position));
                    checkSubmit();
                }

            }
        };
    }

    /**
     * Per-row reason picker for the other form. A new reason refreshes the whole list, because the
     * row binding shows different photo sections for each reason. Photos added under an earlier
     * reason stay on the bean, but they are hidden and submit leaves them out.
     */
    private void selReason1(int pos) {
        CommonSelItemDialog dialog = new CommonSelItemDialog();
        dialog.show(this, getReason1Types(), "", 0);
        dialog.onConfirmListener = new CommonSelItemDialog.onConfirmListener() {
            @Override
            public void onConfirm(int position) {
                if (position != goodsListAdapter.getData(pos).reasonType) {
                    goodsListAdapter.getData(pos).reasonType = position;

                    try {
                        goodsListAdapter.notifyDataSetChanged();
                    } catch (Exception e) {

                    }
                    checkSubmit();
                }

            }
        };
    }

    /**
     * Replaces the SKU's unit with one of getUnits; the list is refreshed only when the chosen
     * string differs from skuActualUnit.
     */
    private void selUnit(int pos) {
        CommonSelItemDialog dialog = new CommonSelItemDialog();
        dialog.show(this, getUnits(), "", 1);
        dialog.onConfirmListener = new CommonSelItemDialog.onConfirmListener() {
            @Override
            public void onConfirm(int position) {
                String unit = getUnits().get(position);
                if (!unit.equals(goodsListAdapter.getData(pos).skuActualUnit)) {
                    goodsListAdapter.getData(pos).skuActualUnit = unit;

                    try {
                        goodsListAdapter.notifyDataSetChanged();
                    } catch (Exception e) {

                    }
                }

            }
        };
    }

    /**
     * Recomputes whether the confirm button is enabled; it is called after every change that can
     * affect the answer: description, reasons, quantities, uploads and deletions. Form 0 needs a
     * chosen reason and a non-empty description, then every SKU needs a quantity of at least 0.001
     * and at least one label and one outer-box photo. The other form needs, per SKU, a reason, a
     * non-empty note and a product photo, plus produce and factory photos for reason 0 or a refund
     * proof for reason 1.
     */
    private void checkSubmit() {
        boolean canSubmit = true;
        if (canSubmit) {
            if (type == 0) {
                if (reasonType == -1) {
                    canSubmit = false;
                }
                if (desc == null || desc.length() == 0) {
                    canSubmit = false;
                }
            }
        }
        if (canSubmit) {
            // The loop stops at the first SKU that fails. The 0.001 threshold treats tiny float
            // values such as 0.0004 as zero, and a negative quantity, which a row shows as an
            // empty box, also fails.
            for (ReturnFormOrderSkuBean item : skuBeans) {
                // 售后数量为0时不可提交
                if (item.afterSalesReqQty < 0.001) {
                    canSubmit = false;
                    break;
                }
                if (type > 0) {
                    // detail and the photo lists are dereferenced directly, so each bean has to
                    // arrive with a non-null note and non-null lists.
                    if (item.reasonType < 0 || item.detail.length() == 0 || item.productImgList.size() == 0) {
                        canSubmit = false;
                        break;
                    } else {
                        if (item.reasonType == 0) {
                            if (item.produceImgList.size() == 0 || item.factoryImgList.size() == 0) {
                                canSubmit = false;
                                break;
                            }
                        } else if (item.reasonType == 1) {
                            if (item.refundProofList.size() == 0) {
                                canSubmit = false;
                                break;
                            }
                        }
                    }

                } else {
                    if (item.labelImages.size() == 0 || item.outerBoxImages.size() == 0) {
                        canSubmit = false;
                        break;
                    }

                }

            }
        }
        mBtnConfirm.setEnabled(canSubmit);
    }

    /**
     * Builds the bottom sheet behind every upload cell: full width, wrap-content height, pinned to
     * the bottom and dismissed by a touch outside. The photo camera and album entries are always
     * wired; the two video entries are wired only when type is above 0 and are hidden otherwise.
     * Each button acts only while the sheet is showing, so a tap that arrives after dismissal does
     * nothing.
     */
    private Dialog initDialog() {
        Dialog dialog = new Dialog(this, R.style.CommonDialog);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_get_pic_and_video, null, false);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        // getWindow can return null, and requireNonNull makes that case fail here rather than at
        // the later getWindow calls.
        layoutParams.copyFrom(Objects.requireNonNull(dialog.getWindow()).getAttributes());
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(layoutParams);
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        dialog.findViewById(R.id.btn_1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog.isShowing()) {
                    openCamera();
                    dialog.dismiss();
                }

            }
        });
        dialog.findViewById(R.id.btn_2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog.isShowing()) {
                    openAlbum(5);
                    dialog.dismiss();
                }
            }
        });
        if (type > 0) {
            dialog.findViewById(R.id.btn_3).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (dialog.isShowing()) {
                        openCameraVideo();
                        dialog.dismiss();
                    }
                }
            });
            dialog.findViewById(R.id.btn_4).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (dialog.isShowing()) {
                        openAlbumVideo();
                        dialog.dismiss();
                    }
                }
            });
        } else {
            dialog.findViewById(R.id.btn_3).setVisibility(View.GONE);
            dialog.findViewById(R.id.btn_4).setVisibility(View.GONE);
        }

        dialog.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        return dialog;
    }

    /**
     * Lets the album pick as many pictures as the target grid can still hold, 8 minus its current
     * count. With 3 product photos (imgType 0) the album allows 5. An imgType outside the handled
     * values counts as 0 existing items.
     */
    private void openAlbum(int max) {
        ReturnFormOrderSkuBean skuBean = goodsListAdapter.getData(imgIndex);
        int count = imgType == 0 ? skuBean.productImgList.size() : (imgType == 1 ? skuBean.refundProofList.size() : (imgType == 2 ? skuBean.produceImgList.size() : (imgType == 3 ? skuBean.factoryImgList.size() : (imgType == 5 ? skuBean.labelImages.size() : (imgType == 6 ? skuBean.outerBoxImages.size() : 0)))));
        ImageUtil.openAlbum(this, 8 - count);
    }

    /**
     * Thin wrapper over ImageUtil. The result arrives later in onActivityResult, which recognises
     * only the request codes it checks there.
     */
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
     * Sets up the four-column attachment grid inside a row, with scrolling, pull-to-refresh and
     * load-more all turned off.
     */
    private void setRcy(XRecyclerView rcy) {
        GridItemDecoration decoration = new GridItemDecoration(this, 4, 0, false);
        rcy.addItemDecoration(decoration);
        rcy.setLayoutManager(new GridLayoutManager(this, 4));
        rcy.setPullRefreshEnabled(false);
        rcy.setEnabledScroll(false);
        rcy.setLoadingMoreEnabled(false);
    }

    private void loadVideoIv(ImageView iv, String url) {
        if (url.contains("aliyun")) {
            url = "http://" + url.replace("?video", "") + "?x-oss-process=video/snapshot,t_1000,m_fast";
            ImageLoader.getInstance().load(iv, url);
        } else {
            iv.setBackgroundColor(mContext.getResources().getColor(R.color.grey_f2f2f2));
        }
    }

    /**
     * Handles picker results for both media kinds. Codes 2 and 166 are treated as video and only
     * the first selection is used; PictureConfig.CHOOSE_REQUEST and 909 are treated as photos and
     * every selection is processed. Either path fills upload with local paths, resets uploaded and
     * calls uploadImg, which attaches the results to the row and kind saved in imgIndex and
     * imgType. A cancelled picker or an empty selection changes nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (selectList != null && selectList.size() != 0) {
                if (requestCode == 2 || requestCode == 166) {//视频选择
                    LocalMedia localMedia = selectList.get(0);
                    uploadType = 2;
                    file = localMedia.getPath();
                    if (file == null || file.length() == 0) {
                        ToastUtil.showShort(this, "上传失败");
                        return;
                    }
                    // FileInputStream below cannot open a content URI string, so the real file
                    // path is used whenever the selector supplies a non-empty one.
                    if (file.startsWith("content://")) {
                        String realPath = localMedia.getRealPath();
                        if (ObjectUtils.isNotEmpty(realPath)) {
                            file = realPath;
                        }
                    }
                    // A path without any dot is rejected as having no file extension.
                    if (!file.contains(".")) {
                        ToastUtil.showShort(this, "请检查上传文件格式");
                        return;
                    }

                    // If the retriever cannot open the file, it is released and the upload stops
                    // with a toast; otherwise it is released right after the metadata reads.
                    MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                    try {
                        retriever.setDataSource(file);
                    } catch (Exception e) {
                        ImageUtil.releaseRetriever(retriever);
                        ToastUtil.showShort(this, "上传失败");
                        return;
                    }
                    String width = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
                    String heignt = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
                    String rotation = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
                    String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                    ImageUtil.releaseRetriever(retriever);
                    // These metadata values are only logged; none of them decides whether the
                    // upload goes ahead.
                    long time = duration == null ? 0 : Long.valueOf(duration) * 1000;
                    Log.d("writeRepairOrder", "onActivityResult: " + width + ";" + heignt + ";" + rotation + ";" + time);
                    long fileSize = 0;
                    // available() on the local stream serves as the file size; if opening the file
                    // fails, the size stays 0 and the file passes the limit below.
                    try (FileInputStream fis = new FileInputStream(file)) {
                        fileSize = fis.available();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The limit is in bytes: fileSize * 0.001 must not exceed 100 * 1024 = 102400,
                    // so a file over 102,400,000 bytes is refused with a toast.
                    if (fileSize * 0.001 > 100 * 1024) {
                        ToastUtil.showShort(this, "文件过大");
                        return;
                    }
                    // A video goes up as a batch of one, with both batch lists replaced by new
                    // ones.
                    upload = new ArrayList<>();
                    upload.add(file);
                    uploaded = new ArrayList<>();
                    uploadImg(file);
                    return;
                }
                if (requestCode == PictureConfig.CHOOSE_REQUEST || requestCode == 909) {
                    ArrayList<String> list = new ArrayList<>();
                    for (LocalMedia media : selectList) {
                        String photoPath = "";
                        LoadingDialog.showDialogForLoading(this, "加载中", false);
                        // Chooses the local file for each photo: the crop when the photo is
                        // cropped but not compressed, the compressed file when it is compressed,
                        // otherwise the Android Q copy path if that is non-empty, and else the raw
                        // path. drawInPath turns that into the path that gets uploaded, and the
                        // loading dialog is shown and closed around each call. A photo for which
                        // it returns null or an empty string is skipped.
                        photoPath = ImageUtil.drawInPath(this, media.isCut() && !media.isCompressed() ? media.getCutPath() : (media.isCompressed() || (media.isCut() && media.isCompressed()) ? media.getCompressPath() : (ObjectUtils.isNotEmpty(media.getAndroidQToPath()) ? media.getAndroidQToPath() : media.getPath())), false);
                        LoadingDialog.cancelDialogForLoading();
                        if (photoPath != null && !photoPath.equals("")) {
                            file = photoPath;
                            list.add(photoPath);
                        }
                    }
                    // If every photo was skipped, nothing is uploaded and the row is unchanged.
                    if (list.size() > 0) {
                        uploadType = 1;
                        upload = new ArrayList<>();
                        uploaded = new ArrayList<>();
                        upload.addAll(list);
                        uploadImg("");
                    }
                }
            }
        }
    }

    /**
     * Uploads one file and chains itself until the batch is done. The path sent is always
     * upload.get(uploaded.size()), so the first call sends item 0, its success adds one URL, and
     * the next call sends item 1; three photos mean three requests in sequence before the merge.
     * An error shows a toast and ends the chain, and the row stays unchanged because merging
     * happens only after the last success. upload must hold at least one entry when this is
     * called.
     */
    private void uploadImg(String file) {
        file = upload.get(uploaded.size());
        LoadingDialog.showDialogForLoading(mContext, "加载中", false);
        HashMap map = new HashMap();
        map.put("type", "aftersale");
        ClientAppApi.uploadFile(this, file, map, new ApiCallback<ApiResult<String>>(this) {
            @Override
            protected void _onNext(ApiResult<String> apiResult) {
                LoadingDialog.cancelDialogForLoading();
                String url = apiResult.data;
                // Video URLs get the "?video" marker, which the grids, loadVideoIv and the
                // full-screen player use to tell videos from photos.
                if (uploadType == 2) {
                    url += "?video";
                }
                uploaded.add(url);
                if (uploaded.size() >= upload.size()) {
                    // Merge step: copies the target pair of lists, inserts the new entries and
                    // writes the copies back. Each attachment kind keeps two parallel lists,
                    // server URLs for submitting and display sources for the grid, and deleting by
                    // index only works while the two keep the same length and order.
                    ReturnFormOrderSkuBean skuBean = goodsListAdapter.getData(imgIndex);
                    ArrayList<String> urlList = new ArrayList<>();
                    ArrayList<String> shownList = new ArrayList<>();
                    // An imgType not listed here leaves both copies empty, and the second switch
                    // then writes nothing back.
                    switch (imgType) {
                        case 0: {
                            urlList.addAll(skuBean.productImgList);
                            shownList.addAll(skuBean.productImgList2);
                            break;
                        }
                        case 1: {
                            urlList.addAll(skuBean.refundProofList);
                            shownList.addAll(skuBean.refundProofList2);
                            break;
                        }
                        case 2: {
                            urlList.addAll(skuBean.produceImgList);
                            shownList.addAll(skuBean.produceImgList2);
                            break;
                        }
                        case 3: {
                            urlList.addAll(skuBean.factoryImgList);
                            shownList.addAll(skuBean.factoryImgList2);
                            break;
                        }
                        case 5: {
                            urlList.addAll(skuBean.labelImages);
                            shownList.addAll(skuBean.labelImage2);
                            break;
                        }
                        case 6: {
                            urlList.addAll(skuBean.outerBoxImages);
                            shownList.addAll(skuBean.outerBoxImage2);
                            break;
                        }
                    }
                    // Photos show their local path in the grid, while videos show the server URL
                    // in both lists, since the grid needs the "?video" marker to pick the video
                    // thumbnail.
                    if (uploadType != 2) {
                        // New images go in front of the first video so that videos stay at the
                        // end. For example, [a, b, v?video] plus [c] becomes [a, b, c, v?video].
                        // The same index is used on shownList, so the two lists stay in step.
                        int insetIdx = -1;
                        for (int i = 0; i < urlList.size(); i++) {
                            if (urlList.get(i).contains("?video")) {
                                insetIdx = i;
                                break;
                            }
                        }
                        if (insetIdx == -1) {
                            urlList.addAll(uploaded);
                            shownList.addAll(upload);
                        } else {
                            urlList.addAll(insetIdx, uploaded);
                            shownList.addAll(insetIdx, upload);
                        }
                    } else {
                        // Videos go at the end, after everything already there.
                        urlList.addAll(uploaded);
                        shownList.addAll(uploaded);
                    }
                    switch (imgType) {
                        case 0: {
                            skuBean.productImgList = urlList;
                            skuBean.productImgList2 = shownList;
                            break;
                        }
                        case 1: {
                            skuBean.refundProofList = urlList;
                            skuBean.refundProofList2 = shownList;
                            break;
                        }
                        case 2: {
                            skuBean.produceImgList = urlList;
                            skuBean.produceImgList2 = shownList;
                            break;
                        }
                        case 3: {
                            skuBean.factoryImgList = urlList;
                            skuBean.factoryImgList2 = shownList;
                            break;
                        }
                        case 5: {
                            skuBean.labelImages = urlList;
                            skuBean.labelImage2 = shownList;
                            break;
                        }
                        case 6: {
                            skuBean.outerBoxImages = urlList;
                            skuBean.outerBoxImage2 = shownList;
                            break;
                        }
                    }
                    try {
                        goodsListAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                    }
                    // The merged row may now meet the form's photo rules, so the button state is
                    // recomputed.
                    checkSubmit();
                } else {
                    uploadImg("");
                }
            }

            @Override
            protected void _onError(BaseThrowableException e) {
                LoadingDialog.cancelDialogForLoading();
                // A zero code shows the raw message; any other code is first mapped through the
                // application helper.
                if (e.code == 0) {
                    ToastUtil.showLong(mContext, e.message);
                } else {
                    ToastUtil.showLong(mContext, YGFShopMVPApplication.getToastContent(mContext, e.code + "", e.message));
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_resale_apply;
    }

    /**
     * Binds one row per SKU. Every row shows the image, gift mark, name, price, the struck-through
     * original price and the bought quantity; the rest depends on type. Form 0 adds the eligible
     * quantity and the label and outer-box grids. The other form adds the unit picker, the reason
     * picker, the note box and the grids that the chosen reason needs. Grids and listeners are
     * recreated on each bind, and every list change calls notifyDataSetChanged to rebuild them.
     */
    class GoodsListAdapter extends BaseQuickAdapter<ReturnFormOrderSkuBean> {

        public GoodsListAdapter(Context context) {
            super(context, R.layout.item_resale_apply);
        }

        @Override
        protected void HelperBindData(HelperRecyclerViewHolder viewHolder, final int position, final ReturnFormOrderSkuBean item) {

            viewHolder.setIsRecyclable(false);
            //商品图
            ImageView iv = viewHolder.getView(R.id.goods_img);
            ImageLoader.getInstance().load(iv, item.getSkuImg(), mContext, 95, Const.BASE_URL_DEBUG + "/cart/items");

            //是否赠品
            ImageView gift = viewHolder.getView(R.id.iv_gift);
            gift.setVisibility(item.isGift() ? View.VISIBLE : View.GONE);

            //商品名
            TextView name = viewHolder.getView(R.id.tv_item_goods_name);
            name.setText(item.skuName);
            TextView price = viewHolder.getView(R.id.tv_item_goods_price);
            price.setText(getString(R.string.common_amount, item.getSkuPrice()));

            //原价
            TextView old_price = viewHolder.getView(R.id.tv_item_goods_old_price);
            DecimalFormat df = new DecimalFormat("0.00");
            // The 0.0001 margin keeps float noise from showing an original price equal to the
            // current one, so the struck price appears only when it is really higher.
            if (item.getSkuPrice() + 0.0001 < item.getSkuOriginalPrice()) {
                old_price.setVisibility(View.VISIBLE);
                old_price.setText("原价¥" + df.format(item.getSkuOriginalPrice()) + "/" + item.skuUnit);
                old_price.setPaintFlags(old_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                old_price.setVisibility(View.GONE);
            }

            TextView unit = viewHolder.getView(R.id.tv_item_goods_price_unit);
            unit.setText("/" + item.skuUnit);

            // A quantity with no hundredths is shown as a whole number: 2.0 gives 200, 200 % 100
            // is 0, and "2" is shown, while 1.5 gives 150 and goes through common_amount2. The
            // cast truncates, so digits past the hundredths do not affect this test.
            int count = (int) (item.purchaseQty * 100);

            TextView tvNum1 = viewHolder.getView(R.id.tv_num1);
            if (count % 100 == 0) {
                tvNum1.setText("购买数量：" + (count / 100));
            } else {
                tvNum1.setText("购买数量：" + getString(R.string.common_amount2, item.purchaseQty));
            }

            EditText editText = viewHolder.getView(R.id.edit_num);
            // A negative requested quantity shows as an empty box, and checkSubmit treats it as
            // not set.
            if (item.afterSalesReqQty < 0) {
                editText.setText("");
            } else {
                count = (int) (item.afterSalesReqQty * 100);
                if (count % 100 == 0) {
                    editText.setText("" + (count / 100));
                } else {
                    editText.setText("" + getString(R.string.common_amount2, item.afterSalesReqQty));
                }
            }
            editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    // The quantity is committed when the box loses focus, not on each keystroke.
                    // In form 0 it is capped at eligibleAfterSalesCnt with a toast. A value below
                    // 0.001 only warns but is still stored, which keeps the button disabled. An
                    // empty box leaves the stored quantity unchanged.
                    if (hasFocus == false) {
                        String quantityText = editText.getText().toString();
                        if (quantityText.length() > 0) {
                            float count = Float.parseFloat(quantityText);
                            boolean changed = false;
                            // Any decimal input is rewritten even when it is not capped, so "2.0"
                            // becomes "2".
                            if (quantityText.contains(".")) {
                                changed = true;
                            }
                            if (type == 0) {
                                float maxCount = (float) item.eligibleAfterSalesCnt;
                                if (count > maxCount) {
                                    count = maxCount;
                                    ToastUtil.showLong(ResaleApplyActivity.this, "不可超过可售后数量");
                                    changed = true;
                                }
                            }
                            if (count < 0.001) {
                                ToastUtil.showLong(ResaleApplyActivity.this, "售后数量须大于0");
                            }
                            getData(position).afterSalesReqQty = count;
                            if (changed) {
                                // Adding 0.1 before truncating keeps float error from losing a
                                // hundredth: 2.99f times 100 can come out just under 299, and the
                                // extra 0.1 keeps the result at 299, which is then printed through
                                // common_amount2.
                                long hundredths = (long) ((double) count * 100 + 0.1);
                                if (hundredths % 100 == 0) {
                                    editText.setText("" + (hundredths / 100));
                                } else {
                                    editText.setText("" + getString(R.string.common_amount2, hundredths * 0.01));
                                }
                            }
                            checkSubmit();
                        }
                    }
                }
            });

            TextView unit2 = viewHolder.getView(R.id.tv_item_goods_price_unit2);
            TextView tvUnit = viewHolder.getView(R.id.tv_item_goods_price_unit3);
            if (type == 0) {
                viewHolder.getView(R.id.ll_extra).setVisibility(View.GONE);
                viewHolder.getView(R.id.rl_unit).setVisibility(View.GONE);
                unit2.setVisibility(View.VISIBLE);
                TextView tvNum2 = viewHolder.getView(R.id.tv_num2);
                count = (int) (item.eligibleAfterSalesCnt * 100);
                if (count % 100 == 0) {
                    tvNum2.setText("可售后数量：" + (count / 100));
                } else {
                    tvNum2.setText("可售后数量：" + getString(R.string.common_amount2, item.eligibleAfterSalesCnt));
                }
                unit2.setText(item.skuUnit);
                viewHolder.getView(R.id.ll_extra2).setVisibility(View.VISIBLE);

                XRecyclerView rcy = viewHolder.getView(R.id.list_img_label);
                setRcy(rcy);
                ArrayList<String> list = new ArrayList<>();
                // The "img" entry is the upload cell, and it sits first in the grid until the kind
                // holds 8 items, which makes 8 the limit per kind. The delete handler relies on
                // this layout to turn a grid position into a list index.
                if (item.labelImage2.size() < 8) {
                    list.add("img");
                }
                list.addAll(item.labelImage2);
                // The grid adapter receives the attachment kind (5, label, here) and this row's
                // position, and its upload cell copies them into imgType and imgIndex.
                MyImgListAdapter adapter2 = new MyImgListAdapter(mContext, 5, list, 0, position);
                rcy.setAdapter(adapter2);
                adapter2.setListAll(list);

                XRecyclerView rcy2 = viewHolder.getView(R.id.list_img_outbox);
                setRcy(rcy2);
                ArrayList<String> list2 = new ArrayList<>();
                if (item.outerBoxImage2.size() < 8) {
                    list2.add("img");
                }
                list2.addAll(item.outerBoxImage2);
                MyImgListAdapter adapter3 = new MyImgListAdapter(mContext, 6, list, 0, position);
                rcy2.setAdapter(adapter3);
                adapter3.setListAll(list2);
            } else {
                unit2.setVisibility(View.GONE);
                viewHolder.getView(R.id.tv_num2).setVisibility(View.GONE);
                viewHolder.getView(R.id.ll_extra).setVisibility(View.VISIBLE);
                viewHolder.getView(R.id.rl_unit).setVisibility(View.VISIBLE);
                tvUnit.setText(item.skuActualUnit);
                // The unit and reason pickers capture this row's position, so they edit the bean
                // at the same index through getData.
                viewHolder.getView(R.id.rl_unit).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        selUnit(position);
                    }
                });

                TextView tv = viewHolder.getView(R.id.et_reason2);
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        selReason1(position);
                    }
                });
                // A negative reasonType leaves the reason blank and keeps every photo section
                // below hidden; once a reason is picked, product photos are always asked for.
                if (item.reasonType < 0) {
                    tv.setText("");
                } else {
                    tv.setText(getReason1Types().get(item.reasonType));
                }
                EditText et = viewHolder.getView(R.id.et_problem);
                et.setText(item.detail);
                TextView tvCnt = viewHolder.getView(R.id.tv_problem_num);
                tvCnt.setText(et.getText().toString().length() + "/150");
                et.setFilters(new InputFilter[]{new StringFilterUtil.EmojiInputFilter()});
                et.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        String content = editable.toString();
                        // Same 150-character cut as the description box. The note is written
                        // straight into the bean, so it survives the rebinds that other edits
                        // trigger.
                        if (content.length() > 150) {
                            et.setText(content.substring(0, 150));
                        }
                        tvCnt.setText(et.getText().toString().length() + "/150");
                        goodsListAdapter.getData(position).detail = et.getText().toString();
                        checkSubmit();
                    }
                });
                // Every photo section starts hidden and is shown again according to the reason, so
                // a rebind after a reason change drops the sections of the old reason.
                viewHolder.getView(R.id.ll_re_imgs).setVisibility(View.GONE);
                viewHolder.getView(R.id.ll_date_imgs).setVisibility(View.GONE);
                viewHolder.getView(R.id.ll_factory_imgs).setVisibility(View.GONE);
                viewHolder.getView(R.id.ll_imgs).setVisibility(View.GONE);
                if (item.reasonType >= 0) {
                    viewHolder.getView(R.id.ll_imgs).setVisibility(View.VISIBLE);
                    XRecyclerView rcy = viewHolder.getView(R.id.list_img);
                    setRcy(rcy);
                    ArrayList<String> list = new ArrayList<>();
                    if (item.productImgList2.size() < 8) {
                        list.add("img");
                    }
                    list.addAll(item.productImgList2);
                    MyImgListAdapter adapter2 = new MyImgListAdapter(mContext, 0, list, 0, position);
                    rcy.setAdapter(adapter2);
                    adapter2.setListAll(list);
                    // Reason 1 adds the refund-proof grid, reason 0 adds the produce and factory
                    // grids, and reason 2 adds nothing beyond the product photos.
                    if (item.reasonType == 1) {
                        viewHolder.getView(R.id.ll_re_imgs).setVisibility(View.VISIBLE);
                        XRecyclerView rcy2 = viewHolder.getView(R.id.list_img_re);
                        setRcy(rcy2);
                        ArrayList<String> list2 = new ArrayList<>();
                        if (item.refundProofList2.size() < 8) {
                            list2.add("img");
                        }
                        list2.addAll(item.refundProofList2);
                        MyImgListAdapter adapter3 = new MyImgListAdapter(mContext, 1, list2, 0, position);
                        rcy2.setAdapter(adapter3);
                        adapter3.setListAll(list2);
                    } else if (item.reasonType == 0) {
                        viewHolder.getView(R.id.ll_date_imgs).setVisibility(View.VISIBLE);
                        viewHolder.getView(R.id.ll_factory_imgs).setVisibility(View.VISIBLE);
                        XRecyclerView rcy3 = viewHolder.getView(R.id.list_img_date);
                        setRcy(rcy3);
                        ArrayList<String> list3 = new ArrayList<>();
                        if (item.produceImgList2.size() < 8) {
                            list3.add("img");
                        }
                        list3.addAll(item.produceImgList2);
                        MyImgListAdapter adapter4 = new MyImgListAdapter(mContext, 2, list3, 0, position);
                        rcy3.setAdapter(adapter4);
                        adapter4.setListAll(list3);

                        XRecyclerView rcy4 = viewHolder.getView(R.id.list_img_factory);
                        setRcy(rcy4);
                        ArrayList<String> list4 = new ArrayList<>();
                        if (item.factoryImgList2.size() < 8) {
                            list4.add("img");
                        }
                        list4.addAll(item.factoryImgList2);
                        MyImgListAdapter adapter5 = new MyImgListAdapter(mContext, 3, list4, 0, position);
                        rcy4.setAdapter(adapter5);
                        adapter5.setListAll(list4);
                    }

                }

            }

        }
    }

    /**
     * Shows one attachment grid. The "img" entry draws the upload cell; any other entry draws a
     * thumbnail with delete views, plus the video badge for "?video" items. index is the
     * attachment kind, using the imgType values, and pos is the goods row; the click handlers
     * capture both.
     */
    private class MyImgListAdapter extends BaseQuickAdapter<String> {
        public int index;
        public int videoIndex;
        public ArrayList<String> list;
        public int pos;

        MyImgListAdapter(Context context, int index, ArrayList<String> list, int videoIndex, int pos) {
            super(context, R.layout.item_repair_order_detial_img);
            this.index = index;
            this.videoIndex = videoIndex;
            this.list = list;
            this.pos = pos;
        }

        @Override
        protected void HelperBindData(HelperRecyclerViewHolder viewHolder, final int position, String item) {

            ImageView iv = viewHolder.getView(R.id.iv);
            ImageView iv_video = viewHolder.getView(R.id.iv_video);
            ImageView iv_del = viewHolder.getView(R.id.iv_del);
            ImageView iv_upload = viewHolder.getView(R.id.iv_upload);
            View iv_del2 = viewHolder.getView(R.id.iv_del2);
            if ("img".equals(item)) {
                iv.setVisibility(View.GONE);
                iv_del.setVisibility(View.GONE);
                iv_del2.setVisibility(View.GONE);
                iv_video.setVisibility(View.GONE);
                iv_upload.setVisibility(View.VISIBLE);
                iv_upload.setBackgroundResource(R.drawable.resale_upload_icon);
            } else {
                iv.setVisibility(View.VISIBLE);
                iv_del.setVisibility(View.VISIBLE);
                iv_del2.setVisibility(View.VISIBLE);
                iv_upload.setVisibility(View.GONE);
                if (item.endsWith("?video")) {
                    iv_video.setVisibility(View.VISIBLE);
                    loadVideoIv(iv, item);
                } else {
                    iv_video.setVisibility(View.GONE);
                    ImageLoader.getInstance().load(iv, item, mContext, 90, Const.BASE_URL_DEBUG + "/oss/upload");
                }
            }
            // Records which row and which kind the next picked file belongs to, then opens the
            // picker sheet. onActivityResult and uploadImg read these fields later, so they have
            // to be set before the sheet shows.
            iv_upload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    imgIndex = pos;
                    imgType = index;
                    picDialog.show();
                }
            });
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (item.endsWith("?video")) {
                        String url = "http://" + item.replace("?video", "");
                        FullScreenVideoVideoActivity.actionStart(mContext, url, "视频详情", 1);
                    } else {
                        Intent intent = new Intent(mContext, BigImgShowActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("url", item);
                        intent.putExtra("source", Const.BASE_URL_DEBUG + "/oss/upload");
                        startActivity(intent);
                    }
                }
            });
            // Removes the tapped attachment after confirmation. The grid position becomes a list
            // index by subtracting one while the upload cell is present, that is, while the kind
            // has fewer than 8 items: with 3 photos the grid is [img, a, b, c], and tapping b at
            // position 2 removes index 1. At 8 items there is no upload cell, so the position is
            // used as it is. Both parallel lists lose the same index, then the list rebinds and
            // the button state is rechecked.
            iv_del2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SureAlertDialog dialog = new SureAlertDialog(ResaleApplyActivity.this, "是否删除附件？", "确定", "取消");
                    dialog.setmOnSureListener(new SureAlertDialog.onSureListener() {
                        @Override
                        public void onSure() {
                            ReturnFormOrderSkuBean skuBean = goodsListAdapter.getData(pos);
                            int dataIndex = position;
                            switch (index) {
                                case 0: {
                                    if (skuBean.productImgList.size() < 8) {
                                        dataIndex = dataIndex - 1;
                                    }
                                    skuBean.productImgList.remove(dataIndex);
                                    skuBean.productImgList2.remove(dataIndex);
                                    break;
                                }
                                case 1: {
                                    if (skuBean.refundProofList.size() < 8) {
                                        dataIndex = dataIndex - 1;
                                    }
                                    skuBean.refundProofList.remove(dataIndex);
                                    skuBean.refundProofList2.remove(dataIndex);
                                    break;
                                }
                                case 2: {
                                    if (skuBean.produceImgList.size() < 8) {
                                        dataIndex = dataIndex - 1;
                                    }
                                    skuBean.produceImgList.remove(dataIndex);
                                    skuBean.produceImgList2.remove(dataIndex);
                                    break;
                                }
                                case 3: {
                                    if (skuBean.factoryImgList2.size() < 8) {
                                        dataIndex = dataIndex - 1;
                                    }
                                    skuBean.factoryImgList2.remove(dataIndex);
                                    skuBean.factoryImgList.remove(dataIndex);
                                    break;
                                }
                                case 5: {
                                    if (skuBean.labelImage2.size() < 8) {
                                        dataIndex = dataIndex - 1;
                                    }
                                    skuBean.labelImages.remove(dataIndex);
                                    skuBean.labelImage2.remove(dataIndex);
                                    break;
                                }
                                case 6: {
                                    if (skuBean.outerBoxImage2.size() < 8) {
                                        dataIndex = dataIndex - 1;
                                    }
                                    skuBean.outerBoxImages.remove(dataIndex);
                                    skuBean.outerBoxImage2.remove(dataIndex);
                                    break;
                                }
                            }
                            try {
                                goodsListAdapter.notifyDataSetChanged();
                            } catch (Exception e) {

                            }

                            checkSubmit();
                        }
                    });
                    dialog.show(ResaleApplyActivity.this, null);
                }
            });
        }
    }
}
