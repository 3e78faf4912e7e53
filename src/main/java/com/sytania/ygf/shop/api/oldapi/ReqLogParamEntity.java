package com.sytania.ygf.shop.api.oldapi;

import java.util.Map;

/**
 * Log record of one request: what was sent and what came back (or the error).
 */
public class ReqLogParamEntity {
    public String url;
    public String method;
    public Map header;
    public Map body;
    public String response;
    public String errorStr;

    public static ReqLogParamEntity reqLogParamEntity(String url, String method, Map header, Map body) {
        ReqLogParamEntity entity = new ReqLogParamEntity();
        entity.url = url;
        entity.method = method;
        entity.header = header;
        entity.body = body;
        return entity;
    }
}
