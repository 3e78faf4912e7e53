/*
 * Process-wide wrapper around one OkHttpClient that sends JSON, query-string and multipart file
 * requests asynchronously. request dispatches a RequestEnumType to one verb method. Each verb
 * builds its body, passes the URL and headers through builder, enqueues the call and relays
 * OkHttp's failure or response to the caller's MyCallback. The JSON verbs serialise the body map
 * with org.json, GET encodes it into the query string and upload sends a single form part.
 * Callbacks run on OkHttp's worker threads, not on the caller's thread.
 */
package com.sytania.basesdk.net_v2;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

import com.wangxing.code.FrameConst;

public class HttpClient {
    private OkHttpClient client;
    /**
     * Cached instance shared by all callers; it is created lazily and never replaced.
     */
    private static HttpClient mClient;
    private Context context;

    /**
     * A null context returns before the OkHttpClient is built, which leaves client null for this
     * instance.
     */
    private HttpClient(Context context){
        this.context = context;
        if(this.context == null){
            return;
        }
        // Redirects are followed, including between http and https; timeouts are 180 s to connect
        // and 300 s each for reads and writes.
        client = new OkHttpClient.Builder()
                .followRedirects(true)
                .followSslRedirects(true)
                .connectTimeout(180, TimeUnit.SECONDS)//设置连接超时时间
                .readTimeout(300, TimeUnit.SECONDS)//设置读取超时时间
                .writeTimeout(300, TimeUnit.SECONDS)//设置写入超时时间
                .build();
    }
    /**
     * Only the first call's context is used; later calls return the same instance whatever context
     * they pass.
     */
    public static HttpClient getInstance(Context context){
        if(mClient == null){
            mClient = new HttpClient(context);
        }
        return mClient;
    }
    public enum RequestEnumType{
        ReqPOST,ReqGet,ReqPut,ReqDel,ReqPatch,ReqPostUpload,
    }
    /**
     * success may throw IOException, which propagates out of OkHttp's onResponse; the callbacks in
     * this class do not route it to failed.
     */
    public interface MyCallback{
        void failed( IOException e);
        void success(Response response)throws IOException;
    }
    /**
     * file is read only for ReqPostUpload and the other verbs ignore it; ReqPOST and any unmatched
     * value go to post.
     */
    public void request(RequestEnumType method, String url, Map<String,String> header, Map requestBodyJson, String file, MyCallback callback){
        switch (method){
            case ReqGet:get(url, header, requestBodyJson, callback);break;
            case ReqPut:put(url, header, requestBodyJson, callback);break;
            case ReqPatch:patch(url, header, requestBodyJson, callback);break;
            case ReqDel:delete(url, header, requestBodyJson, callback);break;
            case ReqPostUpload:postUpload(url, header, file, callback);break;
            case ReqPOST:
            default:post(url, header, requestBodyJson, callback);break;
        }
    }

    /**
     * Passes a null file, so it suits every verb except ReqPostUpload.
     */
    public void request(RequestEnumType method, String url, Map<String,String> header, Map requestBodyJson, MyCallback callback){
        this.request(method,url,header,requestBodyJson,null,callback);
    }
    public  void get(String url, Map<String,String> header, Map bodyJson, MyCallback callback){

        // bodyJson must not be null; the three-argument overload passes an empty map. Keys and
        // values are cast to String, URL-encoded as UTF-8 and appended.
        if(!bodyJson.isEmpty()){
            // Example: url "/list" with {"q":"a b","n":"1"} gives "/list?q=a+b&n=1", since
            // URLEncoder turns a space into '+'; pair order follows the map's iteration.
            StringBuffer param = new StringBuffer(url);
            param.append('?');
            Set<Map.Entry> set = bodyJson.entrySet();
            for(Map.Entry entry:set){
                String key = (String) entry.getKey();
                String value = (String)entry.getValue();
                param.append(encodeParam(key));
                param.append('=');
                param.append(encodeParam(value));
                param.append('&');
            }
            // Drops the '&' left after the last pair; the non-empty check above guarantees that
            // one exists.
            param.deleteCharAt(param.length()-1);
            url = param.toString();
        }

        Request request = builder(header,url).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.failed(e);
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
               // The open Response is handed over as it is, and reading and closing its body is
               // left to the callback.
               callback
                       .success(response);
            }
        });
    }
    /**
     * String.valueOf turns a null key or value into the text "null"; every Java platform must
     * support UTF-8, so the wrapped exception is not expected.
     */
    private static String encodeParam(String s){
        try {
            return URLEncoder.encode(String.valueOf(s), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
    /**
     * Sends a GET with no query parameters.
     */
    public void get(String url,Map<String,String> header,MyCallback callback){
        get(url, header, new HashMap(), callback);
    }
    public void post(String url,Map<String,String> header,Map bodyJson, MyCallback callback){
        // Serialisation failures are caught and printed, leaving content empty, so an empty body
        // is still sent rather than the call failing.
        MediaType mediaType = MediaType.parse("application/json;   charset=utf-8");
        String content = "";
        try {
            content = new JSONObject(bodyJson).toString();
            System.out.println(content);
        }catch (Exception e){
            System.out.println("数组转json失败");
        }
        RequestBody requestBody = RequestBody.create(mediaType,content);
        Request request = builder(header,url)
                .post(requestBody)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.failed(e);
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                callback
                    .success(response);
            }
        });
    }
    public  void postUpload(String url,Map<String,String> header,String file,MyCallback callback){
        // The part is named "file" and carries the last path segment as its filename. OkHttp reads
        // the file when it writes the request, so the file must still exist after this method
        // returns.
        File uploadFile = new File(file);
        String fileName = uploadFile.getName();
        MultipartBody requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file",fileName,RequestBody.create(MediaType.parse("multipart/form-data"),uploadFile))
                .build();

        Request request = builder(header,url)
                .post(requestBody)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.failed(e);
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                callback
                        .success(response);
            }
        });
    }
    /**
     * Same body handling as post, sent with PUT.
     */
    public  void put(String url,Map<String,String> header,Map bodyJson, MyCallback callback){
        MediaType mediaType = MediaType.parse("application/json;   charset=utf-8");
        String content = "";
        try {
            content = new JSONObject(bodyJson).toString();
            System.out.println(content);
        }catch (Exception e){
            System.out.println("数组转json失败");
        }
        RequestBody requestBody = RequestBody.create(mediaType,content);
        Request request = builder(header,url)
                .put(requestBody)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.failed(e);
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                callback
                        .success(response);
            }
        });
    }
    public  void patch(String url,Map<String,String> header,Map bodyJson, MyCallback callback){
        MediaType mediaType = MediaType.parse("application/json;   charset=utf-8");
        String content = "";
        try {
            content = new JSONObject(bodyJson).toString();
            System.out.println(content);
        }catch (Exception e){
            System.out.println("数组转json失败");
        }
        RequestBody requestBody = RequestBody.create(mediaType,content);

        Request request = builder(header,url)
                .patch(requestBody)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.failed(e);
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                callback
                        .success(response);
            }
        });
    }
    /**
     * DELETE is sent with a JSON body built the same way as in post.
     */
    public  void delete(String url,Map<String,String> header,Map bodyJson, MyCallback callback){
        MediaType mediaType = MediaType.parse("application/json;   charset=utf-8");
        String content = "";
        try {
            content = new JSONObject(bodyJson).toString();
            System.out.println(content);
        }catch (Exception e){
            System.out.println("数组转json失败");
        }
        RequestBody requestBody = RequestBody.create(mediaType,content);
        Request request = builder(header,url)
                .delete(requestBody)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.failed(e);
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                callback
                        .success(response);
            }
        });
    }

    /**
     * Every request's URL passes through FrameConst.serverUrl first; a null header map adds no
     * headers, and null header values are skipped.
     */
    private Request.Builder builder(Map<String,String> header,String url){

        Request.Builder builder = new Request.Builder()
                .url(FrameConst.serverUrl(url));
        if(header != null && header.keySet() !=null) {
            for (String name : header.keySet()) {
                if (header.get(name) != null) {
                    builder.addHeader(name, header.get(name));
                }
            }
        }
        return  builder;
    }
}
