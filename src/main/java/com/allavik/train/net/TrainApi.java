package com.allavik.train.net;

import com.sytania.basesdk.net.BaseResult;
import com.allavik.train.ui.bean.CategoriesBean;
import com.allavik.train.ui.bean.CategoryBean;
import com.allavik.train.ui.bean.CertificatesBean;
import com.allavik.train.ui.bean.ChaptersBean;
import com.allavik.train.ui.bean.CourseDetailBean;
import com.allavik.train.ui.bean.CoursesSearchBean;
import com.allavik.train.ui.bean.EventSearchBean;
import com.allavik.train.ui.bean.ExamBean;
import com.allavik.train.ui.bean.LearningrecordBean;
import com.allavik.train.ui.bean.LoginSuccessBean;
import com.allavik.train.ui.bean.MineStatBean;
import com.allavik.train.ui.bean.PointrecordsBean;
import com.allavik.train.ui.bean.QrScanBean;
import com.allavik.train.ui.bean.ResultStrigBean;
import com.allavik.train.ui.bean.RichtextCoursewareLearningBean;
import com.allavik.train.ui.bean.SubmitTestPaperBean;

import java.util.HashMap;
import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface TrainApi {

    /**
     * 获取用户的所有证书
     *
     * @param map map
     * @return list
     */
    @Headers("Domain-Name:train")
    @GET("/users/certificates")
    Observable<BaseResult<List<CertificatesBean>>> certificates(@QueryMap HashMap<String, Object> map);

    /**
     * 活动分类列表
     *
     * @return list
     */
    @Headers("Domain-Name:train")
    @GET("/event/categories")
    Observable<List<CategoriesBean>> categories();

    /**
     * 获取课程分类
     *
     * @param map map
     * @return list
     */
    @GET("/categories")
    @Headers("Domain-Name:train")
    Observable<BaseResult<List<CategoryBean>>> categories(@QueryMap HashMap<String, Object> map);

    /**
     * 记录课程的点击数
     *
     * @param courseId 课程id
     * @return BaseResult<String>
     */
    @GET("/course/{courseId}/clickrate")
    @Headers("Domain-Name:train")
    Observable<BaseResult<String>> clickrate(@Path("courseId") String courseId);

    /**
     * 获取课程详情
     *
     * @param courseId 课程id
     * @return BaseResult<CourseDetailBean>
     */
    @GET("/course/{courseId}")
    @Headers("Domain-Name:train")
    Observable<BaseResult<CourseDetailBean>> courseDetail(@Path("courseId") String courseId);

    /**
     * 课程检索
     *
     * @param map map
     * @return list
     */
    @POST("/courses/search")
    @Headers("Domain-Name:train")
    Observable<BaseResult<List<CoursesSearchBean>>> coursesSearch(@Body HashMap<String, Object> map);

    /**
     * 获取章节详情
     *
     * @param courseId  课程id
     * @param chapterId 章节id
     * @return BaseResult<ChaptersBean>
     */
    @GET("/course/{courseId}/chapter/{chapterId}")
    @Headers("Domain-Name:train")
    Observable<BaseResult<ChaptersBean>> chapterDetail(@Path("courseId") String courseId, @Path("chapterId") String chapterId);

    /**
     * 获取考试信息
     *
     * @param courseId 课程id
     * @return BaseResult<ExamBean>
     */
    @GET("/course/{courseId}/exam")
    @Headers("Domain-Name:train")
    Observable<BaseResult<ExamBean>> exam(@Path("courseId") String courseId);

    /**
     * 已学课程
     *
     * @param map map
     * @return list
     */
    @POST("/courses/learningcourses")
    @Headers("Domain-Name:train")
    Observable<BaseResult<List<CoursesSearchBean>>> learningcourses(@Body HashMap<String, Object> map);

    /**
     * 学习记录
     *
     * @param map map
     * @return BaseResult<LearningrecordBean>
     */
    @GET("/courses/learningrecord")
    @Headers("Domain-Name:train")
    Observable<BaseResult<LearningrecordBean>> learningrecord(@QueryMap HashMap<String, Object> map);

    /**
     * 登录成功获取积分信息
     *
     * @return BaseResult<LoginSuccessBean>
     */
    @GET("/loginsuccesspoint")
    @Headers("Domain-Name:train")
    Observable<BaseResult<LoginSuccessBean>> loginSuccess();

    /**
     * 活动检索
     *
     * @param map map
     * @return list
     */
    @POST("/events/search")
    @Headers("Domain-Name:train")
    Observable<BaseResult<List<EventSearchBean>>> eventsSearch(@Body HashMap<String, Object> map);

    /**
     * 获取活动详情
     *
     * @param eventId 活动id
     * @return BaseResult<EventSearchBean>
     */
    @GET("/event/{eventId}")
    @Headers("Domain-Name:train")
    Observable<BaseResult<EventSearchBean>> eventDetail(@Path("eventId") String eventId);

    /**
     * 报名活动
     *
     * @param eventId 活动id
     * @return BaseResult<String>
     */
    @POST("/event/{eventId}/register")
    @Headers("Domain-Name:train")
    Observable<BaseResult<String>> eventsRegister(@Path("eventId") String eventId);

    /**
     * 我的活动
     *
     * @return list
     */
    @POST("/events/mine")
    @Headers("Domain-Name:train")
    Observable<BaseResult<List<EventSearchBean>>> eventsMine(@Body HashMap<String, Object> map);

    /**
     * 我的活动统计
     *
     * @return BaseResult<MineStatBean>
     */
    @GET("/events/mine/stat")
    @Headers("Domain-Name:train")
    Observable<BaseResult<MineStatBean>> mineStat();

    /**
     * 活动取消报名
     *
     * @return BaseResult<String>
     */
    @POST("/event/{eventId}/unregister")
    @Headers("Domain-Name:train")
    Observable<BaseResult<String>> eventsUnregister(@Path("eventId") String eventId);

    /**
     * 积分流水
     *
     * @param map map
     * @return list
     */
    @GET("/users/pointrecords")
    @Headers("Domain-Name:train")
    Observable<BaseResult<List<PointrecordsBean>>> pointrecords(@QueryMap HashMap<String, Object> map);

    /**
     * 重置密码
     *
     * @param map map
     * @return BaseResult<ResultStrigBean>
     */
    @POST("/password/renew")
    Observable<BaseResult<ResultStrigBean>> passwordRenew(@Body HashMap<String, Object> map);

    /**
     * 富文本课件学习
     *
     * @param courseId  课程id
     * @param chapterId 章节id
     * @return BaseResult<RichtextCoursewareLearningBean>
     */
    @GET("/course/{courseId}/chapter/{chapterId}/richtext?second=10")
    @Headers("Domain-Name:train")
    Observable<BaseResult<RichtextCoursewareLearningBean>> richtextCoursewareLearning(@Path("courseId") String courseId, @Path("chapterId") String chapterId);

    /**
     * 修改密码
     *
     * @param map map
     * @return BaseResult<ResultStrigBean>
     */
    @POST("/users/updatepassword")
    @Headers("Domain-Name:train")
    Observable<BaseResult<ResultStrigBean>> updatepassword(@Body HashMap<String, Object> map);

    /**
     * 扫二维码
     *
     * @param map map
     * @return BaseResult<QrScanBean>
     */
    @POST("/qrscan")
    @Headers("Domain-Name:train")
    Observable<BaseResult<QrScanBean>> qrscan(@Body HashMap<String, Object> map);

    /**
     * 更新视频播放状态
     *
     * @param courseId  课程id
     * @param chapterId 章节id
     * @param map       map
     * @return result
     */
    @POST("/course/{courseId}/chapter/{chapterId}/updateplaystatus")
    @Headers("Domain-Name:train")
    Observable<BaseResult> updateplaystatus(@Path("courseId") String courseId, @Path("chapterId") String chapterId, @Body HashMap<String, Object> map);

    /**
     * 提交考试题
     *
     * @param map map
     * @return BaseResult<SubmitTestPaperBean>
     */
    @POST("/course/{courseId}/exam")
    @Headers("Domain-Name:train")
    Observable<BaseResult<SubmitTestPaperBean>> submitTestPaper(@Path("courseId") String courseId, @Body HashMap<String, Object> map);

    /**
     * 提交考试题
     *
     * @param map map
     * @return BaseResult<SubmitTestPaperBean>
     */
    @POST("/course/{courseId}/chapter/{chapterId}/exam")
    @Headers("Domain-Name:train")
    Observable<BaseResult<SubmitTestPaperBean>> submitTestPaper(@Path("courseId") String courseId, @Path("chapterId") String chapterId, @Body HashMap<String, Object> map);

    /**
     * 获取章节考试信息
     *
     * @param courseId  课程id
     * @param chapterId 章节id
     * @return BaseResult<ExamBean>
     */
    @GET("/course/{courseId}/chapter/{chapterId}/exam")
    @Headers("Domain-Name:train")
    Observable<BaseResult<ExamBean>> exam(@Path("courseId") String courseId, @Path("chapterId") String chapterId);

    /**
     * 登出
     *
     * @return BaseResult
     */
    @POST("/users/logout")
    @Headers("Domain-Name:train")
    Observable<BaseResult> logout();

}
