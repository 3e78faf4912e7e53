/*
 * Builds and caches the Retrofit client used by services, and runs API observables with listener
 * callbacks. The client is built once from BASE_URL, which is copied from BaseSDK when this class
 * loads and replaced by BaseSDK.updateBaseUrl. If BASE_URL is empty, building is skipped and the
 * user is routed to login. Requests pass a header interceptor that reads BaseSDK's token, ids and
 * source, then LogInterceptor, and the client is wrapped by RetrofitUrlManager for per-domain
 * hosts. onApi subscribes on the io scheduler, delivers on the main thread and maps BaseObserver's
 * three outcomes onto a listener.
 */
package com.sytania.basesdk.net;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.google.gson.GsonBuilder;
import com.sytania.basesdk.BaseSDK;
import com.wangxing.code.FrameConst;
import com.sytania.basesdk.net_v2.base.BaseThrowableException;

import java.io.IOException;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.X509TrustManager;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 功能：retrofit 初始化
 */
public class RetrofitUtils {
    /**
     * Read once at class load; set BaseSDK's base URL before first use, or call updateBaseUrl,
     * which writes here.
     */
    public static String BASE_URL = BaseSDK.getInstance().getBaseUrl();
    private Retrofit retrofit;

    /**
     * The holder class defers the build until get() is first called, and class loading makes that
     * build happen once.
     */
    private static final class SingletonHolder {
        static final RetrofitUtils INSTANCE = new RetrofitUtils();
    }

    public static RetrofitUtils get() {
        return RetrofitUtils.SingletonHolder.INSTANCE;
    }

    private RetrofitUtils() {
        createRtf();
    }

    private void createRtf() {
        // With no base URL nothing is built and retrofit stays null; create retries later and
        // otherwise falls back to createEmptyRtf.
        if (ObjectUtils.isEmpty(BASE_URL)) {
            if(!BaseSDK.getInstance().isLoginGo)
                BaseSDK.getInstance().setRouterPath("login_required");
            return;
        }
        // Gson parses dates in the "yyyy-MM-dd HH:mm:ss" form, and the adapter subscribes calls on
        // the io scheduler.
        Retrofit.Builder builder = new Retrofit.Builder().baseUrl(FrameConst.serverUrl(BASE_URL)).addConverterFactory(GsonConverterFactory.create(new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create())).addCallAdapterFactory(RxJavaCallAdapterFactory.createWithScheduler(Schedulers.io()));
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        //设置请求头 user-agent
        httpClient.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request original = chain.request();
                Request.Builder requestBuilder = original.newBuilder();
                BaseSDK baseSDK = BaseSDK.getInstance();
                String source = getSource(baseSDK, original);
                // The auth header name carries the user id: id "42" gives "auth-42" and an unset
                // id gives "auth-"; getToken and getDeviceId return "" rather than null.
                requestBuilder.addHeader("auth-" + baseSDK.getUserId(), baseSDK.getToken())
                        .addHeader("source", source)
                        .addHeader("User-Agent", Build.BRAND + " " + Build.MODEL + " " + Build.VERSION.RELEASE + " " + Build.VERSION.SDK_INT + " " + BaseSDK.getInstance().getVersionName());
                requestBuilder.addHeader("deviceId", baseSDK.getDeviceId());
                // district-id is sent only when a district id was set, because getDistrictId,
                // unlike the other getters used here, can return null.
                if (baseSDK.getDistrictId() != null)
                    requestBuilder.addHeader("district-id", baseSDK.getDistrictId());
                requestBuilder.addHeader("Content-Type", "application/json");
                // The token itself is not written to the log; a set token shows as ******.
                LogUtils.dTag("请求头", "id--->" + baseSDK.getUserId() + "\ntoken--->" + (ObjectUtils.isEmpty(baseSDK.getToken()) ? "" : "******") + "\nsource--->" + source + "\ndeviceId--->" + baseSDK.getDeviceId());
                Request request = requestBuilder.build();
                return chain.proceed(request);
            }
        });

        //设置超时时间
        httpClient.connectTimeout(120, TimeUnit.SECONDS);
        httpClient.readTimeout(120, TimeUnit.SECONDS);
        httpClient.writeTimeout(120, TimeUnit.SECONDS);
        //日志拦截器
        httpClient.addInterceptor(new LogInterceptor());
        //HTTPS
        httpClient.protocols(Collections.singletonList(Protocol.HTTP_1_1)).build();
        httpClient.sslSocketFactory(SSLSocketClient.getSSLSocketFactory(),
                (X509TrustManager) SSLSocketClient.getTrustManager()[0]);
        // RetrofitUrlManager wraps the builder so requests with a Domain-Name header go to the URL
        // registered for that key and others to the global domain set below.
        OkHttpClient client = RetrofitUrlManager.getInstance().with(httpClient)
                .build();
        retrofit = builder.client(client).build();
        RetrofitUrlManager.getInstance().setGlobalDomain(BASE_URL);
    }

    public <T> T createEmptyRtf(Class<T> service) {
        // Built anew on each call and not cached; unlike createRtf it adds only deviceId and
        // Content-Type headers and uses 30-second read and write timeouts.
        Retrofit.Builder builder = new Retrofit.Builder().baseUrl("http://www.placeholder.example").addConverterFactory(GsonConverterFactory.create(new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create())).addCallAdapterFactory(RxJavaCallAdapterFactory.createWithScheduler(Schedulers.io()));
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        //设置请求头
        httpClient.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request original = chain.request();
                Request.Builder requestBuilder = original.newBuilder();
                BaseSDK baseSDK = BaseSDK.getInstance();
                String source = getSource(baseSDK, original);
                requestBuilder.addHeader("deviceId", baseSDK.getDeviceId());
                requestBuilder.addHeader("Content-Type", "application/json");
                LogUtils.dTag("请求头", "id--->" + baseSDK.getUserId() + "\ntoken--->" + (ObjectUtils.isEmpty(baseSDK.getToken()) ? "" : "******") + "\nsource--->" + source + "\ndeviceId--->" + baseSDK.getDeviceId());
                Request request = requestBuilder.build();
                return chain.proceed(request);
            }
        });

        //设置超时时间
        httpClient.connectTimeout(120, TimeUnit.SECONDS);
        httpClient.readTimeout(30, TimeUnit.SECONDS);
        httpClient.writeTimeout(30, TimeUnit.SECONDS);
        //日志拦截器
        httpClient.addInterceptor(new LogInterceptor());
        //HTTPS
        httpClient.protocols(Collections.singletonList(Protocol.HTTP_1_1)).build();
        httpClient.sslSocketFactory(SSLSocketClient.getSSLSocketFactory(),
                (X509TrustManager) SSLSocketClient.getTrustManager()[0]);
        OkHttpClient client = RetrofitUrlManager.getInstance().with(httpClient)
                .build();
        return builder.client(client).build().create(service);
    }

    public <T> T create(Class<T> service) {
        // Retries the build so a base URL set after the first get() still takes effect; a null
        // service returns null.
        if (retrofit == null) createRtf();
        if (retrofit != null && service != null)
            return retrofit.create(service);
        else if (service != null) return createEmptyRtf(service);
        return null;
    }

    public String getSource(BaseSDK baseSDK, Request request) {
        // Under the infowalk source, calls to the "train" domain send "INSEPCTION"; all other
        // cases send BaseSDK's source unchanged.
        if (baseSDK.isInfowalk()) {
            if (ObjectUtils.equals("train", request.headers().get("Domain-Name"))) {
                return "INSEPCTION";
            } else return baseSDK.getSource();
        }
        return baseSDK.getSource();
    }

    /**
     * Returns the Subscription so callers can unsubscribe; MyObserver's own handling runs before
     * each listener method.
     */
    public <T> Subscription onApi(Context context, Observable observable, Dialog dialog, onApiListener<T> onApiListener) {
        return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new MyObserver<T>(context, dialog) {
            // onFailure gets server error codes from BaseObserver, while onError below gets all
            // other errors through onThrowable.
            @Override
            public void onFailure(Throwable e, ErrorResult errorResult) {
                super.onFailure(e, errorResult);
                if (onApiListener != null) {
                    onApiListener.onFailure(e, errorResult);
                }
            }

            @Override
            public <T1> void onSuccess(T1 result) {
                super.onSuccess(result);
                LogUtils.json("网络请求", result);
                if (onApiListener != null) {
                    // Unchecked cast: the listener gets whatever BaseObserver delivered, which for
                    // BaseResult calls is getData().
                    onApiListener.onSuccess((T) result);
                }
            }

            @Override
            public void onThrowable(Throwable e, ErrorResult errorResult) {
                super.onThrowable(e, errorResult);
                if (onApiListener != null) {
                    onApiListener.onError(e, errorResult);
                }
            }
        });
    }

    /**
     * Wraps e, or an empty Throwable when e is null, with code -1, then takes errorResult's code
     * and its message only when non-empty; ErrorResult(500, "") gives code 500 with the default
     * message.
     */
    public BaseThrowableException baseThrowableException(Throwable e, ErrorResult errorResult) {
        BaseThrowableException baseThrowableException;
        if (e != null)
            baseThrowableException = new BaseThrowableException(e, -1);
        else
            baseThrowableException = new BaseThrowableException(new Throwable(), -1);
        if (errorResult != null) {
            baseThrowableException.code = errorResult.getCode();
            if (errorResult.getMessage() != null && errorResult.getMessage().length() > 0) {
                baseThrowableException.message = errorResult.getMessage();
            }
        }
        return baseThrowableException;
    }

    /**
     * Same flow as the first onApi, but both failure paths are converted into
     * BaseThrowableException through baseThrowableException.
     */
    public <T> Subscription onApi(Context context, Observable observable, Dialog dialog, onApiListenerV2<T> onApiListener) {
        return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new MyObserver<T>(context, dialog) {
            @Override
            public void onFailure(Throwable e, ErrorResult errorResult) {
                super.onFailure(e, errorResult);
                if (onApiListener != null) {
                    onApiListener.onFailure(RetrofitUtils.this.baseThrowableException(e, errorResult));
                }
            }

            @Override
            public <T1> void onSuccess(T1 result) {
                super.onSuccess(result);
                LogUtils.json("网络请求", result);
                if (onApiListener != null) {
                    onApiListener.onSuccess((T) result);
                }
            }

            @Override
            public void onThrowable(Throwable e, ErrorResult errorResult) {
                super.onThrowable(e, errorResult);
                if (onApiListener != null) {
                    onApiListener.onError(RetrofitUtils.this.baseThrowableException(e, errorResult));
                }
            }
        });
    }

    /**
     * onFailure gets server error codes, onError all other errors, and onSuccess the delivered
     * result.
     */
    public interface onApiListener<M> {
        void onFailure(Throwable e, ErrorResult errorResult);

        void onSuccess(M result);

        void onError(Throwable e, ErrorResult errorResult);
    }

    public interface onApiListenerV2<M> {
        void onFailure(BaseThrowableException e);

        void onSuccess(M result);

        void onError(BaseThrowableException errorResult);

        void onGiveSubscription(Subscription subscription);
    }
}
