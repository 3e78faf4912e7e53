/*
 * Shows a full-screen, five-page guide for first-time users as a dialog over the given Activity.
 * show() builds the Dialog lazily through createDialog(), which inflates the layout and has
 * initView() fill a non-looping ConvenientBanner with bundled drawables, drawn by the inner
 * holder. Tapping the last page or the skip view stores the finished flag in UserManager and calls
 * dismiss(). The last page also opens MainActivity first. Every dismissal is passed on to the
 * registered onDismissListener.
 */
package com.sytania.ygf.shop.ui.main.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;
import com.sytania.ygf.shop.R;
import com.wangxing.code.manager.UserManager;

import java.util.ArrayList;
import java.util.List;

public class BeginnerGuidanceDialog {
    /**
     * 对话框
     */
    private Dialog mDialog;
    /**
     * 控件刷新
     */
    private onUpdateListener mOnUpdateListener;
    /**
     * 关闭刷新
     */
    private onDismissListener mOnDismissListener;
    /**
     * 上下文对象
     */
    private Activity mContext;

    /**
     * Set in initView and holds the guide pages.
     */
    private ConvenientBanner banner2;

    /**
     * 构造函数
     */
    public BeginnerGuidanceDialog(Activity context) {
        // createDialog, the page holders (for Glide) and MainActivity.goTo all use this context;
        // show() replaces it whenever it creates a new dialog.
        this.mContext = context;
    }

    /**
     * 控件刷新接口实例
     */
    public void setOnPrintListener(onUpdateListener mOnUpdateListener) {
        this.mOnUpdateListener = mOnUpdateListener;
    }

    /**
     * 关闭刷新接口实例
     */
    public void setOnDismissListener(onDismissListener mOnDismissListener) {
        this.mOnDismissListener = mOnDismissListener;
    }

    /**
     * 创建全屏引导对话框
     */
    private Dialog createDialog() {
        // The layout is inflated with a null parent, so the root's own layout params are dropped
        // and the window size set below decides the dialog's extent.
        ViewGroup root = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.dialog_beginner_gudiance, null);
        // 内容视图
        initView(root);
        Dialog dialog = new Dialog(mContext,R.style.CustomProgressDialog2);
        // 是否启用取消
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.setContentView(root);
        // 显示设置
        WindowManager.LayoutParams mParams = new WindowManager.LayoutParams();
        // copyFrom keeps the theme's existing window attributes and overrides only gravity and
        // size, so the dialog covers the whole screen.
        mParams.copyFrom(dialog.getWindow().getAttributes());
        mParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
        mParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        mParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(mParams);
        // From API 21 the content is laid out behind the status bar and the window draws the
        // system bar background itself, which lets the transparent colour below show the guide
        // image under the bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = dialog.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // 透明状态栏，实现沉浸式效果
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        // 对话框监听
        dialog.setOnDismissListener(dialog1 -> {
            // Runs on every dismissal: from dismiss(), a back press, or an outside touch, since
            // both cancel options are enabled. With no listener set nothing happens.
            if (this.mOnDismissListener != null) {
                this.mOnDismissListener.onDismess();
            }
        });

        return dialog;
    }

    /**
     * 布局视图设置
     */
    private void initView(ViewGroup view) {
        banner2 = view.findViewById(R.id.banner2);
        // Despite the name these are local drawable resource ids; their order is the page order,
        // index 0 to 4.
        List<Integer> networkImages = new ArrayList<>();
        networkImages.add(R.drawable.beginner_guidance1);
        networkImages.add(R.drawable.beginner_guidance2);
        networkImages.add(R.drawable.beginner_guidance3);
        networkImages.add(R.drawable.beginner_guidance4);
        networkImages.add(R.drawable.beginner_guidance5);
        banner2.setPages(new CBViewHolderCreator() {
            @Override
            public CategoryListAdapter createHolder(View itemView) {
                return new CategoryListAdapter(itemView);
            }

            @Override
            public int getLayoutId() {
                return R.layout.coures_detail_video_banner_item;
            }
        }, networkImages).setOnItemClickListener(position -> {
            // Only index 4, the fifth and last page, reacts to a tap: it marks the guide as done,
            // opens MainActivity with the stored context and closes the dialog. Taps on pages 0 to
            // 3 are ignored.
            if (position == 4) {
                UserManager.getInstance().saveBeginnerGuidance("true");
                MainActivity.goTo(mContext);
                dismiss();
            }
        });
        // Without looping the banner stops at the last page, so a swipe cannot wrap from page 4
        // back to page 0.
        banner2.setCanLoop(false);
        view.findViewById(R.id.tiaoguo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skipping stores the same flag as finishing but leaves the user on the current
                // screen instead of opening MainActivity.
                UserManager.getInstance().saveBeginnerGuidance("true");
                dismiss();
            }
        });

    }

    /**
     * 对话框显示
     */
    public void show(Activity context) {
        // The context passed here replaces mContext only when a new dialog is built; while mDialog
        // exists the argument is ignored.
        if (mDialog == null) {
            this.mContext = context;
            mDialog = createDialog();
        }
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
    }

    /**
     * 对话框关闭
     */
    public void dismiss() {
        // mDialog is cleared only on this path, so the next show() inflates a fresh layout; a
        // dialog closed by back or an outside touch keeps its instance and show() reopens it.
        if (mDialog.isShowing()) {
            mDialog.dismiss();
            mDialog = null;
        }
    }

    /**
     * Banner page holder: binds the item layout's image view and loads each page's drawable id
     * into it with Glide through the outer mContext.
     */
    private class CategoryListAdapter extends Holder<Integer> {

        public CategoryListAdapter(View view) {
            super(view);
        }

        ImageView imageView;

        @Override
        protected void initView(View itemView) {
            imageView = itemView.findViewById(R.id.item_image_banner);
        }

        @Override
        public void updateUI(Integer data) {
            Glide.with(mContext)
                    .load(data)
                    .into(imageView);
        }
    }

    /**
     * 数据刷新接口
     */
    public interface onUpdateListener {
        void onUpdate();
    }

    /**
     * 关闭刷新接口
     */
    public interface onDismissListener {
        void onDismess();
    }

}
