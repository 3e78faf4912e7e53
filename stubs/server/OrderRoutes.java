// Stand-in for the app API's cart, order, pay and invoice calls: the cart lines (kept under /api/carts, the goods
// screens add them), the orders made from them, their payments, invoices and invoice addresses are kept here and
// served back; suppliers, coupons and each store user's balance come from the seed ("app": suppliers, orderCoupons,
// users). Online and bank payment are never settled here (the pay channels are stand-ins that answer unpaid); a zero
// amount or the user's balance, where it covers the order, pays it.
package server;

import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class OrderRoutes implements StubServer.Routes {
    static final String DAY = "yyyy-MM-dd", TIME = "yyyy-MM-dd HH:mm:ss", ISO = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";
    /** Wrong pay password tries per user account. */
    private final Map<Object, Integer> wrongTries = new LinkedHashMap<>();

    static double num(Object o) {
        if (o instanceof Number) return ((Number) o).doubleValue();
        try {
            return Double.parseDouble(String.valueOf(o).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A date of today plus days, in the backend's time zone (China time, as the app reads it). */
    static String date(String pattern, int days) {
        SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.ROOT);
        f.setTimeZone(java.util.TimeZone.getTimeZone("GMT+8:00"));
        return f.format(new Date(System.currentTimeMillis() + days * 86400000L));
    }

    /** A time the server holds (ISO in UTC, or China time as TIME) in a pattern: in UTC when the pattern ends in 'Z', else in China time. */
    static String at(String pattern, Object time) {
        String t = String.valueOf(time);
        Instant i = t.endsWith("Z") ? Instant.parse(t) : LocalDateTime.parse(t.replace(' ', 'T')).toInstant(ZoneOffset.ofHours(8));
        return DateTimeFormatter.ofPattern(pattern).withZone(pattern.endsWith("'Z'") ? ZoneOffset.UTC : ZoneOffset.ofHours(8)).format(i);
    }

    static long cents(double yuan) {
        return Math.round(yuan * 100 + 0.00001);
    }

    static List<Map<String, Object>> cart(StubServer s) {
        return s.rows("app", "/api/carts");
    }

    static List<Map<String, Object>> orders(StubServer s) {
        return s.rows("app", "/api/orders");
    }

    /** The supplier of a sku: the one the sku names, else the seeded one that serves its category, else the first. */
    static Map<String, Object> supplier(StubServer s, Map<String, Object> sku) {
        List<Object> all = StubServer.asList(s.seed("app").get("suppliers"));
        Map<String, Object> first = all.isEmpty() ? new LinkedHashMap<>() : StubServer.asMap(all.get(0));
        for (Object o : all) {
            Map<String, Object> sup = StubServer.asMap(o);
            if (sku.get("sourceId") != null ? num(sku.get("sourceId")) == num(sup.get("id"))
                    : StubServer.asList(sup.get("categoryIds")).stream().anyMatch(c -> num(c) == num(sku.get("categoryId")))) return sup;
        }
        return first;
    }

    /** A cart line as the cart reads it: the line, its sku with count and line id, and its supplier. */
    static Map<String, Object> line(StubServer s, Map<String, Object> l) {
        Map<String, Object> sku = new LinkedHashMap<>(StubServer.asMap(l.get("sku")));
        sku.put("quantity", l.get("quantity"));
        sku.put("cartId", l.get("id"));
        Map<String, Object> sup = supplier(s, sku);
        Map<String, Object> m = new LinkedHashMap<>(l);
        m.put("sku", sku);
        m.put("sourceId", sup.get("id"));
        m.put("sourceName", sup.getOrDefault("name", ""));
        m.put("sourceCode", sup.get("code"));
        m.put("sourceType", sup.get("type"));
        m.put("valid", num(sku.get("stock")) > 0);
        return m;
    }

    /** The chosen cart lines grouped by supplier, with the receiver, the pay window and the amount worked out. */
    static List<Map<String, Object>> preview(StubServer s, Map<String, Object> user, List<Object> ids) {
        Map<String, Object> info = user != null ? user : StubServer.asMap(StubServer.asMap(s.seed("app").get("get")).get("/api/getlogininfo"));
        Map<String, Object> addr = StubServer.asMap(info.get("stallAddress"));
        List<Map<String, Object>> groups = new ArrayList<>();
        for (Map<String, Object> l : cart(s)) {
            if (ids.stream().noneMatch(i -> num(i) == num(l.get("id")))) continue;
            Map<String, Object> line = line(s, l), sku = StubServer.asMap(line.get("sku")), g = null;
            for (Map<String, Object> x : groups) if (num(x.get("sourceId")) == num(line.get("sourceId"))) g = x;
            if (g == null) {
                Map<String, Object> sup = supplier(s, sku);
                g = new LinkedHashMap<>();
                for (String k : new String[]{"sourceId", "sourceName", "sourceCode", "sourceType"}) g.put(k, line.get(k));
                g.put("sourceAddress", sup.get("address"));
                g.put("address", String.join("", String.valueOf(addr.getOrDefault("provinceName", "")),
                        String.valueOf(addr.getOrDefault("cityName", "")), String.valueOf(addr.getOrDefault("districtName", "")),
                        String.valueOf(addr.getOrDefault("address", ""))));
                g.put("receiveName", addr.getOrDefault("operatorName", info.get("name")));
                g.put("receiveMobile", addr.getOrDefault("phone", info.get("mobile")));
                g.put("preDeliveryDate", date(DAY, 1) + " 00:00:00");
                g.put("hasPayRule", true);
                g.put("paidStartDate", date(DAY, 0) + " 00:00:00");
                g.put("paidEndDate", date(DAY, 1) + " 00:00:00");
                g.put("fee", (long) num(sup.get("fee")));
                g.put("paySourceType", sup.getOrDefault("paySourceType", "ONLINE_PAY_SOURCE_TYPE"));
                g.put("valid", true);
                g.put("skus", new ArrayList<>());
                g.put("amount", 0.0);
                groups.add(g);
            }
            StubServer.asList(g.get("skus")).add(sku);
            g.put("amount", num(g.get("amount")) + cents(num(sku.get("salePrice")) * num(sku.get("quantity"))) / 100.0);
        }
        return groups;
    }

    /** The seeded coupons of the group's supplier, each marked whether the group's goods amount reaches it. */
    static List<Map<String, Object>> coupons(StubServer s, Map<String, Object> group) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Object o : StubServer.asList(s.seed("app").get("orderCoupons"))) {
            Map<String, Object> c = new LinkedHashMap<>(StubServer.asMap(o));
            if (c.get("sourceId") != null && num(c.get("sourceId")) != num(group.get("sourceId"))) continue;
            c.put("couponName", c.get("name"));
            c.put("amountValid", num(group.get("amount")) + 0.00001 >= num(c.get("threshold")));
            c.put("requireValid", true);
            out.add(c);
        }
        return out;
    }

    /** The chosen coupons that the group's goods amount reaches. */
    static List<Map<String, Object>> chosen(StubServer s, Map<String, Object> group, List<Object> couponIds) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> c : coupons(s, group))
            if (Boolean.TRUE.equals(c.get("amountValid")) && couponIds.stream().anyMatch(i -> num(i) == num(c.get("id")))) out.add(c);
        return out;
    }

    /** The discount of the chosen coupons that the group reaches, at most its goods amount, in cents. */
    static long discount(StubServer s, Map<String, Object> group, List<Object> couponIds) {
        long goods = cents(num(group.get("amount"))), discount = 0;
        for (Map<String, Object> c : chosen(s, group, couponIds)) discount += cents(num(c.get("amount")));
        return Math.min(goods, discount);
    }

    /** The coupons' discount on the chosen lines, shared out over the skus by their amount. */
    static Map<String, Object> calculate(StubServer s, StubServer.Request r) {
        List<Map<String, Object>> groups = preview(s, s.user(r.token), StubServer.asList(r.body.get("itemIds")));
        Map<String, Object> res = new LinkedHashMap<>();
        List<Object> skus = new ArrayList<>();
        long total = 0;
        if (!groups.isEmpty()) {
            Map<String, Object> g = groups.get(0);
            long goods = cents(num(g.get("amount"))), left = total = discount(s, g, StubServer.asList(r.body.get("couponIds")));
            List<Object> lines = StubServer.asList(g.get("skus"));
            for (int i = 0; i < lines.size(); i++) {
                Map<String, Object> k = StubServer.asMap(lines.get(i));
                long line = cents(num(k.get("salePrice")) * num(k.get("quantity")));
                long part = i == lines.size() - 1 ? left : goods == 0 ? 0 : total * line / goods;
                left -= part;
                Map<String, Object> d = new LinkedHashMap<>();
                d.put("skuId", k.get("id"));
                d.put("skuName", k.get("name"));
                d.put("quantity", num(k.get("quantity")));
                d.put("totalAmount", line / 100.0);
                d.put("discountAmount", part / 100.0);
                skus.add(d);
            }
        }
        res.put("discountAmount", total / 100.0);
        res.put("skuCouponDiscounts", skus);
        return res;
    }

    /** An order as its split view reads it, in yuan: its goods lines, and what was received once the store took it. */
    static Map<String, Object> split(Map<String, Object> o) {
        Map<String, Object> v = new LinkedHashMap<>(o);
        boolean received = "COMPLETED".equals(o.get("status"));
        List<Object> lines = new ArrayList<>();
        long got = 0, goods = 0;
        for (Object d : StubServer.asList(o.get("details"))) {
            Map<String, Object> l = new LinkedHashMap<>(StubServer.asMap(d));
            long line = cents(num(l.get("salePrice")) * num(l.get("quantity")));
            l.putIfAbsent("type", Boolean.TRUE.equals(l.get("isGift")) ? "GIFT" : "GOODS");
            l.put("price", num(l.get("salePrice")));
            l.put("quantity", num(l.get("quantity")));
            if (received) l.put("receivedQuantity", String.valueOf(cents(num(l.get("quantity")))));
            goods += line;
            if (received) got += line;
            lines.add(l);
        }
        v.put("details", lines);
        v.put("supplier", o.get("supplierName"));
        v.put("amount", goods / 100.0);
        v.put("discountAmount", num(o.get("discountAmount")) / 100);
        v.put("receivedAmount", got / 100.0);
        v.put("totalReceivedPrice", got / 100.0);
        v.put("date", at(ISO, o.get("orderedAt")));
        v.put("receiver", o.get("contact"));
        v.put("receivingPhone", o.get("phone"));
        v.put("receivingAddress", o.get("address"));
        v.put("note", o.get("note") == null ? "" : o.get("note"));
        return v;
    }

    Map<String, Object> order(StubServer s, Object id) {
        for (Map<String, Object> o : orders(s)) if (num(o.get("id")) == num(id)) return o;
        return null;
    }

    /**
     * Makes an order of each group: its chosen lines leave the cart, the coupons it names come off its amount and add their gifts.
     * The older confirm screen sends orders instead, each naming its supplier (whose lines among itemsIds it takes), note and
     * gifts ([skuId, quantity in hundredths]), with the address, warehouse code and delivery choice for all of them.
     */
    Map<String, Object> create(StubServer s, StubServer.Request r) {
        List<Map<String, Object>> made = new ArrayList<>();
        for (Object o : StubServer.asList(r.body.getOrDefault("groups", r.body.get("orders")))) {
            Map<String, Object> req = StubServer.asMap(o);
            List<Object> ids = StubServer.asList(req.get("itemIds"));
            for (Object i : StubServer.asList(r.body.get("itemsIds")))
                for (Map<String, Object> l : cart(s))
                    if (num(i) == num(l.get("id")) && num(line(s, l).get("sourceId")) == num(req.get("supplierId"))) ids.add(i);
            List<Map<String, Object>> groups = preview(s, s.user(r.token), ids);
            if (groups.isEmpty()) continue;
            Map<String, Object> g = groups.get(0);
            long goods = cents(num(g.get("amount"))), discount = discount(s, g, StubServer.asList(req.get("couponIds")));
            boolean pickup = Boolean.TRUE.equals(req.get("selfPickup"));
            long fee = pickup ? 0 : (long) num(g.get("fee"));
            Map<String, Object> order = new LinkedHashMap<>();
            int id = 1;
            for (Map<String, Object> x : orders(s)) id = Math.max(id, (int) num(x.get("id")) + 1);
            order.put("id", id);
            order.put("code", "DD" + date("yyyyMMdd", 0) + String.format(Locale.ROOT, "%04d", id));
            order.put("status", "WAITING_PAYMENT");
            order.put("supplierId", g.get("sourceId"));
            order.put("supplierName", g.get("sourceName"));
            order.put("supplierCode", g.get("sourceCode"));
            order.put("supplierType", g.get("sourceType"));
            order.put("sourceType", g.get("sourceType"));
            order.put("paySourceType", g.get("paySourceType"));
            order.put("address", pickup ? req.get("pickUpAddress") : g.get("address"));
            order.put("contact", g.get("receiveName"));
            order.put("phone", g.get("receiveMobile"));
            order.put("note", req.getOrDefault("remark", req.get("note")));
            for (String k : new String[]{"addressId", "outseaAddressId", "warehouseHeader", "isNotifySend"}) if (r.body.get(k) != null) order.put(k, r.body.get(k));
            order.put("selfPickup", pickup);
            order.put("carInfo", req.get("carInfo"));
            order.put("orderedAt", date(TIME, 0));
            order.put("preDeliveryDate", g.get("preDeliveryDate"));
            order.put("hasPayRule", true);
            order.put("paidStartDate", g.get("paidStartDate"));
            order.put("paidEndDate", g.get("paidEndDate"));
            List<Object> details = new ArrayList<>(StubServer.asList(g.get("skus")));
            for (Map<String, Object> c : chosen(s, g, StubServer.asList(req.get("couponIds"))))
                for (Object k : StubServer.asList(c.get("gifts"))) {
                    Map<String, Object> gift = new LinkedHashMap<>(StubServer.asMap(k));
                    gift.put("isGift", true);
                    details.add(gift);
                }
            for (Object k : StubServer.asList(req.get("bindGifts"))) {
                Map<String, Object> sku = StubServer.asMap(HomeRoutes.sku(s, StubServer.asList(k).get(0))), gift = new LinkedHashMap<>();
                for (String f : new String[]{"skuName", "price", "unit", "imageUrl"}) gift.put(f, sku.get(f));
                gift.put("skuId", sku.get("id"));
                gift.put("quantity", num(StubServer.asList(k).get(1)) / 100);
                gift.put("isGift", true);
                details.add(gift);
            }
            order.put("details", details);
            order.put("skusCount", StubServer.asList(g.get("skus")).size());
            order.put("itemCount", StubServer.asList(g.get("skus")).size());
            List<Object> images = new ArrayList<>();
            for (Object k : StubServer.asList(g.get("skus"))) images.add(StubServer.asMap(k).get("imageUrl"));
            order.put("imageUrls", images);
            order.put("originalAmount", goods / 100.0);
            order.put("totalAmount", goods);
            order.put("fee", fee);
            order.put("couponIds", req.get("couponIds"));
            order.put("discountAmount", discount);
            order.put("paidAmount", goods - discount + fee);
            order.put("taxInvoiceStatus", "NOT_APPLIED");
            orders(s).add(order);
            made.add(order);
            cart(s).removeIf(l -> ids.stream().anyMatch(i -> num(i) == num(l.get("id"))));
        }
        Map<String, Object> res = new LinkedHashMap<>();
        res.put("isCreated", !made.isEmpty());
        List<Object> ids = new ArrayList<>();
        for (Map<String, Object> o : made) ids.add(o.get("id"));
        res.put("ids", ids);
        res.put("data", made);
        return res;
    }

    List<Map<String, Object>> byIds(StubServer s, Object ids) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Object i : StubServer.asList(ids)) {
            Map<String, Object> o = order(s, i);
            if (o != null) out.add(o);
        }
        return out;
    }

    /** Pays with the pay password from the store's balance: a wrong password counts a try, a short balance fails the order. */
    Object payWithPassword(StubServer s, StubServer.Request r) {
        Map<String, Object> user = s.user(r.token);
        Object pwd = user == null ? null : user.get("payPassword");
        if (pwd == null) return s.fail(40690020, "未设置支付密码");
        Object account = user.get("account");
        int tries = wrongTries.getOrDefault(account, 0);
        if (tries >= 3) return s.fail(40690022, "支付密码已错误3次");
        if (!String.valueOf(pwd).equals(String.valueOf(r.body.get("password")))) {
            wrongTries.put(account, ++tries);
            return s.fail(40690021, "支付密码错误，次数：" + tries);
        }
        wrongTries.remove(account);
        long balance = (long) num(user.get("balance"));
        List<Object> paid = new ArrayList<>(), failed = new ArrayList<>();
        for (Map<String, Object> o : byIds(s, r.body.get("ids"))) {
            long due = (long) num(o.get("paidAmount"));
            if (!"WAITING_PAYMENT".equals(o.get("status"))) continue;
            if (due <= balance) {
                balance -= due;
                o.put("status", "WAITING_DELIVERY");
                o.put("paidAt", date(TIME, 0));
                flow(s, o, due, "BALANCE_OUT", "ORDER_PAY_TYPE");
                paid.add(o.get("id"));
            } else {
                Map<String, Object> f = new LinkedHashMap<>();
                f.put("orderId", o.get("id"));
                f.put("code", 40690019);
                f.put("message", "余额不足");
                failed.add(f);
            }
        }
        user.put("balance", balance);
        Map<String, Object> res = new LinkedHashMap<>();
        res.put("paidOrderIds", paid);
        res.put("failureOrders", failed);
        return s.ok(res);
    }

    /** A paid order cancelled: its paid amount back to the store user's balance, with a cancel-refund row in the balance flow. */
    static void refund(StubServer s, Map<String, Object> user, Map<String, Object> o) {
        long paid = (long) num(o.get("paidAmount"));
        user.put("balance", (long) num(user.get("balance")) + paid);
        flow(s, o, paid, "BALANCE_IN", "ORDER_CANCEL_TYPE");
    }

    /** A row on top of the balance flow (app.balanceFlows, which the mine part lists) for an order's amount in cents. */
    static void flow(StubServer s, Map<String, Object> o, long cents, String balanceType, String orderType) {
        List<Object> flows = StubServer.asList(s.seed("app").get("balanceFlows"));
        Map<String, Object> f = new LinkedHashMap<>();
        f.put("id", flows.size() + 1);
        f.put("createdAt", date(TIME, 0));
        f.put("balanceType", balanceType);
        f.put("orderType", orderType);
        f.put("amount", String.format(Locale.ROOT, "%.2f", cents / 100.0));
        f.put("remark", o.get("code"));
        f.put("type", "BALANCE");
        f.put("orderId", o.get("id"));
        flows.add(0, f);
    }

    /** A store user's balance as the app reads it: the user's own (cents, "balance" in the seed's users), in yuan as "amount". */
    static Map<String, Object> balance(Map<String, Object> user) {
        long cents = (long) num(StubServer.asMap(user).get("balance"));
        Map<String, Object> b = new LinkedHashMap<>();
        b.put("amount", String.format(Locale.ROOT, "%.2f", cents / 100.0));
        b.put("balance", cents);
        b.put("allBalance", cents);
        b.put("rewardBalance", 0);
        return b;
    }

    static Map<String, Object> page(List<Map<String, Object>> all, Map<String, Object> body) {
        int no = Math.max(1, (int) num(body.getOrDefault("pageNo", "1")));
        int size = body.get("pageSize") == null ? 20 : Math.max(1, (int) num(body.get("pageSize")));
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("totalCount", all.size());
        p.put("dataList", new ArrayList<>(all.subList(Math.min(all.size(), (no - 1) * size), Math.min(all.size(), no * size))));
        return p;
    }

    /** The invoice orders: one for each paid order, waiting to be applied for until a process takes it. */
    static List<Map<String, Object>> invoiceOrders(StubServer s) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> o : orders(s)) {
            if ("WAITING_PAYMENT".equals(o.get("status")) || "CANCELLED".equals(o.get("status"))) continue;
            Map<String, Object> i = new LinkedHashMap<>();
            for (String[] k : new String[][]{{"id", "id"}, {"orderId", "id"}, {"code", "code"}, {"dsoNo", "code"}, {"supplier", "supplierName"}}) i.put(k[0], o.get(k[1]));
            i.put("createdAt", at(ISO, o.get("orderedAt")));
            i.put("orderTime", i.get("createdAt"));
            i.put("totalAmount", num(o.get("paidAmount")) / 100);
            i.put("amount", num(o.get("paidAmount")) / 100);
            i.put("status", o.getOrDefault("invoiceStatus", "WAIT_APPLY"));
            out.add(i);
        }
        return out;
    }

    /** The rows of this status list, a page of pn (from 1) and pz. */
    static List<Map<String, Object>> pageOf(List<Map<String, Object>> all, Map<String, Object> body) {
        List<Object> statuses = StubServer.asList(body.get("statuses"));
        List<Map<String, Object>> in = new ArrayList<>();
        for (Map<String, Object> m : all) if (statuses.isEmpty() || statuses.contains(m.get("status"))) in.add(m);
        int pn = Math.max(1, (int) num(body.getOrDefault("pn", 1))), pz = Math.max(1, (int) num(body.getOrDefault("pz", 20)));
        return new ArrayList<>(in.subList(Math.min(in.size(), (pn - 1) * pz), Math.min(in.size(), pn * pz)));
    }

    /** The invoice backend answers bare beans; a write answers code 0 with the row's id. */
    Object invoices(StubServer s, StubServer.Request r) {
        List<Map<String, Object>> processes = s.rows("app", "/api/invoiceoaprocesses"), addresses = s.rows("app", "/api/invoiceaddresses");
        Map<String, Object> res = new LinkedHashMap<>();
        if (r.is("POST", "/api/invoiceorders")) {
            res.put("invoiceOrders", pageOf(invoiceOrders(s), r.body));
            res.put("count", invoiceOrders(s).size());
            return res;
        }
        if (r.is("POST", "/api/invoiceoaprocesses")) {
            res.put("invoiceOaProcesses", pageOf(processes, r.body));
            res.put("count", processes.size());
            return res;
        }
        if (r.is("GET", "/api/client/invoiceinfo")) {
            Map<String, Object> user = StubServer.asMap(s.user(r.token));
            res.put("title", user.get("name"));
            res.put("phoneNumber", user.get("mobile"));
            for (Map<String, Object> a : addresses) if (Boolean.TRUE.equals(a.get("isDefault"))) res.put("logisticsInfo", a);
            return res;
        }
        if (r.is("PUT", "/api/invoiceoaprocess/create")) {
            List<Object> ids = StubServer.asList(r.body.get("invoiceOrderIds"));
            if (ids.isEmpty()) return s.envelope(40690013, "请选择开票订单", null);
            Map<String, Object> p = new LinkedHashMap<>(r.body);
            p.put("id", processes.size() + 1);
            p.put("status", "NEED_APPROVE");
            p.put("createdAt", at(ISO, date(TIME, 0)));
            double amount = 0;
            for (Object id : ids) {
                Map<String, Object> o = order(s, id);
                if (o == null) continue;
                o.put("invoiceStatus", "APPLYING");
                amount += num(o.get("paidAmount")) / 100;
            }
            p.put("amount", amount);
            p.put("totalAmount", amount);
            p.put("orderNum", ids.size());
            Map<String, Object> logistics = new LinkedHashMap<>();
            for (String k : new String[]{"addressee", "phoneNumber", "address", "email"}) logistics.put(k, r.body.get(k));
            p.put("logisticsInfo", logistics);
            processes.add(p);
            return s.envelope(0, "", String.valueOf(p.get("id")));
        }
        if (r.is("GET", "/api/invoiceoaprocess/\\d+(/invoiceorders)?")) {
            Map<String, Object> p = null;
            for (Map<String, Object> x : processes) if (r.path.matches(".*/" + (int) num(x.get("id")) + "(/invoiceorders)?")) p = x;
            if (p == null) return s.envelope(40690013, "开票申请不存在", null);
            if (!r.path.endsWith("/invoiceorders")) return p;
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> i : invoiceOrders(s))
                if (StubServer.asList(p.get("invoiceOrderIds")).stream().anyMatch(x -> num(x) == num(i.get("id")))) out.add(i);
            return out;
        }
        if (r.is("GET", "/api/invoiceaddresses")) return addresses;
        if (r.is("PUT", "/api/invoiceaddresses") || r.is("PATCH", "/api/invoiceaddress/\\d+")) {
            Map<String, Object> a = null;
            for (Map<String, Object> x : addresses) if (r.path.endsWith("/" + (int) num(x.get("id")))) a = x;
            if (a == null) {
                a = new LinkedHashMap<>();
                a.put("id", addresses.size() + 1);
                a.put("isDefault", addresses.isEmpty());
                addresses.add(a);
            }
            for (Map.Entry<String, Object> e : r.body.entrySet()) if (!"id".equals(e.getKey())) a.put(e.getKey(), e.getValue());
            return s.envelope(0, "", String.valueOf(a.get("id")));
        }
        if (r.is("POST", "/api/invoiceaddress/isDefaultUpdate")) {
            for (Map<String, Object> a : addresses) a.put("isDefault", num(a.get("id")) == num(r.body.get("newId")));
            return s.envelope(0, "", "");
        }
        if (r.is("GET", "/api/districts")) return StubServer.asList(s.seed("app").get("districts"));
        return null;
    }

    /** A cart line as the older cart screen reads it: the sku's figures flat on the line, with its supplier. */
    static Map<String, Object> oldLine(StubServer s, Map<String, Object> l) {
        Map<String, Object> sku = StubServer.asMap(l.get("sku")), m = new LinkedHashMap<>(), sup = supplier(s, sku);
        m.put("id", l.get("id"));
        m.put("skuId", l.get("skuId"));
        for (String k : new String[]{"name", "imageUrl", "specification"}) m.put(k, sku.get(k));
        m.put("quantity", num(l.get("quantity")));
        m.put("price", num(sku.get("salePrice")));
        m.put("rmbPrice", num(sku.get("salePrice")));
        m.put("stock", num(sku.get("stock")));
        m.put("maximumOrderQuantity", num(sku.getOrDefault("maximumOrderQuantity", sku.get("stock"))));
        m.put("minimunOrderQuantity", num(sku.getOrDefault("minimumOrderQuantity", sku.get("step"))));
        m.put("minimumIncrementQuantity", num(sku.get("step")));
        m.put("checked", l.getOrDefault("checked", true));
        m.put("available", true);
        m.put("enableQuantityAdjust", true);
        m.put("supplier", Map.of("id", sup.get("id"), "name", sup.getOrDefault("name", "")));
        return m;
    }

    private StubServer loaded;

    @Override
    public Object route(StubServer s, StubServer.Request r) {
        if (!"app".equals(r.backend)) return null;
        if (loaded != s) { // the orders the store placed before: the seed's order list
            loaded = s;
            Object seeded = StubServer.asMap(StubServer.asMap(s.seed("app").get("get")).get("/api/orders/search")).get("dataList");
            for (Object o : StubServer.asList(seeded)) orders(s).add(new LinkedHashMap<>(StubServer.asMap(o)));
        }
        String[] seg = r.path.replaceFirst("^/order/", "/api/order/").split("/");
        Map<String, Object> ord = seg.length > 3 && "order".equals(seg[2]) ? order(s, seg[3]) : null;
        Object invoice = invoices(s, r);
        if (invoice != null) return invoice;
        if (r.is("GET", "(/api)?/cart/items")) {
            List<Object> normal = new ArrayList<>(), abnormal = new ArrayList<>();
            for (Map<String, Object> l : cart(s)) (num(StubServer.asMap(l.get("sku")).get("stock")) > 0 ? normal : abnormal).add(oldLine(s, l));
            return s.ok(Map.of("normalItems", normal, "abnormalItems", abnormal));
        }
        if (r.is("PATCH", "(/api)?/cart/item/\\d+")) {
            for (Map<String, Object> l : cart(s)) if (r.path.endsWith("/" + (int) num(l.get("id")))) {
                if (r.body.containsKey("quantity")) HomeRoutes.setQuantity(l, num(r.body.get("quantity")));
            }
            return s.ok(null);
        }
        if (r.is("GET", "/api/carts")) {
            List<Map<String, Object>> lines = new ArrayList<>();
            for (Map<String, Object> l : cart(s)) lines.add(line(s, l));
            return s.ok(lines);
        }
        if (r.is("POST", "/api/orders/cartpreview")) // the cart tab sends ids, the older cart itemsIds
            return s.ok(preview(s, s.user(r.token), StubServer.asList(r.body.getOrDefault("ids", r.body.get("itemsIds")))));
        if (r.is("POST", "/api/orders/cartpreviewcoupons")) {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> g : preview(s, s.user(r.token), StubServer.asList(r.body.get("ids")))) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("supplierId", g.get("sourceId"));
                m.put("coupons", coupons(s, g));
                out.add(m);
            }
            return s.ok(out);
        }
        if (r.is("POST", "/api/order/calculatingDiscountAmount")) return s.ok(calculate(s, r));
        if (r.is("POST", "/api/deliveryrules/freight/query")) return s.ok(new ArrayList<>());
        if (r.is("POST", "/api/orders/batchcreate")) return s.ok(create(s, r));
        if (r.is("POST", "/api/orders/paymentpreview")) {
            // the time the orders were first confirmed for payment (paidTime) starts the pay countdown
            for (Map<String, Object> o : byIds(s, r.body.get("ids")))
                if ("WAITING_PAYMENT".equals(o.get("status"))) o.putIfAbsent("paidTime", date(TIME, 0));
            return s.ok(byIds(s, r.body.get("ids")));
        }
        if (r.is("POST", "/api/orders/batchget")) return s.ok(byIds(s, r.body.get("ids")));
        if (r.is("POST", "/api/orders/zeropayment")) {
            for (Map<String, Object> o : byIds(s, r.body.get("ids")))
                if (num(o.get("paidAmount")) < 0.5 && "WAITING_PAYMENT".equals(o.get("status"))) o.put("status", "WAITING_DELIVERY");
            return s.ok(new LinkedHashMap<>());
        }
        if (r.is("POST", "/api/orders/batch(bill|offline)payment")) return payWithPassword(s, r);
        if (r.is("POST", "/api/orders/batch(normal|qb)?payment")) {
            // An online channel: the app is sent to pay elsewhere; the payment stays open (the channel answers unpaid).
            List<Object> ids = new ArrayList<>();
            for (Map<String, Object> o : byIds(s, r.body.get("ids"))) {
                ids.add(o.get("id"));
                o.put("isInPayment", true);
            }
            Map<String, Object> pay = new LinkedHashMap<>();
            pay.put("payOrderNo", "PAY" + String.join("", ids.stream().map(i -> String.valueOf((int) num(i))).toArray(String[]::new)));
            pay.put("payUrl", System.getProperty("ygf.server", "") + "/pay/" + pay.get("payOrderNo"));
            pay.put("ids", ids);
            s.rows("app", "/api/payments").add(pay);
            return s.ok(pay);
        }
        if (r.is("POST", "/+api/orders/(batchcheck\\w*payment|checkorderpayment)")) {
            List<Object> failed = new ArrayList<>(), unknown = new ArrayList<>();
            for (Object no : StubServer.asList(StubServer.first(r.body, "nos", "ids"))) {
                Map<String, Object> pay = null;
                for (Map<String, Object> p : s.rows("app", "/api/payments")) if (String.valueOf(no).equals(p.get("payOrderNo"))) pay = p;
                if (pay == null && order(s, no) == null) unknown.add(no);
                else for (Object id : pay != null ? StubServer.asList(pay.get("ids")) : List.of(no))
                    if ("WAITING_PAYMENT".equals(StubServer.asMap(order(s, id)).get("status"))) failed.add(id);
            }
            Map<String, Object> res = new LinkedHashMap<>();
            res.put("failureOrderIds", failed);
            res.put("unknownOrderIds", unknown);
            return s.ok(res);
        }
        if (r.is("GET", "/api/mypaymentstatus")) return s.ok(true);
        if (r.is("GET", "/api/balances/mybalance")) return s.ok(balance(s.user(r.token)));
        if (r.is("POST", "/api/orders/search")) {
            List<Map<String, Object>> all = new ArrayList<>();
            for (int i = orders(s).size() - 1; i >= 0; i--) {
                Map<String, Object> o = orders(s).get(i);
                if (r.body.get("status") == null || r.body.get("status").equals(o.get("status"))) all.add(o);
            }
            return s.ok(page(all, r.body));
        }
        if (r.is("GET", "/api/orders/mystatistics")) {
            Map<String, Object> st = new LinkedHashMap<>();
            String[][] keys = {{"unpaid", "WAITING_PAYMENT"}, {"paid", "WAITING_DELIVERY"}, {"delivery", "WAITING_RECEIVE"}};
            for (String[] k : keys) st.put(k[0], orders(s).stream().filter(o -> k[1].equals(o.get("status"))).count());
            st.put("couponsCount", StubServer.asList(s.seed("app").get("coupons")).stream().filter(c -> "UNUSED".equals(StubServer.asMap(c).get("couponStatus"))).count());
            return s.ok(st);
        }
        if (r.path.matches("(/api)?/order/\\d+(/(cancel|confirmdelivery|logisticdetails|relatedorders|splittedorders|applytaxinvoice|resendtaxinvoice|taxinvoice|clone))?")) {
            if (ord == null) return s.fail(404001, "订单不存在");
            if (r.is("GET", "(/api)?/order/\\d+")) return s.ok(ord);
            if (r.is("POST", ".*/cancel")) {
                boolean paid = "WAITING_DELIVERY".equals(ord.get("status"));
                if (!paid && !"WAITING_PAYMENT".equals(ord.get("status"))) return s.fail(40690000, "订单当前状态不可取消");
                ord.put("status", "CANCELLED");
                if (paid) refund(s, StubServer.asMap(s.user(r.token)), ord);
                return s.ok(null);
            }
            if (r.is("POST", ".*/confirmdelivery")) {
                if (!"WAITING_RECEIVE".equals(ord.get("status"))) return s.fail(400001, "订单当前状态不可收货");
                ord.put("status", "COMPLETED");
                ord.put("completeTime", date(TIME, 0));
                return s.ok(new LinkedHashMap<>(Map.of("result", true)));
            }
            if (r.is("GET", ".*/logisticdetails")) {
                List<Object> l = StubServer.asList(ord.get("logistics"));
                return l.isEmpty() ? s.fail(404001, "暂无物流信息") : s.ok(l.get(l.size() - 1));
            }
            if (r.is("GET", ".*/relatedorders")) return s.ok(new ArrayList<>(List.of(ord)));
            if (r.is("GET", ".*/splittedorders")) return s.ok(new ArrayList<>(List.of(split(ord))));
            if (r.is("GET", ".*/taxinvoice")) {
                Map<String, Object> inv = new LinkedHashMap<>(StubServer.asMap(ord.get("taxInvoice")));
                inv.put("taxStatus", ord.get("taxInvoiceStatus"));
                inv.put("amount", num(ord.get("paidAmount")) / 100);
                return s.ok(inv);
            }
            if (r.is("POST", ".*/resendtaxinvoice")) {
                if (!"SUCCESS".equals(ord.get("taxInvoiceStatus"))) return s.fail(100019, "订单状态已被改变");
                StubServer.asMap(ord.get("taxInvoice")).put("email", r.body.get("email"));
                return s.envelope(0, "", null);
            }
            if (r.is("POST", ".*/applytaxinvoice")) {
                Map<String, Object> inv = new LinkedHashMap<>(r.body);
                inv.put("orderId", ord.get("id"));
                s.rows("app", "/api/taxinvoices").add(inv);
                ord.put("taxInvoiceStatus", "APPLIED");
                ord.put("taxInvoice", inv);
                return s.envelope(0, "", null);
            }
            if (r.is("POST", ".*/clone")) {
                // each bought line's goods from the seed's goods: named by skuId (the seed's orders), or by id (the cart's skus an order made here holds); a coupon's gift line is not bought
                for (Object d : StubServer.asList(ord.get("details"))) {
                    Map<String, Object> line = StubServer.asMap(d);
                    if (!Boolean.TRUE.equals(line.get("isGift"))) HomeRoutes.addToCart(s, StubServer.first(line, "skuId", "id"), num(line.get("quantity")));
                }
                return s.ok(null);
            }
        }
        return null;
    }
}
