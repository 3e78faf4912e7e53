/*
 * Address record holding a contact, the region parts and the street address, with addressTxt
 * joining them into one display line. The region fields and the operator name and phone are public
 * fields without accessors; the rest go through getters and setters.
 */
package com.sytania.ygf.shop.bean;

/**
 * 描 述： 地址bean
 */
public class AddressBean {
    private int id;
    private String userName;
    private String phoneNumber;
    public String country;
    public String province;
    public String city;
    public String area;
    public String operatorName;//业务员姓名
    public String phone;//联系电话
    private String address;
    private  int  districtId;
    private String mobile;
    private String addressee;
    private String trackingNumber;
    /**
     * Read through isDefault() and written through setDefault(), so its bean property name is
     * "default" rather than "isDefault".
     */
    private boolean isDefault;
    private String receivingPhone;//收货人手机
    private String customerPhone;//顾客手机号
    private String email;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getReceivingPhone() {
        return receivingPhone;
    }

    public void setReceivingPhone(String receivingPhone) {
        this.receivingPhone = receivingPhone;
    }

    public String getCustomerPhone() {
        return customerPhone;
    }

    public void setCustomerPhone(String customerPhone) {
        this.customerPhone = customerPhone;
    }

    public void setAddressee(String addressee) {
        this.addressee = addressee;
    }

    public void setTrackingNumber(String trackingNumber) {
        this.trackingNumber = trackingNumber;
    }

    public void setDefault(boolean aDefault) {
        isDefault = aDefault;
    }

    public void setDistrictId(int districtId) {
        this.districtId = districtId;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public int getDistrictId() {
        return districtId;
    }

    public String getTrackingNumber() {
        return trackingNumber;
    }

    public String getAddressee() {
        return addressee;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    /**
     * Each region part is added only when it is non-null and non-empty, each followed by one
     * space, and address is appended last without any check; for example country "CN", province
     * "", city "Shanghai", area null and address "Road 1" give "CN Shanghai Road 1".
     */
    public String addressTxt(){
        String ret = "";
        if( country != null && country.length() > 0 ){
            ret += country + " ";
        }
        if( province != null && province.length() > 0 ){
            ret += province + " ";
        }
        if( city != null && city.length() > 0 ){
            ret += city + " ";
        }
        if( area != null && area.length() > 0 ){
            ret += area + " ";
        }
        ret += address;
        return ret;
    }
}
