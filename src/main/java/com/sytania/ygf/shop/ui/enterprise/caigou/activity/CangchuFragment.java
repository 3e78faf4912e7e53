/*
 * A fragment with two tappable rows that open the same storage list web page in WebV3Activity,
 * once with isNormal=true and once with isNormal=false. Each row is gated by its own access right.
 * initView attaches both listeners and then sets the two flags from LoginUtils, which the
 * listeners read when tapped. The presenter is bound in initPresenter. Every MainFragmentView
 * callback is empty, and the layout comes from getLayoutResId.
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
import com.wangxing.code.utils.ToastUtil;
import com.wangxing.code.view.utils.BannerUtil;

import java.util.List;

public class CangchuFragment extends BaseFragment<MainFragmentModel, MainFragmentPresenter> implements MainFragmentContract.MainFragmentView {

    /**
     * Both default to false and are set only in initView. onResume leaves them untouched, so
     * access changes are not picked up while the fragment lives.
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
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {

        layout.findViewById(R.id.rl1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked when the row is tapped, not when the listener is created.
                if(!isCheck){
                    ToastUtil.showLong(getActivity(),"没有权限查看");
                    return;
                }
                // The path already holds "?isNormal=true", so the token must follow '&'. A '?'
                // here would put a second '?' into the query.
                String url = Const.BASE_URL_DEBUG_E + "/h5/storage/list?isNormal=true" + "&iflp-token=" + UserManager.getInstance().getUserToken();
                // Same page and type as rl2. Only the isNormal value and the title differ.
                WebV3Activity.goTo(getActivity(), 1, "正常库存", url);
            }
        });
        layout.findViewById(R.id.rl2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!isCheck2){
                    ToastUtil.showLong(getActivity(),"没有权限查看");
                    return;
                }
                // Differs from rl1 only in isNormal=false, so the same page is asked for the other
                // list.
                String url = Const.BASE_URL_DEBUG_E + "/h5/storage/list?isNormal=false" + "&iflp-token=" + UserManager.getInstance().getUserToken();
                WebV3Activity.goTo(getActivity(), 1, "异常库存", url);
            }
        });
        // Runs after the listeners exist, which is fine because they read isCheck and isCheck2
        // only on click.
        isCheck= LoginUtils.isAccessContain("Inventory_Stock_Goods_Normal_Read");
        isCheck2=LoginUtils.isAccessContain("Inventory_Stock_Goods_Abnormal_Read");
    }
    @Override
    protected void initData() {

    }

    public void onResume() {
        super.onResume();

    }

    /**
     * This and the following overrides exist to meet MainFragmentContract.MainFragmentView and
     * have empty bodies here.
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
        // Supplies the layout that initView searches for rl1 and rl2.
        return R.layout.fragment_cangchu;
    }


}
