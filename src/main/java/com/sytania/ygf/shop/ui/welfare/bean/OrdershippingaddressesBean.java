package com.sytania.ygf.shop.ui.welfare.bean;

import java.util.List;

public class OrdershippingaddressesBean {
    private List<ShippingAddressesDTO> shippingAddresses;

    public List<ShippingAddressesDTO> getShippingAddresses() {
        return shippingAddresses;
    }

    public static class ShippingAddressesDTO {
        private int id;
        private String name;
        private String mobile;
        private String province;
        private String city;
        private String area;
        private String address;
        private Boolean isDefault;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getMobile() {
            return mobile;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getArea() {
            return area;
        }

        public String getAddress() {
            return address;
        }

        public Boolean getIsDefault() {
            return isDefault;
        }
    }
}
