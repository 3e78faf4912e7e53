/*
 * Shows a full-screen, non-cancelable list of overseas delivery addresses fetched from the server
 * and lets the user pick one with a radio button. On confirmation it stores the chosen address in
 * UserManager and reports it to a listener. The Dialog is built lazily by show, and building its
 * views starts the address query at once, so each rebuild after dismiss fetches again. The
 * selected row lives in the shared index field: the query presets it from the saved address id, a
 * row tap overwrites it, and the confirm button reads it.
 */
package com.sytania.ygf.shop.ui.mine_v2.activity.overseas;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.sytania.basesdk.BaseSDK;
import com.sytania.ygf.shop.R;
import com.sytania.ygf.shop.YGFShopMVPApplication;
import com.sytania.ygf.shop.api.MainAppApi;
import com.sytania.ygf.shop.api.oldapi.ApiCallback;
import com.sytania.ygf.shop.api.oldapi.BaseThrowableException;
import com.wangxing.code.adapter.BaseQuickAdapter;
import com.wangxing.code.manager.UserManager;
import com.wangxing.code.utils.ToastUtil;
import com.wangxing.code.view.LoadingDialog;
import com.zhouyou.recyclerview.XRecyclerView;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

public class ChooseAddressDialog {
    private Activity mContext;
    private onUpdateListener mOnUpdateListener;
    private onUpdateListener2 mOnUpdateListener2;
    private onDismissListener mOnDismissListener;
    private Dialog mDialog;
    private TextView  bt_cancel,ok2;
    private TextView tv_nodata;
    private XRecyclerView xrecy_title ;
    private AddressListAdapter addressListAdapter;
    /**
     * Position of the selected row in the adapter list, or -1 while none is selected; it survives
     * dismiss because only the Dialog is discarded.
     */
    private int index=-1;
    /**
     * The activity is kept as the context for inflation, the Dialog, the API call and toasts.
     */
    public ChooseAddressDialog(Activity context) {
        this.mContext = context;
    }
    /**
     * Receives taps on the cancel button; the dialog does not dismiss itself on that tap, so the
     * listener must do so if needed.
     */
    public void setOnPrintListener2(onUpdateListener2 onUpdateListener) {
        this.mOnUpdateListener2 = onUpdateListener;
    }
    /**
     * Receives the confirmed address record after it has been saved.
     */
    public void setOnPrintListener(onUpdateListener onUpdateListener) {
        this.mOnUpdateListener = onUpdateListener;
    }

    public void setOnDismissListener(onDismissListener dismissListener) {
        this.mOnDismissListener = dismissListener;
    }

    /**
     * Called only from show, so the views, the adapter and the address request are created once
     * per Dialog instance.
     */
    private Dialog createDialog() {
        ViewGroup contentView = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.dialog_choose_address, null);
        initView(contentView);
        Dialog dialog = new Dialog(mContext, R.style.CommonDialog);
        dialog.setContentView(contentView);
        // Neither an outside touch nor the back key closes the dialog, so it ends only through
        // dismiss.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        // The window attributes are copied, widened to fill the screen both ways, and written
        // back.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.gravity= Gravity.CENTER;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(lp);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (mOnDismissListener != null) {
                    mOnDismissListener.onDismess();
                }
            }
        });
        return dialog;
    }

    @SuppressLint("SetTextI18n")
    private void initView(ViewGroup contentView) {
        bt_cancel = contentView.findViewById(R.id.logout);
        tv_nodata = contentView.findViewById(R.id.tv_nodata);
        ok2 = contentView.findViewById(R.id.ok2);
        // Alpha 0.6 marks the confirm button as disabled; its click handler acts only at exactly
        // 1.0.
        ok2.setAlpha(0.6f);
        xrecy_title=contentView.findViewById(R.id.xrecy_title);
        // Pull-to-refresh and load-more are off because the whole list arrives in one request.
        xrecy_title.setLoadingMoreEnabled(false);
        xrecy_title.setPullRefreshEnabled(false);
        xrecy_title.setLayoutManager(new LinearLayoutManager(mContext));
        addressListAdapter = new AddressListAdapter(mContext);
        xrecy_title.setAdapter(addressListAdapter);
        // Starts the request before the listeners are attached; the result fills the adapter
        // asynchronously.
        getClientoutseareceivedaddressesQuery();
        bt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnUpdateListener2 != null) {
                    mOnUpdateListener2.onUpdate2();
                }
            }
        });
        ok2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Alpha reaches 1.0 only when a row is tapped or when a bound row matches index,
                // so index points at a row here.
                if(ok2.getAlpha()==1.0f){
                    FreightQueryBean.RecordsDTO recordsDTO = addressListAdapter.getList().get(index);
                    UserManager.getInstance().saveAddressId(String.valueOf(recordsDTO.getId()));
                    UserManager.getInstance().saveAddressPId(String.valueOf(recordsDTO.getProvinceId()));
                    UserManager.getInstance().saveAddressCityId(String.valueOf(recordsDTO.getCityId()));
                    UserManager.getInstance().saveAddressAreaId(String.valueOf(recordsDTO.getAreaId()));
                    UserManager.getInstance().saveAddessName(recordsDTO.getName());
                    UserManager.getInstance().saveAddressMobile(recordsDTO.getMobile());
                    UserManager.getInstance().saveAddressProvince(recordsDTO.getProvince());
                    UserManager.getInstance().saveAddressCity(recordsDTO.getCity());
                    UserManager.getInstance().saveAddressArea(recordsDTO.getArea());
                    UserManager.getInstance().saveAddressAddress(recordsDTO.getAddress());
                    // The checked flag reflects the last bind, which marks only the row at index
                    // as checked.
                    if(recordsDTO.isChecked()){
                        UserManager.getInstance().saveAddressChecked("true");
                    }else {
                        UserManager.getInstance().saveAddressChecked("false");
                    }
                    // The district id is joined from the just-saved province, city and area ids,
                    // for example 11, 1101 and 110105 give "11-1101-110105".
                    BaseSDK.getInstance().setDistrictId(UserManager.getInstance().getAddressPId()+"-"+UserManager.getInstance().getAddressCityId()+"-"+UserManager.getInstance().getAddressAreaId());

                    // The dialog stays open after confirming; closing it is left to the caller.
                    if (mOnUpdateListener != null) {
                        mOnUpdateListener.onUpdate(recordsDTO);
                    }
                }

            }
        });
    }



    /**
     * The context argument is used only when a new Dialog must be built; otherwise the existing
     * one is reshown.
     */
    public void show(Activity context) {
        if (mDialog == null) {
            this.mContext = context;
            mDialog = createDialog();
        }
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
    }

    public void dismiss() {
        if (mDialog.isShowing()) {
            mDialog.dismiss();
            // Dropping the Dialog makes the next show rebuild the views and query the addresses
            // again.
            mDialog = null;
        }
    }

    /**
     * 海淘地址表查询
     */
    public void getClientoutseareceivedaddressesQuery(){
        MainAppApi.getClientoutseareceivedaddressesQuery(mContext, new ApiCallback<FreightQueryBean>(mContext) {
            @Override
            protected void _onNext(FreightQueryBean freightQueryBean) {
                // Success hides any loading indicator before updating the views.
                LoadingDialog.cancelDialogForLoading();
                // A null response or an empty record list shows the no-data text instead of the
                // list.
                if(freightQueryBean==null||freightQueryBean.getRecords().size()==0){
                    tv_nodata.setVisibility(View.VISIBLE);
                    xrecy_title.setVisibility(View.GONE);
                    return;
                }
                 tv_nodata.setVisibility(View.GONE);
                xrecy_title.setVisibility(View.VISIBLE);
                addressListAdapter.setListAll( freightQueryBean.getRecords());

                // Preselects the row whose id equals the saved address id; if none matches, index
                // keeps its earlier value.
                for (int i = 0; i < addressListAdapter.getList().size(); i++) {

                    if( addressListAdapter.getList().get(i).getId()==Integer.parseInt(UserManager.getInstance().getAddressId()) ){
                        index=i;
                        break;
                    }
                }
            }

            @Override
            protected void _onError(BaseThrowableException e) {
                LoadingDialog.cancelDialogForLoading();
                String message = YGFShopMVPApplication.getToastContent(mContext, e.code + "", e.message);
                // Messages of one character or less are not shown.
                if (message != null && message.length() > 1)
                    ToastUtil.showLong(mContext, message);
            }

            @Override
            public void onComplete() {
            }
        });
    }
    /**
     * Binds one address record per row and keeps the radio buttons in line with index.
     */
    private class AddressListAdapter extends BaseQuickAdapter<FreightQueryBean.RecordsDTO> {

        AddressListAdapter(Context context) {
            super(context, R.layout.item_choose_address);
        }
        @SuppressLint("SetTextI18n")
        @Override
        protected void HelperBindData(final HelperRecyclerViewHolder helper, int position, FreightQueryBean.RecordsDTO item) {
            // Rows are not recycled, so each holds the click listener and position it was bound
            // with.
            helper.setIsRecyclable(false);
            if(item!=null){
                TextView user_name = helper.getView(R.id.user_name);
                user_name.setText(item.getName());
                TextView user_phone = helper.getView(R.id.user_phone);
                StringBuilder spacedPhone = new StringBuilder();
                // Formats the mobile number in groups of 3-4-4: spaces in the input are dropped
                // except at indexes 3 and 8. A space is inserted before the 4th and 9th output
                // character unless that character is already a space. For example "13812345678"
                // becomes "138 1234 5678", and "138 1234 5678" stays unchanged.
                for (int i = 0; i < item.getMobile().length(); i++) {

                    if (i == 3 || i == 8 || item.getMobile().charAt(i) != ' ') {
                        spacedPhone.append(item.getMobile().charAt(i));
                        if ((spacedPhone.length() == 4 || spacedPhone.length() == 9) && spacedPhone.charAt(spacedPhone.length() - 1) != ' ') {

                            spacedPhone.insert(spacedPhone.length() - 1, ' ');
                        }
                    }
                }
                user_phone.setText(spacedPhone.toString());
                TextView user_address = helper.getView(R.id.user_address);
                user_address.setText(item.getProvince()+" "+item.getCity()+" "+item.getArea()+" "+item.getAddress());
                RadioButton cb_address = helper.getView(R.id.cb_address);
                // A tap selects this row, enables the confirm button, and rebinds all rows so that
                // only the row at index shows as checked.
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(position!=index){
                            index=position;
                            ok2.setAlpha(1.0f);
                        }
                        notifyDataSetChanged();

                    }
                });

                // Both the radio button and the record's checked flag follow index. Binding the
                // selected row also enables the confirm button, which covers the row preselected
                // by the query.
                if(index!=position){
                    cb_address.setChecked(false);
                    item.setChecked(false);
                }else {
                    cb_address.setChecked(true);
                    item.setChecked(true);
                    ok2.setAlpha(1.0f);
                }
            }
        }
    }
    /**
     * Delivers the confirmed record.
     */
    public interface onUpdateListener{
        void onUpdate(FreightQueryBean.RecordsDTO item);
    }
    /**
     * Fired by the cancel button.
     */
    public interface onUpdateListener2{
        void onUpdate2();
    }
    /**
     * Forwarded from the Dialog's own dismiss event, whatever the cause.
     */
    public interface onDismissListener{
        void onDismess();
    }
}
