/*
 * Holds a server list of entries, each with a SKU whose cart quantity must meet a minimum worked
 * out from that SKU's bindMainNum. DataDTO.checkMin turns that count into a minimum, first by an
 * exact match in the rules list, otherwise by scaling ruleQuantity against skuChangeRate.
 * checkNumMin and checkNumMin2 each call checkMin, store the result in sku.bindMinNum, then raise,
 * cap and zero sku's quantity and return a status code. Both read and change the shared sku
 * object, so sku must be set before either runs, and rules must be non-null whenever bindMainNum
 * is non-zero.
 */
package com.sytania.ygf.shop.ui.order_goods.bean;

import com.sytania.ygf.shop.bean.ShoppingCarListBean;

import java.util.List;

public class MatchingGoodsBean {
    private Boolean clientBindSale;
    private Boolean isExistOrder;
    /**
     * Each DataDTO in this list is checked on its own; nothing here links one entry's result to
     * another's.
     */
    private List<DataDTO> result;

    public Boolean getClientBindSale() {
        return clientBindSale;
    }

    public void setClientBindSale(Boolean clientBindSale) {
        this.clientBindSale = clientBindSale;
    }

    public List<DataDTO> getResult() {
        return result;
    }

    public void setResult(List<DataDTO> result) {
        this.result = result;
    }

    public Boolean getExistOrder() {
        return isExistOrder;
    }

    public void setExistOrder(Boolean existOrder) {
        isExistOrder = existOrder;
    }

    /**
     * Maps one exact count (num) to a fixed required quantity (buyQuantity); it has no setters, so
     * its values are only filled in from outside this code.
     */
    public static class RuleBean {
        /**
         * num : 1
         * buyQuantity : 1
         */
        private int num;
        /**
         * checkMin resets a negative buyQuantity to 0.
         */
        private int buyQuantity;
        private float ruleQuantity;

        public int getNum() {
            return num;
        }


        public int getBuyQuantity() {
            return buyQuantity;
        }

    }

    public static class DataDTO {

        private int accessoryId;
        private String name;
        private String unit;
        //要配比的数量.
        private float ruleQuantity;
        private Boolean isPrimary;
        /**
         * Divisor for checkMin's fallback; at or below 0.0001 the fallback is skipped and the
         * minimum stays 0.
         */
        private float skuChangeRate;
        private List<RuleBean> rules;
        /**
         * The item both check methods read and change in place; a null sku makes them throw
         * NullPointerException.
         */
        private ShoppingCarListBean.NormalItemsBean sku;
        private List<ShoppingCarListBean.NormalItemsBean> skus;

        public ShoppingCarListBean.NormalItemsBean getSku() {
            return sku;
        }

        public void setSku(ShoppingCarListBean.NormalItemsBean sku) {
            this.sku = sku;
        }

        public float getSkuChangeRate() {
            return skuChangeRate;
        }

        public void setSkuChangeRate(float skuChangeRate) {
            this.skuChangeRate = skuChangeRate;
        }

        public float getRuleQuantity() {
            return ruleQuantity;
        }

        public void setRuleQuantity(float ruleQuantity) {
            this.ruleQuantity = ruleQuantity;
        }

        public int getAccessoryId() {
            return accessoryId;
        }

        public void setAccessoryId(int accessoryId) {
            this.accessoryId = accessoryId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public Boolean getIsPrimary() {
            return isPrimary;
        }

        public void setIsPrimary(Boolean isPrimary) {
            this.isPrimary = isPrimary;
        }

        /**
         * Returns the minimum quantity for num: 0 when num is 0, buyQuantity of a rule whose num
         * matches exactly, otherwise ruleQuantity * num / skuChangeRate rounded up, and never
         * below 0.
         */
        public int checkMin(int num) {

            if (0 == num) {
                return 0;
            }
            int min = 0;
            boolean ruleFound = false;

            // The scan runs from the end and stops at the first match, so if two rules share a
            // num, the later one in the list wins.
            int i = rules.size() - 1;
            for (; i >= 0; i--) {
                RuleBean item = rules.get(i);

                int itemNum = item.getNum();

                if (itemNum == num) {

                    ruleFound = true;

                    min = item.getBuyQuantity();
                    if (min < 0) {
                        min = 0;
                    }
                    break;
                }
            }

            //输入的数据找到没数据时
            if (!ruleFound) {

                // Keeps the division below away from a zero or near-zero rate; after rounding,
                // skuChangeRate_N is at least 1 here.
                if (skuChangeRate > 0.0001) {


                    // Both values become integers in units of 0.0001, rounded to the nearest unit.
                    // For example, 1.5 becomes 15000 and 0.4 becomes 4000.
                    int skuChangeRate_N = (int) Math.round(skuChangeRate * 10000d);

                    int ruleQuantity_N = (int) Math.round(ruleQuantity * 10000d);

                    // Example: ruleQuantity 1.5 (15000), rate 0.4 (4000), num 2 leaves remainder
                    // 3000, so min = ceil(30000 / 4000) = ceil(7.5) = 8; ruleQuantity 2.0 (20000),
                    // rate 0.5 (5000) divides evenly, so min = 20000 * 2 / 5000 = 8.
                    if (ruleQuantity_N % skuChangeRate_N > 0) {
                        min = (int) (Math.ceil((ruleQuantity_N * num * 1.00 + 0.00000000000001) / skuChangeRate_N) + 0.0000001);
                    } else {
                        // ruleQuantity_N * num is int arithmetic, so a very large product wraps; a
                        // negative result is then reset to 0 below.
                        min = ruleQuantity_N * num / skuChangeRate_N;
                    }

                }
            }

            if (min < 0) {
                min = 0;
            }
            return min;
        }

        /** 检查配比情况   checkNumMin()返回：0:正常, 1:数量不足配比数，已补足, 2:配比数或数量超出库存/最大可购数 */
        public int checkNumMin() {

            int status = 0;
            // bindMinNum is written on every call, even when the minimum is 0.
            int min = this.checkMin(this.getSku().bindMainNum);

            this.getSku().bindMinNum = min;

            // With a minimum of 0, no raise or cap happens here; only the reset of near-zero
            // quantities below runs.
            if (min > 0) {

                double minD = min;

                //购物车不够最小配比数
                if (minD - getSku().getQuantity() > 0.0001) {
                    // Status 1 means the quantity was raised to the minimum; status 2 means the
                    // minimum is above stock, and the quantity is then left unchanged.
                    status = 1;
                    if (minD > (getSku().getStock() + 0.0001)) {
                        status = 2;
                    } else {
                        // Example: min 8, quantity 3, stock 10 gives quantity 8 and status 1; with
                        // stock 5 the quantity stays 3 and status becomes 2.
                        getSku().setQuantity(minD);
                    }
                }

                // 如果数量大于库存,则数量=库存
                if (getSku().getQuantity() > getSku().getStock() + 0.0001) {
                    // Stock is capped first and the maximum order quantity second, so the final
                    // quantity is at most both, and either cap sets status 2.
                    getSku().setQuantity(getSku().getStock());
                    status = 2;

                }
                // 如果数量大于最大可购数,则数量=最大可购数
                if (getSku().getQuantity() > getSku().getMaximumOrderQuantity() + 0.0001) {
                    getSku().setQuantity(getSku().getMaximumOrderQuantity());
                    status = 2;

                }
            }

            // 数量小于0,则补零
            if (getSku().getQuantity() < 0.0001) {
                // Any quantity below 0.0001, including small positive values, becomes exactly 0.
                getSku().setQuantity(0d);
            }

            return status;
        }

        /**
         * 检查配比情况   checkNumMin2()返回：0:正常, 1:库存或最大可购数不足
         */
        public int checkNumMin2() {

            // Unlike checkNumMin, the caps below run even when the minimum is 0, all problems
            // report status 1, and raising the quantity to the minimum leaves status 0.
            int min = this.checkMin(this.getSku().bindMainNum);
            int status = 0;

            //bindMinNum
            this.getSku().bindMinNum = min;

            //如果    需要配比数大于数量；则数量=配比数

            if (min > 0) {

                double minD = min;
                //如果补比后超出库存；报错
                if (minD > getSku().getStock() + 0.0001) {
                    // A minimum above stock sets status 1 and leaves the quantity as it was.
                    status = 1;
                } else {

                    if (minD > getSku().getQuantity() + 0.0001) {
                        getSku().setQuantity(minD);
                    }
                }

            }

            // 如果数量大于库存,则数量=库存
            if (getSku().getQuantity() > getSku().getStock() + 0.0001) {
                // Runs whatever the minimum is, so a quantity over stock is cut back even when no
                // rule applies.
                getSku().setQuantity(getSku().getStock());
                status = 1;
            }
            // 如果数量大于最大可购数,则数量=最大可购数
            if (getSku().getQuantity() > getSku().getMaximumOrderQuantity() + 0.0001) {
                getSku().setQuantity(getSku().getMaximumOrderQuantity());
                status =  1;
            }

            // 数量小于0,则补零
            if (getSku().getQuantity() < 0.0001) {
                getSku().setQuantity(0d);
            }

            return status;
        }

        public List<ShoppingCarListBean.NormalItemsBean> getSkus() {
            return skus;
        }

        public void setSkus(List<ShoppingCarListBean.NormalItemsBean> skus) {
            this.skus = skus;
        }
    }


}
