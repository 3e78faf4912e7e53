/*
 * Implements a bottom-anchored dialog for picking a region in up to three levels (province, city,
 * district) from a local database, plus a grid of up to nine recently used entries. The dialog is
 * built lazily by show(), which inflates the views and loads the DAO and the recent list;
 * setMain() then fills both lists. A tap in the main list goes to setDisData, which stores the
 * choice for the current level. It then either advances to the next level, which reloadUI renders,
 * or calls confirm. confirm builds the result on a DistrictBean, records it as the most recent
 * entry, notifies the listener and dismisses. The shared state is the current level in index and
 * the three selection fields, and type switches between the full three-level flow and a shorter
 * city-level flow.
 */
package com.sytania.ygf.shop.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.sytania.ygf.shop.R;
import com.sytania.ygf.shop.db.AppDatabase;
import com.sytania.ygf.shop.db.dao.DistrictDao;
import com.sytania.ygf.shop.db.entity.DistrictBean;
import com.wangxing.code.adapter.BaseQuickAdapter;
import com.wangxing.code.utils.ToastUtil;
import com.wangxing.code.view.decoration.GridItemDecoration;
import com.zhouyou.recyclerview.XRecyclerView;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

import java.util.ArrayList;
import java.util.List;

public class AddressDistrictsDialog {

    /**
     * Id compared with each recent entry to highlight it in the grid when type is not 1.
     */
    public int selDisId;
    private Dialog mDialog;
    private Activity mContext;
    private onDismissListener mOnDismissListener;
    private onConfirmListener mOnConfirmListener;
    private ViewGroup mRoot;
    private CityListAdapter cityListAdapter;
    private DistrictListAdapter districtListAdapter;
    private TextView tvProvince, tvCity, tvSelDistrictNow, tvSelNow;
    private LinearLayout lOftenCity;
    private XRecyclerView mXRecyclerViewCityList, mXRecyclerViewDistrictList;
    private DistrictDao districtDao;
    /**
     * Current level: 0 is province, 1 is city and 2 is district. It selects which field setDisData
     * fills, and reloadUI queries level index + 1.
     */
    private int index = 0;

    private DistrictBean districtBeanProvince;
    private DistrictBean districtBeanCity;
    private DistrictBean districtBeanArea;
    
    /**
     * 0 runs the full flow. 1 hides the recent grid, confirms right after a city is chosen, and
     * highlights recent entries by name instead of by id.
     */
    public int type = 0;
    /**
     * Name matched against recent entries for highlighting when type is 1.
     */
    public String name;

    /**
     * Only stores the activity; no views or data exist until show builds the dialog.
     */
    public AddressDistrictsDialog(Activity mContext) {
        this.mContext = mContext;
    }


    public void setOnConfirmListener(onConfirmListener mOnConfirmListener) {
        this.mOnConfirmListener = mOnConfirmListener;
    }

    public void setOnDismissListener(onDismissListener mOnDismissListener) {
        this.mOnDismissListener = mOnDismissListener;
    }


    /**
     * Inflates the layout and binds views before creating the dialog, then widens the window to
     * full width and height anchored at the bottom. The dismiss listener forwards every dismissal,
     * including a tap on ll_top, to the caller. getData runs last, so the DAO and recent list are
     * ready before setMain is called.
     */
    private Dialog createDialog() {
        ViewGroup root = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.dialog_address_district_sel, null);
        initView(root);
        Dialog dialog = new Dialog(mContext, R.style.CommonDialog);
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.copyFrom(dialog.getWindow().getAttributes());
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(params);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (mOnDismissListener != null) {
                    mOnDismissListener.onDismiss();
                }
            }
        });
        root.findViewById(R.id.ll_top).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // Leaves index at 0 and, when the DAO is available, fills oftenCityList.
        getData();
        return dialog;
    }

    /**
     * Caches the views that reloadUI toggles and sets up a three-column grid for recent entries
     * and a vertical list for the current level, with pull-refresh and load-more turned off on
     * both.
     */
    private void initView(ViewGroup root) {
        mRoot = root;
        tvProvince = root.findViewById(R.id.tv_province);
        lOftenCity = root.findViewById(R.id.ll_often_city);
        tvCity = root.findViewById(R.id.tv_city);
        tvSelDistrictNow = root.findViewById(R.id.tv_district_now);
        tvSelNow = root.findViewById(R.id.tv_sel_now);
        mXRecyclerViewCityList = root.findViewById(R.id.often_city_list);
        mXRecyclerViewDistrictList = root.findViewById(R.id.district_list);

        cityListAdapter = new CityListAdapter(mContext);
        mXRecyclerViewCityList.addItemDecoration(new GridItemDecoration(mContext, 3, 0, false));
        mXRecyclerViewCityList.setLayoutManager(new GridLayoutManager(mContext, 3));
        mXRecyclerViewCityList.setAdapter(cityListAdapter);
        mXRecyclerViewCityList.setPullRefreshEnabled(false);
        mXRecyclerViewCityList.setLoadingMoreEnabled(false);

        districtListAdapter = new DistrictListAdapter(mContext);
        mXRecyclerViewDistrictList.setLayoutManager(new LinearLayoutManager(mContext));
        mXRecyclerViewDistrictList.setAdapter(districtListAdapter);
        mXRecyclerViewDistrictList.setPullRefreshEnabled(false);
        mXRecyclerViewDistrictList.setLoadingMoreEnabled(false);
        // Tapping the province breadcrumb clears province and city and returns to the top-level
        // list.
        root.findViewById(R.id.rl_province).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                index = 0;
                districtBeanCity = null;
                districtBeanProvince = null;
                reloadUI();
            }
        });
        // Tapping the city breadcrumb clears only the city, so level 1 lists the children of the
        // province still held.
        root.findViewById(R.id.rl_city).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                index = 1;
                districtBeanCity = null;
                reloadUI();
            }
        });
    }

    /**
     * A dialog is built only when none exists; only then does the passed activity replace the one
     * given to the constructor.
     */
    public void show(Activity mContext) {
        if (mDialog == null) {
            this.mContext = mContext;
            mDialog = createDialog();
        }
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
    }

    /**
     * Clearing mDialog makes the next show rebuild the views, reload the DAO and re-read the
     * recent list from the database.
     */
    public void dismiss() {
        if (mDialog.isShowing()) {
            mDialog.dismiss();
            mDialog = null;
        }
    }

    /**
     * Has no effect until show has built the dialog and obtained the DAO.
     */
    public void setMain() {
        setUI();
    }

    /**
     * If opening the database throws, a toast is shown and districtDao stays null, so
     * initOftenCities and later setUI calls are skipped.
     */
    private void getData() {
        index = 0;
        try {
            districtDao = AppDatabase.getDatabase().DistrictDao();
        } catch (Throwable e) {
            ToastUtil.showLong(mContext, "本地数据库初始化失败，请检查权限");
        }
        if (districtDao != null) {
            initOftenCities();
        }
    }


    /**
     * Recent entries in slot order, at most nine.
     */
    private ArrayList<DistrictBean> oftenCityList = new ArrayList<>();

    /**
     * 取常用城市
     */
    private void initOftenCities() {
        // For each slot 0 to 8, the first stored entry whose index equals that slot is taken.
        // Empty slots are skipped and later duplicates are ignored. For example, entries with
        // index 0, 2, 2 give a two-item list: the index-0 entry followed by the first index-2
        // entry.
        oftenCityList = new ArrayList<>();
        List<DistrictBean> list = districtDao.getDistrictsLocal(1);
        for (int i = 0; i < 9; i++) {
            // i 标识收藏顺序
            for (DistrictBean db : list) {
                if (db.index == i) {
                    oftenCityList.add(db);
                    break;
                }
            }
        }
    }

    /**
     * 保存查询记录
     */
    private void saveSearch(DistrictBean item) {
        // Moves item to the front of the recent entries by id. If it is already first, nothing is
        // written. If it sits elsewhere, it is removed so it is not saved twice. If it is new and
        // nine entries exist, the last one is cleared and saved with index 0. All remaining
        // entries are then renumbered from 0 and saved. For example, with [A, B, C], picking C
        // saves C=0, A=1, B=2.
        boolean hasBean = false;
        for (int i = 0; i < oftenCityList.size(); i++) {
            DistrictBean db = oftenCityList.get(i);
            if (item.id == db.id) {
                hasBean = true;
                if (i == 0) {
                    return;
                }
                oftenCityList.remove(db);
                break;
            }
        }
        if (!hasBean) {
            if (oftenCityList.size() >= 9) {
                DistrictBean evicted = oftenCityList.get(oftenCityList.size() - 1);
                evicted.isLocalSearch = 0;
                evicted.index = 0;
                districtDao.save(evicted);
                oftenCityList.remove(evicted);
            }
        }
        List<DistrictBean> list = new ArrayList<>();
        list.add(item);
        list.addAll(oftenCityList);
        for (int i = 0; i < list.size(); i++) {
            DistrictBean db = list.get(i);
            db.index = i;
            db.isLocalSearch = 1;
            districtDao.save(db);
        }
    }


    /**
     * Returns to level 0 and clears city and district; the province field is left as it was.
     */
    private void setUI() {
        if (districtDao == null) {
            return;
        }
        index = 0;
        districtBeanCity = null;
        districtBeanArea = null;
        cityListAdapter.setListAll(oftenCityList);
        if (type == 1) {
            lOftenCity.setVisibility(View.GONE);
        }
        reloadUI();
    }

    /**
     * At level 0, shows the top-level list and hides the breadcrumb. Otherwise, it lists the
     * children at level index + 1 of the parent selection and shows the breadcrumbs for the levels
     * already chosen.
     */
    private void reloadUI() {
        if (index == 0) {
            if (type == 0) {
                mRoot.findViewById(R.id.ll_often_city).setVisibility(View.VISIBLE);
            }
            mRoot.findViewById(R.id.sel_list).setVisibility(View.GONE);
            tvSelNow.setText("选择省份/地区");
            List<DistrictBean> list = districtDao.getDistricts(1);
            districtListAdapter.setListAll(list);


        } else {
            mRoot.findViewById(R.id.ll_often_city).setVisibility(View.GONE);
            mRoot.findViewById(R.id.sel_list).setVisibility(View.VISIBLE);
            DistrictBean db = districtBeanProvince;
            if (index == 1) {
                mRoot.findViewById(R.id.rl_city).setVisibility(View.GONE);
                tvSelDistrictNow.setText("请选择城市");
                tvSelNow.setText("选择城市");
                db = districtBeanProvince;
                if (districtBeanProvince != null) {
                    tvProvince.setText(districtBeanProvince.name);
                    mRoot.findViewById(R.id.rl_province).setVisibility(View.VISIBLE);
                } else {
                    mRoot.findViewById(R.id.rl_province).setVisibility(View.GONE);
                }

            } else {
                mRoot.findViewById(R.id.rl_city).setVisibility(View.VISIBLE);
                tvSelDistrictNow.setText("请选择县");
                tvSelNow.setText("选择区/县");
                // At level 2 with no city, the province is the parent. This covers regions whose
                // districts sit directly under the province.
                db = districtBeanCity == null ? districtBeanProvince
                        : districtBeanCity;
                if (districtBeanCity != null) {
                    tvCity.setText(districtBeanCity.name);
                } else {
                    mRoot.findViewById(R.id.rl_city).setVisibility(View.GONE);
                }
                if (districtBeanProvince != null) {
                    tvProvince.setText(districtBeanProvince.name);
                    mRoot.findViewById(R.id.rl_province).setVisibility(View.VISIBLE);
                } else {
                    mRoot.findViewById(R.id.rl_province).setVisibility(View.GONE);
                }

            }
            List<DistrictBean> list = districtDao.getDistricts((index + 1), db.id);
            // For example, a province with no cities moves from level 1 to 2 and queries districts
            // under the province; if that is empty too, confirm runs with the province alone.
            if (list.size() == 0) {
                // 没有下级时：城市级跳到区县级，否则直接确定
                if (index == 1) {
                    index++;
                    reloadUI();
                } else {
                    confirm();
                }
            } else {
                districtListAdapter.setListAll(list);
            }


        }

    }

    /**
     * 监听选择
     */
    private void setDisData(DistrictBean item) {
        // Stores item in the slot for the current level before deciding whether to advance.
        switch (index) {
            case 0:
                districtBeanProvince = item;
                break;
            case 1:
                districtBeanCity = item;
                break;
            case 2:
                districtBeanArea = item;
                break;
            default:
                break;
        }
        if (index < 2) {
            // With type 1, a choice at level 1 confirms at once. A choice at level 0 still
            // advances to the city list.
            if (type == 1 && index > 0) {
                confirm();
                return;
            }
            index++;
            reloadUI();
        } else {
            confirm();
        }
    }

    /**
     * 确定选择并回调
     */
    private void confirm() {
        // The result is the city if one was chosen, otherwise the province, and it is changed in
        // place. isOneLevel and lastName are saved with it so a later tap in the recent grid can
        // rebuild the province.
        DistrictBean db = districtBeanCity == null ? districtBeanProvince : districtBeanCity;
        if (districtBeanCity == null) {
            db.isOneLevel = 1;
            if (type == 1) {
                // 一级地区：lastName 取自身名称
                db.lastName = db.name;
            }
        } else {
            db.lastName = districtBeanProvince.name;
        }
        saveSearch(db);

        // Joins the chosen names with spaces. For example, province P, city C and district D give
        // "P C D"; province P alone gives "P".
        String addressName = districtBeanProvince != null ? districtBeanProvince.name : "";
        addressName += districtBeanCity != null ? " " + districtBeanCity.name : "";
        if (districtBeanArea != null) {
            addressName += " " + districtBeanArea.name;
            // The district is returned on the same bean, as city and sonId, rather than as a
            // separate object.
            db.city = districtBeanArea.name;
            db.sonId = districtBeanArea.id;
        }
        db.nameStr = addressName;
        if (mOnConfirmListener != null) {
            mOnConfirmListener.onConfirm(db);
        }
        dismiss();
    }


    /**
     * Each row tap hands its item to setDisData at the current level. Holders are marked
     * non-recyclable, so each row keeps the listener bound to its own item.
     */
    class DistrictListAdapter extends BaseQuickAdapter<DistrictBean> {

        public DistrictListAdapter(Context context) {
            super(context, R.layout.item_address_district_list);
        }

        @Override
        protected void HelperBindData(HelperRecyclerViewHolder viewHolder, int position, DistrictBean item) {
            viewHolder.setIsRecyclable(false);
            TextView vName = viewHolder.getView(R.id.name);
            vName.setText(item.name);
            vName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    setDisData(item);
                }
            });

        }
    }

    /**
     * Shows the recent entries and turns a tap back into the province/city state that confirm
     * saved.
     */
    class CityListAdapter extends BaseQuickAdapter<DistrictBean> {

        public CityListAdapter(Context context) {
            super(context, R.layout.item_address_districts_cities);
        }

        @Override
        protected void HelperBindData(HelperRecyclerViewHolder viewHolder, int position, DistrictBean item) {
            viewHolder.setIsRecyclable(false);
            TextView vName = viewHolder.getView(R.id.name);
            vName.setText(item.name);
            CardView cardView = viewHolder.getView(R.id.card);
            // The default colour is applied first because the highlight is set only on a match.
            cardView.setCardBackgroundColor(mContext.getResources().getColor(R.color.picture_color_f2));
            if (type == 1) {
                if (item.name != null && item.name.equals(name)) {
                    cardView.setCardBackgroundColor(mContext.getResources().getColor(R.color.main_green_12));
                }
            } else {
                if (item.id == selDisId) {
                    cardView.setCardBackgroundColor(mContext.getResources().getColor(R.color.main_green_12));
                }
            }
            cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A one-level entry becomes the province and jumps to level 2, which lists
                    // districts under it.
                    if (item.isOneLevel == 1) {
                        index = 2;
                        districtBeanProvince = item;
                        if (type == 1) {
                            confirm();
                            return;
                        }
                        reloadUI();
                    } else {
                        index = 1;
                        // Rebuilds the province from the entry's pid and the lastName that confirm
                        // wrote, then picks the entry as the city at level 1.
                        DistrictBean bean = new DistrictBean();
                        bean.id = item.pid;
                        bean.name = item.lastName;
                        districtBeanProvince = bean;

                        if (type == 1) {
                            districtBeanCity = item;
                            confirm();
                            return;
                        }
                        setDisData(item);
                    }
                }
            });
        }
    }

    /**
     * Called on every dismissal of the dialog.
     */
    public interface onDismissListener {
        void onDismiss();

    }

    /**
     * Receives the bean built by confirm, carrying nameStr and, when a district was chosen, city
     * and sonId.
     */
    public interface onConfirmListener {
        void onConfirm(DistrictBean districtBean);
    }


}
