/*
 * Static helpers for the task module that read the build flavor, role flags and enterprise data
 * from the TaskSDK singleton and the user id from BaseSDK afresh on every call, keeping no state
 * of their own. They build the filter tabs as TaskStatusBean lists and turn server status codes
 * into display labels. They also decide whether a task belongs to the current user and whether an
 * inspection answer is complete. Wording such as store versus point is picked through
 * enterpriseType, and a few methods only post router path strings to BaseSDK.
 */
package com.sytania.task.utils;

import android.content.Context;
import android.graphics.Color;

import com.blankj.utilcode.util.ObjectUtils;
import com.sytania.basesdk.BaseSDK;
import com.sytania.basesdk.view.TitleBar;
import com.sytania.task.TaskSDK;
import com.sytania.task.bean.CorrectionBean;
import com.sytania.task.bean.ProblemStatusData;
import com.sytania.task.bean.TaskBean;
import com.sytania.task.bean.TaskResultNew;
import com.sytania.task.bean.TaskStyleBean;
import com.sytania.task.view.popupwindow.taskstatusPop.TaskStatusBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TaskUtils {

    /**
     * Status codes as the server sends them; getTaskStatusList, getStatuses and TaskStatusCn all
     * compare against these exact strings.
     */
    public static final String TASK_STATUS_INIT = "INIT";
    public static final String TASK_STATUS_STARTED = "STARTED";
    public static final String TASK_STATUS_NEED_UPLOAD = "NEED_UPLOAD";
    public static final String TASK_STATUS_UPLOAD = "UPLOAD";
    public static final String TASK_STATUS_NEED_FIX = "NEED_FIX";
    public static final String TASK_STATUS_ALREADY_FIX = "ALREADY_FIX";
    public static final String TASK_STATUS_CHECK_NEED_UPLOAD = "CHECK_NEED_UPLOAD";
    public static final String TASK_STATUS_CHECK_UPLOAD = "CHECK_UPLOAD";
    public static final String TASK_STATUS_COMPLETE = "COMPLETE";
    public static final String TASK_STATUS_OVERDUE = "OVERDUE";

    /**
     * Task type that makes TaskStatusCn show rectification wording instead of upload wording for
     * the pending and uploaded groups.
     */
    public static final String TASK_TYPE_NEED_CHECK = "NEED_CHECK";

    /**
     * 是否是 ygf 打包
     *
     * @return true 是，false 不是
     */
    public static boolean isYgf() {
        // True for both "ygf" and "ygf_client", so every build where isYgfClient is true also
        // passes this check.
        return ObjectUtils.equals("ygf", TaskSDK.getInstance().getTaskFlavor()) || ObjectUtils.equals(
                "ygf_client",
                TaskSDK.getInstance().getTaskFlavor());
    }

    public static boolean isYgfClient() {
        return ObjectUtils.equals("ygf_client", TaskSDK.getInstance().getTaskFlavor());
    }

    public static boolean isInfoWalk() {
        return ObjectUtils.equals("infowalk", TaskSDK.getInstance().getTaskFlavor());
    }

    /**
     * 设置默认的titlebar的样式
     *
     * @param titleBar
     */
    public static void setTitleBarStyle(TitleBar titleBar) {
        // ARGB values: an opaque white bar with a black title and back icon; style 2 differs only
        // in the text size of 15.
        titleBar.setTitleBarBackgroundColor(0xFFFFFFFF);
        titleBar.setTitleTextColor(0xFF000000);
        titleBar.setLeftImgColor(0xFF000000);
        titleBar.setTitleTextSize(17);
    }

    /**
     * 设置默认的titlebar的样式(字体稍微小点)
     *
     * @param titleBar
     */
    public static void setTitleBarStyle2(TitleBar titleBar) {
        titleBar.setTitleBarBackgroundColor(0xFFFFFFFF);
        titleBar.setTitleTextColor(0xFF000000);
        titleBar.setLeftImgColor(0xFF000000);
        titleBar.setTitleTextSize(15);
    }

    public static void setTitleBarStyle3(TitleBar titleBar) {
        // The inverse of the first two styles: a black bar with a white title and icon.
        titleBar.setTitleBarBackgroundColor(0xff000000);
        titleBar.setTitleTextColor(Color.WHITE);
        titleBar.setLeftImgColor(Color.WHITE);
        titleBar.setTitleTextSize(15);
    }

    public static boolean isStoreManager() {
        return TaskSDK.getInstance().isStoreManager();
    }

    public static boolean isPrimary() {
        return TaskSDK.getInstance().isPrimary();
    }

    public static boolean isSuperInspector() {
        return TaskSDK.getInstance().isSuperInspector();
    }

    /**
     * 获取服务器定义好的任务状态
     */
    public static ArrayList<TaskStatusBean> getTaskStatusList(boolean needCheck) {
        ArrayList<TaskStatusBean> list = new ArrayList<>();
        // The third constructor argument is the flag: NEED_FIX always gets true, and every other
        // entry gets !needCheck, so with needCheck true only NEED_FIX carries it.
        list.add(new TaskStatusBean("待上传", TASK_STATUS_NEED_UPLOAD, !needCheck));
        list.add(new TaskStatusBean("已上传", TASK_STATUS_UPLOAD, !needCheck));
        list.add(new TaskStatusBean("待修正", TASK_STATUS_NEED_FIX, true));
        list.add(new TaskStatusBean("已修正", TASK_STATUS_ALREADY_FIX, !needCheck));
        // Store managers get the two CHECK_* entries between ALREADY_FIX and COMPLETE, which gives
        // 7 entries instead of 5 in the same order as getStatuses.
        if (isStoreManager()) {
            list.add(new TaskStatusBean("待整改", TASK_STATUS_CHECK_NEED_UPLOAD, !needCheck));
            list.add(new TaskStatusBean("已整改", TASK_STATUS_CHECK_UPLOAD, !needCheck));
        }
        list.add(new TaskStatusBean("已审核", TASK_STATUS_COMPLETE, !needCheck));
        return list;
    }

    /**
     * 设置头部
     */
    public static ArrayList<TaskStatusBean> getTaskMyStatusList() {
        ArrayList<TaskStatusBean> list = new ArrayList<>();
        // Codes depend on role: STORE and STORETEAM for store managers, PERSON and TEAM otherwise;
        // isTeam recognises both team codes, and only the first entry passes the true flag.
        list.add(new TaskStatusBean("我的任务", isStoreManager() ? "STORE" : "PERSON", true));
        list.add(new TaskStatusBean("团队任务", isStoreManager() ? "STORETEAM" : "TEAM"));
        return list;
    }

    public static String getTaskType() {
        return isStoreManager() ? "STORE" : "PERSON";
    }

    public static String[] getStatuses() {
        // Same codes and order as the entries built in getTaskStatusList, so both change together
        // when a status is added.
        return isStoreManager() ? new String[]{TASK_STATUS_NEED_UPLOAD, TASK_STATUS_UPLOAD, TASK_STATUS_NEED_FIX, TASK_STATUS_ALREADY_FIX, TASK_STATUS_CHECK_NEED_UPLOAD, TASK_STATUS_CHECK_UPLOAD, TASK_STATUS_COMPLETE} : new String[]{TASK_STATUS_NEED_UPLOAD, TASK_STATUS_UPLOAD, TASK_STATUS_NEED_FIX, TASK_STATUS_ALREADY_FIX, TASK_STATUS_COMPLETE};
    }

    /**
     * 是否是团队
     *
     * @param type PERSON STORE TEAM STORETEAM
     * @return true 团队页面 false 我的任务页面
     */
    public static boolean isTeam(String type) {
        return ObjectUtils.equals("TEAM", type) || ObjectUtils.equals("STORETEAM", type);
    }

    /**
     * 服务定义好的任务状态转化为定义的任务状态
     */
    public static TaskStyleBean TaskStatusCn(Context context, String status, String type) {
        // A status that matches no case returns a bean with no label set; a null status throws at
        // the String switch, and type is only dereferenced in the two grouped cases.
        TaskStyleBean taskStyleBean = new TaskStyleBean();
        switch (status) {
            case TASK_STATUS_OVERDUE:
                taskStyleBean.setCn("已过期");
                break;
            // INIT and STARTED fall into the pending group, so status INIT with type NEED_CHECK
            // gets the pending-rectification label, while any other type gets the pending-upload
            // label.
            case TASK_STATUS_STARTED:
            case TASK_STATUS_INIT:
            case TASK_STATUS_NEED_UPLOAD:
            case TASK_STATUS_CHECK_NEED_UPLOAD:
                if (type.equals(TASK_TYPE_NEED_CHECK)) {
                    taskStyleBean.setCn("待整改");
                } else {
                    taskStyleBean.setCn("待上传");
                }
                break;
            case TASK_STATUS_UPLOAD:
            case TASK_STATUS_CHECK_UPLOAD:
                if (type.equals(TASK_TYPE_NEED_CHECK)) {
                    taskStyleBean.setCn("已整改");
                } else {
                    taskStyleBean.setCn("已上传");
                }
                break;
            case TASK_STATUS_ALREADY_FIX:
                taskStyleBean.setCn("已修正");
                break;
            case TASK_STATUS_NEED_FIX:
                taskStyleBean.setCn("待修正");
                break;
            case TASK_STATUS_COMPLETE:
                taskStyleBean.setCn("已审核");
                break;
        }

        return taskStyleBean;
    }

    public static boolean isInitialTaskStatus(String taskStatus) {
        // taskStatus must not be null, because equals is called on it.
        return taskStatus.equals(TASK_STATUS_INIT) || taskStatus.equals(TASK_STATUS_STARTED);
    }

    public static boolean isMySelf(TaskBean task) {
        // The user id is compared as a string, so numeric ids are turned into text by
        // concatenating with "", for example 42 becomes "42".
        String user = BaseSDK.getInstance().getUserId();

        // 对于刚分配的任务，在未上传的前提下要根据分配人来判断
        if (isInitialTaskStatus(task.getStatus())) {
            // Ownership of a task that has not started comes from membership in its assignee list;
            // an empty list yields false.
            for (TaskBean.AssigneesBean assignee : task.getAssignees()) {
                if (("" + assignee.getId()).equals(user)) return true;
            }
            return false;
        }

        // 上传后，就根据 Operator 来判断
        return task.getOperator() == null || ("" + task.getOperator().getId()).equals(user);
    }

    public static boolean isCorrectCom(List<CorrectionBean> correctionBeans) {
        // Only the last correction counts, so a list ending in a NEED_FIX entry is false even when
        // an earlier entry is COMPLETE.
        if (correctionBeans != null && correctionBeans.size() > 0)
            return isCorrectCom(correctionBeans.get(correctionBeans.size() - 1));
        return false;
    }

    public static boolean isCorrectCom(CorrectionBean correctionBean) {
        // A null bean gives false, but a non-null bean must have a non-null status.
        return correctionBean != null && correctionBean.getStatus().equals(TASK_STATUS_COMPLETE);
    }

    /**
     * 判断是否完成
     */
    public static boolean isDone(TaskResultNew.InspectionQuestionsBean.DetailsBean detailsBean, TaskResultNew.InspectionQuestionsBean.DetailsBean.RecordBean recordBean) {
        // Starts false, so a question type not handled below is never complete.
        boolean enable = false;
        switch (detailsBean.getType()) {
            case "SingleChoice":
                // -1 means nothing is selected; when the question needs images, images are
                // required only if the chosen option is marked image-required.
                enable = recordBean.getSingleSelectPosition() != -1;
                if (enable && detailsBean.isIsNeedAttachImage()) {
                    if (detailsBean.getQuestion().getOptions().get(recordBean.getSingleSelectPosition()).isIsImageRequired()) {
                        enable = detailsBean.getQuestion().getOptions().get(recordBean.getSingleSelectPosition()).isIsImageRequired() && ObjectUtils.isNotEmpty(recordBean.getImages());
                    }
                }
                break;
            case "MultipleChoice":
                // Keyed by option index, where a non-empty value marks a selected option.
                HashMap<Integer, String> data = recordBean.getMultipleSelectMap();
                enable = ObjectUtils.isNotEmpty(data);
                if (enable && detailsBean.isIsNeedAttachImage()) {
                    // Any attached image satisfies the question; without images it is incomplete
                    // only if a selected option requires one, so options 0 and 2 selected with
                    // option 2 image-required and no images gives false.
                    if (ObjectUtils.isNotEmpty(recordBean.getImages())) {
                        enable = true;
                    } else {
                        boolean isNeedAttach = false;
                        List<TaskResultNew.InspectionQuestionsBean.DetailsBean.QuestionBean.Options> options = detailsBean.getQuestion().getOptions();
                        for (int i = 0; i < options.size(); i++) {
                            if (ObjectUtils.isNotEmpty(data.get(i))) {
                                if (options
                                        .get(i).isIsImageRequired()) {
                                    isNeedAttach = true;
                                    break;
                                }
                            }
                        }
                        enable = !isNeedAttach;
                    }
                }
                break;
            case "FillInBlank":
                enable = ObjectUtils.isNotEmpty(recordBean.getAnswer());
                if (enable && detailsBean.isIsNeedAttachImage()) {
                    // With the image flag set, a fill-in answer also needs at least one image.
                    enable = detailsBean.isIsNeedAttachImage() && ObjectUtils.isNotEmpty(recordBean.getImages());
                }
                break;
            case "ShortAnswer":
                enable = ObjectUtils.isNotEmpty(recordBean.getAnswer());
                break;
            case "Image":
                enable = ObjectUtils.isNotEmpty(recordBean.getImages());
                break;
        }

        // Whatever the type, the record must also be marked as operated to count as done.
        enable = enable && recordBean.isOperated;

        return enable;
    }

    /**
     * 获取任务指派人列表
     */
    public static String getAssingnees(int[] assignees) {
        // A null or empty array gives "".
        if (ObjectUtils.isEmpty(assignees)) {
            return "";
        }
        StringBuilder user = new StringBuilder();
        for (int id : assignees) {
            // Each id is followed by a comma, and the final one is cut off, so {3, 7} builds
            // "3,7," and returns "3,7".
            user.append(id + ",");
        }
        return user.length() > 0 ? user.substring(0, user.length() - 1) : "";
    }

    public static boolean isSelfCheck(String recordType) {
        return ObjectUtils.equals("SELF_CHECK", recordType);
    }

    /**
     * @param data Enabled 是否禁用
     *             isItemEnabledMap 每项是否禁用
     * @param pos
     * @return true 表示不禁用，false 表示禁用
     */
    public static boolean showEnabledStyle(ProblemStatusData data, int pos) {
        // Returns true whenever the data is not enabled; otherwise the map must hold an entry for
        // pos, because its Boolean value is unboxed.
        return !data.isEnabled() || data.getIsItemEnabledMap().get(pos);
    }


    public static void toTaskFragmentAndRefresh() {
        // Navigation and refresh are requested only by handing a path string with query parameters
        // such as table=0 to BaseSDK.
        BaseSDK.getInstance().setRouterPath("to_main?table=0&refresh=true");
    }

    public static void refreshTaskFragmentData() {
        BaseSDK.getInstance().setRouterPath("refresh_fragment_data?table=0");
    }

    public static void refreshNeedsubmitcount() {
        BaseSDK.getInstance().setRouterPath("need_submit_count");
    }

    public static int enterpriseType() {
        // Returns 1 for the "yichang" flavor, for the four listed enterprise ids, or when the
        // enterprise type string is "3"; otherwise 0. getFlavor here is a separate getter from the
        // getTaskFlavor used by the flavor checks.
        int type = 0;
        if ("yichang".equals(TaskSDK.getInstance().getFlavor())) return 1;
        int enterpriseId = TaskSDK.getInstance().getEnterpriseId();
        if (enterpriseId == 811 || enterpriseId == 816 || enterpriseId == 813 || enterpriseId == 814) {
            type = 1;
        } else if (ObjectUtils.isNotEmpty(TaskSDK.getInstance().getEnterpriseType()) && TaskSDK.getInstance().getEnterpriseType().equals("3")) {
            type = 1;
        }
        return type;
    }

    public static String storeName() {
        // This and the next naming helpers follow the same pattern: store wording by default and
        // point or owner wording when enterpriseType returns 1.
        String name = "门店";
        if (enterpriseType() == 1) name = "点位";
        return name;
    }

    public static String searchHint() {
        // The ygf_client hint takes priority over the enterprise-type choice.
        if (isYgfClient()) {
            return "门店法人/巡查表";
        }
        String name = "门店名称/巡查表";
        if (enterpriseType() == 1) name = "点位名称/巡查表";
        return name;
    }

    public static String storeOwnerName() {
        String name = "门店负责人";
        if (enterpriseType() == 1) name = "业主负责人";
        return name;
    }

    public static String storePersonName() {
        String name = "门店人员";
        if (enterpriseType() == 1) name = "业主";
        return name;
    }

    public static ArrayList<TaskStatusBean> getPurchaseStatusList() {
        ArrayList<TaskStatusBean> list = new ArrayList<>();
        // Two purchase filters; only the first passes the true flag.
        list.add(new TaskStatusBean("近期订购", "RECENT_ORDER", true));
        list.add(new TaskStatusBean("近期未订", "RECENT_NOT_ORDER"));
        return list;
    }

    /**
     * 获取月
     */
    public static ArrayList<TaskStatusBean> getMonthStatusList() {
        ArrayList<TaskStatusBean> list = new ArrayList<>();
        // Each code is the month count as a string, from "1" to "6", and only the first is
        // flagged.
        list.add(new TaskStatusBean("近1个月", "1", true));
        list.add(new TaskStatusBean("近2个月", "2"));
        list.add(new TaskStatusBean("近3个月", "3"));
        list.add(new TaskStatusBean("近4个月", "4"));
        list.add(new TaskStatusBean("近5个月", "5"));
        list.add(new TaskStatusBean("近6个月", "6"));
        return list;
    }
}
