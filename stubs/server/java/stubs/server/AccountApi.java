package stubs.server;

import com.google.gson.JsonObject;

/**
 * Part of the stand-in of the app's backend (see {@link StandInServer}): the "my" tab's account
 * calls. "follows" rows: {user_id, follow_user_id, created_at}.
 */
final class AccountApi {

    private AccountApi() {
    }

    static void register(StandInServer.Routes routes) {
    }

    /** Whether the user follows the other. */
    static boolean follows(State state, int userId, int other) {
        for (JsonObject f : state.table("follows")) {
            if (Json.integer(f, "user_id", 0) == userId && Json.integer(f, "follow_user_id", 0) == other) return true;
        }
        return false;
    }
}
