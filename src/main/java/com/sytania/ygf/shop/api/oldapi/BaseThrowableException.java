/*
 * Error carrying a server or local result code, a message and the request uid. Exception receives
 * only the cause, so getMessage reflects the cause, not the message field.
 */
package com.sytania.ygf.shop.api.oldapi;

import java.util.Map;

public class BaseThrowableException extends Exception {

    public int code;
    public String message;
    public String uid;
    public BaseThrowableException(Throwable cause, int code) {
        super(cause);
        this.code = code;
    }

    //map 中没有该 code 时返回 true
    public boolean handleCode(Map<Integer, String> map) {
        return !map.containsKey(this.code);
    }


    public void toast() {
        String msg = this.message;
    }
}
