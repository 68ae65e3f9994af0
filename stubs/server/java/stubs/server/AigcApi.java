package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * Part of the stand-in of the app's backend (see {@link StandInServer}): the AI question helper
 * (AigcServerApi). The language model behind it is an outside service that can't be had, so the
 * replies are built from the question bank itself: asked about a question, the reply gives its
 * options, answer and explanation; asked freely, it gives the questions whose text shares the
 * most two-character pieces with the ask. Each user has a daily number of asks (seed
 * app.ai_daily_asks, more for VIPs).
 * <p>
 * Tables: "aigc_tags" {tag_id, user_id, tag, question_id, parent_id, chapter_id, identity_id,
 * created_at} (one per conversation); "aigc_answers" {tag_id, user_id, ask, answer, created_at}.
 */
final class AigcApi {

    private AigcApi() {
    }

    static void register(StandInServer.Routes routes) {
        routes.get("/api/aigc/text", AigcApi::intro);
        routes.post("/api/aigc/ask", AigcApi::ask);
        routes.get("/api/aigc/getAnswerList", AigcApi::answers);
        routes.get("/api/aigc/getTagList", AigcApi::tags);
        routes.get("/api/aigc/getQuestionAsk", AigcApi::questionTags);
        routes.post("/api/aigc/updateTag", AigcApi::rename);
        routes.post("/api/aigc/delTag", AigcApi::delete);
        routes.post("/api/aigc/donwloadPdf", AigcApi::pdf);
    }

    private static Object intro(Call call) {
        JsonObject q = QuestionApi.question(call.state, call.intParam("question_id", 0));
        JsonObject o = new JsonObject();
        o.addProperty("text", q == null
                ? "你好，我是AI答疑助手。可以问我题库里的知识点，我会找出相关的题目和解析。"
                : "你好，我是AI答疑助手。关于这道题：" + Json.str(q, "title", "").replace("#@", "").replace("@#", "") + "，可以问我答案、解析或各选项的区别。");
        return o;
    }

    /** Asks left today (before this one). */
    private static int asksLeft(Call call, JsonObject user) {
        JsonObject app = call.state.setting("app");
        int allowed = AccountApi.vipDays(user) > 0 ? Json.integer(app, "ai_daily_asks_vip", 50) : Json.integer(app, "ai_daily_asks", 5);
        String today = PracticeApi.today();
        int used = 0;
        for (JsonObject a : call.state.table("aigc_answers")) {
            if (Json.integer(a, "user_id", 0) == AccountApi.uid(user) && Json.str(a, "created_at", "").startsWith(today)) used++;
        }
        return Math.max(0, allowed - used);
    }

    private static String aboutQuestion(JsonObject q) {
        StringBuilder s = new StringBuilder();
        s.append("**题目**：").append(Json.str(q, "title", "")).append("\n\n");
        JsonElement opts = q.get("option");
        if (opts != null && opts.isJsonArray()) {
            for (JsonElement e : opts.getAsJsonArray()) {
                s.append("- ").append(Json.str(e.getAsJsonObject(), "key", "")).append(". ")
                        .append(Json.str(e.getAsJsonObject(), "title", "")).append("\n");
            }
            if (opts.getAsJsonArray().size() > 0) s.append("\n");
        }
        for (JsonObject son : QuestionApi.sons(q)) s.append(aboutQuestion(son));
        if (!Json.str(q, "answer", "").isEmpty()) s.append("**答案**：").append(Json.str(q, "answer", "")).append("\n\n");
        if (!Json.str(q, "explain", "").isEmpty()) s.append("**解析**：").append(Json.str(q, "explain", "")).append("\n\n");
        return s.toString();
    }

    private static Set<String> pieces(String text) {
        Set<String> out = new LinkedHashSet<>();
        String t = text.replaceAll("[\\s\\p{Punct}，。？！、：；“”（）]", "");
        for (int i = 0; i + 2 <= t.length(); i++) out.add(t.substring(i, i + 2));
        return out;
    }

    /** The reply: about the question when there is one, else the best-matching questions. */
    private static String reply(Call call, String ask, JsonObject q) {
        if (q != null) return aboutQuestion(q);
        Set<String> wanted = pieces(ask);
        Map<Integer, List<JsonObject>> byScore = new TreeMap<>(Comparator.reverseOrder());
        for (JsonObject candidate : call.state.table("questions")) {
            String text = Json.str(candidate, "title", "") + Json.str(candidate, "explain", "") + Json.str(candidate, "answer", "");
            int score = 0;
            for (String p : wanted) if (text.contains(p)) score++;
            if (score >= 2) byScore.computeIfAbsent(score, k -> new ArrayList<>()).add(candidate);
        }
        StringBuilder s = new StringBuilder();
        int shown = 0;
        for (List<JsonObject> list : byScore.values()) {
            for (JsonObject c : list) {
                if (shown++ == 2) break;
                s.append(aboutQuestion(c));
            }
        }
        return shown == 0 ? "题库中没有找到与“" + ask + "”相关的内容，请换个问法。" : "题库中与你的问题相关的内容：\n\n" + s;
    }

    private static Object ask(Call call) {
        JsonObject user = call.requireUser();
        int userId = AccountApi.uid(user);
        String ask = call.required("ask", "请输入问题").replace("<br>", "\n").trim();
        int left = asksLeft(call, user);
        JsonObject o = new JsonObject();
        if (left == 0) {
            o.addProperty("canAsk", 0);
            o.addProperty("tag_id", call.param("tag_id"));
            o.addProperty("output", "");
            return o;
        }
        JsonObject tag = call.param("tag_id").isEmpty() ? null : call.state.find("aigc_tags", "tag_id", call.param("tag_id"));
        if (tag != null && Json.integer(tag, "user_id", 0) != userId) throw new ApiError(404, "会话不存在");
        JsonObject q = QuestionApi.question(call.state, call.intParam("question_id", 0));
        if (tag == null) {
            tag = new JsonObject();
            tag.addProperty("tag_id", String.valueOf(call.state.nextId("aigc_tags", "tag_id")));
            tag.addProperty("user_id", userId);
            tag.addProperty("tag", ask.length() > 20 ? ask.substring(0, 20) : ask);
            tag.addProperty("question_id", q == null ? "" : String.valueOf(Json.integer(q, "id", 0)));
            tag.addProperty("parent_id", call.param("parent_id").isEmpty() ? "0" : call.param("parent_id"));
            tag.addProperty("chapter_id", call.param("chapter_id"));
            tag.addProperty("identity_id", call.param("identity_id"));
            tag.addProperty("created_at", Json.now());
            call.state.table("aigc_tags").add(tag);
        } else if (q == null) {
            q = QuestionApi.question(call.state, Json.integer(tag, "question_id", 0));
        }
        String answer = reply(call, ask, q);
        JsonObject row = new JsonObject();
        row.addProperty("tag_id", Json.str(tag, "tag_id", ""));
        row.addProperty("user_id", userId);
        row.addProperty("ask", ask);
        row.addProperty("answer", answer);
        row.addProperty("created_at", Json.now());
        call.state.table("aigc_answers").add(row);
        JsonObject output = new JsonObject();
        output.addProperty("text", answer);
        o.addProperty("canAsk", left);
        o.addProperty("tag_id", Json.str(tag, "tag_id", ""));
        o.addProperty("output", output.toString());
        return o;
    }

    private static JsonObject ownTag(Call call, int userId) {
        JsonObject tag = call.state.find("aigc_tags", "tag_id", call.required("tag_id", "缺少会话"));
        if (tag == null || Json.integer(tag, "user_id", 0) != userId) throw new ApiError(404, "会话不存在");
        return tag;
    }

    private static List<JsonObject> rowsOf(Call call, JsonObject tag) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject a : call.state.table("aigc_answers")) if (Json.str(a, "tag_id", "").equals(Json.str(tag, "tag_id", ""))) rows.add(a);
        return rows;
    }

    /** The conversation's asks and answers, oldest first, in pages. */
    private static Object answers(Call call) {
        JsonObject tag = ownTag(call, AccountApi.uid(call.requireUser()));
        JsonArray out = new JsonArray();
        for (JsonObject a : QuestionApi.page(call, rowsOf(call, tag))) {
            JsonObject o = new JsonObject();
            o.addProperty("ask", Json.str(a, "ask", ""));
            o.addProperty("answer", Json.str(a, "answer", ""));
            out.add(o);
        }
        return out;
    }

    private static List<JsonObject> myTags(Call call, int userId, boolean questionOnly) {
        String question = call.param("question_id");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject t : call.state.table("aigc_tags")) {
            if (Json.integer(t, "user_id", 0) != userId) continue;
            if (!question.isEmpty() && !Json.str(t, "question_id", "").equals(question)) continue;
            if (questionOnly && Json.str(t, "question_id", "").isEmpty()) continue;
            rows.add(0, t);
        }
        return rows;
    }

    /** {data: the user's conversations (of a question when given), newest first, paginator}. */
    private static Object tags(Call call) {
        int userId = AccountApi.uid(call.requireUser());
        List<JsonObject> rows = myTags(call, userId, false);
        JsonArray data = new JsonArray();
        for (JsonObject t : QuestionApi.page(call, rows)) {
            JsonObject o = new JsonObject();
            o.addProperty("tag_id", Json.str(t, "tag_id", ""));
            o.addProperty("tag", Json.str(t, "tag", ""));
            o.addProperty("chapter_id", Json.str(t, "chapter_id", ""));
            o.addProperty("question_id", Json.str(t, "question_id", ""));
            o.addProperty("app_id", "0");
            o.addProperty("created_at", Json.str(t, "created_at", ""));
            data.add(o);
        }
        return AccountApi.paginator(call, "/api/aigc/getTagList", rows, data, false);
    }

    /** {data: the conversations about questions, with each question (AigcMainRecordData)}. */
    private static Object questionTags(Call call) {
        int userId = AccountApi.uid(call.requireUser());
        List<JsonObject> rows = myTags(call, userId, true);
        JsonArray data = new JsonArray();
        for (JsonObject t : QuestionApi.page(call, rows)) {
            JsonObject q = QuestionApi.question(call.state, Json.integer(t, "question_id", 0));
            if (q == null) continue;
            JsonObject question = new JsonObject();
            question.addProperty("answer", Json.str(q, "answer", ""));
            question.addProperty("id", Json.integer(q, "id", 0));
            JsonArray options = new JsonArray();
            JsonElement opts = q.get("option");
            if (opts != null && opts.isJsonArray()) {
                for (JsonElement e : opts.getAsJsonArray()) {
                    JsonObject opt = new JsonObject();
                    opt.addProperty("img", "");
                    opt.addProperty("key", Json.str(e.getAsJsonObject(), "key", ""));
                    opt.addProperty("title", Json.str(e.getAsJsonObject(), "title", ""));
                    options.add(opt);
                }
            }
            question.add("option", options);
            question.addProperty("title", Json.str(q, "title", ""));
            JsonObject o = new JsonObject();
            o.addProperty("created_at", Json.str(t, "created_at", ""));
            o.add("question", question);
            for (String k : new String[]{"parent_id", "question_id", "chapter_id", "identity_id", "tag", "tag_id"}) o.addProperty(k, Json.str(t, k, ""));
            data.add(o);
        }
        return AccountApi.paginator(call, "/api/aigc/getQuestionAsk", rows, data, false);
    }

    private static Object rename(Call call) {
        JsonObject tag = ownTag(call, AccountApi.uid(call.requireUser()));
        String name = call.required("name", "请输入名称").trim();
        tag.addProperty("tag", name);
        return QuestionApi.count("tag_id", Json.integer(tag, "tag_id", 0));
    }

    private static Object delete(Call call) {
        JsonObject tag = ownTag(call, AccountApi.uid(call.requireUser()));
        String id = Json.str(tag, "tag_id", "");
        call.state.table("aigc_tags").remove(tag);
        call.state.table("aigc_answers").removeIf(a -> Json.str(a, "tag_id", "").equals(id));
        return QuestionApi.count("tag_id", Integer.parseInt(id));
    }

    /** The conversation as a PDF file. */
    private static Object pdf(Call call) {
        JsonObject tag = ownTag(call, AccountApi.uid(call.requireUser()));
        List<String> lines = new ArrayList<>();
        lines.add("【" + Json.str(tag, "tag", "") + "】");
        for (JsonObject a : rowsOf(call, tag)) {
            lines.add("问：" + Json.str(a, "ask", ""));
            for (String l : Json.str(a, "answer", "").replace("**", "").split("\n")) lines.add(l);
            lines.add("");
        }
        return new StandInServer.Raw("application/pdf", Export.pdf(lines, 11, 1.4, 1));
    }
}
