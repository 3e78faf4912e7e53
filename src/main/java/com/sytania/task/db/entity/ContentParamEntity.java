/*
 * Holds one answered question of a task as a serializable record: ids, answers, image URLs,
 * per-image remarks and times, and nested fail reasons, with plain getters and setters. The main
 * logic is toMap, which flattens the record into a HashMap with fixed keys. It fills empty
 * defaults for some keys and rewrites the image and remark lists in place. The two static MapList
 * overloads turn an array or a list of records into maps by calling toMap on each one in order.
 */
package com.sytania.task.db.entity;

import com.sytania.task.bean.ImageBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ContentParamEntity implements Serializable {
    public int groupId;
    /**
     * Read or written by no method here, and toMap never puts it in the map.
     */
    public int isOperated;
    public int minusScore;
    public int id;
    public int taskId;//任务id
    public int questionId;
    public List<String> image;
    public List<String> answer;
    public String remark;//备注
    public List<ImageBean> imageInfos;
    /**
     * Two levels of nesting; toMap puts it only when non-null, unlike multiFailReasons, which
     * always gets a key.
     */
    public List<List<String>> failReason;
    public String createBy;
    public List<String> imgRemarks;
    //拍照时间
    public List<String> imgTimes;

    public String fullManagement;
    public String orderRate;

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public int getMinusScore() {
        return minusScore;
    }

    public void setMinusScore(int minusScore) {
        this.minusScore = minusScore;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getTaskId() {
        return taskId;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    public int getQuestionId() {
        return questionId;
    }

    public void setQuestionId(int questionId) {
        this.questionId = questionId;
    }

    public void setImage(List<String> image) {
        this.image = image;
    }

    public List<String> getImage() {
        return image;
    }

    public List<String> getAnswer() {
        return answer;
    }

    public void setAnswer(List<String> answer) {
        this.answer = answer;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public List<List<String>> getFailReason() {
        return failReason;
    }

    public void setFailReason(List<List<String>> failReason) {
        this.failReason = failReason;
    }

    public String getCreateBy() {
        return createBy;
    }

    public List<String> getImgRemarks() {
        return imgRemarks;
    }

    public void setImgRemarks(List<String> imgRemarks) {
        this.imgRemarks = imgRemarks;
    }

    public List<String> getImgTimes() {
        return imgTimes;
    }

    public void setImgTimes(List<String> imgTimes) {
        this.imgTimes = imgTimes;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    /**
     * Keys answer, failReason, image, fullManagement and orderRate appear only when their field is
     * non-null. multiFailReasons, remark and imageRemark always appear, with an empty list or ""
     * in place of null. The int fields always appear, and minusScore goes under the lowercase key
     * "minusscore". id, isOperated, imageInfos, imgTimes and createBy are never written to the
     * map.
     */
    public Map toMap() {
        HashMap<String, Object> value = new HashMap<>();
        if (answer != null) {
            value.put("answer", answer);
        }
        if (failReason != null) {
            value.put("failReason", failReason);
        }

        if (multiFailReasons != null) {
            value.put("multiFailReasons", multiFailReasons);
        } else {
            value.put("multiFailReasons", new ArrayList());
        }
        if (answer != null) {
            value.put("answer", answer);
        }
        if (image != null) {
            for (int i = 0; i < image.size(); i++) {
                String url = image.get(i);
                if (url.startsWith("http://sytania")) {
                    url = url.replace("http://sytania", "sytania");
                    image.set(i, url);
                }
            }
            value.put("image", image);
        }
        if (remark != null) {
            value.put("remark", remark);
        } else {
            value.put("remark", "");
        }
        if (imgRemarks != null) {
            // Null entries become "" in the stored list itself. The list is then sent under the
            // key "imageRemark", not "imgRemarks".
            for (int i = 0; i < imgRemarks.size(); i++) {
                if (imgRemarks.get(i) == null) {
                    imgRemarks.set(i, "");
                }
            }
            value.put("imageRemark", imgRemarks);
        } else {
            value.put("imageRemark", new ArrayList());
        }
        value.put("questionId", questionId);
        value.put("taskId", taskId);
        value.put("minusscore", minusScore);
        value.put("groupId", groupId);
        if (fullManagement != null) {
            value.put("fullManagement", fullManagement);
        }
        if (orderRate != null) {
            value.put("orderRate", orderRate);
        }
        return value;
    }

    /**
     * Three levels of nesting; when null, toMap sends an empty ArrayList under its key.
     */
    public List<List<List<String>>> multiFailReasons;

    public List<List<List<String>>> getMultiFailReasons() {
        return multiFailReasons;
    }

    public void setMultiFailReasons(List<List<List<String>>> multiFailReasons) {
        this.multiFailReasons = multiFailReasons;
    }

    /**
     * Returns one map per element, in array order; an empty array gives an empty list, and a null
     * element throws NullPointerException.
     */
    public static ArrayList<Map> MapList(ContentParamEntity[] params) {
        ArrayList<Map> mMap = new ArrayList<>();
        for (ContentParamEntity one : params) {
            mMap.add(one.toMap());
        }
        return mMap;
    }

    /**
     * Same as the array overload, but iterates the list in its own order.
     */
    public static ArrayList<Map> MapList(List<ContentParamEntity> params) {
        ArrayList<Map> mMap = new ArrayList<>();
        for (ContentParamEntity one : params) {
            mMap.add(one.toMap());
        }
        return mMap;
    }
}
