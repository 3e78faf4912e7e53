/*
 * Declares Retrofit endpoints for client users and notices, each returning an RxJava Observable of
 * BaseResult around the parsed body. ClientApiUtils creates the proxy and builds the body maps.
 */
package com.sytania.ygf.shop.api;

import com.sytania.basesdk.net.BaseResult;
import com.sytania.ygf.shop.bean.ClientUsers;
import com.sytania.ygf.shop.ui.newui.bean.NoticeDetailBean;
import com.sytania.ygf.shop.ui.newui.bean.NoticesBean;

import java.util.HashMap;
import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

import rx.Observable;

public interface ClientApi {

    @GET("/client/users")
    Observable<BaseResult< List<ClientUsers>>> getClientUsers();

    @POST("/client/users/add")
    Observable<BaseResult<ClientUsers>> addUsers(@Body HashMap<String, Object> bodyMap);

    @POST("/client/user/{id}/passwordreset")
    Observable<BaseResult<String >> passwordReset(@Path("id") String id, @Body HashMap<String, Object> bodyMap);

    @GET("/client/mynotice")//获取公告标题
    Observable<BaseResult<NoticesBean>> mynotice();

    /**
     * Unlike the other paths this one carries an extra prefix; paging and sort fields travel in
     * the body map, not the URL.
     */
    @POST("/javaapi/client/notices")//分页 查询批量公告接口
    Observable<BaseResult<NoticesBean>> notices(@Body HashMap<String, Object> bodyMap);

    @GET("/client/notice/{noticeId}")
    Observable<BaseResult<NoticeDetailBean>> noticeDetail(@Path("noticeId") int noticeId);

}
