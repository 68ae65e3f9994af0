package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Part of the stand-in of the app's backend (see {@link StandInServer}): the identity tree (exam
 * → subject → the subject's home tabs) the app's IdentityValue reads, from the seed's
 * "identities".
 */
final class IdentityApi {

    private IdentityApi() {
    }

    static void register(StandInServer.Routes routes) {
        routes.post("/api/question/getIdentity", IdentityApi::identityTree);
        routes.post("/api/question/getIdentityByEndTime", IdentityApi::tabsInForce);
    }

    /** The whole tree, every IdentityValue field filled. */
    private static Object identityTree(Call call) {
        JsonArray tree = call.state.seedArray("identities");
        for (JsonElement e : tree) fill(e.getAsJsonObject(), 0, 0);
        return tree;
    }

    /** The home tabs of a subject (its children) whose end_time, if it has one, is still ahead. */
    private static Object tabsInForce(Call call) {
        int id = call.intParam("identity_id", 0);
        JsonArray tree = call.state.seedArray("identities");
        for (JsonElement e : tree) fill(e.getAsJsonObject(), 0, 0);
        JsonObject subject = find(tree, id);
        if (subject == null) throw new ApiError(404, "该科目不存在");
        JsonArray tabs = new JsonArray();
        String now = Json.now();
        for (JsonElement tab : subject.getAsJsonArray("children")) {
            String end = Json.str(tab.getAsJsonObject(), "end_time", "");
            if (end.isEmpty() || end.compareTo(now) > 0) tabs.add(tab);
        }
        return tabs;
    }

    static JsonObject find(JsonArray nodes, int id) {
        for (JsonElement e : nodes) {
            JsonObject node = e.getAsJsonObject();
            if (Json.integer(node, "identity_id", -1) == id) return node;
            JsonObject inner = find(node.getAsJsonArray("children"), id);
            if (inner != null) return inner;
        }
        return null;
    }

    /** Fills the fields the seed leaves out: parent_id, app_id (the nearest ancestor's), flags 0. */
    private static void fill(JsonObject node, int parentId, int appId) {
        int app = Json.integer(node, "app_id", appId);
        node.addProperty("app_id", app);
        node.addProperty("parent_id", parentId);
        node.addProperty("category", Json.str(node, "category", ""));
        node.addProperty("restore_path", Json.str(node, "restore_path", ""));
        if (!node.has("label")) node.addProperty("label", "");
        for (String flag : new String[]{"default_identity_id", "is_hidden", "is_hidden_correction_error",
                "is_hidden_course", "is_hidden_question_type", "is_hidden_restore_img", "is_hidden_search",
                "is_hidden_shop", "is_human_machine", "is_hidden_unit", "is_label", "is_last", "sort",
                "is_autonomous", "isSelecd"}) {
            node.addProperty(flag, Json.integer(node, flag, 0));
        }
        if (!node.has("children")) node.add("children", new JsonArray());
        JsonArray children = node.getAsJsonArray("children");
        node.addProperty("have", Json.integer(node, "have", children.size() > 0 ? 1 : 0));
        int id = Json.integer(node, "identity_id", 0);
        for (JsonElement c : children) fill(c.getAsJsonObject(), id, app);
    }
}
