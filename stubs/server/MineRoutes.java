// The mine part's calls on the server stand-in: staff, feedback, pay password, overseas payers, messages and balance.
package server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MineRoutes implements StubServer.Routes {
    private int nextId = 1;

    @Override
    public Object route(StubServer s, StubServer.Request r) {
        // an inspector's card, found by the code the store scanned (inspection API, a bare bean)
        if ("task".equals(r.backend) && r.is("POST", ".*/scanqrcode/detail")) {
            for (Object o : StubServer.asList(s.seed("app").get("inspectors")))
                if (StubServer.asMap(o).get("qrCode").equals(r.body.get("qrCode"))) return o;
            return s.fail(404, "二维码无效");
        }
        if (!"app".equals(r.backend)) return null;
        Map<String, Object> user = s.user(r.token);
        Map<String, Object> info = new LinkedHashMap<>(StubServer.asMap(StubServer.asMap(s.seed("app").get("get")).get("/api/getlogininfo")));
        if (user != null) info.putAll(user);
        // staff (the basesdk's envelope: code 0 is success)
        List<Map<String, Object>> staff = s.rows("app", "/api/client/users");
        if (r.is("GET", ".*/client/users")) return s.envelope(0, "", staff);
        if (r.is("POST", ".*/client/users/add")) {
            String code = info.get("stallName") + "-" + r.body.get("code");
            for (Map<String, Object> u : staff)
                if (code.equals(u.get("code")) || String.valueOf(r.body.get("mobile")).equals(u.get("mobile")))
                    return s.envelope(400, "账号ID或手机号已存在", null);
            Map<String, Object> u = row(r.body, "password");
            u.put("code", code);
            staff.add(u);
            return s.envelope(0, "", u);
        }
        if (r.is("POST", ".*/client/user/\\d+/passwordreset")) return s.envelope(0, "", "");
        // feedback: PUT /feedback, served by /feedbacks/search and /v1/feedbacks
        List<Map<String, Object>> feedbacks = s.rows("app", "/api/feedback");
        if (r.is("PUT", "(/api)?/feedback")) {
            if (String.valueOf(r.body.getOrDefault("content", "")).trim().isEmpty()) return s.fail(400001, "反馈内容不能为空");
            Map<String, Object> f = row(r.body);
            f.put("code", "FK" + f.get("id"));
            f.put("feedbackTime", now());
            f.put("feedbackAt", f.get("feedbackTime"));
            f.put("handleStatus", "PENDING");
            f.put("readStatus", "UNREAD");
            f.put("contactName", r.body.get("name"));
            f.put("contactPhone", r.body.get("contact"));
            f.put("stallCode", info.get("stallCode"));
            f.put("stallName", info.get("stallName"));
            f.put("clientName", info.get("name"));
            feedbacks.add(0, f);
            return s.ok(r.path.startsWith("/api") ? f : null); // HttpApi's PUT /feedback reads ApiResult<Void>
        }
        if (r.is("POST", ".*/feedbacks/search")) return s.ok(feedbacks);
        if (r.is("GET", ".*/v1/feedbacks")) {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> f : feedbacks) out.add(Map.of("createdAt", f.get("feedbackTime"), "advice", f.get("content")));
            return s.ok(out);
        }
        // certificates: an uploaded picture gets a URL (plain text); the store's set is kept as sent (URLs joined by ';')
        if (r.is("POST", ".*/certificate/upload")) return "files.example/cert-" + nextId++ + ".jpg";
        if (r.is("GET", "/api/certificate")) return s.ok(Map.of("certImages", user == null ? "" : user.getOrDefault("certImages", "")));
        if (r.is("POST", "/api/certificate")) {
            if (user == null) return s.fail(401001, "登录已过期");
            user.put("certImages", r.body.get("certImages"));
            return s.envelope(0, "", null);
        }
        // pay password: reset by the sms code, changed by the old password
        if (r.is("POST", ".*/payment/resetpassword")) {
            if (user == null) return s.fail(401001, "登录已过期");
            Object sent = null;
            for (Map<String, Object> m : s.rows("app", "sms")) if (String.valueOf(r.body.get("mobile")).equals(m.get("mobile"))) sent = m.get("code");
            if (sent == null || !sent.equals(r.body.get("verifyCode"))) return s.fail(406000005, "验证码错误");
            user.put("payPassword", r.body.get("password"));
            return s.ok(null);
        }
        if (r.is("POST", ".*/payment/changepassword")) {
            if (user == null) return s.fail(401001, "登录已过期");
            if (user.get("payPassword") == null || !user.get("payPassword").equals(r.body.get("oldPassword")))
                return s.fail(406900099, "支付密码错误");
            user.put("payPassword", r.body.get("password"));
            return s.ok(null);
        }
        // overseas payers (bare beans)
        List<Map<String, Object>> payers = s.rows("app", "/api/javaapi/clientoutseapayer");
        if (r.is("POST", ".*/clientoutseapayer/generatepayentrustbook"))
            return Map.of("url", "http://127.0.0.1/payentrustbook/" + r.body.get("payerName") + (r.body.containsKey("payerSignUrl") ? "-signed" : "") + ".pdf");
        if (r.is("POST", ".*/clientoutseapayers/query")) {
            List<Map<String, Object>> records = new ArrayList<>();
            for (Map<String, Object> p : payers) records.add(Map.of("id", p.get("id"), "payerName", p.get("payerName"), "auditStatus", p.get("auditStatus")));
            return Map.of("records", records);
        }
        if (r.is("PUT", ".*/javaapi/clientoutseapayer")) {
            Map<String, Object> p = row(r.body);
            p.put("auditStatus", "UN_AUDITED");
            payers.add(p);
            return p;
        }
        if (r.path.matches(".*/javaapi/clientoutseapayer/\\d+")) {
            int id = Integer.parseInt(r.path.substring(r.path.lastIndexOf('/') + 1));
            Map<String, Object> p = null;
            for (Map<String, Object> q : payers) if (((Number) q.get("id")).intValue() == id) p = q;
            if (p == null) return s.fail(404001, "付款人不存在");
            if (r.method.equals("PATCH")) {
                p.putAll(r.body);
                p.put("auditStatus", "UN_AUDITED");
            } else if (r.method.equals("DELETE")) payers.remove(p);
            return p;
        }
        // the payee an overseas store transfers to (a bare bean)
        if (r.is("GET", ".*/javaapi/organization/\\d+/getrecipientinformation")) return s.seed("app").get("recipientInformation");
        // freight (forwarding) addresses of the store: added, changed, deleted and listed
        List<Map<String, Object>> freight = s.rows("app", "/api/javaapi/clientoutseareceivedaddress");
        if (r.is("POST", ".*/clientoutseareceivedaddresses/query")) return Map.of("records", freight);
        if (r.is("PUT", ".*/javaapi/clientoutseareceivedaddress")) {
            Map<String, Object> a = row(r.body);
            freight.add(a);
            return a;
        }
        if (r.path.matches(".*/javaapi/clientoutseareceivedaddress/\\d+")) {
            String id = r.path.substring(r.path.lastIndexOf('/') + 1);
            for (Map<String, Object> a : freight)
                if (id.equals(String.valueOf(a.get("id")))) {
                    if (r.method.equals("DELETE")) freight.remove(a);
                    else a.putAll(r.body);
                    return s.envelope(0, "", null);
                }
            return s.fail(404001, "地址不存在");
        }
        // data download: a folder's children (parentId), or the entries whose name holds the keyword
        if (r.is("POST", ".*/profile/classification/api/(getAllById|getByName)")) {
            Object id = r.body.getOrDefault("id", 0);
            Object name = r.body.get("name");
            List<Object> results = new ArrayList<>();
            for (Object o : StubServer.asList(s.seed("app").get("datums"))) {
                Map<String, Object> d = StubServer.asMap(o);
                if (name != null ? String.valueOf(d.get("name")).contains(String.valueOf(name))
                        : ((Number) d.getOrDefault("parentId", 0)).intValue() == Double.valueOf(String.valueOf(id)).intValue()) results.add(d);
            }
            return Map.of("results", results);
        }
        // balance flow: the seed's records (dated days ago) and the order part's refunds (dated), filtered as asked
        if (r.is("POST", ".*/balances/flow/search")) {
            List<Object> list = new ArrayList<>();
            String from = String.valueOf(r.body.getOrDefault("startAt", "")), to = String.valueOf(r.body.getOrDefault("endAt", "~"));
            for (Object o : StubServer.asList(s.seed("app").get("balanceFlows"))) {
                Map<String, Object> f = new LinkedHashMap<>(StubServer.asMap(o));
                if (f.containsKey("daysAgo")) f.put("createdAt", OrderRoutes.date(OrderRoutes.TIME, -((Number) f.remove("daysAgo")).intValue()));
                double amount = Double.parseDouble(String.valueOf(f.get("amount")));
                if (r.body.containsKey("balanceType") && !r.body.get("balanceType").equals(f.get("balanceType"))) continue;
                if (r.body.containsKey("orderType") && !r.body.get("orderType").equals(f.get("orderType"))) continue;
                if (r.body.containsKey("minAmount") && amount < Double.parseDouble(String.valueOf(r.body.get("minAmount")))) continue;
                if (r.body.containsKey("maxAmount") && amount > Double.parseDouble(String.valueOf(r.body.get("maxAmount")))) continue;
                String at = OrderRoutes.at(OrderRoutes.ISO, f.get("createdAt"));
                if (at.compareTo(from) < 0 || at.compareTo(to) > 0) continue;
                list.add(f);
            }
            return s.ok(Map.of("totalCount", list.size(), "dataList", list));
        }
        // lucky beans and growth value: the records, with the totals worked out from them
        if (r.is("POST", ".*/clients/luckybeanchangerecords")) {
            List<Object> types = StubServer.asList(r.body.get("exchangeTypes")), out = new ArrayList<>();
            for (Object o : StubServer.asList(s.seed("app").get("luckyBeanRecords")))
                if (types.isEmpty() || types.contains(StubServer.asMap(o).get("exchangeType"))) out.add(o);
            return Map.of("luckyBeanCount", beans(s), "changeRecords", out);
        }
        // reward points: got (ACQUISITION) or used (USE) as the type asks, a page at a time
        if (r.is("GET", ".*/v1/rewardpointrecords")) {
            String type = String.valueOf(r.body.getOrDefault("type", ""));
            List<Object> out = new ArrayList<>();
            for (Object o : StubServer.asList(s.seed("app").get("rewardPointRecords"))) {
                int points = ((Number) StubServer.asMap(o).get("points")).intValue();
                if (type.isEmpty() || type.equals(points > 0 ? "ACQUISITION" : "USE")) out.add(o);
            }
            return s.ok(page(out, r.body));
        }
        // membership points, a page at a time
        if (r.is("GET", ".*/v1/rankingpointrecords")) return s.ok(page(StubServer.asList(s.seed("app").get("rankingPointRecords")), r.body));
        if (r.is("POST", ".*/clients/searchgrowthvaluechangerecords")) {
            return Map.of("sumGrowthValue", growth(s), "records", StubServer.asList(s.seed("app").get("growthRecords")));
        }
        // coupons: the valid (or invalid) ones of a type
        if (r.is("POST", ".*/coupons/search")) {
            boolean invalid = Boolean.parseBoolean(String.valueOf(r.body.get("isInvalid")));
            List<Object> out = new ArrayList<>();
            for (Object o : StubServer.asList(s.seed("app").get("coupons"))) {
                Map<String, Object> c = StubServer.asMap(o);
                boolean gone = !"UNUSED".equals(c.get("couponStatus"));
                if (gone == invalid && (r.body.get("type") == null || r.body.get("type").equals(c.get("campaignType")))) out.add(c);
            }
            return s.ok(Map.of("totalCount", out.size(), "dataList", out));
        }
        // goods a coupon is used on: the bean-shop coupon item's (skuId) or the store's coupons (couponNos); they hold
        // no goods list, so every goods whose name holds the keyword, a page at a time (a bare bean)
        if (r.is("POST", ".*/javaapi/coupons/currentPage/skuWithCoupons")) {
            boolean known = false;
            for (Object o : StubServer.asList(StubServer.asMap(s.seed("app").get("welfare")).get("exchangeSkus")))
                known |= "COUPON_EXCHANGE_SKU_TYPE".equals(StubServer.asMap(o).get("type")) && String.valueOf(r.body.get("skuId")).equals(String.valueOf(StubServer.asMap(o).get("id")));
            for (Object o : StubServer.asList(s.seed("app").get("coupons")))
                known |= StubServer.asList(r.body.get("couponNos")).contains(StubServer.asMap(o).get("couponNo"));
            if (!known) return s.fail(404001, "优惠券不存在");
            String name = r.body.get("name") == null ? "" : String.valueOf(r.body.get("name"));
            List<Object> out = new ArrayList<>();
            for (Object o : StubServer.asList(s.seed("app").get("goods"))) {
                Map<String, Object> g = new LinkedHashMap<>(StubServer.asMap(o));
                if (!String.valueOf(g.get("name")).contains(name)) continue;
                g.put("images", g.getOrDefault("imageUrl", ""));
                g.put("thumbnail", g.get("images"));
                out.add(g);
            }
            return Map.of("count", out.size(), "skus", page(out, r.body));
        }
        // discount centre: coupons bought with reward points; the points left are the sum of the records
        List<Object> points = StubServer.asList(s.seed("app").get("rewardPointRecords")), coupons = StubServer.asList(s.seed("app").get("coupons"));
        int left = 0, unused = 0;
        for (Object o : points) left += ((Number) StubServer.asMap(o).get("points")).intValue();
        for (Object o : coupons) if ("UNUSED".equals(StubServer.asMap(o).get("couponStatus"))) unused++;
        if (r.is("GET", "(/api)?/discountcenter/statistics")) return s.ok(Map.of("availableCoupons", unused, "availableRewardPoints", left));
        if (r.is("GET", "(/api)?/discountcenter/coupons")) return s.ok(StubServer.asList(s.seed("app").get("discountCenterCoupons")));
        if (r.is("GET", "(/api)?/exchangeablecoupons")) return s.ok(StubServer.asList(s.seed("app").get("exchangeableCoupons")));
        if (r.is("POST", "(/api)?/campaign/\\d+/coupon/exchange")) {
            String id = r.path.replaceAll(".*/campaign/(\\d+)/.*", "$1");
            for (Object o : StubServer.asList(s.seed("app").get("exchangeableCoupons"))) {
                Map<String, Object> c = StubServer.asMap(o);
                if (!id.equals(String.valueOf(((Number) c.get("id")).intValue()))) continue;
                int cost = ((Number) c.get("exchangePoints")).intValue();
                if (cost > left) return s.fail(400001, "福豆不足");
                Map<String, Object> got = grantCoupon(s, c), spent = new LinkedHashMap<>();
                spent.put("date", now().replace("Z", ".000Z"));
                spent.put("event", "兑换优惠券");
                spent.put("points", -cost);
                points.add(0, spent);
                return s.ok(Map.of("couponId", got.get("id")));
            }
            return s.fail(404001, "优惠券不存在");
        }
        // food safety: the seed's reports (dated days ago, handed in reportedDaysAgo); the month's, and those past their date not yet handed in
        if (r.is("POST", ".*/food/safety/(months/records|not/commit/records|noBusiness/days/report|noBusiness/records|record/report)")) {
            SimpleDateFormat cn = new SimpleDateFormat("yyyy年MM月dd日 00:00:00"), ym = new SimpleDateFormat("yyyy-MM"), ymd = new SimpleDateFormat("yyyy-MM-dd");
            String month = String.valueOf(r.body.getOrDefault("nowDate", "")).replaceAll("^(\\d{4}-\\d{2}).*", "$1");
            List<Object> days = new ArrayList<>(), weeks = new ArrayList<>(), open = new ArrayList<>(), closed = new ArrayList<>();
            for (Object o : StubServer.asList(s.seed("app").get("safetyReports"))) {
                Map<String, Object> rep = StubServer.asMap(o);
                int ago = ((Number) rep.get("daysAgo")).intValue();
                Date at = new Date(System.currentTimeMillis() - ago * 86400000L);
                // a form handed in (type 1 a day's, 2 a week's): in time on its date, late after it; no longer forced
                if (r.path.endsWith("record/report") && String.valueOf(r.body.get("reportDate")).startsWith(ymd.format(at))
                        && ("WEEKLY".equals(rep.get("type")) ? 2 : 1) == ((Number) r.body.get("type")).intValue()) {
                    rep.put("reportStatus", ago == 0 ? "SUBMITTED_IN_TIME" : "SUBMITTED_DELAYED");
                    rep.put("realReportDate", now());
                    rep.remove("reportedDaysAgo");
                    rep.remove("force");
                }
                // a day reported as closed needs no report
                for (Object d : StubServer.asList(r.body.get("noBusinessDays")))
                    if (String.valueOf(d).startsWith(ymd.format(at))) {
                        StubServer.asMap(o).put("reportStatus", "NO_NEED_TO_SUBMIT");
                        StubServer.asMap(o).put("businessStatus", "CLOSED");
                        StubServer.asMap(o).put("closedReason", r.body.get("closedReason"));
                    }
                Map<String, Object> f = new LinkedHashMap<>(StubServer.asMap(o));
                f.remove("daysAgo");
                f.put("reportDate", cn.format(at));
                if (f.containsKey("reportedDaysAgo")) f.put("realReportDate", now(((Number) f.remove("reportedDaysAgo")).intValue()));
                if ("READY_TO_SUBMIT".equals(f.get("reportStatus")) && ago > 0) open.add(f);
                if ("CLOSED".equals(f.get("businessStatus"))) closed.add(f);
                if (ym.format(at).equals(month)) ("WEEKLY".equals(f.get("type")) ? weeks : days).add(f);
            }
            if (r.path.contains("months")) return Map.of("result", Map.of("dayRecords", days, "weekRecords", weeks));
            if (r.path.contains("report")) return Map.of("code", 200, "success", true);
            return r.path.contains("noBusiness") ? Map.of("count", closed.size(), "records", closed) : Map.of("count", open.size(), "records", open);
        }
        // forced self-checks: a report the store must hand in ("force" in the seed) that is still due, today's or a day's before
        if (r.is("POST", ".*/food/safety/force/records")) {
            boolean today = false, before = false;
            for (Object o : StubServer.asList(s.seed("app").get("safetyReports"))) {
                Map<String, Object> f = StubServer.asMap(o);
                if (!Boolean.TRUE.equals(f.get("force")) || !"READY_TO_SUBMIT".equals(f.get("reportStatus"))) continue;
                if (((Number) f.get("daysAgo")).intValue() == 0) today = true;
                else before = true;
            }
            return Map.of("result", Map.of("isForceToday", today, "isForceBeforeToday", before));
        }
        // complete information and achievements (bare beans from the seed; the count of milestones reached)
        if (r.is("GET", ".*/javaapi/completeinformations"))
            return Map.of("isNewFeedbackReply", false, "completeInformations", StubServer.asList(s.seed("app").get("completeInformations")));
        // a filled month is kept as a record of its type; the item is then filled and its reward (lucky beans) paid once
        List<Object> filled = StubServer.asList(s.seed("app").get("completeInformationRecords"));
        if (r.is("PUT", ".*/javaapi/completeinformations")) {
            Map<String, Object> rec = row(r.body), item = null;
            for (Object o : StubServer.asList(s.seed("app").get("completeInformations")))
                if (r.body.get("type").equals(StubServer.asMap(o).get("type"))) item = StubServer.asMap(o);
            if (item == null) return s.fail(400001, "类型错误");
            if (Boolean.TRUE.equals(item.get("isFilled"))) return s.fail(400001, "本月已填写");
            filled.add(0, rec);
            int beans = Boolean.TRUE.equals(item.get("isReward")) ? ((Number) item.getOrDefault("luckyBean", 0)).intValue() : 0;
            item.put("isFilled", true);
            item.put("isReward", false);
            return Map.of("id", rec.get("id"), "luckyBean", beans);
        }
        if (r.is("POST", ".*/javaapi/completeinformationrecords/search")) {
            List<Object> out = new ArrayList<>();
            for (Object f : filled) if (StubServer.asMap(f).get("type").equals(r.body.get("type"))) out.add(f);
            return Map.of("records", out);
        }
        if (r.is("GET", ".*/javaapi/clients/milestones")) return Map.of("quantity", reached(s), "milestonesGroupByYear", StubServer.asList(s.seed("app").get("milestones")));
        // the member card: the totals worked out as above; the grade is the highest of the period the growth value reaches
        if (r.is("GET", ".*/javaapi/mine/details")) {
            Map<String, Object> period = StubServer.asMap(s.seed("app").get("memberGradePeriod")), d = new LinkedHashMap<>();
            int sum = growth(s);
            for (Object g : StubServer.asList(period.get("memberGrades")))
                if (((Number) StubServer.asMap(g).get("requireGrowthValue")).intValue() <= sum) d.put("memberGrade", g);
            d.put("sumGrowthValue", sum);
            d.put("luckyBeanCount", beans(s));
            d.put("couponsCount", unused);
            d.put("milestonesCount", reached(s));
            d.put("currentMemberGradePeriod", period);
            return d;
        }
        // message centre: a read message stays read
        if (r.is("GET", ".*/clientmessages")) {
            List<Object> list = StubServer.asList(s.seed("app").get("clientmessages"));
            return s.ok(Map.of("count", list.size(), "list", list));
        }
        if (r.is("PATCH", ".*/clientmessage/.+")) {
            String id = r.path.substring(r.path.lastIndexOf('/') + 1);
            for (Object m : StubServer.asList(s.seed("app").get("clientmessages")))
                if (id.equals(String.valueOf(((Number) StubServer.asMap(m).get("id")).intValue()))) StubServer.asMap(m).put("status", "READ");
            return s.ok(null);
        }
        // balance details: the user's own balance as it is now (the order part pays from it), with the seed's records
        if (r.is("GET", ".*/balance/details")) {
            Map<String, Object> b = OrderRoutes.balance(user);
            b.put("records", StubServer.asList(s.seed("app").get("balanceRecords")));
            return s.ok(b);
        }
        return null;
    }

    private static int growth(StubServer s) {
        int sum = 0;
        for (Object o : StubServer.asList(s.seed("app").get("growthRecords"))) sum += ((Number) StubServer.asMap(o).get("base")).intValue() * ((Number) StubServer.asMap(o).get("changeValue")).intValue();
        return sum;
    }

    private static int beans(StubServer s) {
        int count = 0;
        for (Object o : StubServer.asList(s.seed("app").get("luckyBeanRecords"))) {
            Map<String, Object> b = StubServer.asMap(o);
            count += ((Number) b.get("base")).intValue() * ((Number) b.get("changeCount")).intValue() * ((Number) b.get("changeValue")).intValue();
        }
        return count;
    }

    private static int reached(StubServer s) {
        int n = 0;
        for (Object y : StubServer.asList(s.seed("app").get("milestones")))
            for (Object m : StubServer.asList(StubServer.asMap(y).get("milestones")))
                if (Boolean.TRUE.equals(StubServer.asMap(m).get("isAchievement"))) n++;
        return n;
    }

    private static List<Object> page(List<Object> out, Map<String, Object> body) {
        int pn = (int) Double.parseDouble(String.valueOf(body.getOrDefault("pn", "1"))), pz = (int) Double.parseDouble(String.valueOf(body.getOrDefault("pz", "10")));
        return out.subList(Math.min(out.size(), (pn - 1) * pz), Math.min(out.size(), pn * pz));
    }

    private Map<String, Object> row(Map<String, Object> body, String... drop) {
        Map<String, Object> m = new LinkedHashMap<>(body);
        for (String d : drop) m.remove(d);
        m.put("id", nextId++);
        return m;
    }

    /** A coupon the store got (for points or beans): an unused one in its coupons, on the terms of the one it was got as, with the next id. */
    static Map<String, Object> grantCoupon(StubServer s, Map<String, Object> template) {
        List<Object> coupons = StubServer.asList(s.seed("app").get("coupons"));
        int id = 0;
        for (Object o : coupons) id = Math.max(id, ((Number) StubServer.asMap(o).get("id")).intValue());
        Map<String, Object> c = new LinkedHashMap<>(template);
        c.put("id", id + 1);
        c.put("couponNo", String.format("C%04d", id + 1));
        c.put("couponName", template.get("name"));
        c.put("couponStatus", "UNUSED");
        coupons.add(c);
        return c;
    }

    private static String now() {
        return now(0);
    }

    /** The time this many days ago, in UTC, as yyyy-MM-dd'T'HH:mm:ss'Z'. */
    private static String now(int daysAgo) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        f.setTimeZone(java.util.TimeZone.getTimeZone("UTC"));
        return f.format(new Date(System.currentTimeMillis() - daysAgo * 86400000L));
    }
}
