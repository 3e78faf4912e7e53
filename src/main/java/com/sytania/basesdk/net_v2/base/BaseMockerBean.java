/*
 * Describes one mocked endpoint. check decides whether a request context matches it. mockData
 * overwrites that context's outcome with a configured exception, an empty response string or a
 * canned response string. Both methods do nothing unless isMocker is set, and check is the test
 * for whether mockData should apply.
 */
package com.sytania.basesdk.net_v2.base;

import com.sytania.basesdk.net_v2.RequestAbstractContextBean;

public class BaseMockerBean {
    public String url;
    public String method;
    public String key;
    public String respStr="";
    public boolean isError=false;
    public boolean isMocker = false;
    public boolean isNull=false;
    public BaseThrowableException e;
    public BaseMockerBean(){}
    /**
     * isError takes precedence over isNull, which takes precedence over respStr. The given context
     * is modified in place and returned.
     */
    public RequestAbstractContextBean mockData(RequestAbstractContextBean mBean){
        if(!isMocker){
            return mBean;
        }else{
            if (isError){
                mBean.e=e;
                return mBean;
            }else if (isNull){
                mBean.responseStr="";
                return mBean;
            }else{
                mBean.responseStr=respStr;
                return mBean;
            }
        }
    }
    public  boolean check(RequestAbstractContextBean mBean){
        if(!isMocker){
            return false;
        }
        if(mBean.url == null||mBean.url.length()==0||mBean.methodStr().length()==0){
            return false;
        }else if(url!=null&&url.length()>0&&method!=null&&method.length()>0&&method.equals(mBean.methodStr())&&mBean.url.contains(this.url)){
            return true;
        }else if(method!=null&&method.length()>0&&method.equals(mBean.methodStr())&&key!=null&&key.length()>0&&mBean.url.matches(this.key)){
            return true;
        }else{
            return false;
        }
    }
}
