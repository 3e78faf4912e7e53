/*
 * Binds coupon cards for a list that either only displays coupons or lets the user pick them.
 * convert fills each card from the CouponTypeBean that the item builds from the points flag and
 * bean count. Only in selection mode does setCouponStyle then recolour, grey out or enable the
 * card, based on its category and the current selection mode. setFudbeanCount and setPaidAmount
 * store new inputs and rebind every row, but setCouponSelect does not, so callers must refresh the
 * list themselves after it.
 */
package com.sytania.ygf.shop.ui.newui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sytania.ygf.shop.R;
import com.sytania.ygf.shop.bean.CouponListBean;
import com.sytania.ygf.shop.bean.CouponTypeBean;
import com.sytania.ygf.shop.view.JustifyTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 优惠券
 */
public class CouponNewAdapter extends BaseQuickAdapter<CouponListBean, BaseViewHolder> {

    //选择
    private final boolean mIsShowSelect;
    /**
     * Selection mode read by setCouponStyle: 1 greys out every unselected coupon, 2 greys out only
     * unselected exclusive ones, and any other value greys out none. It is forced to 0 when the
     * selectable id list is empty.
     */
    private int mCouponSelect;
    /**
     * Only its size is read here, and it must be non-null whenever selection styling runs.
     */
    private ArrayList<Integer> mSlecteCouponIds;
    //我的优惠卷
    private final boolean mIsPoints;
    /**
     * Passed to getCouponType on every bind, so a new value shows only after a rebind.
     */
    private int mFudbeanCount;
    /**
     * Ids of applied coupons: a selected card shows its check mark only if its id is in this list,
     * so a null or empty list hides every check mark.
     */
    private List<Integer> mCoupons;
    /**
     * Compared, in mode 1, with the first rule threshold of supplier amount-off coupons.
     */
    private double mPaidAmount;

    /**
     * Display-only constructor: selection styling is off, so the selection fields stay unset and
     * setCouponStyle is never reached.
     */
    public CouponNewAdapter(List<CouponListBean> data, boolean isPoints, int fudbeanCount) {
        super(R.layout.item_coupon_new, data);
        mIsShowSelect = false;
        mIsPoints = isPoints;
        mFudbeanCount = fudbeanCount;
    }

    /**
     * Selection constructor: points pricing is off, so mFudbeanCount stays 0 when passed to
     * getCouponType.
     */
    public CouponNewAdapter(List<CouponListBean> data, int couponSelect, ArrayList<Integer> slecteCouponIds) {
        super(R.layout.item_coupon_new, data);
        mIsShowSelect = true;
        mCouponSelect = couponSelect;
        mSlecteCouponIds = slecteCouponIds;
        mIsPoints = false;
    }

    @Override
    protected void convert(BaseViewHolder holder, CouponListBean item) {
        // The points flag and bean count decide the background, icon, time and note used for this
        // card.
        CouponTypeBean couponTypeBean = item.getCouponType(mIsPoints, mFudbeanCount);
        // This base background can be replaced by setCouponStyle in selection mode.
        holder.setBackgroundRes(R.id.root_view, couponTypeBean.getBackground())
                .setImageResource(R.id.coupon_type_icon, couponTypeBean.getTypeIcon())
                .setText(R.id.coupon_type, item.getName())
                .setText(R.id.coupon_time, couponTypeBean.getTime())
                .setText(R.id.coupon_descriptionNote, couponTypeBean.getDescriptionNote())
                .setGone(R.id.coupon_descriptionNote, !ObjectUtils.equals("无", couponTypeBean.getDescriptionNote()));

        JustifyTextView descriptionNote = holder.getView(R.id.coupon_descriptionNote);
        // The placeholder "无" hides the note. Otherwise the adaptive text is set through post, so
        // it runs later on the UI thread rather than during binding.
        if (ObjectUtils.equals("无", couponTypeBean.getDescriptionNote())) {
            descriptionNote.setVisibility(View.GONE);
        } else {
            descriptionNote.setVisibility(View.VISIBLE);
            descriptionNote.post(new Runnable() {
                @Override
                public void run() {
                    descriptionNote.setAdaptiveText(couponTypeBean.getDescriptionNote());
                }
            });
        }

        // Selection styling applies only to adapters built with the selection constructor; display
        // mode hides both the check and the corner mark.
        if (mIsShowSelect) {
            setCouponStyle(holder, item);
        } else {
            holder.setGone(R.id.select_corner_mark, false)
                    .setGone(R.id.select, false);
        }
        item.setRuleTextView((TextView) holder.getView(R.id.coupon_rule), true);
    }

    public void setFudbeanCount(int fudbeanCount) {
        mFudbeanCount = fudbeanCount;
        notifyDataSetChanged();
    }

    /**
     * Stores the payable amount and the applied coupon ids together, then rebinds, because both
     * feed the check mark and threshold logic in setCouponStyle.
     */
    public void setPaidAmount(double amount, List<Integer> coupons) {
        mPaidAmount = amount;
        this.mCoupons = coupons;

        notifyDataSetChanged();
    }

    /**
     * No rebind happens here; callers must notify the adapter before the new mode shows.
     */
    public void setCouponSelect(int couponSelect) {
        this.mCouponSelect = couponSelect;
    }

    private void setCouponStyle(BaseViewHolder holder, CouponListBean item) {

        //没有优惠券可选
        if (mSlecteCouponIds.size() == 0) {
            // With nothing selectable, no card is greyed out, because neither the mode 1 nor the
            // mode 2 condition matches 0.
            mCouponSelect = 0;
        }

        boolean isSetting = false;
        // Registers root_view for the adapter's child click callback; whether a tap has any effect
        // depends on the clickable state set below.
        holder.addOnClickListener(R.id.root_view);

        RelativeLayout cardView = holder.getView(R.id.root_view);
        ImageView select = holder.getView(R.id.select);
        ImageView selectCornerMark = holder.getView(R.id.select_corner_mark);

        select.setVisibility(item.isSelected() ? View.VISIBLE : View.GONE);
        //选中且在已选优惠券列表中才显示选中标记
        if (item.isSelected() && ObjectUtils.isNotEmpty(mCoupons)) {
            if (mCoupons.indexOf(item.getId()) != -1) {
                select.setVisibility(View.VISIBLE);
            } else {
                select.setVisibility(View.GONE);
            }
        } else {
            select.setVisibility(View.GONE);
        }

        // The corner mark starts visible; the greyed branches hide it again.
        selectCornerMark.setVisibility(View.VISIBLE);

        //立减/折扣/赠品
        switch (item.getCategory()) {
            // Each category group follows one pattern. When the selection mode blocks the card, it
            // is greyed and made unclickable. Otherwise, if the coupon is available, it gets the
            // category colour and becomes clickable. An unavailable card that is not blocked keeps
            // its base background and earlier state. isSetting gates the category-specific mark
            // and check icons, so greyed cards don't get them.
            case "AMOUNT_OFF_ON_ORDER":
            case "AMOUNT_OFF_ON_SKUS":
                if ((mCouponSelect == 1 && !item.isSelected()) ||
                        (mCouponSelect == 2 && !item.isSelected() && item.isExclusive())) {
                    cardView.setBackgroundResource(R.drawable.shape_solid_d9d9d9_corners_8);
                    select.setVisibility(View.GONE);
                    selectCornerMark.setVisibility(View.GONE);
                    cardView.setClickable(false);
                } else if (item.isAvailable()) {
                    isSetting = true;
                    cardView.setBackgroundResource(R.drawable.shape_solid_eb5e5e_corners_8);
                    selectCornerMark.setVisibility(View.VISIBLE);
                    cardView.setClickable(true);
                }
                if (isSetting) {
                    selectCornerMark.setBackgroundResource(R.mipmap.bg_coupon_type_amount_mark);
                    select.setBackgroundResource(R.mipmap.ic_coupon_type_amount_select);
                }
                break;

            case "DISCOUNT_ON_ORDER":
            case "DISCOUNT_ON_ORDER_SUPPLIER":
            case "DISCOUNT_ON_SKUS":
                if ((mCouponSelect == 1 && !item.isSelected()) ||
                        (mCouponSelect == 2 && !item.isSelected() && item.isExclusive())) {
                    cardView.setBackgroundResource(R.drawable.shape_solid_d9d9d9_corners_8);
                    select.setVisibility(View.GONE);
                    selectCornerMark.setVisibility(View.GONE);
                    cardView.setClickable(false);
                } else if (item.isAvailable()) {
                    isSetting = true;
                    cardView.setBackgroundResource(R.drawable.shape_solid_ffad62_corners_8);
                    selectCornerMark.setVisibility(View.VISIBLE);
                    cardView.setClickable(true);
                }
                if (isSetting) {
                    selectCornerMark.setBackgroundResource(R.mipmap.bg_coupon_type_discount_mark);
                    select.setBackgroundResource(R.mipmap.ic_coupon_type_discount_select);
                }
                break;

            case "GIFT_ON_ORDER":
            case "GIFT_ON_SKUS":
                if ((mCouponSelect == 1 && !item.isSelected()) ||
                        (mCouponSelect == 2 && !item.isSelected() && item.isExclusive())) {
                    cardView.setBackgroundResource(R.drawable.shape_solid_d9d9d9_corners_8);
                    select.setVisibility(View.GONE);
                    selectCornerMark.setVisibility(View.GONE);
                    cardView.setClickable(false);
                } else if (item.isAvailable()) {
                    isSetting = true;
                    cardView.setBackgroundResource(R.drawable.shape_solid_a6da73_corners_8);
                    selectCornerMark.setVisibility(View.VISIBLE);
                    cardView.setClickable(true);
                }
                if (isSetting) {
                    selectCornerMark.setBackgroundResource(R.mipmap.bg_coupon_type_gift_mark);
                    select.setBackgroundResource(R.mipmap.ic_coupon_type_gift_select);
                }
                break;

            // Works like the amount-off group, except that in mode 1 a greyed supplier coupon is
            // enabled again once the paid amount reaches its first rule's threshold. Its check
            // mark stays hidden.
            case "AMOUNT_OFF_ON_ORDER_SUPPLIER":
                if ((mCouponSelect == 1 && !item.isSelected()) ||
                        (mCouponSelect == 2 && !item.isSelected() && item.isExclusive())) {
                    cardView.setBackgroundResource(R.drawable.shape_solid_d9d9d9_corners_8);
                    select.setVisibility(View.GONE);
                    selectCornerMark.setVisibility(View.GONE);
                    cardView.setClickable(false);

                    //单选时，支付金额达到首条规则门槛仍可选
                    if (mCouponSelect == 1 && item.getCategory().equals("AMOUNT_OFF_ON_ORDER_SUPPLIER") &&
                            item.getRules() != null && item.getRules().size() > 0 &&
                            mPaidAmount + 0.0001 > item.getRules().get(0).getThreshold()) {
                        // The 0.0001 margin lets an equal amount count despite double rounding:
                        // paid 100 against a threshold of 100 gives 100.0001 > 100, so the card is
                        // enabled.
                        cardView.setBackgroundResource(R.drawable.shape_solid_eb5e5e_corners_8);
                        selectCornerMark.setVisibility(View.VISIBLE);
                        cardView.setClickable(true);
                        isSetting = true;
                    }
                } else if (item.isAvailable()) {
                    isSetting = true;
                    cardView.setBackgroundResource(R.drawable.shape_solid_eb5e5e_corners_8);
                    selectCornerMark.setVisibility(View.VISIBLE);
                    cardView.setClickable(true);
                }
                if (isSetting) {
                    selectCornerMark.setBackgroundResource(R.mipmap.bg_coupon_type_amount_mark);
                    select.setBackgroundResource(R.mipmap.ic_coupon_type_amount_select);
                }
                break;

            // Unknown categories keep the base background and a visible corner mark with whatever
            // icon it had.
            default:
                break;
        }

    }
}
