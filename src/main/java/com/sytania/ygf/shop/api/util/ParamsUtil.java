/*
 * Keeps one lazily created shared instance. It turns a map (through a new Gson on each call) or a
 * JSONObject (through its toString) into a request body typed as UTF-8 JSON.
 */
package com.sytania.ygf.shop.api.util;

import com.google.gson.Gson;

import org.json.JSONObject;

import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Turns request parameters into a JSON request body.
 */
public class ParamsUtil {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static ParamsUtil instance;

    public static ParamsUtil getInstance() {
        if (instance == null) {
            instance = new ParamsUtil();
        }
        return instance;
    }

    public RequestBody getBody(Map map) {
        return RequestBody.create(JSON, new Gson().toJson(map));
    }

    public RequestBody getBodyIntegerList(Map<String, List<Integer>> map) {
        // Takes the same Gson path as getBody; the typed parameter only narrows what callers pass.
        return getBody(map);
    }

    public RequestBody getBodyJsonObj(JSONObject json) {
        return RequestBody.create(JSON, json.toString());
    }
}
