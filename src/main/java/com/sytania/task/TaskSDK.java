/*
 * Keeps one lazily created TaskSDK that holds the signed-in user's role flags, agent, enterprise
 * and store data, plus two independent flavor strings, for other code to read. Most setters return
 * the instance held in mTaskSDK so calls can be chained from getInstance. setEnterpriseType,
 * setStoreBean, setEnterpriseId, setFlavor, setSuperInspector and setErrorCodeInspec return void
 * and end a chain.
 */
package com.sytania.task;

import com.blankj.utilcode.util.GsonUtils;
import com.sytania.task.bean.StoreBean;
import com.sytania.task.utils.TaskUtils;

import java.util.Map;

public class TaskSDK {
    private static TaskSDK mTaskSDK;


    /**
     * Reads the name through TaskUtils.storeName, not from the storeBean field kept here.
     */
    public String getStoreNameTxt() {
        return TaskUtils.storeName();
    }

    /**
     * 判断是否是主巡检员
     */
    private boolean isPrimary;

    /**
     * 判断是否是店长
     */
    private boolean isStoreManager;


    /**
     * Here you pass the taskflavor（ Plate Types, Such "infowalk", "ygf", "ygf_client"）
     */
    public String getTaskFlavor() {
        return taskFlavor;
    }

    private String taskFlavor;

    public static final String TASK_FLAVOR_INFOWALK = "infowalk";

    public static final String TASK_FLAVOR_YGF = "ygf";

    public static final String TASK_FLAVOR_YGF_CLIENT = "ygf_client";

    /**
     * Returns mTaskSDK, not this; they match only for the instance made by getInstance, so a
     * TaskSDK built with new would hand back the singleton, or null if none exists yet.
     */
    public TaskSDK setTaskFlavor(String taskFlavor) {
        this.taskFlavor = taskFlavor;
        return mTaskSDK;
    }

    public TaskSDK setUserNickName(String userNickName) {
        this.userNickName = userNickName;
        return mTaskSDK;
    }

    public String getUserNickName() {
        return userNickName;
    }

    /**
     * user name
     */
    private String userNickName;

    /**
     * Whether the super inspectors
     */
    private boolean isSuperInspector;

    /**
     * error list
     */
    private Map<Integer, String> errorCodeInspec;

    public boolean isSuperInspector() {
        return isSuperInspector;
    }

    public void setSuperInspector(boolean superInspector) {
        isSuperInspector = superInspector;
    }

    public Map<Integer, String> getErrorCodeInspec() {
        return errorCodeInspec;
    }

    public void setErrorCodeInspec(Map<Integer, String> errorCodeInspec) {
        this.errorCodeInspec = errorCodeInspec;
    }

    /**
     * Identifies the user agency id
     */
    private int agentId;

    private String enterpriseType;

    /**
     * Identifies the user store
     */
    private StoreBean storeBean;

    /**
     * Starts as an empty string, unlike taskFlavor, which stays null until setTaskFlavor is
     * called; the two are set separately.
     */
    private String flavor = "";

    /**
     * Identifies the user company id
     */
    private int enterpriseId = 0;

    public int getAgentId() {
        return agentId;
    }

    public TaskSDK setAgentId(int agentId) {
        this.agentId = agentId;
        return mTaskSDK;
    }

    public String getEnterpriseType() {
        return enterpriseType;
    }

    public void setEnterpriseType(String enterpriseType) {
        this.enterpriseType = enterpriseType;
    }

    public StoreBean getStoreBean() {
        return storeBean;
    }

    /**
     * Takes the store as a JSON string and parses it with GsonUtils into a StoreBean, replacing
     * any previous value.
     */
    public void setStoreBean(String storeBean) {
        this.storeBean = GsonUtils.fromJson(storeBean, StoreBean.class);
    }

    public static TaskSDK getInstance() {
        // Creates the instance on the first call and returns that same object afterwards.
        if (mTaskSDK == null) {
            mTaskSDK = new TaskSDK();
        }
        return mTaskSDK;
    }

    public boolean isPrimary() {
        return isPrimary;
    }

    public TaskSDK setPrimary(boolean primary) {
        isPrimary = primary;
        return mTaskSDK;
    }

    public boolean isStoreManager() {
        return isStoreManager;
    }

    public TaskSDK setStoreManager(boolean storeManager) {
        isStoreManager = storeManager;
        return mTaskSDK;
    }

    public int getEnterpriseId() {
        return enterpriseId;
    }

    public void setEnterpriseId(int enterpriseId) {
        this.enterpriseId = enterpriseId;
    }

    public String getFlavor() {
        return flavor;
    }

    public void setFlavor(String flavor) {
        this.flavor = flavor;
    }
}
