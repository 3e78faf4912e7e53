package com.sytania.basesdk.net_v2.manager;

import android.content.Context;

import com.sytania.basesdk.net_v2.RequestAbstractContextBean;
import com.sytania.basesdk.net_v2.RequestAbstractModel;
import com.sytania.basesdk.net_v2.interceptor.BaseMockerInterceptor;
import com.sytania.basesdk.net_v2.interceptor.ErrHandleInterceptor;
import com.sytania.basesdk.net_v2.interceptor.ReqParamValidatorInterceptor;
import com.sytania.basesdk.net_v2.interceptor.RespParamValidatorInterceptor;

import java.lang.reflect.Type;
import java.util.Map;

public class RequestBaseManager {


    /**
     * Builds the request context and runs the interceptor chain. Results reach the caller only
     * through callback, and errors arrive there via errBack.
     */
    public static void start(Context context, RequestAbstractContextBean.RequestEnumType method, String url, Map<String, String> header, Map requestBody,
                             String file,
                             Type c, RequestAbstractContextBean.requestAbstractCallback callback) {


        RequestAbstractModel model = new RequestAbstractModel();

        RequestAbstractContextBean t = new RequestAbstractContextBean();
        t.header = header;
        t.requestBody = requestBody;
        t.url = url;
        t.method = method;
        t.file = file;
        t.callback = callback;
        t.context = context;
        t.aClass = c;

        RequestAbstractModel copy = addInterceptors(t, model, context);

        // The final consumer does nothing. A context that passes every step gets no further
        // handling here.
        copy.callbackFunction = new RequestAbstractModel.ConsumerFunction() {
            @Override
            public void func(RequestAbstractContextBean t2) {

            }
        };

        copy.runStep(t);
    }

    /**
     * Overload without an upload file. file is passed as null, which makes a ReqPOSTUpload request
     * fail the file check.
     */
    public static void start(Context context, RequestAbstractContextBean.RequestEnumType method, String url, Map<String, String> header, Map requestBody,
                             Type c, RequestAbstractContextBean.requestAbstractCallback callback) {


        start(context, method, url, header, requestBody, null, c, callback);
    }

    /**
     * Step order matters. Request validation runs before mocking, so mocks only see requests that
     * passed validation, and error handling runs before response validation. Steps are appended to
     * copy.functions, and the same model is returned.
     */
    public static RequestAbstractModel addInterceptors(RequestAbstractContextBean t, RequestAbstractModel copy, Context context) {

        RequestAbstractModel.BiConsumerFunction validInReqInterceptor = ReqParamValidatorInterceptor.interceptorFunc();
        copy.functions.add(validInReqInterceptor);

        RequestAbstractModel.BiConsumerFunction mockInterceptor = BaseMockerInterceptor.interceptorFunc();
        copy.functions.add(mockInterceptor);

        RequestAbstractModel.BiConsumerFunction interceptor = new RequestAbstractModel.BiConsumerFunction() {
            @Override
            public void func(RequestAbstractContextBean t, RequestAbstractModel.ConsumerFunction callback) {
                if (t.response == null && t.e == null) {//数据结构有问题
                    String code = t.responseStr;
                }
                callback.func(t);
            }
        };
        copy.functions.add(interceptor);


        RequestAbstractModel.BiConsumerFunction errinterceptor = ErrHandleInterceptor.interceptorFunc();
        copy.functions.add(errinterceptor);

        RequestAbstractModel.BiConsumerFunction validInterceptor = RespParamValidatorInterceptor.interceptorFunc();
        copy.functions.add(validInterceptor);
        return copy;
    }
}
