package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Part of the stand-in of the app's backend (see {@link StandInServer}): the shop and VIP
 * (shoppingServerApi, VipServerApi). /api/user/appPay opens an unpaid order and answers what the
 * WeChat / Alipay SDKs would be handed; the payment services are outside ones whose stand-ins
 * never report success, so no order of this server ever becomes paid by money.
 * <p>
 * "orders" rows: {id, order_id, user_id, shop_id, shop_type, identity_id, pay_type, total_fee,
 * coupons_id, status (0 unpaid; 1 done, for points exchanges only), address_id, created_at}.
 * A "goods" row may carry a seckill: seckill 1, seckill_end ("yyyy-MM-dd HH:mm:ss"), seckill_price.
 */
final class ShopApi {

    private ShopApi() {
    }

    static void register(StandInServer.Routes routes) {
        routes.get("/api/shop/getShopVip", ShopApi::vip);
        routes.post("/api/user/appPay", ShopApi::appPay);
        routes.get("/api/shop/shopCatetory", ShopApi::categories);
        routes.get("/api/shop/shopList", ShopApi::list);
        routes.get("/api/shop/shopInfo", ShopApi::info);
    }

    private static JsonArray labels(JsonObject goods) {
        JsonArray out = new JsonArray();
        JsonElement e = goods.get("label");
        if (e != null && e.isJsonArray()) {
            for (JsonElement l : e.getAsJsonArray()) {
                JsonObject o = new JsonObject();
                o.addProperty("label", Json.str(l.getAsJsonObject(), "label", ""));
                o.addProperty("color", Json.str(l.getAsJsonObject(), "color", "#FF4036"));
                o.addProperty("font_color", Json.str(l.getAsJsonObject(), "font_color", "#FFFFFF"));
                out.add(o);
            }
        }
        return out;
    }

    /** The VIP goods, the payment ways and the VIP page's texts (seed "vip_page"). */
    private static Object vip(Call call) {
        JsonObject page = call.state.setting("vip_page");
        JsonArray list = new JsonArray();
        for (JsonObject g : call.state.table("vip_goods")) {
            JsonObject o = new JsonObject();
            o.addProperty("created_at", Json.str(g, "created_at", ""));
            o.addProperty("day", Json.str(g, "day", "0"));
            o.addProperty("desc", Json.str(g, "desc", ""));
            o.addProperty("name", Json.str(g, "name", ""));
            o.addProperty("old_pirce", Json.str(g, "old_pirce", "0"));
            o.addProperty("price", Json.str(g, "price", "0"));
            o.addProperty("shop_id", Json.integer(g, "shop_id", 0));
            o.addProperty("status", "1");
            o.addProperty("updated_at", Json.str(g, "updated_at", ""));
            o.addProperty("isSelected", 0);
            o.addProperty("doubling", Json.str(g, "doubling", "0"));
            list.add(o);
        }
        JsonArray payTypes = new JsonArray();
        for (String t : new String[]{"wx", "alipay"}) {
            JsonObject p = new JsonObject();
            p.addProperty("end", "");
            p.addProperty("start", "");
            p.addProperty("type", t);
            p.addProperty("isSelected", 0);
            payTypes.add(p);
        }
        JsonObject o = new JsonObject();
        o.add("list", list);
        o.add("pay_type", payTypes);
        o.add("ads", new JsonArray());
        for (String k : new String[]{"vip_icon", "vip_desc", "vip_power"}) {
            JsonElement e = page.get(k);
            o.add(k, e != null && e.isJsonArray() ? e.getAsJsonArray().deepCopy() : new JsonArray());
        }
        return o;
    }

    /** The VIP goods or shop goods of a shop_id, or null. */
    static JsonObject anyGoods(State state, int shopId) {
        JsonObject g = state.find("vip_goods", "shop_id", shopId);
        return g != null ? g : state.find("goods", "shop_id", shopId);
    }

    static double price(JsonObject goods) {
        try {
            return Double.parseDouble(Json.str(goods, "price", "0"));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Whether the goods' seckill (seed "seckill" 1 until "seckill_end") is running now. */
    static boolean seckillOn(JsonObject goods) {
        if (Json.integer(goods, "seckill", 0) != 1) return false;
        java.util.Date end = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                .parse(Json.str(goods, "seckill_end", ""), new java.text.ParsePosition(0));
        return end != null && end.getTime() > System.currentTimeMillis();
    }

    /** The price paid now: the seckill price while the seckill runs. */
    static double payPrice(JsonObject goods) {
        if (!seckillOn(goods)) return price(goods);
        try {
            return Double.parseDouble(Json.str(goods, "seckill_price", "0"));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Opens an unpaid order (less a usable coupon) and answers the SDK's request fields. */
    private static Object appPay(Call call) {
        JsonObject user = call.requireUser();
        int userId = AccountApi.uid(user);
        String payType = call.param("pay_type");
        if (!payType.equals("wx") && !payType.equals("alipay")) throw new ApiError(422, "支付方式不正确");
        JsonObject goods = anyGoods(call.state, call.intParam("shop_id", 0));
        if (goods == null) throw new ApiError(404, "商品不存在");
        double total = payPrice(goods);
        if (total <= 0) throw new ApiError(400, "该商品不支持支付购买");
        int couponId = call.intParam("coupons_id", 0);
        if (couponId > 0) {
            JsonObject mine = AccountApi.usableCoupon(call, userId, couponId, total);
            JsonObject kind = call.state.find("coupons", "coupons_id", Json.integer(mine, "coupons_id", 0));
            double value = kind == null ? 0 : Double.parseDouble(Json.str(kind, "value", "0"));
            total = Math.max(0.01, Math.round((total - value) * 100) / 100.0);
        }
        String orderId = "SK" + System.currentTimeMillis() + call.state.hex(2);
        JsonObject order = new JsonObject();
        order.addProperty("id", call.state.nextId("orders", "id"));
        order.addProperty("order_id", orderId);
        order.addProperty("user_id", userId);
        order.addProperty("shop_id", Json.integer(goods, "shop_id", 0));
        order.addProperty("shop_type", call.state.find("vip_goods", "shop_id", Json.integer(goods, "shop_id", 0)) != null ? "vip" : Json.str(goods, "type", ""));
        order.addProperty("identity_id", call.intParam("identity_id", 0));
        order.addProperty("pay_type", payType);
        order.addProperty("total_fee", total);
        order.addProperty("coupons_id", couponId);
        order.addProperty("status", 0);
        order.addProperty("created_at", Json.now());
        call.state.table("orders").add(order);
        JsonObject pay = call.state.setting("pay");
        String nonce = call.state.hex(16);
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        String prepay = "prepay_" + orderId;
        JsonObject o = new JsonObject();
        o.addProperty("appid", Json.str(pay, "wx_appid", ""));
        o.addProperty("noncestr", nonce);
        o.addProperty("package", "Sign=WXPay");
        o.addProperty("partnerid", Json.str(pay, "wx_partnerid", ""));
        o.addProperty("prepayid", prepay);
        // The sign here is an uppercased MD5 of only the prepay id, nonce and timestamp, with no
        // merchant key. WeChat Pay's APP request is instead signed over all of its fields, sorted
        // by name, together with the merchant's API key. Its prepayid comes from WeChat's order
        // API, whereas here it is built from the order id.
        o.addProperty("sign", Crypt.md5(prepay + nonce + timestamp).toUpperCase());
        o.addProperty("timestamp", timestamp);
        // Alipay's app payment string puts the order fields in a JSON biz_content alongside
        // charset, timestamp and version, URL-encodes it and signs it with the merchant's key.
        // Here the fields are unsigned top-level pairs and the subject is not encoded. For wx the
        // string stays empty.
        o.addProperty("orderStr", payType.equals("alipay")
                ? "app_id=" + Json.str(pay, "alipay_appid", "") + "&method=alipay.trade.app.pay&out_trade_no=" + orderId
                + "&total_amount=" + String.format("%.2f", total) + "&subject=" + Json.str(goods, "name", "")
                : "");
        return o;
    }

    /** OrderBean's Data of an order row. */
    static JsonObject orderData(Call call, JsonObject r) {
        JsonObject goods = anyGoods(call.state, Json.integer(r, "shop_id", 0));
        if (goods == null) goods = new JsonObject();
        int status = Json.integer(r, "status", 0);
        boolean reviewed = false;
        for (JsonObject c : call.state.table("comments")) {
            reviewed |= Json.str(c, "module_type", "").equals("4") && Json.str(c, "order_id", "").equals(Json.str(r, "order_id", ""));
        }
        JsonObject pay = new JsonObject();
        if (r.has("address_id")) pay.addProperty("address_id", Json.integer(r, "address_id", 0));
        JsonObject shop = new JsonObject();
        shop.addProperty("shop_id", Json.str(goods, "shop_id", ""));
        shop.addProperty("name", Json.str(goods, "name", ""));
        shop.addProperty("type", Json.str(goods, "type", ""));
        shop.addProperty("thumbnail", Json.str(goods, "thumbnail", ""));
        shop.addProperty("sales", Json.str(goods, "sales", "0"));
        shop.addProperty("points", Json.str(goods, "points", "0"));
        JsonObject o = new JsonObject();
        o.addProperty("app_id", 0);
        o.addProperty("client_type", "android");
        o.addProperty("created_at", Json.str(r, "created_at", ""));
        o.addProperty("desc", Json.str(goods, "desc", ""));
        o.addProperty("id", Json.integer(r, "id", 0));
        o.addProperty("identity_id", Json.integer(r, "identity_id", 0));
        o.addProperty("order_id", Json.str(r, "order_id", ""));
        o.add("pay_info", pay);
        o.addProperty("pay_time", Json.str(r, "pay_time", ""));
        o.addProperty("pay_type", Json.str(r, "pay_type", ""));
        o.addProperty("shop_id", Json.integer(r, "shop_id", 0));
        o.addProperty("status", status);
        o.addProperty("status_name", status == 0 ? "待支付" : "已完成");
        o.addProperty("total_fee", r.get("total_fee") == null ? 0.0 : r.get("total_fee").getAsDouble());
        o.addProperty("trade_no", Json.str(r, "trade_no", ""));
        o.addProperty("shop_type", Json.str(r, "shop_type", ""));
        o.addProperty("updated_at", Json.str(r, "updated_at", Json.str(r, "created_at", "")));
        o.addProperty("user_id", Json.str(r, "user_id", ""));
        o.add("shop", shop);
        o.addProperty("evaluate", reviewed ? "1" : "0");
        return o;
    }

    private static Object categories(Call call) {
        JsonArray out = new JsonArray();
        for (JsonObject c : call.state.table("shop_categories")) out.add(c.deepCopy());
        return out;
    }

    private static boolean forIdentity(JsonObject goods, int identity) {
        int owner = Json.integer(goods, "identity_id", 0);
        return identity == 0 || owner == 0 || owner == identity;
    }

    /** The goods of a category type for the subject (general goods included), as a paginator. */
    private static Object list(Call call) {
        String type = call.param("type");
        int identity = call.intParam("identity_id", 0);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject g : call.state.table("goods")) {
            if ((type.isEmpty() || Json.str(g, "type", "").equals(type)) && forIdentity(g, identity)) rows.add(g);
        }
        JsonArray data = new JsonArray();
        for (JsonObject g : QuestionApi.page(call, rows)) {
            JsonObject o = new JsonObject();
            o.addProperty("desc", Json.str(g, "desc", ""));
            o.addProperty("name", Json.str(g, "name", ""));
            o.addProperty("old_pirce", Json.integer(g, "old_pirce", 0));
            o.addProperty("points", Json.str(g, "points", "0"));
            o.addProperty("address", Json.str(g, "address", "0"));
            o.addProperty("price", price(g));
            o.addProperty("sales", Json.integer(g, "sales", 0));
            o.addProperty("shop_id", Json.integer(g, "shop_id", 0));
            o.addProperty("status", "1");
            o.addProperty("thumbnail", Json.str(g, "thumbnail", ""));
            o.addProperty("type", Json.integer(g, "type", 0));
            o.addProperty("updated_at", Json.str(g, "updated_at", ""));
            o.addProperty("subtitle", Json.str(g, "subtitle", ""));
            o.add("label", labels(g));
            data.add(o);
        }
        return AccountApi.paginator(call, "/api/shop/shopList", rows, data, false);
    }

    /** GoodsInfo of one goods. */
    private static Object info(Call call) {
        JsonObject g = call.state.find("goods", "shop_id", call.intParam("shop_id", 0));
        if (g == null) throw new ApiError(404, "商品不存在");
        JsonObject o = new JsonObject();
        o.addProperty("apple_pay_id", "");
        o.addProperty("apple_price", 0);
        o.addProperty("created_at", Json.str(g, "created_at", ""));
        o.addProperty("address", Json.integer(g, "address", 0));
        o.addProperty("day", Json.str(g, "day", ""));
        o.addProperty("points", Json.integer(g, "points", 0));
        o.addProperty("desc", Json.str(g, "desc", ""));
        JsonArray imgs = new JsonArray();
        imgs.add(Json.str(g, "thumbnail", ""));
        o.add("detail_img", imgs.deepCopy());
        o.add("goods_img", imgs);
        o.addProperty("identity_id", Json.str(g, "identity_id", "0"));
        o.add("label", labels(g));
        o.addProperty("name", Json.str(g, "name", ""));
        o.addProperty("old_pirce", Json.integer(g, "old_pirce", 0));
        o.addProperty("price", price(g));
        o.addProperty("sales", Json.integer(g, "sales", 0));
        o.addProperty("shop_id", Json.integer(g, "shop_id", 0));
        o.addProperty("sku", Json.integer(g, "sku", 99));
        o.addProperty("status", "1");
        o.addProperty("thumbnail", Json.str(g, "thumbnail", ""));
        o.addProperty("type", Json.integer(g, "type", 0));
        o.addProperty("updated_at", Json.str(g, "updated_at", ""));
        boolean seckill = seckillOn(g);
        o.addProperty("seckill", seckill ? 1 : 0);
        o.addProperty("seckill_end", seckill ? Json.str(g, "seckill_end", "") : "");
        o.addProperty("seckill_price", seckill ? payPrice(g) : 0.0);
        return o;
    }
}
