/*
 * Screen that adds a staff account or shows an existing one. The mode depends on whether a
 * ClientUsers object arrived under the "data" extra. In add mode, addUser checks the form, asks
 * for confirmation and sends the create request. On success, the screen switches to the success
 * layout and returns the new user with RESULT_CODE. In view mode, the fields are filled and made
 * read-only, and the submit button offers a password reset behind the same confirmation dialog.
 * The floating main button is shown or hidden on resume and stopped on pause.
 */
package com.sytania.ygf.shop.ui.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.sytania.basesdk.interfaces.DialogCallBack;
import com.sytania.basesdk.net.RvCallBack;
import com.sytania.basesdk.utils.Util;
import com.sytania.basesdk.view.BaseActivity;
import com.sytania.basesdk.view.dialog.TextDialog;
import com.sytania.ygf.shop.R;
import com.sytania.ygf.shop.api.ClientApiUtils;
import com.sytania.ygf.shop.bean.ClientUsers;
import com.sytania.ygf.shop.view.FloatMainBtn;
import com.wangxing.code.manager.UserManager;
import com.wangxing.code.rxevent.RxManager;

/**
 * 添加员工/员工账号信息
 */
public class AddStaffActivity extends BaseActivity {

	@BindView(R.id.staff_primary_id)
	TextView staffPrimaryId;
	@BindView(R.id.staff_name)
	EditText staffName;
	@BindView(R.id.staff_id_card)
	EditText staffIdCard;
	@BindView(R.id.staff_id)
	EditText staffId;
	@BindView(R.id.staff_mobile)
	EditText staffMobile;
	@BindView(R.id.staff_password)
	EditText staffPassword;

	@BindView(R.id.submit)
	TextView submit;
	@BindView(R.id.to_main)
	TextView toMain;

	@BindView(R.id.ll_add_staff)
	LinearLayout llAddStaff;
	@BindView(R.id.ll_add_successfully)
	LinearLayout llAddSuccessfully;
	@BindView(R.id.success_hint)
	TextView successHint;


	/**
	 * The result code set after a successful add. It differs from request code 1000, which
	 * actionStart uses to launch this screen.
	 */
	public static final int RESULT_CODE = 1001;
	public FloatMainBtn floatMainBtn;
	private RxManager mRxManager;
	private TextDialog textDialog;
	private ClientUsers clientUser;

	public static void actionStart(Context context) {
		actionStart(context, null);
	}

	/**
	 * The context must be a BaseActivity, because it is cast to one to start this screen for a
	 * result. An empty clientUsers leaves out the extra, which opens add mode.
	 */
	public static void actionStart(Context context, ClientUsers clientUsers) {
		Intent intent = new Intent(context, AddStaffActivity.class);
		if (ObjectUtils.isNotEmpty(clientUsers)) {
			intent.putExtra("data", clientUsers);
		}
		((BaseActivity) context).startActivityForResult(intent, 1000);
	}

	@Override
	protected Object getIntentData() {

		// clientUser stays null when no "data" extra was passed, and initConfig and delayOnclick
		// use that to choose add mode.
		clientUser = (ClientUsers) getIntent().getSerializableExtra("data");
		return super.getIntentData();
	}

	@Override
	protected int initLayoutId() {
		return R.layout.activity_add_staff;
	}

	@Override
	protected void initConfig(Bundle savedInstanceState) {
		// The account prefix is the current user name plus "-". For example, user "shop01" with
		// staff code "shop01-007" shows "007" in the ID field.
		String primary_id = UserManager.getInstance().getUserName()+"-";
		staffPrimaryId.setText(primary_id);
		if (ObjectUtils.isNotEmpty(clientUser)) {
			setContent(staffName, clientUser.getName());
			setContent(staffId, clientUser.getCode().replace(primary_id, ""));
			setContent(staffMobile, clientUser.getMobile());
			// The real password is not available here, so a fixed mask is shown in its place.
			setContent(staffPassword, "********");
			setContent(staffIdCard, clientUser.getIdCardNo());
			getmTitleBar().setTitleText("员工账号");
			submit.setText("重置密码");
		} else {
			getmTitleBar().setTitleText("添加员工");
		}

	}

	/**
	 * Fills the field and removes its focusability, which makes it read-only in view mode.
	 */
	private void setContent(EditText et, String mess) {
		et.setText(mess);
		et.setFocusable(false);
		et.setFocusableInTouchMode(false);
	}

	@Override
	protected void initListener() {
		submit.setOnClickListener(this);
		toMain.setOnClickListener(this);
	}

	@Override
	protected void initData() {
		floatMainBtn = findViewById(R.id.main_float_btn);

	}

	@Override
	protected void delayOnclick(View v) {
		switch (v.getId()) {
			case R.id.submit: //提交
				// With no user this is the add flow. Otherwise the same button resets the password
				// after the user confirms.
				if (ObjectUtils.isEmpty(clientUser)) addUser();
				else {
					// The dialog is created once and then shared by the reset and add
					// confirmations.
					if (textDialog == null) {
						textDialog = new TextDialog(AddStaffActivity.this);
						textDialog.setCallColor(Color.parseColor("#576B95"));
						textDialog.getmDialogMessage().getPaint().setFakeBoldText(true);
					}
					textDialog.showDialog(null, "\n\n是否要把密码重置为YGF123456？\n\n\n", "是", "否", new DialogCallBack() {
						@Override
						public boolean doselectOk() {
							passwordReset();
							return super.doselectOk();
						}
					});
				}
				break;
			case R.id.to_main:
				// Closes the staff management and staff detail screens, then asks the main screen
				// to show its main fragment through an event, before this activity finishes.
				ActivityUtils.finishActivity(StaffManagementActivity.class);
				ActivityUtils.finishActivity(StaffDetailActivity.class);
				// A new RxManager is made on each tap, and onDestroy clears the last one made.
				mRxManager = new RxManager();
				mRxManager.post("EVENT_TYPE_TO_MAIN_FRAGMENT", null);
				finish();
				break;
		}
	}

	private void passwordReset() {
		// The reset request sends the user's id as a string. Only a successful reply changes the
		// screen.
		api(ClientApiUtils.getInstance().passwordReset(clientUser.getId() + ""), new RvCallBack<String>() {
			@Override
			public void onSuccess(String clientUsers) {
				super.onSuccess(clientUsers);
				// On success, the form is hidden and the success panel with its hint is shown.
				llAddSuccessfully.setVisibility(View.VISIBLE);
				llAddStaff.setVisibility(View.GONE);
				successHint.setText("密码重置成功");
				getmTitleBar().setTitleText("重置密码");
			}

			@Override
			public boolean onLoadView(int viewType) {
				return false;
			}
		});
	}

	/**
	 * Checks run in this order: name, ID, mobile, password, ID card. The first one that fails
	 * shows a toast and returns before any dialog or request.
	 */
	private void addUser() {
		final String name = staffName.getText().toString();
		if (ObjectUtils.isEmpty(name)) {
			Util.showCenterToast("请输入员工姓名");
			return;
		}
		final String id = staffId.getText().toString();
		if (ObjectUtils.isEmpty(id)) {
			Util.showCenterToast("请输入账号ID");
			return;
		}
		final String mobile = staffMobile.getText().toString();
		if (ObjectUtils.isEmpty(mobile)) {
			Util.showCenterToast("请输入手机号");
			return;
		}
		if (!RegexUtils.isMobileSimple(mobile)) {
			Util.showCenterToast("请输入正确的手机号");
			return;
		}
		final String passWord = staffPassword.getText().toString();
		if (ObjectUtils.isEmpty(passWord)) {
			Util.showCenterToast("请输入密码");
			return;
		}
		// The accepted length is 6 to 16 inclusive. For example, "12345" (5 chars) is rejected and
		// a 16-character password passes.
		int length = passWord.length();
		if (length < 6 || length > 16) {
			if (!ObjectUtils.isEmpty(passWord)) {
				Util.showCenterToast("请输入6-16位字符");
				return;
			}
		}

		final String idCard = staffIdCard.getText().toString();
		if (ObjectUtils.isEmpty(idCard)) {
			Util.showCenterToast("请输入身份证号");
			return;
		}
		// The ID card number passes if it matches either the 15-digit or the 18-digit format.
		if (!RegexUtils.isIDCard15(idCard) && !RegexUtils.isIDCard18(idCard)) {
			Util.showCenterToast("身份证号码格式不正确");
			return;
		}
		if (textDialog == null) {
			textDialog = new TextDialog(AddStaffActivity.this);
			textDialog.setCallColor(Color.parseColor("#576B95"));
			textDialog.getmDialogMessage().getPaint().setFakeBoldText(true);
		}
		textDialog.showDialog(null, "\n\n确认该用户信息填写无误？\n\n\n", "是", "否", new DialogCallBack() {
			@Override
			public boolean doselectOk() {
				// The create request is sent only after the user confirms in the dialog. Its
				// arguments are password, name, ID, mobile and ID card, in that order.
				api(ClientApiUtils.getInstance().addUsers(passWord, name, id, mobile, idCard), new RvCallBack<ClientUsers>() {
					@Override
					public void onSuccess(ClientUsers clientUsers) {
						super.onSuccess(clientUsers);
						llAddSuccessfully.setVisibility(View.VISIBLE);
						llAddStaff.setVisibility(View.GONE);

						getmTitleBar().setTitleText("添加员工");
						// The result reuses the launch intent and carries the created user under
						// "data".
						Intent intent = getIntent();
						intent.putExtra("data", clientUsers);
						setResult(RESULT_CODE, intent);
					}

					@Override
					public boolean onLoadView(int viewType) {
						return false;
					}
				});

				return super.doselectOk();
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// mRxManager is set only after a "to main" tap, so it may still be null here.
		if (mRxManager != null) mRxManager.clear();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// floatMainBtn is looked up in initData, hence the null check. reloadUI runs only when
		// showOrHideFloatMainBtn has left it visible.
		if (floatMainBtn != null) {
			showOrHideFloatMainBtn();
			if (floatMainBtn.getVisibility() == View.VISIBLE) floatMainBtn.reloadUI();
		}
	}

	/**
	 * 是否显示
	 */
	public void showOrHideFloatMainBtn() {
		if (floatMainBtn != null) {
			// Visibility follows the static FloatMainBtn.isNeedShow flag, which is read again on
			// each resume.
			if (FloatMainBtn.isNeedShow) {
				floatMainBtn.setVisibility(View.VISIBLE);
			} else {
				floatMainBtn.setVisibility(View.GONE);
			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// cancelCT runs only while the button is visible, pairing with the reloadUI call in
		// onResume.
		if (floatMainBtn != null && floatMainBtn.getVisibility() == View.VISIBLE) floatMainBtn.cancelCT();
	}

}
