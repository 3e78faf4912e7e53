/*
 * Starts a request by packing its arguments into a RequestAbstractContextBean, building a
 * RequestAbstractModel whose steps are the interceptors in a fixed order, and running that model
 * on the context. Each step receives the context and a callback for going on. A step that finds an
 * error reports to the caller's callback through errBack instead of continuing.
 */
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


    public static void start(Context context, RequestAbstractContextBean.RequestEnumType method, String url, Map<String, String> header, Map requestBody,
                             String file,
                             Type type, RequestAbstractContextBean.requestAbstractCallback callback) {


        RequestAbstractModel model = new RequestAbstractModel();

        // The context bean carries every argument through the chain, and the interceptors read and
        // write its fields, such as e, response and responseStr.
        RequestAbstractContextBean contextBean = new RequestAbstractContextBean();
        contextBean.header = header;
        contextBean.requestBody = requestBody;
        contextBean.url = url;
        contextBean.method = method;
        contextBean.file = file;
        contextBean.callback = callback;
        contextBean.context = context;
        contextBean.aClass = type;

        // addInterceptors adds its five steps to this fresh model, so copy is the same object as
        // model.
        RequestAbstractModel copy = addInterceptors(contextBean, model, context);

        copy.callbackFunction = new RequestAbstractModel.ConsumerFunction() {
            @Override
            public void func(RequestAbstractContextBean bean) {

            }
        };

        copy.runStep(contextBean);
    }

    public static void start(Context context, RequestAbstractContextBean.RequestEnumType method, String url, Map<String, String> header, Map requestBody,
                             Type type, RequestAbstractContextBean.requestAbstractCallback callback) {


        // The overload without a file passes null, which the request validator reports as an error
        // only for ReqPOSTUpload.
        start(context, method, url, header, requestBody, null, type, callback);
    }

    /**
     * Step order matters. Request validation runs before mocking, so mocks only see requests that
     * passed validation, and error handling runs before response validation. Steps are appended to
     * model.functions, and the same model is returned.
     */
    public static RequestAbstractModel addInterceptors(RequestAbstractContextBean contextBean, RequestAbstractModel model, Context context) {

        RequestAbstractModel.BiConsumerFunction validInReqInterceptor = ReqParamValidatorInterceptor.interceptorFunc();
        model.functions.add(validInReqInterceptor);

        RequestAbstractModel.BiConsumerFunction mockInterceptor = BaseMockerInterceptor.interceptorFunc();
        model.functions.add(mockInterceptor);

        // This step always passes the context on to the next callback and never sets an error.
        RequestAbstractModel.BiConsumerFunction interceptor = new RequestAbstractModel.BiConsumerFunction() {
            @Override
            public void func(RequestAbstractContextBean contextBean, RequestAbstractModel.ConsumerFunction callback) {
                if (contextBean.response == null && contextBean.e == null) {//数据结构有问题
                    String code = contextBean.responseStr;
                }
                callback.func(contextBean);
            }
        };
        model.functions.add(interceptor);


        RequestAbstractModel.BiConsumerFunction errinterceptor = ErrHandleInterceptor.interceptorFunc();
        model.functions.add(errinterceptor);

        // Response validation is the last step added, so it sees the context only after error
        // handling has found no error.
        RequestAbstractModel.BiConsumerFunction validInterceptor = RespParamValidatorInterceptor.interceptorFunc();
        model.functions.add(validInterceptor);
        return model;
    }
}
