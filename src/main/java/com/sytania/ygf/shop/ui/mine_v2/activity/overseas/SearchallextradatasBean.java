/*
 * Holds a response list in which each entry pairs a SKU id with a list of extra-data items, each
 * an id and a type string. The nesting runs response, then ResponseDTO, then ExtraDataDTO, all
 * read-only. The lists are null until something fills them.
 */
package com.sytania.ygf.shop.ui.mine_v2.activity.overseas;

import java.util.List;

public class SearchallextradatasBean {
    private List<ResponseDTO> response;

    public List<ResponseDTO> getResponse() {
        return response;
    }

    public static class ResponseDTO {
        private int skuId;
        private List<ExtraDataDTO> extraData;

        public int getSkuId() {
            return skuId;
        }

        public List<ExtraDataDTO> getExtraData() {
            return extraData;
        }

        public static class ExtraDataDTO {
            private int id;
            private String type;

            public int getId() {
                return id;
            }

            public String getType() {
                return type;
            }
        }
    }
}
