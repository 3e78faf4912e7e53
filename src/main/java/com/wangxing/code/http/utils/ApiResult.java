package com.wangxing.code.http.utils;

import com.google.gson.annotations.SerializedName;

/**
 * The server's reply envelope: {"code": ..., "msg"/"message": ..., "data": ...}.
 */
public class ApiResult<T> {
    public String code;
    @SerializedName(value = "message", alternate = {"msg"})
    public String message;
    public T data;

    /** Codes 0, 1 and 200 (or none) are success. */
    public boolean isOk() {
        return code == null || code.equals("0") || code.equals("1") || code.equals("200");
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
