/*
 * Core request helper: baseRequest builds the full request, starts it through RequestBaseManager
 * and, in the completion callback, turns the raw body into what the ApiCallback receives.
 * classType chooses the parse path: null or String yields the text, Map yields a map, and any
 * other type is parsed by Gson. The uid response header is passed to the callback and, for typed
 * results, written into every JSON object of the body.
 */
package com.sytania.ygf.shop.api.oldapi;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class BaseReqApi {

    /**
     * Static, so calls inside baseRequest always bind to this method and to baseHeader below, even
     * if a subclass declares methods with the same names.
     */
    public static String baseUrl(){
        return "";
    }

    public static Map<String, String> baseHeader(){
        return new HashMap<>();
    }

    /**
     * Hook called for failed requests before the callback's onError; it does nothing here.
     */
    public static void errorBack(Context c, requestAbstractContextBean err){

    }

    /**
     * Children are tagged before their parent, and an object that already has a uid keeps it.
     * Arrays are walked but get no uid themselves, so [{"a":1}] becomes [{"a":1,"uid":"u"}].
     */
    protected static void putUid(JsonElement el, String uid){
        if(el == null){
            return;
        }
        if(el.isJsonObject()){
            JsonObject obj = el.getAsJsonObject();
            for(Map.Entry<String, JsonElement> entry : obj.entrySet()){
                putUid(entry.getValue(), uid);
            }
            if(!obj.has("uid")){
                obj.addProperty("uid", uid);
            }
        }else if(el.isJsonArray()){
            for(JsonElement item : el.getAsJsonArray()){
                putUid(item, uid);
            }
        }
    }

    public static void baseRequest(Context context, requestAbstractContextBean.RequestEnumType method, String url, Map<String,String> header, Map param, String body, final Type classType, final ApiCallback call){
        // A null header map is replaced by baseHeader and a null param map by an empty map, so
        // RequestBaseManager never receives null for either.
        RequestBaseManager.start(context,method,baseUrl()+url,header != null ? header : baseHeader(),param != null ? param : new HashMap(),body,classType,new requestAbstractContextBean.requestAbstractCallback(){
            @Override
            public void response(requestAbstractContextBean response) {
                // A transport or mock error set on the response goes to errorBack and then,
                // unchanged, to onError.
                if(response.e != null){
                    errorBack(context,response);
                    call.onError(response.e);
                }else if(response.response != null && response.response.body() != null){
                    String contentStr = null;
                    try {
                        contentStr = response.response.body().string() ;
                        // An empty body counts as success with a null value.
                        if(contentStr == null || contentStr.length() == 0){
                            call.onNext(null);
                            return;
                        }
                        String uid =  response.response.headers().get(BaseBean.REQ_UID);

                        Gson gson = new Gson();

                        // null and String result types share one path: a JSON object with a code
                        // other than 0 becomes an error, so code 200 fails here even though
                        // BaseBean.isOk would accept it. Malformed text starting with '{' ends in
                        // the catch below with code -1, and any other text goes to onNext as is.
                        if (classType == null || classType.equals(new TypeToken<String>(){// 调用自定义匿名内部类的子类
                        }.getType())) {
                            if(contentStr.startsWith("{")){
                                BaseBean bean = gson.fromJson(contentStr, BaseBean.class);
                                if(bean.code != 0){
                                    BaseThrowableException e = new BaseThrowableException(new Throwable(),bean.code);
                                    e.message = bean.message;
                                    e.uid = uid;
                                    call.onError(e );
                                    return;
                                }
                            }

                            call.onNext(contentStr,uid );
                            return;
                        } else if(classType.equals( new TypeToken<Map>(){}.getType())){

                            // Only a JSON object can become a Map; an array or plain text is
                            // reported with code -1.
                            if(contentStr.startsWith("{")){
                                Map map =  gson.fromJson(contentStr, Map.class);
                                map.put("uid",uid);
                                call.onNext(map,uid );
                            }else{
                                BaseThrowableException e = new BaseThrowableException(new Throwable(),-1);
                                e.message = "返回格式不正确";
                                e.uid = uid;
                                call.onError(e);
                            }

                            return;
                        }
                        else if( !contentStr.startsWith("{") && !contentStr.startsWith("[")) {
                            BaseThrowableException e = new BaseThrowableException(new Throwable(),-1);
                            e.message = "返回格式不正确";
                            e.uid = uid;
                            call.onError(e);
                        }else{
                            if(uid != null && uid.length() > 0){
                                // The uid is added to every object, including nested ones. For
                                // uid u, {"a":{"b":1}} becomes {"a":{"b":1,"uid":"u"},"uid":"u"}.
                                JsonElement tree = gson.fromJson(contentStr, JsonElement.class);
                                putUid(tree, uid);
                                contentStr = tree.toString();
                                Log.d("response", "response: " + contentStr);
                            }
                            // Gson parses into classType, for example
                            // ApiResult<List<CategoryListBean>>; a parse failure is caught below
                            // with code -1.
                            call.onNext(gson.fromJson(contentStr, classType),uid );
                            return;
                        }
                    } catch (IOException e) {
                        // Body read or parse failures become code -1 errors carrying the
                        // exception's message but no uid.
                        e.printStackTrace();
                        BaseThrowableException ex = new BaseThrowableException(e,-1);
                        ex.message = e.getLocalizedMessage();

                        call.onError(ex);
                    } catch (Exception e){
                        e.printStackTrace();
                        BaseThrowableException ex = new BaseThrowableException(e,-1);
                        ex.message = e.getLocalizedMessage();
                        call.onError(ex);
                    }

                }else{
                    // No response object, or no body, also counts as success with null.
                    call.onNext(null);
                }
            }
        });
    }

}
