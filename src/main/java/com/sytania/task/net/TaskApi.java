/*
 * Declares the Retrofit endpoints for tasks, inspection sheets and routes, stores, users and
 * agents, file uploads and log records; Retrofit builds the implementation when TaskApiUtils calls
 * create(TaskApi.class). Every method sends the same Domain-Name:task header and returns an rx
 * Observable, most of them wrapped in BaseResult. Some methods instead read the bare payload
 * (RouteAllBean, String, ArrayList<Integer>, TaskRouteBean, a user list). Path segments come from
 * String ids, query strings from @QueryMap maps, and JSON bodies from @Body maps. Because every
 * path starts with "/", Retrofit resolves it against the host root and drops any path part of the
 * base URL.
 */
package com.sytania.task.net;

import com.sytania.basesdk.net.BaseResult;
import com.sytania.task.bean.AgentsBean;
import com.sytania.task.bean.CorrectionBean;
import com.sytania.task.bean.ForceTaskAllBean;
import com.sytania.task.bean.GroupsUsersBean;
import com.sytania.task.bean.InspectionsheetsBean;
import com.sytania.task.bean.NeedsubmitBean;
import com.sytania.task.bean.NeedsubmitCountBean;
import com.sytania.task.bean.RouteAllBean;
import com.sytania.task.bean.StoresBean;
import com.sytania.task.bean.TaskAllBean;
import com.sytania.task.bean.TaskBean;
import com.sytania.task.bean.TaskResultNew;
import com.sytania.task.bean.TaskRouteBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface TaskApi {
    @GET("/inspectionsheets")
    @Headers("Domain-Name:task")
    public Observable<BaseResult<List<InspectionsheetsBean>>> getInspectionsheets(@QueryMap HashMap<String, Object> params);

    /**
     * A search is sent as a POST with a JSON body. The response is read directly as RouteAllBean,
     * without the BaseResult wrapper.
     */
    @POST("/inspectionroutes/search")
    @Headers("Domain-Name:task")
    public Observable<RouteAllBean> getInspectionRoutes(@Body HashMap<String, Object> params);

    /**
     * Batch creation for route tasks uses PUT, and its response is taken as a plain String.
     */
    @PUT("/inspectionroutetasks")
    @Headers("Domain-Name:task")
    public Observable<String> batchcreateRoute(@Body HashMap<String, Object> params);

    /**
     * The plain variant expects the created task ids as a bare JSON array.
     */
    @POST("/tasks/batchcreate")
    @Headers("Domain-Name:task")
    public Observable<ArrayList<Integer>> batchcreate(@Body HashMap<String, Object> params);

    /**
     * Uses the same URL as batchcreate but expects the id list inside a BaseResult. TaskApiUtils
     * picks between the two with TaskUtils.isYgf().
     */
    @POST("/tasks/batchcreate")
    @Headers("Domain-Name:task")
    public Observable<BaseResult<ArrayList<Integer>>> batchcreateYgf(@Body HashMap<String, Object> params);

    /**
     * This returns the same TaskResultNew shape as taskResult, but from the task's inspectionsheet
     * path rather than its result path.
     */
    @GET("/task/{id}/inspectionsheet")
    @Headers("Domain-Name:task")
    public Observable<BaseResult<TaskResultNew>> inspectionsheetsQuery(@Path("id") String id);

    @POST("/task/{taskId}/complete")
    @Headers("Domain-Name:task")
    public Observable<BaseResult<Object>> complete(@Path("taskId") String taskId);

    @POST("/task/{taskId}/start")
    @Headers("Domain-Name:task")
    public Observable<BaseResult<Object>> start(@Path("taskId") String taskId);

    @POST("/task/{taskId}/submit")
    @Headers("Domain-Name:task")
    public Observable<BaseResult<Object>> submit(@Path("taskId") String taskId, @Body HashMap<String, Object> map);

    /**
     * The caller supplies ready-built multipart parts, and Retrofit writes each list element as
     * its own part in one form body.
     */
    @Multipart
    @POST("/oss/upload")
    @Headers("Domain-Name:task")
    public Observable<BaseResult<String>> uploadFile(@Part List<MultipartBody.Part> files);

    /**
     * Uses the same multipart parts as uploadFile but posts them to a different upload path.
     */
    @Multipart
    @POST("/fs/upload")
    @Headers("Domain-Name:task")
    public Observable<BaseResult<String>> uploadYgfFile(@Part List<MultipartBody.Part> files);

    @GET("/task/{taskId}")
    @Headers("Domain-Name:task")
    public Observable<BaseResult<TaskBean>> getTaskDetail(@Path("taskId") String taskId);

    /**
     * Route task detail comes back unwrapped as TaskRouteBean, unlike getTaskDetail, which is
     * wrapped in BaseResult.
     */
    @GET("/inspectionroutetask/{taskId}")
    @Headers("Domain-Name:task")
    public Observable<TaskRouteBean> getRouteDetail(@Path("taskId") String taskId);

    @POST("/tasks")
    @Headers("Domain-Name:task")
    public Observable<BaseResult<TaskAllBean>> getTasks(@Body HashMap<String, Object> map);

    @POST("/inspectionroutetasks/search")
    @Headers("Domain-Name:task")
    public Observable<RouteAllBean> getRoutes(@Body HashMap<String, Object> map);

    @GET("/stores")
    @Headers("Domain-Name:task")
    public Observable<BaseResult<StoresBean>> getStores(@QueryMap HashMap<String, Object> params);

    @GET("/task/{id}/result")
    @Headers("Domain-Name:task")
    public Observable<BaseResult<TaskResultNew>> taskResult(@Path("id") String id);

    @GET("/groups/users")
    @Headers("Domain-Name:task")
    public Observable<BaseResult<List<GroupsUsersBean>>> getGroupsUsers(@QueryMap HashMap<String, Object> params);

    @GET("/group/agents")
    @Headers("Domain-Name:task")
    public Observable<BaseResult<AgentsBean>> getUsrAgents();

    /**
     * Shares its URL with getStoreIdUsers. This variant takes no query map and parses the response
     * as a BaseResult of inspection sheets.
     */
    @GET("/store/{storeId}/users")
    @Headers("Domain-Name:task")
    public Observable<BaseResult<List<InspectionsheetsBean>>> getYgfInspectionsheets(@Path("storeId") String storeId);

    /**
     * The user list is parsed straight from the response body, without a BaseResult.
     */
    @GET("/store/{storeId}/users")
    @Headers("Domain-Name:task")
    public Observable<List<GroupsUsersBean.UsersBean>> getStoreIdUsers(@Path("storeId") String storeId, @QueryMap HashMap<String, Object> params);

    @GET("/forcetasks")
    @Headers("Domain-Name:task")
    public Observable<BaseResult<ForceTaskAllBean>> getForceTasks();

    @POST("/store/{storeId}")
    @Headers("Domain-Name:task")
    public Observable<BaseResult<Object>> modifyStoreAddress(@Path("storeId") String storeId, @Body HashMap<String, Object> map);

    @POST("/task/{taskId}/reset")
    @Headers("Domain-Name:task")
    public Observable<BaseResult<Object>> taskReset(@Path("taskId") String taskId);

    /**
     * A DELETE request, so the task is addressed only by its path id and no body is sent.
     */
    @DELETE("/task/{taskId}")
    @Headers("Domain-Name:task")
    public Observable<BaseResult<Object>> taskDelete(@Path("taskId") String taskId);

    @POST("/task/{taskId}/resetneedsubmit")
    @Headers("Domain-Name:task")
    public Observable<BaseResult<Object>> taskResetSubmit(@Path("taskId") String taskId);

    /**
     * BaseResult is used as a raw type here because the caller does not read the payload type.
     */
    @POST("/logrecord")
    @Headers("Domain-Name:task")
    public Observable<BaseResult> logrecord(@Body HashMap<String, Object> map);

    @POST("/task/{taskId}/correction/start")
    @Headers("Domain-Name:task")
    public Observable<BaseResult<Object>> correctionStart(@Path("taskId") String taskId);

    @POST("/task/{taskId}/correction/complete")
    @Headers("Domain-Name:task")
    public Observable<BaseResult<Object>> correctionComplete(@Path("taskId") String taskId);

    @POST("/task/{taskId}/correction/submit")
    @Headers("Domain-Name:task")
    public Observable<BaseResult<Object>> correctionSubmit(@Path("taskId") String taskId, @Body HashMap<String, Object> map);

    /**
     * needsubmit and needsubmitcount receive the same date-range body and differ only in their
     * path and in the bean they parse.
     */
    @POST("/tasks/needsubmit")
    @Headers("Domain-Name:task")
    public Observable<BaseResult<NeedsubmitBean>> needsubmit(@Body HashMap<String, Object> map);

    @POST("/tasks/needsubmitcount")
    @Headers("Domain-Name:task")
    public Observable<BaseResult<NeedsubmitCountBean>> needsubmitcount(@Body HashMap<String, Object> map);

    @GET("/task/{taskId}/corrections")
    @Headers("Domain-Name:task")
    public Observable<BaseResult<List<CorrectionBean>>> corrections(@Path("taskId") String taskId);

}
