/*
 * Shows a full-screen popup that pages through the activity posters in a ClientactivitypopupBean
 * and reports what the user does with them. show stores the bean and builds the dialog only when
 * none is held, and createDialog runs initView, which reads that bean. Tapping a poster opens its
 * activity detail, records a type 6 action for its activity id, and closes the popup. Tapping the
 * close button first sends every activity id to the popup-disable call if the "no remind" row has
 * been ticked. mDialog is cleared by dismiss and by the dismiss listener, so each show after a
 * close inflates a new view.
 */
package com.sytania.ygf.shop.ui.mine_v2.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.sytania.task.view.BannerIndicatorView;
import com.sytania.ygf.shop.R;
import com.sytania.ygf.shop.YGFShopMVPApplication;
import com.sytania.ygf.shop.api.MainAppApi;
import com.sytania.ygf.shop.api.oldapi.ApiCallback;
import com.sytania.ygf.shop.api.oldapi.BaseThrowableException;
import com.sytania.ygf.shop.ui.mine_v2.bean.ClientactivitypopupBean;
import com.sytania.ygf.shop.ui.order_goods.BannerUtilV2;
import com.sytania.ygf.shop.ui.welfare.activity.DetailOftheActivity;
import com.wangxing.code.utils.ToastUtil;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ClientactivityDialog {
    private Dialog mDialog;
    private Activity mContext;
    private Button btn_close;
    private RelativeLayout relativeLayout;
    private Banner banner;
    private BannerIndicatorView bannerIndicatorView;
    private ClientactivitypopupBean bean;
    private CheckBox checkBox;
    /**
     * isChecked follows the checkbox as the row toggles it, and noRemindChecked is read back from
     * the box; the close button acts on noRemindChecked.
     */
    private boolean isChecked;
    private boolean noRemindChecked = false;

    public interface onDismissListener {
        public void onDismess();
    }

    private onDismissListener mOnDismissListener;

    public interface onUpdateListener {
        public void onUpdate();
    }

    private onUpdateListener mOnUpdateListener;

    public ClientactivityDialog(Activity context) {
        this.mContext = context;
    }

    public void setOnPrintListener(onUpdateListener listener) {
        this.mOnUpdateListener = listener;

    }

    public void setOnDismissListener(onDismissListener listener) {
        this.mOnDismissListener = listener;

    }

    /**
     * Must run after bean is set, because initView builds the banner and the id list from it.
     */
    private Dialog createDialog() {
        ViewGroup view = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.dialog_activity_center,
                null);
        initView(view);
        Dialog dialog = new Dialog(mContext, R.style.CommonDialog);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        WindowManager.LayoutParams mLayoutParams = new WindowManager.LayoutParams();
        mLayoutParams.copyFrom(dialog.getWindow().getAttributes());
        mLayoutParams.gravity = Gravity.CENTER;
        // -1 is MATCH_PARENT, so the window fills the screen both ways and the layout centres its
        // own content.
        mLayoutParams.width = -1;
        mLayoutParams.height = -1;
        dialog.getWindow().setAttributes(mLayoutParams);

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Only the held dialog is cleared, so a back press or an outside touch leaves
                // mDialog null and the next show builds a new dialog.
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

    /**
     * Passed to the banner as its slide delay.
     */
    private static final int DELAY_TIME = 2000;

    private void initView(ViewGroup view) {
        btn_close = view.findViewById(R.id.btn_dialog_close);
        banner = view.findViewById(R.id.banner);
        relativeLayout = view.findViewById(R.id.rl_noc);
        checkBox = view.findViewById(R.id.no_checked);
        isChecked = checkBox.isChecked();
        noRemindChecked = isChecked;
        bannerIndicatorView = view.findViewById(R.id.mIndicator);
        // The ids are captured once at build time; with popups of ids 3 and 7, a close with the
        // box ticked sends [3, 7].
        ArrayList<Integer> lists = new ArrayList<>();
        for (int i = 0; i < bean.getPopups().size(); i++) {
            lists.add(bean.getPopups().get(i).getActivityId());
        }
        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing is sent when the box is left unticked, so the popups stay enabled.
                if (noRemindChecked) {
                    postPopupdisable(lists);
                }
                dismiss();
            }
        });
        List<String> listString = new ArrayList<>();
        for (int i = 0; i < bean.getPopups().size(); i++) {
            listString.add(bean.getPopups().get(i).getPoster());
        }
        // A single poster needs no page dots, so the indicator shows only for two or more.
        if (bean.getPopups().size() > 1) {
            bannerIndicatorView.setVisibility(View.VISIBLE);
        } else {
            bannerIndicatorView.setVisibility(View.GONE);
        }
        bannerIndicatorView.initIndicatorCount(bean.getPopups().size());
        // An empty popup list leaves the banner unstarted, with no images.
        if (listString.size() > 0) {
            banner.setImages(listString)
                    .setDelayTime(DELAY_TIME) //设置轮播时间
                    .setImageLoader(new BannerUtilV2.GlideImageLoader())//设置图片加载器
                    .setIndicatorGravity(6)//设置指示器位置
                    .start();//轮播图开启轮播
        }
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // position indexes the same popup list that built the images, so the poster and
                // the activity id match.
                DetailOftheActivity.goTo(mContext, bean.getPopups().get(position).getActivityId());
                getAppactionrecords(6, bean.getPopups().get(position).getActivityId());
                dismiss();
            }
        });

        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                bannerIndicatorView.changeIndicator(position);
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The whole row toggles the box, so a tap anywhere on it flips the no-remind
                // choice.
                isChecked = !isChecked;
                checkBox.setChecked(isChecked);
                noRemindChecked = checkBox.isChecked();
                Log.i("TAGa", "onCheckedChanged: " + noRemindChecked);

            }
        });


    }

    /**
     * The bean is replaced on every call, but views are built from it only when no dialog is held;
     * a call while the popup is already showing leaves it on screen.
     */
    public void show(Activity context, ClientactivitypopupBean bean) {
        this.bean = bean;
        if (null == mDialog) {
            mContext = context;
            mDialog = createDialog();
        }
        if (!mDialog.isShowing()) {
            mDialog.show();

        }
    }

    /**
     * A dismiss by back press or outside touch skips this method and goes through the dismiss
     * listener instead, which clears mDialog, so the next show rebuilds it.
     */
    public void dismiss() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
            mDialog = null;
        }

    }


    /**
     * Sends actionType always and activityId only when id is not -1; a success needs no work here.
     */
    public void getAppactionrecords(int type, int id) {

        Map<String, Object> params = new HashMap<>();
        params.put("actionType", type);
        if (id != -1) {
            params.put("activityId", id);
        }


        MainAppApi.appactionrecords(mContext, params, new ApiCallback<Void>(mContext) {
            @Override
            protected void _onNext(Void aVoid) {

            }

            @Override
            protected void _onError(BaseThrowableException ex) {
                String msg = YGFShopMVPApplication.getToastContent(mContext, ex.code + "", ex.message);
                // Error text of one character or less is not shown.
                if (null != msg && msg.length() > 1) {
                    ToastUtil.showLong(mContext, msg);
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Sends the ids under "activityIds"; a failure only shows a toast and leaves the dialog state
     * as it is.
     */
    public void postPopupdisable(ArrayList<Integer> listString) {
        Map<String, Object> params = new HashMap<>();
        params.put("activityIds", listString);
        MainAppApi.popupdisable(mContext, params, new ApiCallback<Void>(mContext) {
            @Override
            protected void _onNext(Void aVoid) {

            }

            @Override
            protected void _onError(BaseThrowableException ex) {
                String msg = YGFShopMVPApplication.getToastContent(mContext, ex.code + "", ex.message);
                if (null != msg && msg.length() > 1) {
                    ToastUtil.showLong(mContext, msg);
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }
}
