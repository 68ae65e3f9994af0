package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/**
 * Part of the stand-in of the app's backend (see {@link StandInServer}): points (SignServerApi):
 * daily sign-in in cycles (seed "sign_points": the points of day 1, 2, ... of a cycle), the
 * points log, tasks (seed "point_tasks", finished or not worked out from the stored state),
 * share texts, screenshot proofs and exchanging goods for points.
 * <p>
 * Tables: "sign_ins" {user_id, date}; "points_log" {id, user_id, type 1 income / 2 spending,
 * points, points_type, points_title, describe, obj_id, created_at}; "point_asks" the proofs. The
 * user's balance is the user row's "points".
 */
final class SignApi {

    private SignApi() {
    }

    static void register(StandInServer.Routes routes) {
        routes.post("/api/points/signInLogThree", SignApi::cycle);
        routes.post("/api/points/signInThree", SignApi::signIn);
        routes.post("/api/points/log", SignApi::log);
        routes.post("/api/points/task", SignApi::tasks);
        routes.get("/api/points/getType", SignApi::types);
        routes.post("/api/points/getShare", SignApi::share);
        routes.post("/api/points/ask", SignApi::ask);
        routes.post("/api/points/askList", SignApi::askList);
        routes.post("/api/user/exchangePoints", SignApi::exchange);
    }

    private static final SimpleDateFormat DAY = new SimpleDateFormat("yyyy-MM-dd");

    private static Set<String> signDays(State state, int userId) {
        Set<String> days = new TreeSet<>();
        for (JsonObject s : state.table("sign_ins")) if (Json.integer(s, "user_id", 0) == userId) days.add(Json.str(s, "date", ""));
        return days;
    }

    private static List<Integer> cyclePoints(State state) {
        List<Integer> points = new ArrayList<>();
        JsonElement e = state.setting("app").get("sign_points");
        if (e != null && e.isJsonArray()) for (JsonElement p : e.getAsJsonArray()) points.add(p.getAsInt());
        if (points.isEmpty()) points.add(5);
        return points;
    }

    /** The first day of the current cycle: a streak of days signed in a row fills cycle after
     * cycle; with no streak the cycle starts today. */
    private static Calendar cycleStart(State state, int userId) {
        Set<String> days = signDays(state, userId);
        int streak = PracticeApi.streak(days);
        int size = cyclePoints(state).size();
        Calendar c = Calendar.getInstance();
        boolean today = days.contains(DAY.format(c.getTime()));
        int position = today ? (streak - 1) % size : streak % size;
        c.add(Calendar.DAY_OF_MONTH, -position);
        return c;
    }

    private static void addLog(State state, int userId, int type, int points, int pointsType, String title, String describe, int objId) {
        JsonObject row = new JsonObject();
        row.addProperty("id", state.nextId("points_log", "id"));
        row.addProperty("user_id", userId);
        row.addProperty("type", type);
        row.addProperty("points", String.valueOf(points));
        row.addProperty("points_type", pointsType);
        row.addProperty("points_title", title);
        row.addProperty("describe", describe);
        row.addProperty("obj_id", objId);
        row.addProperty("created_at", Json.now());
        state.table("points_log").add(row);
    }

    /** The days of the current cycle (SignDayData): date, signed or not, points, "第n天". */
    private static Object cycle(Call call) {
        int userId = AccountApi.uid(call.requireUser());
        Set<String> days = signDays(call.state, userId);
        List<Integer> points = cyclePoints(call.state);
        Calendar c = cycleStart(call.state, userId);
        JsonArray out = new JsonArray();
        for (int i = 0; i < points.size(); i++) {
            String date = DAY.format(c.getTime());
            JsonObject o = new JsonObject();
            o.addProperty("date", date);
            o.addProperty("status", days.contains(date) ? 1 : 0);
            o.addProperty("points", points.get(i));
            o.addProperty("str", "第" + (i + 1) + "天");
            out.add(o);
            c.add(Calendar.DAY_OF_MONTH, 1);
        }
        return out;
    }

    /** Signs in for today: the points of the day's place in the cycle are added. */
    private static Object signIn(Call call) {
        JsonObject user = call.requireUser();
        int userId = AccountApi.uid(user);
        String today = DAY.format(new Date());
        if (signDays(call.state, userId).contains(today)) throw new ApiError(400, "今天已经签到过了");
        Calendar start = cycleStart(call.state, userId);
        int index = (int) Math.round((DAY.parse(today, new java.text.ParsePosition(0)).getTime()
                - DAY.parse(DAY.format(start.getTime()), new java.text.ParsePosition(0)).getTime()) / 86_400_000.0);
        List<Integer> points = cyclePoints(call.state);
        int earned = points.get(Math.max(0, Math.min(points.size() - 1, index)));
        JsonObject s = new JsonObject();
        s.addProperty("user_id", userId);
        s.addProperty("date", today);
        call.state.table("sign_ins").add(s);
        user.addProperty("points", Json.integer(user, "points", 0) + earned);
        addLog(call.state, userId, 1, earned, 10, "每日签到", "第" + (index + 1) + "天签到", 0);
        JsonObject o = QuestionApi.count("points", earned);
        o.addProperty("total", Json.integer(user, "points", 0));
        return o;
    }

    /** The user's points log of a type (1 income, 2 spending), newest first. */
    private static Object log(Call call) {
        int userId = AccountApi.uid(call.requireUser());
        String type = call.param("type");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject r : call.state.table("points_log")) {
            if (Json.integer(r, "user_id", 0) == userId && (type.isEmpty() || Json.str(r, "type", "").equals(type))) rows.add(0, r);
        }
        JsonArray out = new JsonArray();
        for (JsonObject r : QuestionApi.page(call, rows)) out.add(r.deepCopy());
        return out;
    }

    /** Whether the user has done a task of the points type today (or ever, for the one-off ones:
     * 1 invite a friend, 9 complete the profile). */
    private static boolean finished(Call call, JsonObject user, int type) {
        State st = call.state;
        int userId = AccountApi.uid(user);
        String today = DAY.format(new Date());
        switch (type) {
            case 10:
                return signDays(st, userId).contains(today);
            case 1:
                return st.find("users", "inviter_id", userId) != null;
            case 3:
                for (JsonObject p : st.table("bbs_posts")) {
                    if (Json.integer(p, "user_id", 0) == userId && Json.str(p, "created_at", "").startsWith(today)) return true;
                }
                return false;
            case 4:
                for (JsonObject c : st.table("comments")) {
                    if (Json.integer(c, "user_id", 0) == userId && Json.str(c, "module_type", "").equals("6")
                            && Json.str(c, "created_at", "").startsWith(today)) return true;
                }
                return false;
            case 5:
            case 6:
                int n = 0;
                for (JsonObject a : st.table("answers")) {
                    if (Json.integer(a, "user_id", 0) == userId && DAY.format(StatsApi.timeOf(a)).equals(today)) n++;
                }
                return n >= (type == 5 ? 1 : 20);
            case 9:
                return !Json.str(user, "utype", "").isEmpty() && !Json.str(user, "major_id", "").isEmpty();
            default:
                for (JsonObject a : st.table("point_asks")) {
                    if (Json.integer(a, "user_id", 0) == userId && Json.integer(a, "points_type", 0) == type
                            && Json.str(a, "created_at", "").startsWith(today)) return true;
                }
                return false;
        }
    }

    private static Object tasks(Call call) {
        JsonObject user = call.requireUser();
        JsonArray out = new JsonArray();
        for (JsonObject g : call.state.table("point_tasks")) {
            JsonArray points = new JsonArray();
            for (JsonElement e : g.getAsJsonArray("points")) {
                JsonObject p = e.getAsJsonObject();
                int type = Json.integer(p, "points_type", 0);
                JsonObject o = new JsonObject();
                o.addProperty("describe", Json.str(p, "describe", ""));
                o.addProperty("is_finish", finished(call, user, type) ? 1 : 0);
                o.addProperty("label_id", Json.integer(g, "id", 0));
                o.addProperty("points", Json.integer(p, "points", 0));
                o.addProperty("points_type", type);
                o.addProperty("repeat", Json.integer(p, "repeat", 1));
                o.addProperty("title", Json.str(p, "title", ""));
                o.addProperty("status", "1");
                o.addProperty("user_repeat", finished(call, user, type) ? 1 : 0);
                points.add(o);
            }
            JsonObject o = new JsonObject();
            o.addProperty("id", Json.integer(g, "id", 0));
            o.addProperty("label", Json.str(g, "label", ""));
            o.add("points", points);
            out.add(o);
        }
        return out;
    }

    /** Every task's points type and title. */
    private static Object types(Call call) {
        JsonArray out = new JsonArray();
        for (JsonObject g : call.state.table("point_tasks")) {
            for (JsonElement e : g.getAsJsonArray("points")) {
                JsonObject o = new JsonObject();
                o.addProperty("points_type", Json.integer(e.getAsJsonObject(), "points_type", 0));
                o.addProperty("title", Json.str(e.getAsJsonObject(), "title", ""));
                out.add(o);
            }
        }
        return out;
    }

    /** The share text of a share task (SignShareBean). */
    private static Object share(Call call) {
        call.requireUser();
        int type = call.intParam("points_type", 0);
        for (JsonObject s : call.state.table("point_shares")) {
            if (Json.integer(s, "points_type", 0) != type) continue;
            JsonObject o = new JsonObject();
            o.addProperty("content", Json.str(s, "content", ""));
            o.addProperty("describe", Json.str(s, "describe", ""));
            o.addProperty("id", Json.integer(s, "id", 0));
            o.addProperty("identity_id", call.intParam("identity_id", 0));
            o.addProperty("img", Json.str(s, "img", ""));
            o.addProperty("example_img", Json.str(s, "example_img", ""));
            o.addProperty("points_type", type);
            o.addProperty("title", Json.str(s, "title", ""));
            o.addProperty("way", Json.integer(s, "way", 1));
            return o;
        }
        throw new ApiError(404, "暂无分享内容");
    }

    /** A screenshot proof of a share task, kept for review (status 0 until reviewed). */
    private static Object ask(Call call) {
        int userId = AccountApi.uid(call.requireUser());
        String img = call.required("img", "请上传截图");
        JsonObject row = new JsonObject();
        row.addProperty("id", call.state.nextId("point_asks", "id"));
        row.addProperty("user_id", userId);
        row.addProperty("points_type", call.intParam("points_type", 0));
        row.addProperty("img", img);
        row.addProperty("status", 0);
        row.addProperty("created_at", Json.now());
        call.state.table("point_asks").add(row);
        return row;
    }

    private static Object askList(Call call) {
        int userId = AccountApi.uid(call.requireUser());
        JsonArray out = new JsonArray();
        for (JsonObject a : call.state.table("point_asks")) if (Json.integer(a, "user_id", 0) == userId) out.add(a.deepCopy());
        return out;
    }

    /** Exchanges points for a points goods (type 4): the balance must cover it, goods sent by
     * post need one of the user's addresses; a goods with "day" adds that many VIP days. The
     * exchange is recorded as a done order. */
    private static Object exchange(Call call) {
        JsonObject user = call.requireUser();
        int userId = AccountApi.uid(user);
        JsonObject goods = call.state.find("goods", "shop_id", call.intParam("shop_id", 0));
        if (goods == null || !Json.str(goods, "type", "").equals("4")) throw new ApiError(404, "商品不存在");
        int cost = Json.integer(goods, "points", 0);
        int balance = Json.integer(user, "points", 0);
        if (balance < cost) throw new ApiError(400, "积分不足");
        int addressId = call.intParam("address_id", 0);
        if (Json.integer(goods, "address", 0) == 1) {
            JsonObject a = call.state.find("addresses", "address_id", addressId);
            if (a == null || Json.integer(a, "user_id", 0) != userId) throw new ApiError(400, "请选择收货地址");
        }
        user.addProperty("points", balance - cost);
        int days = Json.integer(goods, "day", 0);
        if (days > 0) {
            long base = Math.max(System.currentTimeMillis(), AccountApi.vipDays(user) > 0
                    ? new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(Json.str(user, "vip_end", ""), new java.text.ParsePosition(0)).getTime() : 0);
            user.addProperty("vip_end", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(base + days * 86_400_000L)));
        }
        JsonObject order = new JsonObject();
        order.addProperty("id", call.state.nextId("orders", "id"));
        order.addProperty("order_id", "SKP" + System.currentTimeMillis() + call.state.hex(2));
        order.addProperty("user_id", userId);
        order.addProperty("shop_id", Json.integer(goods, "shop_id", 0));
        order.addProperty("shop_type", "4");
        order.addProperty("identity_id", call.intParam("identity_id", 0));
        order.addProperty("pay_type", "points");
        order.addProperty("total_fee", 0.0);
        order.addProperty("status", 1);
        if (addressId > 0) order.addProperty("address_id", addressId);
        order.addProperty("created_at", Json.now());
        order.addProperty("pay_time", Json.now());
        call.state.table("orders").add(order);
        addLog(call.state, userId, 2, cost, 0, "积分兑换", Json.str(goods, "name", ""), Json.integer(goods, "shop_id", 0));
        JsonObject o = QuestionApi.count("points", Json.integer(user, "points", 0));
        o.addProperty("order_id", Json.str(order, "order_id", ""));
        return o;
    }
}
