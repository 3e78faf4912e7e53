package com.sytania.ygf.shop.ui.welfare.bean;

import java.util.List;

public class ExchangeSkuBean {
    private List<ExchangeSkusDTO> exchangeSkus;

    public List<ExchangeSkusDTO> getExchangeSkus() {
        return exchangeSkus;
    }

    public static class ExchangeSkusDTO {
        private int id;
        private String name;
        private String type;
        private int discountBean;
        private int luckyBeanQuantity;
        private int salesVolume;
        private Boolean isDiscount;
        private List<ImagesDTO> images;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getType() {
            return type;
        }

        public int getDiscountBean() {
            return discountBean;
        }

        public int getLuckyBeanQuantity() {
            return luckyBeanQuantity;
        }

        public int getSalesVolume() {
            return salesVolume;
        }

        public Boolean getIsDiscount() {
            return isDiscount;
        }

        public List<ImagesDTO> getImages() {
            return images;
        }

        public static class ImagesDTO {
            private String url;

            public String getUrl() {
                return url;
            }
        }
    }
}
