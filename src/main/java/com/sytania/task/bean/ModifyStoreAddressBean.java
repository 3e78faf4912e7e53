/*
 * A Serializable holder for a store's inspection address, split into province, city, area and
 * street, together with task and store ids, flags for started and for signature, and coordinates.
 * Only storeId is set by the constructor. The four address getters return "" in place of null, so
 * they can be joined without producing the text "null".
 */
package com.sytania.task.bean;

import java.io.Serializable;

public class ModifyStoreAddressBean implements Serializable {
    private String inspectionAddress;//街道
    private String inspectionArea;//区
    private String inspectionCity;//市
    private String inspectionProvince;//省
    /**
     * Starts as false until setStarted changes it.
     */
    private boolean isStarted = false;
    private String storeId;
    private String taskId;
    private boolean isSignature;//是否需要签名
    /**
     * longitude and latitude stay 0.0 until they are set.
     */
    private double longitude;
    private double latitude;


    /**
     * Every other field starts at its default value: null strings, false flags and 0.0
     * coordinates.
     */
    public ModifyStoreAddressBean(String storeId) {
        this.storeId = storeId;
    }

    public boolean isStarted() {
        return isStarted;
    }

    public void setStarted(boolean started) {
        isStarted = started;
    }

    public boolean isSignature() {
        return isSignature;
    }

    public void setSignature(boolean signature) {
        isSignature = signature;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }


    public String getInspectionAddress() {
        // The address getters all apply the same rule: a null field gives "" and a non-null field
        // is returned as it is.
        return inspectionAddress == null ? "" : inspectionAddress;
    }

    public void setInspectionAddress(String inspectionAddress) {
        this.inspectionAddress = inspectionAddress;
    }

    public String getInspectionArea() {
        return inspectionArea == null ? "" : inspectionArea;
    }

    public void setInspectionArea(String inspectionArea) {
        this.inspectionArea = inspectionArea;
    }

    public String getInspectionCity() {
        return inspectionCity == null ? "" : inspectionCity;
    }

    public void setInspectionCity(String inspectionCity) {
        this.inspectionCity = inspectionCity;
    }

    public String getInspectionProvince() {
        return inspectionProvince == null ? "" : inspectionProvince;
    }

    public void setInspectionProvince(String inspectionProvince) {
        this.inspectionProvince = inspectionProvince;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }
}
