/*
 * Exception carrying a numeric error code plus message and uid fields, which the request and
 * response validators fill before throwing it.
 */
package com.sytania.basesdk.net_v2.base;

import java.util.Map;

public class BaseThrowableException extends Exception{
    public int code;
    public String message;
    public String uid;
    public BaseThrowableException(Throwable cause, int code) {
        super(cause);
        this.code = code;
    }
    public void toast(){
    }
    public boolean handleCode(Map<Integer,String>codeMap){
        if(codeMap.containsKey(this.code)){
            return false;
        }else{
            return true;
        }
    }
}
