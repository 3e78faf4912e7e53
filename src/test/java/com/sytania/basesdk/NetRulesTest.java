/*
 * Robolectric tests of the base SDK's network rules. They cover how BaseObserver sorts envelopes
 * and errors into its success, failure and throwable callbacks, and that an error code stays with
 * its own call. They also cover RxExceptionUtil's messages, ApiCallback's handling of failed
 * envelopes, what RespInvalidatorBaseBean checks and which requests it covers, and how
 * MatchingUrlUtils splits urls. Observer callbacks are recorded as strings in told, so each test
 * compares one ordered list. Tests that read BaseSDK state first reset its errorCodePublic field,
 * because that singleton's fields are shared across tests.
 */
package com.sytania.basesdk;

import com.sytania.basesdk.net.BaseObserver;
import com.sytania.basesdk.net.BaseResult;
import com.sytania.basesdk.net.ErrorResult;
import com.sytania.basesdk.net.LogInterceptor;
import com.sytania.basesdk.net.RxExceptionUtil;
import com.sytania.basesdk.net_v2.ApiCallback;
import com.sytania.basesdk.net_v2.RequestAbstractContextBean;
import com.sytania.basesdk.net_v2.base.BaseBean;
import com.sytania.basesdk.net_v2.base.BaseThrowableException;
import com.sytania.basesdk.net_v2.base.RespInvalidatorBaseBean;
import com.sytania.basesdk.utils.urlanalysis.CheckUrlData;
import com.sytania.basesdk.utils.urlanalysis.MatchingUrlUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.ResponseBody;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.HttpException;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import rx.Notification;
import rx.Observable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/** The rules the training and task modules' calls rest on: envelopes, errors, response checks and the router's urls. */
@RunWith(RobolectricTestRunner.class)
public class NetRulesTest {
    /** What an observer was told, in order. */
    private final List<String> told = new ArrayList<>();

    /**
     * Builds an observer whose three callbacks each append one line to told: success with the
     * result, and failure or throwable with the ErrorResult's code and message.
     */
    private BaseObserver<Object> observer() {
        return new BaseObserver<Object>() {
            @Override
            public <T> void onSuccess(T result) {
                told.add("success " + result);
            }

            @Override
            public void onFailure(Throwable e, ErrorResult r) {
                told.add("failure " + r.getCode() + " " + r.getMessage());
            }

            @Override
            public void onThrowable(Throwable e, ErrorResult r) {
                told.add("throwable " + r.getCode() + " " + r.getMessage());
            }
        };
    }

    /**
     * Builds an envelope from code, message and data; any of these may be null.
     */
    private static BaseResult<String> result(String code, String message, String data) {
        BaseResult<String> r = new BaseResult<>();
        r.setCode(code);
        r.setMessage(message);
        r.setData(data);
        return r;
    }

    /**
     * Wraps a status and a JSON body in the HttpException that the RxJava call adapter uses for
     * non-2xx responses.
     */
    private static HttpException http(int status, String body) {
        return new HttpException(Response.error(status, ResponseBody.create(MediaType.parse("application/json"), body)));
    }

    @Test
    public void baseObserverSplitsEnvelopesAndErrors() {
        List<String> routed = new ArrayList<>();
        // Records each route the SDK asks for, so the test can count log-in redirects.
        BaseSDK.getInstance().setOnRouterListener(routed::add);
        // Resets the singleton's login flag and stored error code, so the outcome does not depend
        // on earlier tests.
        BaseSDK.getInstance().isLoginGo = false;
        BaseSDK.getInstance().errorCodePublic = 0;
        BaseObserver<Object> o = observer();
        // Code "0" and a null code both deliver the data as success. "100302" is reported as a
        // failure carrying the envelope's code and message. A non-envelope object is delivered as
        // it is.
        o.onNext(result("0", "", "a"));
        o.onNext(result(null, null, "b"));
        o.onNext(result("100302", "已报名", null));
        o.onNext("bare");
        // Every onError becomes a throwable. A JSON body supplies its own code and message, while
        // a non-JSON body and a timeout get code -1 with a fixed message.
        o.onError(http(500, "{\"code\":100201,\"message\":\"考试次数已用完\"}"));
        o.onError(http(404, "not json"));
        o.onError(new SocketTimeoutException());
        assertEquals(List.of("success a", "success b", "failure 100302 已报名", "success bare", "throwable 100201 考试次数已用完",
                "throwable -1 服务器无法处理请求", "throwable -1 请求网络超时"), told);
        // an expired log in goes to the log in once; later 401s are plain failures
        o.onNext(result("401001", "登录已过期", null));
        // This later 401 has an empty body, so it is reported like any other unparsable HTTP
        // error.
        o.onError(http(401, ""));
        // Only the expired envelope routed, and it did so once, under the key login_required.
        assertEquals(List.of("login_required"), routed);
        assertEquals("throwable -1 服务器无法处理请求", told.get(told.size() - 1));
    }

    /**
     * Declares two GET endpoints, which the fake interceptor below answers by path.
     */
    interface Calls {
        @GET("stock")
        Observable<List<String>> stock();

        @GET("names")
        Observable<List<String>> names();
    }

    @Test
    public void anErrorCodeStaysWithTheCallThatGotIt() {
        BaseSDK.getInstance().errorCodePublic = 0;
        // The SDK's LogInterceptor runs first, then a terminal interceptor answers every call with
        // status 200. Paths ending in stock get a failure envelope with code 500; every other path
        // gets a bare JSON array.
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new LogInterceptor()).addInterceptor(chain -> new okhttp3.Response.Builder()
                .request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK").body(ResponseBody.create(MediaType.parse("application/json"),
                        chain.request().url().encodedPath().endsWith("stock") ? "{\"code\":500,\"message\":\"库存不足\"}" : "[\"a\"]")).build()).build();
        Calls calls = new Retrofit.Builder().baseUrl("http://localhost/").client(client).addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create()).build().create(Calls.class);
        // both calls are answered before their observers run, as when they are in flight together
        List<Notification<List<String>>> stock = calls.stock().materialize().toList().toBlocking().single();
        List<Notification<List<String>>> names = calls.names().materialize().toList().toBlocking().single();
        BaseObserver<Object> o = observer();
        // A timeout reported earlier on the same observer must not leave its code behind for later
        // deliveries.
        o.onError(new SocketTimeoutException());
        // The results are replayed in the opposite order to the requests. The names array still
        // arrives as a success even though stock's error came back first, and stock still reports
        // its own 500.
        names.forEach(n -> n.accept(o));
        stock.forEach(n -> n.accept(o));
        assertEquals(List.of("throwable -1 请求网络超时", "success [a]", "failure 500 库存不足"), told);
    }

    @Test
    public void rxExceptionUtilNamesTheFailure() {
        // An HTTP 503, a refused connection and an unknown host each get a fixed message, while a
        // plain RuntimeException keeps its own message.
        assertEquals("服务器处理请求出错", RxExceptionUtil.exceptionHandler(http(503, "")).getMessage());
        assertEquals("连接异常", RxExceptionUtil.exceptionHandler(new java.net.ConnectException()).getMessage());
        assertEquals("网络不可用", RxExceptionUtil.exceptionHandler(new java.net.UnknownHostException()).getMessage());
        assertEquals("断开", RxExceptionUtil.exceptionHandler(new RuntimeException("断开")).getMessage());
    }

    /** A bean with an envelope of its own. */
    public static class Paged extends BaseBean {
    }

    @Test
    public void apiCallbackTurnsFailedEnvelopesIntoErrors() {
        List<String> got = new ArrayList<>();
        // The callback is built with a null argument; its _onNext and _onError outputs are what
        // the test records.
        ApiCallback<Object> c = new ApiCallback<Object>(null) {
            @Override
            protected void _onNext(Object o) {
                got.add("next " + (o instanceof BaseBean ? ((BaseBean) o).uid : o));
            }

            @Override
            protected void _onError(BaseThrowableException e) {
                got.add("error " + e.code + " " + e.message + " " + e.uid);
            }

            @Override
            public void onComplete() {
            }
        };
        // A JSON string with code 500 becomes an error carrying that code and message. A string
        // that is not JSON passes through to _onNext.
        c.onNext("{\"code\":500,\"message\":\"库存不足\"}", "u1");
        c.onNext("plain", "u2");
        // A BaseBean with code 200 is delivered, and one with code 400 becomes an error with its
        // message. A thrown exception becomes code -1 with its message. Each output keeps the uid
        // passed with its call.
        Paged ok = new Paged();
        ok.code = 200;
        c.onNext(ok, "u3");
        Paged bad = new Paged();
        bad.code = 400;
        bad.message = "参数错误";
        c.onNext(bad, "u4");
        c.onError(new IllegalStateException("断开"), "u5");
        assertEquals(List.of("error 500 库存不足 u1", "next plain", "next u3", "error 400 参数错误 u4", "error -1 断开 u5"), got);
    }

    @Test
    public void apiCallbackDeliversAnOkEnvelope() {
        List<Object> got = new ArrayList<>();
        ApiCallback<Object> c = new ApiCallback<Object>(null) {
            @Override
            protected void _onNext(Object o) {
                got.add(o);
            }

            @Override
            protected void _onError(BaseThrowableException e) {
                got.add(e.message);
            }

            @Override
            public void onComplete() {
            }
        };
        // Code 0 in a JSON string counts as success, and the same string is delivered rather than
        // a parsed object.
        c.onNext("{\"code\":0,\"message\":\"\"}", "u1");
        assertEquals(List.of("{\"code\":0,\"message\":\"\"}"), got);
    }

    /**
     * Runs checkBody on a request whose responseStr is the given body. Returns null when the check
     * passes, or the message of the BaseThrowableException it throws.
     */
    private static String checkFails(RespInvalidatorBaseBean check, String body) {
        RequestAbstractContextBean request = new RequestAbstractContextBean();
        request.responseStr = body;
        try {
            check.checkBody(request);
            return null;
        } catch (BaseThrowableException e) {
            return e.message;
        }
    }

    @Test
    public void respInvalidatorChecksTheShapeOfData() {
        RespInvalidatorBaseBean map = new RespInvalidatorBaseBean();
        // With isMap set, data must be a JSON object; an array fails with the format message.
        map.isMap = true;
        assertEquals(null, checkFails(map, "{\"code\":0,\"message\":\"\",\"data\":{\"id\":1}}"));
        assertEquals("返回结果格式不正确", checkFails(map, "{\"code\":0,\"message\":\"\",\"data\":[1]}"));
        // A non-success code of 400 passes even though data has the wrong shape, so the shape
        // check applies only to successful envelopes.
        assertEquals(null, checkFails(map, "{\"code\":400,\"message\":\"参数错误\",\"data\":[1]}"));
        RespInvalidatorBaseBean arr = new RespInvalidatorBaseBean();
        arr.isArr = true;
        assertEquals(null, checkFails(arr, "{\"code\":0,\"message\":\"\",\"data\":[1,2]}"));
        assertEquals("返回结果格式不正确", checkFails(arr, "{\"code\":0,\"message\":\"\",\"data\":{\"id\":1}}"));
        RespInvalidatorBaseBean notNull = new RespInvalidatorBaseBean();
        // With isAllowNull false, an empty body fails with the empty-result message.
        notNull.isAllowNull = false;
        assertEquals("结果为空", checkFails(notNull, ""));
        // which requests a check is for: the url's end and the method, or a whole-url pattern
        RespInvalidatorBaseBean byUrl = new RespInvalidatorBaseBean();
        // url "/orders" matches a request url ending in /orders, and method "Get" matches ReqGet;
        // switching the method to "Post" stops the match.
        byUrl.url = "/orders";
        byUrl.method = "Get";
        RequestAbstractContextBean get = new RequestAbstractContextBean();
        get.url = "http://host/api/orders";
        get.method = RequestAbstractContextBean.RequestEnumType.ReqGet;
        assertTrue(byUrl.check(get));
        byUrl.method = "Post";
        assertFalse(byUrl.check(get));
        RespInvalidatorBaseBean byKey = new RespInvalidatorBaseBean();
        byKey.key = ".*/orders/\\d+";
        byKey.method = "Get";
        get.url = "http://host/api/orders/12";
        assertTrue(byKey.check(get));
    }

    @Test
    public void matchingUrlTakesUrlsApart() {
        // For a custom-scheme url, the part after :// and before the query is the matching key.
        // The query becomes a field map with percent-decoded values.
        CheckUrlData scheme = MatchingUrlUtils.parse("ygf://refresh_fragment_data?table=1&name=%E6%B5%8B");
        assertEquals("refresh_fragment_data", scheme.getMatchingUrl());
        assertEquals("1", scheme.getFieldMap().get("table"));
        assertEquals("测", scheme.getFieldMap().get("name"));
        // For an https url, the scheme, host, port, trailing slash and query are dropped, leaving
        // the path. A bare word with no scheme is its own key and has no fields.
        assertEquals("h5/mine/stall", MatchingUrlUtils.parse("https://host:88/h5/mine/stall/?a=").getMatchingUrl());
        assertEquals("logout", MatchingUrlUtils.parse("logout").getMatchingUrl());
        assertTrue(MatchingUrlUtils.parse("logout").getFieldMap().isEmpty());
    }
}
