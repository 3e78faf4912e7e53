/*
 * Shows a full-screen bottom dialog for a return order, where the user enters a remark and up to 8
 * images, then sends them as either an offline-handling request or a reject request. show() builds
 * the dialog, resets the image list and fills in the texts from its arguments. The grid adapter
 * shows the images behind an "img" upload placeholder, and tapping that placeholder opens a second
 * dialog to choose camera or album. addImgs() appends image paths and redraws the grid. confirm()
 * checks the remark, posts it, and on success reports index, remark and images through
 * confirmListener before closing.
 */
package com.sytania.ygf.shop.ui.enterprise.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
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
import com.sytania.ygf.shop.util.ImageUtil;
import com.sytania.ygf.shop.view.dialog.SureAlertDialog;
import com.wangxing.code.adapter.BaseQuickAdapter;
import com.wangxing.code.glide.ImageLoader;
import com.wangxing.code.utils.ToastUtil;
import com.wangxing.code.view.LoadingDialog;
import com.wangxing.code.view.decoration.GridItemDecoration;
import com.zhouyou.recyclerview.XRecyclerView;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class EntepriseBottomDialog {

    private Activity mContext;
    private Dialog mDialog, picDialog;
    private ViewGroup mRoot;
    /**
     * Above 0 selects offline-handling mode, which sets the texts, loads des and images and sends
     * the offline request; 0 or less selects reject mode.
     */
    private int type = 0;
    /**
     * Stored by show() and handed back unchanged in onConfirm.
     */
    private int index = 0;
    private int orderId = 0;
    private int orderSkuId = 0;
    /**
     * Image paths without a scheme. While there are fewer than 8, the grid shows them after the
     * "img" placeholder, so grid position equals images index plus 1.
     */
    private List<String> images = new ArrayList<>();
    private EditText etDes;
    private TextView tvTitle, tvDes, tvDes2;
    private MyImgListAdapter imgListAdapter;
    private XRecyclerView mXRecyclerView;


    /**
     * Inflates a fresh view tree every time. show() calls this when mDialog is null or not showing,
     * so every close leads to new views, a new adapter and a new picture dialog.
     */
    private Dialog createDialog() {
        mRoot = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.dialog_bottom_enpr, null);
        initView(mRoot);
        //初始化dialog和dialog的大小
        Dialog dialog = new Dialog(mContext, R.style.CommonDialog);

        dialog.setContentView(mRoot);
        dialog.setCanceledOnTouchOutside(true);  // 注意这里要设置true 点击外面取消掉dialog
        dialog.setCancelable(true);
        // 对话框铺满屏幕并贴底显示
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        // Starts from the window's current attributes so the style's settings stay in place; only
        // gravity and size are overridden.
        params.copyFrom(dialog.getWindow().getAttributes());
        params.gravity = Gravity.BOTTOM;
        params.width =  WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(params);
        return dialog;
    }


    private void initView(ViewGroup root) {
        mRoot = root;
        tvTitle = mRoot.findViewById(R.id.title);
        etDes = mRoot.findViewById(R.id.et_remark);
        tvDes = mRoot.findViewById(R.id.desc);
        tvDes2= mRoot.findViewById(R.id.desc2);

        // The adapter starts empty; show(), addImgs() and a delete fill it through setListAll.
        imgListAdapter = new MyImgListAdapter(mContext,0,new ArrayList<>(),0,0);
        mXRecyclerView = root.findViewById(R.id.item_recyclerView);
        // Both the decoration and the layout manager use 4, so the spacing matches the column
        // count.
        mXRecyclerView.addItemDecoration(new GridItemDecoration(mContext, 4, 0, false));
        mXRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
        mXRecyclerView.setAdapter(imgListAdapter);
        // The grid is a fixed list, so pulling it or scrolling to the end must not start a refresh
        // or a load-more.
        mXRecyclerView.setPullRefreshEnabled(false);
        mXRecyclerView.setLoadingMoreEnabled(false);

        root.findViewById(R.id.btn_address_cancel_dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // Tapping view1 takes the same path as the cancel button, so the keyboard is hidden there
        // too.
        root.findViewById(R.id.view1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        root.findViewById(R.id.btn_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirm();
            }
        });

        // picDialog belongs to this view tree and is rebuilt with it on each createDialog().
        picDialog = initDialog();
    }




    /**
     * Builds the source chooser that the upload placeholder opens: btn_1 takes a photo, btn_2
     * opens the album, btn_3 and btn_4 are hidden, and btn_cancel closes it. It is a full-width
     * sheet at the bottom, sized to its content.
     */
    private Dialog initDialog() {
        final Dialog dialog = new Dialog(mContext, R.style.CommonDialog);
        dialog.setContentView(LayoutInflater.from(mContext).inflate(R.layout.dialog_get_pic_and_video, null, false));
        dialog.setCanceledOnTouchOutside(true);  // 注意这里要设置true 点击外面取消掉dialog

        WindowManager.LayoutParams mParams = new WindowManager.LayoutParams();
        mParams.copyFrom(Objects.requireNonNull(dialog.getWindow()).getAttributes());
        mParams.gravity = Gravity.BOTTOM;
        mParams.width =  WindowManager.LayoutParams.MATCH_PARENT;
        mParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(mParams);
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        dialog.findViewById(R.id.btn_1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The action runs only while the chooser is showing, so a tap that arrives after
                // it was dismissed does nothing.
                if(dialog.isShowing()){
                    openCamera();
                    dialog.dismiss();
                }
            }
        });

        dialog.findViewById(R.id.btn_2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(dialog.isShowing()){
                    openAlbum(5);
                    dialog.dismiss();
                }
            }
        });
        dialog.findViewById(R.id.btn_3).setVisibility(View.GONE);
        dialog.findViewById(R.id.btn_4).setVisibility(View.GONE);

        dialog.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(dialog.isShowing()){
                    dialog.dismiss();
                }
            }
        });
        return dialog;
    }



    private void openAlbum(int position) {
        // The album limit is whatever is left of 8 at tap time: with 3 images, up to 5 more may be
        // picked.
        ImageUtil.openAlbum(mContext, 8-images.size());
    }
    private void openCamera() {
        ImageUtil.openCamera(mContext);
    }

    /**
     * Hides the keyboard first, then closes the main dialog. Any exception while hiding the
     * keyboard is swallowed, so the dialog still closes.
     */
    public void dismiss() {
        try {
            this.etDes.clearFocus();
            InputMethodManager imm = (InputMethodManager) this.mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            if(imm!=null){
                imm.hideSoftInputFromWindow(this.etDes.getWindowToken(), 0);
            }
        }catch (Exception e){

        }
        // mDialog is cleared only when it was showing. Back key or outside tap cancel without
        // passing here; the next show() then builds a new dialog.
        if (this.mDialog != null && this.mDialog.isShowing()) {
            this.mDialog.dismiss();
            this.mDialog = null;
        }
    }

    /**
     * Builds a new dialog unless one is showing, then stores the ids and index. Only type > 0 uses
     * des and images; otherwise both are ignored and the image list starts empty.
     */
    public void show(Activity context, int type, int orderId,int index, List<String> images, String des,int orderSkuId) {
        if (mDialog == null || !mDialog.isShowing()) {
            mContext = context;
            mDialog = createDialog();
        }
        // If the dialog was already open, it is kept and only the content below is refreshed.
        if (!mDialog.isShowing()) {
            mDialog.show();
        }

        this.type = type;
        this.index = index;
        this.orderId = orderId;
        this.orderSkuId = orderSkuId;
        // This is a new list, so adding or deleting images here leaves the caller's list alone,
        // and images from earlier shows are dropped.
        this.images = new ArrayList<>();
        if(this.type>0) {
            tvTitle.setText("上传线下处理说明/凭证");
            tvDes.setText("请填写线下处理说明，可上传1-8张凭证");
            tvDes2.setText("凭证可上传格式为jpg、jpeg、png的图片，图片不可大于2M");
            etDes.setText(des);
            this.images.addAll(images);
        }
        List<String> list = new ArrayList<>();
        // The "img" placeholder comes first, and only while there are fewer than 8 images: 3
        // images give [img, a, b, c], and 8 images give just the 8.
        if(this.images.size()<8){
            list.add("img");
        }
        list.addAll(this.images);
        imgListAdapter.setListAll(list);



    }
    /**
     * Called only after the request succeeds. It receives index from show(), the remark with
     * newlines removed, and the current image list.
     */
    public interface onConfirmListener {

        void onConfirm(int index,String remadk, List<String> images);
    }

    /**
     * Set by the caller before the user confirms; when it is null, a success only closes the
     * dialog.
     */
    public EntepriseBottomDialog.onConfirmListener confirmListener;


    /**
     * Checks the remark, then sends one request. The dialog stays open until the request succeeds;
     * a failure only shows a toast.
     */
    private void confirm(){

        // A remark of only spaces and newlines counts as empty: " \n " strips to length 0 and is
        // rejected. Tabs and other whitespace are not stripped.
        if(etDes.getText().toString().replace("\n", "").replace(" ", "").length() < 1) {
            if(this.type>0){
                ToastUtil.showLong(mContext, "请填写线下处理说明，可上传1-8张凭证");
            }else {
                ToastUtil.showLong(mContext, "请填写驳回原因，可上传1-8张图片");
            }
            return ;
        }
        if(type>0) {
            Map<String, Object> params = new HashMap();
            // Only newlines are removed from the sent text; spaces inside it are kept.
            params.put("offlineReason", etDes.getText().toString().replace("\n", ""));
            // The images field itself goes into the body, so the body holds the same list object
            // that the grid edits.
            params.put("offlineUrls", images);
            // The offline request sends orderSkuId as "id" in the body and orderId as a string
            // argument. The reject request uses orderId only.
            params.put("id", orderSkuId);
            EnterpriseResaleAppApi.offlineReturnOrder(mContext, orderId + "", params, new ApiCallback<String>(mContext) {
                @Override
                public void onComplete() {}

                @Override
                protected void _onNext(String data) {
                    if (confirmListener != null) {
                        //使用回调接口提供的方法，在本类中给接口赋值，需要接收值的地方进行方法重写就可以获取传递过来的值
                        confirmListener.onConfirm(index,etDes.getText().toString().replace("\n", ""), images);
                    }
                    dismiss();
                }

                @Override
                protected void _onError(BaseThrowableException e) {
                    // Closes the loading indicator before the error is reported.
                    LoadingDialog.cancelDialogForLoading();
                    //处理不同异常
                    String toastContent = YGFShopMVPApplication.getToastContent(mContext, e.code+"", e.message);
                    // A null message, or one of length 0 or 1, shows no toast.
                    if (toastContent != null && toastContent.length() > 1) {
                        ToastUtil.showLong(mContext, toastContent);
                    }
                }
            });
        }else {
            Map<String, Object> params = new HashMap();
            params.put("rejectReason", etDes.getText().toString().replace("\n", ""));
            params.put("rejectUrl", images);
            // Success and error handling here match the offline branch.
            EnterpriseResaleAppApi.rejectReturnOrder(mContext, orderId + "", params, new ApiCallback<String>(mContext) {
                @Override
                public void onComplete() {
                }

                @Override
                protected void _onNext(String data) {
                    if (confirmListener != null) {
                        //使用回调接口提供的方法，在本类中给接口赋值，需要接收值的地方进行方法重写就可以获取传递过来的值
                        confirmListener.onConfirm(index,etDes.getText().toString().replace("\n", ""), images);
                    }
                    dismiss();
                }

                @Override
                protected void _onError(BaseThrowableException e) {
                    LoadingDialog.cancelDialogForLoading();
                    //处理不同异常
                    String toastContent = YGFShopMVPApplication.getToastContent(mContext, e.code+"", e.message);
                    if (toastContent != null && toastContent.length() > 1) {
                        ToastUtil.showLong(mContext, toastContent);
                    }
                }
            });
        }
    }

    /**
     * Binds each grid cell: the "img" entry becomes the upload button, and any other entry is an
     * image path with a preview, a big-image view and delete controls.
     */
    private class MyImgListAdapter extends BaseQuickAdapter<String> {
        public ArrayList<String> list;
        public int index;
        public int videoIndex;
        public int pos;

        MyImgListAdapter(Context context, int index, ArrayList<String> list, int videoIndex,int pos) {
            super(context, R.layout.item_repair_order_detial_img);
            this.index = index;
            this.videoIndex = videoIndex;
            this.list = list;
            this.pos = pos;
        }

        @Override
        protected void HelperBindData(HelperRecyclerViewHolder viewHolder, int position, String item) {


            ImageView iv = viewHolder.getView(R.id.iv);
            ImageView iv_video = viewHolder.getView(R.id.iv_video);
            ImageView iv_del = viewHolder.getView(R.id.iv_del);
            ImageView iv_upload = viewHolder.getView(R.id.iv_upload);
            View iv_del2 = viewHolder.getView(R.id.iv_del2);

            //"img"为上传按钮，其余为回显图片
            if ("img".equals(item)) {
                iv.setVisibility(View.GONE);
                iv_del.setVisibility(View.GONE);
                iv_del2.setVisibility(View.GONE);
                iv_video.setVisibility(View.GONE);

                iv_upload.setVisibility(View.VISIBLE);
                iv_upload.setBackgroundResource(R.drawable.resale_upload_img_icon);
            } else{
                iv.setVisibility(View.VISIBLE);
                iv_del.setVisibility(View.VISIBLE);
                iv_del2.setVisibility(View.VISIBLE);
                iv_upload.setVisibility(View.GONE);
                iv_video.setVisibility(View.GONE);
                ImageLoader.getInstance().load(iv, "http://" + item, mContext, 90, Const.BASE_URL_DEBUG+"/oss/upload");
            }

            // Listeners are set on every cell, but iv_upload is hidden on image cells and iv is
            // hidden on the placeholder, so only the visible view reacts.
            iv_upload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    picDialog.show();
                }
            });

            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, BigImgShowActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("url", item);
                    intent.putExtra("source",Const.BASE_URL_DEBUG+"/oss/upload");
                    mContext.startActivity(intent);
                }
            });

            iv_del2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The image is deleted only after the user confirms in a SureAlertDialog.
                    SureAlertDialog dialog = new SureAlertDialog((Activity) mContext, "是否删除附件？", "确定", "取消");
                    dialog.setmOnSureListener(new SureAlertDialog.onSureListener() {
                        @Override
                        public void onSure() {
                                // 列表首位只有在未满8张时才是上传按钮
                                images.remove(images.size() < 8 ? position - 1 : position);
                                List<String> list =new ArrayList<>();
                                if(images.size()<8){
                                    list.add("img");
                                }
                                list.addAll(images);
                                imgListAdapter.setListAll(list);

                        }
                    });
                    dialog.show((Activity) mContext,null);
                }
            });

        }
    }




    /**
     * Appends the given paths to images and redraws the grid with the same placeholder rule as
     * show(). Call it after show(), since show() replaces images with a new list and drops
     * anything added before.
     */
    public void  addImgs(List<String> imgssps){
        images.addAll(imgssps);
        List<String> list =new ArrayList<>();
        if(images.size()<8){
            list.add("img");
        }
        list.addAll(images);
        imgListAdapter.setListAll(list);
    }

}
