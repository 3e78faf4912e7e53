/*
 * Nested model of an order confirmation: a list of orders, user and client name beans, and a
 * currency code. Each order holds amounts in two forms (amount and rmbAmount, logistic fee and its
 * RMB fee) plus reward and gift amounts, a supplier, the selected gifts and its cart items. A cart
 * item can be a package whose member items sit in skuPackages. getCartItemsBeansForSkuPackage
 * returns those members marked as children.
 */
package com.sytania.ygf.shop.bean;

import java.util.ArrayList;
import java.util.List;

public class NewConfirmOrderBean {
    private List<OrdersBean> orders;
    public List<OrdersBean> getOrders() {
        return orders;
    }
    private NameBean user;
    public NameBean getUser() {
        return user;
    }
    private NameBean client;
    public NameBean getClient() {
        return client;
    }
    private String currencyCode;
    public String getCurrencyCode() {
        return currencyCode;
    }
    public static class NameBean {
        private String name;
        public String getName() {
            return name;
        }
        private String receivingPhone;
        public String getReceivingPhone() {
            return receivingPhone;
        }
    }
    public static class OrdersBean {
        /**
         * Note, the com flag, gift amount, selected gifts and cart items have setters and can be
         * changed on an order; the other amounts stay as received.
         */
        private String note;
        public String getNote() {
            return note;
        }
        public void setNote(String note) {
            this.note = note;
        }
        private boolean com;
        public boolean isCom() {
            return com;
        }
        public void setCom(boolean com) {
            this.com = com;
        }
        private double amount;
        public double getAmount() {
            return amount;
        }
        private double rmbAmount;
        public double getRmbAmount() {
            return rmbAmount;
        }
        private double logisticFee;
        public double getLogisticFee() {
            return logisticFee;
        }
        private double logisticRmbFee;
        public double getLogisticRmbFee() {
            return logisticRmbFee;
        }
        private double rewardAmount;
        public double getRewardAmount() {
            return rewardAmount;
        }
        private double giftAmount;
        public double getGiftAmount() {
            return giftAmount;
        }
        public void setGiftAmount(double giftAmount) {
            this.giftAmount = giftAmount;
        }
        private boolean hasGift;
        public boolean isHasGift() {
            return hasGift;
        }
        private SupplierBean supplier;
        public SupplierBean getSupplier() {
            return supplier;
        }
        private ArrayList<ConfirmOrderGiftBean> selectedGifts;
        public ArrayList<ConfirmOrderGiftBean> getSelectedGifts() {
            return selectedGifts;
        }
        public void setSelectedGifts(ArrayList<ConfirmOrderGiftBean> selectedGifts) {
            this.selectedGifts = selectedGifts;
        }
        private List<CartItemsBean> cartItems;
        public List<CartItemsBean> getCartItems() {
            return cartItems;
        }
        public void setCartItems(List<CartItemsBean> cartItems) {
            this.cartItems = cartItems;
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
        public static class CartItemsBean {
            private int id;
            public int getId() {
                return id;
            }
            private double quantity;
            public double getQuantity() {
                return quantity;
            }
            private double price;
            public double getPrice() {
                return price;
            }
            private double rmbPrice;
            public double getRmbPrice() {
                return rmbPrice;
            }
            private boolean collect;
            public boolean isCollect() {
                return collect;
            }
            private SkuBean sku;
            public SkuBean getSku() {
                return sku;
            }
            /**
             * The specification reuses NameBean, so only a name and a receivingPhone field are
             * available on it.
             */
            private NameBean specification;
            public NameBean getSpecification() {
                return specification;
            }
            private List<NameBean> languageLabels;
            public List<NameBean> getLanguageLabels() {
                return languageLabels;
            }
            private List<NameBean> packageLabels;
            public List<NameBean> getPackageLabels() {
                return packageLabels;
            }
            /**
             * Package members share the cart item's own type, so they carry the same fields and
             * can in turn hold packages of their own.
             */
            private List<CartItemsBean> skuPackages;
            public List<CartItemsBean> getSkuPackages() {
                return skuPackages;
            }
            /**
             * isSon is false by default and is set to true only by getCartItemsBeansForSkuPackage.
             */
            public boolean isSon;
            /**
             * The goods of a package line, shown as its children under it.
             */
            public List<CartItemsBean> getCartItemsBeansForSkuPackage() {
                // A new list is returned on each call, but it holds the package's own item
                // objects. isSon is set on them in place, so it stays true after the call.
                List<CartItemsBean> sons = new ArrayList<>();
                // A null skuPackages yields an empty list, not null.
                if (skuPackages != null) {
                    for (CartItemsBean son : skuPackages) {
                        son.isSon = true;
                        sons.add(son);
                    }
                }
                return sons;
            }
        }
        public static class SkuBean {
            private int id;
            public int getId() {
                return id;
            }
            private String name;
            public String getName() {
                return name;
            }
            private String imageUrl;
            public String getImageUrl() {
                return imageUrl;
            }
        }
    }
}
