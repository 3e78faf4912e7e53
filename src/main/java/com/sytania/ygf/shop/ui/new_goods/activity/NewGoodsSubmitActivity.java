/*
 * Shows a new-goods form that collects text fields and photos and submits them. When started with
 * an edit type above zero, it instead shows a read-only copy of the static orderDetail record.
 * Photo paths live in imgs, where form mode keeps a placeholder at index 0 for the add button, and
 * the picker dialog and onActivityResult append local paths after it. Submitting checks the
 * required fields and asks for confirmation. It then uploads the photos one at a time through
 * uploadImg, collecting server URLs in uploadedImgs, and calls submitFinal once the last upload
 * succeeds or straight away when there are no photos.
 */
package com.sytania.ygf.shop.ui.new_goods.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.ObjectUtils;
import com.sytania.task.utils.TaskImageUtils;
import com.sytania.ygf.shop.Const;
import com.sytania.ygf.shop.R;
import com.sytania.ygf.shop.YGFShopMVPApplication;
import com.sytania.ygf.shop.api.ClientAppApi;
import com.sytania.ygf.shop.api.MainAppApi;
import com.sytania.ygf.shop.api.oldapi.ApiCallback;
import com.sytania.ygf.shop.api.oldapi.BaseThrowableException;
import com.sytania.ygf.shop.base.BaseActivityV2;
import com.sytania.ygf.shop.bean.NewGoodsInfoBean;
import com.sytania.ygf.shop.ui.bigPic.BigImgShowActivity;
import com.sytania.ygf.shop.ui.new_goods.contract.NewGoodsContract;
import com.sytania.ygf.shop.ui.new_goods.model.NewGoodsModel;
import com.sytania.ygf.shop.ui.new_goods.presenter.NewGoodsPresenter;
import com.sytania.ygf.shop.util.ImageUtil;
import com.sytania.ygf.shop.util.StringFilterUtil;
import com.sytania.ygf.shop.view.dialog.SureAlertDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.wangxing.code.adapter.BaseQuickAdapter;
import com.wangxing.code.glide.ImageLoader;
import com.wangxing.code.utils.ToastUtil;
import com.wangxing.code.view.LoadingDialog;
import com.wangxing.code.view.decoration.GridItemDecoration;
import com.wangxing.code.view.utils.ToolbarUtil;
import com.zhouyou.recyclerview.XRecyclerView;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public class NewGoodsSubmitActivity extends BaseActivityV2<NewGoodsModel, NewGoodsPresenter> implements NewGoodsContract.NewGoodsView {
    private ToolbarUtil toolbarUtil;
    XRecyclerView imgList;//照片列表
    private MyImgListAdapter imgListAdapter;//照片的adapter
    private MyImgListAdapter2 imgListAdapter2;//照片的adapter
    private Dialog picDialog;//选择照片弹窗
    EditText etName;//商品名称
    EditText etSpec;//商品规格
    EditText etMonth;//月需求
    EditText etSupplier;//推荐供应商
    EditText etPrice;//市场价
    EditText etRemark;//备注
    EditText etReason;//推荐理由
    /**
     * Counter label for the remark field, showing its length out of 150; it is only looked up in
     * form mode.
     */
    TextView tvProblemNum;
    /**
     * Counter label for the reason field, showing its length out of 150; it is only looked up in
     * form mode.
     */
    TextView tvReasonNum;
    @Override
    protected void initPresenter() {
        // Connects the presenter to this activity as its view and to mModel.
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initIntentData() {
        // Both extras default to 0 when missing, so the plain goTo overload opens the editable
        // form; initView branches on editType, so this value has to be in place before the views
        // are built.
        editType = getIntent().getIntExtra("EDITTYPE", 0);
        orderId = getIntent().getIntExtra("ORDERID", 0);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_new_goods_submit;
    }

    @Override
    protected void initToolBar() {
    }

    private int orderId = 0;
    private int type= 0;
    private int imgIndex = 0;
    /**
     * Above zero selects the read-only detail layout; zero or below builds the submit form.
     */
    private int editType = 0;
    /**
     * Holds the path of the first photo sent by submit; later photos are passed to uploadImg
     * directly.
     */
    private String file = "";

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        toolbarUtil = new ToolbarUtil(this);
        toolbarUtil.setLineBackgroundColor(R.color.white_ffffff);
        imgList = findViewById(R.id.list_img);
        picDialog = initDialog();
        etName = findViewById(R.id.edit_name);
        etSpec = findViewById(R.id.edit_spec);
        etMonth = findViewById(R.id.edit_month);
        etSupplier = findViewById(R.id.edit_supplier);
        etPrice = findViewById(R.id.edit_price);
        floatMainBtn = findViewById(R.id.main_float_btn);
        setRcy(imgList);
        // Read-only mode fills display labels from the static orderDetail and hides the editable
        // inputs, the bottom frame and the submit flow.
        if(editType > 0){
            toolbarUtil.setLightBackTheme("查看详情");
            imgListAdapter2 = new MyImgListAdapter2(this);
            imgList.setAdapter(imgListAdapter2);
            if(orderDetail.getImage() != null && orderDetail.getImage().length() > 0){
                // Stored image strings may be separated by "|" or ";", so both are turned into ";"
                // before splitting; for example "a|b;c" becomes [a, b, c]. No placeholder is added
                // in this mode, so every entry is a real image.
                imgs.addAll(Arrays.asList(orderDetail.getImage().replace("|", ";").split(";")));
            }
            imgListAdapter2.setListAll(imgs);
            findViewById(R.id.frame_bottom).setVisibility(View.GONE);

            etName.setVisibility(View.GONE);
            etSpec.setVisibility(View.GONE);
            etMonth.setVisibility(View.GONE);
            etSupplier.setVisibility(View.GONE);
            etPrice.setVisibility(View.GONE);
            TextView tvName = findViewById(R.id.tv_name);
            tvName.setVisibility(View.VISIBLE);
            tvName.setText(orderDetail.getSkuName());
            TextView tvSpec = findViewById(R.id.tv_spec);
            tvSpec.setVisibility(View.VISIBLE);
            tvSpec.setText(orderDetail.getSkuSpec());
            TextView tvMonth = findViewById(R.id.tv_month);
            tvMonth.setVisibility(View.VISIBLE);
            tvMonth.setText(orderDetail.getMonthlyDemand());
            TextView tvSupplier = findViewById(R.id.tv_supplier);
            tvSupplier.setVisibility(View.VISIBLE);
            tvSupplier.setText(orderDetail.getRecommendSupplier());
            TextView tvPrice = findViewById(R.id.tv_price);
            // The price is scaled to cents and truncated so whole amounts print without decimals:
            // 12.0 gives 1200 and prints "12", while 12.5 gives 1250 and prints 1250 * 0.01, which
            // is 12.5. A negative price leaves the label untouched.
            long price = (long) (orderDetail.getMarketingtPrice()*100);
            tvPrice.setVisibility(View.VISIBLE);
            if(price >= 0){
                if(price % 100 == 0){
                    tvPrice.setText(price/100 + "");
                }else {
                    tvPrice.setText(price * 0.01 + "");
                }
            }
            // Swaps the remark and reason input rows for their display-only rows.
            findViewById(R.id.ll_remark).setVisibility(View.GONE);
            findViewById(R.id.ll_remark2).setVisibility(View.VISIBLE);
            ((TextView)findViewById(R.id.tv_remark))
                    .setText(orderDetail.getRemark());
            findViewById(R.id.ll_reason).setVisibility(View.GONE);
            findViewById(R.id.ll_reason2).setVisibility(View.VISIBLE);
            ((TextView)findViewById(R.id.tv_reason))
                    .setText(orderDetail.getRecommendedReason());
            ((TextView)findViewById(R.id.tv_img_name))
                    .setText("商品照片");

        }else{
            toolbarUtil.setLightBackTheme("填写新品信息");
            imgListAdapter = new MyImgListAdapter(this);
            imgList.setAdapter(imgListAdapter);
            // The placeholder at index 0 backs the add button cell; real photo paths follow from
            // index 1, which submit, uploadImg and the delete handler all rely on.
            imgs.add("s");
            imgListAdapter.setListAll(imgs);
            etRemark = findViewById(R.id.et_problem);
            // Emoji are blocked as they are typed; the watcher below adds the 150-character cap
            // and keeps the counter current.
            etRemark.setFilters(new InputFilter[]{new StringFilterUtil.EmojiInputFilter()});
            etRemark.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Only when the filtered text is longer than 150 characters is it written
                    // back, as its first 150 characters; that setText runs this watcher again with
                    // the shorter text. The counter then reports the field's real length, so
                    // pasting 160 characters leaves 150 and shows 150/150.
                    String filterStr = StringFilterUtil.filterStr(s.toString());
                    if (filterStr.length() > 150) {
                        etRemark.setText(filterStr.substring(0, 150));
                    }
                    tvProblemNum.setText(etRemark.getText().toString().length() + "/150");
                }
            });
            // Looked up after the watcher is attached, which works because the watcher only fires
            // on later edits.
            tvProblemNum = findViewById(R.id.tv_problem_num);
            etReason = findViewById(R.id.et_reason);
            etReason.setFilters(new InputFilter[]{new StringFilterUtil.EmojiInputFilter()});
            etReason.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Same filtering, 150-character cap and counter update as the remark field.
                    String filterStr = StringFilterUtil.filterStr(s.toString());
                    if (filterStr.length() > 150) {
                        etReason.setText(filterStr.substring(0, 150));
                    }
                    tvReasonNum.setText(etReason.getText().toString().length() + "/150");
                }
            });
            tvReasonNum = findViewById(R.id.tv_reason_num);

            // Only form mode wires the submit button, so submit and submitFinal never run with the
            // form fields unset.
            findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    submit();
                }
            });
        }
    }


    /**
     * Checks name, spec and monthly demand in that order and stops with a toast at the first empty
     * one; supplier, price, remark and reason are optional. After confirmation, photos go through
     * the upload chain first; without photos the form is sent at once.
     */
    public void submit() {
        if (etName.getText().length() == 0) {
            ToastUtil.showShort(this, "请填写商品名称");
            return;
        }
        if (etSpec.getText().length() == 0) {
            ToastUtil.showShort(this, "请填写商品规格");
            return;
        }
        if (etMonth.getText().length() == 0) {
            ToastUtil.showShort(this, "请填写月需求量");
            return;
        }
        SureAlertDialog sureAlertDialog_1 = new SureAlertDialog(this, "确定提交上传？", "确定", "取消");
        sureAlertDialog_1.setmOnSureListener(new SureAlertDialog.onSureListener() {
            @Override
            public void onSure() {
                // A size above 1 means there is at least one real photo besides the placeholder at
                // index 0.
                if(imgs != null && imgs.size() > 1){
                    // 重新上传时丢弃上一次已上传的地址
                    uploadedImgs.clear();
                    // Uploading starts at index 1 to skip the placeholder; uploadImg works through
                    // the remaining photos itself.
                    file = imgs.get(1);
                    uploadImg(file);
                }else {
                    submitFinal();
                }
            }
        });
        sureAlertDialog_1.setmOnCancelListener(new SureAlertDialog.onCancelListener() {
            @Override
            public void onCancel() {

            }
        });
        sureAlertDialog_1.show(this, null);
    }


    /**
     * Builds the request map from the form fields and the URLs in uploadedImgs and posts it. It
     * reads etRemark and etReason, which only form mode assigns, and it is only reached through
     * submit or the end of the upload chain.
     */
    public void submitFinal(){
        HashMap map = new HashMap();
        // Line breaks are stripped from the single-line values; remark and reason keep theirs.
        map.put("skuName", etName.getText().toString().replace("\n", ""));
        map.put("skuSpec", etSpec.getText().toString().replace("\n", ""));
        map.put("monthlyDemand", etMonth.getText().toString().replace("\n", ""));
        // Optional fields are added to the map only when they are not empty.
        if (etRemark.getText().length() > 0) {
            map.put("remark", etRemark.getText().toString());
        }
        if (etReason.getText().length() > 0) {
            map.put("recommendedReason", etReason.getText().toString());
        }
        if (etSupplier.getText().length() > 0) {
            map.put("recommendSupplier", etSupplier.getText().toString().replace("\n", ""));
        }
        if (etPrice.getText().length() > 0) {
            try {
                // Scaling to cents truncates the price to two decimals: "12.345" gives 1234.5,
                // cast to 1234, and is sent as about 12.34. Text that does not parse as a number
                // throws, and marketingPrice is left out.
                long price = (long) (Double.parseDouble(etPrice.getText().toString()) * 100);
                map.put("marketingPrice", price * 0.01);
            } catch (Exception e) {
                // 价格无法解析时不提交该字段
            }
        }
        if (uploadedImgs.size() > 0) {
            String imgsUrl = "";
            for (String url : uploadedImgs) {
                if (url != null && url.length() > 5) {
                    imgsUrl += url + "|";

                }
            }
            if (imgsUrl.length() > 0) {
                // Drops the trailing separator; if every URL was skipped, imageUrls is sent as an
                // empty string.
                imgsUrl = imgsUrl.substring(0, imgsUrl.length() - 1);
            }
            map.put("imageUrls", imgsUrl);
        }
        MainAppApi.submitNewGoodsInfo(this, map, new ApiCallback<Void>(this) {
            @Override
            protected void _onNext(Void voidD) {
                // Closes the loading dialog that uploadImg opened for the last photo.
                LoadingDialog.cancelDialogForLoading();
                ToastUtil.showLong(NewGoodsSubmitActivity.this, "提交成功");
                TaskImageUtils.deleteTaskIdTempFolder("0");
                finish();
            }

            @Override
            protected void _onError(BaseThrowableException code) {
                LoadingDialog.cancelDialogForLoading();
                // The error code is mapped to a display message, and a toast appears only when
                // that message is longer than one character.
                String eMessage = YGFShopMVPApplication.getToastContent(
                        NewGoodsSubmitActivity.this, code.code + "", code.message);
                if (eMessage != null && eMessage.length() > 1)
                    ToastUtil.showLong(NewGoodsSubmitActivity.this, eMessage);
            }

            @Override
            public void onComplete() {

            }
        });
    }


    /**
     * 提交照片相关
     */
    private ArrayList<String> imgs = new ArrayList<>();
    /**
     * Server URLs returned by uploadImg, in the same order as imgs from index 1; submit clears it
     * before each new upload run.
     */
    private ArrayList<String> uploadedImgs = new ArrayList<>();

    /**
     * Lays the photos out in a three-column grid and turns off the list's scrolling,
     * pull-to-refresh and load-more.
     */
    private void setRcy(XRecyclerView rcy) {
        rcy.addItemDecoration(new GridItemDecoration(this, 3, 0, false));
        rcy.setLayoutManager(new GridLayoutManager(this, 3));
        rcy.setPullRefreshEnabled(false);
        rcy.setEnabledScroll(false);
        rcy.setLoadingMoreEnabled(false);
    }

    /**
     * 照片添加按钮
     */
    private class MyImgListAdapter extends BaseQuickAdapter<String> {

        public int index;


        MyImgListAdapter(Context context) {
            super(context, R.layout.item_repair_order_detial_img);
        }

        /**
         * Position 0 becomes the add button that opens the photo source dialog. Every other
         * position shows its photo with a delete button and opens the full-size viewer when
         * tapped.
         */
        @Override
        protected void HelperBindData(final HelperRecyclerViewHolder holder, final int position, final String data) {
            // Holders are not recycled, so each cell keeps the listeners it was bound with for its
            // own position and data.
            holder.setIsRecyclable(false);
            final ImageView iv = holder.getView(R.id.iv);
            final ImageView iv_video = holder.getView(R.id.iv_video);
            final ImageView ivDel = holder.getView(R.id.iv_del);
            final ImageView ivUp = holder.getView(R.id.iv_upload);
            if (position == 0) {
                iv.setVisibility(View.GONE);
                ivDel.setVisibility(View.GONE);
                iv_video.setVisibility(View.GONE);
                ivUp.setVisibility(View.VISIBLE);

                ivUp.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        picDialog.show();
                    }
                });
                ivUp.setBackgroundResource(R.drawable.repair_upload_sale_v4);
            } else {
                iv.setVisibility(View.VISIBLE);
                ivDel.setVisibility(View.VISIBLE);
                ivUp.setVisibility(View.GONE);
                iv_video.setVisibility(View.GONE);
                ImageLoader.getInstance().load(iv, data, null);
                iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, BigImgShowActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("url", data);
                        startActivity(intent);
                    }
                });

                //删除照片
                ivDel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SureAlertDialog sureAlertDialog_1 = new SureAlertDialog(NewGoodsSubmitActivity.this, "是否删除附件？", "确定", "取消");
                        sureAlertDialog_1.setmOnSureListener(new SureAlertDialog.onSureListener() {
                            @Override
                            public void onSure() {
                                ArrayList<String> newUrl = new ArrayList<>();
                                // imgs 的第 0 项是添加按钮占位，与列表位置一一对应
                                imgs.remove(position);
                                // The adapter gets a fresh copy, while imgs itself stays the list
                                // that submit, uploadImg and the picker read.
                                newUrl.addAll(imgs);
                                imgListAdapter.setListAll(newUrl);
                            }
                        });
                        sureAlertDialog_1.show(NewGoodsSubmitActivity.this, null);
                    }
                });
            }
        }
    }

    /**
     * Uploads one local file with a loading dialog shown. On success it records the returned URL
     * and either uploads the next photo or submits the form. On error the chain stops, nothing is
     * submitted and uploadedImgs keeps the URLs gathered so far.
     */
    private void uploadImg(String file) {
        LoadingDialog.showDialogForLoading(mContext, "加载中", false);
        ClientAppApi.uploadFile(this, file, new ApiCallback<String>(this) {
            @Override
            protected void _onNext(String objectBeans) {
                LoadingDialog.cancelDialogForLoading();
                //拼凑正确的图片url
                String url = objectBeans;
                if (!objectBeans.startsWith("http")) {
                    url = "http://" + objectBeans;
                }
                uploadedImgs.add(url);
                // Photos upload one at a time in list order, so uploadedImgs follows the order of imgs.
                // The next file is at index uploadedImgs.size() + 1 because of the placeholder. For
                // example, with imgs = ["s", a, b], uploading a gives 2 > 1, so b is uploaded
                // next. After b, 2 > 2 is false and the form is submitted.
                if (imgs.size() - 1 > uploadedImgs.size()) {
                    uploadImg(imgs.get(uploadedImgs.size() + 1));
                } else {
                    submitFinal();
                }
            }

            @Override
            protected void _onError(BaseThrowableException code) {
                LoadingDialog.cancelDialogForLoading();
                // Code 0 shows the server message unchanged; other codes are first mapped through
                // getToastContent.
                if (code.code == 0)
                    ToastUtil.showLong(NewGoodsSubmitActivity.this.mContext, code.message);
                else ToastUtil.showLong(NewGoodsSubmitActivity.this.mContext, YGFShopMVPApplication.getToastContent(NewGoodsSubmitActivity.this.mContext, code.code + "", code.message));
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Builds the photo source dialog once, from initView, and the add button reuses it each time.
     * It sits at the bottom of the screen at full width, and the video row is hidden so that
     * camera, album and cancel are offered.
     */
    private Dialog initDialog(){
        final Dialog dialog = new Dialog(this,R.style.CommonDialog);
        View contentView = LayoutInflater.from(this)
                .inflate(R.layout.dialog_get_pic_and_video, null,false);
        dialog.setContentView(contentView);
        dialog.setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams attr = new WindowManager.LayoutParams();
        // Starts from the window's current attributes so that only gravity, width and height are
        // changed.
        attr.copyFrom(Objects.requireNonNull(dialog.getWindow()).getAttributes());
        attr.gravity = Gravity.BOTTOM;
        attr.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attr.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(attr);
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        dialog.findViewById(R.id.btn_1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The action runs only while the dialog is showing, so a tap that arrives after
                // dismissal does nothing.
                if (dialog.isShowing()) {
                    openCamera();
                    dialog.dismiss();
                }
                ((AppCompatActivity)mContext).findViewById(R.id.frame_bottom).setVisibility(View.VISIBLE);
            }
        });
        dialog.findViewById(R.id.btn_2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing()) {
                    openAlbum();
                    dialog.dismiss();
                }
                ((AppCompatActivity)mContext).findViewById(R.id.frame_bottom).setVisibility(View.VISIBLE);
            }
        });
        dialog.findViewById(R.id.ll_video).setVisibility(View.GONE);
        dialog.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                ((AppCompatActivity)mContext).findViewById(R.id.frame_bottom).setVisibility(View.VISIBLE);
            }
        });
        return dialog;
    }
    //打开相册
    private void openAlbum() {
        // The chosen images come back through onActivityResult.
        ImageUtil.openAlbum(this, 5);
    }
    //打开摄像头
    private void openCamera() {
        ImageUtil.openCamera(this);
    }



    /**
     * Adds picked or captured photos to imgs. Only RESULT_OK results with request code 188 or 909
     * are handled; each selected item is turned into a file path and appended after the
     * placeholder, and the grid is refreshed.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if(selectList == null){
                return;
            }
            for (LocalMedia media : selectList) {
                String path = null;
                switch (requestCode) {
                    case 188:
                    case 909:
                        // The loading dialog covers only the path conversion of one item and is
                        // closed right after drawInPath.
                        LoadingDialog.showDialogForLoading(this, "加载中", false);
                        if (media.isCut() && !media.isCompressed()) {
                            // 裁剪过
                            path = media.getCutPath();
                        } else if (media.isCompressed() || (media.isCut() && media.isCompressed())) {
                            // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                            path = media.getCompressPath();
                        } else {
                            // 原图
                            path = ObjectUtils.isNotEmpty(media.getAndroidQToPath()) ? media.getAndroidQToPath() : media.getPath();
                        }
                        // drawInPath produces the file path that is later uploaded; a null or
                        // empty result is not added, so it never reaches the grid or the upload
                        // chain.
                        String realFilePath = ImageUtil.drawInPath(this,path, false);
                        LoadingDialog.cancelDialogForLoading();
                        if(realFilePath != null && !realFilePath.equals("")){
                            imgs.add(realFilePath);
                            imgListAdapter.setListAll(imgs);
                        }
                        break;
                }
            }
        }
    }

    /**
     * 照片显示列表
     */
    private class MyImgListAdapter2 extends BaseQuickAdapter<String> {

        /**
         * Display-only grid for view mode; its items are the image paths split from orderDetail.
         */
        MyImgListAdapter2(Context context) {
            super(context, R.layout.item_repair_order_detail_attachment);
        }

        @Override
        protected void HelperBindData(final HelperRecyclerViewHolder holder, int position, String data) {
            holder.setIsRecyclable(false);
            final ImageView iv = holder.getView(R.id.iv);
            //拼凑正确的图片url
            String url = data;
            if (!url.startsWith("http")) {
                url = "http://" + url;
            }
            iv.setVisibility(View.VISIBLE);
            holder.getView(R.id.iv_video).setVisibility(View.GONE);
            final String finalUrl = url;
            ImageLoader.getInstance().load(iv, url, mContext, 90, Const.BASE_URL_DEBUG+ "/newskuinformstions/search");
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, BigImgShowActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("url", finalUrl);
                    intent.putExtra("sourceApi", Const.BASE_URL_DEBUG+ "/newskuinformstions/search");
                    startActivity(intent);
                }
            });
        }
    }

    /**
     * Must be set by the caller before goTo is used with a positive edit type, because view mode
     * reads it in initView without a null check.
     */
    public static NewGoodsInfoBean orderDetail;
    /**
     * Passes the edit type and order id as the EDITTYPE and ORDERID extras that initIntentData
     * reads back.
     */
    public static void goTo(Activity activity, int edit, int orderId) {
        Intent detailIntent = new Intent(activity, NewGoodsSubmitActivity.class);
        detailIntent.putExtra("EDITTYPE", edit);
        detailIntent.putExtra("ORDERID", orderId);
        activity.startActivity(detailIntent);
    }

    /**
     * Opens the editable form: with no extras, editType and orderId stay 0.
     */
    public static void goTo(Activity activity) {
        Intent detailIntent = new Intent(activity, NewGoodsSubmitActivity.class);
        activity.startActivity(detailIntent);
    }
}
