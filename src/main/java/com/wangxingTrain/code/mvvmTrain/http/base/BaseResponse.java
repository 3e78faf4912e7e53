package com.wangxingTrain.code.mvvmTrain.http.base;

import com.google.gson.annotations.SerializedName;

/** The training and inspection backends' reply envelope: code, message and data. */
public class BaseResponse<T> {
    public int code;
    @SerializedName(value = "message", alternate = {"msg"})
    public String message;
    public T data;
}
