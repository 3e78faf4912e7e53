/*
 * A category entry with public id and name, an image, an optional nested CategoryBean and a list
 * of subcategories that setChildren can replace. The subcategory's name has a setter, and its
 * public isAll and ids fields can be written directly by callers.
 */
package com.sytania.ygf.shop.bean;

import java.util.ArrayList;
import java.util.List;

public class CategoryListBean {
    public int id;
    public String name;
    private String image;
    public String getImage() {
        return image;
    }
    private List<SubCategoriesBean> children;
    public List<SubCategoriesBean> getChildren() {
        return children;
    }
    public void setChildren(List<SubCategoriesBean> children) {
        this.children = children;
    }
    private CategoryBean category;
    public CategoryBean getCategory() {
        return category;
    }
    public static class CategoryBean {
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
    public static class SubCategoriesBean {
        private int id;
        public int getId() {
            return id;
        }
        private String name;
        public String getName() {
            return name;
        }
        public void setName(String name) {
            this.name = name;
        }
        /**
         * isAll is an int rather than a boolean, and no range is enforced here.
         */
        public int isAll;
        public ArrayList<Integer> ids;
    }
}
