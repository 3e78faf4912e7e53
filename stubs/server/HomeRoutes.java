// Stand-in for the app API's home calls (goods, categories, banners, notices, offers, cart lines, to-dos, activity messages,
// data centre): goods, categories, banners, notices, offers and messages come from the seed ("app": goods, categories,
// banners, notices, specialOffers, activityMessages, ...); cart lines, read marks and requests the app makes are kept here
// and served back.
package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HomeRoutes implements StubServer.Routes {
    static final String NOTICE = "CLIENT_MESSAGE_TYPE_NOTICE", ORDER = "CLIENT_MESSAGE_TYPE_ORDER", ACCOUNT = "CLIENT_MESSAGE_TYPE_ACCOUNT";

    /** The cart lines ({id, skuId, quantity, sku}) that goods screens add; the cart part lists and changes them. */
    public static List<Map<String, Object>> cart(StubServer s) {
        return s.rows("app", "/api/carts");
    }

    /** The seeded goods (sku) of this id, or null. */
    public static Map<String, Object> sku(StubServer s, Object id) {
        for (Object o : StubServer.asList(s.seed("app").get("goods"))) {
            Map<String, Object> g = StubServer.asMap(o);
            if (num(g.get("id")) == num(id)) return g;
        }
        return null;
    }

    /** Adds a quantity of a sku to the cart (to its line when there is one); returns the line. */
    public static Map<String, Object> addToCart(StubServer s, Object skuId, double quantity) {
        for (Map<String, Object> line : cart(s)) {
            if (num(line.get("skuId")) == num(skuId)) return setQuantity(line, num(line.get("quantity")) + quantity);
        }
        Map<String, Object> line = new LinkedHashMap<>();
        int id = 1;
        for (Map<String, Object> l : cart(s)) id = Math.max(id, (int) num(l.get("id")) + 1);
        line.put("id", id);
        line.put("skuId", (int) num(skuId));
        line.put("sku", new LinkedHashMap<>(sku(s, skuId)));
        cart(s).add(line);
        return setQuantity(line, quantity);
    }

    /** Sets a line's quantity, on the line and on its sku as the app reads them. */
    public static Map<String, Object> setQuantity(Map<String, Object> line, double quantity) {
        line.put("quantity", fmt(quantity));
        StubServer.asMap(line.get("sku")).put("quantity", fmt(quantity));
        return line;
    }

    /** The seeded bind-sale entry ("bindSkus") of a sku, or null when the sku is sold alone. */
    static Map<String, Object> bound(StubServer s, Object skuId) {
        for (Object o : StubServer.asList(s.seed("app").get("bindSkus")))
            if (num(StubServer.asMap(o).get("skuId")) == num(skuId)) return StubServer.asMap(o);
        return null;
    }

    /** Whether the store that asks is under bind-sale (its "clientBindSale" flag). */
    static boolean bindSale(StubServer s, StubServer.Request r) {
        return s.user(r.token) != null && Boolean.TRUE.equals(s.user(r.token).get("clientBindSale"));
    }

    /** Whether the store is under bind-sale and the sku is bound: then it is bought only as a matched set (code 406901). */
    static boolean setOnly(StubServer s, StubServer.Request r, Object skuId) {
        return bindSale(s, r) && bound(s, skuId) != null;
    }

    /** The matched set as the matching screen reads it: whether the store is under bind-sale, has an unpaid order of bound goods, and each entry with its sku. */
    static Map<String, Object> bindSkus(StubServer s, StubServer.Request r) {
        Map<String, Object> res = new LinkedHashMap<>();
        boolean on = bindSale(s, r);
        List<Object> result = new ArrayList<>();
        for (Object o : on ? StubServer.asList(s.seed("app").get("bindSkus")) : List.of()) {
            Map<String, Object> e = new LinkedHashMap<>(StubServer.asMap(o)), g = sku(s, e.get("skuId")), k = new LinkedHashMap<>();
            for (String f : new String[]{"id", "name", "imageUrl", "specification"}) k.put(f, g.get(f));
            k.put("accessoryId", e.get("accessoryId"));
            k.put("price", num(g.get("salePrice")));
            k.put("stock", num(g.get("stock")));
            e.put("sku", k);
            result.add(e);
        }
        res.put("clientBindSale", on);
        res.put("isExistOrder", on && OrderRoutes.orders(s).stream().anyMatch(o -> "WAITING_PAYMENT".equals(o.get("status"))
                && StubServer.asList(o.get("details")).stream().anyMatch(d -> bound(s, StubServer.asMap(d).get("id")) != null)));
        res.put("result", result);
        return res;
    }

    /** A number out of a JSON value or a text that holds one ("2", "2.00", 2.0); 0 when none. */
    public static double num(Object o) {
        if (o instanceof Number) return ((Number) o).doubleValue();
        Matcher m = Pattern.compile("-?\\d+(\\.\\d+)?").matcher(String.valueOf(o));
        double v = 0;
        while (m.find()) v = Double.parseDouble(m.group());
        return v;
    }

    static String fmt(double d) {
        return String.format(java.util.Locale.ROOT, "%.2f", d);
    }

    /** A sku as the app reads it: the seeded goods with its cart line's quantity and id. */
    static Map<String, Object> withCart(StubServer s, Map<String, Object> g) {
        Map<String, Object> m = new LinkedHashMap<>(g);
        for (Map<String, Object> line : cart(s)) {
            if (num(line.get("skuId")) == num(g.get("id"))) {
                m.put("cartId", line.get("id"));
                m.put("quantity", line.get("quantity"));
            }
        }
        return m;
    }

    static Map<String, Object> page(List<Map<String, Object>> all, Map<String, Object> body) {
        int no = Math.max(1, (int) num(StubServer.first(body, "pageNo", "pageNum", "page", "current")));
        Object sizeArg = StubServer.first(body, "pageSize", "size", "limit");
        int size = sizeArg == null ? 20 : (int) num(sizeArg);
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("totalCount", all.size());
        p.put("dataList", new ArrayList<>(all.subList(Math.min(all.size(), (no - 1) * size), Math.min(all.size(), no * size))));
        return p;
    }

    /** The seeded goods whose name holds the keyword and whose (sub) category is one of the ids, in price order if asked. */
    List<Map<String, Object>> goods(StubServer s, Object keyword, List<Object> categoryIds, Object sort) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Object o : StubServer.asList(s.seed("app").get("goods"))) {
            Map<String, Object> g = StubServer.asMap(o);
            if (keyword != null && !String.valueOf(g.get("name")).contains(keyword.toString())) continue;
            if (!categoryIds.isEmpty() && categoryIds.stream().noneMatch(c -> num(c) == num(g.get("categoryId"))
                    || num(c) == num(StubServer.asMap(g.get("category")).get("id")))) continue;
            out.add(withCart(s, g));
        }
        if (sort != null) out.sort((a, b) -> Double.compare(num(a.get("salePrice")), num(b.get("salePrice"))) * ("DESC".equals(sort) ? -1 : 1));
        return out;
    }

    /** The rows of page pn (from 1) of pz rows each, as the app asks with "pn" and "pz". */
    static List<Map<String, Object>> slice(List<Map<String, Object>> all, Map<String, Object> body) {
        int pn = Math.max(1, (int) num(body.get("pn"))), pz = Math.max(1, (int) num(body.get("pz")));
        return new ArrayList<>(all.subList(Math.min(all.size(), (pn - 1) * pz), Math.min(all.size(), pn * pz)));
    }

    /** The seeded notices of a kind ("notices", "orderNotices"), each marked read once the app read it under this type. */
    List<Map<String, Object>> notices(StubServer s, String kind, String type) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Object o : StubServer.asList(s.seed("app").get(kind))) {
            Map<String, Object> n = new LinkedHashMap<>(StubServer.asMap(o));
            boolean isRead = false;
            for (Map<String, Object> r : s.rows("app", "/api/notice/read")) isRead |= type.equals(r.get("type")) && num(r.get("id")) == num(n.get("id"));
            n.put("isRead", isRead ? 1 : 0);
            out.add(n);
        }
        return out;
    }

    /** The newest notice of a list with the ids of the unread ones, as the to-do list reads it; null when none. */
    static Map<String, Object> newest(List<Map<String, Object>> all) {
        if (all.isEmpty()) return null;
        List<Object> ids = new ArrayList<>();
        for (Map<String, Object> n : all) if (num(n.get("isRead")) == 0) ids.add(n.get("id"));
        Map<String, Object> newest = new LinkedHashMap<>(all.get(0));
        newest.put("ids", ids);
        return newest;
    }

    static final String[] KINDS = {"meat", "packaging", "food", "rice", "seasoning", "other"};

    /** The date of a delivery record: its "date", or today less its "daysAgo". */
    static String day(Map<String, Object> rec) {
        Object d = rec.get("date");
        return d != null ? d.toString() : java.time.LocalDate.now().minusDays((long) num(rec.get("daysAgo"))).toString();
    }

    /** Order and delivery sums of the seeded delivery records of a store (all when null) whose day starts with the prefix; null when none. */
    static Map<String, Object> biDetail(StubServer s, String prefix, Object stall) {
        double gmv = 0, price = 0, ordered = 0, delivered = 0;
        double[] kindPrice = new double[6], kindOrdered = new double[6], kindDelivered = new double[6];
        boolean any = false;
        for (Object o : StubServer.asList(s.seed("app").get("deliveries"))) {
            Map<String, Object> rec = StubServer.asMap(o);
            if (!day(rec).startsWith(prefix) || stall != null && !stall.equals(rec.get("stallCode"))) continue;
            int k = java.util.Arrays.asList(KINDS).indexOf(String.valueOf(rec.get("kind")));
            if (k < 0) k = 5;
            any = true;
            gmv += num(rec.get("orderAmount"));
            price += num(rec.get("deliveredAmount"));
            ordered += num(rec.get("orderedQuantity"));
            delivered += num(rec.get("deliveredQuantity"));
            kindPrice[k] += num(rec.get("deliveredAmount"));
            kindOrdered[k] += num(rec.get("orderedQuantity"));
            kindDelivered[k] += num(rec.get("deliveredQuantity"));
        }
        if (!any) return null;
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("gmvSum", gmv);
        d.put("priceSum", price);
        d.put("deliveryRateSum", ordered > 0 ? delivered * 100 / ordered : 0);
        for (int k = 0; k < 6; k++) {
            d.put(KINDS[k] + "PriceSum", kindPrice[k]);
            d.put(KINDS[k] + "DeliveryRate", kindOrdered[k] > 0 ? kindDelivered[k] * 100 / kindOrdered[k] : 0);
        }
        return d;
    }

    /** A store's (or, for null, all stores') data for the asked day or month, with the month before when a month is asked. */
    static Map<String, Object> bi(StubServer s, Map<String, Object> body, Object stall) {
        String date = String.valueOf(body.get("date"));
        Map<String, Object> bi = new LinkedHashMap<>();
        bi.put("count", 1);
        bi.put("detail", biDetail(s, date, stall));
        if (Boolean.parseBoolean(String.valueOf(body.get("isMonth"))) && date.length() >= 7)
            bi.put("lastMonthDetail", biDetail(s, java.time.YearMonth.parse(date.substring(0, 7)).minusMonths(1).toString(), stall));
        return bi;
    }

    /** The stores of the delivery records: code to name. */
    static Map<String, String> stalls(StubServer s) {
        Map<String, String> out = new java.util.TreeMap<>();
        for (Object o : StubServer.asList(s.seed("app").get("deliveries")))
            out.put(String.valueOf(StubServer.asMap(o).get("stallCode")), String.valueOf(StubServer.asMap(o).get("stallName")));
        return out;
    }

    @Override
    public Object route(StubServer s, StubServer.Request r) {
        if (!"app".equals(r.backend)) return null;
        Map<String, Object> seed = s.seed("app");
        // the latest version of the app (the app sends its own with the call and compares the two)
        if (r.is("POST", "/api/version")) return s.ok(StubServer.asMap(seed.get("get")).get("/public/app/versioncode"));
        if (r.is("POST", ".*/recommend/skus")) return s.ok(page(goods(s, null, new ArrayList<>(), null), r.body));
        if (r.is("POST", "/api/skus")) return s.ok(page(goods(s, r.body.get("keyword"), StubServer.asList(r.body.get("categoryIds")), r.body.get("sort")), r.body));
        if (r.is("GET", "/api/(recommend/)?categories")) return s.ok(seed.get("categories"));
        if (r.is("GET", ".*v1/category/\\d+/skus")) {
            String id = r.path.replaceAll(".*category/(\\d+)/skus", "$1");
            List<Map<String, Object>> all = goods(s, null, List.of(id), null);
            if (all.isEmpty()) return s.fail(400, "暂无数据");
            int pn = Math.max(1, (int) num(r.body.get("pn"))), pz = r.body.containsKey("pz") ? (int) num(r.body.get("pz")) : 10;
            return s.ok(new ArrayList<>(all.subList(Math.min(all.size(), (pn - 1) * pz), Math.min(all.size(), pn * pz))));
        }
        if (r.is("GET", ".*/specialoffer/\\d+/(details|skus)")) {
            Map<String, Object> offer = null;
            for (Object o : StubServer.asList(seed.get("specialOffers")))
                if (r.path.matches(".*/specialoffer/" + (int) num(StubServer.asMap(o).get("id")) + "/.*")) offer = StubServer.asMap(o);
            if (offer == null) return s.fail(404001, "活动不存在");
            if (r.path.endsWith("/details")) return s.ok(offer);
            // the offer's goods (no gifts) at the offer's price: a discount in percent, else the sale price
            List<Map<String, Object>> all = new ArrayList<>();
            for (Object id : "gift".equals(r.body.get("skuType")) ? List.of() : StubServer.asList(offer.get("skuIds"))) {
                Map<String, Object> g = new LinkedHashMap<>(sku(s, id));
                double price = num(g.get("salePrice"));
                g.put("price", fmt(price));
                g.put("reducedPrice", fmt(String.valueOf(offer.get("category")).startsWith("DISCOUNT") ? price * num(offer.get("discount")) / 100 : price));
                g.put("minimumIncrementQuantity", num(g.get("step")) * 100); // in hundredths, as the list reads them
                g.put("minimunOrderQuantity", num(g.get("step")) * 100);
                g.put("maximumOrderQuantity", num(g.get("stock")) * 100);
                all.add(g);
            }
            return s.ok(slice(all, r.body));
        }
        if (r.is("POST", ".*/coupons/currentPage/couponsCanUse")) {
            // the store's unused coupons serve any goods; with no goods none is usable
            List<Object> usable = new ArrayList<>();
            if (!StubServer.asList(r.body.get("skuIds")).isEmpty())
                for (Object c : StubServer.asList(seed.get("coupons"))) if ("UNUSED".equals(StubServer.asMap(c).get("couponStatus"))) usable.add(c);
            // the activity centre's running activities that award coupons for one of these goods, by name
            List<Object> claim = new ArrayList<>();
            for (Object o : StubServer.asList(StubServer.asMap(seed.get("welfare")).get("activities"))) {
                Map<String, Object> a = StubServer.asMap(o);
                if ("PROCESSING".equals(a.get("status")) && num(StubServer.asMap(a.get("award")).get("couponNum")) > 0 && StubServer.asList(a.get("skuIds")).stream()
                        .anyMatch(id -> StubServer.asList(r.body.get("skuIds")).stream().anyMatch(k -> num(k) == num(id)))) claim.add(a.get("name"));
            }
            return Map.of("couponsCanClaim", false, "canUseCoupon", usable, "canExchangeCoupon", List.of(), "canClaimCoupon", claim);
        }
        if (r.is("POST", ".*/banners/query")) return s.ok(seed.get("banners"));
        if (r.is("GET", ".*/sku/\\d+")) {
            Map<String, Object> g = sku(s, r.path.substring(r.path.lastIndexOf('/') + 1));
            return g == null ? s.fail(404001, "商品不存在") : s.ok(withCart(s, g));
        }
        if (r.is("PUT", ".*/cart(/items)?") && setOnly(s, r, r.body.get("skuId"))) return s.fail(406901, "该商品需搭配购买");
        if (r.is("POST", ".*/cart/\\d+") || r.is("PATCH", ".*/cart/item/\\d+")) {
            for (Map<String, Object> line : cart(s))
                if (r.path.endsWith("/" + (int) num(line.get("id"))) && setOnly(s, r, line.get("skuId"))) return s.fail(406901, "该商品需搭配购买");
        }
        if (r.is("GET", ".*/bindskus")) return s.ok(bindSkus(s, r));
        if (r.is("GET", ".*/cart/binditems")) {
            List<Map<String, Object>> items = new ArrayList<>();
            for (Map<String, Object> line : cart(s)) {
                Map<String, Object> b = bound(s, line.get("skuId"));
                if (b != null) items.add(new LinkedHashMap<>(Map.of("itemId", line.get("id"), "skuId", line.get("skuId"),
                        "accessoryId", b.get("accessoryId"), "quantity", num(line.get("quantity")))));
            }
            return s.ok(items);
        }
        if (r.is("POST", ".*/cart/modifybinditems")) {
            // the matched set as the store set it: each line to its quantity, a new line where none, none where 0
            for (Object o : StubServer.asList(r.body.get("details"))) {
                Map<String, Object> d = StubServer.asMap(o);
                double q = num(d.get("quantity"));
                Map<String, Object> line = null;
                for (Map<String, Object> l : cart(s)) if (num(l.get("skuId")) == num(d.get("skuId"))) line = l;
                if (q <= 0) cart(s).remove(line);
                else if (line != null) setQuantity(line, q);
                else addToCart(s, d.get("skuId"), q);
            }
            return s.ok(null);
        }
        if (r.is("PUT", ".*/cart(/items)?")) {
            if (sku(s, r.body.get("skuId")) == null) return s.fail(404001, "商品不存在");
            return s.ok((int) num(addToCart(s, r.body.get("skuId"), num(r.body.get("quantity"))).get("id")));
        }
        if (r.is("POST", ".*/cart/\\d+")) {
            double id = num(r.path.substring(r.path.lastIndexOf('/') + 1));
            for (Map<String, Object> line : cart(s)) {
                if (num(line.get("id")) == id) {
                    setQuantity(line, num(r.body.get("quantity")));
                    return s.ok(true);
                }
            }
            return s.ok(false);
        }
        if (r.is("DELETE", ".*/carts")) {
            List<Object> ids = StubServer.asList(r.body.get("ids"));
            boolean found = cart(s).removeIf(l -> ids.stream().anyMatch(i -> num(i) == num(l.get("id"))));
            return s.ok(found);
        }
        if (r.is("GET", "/cart/items")) {
            // the cart lines as the cart screen reads them: each with its sku's name, price and stock
            List<Map<String, Object>> normal = new ArrayList<>();
            for (Map<String, Object> line : cart(s)) {
                Map<String, Object> g = sku(s, line.get("skuId")), item = new LinkedHashMap<>();
                for (String k : new String[]{"name", "imageUrl", "specification"}) item.put(k, g.get(k));
                item.put("id", line.get("id"));
                item.put("skuId", line.get("skuId"));
                Map<String, Object> b = bound(s, line.get("skuId"));
                item.put("accessoryId", b == null ? 0 : b.get("accessoryId"));
                item.put("quantity", num(line.get("quantity")));
                item.put("price", num(g.get("salePrice")));
                item.put("stock", num(g.get("stock")));
                item.put("maximumOrderQuantity", num(g.get("stock")));
                item.put("minimunOrderQuantity", num(g.get("step")));
                item.put("minimumIncrementQuantity", num(g.get("step")));
                item.put("available", true);
                item.put("supplier", OrderRoutes.supplier(s, g));
                normal.add(item);
            }
            return s.ok(Map.of("normalItems", normal, "abnormalItems", List.of()));
        }
        if (r.is("GET", ".*/carts?(/items)?/statistics")) {
            double amount = 0;
            for (Map<String, Object> line : cart(s)) {
                Map<String, Object> g = sku(s, line.get("skuId"));
                amount += num(line.get("quantity")) * (g == null ? 0 : num(g.get("salePrice")));
            }
            Map<String, Object> st = new LinkedHashMap<>();
            st.put("count", cart(s).size());
            st.put("amount", fmt(amount));
            return s.ok(st);
        }
        if (r.is("GET", ".*/notice/query")) return s.ok(notices(s, "notices", NOTICE));
        if (r.is("GET", ".*/notice/todo")) {
            Map<String, Object> todo = new LinkedHashMap<>();
            todo.put("noticeNewest", newest(notices(s, "notices", NOTICE)));
            todo.put("orderReminder", newest(notices(s, "orderNotices", ORDER)));
            todo.put("accountsReminder", newest(notices(s, "accountNotices", ACCOUNT)));
            todo.put("noticeNewestList", notices(s, "notices", NOTICE));
            return s.ok(todo);
        }
        if (r.is("POST", ".*/notice/todo/query")) return s.ok(page(notices(s, "notices", NOTICE), r.body));
        if (r.is("POST", ".*/notice/todo/order")) return s.ok(page(notices(s, "orderNotices", ORDER), r.body));
        if (r.is("POST", ".*/notice/todo/accounts")) return s.ok(page(notices(s, "accountNotices", ACCOUNT), r.body));
        if (r.is("POST", ".*/clientactivity/messages/list")) {
            List<Map<String, Object>> all = new ArrayList<>();
            for (Object o : StubServer.asList(seed.get("activityMessages"))) {
                Map<String, Object> m = new LinkedHashMap<>(StubServer.asMap(o));
                if (s.rows("app", "/javaapi/clientactivity/read").stream().anyMatch(x -> num(x.get("id")) == num(m.get("id")))) m.put("status", "READ");
                all.add(m);
            }
            return Map.of("messages", slice(all, r.body));
        }
        if (r.is("POST", ".*/clientactivity/message/\\d+/read")) {
            s.rows("app", "/javaapi/clientactivity/read").add(new LinkedHashMap<>(Map.of("id", (int) num(r.path.replaceAll(".*message/(\\d+)/read", "$1")))));
            return s.envelope(0, "", null);
        }
        if (r.is("POST", ".*/mybidata")) return s.ok(bi(s, r.body, r.body.get("code")));
        if (r.is("POST", ".*/v3/bidata/statistics")) {
            Map<String, Object> bi = bi(s, r.body, null);
            bi.put("count", stalls(s).size());
            return bi;
        }
        if (r.is("POST", ".*/v3/bidata/search")) {
            List<Map<String, Object>> all = new ArrayList<>();
            Object kw = r.body.get("keyword");
            for (Map.Entry<String, String> st : stalls(s).entrySet()) {
                if (kw != null && !st.getValue().contains(kw.toString())) continue;
                Map<String, Object> bi = bi(s, r.body, st.getKey());
                bi.put("name", st.getValue());
                all.add(bi);
            }
            return Map.of("list", slice(all, r.body));
        }
        if (r.is("PUT", ".*/newskuinformstions")) {
            List<Map<String, Object>> rows = s.rows("app", "/api/newskuinformstions");
            Map<String, Object> row = new LinkedHashMap<>(r.body);
            row.put("id", rows.size() + 1);
            row.put("createdAt", java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(java.time.ZoneOffset.UTC).format(java.time.Instant.now()));
            rows.add(0, row);
            return s.envelope(0, "", null); // the app reads this reply as a bare Void: success is code 0
        }
        if (r.is("POST", ".*/newskuinformstions/search")) {
            List<Map<String, Object>> rows = s.rows("app", "/api/newskuinformstions");
            Map<String, Object> list = new LinkedHashMap<>();
            list.put("count", rows.size());
            list.put("newSkuInformations", slice(rows, r.body));
            return list;
        }
        if (r.is("POST", ".*/notice/read")) {
            for (Object o : StubServer.asList(r.body.get("noticesList"))) {
                for (Object id : StubServer.asList(StubServer.asMap(o).get("sourceIds"))) {
                    Map<String, Object> read = new LinkedHashMap<>();
                    read.put("id", id);
                    read.put("type", StubServer.asMap(o).get("type"));
                    s.rows("app", "/api/notice/read").add(read);
                }
            }
            return s.ok(true);
        }
        return null;
    }
}
