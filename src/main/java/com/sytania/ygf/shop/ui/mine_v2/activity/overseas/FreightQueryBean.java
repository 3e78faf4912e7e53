/*
 * Holds a list of address records. Each record has a contact name and mobile, a province, city and
 * area each given as a name and an id, a street address, and a checked flag. Only checked has a
 * setter; the other fields have no setter or constructor in this class.
 */
package com.sytania.ygf.shop.ui.mine_v2.activity.overseas;

import java.util.List;

public class FreightQueryBean {
    private List<RecordsDTO> records;

    public List<RecordsDTO> getRecords() {
        return records;
    }

    /**
     * Serializable, so a record can be put in an Intent or Bundle; checked is not transient, so it
     * is serialised along with the address.
     */
    public static class RecordsDTO implements java.io.Serializable {
        private int id;
        private String name;
        private String mobile;
        private String province;
        /**
         * Each place name is paired with its numeric id.
         */
        private int provinceId;
        private String city;
        private int cityId;
        private String area;
        private int areaId;
        private String address;
        /**
         * Starts false and changes only through setChecked.
         */
        private boolean checked;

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

        public int getProvinceId() {
            return provinceId;
        }

        public String getCity() {
            return city;
        }

        public int getCityId() {
            return cityId;
        }

        public String getArea() {
            return area;
        }

        public int getAreaId() {
            return areaId;
        }

        public String getAddress() {
            return address;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
