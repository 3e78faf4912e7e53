/*
 * Describes one correction entry: a title, an enabled flag, an isTop marker, a CorrectionBean and
 * a map from integer key to ValuesBean.
 */
package com.sytania.task.bean;

import com.sytania.task.bean.TaskResultNew.InspectionQuestionsBean.DetailsBean.ValuesBean;

import java.io.Serializable;
import java.util.HashMap;

/**
 * 工作移动端bean
 */
public class TaskCorrectionBean implements Serializable {
    /**
     * Public field with no accessor, unlike the other fields.
     */
    public boolean isTop;
    private boolean isEnabled;
    private String titleName;
    private CorrectionBean correctionBean;
    /**
     * Declared as HashMap, a Serializable type. Java serialization still throws
     * NotSerializableException if the map, or correctionBean, holds an object that is not
     * Serializable.
     */
    private HashMap<Integer, ValuesBean> valuesMap;

    public HashMap<Integer, ValuesBean> getValuesMap() {
        return valuesMap;
    }

    public void setValuesMap(HashMap<Integer, ValuesBean> valuesMap) {
        this.valuesMap = valuesMap;
    }

    public boolean isEnabled() {
        return isEnabled;
    }

    public void setEnabled(boolean enabled) {
        isEnabled = enabled;
    }

    public CorrectionBean getCorrectionBean() {
        return correctionBean;
    }

    public void setCorrectionBean(CorrectionBean correctionBean) {
        this.correctionBean = correctionBean;
    }

    public String getTitleName() {
        return titleName;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }
}
