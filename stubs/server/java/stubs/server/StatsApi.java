package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Part of the stand-in of the app's backend (see {@link StandInServer}): study statistics
 * (HomeServerApi getCategory / getStat / getStatByType / getRank), all computed from the stored
 * "answers" rows and the study time of "study_stats" (QuestionStaticUpData rows: duration in
 * seconds, date "yyyy-MM-dd", hour). A seed answer row may give "ago_days" instead of
 * created_at: it counts as answered that many days before now.
 */
final class StatsApi {

    private StatsApi() {
    }

    static void register(StandInServer.Routes routes) {
        routes.post("/api/answer/getCategory", StatsApi::categories);
        routes.post("/api/answer/getStat", StatsApi::stat);
        routes.post("/api/answer/getStatByType", StatsApi::statByType);
        routes.post("/api/answer/getRank", StatsApi::rank);
    }

    /** When the row was answered. */
    static Date timeOf(JsonObject row) {
        String at = Json.str(row, "created_at", "");
        if (at.isEmpty()) {
            return new Date(System.currentTimeMillis() - Json.integer(row, "ago_days", 0) * 24L * 3600 * 1000);
        }
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(at);
        } catch (ParseException e) {
            return new Date(0);
        }
    }

    /** The tab ids the call means: identity_id when given, else every tab under identity_parent_id. */
    private static Set<Integer> tabs(Call call) {
        int tab = call.intParam("identity_id", 0);
        if (tab != 0) return Set.of(tab);
        java.util.Set<Integer> out = new java.util.TreeSet<>();
        collect(IdentityApi.find(call.state.seedArray("identities"), call.intParam("identity_parent_id", 0)), out);
        return out;
    }

    private static void collect(JsonObject node, Set<Integer> out) {
        if (node == null) return;
        out.add(Json.integer(node, "identity_id", 0));
        if (node.has("children")) for (JsonElement c : node.getAsJsonArray("children")) collect(c.getAsJsonObject(), out);
    }

    /** The answers of the tabs since the time (0 = all), of one user (0 = everyone). */
    private static List<JsonObject> answers(Call call, Set<Integer> tabs, long since, int userId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : call.state.table("answers")) {
            if (userId != 0 && Json.integer(a, "user_id", 0) != userId) continue;
            if (!tabs.contains(Json.integer(a, "identity_id", 0))) continue;
            if (timeOf(a).getTime() < since) continue;
            out.add(a);
        }
        return out;
    }

    private static long studySeconds(Call call, int userId, Set<Integer> tabs, long since) {
        long total = 0;
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        for (JsonObject s : call.state.table("study_stats")) {
            if (Json.integer(s, "user_id", 0) != userId || !tabs.contains(Json.integer(s, "identity_id", 0))) continue;
            try {
                if (f.parse(Json.str(s, "date", "1970-01-01")).getTime() < since - 24L * 3600 * 1000) continue;
            } catch (ParseException e) {
                continue;
            }
            total += Json.integer(s, "duration", 0);
        }
        return total;
    }

    /** The subject(s) of identity_parent_id, each with its tabs (autonomous and human ones left
     * out). */
    private static Object categories(Call call) {
        int parent = call.intParam("identity_parent_id", 0);
        JsonObject node = IdentityApi.find(call.state.seedArray("identities"), parent);
        if (node == null) throw new ApiError(404, "科目不存在");
        List<JsonObject> subjects = new ArrayList<>();
        boolean isSubject = Json.integer(node, "is_last", 0) == 1;
        if (isSubject) subjects.add(node);
        else for (JsonElement c : node.getAsJsonArray("children")) subjects.add(c.getAsJsonObject());
        JsonArray out = new JsonArray();
        for (JsonObject s : subjects) {
            JsonArray sons = new JsonArray();
            if (s.has("children")) {
                for (JsonElement t : s.getAsJsonArray("children")) {
                    JsonObject tab = t.getAsJsonObject();
                    String category = Json.str(tab, "category", "");
                    if (category.equals("autonomous") || category.equals("human")) continue;
                    JsonObject son = new JsonObject();
                    son.addProperty("id", Json.integer(tab, "identity_id", 0));
                    son.addProperty("identity_id", Json.integer(tab, "identity_id", 0));
                    son.addProperty("category", category);
                    son.addProperty("title", Json.str(tab, "title", ""));
                    sons.add(son);
                }
            }
            JsonObject o = new JsonObject();
            o.addProperty("category", Json.str(s, "category", ""));
            o.addProperty("category_id", Json.integer(s, "identity_id", 0));
            o.addProperty("identity_parent_id", parent);
            o.add("son", sons);
            o.addProperty("title", Json.str(s, "title", ""));
            out.add(o);
        }
        return out;
    }

    /** StaticHomeMyData: answers, right ones, distinct questions, those right at the first and at
     * the latest try, and the study time. */
    private static Object stat(Call call) {
        JsonObject user = call.requireUser();
        int userId = QuestionApi.userId(user);
        Set<Integer> tabs = tabs(call);
        List<JsonObject> rows = answers(call, tabs, 0, userId);
        Map<Integer, Integer> first = new LinkedHashMap<>();
        Map<Integer, Integer> last = new HashMap<>();
        int right = 0;
        for (JsonObject a : rows) {
            int q = Json.integer(a, "question_id", 0);
            int r = Json.integer(a, "is_right", 0);
            first.putIfAbsent(q, r);
            last.put(q, r);
            if (r == 1) right++;
        }
        long firstRight = first.values().stream().filter(r -> r == 1).count();
        long lastRight = last.values().stream().filter(r -> r == 1).count();
        JsonObject o = new JsonObject();
        o.addProperty("count", String.valueOf(rows.size()));
        o.addProperty("duration", String.valueOf(studySeconds(call, userId, tabs, 0)));
        o.addProperty("end_right_rate", first.isEmpty() ? 0.0 : Math.round(lastRight * 1000.0 / first.size()) / 10.0);
        o.addProperty("first_right_rate", first.isEmpty() ? 0.0 : Math.round(firstRight * 1000.0 / first.size()) / 10.0);
        o.addProperty("only_count", String.valueOf(first.size()));
        o.addProperty("only_right", String.valueOf(lastRight));
        o.addProperty("right", String.valueOf(right));
        o.addProperty("nickname", Json.str(user, "nickname", ""));
        o.addProperty("avatar", Json.str(user, "avatar", ""));
        return o;
    }

    /** The start of the period: today (Day), the last 7 days (Week), 30 days (Month), 12 months (Year). */
    private static long since(String type) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        switch (type) {
            case "Day": break;
            case "Week": c.add(Calendar.DAY_OF_MONTH, -6); break;
            case "Year": c.set(Calendar.DAY_OF_MONTH, 1); c.add(Calendar.MONTH, -11); break;
            default: c.add(Calendar.DAY_OF_MONTH, -29); break;
        }
        return c.getTimeInMillis();
    }

    /** StaticHomeTypeData: the period's totals and a trend of hours (Day), days (Week, Month) or
     * months (Year). */
    private static Object statByType(Call call) {
        int userId = QuestionApi.userId(call.requireUser());
        String type = call.param("type").isEmpty() ? "Month" : call.param("type");
        long since = since(type);
        Set<Integer> tabs = tabs(call);
        List<JsonObject> rows = answers(call, tabs, since, userId);
        SimpleDateFormat key = new SimpleDateFormat(type.equals("Day") ? "HH" : type.equals("Year") ? "yyyy-MM" : "yyyy-MM-dd");
        Map<String, int[]> buckets = new LinkedHashMap<>();
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(since);
        int steps = type.equals("Day") ? 24 : type.equals("Week") ? 7 : type.equals("Year") ? 12 : 30;
        for (int i = 0; i < steps; i++) {
            buckets.put(key.format(c.getTime()), new int[3]);
            c.add(type.equals("Day") ? Calendar.HOUR_OF_DAY : type.equals("Year") ? Calendar.MONTH : Calendar.DAY_OF_MONTH, 1);
        }
        Map<String, Set<Integer>> distinct = new HashMap<>();
        int right = 0;
        for (JsonObject a : rows) {
            String k = key.format(timeOf(a));
            int[] b = buckets.get(k);
            if (b == null) continue;
            b[0]++;
            distinct.computeIfAbsent(k, x -> new java.util.HashSet<>()).add(Json.integer(a, "question_id", 0));
            if (Json.integer(a, "is_right", 0) == 1) right++;
        }
        // study time per bucket: a row's date (and hour, for a day's trend: today's rows)
        Map<String, Long> seconds = new HashMap<>();
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        for (JsonObject s : call.state.table("study_stats")) {
            if (Json.integer(s, "user_id", 0) != userId || !tabs.contains(Json.integer(s, "identity_id", 0))) continue;
            String date = Json.str(s, "date", "");
            if (type.equals("Day") && !date.equals(today)) continue;
            String k = type.equals("Day") ? String.format("%02d", Json.integer(s, "hour", 0))
                    : type.equals("Year") ? date.substring(0, Math.min(7, date.length())) : date;
            seconds.merge(k, (long) Json.integer(s, "duration", 0), Long::sum);
        }
        JsonArray trend = new JsonArray();
        SimpleDateFormat month = new SimpleDateFormat("yyyy-MM");
        for (Map.Entry<String, int[]> e : buckets.entrySet()) {
            JsonObject t = new JsonObject();
            String k = e.getKey();
            t.addProperty("count", e.getValue()[0]);
            t.addProperty("day", type.equals("Day") || type.equals("Year") ? 0 : Integer.parseInt(k.substring(8)));
            t.addProperty("hour", type.equals("Day") ? Integer.parseInt(k) : 0);
            t.addProperty("month", type.equals("Year") ? k : type.equals("Day") ? month.format(new Date()) : k.substring(0, 7));
            t.addProperty("duration", String.valueOf(seconds.getOrDefault(k, 0L)));
            t.addProperty("day_str", k);
            t.addProperty("only_count", distinct.getOrDefault(k, Set.of()).size());
            trend.add(t);
        }
        JsonObject o = new JsonObject();
        o.addProperty("count", String.valueOf(rows.size()));
        o.addProperty("duration", String.valueOf(studySeconds(call, userId, tabs, since)));
        o.addProperty("right", String.valueOf(right));
        o.add("trend", trend);
        return o;
    }

    private static JsonObject rankUser(Call call, int userId, int count, int rank) {
        JsonObject user = TeamsApi.userBrief(call.state, userId);
        JsonObject o = new JsonObject();
        o.addProperty("count", String.valueOf(count));
        o.addProperty("rank", String.valueOf(rank));
        o.add("user", user);
        o.addProperty("user_id", userId);
        return o;
    }

    /** Users by answers in the period: {list: [HomeRankData], user: the caller's HomeRankData}. */
    private static Object rank(Call call) {
        int userId = QuestionApi.userId(call.requireUser());
        long since = since(call.param("type").isEmpty() ? "Month" : call.param("type"));
        Map<Integer, Integer> counts = new HashMap<>();
        for (JsonObject a : answers(call, tabs(call), since, 0)) counts.merge(Json.integer(a, "user_id", 0), 1, Integer::sum);
        List<Map.Entry<Integer, Integer>> order = new ArrayList<>(counts.entrySet());
        order.sort(Comparator.comparingInt((Map.Entry<Integer, Integer> e) -> -e.getValue()).thenComparingInt(Map.Entry::getKey));
        List<JsonObject> all = new ArrayList<>();
        JsonObject mine = rankUser(call, userId, 0, 0);
        for (int i = 0; i < order.size(); i++) {
            JsonObject r = rankUser(call, order.get(i).getKey(), order.get(i).getValue(), i + 1);
            all.add(r);
            if (order.get(i).getKey() == userId) mine = r;
        }
        JsonArray list = new JsonArray();
        for (JsonObject r : QuestionApi.page(call, all)) list.add(r);
        JsonObject o = new JsonObject();
        o.add("list", list);
        o.add("user", mine);
        return o;
    }
}
