/*
 * Builds one request context from the caller's arguments and runs it through a step model. The
 * mock interceptor is added before the send step, and the model's callback passes the context
 * through the status check before handing it to the caller. Every step gets the same context
 * object and calls next to pass it on. The fields one step sets (responseStr, response, e) are
 * what later steps branch on.
 */
package com.sytania.ygf.shop.api.oldapi;

import android.content.Context;

import com.sytania.basesdk.net_v2.HttpClient;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Map;

import okhttp3.Response;

/**
 * Runs one request of the shop's API through its chain: mock data, the HTTP call, the error check,
 * then the caller's callback.
 */
public class RequestBaseManager {

    /**
     * The type c is stored as aClass on the context; file reaches the HTTP client only through the
     * send step.
     */
    public static void start(Context context, requestAbstractContextBean.RequestEnumType method, String url, Map<String, String> header, Map requestBody,
                             String file, Type c, requestAbstractContextBean.requestAbstractCallback callback) {
        requestAbstractContextBean t = new requestAbstractContextBean();
        t.header = header;
        t.requestBody = requestBody;
        t.url = url;
        t.method = method;
        t.file = file;
        t.callback = callback;
        t.context = context;
        t.aClass = c;
        requestAbstractModel model = new requestAbstractModel();
        // The mock step is added ahead of the send step so a mocked answer already in responseStr
        // lets sendFunc skip the network.
        model.functions.add(BaseMockerInterceptor.interceptorFunc());
        model.functions.add(sendFunc());
        model.callbackFunction = new requestAbstractModel.ConsumerFunction() {
            @Override
            public void func(requestAbstractContextBean t2) {
                // errCheck runs before errBack, so the callback sees t.e already set for non-2xx
                // statuses and for body read failures.
                RequestBaseInterceptor.errBack(errCheck(t2));
            }
        };
        model.runStep(t);
    }

    /**
     * Sends the request unless a mock already gave its answer.
     */
    private static requestAbstractModel.BiConsumerFunction sendFunc() {
        return new requestAbstractModel.BiConsumerFunction() {
            @Override
            public void func(final requestAbstractContextBean t, final requestAbstractModel.ConsumerFunction next) {
                // A non-null responseStr means an earlier step already supplied the answer, so the
                // context is passed on without a network call.
                if (t.responseStr != null) {
                    next.func(t);
                    return;
                }
                // ReqPOSTUpload is mapped by hand because its name differs in case from
                // ReqPostUpload; for any other method valueOf needs a same-named constant in
                // HttpClient.RequestEnumType, or it throws IllegalArgumentException.
                HttpClient.RequestEnumType type = t.method == requestAbstractContextBean.RequestEnumType.ReqPOSTUpload
                        ? HttpClient.RequestEnumType.ReqPostUpload : HttpClient.RequestEnumType.valueOf(t.method.name());
                HttpClient.getInstance(t.context).request(type, t.url, t.header, t.requestBody, t.file, new HttpClient.MyCallback() {
                    @Override
                    public void failed(IOException e) {
                        // Transport failures get code -1, and next is still called so the chain
                        // reaches the callback with t.e set.
                        BaseThrowableException exception = new BaseThrowableException(e, -1);
                        exception.message = e.getMessage();
                        t.e = exception;
                        next.func(t);
                    }

                    @Override
                    public void success(Response response) {
                        // The response stays open here; its body is buffered later in errCheck.
                        t.response = response;
                        next.func(t);
                    }
                });
            }
        };
    }

    /**
     * Reads the whole body here, off the UI thread. An HTTP status outside 2xx becomes t.e, with the
     * body's code and message when it carries them.
     */
    private static requestAbstractContextBean errCheck(requestAbstractContextBean t) {
        // A transport error, or a context without a response such as a mocked answer, is returned
        // unchanged.
        if (t.e != null || t.response == null) {
            return t;
        }
        try {
            // request(Long.MAX_VALUE) buffers the whole body in memory, so the later peekBody and
            // the caller's read use that buffer.
            if (t.response.body() != null) t.response.body().source().request(Long.MAX_VALUE);
        } catch (IOException e) {
            // A read failure becomes the error only on a 2xx response; for other statuses the
            // status error built below is used instead.
            if (t.response.isSuccessful()) {
                BaseThrowableException exception = new BaseThrowableException(e, -1);
                exception.message = e.getMessage();
                t.e = exception;
                return t;
            }
        }
        if (t.response.isSuccessful()) {
            return t;
        }
        int code = t.response.code();
        String msg = t.response.message();
        try {
            // peekBody reads a copy and leaves the body for the caller. Example: status 500 with a
            // body code of 1003 and message "x" gives code 1003 and message "x". A body code of 0
            // or a null message keeps the HTTP values, and any parse failure keeps them too.
            String json = t.response.peekBody(Long.MAX_VALUE).string();
            if (json.startsWith("{")) {
                BaseBean bean = BaseBean.init(json);
                if (bean.code != 0) code = bean.code;
                if (bean.message != null) msg = bean.message;
            }
        } catch (Exception ignored) {
        }
        BaseThrowableException exception = new BaseThrowableException(new Throwable(msg), code);
        exception.message = msg;
        // Null when the response has no header named BaseBean.REQ_UID.
        exception.uid = t.response.header(BaseBean.REQ_UID);
        t.e = exception;
        return t;
    }
}
