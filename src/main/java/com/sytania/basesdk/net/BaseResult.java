package com.sytania.basesdk.net;

import com.google.gson.annotations.SerializedName;

/** The backend's envelope: code "0" (or none) is success, data carries the payload. */
public class BaseResult<T> {
    private String code;
    @SerializedName(value = "message", alternate = {"msg"})
    private String message;
    private T data;

    public String getCode() { return code; }

    public void setCode(String code) { this.code = code; }

    public String getMessage() { return message; }

    public void setMessage(String message) { this.message = message; }

    public T getData() { return data; }

    public void setData(T data) { this.data = data; }
}
