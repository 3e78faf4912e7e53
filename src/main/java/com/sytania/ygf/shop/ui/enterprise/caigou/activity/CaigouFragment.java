/*
 * A fragment with two tappable images, each of which opens a web page in WebV3Activity if the user
 * has a matching access right. initView attaches both click listeners and then reads the two
 * access flags from LoginUtils. It also asks for storage and camera permissions. The presenter is
 * bound in initPresenter. The MainFragmentView callbacks are implemented as empty bodies, and the
 * layout comes from getLayoutResId.
 */
package com.sytania.ygf.shop.ui.enterprise.caigou.activity;

import android.view.View;

import com.sytania.ygf.shop.Const;
import com.sytania.ygf.shop.R;
import com.sytania.ygf.shop.bean.CategoryListBean;
import com.sytania.ygf.shop.bean.GameShakeBean;
import com.sytania.ygf.shop.bean.MainAlertBean;
import com.sytania.ygf.shop.bean.RecommendGoodsBean;
import com.sytania.ygf.shop.ui.main.contract.MainFragmentContract;
import com.sytania.ygf.shop.ui.main.model.MainFragmentModel;
import com.sytania.ygf.shop.ui.main.presenter.MainFragmentPresenter;
import com.sytania.ygf.shop.ui.mine_v2.bean.DialogAchievementBean;
import com.sytania.ygf.shop.ui.stock.activity.WebV3Activity;
import com.sytania.ygf.shop.util.LoginUtils;
import com.wangxing.code.base.BaseFragment;
import com.wangxing.code.manager.UserManager;
import com.wangxing.code.utils.PermissionUtil;
import com.wangxing.code.utils.ToastUtil;
import com.wangxing.code.view.utils.BannerUtil;

import java.util.List;

public class CaigouFragment extends BaseFragment<MainFragmentModel, MainFragmentPresenter> implements MainFragmentContract.MainFragmentView {

    /**
     * Both start false and are assigned only in initView. onResume does not recompute them, so an
     * access change is not seen until initView runs again.
     */
    public boolean isCheck=false,isCheck2=false;
    @Override
    protected void initToolBar() {

    }
    @Override
    protected void initArgumentsData() {

    }

    @Override
    protected void initPresenter() {
        // Hands this fragment and mModel to the presenter through setVM.
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {

        layout.findViewById(R.id.iv1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is read at click time, so it does not matter that it was still false
                // when the listener was attached.
                if(!isCheck){
                    ToastUtil.showLong(getActivity(),"没有权限查看");
                    return;
                }
                // The path has no query yet, so the token goes after '?'. This gives base +
                // "/h5/purchase/purchaser?iflp-token=" + the token read at this click.
                String url = Const.BASE_URL_DEBUG_E + "/h5/purchase/purchaser" + "?iflp-token=" + UserManager.getInstance().getUserToken();
                WebV3Activity.goTo(getActivity(), 2, "自采入库", url);
            }
        });
        layout.findViewById(R.id.iv2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!isCheck2){
                    ToastUtil.showLong(getActivity(),"没有权限查看");
                    return;
                }
                String url = Const.BASE_URL_DEBUG_E + "/h5/purchase/supplier" + "?iflp-token=" + UserManager.getInstance().getUserToken();
                WebV3Activity.goTo(getActivity(), 2, "自采入库", url);
            }
        });
        // Assigned after the listeners are attached, which works because the listeners only read
        // these fields when tapped.
        isCheck= LoginUtils.isAccessContain("Procurement_Purchase_Order_ZCRK_Read");
        isCheck2=LoginUtils.isAccessContain("Procurement_Purchase_Order_BHRK_Read");
        // No callback is given, so nothing here waits for or reacts to the user's answer. The
        // clicks above do not depend on it.
        PermissionUtil.ApplyWithOutCallBack(getActivity(), "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA");
    }
    @Override
    protected void initData() {

    }

    public void onResume() {
        super.onResume();

    }

    /**
     * This and the following callbacks satisfy MainFragmentContract.MainFragmentView and do
     * nothing in this fragment.
     */
    @Override
    public void setCategoriesList(List<CategoryListBean> categoriesList) {

    }

    @Override
    public void setBannerListInfo(List<BannerUtil.DataBean> bannerListInfo) {

    }

    @Override
    public void setRecommendGoodsListInfo(List<RecommendGoodsBean> recommendGoodsListInfo) {

    }

    @Override
    public void setAlert(MainAlertBean mainAlertBean) {

    }

    @Override
    public void setGame(GameShakeBean gameShakeBean) {

    }

    @Override
    public void setLastobtainmilestone(DialogAchievementBean dialogAchievementBean) {

    }

    @Override
    public void getNotices() {

    }

    @Override
    public void addShoppingCar() {

    }
    @Override
    public int getLayoutResId() {
        // Supplies the layout that initView searches for iv1 and iv2.
        return R.layout.fragment_caigou;
    }


}
