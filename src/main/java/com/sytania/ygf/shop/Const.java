/*
 * Holds the app's environment switches, service base URLs, request-header building and two tables
 * that turn numeric error codes into user-facing messages. Most URL values are computed once at
 * class initialization from verType and eType, so reassigning those flags later does not rebuild
 * the fields derived from them. For verType 0 the debug base URL comes from BASE_URL_DEBUG3, which
 * reads a server type that getBASE_URL_type fetches from UserManager and caches. header() reads
 * the current UserManager state on every call, while the static block fills both error maps once
 * at class load.
 */
package com.sytania.ygf.shop;

import com.sytania.basesdk.KEY;
import com.wangxing.code.FrameConst;
import com.wangxing.code.manager.UserManager;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Const extends KEY {

    public static final String APP_KEY = "YOUR_APP_KEY";

    /// 1:生产 ，0：测试
    public static int verType = 1;

    /**
     * Chooses between the two host pairs used by BASE_URL and BASE_URL_E: 0 selects the first pair
     * and any other value selects the second.
     */
    public static int eType = 0;
    public static final boolean HTTP_LOG = true; // 是否打开日志
    public static boolean isInitX5 = false; //x5未经过初始化
    /**
     * Evaluated once at class initialization from verType's initial value, so it is false with
     * verType 1 and later writes to verType leave it unchanged.
     */
    public static boolean isDebug = verType == 0; //debug

    public static boolean isInitTrue = false;

    //是否需要合规
    public static final boolean isAppStoreShow = true;

    public static final boolean isAppStoreShow2 = true;
    /*
     轮播图 跳转地址
     */
    public static final String Draw_url = FrameConst.serverUrl(verType == 0 ? "http://stg.enterprise.gamma.example:88" : "http://enterprise.delta.example");

    /**
     * Like most final URLs here, the value passes through FrameConst.serverUrl; QR_BASE_URL and
     * updateStr are the exceptions that are used as written.
     */
    public static final String BASE_URL = FrameConst.serverUrl(eType == 0 ? "http://app.alpha.example/api" : "http://app.beta.example/api");

    public static final String BASE_URL_DEBUG2 = FrameConst.serverUrl("http://stg3-app.alpha.example/api");

    public static final String BASE_URL_DEBUG2_E = FrameConst.serverUrl("http://stg3-e.alpha.example");


    //联调BaseUrl
    public static String BASE_URL_DEBUG = verType == 0 ? BASE_URL_DEBUG3() :BASE_URL ;

    /**
     * Called from BASE_URL_DEBUG's initializer only when verType is 0, so the UserManager lookup
     * happens during class initialization.
     */
    public static String BASE_URL_DEBUG3() {
        String url = "http://stg3-app.alpha.example/api";
        // Each listed type code replaces the default URL. A type outside the six cases, for
        // example "5", matches nothing and keeps the initial default, which case "3" also yields.
        switch (getBASE_URL_type()) {
            case "1":
                url = "http://stg-app.alpha.example/api";
                break;
            case "2":
                url = "http://stg2.app.alpha.example/api";
                break;
            case "3":
                url = "http://stg3-app.alpha.example/api";
                break;
            case "4":
                url = "http://stg4-app.alpha.example/api";
                break;
            case "11":
                url = "http://app.stg.beta.example/api";
                break;
            case "21": //正式环境
                url = "http://app.beta.example/api";
                break;
        }
        return  FrameConst.serverUrl(url);
    }

    /**
     * 当前环境类型
     */
    public static String BASE_URL_type;

    /**
     * Caches the server type lazily: UserManager is queried only while the field is null or empty.
     * Once a non-empty value is stored, later changes in UserManager go unseen unless
     * BASE_URL_type is cleared or reassigned.
     */
    public static String getBASE_URL_type() {
        if (BASE_URL_type == null || BASE_URL_type.length() == 0)
            BASE_URL_type = UserManager.getInstance().getServeType();
        return BASE_URL_type;
    }

    public static final String BASE_URL_E = FrameConst.serverUrl(eType == 0 ? "http://e.alpha.example" : "http://e.beta.example");

    /**
     * Fixed at class initialization. Privacy_url and Privacy_url2 below concatenate this value
     * once, so changing it later does not update them.
     */
    public static String BASE_URL_DEBUG_E = verType == 0 ? BASE_URL_DEBUG2_E : BASE_URL_E;

    //隐私协议,开发和生产分开
    public static String Privacy_url = BASE_URL_DEBUG_E + "/h5/privatepolicy";
    //用户协议
    public static String Privacy_url2 = BASE_URL_DEBUG_E + "/h5/useragreement";

    /**
     * 在线培训接口地址
     */
    public static String BASE_URL_TRAIN = FrameConst.serverUrl(verType == 0 ? "http://api-stg.training.gamma.example:88" : "http://api-training.delta.example");

    /**
     * 二维码
     */
    public static final String QR_BASE_URL = verType == 0 ? "http://stg.mp.epsilon.example/app/maintenance-information?" : "https://supplier.mp.epsilon.example/app/maintenance-information?";


    /**
     * 巡检接口地址
     */
    public static final String TASK_URL = FrameConst.serverUrl(verType == 0 ? "http://api-stg.inspection.gamma.example:88" : "http://api-inspection.delta.example");


    //header
    public static Map<String, String> header() {
        // A new map is returned on every call, so a caller can add entries without affecting other
        // requests.
        Map<String, String> headerMap = new HashMap<>();
        // The token is sent only when both its header name and its value are non-null, and the
        // stored token name becomes the header key.
        if (UserManager.getInstance().getUserToken() != null && UserManager.getInstance().getUserTokenName() != null) {
            headerMap.put(UserManager.getInstance().getUserTokenName(), UserManager.getInstance().getUserToken());
        }
        // deviceId is added only after isInitTrue is set, so requests built before that carry no
        // device id.
        if (isInitTrue){
            headerMap.put("deviceId",YGFShopMVPApplication.myApplication.getAId());
        }
        // The district-id header is sent only when the overseas flag is exactly the string "true";
        // any other value, or null, leaves it out.
        if (UserManager.getInstance().getIsOversea() != null && UserManager.getInstance().getIsOversea().equals("true")) {
            if (UserManager.getInstance().getAddressPId() != null && UserManager.getInstance().getAddressCityId() != null
                    && UserManager.getInstance().getAddressAreaId() != null) {
                // Joins the province, city and area ids with hyphens, so ids 11, 1101 and 110105
                // give "11-1101-110105".
                headerMap.put("district-id", UserManager.getInstance().getAddressPId() + "-" + UserManager.getInstance().getAddressCityId() + "-" + UserManager.getInstance().getAddressAreaId());
            } else {
                // If any of the three ids is null, every part falls back to zero and the header is
                // "0-0-0" rather than a partial value.
                headerMap.put("district-id", "0" + "-" + "0" + "-" + "0");
            }
        }
        return headerMap;
    }

    /*
    App类型区分
     */
    public static final String appNames = "CLIENT";

    public static final String NOTICE_ID = "notice_id";

    public static final String IS_MAIN = "is_main";

    /**
     * Declared before the static block so the map already exists when the block fills it;
     * ConcurrentHashMap rejects null keys and values.
     */
    private static Map<Integer, String> errorCode = new ConcurrentHashMap<>();

    /**
     * 获取错误信息
     */
    public static Map<Integer, String> errorCode() {
        // Returns the shared map itself, so entries a caller puts or removes are seen by every
        // later lookup.
        return errorCode;
    }

    private static Map<Integer, String> errorCodeInspec = new ConcurrentHashMap<>();

    /**
     * 获取错误信息
     */
    public static Map<Integer, String> errorCodeInspec() {
        // Returns the shared inspection map, which is kept apart from errorCode, so a number's
        // message depends on which table a caller consults.
        return errorCodeInspec;
    }

    public static final String USER_ID = "user_id";

    public static String CREATE_AT = "createdAt";
    public static String UPDATED_AT = "updatedAt";
    public static String ID = "id";
    public static String CODE = "code";
    public static String NAME = "name";
    public static String ASC = "ASC";
    public static String DESC = "DESC";
    //    直营门店   加盟商   经销商  海外精品
    public static String CORPORATE_OWNED = "CORPORATE_OWNED";
    public static String FRANCHISED = "FRANCHISED";
    public static String RESELLER = "RESELLER";
    public static String HAIWAI = "haiwai";

    public static String CREATED_AT = "CREATED_AT";
    public static String Weixin_app_id = "YOUR_WEIXIN_APP_ID";


    //配置非支持app版本
    public static String entepid = "1";
    //配置非支持app版本的更新地址
    public static String updateStr = "http://downloads.beta.example/clientapp/";

    static {

        /***********************************errorCode*********************************/
        errorCode.put(0, "");
        // Codes 0 and 200 map to an empty message, so a lookup for a success code yields "" rather
        // than null.
        errorCode.put(200, "");
        errorCode.put(400, "参数错误");
        errorCode.put(401, "登录已过期，请重新登录");
        errorCode.put(403, "没有权限");
        errorCode.put(404, "没有网络");
        errorCode.put(408, "请求超时，请检查网络");
        errorCode.put(423, "资源被锁定，请返回刷新试试");
        errorCode.put(502, "网络不稳定");
        errorCode.put(500, "服务器内部错误");
        //client-service
        errorCode.put(30206001, "用户不存在");
        errorCode.put(30206003, "密码错误");

        errorCode.put(406000001, "用户不存在");
        errorCode.put(406000002, "密码错误");
        errorCode.put(406000003, "该账号下暂无门店");
        errorCode.put(406000004, "该账号下所有门店已停用");
        errorCode.put(406000005, "验证码错误");
        errorCode.put(406000006, "项目点已停用");
        errorCode.put(406000007, "门店已停用");
        errorCode.put(406000008, "项目点已停用");
        errorCode.put(406000009, "门店已停用");
        errorCode.put(406000011, "账号已停用");
        errorCode.put(406000012, "手机号已存在");
        errorCode.put(406000025, "验证码不存在或已过期");
        errorCode.put(406900008, "当前密码错误");
        errorCode.put(406900099, "支付密码错误");

        //cart-service
        errorCode.put(40691001, "购物车商品提交失败，请联系相关人员");
        errorCode.put(40691002, "存在商品没有价格，请联系品牌方确认");
        errorCode.put(40691003, "商品重复添加，请刷新页面");
        errorCode.put(40691004, "购物车商品供货关系不存在，请刷新页面");
        errorCode.put(40691005, "库存不足，无法下单，请联系订单专员确认");
        errorCode.put(40691006, "购物车商品被删除，可能有其他人在操作");
        errorCode.put(40691008, "商品已不在下单时间，现在不能购买");
        errorCode.put(40691009, "优惠券已失效，请重新选择");
        errorCode.put(40691010, "存在赠品失效，请联系品牌方确认");
        errorCode.put(40691011, "只能同时使用一张优惠券");

        //order-service
        errorCode.put(40690000, "订单当前状态无法取消");
        errorCode.put(40690001, "订单取消失败");
        errorCode.put(40690002, "订单确认失败");
        errorCode.put(40690003, "订单已取消");
        errorCode.put(40690004, "订单未确认");
        errorCode.put(40690005, "订单已确认");
        errorCode.put(40690008, "订单不是直送供货商");
        errorCode.put(40690009, "订单添加失败");
        errorCode.put(40690010, "订单更新失败");
        errorCode.put(40690011, "订单审批失败");
        errorCode.put(40690012, "订单变已为不可支付状态");
        // Several codes carry identical text, for example 40690012 and 40690013, so the message
        // alone does not identify the code.
        errorCode.put(40690013, "订单变已为不可支付状态");
        errorCode.put(40690014, "未绑定付款账户，请联系订单专员确认");
        errorCode.put(40690015, "未绑定收款账户，请联系订单专员确认");
        errorCode.put(40690016, "供货商-门店结算钱包编码不能相同");
        errorCode.put(40690017, "订单状态异常");
        errorCode.put(40690018, "创建银行订单失败");
        errorCode.put(40690019, "钱包信息错误/余额不足");
        errorCode.put(40690020, "该门店还未设置支付密码，无法支付");
        errorCode.put(40690021, "支付密码错误");
        errorCode.put(40690022, "钱包支付密码锁定");
        errorCode.put(40690023, "当前账号没有权限");
        errorCode.put(40690024, "该订单当前无法支付，请联系品牌方确认");

        errorCode.put(40699999, "APP版本过低，请升级到最新版本");

        //巡检错误码
        errorCodeInspec.put(100000, "该手机号尚未注册，请联系代理商");
        errorCodeInspec.put(100001, "旧密码错误，请重新输入");
        errorCodeInspec.put(100002, "角色不存在");
        errorCodeInspec.put(100003, "用户被停用");
        errorCodeInspec.put(100004, "验证码错误");
        errorCodeInspec.put(100005, "验证码已失效，请重新获取");
        errorCodeInspec.put(100006, "账号或密码错误，请重新输入");
        errorCodeInspec.put(100007, "该巡查任务正在被其他巡查人员巡查中,不可同时巡查.");
        errorCodeInspec.put(100008, "没有需要被完成的巡查任务");
        errorCodeInspec.put(100010, "巡查任务不能被初始化");
        errorCodeInspec.put(100012, "巡查信息表不存在");
        errorCodeInspec.put(100013, "巡查任务不存在");
        errorCodeInspec.put(100014, "巡查结果不存在");
        errorCodeInspec.put(100020, "任务状态已被改变，请刷新");
        errorCodeInspec.put(100025, "任务状态已被改变，请刷新");
        errorCodeInspec.put(100026, "未到任务预定的巡查时间，请耐心等待");
        errorCodeInspec.put(100027, "该设备不存在");

        errorCodeInspec.put(100050, "活动不存在");
        errorCodeInspec.put(100051, "活动未开始");
        errorCodeInspec.put(100052, "活动已结束");
        errorCodeInspec.put(100053, "您已报名，无需重复报名");
        errorCodeInspec.put(100054, "活动未报名");
        errorCodeInspec.put(100055, "您已签到，无需重复签到");
        errorCodeInspec.put(100056, "签到二维码已失效");
        errorCodeInspec.put(100057, "签到二维码不匹配，签到失败");
        errorCodeInspec.put(100058, "对不起，报名人数已满");


        errorCodeInspec.put(100098, "课程已经下架");
        errorCodeInspec.put(100099, "该设备已被其他门店绑定");

        errorCodeInspec.put(401000, "未经授权的请求");
        errorCodeInspec.put(401001, "登录已过期");
        errorCodeInspec.put(403000, "未经身份验证的请求");
        errorCodeInspec.put(406000, "参数类型错误");
        errorCodeInspec.put(406001, "请求参数缺失");
        errorCodeInspec.put(406002, "未满足的参数条件");

        // This eight-digit code sits among six-digit inspection codes and repeats the text of
        // 100099, so both codes produce the same message.
        errorCodeInspec.put(40012003, "该设备已被其他门店绑定");

        errorCodeInspec.put(500000, "不一致的数据");
        errorCodeInspec.put(510201, "设备验证码错误");
        errorCodeInspec.put(510202, "设备已被添加");
        errorCodeInspec.put(510203, "设备序列号无效");
        errorCodeInspec.put(510205, "该设备不在线");
        errorCodeInspec.put(510206, "该设备不存在");
        errorCodeInspec.put(511001, "账号没有授权");
        errorCodeInspec.put(530000, "OSS上传失败");
        // The static block runs once, when Const is first initialized and after the field
        // initializers above it, so lookups through errorCode() and errorCodeInspec() see the
        // filled tables.
        errorCodeInspec.put(999999, "严重错误");

    }

}
