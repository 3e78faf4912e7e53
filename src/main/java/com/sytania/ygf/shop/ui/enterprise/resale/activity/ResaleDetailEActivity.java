/*
 * Shows one resale order's detail in two tabs and lets a permitted user reject it or open
 * approval. Every onResume calls getDetail, which fetches the order by id and adjusts each sku for
 * the current approval status. The first response builds the tab fragments and later responses
 * only refresh them. The fragments, the reject/edit bottom dialog and the approve screen all share
 * the same orderDetail and orderDetails objects. Pictures picked while the dialog is open are
 * uploaded one after another, and the resulting urls are passed to the most recently created
 * dialog.
 */
package com.sytania.ygf.shop.ui.enterprise.resale.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.ObjectUtils;
import com.google.android.material.tabs.TabLayout;
import com.sytania.ygf.shop.R;
import com.sytania.ygf.shop.YGFShopMVPApplication;
import com.sytania.ygf.shop.api.EnterpriseResaleAppApi;
import com.sytania.ygf.shop.api.oldapi.ApiCallback;
import com.sytania.ygf.shop.api.oldapi.BaseThrowableException;
import com.sytania.ygf.shop.base.BaseActivityV2;
import com.sytania.ygf.shop.bean.ReturnFormOrderSkuBean;
import com.sytania.ygf.shop.ui.enterprise.bean.ResaleEBean;
import com.sytania.ygf.shop.ui.enterprise.bean.ResaleESkusBean;
import com.sytania.ygf.shop.ui.enterprise.view.dialog.EntepriseBottomDialog;
import com.sytania.ygf.shop.util.ImageUtil;
import com.sytania.ygf.shop.util.LoginUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.wangxing.code.utils.ToastUtil;
import com.wangxing.code.view.LoadingDialog;
import com.wangxing.code.view.utils.ToolbarUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ResaleDetailEActivity extends BaseActivityV2 {
    private ToolbarUtil toolbarUtil;

    private TabLayout tabLayout;
    private ViewPager viewPager;

    //初始化
    private ArrayList<String> pagerTitle = new ArrayList<>();
    /**
     * Filled only once, by initUi: index 0 is the basic fragment and index 1 is the goods
     * fragment. reloadUI and the dialog confirm listener cast by these indexes, so the order must
     * not change.
     */
    private List<Fragment> fragments = new ArrayList<Fragment>();

    /**
     * Stays false until the first successful detail response. It makes later onResume fetches
     * refresh the existing fragments instead of adding a second pair.
     */
    private boolean isInit = false;

    private int orderId = 0;
    /**
     * orderDetail is the data part of orderDetails. Both are replaced on each detail response and
     * stay null until the first one arrives.
     */
    public ResaleEBean orderDetail;
    public ResaleESkusBean orderDetails;

    private EntepriseBottomDialog entepriseBottomDialog;

    /**
     * Set once in initView from the user's access list. getDetail reads them on every response to
     * decide which bottom buttons to show.
     */
    public boolean isRejectResale = false;
    public boolean isApproveResale = false;

    public int pos = -1;

    /**
     * NEW_TASK is added only when the context is not an Activity, for example an application
     * context, because starting an activity from such a context requires it.
     */
    public static void goTo(Context context,int orderId) {
        Intent intent = new Intent(context, ResaleDetailEActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("ORDERID",orderId);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initIntentData() {
        // Falls back to 0 when the extra is missing.
        orderId = getIntent().getIntExtra("ORDERID",0);
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_resale_e_detail;
    }

    @Override
    protected void initToolBar() {
        toolbarUtil = new ToolbarUtil(this);
        toolbarUtil.setLightBackTheme("详情");
        toolbarUtil.setLineBackgroundColor(R.color.white_00ffffff);
    }

    @Override
    protected void initView() {
        tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.vp_bean_detail);

        findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // dialogType must be set before showCarNoDia. Both the dialog mode and the confirm
                // branch read it: 0 rejects the whole order, greater than 0 edits one sku.
                dialogType = 0;
                showCarNoDia(0);
            }
        });

        findViewById(R.id.btn_approve).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The detail objects reach the approve screen through its static fields, assigned
                // just before it starts. They are null if the detail has not loaded yet.
                ResaleEDetailApproveActivity.orderDetail = orderDetail;
                ResaleEDetailApproveActivity.orderDetails = orderDetails;
                ResaleEDetailApproveActivity.goTo(ResaleDetailEActivity.this,orderId);
            }
        });

        isRejectResale = LoginUtils.isAccessContain("Return_Form_Order_Parent_Reject");
        isApproveResale = LoginUtils.isAccessContain("Return_Form_Order_Parent_Check");
    }

    private int skuIndex;
    /**
     * Creates a new dialog on every call and replaces the field, so finished uploads go to the
     * latest dialog. In mode 1 the dialog is prefilled with the chosen sku's offline urls, reason
     * and id. In mode 0 it starts empty.
     */
    private void showCarNoDia(int skuIndex) {
        this.skuIndex = skuIndex;
        entepriseBottomDialog = new EntepriseBottomDialog();
        if(dialogType>0) {
            entepriseBottomDialog.show(ResaleDetailEActivity.this, 1,orderId,this.skuIndex,orderDetails.skus.get(this.skuIndex).offlineUrls,orderDetails.skus.get(this.skuIndex).offlineReason,orderDetails.skus.get(this.skuIndex).id);

        } else {
            entepriseBottomDialog.show(ResaleDetailEActivity.this, 0,orderId,0,new ArrayList<>(),"",0);
        }

        entepriseBottomDialog.confirmListener = new EntepriseBottomDialog.onConfirmListener() {
            @Override
            public void onConfirm(int index, String comment, List<String> pictures) {
                // The branch follows dialogType as it stands when the user confirms, which is the
                // value the opening button set.
                if(dialogType>0) {
                    // The dialog returns the sku index it was opened with. The edited reason and
                    // pictures are written back into that sku, and the goods tab is redrawn.
                    orderDetails.skus.get(index).offlineReason = comment;
                    orderDetails.skus.get(index).offlineUrls = pictures;
                    ResaleEDetailGoodsFragment resaleEDetailGoodsFragment = (ResaleEDetailGoodsFragment)fragments.get(1);
                    resaleEDetailGoodsFragment.orderDetail = orderDetail;
                    resaleEDetailGoodsFragment.orderDetails = orderDetails;
                    resaleEDetailGoodsFragment.reloadUI();
                } else {
                    // Marks the order as rejected in local state only, hides the bottom bar and
                    // redraws the basic tab from the same objects.
                    orderDetail.approveStatus = "RETURN_FORM_ORDER_APPROVE_REJECT";
                    orderDetail.rejectDetail = comment;
                    orderDetail.rejectImgs = pictures;
                    findViewById(R.id.ll_bottom).setVisibility(View.GONE);
                    ResaleDetailBasicFragment resaleDetailBasicFragment = (ResaleDetailBasicFragment)fragments.get(0);
                    resaleDetailBasicFragment.orderDetail = orderDetail;
                    resaleDetailBasicFragment.orderDetails = orderDetails;
                    resaleDetailBasicFragment.reloadUI();
                }
            }
        };
    }

    private void getDetail() {
        // The numeric order id is sent as a string.
        EnterpriseResaleAppApi.getReturnOrderDetail(mContext,orderId+"", new ApiCallback<ResaleESkusBean>(mContext) {

            @Override
            public void onComplete() {

            }

            @Override
            protected void _onNext(ResaleESkusBean resaleESkusBean) {
                orderDetails = resaleESkusBean;
                orderDetail = orderDetails.data;

                // Unaudited orders get each sku prefilled before display. For refund orders the
                // real quantity copies the applied quantity, and the amount is quantity times unit
                // price plus 0.0001, turned into a string. For example, 2 and 3.5 give "7.0001".
                // For other order types the processing type is set to refund and the quantity and
                // amount are blanked.
                if("RETURN_FORM_ORDER_APPROVE_UNAUDITED".equals(orderDetail.approveStatus)) {
                    for (ReturnFormOrderSkuBean i :orderDetails.skus) {
                        if("RETURN_FORM_ORDER_TYPE_REFUND".equals(orderDetail.type)) {
                            i.type = "RETURN_FORM_ORDER_PROCESSING_TYPE_REFUND_AMOUNT";
                            i.realAfterSaleQuantity = i.applyAfterSaleQuantity;
                            i.realRefundableAmout = (0.0001+i.getRealAfterSaleQuantity()*i.unitPrice) +"";
                        } else {
                            i.type = "RETURN_FORM_ORDER_PROCESSING_TYPE_REFUND";
                            i.realAfterSaleQuantity = "";
                            i.realRefundableAmout = "";
                        }
                    }
                }

                // Audited orders get their totals recomputed by summing each sku's
                // getRefundAmount2 and getFee. An empty sku list gives totals of 0.
                if("RETURN_FORM_ORDER_APPROVE_AUDITED".equals(orderDetail.approveStatus)) {
                    double totalPriceF = 0;
                    double totalfeeF = 0;
                    for (ReturnFormOrderSkuBean i :orderDetails.skus) {
                        totalPriceF += i.getRefundAmount2();
                        totalfeeF += i.getFee();
                    }
                    orderDetail.totalAmount = totalPriceF;
                    orderDetail.totalFee = totalfeeF;
                }

                // Only the first response builds the tabs. Later ones push the new objects into
                // the fragments already there.
                if (isInit) {
                    reloadUI();
                } else {
                    isInit = true;
                    initUi();
                }

                // The bottom bar shows only for unaudited orders where the user holds at least one
                // of the two rights. A missing right hides just its own button with INVISIBLE,
                // which keeps the other button in place.
                if("RETURN_FORM_ORDER_APPROVE_UNAUDITED".equals(orderDetail.approveStatus)) {
                    if (isApproveResale || isRejectResale) {

                        if(!isApproveResale) {
                            findViewById(R.id.btn_approve).setVisibility(View.INVISIBLE);
                        }

                        if(!isRejectResale) {
                            findViewById(R.id.btn_cancel).setVisibility(View.INVISIBLE);
                        }

                        findViewById(R.id.ll_bottom).setVisibility(View.VISIBLE);
                    } else {
                        findViewById(R.id.ll_bottom).setVisibility(View.GONE);
                    }
                } else {
                    findViewById(R.id.ll_bottom).setVisibility(View.GONE);
                }
            }
            @Override
            protected void _onError(BaseThrowableException e) {
                // A toast appears only when the resolved text is longer than one character.
                String content = YGFShopMVPApplication.getToastContent(mContext, e.code + "", e.message);
                if (content != null && content.length() > 1) {
                    ToastUtil.showLong(mContext, content);
                }
            }
        });
    }

    private void initUi() {

        tabLayout.setupWithViewPager(viewPager);
        pagerTitle = new ArrayList<>();
        pagerTitle.add("基础信息");
        // The tab title carries the sku count, so 3 skus give "售后商品 (3)". It is built only here,
        // so refreshes in reloadUI do not change it.
        pagerTitle.add("售后商品 ("+orderDetails.skus.size()+")");

        ResaleDetailBasicFragment resaleDetailBasicFragment = new ResaleDetailBasicFragment();
        resaleDetailBasicFragment.orderDetail = orderDetail;
        resaleDetailBasicFragment. orderDetails = orderDetails;
        resaleDetailBasicFragment.onConfirmListener = new ResaleDetailBasicFragment.onConfirmListener() {
            @Override
            public void onConfirm(List<String> departments) {
                // Departments chosen in the basic tab are stored on the shared orderDetail object.
                orderDetail.departments = departments;
            }
        };

        ResaleEDetailGoodsFragment resaleEDetailGoodsFragment = new ResaleEDetailGoodsFragment();
        resaleEDetailGoodsFragment.orderDetail = orderDetail;
        resaleEDetailGoodsFragment.orderDetails = orderDetails;
        resaleEDetailGoodsFragment.confirmListener = new ResaleEDetailGoodsFragment.onConfirmListener() {
            @Override
            public void onConfirm(int index) {
                // dialogType is set to 1 before the dialog is shown, so it opens in per-sku mode
                // for the tapped index.
                dialogType = 1;
                showCarNoDia(index);
            }
        };

        // The order of these two calls fixes the indexes 0 and 1 that other methods cast on.
        fragments.add(resaleDetailBasicFragment);
        fragments.add(resaleEDetailGoodsFragment);

        viewPager.setAdapter(new ResaleDetailEActivity.MyViewPagerAdapter(getSupportFragmentManager(), fragments));
    }

    /**
     * Reassigns both objects because getDetail replaces them with new instances on each response,
     * and the fragments would otherwise keep the old ones.
     */
    private void reloadUI() {
        ResaleDetailBasicFragment resaleDetailBasicFragment = (ResaleDetailBasicFragment)fragments.get(0);
        resaleDetailBasicFragment.orderDetail = orderDetail;
        resaleDetailBasicFragment. orderDetails = orderDetails;
        resaleDetailBasicFragment.reloadUI();

        ResaleEDetailGoodsFragment resaleEDetailGoodsFragment = (ResaleEDetailGoodsFragment)fragments.get(1);
        resaleEDetailGoodsFragment.orderDetail = orderDetail;
        resaleEDetailGoodsFragment.orderDetails = orderDetails;
        resaleEDetailGoodsFragment.reloadUI();
    }

    /**
     * getCount is fixed at 2, which matches the two fragments initUi adds. Page titles come from
     * the activity's pagerTitle list.
     */
    private class MyViewPagerAdapter extends FragmentPagerAdapter {
        List<Fragment> fragments = new ArrayList<Fragment>();

        public MyViewPagerAdapter(FragmentManager fm, List<Fragment> list) {
            super(fm);
            fragments = list;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return pagerTitle.get(position);
        }

        @Override
        public int getCount() {
            return 2;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetching on every resume also refreshes the status after returning from the approve
        // screen.
        getDetail();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only picker request codes 188 or 909 with a non-empty selection are handled. For each
        // item the path is chosen in this order: the crop path if cropped and not compressed, then
        // the compressed path if compressed, then the Android Q path if it is non-empty, else the
        // original path. Each chosen path goes through ImageUtil.drawInPath, and null or empty
        // results are dropped.
        if (resultCode == RESULT_OK) {
            // 图片、视频、音频选择结果回调
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (selectList != null && selectList.size() != 0 && (requestCode == 188 || requestCode == 909)) {
                ArrayList<String> result = new ArrayList<>();
                for (LocalMedia media : selectList) {
                    LoadingDialog.showDialogForLoading(this, "加载中", false);
                    String imgPath = ImageUtil.drawInPath(ResaleDetailEActivity.this, (media.isCut() && !media.isCompressed()) ? media.getCutPath() : (media.isCompressed() || (media.isCut() && media.isCompressed())) ? media.getCompressPath() : ObjectUtils.isNotEmpty(media.getAndroidQToPath()) ? media.getAndroidQToPath() : media.getPath(),false);
                    LoadingDialog.cancelDialogForLoading();
                    if (imgPath != null && !imgPath.equals("")) {
                        result.add(imgPath);
                    }
                }
                // Starts a new upload batch, clearing both lists so the uploaded count indexes
                // into the new files from 0.
                if (result.size() > 0) {
                    upload = new ArrayList<>();
                    uploaded = new ArrayList<>();
                    upload.addAll(result);
                    uploadImg("");
                }
            }
        }
    }

    private ArrayList<String> upload = new ArrayList<String>();
    private ArrayList<String> uploaded = new ArrayList<String>();
    public int dialogType = -1;
    /**
     * Uploads one file per call, picking the file at index uploaded.size(), so each success moves
     * on to the next one. With 3 files the calls use indexes 0, 1 and 2. After the third success
     * the count reaches 3, the loading dialog closes and all three urls go to the dialog. The
     * loading dialog is shown only on the first call.
     */
    private void uploadImg(String url) {
        String filePath = upload.get(uploaded.size());
        if (uploaded.size() == 0) {
            LoadingDialog.showDialogForLoading(mContext, "加载中", false);
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "aftersale");
        EnterpriseResaleAppApi.uploadFile(this, filePath, map, new ApiCallback<String>(this) {
            @Override
            public void onComplete() {
            }

            @Override
            protected void _onNext(String s) {
                uploaded.add(s);
                if (uploaded.size() >= upload.size()) {
                    LoadingDialog.cancelDialogForLoading();
                    if(entepriseBottomDialog!=null) {
                        entepriseBottomDialog.addImgs(uploaded);
                    }
                } else {
                    uploadImg("");
                }
            }

            // An error ends the chain: the remaining files are not uploaded and the dialog
            // receives no urls. When the code is 0 the raw message is shown.
            @Override
            protected void _onError(BaseThrowableException e) {
                LoadingDialog.cancelDialogForLoading();
                if (e.code == 0) {
                    ToastUtil.showLong(mContext, e.message);
                } else {
                    ToastUtil.showLong(mContext, YGFShopMVPApplication.getToastContent(mContext, e.code + "", e.message));
                }
            }
        });
    }
}
