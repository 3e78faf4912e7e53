/*
 * Shows the user's shipping mark. initView requests the current user's info through LoginAppApi,
 * and the success callback writes the package header of the returned member record into the single
 * text view. On error the user sees a toast instead, and the text view is not set.
 */
package com.sytania.ygf.shop.ui.mine_v2.activity.overseas;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.sytania.ygf.shop.R;
import com.sytania.ygf.shop.YGFShopMVPApplication;
import com.sytania.ygf.shop.api.LoginAppApi;
import com.sytania.ygf.shop.api.oldapi.ApiCallback;
import com.sytania.ygf.shop.api.oldapi.BaseThrowableException;
import com.sytania.ygf.shop.base.BaseActivityV2;
import com.sytania.ygf.shop.bean.MemberShipBean;
import com.sytania.ygf.shop.view.FloatMainBtn;
import com.wangxing.code.http.utils.ApiResult;
import com.wangxing.code.utils.ToastUtil;
import com.wangxing.code.view.utils.ToolbarUtil;

public class MaiTouActivity extends BaseActivityV2 {

    private TextView tv_mai_tou;

    /**
     * FLAG_ACTIVITY_NEW_TASK is added only when the context is not an Activity, since a
     * non-activity context has no task to start the screen into.
     */
    public static void goTo(Context mContext) {
        Intent intent = new Intent(mContext, MaiTouActivity.class);
        if (!(mContext instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        mContext.startActivity(intent);
    }

    @Override
    protected void initToolBar() {
        ToolbarUtil mToolbarUtil = new ToolbarUtil(this);
        mToolbarUtil.setLightBackThemeV2("唛头", R.color.white_ffffff);
        mToolbarUtil.setLineBackgroundColor(R.color.transparent);
    }

    @Override
    protected void initPresenter() {

    }
    @Override
    protected void initView() {
        // Assigns the base activity's floatMainBtn field from this layout.
        floatMainBtn = findViewById(R.id.main_float_btn);
        tv_mai_tou = findViewById(R.id.tv_mai_tou);

        /**
         * 查询用户信息，显示对应的唛头。
         */
        LoginAppApi.getUsrInfo(mContext, new ApiCallback<ApiResult<MemberShipBean>>(mContext) {
            @Override
            protected void _onNext(ApiResult<MemberShipBean> memberShipBeanApiResult) {
                final MemberShipBean info = memberShipBeanApiResult.data;
                tv_mai_tou.setText(info.getPackageHeader());
            }

            @Override
            protected void _onError(BaseThrowableException e) {
                // The error code and message are turned into display text. Only text longer than
                // one character is shown, so a null, empty or one-character result gives no toast.
                String msg = YGFShopMVPApplication.getToastContent(mContext,"" + e.code, e.message);
                if (msg != null && msg.length() > 1) {
                    ToastUtil.showLong(mContext, msg);
                }
            }

            @Override
            public void onComplete() {

            }
        });

    }


    @Override
    public int getLayoutResId() {
        return R.layout.activity_mai_tou;
    }

    @Override
    protected void initIntentData() {

    }
}
