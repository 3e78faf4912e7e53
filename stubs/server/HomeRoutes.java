// Stand-in for the app API's home calls (goods, categories, banners, notices, cart lines, to-dos, data centre):
// goods, categories, banners and notices come from the seed ("app": goods, categories, banners, notices); cart lines,
// read marks and requests the app makes are kept here and served back.
package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HomeRoutes implements StubServer.Routes {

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
            if (num(line.get("skuId")) == num(skuId)) {
                line.put("quantity", fmt(num(line.get("quantity")) + quantity));
                return line;
            }
        }
        Map<String, Object> line = new LinkedHashMap<>();
        int id = 1;
        for (Map<String, Object> l : cart(s)) id = Math.max(id, (int) num(l.get("id")) + 1);
        line.put("id", id);
        line.put("skuId", (int) num(skuId));
        line.put("quantity", fmt(quantity));
        line.put("sku", sku(s, skuId));
        cart(s).add(line);
        return line;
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

    List<Map<String, Object>> goods(StubServer s, String keyword, int categoryId) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Object o : StubServer.asList(s.seed("app").get("goods"))) {
            Map<String, Object> g = StubServer.asMap(o);
            if (keyword != null && !keyword.isEmpty() && !String.valueOf(g.get("name")).contains(keyword)) continue;
            if (categoryId > 0 && num(StubServer.asMap(g.get("category")).get("id")) != categoryId
                    && num(g.get("categoryId")) != categoryId) continue;
            out.add(withCart(s, g));
        }
        return out;
    }

    List<Map<String, Object>> notices(StubServer s) {
        List<Map<String, Object>> out = new ArrayList<>();
        List<Map<String, Object>> read = s.rows("app", "/api/notice/read");
        for (Object o : StubServer.asList(s.seed("app").get("notices"))) {
            Map<String, Object> n = new LinkedHashMap<>(StubServer.asMap(o));
            boolean isRead = false;
            for (Map<String, Object> r : read) isRead |= num(r.get("id")) == num(n.get("id"));
            n.put("isRead", isRead ? 1 : 0);
            out.add(n);
        }
        return out;
    }

    @Override
    public Object route(StubServer s, StubServer.Request r) {
        if (!"app".equals(r.backend)) return null;
        Map<String, Object> seed = s.seed("app");
        if (r.is("POST", ".*/recommend/skus")) return s.ok(page(goods(s, null, 0), r.body));
        if (r.is("POST", "/api/skus")) {
            Object kw = StubServer.first(r.body, "keyword", "name", "skuName", "searchKey");
            Object cat = StubServer.first(r.body, "categoryId");
            return s.ok(page(goods(s, kw == null ? null : kw.toString(), (int) num(cat)), r.body));
        }
        if (r.is("GET", ".*/(recommend/)?categories")) return s.ok(seed.get("categories"));
        if (r.is("POST", ".*/banners/query")) return s.ok(seed.get("banners"));
        if (r.is("GET", ".*/sku/\\d+")) {
            Map<String, Object> g = sku(s, r.path.substring(r.path.lastIndexOf('/') + 1));
            return g == null ? s.fail(404, "商品不存在") : s.ok(withCart(s, g));
        }
        if (r.is("PUT", ".*/cart")) {
            if (sku(s, r.body.get("skuId")) == null) return s.fail(404, "商品不存在");
            return s.ok((int) num(addToCart(s, r.body.get("skuId"), num(r.body.get("quantity"))).get("id")));
        }
        if (r.is("POST", ".*/cart/\\d+")) {
            double id = num(r.path.substring(r.path.lastIndexOf('/') + 1));
            for (Map<String, Object> line : cart(s)) {
                if (num(line.get("id")) == id) {
                    line.put("quantity", fmt(num(r.body.get("quantity"))));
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
        if (r.is("GET", ".*/carts/statistics")) {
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
        if (r.is("GET", ".*/notice/query")) return s.ok(notices(s));
        if (r.is("GET", ".*/notice/todo")) {
            List<Object> ids = new ArrayList<>();
            List<Map<String, Object>> all = notices(s);
            for (Map<String, Object> n : all) if (num(n.get("isRead")) == 0) ids.add(n.get("id"));
            Map<String, Object> newest = all.isEmpty() ? new LinkedHashMap<>() : new LinkedHashMap<>(all.get(0));
            newest.put("ids", ids);
            Map<String, Object> todo = new LinkedHashMap<>();
            todo.put("noticeNewest", newest);
            todo.put("noticeNewestList", all);
            return s.ok(todo);
        }
        if (r.is("POST", ".*/notice/read")) {
            s.rows("app", "/api/notice/read").add(new LinkedHashMap<>(r.body));
            return s.ok(true);
        }
        return null;
    }
}
