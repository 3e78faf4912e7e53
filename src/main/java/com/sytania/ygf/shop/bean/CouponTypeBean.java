/*
 * Display model for one coupon row holding the type text, icon, time, description, availability,
 * corner mark, selection tick style and background. Every field is a plain value with a getter and
 * setter and no validation, so values outside the documented codes are stored as given and left to
 * the view that renders them.
 */
package com.sytania.ygf.shop.bean;

/**
 * 描 述： 折扣券类型对应的titleBean
 */
public class CouponTypeBean {
    /**
     * 优惠券类的字段
     * 折扣券类型-type,type_icon
     * 时间-time
     * 描述-descriptionNote
     * 是否可用-isAvailable
     * 角标显示（1广场可用，2特定商家可兑换，3限商城可用）-corner_mark
     */
    private String type;
    private int typeIcon;
    private String time;
    private String descriptionNote;
    /**
     * Exposed as isAvailable() and setAvailable(), so the bean property name is "available".
     */
    private boolean isAvailable;
    /**
     * Codes per the field notes above: 1, 2 or 3; other values are not rejected.
     */
    private int cornerMark;
    /**
     * Same as cornerMark: any int is accepted, and only 0, 1 and 2 carry a documented meaning.
     */
    private int selectStyle;    //0 没有勾，1 勾，2 灰色的勾
    private int background;

    public int getCornerMark() {
        return cornerMark;
    }

    public void setCornerMark(int cornerMark) {
        this.cornerMark = cornerMark;
    }

    public int getSelectStyle() {
        return selectStyle;
    }

    public void setSelectStyle(int selectStyle) {
        this.selectStyle = selectStyle;
    }

    public boolean isAvailable() {
        return isAvailable;
    }

    public void setAvailable(boolean available) {
        isAvailable = available;
    }

    public int getTypeIcon() {
        return typeIcon;
    }

    public void setTypeIcon(int typeIcon) {
        this.typeIcon = typeIcon;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getDescriptionNote() {
        return descriptionNote;
    }

    public void setDescriptionNote(String descriptionNote) {
        this.descriptionNote = descriptionNote;
    }

    public int getBackground() {
        return background;
    }

    public void setBackground(int background) {
        this.background = background;
    }
}
