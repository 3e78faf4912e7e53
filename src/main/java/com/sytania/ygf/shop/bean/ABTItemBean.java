/*
 * Holds a list of test groups. Each group has a name, an int fallback value and a list of buckets,
 * and each bucket has its own name and int value. Only the fallback value has a setter; the other
 * fields can only be read.
 */
package com.sytania.ygf.shop.bean;

import java.util.List;

public class ABTItemBean {
    private List<ABTItemItemBean> testGroups;
    public List<ABTItemItemBean> getTestGroups() {
        return testGroups;
    }
    public static class ABTItemItemBean {
        private String name;
        public String getName() {
            return name;
        }
        private int fallbackValue;
        public int getFallbackValue() {
            return fallbackValue;
        }
        public void setFallbackValue(int fallbackValue) {
            this.fallbackValue = fallbackValue;
        }
        private List<ABTBuckectBean> buckets;
        public List<ABTBuckectBean> getBuckets() {
            return buckets;
        }
    }
    public static class ABTBuckectBean {
        private String name;
        public String getName() {
            return name;
        }
        private int value;
        public int getValue() {
            return value;
        }
    }
}
