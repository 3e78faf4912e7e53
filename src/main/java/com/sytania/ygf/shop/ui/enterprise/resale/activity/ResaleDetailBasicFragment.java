/*
 * Fills a read-only detail screen for one return form from the public orderDetail bean, mapping
 * status and department codes to Chinese labels and showing reject photos or videos in a
 * four-column grid. initView binds the views and then calls reloadUI, so orderDetail must be set
 * before the view is built. Users with the parent-department permission can reassign the handling
 * departments through a bottom dialog. A successful server call writes the new codes back into
 * orderDetail, redraws the screen and notifies onConfirmListener.
 */
package com.sytania.ygf.shop.ui.enterprise.resale.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.sytania.ygf.shop.Const;
import com.sytania.ygf.shop.R;
import com.sytania.ygf.shop.YGFShopMVPApplication;
import com.sytania.ygf.shop.api.EnterpriseResaleAppApi;
import com.sytania.ygf.shop.api.oldapi.ApiCallback;
import com.sytania.ygf.shop.api.oldapi.BaseThrowableException;
import com.sytania.ygf.shop.ui.bigPic.BigImgShowActivity;
import com.sytania.ygf.shop.ui.enterprise.bean.FilterBean;
import com.sytania.ygf.shop.ui.enterprise.bean.ResaleEBean;
import com.sytania.ygf.shop.ui.enterprise.bean.ResaleESkusBean;
import com.sytania.ygf.shop.ui.enterprise.view.dialog.EnterpriseBottomSelDialog;
import com.sytania.ygf.shop.ui.mine.contract.MineBeedActivityContract;
import com.sytania.ygf.shop.ui.mine.model.MineBeedActivityModel;
import com.sytania.ygf.shop.ui.mine.presenter.MineBeedActivityPresenter;
import com.sytania.ygf.shop.util.LoginUtils;
import com.sytania.ygf.shop.util.TimeUtil;
import com.wangxing.code.adapter.BaseQuickAdapter;
import com.wangxing.code.base.BaseFragment;
import com.wangxing.code.glide.ImageLoader;
import com.wangxing.code.utils.ToastUtil;
import com.wangxing.code.view.decoration.GridItemDecoration;
import com.allavik.train.ui.activity.FullScreenVideoVideoActivity;
import com.zhouyou.recyclerview.XRecyclerView;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ResaleDetailBasicFragment extends BaseFragment<MineBeedActivityModel, MineBeedActivityPresenter> implements MineBeedActivityContract.MineBeedActivityView, View.OnClickListener {

    /**
     * When greater than zero, image paths resolve under the "aftersales" path; at zero or below
     * they resolve under "repair". This applies both in the grid and in the big-image viewer.
     */
    public int type = 0;
    private static final String ID = "id";
    /**
     * Recomputed in initView from the logged-in user's access list. It gates both the department
     * dialog and the visibility of the change button.
     */
    public boolean isDepartResale = false;
    /**
     * Read by reloadUI without a null guard, and its departments, approveStatus, status and
     * rejectImgs are dereferenced directly. Callers must set it before the fragment's view is
     * created.
     */
    public ResaleEBean orderDetail; // 售后单信息
    public ResaleESkusBean orderDetails;  // 商品信息
    /**
     * Called only after the server accepts a department change, with the raw department codes that
     * were sent rather than the Chinese labels.
     */
    public onConfirmListener onConfirmListener;

    private TextView tvApplyTime, tvOrder, tvRelate, tvClient, tvStallCode;
    private TextView tvStall, tvMobile, tvLvYue, tvEnterp, tvResolver;
    private TextView tvType, tvReason, tvDesc, tvApprover, tvApproveTime;
    private TextView tvApproveStatus, tvStatus, tvRejectReason;
    XRecyclerView rejectList;
    MyImgListAdapter rejectListAdapter;

    @Override
    protected void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initArgumentsData() {
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initToolBar() {
    }

    @Override
    protected void initView() {
        tvApplyTime = layout.findViewById(R.id.tv_date);
        tvOrder = layout.findViewById(R.id.tv_order);
        tvRelate = layout.findViewById(R.id.tv_related);
        tvClient = layout.findViewById(R.id.tv_client_name);
        tvStallCode = layout.findViewById(R.id.tv_client_code);
        tvStall = layout.findViewById(R.id.tv_client);
        tvMobile = layout.findViewById(R.id.tv_mobile);
        tvLvYue = layout.findViewById(R.id.tv_lvyue);
        tvEnterp = layout.findViewById(R.id.tv_enterprise);
        tvResolver = layout.findViewById(R.id.tv_resolver);
        tvType = layout.findViewById(R.id.tv_type);
        tvReason = layout.findViewById(R.id.tv_reason);
        tvDesc = layout.findViewById(R.id.tv_desc);
        tvApprover = layout.findViewById(R.id.tv_appro);
        tvApproveTime = layout.findViewById(R.id.tv_appro_time);
        tvApproveStatus = layout.findViewById(R.id.tv_status);
        tvStatus = layout.findViewById(R.id.tv_status2);
        tvRejectReason = layout.findViewById(R.id.tv_rej_reason);
        rejectList = layout.findViewById(R.id.list_reject);

        // The grid is configured before the adapter is attached, so the first layout already uses
        // four columns.
        setRcy(rejectList);
        ArrayList<String> images = new ArrayList<>();
        // The adapter starts empty and is filled only when reloadUI finds the form rejected.
        rejectListAdapter = new MyImgListAdapter(getActivity(), 0, images);
        rejectList.setAdapter(rejectListAdapter);
        isDepartResale = LoginUtils.isAccessContain("Return_Form_Order_Parent_Dept");
        // The row always takes clicks, but they do nothing unless the user holds the
        // parent-department permission.
        layout.findViewById(R.id.ll_resolver).setOnClickListener(v -> {
            if (isDepartResale)
                changeResolver();
        });
        // Runs at the end of initView, so every field above must already be bound before
        // orderDetail is read.
        reloadUI();
    }

    /**
     * Builds a fixed list of three departments, opens a multi-select dialog and, on confirm, posts
     * the chosen codes to the server.
     */
    private void changeResolver() {
        EnterpriseBottomSelDialog dialog = new EnterpriseBottomSelDialog();
        ArrayList<FilterBean> resolvers = new ArrayList<>();
        resolvers.add(new FilterBean("物流部","RETURN_FORM_ORDER_DEPARTMENT_LOGISTIC",false));
        resolvers.add(new FilterBean("采购部","RETURN_FORM_ORDER_DEPARTMENT_PURCHASE",false));
        resolvers.add(new FilterBean("IT部","RETURN_FORM_ORDER_DEPARTMENT_IT",false));
        // 默认处理部门
        for(int kk = 0;kk < resolvers.size();++kk){
            FilterBean fb = resolvers.get(kk);
            for(String str : orderDetail.departments){
                if(str.equals(fb.getParameter())){
                    fb.setSelect(true);
                    break;
                }
            }
        }
        dialog.show(getActivity(),resolvers,0,0,false);
        dialog.confirmListener = new EnterpriseBottomSelDialog.onConfirmListener() {
            @Override
            public void onConfirm(List<FilterBean> listSelect, int position) {
                // Only ticked entries are sent, so confirming with nothing ticked posts an empty
                // list.
                ArrayList<String> newResolvers = new ArrayList<>();
                for(FilterBean filterBean : listSelect){
                    if(filterBean.isSelect()){
                        newResolvers.add(filterBean.getParameter());
                    }
                }
                HashMap<String, Object> map = new HashMap<>();
                map.put("departments",newResolvers);
                // The numeric id is turned into a string by concatenating it with an empty string.
                EnterpriseResaleAppApi.changeReturnOrderDeps(getActivity(), "" + orderDetail.id, map, new ApiCallback<String>(getActivity()) {
                    @Override
                    protected void _onNext(String baseEntity) {
                        // Local state changes only on success, so a failed call leaves both the
                        // screen and the listener untouched.
                        orderDetail.departments = newResolvers;
                        reloadUI();
                        if(onConfirmListener != null) onConfirmListener.onConfirm(newResolvers);
                    }
                    @Override
                    public void onComplete() {
                    }
                    @Override
                    protected void _onError(BaseThrowableException e) {
                        // The error is mapped to display text first, and a toast appears only when
                        // that text is longer than one character.
                        String toastContent =
                                YGFShopMVPApplication.getToastContent(getActivity(),e.code + "",e.message);
                        if (toastContent != null && toastContent.length() > 1) {
                            ToastUtil.showLong(getActivity(), toastContent);
                        }
                    }
                });
            }
        };

    }

    /**
     * Redraws every field from orderDetail. It is called from initView and again after a
     * department change, so any field touched conditionally is reset first.
     */
    public void reloadUI() {
        //给相关UI赋值
        tvApplyTime.setText(TimeUtil.getNewDataNoss(orderDetail.applyTime).replace(".", "-"));
        tvOrder.setText(orderDetail.code);
        tvRelate.setText(orderDetail.orderCode);
        tvClient.setText(orderDetail.clientName);
        tvStallCode.setText(orderDetail.stallCode);
        tvStall.setText(orderDetail.stallName);
        tvMobile.setText(orderDetail.mobile);
        tvLvYue.setText(orderDetail.fulfillment);
        tvEnterp.setText(orderDetail.settlementEntity);
        // 处理部门
        String resolver = "";
        // Joins department labels with commas in list order, for example LOGISTIC then IT gives
        // "物流部,IT部". An unknown code adds an empty label, but the comma before it is still
        // written.
        for(int i = 0;i < orderDetail.departments.size();++i){
            String department = orderDetail.departments.get(i);
            String dep = "";
            switch (department){
                case "RETURN_FORM_ORDER_DEPARTMENT_LOGISTIC" : {
                    dep = "物流部";
                    break;
                }
                case "RETURN_FORM_ORDER_DEPARTMENT_PURCHASE" : {
                    dep = "采购部";
                    break;
                }
                case "RETURN_FORM_ORDER_DEPARTMENT_IT" : {
                    dep = "IT部";
                    break;
                }
            }
            if(i > 0) resolver += ",";
            resolver += dep;
        }
        tvResolver.setText(resolver);
        // Any type other than the refund code is shown as product service.
        tvType.setText("RETURN_FORM_ORDER_TYPE_REFUND".equals(orderDetail.type) ?"退货退款":"产品服务");
        tvReason.setText(orderDetail.reasonDetail);
        tvDesc.setText(orderDetail.description);
        // Defaults are written before the status check so a redraw never keeps a stale approver or
        // time.
        tvApprover.setText("--");
        tvApproveTime.setText("--");
        // Unaudited forms get the red status colour and keep the "--" placeholders. Every other
        // status uses the normal colour and fills in the approver and time when they are present.
        if ("RETURN_FORM_ORDER_APPROVE_UNAUDITED".equals(orderDetail.approveStatus)) {
            tvApproveStatus.setTextColor(getResources().getColor(R.color.c_e83617));
        } else {
            tvApproveStatus.setTextColor(getResources().getColor(R.color.color_3));
            if (orderDetail.approveName != null && orderDetail.approveName.length() > 0)
                tvApprover.setText(orderDetail.approveName);
            // The time is formatted only when it is longer than ten characters. Shorter values
            // leave the "--" placeholder in place.
            if (orderDetail.approveTime != null && orderDetail.approveTime.length() > 10)
                tvApproveTime.setText(TimeUtil.getNewDataNoss(orderDetail.approveTime).replace(".", "-"));
        }

        // Shares the same permission flag as the click guard on the resolver row.
        if(isDepartResale) layout.findViewById(R.id.btn_change_per).setVisibility(View.VISIBLE);
        else layout.findViewById(R.id.btn_change_per).setVisibility(View.GONE);


        // An unlisted approval status leaves the label text as it was.
        switch (orderDetail.approveStatus) {
            case "RETURN_FORM_ORDER_APPROVE_REJECT":
                tvApproveStatus.setText("已驳回");
                break;
            case "RETURN_FORM_ORDER_APPROVE_AUDITED":
                tvApproveStatus.setText("已审核");
                break;
            case "RETURN_FORM_ORDER_APPROVE_UNAUDITED":
                tvApproveStatus.setText("未审核");
                break;
            case "RETURN_FORM_ORDER_APPROVE_CANCEL":
                tvApproveStatus.setText("已取消");
                break;
        }
        // The colour is reset before the switch so that only the unfinished status ends up red,
        // even across repeated reloads.
        tvStatus.setTextColor(getResources().getColor(R.color.color_3));
        switch (orderDetail.status) {
            case "RETURN_FORM_ORDER_STATUS_UNFINISHED":
                tvStatus.setText("未完结");
                tvStatus.setTextColor(getResources().getColor(R.color.c_e83617));
                break;
            case "RETURN_FORM_ORDER_STATUS_FINISHED":
                tvStatus.setText("已完结");
                break;
        }
        // 驳回原因
        if ("RETURN_FORM_ORDER_APPROVE_REJECT".equals(orderDetail.approveStatus)) {
            // The reject block shows only for rejected forms, and its images come from a copy of
            // rejectImgs handed to the adapter.
            layout.findViewById(R.id.ll_reject).setVisibility(View.VISIBLE);
            tvRejectReason.setText(orderDetail.rejectDetail);
            ArrayList<String> images = new ArrayList<>();
            images.addAll(orderDetail.rejectImgs);
            rejectListAdapter.setListAll(images);
        } else {
            layout.findViewById(R.id.ll_reject).setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_resale_detail_e_basic;
    }

    /**
     * Sets a fixed four-column grid with pull-to-refresh, load-more and its own scrolling all
     * turned off, so it sizes within the enclosing layout.
     */
    private void setRcy(XRecyclerView rcy) {
        rcy.addItemDecoration(new GridItemDecoration(getActivity(), 4, 0, false));
        rcy.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        rcy.setPullRefreshEnabled(false);
        rcy.setEnabledScroll(false);
        rcy.setLoadingMoreEnabled(false);
    }

    @Override
    public void onClick(View view) {
    }

    /**
     * Each item is an image or video path string. Items ending in "?video" are treated as videos,
     * and all other items as images.
     */
    private class MyImgListAdapter extends BaseQuickAdapter<String> {

        public int index;
        public ArrayList<String> list;

        MyImgListAdapter(Context context, int index, ArrayList<String> list) {
            super(context, R.layout.item_repair_order_detail_attachment);
            this.index = index;
            this.list = list;
        }

        @Override
        protected void HelperBindData(HelperRecyclerViewHolder helper, int position, String item) {
            // Holders are marked non-recyclable, so each bound row keeps its own image and click
            // handler.
            helper.setIsRecyclable(false);
            ImageView iv = helper.getView(R.id.iv);
            if (!item.startsWith("http"))
                item = "http://" + item;
            String url = item;
            if (url.endsWith("?video")) {
                helper.getView(R.id.iv_video).setVisibility(View.VISIBLE);
                loadVideoIv(iv, url);
            } else {
                helper.getView(R.id.iv_video).setVisibility(View.GONE);
                // Images load through the shared loader with the value 90 and a base path chosen
                // by type, and the viewer below receives the same base as "sourceApi".
                ImageLoader.getInstance().load(iv, url,
                        mContext, 90, Const.BASE_URL_DEBUG + "/" + (type > 0 ? "aftersales" : "repair") + "/applicationform/");
            }
            // Videos open full screen with the "?video" marker removed. Images open the big-image
            // viewer with the full URL.
            iv.setOnClickListener(v -> {
                if (url.endsWith("?video")) {
                    FullScreenVideoVideoActivity.actionStart(mContext, url.replace("?video", ""), "视频详情", 1);
                } else {
                    Intent intent = new Intent(mContext, BigImgShowActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("url", url);
                    intent.putExtra("sourceApi", Const.BASE_URL_DEBUG + "/" + (type > 0 ? "aftersales" : "repair") + "/applicationform/");
                    startActivity(intent);
                }
            });
        }

        /**
         * Only Aliyun-hosted videos get a thumbnail. Others show a plain grey background.
         */
        private void loadVideoIv(ImageView iv, String url) {
            if (url.contains("aliyun")) {
                url = url.replace("?video", "");
                // The marker is replaced with the OSS video snapshot parameter, asking for a fast
                // frame at 1000 ms as the preview image.
                url = url + "?x-oss-process=video/snapshot,t_1000,m_fast";
                ImageLoader.getInstance().load(iv, url);
            } else {
                iv.setBackgroundColor(mContext.getResources().getColor(R.color.grey_f2f2f2));
            }
        }
    }

    /**
     * Lets the host react after the handling departments have been saved.
     */
    public interface onConfirmListener {
        void onConfirm(List<String> listSelect);
    }
}
