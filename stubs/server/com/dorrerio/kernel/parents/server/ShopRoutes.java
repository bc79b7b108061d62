// Backend stand-in (the app's real server cannot be had): shop, cart, orders, order payment requests, delivery addresses.
package com.dorrerio.kernel.parents.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class ShopRoutes {

    /** How long an order waits for payment before it closes by itself. */
    private static final long PAY_WINDOW = 30 * 60 * 1000L;

    private ShopRoutes() {
    }

    static void register(KernelServer s) {
        registerGoods(s);
        registerCart(s);
        registerOrders(s);
        registerAddresses(s);
    }

    // ---- goods ----

    private static void registerGoods(KernelServer s) {
        s.route("commodity/getCommodityClassify", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject c : r.store.table("goodsClassifies")) {
                out.add(J.pick(c, "classifyId", "name"));
            }
            return out;
        });
        s.route("commodity/commodityList", r -> {
            String key = r.text("commodityName");
            long classifyId = r.lng("classifyId", 0);
            List<JsonObject> rows = r.store.where("goods", g -> (key == null || J.s(g, "commodityName", "").contains(key))
                    && (classifyId == 0 || J.l(g, "classifyId") == classifyId));
            String sort = r.text("sortType");
            if ("SALES".equals(sort)) {
                rows.sort(Comparator.comparingLong((JsonObject g) -> J.l(g, "sellNumber")).reversed());
            } else if ("PRICE_UP".equals(sort)) {
                rows.sort(Comparator.comparingLong(g -> J.l(g, "price")));
            } else if ("PRICE_DOWN".equals(sort)) {
                rows.sort(Comparator.comparingLong((JsonObject g) -> J.l(g, "price")).reversed());
            }
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject g : rows) {
                out.add(J.pick(g, "commodityId", "cover", "commodityName", "price", "sellNumber"));
            }
            return Model.page(r, out);
        });
        s.route("commodity/commodityDetails", r -> J.pick(goods(r.store, r.id("commodityId")), "commodityId", "images",
                "commodityName", "price", "sellNumber", "content", "desc", "freightPrice"));
        s.route("commodity/getFreight", r -> {
            List<Long> ids = r.ids("commodityIds");
            List<Long> nums = r.ids("boughtNums");
            return J.obj("freightPrice", freight(r.store, lines(r.store, ids, nums)));
        });
        s.route("commodity/deliveryMethod", r -> J.a(r.store.config(), "deliveryWays"));
    }

    private static JsonObject goods(Store s, long id) {
        JsonObject g = s.find("goods", "commodityId", id);
        if (g == null) {
            throw Model.notFound("商品");
        }
        return g;
    }

    /** Order lines {commodityId, commodityName, cover, price, boughtNum} for ids with quantities. */
    private static List<JsonObject> lines(Store s, List<Long> ids, List<Long> nums) {
        if (ids.isEmpty()) {
            throw Req.refuse(1002, "没有选中商品");
        }
        if (nums.size() != ids.size()) {
            throw Req.refuse(1002, "商品数量不正确");
        }
        List<JsonObject> out = new ArrayList<>();
        for (int i = 0; i < ids.size(); i++) {
            if (nums.get(i) < 1) {
                throw Req.refuse(1002, "商品数量不能小于1");
            }
            JsonObject g = goods(s, ids.get(i));
            JsonObject line = J.pick(g, "commodityId", "commodityName", "cover", "price");
            line.addProperty("boughtNum", nums.get(i));
            out.add(line);
        }
        return out;
    }

    private static long sum(List<JsonObject> lines) {
        long total = 0;
        for (JsonObject l : lines) {
            total += J.l(l, "price") * J.l(l, "boughtNum");
        }
        return total;
    }

    /** The highest freight of the goods, waived from the configured order amount on. */
    private static long freight(Store s, List<JsonObject> lines) {
        long freeOver = J.l(s.config(), "freeFreightOver");
        if (freeOver > 0 && sum(lines) >= freeOver) {
            return 0;
        }
        long f = 0;
        for (JsonObject l : lines) {
            f = Math.max(f, J.l(goods(s, J.l(l, "commodityId")), "freightPrice"));
        }
        return f;
    }

    // ---- cart ----

    private static void registerCart(KernelServer s) {
        s.route("commodity/addToCart", r -> {
            long userId = r.userId();
            JsonObject g = goods(r.store, r.id("commodityId"));
            JsonObject row = cartRow(r.store, userId, J.l(g, "commodityId"));
            if (row == null) {
                r.store.insert("cart", "commodityCarId", J.obj("userId", userId, "commodityId", J.l(g, "commodityId"),
                        "boughtNum", 1, "selected", true, "createTime", Model.now()));
            } else {
                row.addProperty("boughtNum", J.l(row, "boughtNum") + 1);
            }
            return "已加入购物车";
        });
        s.route("commodity/cartNum", r -> J.obj("carNum", r.store.all("cart", "userId", r.userId()).size()));
        s.route("commodity/goodsCartList", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : Model.newestFirst(r.store.all("cart", "userId", r.userId()), x -> J.l(x, "createTime"))) {
                JsonObject g = r.store.find("goods", "commodityId", J.l(c, "commodityId"));
                out.add(J.obj("commodityCarId", J.l(c, "commodityCarId"), "commodityId", J.l(g, "commodityId"),
                        "commodityName", J.s(g, "commodityName"), "commodityPrice", J.l(g, "price"),
                        "boughtNum", J.l(c, "boughtNum"), "cover", J.s(g, "cover"), "selected", J.b(c, "selected")));
            }
            return Model.page(r, out);
        });
        s.route("commodity/modifyCartNumber", r -> {
            JsonObject row = cartRow(r.store, r.userId(), r.id("commodityId"));
            if (row == null) {
                throw Model.notFound("购物车商品");
            }
            long n = r.lng("commodityNumber", 0);
            if (n < 1) {
                throw Req.refuse(1002, "商品数量不能小于1");
            }
            row.addProperty("boughtNum", n);
            return Model.ok();
        });
        s.route("commodity/cartGoodsSelect", r -> {
            JsonObject row = r.store.find("cart", "commodityCarId", r.id("commodityCarId"));
            if (row == null || J.l(row, "userId") != r.userId()) {
                throw Model.notFound("购物车商品");
            }
            row.addProperty("selected", r.bool("select"));
            return Model.ok();
        });
        s.route("commodity/commodityRemove", r -> {
            long userId = r.userId();
            List<Long> ids = r.ids("commodityCarIds");
            if (ids.isEmpty()) {
                throw Req.refuse(1002, "没有选中商品");
            }
            int removed = 0;
            for (JsonObject c : r.store.all("cart", "userId", userId)) {
                // The app sends the goods ids under this name, not the cart row ids.
                if (ids.contains(J.l(c, "commodityId"))) {
                    r.store.remove("cart", c);
                    removed++;
                }
            }
            return J.obj("removed", removed);
        });
    }

    private static JsonObject cartRow(Store s, long userId, long commodityId) {
        for (JsonObject c : s.all("cart", "userId", userId)) {
            if (J.l(c, "commodityId") == commodityId) {
                return c;
            }
        }
        return null;
    }

    // ---- orders ----

    private static void registerOrders(KernelServer s) {
        s.route("commodity/createOrder", r -> {
            long userId = r.userId();
            List<JsonObject> lines = lines(r.store, r.ids("commodityIds"), r.ids("commodityNumber"));
            JsonObject address = r.store.find("addresses", "addressId", r.lng("addressId", 0));
            if (address == null || J.l(address, "_userId") != userId) {
                throw Req.refuse(1002, "请先选择收货地址");
            }
            String code = r.str("code", "请先选择配送方式");
            JsonObject way = null;
            for (JsonObject w : J.objs(J.a(r.store.config(), "deliveryWays"))) {
                way = J.same(w, "code", code) ? w : way;
            }
            if (way == null) {
                throw Req.refuse(1002, "请先选择配送方式");
            }
            long goodsMoney = sum(lines);
            // The same freight the confirm screen showed from commodity/getFreight, whatever the way.
            long freight = freight(r.store, lines);
            long id = r.store.newId();
            JsonObject order = r.store.insert("orders", null, J.obj("orderId", id, "_userId", userId,
                    "orderSn", "G" + Model.day(Model.now()).toString().replace("-", "") + id, "orderState", "WAIT_PAY",
                    "commodityInfo", J.arr(lines), "commodityPrice", goodsMoney, "freightPrice", freight,
                    "totalMoney", goodsMoney + freight, "deliveryCode", code, "createTime", Model.now(),
                    "orderCloseTime", Model.now() + PAY_WINDOW,
                    "addressInfo", J.obj("userName", J.s(address, "consignee"), "phone", J.s(address, "mobile"),
                            "address", J.s(address, "regionName", "") + J.s(address, "detailAddress", "")),
                    "expressInfos", J.obj("shipmentNumber", 0, "expressInfo", new JsonArray())));
            if (r.bool("fromCart")) {
                for (JsonObject l : lines) {
                    JsonObject row = cartRow(r.store, userId, J.l(l, "commodityId"));
                    if (row != null) {
                        r.store.remove("cart", row);
                    }
                }
            }
            return J.obj("orderId", id, "totalMoney", J.l(order, "totalMoney"));
        });
        s.route("commodity/pay", r -> {
            JsonObject o = order(r);
            if (!"WAIT_PAY".equals(J.s(o, "orderState"))) {
                throw Req.refuse(4000, "订单当前状态无需支付");
            }
            String payment = Model.payment(r);
            JsonObject p = r.store.createPayment("GOODS", J.l(o, "_userId"), J.l(o, "totalMoney"), payment,
                    J.obj("orderId", J.l(o, "orderId")));
            return Model.payParams(r.store, p);
        });
        s.route("user/orderList", r -> {
            String type = r.str("type", "请指定订单类型");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : Model.newestFirst(r.store.all("orders", "_userId", r.userId()), x -> J.l(x, "createTime"))) {
                closeIfOverdue(o);
                if ("ALL".equals(type) || J.same(o, "orderState", type)) {
                    out.add(J.obj("orderId", J.l(o, "orderId"), "orderState", J.s(o, "orderState"),
                            "payEnable", "WAIT_PAY".equals(J.s(o, "orderState")), "payMoney", J.l(o, "totalMoney"),
                            "commodity", J.a(o, "commodityInfo")));
                }
            }
            return Model.page(r, out);
        });
        s.route("user/orderDetails", r -> J.pick(order(r), "addressInfo", "commodityInfo", "orderId", "orderSn", "orderState",
                "payment", "commodityPrice", "freightPrice", "totalMoney", "payTime", "sendGoodsTime", "completeTime", "paySn",
                "orderCloseTime", "expressInfos"));
        s.route("user/cancelOrder", r -> {
            JsonObject o = order(r);
            // Unpaid orders, and paid ones not yet sent (the payment service refunds those), can be cancelled.
            if (!"WAIT_PAY".equals(J.s(o, "orderState")) && !"WAIT_SEND".equals(J.s(o, "orderState"))) {
                throw Req.refuse(4000, "订单当前状态不可取消");
            }
            o.addProperty("orderState", "CLOSED");
            o.addProperty("orderCloseTime", Model.now());
            return Model.ok();
        });
        s.route("user/ensureCommodity", r -> {
            JsonObject o = order(r);
            if (!"WAIT_RECEIVE".equals(J.s(o, "orderState"))) {
                throw Req.refuse(4000, "订单当前状态不可确认收货");
            }
            o.addProperty("orderState", "COMPLETED");
            o.addProperty("completeTime", Model.now());
            return Model.ok();
        });
    }

    private static JsonObject order(Req r) {
        JsonObject o = r.store.find("orders", "orderId", r.id("orderId"));
        if (o == null || J.l(o, "_userId") != r.userId()) {
            throw Model.notFound("订单");
        }
        closeIfOverdue(o);
        return o;
    }

    /** An unpaid order past its payment time is closed. */
    private static void closeIfOverdue(JsonObject o) {
        if ("WAIT_PAY".equals(J.s(o, "orderState")) && J.l(o, "orderCloseTime") > 0 && Model.now() > J.l(o, "orderCloseTime")) {
            o.addProperty("orderState", "CLOSED");
        }
    }

    // ---- addresses ----

    private static void registerAddresses(KernelServer s) {
        s.route("user/myAddress", r -> {
            List<JsonObject> rows = r.store.all("addresses", "_userId", r.userId());
            rows.sort((a, b) -> Boolean.compare(J.b(b, "beDefault"), J.b(a, "beDefault")));
            return Model.page(r, rows);
        });
        s.route("user/addressAdd", r -> {
            long userId = r.userId();
            String consignee = r.str("consignee", "请输入收货人");
            String mobile = AccountRoutes.mobile(r, "mobile");
            String province = r.str("provinceAD", "请选择所在区域");
            String city = r.str("cityAD", "请选择所在区域");
            String county = r.str("countyAD", "请选择所在区域");
            String detail = r.str("detailAddress", "请输入详细地址");
            if (detail.length() < 5) {
                throw Req.refuse(1002, "详细地址内容过短");
            }
            JsonObject a;
            if (r.lng("addressId", 0) != 0) {
                a = address(r, "addressId");
            } else {
                a = r.store.insert("addresses", "addressId", J.obj("_userId", userId,
                        "beDefault", r.store.all("addresses", "_userId", userId).isEmpty()));
            }
            a.addProperty("consignee", consignee);
            a.addProperty("mobile", mobile);
            a.addProperty("provinceAD", province);
            a.addProperty("cityAD", city);
            a.addProperty("countyAD", county);
            a.addProperty("regionName", r.text("address"));
            a.addProperty("detailAddress", detail);
            return J.obj("addressId", J.l(a, "addressId"));
        });
        s.route("user/defaultAddress", r -> {
            JsonObject a = address(r, "id");
            for (JsonObject x : r.store.all("addresses", "_userId", r.userId())) {
                x.addProperty("beDefault", x == a);
            }
            return Model.ok();
        });
        s.route("user/addressRemove", r -> {
            JsonObject a = address(r, "addressId");
            r.store.remove("addresses", a);
            List<JsonObject> rest = r.store.all("addresses", "_userId", r.userId());
            if (J.b(a, "beDefault") && !rest.isEmpty()) {
                rest.get(0).addProperty("beDefault", true);
            }
            return Model.ok();
        });
    }

    private static JsonObject address(Req r, String field) {
        JsonObject a = r.store.find("addresses", "addressId", r.id(field));
        if (a == null || J.l(a, "_userId") != r.userId()) {
            throw Model.notFound("地址");
        }
        return a;
    }
}
