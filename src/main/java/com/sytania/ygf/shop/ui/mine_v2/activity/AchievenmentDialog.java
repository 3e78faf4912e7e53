/*
 * Shows the user's milestones in a full-screen dialog as swipeable banner pages. show() stores the
 * bean and, when no dialog exists, builds one: createDialog inflates the layout, initView decides
 * whether the banner loops, and bannerShowData feeds bean.getMilestones() to the ConvenientBanner,
 * which binds each page through CategoryListAdapter. mDialog is set back to null by dismiss() or
 * by the dialog's dismiss listener, so the next show() builds a new dialog from the latest bean.
 * While a dialog still exists, a new bean is stored but the pages are not rebuilt.
 */
package com.sytania.ygf.shop.ui.mine_v2.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.sytania.ygf.shop.Const;
import com.sytania.ygf.shop.R;
import com.sytania.ygf.shop.ui.mine_v2.bean.DialogAchievementBean;
import com.wangxing.code.glide.ImageLoader;

public class AchievenmentDialog {
    private Activity mContext;
    private ConvenientBanner banner;
    private Dialog mDialog;
    private onUpdateListener mOnUpdateListener;
    private DialogAchievementBean bean;
    private onDismissListener mOnDismissListener;

    public AchievenmentDialog(Activity context) {
        this.mContext = context;
    }

    public void setOnPrintListener(onUpdateListener listener) {
        this.mOnUpdateListener = listener;
    }

    public void setOnDismissListener(onDismissListener listener) {
        this.mOnDismissListener = listener;
    }

    /**
     * initView reads bean.getMilestones(), so bean must be set before this runs, as show() does.
     */
    private Dialog createDialog() {
        ViewGroup view = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.dialog_achieve_banner, null);
        initView(view);
        final Dialog dialog = new Dialog(mContext, R.style.CommonDialog);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        // Copying the current attributes first keeps everything the CommonDialog style set on the
        // window; only gravity, width and height are then overridden so the dialog fills the
        // screen.
        layoutParams.copyFrom(window.getAttributes());
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Clears mDialog only when the dialog being dismissed is the current one, so
                // closing an older instance cannot drop a newer one.
                if (mDialog == dialog) {
                    mDialog = null;
                }
                if (mOnDismissListener != null) {
                    mOnDismissListener.onDismess();
                }
            }
        });
        return dialog;
    }

    private void initView(ViewGroup view) {
        ConvenientBanner cbResult = view.findViewById(R.id.banner2);

        banner = cbResult;

        // Two drawables handed to setPageIndicator as the banner's page indicator images.
        int[] idNumbers = new int[]{R.drawable.ellipse_167, R.drawable.ellipse_162};

        // a single milestone neither loops nor shows page indicators
        if (bean.getMilestones().size() == 1) {
            bannerShowData(idNumbers, false);
        } else {
            // Any other count, including an empty milestone list, turns on both looping and the
            // indicators.
            bannerShowData(idNumbers, true);
        }


    }

    /**
     * 显示
     */
    public void show(Activity activity, DialogAchievementBean bean, int index) {
        // The bean is stored before createDialog because initView builds the pages from it.
        this.bean = bean;
        if (mDialog == null) {
            mContext = activity;
            mDialog = createDialog();
        }
        // Skips the show call when the dialog is already on screen, so repeated calls do not
        // stack.
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
    }


    /**
     * 隐藏
     */
    public void dismiss() {
        // mDialog is cleared only when it was showing. Closing by back press or an outside touch
        // goes through the dismiss listener instead, which clears mDialog.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
            mDialog = null;
        }
    }


    /**
     * Binds one milestone to one banner page inflated from R.layout.dialog_achieve.
     */
    private class CategoryListAdapter extends Holder<DialogAchievementBean.MilestonesDTO> {

        private ImageView imageView;
        private TextView tvName;
        private TextView tvText;
        private TextView tv_goto_achievenment;
        private Button btn;


        public CategoryListAdapter(View itemView) {
            super(itemView);
        }

        @Override
        protected void initView(View itemView) {
            tvName = itemView.findViewById(R.id.tv_name);
            tvText = itemView.findViewById(R.id.tv_text);
            imageView = itemView.findViewById(R.id.iv_cq);
            btn = itemView.findViewById(R.id.btn_dialog_confirm);
            tv_goto_achievenment = itemView.findViewById(R.id.tv_goto_achievenment);
        }

        @Override
        public void updateUI(DialogAchievementBean.MilestonesDTO data) {
            tvName.setText(data.getName());
            tvText.setText(data.getDescription());

            ImageLoader.getInstance().loadFitCenter(imageView, data.getAchievedImageUrl(), Const.BASE_URL_DEBUG + "/javaapi/clients/lastobtainmilestone");

            tv_goto_achievenment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // mContext is an Activity here, so goTo starts AchievementActivity without the
                    // new-task flag. The dialog is then closed through dismiss(), which also
                    // clears mDialog.
                    AchievementActivity.goTo(mContext);
                    dismiss();
                }
            });
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });

        }
    }


    /**
     * Each call replaces the banner's pages with the current bean's milestones. flag is passed to
     * both setPointViewVisible and setCanLoop, so indicators and looping always agree.
     */
    private void bannerShowData(int[] idNumbers, boolean flag) {

        banner.setPages(new CBViewHolderCreator() {
            @Override
            public CategoryListAdapter createHolder(View itemView) {
                return new CategoryListAdapter(itemView);
            }

            @Override
            public int getLayoutId() {
                return R.layout.dialog_achieve;
            }
        }, bean.getMilestones())
                .setOnItemClickListener(position -> {
                }).setPointViewVisible(flag)
                .setPageIndicator(idNumbers);

        banner.setCanLoop(flag);


    }

    public interface onUpdateListener {
        void onUpdate();
    }

    /**
     * 消失
     */
    public interface onDismissListener {
        void onDismess();
    }
}
