package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Part of the stand-in of the app's backend (see {@link StandInServer}): inviting friends
 * (InviteServerApi): the user's invite code and its QR code, binding an inviter, the rewards
 * (seed "invite_rewards"; no reward is ever earned here, since no order is ever paid), withdrawals
 * and the accounts they go to. Settings: seed "invite" {rebate, min_cashout, text}.
 * <p>
 * Tables: "invite_rewards" {id, user_id (the inviter), invitee_id, money, created_at};
 * "cashouts" {id, user_id, payment_way, way (the account's row when made), money, status 0 under review, created_at};
 * "payment_ways" (PaymentData rows). An invitee's user row keeps inviter_id and invited_at.
 */
final class InviteApi {

    private InviteApi() {
    }

    static void register(StandInServer.Routes routes) {
        routes.get("/api/my/inviteList", InviteApi::invitees);
        routes.post("/api/my/addInviteCode", InviteApi::bind);
        routes.get("/api/my/muSuperior", InviteApi::inviter);
        routes.get("/api/my/inviteOrderList", InviteApi::overview);
        routes.get("/api/my/cashoutList", InviteApi::cashouts);
        routes.post("/api/my/createCashout", InviteApi::cashout);
        routes.get("/api/my/paymentWayList", InviteApi::paymentWays);
        routes.get("/api/my/getPaymentWayInfo", InviteApi::paymentWay);
        routes.post("/api/my/savePaymentWay", InviteApi::savePaymentWay);
        routes.post("/api/my/delPaymentWay", InviteApi::delPaymentWay);
        routes.get("/api/makeQRCode", InviteApi::qrCode);
    }

    /** The user's invite code: fixed per account. */
    static String code(int userId) {
        return Crypt.md5("invite-" + userId).substring(0, 6).toUpperCase();
    }

    private static String masked(String mobile) {
        return mobile.length() == 11 ? mobile.substring(0, 3) + "****" + mobile.substring(7) : mobile;
    }

    private static Object invitees(Call call) {
        int userId = AccountApi.uid(call.requireUser());
        JsonArray out = new JsonArray();
        for (JsonObject u : call.state.table("users")) {
            if (Json.integer(u, "inviter_id", 0) != userId) continue;
            JsonObject o = new JsonObject();
            o.addProperty("user_id", Json.integer(u, "user_id", 0));
            o.addProperty("nickname", Json.str(u, "nickname", ""));
            o.addProperty("avatar", Json.str(u, "avatar", ""));
            o.addProperty("mobile", masked(Json.str(u, "mobile", "")));
            o.addProperty("created_at", Json.str(u, "invited_at", Json.str(u, "created_at", "")));
            out.add(o);
        }
        return out;
    }

    /** Binds the inviter whose code this is: once, not oneself, not one's own invitee. */
    private static Object bind(Call call) {
        JsonObject user = call.requireUser();
        int userId = AccountApi.uid(user);
        String code = call.required("invite_code", "请输入邀请码").trim().toUpperCase();
        if (Json.integer(user, "inviter_id", 0) != 0) throw new ApiError(400, "已绑定邀请人");
        JsonObject inviter = null;
        for (JsonObject u : call.state.table("users")) if (code(Json.integer(u, "user_id", 0)).equals(code)) inviter = u;
        if (inviter == null) throw new ApiError(404, "邀请码无效");
        if (inviter == user) throw new ApiError(400, "不能填写自己的邀请码");
        if (Json.integer(inviter, "inviter_id", 0) == userId) throw new ApiError(400, "不能绑定自己邀请的好友");
        user.addProperty("inviter_id", Json.integer(inviter, "user_id", 0));
        user.addProperty("invited_at", Json.now());
        return inviter(call);
    }

    /** {shareId, created_at, shareInfo{avatar, nickname, mobile}}; 204 when none is bound. */
    private static Object inviter(Call call) {
        JsonObject user = call.requireUser();
        JsonObject inviter = call.state.find("users", "user_id", Json.integer(user, "inviter_id", 0));
        if (inviter == null) throw new ApiError(204, "暂无邀请人");
        JsonObject info = new JsonObject();
        info.addProperty("avatar", Json.str(inviter, "avatar", ""));
        info.addProperty("nickname", Json.str(inviter, "nickname", ""));
        info.addProperty("mobile", masked(Json.str(inviter, "mobile", "")));
        JsonObject o = new JsonObject();
        o.addProperty("shareId", Json.integer(inviter, "user_id", 0));
        o.addProperty("created_at", Json.str(user, "invited_at", ""));
        o.add("shareInfo", info);
        return o;
    }

    private static double earned(State state, int userId) {
        double sum = 0;
        for (JsonObject r : state.table("invite_rewards")) if (Json.integer(r, "user_id", 0) == userId) sum += Double.parseDouble(Json.str(r, "money", "0"));
        return sum;
    }

    private static double withdrawn(State state, int userId) {
        double sum = 0;
        for (JsonObject c : state.table("cashouts")) if (Json.integer(c, "user_id", 0) == userId) sum += Double.parseDouble(Json.str(c, "money", "0"));
        return sum;
    }

    private static String money(double v) {
        return String.format("%.2f", v);
    }

    private static JsonObject present(String id, int userId, String createdAt, String name, String money, String type,
                                      String status, JsonObject way, String mobile) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("shareId", String.valueOf(userId));
        o.addProperty("inviteId", "");
        o.addProperty("created_at", createdAt);
        o.addProperty("inviteName", name);
        o.addProperty("money", money);
        o.addProperty("user_id", String.valueOf(userId));
        o.addProperty("type", type);
        o.addProperty("bank_card", way == null ? "" : Json.str(way, "card", ""));
        o.addProperty("status", status);
        o.addProperty("bank", way == null ? "" : Json.str(way, "bank", ""));
        o.addProperty("card", way == null ? "" : Json.str(way, "card", ""));
        o.addProperty("paymen_type", way == null ? 0 : Json.integer(way, "type", 0));
        o.addProperty("mobile", mobile);
        return o;
    }

    /** The invite page: code, rules, money earned and withdrawable, and the reward records. */
    private static Object overview(Call call) {
        int userId = AccountApi.uid(call.requireUser());
        JsonObject settings = call.state.setting("invite");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject r : call.state.table("invite_rewards")) if (Json.integer(r, "user_id", 0) == userId) rows.add(0, r);
        JsonArray data = new JsonArray();
        for (JsonObject r : QuestionApi.page(call, rows)) {
            JsonObject invitee = call.state.find("users", "user_id", Json.integer(r, "invitee_id", 0));
            data.add(present(Json.str(r, "id", ""), userId, Json.str(r, "created_at", ""),
                    invitee == null ? "" : Json.str(invitee, "nickname", ""), money(Double.parseDouble(Json.str(r, "money", "0"))),
                    "", "1", null, invitee == null ? "" : masked(Json.str(invitee, "mobile", ""))));
        }
        double earned = earned(call.state, userId);
        JsonObject o = new JsonObject();
        o.addProperty("invite_code", code(userId));
        o.addProperty("rebate", Json.str(settings, "rebate", ""));
        o.addProperty("text", Json.str(settings, "text", ""));
        o.addProperty("money", money(earned));
        o.addProperty("can_money", money(earned - withdrawn(call.state, userId)));
        o.addProperty("min_cashout", Json.str(settings, "min_cashout", "0"));
        o.add("data", data);
        return o;
    }

    private static Object cashouts(Call call) {
        int userId = AccountApi.uid(call.requireUser());
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : call.state.table("cashouts")) if (Json.integer(c, "user_id", 0) == userId) rows.add(0, c);
        JsonArray data = new JsonArray();
        for (JsonObject c : QuestionApi.page(call, rows)) {
            JsonObject way = c.getAsJsonObject("way");
            data.add(present(Json.str(c, "id", ""), userId, Json.str(c, "created_at", ""), "",
                    money(Double.parseDouble(Json.str(c, "money", "0"))), "cashout", Json.str(c, "status", "0"), way,
                    way == null ? "" : Json.str(way, "mobile", "")));
        }
        JsonObject o = new JsonObject();
        o.add("data", data);
        return o;
    }

    /** A withdrawal request to one of the user's accounts (under review until handled). */
    private static Object cashout(Call call) {
        int userId = AccountApi.uid(call.requireUser());
        JsonObject way = ownWay(call, userId, call.intParam("payment_way", 0));
        double amount;
        try {
            amount = Double.parseDouble(call.required("money", "请输入提现金额"));
        } catch (NumberFormatException e) {
            throw new ApiError(422, "金额格式不正确");
        }
        double min = Double.parseDouble(Json.str(call.state.setting("invite"), "min_cashout", "0"));
        if (amount < min || amount <= 0) throw new ApiError(422, "提现金额不能低于" + money(min) + "元");
        if (amount > earned(call.state, userId) - withdrawn(call.state, userId) + 1e-9) throw new ApiError(400, "可提现金额不足");
        JsonObject c = new JsonObject();
        c.addProperty("id", call.state.nextId("cashouts", "id"));
        c.addProperty("user_id", userId);
        c.addProperty("payment_way", Json.integer(way, "id", 0));
        // the account as it was: the record keeps its type and details if the account goes
        c.add("way", way.deepCopy());
        c.addProperty("money", money(amount));
        c.addProperty("status", "0");
        c.addProperty("created_at", Json.now());
        call.state.table("cashouts").add(c);
        return QuestionApi.count("id", Json.integer(c, "id", 0));
    }

    private static JsonObject ownWay(Call call, int userId, int id) {
        JsonObject w = call.state.find("payment_ways", "id", id);
        if (w == null || Json.integer(w, "user_id", 0) != userId) throw new ApiError(404, "收款账户不存在");
        return w;
    }

    private static Object paymentWays(Call call) {
        int userId = AccountApi.uid(call.requireUser());
        JsonArray out = new JsonArray();
        for (JsonObject w : call.state.table("payment_ways")) if (Json.integer(w, "user_id", 0) == userId) out.add(w.deepCopy());
        return out;
    }

    private static Object paymentWay(Call call) {
        return ownWay(call, AccountApi.uid(call.requireUser()), call.intParam("id", 0));
    }

    /** type 1 bank (userName, bank, card), 2 WeChat / 3 Alipay (payment_code: the uploaded QR). */
    private static Object savePaymentWay(Call call) {
        int userId = AccountApi.uid(call.requireUser());
        int type = call.intParam("type", 0);
        if (type < 1 || type > 3) throw new ApiError(422, "账户类型不正确");
        if (type == 1) {
            call.required("userName", "请输入姓名");
            call.required("bank", "请输入开户行");
            if (!call.required("card", "请输入卡号").matches("\\d{12,19}")) throw new ApiError(422, "卡号格式不正确");
        } else {
            call.required("payment_code", "请上传收款码");
        }
        JsonObject w;
        if (call.intParam("id", 0) > 0) {
            w = ownWay(call, userId, call.intParam("id", 0));
        } else {
            w = new JsonObject();
            w.addProperty("id", call.state.nextId("payment_ways", "id"));
            w.addProperty("user_id", userId);
            w.addProperty("status", "1");
            w.addProperty("created_at", Json.now());
            call.state.table("payment_ways").add(w);
        }
        w.addProperty("type", type);
        for (String k : new String[]{"userName", "bank", "card", "payment_code", "mobile"}) w.addProperty(k, call.param(k));
        w.addProperty("updated_at", Json.now());
        return w;
    }

    private static Object delPaymentWay(Call call) {
        int userId = AccountApi.uid(call.requireUser());
        JsonObject w = ownWay(call, userId, call.intParam("id", 0));
        call.state.table("payment_ways").remove(w);
        return QuestionApi.count("id", Json.integer(w, "id", 0));
    }

    /** A PNG QR code of the invite link carrying the user's code. */
    private static Object qrCode(Call call) throws IOException, WriterException {
        int userId = AccountApi.uid(call.requireUser());
        String link = call.baseUrl + "h5/invite?code=" + code(userId) + "&type=" + call.param("type");
        BitMatrix m = new QRCodeWriter().encode(link, BarcodeFormat.QR_CODE, 360, 360);
        BufferedImage img = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < m.getHeight(); y++) {
            for (int x = 0; x < m.getWidth(); x++) img.setRGB(x, y, m.get(x, y) ? 0x000000 : 0xFFFFFF);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return new StandInServer.Raw("image/png", out.toByteArray());
    }
}
