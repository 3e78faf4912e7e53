/*
 * Holds string keys for task data and the input types "char" and "number", builds the HTTP header
 * map for requests, and keeps a fixed table from numeric server error codes to user-facing Chinese
 * messages. Header values come from the BaseSDK singleton at call time, so header() reflects
 * whatever token, source and device id it holds at that moment.
 */
package com.sytania.task;

import android.os.Build;

import com.sytania.basesdk.BaseSDK;
import com.sytania.basesdk.KEY;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Const extends KEY {

    /**
     * Public and not final, so it can be switched at runtime.
     */
    public static boolean isDebug = true;

    public final static String TASK_ROUTE_Name = "task_route";

    public final static String ALL_SCORE = "all_score";

    public final static String IMAGE_SOURCE = "image_source";

    public final static String IS_MAIN = "is_main";

    public final static String LAYOUT_POSITION = "layoutPosition";
    public final static String IS_ENABLED = "isEnabled";
    public final static String IS_ADD_TASK = "isAddTask";
    public final static String DELETE = "delete";
    public final static String REMARK = "remark";
    public final static String SCORE = "score";
    public final static String CREATOR = "creator";
    public final static String PID = "pid";
    public final static String IS_SIGNATURE = "isSignature";//签字板
    public final static String TEST_DATA = "test_data";
    public final static String TASDK_ID = "taskId";
    public final static String IMAGE_REMARKS = "imageRemarks";

    public final static String INPUT_TYPE_CHAR = "char";
    public final static String INPUT_TYPE_NUMBER = "number";

    public final static String ADDRESS = "address";

    /**
     * Builds a new map on each call. The token header name embeds the user id, so user id 42 gives
     * "auth-42". That header is added only when a token exists, and source only when it is
     * non-null, while Content-Type is always application/json.
     */
    public static Map<String, String> header() {
        Map<String, String> hearder = new HashMap<>();
        if (BaseSDK.getInstance().getToken() != null)
            hearder.put("auth-" + BaseSDK.getInstance().getUserId(), BaseSDK.getInstance().getToken());
        String source = BaseSDK.getInstance().getSource();
        if (source != null)
            hearder.put("source", source);
        hearder.put("Content-Type", "application/json");
        // User-Agent and deviceId are sent only for a device id longer than two characters, so
        // "ab" or null leaves both out. The User-Agent joins brand, model, release, SDK level and
        // app version name with single spaces.
        if (BaseSDK.getInstance().getDeviceId() != null && BaseSDK.getInstance().getDeviceId().length() > 2) {
            hearder.put("User-Agent",
                    Build.BRAND + " " + Build.MODEL + " " +     //系统手机型号
                            Build.VERSION.RELEASE + " " +       //系统版本
                            Build.VERSION.SDK_INT + " " +       //API级别
                            BaseSDK.getInstance().getVersionName());  //应用版本名
            hearder.put("deviceId", BaseSDK.getInstance().getDeviceId());
        }
        return hearder;
    }

    /**
     * Filled once in the static block below. ConcurrentHashMap rejects null keys or values, so
     * every entry needs a message. Several codes map to the same text, such as 100020 and 100025.
     */
    private static Map<Integer, String> errorCode = new ConcurrentHashMap<>();

    static {
        errorCode.put(100000, "该手机号尚未注册，请联系代理商");
        errorCode.put(100001, "旧密码错误，请重新输入");
        errorCode.put(100002, "角色不存在");
        errorCode.put(100003, "用户被停用");
        errorCode.put(100004, "验证码错误");
        errorCode.put(100005, "验证码已失效，请重新获取");
        errorCode.put(100006, "账号或密码错误，请重新输入");
        errorCode.put(100007, "该巡查任务正在被其他巡查人员巡查中,不可同时巡查.");
        errorCode.put(100008, "没有需要被完成的巡查任务");
        errorCode.put(100010, "巡查任务不能被初始化");
        errorCode.put(100012, "巡查信息表不存在");
        errorCode.put(100013, "巡查任务不存在");
        errorCode.put(100014, "巡查结果不存在");
        errorCode.put(100020, "任务状态已被改变，请刷新");
        errorCode.put(100025, "任务状态已被改变，请刷新");
        errorCode.put(100026, "未到任务预定的巡查时间，请耐心等待");
        errorCode.put(100027, "该设备不存在");
        errorCode.put(100050, "活动不存在");
        errorCode.put(100051, "活动未开始");
        errorCode.put(100052, "活动已结束");
        errorCode.put(100053, "您已报名，无需重复报名");
        errorCode.put(100054, "活动未报名");
        errorCode.put(100055, "您已签到，无需重复签到");
        errorCode.put(100056, "签到二维码已失效");
        errorCode.put(100057, "签到二维码不匹配，签到失败");
        errorCode.put(100058, "对不起，报名人数已满");
        errorCode.put(100098, "课程已经下架");
        errorCode.put(100099, "该设备已被其他门店绑定");

        errorCode.put(401000, "未经授权的请求");
        errorCode.put(401001, "登录已过期");
        errorCode.put(401099, "服务器正在维护中");
        errorCode.put(403000, "未经身份验证的请求");
        errorCode.put(406000, "参数类型错误");
        errorCode.put(406001, "请求参数缺失");
        errorCode.put(406002, "未满足的参数条件");
        errorCode.put(40012003, "该设备已被其他门店绑定");
        errorCode.put(500000, "不一致的数据");

        errorCode.put(510201, "设备验证码错误");
        errorCode.put(510202, "设备已被添加");
        errorCode.put(510203, "设备序列号无效");
        errorCode.put(510205, "该设备不在线");
        errorCode.put(510206, "该设备不存在");
        errorCode.put(511001, "账号没有授权");

        errorCode.put(530000, "OSS上传失败");
        errorCode.put(899999, "请先进行版本更新");

        errorCode.put(999999, "严重错误");


    }

    /**
     * Returns the shared map itself, so an entry put or removed by one caller is seen by all
     * others.
     */
    public static Map<Integer, String> errorCode() {
        return errorCode;
    }


}
