/*
 * Builds the fixed rule tables for an API layer: request rules that mark which routes need token
 * and parameter checks, canned mock responses, and response-shape validators. Each public method
 * creates new bean objects on every call, so a caller's changes do not carry into later calls. The
 * two private helpers supply the paging keys and the token key used by the request rule.
 */
package com.sytania.ygf.shop.util;

import com.sytania.ygf.shop.api.oldapi.BaseMockerBean;
import com.sytania.ygf.shop.api.oldapi.ReqBaseBean;
import com.sytania.ygf.shop.api.oldapi.RespInvalidatorBaseBean;

import java.util.ArrayList;

/**
 * @explain 填写目标类相关的信息，方便调用
 */
public class ReqDataUtil {
    /**
     * Holds a single rule, for GET v1/orders.
     */
    public static ArrayList<ReqBaseBean> reqBeans() {
        ArrayList<ReqBaseBean> list = new ArrayList<>();
        //新增需要应该参数，token 的请求
        ReqBaseBean base = new ReqBaseBean();
        base.method = "Get";//请求方式
        base.url = "v1/orders";//路由
        base.isParaCheck = true; //是否参数拦截
        base.isTokenCheck = true;//是否校验token
        base.tokenKey = tokenKey();//请求头中要求必须要带token的标识
        base.paraKeys = defaultListKeys();//需要手机端处理的字段。默认列表数据分页参数拦截
        list.add(base);

        return list;
    }

    /**
     * Two mocks: the search mock is matched by its url route, the solve mock by a regular
     * expression in key instead.
     */
    public static ArrayList<BaseMockerBean> mockBeans() {
        ArrayList<BaseMockerBean> list = new ArrayList<>();

        BaseMockerBean repairSearchMock = new BaseMockerBean();
        repairSearchMock.method = "Post";
        repairSearchMock.isMocker = true; //是否需要mock数据
        repairSearchMock.url = "repair/applicationforms/search";
        // Fixed JSON body: an object with count and a repairApplicationForms array, the top-level
        // shape that the isMap rule in respBeans expects for this route.
        repairSearchMock.respStr = "{\"count\":11,\"repairApplicationForms\":[{\"id\":328,\"code\":\"REPAIR0000258\",\"status\":\"DISPATCHING\",\"applyDate\":\"2020-11-12T01:48:53.000Z\",\"arrivalDate\":null,\"sku\":{\"id\":34946,\"name\":\"奶粉 件\",\"code\":\"0102002\",\"imageUrl\":\"http://images-qa.example/pangu/enterprise-api/999/29/2020/8/27/6798ae3d-0d1b-42ad-bdde-1b775e31bb7d.jpeg\"}},{\"id\":326,\"code\":\"REPAIR0000256\",\"status\":\"AWAITING_REMARK\",\"applyDate\":\"2020-11-11T10:20:40.000Z\",\"arrivalDate\":\"2020-11-15T11:28:00.000Z\",\"sku\":{\"id\":34748,\"name\":\"电暖碟机-消毒车（佳斯特） 台\",\"code\":\"0401002\",\"imageUrl\":\"http://images-qa.example/pangu/enterprise-api/999/29/2020/3/1/3f316d90-b8c5-4eda-99c3-f361f56875c3.jpeg\"}},{\"id\":324,\"code\":\"REPAIR0000254\",\"status\":\"AWAITING_REMARK\",\"applyDate\":\"2020-11-11T08:38:33.000Z\",\"arrivalDate\":\"2020-11-11T08:38:00.000Z\",\"sku\":{\"id\":34750,\"name\":\"展示柜304 1.8m（宏泰） 台\",\"code\":\"0401014\",\"imageUrl\":\"\"}},{\"id\":322,\"code\":\"REPAIR0000252\",\"status\":\"AWAITING_REMARK\",\"applyDate\":\"2020-11-11T07:07:52.000Z\",\"arrivalDate\":null,\"sku\":{\"id\":34750,\"name\":\"展示柜304 1.8m（宏泰） 台\",\"code\":\"0401014\",\"imageUrl\":\"\"}}]}";
        list.add(repairSearchMock);

        BaseMockerBean repairSolveMock = new BaseMockerBean();
        repairSolveMock.method = "Post";
        repairSolveMock.isMocker = true; //是否需要mock数据
        // Matched against a full URL: a scheme, a host, then repair/applicationform/, an id of 1
        // to 20 digits and /solve.
        repairSolveMock.key = "^[a-zA-z]+://+[A-Z0-9a-z._%+-]+/repair/applicationform/+[0-9]{1,20}+/solve";
        repairSolveMock.respStr = "";
        list.add(repairSolveMock);
        return list;
    }


    /**
     * 需要返回数据的过滤器
     */
    public static ArrayList<RespInvalidatorBaseBean> respBeans() {
        ArrayList<RespInvalidatorBaseBean> list = new ArrayList<>();
        RespInvalidatorBaseBean ordersRule = new RespInvalidatorBaseBean();
        ordersRule.method = "Get";//请求方式
        // GET v1/orders must return a JSON array, while the search route below must return an
        // object.
        ordersRule.isArr = true;//整个模型验证，判断数据是否为数组
        ordersRule.url = "v1/orders";//路由
        list.add(ordersRule);


        RespInvalidatorBaseBean repairSearchRule = new RespInvalidatorBaseBean();
        repairSearchRule.method = "Post";//请求方式
        repairSearchRule.isMap = true;//整个模型验证，判断数据是否为对象
        repairSearchRule.url = "repair/applicationforms/search";//路由
        list.add(repairSearchRule);

        return list;
    }


    private static ArrayList<String> defaultListKeys() {
        ArrayList<String> defaultKeys = new ArrayList<>();
        //列表分页参数
        defaultKeys.add("pn");
        // pn and pz are the paging keys attached to the orders rule.
        defaultKeys.add("pz");
        return defaultKeys;
    }

    private static String tokenKey() {
        return "auth-";
    }
}
