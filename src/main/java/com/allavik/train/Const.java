/*
 * Builds the HTTP header map for each request from values held by the BaseSDK singleton, and keeps
 * one shared table that maps numeric server error codes to messages for the user. header() reads
 * the SDK values on every call, so its result matches the token, source and device id set at that
 * moment. The error table is filled once in the static initializer and errorCode() hands it out.
 */
package com.allavik.train;

import android.os.Build;

import com.sytania.basesdk.BaseSDK;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Const {
    public static boolean isDebug = true;

    public static Map<String, String> header() {
        Map<String, String> headers = new HashMap<>();
        if (BaseSDK.getInstance().getToken() != null) {
            // The user id becomes part of the header name. For example, user id 42 gives the key
            // "auth-42" with the token as its value. The header is left out when there is no
            // token.
            headers.put("auth-" + BaseSDK.getInstance().getUserId(), BaseSDK.getInstance().getToken());
        }
        String source = BaseSDK.getInstance().getSource();
        if (source != null) {
            headers.put("source", source);
        }
        headers.put("Content-Type", "application/json");
        // The device headers are added only when the device id is longer than two characters. For
        // example, "ab" is skipped, while "abc" adds both User-Agent and deviceId.
        if (BaseSDK.getInstance().getDeviceId() != null && BaseSDK.getInstance().getDeviceId().length() > 2) {
            String ua = Build.BRAND + " " + Build.MODEL + " "
                    + Build.VERSION.RELEASE + " " + Build.VERSION.SDK_INT + " " + BaseSDK.getInstance().getVersionName();
            headers.put("User-Agent", ua);
            headers.put("deviceId", BaseSDK.getInstance().getDeviceId());
        }
        return headers;
    }

    /**
     * Some codes appear in both a short and a six-digit form, such as 401 and 401001, and both
     * carry the same message.
     */
    private static Map<Integer, String> errorCode = new ConcurrentHashMap<>();

    static {
        errorCode.put(100000, "该手机号尚未注册");
        errorCode.put(100001, "旧密码错误，请重新输入");
        errorCode.put(100002, "角色不存在");
        errorCode.put(100003, "用户被停用");
        errorCode.put(100004, "验证码错误");
        errorCode.put(100005, "验证码已失效，请重新获取");
        errorCode.put(100006, "账号或密码错误，请重新输入");

        errorCode.put(100008, "该课程已经下架或不存在");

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

        errorCode.put(100010, "巡查任务不能被初始化");
        errorCode.put(100012, "巡查信息表不存在");
        errorCode.put(100013, "巡查任务不存在");
        errorCode.put(100014, "巡查结果不存在");

        errorCode.put(401000, "未经授权的请求");
        errorCode.put(401001, "登录已过期");
        errorCode.put(401, "登录已过期");
        errorCode.put(403000, "未经身份验证的请求");
        errorCode.put(403, "未经身份验证的请求");
        errorCode.put(406000, "参数类型错误");
        errorCode.put(406, "参数有误");
        errorCode.put(406001, "请求参数缺失");
        errorCode.put(406002, "未满足的参数条件");
        errorCode.put(500000, "不一致的数据");
        errorCode.put(530000, "OSS上传失败");
        errorCode.put(999999, "严重错误");
    }

    /**
     * Returns the field itself, so any change a caller makes is seen by every later lookup.
     */
    public static Map<Integer, String> errorCode() {
        return errorCode;
    }

}
