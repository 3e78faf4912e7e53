/*
 * Binds one coupon record to a list row, filling labels from the item's formatted-text methods. It
 * then sets visibility and button state from the public type field and from whether the coupon's
 * start day has arrived. In type 0, the use button opens the classification screen once the start
 * day is reached, and a rule mentioning a warehouse opens a supplier dialog. Type 1 shows a usage
 * corner mark and an invalid overlay and hides the action controls. The type field is read on
 * every bind and again at click time.
 */
package com.sytania.ygf.shop.ui.mine_v2.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.sytania.ygf.shop.R;
import com.sytania.ygf.shop.ui.mine_v2.bean.CouponsDTO;
import com.sytania.ygf.shop.ui.order_goods.activity.MainClassificationActivity;
import com.sytania.ygf.shop.view.JustifyTextView;
import com.sytania.ygf.shop.view.dialog.CouponSuppliersDialog;
import com.wangxing.code.adapter.BaseQuickAdapter;
import com.wangxing.code.utils.ToastUtil;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

import java.text.SimpleDateFormat;
import java.util.Date;

public class CouponAdapter extends BaseQuickAdapter<CouponsDTO> {
    /**
     * Display mode: 0 and 1 get the branches below, and any other value falls into the non-0 else
     * branches, which hide the description and disable the use button.
     */
    public int type= 0;
    public CouponAdapter(Context mContext) {
        super(mContext, R.layout.item_mine2_coupon);
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder helper, int pos, CouponsDTO item) {
        TextView coupon_name = helper.getView(R.id.coupon_name);
        TextView coupon_money = helper.getView(R.id.tv_full_subtract_coupon_num);
        TextView coupon_time = helper.getView(R.id.coupon_time);
        TextView coupon_rule = helper.getView(R.id.coupon_rule);
        TextView coupon_type = helper.getView(R.id.coupon_type);
        TextView full_coupon = helper.getView(R.id.iv_full_money);
        TextView coupon_discount = helper.getView(R.id.tv_zhe);
        View view_invalid = helper.getView(R.id.view_invalid);

        TextView full_subtract_coupon = helper.getView(R.id.tv_full_subtract_money);
        ImageView iv_superposition = helper.getView(R.id.iv_superposition);
        ImageView iv_date = helper.getView(R.id.select_corner_mark);
        CheckBox checkBox_down = helper.getView(R.id.coupon_iv_down);
        JustifyTextView coupon_descriptionNote = helper.getView(R.id.coupon_descriptionNote);
        Button coupon_go_use = helper.getView(R.id.coupon_go_use);
        // The name is prefixed with a fixed run of spaces, so the visible text starts indented
        // inside the label.
        coupon_name.setText("            "+item.couponName);
        coupon_money.setText(item.topLineNumStr());
        // A null or empty expiry ends the range with 永久有效 (permanently valid). Both branches take
        // the first ten characters of the start string and turn dashes into dots, so yyyy-MM-dd
        // HH:mm:ss shows as yyyy.MM.dd, and a start string shorter than ten characters makes
        // substring throw.
        if(item.expirationAtStr==null||item.expirationAtStr.equals("")){
            coupon_time.setText("有效期:"+item.effectivionAtStr.substring(0,10).replace("-",".")
                    +" ~ "+"永久有效");
        } else {
            coupon_time.setText("有效期:"+item.effectivionAtStr.substring(0,10).replace("-",".")
                    +" ~ "+item.expirationAtStr.substring(0,10).replace("-","."));
        }
        coupon_rule.setText(item.firstLineStr());
        // The condition matches the one supplier_click checks before opening the supplier dialog.
        // The span end of 10 requires the rule text to be at least ten characters long, or setSpan
        // throws.
        if (type == 0 && item.firstLineStr().contains("仓库")) {
            // 选中红色字体部分
            SpannableString  mSpannableString = new SpannableString(item.firstLineStr());
            //设置文字颜色
            mSpannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#ff3d00")), 0, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            //设置文字下划线
            mSpannableString.setSpan(new UnderlineSpan(), 0, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            coupon_rule.setText(mSpannableString);
        }
        coupon_descriptionNote.setText(item.detailStr());
        coupon_type.setText(item.typeStr());
        full_coupon.setText(item.topLineLeftStr());
        coupon_discount.setText(item.topLineRightStr());
        full_subtract_coupon.setText(item.downLineStr());
        if(!item.campaignIsOnlyOne){
            iv_superposition.setImageResource(R.drawable.superposition_coupon);
        }else{
            iv_superposition.setImageResource(R.drawable.no_superposition_coupon);
        }
        // Replaced on each bind. Checking hides the description note and cuts the rule to one
        // ellipsized line, and unchecking restores the note and a two-line rule without ellipsis.
        checkBox_down.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    coupon_descriptionNote.setVisibility(View.GONE);
                    coupon_rule.setMaxLines(1);
                    coupon_rule.setEllipsize(TextUtils.TruncateAt.END);
                }else {
                    coupon_descriptionNote.setVisibility(View.VISIBLE);
                    coupon_rule.setMaxLines(2);
                    coupon_rule.setEllipsize(null);
                }
            }
        });


        if (this.type == 1) {
            iv_date.setVisibility(View.VISIBLE);
            //已使用一次以上为已使用，否则未使用
            if(item.getUsageTimes()==0){
                iv_date.setImageResource(R.drawable.component_156);
            }else{
                iv_date.setImageResource(R.drawable.property_ysx);
            }
        } else {
            iv_date.setVisibility(View.GONE);
        }

        //判断是否已生效
        String effectivionAtStr = item.effectivionAtStr.replace("-","").replace(" ","").replace(":","").substring(0,8);
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");

        int currentDateTime = Integer.parseInt(sdf.format(date));//当前时间
        int EffectivionAtTime = Integer.parseInt(effectivionAtStr);//生效时间
        // Both values are yyyyMMdd integers, so numeric order matches calendar order and only the
        // sign matters: zero or more means the start day is today or earlier, negative means
        // pending. The difference is not a day count, because one day across a month end changes
        // it by more than one.
        int flag = currentDateTime - EffectivionAtTime;

        // Type 1 hides and disables the use button and the expand checkbox and shows the invalid
        // overlay. Other types show them, and the button look depends on flag.
        if (this.type == 1) {
            iv_date.setVisibility(View.VISIBLE);
            view_invalid.setVisibility(View.VISIBLE);
            coupon_go_use.setVisibility(View.GONE);
            checkBox_down.setVisibility(View.GONE);
            coupon_go_use.setEnabled(false);
            checkBox_down.setClickable(false);
        } else {
            iv_date.setVisibility(View.GONE);
            view_invalid.setVisibility(View.GONE);
            coupon_go_use.setVisibility(View.VISIBLE);
            checkBox_down.setVisibility(View.VISIBLE);
            if (flag>=0) {
                coupon_go_use.setBackgroundResource(R.drawable.rectangle3);
                coupon_go_use.setText("去使用");
                coupon_go_use.setEnabled(true);
            } else {
                coupon_go_use.setEnabled(false);
                coupon_go_use.setText("");
                coupon_go_use.setBackgroundResource(R.drawable.group_pending);
            }
            checkBox_down.setClickable(true);
        }

        // Repeats the flag-based button state for type 0 and adds the click handlers. For any
        // other type, the else branch collapses the description and leaves the button disabled.
        if (this.type == 0) {
            if (flag>=0) {
                coupon_go_use.setBackgroundResource(R.drawable.rectangle3);
                coupon_go_use.setText("去使用");
                coupon_go_use.setEnabled(true);
                coupon_go_use.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // mContext is cast to Activity, so the adapter must be built with an
                        // Activity context or this click throws ClassCastException.
                        MainClassificationActivity.goTo((Activity) mContext,0);
                    }
                });

            } else {
                coupon_go_use.setEnabled(false);
                coupon_go_use.setText("");
                coupon_go_use.setBackgroundResource(R.drawable.group_pending);
            }
            // The type and warehouse checks are repeated at click time because this listener stays
            // on the view through later binds that do not set it.
            helper.getView(R.id.supplier_click).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 查看仓库弹窗列表
                    if (CouponAdapter.this.type == 0 && item.firstLineStr().contains("仓库")) {
                        // Only the first rule's requiredApplicationRefs reach the dialog. A
                        // missing or empty rules list or ref list shows the same not-found toast.
                        if (item.rules != null
                                && item.rules.size() > 0
                        ) {
                            if (item.rules.get(0).info.requiredApplicationRefs != null
                                    && item.rules.get(0).info.requiredApplicationRefs.size()>0
                            ) {
                                CouponSuppliersDialog couponSuppliersDialog = new CouponSuppliersDialog();
                                couponSuppliersDialog.show((Activity) mContext, item.rules.get(0).info.requiredApplicationRefs);

                            } else {
                                ToastUtil.showLong(mContext, "没有查到仓库或供应商");
                            }
                        } else {
                            ToastUtil.showLong(mContext, "没有查到仓库或供应商");
                        }
                    }
                }
            });
        } else {
            coupon_descriptionNote.setVisibility(View.GONE);
            coupon_rule.setMaxLines(1);
            coupon_rule.setEllipsize(TextUtils.TruncateAt.END);
            coupon_go_use.setBackgroundResource(R.drawable.rectangle3);
            coupon_go_use.setText("去使用");
            coupon_go_use.setEnabled(false);
            checkBox_down.setClickable(false);
        }
    }
}
