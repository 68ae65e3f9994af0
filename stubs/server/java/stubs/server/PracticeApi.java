package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeSet;

/**
 * Part of the stand-in of the app's backend (see {@link StandInServer}): daily practice
 * (DailyPracticeApi) and self-made sets (PersonalizedServerApi).
 * <p>
 * "daily_sets" {user_id, identity_id, date, question_ids}: the day's set, picked once per user
 * and day; "daily_records" {user_id, identity_id, date, answer_ids}: a finished day (its answers
 * are rows of "answers", source "daily"). "autonomous" {id, user_id, identity_id,
 * last_identity_id, title, pattern, type, year, question_ids, created_at} and
 * "autonomous_answers" {autonomous_id, user_id, question_id, parent_id, answer, is_right}.
 */
final class PracticeApi {

    /** Questions in a daily set. */
    static final int DAILY_SIZE = 5;

    private PracticeApi() {
    }

    static void register(StandInServer.Routes routes) {
        routes.post("/api/dailyPractice/getUserAnswers", PracticeApi::dailyHome);
        routes.post("/api/dailyPractice/getUserAnswer", PracticeApi::dailyHome);
        routes.post("/api/dailyPractice/getQuestions", PracticeApi::dailyQuestions);
        routes.post("/api/dailyPractice/getQuestion", PracticeApi::dailyQuestions);
        routes.post("/api/dailyPractice/addPractice", PracticeApi::addPractice);
        routes.post("/api/dailyPractice/getRank", PracticeApi::dailyRank);
        routes.post("/api/autonomous/sift", PracticeApi::sift);
        routes.post("/api/autonomous/generateQuestion", PracticeApi::generate);
        routes.post("/api/autonomous/generate", PracticeApi::generate);
        routes.post("/api/autonomous/list", PracticeApi::list);
        routes.post("/api/autonomous/getInfo", PracticeApi::info);
        routes.post("/api/autonomous/info", PracticeApi::info);
        routes.post("/api/autonomous/answer", PracticeApi::answer);
        routes.post("/api/autonomous/redo", PracticeApi::redo);
        routes.post("/api/autonomous/rename", PracticeApi::rename);
        routes.post("/api/autonomous/del", PracticeApi::delete);
        routes.post("/api/autonomous/copy", PracticeApi::copy);
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    // ---- daily practice ----

    /** The tab ids a daily call means: identity_ids "[3,5]", else identity_id (a subject's tabs). */
    private static Set<Integer> dailyTabs(Call call) {
        Set<Integer> tabs = new TreeSet<>();
        for (int id : QuestionApi.idList(call.param("identity_ids"))) tabs.addAll(QuestionApi.tabsOf(call.state, id));
        if (tabs.isEmpty()) tabs.addAll(QuestionApi.tabsOf(call.state, call.intParam("identity_id", 0)));
        return tabs;
    }

    /** The user's set of today: picked from the tabs' questions with a seed of user and day. */
    private static JsonObject dailySet(Call call, int userId) {
        String day = today();
        String identity = call.param("identity_id").isEmpty() ? call.param("identity_ids") : call.param("identity_id");
        for (JsonObject s : call.state.table("daily_sets")) {
            if (Json.integer(s, "user_id", 0) == userId && Json.str(s, "date", "").equals(day)
                    && Json.str(s, "identity_id", "").equals(identity)) return s;
        }
        List<Integer> pool = new ArrayList<>();
        for (int tab : dailyTabs(call)) {
            for (QuestionApi.Placed p : QuestionApi.placed(call.state, "identity_id", tab, 0)) {
                if (!pool.contains(p.id())) pool.add(p.id());
            }
        }
        Collections.shuffle(pool, new Random((day + "/" + userId).hashCode()));
        JsonArray ids = new JsonArray();
        for (int i = 0; i < pool.size() && i < DAILY_SIZE; i++) ids.add(pool.get(i));
        JsonObject s = new JsonObject();
        s.addProperty("user_id", userId);
        s.addProperty("identity_id", identity);
        s.addProperty("date", day);
        s.add("question_ids", ids);
        call.state.table("daily_sets").add(s);
        return s;
    }

    private static JsonArray sheet(Call call, JsonArray ids) {
        JsonArray out = new JsonArray();
        int sort = 1;
        for (JsonElement e : ids) {
            JsonObject q = QuestionApi.question(call.state, e.getAsInt());
            if (q != null) out.add(QuestionApi.sheetItem(call, q, QuestionApi.chapterOf(call.state, e.getAsInt()), sort++, 0));
        }
        return out;
    }

    private static Object dailyQuestions(Call call) {
        int userId = QuestionApi.userId(call.requireUser());
        JsonArray questions = sheet(call, dailySet(call, userId).getAsJsonArray("question_ids"));
        if (questions.size() == 0) throw new ApiError(204, "暂无题目");
        return Crypt.encrypt(questions.toString());
    }

    private static List<JsonObject> dailyRecords(State state, int userId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : state.table("daily_records")) if (Json.integer(r, "user_id", 0) == userId) out.add(r);
        return out;
    }

    /** Days in a row up to today (or yesterday, when today is not done yet). */
    static int streak(Set<String> days) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        Calendar c = Calendar.getInstance();
        if (!days.contains(f.format(c.getTime()))) c.add(Calendar.DAY_OF_MONTH, -1);
        int n = 0;
        while (days.contains(f.format(c.getTime()))) {
            n++;
            c.add(Calendar.DAY_OF_MONTH, -1);
        }
        return n;
    }

    /** The daily home, encrypted: practice days, streak, all-time right / question counts, and
     * today's set with the answers handed in today once today is done. */
    private static Object dailyHome(Call call) {
        JsonObject user = call.requireUser();
        int userId = QuestionApi.userId(user);
        Set<String> days = new TreeSet<>();
        int questions = 0, right = 0;
        JsonObject todayRecord = null;
        for (JsonObject r : dailyRecords(call.state, userId)) {
            days.add(Json.str(r, "date", ""));
            for (JsonElement id : r.getAsJsonArray("answer_ids")) {
                JsonObject a = call.state.find("answers", "id", id.getAsInt());
                if (a == null) continue;
                questions++;
                if (Json.integer(a, "is_right", 0) == 1) right++;
            }
            if (Json.str(r, "date", "").equals(today())) todayRecord = r;
        }
        JsonObject o = new JsonObject();
        o.addProperty("nickname", Json.str(user, "nickname", ""));
        o.addProperty("avatar", Json.str(user, "avatar", ""));
        o.addProperty("all_count", days.size());
        o.addProperty("continuous_count", streak(days));
        o.addProperty("right_count", right);
        o.addProperty("question_count", questions);
        JsonArray question = new JsonArray();
        JsonArray last = new JsonArray();
        if (todayRecord != null) {
            JsonObject set = dailySet(call, userId);
            question = sheet(call, set.getAsJsonArray("question_ids"));
            Set<Integer> handedIn = new TreeSet<>();
            for (JsonElement id : todayRecord.getAsJsonArray("answer_ids")) handedIn.add(id.getAsInt());
            for (JsonElement id : set.getAsJsonArray("question_ids")) {
                JsonObject q = QuestionApi.question(call.state, id.getAsInt());
                JsonObject a = q == null ? null : QuestionApi.userAnswer(call.state, userId, q, 0, call.param("identity_id"), handedIn);
                if (a != null) last.add(a);
            }
        }
        o.add("question", question);
        o.add("last_answer", last);
        return Crypt.encrypt(o.toString());
    }

    /** Today's answers: graded into "answers" (source "daily") and the day marked done. */
    private static Object addPractice(Call call) {
        int userId = QuestionApi.userId(call.requireUser());
        JsonArray rows = QuestionApi.parseArray(call.required("answer", "缺少答案"));
        String day = today();
        JsonObject record = null;
        for (JsonObject r : dailyRecords(call.state, userId)) if (Json.str(r, "date", "").equals(day)) record = r;
        if (record == null) {
            record = new JsonObject();
            record.addProperty("user_id", userId);
            record.addProperty("identity_id", call.param("identity_id"));
            record.addProperty("date", day);
            record.add("answer_ids", new JsonArray());
            call.state.table("daily_records").add(record);
        }
        int right = 0;
        for (JsonElement e : rows) {
            JsonObject in = e.getAsJsonObject();
            if (Json.str(in, "answer", "").isEmpty()) continue;
            JsonObject row = QuestionApi.storeAnswer(call.state, userId, in, "daily", false);
            record.getAsJsonArray("answer_ids").add(Json.integer(row, "id", 0));
            if (Json.integer(row, "is_right", 0) == 1) right++;
        }
        JsonObject o = QuestionApi.count("right_count", right);
        o.addProperty("question_count", rows.size());
        return o;
    }

    /** Users by days of daily practice: {user: {rank, userCount, rankCount}, rank: [...]} */
    private static Object dailyRank(Call call) {
        int userId = QuestionApi.userId(call.requireUser());
        Map<Integer, Set<String>> days = new LinkedHashMap<>();
        for (JsonObject r : call.state.table("daily_records")) {
            days.computeIfAbsent(Json.integer(r, "user_id", 0), k -> new TreeSet<>()).add(Json.str(r, "date", ""));
        }
        List<Map.Entry<Integer, Set<String>>> order = new ArrayList<>(days.entrySet());
        order.sort(Comparator.comparingInt((Map.Entry<Integer, Set<String>> e) -> -e.getValue().size()));
        JsonArray rank = new JsonArray();
        int mine = 0;
        for (int i = 0; i < order.size(); i++) {
            Map.Entry<Integer, Set<String>> e = order.get(i);
            if (e.getKey() == userId) mine = i + 1;
            JsonObject u = call.state.find("users", "user_id", e.getKey());
            JsonObject o = new JsonObject();
            o.addProperty("avatar", u == null ? "" : Json.str(u, "avatar", ""));
            o.addProperty("number", e.getValue().size());
            o.addProperty("user_id", String.valueOf(e.getKey()));
            o.addProperty("user_nickname", u == null ? "" : Json.str(u, "nickname", ""));
            rank.add(o);
        }
        JsonObject user = new JsonObject();
        user.addProperty("rank", mine);
        user.addProperty("userCount", days.getOrDefault(userId, Collections.emptySet()).size());
        user.addProperty("rankCount", order.size());
        JsonObject o = new JsonObject();
        o.add("user", user);
        o.add("rank", rank);
        return o;
    }

    // ---- self-made sets ----

    private static JsonObject item(String id, String title, int sort) {
        JsonObject o = new JsonObject();
        o.addProperty("activity_id", 0);
        o.addProperty("activity_title", "");
        o.addProperty("chapter_id", id);
        o.addProperty("have", 0);
        o.addProperty("id", id);
        o.addProperty("identity_id", 0);
        o.addProperty("is_hidden", 0);
        o.addProperty("parent_id", 0);
        o.addProperty("sort", sort);
        o.addProperty("lock", 0);
        o.addProperty("is_select", sort == 0 ? 1 : 0);
        o.addProperty("edit_content", "");
        o.addProperty("title", title);
        return o;
    }

    private static JsonObject group(String field, String title, boolean multiple, JsonArray data) {
        JsonObject o = new JsonObject();
        o.add("data", data);
        o.addProperty("field", field);
        o.addProperty("is_multiple_choice", multiple ? 1 : 0);
        o.addProperty("type_str", title);
        return o;
    }

    /** The filter groups of a tab: answer mode, its chapters (with sub-chapters), the question
     * types and years its questions have, which ones to take, and how many. */
    private static Object sift(Call call) {
        int tab = call.intParam("identity_id", 0);
        List<QuestionApi.Placed> all = QuestionApi.placed(call.state, "identity_id", tab, 0);
        JsonArray out = new JsonArray();
        JsonArray modes = new JsonArray();
        String[][] pattern = {{"practice", "练习模式"}, {"test", "考试模式"}, {"memory", "背题模式"}};
        for (int i = 0; i < pattern.length; i++) modes.add(item(pattern[i][0], pattern[i][1], i));
        out.add(group("pattern", "答题模式", false, modes));
        // the app puts "全部" (-1) first in the chapter, type, year and action_type groups itself
        JsonArray chapters = new JsonArray();
        for (JsonElement e : (JsonArray) HomeApi.chapterTree(call, "identity_id", tab, "all")) {
            JsonObject c = e.getAsJsonObject();
            JsonObject it = item(c.get("chapter_id").getAsString(), c.get("title").getAsString(), c.get("sort").getAsInt());
            it.addProperty("identity_id", tab);
            it.addProperty("lock", c.get("lock").getAsInt());
            it.addProperty("activity_id", c.get("activity_id").getAsInt());
            JsonArray kids = c.getAsJsonArray("children");
            if (kids.size() > 0) {
                it.addProperty("have", 1);
                JsonArray children = new JsonArray();
                for (JsonElement k : kids) {
                    JsonObject kc = k.getAsJsonObject();
                    JsonObject child = new JsonObject();
                    child.addProperty("activity_id", 0);
                    child.addProperty("chapter_id", kc.get("chapter_id").getAsInt());
                    child.addProperty("have", 0);
                    child.addProperty("identity_id", tab);
                    child.addProperty("is_hidden", 0);
                    child.addProperty("parent_id", kc.get("parent_id").getAsInt());
                    child.addProperty("sort", kc.get("sort").getAsInt());
                    child.addProperty("is_select", 0);
                    child.addProperty("title", kc.get("title").getAsString());
                    children.add(child);
                }
                it.add("children", children);
            }
            chapters.add(it);
        }
        out.add(group("chapter", "章节", true, chapters));
        Map<String, String> types = new LinkedHashMap<>();
        Set<String> years = new TreeSet<>(Comparator.reverseOrder());
        for (QuestionApi.Placed p : all) {
            types.putIfAbsent(Json.str(p.question, "type", "1"), Json.str(p.question, "type_str", ""));
            if (!Json.str(p.question, "year", "").isEmpty()) years.add(Json.str(p.question, "year", ""));
        }
        JsonArray typeItems = new JsonArray();
        int n = 1;
        for (Map.Entry<String, String> t : types.entrySet()) typeItems.add(item(t.getKey(), t.getValue(), n++));
        out.add(group("type", "题型", true, typeItems));
        JsonArray yearItems = new JsonArray();
        n = 1;
        for (String y : years) yearItems.add(item(y, y + "年", n++));
        if (yearItems.size() > 0) out.add(group("year", "年份", true, yearItems));
        JsonArray actions = new JsonArray();
        String[][] action = {{"undone", "未做题"}, {"error", "错题"}, {"done", "已做题"}};
        for (int i = 0; i < action.length; i++) actions.add(item(action[i][0], action[i][1], i + 1));
        out.add(group("action_type", "做题范围", false, actions));
        JsonArray numbers = new JsonArray();
        String[][] number = {{"10", "10题"}, {"20", "20题"}, {"50", "50题"}, {"custom", "自定义"}};
        for (int i = 0; i < number.length; i++) numbers.add(item(number[i][0], number[i][1], i));
        out.add(group("question_number", "题量", false, numbers));
        return out;
    }

    /** A new set from the chosen chapters, types, years and range, at most question_number
     * (≤ 200) questions in random order; encrypted {id, question}, or "[]" when nothing fits. */
    private static Object generate(Call call) {
        int userId = QuestionApi.userId(call.requireUser());
        int tab = call.intParam("label_identity_id", 0);
        Set<Integer> chapters = new LinkedHashSet<>(QuestionApi.idList(call.param("chapter")));
        Set<String> types = new LinkedHashSet<>();
        for (int t : QuestionApi.idList(call.param("type"))) types.add(String.valueOf(t));
        Set<String> years = new LinkedHashSet<>();
        for (int y : QuestionApi.idList(call.param("year"))) years.add(String.valueOf(y));
        String action = call.param("action_type");
        int wanted = Math.min(200, Math.max(1, call.intParam("question_number", 10)));
        String title = call.required("title", "试卷名称不能为空");
        Set<Integer> errors = QuestionApi.errorIds(call.state, userId);
        Set<Integer> done = HomeApi.latestAnswers(call.state, userId).keySet();
        List<Integer> pool = new ArrayList<>();
        for (int chapter : chapters) {
            for (QuestionApi.Placed p : QuestionApi.placed(call.state, "identity_id", tab, chapter)) {
                if (pool.contains(p.id())) continue;
                if (!types.isEmpty() && !types.contains(Json.str(p.question, "type", ""))) continue;
                String year = Json.str(p.question, "year", "");
                if (!years.isEmpty() && !year.isEmpty() && !years.contains(year)) continue;
                boolean answered = false;
                for (int id : QuestionApi.withSons(p.question)) answered |= done.contains(id);
                if (action.equals("undone") && answered || action.equals("done") && !answered
                        || action.equals("error") && !QuestionApi.keeps(errors, p.question)) continue;
                pool.add(p.id());
            }
        }
        if (pool.isEmpty()) return Crypt.encrypt("[]");
        Collections.shuffle(pool, call.state.random);
        JsonArray ids = new JsonArray();
        for (int i = 0; i < pool.size() && i < wanted; i++) ids.add(pool.get(i));
        JsonObject set = new JsonObject();
        set.addProperty("id", call.state.nextId("autonomous", "id"));
        set.addProperty("user_id", userId);
        set.addProperty("identity_id", tab);
        set.addProperty("last_identity_id", call.param("last_identity_id"));
        set.addProperty("title", title);
        set.addProperty("pattern", call.param("pattern"));
        set.addProperty("type", String.join(",", types));
        set.addProperty("year", String.join(",", years));
        set.add("question_ids", ids);
        set.addProperty("created_at", Json.now());
        call.state.table("autonomous").add(set);
        JsonObject o = new JsonObject();
        o.addProperty("id", Json.integer(set, "id", 0));
        o.add("question", sheet(call, ids));
        return Crypt.encrypt(o.toString());
    }

    private static JsonObject ownSet(Call call, int userId, int id) {
        JsonObject set = call.state.find("autonomous", "id", id);
        if (set == null || Json.integer(set, "user_id", 0) != userId) throw new ApiError(404, "试卷不存在");
        return set;
    }

    /** The set's latest answers per question (UserAnswerData, is_right 1 / 0). */
    private static Map<Integer, JsonObject> setAnswers(State state, int setId) {
        Map<Integer, JsonObject> latest = new LinkedHashMap<>();
        for (JsonObject a : state.table("autonomous_answers")) {
            if (Json.integer(a, "autonomous_id", 0) == setId) latest.put(Json.integer(a, "question_id", 0), a);
        }
        return latest;
    }

    private static JsonObject setData(Call call, JsonObject set) {
        int right = 0, wrong = 0;
        for (JsonObject a : setAnswers(call.state, Json.integer(set, "id", 0)).values()) {
            if (Json.integer(a, "is_right", 0) == 1) right++;
            else wrong++;
        }
        JsonObject o = new JsonObject();
        o.addProperty("count", set.getAsJsonArray("question_ids").size());
        o.addProperty("error_count", wrong);
        o.addProperty("id", Json.integer(set, "id", 0));
        o.addProperty("pattern", Json.str(set, "pattern", ""));
        o.addProperty("right_count", right);
        o.addProperty("title", Json.str(set, "title", ""));
        o.addProperty("type", Json.str(set, "type", ""));
        o.addProperty("is_select", 0);
        o.addProperty("created_at", Json.str(set, "created_at", ""));
        o.addProperty("year", Json.str(set, "year", ""));
        return o;
    }

    /** The user's sets, newest first, of the subject when last_identity_id is given. */
    private static Object list(Call call) {
        int userId = QuestionApi.userId(call.requireUser());
        String subject = call.param("last_identity_id");
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject s : call.state.table("autonomous")) {
            if (Json.integer(s, "user_id", 0) != userId) continue;
            if (!subject.isEmpty() && !Json.str(s, "last_identity_id", "").equals(subject)) continue;
            mine.add(0, s);
        }
        JsonArray out = new JsonArray();
        for (JsonObject s : QuestionApi.page(call, mine)) out.add(setData(call, s));
        return out;
    }

    /** {id, title, pattern, question: encrypted AnswerSheetData list, answer: UserAnswerData list}. */
    private static Object info(Call call) {
        int userId = QuestionApi.userId(call.requireUser());
        return infoOf(call, ownSet(call, userId, call.intParam("id", 0)), userId);
    }

    private static JsonObject infoOf(Call call, JsonObject set, int userId) {
        JsonObject o = setData(call, set);
        o.addProperty("question", Crypt.encrypt(sheet(call, set.getAsJsonArray("question_ids")).toString()));
        JsonArray answers = new JsonArray();
        Map<Integer, JsonObject> latest = setAnswers(call.state, Json.integer(set, "id", 0));
        for (JsonElement id : set.getAsJsonArray("question_ids")) {
            JsonObject q = QuestionApi.question(call.state, id.getAsInt());
            if (q == null) continue;
            JsonArray sons = new JsonArray();
            for (JsonObject son : QuestionApi.sons(q)) {
                JsonObject a = latest.get(Json.integer(son, "id", 0));
                if (a != null) sons.add(answerData(a, userId, new JsonArray()));
            }
            JsonObject a = latest.get(id.getAsInt());
            if (a != null || sons.size() > 0) {
                if (a == null) {
                    a = new JsonObject();
                    a.addProperty("question_id", id.getAsInt());
                    a.addProperty("is_right", 1);
                    for (JsonElement s : sons) if (s.getAsJsonObject().get("is_right").getAsInt() != 1) a.addProperty("is_right", 0);
                }
                answers.add(answerData(a, userId, sons));
            }
        }
        o.add("answer", answers);
        return o;
    }

    private static JsonObject answerData(JsonObject a, int userId, JsonArray sons) {
        JsonObject o = new JsonObject();
        o.addProperty("answer", Json.str(a, "answer", ""));
        o.addProperty("chapter_id", 0);
        o.addProperty("id", 0);
        o.addProperty("identity_id", "");
        o.addProperty("is_right", Json.integer(a, "is_right", 0) == 1 ? 1 : 0);
        o.addProperty("question_id", Json.integer(a, "question_id", 0));
        o.addProperty("re_do", 0);
        o.addProperty("right_count", 0);
        o.addProperty("user_id", userId);
        o.addProperty("error_count", 0);
        o.add("sonQuestion", sons);
        return o;
    }

    /** The set's answers, graded here; a question answered again keeps its latest answer. */
    private static Object answer(Call call) {
        int userId = QuestionApi.userId(call.requireUser());
        JsonObject set = ownSet(call, userId, call.intParam("id", 0));
        int right = 0, wrong = 0;
        for (JsonElement e : QuestionApi.parseArray(call.required("answer", "缺少答案"))) {
            JsonObject in = e.getAsJsonObject();
            boolean r = QuestionApi.grade(call.state, in);
            JsonObject row = new JsonObject();
            row.addProperty("autonomous_id", Json.integer(set, "id", 0));
            row.addProperty("user_id", userId);
            row.addProperty("question_id", Json.integer(in, "question_id", 0));
            row.addProperty("parent_id", Json.integer(in, "parent_id", 0));
            row.addProperty("answer", Json.str(in, "answer", ""));
            row.addProperty("is_right", r ? 1 : 0);
            call.state.table("autonomous_answers").add(row);
            if (r) right++;
            else wrong++;
        }
        JsonObject o = QuestionApi.count("right_count", right);
        o.addProperty("error_count", wrong);
        return o;
    }

    private static Object redo(Call call) {
        int userId = QuestionApi.userId(call.requireUser());
        int id = Json.integer(ownSet(call, userId, call.intParam("id", 0)), "id", 0);
        call.state.table("autonomous_answers").removeIf(a -> Json.integer(a, "autonomous_id", 0) == id);
        return QuestionApi.count("id", id);
    }

    private static Object rename(Call call) {
        int userId = QuestionApi.userId(call.requireUser());
        JsonObject set = ownSet(call, userId, call.intParam("id", 0));
        set.addProperty("title", call.required("title", "试卷名称不能为空"));
        return setData(call, set);
    }

    private static Object delete(Call call) {
        int userId = QuestionApi.userId(call.requireUser());
        List<Integer> ids = QuestionApi.idList(call.required("id", "请选择试卷"));
        for (int id : ids) ownSet(call, userId, id);
        call.state.table("autonomous").removeIf(s -> ids.contains(Json.integer(s, "id", 0)));
        call.state.table("autonomous_answers").removeIf(a -> ids.contains(Json.integer(a, "autonomous_id", 0)));
        return QuestionApi.count("count", ids.size());
    }

    /** A copy of another user's set (shared in a team) for this user, without its answers; answers
     * it as getInfo does. */
    private static Object copy(Call call) {
        int userId = QuestionApi.userId(call.requireUser());
        JsonObject source = call.state.find("autonomous", "id", call.intParam("id", 0));
        if (source == null || Json.integer(source, "user_id", 0) != call.intParam("source_user_id", 0)) {
            throw new ApiError(404, "试卷不存在");
        }
        JsonObject set = source.deepCopy();
        set.addProperty("id", call.state.nextId("autonomous", "id"));
        set.addProperty("user_id", userId);
        set.addProperty("created_at", Json.now());
        call.state.table("autonomous").add(set);
        return infoOf(call, set, userId);
    }
}
