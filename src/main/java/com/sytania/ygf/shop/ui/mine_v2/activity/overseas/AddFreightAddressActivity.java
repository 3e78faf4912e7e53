/*
 * Screen for adding or editing a freight-forwarding delivery address. It collects name, phone,
 * region and street address, checks them, sends a create or update request, and closes on success.
 * The mode and the record being edited arrive through goTo and the Intent; edit mode pre-fills the
 * fields and offers deletion from the toolbar. A text watcher keeps the phone in a 3-4-4 spaced
 * layout, and the spaces are stripped before checking and sending. Region choice goes through a
 * dialog fed by a district table in the local database: the first tap loads and caches that table
 * if needed, and the dialog's confirmed values are what get submitted.
 */
package com.sytania.ygf.shop.ui.mine_v2.activity.overseas;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.sytania.ygf.shop.R;
import com.sytania.ygf.shop.YGFShopMVPApplication;
import com.sytania.ygf.shop.api.MainAppApi;
import com.sytania.ygf.shop.api.OrderAppApi;
import com.sytania.ygf.shop.api.oldapi.ApiCallback;
import com.sytania.ygf.shop.api.oldapi.BaseThrowableException;
import com.sytania.ygf.shop.base.BaseActivityV2;
import com.sytania.ygf.shop.db.AppDatabase;
import com.sytania.ygf.shop.db.dao.CompleteItemDao;
import com.sytania.ygf.shop.db.dao.DistrictDao;
import com.sytania.ygf.shop.db.entity.CompleteItemEntity;
import com.sytania.ygf.shop.db.entity.DistrictBean;
import com.sytania.ygf.shop.ui.welfare.activity.DeleteAddressDialog;
import com.sytania.ygf.shop.ui.welfare.bean.AddressBean;
import com.sytania.ygf.shop.view.dialog.AddressDistrictsDialog;
import com.wangxing.code.utils.CheckUtil;
import com.wangxing.code.utils.ToastUtil;
import com.wangxing.code.view.LoadingDialog;
import com.wangxing.code.view.utils.ToolbarUtil;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 此页面属于 mine模块
 * <p>
 * 添加、编辑 货代地址页面
 */
public class AddFreightAddressActivity extends BaseActivityV2 implements View.OnClickListener {

    /**
     * goTo passes its state through these static fields and the Intent, and initIntentData reads
     * them back from the Intent, so a page the system recreates keeps its mode and record. flag
     * true means add, false means edit. In edit mode recordsDTO must be non-null before the page
     * is built.
     */
    private static boolean flag;
    private static FreightQueryBean.RecordsDTO recordsDTO;


    /**
     * Starts the page in add mode (flag true) or edit mode (flag false, with the record to edit).
     */
    public static void goTo(Context context, FreightQueryBean.RecordsDTO recordsBean, boolean flag) {
        Intent intent = new Intent(context, AddFreightAddressActivity.class);
        // Starting an activity from a context that is not an Activity, such as the application,
        // requires the new-task flag on Android.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // The mode and record go both into the static fields and into the extras, so either source
        // holds them when the page is built.
        AddFreightAddressActivity.flag = flag;
        recordsDTO = recordsBean;
        intent.putExtra("flag", flag).putExtra("record", recordsBean);
        context.startActivity(intent);
    }

    private RelativeLayout rl_check_address;//选择省市区按钮
    private EditText edit_area;//省市区显示框
    private EditText edit_name;//收货人
    private EditText edit_phone_number;//电话
    private EditText edit_detailed_address;//详细地址
    private Button button;//提交按钮
    private boolean hasDistricts = false;
    private int districtId;
    private String province;//省
    private String city;//市
    private String area;//区
    private int provinceId;//省编号
    private int cityId;//市编号
    private int areaId;//区编号
    private CompleteItemDao completeItemDao;
    private DistrictDao districtDao;
    private static String search_key = "AddressDistricts";//省市区 本地数据缓存的key
    private DeleteAddressDialog deleteAddressDialog;

    @Override
    protected void initToolBar() {
        ToolbarUtil toolbarUtil = new ToolbarUtil(this);
        // The title follows the mode, and only edit mode gets the red "delete" action on the
        // right.
        if (flag) {
            toolbarUtil.setLightBackTheme("添加货代地址");
        } else {
            toolbarUtil.setLightBackTheme("编辑货代地址");
            toolbarUtil.setRightText("删除");
            toolbarUtil.setRightTextColor(getResources().getColor(R.color.c_e83617));
            toolbarUtil.setOnRightClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // deleteAddressDialog is read when the action is tapped, not when the listener
                    // is set, so it only has to exist by then; it is created in initView. The
                    // record's id tells the dialog which address to delete.
                    deleteAddressDialog.show(AddFreightAddressActivity.this, recordsDTO.getId(),0);
                }
            });
        }
        toolbarUtil.setLineBackgroundColor(R.color.white_00ffffff);
    }

    @Override
    protected void initIntentData() {
        // If the extra is missing, the current static value is kept as the default.
        flag = getIntent().getBooleanExtra("flag", flag);
        recordsDTO = (FreightQueryBean.RecordsDTO) getIntent().getSerializableExtra("record");
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initView() {
        floatMainBtn = findViewById(R.id.main_float_btn);
        deleteAddressDialog = new DeleteAddressDialog(this);

        rl_check_address = findViewById(R.id.rl_check_address);
        edit_area = findViewById(R.id.edit_area);
        button = findViewById(R.id.bt_add_shipping_address);
        edit_name = findViewById(R.id.memo_code);
        edit_phone_number = findViewById(R.id.edit_phone_number);
        edit_detailed_address = findViewById(R.id.edit_detailed_address);

        // Edit mode copies the record into the fields; the region box shows province, city and
        // area joined by single spaces.
        if (flag == false) {
            edit_name.setText(recordsDTO.getName());

            // Reformats the stored mobile into 3-4-4 groups. Characters at indexes 3 and 8 are
            // always kept, so text that is already spaced passes through. Other spaces are
            // dropped. Example: "13812345678" becomes "138 1", then "138 1234 5", then "138 1234
            // 5678", and "138 1234 5678" stays as it is.
            StringBuilder spacedPhone = new StringBuilder();
            for (int i = 0; i < recordsDTO.getMobile().length(); i++) {
                if (i == 3 || i == 8 || recordsDTO.getMobile().charAt(i) != ' ') {
                    spacedPhone.append(recordsDTO.getMobile().charAt(i));

                    // When the builder reaches length 4 or 9 and its last character is not a
                    // space, a space goes in before that character, which opens the next group.
                    if ((spacedPhone.length() == 4 || spacedPhone.length() == 9) && spacedPhone.charAt(spacedPhone.length() - 1) != ' ') {
                        spacedPhone.insert(spacedPhone.length() - 1, ' ');
                    }
                }
            }

            edit_phone_number.setText(spacedPhone.toString());
            edit_area.setText(recordsDTO.getProvince() + " " + recordsDTO.getCity() + " " + recordsDTO.getArea());
            edit_detailed_address.setText(recordsDTO.getAddress());
        }

        // Regroups the phone on every edit and puts the cursor back where the user expects it.
        edit_phone_number.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s != null && s.length() != 0) {
                    StringBuilder spacedPhone = new StringBuilder();
                    // All spaces are dropped and the digits are regrouped in the same 3-4-4 way as
                    // the pre-fill.
                    for (int i = 0; i < s.length(); i++) {
                        if (s.charAt(i) == ' '){
                            continue;
                        }else {
                            spacedPhone.append(s.charAt(i));
                            if ((spacedPhone.length() == 4 || spacedPhone.length() == 9) && spacedPhone.charAt(spacedPhone.length() - 1) != ' ') {
                                spacedPhone.insert(spacedPhone.length() - 1, ' ');
                            }
                        }
                    }

                    // The text is only replaced when the layout changed. setText fires this
                    // watcher again, but the second pass finds equal text and stops, so there is
                    // no endless loop.
                    if (!spacedPhone.toString().equals(s.toString())) {
                        // The default puts the cursor one past the edit point, which fits typing a
                        // single character where no space is added.
                        int edSelect = start + 1;//光标位置
                        // Edits at or past the end of the new text put the cursor at the end.
                        if (start > spacedPhone.length() - 1){
                            edSelect = spacedPhone.length();
                        }else if (spacedPhone.charAt(start) == ' ') {
                            if (before == 0){//插入新输入空格 往后移一位
                                edSelect = start + 2;
                            }else {//删除空格前一个字符  往前移动一位
                                // Example of a deletion landing on a space: deleting the space in
                                // "138 1234" gives "1381234", start 3, before 1. Regrouping puts
                                // the space back, and the cursor goes to 3, before it.
                                edSelect = start;
                            }
                        } else if (before == 1){//删除空格 往前移一位
                            edSelect = start;
                        }

                        edit_phone_number.setText(spacedPhone.toString());
                        edit_phone_number.setSelection(edSelect);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        //获取本地数据库
        try {
            // If the database cannot be opened, the user only gets a toast and the page still
            // builds.
            AppDatabase database = AppDatabase.getDatabase();
            completeItemDao = database.CompleteItemDao();
            districtDao = database.DistrictDao();
        } catch (Throwable e) {
            ToastUtil.showLong(this, "本地数据库初始化失败，请检查权限");
        }

        if (completeItemDao == null || completeItemDao == null) {
            ToastUtil.showLong(this, "本地数据库初始化失败，请检查权限");
        }


        rl_check_address.setOnClickListener(this);
        button.setOnClickListener(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_add_freight_address;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rl_check_address) {//地址选择
            areaClick();
        } else if (id == R.id.bt_add_shipping_address) {
            // The checks run in order and stop at the first failure; each one shows its own toast.
            if (edit_name.getText().toString().length() == 0) {
                ToastUtil.showShort(this, "请输入收货人姓名");
            } else if (edit_phone_number.getText().toString().length() == 0) {
                ToastUtil.showShort(this, "请输入手机号码");
            } else if (!CheckUtil.isMobile(edit_phone_number.getText().toString().replace(" ",""))) {
                ToastUtil.showShort(this, "手机号格式不正确");
            } else if (edit_area.getText().toString().length() == 0) {
                ToastUtil.showShort(this, "请选择所在地区");
            } else if (edit_detailed_address.getText().toString().length() == 0) {
                ToastUtil.showShort(this, "请输入详细地址");
            } else {
                Map map = new HashMap();
                map.put("name", edit_name.getText().toString());
                map.put("mobile", edit_phone_number.getText().toString().replace(" ",""));//手机号
                map.put("address", edit_detailed_address.getText().toString());
                // Edit mode: if the dialog was never confirmed, all three region names are still
                // null, so the record's saved region is resent.
                if (flag == false) {
                    if (province == null && city ==null && area == null){
                        // A record with no province sends its city as the province, with province
                        // id 0.
                        if (recordsDTO.getProvince() == null){
                            map.put("province", recordsDTO.getCity());
                            map.put("provinceId", 0);
                        }else {
                            map.put("province", recordsDTO.getProvince());
                            map.put("provinceId", recordsDTO.getProvinceId());
                        }
                        map.put("city", recordsDTO.getCity());
                        map.put("cityId", recordsDTO.getCityId());
                        map.put("area", recordsDTO.getArea());
                        map.put("areaId", recordsDTO.getAreaId());
                    }else {
                        // The same rule applies to a region picked in the dialog: a null province
                        // sends the city name with province id 0.
                        if (province == null){
                            map.put("province", city);
                            map.put("provinceId", 0);
                        }else {
                            map.put("province", province);
                            map.put("provinceId", provinceId);
                        }
                        map.put("city", city);
                        map.put("area", area);
                        map.put("cityId", cityId);
                        map.put("areaId", areaId);
                    }
                    // The update request is sent for the record's id; add mode below sends a
                    // create request instead.
                    patchAddress(map, recordsDTO.getId());
                } else {
                    // Add mode always takes the region from the last dialog confirmation.
                    if (province == null){
                        map.put("province", city);
                        map.put("provinceId", 0);
                    }else {
                        map.put("province", province);
                        map.put("provinceId", provinceId);
                    }
                    map.put("city", city);
                    map.put("cityId", cityId);
                    map.put("area", area);
                    map.put("areaId", areaId);
                    putAddress(map);
                }

            }
        }
    }

    /**
     * 添加一条收货地址
     */
    public void putAddress(Map map) {

        // Sends the new address. On success the loading dialog is closed and the page finishes, so
        // the caller sees the result when it resumes.
        MainAppApi.putClientoutseareceivedaddress(mContext,
                map,
                new ApiCallback<AddressBean>(mContext) {
                    @Override
                    protected void _onNext(AddressBean o) {
                        LoadingDialog.cancelDialogForLoading();
                        finish();
                    }

                    @Override
                    protected void _onError(BaseThrowableException e) {
                        LoadingDialog.cancelDialogForLoading();
                        String content = YGFShopMVPApplication.getToastContent(mContext, e.code + "", e.message);
                        // The server message is shown only when it is longer than one character;
                        // shorter or null text gives no toast.
                        if (content != null && content.length() > 1) {
                            ToastUtil.showLong(mContext, content);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 编辑收货地址
     */
    public void patchAddress(Map map, int addressId) {

        // Same flow as putAddress, but it updates the address with the given id.
        MainAppApi.patchClientoutseareceivedaddress(mContext,
                addressId,
                map,
                new ApiCallback<AddressBean>(mContext) {
                    @Override
                    protected void _onNext(AddressBean o) {
                        LoadingDialog.cancelDialogForLoading();
                        finish();
                    }

                    @Override
                    protected void _onError(BaseThrowableException e) {
                        LoadingDialog.cancelDialogForLoading();
                        String content = YGFShopMVPApplication.getToastContent(mContext, e.code + "", e.message);
                        if (content != null && content.length() > 1) {
                            ToastUtil.showLong(mContext, content);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    //省市区三级联动
    private void areaClick() {
        // After the dialog has been shown once, later taps open it straight away without checking
        // the cache.
        if (this.hasDistricts) {
            getAreaAlert();
        } else {

            // The loading dialog stays up until one of the paths below closes it: a dialog shown,
            // a network error, or a local save failure.
            LoadingDialog.showDialogForLoading(this, "加载中", false);
            //根据数据 确实是缓存模式还是 直接联网
            completeItemDao.getComItems(search_key)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())//修改为非UI线程
                    .subscribe(new SingleObserver<List<CompleteItemEntity>>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onSuccess(List<CompleteItemEntity> items) {
                            if (items != null && items.size() > 0) {
                                CompleteItemEntity completeItemEntity = items.get(0);
                                // The marker row's value is "1" only after saveCom has run.
                                // Without it, the district table is loaded from the server.
                                if (completeItemEntity.value != null && completeItemEntity.value.equals("1")) {
                                    getDistrictsLocal();
                                } else {
                                    getDistricts();
                                }
                            } else {
                                getDistricts();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            //有异常
                            e.printStackTrace();
                            // A failed marker lookup also falls back to the server.
                            getDistricts();
                        }
                    });
        }
    }

    /**
     * 根据地址信息show弹框
     */
    private void getAreaAlert() {
        // Setting the flag here makes later taps in areaClick skip the cache check.
        this.hasDistricts = true;
        Log.d("address", "getAreaAlert: isD");
        AddressDistrictsDialog addressDistrictsDialog = new AddressDistrictsDialog(this);
        addressDistrictsDialog.setOnConfirmListener(new AddressDistrictsDialog.onConfirmListener() {
            @Override
            public void onConfirm(DistrictBean district) {
                Log.d("TAGa", "onSubscribe: " + district.toString());
                // Field mapping: lastName is the province, name the city, and city the area. pid,
                // id and sonId are their ids, and id is also kept as districtId.
                if (district != null) {
                    districtId = district.id;
                    province = district.lastName;
                    city = district.name;
                    area = district.city;
                    provinceId = district.pid;
                    cityId = district.id;
                    areaId = district.sonId;
                    // The province part is left out when lastName is null, so the box may show
                    // only city and area.
                    edit_area.setText((district.lastName != null ? district.lastName + " " : "") + district.name + " " + district.city);
                }
            }
        });
        // The last confirmed id goes back to the dialog when it opens again.
        addressDistrictsDialog.selDisId = districtId;
        addressDistrictsDialog.show(this);
        addressDistrictsDialog.setMain();
    }

    /**
     * 获取本地存储的地址信息
     */
    private void getDistrictsLocal() {
        Log.d("address", "getAreaAlert: DL");
        List<DistrictBean> allDistricts = districtDao.getAllDistricts();
        // A table with 100 rows or fewer is taken as incomplete and reloaded from the server even
        // when the marker is set.
        if (allDistricts == null || allDistricts.size() <= 100) {
            getDistricts();
        } else {
            showAreaAlert();
        }
    }

    private void showAreaAlert() {
        // This is reached from io-thread callbacks, and dialogs must be shown on the main thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LoadingDialog.cancelDialogForLoading();
                getAreaAlert();
            }
        });
    }

    /**
     * 获取接口地址信息
     */
    private void getDistricts() {
        Log.d("address", "getAreaAlert: getDs");
        // On error the loading dialog is closed and the server message is shown, using the same
        // length rule as the address requests.
        OrderAppApi.getAddressDisrictsList(this, new ApiCallback<ArrayList<DistrictBean>>(this) {
            @Override
            protected void _onError(BaseThrowableException e) {
                LoadingDialog.cancelDialogForLoading();
                String content = YGFShopMVPApplication.getToastContent(AddFreightAddressActivity.this, e.code + "", e.message);
                if (content != null && content.length() > 1) {
                    ToastUtil.showLong(AddFreightAddressActivity.this, content);
                }
            }

            @Override
            protected void _onNext(ArrayList<DistrictBean> list) {

                // A reply of 10 items or fewer counts as a failure and shows a network error
                // toast; larger lists are stored.
                if (list != null && list.size() > 10) {
                    saveDisticts(list);
                } else {
                    LoadingDialog.cancelDialogForLoading();
                    ToastUtil.showLong(AddFreightAddressActivity.this, "网络错误");
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 存储地址信息到本地数据库
     */
    private void saveDisticts(ArrayList<DistrictBean> list) {

        Log.d("address", "getAreaAlert: saveD");
        for (int i = 0; i < list.size(); i++) {
            DistrictBean d = list.get(i);
            // checkLocal runs on each district before the DAO saves it.
            d.checkLocal();
            districtDao.save(d);
        }

        // The stored table is counted after saving; only more than 100 rows, the same limit
        // getDistrictsLocal uses, lets the marker be written.
        List<DistrictBean> allDistricts = districtDao.getAllDistricts();
        if (allDistricts != null && allDistricts.size() > 100) {
            saveCom();
        } else {
            LoadingDialog.cancelDialogForLoading();
            ToastUtil.showLong(this, "本地数据库出错");
        }
    }

    private void saveCom() {
        Log.d("address", "getAreaAlert: saveCom");
        // The marker row under search_key with value "1" lets the next areaClick skip the server
        // and read the local table.
        CompleteItemEntity comp = new CompleteItemEntity();
        comp.name = search_key;
        comp.value = "1";
        completeItemDao.save(comp);

        // The marker is written before the dialog opens, so a later failure in the dialog does not
        // trigger another download.
        showAreaAlert();
    }

}
