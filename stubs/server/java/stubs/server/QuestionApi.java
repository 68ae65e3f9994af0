package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/**
 * Part of the stand-in of the app's backend (see {@link StandInServer}): question practice
 * (QuestionSheetServerApi): answer sheets of chapters and units (AES-encrypted AnswerSheetData
 * lists), the user's answers (graded here against the seed's answer and stored in "answers"),
 * redo, collections, notes, labels, my own answers, corrections, per-question statistics,
 * search, key points and the export.
 * <p>
 * "answers" rows: {id, user_id, question_id, parent_id, chapter_id, owner ("identity" or "unit"
 * and its id), answer, is_right (1 right, 2 wrong), re_do (1 once the user chose to redo it),
 * cleared (1 once a later right answer took it off the error list), source, created_at}.
 */
final class QuestionApi {

    private QuestionApi() {
    }

    static void register(StandInServer.Routes routes) {
        routes.post("/api/question/getList", call -> sheet(call, "identity_id", call.param("chapter_id")));
        routes.post("/api/question/getLists", call -> sheet(call, "identity_id", firstOf(call, "chapter_parent_id", "chapter_id")));
        routes.post("/api/unit/getQuestion", call -> sheet(call, "unit_id", firstOf(call, "chapter_parent_id", "chapter_id")));
        routes.post("/api/question/getUserAnswer", call -> userAnswers(call, "identity_id", firstOf(call, "chapter_parent_id", "chapter_id")));
        routes.post("/api/unit/getUserAnswer", call -> userAnswers(call, "unit_id", firstOf(call, "chapter_parent_id", "chapter_id")));
        routes.post("/api/question/answer", call -> putAnswer(call, "question"));
        routes.post("/api/unit/answer", call -> putAnswer(call, "unit"));
        routes.post("/api/question/redoAnswer", call -> redo(call, "identity_id"));
        routes.post("/api/unit/redoAnswer", call -> redo(call, "unit_id"));
        routes.post("/api/question/redoAnswerByQuestion", QuestionApi::redoByQuestion);
        routes.post("/api/question/removeAllAnswer", QuestionApi::removeAllAnswer);
        routes.post("/api/my/setWrongQuestion", QuestionApi::setWrongQuestion);
        routes.get("/api/question/stat", QuestionApi::questionStat);
        routes.post("/api/question/collect", QuestionApi::collect);
        routes.post("/api/question/removeCollect", QuestionApi::removeCollect);
        routes.post("/api/question/getLabel", QuestionApi::labels);
        routes.post("/api/question/setLabel", QuestionApi::setLabel);
        routes.post("/api/question/note", QuestionApi::note);
        routes.post("/api/question/removeNote", QuestionApi::removeNote);
        routes.post("/api/question/getOwnNote", call -> notes(call, true));
        routes.post("/api/question/getAllNote", call -> notes(call, false));
        routes.post("/api/question/notePraise", call -> noteAction(call, 1));
        routes.post("/api/question/removePraise", call -> noteAction(call, 0));
        routes.post("/api/question/getMyAnswer", QuestionApi::myAnswer);
        routes.post("/api/question/saveMyAnswer", QuestionApi::saveMyAnswer);
        routes.post("/api/question/delMyAnswer", QuestionApi::delMyAnswer);
        routes.post("/api/question/correction", QuestionApi::correction);
        routes.post("/api/answer/putStat", QuestionApi::putStat);
        routes.get("/api/question/sift", QuestionApi::sift);
        routes.get("/api/question/getSift", QuestionApi::sift);
        routes.post("/api/question/search", QuestionApi::search);
        routes.post("/api/question/getInfo", QuestionApi::questionInfo);
        routes.post("/api/question/getAnswer", QuestionApi::questionAnswer);
        routes.post("/api/question/getPointsQuestion", QuestionApi::pointsQuestions);
        routes.post("/api/unit/getInfo", QuestionApi::unitInfo);
        routes.post("/api/unit/getPointsError", call -> HomeApi.chapterTree(call, "unit_id", call.intParam("unit_id", 0), "error"));
        routes.post("/api/unit/getPointsErrorQuestion", QuestionApi::pointsErrorQuestions);
        routes.post("/api/question/getQuestionId", QuestionApi::questionIdsByChapter);
        routes.post("/api/question/download", Export::download);
    }

    private static String firstOf(Call call, String key, String fallbackKey) {
        String v = call.param(key);
        return v.isEmpty() || v.equals("0") ? call.param(fallbackKey) : v;
    }

    // ---- questions and where they stand ----

    /** A question placed in a chapter (its own, or a unit's / year's chapter that lists it). */
    static final class Placed {
        final JsonObject question;
        final JsonObject chapter;

        Placed(JsonObject question, JsonObject chapter) {
            this.question = question;
            this.chapter = chapter;
        }

        int id() {
            return Json.integer(question, "id", 0);
        }
    }

    /** The question (or sub-question) of that id, or null. */
    static JsonObject question(State state, int id) {
        for (JsonObject q : state.table("questions")) {
            if (Json.integer(q, "id", 0) == id) return q;
            for (JsonObject son : sons(q)) if (Json.integer(son, "id", 0) == id) return son;
        }
        return null;
    }

    /** The compound question holding the sub-question, or null. */
    static JsonObject parentOf(State state, int sonId) {
        for (JsonObject q : state.table("questions")) {
            for (JsonObject son : sons(q)) if (Json.integer(son, "id", 0) == sonId) return q;
        }
        return null;
    }

    static List<JsonObject> sons(JsonObject q) {
        List<JsonObject> out = new ArrayList<>();
        JsonElement e = q.get("sonQuestion");
        if (e != null && e.isJsonArray()) for (JsonElement s : e.getAsJsonArray()) out.add(s.getAsJsonObject());
        return out;
    }

    /** The ids of the question and its sub-questions. */
    static Set<Integer> withSons(JsonObject q) {
        Set<Integer> ids = new LinkedHashSet<>();
        ids.add(Json.integer(q, "id", 0));
        for (JsonObject s : sons(q)) ids.add(Json.integer(s, "id", 0));
        return ids;
    }

    /** The first chapter a question stands in (its own chapter_id, else one that lists it). */
    static JsonObject chapterOf(State state, int questionId) {
        JsonObject q = question(state, questionId);
        if (q == null) return null;
        JsonObject own = state.find("chapters", "chapter_id", Json.integer(q, "chapter_id", -1));
        if (own != null) return own;
        for (JsonObject c : state.table("chapters")) {
            if (HomeApi.questionIds(state, c).contains(questionId)) return c;
        }
        return null;
    }

    /** The questions of the owner's chapters (tab identity_id or unit_id) in tree order; with a
     * chapter id, only that chapter and the chapters under it. */
    static List<Placed> placed(State state, String ownerField, int owner, int chapterId) {
        List<JsonObject> chapters = new ArrayList<>();
        for (JsonObject c : state.table("chapters")) {
            if (Json.integer(c, ownerField, -1) == owner) chapters.add(c);
        }
        chapters.sort(Comparator.comparingInt(c -> Json.integer(c, "sort", 0)));
        List<Placed> out = new ArrayList<>();
        if (chapterId > 0) {
            JsonObject root = null;
            for (JsonObject c : chapters) if (Json.integer(c, "chapter_id", 0) == chapterId) root = c;
            if (root == null) return out;
            walk(state, chapters, root, out);
        } else {
            for (JsonObject c : chapters) if (Json.integer(c, "parent_id", 0) == 0) walk(state, chapters, c, out);
        }
        return out;
    }

    private static void walk(State state, List<JsonObject> chapters, JsonObject chapter, List<Placed> out) {
        for (int id : HomeApi.questionIds(state, chapter)) {
            JsonObject q = question(state, id);
            if (q != null) out.add(new Placed(q, chapter));
        }
        int id = Json.integer(chapter, "chapter_id", 0);
        for (JsonObject c : chapters) if (Json.integer(c, "parent_id", 0) == id) walk(state, chapters, c, out);
    }

    /** Whether a kept set (null = all) keeps the question or one of its sub-questions. */
    static boolean keeps(Set<Integer> kept, JsonObject q) {
        if (kept == null) return true;
        for (int id : withSons(q)) if (kept.contains(id)) return true;
        return false;
    }

    /** A question as the app's AnswerSheetData reads it, every field present. */
    static JsonObject sheetItem(Call call, JsonObject q, JsonObject chapter, int sort, int parentId) {
        State st = call.state;
        int id = Json.integer(q, "id", 0);
        JsonObject user = call.user();
        int userId = user == null ? -1 : Json.integer(user, "user_id", 0);
        int owner = chapter == null ? 0 : Json.integer(chapter, chapter.has("unit_id") ? "unit_id" : "identity_id", 0);
        int chapterId = chapter == null ? Json.integer(q, "chapter_id", 0) : Json.integer(chapter, "chapter_id", 0);
        int chapterParent = chapter == null ? 0 : Json.integer(chapter, "parent_id", 0);
        JsonObject parentChapter = st.find("chapters", "chapter_id", chapterParent);
        JsonObject o = new JsonObject();
        o.addProperty("parent_id", parentId == 0 ? "" : String.valueOf(parentId));
        o.addProperty("video", "");
        o.addProperty("answer", Json.str(q, "answer", ""));
        // a compound question (shared stem with sub-questions) carries its stem as the material
        o.addProperty("material", sons(q).isEmpty() ? "" : Json.str(q, "title", ""));
        o.addProperty("chapter_id", chapterId);
        o.addProperty("chapter_parent_id", chapterParent);
        o.addProperty("comment_time", HomeApi.commentCount(st, "1", id));
        o.addProperty("created_at", Json.str(q, "created_at", ""));
        o.addProperty("deleted_at", "");
        o.addProperty("english_label", "");
        o.addProperty("explain", Json.str(q, "explain", ""));
        o.addProperty("explain_img", "");
        o.addProperty("high_frequency", Json.integer(q, "high_frequency", 0));
        o.addProperty("id", id);
        o.addProperty("identity_id", owner);
        o.addProperty("is_collection_question", isCollected(st, userId, id) ? 1 : 0);
        o.addProperty("is_real_question", Json.str(q, "year", "").isEmpty() ? 0 : 1);
        o.addProperty("native_app_id", 0);
        o.addProperty("native_identity_id", owner);
        o.addProperty("number", String.valueOf(sort));
        JsonArray options = new JsonArray();
        JsonElement opts = q.get("option");
        if (opts != null && opts.isJsonArray()) {
            for (JsonElement e : opts.getAsJsonArray()) {
                JsonObject src = e.getAsJsonObject();
                JsonObject opt = new JsonObject();
                opt.addProperty("title", Json.str(src, "title", ""));
                opt.addProperty("image", Json.str(src, "image", ""));
                opt.addProperty("key", Json.str(src, "key", ""));
                opt.addProperty("type", Json.integer(src, "type", 0));
                options.add(opt);
            }
        }
        o.add("option", options);
        o.addProperty("outlines", "");
        o.addProperty("question_id", id);
        o.addProperty("restore", Json.str(q, "restore", ""));
        o.addProperty("restore_img", "");
        o.addProperty("score", 1.0);
        o.addProperty("score_describe", "");
        o.addProperty("sort", sort);
        o.addProperty("source", Json.str(q, "year", "").isEmpty() ? "" : Json.str(q, "year", "") + "年真题");
        o.addProperty("source_filter", "");
        o.addProperty("title", Json.str(q, "title", ""));
        o.addProperty("title_img", "");
        o.addProperty("type_str", Json.str(q, "type_str", ""));
        o.addProperty("type", Json.integer(q, "type", 1));
        o.addProperty("updated_at", Json.str(q, "updated_at", ""));
        o.addProperty("year", Json.str(q, "year", ""));
        o.addProperty("options_answers", Json.str(q, "answer", "").replace(",", ""));
        o.add("label", new JsonArray());
        o.addProperty("difficulty", Json.str(q, "difficulty", "1"));
        o.add("relation_question", relations(call, id, userId));
        o.add("aigcRecordList", new JsonArray());
        JsonArray sons = new JsonArray();
        int n = 1;
        for (JsonObject son : sons(q)) sons.add(sheetItem(call, son, chapter, n++, id));
        o.add("sonQuestion", sons);
        o.add("lineSpace", new JsonObject());
        o.addProperty("point", Json.str(q, "point", "1"));
        o.addProperty("identity_title", "");
        o.addProperty("chapter_parent_title", parentChapter == null ? "" : Json.str(parentChapter, "title", ""));
        o.addProperty("chapter_title", chapter == null ? "" : Json.str(chapter, "title", ""));
        o.addProperty("edit_img", "");
        o.addProperty("edit_answer", "");
        o.addProperty("re_do", 0);
        return o;
    }

    /** The real questions of a key point (seed "point_relations": {point_id, question_ids}) as
     * RelationQuestionData, each with the user's latest answer (null when never answered or redone). */
    static JsonArray relations(Call call, int pointId, int userId) {
        JsonArray out = new JsonArray();
        JsonObject rel = call.state.find("point_relations", "point_id", pointId);
        if (rel == null) return out;
        int n = 1;
        for (JsonElement e : rel.getAsJsonArray("question_ids")) {
            JsonObject q = question(call.state, e.getAsInt());
            if (q == null) continue;
            JsonObject chapter = chapterOf(call.state, e.getAsInt());
            List<JsonObject> rows = rowsOf(call.state, userId, e.getAsInt());
            JsonObject last = rows.isEmpty() ? null : rows.get(rows.size() - 1);
            JsonObject o = new JsonObject();
            o.addProperty("user_answer", last == null || Json.integer(last, "re_do", 0) == 1 ? null : Json.str(last, "answer", ""));
            o.addProperty("answer", Json.str(q, "answer", ""));
            o.addProperty("chapter_id", chapter == null ? 0 : Json.integer(chapter, "chapter_id", 0));
            o.addProperty("chapter_parent_id", chapter == null ? 0 : Json.integer(chapter, "parent_id", 0));
            o.addProperty("identity_id", chapter == null ? 0 : Json.integer(chapter, "identity_id", 0));
            o.addProperty("number", String.valueOf(n++));
            o.addProperty("question_id", e.getAsInt());
            out.add(o);
        }
        return out;
    }

    /** The sheet of a tab's or unit's questions (a chapter's when given), kept by "type",
     * encrypted as AESCrypt reads it. */
    private static Object sheet(Call call, String ownerField, String chapter) {
        int owner = call.intParam(ownerField, 0);
        Set<Integer> kept = HomeApi.kept(call, call.param("type"));
        JsonArray out = new JsonArray();
        int sort = 1;
        for (Placed p : placed(call.state, ownerField, owner, parseInt(chapter))) {
            if (keeps(kept, p.question)) out.add(sheetItem(call, p.question, p.chapter, sort++, 0));
        }
        return Crypt.encrypt(out.toString());
    }

    static int parseInt(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Ids from "[12, 34]", "12,34" or a JSON array. */
    static List<Integer> idList(String text) {
        List<Integer> ids = new ArrayList<>();
        for (String part : text.replace("[", "").replace("]", "").replace("\"", "").split(",")) {
            if (!part.trim().isEmpty()) ids.add(parseInt(part));
        }
        return ids;
    }

    // ---- answers ----

    static int userId(JsonObject user) {
        return Json.integer(user, "user_id", 0);
    }

    /** The user's rows of the question, oldest first. */
    static List<JsonObject> rowsOf(State state, int userId, int questionId) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject a : state.table("answers")) {
            if (Json.integer(a, "user_id", 0) == userId && Json.integer(a, "question_id", 0) == questionId) rows.add(a);
        }
        return rows;
    }

    /** The question ids on the user's error list: a wrong answer not redone or cleared. */
    static Set<Integer> errorIds(State state, int userId) {
        Set<Integer> ids = new LinkedHashSet<>();
        for (JsonObject a : state.table("answers")) {
            if (Json.integer(a, "user_id", 0) == userId && Json.integer(a, "is_right", 0) == 2
                    && Json.integer(a, "re_do", 0) == 0 && Json.integer(a, "cleared", 0) == 0) {
                ids.add(Json.integer(a, "question_id", 0));
            }
        }
        return ids;
    }

    /** Sorted answer letters ("A,C" and "CA" are both "AC"). */
    static String letters(String answer) {
        char[] c = answer.toUpperCase().replaceAll("[^A-Z]", "").toCharArray();
        Arrays.sort(c);
        return new String(c);
    }

    /** Grades one answer {question_id, answer, is_right}: a question with options is right when
     * the letters match the seed's answer; one without (subjective, key points) takes the user's
     * own judgement (is_right "1"). */
    static boolean grade(State state, JsonObject in) {
        JsonObject q = question(state, Json.integer(in, "question_id", 0));
        if (q == null) throw new ApiError(404, "试题不存在");
        String answer = Json.str(in, "answer", "");
        JsonElement opts = q.get("option");
        if (opts != null && opts.isJsonArray() && opts.getAsJsonArray().size() > 0) {
            return !letters(answer).isEmpty() && letters(answer).equals(letters(Json.str(q, "answer", "")));
        }
        return Json.str(in, "is_right", "0").equals("1");
    }

    /** Grades (see {@link #grade}) and stores one answer. */
    static JsonObject storeAnswer(State state, int userId, JsonObject in, String source, boolean removeWhenRight) {
        int questionId = Json.integer(in, "question_id", 0);
        String answer = Json.str(in, "answer", "");
        boolean right = grade(state, in);
        JsonObject parent = parentOf(state, questionId);
        JsonObject row = new JsonObject();
        row.addProperty("id", state.nextId("answers", "id"));
        row.addProperty("user_id", userId);
        row.addProperty("question_id", questionId);
        row.addProperty("parent_id", parent == null ? 0 : Json.integer(parent, "id", 0));
        row.addProperty("chapter_id", Json.integer(in, "chapter_id", 0));
        row.addProperty("identity_id", Json.str(in, "identity_id", ""));
        row.addProperty("unit_id", Json.str(in, "unit_id", ""));
        row.addProperty("answer", answer);
        row.addProperty("is_right", right ? 1 : 2);
        row.addProperty("re_do", 0);
        row.addProperty("cleared", 0);
        row.addProperty("source", source);
        row.addProperty("created_at", Json.now());
        if (right && removeWhenRight) {
            for (JsonObject old : rowsOf(state, userId, questionId)) old.addProperty("cleared", 1);
        }
        state.table("answers").add(row);
        return row;
    }

    /** Stores the JSON array of answers in "answer"; "remove" "1" takes a question answered right
     * off the error list. Answers {right, error} counted over the batch. */
    private static Object putAnswer(Call call, String source) {
        int userId = userId(call.requireUser());
        JsonArray rows = parseArray(call.required("answer", "缺少答案"));
        boolean remove = call.param("remove").equals("1");
        int right = 0, wrong = 0;
        for (JsonElement e : rows) {
            JsonObject row = storeAnswer(call.state, userId, e.getAsJsonObject(), source, remove);
            if (Json.integer(row, "is_right", 0) == 1) right++;
            else wrong++;
        }
        JsonObject data = new JsonObject();
        data.addProperty("right_count", right);
        data.addProperty("error_count", wrong);
        return data;
    }

    static JsonArray parseArray(String text) {
        try {
            JsonElement e = JsonParser.parseString(text);
            if (e.isJsonArray()) return e.getAsJsonArray();
        } catch (RuntimeException ignored) {
            // fall through
        }
        throw new ApiError(422, "答案格式不正确");
    }

    /** UserAnswerData of the user's latest answer to the question (is_right 1 right, 0 wrong);
     * re_do 1 when the user chose to redo it; null when never answered. */
    static JsonObject userAnswer(State state, int userId, JsonObject q, int chapterId, String owner) {
        return userAnswer(state, userId, q, chapterId, owner, null);
    }

    /** As above, from the answer rows with the given ids only (all the user's rows when null). */
    static JsonObject userAnswer(State state, int userId, JsonObject q, int chapterId, String owner, Set<Integer> only) {
        int id = Json.integer(q, "id", 0);
        List<JsonObject> rows = rowsOf(state, userId, id);
        if (only != null) rows.removeIf(r -> !only.contains(Json.integer(r, "id", 0)));
        JsonArray sons = new JsonArray();
        boolean allRight = true;
        for (JsonObject son : sons(q)) {
            JsonObject s = userAnswer(state, userId, son, chapterId, owner, only);
            if (s == null) continue;
            sons.add(s);
            allRight &= s.get("is_right").getAsInt() == 1;
        }
        if (rows.isEmpty() && sons.size() == 0) return null;
        int right = 0, wrong = 0;
        for (JsonObject r : rows) {
            if (Json.integer(r, "is_right", 0) == 1) right++;
            else wrong++;
        }
        JsonObject last = rows.isEmpty() ? null : rows.get(rows.size() - 1);
        JsonObject o = new JsonObject();
        o.addProperty("answer", last == null ? "" : Json.str(last, "answer", ""));
        o.addProperty("chapter_id", chapterId);
        o.addProperty("id", last == null ? 0 : Json.integer(last, "id", 0));
        o.addProperty("identity_id", owner);
        o.addProperty("is_right", last == null ? (allRight ? 1 : 0) : Json.integer(last, "is_right", 0) == 1 ? 1 : 0);
        o.addProperty("question_id", id);
        boolean redone = last != null ? Json.integer(last, "re_do", 0) == 1 : allRedone(sons);
        o.addProperty("re_do", redone ? 1 : 0);
        o.addProperty("right_count", right);
        o.addProperty("user_id", userId);
        o.addProperty("error_count", wrong);
        o.add("sonQuestion", sons);
        return o;
    }

    private static boolean allRedone(JsonArray sons) {
        for (JsonElement s : sons) if (s.getAsJsonObject().get("re_do").getAsInt() != 1) return false;
        return sons.size() > 0;
    }

    /** The user's answers (UserAnswerData list) to the questions of the tab / unit (chapter). */
    private static Object userAnswers(Call call, String ownerField, String chapter) {
        int userId = userId(call.requireUser());
        String owner = call.param(ownerField);
        JsonArray out = new JsonArray();
        for (Placed p : placed(call.state, ownerField, parseInt(owner), parseInt(chapter))) {
            JsonObject a = userAnswer(call.state, userId, p.question, Json.integer(p.chapter, "chapter_id", 0), owner);
            if (a != null) out.add(a);
        }
        return out;
    }

    /** Marks the user's answers of the questions for redoing (they leave the counts and lists). */
    static int markRedo(State state, int userId, Set<Integer> questionIds) {
        int n = 0;
        for (JsonObject a : state.table("answers")) {
            if (Json.integer(a, "user_id", 0) == userId && questionIds.contains(Json.integer(a, "question_id", 0))
                    && Json.integer(a, "re_do", 0) == 0) {
                a.addProperty("re_do", 1);
                n++;
            }
        }
        return n;
    }

    private static Object redo(Call call, String ownerField) {
        int userId = userId(call.requireUser());
        Set<Integer> kept = HomeApi.kept(call, call.param("type"));
        Set<Integer> ids = new LinkedHashSet<>();
        for (Placed p : placed(call.state, ownerField, call.intParam(ownerField, 0),
                parseInt(firstOf(call, "chapter_parent_id", "chapter_id")))) {
            if (keeps(kept, p.question)) ids.addAll(withSons(p.question));
        }
        return count("count", markRedo(call.state, userId, ids));
    }

    private static Object redoByQuestion(Call call) {
        int userId = userId(call.requireUser());
        Set<Integer> ids = new LinkedHashSet<>();
        for (int id : idList(call.required("question_ids", "缺少试题"))) {
            JsonObject q = question(call.state, id);
            if (q != null) ids.addAll(withSons(q));
        }
        return count("count", markRedo(call.state, userId, ids));
    }

    /** Clears the user's answers: of the subject's tabs when identity_id is sent, else all. */
    private static Object removeAllAnswer(Call call) {
        int userId = userId(call.requireUser());
        Set<Integer> tabs = call.param("identity_id").isEmpty() ? null : tabsOf(call.state, call.intParam("identity_id", 0));
        int before = call.state.table("answers").size();
        call.state.table("answers").removeIf(a -> Json.integer(a, "user_id", 0) == userId
                && (tabs == null || tabs.contains(Json.integer(a, "identity_id", 0))));
        return count("count", before - call.state.table("answers").size());
    }

    /** type "1" takes a question off the error list once answered right, "2" keeps it. */
    private static Object setWrongQuestion(Call call) {
        JsonObject user = call.requireUser();
        String type = call.param("type");
        if (!type.equals("1") && !type.equals("2")) throw new ApiError(422, "设置不正确");
        user.addProperty("clear_question", type);
        return count("clear_question", parseInt(type));
    }

    static JsonObject count(String key, int n) {
        JsonObject o = new JsonObject();
        o.addProperty(key, n);
        return o;
    }

    // ---- statistics of one question ----

    static boolean isCollected(State state, int userId, int questionId) {
        for (JsonObject c : state.table("collections")) {
            if (Json.integer(c, "user_id", 0) == userId && Json.integer(c, "question_id", 0) == questionId) return true;
        }
        return false;
    }

    /** QuestionStatData: everyone's right / wrong answers, collections and comments, and the
     * user's own. */
    private static Object questionStat(Call call) {
        return statOf(call, call.intParam("question_id", 0));
    }

    static JsonObject statOf(Call call, int id) {
        if (question(call.state, id) == null) throw new ApiError(404, "试题不存在");
        JsonObject user = call.user();
        int userId = user == null ? -1 : userId(user);
        int right = 0, wrong = 0, userRight = 0, userWrong = 0, collects = 0;
        for (JsonObject a : call.state.table("answers")) {
            if (Json.integer(a, "question_id", 0) != id) continue;
            boolean r = Json.integer(a, "is_right", 0) == 1;
            if (r) right++;
            else wrong++;
            if (Json.integer(a, "user_id", 0) == userId) {
                if (r) userRight++;
                else userWrong++;
            }
        }
        for (JsonObject c : call.state.table("collections")) if (Json.integer(c, "question_id", 0) == id) collects++;
        boolean noted = false, praised = false;
        for (JsonObject n : call.state.table("notes")) {
            noted |= Json.integer(n, "question_id", 0) == id && Json.integer(n, "user_id", 0) == userId;
        }
        for (JsonObject p : call.state.table("praises")) {
            praised |= Json.integer(p, "question_id", 0) == id && Json.integer(p, "user_id", 0) == userId;
        }
        JsonObject o = new JsonObject();
        o.addProperty("collect_count", collects);
        o.addProperty("comment_count", HomeApi.commentCount(call.state, "1", id));
        o.addProperty("question_id", id);
        o.addProperty("right_count", right);
        o.addProperty("error_count", wrong);
        o.addProperty("is_note", noted ? 1 : 0);
        o.addProperty("is_collect", isCollected(call.state, userId, id) ? 1 : 0);
        o.addProperty("user_right_count", userRight);
        o.addProperty("user_error_count", userWrong);
        o.addProperty("is_praise", praised ? 1 : 0);
        return o;
    }

    private static Object collect(Call call) {
        int userId = userId(call.requireUser());
        int id = call.intParam("question_id", 0);
        if (question(call.state, id) == null) throw new ApiError(404, "试题不存在");
        if (!isCollected(call.state, userId, id)) {
            JsonObject row = new JsonObject();
            row.addProperty("id", call.state.nextId("collections", "id"));
            row.addProperty("user_id", userId);
            row.addProperty("question_id", id);
            row.addProperty("parent_id", call.intParam("parent_id", 0));
            row.addProperty("created_at", Json.now());
            call.state.table("collections").add(row);
        }
        return count("is_collect", 1);
    }

    private static Object removeCollect(Call call) {
        int userId = userId(call.requireUser());
        int id = call.intParam("question_id", 0);
        call.state.table("collections").removeIf(c -> Json.integer(c, "user_id", 0) == userId
                && Json.integer(c, "question_id", 0) == id);
        return count("is_collect", 0);
    }

    // ---- labels ----

    /** The seed's labels for the question: how many users gave each, and whether this one did. */
    private static Object labels(Call call) {
        int id = call.intParam("question_id", 0);
        JsonObject user = call.user();
        int userId = user == null ? -1 : userId(user);
        JsonArray out = new JsonArray();
        for (JsonObject l : call.state.table("labels")) {
            int labelId = Json.integer(l, "id", 0);
            int count = 0;
            boolean mine = false;
            for (JsonObject t : call.state.table("question_labels")) {
                if (Json.integer(t, "question_id", 0) != id || Json.integer(t, "label_id", 0) != labelId) continue;
                count++;
                mine |= Json.integer(t, "user_id", 0) == userId;
            }
            JsonObject o = new JsonObject();
            o.addProperty("count", count);
            o.addProperty("id", labelId);
            o.addProperty("is_action", mine ? 1 : 0);
            o.addProperty("label", Json.str(l, "label", ""));
            out.add(o);
        }
        return out;
    }

    /** The user's labels of the question become those of label_id (a JSON array of ids). */
    private static Object setLabel(Call call) {
        int userId = userId(call.requireUser());
        int id = call.intParam("question_id", 0);
        if (question(call.state, id) == null) throw new ApiError(404, "试题不存在");
        List<Integer> labels = idList(call.param("label_id"));
        for (int l : labels) if (call.state.find("labels", "id", l) == null) throw new ApiError(422, "标签不存在");
        List<JsonObject> table = call.state.table("question_labels");
        table.removeIf(t -> Json.integer(t, "user_id", 0) == userId && Json.integer(t, "question_id", 0) == id);
        for (int l : labels) {
            JsonObject row = new JsonObject();
            row.addProperty("user_id", userId);
            row.addProperty("question_id", id);
            row.addProperty("parent_id", call.intParam("parent_id", 0));
            row.addProperty("label_id", l);
            table.add(row);
        }
        return count("count", labels.size());
    }

    // ---- notes ----

    /** A new note, or (with id) an edit of the user's own. show_status 0 private, 1 followers, 2 public. */
    private static Object note(Call call) {
        int userId = userId(call.requireUser());
        String content = call.param("content");
        String img = call.param("img");
        if (content.trim().isEmpty() && (img.isEmpty() || img.equals("[]"))) throw new ApiError(422, "请输入笔记内容");
        JsonObject row;
        if (call.intParam("id", 0) > 0) {
            row = call.state.find("notes", "id", call.intParam("id", 0));
            if (row == null || Json.integer(row, "user_id", 0) != userId) throw new ApiError(404, "笔记不存在");
        } else {
            int questionId = call.intParam("question_id", 0);
            if (question(call.state, questionId) == null) throw new ApiError(404, "试题不存在");
            row = new JsonObject();
            row.addProperty("id", call.state.nextId("notes", "id"));
            row.addProperty("user_id", userId);
            row.addProperty("question_id", questionId);
            row.addProperty("parent_id", call.intParam("parent_id", 0));
            row.addProperty("created_at", Json.now());
            call.state.table("notes").add(row);
        }
        row.addProperty("content", content);
        row.addProperty("img", img.isEmpty() ? "[]" : img);
        row.addProperty("show_status", call.intParam("show_status", 2));
        row.addProperty("updated_at", Json.now());
        return row;
    }

    private static Object removeNote(Call call) {
        int userId = userId(call.requireUser());
        JsonObject row = call.state.find("notes", "id", call.intParam("id", 0));
        if (row == null || Json.integer(row, "user_id", 0) != userId) throw new ApiError(404, "笔记不存在");
        call.state.table("notes").remove(row);
        call.state.table("note_actions").removeIf(a -> Json.integer(a, "note_id", 0) == Json.integer(row, "id", 0));
        return count("id", Json.integer(row, "id", 0));
    }

    /** A praise (1) or its removal (0) of a note by the user. */
    private static Object noteAction(Call call, int action) {
        int userId = userId(call.requireUser());
        int noteId = call.intParam("id", call.intParam("note_id", 0));
        if (call.state.find("notes", "id", noteId) == null) throw new ApiError(404, "笔记不存在");
        List<JsonObject> actions = call.state.table("note_actions");
        actions.removeIf(a -> Json.integer(a, "user_id", 0) == userId && Json.integer(a, "note_id", 0) == noteId);
        if (action != 0) {
            JsonObject row = new JsonObject();
            row.addProperty("user_id", userId);
            row.addProperty("note_id", noteId);
            row.addProperty("action", action);
            actions.add(row);
        }
        return count("user_action", action);
    }

    /** The user's own notes of the question, or everyone's the user may see (public, followers'
     * of those followed, own), in pages; sort praise / comment / asc / desc (newest first). */
    private static Object notes(Call call, boolean own) {
        int userId = userId(call.requireUser());
        int questionId = call.intParam("question_id", 0);
        String sort = own ? call.param("type") : call.param("sort");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject n : call.state.table("notes")) {
            if (Json.integer(n, "question_id", 0) != questionId) continue;
            int author = Json.integer(n, "user_id", 0);
            int show = Json.integer(n, "show_status", 2);
            boolean visible = author == userId || show == 2 || show == 1 && AccountApi.follows(call.state, userId, author);
            if (own ? author == userId : visible) rows.add(n);
        }
        Map<Integer, Integer> praises = new HashMap<>();
        Map<Integer, Integer> mine = new HashMap<>();
        for (JsonObject a : call.state.table("note_actions")) {
            int note = Json.integer(a, "note_id", 0);
            if (Json.integer(a, "action", 0) == 1) praises.merge(note, 1, Integer::sum);
            if (Json.integer(a, "user_id", 0) == userId) mine.put(note, Json.integer(a, "action", 0));
        }
        Comparator<JsonObject> byTime = Comparator.comparing(n -> Json.str(n, "created_at", ""));
        if (sort.equals("asc")) rows.sort(byTime);
        else if (sort.equals("praise")) rows.sort(Comparator.comparingInt((JsonObject n) -> praises.getOrDefault(Json.integer(n, "id", 0), 0)).reversed());
        else if (sort.equals("comment")) rows.sort(Comparator.comparingInt((JsonObject n) -> HomeApi.commentCount(call.state, "3", Json.integer(n, "id", 0))).reversed());
        else rows.sort(byTime.reversed());
        JsonArray out = new JsonArray();
        for (JsonObject n : page(call, rows)) {
            int id = Json.integer(n, "id", 0);
            JsonObject author = call.state.find("users", "user_id", Json.integer(n, "user_id", 0));
            JsonObject o = new JsonObject();
            o.addProperty("anti_count", 0);
            o.addProperty("comment_count", HomeApi.commentCount(call.state, "3", id));
            o.addProperty("content", Json.str(n, "content", ""));
            o.addProperty("created_at", Json.str(n, "created_at", ""));
            o.addProperty("id", id);
            o.addProperty("img", Json.str(n, "img", "[]"));
            o.addProperty("praise_count", praises.getOrDefault(id, 0));
            o.addProperty("question_id", questionId);
            o.addProperty("updated_at", Json.str(n, "updated_at", ""));
            o.addProperty("nickname", author == null ? "" : Json.str(author, "nickname", ""));
            o.addProperty("avatar", author == null ? "" : call.objectUrl(Json.str(author, "avatar", "")));
            o.addProperty("user_action", mine.getOrDefault(id, 0));
            o.addProperty("show_status", Json.integer(n, "show_status", 2));
            o.addProperty("user_id", Json.integer(n, "user_id", 0));
            out.add(o);
        }
        return out;
    }

    /** The page (1-based "page", "size" default 10) of the rows. */
    static <T> List<T> page(Call call, List<T> rows) {
        int size = Math.max(1, call.intParam("size", call.intParam("limit", 10)));
        int page = Math.max(1, call.intParam("page", 1));
        int from = Math.min(rows.size(), (page - 1) * size);
        return rows.subList(from, Math.min(rows.size(), from + size));
    }

    // ---- my own answer of a subjective question ----

    private static JsonObject myAnswerRow(Call call, int userId) {
        int id = call.intParam("question_id", 0);
        for (JsonObject m : call.state.table("my_answers")) {
            if (Json.integer(m, "user_id", 0) == userId && Json.integer(m, "question_id", 0) == id) return m;
        }
        return null;
    }

    private static Object myAnswer(Call call) {
        JsonObject row = myAnswerRow(call, userId(call.requireUser()));
        if (row == null) throw new ApiError(204, "暂无保存的答案");
        JsonObject o = new JsonObject();
        o.addProperty("answer_text", Json.str(row, "answer_text", ""));
        o.addProperty("edit_img", Json.str(row, "edit_img", "[]"));
        return o;
    }

    /** Keeps the text and / or the images; a part not sent stays as it was. */
    private static Object saveMyAnswer(Call call) {
        int userId = userId(call.requireUser());
        int id = call.intParam("question_id", 0);
        if (question(call.state, id) == null) throw new ApiError(404, "试题不存在");
        JsonObject row = myAnswerRow(call, userId);
        if (row == null) {
            row = new JsonObject();
            row.addProperty("user_id", userId);
            row.addProperty("question_id", id);
            row.addProperty("answer_text", "");
            row.addProperty("edit_img", "[]");
            call.state.table("my_answers").add(row);
        }
        if (!call.param("answer_text").isEmpty()) row.addProperty("answer_text", call.param("answer_text"));
        if (!call.param("edit_img").isEmpty()) row.addProperty("edit_img", call.param("edit_img"));
        row.addProperty("updated_at", Json.now());
        return row;
    }

    private static Object delMyAnswer(Call call) {
        JsonObject row = myAnswerRow(call, userId(call.requireUser()));
        if (row == null) throw new ApiError(204, "暂无保存的答案");
        call.state.table("my_answers").remove(row);
        return count("question_id", call.intParam("question_id", 0));
    }

    // ---- corrections and study time ----

    /** A report of an error in the option, restore or explanation text of a question. */
    private static Object correction(Call call) {
        int userId = userId(call.requireUser());
        int id = call.intParam("question_id", 0);
        if (question(call.state, id) == null) throw new ApiError(404, "试题不存在");
        String part = null;
        for (String p : new String[]{"option", "restore", "explain"}) if (!call.param(p).trim().isEmpty()) part = p;
        if (part == null) throw new ApiError(422, "请填写纠错内容");
        JsonObject row = new JsonObject();
        row.addProperty("id", call.state.nextId("corrections", "id"));
        row.addProperty("user_id", userId);
        row.addProperty("question_id", id);
        row.addProperty("parent_id", call.intParam("parent_id", 0));
        row.addProperty("chapter_id", call.intParam("chapter_id", 0));
        row.addProperty("identity_unit", call.param("identity_unit"));
        row.addProperty("is_unit", call.param("is_unit"));
        row.addProperty("part", part);
        row.addProperty("content", call.param(part));
        row.addProperty("created_at", Json.now());
        call.state.table("corrections").add(row);
        return row;
    }

    /** Study-time rows (QuestionStaticUpData) the app collects, kept in "study_stats" for the
     * statistics pages. */
    private static Object putStat(Call call) {
        int userId = userId(call.requireUser());
        JsonArray rows = parseArray(call.required("stat", "缺少统计"));
        for (JsonElement e : rows) {
            JsonObject row = e.getAsJsonObject().deepCopy();
            row.addProperty("user_id", userId);
            call.state.table("study_stats").add(row);
        }
        return count("count", rows.size());
    }

    // ---- filters, search, single questions ----

    private static JsonObject filterRow(String field, String title, JsonArray data) {
        JsonObject o = new JsonObject();
        o.add("data", data);
        o.addProperty("field", field);
        o.addProperty("choice_id", "");
        o.addProperty("choice_title", "");
        o.addProperty("type_str", title);
        return o;
    }

    private static JsonObject filterItem(String id, String title, List<Integer> ids) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("is_no", 0);
        JsonArray list = new JsonArray();
        for (int i : ids) list.add(i);
        o.add("list", list);
        o.addProperty("number", String.valueOf(ids.size()));
        o.addProperty("is_choice", 0);
        o.addProperty("title", title);
        return o;
    }

    /** The filter rows of a tab's (or a key-point unit's) questions: answer mode, and the years
     * ("a-b" keeps years after a up to b) and difficulties its questions have. */
    private static Object sift(Call call) {
        int owner = call.intParam("identity_id", 0);
        List<Placed> all = placed(call.state, "identity_id", owner, 0);
        if (all.isEmpty()) all = placed(call.state, "unit_id", owner, 0);
        JsonArray rows = new JsonArray();
        JsonArray modes = new JsonArray();
        String[][] pattern = {{"practice", "练习模式"}, {"fast", "快刷模式"}, {"test", "考试模式"}, {"memory", "背题模式"}};
        List<Integer> allIds = new ArrayList<>();
        for (Placed p : all) allIds.add(p.id());
        for (String[] m : pattern) modes.add(filterItem(m[0], m[1], allIds));
        rows.add(filterRow("pattern", "答题模式", modes));
        Map<String, List<Integer>> years = new java.util.TreeMap<>(Comparator.reverseOrder());
        Map<String, List<Integer>> levels = new java.util.TreeMap<>();
        for (Placed p : all) {
            String y = Json.str(p.question, "year", "");
            if (!y.isEmpty()) years.computeIfAbsent(y, k -> new ArrayList<>()).add(p.id());
            levels.computeIfAbsent(Json.str(p.question, "difficulty", "1"), k -> new ArrayList<>()).add(p.id());
        }
        if (!years.isEmpty()) {
            JsonArray data = new JsonArray();
            data.add(filterItem("-1", "全部", allIds));
            for (Map.Entry<String, List<Integer>> y : years.entrySet()) {
                int year = parseInt(y.getKey());
                data.add(filterItem((year - 1) + "-" + year, year + "年", y.getValue()));
            }
            // the custom range's popup offers the questions' years, earliest first
            List<Integer> yearList = new ArrayList<>();
            for (String y : years.keySet()) yearList.add(0, parseInt(y));
            data.add(filterItem("free_year", "自定义", yearList));
            rows.add(filterRow("year", "年份", data));
        }
        JsonArray data = new JsonArray();
        data.add(filterItem("-1", "全部", allIds));
        for (Map.Entry<String, List<Integer>> l : levels.entrySet()) {
            data.add(filterItem(l.getKey(), l.getKey() + "星", l.getValue()));
        }
        rows.add(filterRow("difficulty", "难度", data));
        return rows;
    }

    /** The tab ids of a subject (itself and its children in the identity tree). */
    static Set<Integer> tabsOf(State state, int identity) {
        Set<Integer> ids = new TreeSet<>();
        ids.add(identity);
        JsonObject node = IdentityApi.find(state.seedArray("identities"), identity);
        if (node != null && node.has("children")) {
            for (JsonElement c : node.getAsJsonArray("children")) ids.add(Json.integer(c.getAsJsonObject(), "identity_id", 0));
        }
        return ids;
    }

    /** Questions of the subject whose stem, options or explanation hold the key word (encrypted). */
    private static Object search(Call call) {
        String word = call.required("key_word", "请输入关键词").trim();
        Map<Integer, Placed> found = new LinkedHashMap<>();
        for (int tab : tabsOf(call.state, call.intParam("identity_id", 0))) {
            for (Placed p : placed(call.state, "identity_id", tab, 0)) {
                if (!found.containsKey(p.id()) && p.question.toString().contains(word)) found.put(p.id(), p);
            }
        }
        JsonArray out = new JsonArray();
        List<Placed> all = new ArrayList<>(found.values());
        for (Placed p : page(call, all)) {
            JsonObject item = sheetItem(call, p.question, p.chapter, all.indexOf(p) + 1, 0);
            item.add("stat", statOf(call, p.id()));
            out.add(item);
        }
        return Crypt.encrypt(out.toString());
    }

    private static Placed placedQuestion(Call call) {
        int id = call.intParam("question_id", 0);
        JsonObject q = question(call.state, id);
        if (q == null) throw new ApiError(404, "试题不存在");
        JsonObject chapter = call.state.find("chapters", "chapter_id", call.intParam("chapter_id", 0));
        return new Placed(q, chapter != null ? chapter : chapterOf(call.state, id));
    }

    /** One question as AnswerSheetData, encrypted. */
    private static Object questionInfo(Call call) {
        Placed p = placedQuestion(call);
        return Crypt.encrypt(sheetItem(call, p.question, p.chapter, 1, 0).toString());
    }

    /** The user's answer of one question; 204 when there is none. */
    private static Object questionAnswer(Call call) {
        int userId = userId(call.requireUser());
        Placed p = placedQuestion(call);
        JsonObject a = userAnswer(call.state, userId, p.question,
                p.chapter == null ? 0 : Json.integer(p.chapter, "chapter_id", 0), call.param("identity_id"));
        if (a == null) throw new ApiError(204, "暂无作答");
        return a;
    }

    /** The questions of a key point ("[12, 34]"), encrypted. */
    private static Object pointsQuestions(Call call) {
        JsonArray out = new JsonArray();
        int sort = 1;
        for (int id : idList(call.required("question_id", "缺少试题"))) {
            JsonObject q = question(call.state, id);
            if (q != null) out.add(sheetItem(call, q, chapterOf(call.state, id), sort++, 0));
        }
        return Crypt.encrypt(out.toString());
    }

    private static Object unitInfo(Call call) {
        int id = call.intParam("unit_id", 0);
        JsonObject u = call.state.find("units", "id", id);
        if (u == null) throw new ApiError(404, "题单不存在");
        int group = 0;
        for (JsonObject g : call.state.table("unit_groups")) {
            for (JsonElement e : g.getAsJsonArray("units")) if (e.getAsInt() == id) group = Json.integer(g, "id", 0);
        }
        return HomeApi.unitData(call, u, group);
    }

    /** The key points of a unit chapter the user got wrong (encrypted). */
    private static Object pointsErrorQuestions(Call call) {
        int userId = userId(call.requireUser());
        Set<Integer> errors = errorIds(call.state, userId);
        JsonArray out = new JsonArray();
        int sort = 1;
        for (Placed p : placed(call.state, "unit_id", call.intParam("unit_id", 0), call.intParam("chapter_id", 0))) {
            if (keeps(errors, p.question)) out.add(sheetItem(call, p.question, p.chapter, sort++, 0));
        }
        return Crypt.encrypt(out.toString());
    }

    /** For each chapter id of the comma list: the ids of the user's questions of the list type
     * (error / note / collect) under it. */
    private static Object questionIdsByChapter(Call call) {
        Set<Integer> kept = HomeApi.kept(call, call.required("type", "缺少类型"));
        int owner = call.intParam("identity_id", 0);
        JsonArray out = new JsonArray();
        for (int chapter : idList(call.param("chapter_id"))) {
            JsonArray ids = new JsonArray();
            for (Placed p : placed(call.state, "identity_id", owner, chapter)) if (keeps(kept, p.question)) ids.add(p.id());
            JsonObject o = new JsonObject();
            o.addProperty("chapter_id", chapter);
            o.add("question_ids", ids);
            out.add(o);
        }
        return out;
    }
}
