package com.sytania.ygf.shop.ui.wait_tobe_done.bean;

import java.util.List;

public class RecordCommissionReportBean {
    private List<RecordsDTO> records;
    public List<RecordsDTO> getRecords() {
        return records;
    }
    public static class RecordsDTO {
        private int id;
        public int getId() {
            return id;
        }
        private String noticeMsg;
        public String getNoticeMsg() {
            return noticeMsg;
        }
        private String createdAt;
        public String getCreatedAt() {
            return createdAt;
        }
        private int status;
        public int getStatus() {
            return status;
        }
    }
}
