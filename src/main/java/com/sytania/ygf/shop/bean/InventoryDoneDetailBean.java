/*
 * Read-only record of a finished inventory check: its code, its creation and check times as
 * strings, and a list of detail rows. Each detail row holds an image, name and spec, with shelf
 * and inventory counts as doubles, and none of them has a setter.
 */
package com.sytania.ygf.shop.bean;

import java.util.List;

public class InventoryDoneDetailBean {
    private String code;
    private String createdAt;
    private String checkedAt;
    private List<DetailsBean> details;

    public String getCode() {
        return code;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getCheckedAt() {
        return checkedAt;
    }

    public List<DetailsBean> getDetails() {
        return details;
    }

    public static class DetailsBean {
        private String imageUrl;
        private String name;
        private String spec;
        private double goodsShelfCheck;
        private double inventoryCheck;

        public String getImageUrl() {
            return imageUrl;
        }

        public String getName() {
            return name;
        }

        public String getSpec() {
            return spec;
        }

        public double getGoodsShelfCheck() {
            return goodsShelfCheck;
        }

        public double getInventoryCheck() {
            return inventoryCheck;
        }
    }
}
