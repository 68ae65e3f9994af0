package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Part of the stand-in of the app's backend (see {@link StandInServer}): the question home
 * (HomeServerApi): chapter trees with counts from the user's stored answers, unit and exam
 * squares, exam enrolment.
 * <p>
 * Tables this reads, for the modules that fill them: "answers" {user_id, question_id, is_right
 * (1 right, 2 wrong), re_do}, the user's latest row per question counting (rows marked re_do left out); "collections", "notes",
 * "praises" {user_id, question_id}; "comments" {user_id, module_type, obj_id}; "enrollments"
 * {user_id, exam_id}.
 */
final class HomeApi {

    private HomeApi() {
    }

    static void register(StandInServer.Routes routes) {
        routes.post("/api/question/getChapter", call -> chapterTree(call, "identity_id", call.intParam("identity_id", 0)));
        routes.post("/api/unit/getChapter", call -> chapterTree(call, "unit_id", call.intParam("unit_id", 0)));
        routes.post("/api/unit/getList", HomeApi::unitList);
        routes.post("/api/exam/getExamList", HomeApi::examList);
        routes.post("/api/exam/getMoreExam", HomeApi::moreExams);
        routes.post("/api/exam/enroll", HomeApi::enroll);
        routes.post("/api/unit/getMoreUnit", HomeApi::moreUnits);
        routes.get("/api/setting/activityInfo", HomeApi::activityInfo);
        routes.get("/api/my/activityJoin", HomeApi::activityJoin);
    }

    /** Every unit of a unit square (category_id), in pages. */
    private static Object moreUnits(Call call) {
        JsonObject g = call.state.find("unit_groups", "id", call.intParam("category_id", 0));
        if (g == null) throw new ApiError(404, "题单分类不存在");
        List<JsonObject> units = new ArrayList<>();
        for (JsonElement id : g.getAsJsonArray("units")) {
            JsonObject u = call.state.find("units", "id", id.getAsInt());
            if (u != null) units.add(u);
        }
        JsonArray out = new JsonArray();
        for (JsonObject u : QuestionApi.page(call, units)) out.add(unitData(call, u, Json.integer(g, "id", 0)));
        return out;
    }

    /** The ways to unlock an activity's content (seed "activities"): vip, act, share, buy flags
     * with their texts; "joined" once the user has unlocked it. */
    private static Object activityInfo(Call call) {
        JsonObject a = call.state.find("activities", "id", call.intParam("id", 0));
        if (a == null) throw new ApiError(404, "活动不存在");
        JsonObject o = a.deepCopy();
        // the popup reads the answer back from Gson's re-serialised map (a number turns into "1.0")
        // and opens the goods of the activity's id ("buy"): the id goes as text
        o.addProperty("id", String.valueOf(Json.integer(a, "id", 0)));
        if (!o.has("share_info")) o.add("share_info", new JsonObject());
        o.addProperty("share_info", o.get("share_info").toString());
        // buy_info goes out as an object's JSON text too (the popup reads no goods id from it)
        if (o.has("buy_info") && !o.get("buy_info").isJsonObject()) {
            JsonObject buy = new JsonObject();
            buy.add("id", o.get("buy_info"));
            o.add("buy_info", buy);
        }
        if (o.has("buy_info")) o.addProperty("buy_info", o.get("buy_info").toString());
        JsonObject user = call.user();
        o.addProperty("joined", user != null && joined(call.state, Json.integer(user, "user_id", 0), Json.integer(a, "id", 0)) ? 1 : 0);
        return o;
    }

    static boolean joined(State state, int userId, int activityId) {
        for (JsonObject j : state.table("activity_joins")) {
            if (Json.integer(j, "user_id", 0) == userId && Json.integer(j, "activity_id", 0) == activityId) return true;
        }
        return false;
    }

    /** The user unlocks the activity (after sharing). */
    private static Object activityJoin(Call call) {
        int userId = Json.integer(call.requireUser(), "user_id", 0);
        int id = call.intParam("activity_id", 0);
        if (call.state.find("activities", "id", id) == null) throw new ApiError(404, "活动不存在");
        if (!joined(call.state, userId, id)) {
            JsonObject j = new JsonObject();
            j.addProperty("user_id", userId);
            j.addProperty("activity_id", id);
            j.addProperty("created_at", Json.now());
            call.state.table("activity_joins").add(j);
        }
        return QuestionApi.count("activity_id", id);
    }

    // ---- chapters ----

    /** The ids of a chapter's own questions: those filed under it and those it lists. */
    static Set<Integer> questionIds(State state, JsonObject chapter) {
        int id = Json.integer(chapter, "chapter_id", 0);
        Set<Integer> ids = new LinkedHashSet<>();
        for (JsonObject q : state.table("questions")) {
            if (Json.integer(q, "chapter_id", 0) == id) ids.add(Json.integer(q, "id", 0));
        }
        JsonElement listed = chapter.get("question_ids");
        if (listed != null && listed.isJsonArray()) {
            for (JsonElement e : listed.getAsJsonArray()) ids.add(e.getAsInt());
        }
        return ids;
    }

    /** The user's latest is_right per question (1 right, else wrong). */
    static Map<Integer, Integer> latestAnswers(State state, int userId) {
        Map<Integer, Integer> latest = new HashMap<>();
        for (JsonObject a : state.table("answers")) {
            if (Json.integer(a, "user_id", 0) == userId && Json.integer(a, "re_do", 0) == 0) {
                latest.put(Json.integer(a, "question_id", 0), Json.integer(a, "is_right", 0));
            }
        }
        return latest;
    }

    /** The question ids a list type keeps for the user: "all" keeps every question (null). */
    static Set<Integer> kept(Call call, String type) {
        if (type.isEmpty() || type.equals("all")) return null;
        int userId = Json.integer(call.requireUser(), "user_id", 0);
        Set<Integer> ids = new LinkedHashSet<>();
        if (type.equals("error")) return QuestionApi.errorIds(call.state, userId);
        String table;
        switch (type) {
            case "collect": table = "collections"; break;
            case "note": table = "notes"; break;
            case "praise": table = "praises"; break;
            case "comment": table = "comments"; break;
            default: throw new ApiError(422, "列表类型不正确");
        }
        for (JsonObject row : call.state.table(table)) {
            if (Json.integer(row, "user_id", 0) != userId) continue;
            if (table.equals("comments")) {
                if (Json.str(row, "module_type", "").equals("1")) ids.add(Json.integer(row, "obj_id", 0));
            } else {
                ids.add(Json.integer(row, "question_id", 0));
            }
        }
        return ids;
    }

    /** FristBean trees of the chapters owned by the tab (identity_id) or unit (unit_id). For a type
     * other than "all" a chapter counts only the user's questions of that list, and empty ones go. */
    private static Object chapterTree(Call call, String ownerField, int owner) {
        return chapterTree(call, ownerField, owner, call.param("type"));
    }

    static Object chapterTree(Call call, String ownerField, int owner, String type) {
        Set<Integer> kept = kept(call, type);
        JsonObject user = call.user();
        Map<Integer, Integer> answers = user == null ? new HashMap<>()
                : latestAnswers(call.state, Json.integer(user, "user_id", 0));
        List<JsonObject> chapters = new ArrayList<>();
        for (JsonObject c : call.state.table("chapters")) {
            if (Json.integer(c, ownerField, -1) == owner) chapters.add(c);
        }
        chapters.sort(Comparator.comparingInt(c -> Json.integer(c, "sort", 0)));
        return level(chapters, 0, owner, kept, answers, call);
    }

    private static JsonArray level(List<JsonObject> chapters, int parent, int owner, Set<Integer> kept,
                                   Map<Integer, Integer> answers, Call call) {
        JsonArray out = new JsonArray();
        for (JsonObject c : chapters) {
            if (Json.integer(c, "parent_id", 0) != parent) continue;
            int id = Json.integer(c, "chapter_id", 0);
            JsonArray children = level(chapters, id, owner, kept, answers, call);
            int count = 0, right = 0, wrong = 0;
            for (int q : questionIds(call.state, c)) {
                if (kept != null && !kept.contains(q)) {
                    JsonObject question = QuestionApi.question(call.state, q);
                    if (question == null || !QuestionApi.keeps(kept, question)) continue;
                }
                count++;
                Integer r = answers.get(q);
                if (r != null && r == 1) right++;
                else if (r != null && r != 0) wrong++;
            }
            for (JsonElement child : children) {
                JsonObject o = child.getAsJsonObject();
                count += o.get("count").getAsInt();
                right += o.get("right_count").getAsInt();
                wrong += o.get("error_count").getAsInt();
            }
            if (kept != null && count == 0) continue;
            JsonObject bean = new JsonObject();
            bean.addProperty("chapter_id", id);
            bean.addProperty("identity_id", owner);
            bean.addProperty("parent_id", parent);
            bean.addProperty("title", Json.str(c, "title", ""));
            bean.addProperty("sort", Json.integer(c, "sort", 0));
            bean.addProperty("count", count);
            bean.addProperty("right_count", right);
            bean.addProperty("error_count", wrong);
            bean.addProperty("have", children.size() > 0 ? 1 : 0);
            // a chapter behind an activity (seed "activity_id") stays locked until the user joins it
            int activity = Json.integer(c, "activity_id", 0);
            JsonObject user = call.user();
            boolean open = activity == 0 || user != null && joined(call.state, Json.integer(user, "user_id", 0), activity);
            bean.addProperty("lock", open ? 0 : 1);
            bean.addProperty("activity_id", activity);
            bean.addProperty("score", "");
            bean.addProperty("full_mark", 0.0);
            bean.add("children", children);
            out.add(bean);
        }
        return out;
    }

    // ---- units ----

    /** The unit squares (QuestionUnitData) of the subject, each with its units (UnitData). */
    private static Object unitList(Call call) {
        int identity = call.intParam("identity_id", 0);
        JsonArray out = new JsonArray();
        for (JsonObject g : call.state.table("unit_groups")) {
            if (Json.integer(g, "identity_id", 0) != identity) continue;
            JsonArray units = new JsonArray();
            for (JsonElement id : g.getAsJsonArray("units")) {
                JsonObject u = call.state.find("units", "id", id.getAsInt());
                if (u != null) units.add(unitData(call, u, Json.integer(g, "id", 0)));
            }
            JsonObject group = new JsonObject();
            group.addProperty("id", Json.integer(g, "id", 0));
            group.addProperty("identity_id", identity);
            group.addProperty("title", Json.str(g, "title", ""));
            group.addProperty("describe", Json.str(g, "describe", ""));
            group.addProperty("ad", "");
            group.addProperty("is_hidden", 0);
            group.addProperty("is_more", Json.integer(g, "is_more", 0));
            group.addProperty("sort", Json.integer(g, "sort", 0));
            group.addProperty("type", 0);
            group.addProperty("term", "");
            group.addProperty("time_desc", "");
            group.addProperty("created_at", "");
            group.addProperty("deleted_at", "");
            group.addProperty("updated_at", "");
            group.add("unit", units);
            out.add(group);
        }
        return out;
    }

    static JsonObject unitData(Call call, JsonObject u, int groupId) {
        int id = Json.integer(u, "id", 0);
        int questions = 0;
        for (JsonObject c : call.state.table("chapters")) {
            if (Json.integer(c, "unit_id", -1) == id) questions += questionIds(call.state, c).size();
        }
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("category_id", groupId);
        o.addProperty("title", Json.str(u, "title", ""));
        o.addProperty("secondary_title", Json.str(u, "secondary_title", ""));
        o.addProperty("describe", Json.str(u, "describe", ""));
        o.addProperty("slogan", Json.str(u, "slogan", ""));
        o.addProperty("img_title", Json.str(u, "img_title", ""));
        o.addProperty("img_secondary_title", Json.str(u, "img_secondary_title", ""));
        o.addProperty("number", questions);
        o.addProperty("colour_type", Json.integer(u, "colour_type", 1));
        o.addProperty("is_points", Json.integer(u, "is_points", 0));
        o.addProperty("stat_identity", id);
        o.addProperty("comment_count", commentCount(call.state, "2", id));
        o.addProperty("sort", Json.integer(u, "sort", 0));
        o.addProperty("act_single_count", Json.integer(u, "sales", 0));
        for (String zero : new String[]{"activity_id", "is_hidden", "type", "lock"}) o.addProperty(zero, 0);
        for (String empty : new String[]{"created_at", "deleted_at", "end_time", "score", "start_time", "subject",
                "term", "updated_at"}) {
            o.addProperty(empty, "");
        }
        return o;
    }

    static int commentCount(State state, String moduleType, int objId) {
        int n = 0;
        for (JsonObject c : state.table("comments")) {
            if (Json.str(c, "module_type", "").equals(moduleType) && Json.integer(c, "obj_id", 0) == objId) n++;
        }
        return n;
    }

    // ---- mock exams ----

    /** The exam square of the subject: its exam group with the first unit_num exams. */
    private static Object examList(Call call) {
        int identity = call.intParam("identity_id", 0);
        int shown = call.intParam("unit_num", Integer.MAX_VALUE);
        for (JsonObject g : call.state.table("exam_groups")) {
            if (Json.integer(g, "identity_id", 0) != identity) continue;
            JsonArray ids = g.getAsJsonArray("exams");
            JsonArray exams = new JsonArray();
            for (int i = 0; i < ids.size() && i < shown; i++) {
                JsonObject e = call.state.find("exams", "id", ids.get(i).getAsInt());
                if (e != null) exams.add(ExamApi.unitExam(call, e));
            }
            JsonObject group = new JsonObject();
            group.addProperty("id", Json.integer(g, "id", 0));
            group.addProperty("identity_id", identity);
            group.addProperty("title", Json.str(g, "title", ""));
            group.addProperty("describe", Json.str(g, "describe", ""));
            group.addProperty("term", Json.str(g, "term", ""));
            group.addProperty("time_desc", Json.str(g, "time_desc", ""));
            group.addProperty("ad", "");
            group.addProperty("is_hidden", 0);
            group.addProperty("is_more", ids.size() > shown ? 1 : 0);
            group.addProperty("sort", 0);
            group.addProperty("created_at", "");
            group.addProperty("deleted_at", "");
            group.addProperty("updated_at", "");
            group.add("unit", exams);
            return group;
        }
        throw new ApiError(204, "暂无模考");
    }

    /** The exams of an exam group (category_id), a page at a time; every exam of the subject
     * without one. */
    private static Object moreExams(Call call) {
        int identity = call.intParam("identity_id", 0);
        JsonObject group = call.state.find("exam_groups", "id", call.intParam("category_id", 0));
        List<JsonObject> exams = new ArrayList<>();
        for (JsonObject e : call.state.table("exams")) {
            boolean in = group != null ? group.getAsJsonArray("exams").contains(e.get("id"))
                    : identity == 0 || Json.integer(e, "identity_id", 0) == identity;
            if (in) exams.add(e);
        }
        JsonArray out = new JsonArray();
        for (JsonObject e : QuestionApi.page(call, exams)) out.add(ExamApi.unitExam(call, e));
        return out;
    }

    /** An exam as UnitExam: is_enroll for the user, enroll and comment counts from the tables. */
    static JsonObject unitExam(Call call, JsonObject e) {
        int id = Json.integer(e, "id", 0);
        JsonObject user = call.user();
        int userId = user == null ? -1 : Json.integer(user, "user_id", 0);
        int enrolled = 0;
        boolean mine = false;
        for (JsonObject r : call.state.table("enrollments")) {
            if (Json.integer(r, "exam_id", 0) != id) continue;
            enrolled++;
            mine |= Json.integer(r, "user_id", 0) == userId;
        }
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("exam_id", id);
        o.addProperty("title", Json.str(e, "title", ""));
        o.addProperty("describe", Json.str(e, "describe", ""));
        o.addProperty("start_time", Json.str(e, "start_time", ""));
        o.addProperty("end_time", Json.str(e, "end_time", ""));
        o.addProperty("duration", Json.integer(e, "duration", 0));
        o.addProperty("number", e.has("question_ids") ? e.getAsJsonArray("question_ids").size() : 0);
        o.addProperty("question_url", "exam/" + id + ".json");
        // 1: the score report is grouped by the subject's chapters
        o.addProperty("stat_identity", Json.integer(e, "stat_identity", 1));
        o.addProperty("is_enroll", mine ? 1 : 0);
        o.addProperty("enroll_count", enrolled);
        o.addProperty("comment_count", commentCount(call.state, "5", id));
        o.addProperty("is_ranking", "");
        for (String zero : new String[]{"category_id", "colour_type", "is_hidden", "level", "sort", "type"}) {
            o.addProperty(zero, 0);
        }
        // an exam row with lock 1 stays locked until the user has joined its unlock activity
        int activity = Json.integer(e, "activity_id", 0);
        o.addProperty("activity_id", activity);
        o.addProperty("lock", Json.integer(e, "lock", 0) == 1 && !joined(call.state, userId, activity) ? 1 : 0);
        for (String empty : new String[]{"created_at", "deleted_at", "img", "score", "accuracy", "ranking",
                "secondary_title", "slogan", "slogan_img", "subject", "term", "updated_at"}) {
            o.addProperty(empty, "");
        }
        return o;
    }

    private static Object enroll(Call call) {
        int userId = Json.integer(call.requireUser(), "user_id", 0);
        int examId = call.intParam("exam_id", 0);
        if (call.state.find("exams", "id", examId) == null) throw new ApiError(404, "模考不存在");
        for (JsonObject r : call.state.table("enrollments")) {
            if (Json.integer(r, "exam_id", 0) == examId && Json.integer(r, "user_id", 0) == userId) return r;
        }
        JsonObject row = new JsonObject();
        row.addProperty("id", call.state.nextId("enrollments", "id"));
        row.addProperty("user_id", userId);
        row.addProperty("exam_id", examId);
        row.addProperty("created_at", Json.now());
        call.state.table("enrollments").add(row);
        return row;
    }
}
