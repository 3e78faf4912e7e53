/*
 * Holds one item of a return application as mostly public fields, several numbers being kept as
 * strings. The parse getters turn those strings into doubles: null or empty gives 0, and any
 * result below 1e-9, negatives included, becomes 0. getRealAfterSaleQuantity and
 * getRealRefundableAmout return -1 instead when the string is absent, so callers can tell an
 * absent value from zero. Only the two refundAmount getters catch failures; the others let
 * NumberFormatException from Double.parseDouble reach the caller.
 */
package com.sytania.ygf.shop.bean;

import java.util.ArrayList;
import java.util.List;

//退货申请商品
public class ReturnFormOrderSkuBean {
    public int id;
    public int orderDetailId;
    public String category;
    public double purchaseQty;
    public double purchaseQuantity;
    public double afterSalesReqQty;
    public double unitPrice;

    public int reasonType;
    public ArrayList<String> factoryImgList2;

    public String type;
    public int handlingMthd;//处理方式
    public ArrayList<String> produceImgList2;//生产日期
    public ArrayList<String> productImgList2;//产品外观
    public ArrayList<String> labelImage2;//标签
    public ArrayList<String> outerBoxImage2;//外箱
    public List<String> factoryImgList;//出厂编号
    public List<String> produceImgList;//生产日期
    public List<String> outerBoxImages;//外箱图片
    public List<String> productImgList;//产品外观
    public List<String> labelImages;//产品标签
    public List<String> offlineUrls;//线下付款凭证
    public List<String> refundProofList;//退款凭证
    public ArrayList<String> refundProofList2;
    public List<String> produceIssueImgs;
    public List<String> producePlantImgs;
    public List<String> produceAtImgs;
    public String detail;
    public String fee;
    public String offlineReason;//线下付款原因
    public String skuCode;//商品编号
    public String skuName;//商品名称
    public String skuImg;//商品图片
    public String specifications;//规格
    public String refundableQuantity;//可申请退款数量
    public String refundableAmou;//可申请退款金额
    public String applyAfterSaleQuantity;//申请退款数量
    public String realAfterSaleQuantity;//确认的退款数量
    public String realRefundableAmout;//确认的退款金额
    public String skuUnit;//商品单位
    public double eligibleAfterSalesCnt;//售后合格数量
    public double actualAfterSalesQty;//实际售后成功商品数量
    public String skuPrice;//商品单价
    public String skuOriginalPrice;//单品原价
    public int skuId;
    /**
     * isGift() returns this field. The separate gift field below has no accessor in this class and
     * is not linked to it.
     */
    public boolean isGift;//免费赠送商品
    public String skuActualUnit;//换算单位
    public String decimalRulesMethod;//小数规则方法
    public String unit;//更新换算单位
    public String realUnit;//售后成功数量换算为实际数量的单位
    public boolean gift = false;//赠品
    public boolean isSel = false;

    /**
     * refundAmount is cast to Double and unboxed, so a Double such as 12.5 returns 12.5. A String
     * or Integer throws ClassCastException, which is caught and gives 0, and no lower clamp
     * applies here.
     */
    public double getRefundAmount() {
        double refundAmount_ = 0;
        if (this.refundAmount != null) {
            try {
                refundAmount_ = (double) this.refundAmount;
            } catch (Exception e) {

            }

        }
        return refundAmount_;
    }

    /**
     * Counterpart for a String value: "12.5" gives 12.5, "-3" gives 0, and "abc" or a Double value
     * each end in a caught exception and 0. Each of the two getters returns 0 for the type the
     * other handles.
     */
    public double getRefundAmount2() {
        double refundAmount_ = 0;
        if (this.refundAmount != null) {
            try {
                String str = (String) this.refundAmount;
                if (str != null && str.length() > 0) {
                    refundAmount_ = Double.parseDouble(str);
                    // Values below 1e-9, including "0" and every negative, collapse to exactly 0.
                    if (refundAmount_ < 1e-9) {
                        refundAmount_ = 0;
                    }
                }

            } catch (Exception e) {

            }

        }
        return refundAmount_;
    }

    /**
     * Without a try block, a non-numeric fee such as "abc" throws NumberFormatException to the
     * caller.
     */
    public double getFee() {
        double fee_ = 0;
        if (fee != null && fee.length() > 0) {
            fee_ = Double.parseDouble(fee);
            if (fee_ < 1e-9) {
                fee_ = 0;
            }
        }
        return fee_;
    }

    public boolean isGift() {
        return isGift;
    }

    public double getRefundableQuantity() {
        double refundableQuantity_ = 0;
        if (refundableQuantity != null && refundableQuantity.length() > 0) {
            refundableQuantity_ = Double.parseDouble(refundableQuantity);
            if (refundableQuantity_ < 1e-9) {
                refundableQuantity_ = 0;
            }
        }
        return refundableQuantity_;
    }

    public double getRefundableAmou() {
        double refundableAmou_ = 0;
        if (refundableAmou != null && refundableAmou.length() > 0) {
            refundableAmou_ = Double.parseDouble(refundableAmou);
            if (refundableAmou_ < 1e-9) {
                refundableAmou_ = 0;
            }
        }
        return refundableAmou_;
    }

    public double getApplyAfterSaleQuantity() {
        double applyAfterSaleQuantity_ = 0;
        if (applyAfterSaleQuantity != null && applyAfterSaleQuantity.length() > 0) {
            applyAfterSaleQuantity_ = Double.parseDouble(applyAfterSaleQuantity);
            if (applyAfterSaleQuantity_ < 1e-9) {
                applyAfterSaleQuantity_ = 0;
            }
        }
        return applyAfterSaleQuantity_;
    }

    public double getRealAfterSaleQuantity() {
        // Starts at -1, so null or "" returns -1 while "0" returns 0.
        double realAfterSaleQuantity_ = -1;
        if (realAfterSaleQuantity != null && realAfterSaleQuantity.length() > 0) {
            realAfterSaleQuantity_ = Double.parseDouble(realAfterSaleQuantity);
            if (realAfterSaleQuantity_ < 1e-9) {
                realAfterSaleQuantity_ = 0;
            }
        }
        return realAfterSaleQuantity_;
    }

    public double getRealRefundableAmout() {
        // Uses the same -1 default as getRealAfterSaleQuantity: "" gives -1 and "0.00" gives 0.
        double realRefundableAmout_ = -1;
        if (realRefundableAmout != null && realRefundableAmout.length() > 0) {
            realRefundableAmout_ = Double.parseDouble(realRefundableAmout);
            if (realRefundableAmout_ < 1e-9) {
                realRefundableAmout_ = 0;
            }
        }
        return realRefundableAmout_;
    }

    public String getSkuImg() {
        if (this.skuImg != null && !this.skuImg.startsWith("http")) {
            this.skuImg = "http://" + this.skuImg;
        }
        return skuImg;
    }

    /**
     * Declared as Object so it can hold either a number or a string; getRefundAmount reads the
     * Double case and getRefundAmount2 the String case.
     */
    public Object refundAmount;

    public int getHandlingMthd() {
        return handlingMthd;
    }

    /**
     * Parses and clamps in the same way as getFee: "12.30" gives 12.3, "-1" gives 0, and "x"
     * throws.
     */
    public double getSkuPrice() {
        double skuPrice_ = 0;
        if (skuPrice != null && skuPrice.length() > 0) {
            skuPrice_ = Double.parseDouble(skuPrice);
            if (skuPrice_ < 1e-9) {
                skuPrice_ = 0;
            }
        }
        return skuPrice_;
    }

    public double getSkuOriginalPrice() {
        double skuOriginalPrice_ = 0;
        if (skuOriginalPrice != null && skuOriginalPrice.length() > 0) {
            skuOriginalPrice_ = Double.parseDouble(skuOriginalPrice);
            if (skuOriginalPrice_ < 1e-9) {
                skuOriginalPrice_ = 0;
            }
        }
        return skuOriginalPrice_;
    }
}
