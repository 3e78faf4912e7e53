/*
 * Extends the campaign bean with the coupon's own id, name, status, validity window, notes,
 * poster, points price and flags, and turns them into display values. ruleStr builds the rule text
 * from the inherited category, discount and rules, and setRuleTextView puts that text on a
 * TextView. getCouponType picks the label, icon, time range, note and background for one coupon
 * row.
 */
package com.sytania.ygf.shop.bean;

import android.content.Context;
import android.widget.TextView;

import com.sytania.ygf.shop.R;
import com.sytania.ygf.shop.util.TimeUtil;

import java.text.DecimalFormat;

/**
 * A coupon or special offer (campaign): its category, rules and discount as in the campaign bean,
 * plus what the coupon lists show. Amounts and thresholds are in hundredths.
 */
public class CouponListBean extends GoodsDetailBean.ApplicableCampaignsBean {
    private int id;
    private String name;
    private String status;
    private String startAt;
    private String endAt;
    private String externalNote;
    private String descriptionNote;
    private String poster;
    private int exchangePoints;
    private boolean selected;
    private boolean available;
    private boolean exclusive;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getStatus() {
        return status;
    }

    public String getStartAt() {
        return startAt;
    }

    public String getEndAt() {
        return endAt;
    }

    public String getExternalNote() {
        return externalNote;
    }

    public String getDescriptionNote() {
        return descriptionNote;
    }

    public String getPoster() {
        return poster;
    }

    public int getExchangePoints() {
        return exchangePoints;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isAvailable() {
        return available;
    }

    public boolean isExclusive() {
        return exclusive;
    }

    /**
     * How a null startAt or endAt is shown is decided by TimeUtil.getDate.
     */
    public String timeStr() {
        return TimeUtil.getDate(startAt) + " - " + TimeUtil.getDate(endAt);
    }

    /**
     * The rule in words: "满100元减10元" per rule for amount-off, the discount for discounts, the
     * threshold for gifts.
     */
    public String ruleStr(Context context) {
        // The 0.## pattern keeps at most two decimals and drops trailing zeros: 15.5 prints as
        // 15.5, 20.0 as 20.
        DecimalFormat df = new DecimalFormat("0.##");
        // A null category becomes empty, so it matches neither prefix and falls to the rules
        // branch.
        String category = getCategory() == null ? "" : getCategory();
        StringBuilder sb = new StringBuilder();
        if (category.startsWith("DISCOUNT")) {
            // The discount is divided by 10: a discount of 85 gives 8.5折, and 90 gives 9折.
            sb.append(df.format(getDiscount() / 10.0)).append("折");
        } else if (getRules() != null) {
            for (GoodsDetailBean.ApplicableCampaignsBean.RulesBean rule : getRules()) {
                if (sb.length() > 0) sb.append("，");
                // Threshold and amount off are in hundredths: a rule of 10000 and 1000 reads
                // 满100元减10元. For a GIFT category the second part reads 赠礼品 instead.
                sb.append("满").append(df.format(rule.getThreshold() / 100.0)).append("元");
                sb.append(category.startsWith("GIFT") ? "赠礼品" : "减" + df.format(rule.getAmountOff() / 100.0) + "元");
            }
        }
        // When nothing was built (rules null or empty), the coupon's name is shown instead, or an
        // empty string if the name is null.
        return sb.length() > 0 ? sb.toString() : (name == null ? "" : name);
    }

    public void setRuleTextView(TextView tv, boolean singleLine) {
        tv.setText(ruleStr(tv.getContext()));
        tv.setSingleLine(singleLine);
    }

    /**
     * What a coupon row shows. Bought with beans (isPoints) it is usable when the user holds enough.
     */
    public CouponTypeBean getCouponType(boolean isPoints, int fudbeanCount) {
        String category = getCategory() == null ? "" : getCategory();
        // With isPoints, holding 50 beans makes a 50-point coupon usable, while 49 does not.
        // Otherwise only the status NOT_STARTED makes a coupon unusable, and a null status counts
        // as usable.
        boolean usable = isPoints ? fudbeanCount >= exchangePoints : !"NOT_STARTED".equals(status);
        CouponTypeBean bean = new CouponTypeBean();
        if (category.startsWith("DISCOUNT")) {
            bean.setType("折扣券");
            bean.setTypeIcon(R.mipmap.bg_coupon_type_discount_mark);
        } else if (category.startsWith("GIFT")) {
            bean.setType("赠品券");
            bean.setTypeIcon(R.mipmap.bg_coupon_type_gift_mark);
        } else {
            bean.setType("满减券");
            bean.setTypeIcon(R.mipmap.bg_coupon_type_amount_mark);
        }
        bean.setTime(timeStr());
        // A null or empty note is shown as 无.
        bean.setDescriptionNote(descriptionNote == null || descriptionNote.length() == 0 ? "无" : descriptionNote);
        bean.setAvailable(usable);
        bean.setBackground(usable ? R.drawable.special_reduce_ok : R.drawable.special_reduce_fail);
        return bean;
    }
}
