package com.sytania.ygf.shop.ui.welfare.bean;

import com.sytania.ygf.shop.ui.welfare.bean.CouponTemplateBean;
import java.util.List;

public class ExchangeskuParticularsBean {
    private int id;
    private String name;
    private String type;
    private String note;
    private String couponNote;
    private int stock;
    private int salesVolume;
    private int exchangeQuantity;
    private int alreadyExchangeQuantity;
    private int discountBean;
    private int luckyBeanQuantity;
    private Boolean isDiscount;
    private Boolean isExchangeLimit;
    private List<String> labels;
    private List<ImagesDTO> images;
    private UseCountDTO useCount;
    private CouponTemplateBean couponTemplate;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getNote() {
        return note;
    }

    public String getCouponNote() {
        return couponNote;
    }

    public int getStock() {
        return stock;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public int getSalesVolume() {
        return salesVolume;
    }

    public int getExchangeQuantity() {
        return exchangeQuantity;
    }

    public int getAlreadyExchangeQuantity() {
        return alreadyExchangeQuantity;
    }

    public int getDiscountBean() {
        return discountBean;
    }

    public int getLuckyBeanQuantity() {
        return luckyBeanQuantity;
    }

    public Boolean getIsDiscount() {
        return isDiscount;
    }

    public Boolean getIsExchangeLimit() {
        return isExchangeLimit;
    }

    public List<String> getLabels() {
        return labels;
    }

    public List<ImagesDTO> getImages() {
        return images;
    }

    public UseCountDTO getUseCount() {
        return useCount;
    }

    public CouponTemplateBean getCouponTemplate() {
        return couponTemplate;
    }

    public static class ImagesDTO {
        private String url;

        public String getUrl() {
            return url;
        }
    }

    public static class UseCountDTO {
        private Boolean isLimit;
        private Integer value;

        public Boolean getIsLimit() {
            return isLimit;
        }

        public Integer getValue() {
            return value;
        }
    }
}
