package com.sytania.ygf.shop.ui.welfare.bean;

public class OrderCreateRequestBean {

    public static class SkuListDTO {
        private int skuId;
        private int quantity;

        public SkuListDTO(int skuId, int quantity) {
            this.skuId = skuId;
            this.quantity = quantity;
        }
    }
}
