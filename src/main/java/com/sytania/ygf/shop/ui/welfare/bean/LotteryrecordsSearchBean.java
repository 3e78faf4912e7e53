package com.sytania.ygf.shop.ui.welfare.bean;

import java.util.List;

public class LotteryrecordsSearchBean {
    private List<RecordsDTO> records;

    public List<RecordsDTO> getRecords() {
        return records;
    }

    public static class RecordsDTO {
        private int id;
        private int orderId;
        private String recordDate;
        private String type;
        private SkuDTO sku;

        public int getId() {
            return id;
        }

        public int getOrderId() {
            return orderId;
        }

        public String getRecordDate() {
            return recordDate;
        }

        public String getType() {
            return type;
        }

        public SkuDTO getSku() {
            return sku;
        }

        public static class SkuDTO {
            private int id;
            private String image;
            private String name;

            public int getId() {
                return id;
            }

            public String getImage() {
                return image;
            }

            public String getName() {
                return name;
            }
        }
    }
}
