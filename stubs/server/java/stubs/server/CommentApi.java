package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Part of the stand-in of the app's backend (see {@link StandInServer}): comments on any object
 * (CommentServerApi). module_type: 1 question, 2 unit, 3 note, 4 goods, 5 exam, 6 forum post,
 * 7 team share; obj_id the object's id.
 * <p>
 * "comments" rows: {id, module_type, obj_id, obj_parent_id, user_id, content, img (JSON text),
 * reply_first_id (0 for a top comment, else the top comment's id), reply_id (the comment
 * answered), reply_user_id, other_param, created_at, updated_at}; "comment_actions" {user_id,
 * comment_id, action 1 like / 2 dislike}; "accusations" the reports.
 */
final class CommentApi {

    /** The most a "hot" list shows. */
    static final int HOT_SIZE = 20;

    private CommentApi() {
    }

    static void register(StandInServer.Routes routes) {
        routes.post("/api/comment/getList", CommentApi::list);
        routes.post("/api/comment/getReplyList", CommentApi::replies);
        routes.post("/api/comment/getCommentInfo", CommentApi::info);
        routes.get("/api/comment/getModelType", CommentApi::moduleTypes);
        routes.post("/api/comment/getMyList", call -> userList(call, QuestionApi.userId(call.requireUser())));
        routes.post("/api/comment/getUserList", call -> {
            call.requireUser();
            return userList(call, call.intParam("appoint_user", 0));
        });
        routes.post("/api/comment/replyMyList", CommentApi::repliesToMe);
        routes.post("/api/comment/save", CommentApi::save);
        routes.post("/api/comment/praise", CommentApi::praise);
        routes.post("/api/comment/removePraise", CommentApi::removePraise);
        routes.post("/api/comment/remove", CommentApi::remove);
        routes.post("/api/comment/accusation", CommentApi::accusation);
    }

    static final String[][] MODULES = {{"1", "题库"}, {"2", "题单"}, {"3", "笔记"}, {"4", "商城"}, {"5", "模考"}, {"6", "论坛"}, {"7", "团队分享"}};

    private static int viewer(Call call) {
        JsonObject u = call.user();
        return u == null ? -1 : QuestionApi.userId(u);
    }

    private static int actionOf(State state, int userId, int commentId) {
        for (JsonObject a : state.table("comment_actions")) {
            if (Json.integer(a, "user_id", 0) == userId && Json.integer(a, "comment_id", 0) == commentId) return Json.integer(a, "action", 0);
        }
        return 0;
    }

    private static int[] counts(State state, int commentId) {
        int praise = 0, anti = 0, replies = 0;
        for (JsonObject a : state.table("comment_actions")) {
            if (Json.integer(a, "comment_id", 0) != commentId) continue;
            if (Json.integer(a, "action", 0) == 1) praise++;
            else anti++;
        }
        for (JsonObject c : state.table("comments")) if (Json.integer(c, "reply_first_id", 0) == commentId) replies++;
        return new int[]{praise, anti, replies};
    }

    private static JsonObject count(State state, int commentId) {
        int[] n = counts(state, commentId);
        JsonObject o = new JsonObject();
        o.addProperty("anti_count", n[1]);
        o.addProperty("comment_id", commentId);
        o.addProperty("praise_count", n[0]);
        o.addProperty("reply_count", n[2]);
        return o;
    }

    /** The comment's ids as JSON text: the client reads other_param.toString() as JSON, and a
     * map's toString would not be JSON once a value is empty. */
    private static JsonObject otherParam(JsonObject c) {
        JsonElement p = c.get("other_param");
        JsonObject o = p != null && p.isJsonObject() ? p.getAsJsonObject().deepCopy() : new JsonObject();
        for (String k : new String[]{"identity_id", "chapter_id", "unit_id"}) if (!o.has(k)) o.addProperty(k, "");
        return o;
    }

    /** The title of the commented object, for "my comments". */
    private static String objContent(State state, JsonObject c) {
        String type = Json.str(c, "module_type", "");
        int id = Json.integer(c, "obj_id", 0);
        JsonObject o;
        switch (type) {
            case "1": o = QuestionApi.question(state, id); return o == null ? "" : Json.str(o, "title", "");
            case "2": o = state.find("units", "id", id); return o == null ? "" : Json.str(o, "title", "");
            case "3": o = state.find("notes", "id", id); return o == null ? "" : Json.str(o, "content", "");
            case "4": o = state.find("goods", "shop_id", id); return o == null ? "" : Json.str(o, "name", "");
            case "5": o = state.find("exams", "id", id); return o == null ? "" : Json.str(o, "title", "");
            case "6": o = state.find("bbs_posts", "id", id); return o == null ? "" : Json.str(o, "title", "");
            default: return "";
        }
    }

    /** CommentData, with the first replies (all of them when allReplies). */
    private static JsonObject commentData(Call call, JsonObject c, boolean withReplies, boolean allReplies) {
        State st = call.state;
        int id = Json.integer(c, "id", 0);
        JsonObject author = st.find("users", "user_id", Json.integer(c, "user_id", 0));
        JsonObject replied = st.find("users", "user_id", Json.integer(c, "reply_user_id", 0));
        JsonObject o = new JsonObject();
        o.addProperty("comment_id", id);
        o.addProperty("content", Json.str(c, "content", ""));
        o.add("count", count(st, id));
        o.addProperty("other_param", otherParam(c).toString());
        o.addProperty("created_at", Json.str(c, "created_at", ""));
        o.addProperty("img", Json.str(c, "img", ""));
        o.addProperty("nickname", author == null ? "" : Json.str(author, "nickname", ""));
        o.addProperty("obj_id", Json.integer(c, "obj_id", 0));
        o.addProperty("reply_id", Json.integer(c, "reply_id", 0));
        JsonArray replies = new JsonArray();
        if (withReplies) {
            List<JsonObject> rows = replyRows(st, id);
            for (int i = 0; i < rows.size() && (allReplies || i < 3); i++) replies.add(commentData(call, rows.get(i), false, false));
        }
        o.add("reply_list", replies);
        o.addProperty("reply_user_id", Json.integer(c, "reply_user_id", 0));
        o.addProperty("updated_at", Json.str(c, "updated_at", Json.str(c, "created_at", "")));
        o.addProperty("user_id", Json.integer(c, "user_id", 0));
        o.addProperty("user_action", actionOf(st, viewer(call), id));
        o.addProperty("school", "");
        o.addProperty("reply_nickname", replied == null ? "" : Json.str(replied, "nickname", ""));
        o.addProperty("reply_first_id", Json.str(c, "reply_first_id", "0"));
        o.addProperty("backgroup", 0);
        o.addProperty("theme", "");
        o.addProperty("module_type", Json.str(c, "module_type", ""));
        o.addProperty("reply_comment_id", Json.str(c, "reply_id", "0"));
        o.addProperty("comment_content", Json.str(c, "content", ""));
        o.addProperty("reply_comment_content", "");
        o.addProperty("obj_content", objContent(st, c));
        o.addProperty("avatar", author == null ? "" : Json.str(author, "avatar", ""));
        o.addProperty("grade", Json.integer(c, "grade", 0));
        o.addProperty("isShow", false);
        return o;
    }

    private static List<JsonObject> replyRows(State state, int topId) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : state.table("comments")) if (Json.integer(c, "reply_first_id", 0) == topId) rows.add(c);
        rows.sort(Comparator.comparing(c -> Json.str(c, "created_at", "")));
        return rows;
    }

    /** Top comments of the object: "hot" by likes (at most HOT_SIZE), "new" newest first, paged. */
    private static Object list(Call call) {
        String module = call.required("module_type", "缺少模块");
        int obj = call.intParam("obj_id", 0);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : call.state.table("comments")) {
            if (Json.str(c, "module_type", "").equals(module) && Json.integer(c, "obj_id", 0) == obj
                    && Json.integer(c, "reply_first_id", 0) == 0) rows.add(c);
        }
        Comparator<JsonObject> newest = Comparator.comparing((JsonObject c) -> Json.str(c, "created_at", "")).reversed();
        if (call.param("sort").equals("hot")) {
            rows.sort(Comparator.comparingInt((JsonObject c) -> -counts(call.state, Json.integer(c, "id", 0))[0]).thenComparing(newest));
            if (rows.size() > HOT_SIZE) rows = rows.subList(0, HOT_SIZE);
        } else {
            rows.sort(newest);
        }
        JsonArray out = new JsonArray();
        for (JsonObject c : QuestionApi.page(call, rows)) out.add(commentData(call, c, true, false));
        return out;
    }

    private static Object replies(Call call) {
        List<JsonObject> rows = replyRows(call.state, call.intParam("comment_id", 0));
        JsonArray out = new JsonArray();
        for (JsonObject c : QuestionApi.page(call, rows)) out.add(commentData(call, c, false, false));
        return out;
    }

    /** One top comment (reply_first_id when given, else comment_id) with all its replies. */
    private static Object info(Call call) {
        int id = call.intParam("reply_first_id", 0);
        if (id == 0) id = call.intParam("comment_id", 0);
        JsonObject c = call.state.find("comments", "id", id);
        if (c == null) throw new ApiError(404, "评论不存在");
        return commentData(call, c, true, true);
    }

    private static Object moduleTypes(Call call) {
        JsonArray out = new JsonArray();
        for (String[] m : MODULES) {
            JsonObject o = new JsonObject();
            o.addProperty("label", m[1]);
            o.addProperty("value", Integer.parseInt(m[0]));
            out.add(o);
        }
        return out;
    }

    /** A stored img text as the Img array MyCommentDataItem reads. */
    private static JsonArray images(String img) {
        try {
            JsonElement e = JsonParser.parseString(img);
            if (e.isJsonArray()) return e.getAsJsonArray();
        } catch (RuntimeException ignored) {
            // not JSON: no images
        }
        return new JsonArray();
    }

    /** MyCommentDataItem of a comment: the comment, and the one it answers (if any). */
    private static JsonObject myItem(Call call, JsonObject c) {
        State st = call.state;
        int id = Json.integer(c, "id", 0);
        JsonObject author = st.find("users", "user_id", Json.integer(c, "user_id", 0));
        JsonObject answered = st.find("comments", "id", Json.integer(c, "reply_id", 0));
        JsonObject answeredAuthor = answered == null ? null : st.find("users", "user_id", Json.integer(answered, "user_id", 0));
        JsonObject o = new JsonObject();
        o.addProperty("comment_content", Json.str(c, "content", ""));
        o.addProperty("comment_id", id);
        o.add("comment_img", images(Json.str(c, "img", "")));
        o.addProperty("content", Json.str(c, "content", ""));
        o.addProperty("corrector", "");
        o.add("count", count(st, id));
        o.addProperty("created_at", Json.str(c, "created_at", ""));
        o.addProperty("deleted_corrector", "");
        o.addProperty("grade", Json.integer(c, "grade", 0));
        o.add("img", images(Json.str(c, "img", "")));
        o.addProperty("obj_content", objContent(st, c));
        o.addProperty("obj_id", Json.integer(c, "obj_id", 0));
        o.addProperty("obj_parent_id", String.valueOf(Json.integer(c, "obj_parent_id", 0)));
        o.addProperty("other_param", otherParam(c).toString());
        o.addProperty("reply_comment_avatar", answeredAuthor == null ? "" : Json.str(answeredAuthor, "avatar", ""));
        o.addProperty("reply_comment_content", answered == null ? "" : Json.str(answered, "content", ""));
        o.add("reply_comment_img", answered == null ? new JsonArray() : images(Json.str(answered, "img", "")));
        o.addProperty("reply_comment_nickname", answeredAuthor == null ? "" : Json.str(answeredAuthor, "nickname", ""));
        o.addProperty("reply_first_id", Json.integer(c, "reply_first_id", 0));
        o.addProperty("reply_id", Json.integer(c, "reply_id", 0));
        o.addProperty("reply_user_id", Json.integer(c, "reply_user_id", 0));
        o.addProperty("updated_at", Json.str(c, "updated_at", Json.str(c, "created_at", "")));
        o.addProperty("user_action", actionOf(st, viewer(call), id));
        o.addProperty("user_id", Json.integer(c, "user_id", 0));
        o.addProperty("avatar", author == null ? "" : Json.str(author, "avatar", ""));
        o.addProperty("nickname", author == null ? "" : Json.str(author, "nickname", ""));
        o.addProperty("isShow", true);
        o.addProperty("module_type", Json.str(c, "module_type", ""));
        o.addProperty("reply_comment_id", String.valueOf(Json.integer(c, "reply_id", 0)));
        return o;
    }

    /** A user's comments of a module (all modules when none is given), newest first. */
    private static Object userList(Call call, int userId) {
        String module = call.param("module_type");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : call.state.table("comments")) {
            if (Json.integer(c, "user_id", 0) == userId && (module.isEmpty() || module.equals("0") || Json.str(c, "module_type", "").equals(module))) rows.add(0, c);
        }
        JsonArray out = new JsonArray();
        for (JsonObject c : QuestionApi.page(call, rows)) out.add(myItem(call, c));
        return out;
    }

    /** Others' replies to the user's comments, newest first. */
    private static Object repliesToMe(Call call) {
        int userId = QuestionApi.userId(call.requireUser());
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : call.state.table("comments")) {
            if (Json.integer(c, "reply_user_id", 0) == userId && Json.integer(c, "user_id", 0) != userId) rows.add(0, c);
        }
        JsonArray out = new JsonArray();
        for (JsonObject c : QuestionApi.page(call, rows)) out.add(myItem(call, c));
        return out;
    }

    /** A new comment or reply; with comment_id of the user's own comment and no reply_id, an edit. */
    private static Object save(Call call) {
        int userId = QuestionApi.userId(call.requireUser());
        String content = call.param("content").trim();
        String img = call.param("img");
        if (content.isEmpty() && (img.isEmpty() || img.equals("[]"))) throw new ApiError(422, "请输入评论内容");
        String module = call.required("module_type", "缺少模块");
        int replyId = call.intParam("reply_id", 0);
        JsonObject edited = replyId == 0 ? call.state.find("comments", "id", call.intParam("comment_id", 0)) : null;
        if (edited != null && Json.integer(edited, "user_id", 0) == userId) {
            edited.addProperty("content", content);
            if (!img.isEmpty()) edited.addProperty("img", img);
            edited.addProperty("updated_at", Json.now());
            return QuestionApi.count("comment_id", Json.integer(edited, "id", 0));
        }
        JsonObject answered = replyId == 0 ? null : call.state.find("comments", "id", replyId);
        if (replyId != 0 && answered == null) throw new ApiError(404, "评论不存在");
        JsonObject c = new JsonObject();
        c.addProperty("id", call.state.nextId("comments", "id"));
        c.addProperty("module_type", module);
        c.addProperty("obj_id", answered == null ? call.param("obj_id") : Json.str(answered, "obj_id", ""));
        c.addProperty("obj_parent_id", call.intParam("obj_parent_id", 0));
        c.addProperty("user_id", userId);
        c.addProperty("content", content);
        c.addProperty("img", img);
        int first = answered == null ? 0 : Json.integer(answered, "reply_first_id", 0) == 0 ? replyId : Json.integer(answered, "reply_first_id", 0);
        c.addProperty("reply_first_id", first);
        c.addProperty("reply_id", replyId);
        c.addProperty("reply_user_id", answered == null ? 0 : Json.integer(answered, "user_id", 0));
        JsonObject other = new JsonObject();
        for (String k : new String[]{"identity_id", "chapter_id", "chapter_parent_id", "unit_id"}) other.addProperty(k, call.param(k));
        c.add("other_param", other);
        // a goods review (module 4) tells its order and its stars
        if (call.has("order_id")) c.addProperty("order_id", call.param("order_id"));
        if (call.param("grade").matches("\\d+(\\.\\d+)?")) c.addProperty("grade", (int) Math.round(Double.parseDouble(call.param("grade"))));
        c.addProperty("created_at", Json.now());
        c.addProperty("updated_at", Json.now());
        call.state.table("comments").add(c);
        return QuestionApi.count("comment_id", Json.integer(c, "id", 0));
    }

    private static JsonObject comment(Call call) {
        JsonObject c = call.state.find("comments", "id", call.intParam("id", call.intParam("comment_id", 0)));
        if (c == null) throw new ApiError(404, "评论不存在");
        return c;
    }

    /** The user's like (1) or dislike (2) of a comment, replacing an earlier one. A like of a
     * question's comment also counts as a praise of the question. */
    private static Object praise(Call call) {
        int userId = QuestionApi.userId(call.requireUser());
        JsonObject c = comment(call);
        int action = call.intParam("action", 1) == 2 ? 2 : 1;
        int id = Json.integer(c, "id", 0);
        call.state.table("comment_actions").removeIf(a -> Json.integer(a, "user_id", 0) == userId && Json.integer(a, "comment_id", 0) == id);
        JsonObject row = new JsonObject();
        row.addProperty("user_id", userId);
        row.addProperty("comment_id", id);
        row.addProperty("action", action);
        call.state.table("comment_actions").add(row);
        if (action == 1 && Json.str(c, "module_type", "").equals("1")) {
            int question = Json.integer(c, "obj_id", 0);
            boolean have = false;
            for (JsonObject p : call.state.table("praises")) {
                have |= Json.integer(p, "user_id", 0) == userId && Json.integer(p, "question_id", 0) == question;
            }
            if (!have) {
                JsonObject p = new JsonObject();
                p.addProperty("user_id", userId);
                p.addProperty("question_id", question);
                call.state.table("praises").add(p);
            }
        }
        return count(call.state, id);
    }

    private static Object removePraise(Call call) {
        int userId = QuestionApi.userId(call.requireUser());
        int id = Json.integer(comment(call), "id", 0);
        call.state.table("comment_actions").removeIf(a -> Json.integer(a, "user_id", 0) == userId && Json.integer(a, "comment_id", 0) == id);
        return count(call.state, id);
    }

    /** Deletes the user's own comment with its replies. */
    private static Object remove(Call call) {
        int userId = QuestionApi.userId(call.requireUser());
        JsonObject c = comment(call);
        if (Json.integer(c, "user_id", 0) != userId) throw new ApiError(403, "只能删除自己的评论");
        int id = Json.integer(c, "id", 0);
        call.state.table("comments").removeIf(x -> Json.integer(x, "id", 0) == id || Json.integer(x, "reply_first_id", 0) == id);
        call.state.table("comment_actions").removeIf(a -> Json.integer(a, "comment_id", 0) == id);
        return QuestionApi.count("comment_id", id);
    }

    private static Object accusation(Call call) {
        int userId = QuestionApi.userId(call.requireUser());
        JsonObject c = comment(call);
        String reason = call.required("accusation", "请选择举报原因");
        JsonObject row = new JsonObject();
        row.addProperty("id", call.state.nextId("accusations", "id"));
        row.addProperty("user_id", userId);
        row.addProperty("comment_id", Json.integer(c, "id", 0));
        row.addProperty("module_type", call.param("module_type"));
        row.addProperty("content", call.param("content"));
        row.addProperty("accusation", reason);
        row.addProperty("created_at", Json.now());
        call.state.table("accusations").add(row);
        return QuestionApi.count("id", Json.integer(row, "id", 0));
    }
}
