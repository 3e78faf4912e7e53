/*
 * Data-centre entry holding a count, a name, an open flag and two DetailBean figure sets, one for
 * the current period and one for the last month.
 */
package com.sytania.ygf.shop.ui.data_cntr.bean;

public class DataCntrMainBean {
    public int count;
    public String name;
    /**
     * A plain flag with no logic attached here; it defaults to false.
     */
    public boolean isOpen;
    /**
     * detail and lastMonthDetail share one shape and are null until assigned.
     */
    public DetailBean detail;
    public DetailBean lastMonthDetail;
    /**
     * Totals (GMV, price, delivery rate) followed by per-kind price sums and delivery rates for
     * meat, packaging, food, rice, seasoning and other. It has only getters and no constructor
     * arguments, so every value reads 0.0 unless written straight into its field.
     */
    public static class DetailBean {
        private double gmvSum;
        public double getGmvSum() {
            return gmvSum;
        }
        private double priceSum;
        public double getPriceSum() {
            return priceSum;
        }
        private double deliveryRateSum;
        public double getDeliveryRateSum() {
            return deliveryRateSum;
        }
        private double meatPriceSum;
        public double getMeatPriceSum() {
            return meatPriceSum;
        }
        private double packagingPriceSum;
        public double getPackagingPriceSum() {
            return packagingPriceSum;
        }
        private double foodPriceSum;
        public double getFoodPriceSum() {
            return foodPriceSum;
        }
        private double ricePriceSum;
        public double getRicePriceSum() {
            return ricePriceSum;
        }
        private double seasoningPriceSum;
        public double getSeasoningPriceSum() {
            return seasoningPriceSum;
        }
        private double otherPriceSum;
        public double getOtherPriceSum() {
            return otherPriceSum;
        }
        private double meatDeliveryRate;
        public double getMeatDeliveryRate() {
            return meatDeliveryRate;
        }
        private double packagingDeliveryRate;
        public double getPackagingDeliveryRate() {
            return packagingDeliveryRate;
        }
        private double foodDeliveryRate;
        public double getFoodDeliveryRate() {
            return foodDeliveryRate;
        }
        private double riceDeliveryRate;
        public double getRiceDeliveryRate() {
            return riceDeliveryRate;
        }
        private double seasoningDeliveryRate;
        public double getSeasoningDeliveryRate() {
            return seasoningDeliveryRate;
        }
        private double otherDeliveryRate;
        public double getOtherDeliveryRate() {
            return otherDeliveryRate;
        }
    }
}
