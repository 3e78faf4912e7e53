package com.allavik.train.net;

import com.sytania.basesdk.net.RetrofitUtils;
import com.sytania.basesdk.utils.Util;

import java.util.HashMap;
import java.util.List;

import rx.Observable;

/** The training backend's calls (TrainApi through RetrofitUtils, domain "train"); pages are pn/pz, 10 a page. */
public class TrainApiUtils {
    private static final int PAGE_SIZE = 10;

    private static final class SingletonHolder {
        static final TrainApiUtils INSTANCE = new TrainApiUtils();
    }

    public static TrainApiUtils getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private TrainApi api() {
        return RetrofitUtils.get().create(TrainApi.class);
    }

    private HashMap<String, Object> getMap(Object... objects) {
        return Util.getMap(objects);
    }

    public Observable certificates(String userId, int page, int pageSize) {
        return api().certificates(getMap("userId", userId, "pn", page, "pz", pageSize));
    }

    /** The event categories (a bare list, not a BaseResult). */
    public Observable eventCategories() {
        return api().categories();
    }

    public Observable categories(String type) {
        return api().categories(getMap("type", type));
    }

    public Observable clickrate(String courseId) {
        return api().clickrate(courseId);
    }

    public Observable courseDetail(String courseId) {
        return api().courseDetail(courseId);
    }

    public Observable coursesSearch(String keyword, int[] categoryIds, String recommended, String[] statuses, String[] types,
                                    String[] learningStatuses, String orderBy, int page) {
        return api().coursesSearch(getMap("keyword", keyword, "categoryIds", categoryIds, "recommended", recommended, "statuses", statuses,
                "types", types, "learningStatuses", learningStatuses, "orderBy", orderBy, "pn", page, "pz", PAGE_SIZE));
    }

    public Observable getChapterDetail(String courseId, String chapterId) {
        return api().chapterDetail(courseId, chapterId);
    }

    /** A chapter's exam, or the course's own when no chapter is given. */
    public Observable exam(String courseId, String chapterId) {
        return isEmpty(chapterId) ? api().exam(courseId) : api().exam(courseId, chapterId);
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    public Observable learningcourses(int page, String[] statuses) {
        return api().learningcourses(getMap("statuses", statuses, "pn", page, "pz", PAGE_SIZE));
    }

    public Observable learningrecord(String userId) {
        return api().learningrecord(getMap("userId", userId));
    }

    public Observable loginSuccess() {
        return api().loginSuccess();
    }

    public Observable eventSearch(String keyword, int[] categoryIds, String status, int page) {
        return api().eventsSearch(getMap("keyword", keyword, "categoryIds", categoryIds, "status", status, "pn", page, "pz", PAGE_SIZE));
    }

    public Observable eventDetail(String eventId) {
        return api().eventDetail(eventId);
    }

    public Observable eventsRegister(String eventId) {
        return api().eventsRegister(eventId);
    }

    public Observable eventsUnregister(String eventId) {
        return api().eventsUnregister(eventId);
    }

    public Observable eventsMine(String keyword, int[] categoryIds, int page) {
        return api().eventsMine(getMap("keyword", keyword, "categoryIds", categoryIds, "pn", page, "pz", PAGE_SIZE));
    }

    public Observable mineStat() {
        return api().mineStat();
    }

    public Observable pointrecords(int page) {
        return api().pointrecords(getMap("pn", page, "pz", PAGE_SIZE));
    }

    public Observable passwordRenew(String password, String newPassword) {
        return api().passwordRenew(getMap("password", password, "newPassword", newPassword));
    }

    public Observable updatepassword(String password, String newPassword) {
        return api().updatepassword(getMap("password", password, "newPassword", newPassword));
    }

    public Observable richtextCoursewareLearning(String courseId, String chapterId) {
        return api().richtextCoursewareLearning(courseId, chapterId);
    }

    public Observable qrscan(String code) {
        return api().qrscan(getMap("code", code));
    }

    /** Reports how far the chapter has been played (ms) and whether it was played to the end. */
    public Observable updateplaystatus(String courseId, String chapterId, long currentTime, boolean ended) {
        return api().updateplaystatus(courseId, chapterId, getMap("currentTime", currentTime, "ended", ended));
    }

    public Observable submitTestPaper(String courseId, String chapterId, List<?> answers) {
        HashMap<String, Object> map = getMap("answers", answers);
        return isEmpty(chapterId) ? api().submitTestPaper(courseId, map) : api().submitTestPaper(courseId, chapterId, map);
    }

    public Observable logout() {
        return api().logout();
    }
}
