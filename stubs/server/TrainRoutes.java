// The training backend's calls on the server stand-in: categories, courses and their chapters, learning progress, exams
// (marked from the right answers in the seed), certificates, points, events with registration and scan sign-in.
package server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TrainRoutes implements StubServer.Routes {
    private static final Pattern COURSE = Pattern.compile("/course/(\\d+)(?:/chapter/(\\d+))?(/.*)?");
    private static final Pattern EVENT = Pattern.compile("/event/(\\d+)(/.*)?");

    @Override
    public Object route(StubServer s, StubServer.Request r) {
        if ("app".equals(r.backend) && r.is("POST", ".*/password/renew")) return changePassword(s, r, true);
        if (!"train".equals(r.backend)) return null;
        Map<String, Object> train = s.seed("train");
        Map<String, Object> user = s.user(r.token);
        if (user == null) return s.fail(401001, "登录已过期");
        // a user's state starts from the progress the seed gives them
        // per user (kept with this server's data): progress of chapters, exam attempts, points, registrations
        Map<String, Object> users = map(train.computeIfAbsent("state", k -> new LinkedHashMap<>()));
        Map<String, Object> me = map(users.computeIfAbsent(key(user.get("userId")), k -> copy(map(train.get("progress")).get(k))));
        String p = r.path;
        if (r.is("GET", "/event/categories")) return train.get("eventCategories");
        if (r.is("GET", "/categories")) {
            List<Object> out = new ArrayList<>();
            for (Object c : list(train.get("categories")))
                if (num(map(c).get("parentId")) == num(r.body.getOrDefault("type", "0"))) out.add(c);
            return s.ok(out);
        }
        if (r.is("GET", "/loginsuccesspoint")) {
            String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            if (!today.equals(me.get("loginDay"))) {
                me.put("loginDay", today);
                point(me, num(train.getOrDefault("pointsForLogin", 1)), "每日登录");
            }
            return s.ok(new LinkedHashMap<>());
        }
        if (r.is("POST", "/courses/search") || r.is("POST", "/courses/learningcourses")) {
            List<Object> out = new ArrayList<>();
            String keyword = (String) r.body.get("keyword");
            boolean mine = r.path.endsWith("learningcourses");
            for (Object o : list(train.get("courses"))) {
                Map<String, Object> c = course(train, me, map(o));
                Map<String, Object> parent = category(train, num(c.get("categoryId")));
                if (keyword != null && !String.valueOf(map(c.get("content")).get("title")).contains(keyword)) continue;
                if (!any(r.body.get("categoryIds"), c.get("categoryId"), parent.get("parentId"))) continue;
                if (r.body.get("recommended") != null && !String.valueOf(c.get("recommended")).equals(r.body.get("recommended"))) continue;
                Object learning = c.get("learningStatus");
                if (!any(r.body.get("types"), c.get("type")) || !any(r.body.get("learningStatuses"), learning)) continue;
                // the user's own courses filter their learning status by "statuses", the search the course's status
                if (mine ? "NOT_LEARNING".equals(learning) || !any(r.body.get("statuses"), learning) : !any(r.body.get("statuses"), c.get("status"))) continue;
                out.add(c);
            }
            if ("createdAt".equals(r.body.get("orderBy"))) out.sort((a, b) -> String.valueOf(map(b).get("createdAt")).compareTo(String.valueOf(map(a).get("createdAt"))));
            if ("clicks".equals(r.body.get("orderBy"))) out.sort((a, b) -> Double.compare(num(map(b).get("clicks")), num(map(a).get("clicks"))));
            return s.ok(page(out, r.body));
        }
        if (r.is("GET", "/courses/learningrecord")) { // the record of the user asked for
            me = map(users.computeIfAbsent(key(r.body.getOrDefault("userId", user.get("userId"))), k -> copy(map(train.get("progress")).get(k))));
            int[] n = new int[7];
            for (Object o : list(train.get("courses"))) {
                Map<String, Object> c = course(train, me, map(o));
                boolean compulsory = "COMPULSORY".equals(c.get("type"));
                if ("STUDY_OVER".equals(c.get("learningStatus"))) { n[0]++; if (compulsory) n[1]++; }
                if ("IN_STUDY".equals(c.get("learningStatus"))) { n[2]++; if (compulsory) n[3]++; }
                if (passed(c)) { n[4]++; if (compulsory) n[5]++; }
            }
            return s.ok(mapOf("pointTotal", pointTotal(me), "studyOver", n[0], "studyOverCompulsory", n[1], "inStudy", n[2],
                    "inStudyCompulsory", n[3], "learningPass", n[4], "learningPassCompulsory", n[5], "certificateNum", certificates(train, me).size()));
        }
        if (r.is("GET", "/users/certificates")) return s.ok(page(certificates(train, me), r.body));
        if (r.is("GET", "/users/pointrecords")) {
            List<Object> out = new ArrayList<>(list(me.get("points")));
            java.util.Collections.reverse(out);
            return s.ok(page(out, r.body));
        }
        if (r.is("POST", "/users/updatepassword")) return changePassword(s, r, false);
        if (r.is("POST", "/users/logout")) return s.ok(null);
        Matcher cm = COURSE.matcher(p);
        if (cm.matches()) {
            Map<String, Object> seedCourse = find(train.get("courses"), cm.group(1));
            if (seedCourse == null) return s.fail(100008, "课程不存在");
            String chapterId = cm.group(2), rest = cm.group(3) == null ? "" : cm.group(3);
            Map<String, Object> progress = chapterId == null ? null : progress(me, cm.group(1), chapterId);
            if (chapterId != null && find(seedCourse.get("chapters"), chapterId) == null) return s.fail(100098, "章节不存在");
            if (rest.equals("/clickrate")) {
                Map<String, Object> clicks = map(train.computeIfAbsent("clicks", k -> new LinkedHashMap<>()));
                clicks.put(cm.group(1), (int) num(clicks.get(cm.group(1))) + 1);
                return s.ok("ok");
            }
            if (r.method.equals("GET") && rest.isEmpty() && chapterId == null) {
                me.putIfAbsent("opened" + cm.group(1), true);
                return s.ok(course(train, me, seedCourse));
            }
            if (r.method.equals("GET") && rest.isEmpty()) {
                progress.putIfAbsent("learningStatus", "IN_STUDY");
                return s.ok(chapter(seedCourse, find(seedCourse.get("chapters"), chapterId), progress));
            }
            if (rest.equals("/richtext") || rest.equals("/updateplaystatus")) {
                boolean wasOver = "STUDY_OVER".equals(course(train, me, seedCourse).get("learningStatus"));
                progress.put("learningStatus", "IN_STUDY");
                if (r.body.get("currentTime") != null) progress.put("lastPlayTime", (long) num(r.body.get("currentTime")));
                if (rest.equals("/richtext") || Boolean.TRUE.equals(r.body.get("ended")) || "true".equals(r.body.get("ended"))) {
                    progress.put("ended", true);
                    progress.put("learningStatus", "STUDY_OVER");
                }
                Map<String, Object> c = course(train, me, seedCourse);
                if (!wasOver && passed(c)) point(me, num(map(c.get("meta")).get("courseScore")), "完成课程《" + title(c) + "》");
                return s.ok(rest.equals("/richtext") ? new LinkedHashMap<>() : "ok");
            }
            if (rest.equals("/exam")) {
                String key = "exam" + cm.group(1) + (chapterId == null ? "" : "/" + chapterId);
                int used = (int) num(me.getOrDefault(key + "used", 0));
                int left = (int) num(seedCourse.getOrDefault("examTimes", 3)) - used;
                List<Object> questions = list(seedCourse.get("exam"));
                if (r.method.equals("GET")) {
                    List<Object> shown = new ArrayList<>();
                    for (Object q : questions) {
                        Map<String, Object> copy = new LinkedHashMap<>(map(q));
                        copy.remove("right");
                        shown.add(copy);
                    }
                    return s.ok(mapOf("questionNum", shown.size(), "answerCount", left, "examAnswerCount", left, "question", shown));
                }
                if (left <= 0) return s.fail(100201, "考试次数已用完");
                if (!"STUDY_OVER".equals(course(train, me, seedCourse).get("learningStatus"))) return s.fail(100202, "请先学完课程");
                int right = 0;
                for (Object a : list(r.body.get("answers"))) {
                    Map<String, Object> q = find(questions, String.valueOf((int) num(map(a).get("id"))));
                    if (q != null && ints(map(a).get("index")).equals(ints(q.get("right")))) right++;
                }
                int score = questions.isEmpty() ? 0 : Math.round(100f * right / questions.size());
                boolean pass = score >= num(seedCourse.getOrDefault("passScore", 60));
                boolean wasPassed = passed(course(train, me, seedCourse));
                me.put(key + "used", used + 1);
                if (score >= num(me.getOrDefault(key + "score", 0))) me.put(key + "score", score);
                if (pass) me.put(key + "passed", true);
                Map<String, Object> c = course(train, me, seedCourse);
                if (!wasPassed && passed(c)) point(me, num(map(c.get("meta")).get("courseScore")), "通过课程《" + title(c) + "》");
                return s.ok(mapOf("score", score, "passed", pass));
            }
            return null;
        }
        if (r.is("POST", "/events/search") || r.is("POST", "/events/mine")) {
            List<Object> out = new ArrayList<>();
            String keyword = (String) r.body.get("keyword");
            for (Object o : list(train.get("events"))) {
                Map<String, Object> e = event(me, map(o));
                if (keyword != null && !String.valueOf(e.get("title")).contains(keyword)) continue;
                if (!any(r.body.get("categoryIds"), e.get("categoryId")) || !"".equals(r.body.getOrDefault("status", "")) && !r.body.get("status").equals(e.get("status"))) continue;
                if (r.path.endsWith("mine") && !Boolean.TRUE.equals(e.get("isRegistered"))) continue;
                out.add(e);
            }
            return s.ok(page(out, r.body));
        }
        if (r.is("GET", "/events/mine/stat")) {
            int register = 0, total = 0, signIn = 0, noShow = 0;
            for (Object o : list(train.get("events"))) {
                Map<String, Object> e = event(me, map(o));
                if (!Boolean.TRUE.equals(e.get("isRegistered"))) continue;
                total++;
                boolean signed = "SIGNED_IN".equals(map(e.get("registerInfo")).get("status"));
                if (signed) signIn++;
                else if ("ENDED".equals(e.get("status"))) noShow++;
                else register++;
            }
            return s.ok(mapOf("register", register, "total", total, "signIn", signIn, "noShow", noShow));
        }
        Matcher em = EVENT.matcher(p);
        if (em.matches()) {
            Map<String, Object> seedEvent = find(train.get("events"), em.group(1));
            if (seedEvent == null) return s.fail(100301, "活动不存在");
            Map<String, Object> e = event(me, seedEvent);
            String rest = em.group(2) == null ? "" : em.group(2);
            if (rest.isEmpty()) return s.ok(e);
            Map<String, Object> regs = map(me.computeIfAbsent("registrations", k -> new LinkedHashMap<>()));
            if (rest.equals("/register")) {
                if (Boolean.TRUE.equals(e.get("isRegistered"))) return s.fail(100302, "已报名");
                if (num(e.get("maxNum")) > 0 && num(e.get("registeredNum")) >= num(e.get("maxNum"))) return s.fail(100303, "名额已满");
                if (now().compareTo(String.valueOf(e.get("registerEndAt"))) > 0) return s.fail(100304, "报名已截止");
                regs.put(em.group(1), Boolean.TRUE.equals(e.get("isAutoSign")) ? "SIGNED_IN" : "REGISTERED");
                return s.ok("ok");
            }
            if (rest.equals("/unregister")) {
                if (regs.remove(em.group(1)) == null) return s.fail(100305, "未报名");
                return s.ok("ok");
            }
            return null;
        }
        if (r.is("POST", "/qrscan")) {
            for (Object o : list(train.get("events"))) {
                Map<String, Object> e = map(o);
                if (!String.valueOf(e.get("signCode")).equals(r.body.get("code"))) continue;
                Map<String, Object> regs = map(me.computeIfAbsent("registrations", k -> new LinkedHashMap<>()));
                String id = String.valueOf((int) num(e.get("id")));
                if (!regs.containsKey(id)) return s.fail(100306, "您未报名该活动");
                if ("SIGNED_IN".equals(regs.get(id))) return s.fail(100307, "您已签到");
                if ("ENDED".equals(event(me, e).get("status"))) return s.fail(100308, "活动已结束");
                regs.put(id, "SIGNED_IN");
                return s.ok(mapOf("id", e.get("id"), "title", e.get("title")));
            }
            return s.fail(100309, "无效的签到码");
        }
        return null;
    }

    /** Password change: the user's own password must match; the new one is kept for later log ins. */
    private Object changePassword(StubServer s, StubServer.Request r, boolean zeroIsOk) {
        Map<String, Object> user = s.user(r.token);
        if (user == null) return s.fail(401001, "登录已过期");
        if (!String.valueOf(user.get("password")).equals(r.body.get("password"))) return s.fail(100101, "原密码错误");
        Object next = r.body.get("newPassword");
        if (next == null || String.valueOf(next).length() < 6) return s.fail(100102, "新密码格式错误");
        user.put("password", next);
        return zeroIsOk ? s.envelope(0, "", new LinkedHashMap<>()) : s.ok(new LinkedHashMap<>());
    }

    /** A course as the user sees it: learning status from the chapters' progress, exam result, certificate. */
    private Map<String, Object> course(Map<String, Object> train, Map<String, Object> me, Map<String, Object> seed) {
        Map<String, Object> c = new LinkedHashMap<>(seed);
        String id = String.valueOf((int) num(seed.get("id")));
        c.remove("exam");
        c.remove("right");
        List<Object> chapters = new ArrayList<>();
        int ended = 0, started = 0;
        for (Object ch : list(seed.get("chapters"))) {
            Map<String, Object> pr = progress(me, id, String.valueOf((int) num(map(ch).get("id"))));
            if (Boolean.TRUE.equals(pr.get("ended"))) ended++;
            if (pr.get("learningStatus") != null) started++;
            chapters.add(chapter(seed, map(ch), pr));
        }
        c.put("chapters", chapters);
        c.put("clicks", (int) num(seed.get("clicks")) + (int) num(map(train.get("clicks")).get(id)));
        String status = !chapters.isEmpty() && ended == chapters.size() ? "STUDY_OVER"
                : started > 0 || me.containsKey("opened" + id) ? "IN_STUDY" : "NOT_LEARNING";
        c.put("learningStatus", status);
        boolean hasExam = Boolean.TRUE.equals(map(seed.get("meta")).get("hasExam"));
        int used = (int) num(me.getOrDefault("exam" + id + "used", 0));
        c.put("canExam", hasExam);
        c.put("examAnswerCount", (int) num(seed.getOrDefault("examTimes", 3)) - used);
        c.put("score", (int) num(me.getOrDefault("exam" + id + "score", 0)));
        c.put("passed", "STUDY_OVER".equals(status) && (!hasExam || Boolean.TRUE.equals(me.get("exam" + id + "passed"))));
        boolean cert = Boolean.TRUE.equals(map(seed.get("meta")).get("hasCredential")) && passed(c);
        if (!cert) c.remove("certTemplate");
        return c;
    }

    private Map<String, Object> chapter(Map<String, Object> course, Map<String, Object> seed, Map<String, Object> progress) {
        Map<String, Object> ch = new LinkedHashMap<>(seed);
        ch.put("learningStatus", progress.getOrDefault("learningStatus", "NOT_LEARNING"));
        ch.put("lastPlayTime", progress.getOrDefault("lastPlayTime", 0));
        ch.put("ended", Boolean.TRUE.equals(progress.get("ended")));
        return ch;
    }

    private static boolean passed(Map<String, Object> c) {
        return Boolean.TRUE.equals(c.get("passed"));
    }

    private static String title(Map<String, Object> c) {
        return String.valueOf(map(c.get("content")).get("title"));
    }

    private List<Object> certificates(Map<String, Object> train, Map<String, Object> me) {
        List<Object> out = new ArrayList<>();
        for (Object o : list(train.get("courses"))) {
            Map<String, Object> c = course(train, me, map(o));
            if (c.get("certTemplate") != null) out.add(mapOf("title", title(c), "template", c.get("certTemplate")));
        }
        return out;
    }

    /** An event as the user sees it: status worked out from its times, the user's registration, the places taken. */
    private Map<String, Object> event(Map<String, Object> me, Map<String, Object> seed) {
        Map<String, Object> e = new LinkedHashMap<>(seed);
        e.remove("signCode");
        String now = now();
        e.put("status", now.compareTo(String.valueOf(seed.get("startAt"))) < 0 ? "NOT_STARTED"
                : now.compareTo(String.valueOf(seed.get("endAt"))) < 0 ? "IN_PROGRESS" : "ENDED");
        Object reg = map(me.get("registrations")).get(String.valueOf((int) num(seed.get("id"))));
        e.put("isRegistered", reg != null);
        e.put("registerInfo", reg == null ? null : mapOf("status", reg));
        e.put("registeredNum", (int) num(seed.getOrDefault("registeredNum", 0)) + (reg == null ? 0 : 1));
        return e;
    }

    private static Map<String, Object> progress(Map<String, Object> me, String course, String chapter) {
        return map(me.computeIfAbsent("chapter" + course + "/" + chapter, k -> new LinkedHashMap<>()));
    }

    private static void point(Map<String, Object> me, double point, String reason) {
        if (point <= 0) return;
        @SuppressWarnings("unchecked")
        List<Object> points = (List<Object>) me.computeIfAbsent("points", k -> new ArrayList<>());
        points.add(mapOf("createdAt", now(), "point", (int) point, "reason", reason));
    }

    private static int pointTotal(Map<String, Object> me) {
        int total = 0;
        for (Object p : list(me.get("points"))) total += (int) num(map(p).get("point"));
        return total;
    }

    private static Map<String, Object> category(Map<String, Object> train, double id) {
        for (Object c : list(train.get("categories"))) if (num(map(c).get("id")) == id) return map(c);
        return new LinkedHashMap<>();
    }

    /** A page of a list by the request's pn (from 1) and pz. */
    private static List<Object> page(List<Object> all, Map<String, Object> body) {
        int pn = (int) Math.max(1, num(body.getOrDefault("pn", 1))), pz = (int) num(body.getOrDefault("pz", 10));
        if (pz <= 0) return all;
        int from = Math.min(all.size(), (pn - 1) * pz);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + pz)));
    }

    /** Whether a filter (a list or a comma-separated query value; none matches all) holds one of the values. */
    private static boolean any(Object filter, Object... values) {
        if (filter == null) return true;
        List<String> wanted = new ArrayList<>();
        for (Object f : filter instanceof List ? (List<?>) filter : List.of(String.valueOf(filter).split(",")))
            wanted.add(key(f));
        for (Object v : values) if (v != null && wanted.contains(key(v))) return true;
        return false;
    }

    private static String key(Object o) {
        return o instanceof Number ? String.valueOf(((Number) o).intValue()) : String.valueOf(o).trim();
    }

    private static List<Integer> ints(Object o) {
        List<Integer> out = new ArrayList<>();
        for (Object i : list(o)) out.add((int) num(i));
        out.sort(null);
        return out;
    }

    private static Map<String, Object> find(Object rows, String id) {
        for (Object o : list(rows)) if (key(map(o).get("id")).equals(id)) return map(o);
        return null;
    }

    private static double num(Object o) {
        if (o instanceof Number) return ((Number) o).doubleValue();
        try {
            return Double.parseDouble(String.valueOf(o));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> copy(Object seed) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : map(seed).entrySet())
            out.put(e.getKey(), e.getValue() instanceof Map ? copy(e.getValue()) : e.getValue());
        return out;
    }

    private static Map<String, Object> mapOf(Object... kv) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) out.put((String) kv[i], kv[i + 1]);
        return out;
    }

    private static Map<String, Object> map(Object o) {
        return StubServer.asMap(o);
    }

    private static List<Object> list(Object o) {
        return StubServer.asList(o);
    }
}
