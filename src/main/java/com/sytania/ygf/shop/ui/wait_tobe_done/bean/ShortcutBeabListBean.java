package com.sytania.ygf.shop.ui.wait_tobe_done.bean;

import java.util.List;

public class ShortcutBeabListBean {
    private List<MessagesDTO> messages;
    public List<MessagesDTO> getMessages() {
        return messages;
    }
    public static class MessagesDTO {
        private int id;
        public int getId() {
            return id;
        }
        private int activityId;
        public int getActivityId() {
            return activityId;
        }
        private String content;
        public String getContent() {
            return content;
        }
        private String receivedTime;
        public String getReceivedTime() {
            return receivedTime;
        }
        private String status;
        public String getStatus() {
            return status;
        }
    }
}
