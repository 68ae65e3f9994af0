package stubs.server;

import com.google.gson.JsonObject;

import java.util.List;

/**
 * Part of the stand-in of the app's backend (see {@link StandInServer}): the "my" tab's account
 * calls. "follows" rows: {user_id, follow_user_id, created_at}.
 */
final class AccountApi {

    private AccountApi() {
    }

    static void register(StandInServer.Routes routes) {
        routes.post("/api/my/addRelation", call -> follow(call, true));
        routes.post("/api/my/delRelation", call -> follow(call, false));
    }

    /** Whether the user follows the other. */
    static boolean follows(State state, int userId, int other) {
        for (JsonObject f : state.table("follows")) {
            if (Json.integer(f, "user_id", 0) == userId && Json.integer(f, "follow_user_id", 0) == other) return true;
        }
        return false;
    }

    /** Follows (or stops following) the user relation_id. */
    private static Object follow(Call call, boolean add) {
        int userId = QuestionApi.userId(call.requireUser());
        int other = call.intParam("relation_id", 0);
        if (call.state.find("users", "user_id", other) == null) throw new ApiError(404, "用户不存在");
        if (other == userId) throw new ApiError(400, "不能关注自己");
        List<JsonObject> table = call.state.table("follows");
        table.removeIf(f -> Json.integer(f, "user_id", 0) == userId && Json.integer(f, "follow_user_id", 0) == other);
        if (add) {
            JsonObject f = new JsonObject();
            f.addProperty("user_id", userId);
            f.addProperty("follow_user_id", other);
            f.addProperty("created_at", Json.now());
            table.add(f);
        }
        return QuestionApi.count("follow", add ? 1 : 0);
    }
}
