package com.sytania.basesdk.net;

import com.google.gson.annotations.SerializedName;

/** A failed call's code and message (from the envelope, the HTTP error body or the exception). */
public class ErrorResult {
    private int code;
    @SerializedName(value = "message", alternate = {"msg"})
    private String message;

    public ErrorResult(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() { return code; }

    public String getMessage() { return message; }
}
