/*
 * Validates an outgoing request context against per-endpoint rules: a present url, optionally a
 * non-empty body with required keys, a header whose name contains tokenKey, and uid and pid
 * headers. checkBody stops at the first failing rule and throws BaseThrowableException with code
 * -1 and a descriptive message; otherwise it returns true. check decides whether this rule set
 * applies to a request, by url suffix or regex key, with the method required to match.
 */
package com.sytania.basesdk.net_v2.base;

import com.sytania.basesdk.net_v2.RequestAbstractContextBean;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

public class ReqBaseBean {
    public String url;
    /**
     * Body keys that must all be present; they are consulted only when isParaCheck is on.
     */
    public ArrayList<String> paraKeys;
    public String method;
    public String key;
    public boolean isTokenCheck = false;
    public boolean isUidCheck = false;
    public boolean isPidCheck = false;
    public boolean isParaAllowNull = true;
    public boolean isParaCheck = false;
    /**
     * Matched as a substring of header names, so the empty default matches any header name.
     */
    public String tokenKey ="";
    public ReqBaseBean(){}

    public boolean checkBody(RequestAbstractContextBean requestAbstractContextBean)throws BaseThrowableException {
        BaseThrowableException baseThrowableException=null;
        if(requestAbstractContextBean.url == null||requestAbstractContextBean.url.length()==0){
            baseThrowableException= new BaseThrowableException(new Throwable(),-1);
            baseThrowableException.message="请求地址为空";
            throw baseThrowableException;
        }
        if (isParaCheck){
            // isParaAllowNull is consulted only when isParaCheck is on.
            if (!isParaAllowNull){
                if(!checkEmptyBody(requestAbstractContextBean.requestBody)){
                    baseThrowableException= new BaseThrowableException(new Throwable(),-1);
                    baseThrowableException.message="请求参数为空";
                    throw baseThrowableException;
                }
            }
            if (paraKeys!=null&&paraKeys.size()>0){
                ArrayList<String> paraKeyList = new ArrayList<>();
                if (requestAbstractContextBean.requestBody!=null) {
                    for (String key:(Set<String>) requestAbstractContextBean.requestBody.keySet()) {
                        paraKeyList.add(key);
                    }
                }
                // Collects every missing key before throwing, so the message lists all of them.
                // For example, requiring a, b and c while only b is sent yields a message ending
                // in "a,c,".
                String lossKeys = "";
                for (String key:this.paraKeys) {
                    boolean isPass = false;
                    for (String eKey:paraKeyList) {
                        if(eKey.equals(key)){
                            isPass = true;
                            break;
                        }
                    }
                    if (!isPass){
                        lossKeys=lossKeys+key+",";
                    }
                }
                if(lossKeys.length()>0){
                    baseThrowableException= new BaseThrowableException(new Throwable(),-1);
                    baseThrowableException.message="请求参数缺少"+lossKeys;
                    throw baseThrowableException;
                }
            }
        }
        if (isTokenCheck){
            // An empty or missing header map fails here, which also keeps keySet below from being
            // called on null.
            if(!checkEmptyBody(requestAbstractContextBean.header)){
                baseThrowableException= new BaseThrowableException(new Throwable(),-1);
                baseThrowableException.message="请求header缺失";
                throw baseThrowableException;
            }
            boolean isTokenMiss = true;
            for (String key : (Set<String>) requestAbstractContextBean.header.keySet()) {
                if(key.contains(tokenKey)){
                    isTokenMiss =false;
                    break;
                }
            }
            if(isTokenMiss){
                baseThrowableException= new BaseThrowableException(new Throwable(),-1);
                baseThrowableException.message="请求token缺失";
                throw baseThrowableException;
            }
        }
        if(isUidCheck){
            // Only the presence of the header is checked; an empty value still passes.
            if (requestAbstractContextBean.header==null||requestAbstractContextBean.header.get(BaseBean.REQ_UID)==null){
                baseThrowableException= new BaseThrowableException(new Throwable(),-1);
                baseThrowableException.message="请求uid缺失";
                throw baseThrowableException;
            }
        }
        if(isPidCheck){
            if (requestAbstractContextBean.header==null||requestAbstractContextBean.header.get("pid")==null){
                baseThrowableException= new BaseThrowableException(new Throwable(),-1);
                baseThrowableException.message="请求pid缺失";
                throw baseThrowableException;
            }
        }

        return true;
    }

    private boolean checkEmptyBody(Map mMap){
        if(mMap!=null&&mMap.size()!=0){
            return true;
        }else{
            return false;
        }
    }

    public boolean check(RequestAbstractContextBean mBean){
        if(mBean.url == null||mBean.url.length()==0||mBean.methodStr().length()==0){
            return false;
        }else if(url!=null&&url.length()>0&&method!=null&&method.length()>0&&method.equals(mBean.methodStr())&&mBean.url.endsWith(this.url)){
            return true;
        }else if(method!=null&&method.length()>0&&method.equals(mBean.methodStr())&&key!=null&&key.length()>0&&mBean.url.matches(this.key)){
            return true;
        }else{
            return false;
        }
    }
}
