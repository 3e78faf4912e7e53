/*
 * Models a shopping cart as two lists of NormalItemsBean, normal items and abnormal items. Each
 * item carries its sku, prices, stock, order limits, flags and nested supplier and label beans.
 * Most fields are read-only, but id, skuId, quantity, checked and the three quantity limits have
 * setters, and a group of public fields holds per-row state that callers write directly.
 * getNormalItemsBeansForSkuPak turns an item's skuPackages into child rows: it marks each child as
 * a combine son and points its parentId at the parent's id, so a mixed list of parents and
 * children can tell them apart.
 */
package com.sytania.ygf.shop.bean;

import java.util.ArrayList;
import java.util.List;

public class ShoppingCarListBean {
    /**
     * Both lists hold NormalItemsBean, and either one stays null if it is never filled, because
     * nothing in this class initialises them.
     */
    private List<NormalItemsBean> normalItems;
    public List<NormalItemsBean> getNormalItems() {
        return normalItems;
    }
    private List<NormalItemsBean> abnormalItems;
    public List<NormalItemsBean> getAbnormalItems() {
        return abnormalItems;
    }
    /**
     * Represents one cart row. The same type serves as a package parent and, through skuPackages,
     * as that parent's children.
     */
    public static class NormalItemsBean {
        private int id;
        public int getId() {
            return id;
        }
        public void setId(int id) {
            this.id = id;
        }
        private int skuId;
        public int getSkuId() {
            return skuId;
        }
        public void setSkuId(int skuId) {
            this.skuId = skuId;
        }
        private int accessoryId;
        public int getAccessoryId() {
            return accessoryId;
        }
        private String name;
        public String getName() {
            return name;
        }
        private String imageUrl;
        public String getImageUrl() {
            return imageUrl;
        }
        private String specification;
        public String getSpecification() {
            return specification;
        }
        /**
         * The quantity and the three limits below are writable doubles, so a caller that adjusts
         * the amount can update them in place on the same object.
         */
        private double quantity;
        public double getQuantity() {
            return quantity;
        }
        public void setQuantity(double quantity) {
            this.quantity = quantity;
        }
        private double price;
        public double getPrice() {
            return price;
        }
        private double rmbPrice;
        public double getRmbPrice() {
            return rmbPrice;
        }
        private double stock;
        public double getStock() {
            return stock;
        }
        private double maximumOrderQuantity;
        public double getMaximumOrderQuantity() {
            return maximumOrderQuantity;
        }
        public void setMaximumOrderQuantity(double maximumOrderQuantity) {
            this.maximumOrderQuantity = maximumOrderQuantity;
        }
        private double minimunOrderQuantity;
        public double getMinimunOrderQuantity() {
            return minimunOrderQuantity;
        }
        public void setMinimunOrderQuantity(double minimunOrderQuantity) {
            this.minimunOrderQuantity = minimunOrderQuantity;
        }
        private double minimumIncrementQuantity;
        public double getMinimumIncrementQuantity() {
            return minimumIncrementQuantity;
        }
        public void setMinimumIncrementQuantity(double minimumIncrementQuantity) {
            this.minimumIncrementQuantity = minimumIncrementQuantity;
        }
        private boolean checked;
        public boolean isChecked() {
            return checked;
        }
        public void setChecked(boolean checked) {
            this.checked = checked;
        }
        private boolean collect;
        public boolean isCollect() {
            return collect;
        }
        private boolean available;
        public boolean isAvailable() {
            return available;
        }
        private boolean enableQuantityAdjust;
        public boolean isEnableQuantityAdjust() {
            return enableQuantityAdjust;
        }
        private SupplierBean supplier;
        public SupplierBean getSupplier() {
            return supplier;
        }
        private List<LanguageLabelsBean> languageLabels;
        public List<LanguageLabelsBean> getLanguageLabels() {
            return languageLabels;
        }
        private List<PackageLabelsBean> packageLabels;
        public List<PackageLabelsBean> getPackageLabels() {
            return packageLabels;
        }
        /**
         * Holds the nested rows, of this same type, that getNormalItemsBeansForSkuPak reads.
         */
        private List<NormalItemsBean> skuPackages;
        public List<NormalItemsBean> getSkuPackages() {
            return skuPackages;
        }
        /**
         * These public fields have no accessors. getNormalItemsBeansForSkuPak writes isCombineSon
         * and parentId; no other field in this group is touched inside the class.
         */
        public boolean isPrimiray;
        public boolean isCanntotBuy;
        public boolean isCannotAdd;
        public boolean isCombineSon;
        public boolean isLackS;
        public int bindMinNum;
        public int bindMainNum;
        public int itemId;
        public int parentId;
        /**
         * The goods of a package line, as rows under it: checked and priced with their parent.
         */
        public List<NormalItemsBean> getNormalItemsBeansForSkuPak() {
            // Builds a new list on each call, so adding to or removing from the result leaves
            // skuPackages unchanged. The child objects themselves are shared with skuPackages, not
            // copied.
            List<NormalItemsBean> sons = new ArrayList<>();
            // A null skuPackages gives an empty list rather than null.
            if (skuPackages != null) {
                for (NormalItemsBean son : skuPackages) {
                    // Changes each child in place, so the two fields also stay set on the objects
                    // inside skuPackages, and calling again only rewrites the same values.
                    // Example: a parent with id 42 and two packages returns both children, each
                    // with isCombineSon true and parentId 42.
                    son.isCombineSon = true;
                    son.parentId = id;
                    sons.add(son);
                }
            }
            return sons;
        }
        public static class SupplierBean {
            private int id;
            public int getId() {
                return id;
            }
            private String name;
            public String getName() {
                return name;
            }
        }
        public static class LanguageLabelsBean {
            private int id;
            public int getId() {
                return id;
            }
            private String name;
            public String getName() {
                return name;
            }
        }
        public static class PackageLabelsBean {
            private int id;
            public int getId() {
                return id;
            }
            private String name;
            public String getName() {
                return name;
            }
        }
    }
}
