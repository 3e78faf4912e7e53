package com.allavik.train.ui.bean;

/** An offline training event (POST /events/search, GET /event/{id}) and the user's registration. */
public class EventSearchBean {
    private int id;
    private String title;
    private String banner;
    private String content;
    private String status;
    private String address;
    private DistrictBean district;
    private String startAt;
    private String endAt;
    private String publishedAt;
    private String registerStartAt;
    private String registerEndAt;
    private int maxNum;
    private int registeredNum;
    private boolean isRegistered;
    private boolean isAutoSign;
    private RegisterInfoBean registerInfo;
    private transient long countdownMills;

    public int getId() { return id; }

    public String getTitle() { return title; }

    public String getBanner() { return banner; }

    public String getContent() { return content; }

    public String getStatus() { return status; }

    public String getAddress() { return address; }

    public DistrictBean getDistrict() { return district; }

    public String getStartAt() { return startAt; }

    public String getEndAt() { return endAt; }

    public String getPublishedAt() { return publishedAt; }

    public String getRegisterStartAt() { return registerStartAt; }

    public String getRegisterEndAt() { return registerEndAt; }

    public int getMaxNum() { return maxNum; }

    public void setMaxNum(int maxNum) { this.maxNum = maxNum; }

    public int getRegisteredNum() { return registeredNum; }

    public void setRegisteredNum(int registeredNum) { this.registeredNum = registeredNum; }

    public boolean isIsRegistered() { return isRegistered; }

    public void setIsRegistered(boolean isRegistered) { this.isRegistered = isRegistered; }

    public boolean isIsAutoSign() { return isAutoSign; }

    public RegisterInfoBean getRegisterInfo() { return registerInfo; }

    public void setRegisterInfo(RegisterInfoBean registerInfo) { this.registerInfo = registerInfo; }

    public long getCountdownMills() { return countdownMills; }

    public void setCountdownMills(long countdownMills) { this.countdownMills = countdownMills; }

    /** Province, city and district names. */
    public static class DistrictBean {
        private String admin1Name;
        private String admin2Name;
        private String admin3Name;

        public String getAdmin1Name() { return admin1Name; }

        public String getAdmin2Name() { return admin2Name; }

        public String getAdmin3Name() { return admin3Name; }
    }

    /** The user's registration: its status (e.g. SIGNED_IN). */
    public static class RegisterInfoBean {
        private String status;

        public String getStatus() { return status; }

        public void setStatus(String status) { this.status = status; }
    }
}
