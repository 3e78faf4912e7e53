/*
 * Wraps a replaceable list of read-only contact entries, each with a title, contact and mobile;
 * getBeans returns the list itself, so changes made to it show in this bean.
 */
package com.sytania.ygf.shop.bean;

import java.util.ArrayList;

public class ContactUsBean {
    private ArrayList<contactListBean> beans;

    public ArrayList<contactListBean> getBeans() {
        return beans;
    }

    public void setBeans(ArrayList<contactListBean> beans) {
        this.beans = beans;
    }

    public static class contactListBean {
        private String title;
        private String contact;
        private String mobile;

        public String getTitle() {
            return title;
        }

        public String getContact() {
            return contact;
        }

        public String getMobile() {
            return mobile;
        }
    }
}
