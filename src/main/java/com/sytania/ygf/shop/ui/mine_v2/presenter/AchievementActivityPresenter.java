/*
 * Presenter for the achievement screen, which loads its items through MainAppApi and hands them to
 * the view. getMineAchItemData passes an ApiCallback whose success path closes the shared loading
 * dialog and calls mView.setMineAchItemData, while its error path closes the dialog and shows a
 * long toast. requestNextPage fetches reward-point records with the inherited mParamsMap and
 * getCallBackNew. Both errorBack methods turn server error codes into toasts through
 * YGFShopMVPApplication.getToastContent.
 */
package com.sytania.ygf.shop.ui.mine_v2.presenter;

import com.sytania.ygf.shop.YGFShopMVPApplication;
import com.sytania.ygf.shop.api.MainAppApi;
import com.sytania.ygf.shop.api.oldapi.ApiCallback;
import com.sytania.ygf.shop.api.oldapi.BaseThrowableException;
import com.sytania.ygf.shop.ui.mine_v2.bean.AchievementListBean;
import com.sytania.ygf.shop.ui.mine_v2.contract.MineAchievementActivityContract;
import com.wangxing.code.http.utils.ServerException;
import com.wangxing.code.utils.ToastUtil;
import com.wangxing.code.view.LoadingDialog;

import java.util.Map;

public class AchievementActivityPresenter extends MineAchievementActivityContract.AchievementActivityPresenter {

    @Override
    public void getMineAchItemData(Map<String, String> params) {
        MainAppApi.getAchievementItemData(mContext, new ApiCallback<AchievementListBean>(mContext){

            @Override
            protected void _onNext(AchievementListBean achievementListBean) {
                // The dialog is cancelled on both the success and the error path, so it does not
                // stay open whichever way the request ends.
                LoadingDialog.cancelDialogForLoading();
                mView.setMineAchItemData(achievementListBean);
            }

            @Override
            protected void _onError(BaseThrowableException ex) {
                LoadingDialog.cancelDialogForLoading();
                String toastContent = YGFShopMVPApplication.getToastContent(mContext, ""+ex.code, ex.message);
                // A toast appears only for a non-null message longer than one character, so null,
                // empty or one-character results stay silent.
                if (toastContent != null && toastContent.length() > 1) {
                    ToastUtil.showLong(mContext, toastContent);
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void requestNextPage() {
        MainAppApi.getRewardPointsRecords(mContext,mParamsMap, getCallBackNew());
    }

    @Override
    public void errorBack(ServerException ex) {
        // Unlike errorBackNew, this shows whatever getToastContent returns, with no null or length
        // check.
        ToastUtil.showLong(mContext, YGFShopMVPApplication.getToastContent(mContext, ex.mErrorCode, ex.mErrorMsg));
    }

    @Override
    public void errorBackNew(BaseThrowableException ex) {
        String toastContent = YGFShopMVPApplication.getToastContent(mContext, ""+ex.code, ex.message);
        if (toastContent != null && toastContent.length() > 1) {
            ToastUtil.showLong(mContext, toastContent);
        }
    }
}
