/*
 * A two-level product category browser. A left list of top-level categories and a ViewPager with
 * one CassificationTwoFragment per category are kept in step through the static index field.
 * getCategories fetches the category tree, puts a "全部" entry in front of each category's children,
 * sets up the pager and selects the starting page. Tapping a row or swiping the pager updates
 * index and redraws the list. The cart badge and price come both from a server call on each resume
 * and from ShoppingCountEvent posts over EventBus. Overseas users get a header with an address
 * picker, and choosing an address reloads the categories.
 */
package com.sytania.ygf.shop.ui.order_goods.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.sytania.ygf.shop.R;
import com.sytania.ygf.shop.YGFShopMVPApplication;
import com.sytania.ygf.shop.api.MainAppApi;
import com.sytania.ygf.shop.api.oldapi.ApiCallback;
import com.sytania.ygf.shop.api.oldapi.BaseThrowableException;
import com.sytania.ygf.shop.base.BaseActivityV2;
import com.sytania.ygf.shop.bean.CategoryListBean;
import com.sytania.ygf.shop.bean.ShopCarStaBean;
import com.sytania.ygf.shop.event.ShoppingCountEvent;
import com.sytania.ygf.shop.ui.main.activity.MainActivity;
import com.sytania.ygf.shop.ui.main.contract.MainClassificationFragmentContract;
import com.sytania.ygf.shop.ui.main.fragment.CassificationTwoFragment;
import com.sytania.ygf.shop.ui.main.model.MainClassificationFragmentModel;
import com.sytania.ygf.shop.ui.main.presenter.MainClassificationFragmentPresenter;
import com.sytania.ygf.shop.ui.mine_v2.activity.overseas.ChooseAddressDialog;
import com.sytania.ygf.shop.ui.mine_v2.activity.overseas.ForwardAddressActivity;
import com.sytania.ygf.shop.ui.mine_v2.activity.overseas.FreightQueryBean;
import com.sytania.ygf.shop.ui.search.activity.SearchResultListActivity;
import com.sytania.ygf.shop.view.FloatMainBtn;
import com.wangxing.code.adapter.BaseQuickAdapter;
import com.wangxing.code.http.utils.ApiResult;
import com.wangxing.code.manager.UserManager;
import com.wangxing.code.utils.StringUtils;
import com.wangxing.code.utils.ToastUtil;
import com.wangxing.code.view.utils.ToolbarUtil;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainClassificationActivity extends BaseActivityV2<MainClassificationFragmentModel, MainClassificationFragmentPresenter> implements MainClassificationFragmentContract.MainClassificationFragmentView, View.OnClickListener {
    private static final String TAG = "MainClassificationActivity";

    private TextView mSearchBar;
    private RecyclerView mXRecyclerView;
    private ImageView back_iv;
    private TextView tv_choose_address;
    private ClassificationListAdapter classificationListAdapter;
    private ViewPager MainViewPager;
    private TextView shopping_car_count;
    private ToolbarUtil toolbarUtil;
    private RelativeLayout shopping_car;
    private ChooseAddressDialog chooseAddressDialog;
    @Override
    protected void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initToolBar() {
        // back_iv and tv_choose_address must already be assigned by initView when this runs, or
        // the visibility calls below fail.
        toolbarUtil = new ToolbarUtil(this);
        // An overseas user gets no toolbar, only the layout's back arrow and address line.
        // Everyone else gets the titled toolbar, with those two views removed from the layout.
        if (UserManager.getInstance().getIsOversea().equals("true")) {
            toolbarUtil.setToolbarVisibility(View.GONE);
            back_iv.setVisibility(View.VISIBLE);
            tv_choose_address.setVisibility(View.VISIBLE);
        } else {
            toolbarUtil.setLightBackThemeV2("商品分类", R.color.white_ffffff);
            toolbarUtil.setLineBackgroundColor(R.color.white_00ffffff);
            back_iv.setVisibility(View.GONE);
            tv_choose_address.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initIntentData() {

    }

    @Override
    public void setCategoriesList(List<CategoryListBean> mCategoriesList) {

    }

    @Override
    protected void initView() {
        // Registered here and unregistered in onDestroy, so setShoppingCount receives cart events
        // for the activity's whole life.
        EventBus.getDefault().register(this);
        chooseAddressDialog=new ChooseAddressDialog(this);
        MainViewPager = (ViewPager) findViewById(R.id.vp);
        // Keeps three pages on each side of the current one alive, so nearby category fragments
        // are not rebuilt while swiping.
        MainViewPager.setOffscreenPageLimit(3);
        mSearchBar = (TextView) findViewById(R.id.search_bar);
        mSearchBar.setOnClickListener(this);
        shopping_car_count = (TextView) findViewById(R.id.shopping_car_count);
        shopping_car = (RelativeLayout) findViewById(R.id.shopping_car);
        shopping_car.setOnClickListener(this);
        mXRecyclerView = (RecyclerView) findViewById(R.id.category_list);
        back_iv = (ImageView) findViewById(R.id.back_iv);
        tv_choose_address = (TextView) findViewById(R.id.tv_choose_address);
        classificationListAdapter = new ClassificationListAdapter(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mXRecyclerView.setLayoutManager(layoutManager);
        mXRecyclerView.setAdapter(classificationListAdapter);
        // 监听滑动
        MainViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // During a drag, position is the leftmost page on screen, so index follows the
                // swipe. The list is redrawn only from onPageScrollStateChanged.
                index = position;
            }

            @Override
            public void onPageSelected(int position) {
                index = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Redraws the category list at most once per state change, and only when the page
                // differs from the one last drawn.
                checkScrollIndex();
            }
        });
        // The reply arrives asynchronously, so the pager and list stay empty until _onNext runs.
        getCategories();
        back_iv.setOnClickListener(this);
        tv_choose_address.setOnClickListener(this);
        floatMainBtn = (FloatMainBtn) findViewById(R.id.main_float_btn);
    }

    private void getCategories() {
        MainAppApi.getCategories(this, new HashMap<>(), new ApiCallback<ApiResult<List<CategoryListBean>>>(MainClassificationActivity.this) {

            @Override
            protected void _onNext(ApiResult<List<CategoryListBean>> result) {
                List<CategoryListBean> categoryListBeans = result.data;
                // Each top-level category's children are rebuilt as a "全部" entry followed by the
                // original children. The "全部" entry's ids collect every child id, so children with
                // ids 3 and 7 become [全部 (ids 3, 7), 3, 7].
                for (CategoryListBean categoryListBean : categoryListBeans) {
                    List<CategoryListBean.SubCategoriesBean> aCategories = new ArrayList<>();
                    CategoryListBean.SubCategoriesBean allCategory = new CategoryListBean.SubCategoriesBean();
                    allCategory.isAll = 1;
                    allCategory.setName("全部");

                    // The "全部" entry is added only when there is at least one child, so a category
                    // without children ends up with an empty list.
                    if (categoryListBean.getChildren() != null && categoryListBean.getChildren().size() > 0) {
                        aCategories.add(allCategory);
                    }
                    ArrayList<Integer> ids = new ArrayList<>();
                    if (categoryListBean.getChildren() != null) {
                        for (CategoryListBean.SubCategoriesBean subCategoriesBean1 : categoryListBean.getChildren()) {
                            ids.add(subCategoriesBean1.getId());
                            aCategories.add(subCategoriesBean1);
                        }
                    }
                    allCategory.ids = ids;
                    categoryListBean.setChildren(aCategories);
                }
                // A new adapter is set on every load, including the reload after an address is
                // chosen.
                MainViewPager.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(), categoryListBeans));
                // With mode 0, index holds a category id and is turned into a page position here
                // on the first load only:
                // ids [5, 8, 12] with index 8 give index 1. If no id matches, index keeps the id
                // value and is used as a position. Other modes take index as a position directly.
                if (mode == 0 && !indexResolved){
                    for (int i = 0; i < categoryListBeans.size(); i++) {
                        if (categoryListBeans.get(i).id == index){
                            index = i;
                            break;
                        }
                    }
                    indexResolved = true;
                }
                // The page is selected before the list is filled, so the list row at index is
                // drawn highlighted.
                MainViewPager.setCurrentItem(index);
                classificationListAdapter.setListAll(categoryListBeans);
            }

            @Override
            protected void _onError(BaseThrowableException e) {
                // Any exception raised while building or showing the toast is swallowed.
                try {
                    ToastUtil.showLong(MainClassificationActivity.this, YGFShopMVPApplication.getToastContent(MainClassificationActivity.this, e.code + "", e.message));
                } catch (Exception ex) {
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setShoppingCount(ShoppingCountEvent shoppingCountEvent) {
        int count = shoppingCountEvent.getCount();
        // Badge rules: 0 hides it, 1 to 99 shows the number, and 100 or more shows "99+".
        if (count == 0) {
            shopping_car_count.setVisibility(View.GONE);
        } else if (count >= 100) {
            shopping_car_count.setVisibility(View.VISIBLE);
            shopping_car_count.setText("99+");
        } else {
            shopping_car_count.setVisibility(View.VISIBLE);
            shopping_car_count.setText(String.valueOf(count));
        }
        TextView shopping_car_price = (TextView) findViewById(R.id.shopping_car_price);
        TextView shopping_car_price2 = (TextView) findViewById(R.id.shopping_car_price2);
        // Amounts above 999999.99 are shown as 999999 followed by "+".
        if (shoppingCountEvent.getAmount() > 999999.99) {
            shopping_car_price.setText("999999");
            shopping_car_price2.setText("+");
        } else {
            // Whole and cent parts are split after adding 0.00001, so a stored 12.2999… still
            // reads 12.30. For 12.3: (12.3 + 0.00001) * 100 = 1230.001, which casts to 1230, and
            // 1230 % 100 = 30.
            shopping_car_price.setText(((long) (shoppingCountEvent.getAmount() + 0.00001)) + "");
            long aLong = ((long) ((shoppingCountEvent.getAmount() + 0.00001) * 100)) % 100;
            // A negative amount gives a negative remainder, which is clamped so the cents read
            // .00.
            if (aLong < 0) aLong = 0;
            // Single-digit cents are zero-padded, so 5 becomes ".05".
            shopping_car_price2.setText("." + (aLong < 10 ? "0" + aLong : aLong));
        }
    }

    /**
     * Static launch state shared with the page fragments. index is the current page, preIndex is
     * the page the list was last redrawn for, and indexResolved records that the mode 0 lookup has
     * been done.
     */
    private static int mode ;
    private static int index ;
    private static int preIndex ;
    private static boolean indexResolved ;

    /**
     * Sets mode to -1 and leaves indexResolved untouched, so index is used as a page position with
     * no lookup.
     */
    public static void goTo(Activity activity, int index_int) {
        Intent intent = new Intent(activity, MainClassificationActivity.class);
        index = index_int;
        preIndex = index;
        mode = -1;
        activity.startActivity(intent);
    }

    public static void goTo(Activity activity, int index_int, int modes) {
        Intent intent = new Intent(activity, MainClassificationActivity.class);
        index = index_int;
        preIndex = index;
        mode =  modes;
        // Cleared so the next category load, when modes is 0, maps the given id to a position
        // again.
        indexResolved = false;
        activity.startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // For overseas users with a saved address, the header shows province, city, area and
        // street joined with no separators. It is refreshed on each resume.
        if (UserManager.getInstance().getIsOversea().equals("true")&& !StringUtils.isEmpty(UserManager.getInstance().getAddessName())){
            tv_choose_address.setText(UserManager.getInstance().getAddressProvince()+ UserManager.getInstance().getAddressCity()+UserManager.getInstance().getAddressArea()+UserManager.getInstance().getAddressAddress());
        }
        // The cart badge and price are fetched again every time the screen comes back.
        getShoppingCarCount();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_main_classification;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_bar:
                SearchResultListActivity.goTo(this);
                break;
            case R.id.shopping_car:
                mRxManager.post("EVENT_TYPE_TO_SHOPPING_CAR_FRAGMENT", null);
                MainActivity.goTo(this);
                break;
            case R.id.back_iv:
                finish();
                break;
            case R.id.tv_choose_address:
                chooseAddressDialog.show(MainClassificationActivity.this);
                // Both listeners are set again on each tap. One closes the dialog and opens the
                // forwarding-address screen. The other writes the chosen address into the header
                // and reloads the categories.
                chooseAddressDialog.setOnPrintListener2(new ChooseAddressDialog.onUpdateListener2() {
                    @Override
                    public void onUpdate2() {
                        chooseAddressDialog.dismiss();
                        ForwardAddressActivity.goTo(MainClassificationActivity.this);
                    }
                });
                chooseAddressDialog.setOnPrintListener(new ChooseAddressDialog.onUpdateListener(){

                    @Override
                    public void onUpdate(FreightQueryBean.RecordsDTO entity) {
                        chooseAddressDialog.dismiss();
                        tv_choose_address.setText(entity.getProvince()+ entity.getCity()+entity.getArea()+entity.getAddress());
                        getCategories();
                    }
                });
                break;
        }
    }

    private class ClassificationListAdapter extends BaseQuickAdapter<CategoryListBean> {

        ClassificationListAdapter(Context context) {
            super(context, R.layout.item_classification_one_list);
        }

        @Override
        protected void HelperBindData(HelperRecyclerViewHolder viewHolder, final int position, CategoryListBean itemData) {
            TextView textView = viewHolder.getView(R.id.tv_item_text);
            textView.setText(itemData.name);
            // The row whose position equals the shared index gets the green colour and a visible
            // marker. Every other row gets the other colour, and its marker is hidden but keeps
            // its space.
            if (position == index) {
                textView.setTextColor(getResources().getColor(R.color.main_green));
                viewHolder.getView(R.id.title_view).setVisibility(View.VISIBLE);
            } else {
                textView.setTextColor(getResources().getColor(R.color.color_4f));
                viewHolder.getView(R.id.title_view).setVisibility(View.INVISIBLE);
            }
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the selected row does nothing. Otherwise the pager jumps without
                    // animation and the whole list is redrawn to move the highlight.
                    if (index != position) {
                        index = position;
                        MainViewPager.setCurrentItem(position, false);
                        classificationListAdapter.notifyDataSetChanged();
                    }
                }
            });
        }
    }

    /**
     * Holds one page per top-level category, using the list passed in by getCategories.
     */
    private class ViewPagerAdapter extends FragmentPagerAdapter {
        //声明变量
        List<CategoryListBean> list;

        public ViewPagerAdapter(FragmentManager fm, List<CategoryListBean> list) {
            super(fm);
            this.list = list;
        }

        @Override
        public Fragment getItem(int position) {
            // Each page gets the current static index and mode rather than its own position, so it
            // sees whatever those fields hold when the pager first creates it.
            return CassificationTwoFragment.newInstance(list.get(position), index, mode);
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return list.get(position).getCategory().getName();
        }
    }

    private void checkScrollIndex() {
        // preIndex records the page the list was last redrawn for, so repeated scroll-state
        // callbacks on the same page do not redraw it again.
        if (index != preIndex) {
            preIndex = index;
            classificationListAdapter.notifyDataSetChanged();
        }
    }

    private void getShoppingCarCount() {
        MainAppApi.getShoppingCarCount(this, new ApiCallback<ApiResult<ShopCarStaBean>>(MainClassificationActivity.this) {

            @Override
            protected void _onNext(ApiResult<ShopCarStaBean> result) {
                // Zero hides the badge but keeps its space. Unlike setShoppingCount, counts of 100
                // or more are shown in full, and the amount is not capped at 999999.
                if (result.data.getCount() == 0) {
                    shopping_car_count.setVisibility(View.INVISIBLE);
                } else {
                    shopping_car_count.setVisibility(View.VISIBLE);
                }
                shopping_car_count.setText(String.valueOf(result.data.getCount()));
                {
                    ((TextView) findViewById(R.id.shopping_car_price)).setText(((long) (result.data.getAmount() + 0.00001)) + "");
                    TextView shopping_car_price200 = (TextView) findViewById(R.id.shopping_car_price2);
                    // Same cent split as setShoppingCount: the amount is nudged by 0.00001, scaled
                    // by 100, the remainder taken and clamped at zero.
                    long aLong = ((long) ((result.data.getAmount() + 0.00001) * 100)) % 100;
                    if (aLong < 0) aLong = 0;
                    shopping_car_price200.setText("." + (aLong < 10 ? "0" + aLong : aLong));
                }
            }

            @Override
            protected void _onError(BaseThrowableException e) {
                String messages = YGFShopMVPApplication.getToastContent(MainClassificationActivity.this, e.code + "", e.message);
                if (messages != null && messages.length() > 1) {
                    ToastUtil.showLong(MainClassificationActivity.this, messages);
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the subscription made in initView, so no cart events reach the destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }
}
