/*
 * Each show builds a fresh list dialog of the stalls, labelling rows as code and name. A tap posts
 * the stall's id to MainAppApi.switchClient. On success the returned token value and token name
 * are saved through UserManager, then the dialog closes and onSure runs. On error a long toast
 * shows and the dialog stays open for another choice.
 */
package com.sytania.ygf.shop.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.sytania.ygf.shop.R;
import com.sytania.ygf.shop.YGFShopMVPApplication;
import com.sytania.ygf.shop.api.MainAppApi;
import com.sytania.ygf.shop.api.oldapi.ApiCallback;
import com.sytania.ygf.shop.api.oldapi.BaseThrowableException;
import com.sytania.ygf.shop.bean.LoginBean;
import com.sytania.ygf.shop.bean.StallBean;
import com.wangxing.code.http.utils.ApiResult;
import com.wangxing.code.manager.UserManager;
import com.wangxing.code.utils.ToastUtil;
import com.wangxing.code.view.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Lists the account's stalls; choosing one switches to it (the server hands back that stall's
 * token, which is stored), then the listener reloads the page.
 */
public class SwtichClientDialog {
    /**
     * Replaced on every show, so requests use the most recent activity.
     */
    private Activity mContext;
    private Dialog mDialog;
    private onSureListener mOnSureListener;

    public SwtichClientDialog(Activity context) {
        this.mContext = context;
    }

    public void setmOnSureListener(onSureListener l) {
        this.mOnSureListener = l;
    }

    /**
     * Each call inflates and shows a new Dialog and overwrites mDialog, so dismiss reaches only
     * the most recent one.
     */
    public void show(Activity context, final List<StallBean> stalls) {
        mContext = context;
        ViewGroup root = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.dialog_switch_client, null);
        List<String> names = new ArrayList<>();
        for (StallBean stall : stalls) {
            // Two spaces separate code and name: code A01 and name Fruit give "A01  Fruit". Rows
            // keep the order of stalls.
            names.add(stall.code + "  " + stall.name);
        }
        ListView listView = root.findViewById(R.id.lv_stalls);
        listView.setAdapter(new ArrayAdapter<>(mContext, android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes stalls directly because names was built in the same order.
                switchClient(stalls.get(position));
            }
        });
        root.findViewById(R.id.btn_dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mDialog = new Dialog(mContext, R.style.CommonDialog);
        mDialog.setContentView(root);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(mDialog.getWindow().getAttributes());
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Only the width is set to fill the screen; the height stays as the style sets it.
        mDialog.getWindow().setAttributes(layoutParams);
        mDialog.show();
    }

    private void switchClient(StallBean stall) {
        Map<String, Object> map = new HashMap<>();
        // The request body carries only the stall id, under the key stallId.
        map.put("stallId", stall.id);
        MainAppApi.switchClient(mContext, map, new ApiCallback<ApiResult<LoginBean>>(mContext) {
            @Override
            protected void _onNext(ApiResult<LoginBean> result) {
                LoadingDialog.cancelDialogForLoading();
                // With null data the stored token is left as it was, yet the dialog still closes
                // and onSure still runs.
                if (result.data != null) {
                    UserManager.getInstance().saveUserToken(result.data.getTokenValue());
                    UserManager.getInstance().saveUserTokenName(result.data.getTokenName());
                }
                dismiss();
                if (mOnSureListener != null) mOnSureListener.onSure();
            }

            @Override
            protected void _onError(BaseThrowableException e) {
                LoadingDialog.cancelDialogForLoading();
                // The error code is turned into a string and passed with e.message to
                // getToastContent, whose result is shown.
                ToastUtil.showLong(mContext, YGFShopMVPApplication.getToastContent(mContext, e.code + "", e.message));
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Does nothing when no dialog was shown or it is already closed.
     */
    public void dismiss() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    public interface onSureListener {
        void onSure();
    }
}
