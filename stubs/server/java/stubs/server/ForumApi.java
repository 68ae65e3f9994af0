package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Part of the stand-in of the app's backend (see {@link StandInServer}): the forum
 * (ForumServerApi).
 * <p>
 * "bbs_posts" {id, tree_id, identity_id, user_id, title, content (HTML), topic, vote_id, top,
 * created_at, files: the attachments [{name, status, uid, url}] (seeded; the app sends none)};
 * "bbs_topics" {id, title, type}; "bbs_votes" {id, bbs_id, title, option: [{id, name}],
 * created_at}; "vote_records" {vote_id, user_id, opt_id}; "bbs_relations" {user_id,
 * bbs_id, type 1 like / 2 collect / 3 dislike}. A post's comments are comments of module 6.
 */
final class ForumApi {

    private ForumApi() {
    }

    static void register(StandInServer.Routes routes) {
        routes.post("/api/bbs/getBbsCategoryTree", ForumApi::categoryTree);
        routes.post("/api/bbs/getBbsCategory", ForumApi::categories);
        routes.get("/api/bbs/getBbsList", ForumApi::list);
        routes.post("/api/bbs/getBbsTopic", ForumApi::topics);
        routes.post("/api/bbs/postBbs", ForumApi::post);
        routes.get("/api/bbs/getBbsInfo", ForumApi::info);
        routes.get("/api/bbs/getVoteInfo", ForumApi::voteInfo);
        routes.post("/api/bbs/setVote", ForumApi::vote);
        routes.post("/api/bbs/bbsAddRelation", call -> relation(call, true));
        routes.post("/api/bbs/bbsDelRelation", call -> relation(call, false));
        routes.post("/api/bbs/delMyBbs", ForumApi::delete);
    }

    private static JsonObject treeNode(JsonObject c) {
        JsonObject o = new JsonObject();
        o.addProperty("tree_id", Json.str(c, "tree_id", ""));
        o.addProperty("name", Json.str(c, "name", ""));
        o.addProperty("sort", Json.integer(c, "sort", 0));
        o.addProperty("is_select", 0);
        if (c.has("children")) {
            JsonArray kids = new JsonArray();
            for (JsonElement k : c.getAsJsonArray("children")) kids.add(treeNode(k.getAsJsonObject()));
            o.add("children", kids);
        }
        return o;
    }

    private static Object categoryTree(Call call) {
        JsonArray out = new JsonArray();
        for (JsonObject c : call.state.table("bbs_categories")) out.add(treeNode(c));
        return out;
    }

    private static Object categories(Call call) {
        JsonArray out = new JsonArray();
        for (JsonObject c : call.state.table("bbs_categories")) {
            JsonObject o = new JsonObject();
            o.addProperty("type", Json.integer(c, "tree_id", 0));
            o.addProperty("name", Json.str(c, "name", ""));
            o.addProperty("dataType", 0);
            out.add(o);
        }
        return out;
    }

    /** The category and the ones under it. */
    private static List<String> treeIds(State state, String treeId) {
        List<String> ids = new ArrayList<>();
        ids.add(treeId);
        for (JsonObject c : state.table("bbs_categories")) {
            if (!Json.str(c, "tree_id", "").equals(treeId) || !c.has("children")) continue;
            for (JsonElement k : c.getAsJsonArray("children")) ids.add(Json.str(k.getAsJsonObject(), "tree_id", ""));
        }
        return ids;
    }

    private static int relations(State state, int bbsId, int type) {
        int n = 0;
        for (JsonObject r : state.table("bbs_relations")) {
            if (Json.integer(r, "bbs_id", 0) == bbsId && Json.integer(r, "type", 0) == type) n++;
        }
        return n;
    }

    private static boolean related(State state, int userId, int bbsId, int type) {
        for (JsonObject r : state.table("bbs_relations")) {
            if (Json.integer(r, "user_id", 0) == userId && Json.integer(r, "bbs_id", 0) == bbsId && Json.integer(r, "type", 0) == type) return true;
        }
        return false;
    }

    /** The posts of the subject (of a category, of a user with type 7 + appoint, or the user's
     * collected ones with category "collect"), pinned first then newest, as a paginator. */
    private static Object list(Call call) {
        String identity = call.param("identity_id");
        String tree = call.param("tree_id");
        List<String> trees = tree.isEmpty() ? null : treeIds(call.state, tree);
        int appoint = call.intParam("appoint", 0);
        boolean collected = call.param("category").equals("collect");
        JsonObject user = call.user();
        int userId = user == null ? -1 : QuestionApi.userId(user);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject p : call.state.table("bbs_posts")) {
            if (appoint != 0) {
                if (Json.integer(p, "user_id", 0) != appoint) continue;
            } else if (!identity.isEmpty() && !Json.str(p, "identity_id", "").equals(identity)) {
                continue;
            }
            if (trees != null && !trees.contains(Json.str(p, "tree_id", ""))) continue;
            if (collected && !related(call.state, userId, Json.integer(p, "id", 0), 2)) continue;
            rows.add(p);
        }
        rows.sort(Comparator.comparingInt((JsonObject p) -> -Json.integer(p, "top", 0))
                .thenComparing(Comparator.comparing((JsonObject p) -> Json.str(p, "created_at", "")).reversed()));
        int size = Math.max(1, call.intParam("size", 20));
        int page = Math.max(1, call.intParam("page", 1));
        int last = Math.max(1, (rows.size() + size - 1) / size);
        JsonArray data = new JsonArray();
        for (JsonObject p : QuestionApi.page(call, rows)) {
            int id = Json.integer(p, "id", 0);
            JsonObject o = new JsonObject();
            o.addProperty("id", String.valueOf(id));
            o.addProperty("comment", String.valueOf(HomeApi.commentCount(call.state, "6", id)));
            o.addProperty("title", Json.str(p, "title", ""));
            o.addProperty("topic", Json.str(p, "topic", ""));
            o.addProperty("topic_name", Json.str(p, "topic", ""));
            o.addProperty("vote", Json.integer(p, "vote_id", 0) > 0 ? 1 : 0);
            o.addProperty("zan", relations(call.state, id, 1));
            o.addProperty("created_at", Json.str(p, "created_at", ""));
            o.addProperty("top", Json.integer(p, "top", 0));
            o.addProperty("exp", 0);
            data.add(o);
        }
        String path = call.baseUrl + "api/bbs/getBbsList";
        int from = (page - 1) * size + 1;
        JsonObject o = new JsonObject();
        o.addProperty("current_page", page);
        o.add("data", data);
        o.addProperty("first_page_url", path + "?page=1");
        o.addProperty("from", data.size() == 0 ? "" : String.valueOf(from));
        o.addProperty("last_page", String.valueOf(last));
        o.addProperty("last_page_url", path + "?page=" + last);
        if (page < last) o.addProperty("next_page_url", path + "?page=" + (page + 1));
        else o.add("next_page_url", JsonNull.INSTANCE);
        if (page > 1) o.addProperty("prev_page_url", path + "?page=" + (page - 1));
        else o.add("prev_page_url", JsonNull.INSTANCE);
        o.addProperty("path", path);
        o.addProperty("per_page", size);
        o.addProperty("to", data.size() == 0 ? "" : String.valueOf(from + data.size() - 1));
        o.addProperty("total", String.valueOf(rows.size()));
        return o;
    }

    /** Topics whose title holds the search text, with their post counts. */
    private static Object topics(Call call) {
        String text = call.param("title");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject t : call.state.table("bbs_topics")) if (Json.str(t, "title", "").contains(text)) rows.add(t);
        JsonArray out = new JsonArray();
        for (JsonObject t : QuestionApi.page(call, rows)) {
            int posts = 0;
            for (JsonObject p : call.state.table("bbs_posts")) if (Json.str(p, "topic", "").equals(Json.str(t, "title", ""))) posts++;
            JsonObject o = new JsonObject();
            o.addProperty("bbs", posts);
            o.addProperty("id", Json.integer(t, "id", 0));
            o.addProperty("look", Json.integer(t, "look", 0));
            o.addProperty("title", Json.str(t, "title", ""));
            o.addProperty("type", Json.integer(t, "type", 0));
            out.add(o);
        }
        return out;
    }

    private static JsonObject post(Call call, int id) {
        JsonObject p = call.state.find("bbs_posts", "id", id);
        if (p == null) throw new ApiError(404, "帖子不存在");
        return p;
    }

    /** A new post (or, with id, an edit of the user's own); title 5–50 characters; an optional
     * vote {"title", "option": [{id, name}]}. */
    private static Object post(Call call) {
        int userId = QuestionApi.userId(call.requireUser());
        String title = call.param("title").trim();
        if (title.length() < 5 || title.length() > 50) throw new ApiError(422, "标题需为5-50个字");
        String content = call.required("content", "请输入内容");
        JsonObject p;
        if (call.intParam("id", 0) > 0) {
            p = post(call, call.intParam("id", 0));
            if (Json.integer(p, "user_id", 0) != userId) throw new ApiError(403, "只能编辑自己的帖子");
        } else {
            p = new JsonObject();
            p.addProperty("id", call.state.nextId("bbs_posts", "id"));
            p.addProperty("user_id", userId);
            p.addProperty("identity_id", call.intParam("identity_id", 0));
            p.addProperty("top", 0);
            p.addProperty("created_at", Json.now());
            call.state.table("bbs_posts").add(p);
        }
        p.addProperty("title", title);
        p.addProperty("content", content);
        if (!call.param("tree_id").isEmpty()) p.addProperty("tree_id", call.param("tree_id"));
        // topic is the id of a topic picked in TalkListActivity (a post keeps its title); any
        // other text is a new topic's title.
        String topic = call.param("topic");
        JsonObject picked = topic.matches("\\d+") ? call.state.find("bbs_topics", "id", Integer.parseInt(topic)) : null;
        if (picked != null) topic = Json.str(picked, "title", "");
        p.addProperty("topic", topic);
        if (!topic.isEmpty() && call.state.find("bbs_topics", "title", topic) == null) {
            JsonObject t = new JsonObject();
            t.addProperty("id", call.state.nextId("bbs_topics", "id"));
            t.addProperty("title", topic);
            t.addProperty("type", 0);
            call.state.table("bbs_topics").add(t);
        }
        String vote = call.param("vote");
        if (!vote.isEmpty() && Json.integer(p, "vote_id", 0) == 0) {
            JsonObject v = JsonParser.parseString(vote).getAsJsonObject();
            v.addProperty("id", call.state.nextId("bbs_votes", "id"));
            v.addProperty("bbs_id", Json.integer(p, "id", 0));
            v.addProperty("created_at", Json.now());
            call.state.table("bbs_votes").add(v);
            p.addProperty("vote_id", Json.integer(v, "id", 0));
        }
        return QuestionApi.count("id", Json.integer(p, "id", 0));
    }

    private static Object info(Call call) {
        JsonObject p = post(call, call.intParam("id", 0));
        JsonObject viewer = call.user();
        int userId = viewer == null ? -1 : QuestionApi.userId(viewer);
        int id = Json.integer(p, "id", 0);
        int authorId = Json.integer(p, "user_id", 0);
        JsonObject author = call.state.find("users", "user_id", authorId);
        JsonObject a = new JsonObject();
        a.addProperty("author_id", String.valueOf(authorId));
        a.addProperty("avatar", author == null ? "" : Json.str(author, "avatar", ""));
        a.addProperty("mark", "");
        a.addProperty("nickname", author == null ? "" : Json.str(author, "nickname", ""));
        a.addProperty("official", 0);
        a.addProperty("vip", author != null && Json.str(author, "vip_end", "").compareTo(Json.now()) > 0 ? 1 : 0);
        JsonObject o = new JsonObject();
        o.add("authorInfo", a);
        o.addProperty("collect", relations(call.state, id, 2));
        o.addProperty("comment", HomeApi.commentCount(call.state, "6", id));
        o.addProperty("vote", String.valueOf(Json.integer(p, "vote_id", 0)));
        o.addProperty("content", Json.str(p, "content", ""));
        o.addProperty("my_bbs", authorId == userId ? 1 : 0);
        o.addProperty("my_collect", related(call.state, userId, id, 2) ? 1 : 0);
        o.addProperty("my_zan", related(call.state, userId, id, 1) ? 1 : 0);
        o.addProperty("my_dislike", related(call.state, userId, id, 3) ? 1 : 0);
        o.addProperty("title", Json.str(p, "title", ""));
        o.addProperty("created_at", Json.str(p, "created_at", ""));
        o.add("fileList", p.has("files") ? p.getAsJsonArray("files").deepCopy() : new JsonArray());
        o.addProperty("zan", relations(call.state, id, 1));
        o.addProperty("can_del", authorId == userId ? 1 : 0);
        o.addProperty("follow", AccountApi.follows(call.state, userId, authorId) ? 1 : 0);
        o.addProperty("dislike", relations(call.state, id, 3));
        JsonObject topic = call.state.find("bbs_topics", "title", Json.str(p, "topic", ""));
        o.addProperty("topic", topic == null ? "" : String.valueOf(Json.integer(topic, "id", 0)));
        return o;
    }

    /** {myVote: the user's option id or "", voteInfo with each option's count and share}. */
    private static Object voteInfo(Call call) {
        JsonObject v = call.state.find("bbs_votes", "id", call.intParam("vote_id", 0));
        if (v == null) throw new ApiError(404, "投票不存在");
        JsonObject viewer = call.user();
        int userId = viewer == null ? -1 : QuestionApi.userId(viewer);
        int vid = Json.integer(v, "id", 0);
        String mine = "";
        int total = 0;
        for (JsonObject r : call.state.table("vote_records")) {
            if (Json.integer(r, "vote_id", 0) != vid) continue;
            total++;
            if (Json.integer(r, "user_id", 0) == userId) mine = Json.str(r, "opt_id", "");
        }
        JsonArray options = new JsonArray();
        for (JsonElement e : v.getAsJsonArray("option")) {
            String opt = Json.str(e.getAsJsonObject(), "id", "");
            int n = 0;
            for (JsonObject r : call.state.table("vote_records")) {
                if (Json.integer(r, "vote_id", 0) == vid && Json.str(r, "opt_id", "").equals(opt)) n++;
            }
            JsonObject o = new JsonObject();
            o.addProperty("count", n);
            o.addProperty("id", opt);
            o.addProperty("name", Json.str(e.getAsJsonObject(), "name", ""));
            o.addProperty("percentage", total == 0 ? "0" : String.valueOf(Math.round(n * 100.0 / total)));
            options.add(o);
        }
        JsonObject info = new JsonObject();
        info.addProperty("created_at", Json.str(v, "created_at", ""));
        info.addProperty("id", vid);
        info.add("option", options);
        info.addProperty("title", Json.str(v, "title", ""));
        info.addProperty("total", total);
        JsonObject o = new JsonObject();
        o.addProperty("myVote", mine);
        o.add("voteInfo", info);
        return o;
    }

    /** One vote per user. */
    private static Object vote(Call call) {
        int userId = QuestionApi.userId(call.requireUser());
        JsonObject v = call.state.find("bbs_votes", "id", call.intParam("vote_id", 0));
        if (v == null) throw new ApiError(404, "投票不存在");
        String opt = call.required("opt_id", "请选择选项");
        boolean known = false;
        for (JsonElement e : v.getAsJsonArray("option")) known |= Json.str(e.getAsJsonObject(), "id", "").equals(opt);
        if (!known) throw new ApiError(422, "选项不存在");
        int vid = Json.integer(v, "id", 0);
        for (JsonObject r : call.state.table("vote_records")) {
            if (Json.integer(r, "vote_id", 0) == vid && Json.integer(r, "user_id", 0) == userId) throw new ApiError(400, "已经投过票了");
        }
        JsonObject r = new JsonObject();
        r.addProperty("vote_id", vid);
        r.addProperty("user_id", userId);
        r.addProperty("opt_id", opt);
        call.state.table("vote_records").add(r);
        return QuestionApi.count("vote_id", vid);
    }

    /** Like (1), collect (2) or dislike (3) of a post; like and dislike exclude each other. */
    private static Object relation(Call call, boolean add) {
        int userId = QuestionApi.userId(call.requireUser());
        int id = Json.integer(post(call, call.intParam("bbs_id", 0)), "id", 0);
        int type = call.intParam("type", 0);
        if (type < 1 || type > 3) throw new ApiError(422, "操作类型不正确");
        List<JsonObject> table = call.state.table("bbs_relations");
        table.removeIf(r -> Json.integer(r, "user_id", 0) == userId && Json.integer(r, "bbs_id", 0) == id
                && (Json.integer(r, "type", 0) == type || add && type != 2 && Json.integer(r, "type", 0) == 4 - type));
        if (add) {
            JsonObject r = new JsonObject();
            r.addProperty("user_id", userId);
            r.addProperty("bbs_id", id);
            r.addProperty("type", type);
            table.add(r);
        }
        return QuestionApi.count("count", relations(call.state, id, type));
    }

    private static Object delete(Call call) {
        int userId = QuestionApi.userId(call.requireUser());
        JsonObject p = post(call, call.intParam("id", 0));
        if (Json.integer(p, "user_id", 0) != userId) throw new ApiError(403, "只能删除自己的帖子");
        int id = Json.integer(p, "id", 0);
        call.state.table("bbs_posts").remove(p);
        call.state.table("bbs_relations").removeIf(r -> Json.integer(r, "bbs_id", 0) == id);
        call.state.table("comments").removeIf(c -> Json.str(c, "module_type", "").equals("6") && Json.integer(c, "obj_id", 0) == id);
        return QuestionApi.count("id", id);
    }
}
