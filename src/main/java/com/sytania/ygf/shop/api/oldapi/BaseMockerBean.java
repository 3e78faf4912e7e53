/*
 * Describes one canned response: check decides whether a request matches, and mockData writes the
 * canned error, an empty body or respStr into the request object.
 */
package com.sytania.ygf.shop.api.oldapi;

public class BaseMockerBean {

    public  String url;
    public  boolean isMocker = false;
    public  String method;
    public  String respStr = "";
    public boolean isError = false;
    public boolean isNull = false;
    public BaseThrowableException e;
    public String key;

    public boolean check(requestAbstractContextBean bean) {
        if(!isMocker) return false;
        if(bean.url == null || bean.url.length() == 0 || bean.methodStr().length() == 0) return false;
        // Substring match: a url of "/repair/categories" matches any request url that contains it,
        // provided the method is the same.
        if(this.url != null && this.url.length() > 0 && method != null && method.length() > 0 && this.method.equals(bean.methodStr()) && bean.url.contains(this.url) ){
            return true;
        }
        // Regular-expression match: String.matches requires key to cover the whole request url,
        // not just part of it.
        if(method != null && method.length() > 0 && this.method.equals(bean.methodStr())  && key != null && key.length() > 0 && bean.url.matches(key)  ){
            return true;
        }
        return false;
    }

    public requestAbstractContextBean mockData(requestAbstractContextBean req) {
        if(!isMocker) return req;
        // An error setting wins over isNull, and isNull wins over respStr.
        if(isError) {
            req.e = this.e;
            return req;
        }
        if(isNull) {
            req.responseStr = "";
            return req;
        }
        req.responseStr = this.respStr;
        return req;
    }

}
