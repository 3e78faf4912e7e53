// The welfare and stock part's calls on the server stand-in: bean shop and exchanges, shipping addresses, sign-in,
// activities with sign-up, questionnaires and awards, lucky draw records, stock counts. Goods, activities and sheets
// come from the seed ("app": "welfare"); what the app creates is kept and the bean balance is worked out here.
package server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WelfareRoutes implements StubServer.Routes {

    @Override
    public Object route(StubServer s, StubServer.Request r) {
        if (!"app".equals(r.backend)) return null;
        Map<String, Object> w = StubServer.asMap(s.seed("app").computeIfAbsent("welfare", k -> new LinkedHashMap<>()));
        Matcher m;
        if (r.path.startsWith("/questionnaire/") && r.method.equals("POST")) return answer(s, w, r);
        if (r.path.contains("/inventorychecking/")) return inventory(s, w, r);
        if (!r.path.contains("/javaapi/")) return null;
        if (s.user(r.token) == null) return bare(401001, "登录已过期");
        // bean shop
        if (r.is("POST", ".*/javaapi/exchangeskus/search")) {
            List<Object> out = new ArrayList<>();
            Object name = r.body.get("name");
            for (Object o : list(w, "exchangeSkus")) {
                Map<String, Object> sku = sku(w, StubServer.asMap(o));
                if (name != null && !String.valueOf(sku.get("name")).contains(name.toString().trim())) continue;
                if (Boolean.TRUE.equals(r.body.get("isTop")) && !Boolean.TRUE.equals(sku.get("isTop"))) continue;
                out.add(sku);
            }
            return Map.of("exchangeSkus", page(out, r.body));
        }
        if ((m = match(r, "GET", ".*/javaapi/exchangesku/(\\d+)")) != null) {
            Map<String, Object> sku = find(list(w, "exchangeSkus"), m.group(1));
            return sku == null ? bare(404001, "商品不存在") : sku(w, sku);
        }
        if ((m = match(r, "POST", ".*/javaapi/exchangesku/(\\d+)/check")) != null) {
            Map<String, Object> sku = find(list(w, "exchangeSkus"), m.group(1));
            if (sku == null) return bare(404001, "商品不存在");
            sku = sku(w, sku);
            int count = (int) num(r.body.get("exchangeCount"));
            Map<String, Object> out = new LinkedHashMap<>();
            boolean on = !"OFF_SHELF_EXCHANGE_SKU_STATUS".equals(sku.get("status"));
            out.put("exchange", on && count > 0 && count <= num(sku.get("stock")) && price(sku) * count <= beans(s));
            out.put("status", on ? "ON_SHELF_EXCHANGE_SKU_STATUS" : "OFF_SHELF_EXCHANGE_SKU_STATUS");
            return out;
        }
        if (r.is("POST", ".*/javaapi/gift/order/client/create")) return order(s, w, r.body);
        if (r.is("POST", ".*/javaapi/gift/order/client/info/query")) {
            // an order the app made, waiting to be shipped (status 2)
            Map<String, Object> o = find(list(w, "orders"), String.valueOf((long) num(r.body.get("orderId"))));
            if (o == null) return bare(404001, "订单不存在");
            List<Object> goods = new ArrayList<>();
            int sum = 0;
            if (num(o.get("orderType")) == 1) {
                // a lottery prize: its goods come from the record it ships
                Map<String, Object> sku = StubServer.asMap(find(list(w, "lotteryRecords"), String.valueOf((long) num(o.get("recordId")))).get("sku"));
                goods.add(Map.of("collateralSalePrice", 0, "skuImage", sku.get("image"), "skuName", sku.get("name")));
                sum = 1;
            }
            for (Object l : StubServer.asList(o.get("skuList"))) {
                Map<String, Object> sku = find(list(w, "exchangeSkus"), String.valueOf((long) num(StubServer.asMap(l).get("skuId"))));
                Object image = StubServer.asMap(StubServer.asList(sku.get("images")).get(0)).get("url");
                goods.add(Map.of("collateralSalePrice", price(sku), "skuImage", image, "skuName", sku.get("name")));
                sum += (int) num(StubServer.asMap(l).get("quantity"));
            }
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("goodsAttr", goods);
            out.put("goodSum", sum);
            out.put("payCollateralAmount", o.get("beans"));
            out.put("orderStatus", 2);
            out.put("giftOrderCreateDate", String.valueOf(o.get("createdAt")).replaceAll("\\.\\d{3}Z$", "Z"));
            out.put("orderNo", "G" + o.get("id"));
            for (String k : new String[]{"contact", "phone", "address"}) out.put(k, o.get(k));
            return out;
        }
        // shipping addresses
        List<Object> addresses = list(w, "addresses");
        if (r.is("POST", ".*/javaapi/ordershippingaddresses/search")) return Map.of("shippingAddresses", page(new ArrayList<>(addresses), r.body));
        if (r.is("PUT", ".*/javaapi/ordershippingaddresses")) {
            Map<String, Object> a = address(new LinkedHashMap<>(), r.body, addresses);
            a.put("id", nextId(w));
            addresses.add(a);
            return Map.of("id", a.get("id"));
        }
        if ((m = match(r, "PATCH", ".*/javaapi/ordershippingaddress/(\\d+)")) != null) {
            Map<String, Object> a = find(addresses, m.group(1));
            if (a == null) return bare(404001, "地址不存在");
            address(a, r.body, addresses);
            return Map.of();
        }
        if ((m = match(r, "DELETE", ".*/javaapi/ordershippingaddress/(\\d+)")) != null) {
            addresses.remove(find(addresses, m.group(1)));
            return Map.of();
        }
        // sign-in: the run's seven days with the seed's reward for each day of a run
        if (r.is("GET", ".*/javaapi/signinluckybeanrecords")) return signIns(s, w);
        if (r.is("POST", ".*/javaapi/signin")) {
            Map<String, Object> days = signed(w);
            String today = day(new Date());
            if (days.containsKey(today)) return bare(400001, "今日已签到");
            int quantity = reward(w, streak(days) + 1);
            days.put(today, quantity);
            record(s, 1, quantity, "DAILY_CHECK_IN_LUCKY_BEAN_CHANGE_SOURCE_TYPE", "", 0, null);
            return Map.of();
        }
        if (r.is("GET", ".*/javaapi/award/unreceive"))
            return Map.of("newActivityToBeViewed", false, "isTodaySignIn", signed(w).containsKey(day(new Date())));
        // activities
        if (r.is("POST", ".*/javaapi/activity/list")) {
            List<Object> out = new ArrayList<>();
            for (Object o : list(w, "activities")) {
                // the list's row buttons: not started, sign up, take part, or (ended) view only
                Map<String, Object> a = activity(w, StubServer.asMap(o));
                String b = (String) a.get("button");
                a.put("button", b.equals("COMING_SOON") ? "START_SOON" : b.equals("SIGN_IN_NOW") ? "SIGN_IN" : b.equals("SIGN_IN_HAS_END") ? "VIEW_ACTIVITY_DETAIL" : "PART_IN");
                out.add(a);
            }
            return Map.of("activities", page(out, r.body));
        }
        if ((m = match(r, "GET", ".*/javaapi/activity/(\\d+)/detail")) != null) {
            Map<String, Object> a = find(list(w, "activities"), m.group(1));
            return a == null ? bare(404001, "活动不存在") : activity(w, a);
        }
        if ((m = match(r, "POST", ".*/javaapi/activity/(\\d+)/signUp")) != null) {
            Map<String, Object> a = find(list(w, "activities"), m.group(1));
            if (a == null || !"PROCESSING".equals(a.get("status"))) return bare(40600035, "活动已结束");
            if (!list(w, "signUps").contains(m.group(1))) list(w, "signUps").add(m.group(1));
            return Map.of("signUpResult", true);
        }
        if ((m = match(r, "POST", ".*/javaapi/activity/(\\d+)/questionnaires")) != null) {
            Map<String, Object> a = find(list(w, "activities"), m.group(1));
            if (a == null || !"PROCESSING".equals(a.get("status"))) return bare(40600035, "活动已结束");
            List<Object> out = new ArrayList<>();
            for (Object o : list(a, "questionnaires")) {
                Map<String, Object> q = new LinkedHashMap<>(StubServer.asMap(o));
                q.put("questionnaireUrl", System.getProperty("ygf.server") + "/questionnaire/" + id(a) + "/" + id(q));
                q.put("status", answers(w).containsKey(id(a) + "/" + id(q)) ? "DONE" : "UNDO");
                out.add(q);
            }
            return Map.of("count", out.size(), "questionnaires", page(out, r.body));
        }
        if ((m = match(r, "POST", ".*/javaapi/activity/awards/(\\d+)/receive")) != null) {
            Map<String, Object> a = find(list(w, "activities"), m.group(1));
            if (a == null || !"RECEIVE_AWARD".equals(activity(w, a).get("button"))) return bare(400001, "不可领取");
            list(w, "received").add(m.group(1));
            Map<String, Object> award = StubServer.asMap(a.get("award"));
            record(s, 1, (int) num(award.get("luckyBeanDenomination")), "ACTIVITY_LUCKY_BEAN_CHANGE_SOURCE_TYPE", "", (int) num(a.get("id")), a.get("name"));
            Map<String, Object> out = new LinkedHashMap<>();
            for (String k : new String[]{"luckyBeanDenomination", "growthDenomination", "couponNum", "milestoneNum"})
                out.put(k, (int) num(award.get(k)));
            out.put("allGranted", true);
            return out;
        }
        if (r.is("GET", ".*/javaapi/clients/lastobtainmilestone")) return Map.of();
        if (r.is("PUT", ".*/javaapi/appactionrecords")) return Map.of();
        // lucky draw: rules and the prizes the client has won
        if (r.is("GET", ".*/javaapi/lotteryRules")) return w.get("lotteryRules") == null ? bare(400001, "暂无抽奖活动") : Map.of();
        if (r.is("POST", ".*/javaapi/lotteryrecords/search")) return Map.of("records", page(list(w, "lotteryRecords"), r.body));
        return null;
    }

    /** An exchange (or a lottery prize's shipping) order: the beans are taken from the balance here. */
    private Object order(StubServer s, Map<String, Object> w, Map<String, Object> body) {
        int type = (int) num(body.get("orderType"));
        if (type != 2 && String.valueOf(body.getOrDefault("contact", "")).trim().isEmpty())
            return Map.of("success", false, "msg", "请选择收货地址", "result", 0);
        double cost = 0;
        List<Map<String, Object>> lines = new ArrayList<>();
        for (Object o : StubServer.asList(body.get("skuList"))) {
            Map<String, Object> line = StubServer.asMap(o);
            int quantity = (int) num(line.get("quantity"));
            if (type == 1) {
                Map<String, Object> rec = find(list(w, "lotteryRecords"), String.valueOf((long) num(body.get("recordId"))));
                if (rec == null || num(rec.get("orderId")) != 0) return Map.of("success", false, "msg", "奖品已领取", "result", 0);
                continue;
            }
            Map<String, Object> sku = find(list(w, "exchangeSkus"), String.valueOf((long) num(line.get("skuId"))));
            if (sku == null) return Map.of("success", false, "msg", "商品不存在", "result", 0);
            sku = sku(w, sku);
            if (quantity <= 0 || quantity > num(sku.get("stock"))) return Map.of("success", false, "msg", "库存不足", "result", 0);
            cost += price(sku) * quantity;
            lines.add(Map.of("skuId", sku.get("id"), "quantity", quantity));
        }
        if (cost > beans(s)) return Map.of("success", false, "msg", "福豆数量不足", "result", 0);
        List<Object> orders = list(w, "orders");
        Map<String, Object> order = new LinkedHashMap<>(body);
        int id = nextId(w);
        order.put("id", id);
        order.put("skuList", lines);
        order.put("beans", cost);
        order.put("createdAt", iso(new Date()));
        orders.add(order);
        if (type == 1) find(list(w, "lotteryRecords"), String.valueOf((long) num(body.get("recordId")))).put("orderId", id);
        for (Map<String, Object> line : lines) {
            Map<String, Object> sku = find(list(w, "exchangeSkus"), String.valueOf((long) num(line.get("skuId"))));
            String kind = "COUPON_EXCHANGE_SKU_TYPE".equals(sku.get("type")) ? "COUPON_LUCKY_BEAN_EXCHANGE_TYPE" : "PHYSICAL_SKU_LUCKY_BEAN_EXCHANGE_TYPE";
            record(s, -1, (int) price(sku), "MALL_LUCKY_BEAN_CHANGE_SOURCE_TYPE", kind, id, sku.get("name")).put("changeCount", line.get("quantity"));
            if (kind.startsWith("COUPON")) for (int i = 0; i < (int) num(line.get("quantity")); i++) MineRoutes.grantCoupon(s, StubServer.asMap(sku.get("couponTemplate")));
        }
        return Map.of("success", true, "msg", "", "result", id);
    }

    /** A sku as the app reads it: stock, sales and this client's exchanged quantity worked out from the orders. */
    private Map<String, Object> sku(Map<String, Object> w, Map<String, Object> seed) {
        Map<String, Object> sku = new LinkedHashMap<>(seed);
        int sold = 0;
        for (Object o : list(w, "orders"))
            for (Object l : StubServer.asList(StubServer.asMap(o).get("skuList")))
                if (num(StubServer.asMap(l).get("skuId")) == num(seed.get("id"))) sold += (int) num(StubServer.asMap(l).get("quantity"));
        sku.put("stock", (int) num(seed.get("stock")) - sold);
        sku.put("salesVolume", (int) num(seed.get("salesVolume")) + sold);
        sku.put("alreadyExchangeQuantity", sold);
        return sku;
    }

    /** The bean balance: the sum of the bean records (app.luckyBeanRecords, which the mine part lists). */
    public static int beans(StubServer s) {
        int sum = 0;
        for (Object o : list(s.seed("app"), "luckyBeanRecords")) {
            Map<String, Object> r = StubServer.asMap(o);
            sum += (int) (num(r.get("base")) * num(r.getOrDefault("changeCount", 1)) * num(r.get("changeValue")));
        }
        return sum;
    }

    /** Adds a bean record: base 1 earns, -1 spends changeValue per item. */
    private static Map<String, Object> record(StubServer s, int base, int value, String sourceType, String exchangeType, int relatedId, Object name) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("base", base);
        r.put("changeCount", 1);
        r.put("changeValue", value);
        r.put("exchangeType", exchangeType);
        r.put("recordDate", iso(new Date()).replaceAll("\\.\\d{3}Z$", "Z"));
        r.put("relatedId", relatedId);
        r.put("sourceType", sourceType);
        r.put("categoryName", "");
        if (name != null) r.put("source", Map.of("name", name, "image", ""));
        list(s.seed("app"), "luckyBeanRecords").add(r);
        return r;
    }

    private static double price(Map<String, Object> sku) {
        return num(Boolean.TRUE.equals(sku.get("isDiscount")) ? sku.get("discountBean") : sku.get("luckyBeanQuantity"));
    }

    private Map<String, Object> address(Map<String, Object> a, Map<String, Object> body, List<Object> all) {
        for (String k : new String[]{"name", "mobile", "province", "city", "area", "address", "isDefault"})
            if (body.containsKey(k)) a.put(k, body.get(k));
        a.putIfAbsent("isDefault", false);
        if (Boolean.TRUE.equals(a.get("isDefault")))
            for (Object o : all) if (o != a) StubServer.asMap(o).put("isDefault", false);
        return a;
    }

    /** The seven days of the run's rewards that today falls in (a run's eighth day starts the next seven): what each signed day earned, and what today and the days after it earn while the run goes on. */
    private Map<String, Object> signIns(StubServer s, Map<String, Object> w) {
        Map<String, Object> days = signed(w);
        int before = streak(days) - (days.containsKey(day(new Date())) ? 1 : 0), at = before % 7; // the run before today; today's place
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -at);
        List<Object> week = new ArrayList<>();
        for (int i = 0; i < 7; i++, c.add(Calendar.DAY_OF_MONTH, 1)) {
            String d = day(c.getTime());
            boolean signed = days.containsKey(d);
            Map<String, Object> rec = new LinkedHashMap<>();
            rec.put("date", d);
            rec.put("quantity", signed ? (int) num(days.get(d)) : i >= at ? reward(w, before + 1 + i - at) : 0);
            rec.put("isSignIn", signed);
            week.add(rec);
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("continuousSignInCount", streak(days));
        out.put("luckyBeanCount", beans(s));
        out.put("dailyRecords", week);
        out.put("isToDaySignIn", days.containsKey(day(new Date())));
        return out;
    }

    /** Signed days: date -> beans earned. */
    private static Map<String, Object> signed(Map<String, Object> w) {
        return StubServer.asMap(w.computeIfAbsent("signIns", k -> new LinkedHashMap<>()));
    }

    /** Days signed in a row up to today, or up to yesterday while today is not signed yet. */
    private static int streak(Map<String, Object> days) {
        Calendar back = Calendar.getInstance();
        if (!days.containsKey(day(back.getTime()))) back.add(Calendar.DAY_OF_MONTH, -1);
        int run = 0;
        for (; days.containsKey(day(back.getTime())); back.add(Calendar.DAY_OF_MONTH, -1)) run++;
        return run;
    }

    /** The seed's reward for the n-th day of a run (the last one holds for longer runs). */
    private static int reward(Map<String, Object> w, int n) {
        List<Object> rewards = list(w, "signInRewards");
        return rewards.isEmpty() ? 0 : (int) num(rewards.get(Math.min(n, rewards.size()) - 1));
    }

    /** An activity with its button worked out from the sign-ups, answers and received awards. */
    private Map<String, Object> activity(Map<String, Object> w, Map<String, Object> seed) {
        Map<String, Object> a = new LinkedHashMap<>(seed);
        String id = id(a);
        List<Object> qs = list(seed, "questionnaires");
        int undo = 0;
        for (Object q : qs) if (!answers(w).containsKey(id + "/" + id(StubServer.asMap(q)))) undo++;
        String button;
        if ("NOT_STARTED".equals(seed.get("status"))) button = "COMING_SOON";
        else if (!"PROCESSING".equals(seed.get("status"))) button = "SIGN_IN_HAS_END";
        else if (Boolean.TRUE.equals(seed.get("needSignUp")) && !list(w, "signUps").contains(id)) button = "SIGN_IN_NOW";
        else if (undo > 0) button = "COMPLETE_CONDITION_FOR_AWARD";
        else if (list(w, "received").contains(id)) button = "AWARD_ALREADY_RECEIVED";
        else if (seed.get("award") != null) button = "RECEIVE_AWARD";
        else button = "ALREADY_SIGN_IN";
        a.remove("questionnaires");
        a.remove("award");
        a.put("button", button);
        a.put("isContainQuestionnaire", !qs.isEmpty());
        a.put("undoQuestionnaireCount", undo);
        return a;
    }

    /** The questionnaire page's submit (the page the app opens in its web view): keeps the answers, pays the beans. */
    private Object answer(StubServer s, Map<String, Object> w, StubServer.Request r) {
        Matcher m = Pattern.compile("/questionnaire/(\\d+)/(\\d+)").matcher(r.path);
        if (!m.matches()) return null;
        Map<String, Object> a = find(list(w, "activities"), m.group(1));
        Map<String, Object> q = a == null ? null : find(list(a, "questionnaires"), m.group(2));
        if (q == null) return s.fail(404001, "问卷不存在");
        String key = m.group(1) + "/" + m.group(2);
        if (answers(w).containsKey(key)) return s.fail(400001, "问卷已提交");
        answers(w).put(key, new LinkedHashMap<>(r.body));
        record(s, 1, (int) num(q.get("luckyBean")), "ACTIVITY_LUCKY_BEAN_CHANGE_SOURCE_TYPE", "", (int) num(a.get("id")), q.get("questionnaireName"));
        return s.ok(null);
    }

    private static Map<String, Object> answers(Map<String, Object> w) {
        return StubServer.asMap(w.computeIfAbsent("answers", k -> new LinkedHashMap<>()));
    }

    /** Stock counts: sheets from the seed, the counts the app saves or confirms kept on them. */
    private Object inventory(StubServer s, Map<String, Object> w, StubServer.Request r) {
        if (s.user(r.token) == null) return s.fail(401001, "登录已过期");
        Matcher m;
        List<Object> sheets = list(w, "inventorySheets");
        if (r.is("GET", ".*/inventorychecking/sheets")) {
            String kw = String.valueOf(r.body.getOrDefault("keyword", "")).trim();
            List<Object> out = new ArrayList<>();
            for (Object o : sheets) {
                Map<String, Object> sh = StubServer.asMap(o);
                if (!String.valueOf(sh.get("code")).contains(kw)) continue;
                Map<String, Object> row = new LinkedHashMap<>();
                for (String k : new String[]{"id", "code", "createdAt", "checkedAt", "status"}) row.put(k, sh.get(k));
                row.put("id", id(sh));
                row.putIfAbsent("status", "INITIAL");
                if (row.get("checkedAt") == null) row.put("checkedAt", "");
                out.add(row);
            }
            return s.ok(page(out, r.body));
        }
        if ((m = Pattern.compile(".*/inventorychecking/sheet/([^/]+)(/.*)?").matcher(r.path)).matches()) {
            Map<String, Object> sh = find(sheets, m.group(1));
            if (sh == null) return s.fail(404001, "盘点单不存在");
            String rest = m.group(2) == null ? "" : m.group(2);
            List<Object> details = list(sh, "details");
            if (r.method.equals("GET") && rest.isEmpty()) {
                Map<String, Object> out = new LinkedHashMap<>();
                for (String k : new String[]{"code", "createdAt", "checkedAt"}) out.put(k, sh.get(k));
                out.put("details", details);
                return s.ok(out);
            }
            if (r.method.equals("GET") && rest.equals("/categories")) return s.ok(new ArrayList<>(list(sh, "categories")));
            if (r.method.equals("GET") && rest.equals("/details")) {
                String kw = String.valueOf(r.body.getOrDefault("keyword", "")).trim();
                String cat = String.valueOf(r.body.getOrDefault("categoryId", ""));
                List<Object> out = new ArrayList<>();
                for (Object o : details) {
                    Map<String, Object> d = StubServer.asMap(o);
                    if (!String.valueOf(d.get("name")).contains(kw)) continue;
                    if (!cat.isEmpty() && num(d.get("categoryId")) != num(cat)) continue;
                    out.add(d);
                }
                return s.ok(out);
            }
            boolean save = r.method.equals("POST") && rest.equals("/details/save");
            if (save || r.method.equals("PATCH") && rest.equals("/details")) {
                if ("COMPLETE".equals(sh.get("status"))) return s.fail(400001, "盘点单已完成");
                for (Object o : StubServer.asList(r.body.get("details"))) {
                    Map<String, Object> in = StubServer.asMap(o);
                    Map<String, Object> d = find(details, String.valueOf((long) num(in.get("id"))));
                    if (d == null) continue;
                    d.put("goodsShelfCheck", num(in.get("goodsShelfCheck")));
                    d.put("inventoryCheck", num(in.get("inventoryCheck")));
                }
                if (!save) {
                    sh.put("status", "COMPLETE");
                    sh.put("checkedAt", iso(new Date()));
                }
                return s.ok(null);
            }
        }
        return null;
    }

    // --- helpers

    private static Matcher match(StubServer.Request r, String method, String pattern) {
        if (!r.method.equals(method)) return null;
        Matcher m = Pattern.compile(pattern).matcher(r.path);
        return m.matches() ? m : null;
    }

    /** A refused /javaapi call (these paths answer beans without the envelope): HTTP 400 with the error code. */
    private static Map<String, Object> bare(int code, String message) {
        Map<String, Object> m = new StubServer.Failure();
        m.putAll(Map.of("code", code, "message", message, "msg", message));
        return m;
    }

    @SuppressWarnings("unchecked")
    private static List<Object> list(Map<String, Object> m, String key) {
        Object v = m.get(key);
        if (!(v instanceof List)) m.put(key, v = new ArrayList<>());
        return (List<Object>) v;
    }

    private static Map<String, Object> find(List<Object> rows, String id) {
        for (Object o : rows) if (id.equals(id(StubServer.asMap(o)))) return StubServer.asMap(o);
        return null;
    }

    /** An id as text: Gson reads the seed's numbers as doubles (1.0 -> "1"). */
    private static String id(Map<String, Object> row) {
        Object id = row.get("id");
        return id instanceof Number ? String.valueOf(((Number) id).longValue()) : String.valueOf(id);
    }

    private static int nextId(Map<String, Object> w) {
        int id = (int) num(w.getOrDefault("nextId", 1000.0)) + 1;
        w.put("nextId", (double) id);
        return id;
    }

    private static double num(Object o) {
        if (o instanceof Number) return ((Number) o).doubleValue();
        try {
            return o == null ? 0 : Double.parseDouble(o.toString());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Page pn (from 1) of size pz, when the request names them. */
    private static List<Object> page(List<Object> rows, Map<String, Object> body) {
        int pz = (int) num(body.get("pz")), pn = Math.max(1, (int) num(body.get("pn")));
        if (pz <= 0) return rows;
        int from = Math.min(rows.size(), (pn - 1) * pz);
        return new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + pz)));
    }

    private static String day(Date d) {
        return new SimpleDateFormat("yyyy-MM-dd").format(d);
    }

    private static String iso(Date d) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(d);
    }
}
