/*
 * Holds a list of entries, each described by text fields, an image string, a link string and a
 * check flag. All of them are read-only here.
 */
package com.sytania.ygf.shop.ui.mine_v2.bean;

import java.util.List;

public class DataDownloadBean {
    private List<ResultsDTO> results;

    public List<ResultsDTO> getResults() {
        return results;
    }

    public static class ResultsDTO {
        private int id;
        private String name;
        private String pName;
        private String type;
        private String comment;
        private String imageUrl;
        private String linkUrl;
        /**
         * Primitive, so it reads false unless something sets it, and no method here changes it.
         */
        private boolean check;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPName() {
            return pName;
        }

        public String getType() {
            return type;
        }

        public String getComment() {
            return comment;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public boolean isCheck() {
            return check;
        }
    }
}
