/*
 * Runs an inventory count screen. It asks the presenter for categories and shows one
 * InventoryDetailFragment per category, plus a leading "全部" tab with id -1, in a ViewPager tied to
 * a TabLayout. Entered counts live in the static mResultMap and are kept as a draft in the default
 * SharedPreferences under "Inventory_" plus the inventory id. The confirm button turns -1 values
 * into 0 and opens the confirm dialog. Confirming saves the draft, builds {"details":[...]} and
 * uploads it. Back and the toolbar's left button open the save dialog instead. When the presenter
 * reports success, the draft is removed and the activity finishes.
 */
package com.sytania.ygf.shop.ui.inventory.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sytania.ygf.shop.Const;
import com.sytania.ygf.shop.R;
import com.sytania.ygf.shop.api.util.ParamsUtil;
import com.sytania.ygf.shop.base.BaseActivityV2;
import com.sytania.ygf.shop.bean.InventoryDetailListBean;
import com.sytania.ygf.shop.bean.InventoyCategoriesBean;
import com.sytania.ygf.shop.ui.inventory.contract.InventoryActivityContract;
import com.sytania.ygf.shop.ui.inventory.fragment.InventoryDetailFragment;
import com.sytania.ygf.shop.ui.inventory.model.InventoryActivityModel;
import com.sytania.ygf.shop.ui.inventory.presenter.InventoryActivityPresenter;
import com.sytania.ygf.shop.view.FloatMainBtn;
import com.sytania.ygf.shop.view.dialog.InventorySureAlertDialog;
import com.wangxing.code.view.LoadingDialog;
import com.wangxing.code.view.utils.ToolbarUtil;

import java.io.StringReader;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InventoryDetailActivity extends BaseActivityV2<InventoryActivityModel, InventoryActivityPresenter> implements InventoryActivityContract.InventoryActivityView, View.OnClickListener {
    /**
     * Intent extra key used by goTo to pass the id and by initIntentData to read it.
     */
    private static String INVENTORY_ID = "inventoryId";
    private ToolbarUtil toolbarUtil;

    private TabLayout tabLayout;
    private ViewPager viewPager;
    private String inventoryId;

    /**
     * Category id given to the synthetic "全部" tab, which is passed to its fragment like any real
     * id.
     */
    public static final int allDataCategorie = -1;
    /**
     * Reset to false each time categories arrive in setInventoryCategories.
     */
    public static boolean isHasCheckNoData = false;//是否有检验过的数据

    /**
     * Static and shared, keyed by string. It stays null until setInventoryCategories fills it from
     * the saved draft, and then the save, upload and confirm paths read it.
     */
    public static HashMap<String, InventoryDetailListBean> mResultMap;
    private InventorySureAlertDialog mInventorySureAlertDialog;
    private InventorySureAlertDialog mInventorySaveEditDialog;
    /**
     * Maps a page position to its live fragment. instantiateItem adds entries and destroyItem
     * drops them, and setInventoryCategories creates a fresh map.
     */
    private HashMap<Integer, InventoryDetailFragment> mPageReferenceMap;
    private Button mConfirmInventory;

    public static void goTo(Activity activity, String inventoryId) {
        Intent intent = new Intent(activity, InventoryDetailActivity.class);
        intent.putExtra(INVENTORY_ID, inventoryId);
        activity.startActivity(intent);
    }

    @Override
    protected void doBeforeSetContentView() {
        super.doBeforeSetContentView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.inventory_activity_detail_list;
    }


    @Override
    protected void initIntentData() {
        inventoryId = getIntent().getStringExtra(INVENTORY_ID);
    }

    @Override
    protected void initToolBar() {
        toolbarUtil = new ToolbarUtil(this);
        toolbarUtil.setLightBackTheme("盘库");
        toolbarUtil.setLineBackgroundColor(R.color.white_ffffff);
        toolbarUtil.setRightImage(R.drawable.icon_search_bar_grey);
        toolbarUtil.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Leaving through the toolbar first offers to save the draft instead of closing at
                // once.
                mInventorySaveEditDialog.show(InventoryDetailActivity.this, null);
            }
        });
        toolbarUtil.setOnRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InventorySearchResultListActivity.goTo(InventoryDetailActivity.this, inventoryId, "");
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back takes the same route as the toolbar's left button, so the activity closes only
        // through the save dialog's cancel or a successful save.
        mInventorySaveEditDialog.show(InventoryDetailActivity.this, null);
    }

    @Override
    protected void initView() {
        floatMainBtn = (FloatMainBtn) findViewById(R.id.main_float_btn);
        mInventorySureAlertDialog = new InventorySureAlertDialog(
                this,
                getResources().getString(R.string.inventory_confirm_alert_title),
                getResources().getString(R.string.inventory_confirm_alert_sure),
                getResources().getString(R.string.inventory_confirm_alert_cancel));
        mInventorySureAlertDialog.setmOnSureListener(new InventorySureAlertDialog.onSureListener() {
            @Override
            public void onSure() {
                // Order: the loading dialog is shown, the draft is written locally, and only then
                // is the request sent. The entered values stay on the device even if the upload
                // fails.
                showdia();
                saveHashMap(inventoryId, mResultMap);

                JSONObject json = new JSONObject();
                try {
                    // A JSONException is only printed, and the request is still sent with whatever
                    // the object holds.
                    json.put("details", getResultJSONArray());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Success arrives in setUploadInventory, which clears the draft and finishes.
                mPresenter.uploadInventory(Const.header(), inventoryId, ParamsUtil.getInstance().getBodyJsonObj(json));
            }
        });
        mInventorySaveEditDialog = new InventorySureAlertDialog(
                this,
                getResources().getString(R.string.inventory_save_alert_title),
                "保存",
                getResources().getString(R.string.inventory_save_alert_cancel));
        mInventorySaveEditDialog.setmOnSureListener(new InventorySureAlertDialog.onSureListener() {
            @Override
            public void onSure() {
                showdia();
                saveHashMap(inventoryId, mResultMap);
                JSONObject json = new JSONObject();
                try {
                    json.put("details", getResultJSONArray());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Same body as the upload, but sent to saveInventory. This path does not turn -1
                // values into 0 first, so any such values go out unchanged.
                mPresenter.saveInventory(Const.header(), inventoryId, ParamsUtil.getInstance().getBodyJsonObj(json));
            }
        });
        mInventorySaveEditDialog.setmOnCancelListener(new InventorySureAlertDialog.onCancelListener() {
            @Override
            public void onCancel() {
                // Cancelling closes the screen without writing the draft again. Preferences keep
                // whatever the last save wrote.
                finish();
            }
        });
        tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        viewPager = (ViewPager) findViewById(R.id.vp_detail);
        // Up to four pages on each side of the current one stay alive, so their fragments remain
        // in mPageReferenceMap and can be refreshed.
        viewPager.setOffscreenPageLimit(4);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        // Tabs are built from the adapter's page titles. The adapter is attached only later in
        // setInventoryCategories, so tabs appear once the categories arrive.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                System.out.println("TAG tab position:" + tab.getPosition());
                // Selecting or reselecting a tab tells that page's fragment to redraw its list.
                refreshFragmentAdapter(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                refreshFragmentAdapter(tab.getPosition());
            }
        });

        mConfirmInventory = (Button) findViewById(R.id.inventory_confirm);
        mConfirmInventory.setOnClickListener(this);
        // The reply comes back through setInventoryCategories, which builds the pages.
        mPresenter.getInventoyCategories(Const.header(), inventoryId);
    }

    private void showdia() {
        LoadingDialog.showDialogForLoading(this, getString(R.string.call_back_loading), false);
    }

    @Override
    public void setInventoryCategories(List<InventoyCategoriesBean> list) {
        //初始化默认检测信息
        isHasCheckNoData = false;
        // Restores any saved draft for this inventory, or gets an empty map when there is none.
        mResultMap = loadHashMap(inventoryId);
        mPageReferenceMap = new HashMap<>();
        //默认展示全部数据
        InventoyCategoriesBean bean = new InventoyCategoriesBean();
        bean.setId(allDataCategorie);
        bean.setName("全部");
        // The server's list is changed in place. Position 0 is "全部", so server entries shift up by
        // one. For example, a reply of [A, B] gives tabs [全部, A, B], and position 2 shows B.
        list.add(0, bean);
        viewPager.setAdapter(new MyViewPagerAdapter(getSupportFragmentManager(), list));
    }

    @Override
    public void setUploadInventory() {
        // Removing the draft before finishing means the next visit loads an empty map.
        removeHashMap(inventoryId);
        finish();
    }

    @Override
    public void setSaveInventory() {
        removeHashMap(inventoryId);
        finish();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.inventory_confirm:
                // 货架未填写(-1)时置为0，仓库未填写(-1)时也置为0
                if (mResultMap == null) {
                    break;
                }
                for (String key : mResultMap.keySet()) {
                    InventoryDetailListBean bean = mResultMap.get(key);
                    Log.e("InventoryDetailActivity", "所有输入内容(" + bean.getId() + ") 货架=" + bean.getGoodsShelfCheck() + " 仓库=" + bean.getInventoryCheck() + " / " + bean.getName());


                    // The beans are changed in place in the shared map, so the 0 values also reach
                    // the draft and the upload. For example, shelf -1.0 and inventory 3.0 become
                    // 0.0 and 3.0.
                    if (bean.getGoodsShelfCheck() == -1.0) {
                        bean.setGoodsShelfCheck(0.0);
                    }
                    if (bean.getInventoryCheck() == -1.0) {
                        bean.setInventoryCheck(0.0);
                    }
                }
                // The confirm dialog's sure handler then saves the draft and uploads.
                mInventorySureAlertDialog.show(this, null);
                break;
        }
    }

    private void refreshFragmentAdapter(final int position) {
        MyViewPagerAdapter adapter = (MyViewPagerAdapter) viewPager.getAdapter();
        // Looks the page up in mPageReferenceMap rather than in the FragmentManager.
        InventoryDetailFragment fragment = adapter.getFragment(position);
        // Null when the page was never instantiated or has since been destroyed. In
        // that case nothing is refreshed.
        if (fragment != null) {
            fragment.adapterNotifyDataSetChanged();
        }
    }

    /**
     * FragmentPagerAdapter keeps created fragments in the FragmentManager and calls getItem only
     * for a page it does not yet hold.
     */
    private class MyViewPagerAdapter extends FragmentPagerAdapter {
        List<InventoyCategoriesBean> list;

        public MyViewPagerAdapter(FragmentManager fm, List<InventoyCategoriesBean> list) {
            super(fm);
            this.list = list;
        }

        @Override
        public Fragment getItem(int position) {
            // Each page gets the inventory id and its category id, which is -1 for the "全部" page.
            InventoryDetailFragment fragment = InventoryDetailFragment.newInstance(inventoryId, list.get(position).getId());
            // Fragments restored by the FragmentManager do not pass through getItem; instantiateItem
            // tracks them.
            mPageReferenceMap.put(position, fragment);
            return fragment;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return list.get(position).getName();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Super returns the fragment the manager already holds or builds one through getItem.
            // Either way, the position is recorded.
            Object fragment = super.instantiateItem(container, position);
            mPageReferenceMap.put(position, (InventoryDetailFragment) fragment);
            return fragment;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
            // After this, getFragment returns null for the destroyed page.
            mPageReferenceMap.remove(Integer.valueOf(position));
        }

        public InventoryDetailFragment getFragment(int key) {
            return mPageReferenceMap.get(key);
        }
    }


    /**
     * Makes one object per map entry with id, goodsShelfCheck and inventoryCheck, for example
     * {"id":7,"goodsShelfCheck":0.0,"inventoryCheck":3.0}. The order follows HashMap iteration,
     * not tab order.
     */
    public JSONArray getResultJSONArray() {
        JSONArray jsonArray = new JSONArray();
        for (String inventoryDetailKey : mResultMap.keySet()) {
            InventoryDetailListBean bean = mResultMap.get(inventoryDetailKey);
            JSONObject jo = new JSONObject();
            try {
                jo.put("id", bean.getId());
                jo.put("goodsShelfCheck", bean.getGoodsShelfCheck());
                jo.put("inventoryCheck", bean.getInventoryCheck());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            jsonArray.put(jo);
        }
        return jsonArray;
    }

    /**
     * Each bean is turned into Gson JSON, and the map's toString() is stored, giving text of the
     * form {key={"id":...}}. loadHashMap reads this back. A bean that fails to serialise is
     * skipped. If preferences or the key cannot be obtained, nothing is written. apply() writes
     * asynchronously.
     */
    public void saveHashMap(String inventoryId, HashMap<String, InventoryDetailListBean> inputMap) {
        SharedPreferences preferences;
        SharedPreferences.Editor editor;
        try {
            preferences = PreferenceManager.getDefaultSharedPreferences(InventoryDetailActivity.this);
            editor = preferences.edit();
        } catch (Exception e) {
            return;
        }
        HashMap<String, String> draft = new HashMap<String, String>();
        for (String inventoryDetailKey : inputMap.keySet()) {
            try {
                InventoryDetailListBean bean = inputMap.get(inventoryDetailKey);
                draft.put(inventoryDetailKey, new Gson().toJson(bean));
            } catch (Exception e) {
                continue;
            }
        }
        String editorKey;
        try {
            editorKey = getEditorKey(inventoryId);
        } catch (Exception e) {
            return;
        }
        editor.putString(editorKey, draft.toString());
        editor.apply();
    }

    public HashMap<String, InventoryDetailListBean> loadHashMap(String inventoryId) {
        HashMap<String, InventoryDetailListBean> retMap;
        SharedPreferences preferences;
        preferences = PreferenceManager.getDefaultSharedPreferences(InventoryDetailActivity.this);
        // Missing key gives "", which parses to null and is turned into an empty map.
        String jsonStr = preferences.getString(getEditorKey(inventoryId), "");

        try {
            // Gson reads leniently, so the unquoted keys and "=" of the stored text are accepted.
            retMap = new Gson().fromJson(jsonStr, new TypeToken<HashMap<String, InventoryDetailListBean>>() {
            }.getType());
            if (retMap == null) {
                return new HashMap<>();
            }
        } catch (Exception e) {
            // Any parse failure yields an empty map, so an unreadable draft is dropped and the
            // count starts empty.
            return new HashMap<>();
        }
        return retMap;
    }

    public void removeHashMap(String inventoryId) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(InventoryDetailActivity.this);
        SharedPreferences.Editor editor = preferences.edit();
        String key = getEditorKey(inventoryId);
        System.out.println("收到快递了嘎记录" + key);
        editor.remove(key);
        // commit() writes synchronously, so the draft is gone before the caller finishes the
        // activity.
        editor.commit();
    }

    /**
     * For example, id "12" gives "Inventory_12". The same key is used for save, load and remove.
     */
    public String getEditorKey(String inventoryId) {
        return "Inventory_" + inventoryId;
    }
}
