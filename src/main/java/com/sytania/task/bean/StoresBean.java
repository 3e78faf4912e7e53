/*
 * A read-only page of stores from a list response. The only state that changes after loading is a
 * per-store selection flag.
 */
package com.sytania.task.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A page of stores (or points) to inspect.
 */
public class StoresBean implements Serializable {
    /**
     * Kept apart from stores. Nothing here ties it to stores.size().
     */
    private int count;
    private List<Stores> stores;

    public int getCount() {
        return count;
    }

    public List<Stores> getStores() {
        return stores;
    }

    /**
     * One store; distance is in km, -1 when it cannot be located.
     */
    public static class Stores implements Serializable {
        private int id;
        /**
         * name and storeName are read separately, and neither falls back to the other.
         */
        private String name;
        private String storeName;
        private String code;
        private String address;
        private String inspectionAddress;
        private String level;
        /**
         * Defaults to 0.0 on a new instance, so -1 only appears when it comes from the data.
         */
        private double distance;
        /**
         * The selection lives on each element, so replacing the stores list with fresh objects
         * loses it.
         */
        private boolean select;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getStoreName() {
            return storeName;
        }

        public String getCode() {
            return code;
        }

        public String getAddress() {
            return address;
        }

        public String getInspectionAddress() {
            return inspectionAddress;
        }

        public String getLevel() {
            return level;
        }

        public double getDistance() {
            return distance;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
