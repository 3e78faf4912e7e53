/*
 * Turns app-level arguments (filter beans, task ids, file paths, coordinates) into request maps
 * and strings, then calls the matching TaskApi method. Each call obtains the API through
 * RetrofitUtils.get().create(TaskApi.class) and returns the resulting Observable untyped, so
 * callers subscribe and cast the result themselves. Date helpers build yyyy-MM-dd based strings
 * with fixed time and "Z" suffixes, and shift times by eight hours. Several methods branch on
 * TaskUtils.isYgf() to choose the endpoint or the field layout, namely batchcreate, submitTask and
 * modifyStoreAddress. The class holds no mutable state, and its only instance comes from the
 * Holder.
 */
package com.sytania.task.net;

import com.blankj.utilcode.util.TimeUtils;
import com.sytania.basesdk.BaseSDK;
import com.sytania.basesdk.net.RetrofitUtils;
import com.sytania.basesdk.utils.Util;
import com.sytania.task.bean.BatchCreateData;
import com.sytania.task.bean.ModifyStoreAddressBean;
import com.sytania.task.bean.TaskBean;
import com.sytania.task.bean.TaskFilterBean;
import com.sytania.task.db.entity.ContentParamEntity;
import com.sytania.task.db.entity.SubmitParamEntity;
import com.sytania.task.utils.TaskUtils;

import java.io.File;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;

/**
 * The maps and Observables are raw types throughout, so the unchecked warnings from put and from
 * the returns are silenced for the whole class.
 */
@SuppressWarnings("unchecked")
public class TaskApiUtils {
    /**
     * The JVM initializes Holder only on this first call, so every caller receives the same single
     * instance.
     */
    public static TaskApiUtils getInstance() {
        return Holder.INSTANCE;
    }


    /**
     * Arguments are given as alternating key and value, as in every call below, and are forwarded
     * unchanged to Util.getMap.
     */
    private HashMap getMap(Object... objects) {
        return Util.getMap(objects);
    }

    /**
     * Setting the hour does not change the formatted date, so the result is always the previous
     * local date followed by a fixed 16:00 UTC. Because 16:00 plus eight hours is midnight, this
     * is the start of today in a zone eight hours ahead.
     */
    public String getYesterDayPM() {//获取昨天16点
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_YEAR, -1);
        calendar.set(Calendar.HOUR_OF_DAY, 16);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        String date = TimeUtils.millis2String(calendar.getTimeInMillis(), TimeUtils.getSafeDateFormat("yyyy-MM-dd"));
        return date + "T" + "16:00:00.000Z";
    }

    /**
     * Calendar.add rolls across month and year boundaries. For example, needsubmit passes -30 and
     * gets the date thirty days back, as yyyy-MM-dd with no time part.
     */
    public String getOrtherDay(int other) {//获取前但后days
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_YEAR, other);
        return TimeUtils.millis2String(calendar.getTimeInMillis(), TimeUtils.getSafeDateFormat("yyyy-MM-dd"));
    }

    /**
     * "T" is replaced by a space, the text is parsed with TimeUtils' default pattern, and
     * 28,800,000 ms is added. For example, a time of 10:00:00 displays as 18:00:00, and 17:00:00
     * moves to 01:00:00 on the following day.
     */
    public String getTime(String time) {//拼接不带8小时的字符串，用于显示
        return TimeUtils.millis2String(TimeUtils.string2Millis(time.replace("T", " ")) + 1000 * 3600 * 8, TimeUtils.getSafeDateFormat("yyyy-MM-dd HH:mm:ss"));
    }

    /**
     * This is the inverse of getTime, used by batchcreate to turn a local time into the UTC-style
     * string the server expects. For example, 09:30:00 becomes 01:30:00 on the same day.
     */
    public String getMinusTime(String time) {//减去8小时
        return TimeUtils.millis2String(TimeUtils.string2Millis(time.replace("T", " ")) - 1000 * 3600 * 8, TimeUtils.getSafeDateFormat("yyyy-MM-dd HH:mm:ss"));
    }

    /**
     * The filter's start and end dates are widened to whole days, from T00:00:00.000Z to
     * T23:59:59.000Z. The other filter fields, pn and pz, are passed through unchanged.
     */
    public Observable getTasks(TaskFilterBean bean, int pn, int pz) {
        HashMap map = getMap("startDate", bean.getStartDate() + "T00:00:00.000Z",
                "endDate", bean.getEndDate() + "T23:59:59.000Z",
                "statuses", bean.getStatuses(),
                "type", bean.getType(),
                "keyword", bean.getKeyword(),
                "clientId", bean.getClientId(),
                "pn", pn,
                "pz", pz);
        return RetrofitUtils.get().create(TaskApi.class).getTasks(map);
    }

    /**
     * Uses the default pz of 10.
     */
    public Observable getTasks(TaskFilterBean bean, int pn) {
        return getTasks(bean, pn, 10);
    }

    public Observable getForceTasks() {
        return RetrofitUtils.get().create(TaskApi.class).getForceTasks();
    }

    /**
     * The route search uses the keys startAt and endAt instead of startDate and endDate. It always
     * sorts by id in descending order.
     */
    public Observable getRoutes(TaskFilterBean bean, int pn, int pz) {
        HashMap map = getMap("startAt", bean.getStartDate() + "T00:00:00.000Z",
                "endAt", bean.getEndDate() + "T23:59:59.000Z",
                "keyword", bean.getKeyword(),
                "pn", pn,
                "pz", pz,
                "orderBy", "id",
                "orderDir", "DESC");
        return RetrofitUtils.get().create(TaskApi.class).getRoutes(map);
    }

    public Observable getRoutes(TaskFilterBean bean, int pn) {
        return getRoutes(bean, pn, 10);
    }

    public Observable getTaskDetail(String taskId) {
        return RetrofitUtils.get().create(TaskApi.class).getTaskDetail(taskId);
    }

    public Observable getRouteDetail(String taskId) {
        return RetrofitUtils.get().create(TaskApi.class).getRouteDetail(taskId);
    }

    /**
     * The window runs from thirty days ago at T00:00:00.000Z to today at T23:59:59.000Z and is
     * recomputed on each call. needsubmitcount builds the identical map.
     */
    public Observable needsubmit() {
        HashMap map = getMap("startDate", getOrtherDay(-30) + "T00:00:00.000Z",
                "endDate", TimeUtils.getNowString(TimeUtils.getSafeDateFormat("yyyy-MM-dd")) + "T23:59:59.000Z");
        return RetrofitUtils.get().create(TaskApi.class).needsubmit(map);
    }

    public Observable needsubmitcount() {
        HashMap map = getMap("startDate", getOrtherDay(-30) + "T00:00:00.000Z",
                "endDate", TimeUtils.getNowString(TimeUtils.getSafeDateFormat("yyyy-MM-dd")) + "T23:59:59.000Z");
        return RetrofitUtils.get().create(TaskApi.class).needsubmitcount(map);
    }

    public Observable getStores(int pn) {
        return getStores(pn, null, null, 0, 0, null, null);
    }

    public Observable getStores(int pn, String keyword) {
        return getStores(pn, keyword, null, 0, 0, null, null);
    }

    public Observable getStores(int pn, String keyword, String level) {
        return getStores(pn, keyword, level, 0, 0, null, null);
    }

    /**
     * pz is fixed at 20. A coordinate of exactly 0 is treated as absent and sent as null; any
     * other value is formatted to six decimals, for example 121.4737 becomes "121.473700". agentId
     * is added only when it is non-null, while the other values go into the map even when null.
     */
    public Observable getStores(int pn, String keyword, String level, double longitude, double latitude,
                                String inspectorIds, String agentId) {
        HashMap map = getMap("pn", pn,
                "pz", 20,
                "keyword", keyword,
                "levels", level,
                "longitude", longitude == 0 ? null : String.format("%.6f", longitude),
                "latitude", latitude == 0 ? null : String.format("%.6f", latitude),
                "inspectorIds", inspectorIds);
        if (agentId != null) {
            map.put("agentId", agentId);
        }
        return RetrofitUtils.get().create(TaskApi.class).getStores(map);
    }

    public Observable taskResult(String taskId) {
        return RetrofitUtils.get().create(TaskApi.class).taskResult(taskId);
    }

    public Observable inspectionsheetsQuery(String taskId) {
        return RetrofitUtils.get().create(TaskApi.class).inspectionsheetsQuery(taskId);
    }

    /**
     * For isYgf, ":00" or ":59" is appended to complete the seconds, eight hours are subtracted,
     * and the result is rebuilt as ISO text. For example, "… 09:30" becomes "… 09:30:00", then "…
     * 01:30:00", then "…T01:30:00.000Z". Negative targetCompleteTimes, startTimeOfDay and
     * endTimeOfDay mark unset values and are sent as null.
     */
    public Observable batchcreate(BatchCreateData bean) {
        HashMap map = getMap("startDate", TaskUtils.isYgf() ? getMinusTime(bean.getStartDate() + ":00").replace(" ", "T") + ".000Z" : bean.getStartDate(),
                "finishDate", TaskUtils.isYgf() ? getMinusTime(bean.getFinishDate() + ":59").replace(" ", "T") + ".000Z" : bean.getFinishDate(),
                "targetCompleteTimes", bean.getTargetCompleteTimes() < 0 ? null
                        : bean.getTargetCompleteTimes(),
                "targetStores", bean.getTargetStores(),
                "inspectionSheet", bean.getInspectionSheet(),
                "inspectionRouteId", bean.getInspectionSheet(),
                "agentId", bean.getGroupId(),
                "assignees", bean.getAssignees(),
                "isPeriodicTask", bean.isPeriodicTask(),
                "releaseDate", bean.getReleaseDate(),
                "endDate", bean.getEndDate(),
                "type", bean.getType(),
                "startTimeOfDay", bean.getStartTimeOfDay() < 0 ? null
                        : bean.getStartTimeOfDay(),
                "endTimeOfDay", bean.getEndTimeOfDay() < 0 ? null
                        : bean.getEndTimeOfDay(),
                "cycleTime", bean.getCycleTime(),
                "taskType", bean.getTaskType());
        // isYgf is tested before taskType, so in that mode even "task_route" tasks go to
        // batchcreateYgf. The three branches return Observables of different payload types.
        if (TaskUtils.isYgf()) {
            return RetrofitUtils.get().create(TaskApi.class).batchcreateYgf(map);
        } else if ("task_route".equals(bean.getTaskType())) {
            return RetrofitUtils.get().create(TaskApi.class).batchcreateRoute(map);
        } else {
            return RetrofitUtils.get().create(TaskApi.class).batchcreate(map);
        }
    }

    public Observable taskStart(String taskId) {
        return RetrofitUtils.get().create(TaskApi.class).start(taskId);
    }

    public Observable completeTask(String taskId) {
        return RetrofitUtils.get().create(TaskApi.class).complete(taskId);
    }

    public Observable correctionComplete(String taskId) {
        return RetrofitUtils.get().create(TaskApi.class).correctionComplete(taskId);
    }

    public Observable correctionStart(String taskId) {
        return RetrofitUtils.get().create(TaskApi.class).correctionStart(taskId);
    }

    /**
     * A null abandonReason or remark is sent as an empty string. For isYgf, a non-empty remark
     * marks the submission as a procuration signature and clears the remark field. procurationSign
     * always reads paramData.getRemark() directly, so it keeps the original remark, and it is null
     * when no remark was set.
     */
    public Observable submitTask(TaskBean bean, List<ContentParamEntity> list, SubmitParamEntity paramData) {
        String abandonReason = paramData.getAbandonReason() != null ? paramData.getAbandonReason() : "";
        String remark = paramData.getRemark() != null ? paramData.getRemark() : "";
        boolean isProcurationSignature = false;
        if (TaskUtils.isYgf() && remark.length() > 0) {
            isProcurationSignature = true;
            remark = "";
        }
        // This writes back into the caller's paramData, so the empty-string signatures remain on
        // that object after the call.
        if (paramData.getInspectorSign() == null) {
            paramData.setInspectorSign("");
        }
        if (paramData.getContactSign() == null) {
            paramData.setContactSign("");
        }
        HashMap map = getMap("content", ContentParamEntity.MapList(list),
                "abandonReason", abandonReason,
                "remark", remark,
                "inspectorSign", paramData.getInspectorSign(),
                "contactSign", paramData.getContactSign(),
                "isProcurationSignature", isProcurationSignature,
                "procurationSign", paramData.getRemark(),
                "address", paramData.getAddress(),
                "latitude", paramData.getLat(),
                "longitude", paramData.getLongt());
        if (paramData.getInspectorSign() == null || paramData.getInspectorSign().length() == 0) {
            map.put("inspectorSign", "");
        }
        // The numeric task id becomes the path segment through string concatenation.
        return RetrofitUtils.get().create(TaskApi.class).submit(bean.getId() + "", map);
    }

    /**
     * A correction submission carries only the mapped content list, with no signatures, reason or
     * location.
     */
    public Observable correctionSubmit(TaskBean bean, List<ContentParamEntity> list) {
        HashMap map = getMap("content", ContentParamEntity.MapList(list));
        return RetrofitUtils.get().create(TaskApi.class).correctionSubmit(bean.getId() + "", map);
    }

    /**
     * A single file goes out as one form part named "file" under its own file name. OkHttp reads
     * the file only when the body is written, so a missing file fails during the request rather
     * than here.
     */
    public Observable uploadFile(String fileName) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        File file = new File(fileName);
        RequestBody requestFile =
                RequestBody.create(MediaType.parse("multipart/form-data"), file);
        builder.addFormDataPart("file", file.getName(), requestFile);
        List<MultipartBody.Part> parts = builder.build().parts();
        return RetrofitUtils.get().create(TaskApi.class).uploadFile(parts);
    }

    /**
     * An empty map, when agentId is null, sends no query parameters at all.
     */
    public Observable getGroupsUsers(String agentId) {
        HashMap<String, Object> params = new HashMap<>();
        if (agentId != null) {
            params.put("agentId", agentId);
        }
        return RetrofitUtils.get().create(TaskApi.class).getGroupsUsers(params);
    }

    public Observable getUsrAgents() {
        return RetrofitUtils.get().create(TaskApi.class).getUsrAgents();
    }

    public Observable getStoreIdUsers(String storeId, String agentId) {
        HashMap<String, Object> params = new HashMap<>();
        if (agentId != null) {
            params.put("agentId", agentId);
        }
        return RetrofitUtils.get().create(TaskApi.class).getStoreIdUsers(storeId, params);
    }

    public Observable getInspectionsheets(String inspectorIds, String agentId) {
        HashMap map = getMap("inspectorIds", inspectorIds);
        if (agentId != null) {
            map.put("agentId", agentId);
        }
        return RetrofitUtils.get().create(TaskApi.class).getInspectionsheets(map);
    }

    /**
     * Only routes with status "ENABLE" are requested.
     */
    public Observable getInspectionRoutes(int pn, int pz, String orderBy, String orderDir, String kw) {
        HashMap map = getMap("pn", pn, "pz", pz, "orderBy", orderBy, "orderDir", orderDir, "keyword", kw, "status", "ENABLE");
        return RetrofitUtils.get().create(TaskApi.class).getInspectionRoutes(map);
    }

    /**
     * Defaults to page 1 with 20 items, ordered by id descending, with an empty keyword.
     */
    public Observable getInspectionRoutes() {
        return getInspectionRoutes(1, 20, "id", "DESC", "");
    }

    /**
     * For isYgf, the four address parts are joined into one string. Each coordinate is truncated
     * toward zero at four decimals and sent as the text of a double; for example, 121.47379 gives
     * 1214737, times 0.0001, about 121.4737. Otherwise the parts and the raw doubles are sent as
     * separate fields.
     */
    public Observable modifyStoreAddress(ModifyStoreAddressBean bean) {
        HashMap map = TaskUtils.isYgf() ? getMap(
                "address", bean.getInspectionProvince() + bean.getInspectionCity() + bean.getInspectionArea() + bean.getInspectionAddress(),
                "longitude", (((int)(bean.getLongitude() * 10000)) * 0.0001) + "",
                "latitude", (((int)(bean.getLatitude() * 10000)) * 0.0001) + "") :
                getMap(
                        "inspectionAddress", bean.getInspectionAddress(),
                        "inspectionArea", bean.getInspectionArea(),
                        "inspectionCity", bean.getInspectionCity(),
                        "inspectionProvince", bean.getInspectionProvince(),
                        "longitude", bean.getLongitude(),
                        "latitude", bean.getLatitude()
                );
        return RetrofitUtils.get().create(TaskApi.class).modifyStoreAddress(bean.getStoreId(), map);
    }

    public Observable taskReset(String taskId) {
        return RetrofitUtils.get().create(TaskApi.class).taskReset(taskId);
    }

    public Observable taskDelete(String taskId) {
        return RetrofitUtils.get().create(TaskApi.class).taskDelete(taskId);
    }

    public Observable taskResetSubmit(String taskId) {
        return RetrofitUtils.get().create(TaskApi.class).taskResetSubmit(taskId);
    }

    /**
     * Coordinates are added, each to six decimals, only when latitude or longitude is more than
     * 0.00001 from zero. A (0, 0) fix is therefore sent with only the type and device id.
     */
    public Observable logrecord(String type, double longt, double lat) {
        HashMap map = getMap("type", type, "deviceId", BaseSDK.getInstance().getDeviceId());
        if (lat > 0.00001 || lat < -0.00001 || longt > 0.00001 || longt < -0.00001) {
            map.put("latitude", String.format("%.6f", lat));
            map.put("longitude", String.format("%.6f", longt));
        }
        return RetrofitUtils.get().create(TaskApi.class).logrecord(map);
    }

    public Observable corrections(String taskId) {
        return RetrofitUtils.get().create(TaskApi.class).corrections(taskId);
    }

    /**
     * Holding the instance in a nested class delays its creation until getInstance first touches
     * Holder.
     */
    private static class Holder {
        private final static TaskApiUtils INSTANCE = new TaskApiUtils();
    }
}
