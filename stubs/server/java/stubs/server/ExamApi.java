package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in of the app's backend (see {@link StandInServer}): mock exams (exam info,
 * the paper file, submission, my exams, rankings, score reports) and the human-machine papers.
 * <p>
 * "exam_answers" rows: {id, user_id, exam_id, duration, answer: [{question_id, parent_id,
 * chapter_id, answer, is_right}], submit_time}; "hm_answers" the same with human_machine_id.
 * Each question scores 1; a submission is graded again from its answers whenever it is read.
 */
final class ExamApi {

    private ExamApi() {
    }

    static void register(StandInServer.Routes routes) {
        routes.post("/api/exam/getInfo", ExamApi::info);
        routes.post("/api/exam/getAnswer", ExamApi::myAnswer);
        routes.post("/api/exam/answer", ExamApi::submit);
        routes.post("/api/exam/getRankingExam", call -> myExams(call, true));
        routes.post("/api/exam/getNoteRankingExam", call -> myExams(call, false));
        routes.post("/api/exam/getRanking", ExamApi::ranking);
        routes.post("/api/exam/examReport", call -> report(call, !call.param("source").equals("year")));
        routes.post("/api/question/yearStat", call -> report(call, false));
        routes.file("exam/", call -> paper(call, "exams", "exam/"));
        routes.file("human/", call -> paper(call, "hm_papers", "human/"));
        routes.post("/api/humanMachine/getCategoryList", ExamApi::hmCategories);
        routes.post("/api/humanMachine/getList", ExamApi::hmPapers);
        routes.post("/api/humanMachine/answer", ExamApi::hmSubmit);
        routes.post("/api/humanMachine/getAnswer", ExamApi::hmHistory);
    }

    // ---- grading ----

    /** The submission's answers graded (is_right 1 right, 0 wrong), with sub-questions. */
    static JsonArray graded(State state, JsonObject submission, int userId, String owner) {
        JsonArray out = new JsonArray();
        for (JsonElement e : submission.getAsJsonArray("answer")) {
            JsonObject in = e.getAsJsonObject();
            if (QuestionApi.question(state, Json.integer(in, "question_id", 0)) == null) continue;
            boolean answered = !Json.str(in, "answer", "").isEmpty();
            JsonObject o = new JsonObject();
            o.addProperty("answer", Json.str(in, "answer", ""));
            o.addProperty("chapter_id", Json.integer(in, "chapter_id", 0));
            o.addProperty("id", 0);
            o.addProperty("identity_id", owner);
            o.addProperty("is_right", answered && QuestionApi.grade(state, in) ? 1 : 0);
            o.addProperty("question_id", Json.integer(in, "question_id", 0));
            o.addProperty("parent_id", Json.integer(in, "parent_id", 0));
            o.addProperty("re_do", 0);
            o.addProperty("right_count", 0);
            o.addProperty("user_id", userId);
            o.addProperty("error_count", 0);
            o.add("sonQuestion", new JsonArray());
            out.add(o);
        }
        return out;
    }

    /** {score, right, total, accuracy (percent)} of a graded submission against its paper; the
     * score counts the right answers of scored questions, as the app's report does. */
    static double[] score(State state, JsonArray graded, int paperSize) {
        int right = 0;
        int score = 0;
        for (JsonElement g : graded) {
            boolean isRight = g.getAsJsonObject().get("is_right").getAsInt() == 1;
            if (isRight) right++;
            if (isRight && scored(state, g.getAsJsonObject().get("question_id").getAsInt())) score++;
        }
        int total = Math.max(paperSize, graded.size());
        double accuracy = total == 0 ? 0 : Math.round(right * 1000.0 / total) / 10.0;
        return new double[]{score, right, total, accuracy};
    }

    /** Whether the question scores: the app's report adds up only points 1–3, each worth 1. */
    static boolean scored(State state, int questionId) {
        JsonObject q = QuestionApi.question(state, questionId);
        String point = q == null ? "" : Json.str(q, "point", "1");
        return point.equals("1") || point.equals("2") || point.equals("3");
    }

    /** The paper's full mark: its counted questions that score. */
    private static int paperScore(State state, JsonObject paper) {
        return (int) countedIds(state, paper).stream().filter(id -> scored(state, id)).count();
    }

    private static List<Integer> paperIds(JsonObject paper) {
        List<Integer> ids = new ArrayList<>();
        if (paper.has("question_ids")) for (JsonElement e : paper.getAsJsonArray("question_ids")) ids.add(e.getAsInt());
        return ids;
    }

    /** The ids a question counts as: a compound question counts as its sub-questions. */
    private static List<Integer> counted(JsonObject question) {
        List<Integer> ids = new ArrayList<>();
        if (QuestionApi.sons(question).isEmpty()) ids.add(Json.integer(question, "id", 0));
        else for (JsonObject son : QuestionApi.sons(question)) ids.add(Json.integer(son, "id", 0));
        return ids;
    }

    /** Counted questions of a paper. */
    private static List<Integer> countedIds(State state, JsonObject paper) {
        List<Integer> ids = new ArrayList<>();
        for (int id : paperIds(paper)) {
            JsonObject q = QuestionApi.question(state, id);
            if (q != null) ids.addAll(counted(q));
        }
        return ids;
    }

    private static int paperSize(State state, JsonObject paper) {
        return countedIds(state, paper).size();
    }

    static JsonObject submission(State state, String table, String field, int id, int userId) {
        JsonObject found = null;
        for (JsonObject s : state.table(table)) {
            if (Json.integer(s, field, 0) == id && Json.integer(s, "user_id", 0) == userId) found = s;
        }
        return found;
    }

    static long epochSeconds(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime() / 1000;
        } catch (ParseException e) {
            return 0;
        }
    }

    // ---- mock exams ----

    private static JsonObject exam(Call call) {
        JsonObject e = call.state.find("exams", "id", call.intParam("exam_id", call.intParam("id", 0)));
        if (e == null) throw new ApiError(404, "模考不存在");
        return e;
    }

    /** Ranked rows of an exam: best score first, then the shorter time. */
    private static List<JsonObject> ranked(State state, JsonObject exam) {
        int examId = Json.integer(exam, "id", 0);
        int size = paperSize(state, exam);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject s : state.table("exam_answers")) {
            if (Json.integer(s, "exam_id", 0) != examId) continue;
            int userId = Json.integer(s, "user_id", 0);
            double[] sc = score(state, graded(state, s, userId, ""), size);
            JsonObject user = state.find("users", "user_id", userId);
            JsonObject r = new JsonObject();
            r.addProperty("accuracy", sc[3]);
            r.addProperty("avatar", user == null ? "" : Json.str(user, "avatar", ""));
            r.addProperty("ctime", epochSeconds(Json.str(s, "submit_time", "")));
            r.addProperty("duration", Json.integer(s, "duration", 0));
            r.addProperty("exam_id", examId);
            r.addProperty("id", Json.integer(s, "id", 0));
            r.addProperty("is_ranking", 1);
            r.addProperty("nickname", user == null ? "" : Json.str(user, "nickname", ""));
            r.addProperty("score", sc[0]);
            r.addProperty("user_id", userId);
            r.addProperty("utime", epochSeconds(Json.str(s, "submit_time", "")));
            rows.add(r);
        }
        rows.sort(Comparator.comparingDouble((JsonObject r) -> -r.get("score").getAsDouble())
                .thenComparingInt(r -> r.get("duration").getAsInt()));
        for (int i = 0; i < rows.size(); i++) {
            rows.get(i).addProperty("ranking", i + 1);
            rows.get(i).addProperty("rankCount", rows.size());
        }
        return rows;
    }

    /** UnitExam with the user's score, accuracy and ranking once submitted (the exam lists). */
    static JsonObject unitExam(Call call, JsonObject exam) {
        JsonObject o = HomeApi.unitExam(call, exam);
        JsonObject user = call.user();
        if (user == null) return o;
        for (JsonObject r : ranked(call.state, exam)) {
            if (r.get("user_id").getAsInt() != QuestionApi.userId(user)) continue;
            o.addProperty("score", String.valueOf(r.get("score").getAsDouble()));
            o.addProperty("accuracy", String.valueOf(r.get("accuracy").getAsDouble()));
            o.addProperty("ranking", String.valueOf(r.get("ranking").getAsInt()));
            o.addProperty("is_ranking", "1");
        }
        return o;
    }

    /** UnitExam with the paper's full mark as its score. */
    private static Object info(Call call) {
        JsonObject exam = exam(call);
        JsonObject o = HomeApi.unitExam(call, exam);
        o.addProperty("score", String.valueOf(paperScore(call.state, exam)));
        return o;
    }

    /** The paper file at question_url: {code, data} with the encrypted AnswerSheetData list. */
    private static Object paper(Call call, String table, String prefix) {
        String key = call.path.substring(call.path.indexOf(prefix) + prefix.length());
        JsonObject paper = call.state.find(table, "id", QuestionApi.parseInt(key.replace(".json", "")));
        if (paper == null) throw new ApiError(404, "试卷不存在");
        JsonArray out = new JsonArray();
        int sort = 1;
        for (int id : paperIds(paper)) {
            JsonObject q = QuestionApi.question(call.state, id);
            if (q != null) out.add(QuestionApi.sheetItem(call, q, QuestionApi.chapterOf(call.state, id), sort++, 0));
        }
        return Crypt.encrypt(out.toString());
    }

    /** The user's submission (ExamQuestionAnswerData); 204 before the first. */
    private static Object myAnswer(Call call) {
        int userId = QuestionApi.userId(call.requireUser());
        JsonObject exam = exam(call);
        JsonObject s = submission(call.state, "exam_answers", "exam_id", Json.integer(exam, "id", 0), userId);
        if (s == null) throw new ApiError(204, "暂无作答");
        JsonObject o = new JsonObject();
        o.add("answer", graded(call.state, s, userId, Json.str(exam, "identity_id", "")));
        o.addProperty("created_at", Json.str(s, "submit_time", ""));
        o.addProperty("duration", Json.integer(s, "duration", 0));
        o.addProperty("exam_id", Json.integer(exam, "id", 0));
        o.addProperty("id", Json.integer(s, "id", 0));
        o.addProperty("submit_time", Json.str(s, "submit_time", ""));
        o.addProperty("updated_at", Json.str(s, "submit_time", ""));
        o.addProperty("user_id", userId);
        return o;
    }

    /** Flattens answer rows with sonQuestion lists into one row per answered question (the
     * last, as the app sends a sub-question's answer both in its parent and on its own). */
    private static JsonArray flatten(JsonArray rows) {
        Map<String, JsonObject> out = new LinkedHashMap<>();
        for (JsonElement e : rows) {
            JsonObject r = e.getAsJsonObject();
            JsonElement sons = r.get("sonQuestion");
            if (sons != null && sons.isJsonArray() && sons.getAsJsonArray().size() > 0) {
                for (JsonElement son : flatten(sons.getAsJsonArray())) out.put(Json.str(son.getAsJsonObject(), "question_id", ""), son.getAsJsonObject());
            } else {
                JsonObject keep = new JsonObject();
                for (String k : new String[]{"question_id", "parent_id", "chapter_id", "answer", "is_right"}) {
                    if (r.has(k)) keep.add(k, r.get(k));
                }
                out.put(Json.str(keep, "question_id", ""), keep);
            }
        }
        JsonArray list = new JsonArray();
        out.values().forEach(list::add);
        return list;
    }

    /** A submission (a retake replaces the earlier one) within the exam's time window; the score
     * is the server's own grading. Answers {score, accuracy, ranking}. */
    private static Object submit(Call call) {
        int userId = QuestionApi.userId(call.requireUser());
        JsonObject exam = exam(call);
        String now = Json.now();
        if (now.compareTo(Json.str(exam, "start_time", "")) < 0) throw new ApiError(400, "考试尚未开始");
        JsonArray rows = flatten(QuestionApi.parseArray(call.required("answer", "缺少答案")));
        int examId = Json.integer(exam, "id", 0);
        call.state.table("exam_answers").removeIf(s -> Json.integer(s, "exam_id", 0) == examId && Json.integer(s, "user_id", 0) == userId);
        JsonObject s = new JsonObject();
        s.addProperty("id", call.state.nextId("exam_answers", "id"));
        s.addProperty("user_id", userId);
        s.addProperty("exam_id", examId);
        s.addProperty("duration", call.intParam("duration", 0));
        s.addProperty("is_unify", call.param("is_unify"));
        s.add("answer", rows);
        s.addProperty("submit_time", now);
        call.state.table("exam_answers").add(s);
        JsonObject o = new JsonObject();
        for (JsonObject r : ranked(call.state, exam)) {
            if (r.get("user_id").getAsInt() != userId) continue;
            o.add("score", r.get("score"));
            o.add("accuracy", r.get("accuracy"));
            o.add("ranking", r.get("ranking"));
        }
        return o;
    }

    /** The exams of an exam group the user has taken (true) or not yet (false), as UnitExam. */
    private static Object myExams(Call call, boolean taken) {
        int userId = QuestionApi.userId(call.requireUser());
        JsonObject group = call.state.find("exam_groups", "id", call.intParam("category_id", 0));
        JsonArray out = new JsonArray();
        if (group == null) return out;
        for (JsonElement id : group.getAsJsonArray("exams")) {
            JsonObject e = call.state.find("exams", "id", id.getAsInt());
            if (e == null) continue;
            boolean done = submission(call.state, "exam_answers", "exam_id", id.getAsInt(), userId) != null;
            if (done == taken) out.add(unitExam(call, e));
        }
        return out;
    }

    /** {user: the user's ExamRankData (ranking 0 before taking it), rank: everyone's}. */
    private static Object ranking(Call call) {
        JsonObject user = call.requireUser();
        JsonObject exam = exam(call);
        List<JsonObject> rows = ranked(call.state, exam);
        JsonObject mine = null;
        for (JsonObject r : rows) if (r.get("user_id").getAsInt() == QuestionApi.userId(user)) mine = r;
        if (mine == null) {
            mine = new JsonObject();
            mine.addProperty("accuracy", 0.0);
            mine.addProperty("avatar", Json.str(user, "avatar", ""));
            mine.addProperty("ctime", 0);
            mine.addProperty("duration", 0);
            mine.addProperty("exam_id", Json.integer(exam, "id", 0));
            mine.addProperty("id", 0);
            mine.addProperty("is_ranking", 0);
            mine.addProperty("nickname", Json.str(user, "nickname", ""));
            mine.addProperty("ranking", 0);
            mine.addProperty("score", 0.0);
            mine.addProperty("user_id", QuestionApi.userId(user));
            mine.addProperty("rankCount", rows.size());
            mine.addProperty("utime", 0);
        }
        JsonArray rank = new JsonArray();
        for (JsonObject r : rows) rank.add(r);
        JsonObject o = new JsonObject();
        o.add("user", mine);
        o.add("rank", rank);
        return o;
    }

    /** The score report (QuestionYearStatistics): the questions grouped by their chapters (parent
     * chapter → chapter), each with question count, right count and score. source "exam" takes
     * the answers of the user's exam submission (id = exam_id), "year" (and yearStat) the user's
     * practice answers (id = the year chapter; without question_ids, its questions). */
    private static Object report(Call call, boolean exam) {
        int userId = QuestionApi.userId(call.requireUser());
        int id = call.intParam("id", call.intParam("chapter_id", 0));
        Map<Integer, Boolean> right = new LinkedHashMap<>();
        JsonObject s = null;
        if (exam) {
            s = submission(call.state, "exam_answers", "exam_id", id, userId);
            if (s == null) throw new ApiError(204, "暂无作答");
            for (JsonElement g : graded(call.state, s, userId, "")) {
                right.put(g.getAsJsonObject().get("question_id").getAsInt(), g.getAsJsonObject().get("is_right").getAsInt() == 1);
            }
        } else {
            HomeApi.latestAnswers(call.state, userId).forEach((q, r) -> right.put(q, r == 1));
        }
        List<Integer> ids = QuestionApi.idList(call.param("question_ids"));
        if (ids.isEmpty() && exam) {
            JsonObject paper = call.state.find("exams", "id", id);
            if (paper != null) ids = paperIds(paper);
        } else if (ids.isEmpty()) {
            JsonObject chapter = call.state.find("chapters", "chapter_id", id);
            if (chapter != null) ids = new ArrayList<>(HomeApi.questionIds(call.state, chapter));
        }
        // chapter id -> its question ids
        Map<Integer, List<Integer>> byChapter = new LinkedHashMap<>();
        for (int q : ids) {
            JsonObject question = QuestionApi.question(call.state, q);
            if (question == null) continue;
            JsonObject parent = QuestionApi.parentOf(call.state, q);
            int chapter = Json.integer(parent != null ? parent : question, "chapter_id", 0);
            byChapter.computeIfAbsent(chapter, k -> new ArrayList<>()).addAll(counted(question));
        }
        Map<Integer, JsonObject> tops = new LinkedHashMap<>();
        Map<Integer, List<JsonObject>> children = new LinkedHashMap<>();
        for (Map.Entry<Integer, List<Integer>> e : byChapter.entrySet()) {
            JsonObject c = call.state.find("chapters", "chapter_id", e.getKey());
            int parent = c == null ? 0 : Json.integer(c, "parent_id", 0);
            JsonObject node = statNode(call.state, c, e.getKey(), e.getValue(), right, new JsonArray());
            if (parent == 0) {
                tops.put(e.getKey(), node);
            } else {
                children.computeIfAbsent(parent, k -> new ArrayList<>()).add(node);
            }
        }
        for (Map.Entry<Integer, List<JsonObject>> e : children.entrySet()) {
            JsonArray kids = new JsonArray();
            List<Integer> all = new ArrayList<>();
            for (JsonObject k : e.getValue()) {
                kids.add(k);
                for (JsonElement q : k.getAsJsonArray("questionIds")) all.add(q.getAsInt());
            }
            JsonObject top = tops.get(e.getKey());
            if (top != null) {
                for (JsonElement q : top.getAsJsonArray("questionIds")) all.add(q.getAsInt());
            }
            tops.put(e.getKey(), statNode(call.state, call.state.find("chapters", "chapter_id", e.getKey()), e.getKey(), all, right, kids));
        }
        JsonArray tree = new JsonArray();
        for (JsonObject t : tops.values()) tree.add(t);
        JsonObject o = new JsonObject();
        o.addProperty("chapter_id", exam ? 0 : id);
        o.addProperty("id", s == null ? id : Json.integer(s, "id", 0));
        o.addProperty("exam_id", exam ? id : 0);
        JsonObject examRow = exam ? call.state.find("exams", "id", id) : call.state.find("chapters", "chapter_id", id);
        o.addProperty("identity_id", examRow == null ? 0 : Json.integer(examRow, "identity_id", 0));
        o.addProperty("is_del", 0);
        o.add("chapter_tree", tree);
        o.addProperty("submit_time", s == null ? call.param("submit_time") : Json.str(s, "submit_time", ""));
        o.addProperty("use_time", s == null ? 0 : Json.integer(s, "duration", 0));
        o.addProperty("duration", s == null ? 0 : Json.integer(s, "duration", 0));
        o.addProperty("user_id", userId);
        return o;
    }

    private static JsonObject statNode(State state, JsonObject chapter, int chapterId, List<Integer> ids,
                                       Map<Integer, Boolean> right, JsonArray children) {
        int rights = 0;
        int score = 0;
        int fullScore = 0;
        JsonArray qids = new JsonArray();
        for (int q : ids) {
            qids.add(q);
            boolean scored = scored(state, q);
            boolean isRight = Boolean.TRUE.equals(right.get(q));
            if (scored) fullScore++;
            if (isRight) rights++;
            if (scored && isRight) score++;
        }
        JsonObject o = new JsonObject();
        o.addProperty("activity_id", 0);
        o.addProperty("chapter_id", chapterId);
        o.addProperty("have", children.size() > 0 ? 1 : 0);
        o.addProperty("identity_id", chapter == null ? 0 : Json.integer(chapter, "identity_id", 0));
        o.addProperty("parent_id", chapter == null ? 0 : Json.integer(chapter, "parent_id", 0));
        o.addProperty("questionCount", ids.size());
        o.add("questionIds", qids);
        o.add("children", children);
        o.addProperty("rightCount", rights);
        o.addProperty("score", (double) score);
        o.addProperty("full_score", (double) fullScore);
        o.addProperty("sort", chapter == null ? 0 : Json.integer(chapter, "sort", 0));
        o.addProperty("title", chapter == null ? "" : Json.str(chapter, "title", ""));
        return o;
    }

    // ---- human-machine papers ----

    private static Object hmCategories(Call call) {
        int identity = call.intParam("identity_id", 0);
        JsonArray out = new JsonArray();
        for (JsonObject c : call.state.table("hm_categories")) {
            if (Json.integer(c, "identity_id", 0) != identity) continue;
            JsonObject o = new JsonObject();
            o.addProperty("activity_id", 0);
            o.addProperty("id", Json.integer(c, "id", 0));
            o.addProperty("identity_id", identity);
            o.addProperty("is_hidden", 0);
            o.addProperty("sort", Json.integer(c, "sort", 0));
            o.addProperty("title", Json.str(c, "title", ""));
            out.add(o);
        }
        return out;
    }

    private static JsonObject hmItem(Call call, JsonObject p) {
        JsonObject cat = call.state.find("hm_categories", "id", Json.integer(p, "category_id", 0));
        JsonObject o = new JsonObject();
        // a paper of an unlock activity (seed "activity_id") stays locked until the user joins it
        int activity = Json.integer(p, "activity_id", 0);
        JsonObject user = call.user();
        boolean locked = activity > 0 && (user == null || !HomeApi.joined(call.state, Json.integer(user, "user_id", 0), activity));
        o.addProperty("activity_id", activity);
        o.addProperty("category_id", Json.integer(p, "category_id", 0));
        o.addProperty("describe", Json.str(p, "describe", ""));
        o.addProperty("duration", Json.integer(p, "duration", 0));
        o.addProperty("id", Json.integer(p, "id", 0));
        o.addProperty("identity_id", cat == null ? 0 : Json.integer(cat, "identity_id", 0));
        o.addProperty("lock", locked ? 1 : 0);
        o.addProperty("number", paperSize(call.state, p));
        o.addProperty("question_url", "human/" + Json.integer(p, "id", 0) + ".json");
        o.addProperty("score", String.valueOf(paperSize(call.state, p)));
        o.addProperty("sort", Json.integer(p, "sort", 0));
        o.addProperty("title", Json.str(p, "title", ""));
        o.addProperty("type_describe", Json.str(p, "type_describe", ""));
        return o;
    }

    private static Object hmPapers(Call call) {
        int category = call.intParam("category_id", 0);
        JsonArray out = new JsonArray();
        for (JsonObject p : call.state.table("hm_papers")) {
            if (Json.integer(p, "category_id", 0) == category) out.add(hmItem(call, p));
        }
        return out;
    }

    /** A human-machine attempt: every attempt is kept; score and counts are graded here. */
    private static Object hmSubmit(Call call) {
        int userId = QuestionApi.userId(call.requireUser());
        JsonObject paper = call.state.find("hm_papers", "id", call.intParam("human_machine_id", 0));
        if (paper == null) throw new ApiError(404, "试卷不存在");
        JsonObject s = new JsonObject();
        s.addProperty("id", call.state.nextId("hm_answers", "id"));
        s.addProperty("user_id", userId);
        s.addProperty("human_machine_id", Json.integer(paper, "id", 0));
        s.addProperty("duration", call.intParam("duration", 0));
        s.add("answer", flatten(QuestionApi.parseArray(call.required("answer", "缺少答案"))));
        s.addProperty("submit_time", Json.now());
        call.state.table("hm_answers").add(s);
        JsonArray out = new JsonArray();
        out.add(hmItem(call, paper));
        return out;
    }

    /** The user's attempts at the subject's papers, newest first (ManMachineHistoryData). */
    private static Object hmHistory(Call call) {
        int userId = QuestionApi.userId(call.requireUser());
        int identity = call.intParam("identity_id", 0);
        JsonArray out = new JsonArray();
        for (JsonElement e : hmList(call, userId, 0)) {
            if (identity == 0 || e.getAsJsonObject().getAsJsonObject("human_machine").get("identity_id").getAsInt() == identity) out.add(e);
        }
        return out;
    }

    private static JsonArray hmList(Call call, int userId, int paperId) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject s : call.state.table("hm_answers")) {
            if (Json.integer(s, "user_id", 0) == userId && (paperId == 0 || Json.integer(s, "human_machine_id", 0) == paperId)) mine.add(s);
        }
        JsonArray out = new JsonArray();
        Map<Integer, Integer> tries = new LinkedHashMap<>();
        for (JsonObject s : mine) {
            JsonObject paper = call.state.find("hm_papers", "id", Json.integer(s, "human_machine_id", 0));
            if (paper == null) continue;
            int size = paperSize(call.state, paper);
            JsonArray graded = graded(call.state, s, userId, "");
            double[] sc = score(call.state, graded, size);
            int answered = 0;
            for (JsonElement g : graded) if (!g.getAsJsonObject().get("answer").getAsString().isEmpty()) answered++;
            JsonObject o = new JsonObject();
            o.addProperty("accuracy", (int) Math.round(sc[3]));
            o.addProperty("created_at", Json.str(s, "submit_time", ""));
            o.addProperty("duration", Json.integer(s, "duration", 0));
            o.addProperty("error_count", answered - (int) sc[1]);
            o.addProperty("frequency", tries.merge(Json.integer(paper, "id", 0), 1, Integer::sum));
            o.addProperty("human_machine_id", Json.integer(paper, "id", 0));
            o.addProperty("id", Json.integer(s, "id", 0));
            o.addProperty("not_answer_count", Math.max(0, size - answered));
            o.addProperty("right_count", (int) sc[1]);
            o.addProperty("score", (int) sc[1]);
            o.addProperty("submit_time", Json.str(s, "submit_time", ""));
            o.addProperty("updated_at", Json.str(s, "submit_time", ""));
            o.addProperty("user_id", userId);
            o.add("human_machine", hmItem(call, paper));
            o.add("answer", graded);
            out.add(o);
        }
        JsonArray newest = new JsonArray();
        for (int i = out.size() - 1; i >= 0; i--) newest.add(out.get(i));
        return newest;
    }
}
