// Stand-in for the after-sale and enterprise calls of the app's backends: returns (apply, list, detail, cancel), the
// enterprise's return approvals, repair orders and after-sale forms. What the app submits is kept and served back.
package server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static server.StubServer.asList;
import static server.StubServer.asMap;

public class AfterSaleRoutes implements StubServer.Routes {
    /** Return states as the app (1 to 4) and the enterprise API (names) give them. */
    static final String[] APPROVE = {"", "RETURN_FORM_ORDER_APPROVE_UNAUDITED", "RETURN_FORM_ORDER_APPROVE_REJECT",
            "RETURN_FORM_ORDER_APPROVE_CANCEL", "RETURN_FORM_ORDER_APPROVE_AUDITED"};

    private StubServer loaded;
    private final SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'"), isoMs = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");

    { // returns carry seconds, repair forms milliseconds, as their screens read them
        iso.setTimeZone(java.util.TimeZone.getTimeZone("UTC"));
        isoMs.setTimeZone(java.util.TimeZone.getTimeZone("UTC"));
    }

    @Override
    public Object route(StubServer server, StubServer.Request r) {
        if (!"app".equals(r.backend)) return null;
        List<Map<String, Object>> returns = server.rows("app", "/returnformorder");
        if (loaded != server) { // the returns the seed starts with
            loaded = server;
            for (Object o : asList(server.seed("app").get("returnformorders"))) returns.add(new LinkedHashMap<>(asMap(o)));
            for (Object o : asList(server.seed("app").get("aftersaleforms"))) server.rows("app", "/aftersales/applicationforms").add(new LinkedHashMap<>(asMap(o)));
            for (Object o : asList(server.seed("app").get("repairforms"))) server.rows("app", "/repair/applicationforms").add(new LinkedHashMap<>(asMap(o)));
        }
        String p = r.path;
        // Nothing of the upload is kept, unlike a real upload, which stores the file; the returned
        // address is built from the clock, not from any stored file.
        if (r.is("POST", "/api/upload")) return server.ok("files.example/" + System.nanoTime() + ".jpg");
        if (r.is("POST", "/(api|v2)/oss/upload")) return "files.example/" + System.nanoTime() + ".jpg";
        if (r.is("POST", "/api/orders/search")) { // the orders a return starts from, where the order part serves none
            List<Object> out = new ArrayList<>();
            for (Object o : orders(server)) if (r.body.get("status") == null || r.body.get("status").equals(asMap(o).get("status"))) out.add(o);
            return server.ok(page(out, (int) num(r.body.getOrDefault("pageNo", 1)), (int) num(r.body.getOrDefault("pageSize", 30))));
        }
        if (r.is("POST", "/api/returnformorder/aftersales")) {
            List<Object> out = new ArrayList<>();
            for (Object d : asList(asMap(order(server, r.body.get("orderId"))).get("details"))) {
                Map<String, Object> detail = asMap(d);
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("orderDetailId", num(detail.get("id")));
                m.put("eligibleAfterSalesCnt", num(detail.get("quantity")) - claimed(returns, num(detail.get("id"))));
                out.add(m);
            }
            return server.ok(out);
        }
        if (r.is("POST", "/api/returnformorder/create")) {
            Map<String, Object> order = order(server, r.body.get("orderId"));
            if (order == null) return server.fail(400001, "订单不存在");
            for (Object s : asList(r.body.get("skuList"))) {
                Map<String, Object> sku = asMap(s);
                double left = 0;
                for (Object d : asList(order.get("details")))
                    if (num(asMap(d).get("id")) == num(sku.get("orderDetailId"))) {
                        Map<String, Object> line = asMap(d);
                        left = num(line.get("quantity"));
                        sku.put("purchaseQty", left);
                        sku.put("skuPrice", line.get("price"));
                        sku.put("unitPrice", num(line.get("price")));
                        sku.put("skuUnit", line.get("unit"));
                        sku.put("skuActualUnit", sku.get("unit"));
                        sku.put("skuOriginalPrice", line.get("originalPrice"));
                        sku.put("skuImg", line.get("imageUrl"));
                    }
                if (num(sku.get("afterSalesCnt")) > left - claimed(returns, num(sku.get("orderDetailId"))) + 1e-6)
                    return server.fail(400001, "售后数量超出可售后数量");
            }
            Map<String, Object> row = new LinkedHashMap<>(r.body);
            int id = returns.size() + 1, n = 0;
            for (Object s : asList(r.body.get("skuList"))) asMap(s).put("id", id * 100 + ++n);
            row.put("id", id);
            row.put("code", "RF" + (1000 + id));
            row.put("approveStatus", 1);
            row.put("status", "RETURN_FORM_ORDER_STATUS_UNFINISHED");
            row.put("applyDate", iso.format(new Date()));
            row.put("stallName", asMap(asMap(server.seed("app").get("get")).get("/api/getlogininfo")).get("stallName"));
            returns.add(row);
            return server.ok(Map.of("id", id));
        }
        if (r.is("POST", "/api/returnformorder/query")) {
            int type = (int) num(r.body.get("type"));
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> row : returns)
                if (type == 0 || num(row.get("approveStatus")) == type) out.add(0, appView(row));
            return server.ok(page(out, (int) num(r.body.getOrDefault("pageNo", 1)), (int) num(r.body.getOrDefault("pageSize", 30))));
        }
        if (r.is("GET", "/api/returnformorder/details/\\d+")) {
            Map<String, Object> row = find(returns, p);
            return row == null ? server.fail(404001, "售后单不存在") : server.ok(appView(row));
        }
        if (r.is("POST", "/api/returnformorder/cancel")) {
            Map<String, Object> row = find(returns, "/" + (int) num(r.body.get("id")));
            if (row == null || num(row.get("approveStatus")) != 1) return server.fail(400001, "售后单不可取消");
            row.put("approveStatus", 3);
            return server.ok(null);
        }
        Object repair = repair(server, r);
        if (repair != null) return repair;
        if (r.is("POST", "/v3/returnformorders/query")) {
            List<Object> rows = new ArrayList<>();
            Object approve = r.body.get("approveStatus"), status = r.body.get("status"), type = r.body.get("afterSaleType");
            String kw = String.valueOf(r.body.getOrDefault("keyword", "")), from = String.valueOf(r.body.getOrDefault("applyStartTime", "")),
                    to = String.valueOf(r.body.getOrDefault("applyEndTime", "~"));
            for (Map<String, Object> row : returns) {
                Map<String, Object> e = enterpriseView(row);
                String at = String.valueOf(e.get("applyTime")); // both ISO, so they compare as text
                if ((approve == null || approve.equals(e.get("approveStatus"))) && (status == null || status.equals(e.get("status")))
                        && (type == null || type.equals(e.get("type"))) && (String.valueOf(e.get("code")).contains(kw) || String.valueOf(e.get("orderCode")).contains(kw))
                        && at.compareTo(from) >= 0 && at.compareTo(to) < 0) rows.add(0, e);
            }
            Map<String, Object> out = page(rows, (int) num(r.body.getOrDefault("pn", 1)), (int) num(r.body.getOrDefault("pz", 30)));
            return Map.of("count", rows.size(), "rows", out.get("dataList"));
        }
        if (r.is("GET", "/v3/returnformorder/\\d+")) {
            Map<String, Object> row = find(returns, p);
            if (row == null) return server.fail(404001, "售后单不存在");
            List<Object> skus = new ArrayList<>();
            for (Object s : asList(row.get("skuList"))) skus.add(goods(server, skuView(asMap(s))));
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("data", enterpriseView(row));
            out.put("skus", skus);
            return out;
        }
        if (r.path.startsWith("/v3/returnformorder/")) {
            Map<String, Object> row = find(returns, p.replaceAll("/reviewapproved$", ""));
            if (row == null) return server.fail(404001, "售后单不存在");
            if (r.is("POST", ".*/reviewapproved")) {
                double total = 0;
                for (Object s : asList(r.body.get("skus"))) {
                    Map<String, Object> sku = asMap(s);
                    total += num(sku.get("realRefundableAmout"));
                    for (Object o : asList(row.get("skuList")))
                        if (num(asMap(o).get("id")) == num(sku.get("id")))
                            asMap(o).putAll(sku);
                }
                row.put("approveStatus", 4);
                row.put("totalRefundAmount", String.format("%.2f", total));
                row.put("feeRate", (int) num(r.body.get("afterSalesServiceFee")));
                row.put("afterSalesServiceFee", String.format("%.2f", total * num(r.body.get("afterSalesServiceFee")) / 100));
            } else if (r.is("PATCH", "/v3/returnformorder/reject/\\d+")) {
                row.put("approveStatus", 2);
                row.put("rejectReason", r.body.get("rejectReason"));
                row.put("rejectUrls", r.body.get("rejectUrl"));
            } else if (r.is("PATCH", "/v3/returnformorder/offline/\\d+")) { // one sku's offline handling, the sku named by "id"
                Map<String, Object> sku = null;
                for (Object o : asList(row.get("skuList"))) if (num(asMap(o).get("id")) == num(r.body.get("id"))) sku = asMap(o);
                if (sku == null) return server.fail(404001, "售后商品不存在");
                sku.put("type", "RETURN_FORM_ORDER_PROCESSING_TYPE_OFFLINE");
                sku.put("offlineReason", r.body.get("offlineReason"));
                sku.put("offlineUrls", r.body.get("offlineUrls"));
            } else if (r.is("PATCH", "/v3/returnformorder/dept/\\d+")) {
                row.put("departments", r.body.get("departments"));
            } else return null;
            return new LinkedHashMap<>();
        }
        return null;
    }

    /** Repair orders: the goods a store bought to choose from, the forms it submits, their detail, remark and cancel. */
    private Object repair(StubServer server, StubServer.Request r) {
        List<Map<String, Object>> forms = server.rows("app", "/repair/applicationforms");
        if (r.is("GET", "/api/v2/(repair|aftersale)orders/search")) {
            List<Object> records = new ArrayList<>();
            String kw = String.valueOf(r.body.getOrDefault("keyword", ""));
            for (Object o : orders(server)) {
                Map<String, Object> order = asMap(o);
                if (!"COMPLETED".equals(order.get("status"))) continue;
                List<Object> items = new ArrayList<>();
                for (Object d : asList(order.get("details"))) {
                    Map<String, Object> line = asMap(d), item = new LinkedHashMap<>();
                    if (!kw.isEmpty() && !String.valueOf(line.get("skuName")).contains(kw) && !String.valueOf(order.get("code")).contains(kw)) continue;
                    item.put("id", (int) num(line.get("id")));
                    item.put("skuId", (int) num(line.get("skuId")));
                    for (String k : new String[]{"skuName", "skuCode", "imageUrl"}) item.put(k, line.get(k));
                    item.put("quantity", num(line.get("quantity")));
                    item.put("specName", line.get("unit"));
                    String at = String.valueOf(order.get("orderedAt")); // a year of warranty from the order
                    item.put("expiryDate", (Integer.parseInt(at.substring(0, 4)) + 1) + at.substring(4, 10));
                    item.put("afterSalesDate", item.get("expiryDate"));
                    items.add(item);
                }
                if (items.isEmpty()) continue;
                Map<String, Object> rec = new LinkedHashMap<>();
                rec.put("id", (int) num(order.get("id")));
                rec.put("code", order.get("code"));
                rec.put("createdAt", OrderRoutes.at(OrderRoutes.ISO, order.get("orderedAt")));
                rec.put("items", items);
                records.add(rec);
            }
            return server.ok(Map.of("records", records, "count", records.size()));
        }
        if (r.is("GET", "/api/repair/sku/\\d+/problemLabels")) return server.ok(asList(server.seed("app").get("repairProblemLabels")));
        if (r.is("PUT", "/api/repair/applicationforms")) {
            Map<String, Object> form = new LinkedHashMap<>(r.body), item = asMap(r.body.get("repairItem"));
            int id = forms.size() + 1;
            form.put("id", id);
            form.put("code", String.format("REPAIR%07d", id));
            form.put("status", "DISPATCHING");
            form.put("type", "NEED_WORKER");
            form.put("applyDate", isoMs.format(new Date()));
            form.put("clientMobile", r.body.get("mobile"));
            form.put("qrBaseUrl", System.getProperty("ygf.server", "") + "/repair/qr");
            form.put("repairmanQRCode", "QR" + id);
            form.put("sku", Map.of("id", item.getOrDefault("skuId", 0), "name", String.valueOf(item.get("skuName")),
                    "code", String.valueOf(item.get("skuCode")), "imageUrl", String.valueOf(item.get("skuImageUrl"))));
            form.put("items", List.of(item));
            Map<String, Object> info = new LinkedHashMap<>(item); // the detail reads the labels with the item
            info.put("problemLabels", r.body.get("problemLabels"));
            form.put("repairInfo", info);
            forms.add(form);
            return Map.of("id", id);
        }
        if (r.is("POST", "/api/repair/applicationforms/search")) {
            List<Object> statuses = asList(r.body.get("statuses"));
            String kw = String.valueOf(r.body.getOrDefault("deviceName", ""));
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> f : forms)
                if ((statuses.isEmpty() || statuses.contains(f.get("status"))) && String.valueOf(asMap(f.get("sku")).get("name")).contains(kw)) out.add(0, f);
            Map<String, Object> page = page(out, (int) num(r.body.getOrDefault("pn", 1)), (int) Math.max(1, num(r.body.getOrDefault("pz", 20))));
            return Map.of("repairApplicationForms", page.get("dataList"), "count", out.size());
        }
        List<Map<String, Object>> sales = server.rows("app", "/aftersales/applicationforms");
        if (r.is("POST", "/api/aftersales/applicationforms/search")) {
            List<Object> statuses = asList(r.body.get("statuses")), out = new ArrayList<>();
            for (Map<String, Object> f : sales) if (statuses.isEmpty() || statuses.contains(f.get("status"))) out.add(0, f);
            Map<String, Object> page = page(out, (int) num(r.body.getOrDefault("pn", 1)), (int) Math.max(1, num(r.body.getOrDefault("pz", 20))));
            return Map.of("forms", page.get("dataList"), "count", out.size());
        }
        if (r.is("GET", "/api/aftersales/applicationform/\\d+")) {
            Map<String, Object> f = find(sales, r.path);
            return f == null ? server.fail(404001, "售后单不存在") : f;
        }
        if (r.is("GET", "/api/aftersales/clientbankinfo")) { // what the store gave last, else what the seed knows
            Map<String, Object> info = new LinkedHashMap<>(asMap(asMap(server.seed("app").get("get")).get(r.path)));
            for (Map<String, Object> f : sales)
                for (Object i : asList(f.get("items"))) {
                    Map<String, Object> given = asMap(asMap(i).get("refundInfo"));
                    for (String k : given.keySet()) info.put("history" + Character.toUpperCase(k.charAt(0)) + k.substring(1), given.get(k));
                }
            return server.ok(info);
        }
        if (r.is("POST", "/api/aftersales/applicationform/\\d+/applicationformitem/\\d+/uploaddata")) {
            String[] part = r.path.split("/");
            Map<String, Object> f = find(sales, "/" + part[4]), item = null;
            for (Object i : f == null ? List.of() : asList(f.get("items"))) if (num(asMap(i).get("id")) == num(part[6])) item = asMap(i);
            if (item == null) return server.fail(404001, "售后单不存在");
            if (!"OA_APPROVED".equals(f.get("status")) && !"NEED_CONFIRM_DATA".equals(f.get("status"))) return server.fail(400001, "售后单不可上传资料");
            item.putAll(r.body);
            f.put("status", "NEED_CONFIRM_DATA");
            return new LinkedHashMap<>();
        }
        if (r.path.startsWith("/api/repair/applicationform/")) {
            Map<String, Object> f = find(forms, r.path.replaceAll("/(remark|cancel|solve|clone)$", ""));
            if (f == null) return server.fail(404001, "维修单不存在");
            if (r.is("GET", ".*/\\d+")) { // the bill's total and what the store pays (a line under warranty is free unless labour or a wear part), in cents
                double amount = 0, paid = 0;
                for (Object o : asList(f.get("billDetails"))) {
                    Map<String, Object> b = asMap(o);
                    double line = num(b.get("price")) * num(b.get("quantity")) * 100;
                    amount += line;
                    if (Boolean.TRUE.equals(b.get("artificial")) || Boolean.TRUE.equals(b.get("wearParts")) || !Boolean.TRUE.equals(b.get("underWarranty"))) paid += line;
                }
                asMap(f.get("repairInfo")).put("amount", Math.round(amount));
                asMap(f.get("repairInfo")).put("paidAmount", Math.round(paid));
                return f;
            }
            if (r.is("POST", ".*/remark")) {
                if (!"AWAITING_REMARK".equals(f.get("status"))) return server.fail(400001, "维修单不可评价");
                f.put("remark", r.body);
                f.put("status", "REMARKED");
            } else if (r.is("POST", ".*/cancel")) {
                f.put("status", "CANCEL");
            } else if (r.is("POST", ".*/solve")) {
                f.put("status", "AWAITING_REMARK");
            } else return null;
            return new LinkedHashMap<>();
        }
        return null;
    }

    /** The order the app names, from what the server serves as orders. */
    private static Map<String, Object> order(StubServer server, Object id) {
        for (Object o : orders(server)) if (num(asMap(o).get("id")) == num(id)) return asMap(o);
        return null;
    }

    private static List<Object> orders(StubServer server) {
        return asList(asMap(asMap(server.seed("app").get("get")).get("/api/orders/search")).get("dataList"));
    }

    /** How much of an order line is in returns that still stand (not rejected or cancelled). */
    private static double claimed(List<Map<String, Object>> returns, double detailId) {
        double sum = 0;
        for (Map<String, Object> row : returns) {
            int st = (int) num(row.get("approveStatus"));
            if (st == 2 || st == 3) continue;
            for (Object s : asList(row.get("skuList")))
                if (num(asMap(s).get("orderDetailId")) == detailId) sum += num(asMap(s).get("afterSalesCnt"));
        }
        return sum;
    }

    private static Map<String, Object> appView(Map<String, Object> row) {
        Map<String, Object> v = new LinkedHashMap<>(row);
        List<Object> imgs = new ArrayList<>(), skus = new ArrayList<>();
        for (Object s : asList(row.get("skuList"))) {
            Map<String, Object> sku = skuView(asMap(s));
            skus.add(sku);
            imgs.add(sku.get("skuImg") == null ? "" : sku.get("skuImg"));
        }
        v.put("imgUrlList", imgs);
        v.put("skuList", skus);
        v.put("reasonType", (int) num(row.get("reasonType")));
        return v;
    }

    private static Map<String, Object> skuView(Map<String, Object> sku) {
        Map<String, Object> v = new LinkedHashMap<>(sku);
        v.putIfAbsent("applyAfterSaleQuantity", sku.get("afterSalesCnt"));
        v.put("afterSalesReqQty", num(sku.get("afterSalesCnt")));
        v.put("purchaseQuantity", num(sku.get("purchaseQty"))); // the enterprise side's names; what may be refunded is what was applied for
        v.put("refundableQuantity", String.format("%.2f", num(sku.get("afterSalesCnt"))));
        v.put("refundableAmou", String.format("%.2f", num(sku.get("afterSalesCnt")) * num(sku.get("unitPrice"))));
        v.putIfAbsent("skuUnit", sku.get("unit"));
        v.putIfAbsent("offlineUrls", new ArrayList<>());
        return v;
    }

    /** A returned sku with what the enterprise's goods tab reads of its goods (the seed's): category, unit and specification. */
    private static Map<String, Object> goods(StubServer server, Map<String, Object> v) {
        Map<String, Object> g = asMap(HomeRoutes.sku(server, v.get("skuId")));
        for (Object c : asList(server.seed("app").get("categories")))
            if (num(asMap(c).get("id")) == num(asMap(g.get("category")).get("id"))) v.put("category", asMap(c).get("name"));
        v.put("realUnit", g.get("unit"));
        v.put("specifications", g.get("specification"));
        return v;
    }

    private static Map<String, Object> enterpriseView(Map<String, Object> row) {
        Map<String, Object> e = new LinkedHashMap<>();
        int st = (int) num(row.get("approveStatus"));
        e.put("id", (int) num(row.get("id")));
        e.put("code", row.get("code"));
        e.put("orderCode", row.get("orderCode"));
        e.put("orderId", (int) num(row.get("orderId")));
        e.put("applyTime", row.get("applyDate"));
        e.put("stallName", row.get("stallName"));
        e.put("type", num(row.get("afterSaleType")) == 1 ? "RETURN_FORM_ORDER_TYPE_REFUND" : "RETURN_FORM_ORDER_TYPE_PRODUCT");
        e.put("approveStatus", APPROVE[st]);
        e.put("status", row.get("status"));
        e.put("description", row.get("detail"));
        e.put("reasonDetail", row.get("detail"));
        e.put("rejectDetail", row.get("rejectReason"));
        e.put("rejectImgs", row.getOrDefault("rejectUrls", new ArrayList<>()));
        e.put("departments", row.getOrDefault("departments", new ArrayList<>()));
        e.put("feeRate", (int) num(row.get("feeRate")));
        double applied = 0;
        for (Object s : asList(row.get("skuList"))) applied += num(asMap(s).get("afterSalesCnt")) * num(asMap(s).get("unitPrice"));
        e.put("totalAmount", st == 4 ? num(row.get("totalRefundAmount")) : applied);
        e.put("needApprove", st == 1);
        return e;
    }

    private static Map<String, Object> page(List<Object> all, int pageNo, int pageSize) {
        int from = Math.min(all.size(), Math.max(0, (pageNo - 1) * pageSize));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("totalCount", all.size());
        m.put("dataList", new ArrayList<>(all.subList(from, Math.min(all.size(), from + pageSize))));
        return m;
    }

    private static Map<String, Object> find(List<Map<String, Object>> rows, String path) {
        double id = num(path.substring(path.lastIndexOf('/') + 1));
        for (Map<String, Object> row : rows) if (num(row.get("id")) == id) return row;
        return null;
    }

    static double num(Object o) {
        if (o instanceof Number) return ((Number) o).doubleValue();
        try {
            return o == null ? 0 : Double.parseDouble(o.toString());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
