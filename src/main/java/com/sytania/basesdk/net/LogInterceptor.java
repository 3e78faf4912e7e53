/*
 * OkHttp interceptor that times each call, logs the request and raw body, and turns envelope codes
 * of 300 or more into errors. The body is read fully into a string, which uses it up, so the
 * response is rebuilt with a new body from that string. Whether the error is thrown depends on the
 * result type that the Retrofit method declares.
 */
package com.sytania.basesdk.net;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.google.gson.Gson;
import com.sytania.basesdk.BaseSDK;
import com.sytania.basesdk.utils.Util;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.http.RealInterceptorChain;
import retrofit2.Invocation;

/**
 * 功能：retrofit log拦截
 */

public class LogInterceptor implements Interceptor {
    private String TAG = "网络请求";

    @Override
    public Response intercept(Chain chain) throws IOException {
        //这个chain里面包含了request 和response，所以你要什么都可以从这里拿
        Request request = chain.request();
        long startTime = System.nanoTime();//请求发起的时间

        Response response = chain.proceed(chain.request());
        long endTime = System.nanoTime();//收到响应的时间
        MediaType mediaType = response.body().contentType();
        //这里不能直接使用response.body().string()的方式输出日志
        //因为response.body().string()之后，response中的流会被关闭，程序会报错，我们需要创建出一
        //个新的response给应用层处理
        String resp = response.body().string();
        String domain_Name =((RealInterceptorChain) chain).request().headers().get("Domain-Name");
        boolean isJson =false;
        String result="";
        ErrorCodeException error = null;
        if (Util.isJson(resp)||Util.isJsonArray(resp)){
            isJson =true;
            // Elapsed time is shown in milliseconds: nanoseconds divided by 1e6, so 2500000 ns
            // prints as 2.5.
            result = "耗时--->" + (endTime - startTime) / 1e6d+"      domain_Name--->"+ domain_Name+"\n" + getDonmain(request,domain_Name);
        }else result = "耗时--->" + (endTime - startTime) / 1e6d+"      domain_Name--->"+ domain_Name+"\n" + getDonmain(request,domain_Name);
        if (resp != null) {
            if (Util.isJson(resp)) {
                try {//解析json
                    Gson gson=new Gson();
                    BaseResult  baseResult=gson.fromJson(resp, BaseResult.class);
                    // A missing or non-numeric code throws and is swallowed, so no error is
                    // raised; "0" passes, while "401001" becomes an ErrorCodeException.
                    int code=Integer.parseInt(baseResult.getCode());
                    if(code>=300) {
                        error=new ErrorCodeException(code,baseResult.getMessage());
                    }
                } catch (Exception e) {}
            }
        }
        LogUtils.dTag(TAG, result);
        if(isJson)LogUtils.json("原始数据",resp);
        else LogUtils.dTag("原始数据",resp);

        ThreadUtils.runOnUiThread(() -> {
        });
        //错误码随本请求交给它的BaseObserver（返回BaseResult的请求由BaseObserver从结果中读取）
        if (error != null && !isBaseResult(request)) throw error;
        //新的response，后面会用到
        return response.newBuilder()
                .body(ResponseBody.create(mediaType, resp))
                .build();
    }
    //接口声明的结果是否为BaseResult
    private static boolean isBaseResult(Request request) {
        Invocation invocation = request.tag(Invocation.class);
        if (invocation == null) return false;
        // Takes the first type argument of the declared return type: Observable<BaseResult<User>>
        // gives BaseResult<User>, whose raw type matches, while Observable<User> does not. A
        // request with no Retrofit Invocation tag counts as not BaseResult.
        Type type = ((ParameterizedType) invocation.method().getGenericReturnType()).getActualTypeArguments()[0];
        return (type instanceof ParameterizedType ? ((ParameterizedType) type).getRawType() : type) == BaseResult.class;
    }

    /** A call whose result is not a BaseResult, answered with the envelope of an error code. */
    public static class ErrorCodeException extends IOException {
        /**
         * Being an IOException, it can be thrown from intercept and reaches the subscriber's
         * onError, where BaseObserver copies this code into BaseSDK.
         */
        public final int code;

        public ErrorCodeException(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    //根据baseUrl返回全域名
    private String getDonmain(Request request, String domain_Name){
        // With no Domain-Name header, or a key missing from BaseSDK's domain map, the request text
        // is logged as is.
        if(ObjectUtils.isEmpty(domain_Name)) return request.toString();
        HashMap<String, String> map=BaseSDK.getInstance().getDomainHashMap();
        if(ObjectUtils.isNotEmpty(map)){
            String old_domain= map.get(domain_Name);
            if(ObjectUtils.isEmpty(old_domain))return request.toString();
            String url=BaseSDK.getInstance().getBaseUrl();
            try {
                if(url.endsWith("/")){
                    String[] url_system=url.split("/");
                    url=url_system[0]+"//"+url_system[2]+"/";
                }
            } catch (Exception e) {
            }
           // Puts the domain's raw URL in place of that host in the logged text only; the first
           // argument is used as a regular expression.
           return request.toString().replaceAll(url,old_domain);
        }else return request.toString();
    }
}
