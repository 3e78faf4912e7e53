/*
 * Collects refund bank details, a logistics code for return orders, and photo or video attachments
 * for one repair after-sale order, then sends them to the server. initView wires the views and
 * calls getSaleOrder, whose result drives setUIAfterSale: it sets type, builds picDialog, and
 * either prefills from the order or fetches stored bank info. Media picked through picDialog comes
 * back in onActivityResult. Images join imgs as local paths, and videos are uploaded at once into
 * videos. submit validates the form, uploadImg uploads the local images one at a time into imgs2,
 * and submitFinal posts the request. The bank-city picker in areaClick loads districts from a Room
 * cache or from the network.
 */
package com.sytania.ygf.shop.ui.repairSale.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.ExifInterface;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.sytania.task.utils.TaskImageUtils;
import com.sytania.ygf.shop.Const;
import com.sytania.ygf.shop.R;
import com.sytania.ygf.shop.YGFShopMVPApplication;
import com.sytania.ygf.shop.api.ClientAppApi;
import com.sytania.ygf.shop.api.OrderAppApi;
import com.sytania.ygf.shop.api.RepairAppApi;
import com.sytania.ygf.shop.api.oldapi.ApiCallback;
import com.sytania.ygf.shop.api.oldapi.BaseThrowableException;
import com.sytania.ygf.shop.base.BaseActivityV2;
import com.sytania.ygf.shop.bean.RepairOrderBean;
import com.sytania.ygf.shop.bean.RepairOrderItemBean;
import com.sytania.ygf.shop.db.AppDatabase;
import com.sytania.ygf.shop.db.dao.CompleteItemDao;
import com.sytania.ygf.shop.db.dao.DistrictDao;
import com.sytania.ygf.shop.db.entity.CompleteItemEntity;
import com.sytania.ygf.shop.db.entity.DistrictBean;
import com.sytania.ygf.shop.ui.bigPic.BigImgShowActivity;
import com.sytania.ygf.shop.ui.repairSale.contract.RepairSaleContract;
import com.sytania.ygf.shop.ui.repairSale.model.RepairSaleModel;
import com.sytania.ygf.shop.ui.repairSale.presenter.RepairSalePresenter;
import com.sytania.ygf.shop.util.ImageUtil;
import com.sytania.ygf.shop.util.video.media.VideoInfo;
import com.sytania.ygf.shop.util.video.mediacodec.VideoClipper;
import com.sytania.ygf.shop.view.dialog.AddressDistrictsDialog;
import com.sytania.ygf.shop.view.dialog.SureAlertDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.wangxing.code.adapter.BaseQuickAdapter;
import com.wangxing.code.glide.ImageLoader;
import com.wangxing.code.http.utils.ApiResult;
import com.wangxing.code.utils.PermissionUtil;
import com.wangxing.code.utils.StringUtils;
import com.wangxing.code.utils.ToastUtil;
import com.wangxing.code.view.LoadingDialog;
import com.wangxing.code.view.decoration.GridItemDecoration;
import com.wangxing.code.view.utils.ToolbarUtil;
import com.wangxingTrain.code.mvvmTrain.manager.CacheInfoManager;
import com.allavik.train.ui.activity.FullScreenVideoVideoActivity;
import com.allavik.train.ui.activity.ScanActivity;
import com.zhouyou.recyclerview.XRecyclerView;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

/**
 * All state lives in fields shared by the callbacks below: imgs, imgs2, videos, uploadType, type,
 * provinceTxt and cityTxt. Their values depend on which asynchronous result arrived last.
 */
public class RepairSaleUploadDataActivity extends BaseActivityV2<RepairSaleModel, RepairSalePresenter> implements RepairSaleContract.RepairSaleView {
    private ToolbarUtil toolbarUtil;
    EditText etAccountName, etAccount, etAccountBank, etAccountBankBranch, etCode, etAddressProvince, etAddressCity;
    XRecyclerView imgList;
    RepairOrderBean orderDetail;
    /**
     * First item of the loaded order. It stays null until getSaleOrder succeeds, so setUIAfterSale
     * and submitFinal both depend on that request having finished.
     */
    public RepairOrderItemBean orderItemBean;
    private MyImgListAdapter imgListAdapter;
    private int orderId = 0;
    /**
     * Greater than 0 when editing an existing submission. setUIAfterSale then prefills from the
     * order, and image loads pass "/aftersales/applicationform/" plus orderId as their source path
     * instead of "/oss/upload".
     */
    private int editType = 0;
    /**
     * Path of the most recently picked media file. Each pick in onActivityResult overwrites it.
     */
    private String file = "";
    /**
     * Read by uploadImg's success callback to decide where the returned URL goes: 2 appends it to
     * videos, any other value treats it as part of the submit-time image chain. It must be set
     * before each uploadImg call.
     */
    private int uploadType = 0;
    /**
     * Attached images in display order. Each entry is either a local path still to upload or an
     * http URL that is already on the server.
     */
    private ArrayList<String> imgs = new ArrayList<>();
    /**
     * Built fresh on each confirmed submit. It holds the server URLs for imgs in the same order,
     * and its size is the index of the next image uploadImg sends.
     */
    private ArrayList<String> imgs2 = new ArrayList<>();
    /**
     * Server URLs of uploaded videos. Entries are added only after a successful upload and are
     * only shown and sent for type 0 orders.
     */
    private ArrayList<String> videos = new ArrayList<>();
    //补充数据
    private CompleteItemDao completeItemDao;
    private DistrictDao districtDao;
    /**
     * Set to true by getAreaAlert. After that, areaClick skips the cache-flag lookup.
     */
    private boolean hasDistricts = false;
    /**
     * Name of the CompleteItemEntity row whose value "1" records that the district table has been
     * filled.
     */
    private static String search_key = "AddressDistricts";
    /**
     * cityTxt and provinceTxt are sent as addressCity and addressProvince, and are displayed
     * joined together in etAddressProvince.
     */
    private String cityTxt;
    private String provinceTxt;
    private Dialog picDialog;
    /**
     * Set to 1 when the order type is "SALESRETURNREFUND" and 0 otherwise. It stays 0 until the
     * order detail arrives.
     */
    private int type;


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
        toolbarUtil.setLightBackTheme("上传资料");
        toolbarUtil.setLineBackgroundColor(R.color.white_ffffff);
    }

    /**
     * The extras written here are read back by initIntentData, which uses 0 for either one when it
     * is missing.
     */
    public static void goTo(Activity context, int editType, int orderId) {
        Intent intent = new Intent(context, RepairSaleUploadDataActivity.class);
        intent.putExtra("EDITTYPE", editType);
        intent.putExtra("ORDERID", orderId);
        context.startActivity(intent);
    }

    @Override
    protected void initIntentData() {
        editType = getIntent().getIntExtra("EDITTYPE", 0);
        orderId = getIntent().getIntExtra("ORDERID", 0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The bank list screen hands back its choice through the static
        // RepairSaleBankListActivity.bankName. Clearing it after use means a later resume does not
        // overwrite a bank the user has typed.
        if (!StringUtils.isEmpty(RepairSaleBankListActivity.bankName)) {
            if (etAccountBank != null) {
                etAccountBank.setText(RepairSaleBankListActivity.bankName);
            }
            RepairSaleBankListActivity.bankName = null;
        }
    }

    @Override
    protected void initView() {
        etAccountName = findViewById(R.id.edit_name);
        etAccount = findViewById(R.id.edit_account);
        etAccountBank = findViewById(R.id.edit_bank);
        etAccountBankBranch = findViewById(R.id.edit_bank_branch);
        etCode = findViewById(R.id.edit_code);
        etAddressProvince = findViewById(R.id.edit_province);
        etAddressCity = findViewById(R.id.edit_city);
        floatMainBtn = findViewById(R.id.main_float_btn);
        imgList = findViewById(R.id.list_img);
        setRcy(imgList);
        // Position 0 of every list given to this adapter is a placeholder that renders the upload
        // tile. Real attachments start at position 1, which is why each rebuild in this class
        // starts with a dummy entry.
        ArrayList<String> list = new ArrayList<>();
        list.add("img");
        imgListAdapter = new MyImgListAdapter(this, 0, list, 0);
        imgList.setAdapter(imgListAdapter);
        imgListAdapter.setListAll(list);


        findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });

        findViewById(R.id.ll_bank).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RepairSaleBankListActivity.goTo(RepairSaleUploadDataActivity.this, etAccountBank.getText().toString());
            }
        });

        findViewById(R.id.rl_bank_city).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                areaClick();
            }
        });
        findViewById(R.id.view_bank_address).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                areaClick();
            }
        });
        findViewById(R.id.view_bank).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RepairSaleBankListActivity.goTo(RepairSaleUploadDataActivity.this, etAccountBank.getText().toString());
            }
        });
        findViewById(R.id.iv_scan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ScanActivity.actionStart(RepairSaleUploadDataActivity.this, false, 2);

            }
        });


        // This request is asynchronous. picDialog and type are only set once its result reaches
        // setUIAfterSale.
        getSaleOrder();

        // Failures are caught here so that a database error shows a toast instead of crashing the
        // screen. The district picker later uses these DAOs.
        try {
            AppDatabase appDatabase = AppDatabase.getDatabase();
            completeItemDao = appDatabase.CompleteItemDao();
            districtDao = appDatabase.DistrictDao();
        } catch (Throwable t) {
            ToastUtil.showLong(this, "本地数据库初始化失败，请检查权限");
        }


        if (completeItemDao == null || completeItemDao == null) {
            ToastUtil.showLong(this, "本地数据库初始化失败，请检查权限");
        }

        PermissionUtil.ApplyWithOutCallBack(this, Manifest.permission.READ_PHONE_STATE);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_repair_sale_upload_data;
    }

    /**
     * Renders the attachment grid. With index 0, positions up to imgs.size() are images and later
     * positions are videos. With any other index, an entry counts as a video when it ends in
     * "?video". This class always creates it with index 0.
     */
    private class MyImgListAdapter extends BaseQuickAdapter<String> {
        public int index;
        public int videoIndex;
        public ArrayList<String> list;

        MyImgListAdapter(Context context, int index, ArrayList<String> list, int videoIndex) {
            super(context, R.layout.item_repair_order_detial_img);
            this.index = index;
            this.videoIndex = videoIndex;
            this.list = list;
        }

        @Override
        protected void HelperBindData(HelperRecyclerViewHolder viewHolder, int position, final String data) {
            // These holders are never recycled, so the visibility and listener changes below stay
            // tied to the position they were bound for.
            viewHolder.setIsRecyclable(false);
            ImageView ivPic = viewHolder.getView(R.id.iv);
            ImageView ivVideo = viewHolder.getView(R.id.iv_video);
            ImageView ivDel = viewHolder.getView(R.id.iv_del);
            ImageView ivUpload = viewHolder.getView(R.id.iv_upload);
            if (position == 0) {
                ivPic.setVisibility(View.GONE);
                ivDel.setVisibility(View.GONE);
                ivVideo.setVisibility(View.GONE);
                ivUpload.setVisibility(View.VISIBLE);
                // Only return orders get a custom upload drawable, chosen by index. Other orders
                // keep the layout default.
                if (RepairSaleUploadDataActivity.this.type > 0) {
                    if (index > 0) {
                        ivUpload.setBackgroundResource(R.drawable.repair_upload_sale_v3);
                    } else {
                        ivUpload.setBackgroundResource(R.drawable.repair_upload_sale);
                    }
                }
            } else {
                ivPic.setVisibility(View.VISIBLE);
                ivDel.setVisibility(View.VISIBLE);
                ivUpload.setVisibility(View.GONE);
                // Maps a position to its list by count. For example, with imgs [a, b] and videos
                // [v], positions 1 and 2 load images and position 3 shows a video frame.
                if (index == 0) {
                    if (position > imgs.size()) {
                        ivVideo.setVisibility(View.VISIBLE);
                        loadVideoIv(ivPic, data);
                    } else {
                        ivVideo.setVisibility(View.GONE);
                        ImageLoader.getInstance().load(ivPic, data, mContext, 90, Const.BASE_URL_DEBUG + (editType > 0 ? "/aftersales/applicationform/" + orderId : "/oss/upload"));
                    }
                } else {
                    if (data.endsWith("?video")) {
                        ivVideo.setVisibility(View.VISIBLE);
                        loadVideoIv(ivPic, data);
                    } else {
                        ivVideo.setVisibility(View.GONE);
                        ImageLoader.getInstance().load(ivPic, data, mContext, 90, Const.BASE_URL_DEBUG + (editType > 0 ? "/aftersales/applicationform/" + orderId : "/oss/upload"));
                    }
                }
            }
            ivUpload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // picDialog is created only in setUIAfterSale, after the order detail has
                    // loaded; until then the tap does nothing.
                    if (RepairSaleUploadDataActivity.this.picDialog != null) {
                        RepairSaleUploadDataActivity.this.picDialog.show();
                    }
                }
            });

            // This listener branches on the activity's type rather than the adapter's index. For
            // type 0 it uses the same position-versus-imgs.size() test as the binding above.
            ivPic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (RepairSaleUploadDataActivity.this.type == 0) {
                        if (position > imgs.size()) {
                            FullScreenVideoVideoActivity.actionStart(mContext, data, "");
                        } else {
                            Intent intent = new Intent(mContext, BigImgShowActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("url", data);
                            intent.putExtra("sourceApi", Const.BASE_URL_DEBUG + (editType > 0 ? "/aftersales/applicationform/" + orderId : "/oss/upload"));
                            RepairSaleUploadDataActivity.this.startActivity(intent);
                        }
                    } else {
                        if (data.endsWith("?video")) {
                            FullScreenVideoVideoActivity.actionStart(mContext, data.replace("?video", ""), "视频详情");
                        } else {
                            Intent intent = new Intent(mContext, BigImgShowActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("url", data);
                            intent.putExtra("sourceApi", Const.BASE_URL_DEBUG + (editType > 0 ? "/aftersales/applicationform/" + orderId : "/oss/upload"));
                            RepairSaleUploadDataActivity.this.startActivity(intent);
                        }
                    }
                }
            });
            ivDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Deletion only happens after confirmation. The list is then rebuilt from the
                    // backing lists, not edited in place, so positions stay in step with imgs and
                    // videos.
                    SureAlertDialog dialog = new SureAlertDialog(
                            RepairSaleUploadDataActivity.this, "是否删除附件？", "确定", "取消");
                    dialog.setmOnSureListener(new SureAlertDialog.onSureListener() {
                        @Override
                        public void onSure() {

                            ArrayList<String> list = new ArrayList<>();
                            list.add("i");
                            switch (index) {
                                case 0: {
                                    // Position minus one indexes the combined list. For example,
                                    // with imgs [a, b] and videos [v], deleting position 3 gives
                                    // 2, which is not less than 2, so videos.remove(3 - 2 - 1)
                                    // removes v.
                                    if (position - 1 < imgs.size()) {
                                        imgs.remove(position - 1);
                                    } else {
                                        videos.remove(position - imgs.size() - 1);
                                    }
                                    list.addAll(imgs);
                                    list.addAll(videos);
                                }
                                break;
                                case 1: {
                                    imgs.remove(position - 1);
                                    list.addAll(imgs);
                                }
                                break;
                            }
                            imgListAdapter.setListAll(list);
                        }
                    });
                    dialog.show(RepairSaleUploadDataActivity.this, null);
                }
            });
        }


        /**
         * Aliyun-hosted videos get a thumbnail from the OSS video snapshot process, taking a frame
         * at t_1000 in fast mode after stripping any "?video" marker. Other videos show a plain
         * grey tile.
         */
        private void loadVideoIv(ImageView iv, String data) {
            if (data.contains("aliyun")) {
                String newflag = data.replace("?video", "") + "?x-oss-process=video/snapshot,t_1000,m_fast";
                ImageLoader.getInstance().load(iv, newflag);
            } else {
                iv.setBackgroundColor(mContext.getResources().getColor(R.color.grey_f2f2f2));
            }
        }
    }

    /**
     * Three columns with no pull-to-refresh, no load-more and no inner scrolling, so the grid
     * grows with its contents.
     */
    private void setRcy(XRecyclerView recyclerView) {
        recyclerView.addItemDecoration(new GridItemDecoration(this, 3, 0, false));
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setEnabledScroll(false);
        //是否打开加载更多功能
        recyclerView.setLoadingMoreEnabled(false);
    }

    private void getSaleOrder() {
        RepairAppApi.RepairSaleOrderDetail(mContext, "" + orderId, new ApiCallback<RepairOrderBean>(mContext) {
            @Override
            protected void _onNext(RepairOrderBean result) {
                orderDetail = result;
                // initImgsAfterSale fills logisImgs, destoryImgs and destoryVideos on the item,
                // and setUIAfterSale reads them for the edit prefill.
                orderItemBean = orderDetail.getItems().get(0);
                orderItemBean.initImgsAfterSale();
                setUIAfterSale();
            }

            @Override
            protected void _onError(BaseThrowableException e) {
                String str = YGFShopMVPApplication.getToastContent(mContext, e.code + "", e.message);
                if (str != null && str.length() > 1) {
                    ToastUtil.showLong(mContext, str);
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }

    private void setUIAfterSale() {
        // picDialog is built after type on purpose, because initDialog shows the video buttons
        // only for type 0.
        this.type = orderDetail.getType().equals("SALESRETURNREFUND") ? 1 : 0;
        this.picDialog = initDialog();
        ArrayList<String> list = new ArrayList<>();
        list.add("img");
        if (this.type > 0) {
            findViewById(R.id.ll_code).setVisibility(View.VISIBLE);
            findViewById(R.id.tv_destory_hint).setVisibility(View.GONE);
            ((TextView) findViewById(R.id.tv_title)).setText("返货退款信息");
        }
        // When editing, the saved attachments are copied into the backing lists. For a return
        // order only the logistics images are copied. Otherwise the destroy images and videos are
        // copied, in the order the adapter expects.
        if (editType > 0) {
            if (this.type > 0) {
                imgs.addAll(orderItemBean.logisImgs);
                list.addAll(imgs);
            } else {
                imgs.addAll(orderItemBean.destoryImgs);
                videos.addAll(orderItemBean.destoryVideos);
                list.addAll(imgs);
                list.addAll(videos);
            }
            imgListAdapter.setListAll(list);

            if (this.type > 0) {
                etCode.setText(orderItemBean.getRefundInfo().getLogisticsCode());
            }
            etAccountName.setText(orderItemBean.getRefundInfo().getAccountName());
            etAccount.setText(orderItemBean.getRefundInfo().getAccount());
            etAccountBank.setText(orderItemBean.getRefundInfo().getAccountBank());
            etAccountBankBranch.setText(orderItemBean.getRefundInfo().accountBankBranch);
            provinceTxt = orderItemBean.getRefundInfo().addressProvince;
            cityTxt = orderItemBean.getRefundInfo().addressCity;
            // Either part may be missing, and a null part is shown as an empty string. This
            // differs from the new-submission branch, which needs both parts.
            if (provinceTxt != null || cityTxt != null) {
                etAddressProvince.setText((provinceTxt != null ? provinceTxt : "") + (cityTxt != null ? cityTxt : ""));
            }
        } else {

            // For a new submission, the account name comes from the cached user. The other bank
            // fields come from the server.
            etAccountName.setText(CacheInfoManager.getInstance().getUserNameT());
            RepairAppApi.RepairSaleBankInfo(mContext, new ApiCallback<ApiResult<RepairOrderItemBean.RefundInfoBean>>(mContext) {
                @Override
                protected void _onNext(ApiResult<RepairOrderItemBean.RefundInfoBean> tApiResult) {
                    if (tApiResult != null) {
                        RepairOrderItemBean.RefundInfoBean refundInfoBean = tApiResult.data;
                        // Each field uses the current value when it is non-empty and falls back to
                        // the matching history value. For example, an empty account with
                        // historyAccount set shows the history account.
                        etAccount.setText(!StringUtils.isEmpty(refundInfoBean.getAccount()) ? refundInfoBean.getAccount() : refundInfoBean.historyAccount);
                        etAccountBank.setText(!StringUtils.isEmpty(refundInfoBean.getAccountBank()) ? refundInfoBean.getAccountBank() : refundInfoBean.historyAccountBank);
                        etAccountBankBranch.setText(!StringUtils.isEmpty(refundInfoBean.accountBankBranch) ? refundInfoBean.accountBankBranch : refundInfoBean.historyAccountBankBranch);
                        cityTxt = !StringUtils.isEmpty(refundInfoBean.addressCity) ? refundInfoBean.addressCity : refundInfoBean.historyAddressCity;
                        provinceTxt = !StringUtils.isEmpty(refundInfoBean.addressProvince) ? refundInfoBean.addressProvince : refundInfoBean.historyAddressProvince;
                        if (provinceTxt != null && cityTxt != null) {
                            etAddressProvince.setText(provinceTxt + cityTxt);
                        }

                    }
                }

                @Override
                protected void _onError(BaseThrowableException e) {
                    String str = YGFShopMVPApplication.getToastContent(mContext, e.code + "", e.message);
                    if (str != null && str.length() > 1) {
                        ToastUtil.showLong(mContext, str);
                    }
                }

                @Override
                public void onComplete() {
                }
            });
        }
    }

    public void submit() {
        // The checks run in order and only the first failure is shown as a toast. For example,
        // with the account filled but the branch empty, the user sees "请填写银行信息". The logistics
        // code is required only for return orders.
        if (etAccount.getText().length() == 0 || etAccountName.getText().length() == 0) {
            ToastUtil.showShort(this, "请填写账号信息");
        } else if (etAccountBankBranch.getText().length() == 0 || etAccountBank.getText().length() == 0) {
            ToastUtil.showShort(this, "请填写银行信息");
        } else if (etAddressProvince.getText().length() == 0) {
            ToastUtil.showShort(this, "请填写银行地址信息");
        } else if (this.type == 1 && etCode.getText().length() == 0) {
            ToastUtil.showShort(this, "请填写物流单号");
        } else if (imgs.size() + videos.size() == 0) {
            ToastUtil.showShort(this, "请上传图片或视频");
        } else {
            SureAlertDialog dialog = new SureAlertDialog(this, "确定提交上传？", "确定", "取消");
            dialog.setmOnSureListener(new SureAlertDialog.onSureListener() {
                @Override
                public void onSure() {
                    imgs2 = new ArrayList<>();
                    for (int i = 0; i < imgs.size(); i++) {
                        String str = imgs.get(i);
                        if (!str.startsWith("http")) {
                            uploadType = 1;
                            uploadImg(str);
                            return;
                        } else {
                            imgs2.add(str);
                        }
                    }
                    // Reached only when every image is already a URL, so the request is sent
                    // without any upload.
                    submitFinal();
                }
            });
            dialog.setmOnCancelListener(new SureAlertDialog.onCancelListener() {
                @Override
                public void onCancel() {
                }
            });
            dialog.show(this, null);
        }
    }

    /**
     * The fields are nested as refundInfo for all orders, plus destroyAttachments for type 0.
     * Image and video URLs are joined with ";" and the trailing separator is removed, so [u1, u2]
     * becomes "u1;u2".
     */
    public void submitFinal() {
        HashMap<String, String> map = new HashMap<>();
        HashMap<String, Object> attachments = new HashMap<>();
        HashMap<String, Object> params = new HashMap<>();
        // This local imgs hides the field. It holds the joined URLs of imgs2, not the attachment
        // list.
        String imgs = "";
        for (String str : imgs2) {
            imgs += str + ";";
        }
        if (imgs.length() > 0) {
            imgs = imgs.substring(0, imgs.length() - 1);
        }
        String video = "";
        if (this.type == 0) {
            for (String str : videos) {
                video += str + ";";
            }
            if (video.length() > 0) {
                video = video.substring(0, video.length() - 1);
            }
        }
        // Line breaks are removed from each typed value before it is sent.
        map.put("account", etAccount.getText().toString().replace("\n", ""));
        map.put("accountName", etAccountName.getText().toString().replace("\n", ""));
        map.put("accountBank", etAccountBank.getText().toString().replace("\n", ""));
        map.put("accountBankBranch", etAccountBankBranch.getText().toString().replace("\n", ""));
        map.put("addressProvince", provinceTxt);
        map.put("addressCity", cityTxt);
        // Return orders put the logistics code and images inside refundInfo. Other orders send
        // their images and videos as destroyAttachments.
        if (this.type > 0) {
            map.put("logisticsCode", etCode.getText().toString().replace("\n", ""));
            map.put("logisticsImage", imgs);
        } else {
            attachments.put("imageUrls", imgs);
            attachments.put("videoUrls", video);
            params.put("destroyAttachments", attachments);
        }
        params.put("refundInfo", map);

        // The order id and the id of its first item go into the request alongside the body.
        RepairAppApi.uploadRepairSaleOrderData(this, params, RepairSaleUploadDataActivity.this.orderId + "", orderItemBean.getId() + "", new ApiCallback<String>(RepairSaleUploadDataActivity.this) {
            @Override
            protected void _onNext(String s) {
                LoadingDialog.cancelDialogForLoading();
                // On success, the detail screen is flagged to reload, this screen closes, and the
                // temporary image folder "0" is deleted.
                RepairSaleDetailActivity.needReload = true;
                ToastUtil.showLong(RepairSaleUploadDataActivity.this, "提交成功");
                RepairSaleUploadDataActivity.this.finish();
                TaskImageUtils.deleteTaskIdTempFolder("0");
            }

            @Override
            protected void _onError(BaseThrowableException e) {
                LoadingDialog.cancelDialogForLoading();
                String str = YGFShopMVPApplication.getToastContent(RepairSaleUploadDataActivity.this, e.code + "", e.message);
                if (str != null && str.length() > 1) {
                    ToastUtil.showLong(RepairSaleUploadDataActivity.this, str);
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Builds a full-width bottom sheet with camera and album options. The video camera and video
     * album buttons are wired and shown only for type 0.
     */
    private Dialog initDialog() {
        final Dialog dialog = new Dialog(this, R.style.CommonDialog);
        dialog.setContentView(LayoutInflater.from(this).inflate(R.layout.dialog_get_pic_and_video, null, false));
        dialog.setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        // The window's current attributes are copied first, so only gravity, width and height
        // change.
        lp.copyFrom(Objects.requireNonNull(dialog.getWindow()).getAttributes());
        lp.gravity = Gravity.BOTTOM;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(lp);
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        dialog.findViewById(R.id.btn_1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each button acts only while the dialog is showing, so a repeated tap after
                // dismiss does nothing.
                if (dialog.isShowing()) {
                    RepairSaleUploadDataActivity.this.openCamera();
                    dialog.dismiss();
                }
            }
        });
        dialog.findViewById(R.id.btn_2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing()) {
                    RepairSaleUploadDataActivity.this.openAlbum();
                    dialog.dismiss();
                }
            }
        });
        if (this.type == 0) {
            dialog.findViewById(R.id.ll_video).setVisibility(View.VISIBLE);
            dialog.findViewById(R.id.btn_3).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dialog.isShowing()) {
                        openCameraVideo();
                        dialog.dismiss();
                    }
                }
            });
            dialog.findViewById(R.id.btn_4).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dialog.isShowing()) {
                        //相册视频
                        openAlbumVideo();
                        dialog.dismiss();
                    }
                    ((AppCompatActivity) mContext).findViewById(R.id.frame_bottom).setVisibility(View.VISIBLE);
                }
            });
        } else {
            dialog.findViewById(R.id.ll_video).setVisibility(View.GONE);
        }
        dialog.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        return dialog;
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
     * Scanner results arrive through result codes 8001 and 8002. Media picks arrive with
     * RESULT_OK, where request codes 2 and 166 carry a video and 188 and 909 carry images.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //扫描二维码
        if (resultCode == 8001) {
            if (data != null) {
                boolean type = data.getBooleanExtra("is_scan", false);
                if (type) {
                    String result = data.getStringExtra("data");
                    if (ObjectUtils.isNotEmpty(result)) {
                        etCode.setText(result);
                    }
                }
            }
        } else if (resultCode == 8002) {
            // Result code 8002 starts the scanner again.
            ScanActivity.actionStart(this, false);
        } else if (resultCode == RESULT_OK) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            // An empty or missing selection is ignored, so nothing below runs on a cancelled pick.
            if (selectList == null || selectList.size() == 0) return;
            switch (requestCode) {
                // 视频
                case 2:
                case 166:
                    LocalMedia localMedia = selectList.get(0);
                    // uploadType is set before any early return, so the later upload callback
                    // appends this file to videos.
                    uploadType = 2;
                    file = localMedia.getPath();
                    if (file == null || file.length() == 0) {
                        ToastUtil.showShort(this, "上传失败");
                    } else {
                        if (file.startsWith("content://")) {
                            String realPth = localMedia.getRealPath();
                            if (ObjectUtils.isNotEmpty(realPth)) {
                                file = realPth;
                            }
                        }
                        // A path without any "." is rejected before it is opened.
                        if (!file.contains(".")) {
                            ToastUtil.showShort(this, "请检查上传文件格式");
                            return;
                        }
                        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
                        try {
                            mmr.setDataSource(file);
                        } catch (Exception ex) {
                            ImageUtil.releaseRetriever(mmr);
                            ToastUtil.showShort(this, "上传失败");
                            return;
                        }
                        String videoWidth = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
                        String videoHeight = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
                        String videoRotation = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);//旋转角度
                        String duration = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                        // The duration metadata is in milliseconds. A missing value gives 0 here,
                        // and the null duration also rules out watermarking below.
                        long videoLength = duration == null ? 0 : Long.valueOf(duration); //视频长度:时长
                        long videoLengthUS = videoLength * 1000; //视频长度:时长：微秒
                        Log.d("writeRepairOrder", "onActivityResult: " + videoWidth + ";" + videoHeight + ";" + videoRotation + ";" + videoLengthUS);
                        ImageUtil.releaseRetriever(mmr);
                        long vLength = 0;
                        try (FileInputStream fis = new FileInputStream(file)) {
                            // 获取视频文件大小
                            vLength = fis.available();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Bytes times 0.001 gives kilobytes, so the limit is 100,000 KB. For
                        // example, 120,000,000 bytes gives 120,000 KB, and that file is refused.
                        double vlengthKb = vLength * 0.001;        // 转为kb
                        if (vlengthKb > 100000) {
                            ToastUtil.showShort(this, "文件过大");
                            return;
                        }
                        String waterStr = "";
                        // Request 2 is a camera recording and is stamped with the current time as
                        // "yyyy-MM-dd HH:mm". Request 166 is an album video and uses its EXIF
                        // TAG_DATETIME. If that is missing, or the video has no duration to clip
                        // it to, the video is uploaded without a watermark.
                        if (2 == requestCode) {
                            waterStr = TimeUtils.getNowString(TimeUtils.getSafeDateFormat("yyyy-MM-dd HH:mm"));

                        } else {
                            ExifInterface exifInterface = null;
                            try {
                                exifInterface = new ExifInterface(file);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if (exifInterface != null) {
                                String time = exifInterface.getAttribute(ExifInterface.TAG_DATETIME);
                                if (!StringUtils.isEmpty(time)) {
                                    waterStr = time;
                                }
                            }
                        }
                        if (StringUtils.isEmpty(waterStr) || duration == null) {
                            uploadImg(file);
                        } else {
                            // 加水印后的输出路径
                            final String outPath = ImageUtil.getPathVideoName("00");
                            VideoInfo videoInfo = new VideoInfo();
                            VideoClipper vc = new VideoClipper();
                            List<VideoInfo> clips = new ArrayList<>();
                            clips.add(videoInfo);
                            try {
                                LoadingDialog.showDialogForLoading(mContext, "加载中", false);
                                // The original path is kept so that a failed watermark can still
                                // upload the untouched video.
                                final String originalPath = file;
                                vc.setInputVideoPath(originalPath);
                                vc.setOutputVideoPath(outPath);
                                vc.waterMark = waterStr;
                                // The finish callback switches to the UI thread before uploading.
                                // If the output file does not exist, it shows a toast and uploads
                                // the original.
                                vc.setOnVideoCutFinishListener(new VideoClipper.OnVideoCutFinishListener() {

                                    @Override
                                    public void onFinish() {
                                        LoadingDialog.cancelDialogForLoading();
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {

                                                if (!new File(outPath).exists()) {
                                                    ToastUtil.showLong(mContext, "打水印失败");
                                                    uploadImg(originalPath);
                                                } else {
                                                    Log.d("videoP", "onActivityResult: 打水印");
                                                    uploadImg(outPath);
                                                }
                                            }
                                        });


                                    }
                                });
                                // The clip runs from 0 to a value computed from the millisecond
                                // duration plus 0.5, times 1,000,000. For example, 5000 ms gives
                                // 5,000,500,000.
                                vc.clipVideo(0, (long) ((videoLength + 0.5) * 1000 * 1000));
                            } catch (Exception e) {
                                LoadingDialog.cancelDialogForLoading();
                                Log.d("videoP", "onActivityResult: 打水印失败");
                                ToastUtil.showLong(mContext,"打水印失败");
                                uploadImg(file);
                            }
                        }
                    }
                    break;
                // 图片
                case 188:
                case 909: {
                    // Each image uses the cropped path when it was cut but not compressed, the
                    // compressed path when it was compressed, and otherwise the Android Q copy or
                    // the plain path.
                    ArrayList<String> toadd = new ArrayList<>();
                    for (LocalMedia media : selectList) {
                        LoadingDialog.showDialogForLoading(this, "加载中", false);
                        String upfile;
                        if (media.isCut() && !media.isCompressed()) {
                            upfile = media.getCutPath();
                        } else if (media.isCompressed() || (media.isCut() && media.isCompressed())) {
                            upfile = media.getCompressPath();
                        } else {
                            if (ObjectUtils.isNotEmpty(media.getAndroidQToPath())) {
                                upfile = media.getAndroidQToPath();
                            } else {
                                upfile = media.getPath();
                            }
                        }
                        // Type 0 orders stamp the image through the "0" variant, passing 0 for
                        // request 909 and 1 otherwise. Return orders use the other overload. An
                        // empty result is reported and left out.
                        if (this.type == 0) {
                            upfile = ImageUtil.drawInPath("0", upfile, this, requestCode == 909 ? 0 : 1);
                        } else {
                            upfile = ImageUtil.drawInPath(this, upfile, false);
                        }
                        LoadingDialog.cancelDialogForLoading();
                        if (upfile != null && !upfile.equals("")) {
                            file = upfile;
                            uploadType = 1;
                            toadd.add(file);
                        } else {
                            ToastUtil.showShort(this, "所传照片有问题，请重新上传");
                        }
                    }
                    // The new local paths join imgs without being uploaded. submit uploads them
                    // later. Videos are re-added only for type 0, matching what the grid shows for
                    // that type.
                    if (toadd.size() > 0) {
                        ArrayList<String> tImgs = new ArrayList<>();
                        tImgs.add("i");
                        imgs.addAll(toadd);
                        tImgs.addAll(imgs);
                        if (this.type == 0) {
                            tImgs.addAll(videos);
                        }
                        imgListAdapter.setListAll(tImgs);
                    }
                }
                break;

            }
        }
    }

    /**
     * Uploads one file and routes the URL by uploadType. A video URL is appended to videos and the
     * grid is refreshed. An image URL continues the submit chain.
     */
    private void uploadImg(String file) {
        LoadingDialog.showDialogForLoading(mContext, "加载中", false);
        ClientAppApi.uploadFile(this, file, new ApiCallback<String>(this) {
            @Override
            protected void _onNext(String result) {
                LoadingDialog.cancelDialogForLoading();
                if (!result.startsWith("http")) {
                    result = "http://" + result;
                }
                if (uploadType == 2) {
                    // 视频上传完成，加入视频列表
                    ArrayList<String> tImgs = new ArrayList<>();
                    tImgs.add("i");
                    videos.add(result);
                    tImgs.addAll(imgs);
                    tImgs.addAll(videos);
                    imgListAdapter.setListAll(tImgs);
                } else {
                    imgs2.add(result);
                    // imgs2.size() is also the index of the next image to send. For example, after
                    // 2 of 3 URLs are collected, imgs.get(2) is uploaded, and after the third,
                    // submitFinal runs.
                    if (imgs2.size() >= imgs.size()) {
                        //提交
                        submitFinal();
                    } else {
                        //继续传
                        uploadImg(imgs.get(imgs2.size()));
                    }
                }
            }

            @Override
            protected void _onError(BaseThrowableException e) {
                LoadingDialog.cancelDialogForLoading();
                // Code 0 shows the raw message. Other codes go through the application's toast
                // text lookup.
                if (e.code == 0) {
                    ToastUtil.showLong(RepairSaleUploadDataActivity.this.mContext, e.message);
                } else {
                    ToastUtil.showLong(RepairSaleUploadDataActivity.this.mContext, YGFShopMVPApplication.getToastContent(RepairSaleUploadDataActivity.this.mContext, "" + e.code, e.message));
                }
            }

            @Override
            public void onComplete() {
            }
        });


    }

    /**
     * A cached flag row with value "1" sends the picker to the local table. A missing row, any
     * other value, or a query error fetches from the network instead.
     */
    private void areaClick() {
        // hasDistricts is set once the district dialog has been shown. After that, clicks open it
        // directly without checking the cache again.
        if (hasDistricts) {
            getAreaAlert();
        } else {
            LoadingDialog.showDialogForLoading(this, "加载中", false);
            // Both subscribe and observe use the io scheduler, so the DAO calls that follow run
            // off the main thread. showAreaAlert then switches to the UI thread.
            completeItemDao.getComItems(search_key)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(new SingleObserver<List<CompleteItemEntity>>() {

                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onSuccess(List<CompleteItemEntity> completeItemEntities) {

                            if (completeItemEntities != null && completeItemEntities.size() > 0) {
                                CompleteItemEntity entity = completeItemEntities.get(0);
                                if (entity.value != null && entity.value.equals("1")) {
                                    getDistrictsLocal();
                                } else {
                                    getDistricts();
                                }
                            } else {
                                getDistricts();
                            }


                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            getDistricts();
                        }
                    });
        }
    }

    private void getDistricts() {
        Log.d("address", "getAreaAlert: getDs");
        // A response with more than 10 districts is stored. Anything smaller is treated as a
        // network error.
        OrderAppApi.getAddressDisrictsList(this, new ApiCallback<ArrayList<DistrictBean>>(this) {
            @Override
            protected void _onNext(ArrayList<DistrictBean> result) {
                if (result != null && result.size() > 10) {
                    saveDisticts(result);
                } else {
                    LoadingDialog.cancelDialogForLoading();
                    ToastUtil.showLong(RepairSaleUploadDataActivity.this, "网络错误");
                }
            }

            @Override
            protected void _onError(BaseThrowableException e) {
                LoadingDialog.cancelDialogForLoading();

                String str = YGFShopMVPApplication.getToastContent(RepairSaleUploadDataActivity.this, "" + e.code, e.message);
                if (str != null && str.length() > 1) {
                    ToastUtil.showLong(RepairSaleUploadDataActivity.this, str);
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }

    private void getDistrictsLocal() {
        Log.d("address", "getAreaAlert: DL");
        // The local table must hold more than 100 rows even when the flag is set. For example, a
        // flagged table with 50 rows is fetched again.
        List<DistrictBean> list = districtDao.getAllDistricts();
        if (list != null && list.size() > 100) {
            showAreaAlert();
        } else {
            getDistricts();
        }
    }

    /**
     * Each district is passed through checkLocal before it is saved. The cache flag is written
     * only if the table then holds more than 100 rows, so a partial save is not marked complete.
     */
    private void saveDisticts(final ArrayList<DistrictBean> data) {
        Log.d("address", "getAreaAlert: saveD");
        for (DistrictBean districtBean : data) {
            districtBean.checkLocal();
            districtDao.save(districtBean);
        }
        List<DistrictBean> list = districtDao.getAllDistricts();
        if (list != null && list.size() > 100) {
            saveCom();
        } else {
            LoadingDialog.cancelDialogForLoading();
            ToastUtil.showLong(this, "本地数据库出错");
        }

    }

    /**
     * Writing this flag row makes the next areaClick read districts from the local table.
     */
    private void saveCom() {
        Log.d("address", "getAreaAlert: saveCom");
        CompleteItemEntity completeItemEntity = new CompleteItemEntity();
        completeItemEntity.name = search_key;
        completeItemEntity.value = "1";
        completeItemDao.save(completeItemEntity);
        showAreaAlert();
    }

    private void cancelDialog() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LoadingDialog.cancelDialogForLoading();
            }
        });
    }

    /**
     * Reached from the io thread or from a network callback. It closes the loading dialog and
     * opens the picker on the UI thread.
     */
    private void showAreaAlert() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LoadingDialog.cancelDialogForLoading();
                getAreaAlert();
            }
        });
    }

    /**
     * The current city preselects the picker. On confirm, the chosen district's name becomes the
     * city and its lastName becomes the province, and both are shown together.
     */
    private void getAreaAlert() {
        hasDistricts = true;
        Log.d("address", "getAreaAlert: isD");
        AddressDistrictsDialog dialog = new AddressDistrictsDialog(this);
        dialog.name = cityTxt;
        dialog.type = 1;
        dialog.setOnConfirmListener(new AddressDistrictsDialog.onConfirmListener() {
            @Override
            public void onConfirm(DistrictBean bean) {
                cityTxt = bean.name;
                provinceTxt = bean.lastName;
                etAddressProvince.setText(provinceTxt + cityTxt);
            }
        });
        dialog.show(this);
        dialog.setMain();
    }

}
