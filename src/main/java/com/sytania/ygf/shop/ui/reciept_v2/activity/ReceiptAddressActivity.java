/*
 * Lets the user create or edit the postal and email destination for invoices. A negative id in the
 * launch intent selects create mode; otherwise the form is filled from the static addressDetail,
 * which must be set beforehand. Submit validates the fields, builds a map and sends it through
 * OrderAppApi to create or edit the address, then finishes on a non-null response. The area picker
 * needs a district list. It uses the local database copy when a saved flag says one exists;
 * otherwise it downloads the list, stores each entry and sets that flag, and then opens
 * AddressDistrictsDialog.
 */
package com.sytania.ygf.shop.ui.reciept_v2.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.sytania.ygf.shop.R;
import com.sytania.ygf.shop.YGFShopMVPApplication;
import com.sytania.ygf.shop.api.OrderAppApi;
import com.sytania.ygf.shop.api.oldapi.ApiCallback;
import com.sytania.ygf.shop.api.oldapi.BaseThrowableException;
import com.sytania.ygf.shop.bean.AddressBean;
import com.sytania.ygf.shop.db.AppDatabase;
import com.sytania.ygf.shop.db.dao.CompleteItemDao;
import com.sytania.ygf.shop.db.dao.DistrictDao;
import com.sytania.ygf.shop.db.entity.CompleteItemEntity;
import com.sytania.ygf.shop.db.entity.DistrictBean;
import com.sytania.ygf.shop.ui.reciept_v2.contract.ReceiptContract;
import com.sytania.ygf.shop.ui.reciept_v2.model.ReceiptModel;
import com.sytania.ygf.shop.ui.reciept_v2.presenter.ReceiptPresenter;
import com.sytania.ygf.shop.view.dialog.AddressDistrictsDialog;
import com.wangxing.code.base.BaseActivity;
import com.wangxing.code.utils.StringUtils;
import com.wangxing.code.utils.ToastUtil;
import com.wangxing.code.view.LoadingDialog;
import com.wangxing.code.view.utils.ToolbarUtil;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ReceiptAddressActivity extends BaseActivity<ReceiptModel, ReceiptPresenter> implements ReceiptContract.ReceiptView {
	private EditText etName, etMobile, etArea, etDetail,etEmail;
	private TextView tvArea;
	private ImageView defaultIv;
	/**
	 * True means a new address is being created (create title, createInvoiceAddress); false means
	 * addressDetail is being edited. Set from the id in initIntentData.
	 */
	private boolean isEdit = true;
	private ToolbarUtil toolbarUtil;
	/**
	 * Intent extra key for the id: goTo writes it and initIntentData reads it with default 0,
	 * which selects edit mode.
	 */
	private static String KEY_ID = "index";
	private int id;
	/**
	 * Name of the CompleteItemEntity row whose value "1" records that districts have been saved
	 * locally.
	 */
	private static String search_key = "AddressDistricts";
	private CompleteItemDao completeItemDao;
	private DistrictDao districtDao;
	/**
	 * Read from the "Type" extra. Any value above 0 forces isDefault on submit, and 2 also hands a
	 * newly created address to ReceiptSubmitActivity.
	 */
	private int type = 0;
	private boolean isDefault = false;
	/**
	 * Set once the area dialog has been opened, so later taps skip the database and network
	 * lookups.
	 */
	private boolean hasDistricts = false;
	/**
	 * Selected district, sent with the address. It is preloaded from addressDetail in edit mode
	 * and given to the dialog as selDisId.
	 */
	private int districtId;
	/**
	 * Address to edit; it must be assigned before starting with a non-negative id, because
	 * setMainUI and the default toggle read it directly.
	 */
	public static AddressBean addressDetail;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public int getLayoutResId() {
		return R.layout.activity_receipt_address;
	}

	@Override
	protected void initPresenter() {
		mPresenter.setVM(this, mModel);
	}

	@Override
	protected void initIntentData() {
		id = getIntent().getIntExtra(KEY_ID, 0);
		// A negative id means create; 0 (the default when the extra is absent) and positive ids
		// mean edit.
		isEdit = id < 0;
		type=getIntent().getIntExtra("Type",0);
	}

	public static void goTo(Context context,  int id, int type) {
		Intent intent = new Intent(context, ReceiptAddressActivity.class);
		intent.putExtra(KEY_ID, id);
		intent.putExtra("Type", type);
		// Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

	@Override
	public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
		super.onCreate(savedInstanceState, persistentState);
	}

	@Override
	protected void initToolBar() {
		toolbarUtil = new ToolbarUtil(this);
		String title;
		if (isEdit) {
			title = "添加发票收件地址";
		} else {
			title = "编辑发票收件地址";
		}
		toolbarUtil.setLightBackTheme(title);
		toolbarUtil.setLineBackgroundColor(R.color.white_ffffff);
	}

	@Override
	protected void initView() {
		etName = findViewById(R.id.et_name);
		etMobile = findViewById(R.id.et_mobile);
		etArea = findViewById(R.id.et_area);
		tvArea = findViewById(R.id.tv_area_2);
		etDetail = findViewById(R.id.et_detail);
		defaultIv = findViewById(R.id.img_sel);
		etEmail = findViewById(R.id.et_email);
		// The area field is display-only; the area is chosen through the districts dialog and
		// shown in tvArea.
		etArea.setEnabled(false);
		setUI();
		// Database setup errors are caught and reported with a toast, so the form still opens.
		try {
			AppDatabase database = AppDatabase.getDatabase();
			completeItemDao = database.CompleteItemDao();
			districtDao = database.DistrictDao();
		} catch (Throwable e) {
			ToastUtil.showLong(this, "本地数据库初始化失败，请检查权限");
		}
		if (completeItemDao == null) {
			ToastUtil.showLong(this, "本地数据库初始化失败，请检查权限");
		} else if (completeItemDao == null) {
			ToastUtil.showLong(this, "本地数据库初始化失败，请检查权限");
		}

	}

	private void setUI() {
		Button submitBtn = findViewById(R.id.btn_submit);
		submitBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				submit();
			}
		});
		findViewById(R.id.rl_area).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				areaClick();
			}
		});
		findViewById(R.id.rl_default).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// In edit mode, an address that is already the default cannot be toggled off here;
				// the toast points the user to the list page.
				if (!isEdit && addressDetail.isDefault()) {
					ToastUtil.showLong(ReceiptAddressActivity.this, "若要取消默认地址，请返回地址列表页选择");
					return;
				}
				isDefault = !isDefault;
				setDefaultIs();
			}
		});
		// Edit mode fills the form from addressDetail only after the listeners are attached.
		if (!isEdit) {
			setMainUI();
		}
	}

	private void submit() {
		String name = etName.getText().toString();
		if (name.length() == 0) {
			ToastUtil.showLong(this, "发票收件人没填");
			return;
		}
		final String phNo = etMobile.getText().toString();
		// Only the length is checked: the mobile number must be exactly 11 characters.
		if (phNo.length() != 11) {
			ToastUtil.showLong(this, "手机号位数不正确");
			return;
		}
		String detail = etDetail.getText().toString();
		String area = tvArea.getText().toString();
		// && binds tighter than ||, so this rejects exactly the case where only one of area and
		// detail is filled.
		if (detail.length() > 0 && area.length() == 0 || detail.length() == 0 && area.length() > 0) {
			ToastUtil.showLong(this, "所在地区和详细地址必须同时填写或不填写");
			return;
		}
		String email=etEmail.getText().toString();
		String address="";
		boolean isAddress=false;
		// Example: area "A B" and detail "C" become "A B C" and then "A,B,C"; spaces inside the
		// detail also become commas. setMainUI later splits on these commas to restore the form.
		if(detail.length()>0&&area.length()>0){
			address=area+" "+detail;
			address=address.replace(" ",",");
			isAddress=true;
		}
		if(email.length()>0){
			// The quick contains checks run before StringUtils.isEmail, and both failures show the
			// same toast.
			if(!email.contains("@") || !email.contains(".")){
				ToastUtil.showLong(this, "电子邮箱格式不正确");
				return;
			}
			if(!StringUtils.isEmail(email)) {
				ToastUtil.showLong(this, "电子邮箱格式不正确");
				return;
			}
			// a valid email alone is enough to submit
			isAddress=true;
		}

		// With neither a full address nor an email, the method returns without any message.
		if(!isAddress){
			return;
		}
		HashMap<String, Object> object = new HashMap<>();
		object.put("addressee",name);
		object.put("phoneNumber",phNo);
		// Without an address, the map still carries an empty address and districtId 0, so every
		// key is always present in the request.
		if(address.length()>0){
			object.put("address",address);
			object.put("districtId",districtId);
		}else{
			object.put("address","");
			object.put("districtId",0);
		}
		if(email.length()>0)
			object.put("email",email);
		else object.put("email","");

		// Any type above 0 marks the address as default regardless of the toggle.
		if (isDefault || type > 0) {
			object.put("isDefault", true);
		} else {
			object.put("isDefault", false);
		}
		if(isEdit){
			final String nameStr=name;
			final String emailStr=email;
			final String addressStr=address;
			OrderAppApi.createInvoiceAddress(this,  object, new ApiCallback<String>(this) {
				@Override

				protected void _onNext(String response) {
					LoadingDialog.cancelDialogForLoading();
					// A null response leaves the activity open without a message.
					if (response != null) {
						// For type 2 the new address is stored in ReceiptSubmitActivity's static
						// invoiceDetail with id -1, since the response string is not parsed.
						if(type==2) {
							AddressBean addressBean = new AddressBean();
							addressBean.setId(-1);
							addressBean.setAddressee(nameStr);
							addressBean.setPhoneNumber(phNo);
							addressBean.setAddress(addressStr);
							addressBean.setEmail(emailStr);
							ReceiptSubmitActivity.invoiceDetail.logisticsInfo = addressBean;
						}
						finish();
					}
				}

				@Override
				protected void _onError(BaseThrowableException baseThrowableException) {
					LoadingDialog.cancelDialogForLoading();
					String error = YGFShopMVPApplication.getToastContent(ReceiptAddressActivity.this, baseThrowableException.code + "", baseThrowableException.message);
					// Only resolved messages longer than one character are shown.
					if (error != null && error.length() > 1) {
						ToastUtil.showLong(ReceiptAddressActivity.this, error);
					}
				}

				@Override
				public void onComplete() {
				}
			});
		}else{
			// Editing targets the server record by addressDetail's id, converted to a string.
			OrderAppApi.editInvoiceAddress(this, addressDetail.getId() + "", object, new ApiCallback<String>(this) {
				@Override
				protected void _onNext(String response) {
					LoadingDialog.cancelDialogForLoading();
					if (response != null) {
						finish();
					}
				}

				@Override
				protected void _onError(BaseThrowableException baseThrowableException) {
					LoadingDialog.cancelDialogForLoading();
					String error = YGFShopMVPApplication.getToastContent(ReceiptAddressActivity.this, baseThrowableException.code + "", baseThrowableException.message);
					if (error != null && error.length() > 1) {
						ToastUtil.showLong(ReceiptAddressActivity.this, error);
					}
				}

				@Override
				public void onComplete() {
				}
			});
		}
	}

	private void setDefaultIs() {
		if (isDefault) {
			defaultIv.setImageResource(R.drawable.receipt_sel);
		} else {
			defaultIv.setImageResource(R.drawable.receipt_unsel);
		}
	}

	private void setAreaTv(String name) {
		tvArea.setText(name);
		tvArea.setVisibility(View.VISIBLE);
		etArea.setVisibility(View.GONE);
	}

	private void setMainUI() {
		isDefault = addressDetail.isDefault();
		setDefaultIs();
		districtId=addressDetail.getDistrictId();
		etName.setText(addressDetail.getAddressee());
		etMobile.setText(addressDetail.getPhoneNumber());
		etEmail.setText(addressDetail.getEmail());
		String data = addressDetail.getAddress();
		// The stored address is comma-separated. All pieces but the last are shown as the area and
		// the last piece as the detail.
		String[] datas = data.split(",");
		if (datas.length > 0) {
			String address = datas[datas.length - 1];
			// For "A,B,C" the area is "A,B" (shown as "A B") and the detail is "C"; a single piece
			// fills both fields with the same text.
			String area = datas.length > 1 ? data.substring(0, data.lastIndexOf(",")) : datas[0];
			etDetail.setText(address);
			setAreaTv(area.replace(",", " "));
		}
	}

	/**
	 * Once hasDistricts is set, the dialog opens at once. Otherwise the flag row is read and
	 * observed on an IO thread: value "1" tries the local copy, while any other value, no row or
	 * an error downloads the list.
	 */
	private void areaClick() {
		if (hasDistricts) {
			getAreaAlert();
			return;
		}
		LoadingDialog.showDialogForLoading(this, "加载中", false);
		completeItemDao.getComItems(search_key).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(new SingleObserver<List<CompleteItemEntity>>() {
			@Override
			public void onSubscribe(Disposable d) {

			}

			@Override
			public void onSuccess(List<CompleteItemEntity> entities) {
				if (entities != null && entities.size() > 0) {
					CompleteItemEntity et = entities.get(0);
					if (et.value != null && et.value.equals("1")) {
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
				e.printStackTrace();
				getDistricts();
			}
		});
	}

	private void getDistricts() {
		Log.d("address", "getAreaAlert: getDs");
		OrderAppApi.getAddressDisrictsList(this, new ApiCallback<ArrayList<DistrictBean>>(this) {
			@Override
			protected void _onNext(ArrayList<DistrictBean> bean) {
				// A list of 10 or fewer entries is treated as a failed download.
				if (bean == null || bean.size() <= 10) {
					LoadingDialog.cancelDialogForLoading();
					ToastUtil.showLong(ReceiptAddressActivity.this, "网络错误");
				} else {
					saveDisticts(bean);
				}
			}

			@Override
			protected void _onError(BaseThrowableException baseThrowableException) {
				LoadingDialog.cancelDialogForLoading();
				String error = YGFShopMVPApplication.getToastContent(ReceiptAddressActivity.this, baseThrowableException.code + "", baseThrowableException.message);
				if (error != null && error.length() > 1) {
					ToastUtil.showLong(ReceiptAddressActivity.this, error);
				}
			}

			@Override
			public void onComplete() {
			}
		});
	}

	private void getDistrictsLocal() {
		Log.d("address", "getAreaAlert: DL");
		List<DistrictBean> items = districtDao.getAllDistricts();
		// 100 or fewer local rows count as an incomplete copy and trigger a download.
		if (items == null || items.size() <= 100) {
			getDistricts();
		} else {
			showAreaAlert();
		}
	}

	private void saveDisticts(ArrayList<DistrictBean> data) {
		Log.d("address", "getAreaAlert: saveD");
		// Each entry is prepared by checkLocal and saved one at a time. The count is then re-read,
		// so the flag is written only when more than 100 rows exist.
		for (DistrictBean bean : data) {
			bean.checkLocal();
			districtDao.save(bean);
		}
		List<DistrictBean> items = districtDao.getAllDistricts();
		if (items == null || items.size() <= 100) {
			LoadingDialog.cancelDialogForLoading();
			ToastUtil.showLong(ReceiptAddressActivity.this, "本地数据库出错");
		} else {
			saveCom();
		}
	}

	private void saveCom() {
		Log.d("address", "getAreaAlert: saveCom");
		CompleteItemEntity completeItemEntity = new CompleteItemEntity();
		completeItemEntity.name = search_key;
		completeItemEntity.value = "1";
		// Writing value "1" under search_key makes later areaClick calls use the local copy.
		completeItemDao.save(completeItemEntity);
		showAreaAlert();
	}

	private void cancelDialog() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				LoadingDialog.cancelDialogForLoading();
			}
		});
	}

	private void showAreaAlert() {
		// Posts to the UI thread because callers can be running on the IO thread used by
		// areaClick's database read.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				LoadingDialog.cancelDialogForLoading();
				getAreaAlert();
			}
		});
	}

	private void getAreaAlert() {
		hasDistricts = true;
		Log.d("address", "getAreaAlert: isD");
		AddressDistrictsDialog addressDistrictsDialog = new AddressDistrictsDialog(ReceiptAddressActivity.this);
		addressDistrictsDialog.setOnConfirmListener(new AddressDistrictsDialog.onConfirmListener() {
			@Override
			public void onConfirm(DistrictBean districtBean) {
				// The chosen district replaces districtId and the area text; the detail text is
				// kept.
				districtId = districtBean.id;
				setAreaTv(districtBean.nameStr);
			}
		});
		addressDistrictsDialog.selDisId = districtId;
		addressDistrictsDialog.show(this);
		addressDistrictsDialog.setMain();
	}
}
