// The inspection backend's calls (com.sytania.task's TaskApi): tasks, their inspection sheets, submissions and
// corrections are kept here; stores, staff and sheets come from the seed's "task" part.
package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static server.StubServer.asList;
import static server.StubServer.asMap;

/**
 * Answers only the inspection backend's calls, from the seed's "task" part, and keeps the tasks,
 * submissions and corrections the app makes in that in-memory map, so they are gone when the
 * server stops, where a real backend would keep them.
 */
public class TaskRoutes implements StubServer.Routes {

    @Override
    public Object route(StubServer server, StubServer.Request r) {
        if (!"task".equals(r.backend)) return null;
        Map<String, Object> seed = server.seed("task");
        List<Object> tasks = asList(seed.computeIfAbsent("tasks", k -> new ArrayList<>()));
        for (Object t : tasks) expire(asMap(t));
        String[] p = r.path.substring(1).split("/");
        if (r.is("POST", "/tasks")) return server.ok(page(filter(tasks, r.body), r.body, "tasks", storesOf(filter(tasks, r.body))));
        if (r.is("POST", "/tasks/needsubmit")) return server.ok(Map.of("records", withStatus(tasks, "NEED_UPLOAD")));
        if (r.is("POST", "/tasks/needsubmitcount")) return server.ok(Map.of("count", withStatus(tasks, "NEED_UPLOAD").size()));
        if (r.is("GET", "/forcetasks")) {
            List<Object> force = new ArrayList<>();
            for (Object t : tasks) if (asMap(t).get("forceType") != null && !"UPLOAD".equals(asMap(t).get("status"))) force.add(t);
            return server.ok(Map.of("count", force.size(), "tasks", force));
        }
        if (r.is("POST", "/tasks/batchcreate")) return server.ok(create(tasks, seed, r.body));
        if (r.path.matches("/task/\\d+(/.*)?")) {
            Map<String, Object> task = find(tasks, p[1]);
            if (task == null) return server.fail(404, "任务不存在");
            String action = p.length > 2 ? String.join("/", java.util.Arrays.copyOfRange(p, 2, p.length)) : "";
            switch (r.method + " " + action) {
                case "GET ":
                    return server.ok(task);
                case "DELETE ":
                    tasks.remove(task);
                    return server.ok(null);
                case "GET inspectionsheet":
                case "GET result":
                    return server.ok(sheet(seed, task));
                case "GET corrections":
                    return server.ok(task.getOrDefault("correction", new ArrayList<>()));
                case "POST start":
                    task.put("status", "STARTED");
                    task.put("operator", operator(server, r, task));
                    return server.ok(null);
                case "POST complete":
                    task.put("status", "NEED_UPLOAD");
                    task.putIfAbsent("operator", operator(server, r, task));
                    task.put("completedDate", now());
                    return server.ok(null);
                case "POST reset":
                case "POST resetneedsubmit":
                    task.put("status", "STARTED");
                    task.remove("submission");
                    return server.ok(null);
                case "POST submit":
                    task.put("submission", r.body);
                    task.put("status", "UPLOAD");
                    task.put("score", score(task, r.body));
                    return server.ok(null);
                case "POST correction/start":
                    return correction(server, task, null, null);
                case "POST correction/complete":
                    return correction(server, task, "COMPLETE", null);
                case "POST correction/submit":
                    task.put("status", "ALREADY_FIX");
                    return correction(server, task, "COMPLETE", asList(r.body.get("content")));
                default:
                    return null;
            }
        }
        if (r.is("GET", "/inspectionroutetask/\\d+")) { // the route's call reads the bean bare, with no envelope
            Map<String, Object> route = find(asList(seed.get("routes")), p[1]);
            if (route == null) return server.fail(404, "路线不存在");
            Map<String, Object> out = new LinkedHashMap<>(route);
            List<Object> details = new ArrayList<>();
            for (Object o : tasks) {
                Map<String, Object> t = new LinkedHashMap<>(asMap(o)), s = asMap(t.get("targetStore")), op = asMap(t.get("operator"));
                if (!p[1].equals(String.valueOf(num(t.get("inspectionRouteTaskId"))))) continue;
                t.put("storeName", s.get("storeName"));
                t.put("storeLatitude", String.valueOf(s.get("latitude")));
                t.put("storeLongitude", String.valueOf(s.get("longitude")));
                t.put("operateId", op.get("id"));
                t.put("operatorName", op.get("name"));
                details.add(t);
            }
            out.put("details", details);
            return out;
        }
        if (r.is("GET", "/stores")) {
            List<Object> stores = new ArrayList<>();
            List<String> levels = List.of(String.valueOf(r.body.getOrDefault("levels", "")).split(",")); // the grades chosen, none for all
            for (Object s : asList(seed.get("stores")))
                if (matches(s, r.body.get("keyword")) && (levels.contains("") || levels.contains(String.valueOf(asMap(s).getOrDefault("level", "UNKNOWN"))))) stores.add(s);
            return server.ok(page(stores, r.body, "stores", null));
        }
        if (r.is("POST", "/store/\\d+")) {
            Map<String, Object> store = find(asList(seed.get("stores")), p[1]);
            if (store == null) return server.fail(404, "门店不存在");
            store.putAll(r.body);
            store.put("id", Integer.parseInt(p[1]));
            for (Object t : tasks) if (String.valueOf(asMap(asMap(t).get("targetStore")).get("id")).equals(p[1])) asMap(asMap(t).get("targetStore")).putAll(store);
            return server.ok(null);
        }
        // Every seeded user comes back whatever store id the path names; the id is not used to
        // pick that store's staff.
        if (r.is("GET", "/store/\\d+/users")) return asList(seed.get("users"));
        if (r.is("GET", "/groups/users")) return server.ok(seed.getOrDefault("groups", new ArrayList<>()));
        if (r.is("GET", "/group/agents")) return server.ok(Map.of("agents", seed.getOrDefault("groups", new ArrayList<>())));
        if (r.is("GET", "/inspectionsheets")) {
            List<Object> sheets = new ArrayList<>();
            for (Object s : asList(seed.get("sheets"))) sheets.add(Map.of("id", asMap(s).get("id"), "name", asMap(s).get("name")));
            return server.ok(sheets);
        }
        // The uploaded file is ignored: only a random key is made and noted in the generic store,
        // so nothing can be fetched back by it.
        if (r.is("POST", "/(oss|fs)/upload")) {
            String key = "sytania/inspection/" + UUID.randomUUID().toString().substring(0, 8) + ".png";
            server.rows("task", "/oss/upload").add(Map.of("id", key));
            return server.ok(key);
        }
        // The log record sent is dropped, and success comes back without anything being kept.
        if (r.is("POST", "/logrecord")) return server.ok(null);
        return null;
    }

    /** Tasks whose status, keyword and dates match the list's filter. */
    private static List<Object> filter(List<Object> tasks, Map<String, Object> f) {
        List<Object> statuses = asList(f.get("statuses"));
        String from = day(f.get("startDate")), to = day(f.get("endDate"));
        Object clientId = f.get("clientId");
        List<Object> out = new ArrayList<>();
        for (Object o : tasks) {
            Map<String, Object> t = asMap(o);
            if (!statuses.isEmpty() && !statuses.contains(t.get("status"))) continue;
            if (from != null && day(t.get("finishDate")) != null && day(t.get("finishDate")).compareTo(from) < 0) continue;
            if (to != null && day(t.get("startDate")) != null && day(t.get("startDate")).compareTo(to) > 0) continue;
            if (clientId != null && !num(clientId).equals(num(asMap(t.get("targetStore")).get("id")))) continue;
            if (matches(t.get("targetStore"), f.get("keyword")) || matches(t, f.get("keyword"))) out.add(t);
        }
        return out;
    }

    /** Whether a task's (and its last correction's) end has passed. */
    private static void expire(Map<String, Object> t) {
        t.put("expireStatus", now().compareTo(String.valueOf(t.get("finishDate"))) > 0 ? "EXPIRE" : "NORMAL");
        List<Object> c = asList(t.get("correction"));
        t.put("correctionExpireStatus", !c.isEmpty() && now().replace(' ', 'T').compareTo(String.valueOf(asMap(c.get(c.size() - 1)).get("endAt"))) > 0 ? "EXPIRE" : "NORMAL");
    }

    private static boolean matches(Object row, Object keyword) {
        if (keyword == null || String.valueOf(keyword).isEmpty()) return true;
        for (String k : new String[]{"storeName", "legalRepresentative", "name", "code", "questionnaire"}) {
            Object v = asMap(row).get(k);
            if (v != null && String.valueOf(v).contains(String.valueOf(keyword))) return true;
        }
        return false;
    }

    private static List<Object> withStatus(List<Object> tasks, String status) {
        List<Object> out = new ArrayList<>();
        for (Object t : tasks) if (status.equals(asMap(t).get("status"))) out.add(t);
        return out;
    }

    private static List<Object> storesOf(List<Object> tasks) {
        Map<Object, Object> stores = new LinkedHashMap<>();
        for (Object t : tasks) {
            Map<String, Object> s = asMap(asMap(t).get("targetStore"));
            if (s.get("id") != null) stores.putIfAbsent(num(s.get("id")), Map.of("id", s.get("id"), "name", String.valueOf(s.get("storeName")), "code", String.valueOf(s.get("code"))));
        }
        return new ArrayList<>(stores.values());
    }

    /** One page (pn from 1, pz rows) with the total count; query values arrive as strings. */
    private static Map<String, Object> page(List<Object> rows, Map<String, Object> q, String key, List<Object> stores) {
        int pn = q.get("pn") == null ? 1 : num(q.get("pn")).intValue(), pz = q.get("pz") == null ? 20 : num(q.get("pz")).intValue();
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("count", rows.size());
        m.put(key, rows.subList(Math.min(rows.size(), (pn - 1) * pz), Math.min(rows.size(), pn * pz)));
        if (stores != null) m.put("hasTaskClient", stores);
        return m;
    }

    /** batchcreate: one task per target store, with the chosen sheet (and what it asks for: locating, signatures) and staff. */
    private static List<Object> create(List<Object> tasks, Map<String, Object> seed, Map<String, Object> b) {
        Map<String, Object> sheet = find(asList(seed.get("sheets")), String.valueOf(num(b.get("inspectionSheet"))));
        int next = 1000;
        for (Object t : tasks) next = Math.max(next, num(asMap(t).get("id")).intValue() + 1);
        List<Object> ids = new ArrayList<>();
        for (Object storeId : asList(b.get("targetStores"))) {
            Map<String, Object> store = find(asList(seed.get("stores")), String.valueOf(num(storeId)));
            Map<String, Object> t = new LinkedHashMap<>();
            t.put("id", next);
            t.put("status", "INIT");
            t.put("type", "NORMAL");
            t.put("creationSource", "NORMAL");
            t.put("inspectionSheet", num(b.get("inspectionSheet")));
            t.put("questionnaire", sheet == null ? "" : sheet.get("name"));
            t.put("sheetName", t.get("questionnaire"));
            t.put("startDate", time(b.get("startDate")));
            t.put("finishDate", time(b.get("finishDate")));
            t.put("publishDate", now());
            t.put("targetStore", store == null ? Map.of("id", storeId) : store);
            List<Object> assignees = new ArrayList<>();
            for (Object u : asList(b.get("assignees"))) {
                Map<String, Object> user = find(asList(seed.get("users")), String.valueOf(num(u)));
                assignees.add(user == null ? Map.of("id", u, "name", "") : user);
            }
            t.put("assignees", assignees);
            t.put("totalScore", sheet == null ? 0 : asMap(sheet.get("questionnaire")).getOrDefault("totalScore", 0));
            t.put("enablePointsSystem", sheet != null && Boolean.TRUE.equals(sheet.get("enablePointsSystem")));
            for (String k : new String[]{"locating", "inspectorSignature", "isSignature"}) t.put(k, sheet != null && Boolean.TRUE.equals(sheet.get(k)));
            tasks.add(t);
            ids.add(next++);
        }
        return ids;
    }

    /** The task's inspection sheet with what was submitted for it filled into each question. */
    private static Map<String, Object> sheet(Map<String, Object> seed, Map<String, Object> task) {
        Map<String, Object> sheet = find(asList(seed.get("sheets")), String.valueOf(num(task.getOrDefault("inspectionSheet", 0))));
        Map<String, Object> out = new LinkedHashMap<>(sheet == null ? Map.of() : sheet);
        Map<String, Object> sub = asMap(task.get("submission"));
        Map<Object, Object> values = new LinkedHashMap<>();
        for (Object c : asList(sub.get("content"))) values.put(num(asMap(c).get("questionId")), c);
        List<Object> groups = new ArrayList<>();
        for (Object g : asList(out.get("inspectionQuestions"))) {
            Map<String, Object> group = new LinkedHashMap<>(asMap(g));
            List<Object> details = new ArrayList<>();
            for (Object d : asList(group.get("details"))) {
                Map<String, Object> detail = new LinkedHashMap<>(asMap(d));
                Object v = values.get(num(detail.get("id")));
                detail.put("values", v != null ? v : new LinkedHashMap<>(Map.of("questionId", num(detail.get("id")), "answer", List.of(), "image", List.of(),
                        "imageRemark", List.of(), "failReason", List.of(), "multiFailReasons", List.of(), "remark", "", "minusscore", 0)));
                details.add(detail);
            }
            group.put("details", details);
            groups.add(group);
        }
        out.put("inspectionQuestions", groups);
        for (String k : new String[]{"inspectorSign", "contactSign", "abandonReason", "remark"}) out.put(k, sub.get(k));
        return out;
    }

    /** The score: the sheet's total less the points taken off in the submitted answers. */
    static int score(Map<String, Object> task, Map<String, Object> body) {
        int total = num(task.getOrDefault("totalScore", 0)).intValue();
        for (Object c : asList(body.get("content"))) total -= num(asMap(c).getOrDefault("minusscore", 0)).intValue();
        return Math.max(0, total);
    }

    /** Who starts a task: the logged-in user, else its first assignee. */
    private static Object operator(StubServer server, StubServer.Request r, Map<String, Object> task) {
        Map<String, Object> user = server.user(r.token);
        if (user == null) return asList(task.get("assignees")).isEmpty() ? null : asList(task.get("assignees")).get(0);
        return Map.of("id", user.getOrDefault("userId", user.get("id")), "name", String.valueOf(user.get("name")));
    }

    private Object correction(StubServer server, Map<String, Object> task, String status, List<Object> content) {
        List<Object> list = asList(task.computeIfAbsent("correction", k -> new ArrayList<>()));
        if (list.isEmpty()) list.add(new LinkedHashMap<>(Map.of("type", "CLIENT", "status", "UNCOMPLETE", "startAt", now().replace(' ', 'T'))));
        Map<String, Object> last = asMap(list.get(list.size() - 1));
        if (status == null) last.put("lastStart", now().replace(' ', 'T'));
        else last.put("status", status);
        if (content != null) last.put("content", content);
        return server.ok(null);
    }

    private static Map<String, Object> find(List<Object> rows, String id) {
        for (Object o : rows) if (String.valueOf(num(asMap(o).get("id"))).equals(id)) return asMap(o);
        return null;
    }

    private static Long num(Object o) {
        if (o instanceof Number) return ((Number) o).longValue();
        try {
            return o == null ? 0L : (long) Double.parseDouble(String.valueOf(o));
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    private static String day(Object date) {
        return date == null || String.valueOf(date).length() < 10 ? null : String.valueOf(date).substring(0, 10);
    }

    private static String time(Object iso) {
        return iso == null ? null : String.valueOf(iso).replace('T', ' ').replaceAll("\\.\\d+Z$|Z$", "");
    }

    private static String now() {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
    }
}
