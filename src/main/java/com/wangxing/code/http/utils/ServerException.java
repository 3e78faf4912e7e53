package com.wangxing.code.http.utils;

/**
 * A failure reported by the server (its code and message) or worked out by the callback.
 */
public class ServerException extends RuntimeException {
    public String mErrorCode;
    public String mErrorMsg;

    public ServerException(String errorCode, String errorMsg) {
        super(errorMsg);
        mErrorCode = errorCode == null ? "" : errorCode;
        mErrorMsg = errorMsg;
    }
}
