/*
 * Holds one task as parsed from backend responses, with nested types for its store, contract,
 * operator, assignees, module settings and rejected items. Most fields are read-only here. The
 * setters cover id, status, creator, total score, the upload, points and signature flags, a
 * selection flag, and the correction data. Dates stay Strings, and coordinates appear twice: as
 * Strings on the task and as doubles on the target store.
 */
package com.sytania.task.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A task as the inspection backend gives it (list, detail, route and sync).
 */
public class TaskBean implements Serializable {
    private int id;
    /**
     * status, type and the expire statuses are free Strings, and no allowed values are checked
     * here.
     */
    private String status;
    private String type;
    private int creator;
    /**
     * pid has only a getter and defaults to 0.
     */
    private int pid;
    private int score;
    /**
     * score has no setter but totalScore does, so a new total can be written back while the score
     * stays as loaded.
     */
    private int totalScore;
    private String questionnaire;
    private String sheetName;
    private String storeName;
    private int operateId;
    private String operatorName;
    private String address;
    /**
     * Dates and times are kept as given, so comparing them needs parsing outside this class.
     */
    private String startDate;
    private String finishDate;
    private String publishDate;
    private String completedDate;
    private String beginTime;
    private String expireStatus;
    private String correctionExpireStatus;
    private String creationSource;
    /**
     * Defaults to 0 on a new instance.
     */
    private int inspectionRouteTaskId;
    /**
     * These String coordinates are separate from targetStore's double latitude and longitude.
     * Nothing here converts between them or keeps them equal.
     */
    private String storeLatitude;
    private String storeLongitude;
    private boolean closeStepUpload;
    private boolean enablePointsSystem;
    private boolean inspectorSignature;
    /**
     * Two getters, isIsSignature and isSignature, return this same field, so setIsSignature
     * changes what both report.
     */
    private boolean isSignature;
    private boolean locating;
    /**
     * Changed only through setSelect, and no other field depends on it.
     */
    private boolean select;
    private TargetStoreBean targetStore;
    private ContractBean contract;
    private OperatorBean operator;
    /**
     * May be null when the response has no module settings. Callers reading minDistance must check
     * for null first.
     */
    private ModuleConfigBean moduleConfig;
    private List<AssigneesBean> assignees;
    /**
     * correction is a list of records while rejectRecord holds a single one. Both use
     * CorrectionBean and are set independently.
     */
    private List<CorrectionBean> correction;
    private CorrectionBean rejectRecord;
    /**
     * Reuses the id-and-reasons type of rejected items.
     */
    private List<CorrectionQuesDetailBean> feedbackTasksReasons;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getType() {
        return type;
    }

    public int getCreator() {
        return creator;
    }

    public void setCreator(int creator) {
        this.creator = creator;
    }

    public int getPid() {
        return pid;
    }

    public int getScore() {
        return score;
    }

    public int getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(int totalScore) {
        this.totalScore = totalScore;
    }

    public String getQuestionnaire() {
        return questionnaire;
    }

    public String getSheetName() {
        return sheetName;
    }

    public String getStoreName() {
        return storeName;
    }

    public int getOperateId() {
        return operateId;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public String getAddress() {
        return address;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getFinishDate() {
        return finishDate;
    }

    public String getPublishDate() {
        return publishDate;
    }

    public String getCompletedDate() {
        return completedDate;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public String getExpireStatus() {
        return expireStatus;
    }

    public String getCorrectionExpireStatus() {
        return correctionExpireStatus;
    }

    public String getCreationSource() {
        return creationSource;
    }

    public int getInspectionRouteTaskId() {
        return inspectionRouteTaskId;
    }

    public String getStoreLatitude() {
        return storeLatitude;
    }

    public String getStoreLongitude() {
        return storeLongitude;
    }

    public boolean isCloseStepUpload() {
        return closeStepUpload;
    }

    public void setCloseStepUpload(boolean closeStepUpload) {
        this.closeStepUpload = closeStepUpload;
    }

    public boolean isEnablePointsSystem() {
        return enablePointsSystem;
    }

    public void setEnablePointsSystem(boolean enablePointsSystem) {
        this.enablePointsSystem = enablePointsSystem;
    }

    public boolean isInspectorSignature() {
        return inspectorSignature;
    }

    public boolean isIsSignature() {
        return isSignature;
    }

    public void setIsSignature(boolean isSignature) {
        this.isSignature = isSignature;
    }

    public boolean isSignature() {
        return isSignature;
    }

    public boolean isLocating() {
        return locating;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public TargetStoreBean getTargetStore() {
        return targetStore;
    }

    public ContractBean getContract() {
        return contract;
    }

    public OperatorBean getOperator() {
        return operator;
    }

    public ModuleConfigBean getModuleConfig() {
        return moduleConfig;
    }

    public List<AssigneesBean> getAssignees() {
        return assignees;
    }

    public List<CorrectionBean> getCorrection() {
        return correction;
    }

    public void setCorrection(List<CorrectionBean> correction) {
        this.correction = correction;
    }

    public CorrectionBean getRejectRecord() {
        return rejectRecord;
    }

    public void setRejectRecord(CorrectionBean rejectRecord) {
        this.rejectRecord = rejectRecord;
    }

    public List<CorrectionQuesDetailBean> getFeedbackTasksReasons() {
        return feedbackTasksReasons;
    }

    public void setFeedbackTasksReasons(List<CorrectionQuesDetailBean> feedbackTasksReasons) {
        this.feedbackTasksReasons = feedbackTasksReasons;
    }

    /**
     * The store the task inspects.
     */
    public static class TargetStoreBean implements Serializable {
        private int id;
        private String storeName;
        private String code;
        private String address;
        private String legalRepresentative;
        private String signedProvince;
        private String signedCity;
        private String signedArea;
        private String signedAddress;
        /**
         * latitude and longitude are doubles and default to 0.0 on a new instance, unlike the
         * task's own String coordinates.
         */
        private double latitude;
        private double longitude;

        public int getId() {
            return id;
        }

        public String getStoreName() {
            return storeName;
        }

        public String getCode() {
            return code;
        }

        public String getAddress() {
            return address;
        }

        public String getLegalRepresentative() {
            return legalRepresentative;
        }

        public String getSignedProvince() {
            return signedProvince;
        }

        public String getSignedCity() {
            return signedCity;
        }

        public String getSignedArea() {
            return signedArea;
        }

        public String getSignedAddress() {
            return signedAddress;
        }

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }
    }

    /**
     * The store's contract period.
     */
    public static class ContractBean implements Serializable {
        /**
         * Contract dates are Strings, and there is no check that endDate follows startDate.
         */
        private String startDate;
        private String endDate;

        public String getStartDate() {
            return startDate;
        }

        public String getEndDate() {
            return endDate;
        }
    }

    /**
     * The user who ran the task.
     */
    public static class OperatorBean implements Serializable {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * A user the task is given to.
     */
    public static class AssigneesBean implements Serializable {
        /**
         * Carries the same id and name pair as OperatorBean but is a distinct type.
         */
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * Settings of the task's module; minDistance is the radius (m) a fix must lie in.
     */
    public static class ModuleConfigBean implements Serializable {
        /**
         * 0.0 until it is filled from data.
         */
        private double minDistance;

        public double getMinDistance() {
            return minDistance;
        }
    }

    /**
     * The rejected items of one question group.
     */
    public static class CorrectionQuesBean implements Serializable {
        /**
         * One group may hold several rejected items. CorrectionBean.questions holds a list of
         * these groups.
         */
        private List<CorrectionQuesDetailBean> details;

        public List<CorrectionQuesDetailBean> getDetails() {
            return details;
        }
    }

    /**
     * One rejected item and why.
     */
    public static class CorrectionQuesDetailBean implements Serializable {
        private int id;
        /**
         * The reasons are kept as one String, not a list.
         */
        private String reasons;

        public int getId() {
            return id;
        }

        public String getReasons() {
            return reasons;
        }
    }
}
