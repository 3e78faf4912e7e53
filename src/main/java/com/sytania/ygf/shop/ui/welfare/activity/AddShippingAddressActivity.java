/*
 * Form screen that either creates a shipping address or edits an existing one, chosen by the
 * static flag id (true adds, false edits) that goTo sets and also puts in the Intent. In edit
 * mode, the address comes only through the static shippingAddressesDTO, which initView uses to
 * prefill the fields. A TextWatcher keeps the phone number in 3-4-4 groups. The region comes from
 * a district dialog whose list is read from the local database when a saved marker is set, and
 * otherwise is downloaded and stored first. Saving checks the fields, sends a patch or a put
 * request and closes the form on success.
 */
package com.sytania.ygf.shop.ui.welfare.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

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
import com.sytania.ygf.shop.ui.welfare.bean.AddressBean;
import com.sytania.ygf.shop.ui.welfare.bean.OrdershippingaddressesBean;
import com.sytania.ygf.shop.ui.welfare.contract.ModificationAddressActivityContract;
import com.sytania.ygf.shop.ui.welfare.model.ModificationAddressActivityModel;
import com.sytania.ygf.shop.ui.welfare.presenter.ModificationAddressActivityPresenter;
import com.sytania.ygf.shop.view.dialog.AddressDistrictsDialog;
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

public class AddShippingAddressActivity extends BaseActivityV2<ModificationAddressActivityModel,ModificationAddressActivityPresenter> implements ModificationAddressActivityContract.ModificationAddressActivityView,View.OnClickListener {
    private final static String TAG = "AddShippingAddressActiv";
    
    private Button bt_add_shipping_address;    //保存按钮
    private EditText edit_name,edit_phone_number,edit_area,edit_detailed_address;    //收货人姓名，手机号，所在地区，详细地址，
    private CheckBox address_check_all;    //默认地址
    /**
     * Passed through the class, not the Intent. Only the edit overload of goTo sets it, and it is
     * never cleared, so it keeps the last edited address.
     */
    private static OrdershippingaddressesBean.ShippingAddressesDTO shippingAddressesDTO;
    /**
     * True means add and false means edit. goTo writes it before starting the screen, and
     * initIntentData reads it back from the "id" extra, using the current value as the default.
     */
    private static boolean id;    //添加地址或者修改地址
    /**
     * province, city and area stay null until the district dialog confirms a pick. In edit mode,
     * onClick uses the all-null state to send the stored region unchanged.
     */
    private String area,city,province,strPhone;
    /**
     * Id of the last confirmed district. It is handed to the next dialog as selDisId and is 0
     * before any pick.
     */
    private int districtId;
    private DeleteAddressDialog deleteAddressDialog;    //删除地址弹窗
    private RelativeLayout rl_check_address;
    /**
     * Key of the marker row in the completion table. The value "1" under it is written by saveCom
     * only after the district table holds more than 100 rows.
     */
    private static String search_key = "AddressDistricts";
    private CompleteItemDao completeItemDao;
    private DistrictDao districtDao;
    
    /**
     * Add entry point. Only the flag is passed, both in the static field and as the "id" extra.
     */
    public static void goTo(Context context, boolean id) {    //添加收货地址
        Intent intent = new Intent(context, AddShippingAddressActivity.class);
        AddShippingAddressActivity.id = id;
        intent.putExtra("id", id);
        context.startActivity(intent);
    }
    
    /**
     * Edit entry point. The address travels only through the static field, not the Intent, so a
     * screen recreated without it has no address, and initView closes it.
     */
    public static void goTo(Context context,boolean id,OrdershippingaddressesBean.ShippingAddressesDTO shippingAddressesDTO) {    //修改收货地址
        Intent intent = new Intent(context, AddShippingAddressActivity.class);
        AddShippingAddressActivity.id = id;
        AddShippingAddressActivity.shippingAddressesDTO = shippingAddressesDTO;
        intent.putExtra("id", id);
        context.startActivity(intent);
    }
    
    @Override
    protected void initPresenter() {
        mPresenter.setVM(this, mModel);
    }
    
    @Override
    protected void initIntentData() {
        id = getIntent().getBooleanExtra("id", id);
    }
    
    @Override
    protected void initToolBar() {
        ToolbarUtil bar = new ToolbarUtil(this);
        if (id) {    //添加收货地址
            bar.setLightBackTheme("添加收货地址");
        } else {    //修改收货地址
            bar.setLightBackTheme("修改收货地址");
            bar.setRightText("删除");    //右侧删除按钮
            bar.setRightTextColor(getResources().getColor(R.color.c_e83617));    //字体颜色
            bar.setOnRightClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // deleteAddressDialog is created in initView. This handler reads the field
                    // only when the right-hand text is tapped.
                    deleteAddressDialog.show(AddShippingAddressActivity.this,shippingAddressesDTO.getId(),1);    //删除收货地址
                }
            });
        }
        bar.setLineBackgroundColor(R.color.white_00ffffff);
    }
    
    @Override
    protected void initView() {
        floatMainBtn = findViewById(R.id.main_float_btn);
        bt_add_shipping_address = findViewById(R.id.bt_add_shipping_address);    //保存组件
        address_check_all = findViewById(R.id.address_check_all);    //默认组件
        edit_name = findViewById(R.id.memo_code);    //收货人姓名
        edit_phone_number = findViewById(R.id.edit_phone_number);    //手机号码
        edit_area = findViewById(R.id.edit_area);    //所在地区
        edit_detailed_address = findViewById(R.id.edit_detailed_address);    //详细地址
        rl_check_address = findViewById(R.id.rl_check_address);    //地区选择
        deleteAddressDialog = new DeleteAddressDialog(this);
        bt_add_shipping_address.setOnClickListener(this);
        // Edit mode cannot work without an address, so the screen closes here before the prefill
        // below would dereference null.
        if (!id && shippingAddressesDTO == null) {
            finish();
            return;
        }
        if (!id) {
            edit_name.setText(shippingAddressesDTO.getName());    //收货人姓名
            StringBuilder str = new StringBuilder();
            // Example: for "13812345678" the loop builds "138 1" at the fourth digit, "138 1234 5"
            // at the ninth, and ends with "138 1234 5678". A stored "138 1234 5678" keeps its own
            // spaces at indexes 3 and 8, so none are added.
            for (int i = 0; i < shippingAddressesDTO.getMobile().length(); i++) {
                //第四位和第九位的字符总是保留，其余位置跳过空格
                if (i == 3 || i == 8 || shippingAddressesDTO.getMobile().charAt(i) != ' ') {
                    str.append(shippingAddressesDTO.getMobile().charAt(i));
                    if (str.length() == 4 || str.length() == 9) {    //长度为四或九时，在最后一位前插入空格
                        if (str.charAt(str.length() - 1) != ' ') {
                            str.insert(str.length() - 1, ' ');    //最后一位不是空格时插入
                        }
                    }
                }
            }
            edit_phone_number.setText(str.toString());    //设置手机号
            edit_area.setText(shippingAddressesDTO.getProvince() + " " + shippingAddressesDTO.getCity() + " " + shippingAddressesDTO.getArea());    //省 市 区
            edit_detailed_address.setText(shippingAddressesDTO.getAddress());    //详细地址
            if (shippingAddressesDTO.getIsDefault()) {    //是否默认地址
                address_check_all.setChecked(true);
            } else {
                address_check_all.setChecked(false);
            }
        }
        // Formats the text like the prefill loop, except that every space is dropped first. The
        // cursor is then moved so it stays next to the digit just typed or deleted.
        edit_phone_number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,int after) {
            
            }
            
            @Override
            public void onTextChanged(CharSequence s, int start, int before,int count) {
                if (s != null && s.length() != 0) {
                    StringBuilder str = new StringBuilder();
                    for (int i = 0; i < s.length(); i++) {    //s.length()是获取字符串长度
                        if (s.charAt(i) != ' ') {    //取出第i位的字符，判断是否为空格
                            str.append(s.charAt(i));    //不为空才添加到StringBuilder中
                            if (str.length() == 4 || str.length() == 9) {    //长度为四或九时，在最后一位前插入空格
                                if (str.charAt(str.length() - 1) != ' ') {
                                    str.insert(str.length() - 1, ' ');    //最后一位不是空格时插入
                                }
                            }
                        }
                    }
                    
                    // This check ends the cycle that setText would start. setText fires
                    // onTextChanged again, and the second pass finds the text already formatted,
                    // so it does nothing.
                    if (!str.toString().equals(s.toString())) {
                        // Example: typing the fourth digit gives s "1381", start 3, before 0, and
                        // str "138 1". str[3] is a space, so index goes from 4 to 5, just after
                        // the new digit. Deleting the digit after the first space gives s "138 ",
                        // start 4, before 1, and str "138". start is past the end, so index
                        // becomes 3.
                        int index = start + 1;    //光标坐标默认为start+1
                        if (start > str.length() - 1) {
                            index = str.length();      //若超出，则以当前文本总长度为光标坐标
                        } else if (str.charAt(start) == ' ') {
                            if (before == 0) {    //0 代表输入，否则为删除
                                index++;    //跳过空格
                            } else {
                                index--;    //退一位
                            }
                        } else if (before == 1) {
                            index--;    //退一位
                        }
                        
                        edit_phone_number.setText(str.toString());
                        edit_phone_number.setSelection(index);
                    }
                }
            }
            
            @Override
            public void afterTextChanged(Editable s) {
            
            }
        });
        // A failed database open is caught, so the screen still opens. The user only sees a toast,
        // and the DAO fields stay null.
        try {
            AppDatabase db = AppDatabase.getDatabase();
            completeItemDao = db.CompleteItemDao();
            districtDao = db.DistrictDao();
        } catch (Throwable t) {
            ToastUtil.showLong(this, "本地数据库初始化失败，请检查权限");
        }
        if (completeItemDao == null || completeItemDao == null) {
            ToastUtil.showLong(this, "本地数据库初始化失败，请检查权限");
        }
        rl_check_address.setOnClickListener(v -> {    //所在区域
            areaClick();
        });
    }
    
    @Override
    public int getLayoutResId() {
        return R.layout.activity_add_shipping_address;
    }
    
    @Override
    public void setOrdershippingaddresses(OrdershippingaddressesBean OrdershippingaddressesBean) {
    
    }
    
    @Override
    public void onClick(View v) {
        // The checks run in this order and stop at the first failure. The phone must have exactly
        // 11 characters once spaces are removed; for example, "138 1234 5678" passes.
        if (v.getId() == R.id.bt_add_shipping_address) {    //保存组件
            if (edit_name.getText().toString().length() == 0) {
                Toast.makeText(this, "请输入收货人姓名", Toast.LENGTH_SHORT).show();
            } else if (edit_phone_number.getText().toString().length() == 0) {
                Toast.makeText(this, "请输入手机号码", Toast.LENGTH_SHORT).show();
            }  else if (edit_phone_number.getText().toString().replace(" ", "").length() != 11) {
                ToastUtil.showLong(this, "手机号位数不正确");
            } else if (edit_area.getText().toString().length() == 0) {
                Toast.makeText(this, "请选择所在地区", Toast.LENGTH_SHORT).show();
            } else if (edit_detailed_address.getText().toString().length() == 0) {
                Toast.makeText(this, "请输入详细地址", Toast.LENGTH_SHORT).show();
            } else {
                Map<String, Object> map = new HashMap<>();
                map.put("name", edit_name.getText().toString());
                // The spaces added for display are removed before the number is sent.
                map.put("mobile", edit_phone_number.getText().toString().replace(" ", ""));
                map.put("address", edit_detailed_address.getText().toString());
                map.put("isDefault", address_check_all.isChecked());
                if (!id) {
                    // All three being null means no region was picked on this visit, so the
                    // address's stored region is sent again.
                    if (this.province == null && city == null && area == null){
                        // When the province is missing, the city value fills the province key. The
                        // same rule applies in the branches below.
                        if (shippingAddressesDTO.getProvince()==null){
                            map.put("province", shippingAddressesDTO.getCity());
                        }else {
                            map.put("province", shippingAddressesDTO.getProvince());
                        }
                        map.put("city", shippingAddressesDTO.getCity());
                        map.put("area", shippingAddressesDTO.getArea());
                    }else {
                        if (province == null) {
                            map.put("province", city);
                        }else {
                            map.put("province", province);
                        }
                        map.put("city", city);
                        map.put("area", area);
                    }
                    // The edit request targets the stored address id; the map holds the new field
                    // values.
                    patchAddress(map, shippingAddressesDTO.getId());    //编辑收货地址
                }else {
                    if (province == null) {
                        map.put("province", city);
                    }else {
                        map.put("province", province);
                    }
                    map.put("city", city);
                    map.put("area", area);
                    putAddress(map);    //添加收货地址
                }
            }
        }
    }
    
    /**
     * Set once the dialog has been shown. Later taps open it straight away without checking the
     * database or network again.
     */
    private boolean hasDistricts = false;
    /** 选择地区 */
    private void areaClick() {
        if (hasDistricts) {
            getAreaAlert();
            return;
        }
        LoadingDialog.showDialogForLoading(this, "加载中", false);
        // Both subscribeOn and observeOn use the IO scheduler, so the callbacks, including the
        // district query in getDistrictsLocal, run off the main thread. showAreaAlert switches
        // back to the UI thread.
        completeItemDao.getComItems(search_key).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(new SingleObserver<List<CompleteItemEntity>>() {
            @Override
            public void onSubscribe(Disposable d) {
            
            }
            
            @Override
            public void onSuccess(List<CompleteItemEntity> list) {
                if (list != null && list.size() > 0) {
                    CompleteItemEntity entity = list.get(0);
                    // Only the marker value "1" lets the local table be used. A missing row, any
                    // other value or a query error falls through to the network download.
                    if (entity.value != null && entity.value.equals("1")) {
                        getDistrictsLocal();
                        return;
                    }
                }
                getDistricts();
            }
            
            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                getDistricts();
            }
        });
    }
    /** 显示选择地区的弹窗 */
    private void getAreaAlert() {
        hasDistricts=true;
        Log.d("address", "getAreaAlert: isD");
        AddressDistrictsDialog addressDistrictsDialog = new AddressDistrictsDialog(this);
        addressDistrictsDialog.setOnConfirmListener(new AddressDistrictsDialog.onConfirmListener() {
            @Override
            public void onConfirm(DistrictBean districtBean) {
                if (districtBean != null) {
                    // The dialog's fields map as lastName to province, name to city, and city to
                    // area. With lastName null, the field shows just "name city".
                    districtId = districtBean.id;
                    province = districtBean.lastName;
                    city = districtBean.name;
                    area = districtBean.city;
                    edit_area.setText(((districtBean.lastName!=null)?districtBean.lastName + " ":"") + districtBean.name + " " + districtBean.city);
                }
            }
        });
        addressDistrictsDialog.selDisId = districtId;
        addressDistrictsDialog.show(this);
        addressDistrictsDialog.setMain();
    }
    /** 从本地数据库获取地区 */
    private void getDistrictsLocal() {
        Log.d("address", "getAreaAlert: DL");
        List<DistrictBean> districts = districtDao.getAllDistricts();
        // 100 rows or fewer counts as incomplete and starts a fresh download. For example, 100
        // rows goes to the network, while 101 rows opens the dialog.
        if (districts == null || districts.size()<=100) {
            getDistricts();
        } else {
            showAreaAlert();
        }
    }
    
    private void showAreaAlert() {
        // getDistrictsLocal reaches this on the IO scheduler, so dismissing the loading dialog and
        // building the picker are posted to the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LoadingDialog.cancelDialogForLoading();
                getAreaAlert();
            }
        });
    }
    /** 从网络获取地区 */
    private void getDistricts() {
        Log.d("address", "getAreaAlert: getDs");
        //调用接口
        OrderAppApi.getAddressDisrictsList(this, new ApiCallback<ArrayList<DistrictBean>>(this) {
            @Override
            protected void _onNext(ArrayList<DistrictBean> models) {
                // A list of 10 or fewer entries is treated as a failed download: the loading
                // dialog closes and nothing is saved.
                if (models==null || models.size()<=10) {
                    LoadingDialog.cancelDialogForLoading();
                    ToastUtil.showLong(AddShippingAddressActivity.this, "网络错误");
                    return;
                }
                saveDisticts(models);
            }
            
            @Override
            protected void _onError(BaseThrowableException e) {
                LoadingDialog.cancelDialogForLoading();
                // The mapped message is shown only when it has more than one character.
                final String msgContent = YGFShopMVPApplication.getToastContent(AddShippingAddressActivity.this,e.code + "", e.message);
                if (msgContent != null && msgContent.length() > 1) {
                    ToastUtil.showLong(AddShippingAddressActivity.this, msgContent);
                }
            }
            
            @Override
            public void onComplete() {
            
            }
        });
    }
    /** 保存到本地数据库，用于下一次创建或编辑收货地址使用 */
    private void saveDisticts(ArrayList<DistrictBean> models) {
        Log.d("address", "getAreaAlert: saveD");
        for (DistrictBean item : models) {
            item.checkLocal();
            districtDao.save(item);
        }
        // The table is counted again after saving. Only more than 100 rows lets saveCom write the
        // marker, so an incomplete table is downloaded again on the next visit.
        List<DistrictBean> districts = districtDao.getAllDistricts();
        if (districts == null || districts.size()<=100) {
            LoadingDialog.cancelDialogForLoading();
            ToastUtil.showLong(AddShippingAddressActivity.this, "本地数据库出错");
            return;
        }
        saveCom();
    }
    
    private void saveCom() {
        Log.d("address", "getAreaAlert: saveCom");
        // Writes the marker that areaClick checks, so later visits read districts from the
        // database instead of the network.
        CompleteItemEntity entity = new CompleteItemEntity();
        entity.name = search_key;
        entity.value = "1";
        completeItemDao.save(entity);
        showAreaAlert();
    }
    
    /** 编辑收货地址 */
    public void patchAddress(final Map map, final int addressId) {
        MainAppApi.patchOrdershippingaddresses(mContext,addressId, map, new ApiCallback<Void>(mContext) {
            @Override
            protected void _onNext(Void aVoid) {
                // The form closes only on success. On error it stays open with the entered data,
                // and only the mapped message is shown.
                finish();
                Toast.makeText(AddShippingAddressActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
                
            }
            
            @Override
            protected void _onError(BaseThrowableException e) {
                final String msgContent = YGFShopMVPApplication.getToastContent(mContext,e.code + "", e.message);
                if (msgContent != null && msgContent.length() > 1) {
                    ToastUtil.showLong(mContext, msgContent);
                }
            }
            
            @Override
            public void onComplete() {
            
            }
        });
    }
    
    /** 添加收货地址 */
    public void putAddress(final Map map) {
        MainAppApi.putOrdershippingaddresses(mContext,map, new ApiCallback<AddressBean>(mContext) {
            @Override
            protected void _onNext(AddressBean aboutBean) {
                // As with editing, only a successful add closes the form. Errors leave the fields
                // as entered.
                finish();
                Toast.makeText(AddShippingAddressActivity.this, "添加成功", Toast.LENGTH_SHORT).show();
            }
            
            @Override
            protected void _onError(BaseThrowableException e) {
                final String msgContent = YGFShopMVPApplication.getToastContent(mContext,e.code + "", e.message);
                if (msgContent != null && msgContent.length() > 1) {
                    ToastUtil.showLong(mContext, msgContent);
                }
            }
            
            @Override
            public void onComplete() {
            
            }
        });
    }
}
