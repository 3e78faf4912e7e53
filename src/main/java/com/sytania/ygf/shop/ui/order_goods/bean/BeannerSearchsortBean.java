/*
 * Holds a list of banners, each with a jump type, an image string, and optional category, jump
 * source and activity parts. The category class is used for both the category and the jump source.
 */
package com.sytania.ygf.shop.ui.order_goods.bean;

import java.util.List;

public class BeannerSearchsortBean {
    private List<BannersDTO> banners;
    public List<BannersDTO> getBanners() {
        return banners;
    }
    /**
     * The only setter; it replaces the whole list reference.
     */
    public void setBanners(List<BannersDTO> banners) {
        this.banners = banners;
    }
    public static class BannersDTO {
        private String jumpType;
        public String getJumpType() {
            return jumpType;
        }
        private String imageUrl;
        public String getImageUrl() {
            return imageUrl;
        }
        private CategoryDTO category;
        public CategoryDTO getCategory() {
            return category;
        }
        private CategoryDTO jumpSource;
        public CategoryDTO getJumpSource() {
            return jumpSource;
        }
        private ActivityDTO activity;
        public ActivityDTO getActivity() {
            return activity;
        }
        public static class CategoryDTO {
            private int id;
            public int getId() {
                return id;
            }
            /**
             * Boxed, unlike id, so it may be null.
             */
            private Integer parentId;
            public Integer getParentId() {
                return parentId;
            }
            /**
             * These two are public and can be set directly. As primitives, they read 0 when unset.
             */
            public int parentCategoryId;
            public int categoryId;
        }
        public static class ActivityDTO {
            private int id;
            public int getId() {
                return id;
            }
        }
    }
}
