/*
 * Registers the account endpoints of the "my" tab on StandInServer.Routes and answers each with
 * Gson JSON shaped like the app's beans. A handler reads parameters from its Call and, where it
 * needs a signed-in user, gets one through requireUser. It then reads or edits the in-memory
 * tables held by call.state (follows, feedback, addresses, user_coupons and others), so changes
 * stay visible to later calls on the same State. Bad input, missing rows and unusable coupons end
 * the request by throwing ApiError with a status and a message. Paged lists are cut by
 * QuestionApi.page and wrapped by the shared paginator, and a coupon's status is worked out each
 * time from its stored status and its kind's end time.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/**
 * Part of the stand-in of the app's backend (see {@link StandInServer}): the "my" tab's account
 * calls (MyServerApi): the profile and its edits, follows and fans, feedback, system messages,
 * orders, coupons, help and customer service, areas and delivery addresses.
 * <p>
 * Tables: "follows" {user_id, follow_user_id, created_at}; "feedback"; "messages" (system
 * messages); "orders" (made by ShopApi); "coupons" (kinds, with a redeem code) and
 * "user_coupons" {id, user_id, coupons_id, code, status 1 unused / 2 used, is_gift, source,
 * created_at}; "areas" (a tree); "addresses". The profile's choices (school, major, ...) name
 * entries of the seed's "user_select".
 */
final class AccountApi {

    private AccountApi() {
    }

    static void register(StandInServer.Routes routes) {
        routes.get("/api/user/getInfo", call -> userInfo(call, call.requireUser()));
        routes.post("/api/my/getRelationInfo", AccountApi::relationInfo);
        routes.post("/api/user/updateUserInfo", AccountApi::updateInfo);
        routes.post("/api/user/getUserSelect", AccountApi::userSelect);
        routes.post("/api/user/feedBackPost", AccountApi::feedback);
        routes.post("/api/my/addRelation", call -> follow(call, true));
        routes.post("/api/my/delRelation", call -> follow(call, false));
        routes.post("/api/my/getRelationList", call -> followList(call, true));
        routes.post("/api/my/getFansList", call -> followList(call, false));
        routes.post("/api/my/getMessageList", AccountApi::messages);
        routes.post("/api/my/getHelpCategory", AccountApi::helpCategories);
        routes.post("/api/my/getHelpList", AccountApi::helpList);
        routes.post("/api/my/getHelpContent", AccountApi::helpContent);
        routes.post("/api/my/getCustomerList", AccountApi::customerList);
        routes.get("/api/my/orderList", AccountApi::orders);
        routes.get("/api/getArea", call -> areaTree(call.state.table("areas")));
        routes.get("/api/my/addressList", AccountApi::addresses);
        routes.get("/api/my/getAddress", AccountApi::address);
        routes.post("/api/my/saveAddress", AccountApi::saveAddress);
        routes.post("/api/my/setDefaultAddress", AccountApi::setDefaultAddress);
        routes.post("/api/my/delAddress", AccountApi::delAddress);
        routes.post("/api/coupons/getUserCoupons", AccountApi::userCoupons);
        routes.post("/api/coupons/checkCoupons", AccountApi::checkCoupon);
        routes.post("/api/coupons/fulfillCoupons", AccountApi::redeemCoupon);
        routes.post("/api/coupons/giftCoupons", AccountApi::giftCoupon);
        routes.post("/api/upload/images", AccountApi::upload);
    }

    /** An image uploaded as a multipart file part: kept in the storage under upload/, answered
     * as HeaderBean {img: the object key, width, height}. */
    private static Object upload(Call call) throws java.io.IOException {
        int userId = uid(call.requireUser());
        if (call.files.isEmpty()) throw new ApiError(422, "请选择图片");
        Object[] file = call.files.values().iterator().next();
        byte[] bytes = (byte[]) file[2];
        java.awt.image.BufferedImage img = javax.imageio.ImageIO.read(new java.io.ByteArrayInputStream(bytes));
        if (img == null) throw new ApiError(422, "图片格式不支持");
        String name = String.valueOf(file[0]);
        String ext = name.contains(".") ? name.substring(name.lastIndexOf('.')) : ".png";
        String key = "upload/" + userId + "/" + Crypt.md5(new String(bytes, java.nio.charset.StandardCharsets.ISO_8859_1)) + ext;
        call.storage.put(call.state.bucket() + "/" + key, bytes, String.valueOf(file[1]));
        JsonObject o = new JsonObject();
        o.addProperty("height", img.getHeight());
        o.addProperty("img", key);
        o.addProperty("is_uploading", false);
        o.addProperty("width", img.getWidth());
        return o;
    }

    static int uid(JsonObject user) {
        return Json.integer(user, "user_id", 0);
    }

    /** Whether the user follows the other. */
    static boolean follows(State state, int userId, int other) {
        for (JsonObject f : state.table("follows")) {
            if (Json.integer(f, "user_id", 0) == userId && Json.integer(f, "follow_user_id", 0) == other) return true;
        }
        return false;
    }

    /** Whole days of VIP left (0 when none or over). */
    static int vipDays(JsonObject user) {
        String end = Json.str(user, "vip_end", "");
        if (end.isEmpty()) return 0;
        try {
            long left = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(end).getTime() - System.currentTimeMillis();
            return left <= 0 ? 0 : (int) ((left + 86_399_999L) / 86_400_000L);
        } catch (ParseException e) {
            return 0;
        }
    }

    /** The name of the user's profile choice: department, edu, hospital, intake, major, school or
     * wtime (the row keeps its id). */
    static String profileName(State state, JsonObject user, String field) {
        String list = field.equals("wtime") ? "work_time" : field;
        String idKey = field.equals("school") ? "sId" : field + "_id";
        return user == null ? "" : selectName(state, list, Json.str(user, idKey, ""));
    }

    /** The name of the seed's user_select entry (list "edu", "major", ...) with that id. */
    private static String selectName(State state, String list, String id) {
        if (id.isEmpty()) return "";
        JsonElement e = state.setting("user_select").get(list);
        if (e == null || !e.isJsonArray()) return "";
        for (JsonElement item : e.getAsJsonArray()) {
            JsonObject o = item.getAsJsonObject();
            if (Json.str(o, "id", "").equals(id)) return Json.str(o, "name", "");
            if (o.has("children")) {
                for (JsonElement c : o.getAsJsonArray("children")) {
                    if (Json.str(c.getAsJsonObject(), "id", "").equals(id)) return Json.str(c.getAsJsonObject(), "name", "");
                }
            }
        }
        return "";
    }

    /** MyUserInfoBean of the user, as the viewer sees it. */
    static JsonObject userInfo(Call call, JsonObject user) {
        State st = call.state;
        int id = uid(user);
        JsonObject viewer = call.user();
        int viewerId = viewer == null ? -1 : uid(viewer);
        int following = 0, fans = 0, likes = 0;
        for (JsonObject f : st.table("follows")) {
            if (Json.integer(f, "user_id", 0) == id) following++;
            if (Json.integer(f, "follow_user_id", 0) == id) fans++;
        }
        for (JsonObject a : st.table("comment_actions")) {
            JsonObject c = st.find("comments", "id", Json.integer(a, "comment_id", 0));
            if (c != null && Json.integer(c, "user_id", 0) == id && Json.integer(a, "action", 0) == 1) likes++;
        }
        Set<String> days = new TreeSet<>();
        for (JsonObject a : st.table("answers")) {
            if (Json.integer(a, "user_id", 0) == id) days.add(new SimpleDateFormat("yyyy-MM-dd").format(StatsApi.timeOf(a)));
        }
        String mobile = Json.str(user, "mobile", "");
        int vip = vipDays(user);
        JsonObject o = new JsonObject();
        o.addProperty("avatar", Json.str(user, "avatar", ""));
        o.addProperty("ctime", Json.str(user, "created_at", ""));
        o.addProperty("department", selectName(st, "department", Json.str(user, "department_id", "")));
        o.addProperty("department_id", Json.str(user, "department_id", ""));
        o.addProperty("email", id == viewerId ? Json.str(user, "email", "") : "");
        o.addProperty("hospital", selectName(st, "hospital", Json.str(user, "hospital_id", "")));
        o.addProperty("hospital_id", Json.str(user, "hospital_id", ""));
        o.addProperty("mobile", id == viewerId ? mobile : "");
        o.addProperty("mobile_desc", mobile.length() == 11 ? mobile.substring(0, 3) + "****" + mobile.substring(7) : "");
        o.addProperty("nickname", Json.str(user, "nickname", ""));
        o.addProperty("school", selectName(st, "school", Json.str(user, "sId", "")));
        // stored as the code updateUserInfo takes, shown as its name
        String sex = Json.str(user, "sex", "3");
        o.addProperty("sex", sex.equals("1") ? "男" : sex.equals("2") ? "女" : "保密");
        o.addProperty("status", 1);
        o.addProperty("authen", Json.integer(user, "authen", 0));
        o.addProperty("user_id", id);
        o.addProperty("user_uuid", Crypt.md5("user-" + id));
        o.addProperty("utime", Json.str(user, "updated_at", Json.str(user, "created_at", "")));
        o.addProperty("utype", Json.str(user, "utype", ""));
        o.addProperty("wtime", selectName(st, "work_time", Json.str(user, "wtime_id", "")));
        o.addProperty("major_id", Json.str(user, "major_id", ""));
        o.addProperty("major", selectName(st, "major", Json.str(user, "major_id", "")));
        o.addProperty("edu_id", Json.str(user, "edu_id", ""));
        o.addProperty("edu", selectName(st, "edu", Json.str(user, "edu_id", "")));
        o.addProperty("intake_id", Json.str(user, "intake_id", ""));
        o.addProperty("intake", selectName(st, "intake", Json.str(user, "intake_id", "")));
        o.addProperty("pwd", Json.str(user, "password", "").isEmpty() ? "2" : "1");
        o.addProperty("vip_day", String.valueOf(vip));
        o.addProperty("end_time", vip > 0 ? Json.str(user, "vip_end", "") : "");
        o.addProperty("relationCount", String.valueOf(following));
        o.addProperty("fansCount", String.valueOf(fans));
        o.addProperty("zanCount", String.valueOf(likes));
        o.addProperty("auth", "0");
        o.addProperty("desc", Json.str(user, "desc", ""));
        JsonArray tags = new JsonArray();
        JsonElement t = user.get("tag");
        if (t != null && t.isJsonArray()) tags = t.getAsJsonArray().deepCopy();
        o.add("tag", tags);
        o.addProperty("own", id == viewerId ? "1" : "0");
        o.addProperty("vip", vip > 0 ? "1" : "");
        o.addProperty("points", Json.integer(user, "points", 0));
        o.addProperty("learnDay", String.valueOf(days.size()));
        o.addProperty("examTime", Json.str(call.state.setting("app"), "exam_time", ""));
        o.addProperty("follow", follows(st, viewerId, id) ? 1 : 0);
        return o;
    }

    private static JsonObject user(Call call, int id) {
        JsonObject u = call.state.find("users", "user_id", id);
        if (u == null) throw new ApiError(404, "用户不存在");
        return u;
    }

    private static Object relationInfo(Call call) {
        call.requireUser();
        return userInfo(call, user(call, call.intParam("relation_id", 0)));
    }

    /** One profile field: nickname, sex (1/2/3), utype (1/2), the choice ids, avatar (an OSS
     * key) or desc. */
    private static Object updateInfo(Call call) {
        JsonObject u = call.requireUser();
        String[] fields = {"nickname", "sex", "utype", "sId", "major_id", "edu_id", "intake_id", "hospital_id",
                "wtime_id", "department_id", "avatar", "desc"};
        int changed = 0;
        for (String f : fields) {
            if (call.param(f).isEmpty() && !f.equals("desc")) continue;
            if (!call.has(f)) continue;
            String v = call.param(f).trim();
            if (f.equals("nickname") && (v.isEmpty() || v.length() > 16)) throw new ApiError(422, "昵称需为1-16个字");
            if (f.equals("sex") && !v.matches("[123]")) throw new ApiError(422, "性别不正确");
            if (f.equals("utype") && !v.matches("[12]")) throw new ApiError(422, "身份不正确");
            u.addProperty(f, v);
            changed++;
        }
        if (changed == 0) throw new ApiError(422, "没有要修改的内容");
        u.addProperty("updated_at", Json.now());
        return userInfo(call, u);
    }

    /** The seed's choice lists: "student" (edu, intake, major, provinces), "school" of a
     * province, "work" (work time, provinces with their areas, departments), "hospital" of an area
     * (the hospitals whose site is that area or lies in it, departments). */
    private static Object userSelect(Call call) {
        JsonObject sel = call.state.setting("user_select");
        JsonObject o = new JsonObject();
        switch (call.param("type")) {
            case "student":
                for (String k : new String[]{"edu", "intake", "major"}) o.add(k, students(sel, k, null, null));
                JsonArray provinces = new JsonArray();
                for (JsonObject a : call.state.table("areas")) provinces.add(Json.str(a, "area_name", ""));
                o.add("province", provinces);
                break;
            case "school":
                o.add("school", students(sel, "school", "province", call.param("province")));
                break;
            case "work":
                o.add("work_time", students(sel, "work_time", null, null));
                JsonArray areas = new JsonArray();
                for (JsonObject a : call.state.table("areas")) {
                    JsonArray kids = new JsonArray();
                    if (a.has("children")) {
                        for (JsonElement c : a.getAsJsonArray("children")) {
                            kids.add(student(Json.str(c.getAsJsonObject(), "area_id", ""), Json.str(c.getAsJsonObject(), "area_name", ""), new JsonArray()));
                        }
                    }
                    areas.add(student(Json.str(a, "area_id", ""), Json.str(a, "area_name", ""), kids));
                }
                o.add("province", areas);
                o.add("department", students(sel, "department", null, null));
                break;
            case "hospital":
                String site = call.param("site");
                Set<String> sites = new TreeSet<>(Collections.singleton(site));
                for (JsonObject a : call.state.table("areas")) areasIn(a, site, false, sites);
                JsonArray hospitals = new JsonArray();
                for (JsonElement h : students(sel, "hospital", null, null)) {
                    if (site.isEmpty() || sites.contains(Json.str(h.getAsJsonObject(), "site", ""))) hospitals.add(h);
                }
                o.add("hospital", hospitals);
                o.add("department", students(sel, "department", null, null));
                break;
            default:
                throw new ApiError(422, "类型不正确");
        }
        return o;
    }

    /** Adds the names of the area and the areas under it when it is (or lies in) the one named. */
    private static void areasIn(JsonObject area, String name, boolean inside, Set<String> names) {
        inside |= Json.str(area, "area_name", "").equals(name);
        if (inside) names.add(Json.str(area, "area_name", ""));
        if (area.has("children")) {
            for (JsonElement c : area.getAsJsonArray("children")) areasIn(c.getAsJsonObject(), name, inside, names);
        }
    }

    private static JsonObject student(String id, String name, JsonArray children) {
        JsonObject s = new JsonObject();
        s.addProperty("id", id);
        s.addProperty("name", name);
        s.addProperty("time", "");
        s.addProperty("school", "");
        s.addProperty("province", "");
        s.addProperty("type", "");
        s.addProperty("site", "");
        s.add("children", children);
        return s;
    }

    private static JsonArray students(JsonObject sel, String list, String filterKey, String filter) {
        JsonArray out = new JsonArray();
        JsonElement e = sel.get(list);
        if (e == null || !e.isJsonArray()) return out;
        for (JsonElement item : e.getAsJsonArray()) {
            JsonObject src = item.getAsJsonObject();
            if (filterKey != null && !filter.isEmpty() && !Json.str(src, filterKey, "").equals(filter)) continue;
            JsonArray kids = new JsonArray();
            if (src.has("children")) {
                for (JsonElement c : src.getAsJsonArray("children")) {
                    kids.add(student(Json.str(c.getAsJsonObject(), "id", ""), Json.str(c.getAsJsonObject(), "name", ""), new JsonArray()));
                }
            }
            JsonObject s = student(Json.str(src, "id", ""), Json.str(src, "name", ""), kids);
            for (String k : new String[]{"province", "site", "school", "type", "time"}) s.addProperty(k, Json.str(src, k, ""));
            // the app shows a school by its "school" and an intake by its "time"
            if (list.equals("school")) s.addProperty("school", Json.str(src, "name", ""));
            if (list.equals("intake")) s.addProperty("time", Json.str(src, "name", ""));
            out.add(s);
        }
        return out;
    }

    private static Object feedback(Call call) {
        int userId = uid(call.requireUser());
        String content = call.required("content", "请输入反馈内容").trim();
        if (content.length() < 5) throw new ApiError(422, "反馈内容至少5个字");
        JsonObject row = new JsonObject();
        row.addProperty("id", call.state.nextId("feedback", "id"));
        row.addProperty("user_id", userId);
        row.addProperty("content", content);
        row.addProperty("voucher", call.param("voucher"));
        row.addProperty("contact", call.param("contact"));
        row.addProperty("created_at", Json.now());
        call.state.table("feedback").add(row);
        return QuestionApi.count("id", Json.integer(row, "id", 0));
    }

    // ---- follows ----

    /** Follows (or stops following) the user relation_id. */
    private static Object follow(Call call, boolean add) {
        int userId = uid(call.requireUser());
        int other = call.intParam("relation_id", 0);
        user(call, other);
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

    /** A paginator in the shape the app's page beans read (numbers as the bean wants them). */
    static JsonObject paginator(Call call, String path, List<?> rows, JsonArray data, boolean numbersAsText) {
        int size = Math.max(1, call.intParam("size", 10));
        int page = Math.max(1, call.intParam("page", 1));
        int last = Math.max(1, (rows.size() + size - 1) / size);
        String url = call.baseUrl + path.substring(1);
        int from = (page - 1) * size + 1;
        JsonObject o = new JsonObject();
        if (numbersAsText) o.addProperty("current_page", String.valueOf(page));
        else o.addProperty("current_page", page);
        o.add("data", data);
        o.addProperty("first_page_url", url + "?page=1");
        o.addProperty("from", data.size() == 0 ? "" : String.valueOf(from));
        if (numbersAsText) o.addProperty("last_page", String.valueOf(last));
        else o.addProperty("last_page", last);
        o.addProperty("last_page_url", url + "?page=" + last);
        if (page < last) o.addProperty("next_page_url", url + "?page=" + (page + 1));
        else if (numbersAsText) o.addProperty("next_page_url", "");
        else o.add("next_page_url", JsonNull.INSTANCE);
        if (page > 1) o.addProperty("prev_page_url", url + "?page=" + (page - 1));
        else if (numbersAsText) o.addProperty("prev_page_url", "");
        else o.add("prev_page_url", JsonNull.INSTANCE);
        o.addProperty("path", url);
        if (numbersAsText) o.addProperty("per_page", String.valueOf(size));
        else o.addProperty("per_page", size);
        o.addProperty("to", data.size() == 0 ? "" : String.valueOf(from + data.size() - 1));
        if (numbersAsText) o.addProperty("total", String.valueOf(rows.size()));
        else o.addProperty("total", rows.size());
        return o;
    }

    /** Those relation_id (default: the user) follows (true) or the fans (false), as FollowData. */
    private static Object followList(Call call, boolean following) {
        int viewer = uid(call.requireUser());
        int who = call.intParam("relation_id", viewer);
        List<Integer> ids = new ArrayList<>();
        for (JsonObject f : call.state.table("follows")) {
            if (following && Json.integer(f, "user_id", 0) == who) ids.add(0, Json.integer(f, "follow_user_id", 0));
            if (!following && Json.integer(f, "follow_user_id", 0) == who) ids.add(0, Json.integer(f, "user_id", 0));
        }
        JsonArray data = new JsonArray();
        for (int id : QuestionApi.page(call, ids)) {
            JsonObject u = call.state.find("users", "user_id", id);
            if (u == null) continue;
            JsonObject o = new JsonObject();
            o.addProperty("avatar", Json.str(u, "avatar", ""));
            o.addProperty("department", selectName(call.state, "department", Json.str(u, "department_id", "")));
            o.addProperty("hospital", selectName(call.state, "hospital", Json.str(u, "hospital_id", "")));
            o.addProperty("major", selectName(call.state, "major", Json.str(u, "major_id", "")));
            o.addProperty("nickname", Json.str(u, "nickname", ""));
            o.addProperty("sId", Json.str(u, "sId", ""));
            o.addProperty("school", selectName(call.state, "school", Json.str(u, "sId", "")));
            o.addProperty("user_id", id);
            o.addProperty("utype", Json.integer(u, "utype", 0));
            o.addProperty("myFollow", follows(call.state, viewer, id) ? 1 : 0);
            o.addProperty("own", id == viewer ? 1 : 0);
            data.add(o);
        }
        return paginator(call, "/api/my/getRelationList", ids, data, false);
    }

    // ---- messages, help, customer service ----

    /** System messages, newest first (SysMsgBean, every field text). */
    private static Object messages(Call call) {
        call.requireUser();
        List<JsonObject> rows = new ArrayList<>(call.state.table("messages"));
        rows.sort((a, b) -> Json.str(b, "updated_at", "").compareTo(Json.str(a, "updated_at", "")));
        JsonArray data = new JsonArray();
        for (JsonObject m : QuestionApi.page(call, rows)) {
            JsonObject o = new JsonObject();
            for (String k : new String[]{"id", "app_id", "title", "content", "banner", "url_type", "updated_at", "typeName"}) {
                o.addProperty(k, Json.str(m, k, ""));
            }
            o.addProperty("url_info", Json.str(m, "url_info", ""));
            data.add(o);
        }
        return paginator(call, "/api/my/getMessageList", rows, data, true);
    }

    private static Object helpCategories(Call call) {
        JsonArray out = new JsonArray();
        for (JsonObject c : call.state.table("help_categories")) {
            JsonObject o = new JsonObject();
            o.addProperty("id", Json.integer(c, "type", 0));
            o.addProperty("title", Json.str(c, "name", ""));
            out.add(o);
        }
        return out;
    }

    /** The help articles (of a category when type is sent), by sort. */
    private static Object helpList(Call call) {
        String type = call.param("type");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject a : call.state.table("help_articles")) if (type.isEmpty() || Json.str(a, "type", "").equals(type)) rows.add(a);
        rows.sort((a, b) -> Json.integer(a, "type", 0) != Json.integer(b, "type", 0)
                ? Json.integer(a, "type", 0) - Json.integer(b, "type", 0) : Json.integer(a, "sort", 0) - Json.integer(b, "sort", 0));
        JsonArray out = new JsonArray();
        for (JsonObject a : rows) {
            JsonObject o = new JsonObject();
            o.addProperty("app_id", 0);
            o.addProperty("id", Json.integer(a, "id", 0));
            o.addProperty("sort", Json.integer(a, "sort", 0));
            o.addProperty("title", Json.str(a, "title", ""));
            o.addProperty("type", Json.integer(a, "type", 0));
            out.add(o);
        }
        return out;
    }

    private static Object helpContent(Call call) {
        JsonObject a = call.state.find("help_articles", "id", call.intParam("id", 0));
        if (a == null) throw new ApiError(404, "文章不存在");
        JsonObject o = new JsonObject();
        o.addProperty("app_id", 0);
        o.addProperty("content", Json.str(a, "content", ""));
        o.addProperty("created_at", Json.str(a, "created_at", ""));
        o.addProperty("id", Json.integer(a, "id", 0));
        o.addProperty("sort", Json.integer(a, "sort", 0));
        o.addProperty("title", Json.str(a, "title", ""));
        o.addProperty("type", Json.integer(a, "type", 0));
        o.addProperty("updated_at", Json.str(a, "updated_at", ""));
        return o;
    }

    private static Object customerList(Call call) {
        String type = call.param("type");
        JsonArray out = new JsonArray();
        for (JsonObject c : call.state.table("customer_services")) {
            if (!type.isEmpty() && !Json.str(c, "type", "").equals(type)) continue;
            JsonObject o = new JsonObject();
            for (String k : new String[]{"id", "app_id", "title", "desc", "url", "type", "sort"}) o.addProperty(k, Json.str(c, k, ""));
            out.add(o);
        }
        return out;
    }

    // ---- orders ----

    /** The user's orders, newest first (OrderBean). */
    private static Object orders(Call call) {
        int userId = uid(call.requireUser());
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : call.state.table("orders")) if (Json.integer(o, "user_id", 0) == userId) rows.add(0, o);
        JsonArray data = new JsonArray();
        for (JsonObject r : QuestionApi.page(call, rows)) {
            JsonObject o = ShopApi.orderData(call, r);
            // the parcel's tracking number of posted goods
            if (r.has("express")) o.getAsJsonObject("pay_info").addProperty("express", Json.str(r, "express", ""));
            // the review screen sends the order's id as order_id
            for (JsonObject c : call.state.table("comments")) {
                if (Json.str(c, "module_type", "").equals("4") && Json.str(c, "order_id", "").equals(Json.str(r, "id", ""))) o.addProperty("evaluate", "1");
            }
            data.add(o);
        }
        return paginator(call, "/api/my/orderList", rows, data, false);
    }

    // ---- areas and addresses ----

    private static JsonArray areaTree(List<JsonObject> nodes) {
        JsonArray out = new JsonArray();
        for (JsonObject a : nodes) out.add(area(a, 0));
        return out;
    }

    private static JsonObject area(JsonObject a, int parent) {
        JsonObject o = new JsonObject();
        int id = Json.integer(a, "area_id", 0);
        o.addProperty("area_id", id);
        o.addProperty("area_name", Json.str(a, "area_name", ""));
        o.addProperty("area_parent_id", parent);
        JsonArray kids = new JsonArray();
        if (a.has("children")) for (JsonElement c : a.getAsJsonArray("children")) kids.add(area(c.getAsJsonObject(), id));
        o.add("children", kids);
        return o;
    }

    private static List<JsonObject> myAddresses(Call call, int userId) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject a : call.state.table("addresses")) if (Json.integer(a, "user_id", 0) == userId) rows.add(a);
        return rows;
    }

    /** The user's addresses, the default first. */
    static JsonArray addressList(Call call, int userId) {
        List<JsonObject> rows = myAddresses(call, userId);
        rows.sort((a, b) -> Json.str(b, "default", "0").compareTo(Json.str(a, "default", "0")));
        JsonArray out = new JsonArray();
        for (JsonObject a : rows) out.add(a.deepCopy());
        return out;
    }

    private static Object addresses(Call call) {
        return addressList(call, uid(call.requireUser()));
    }

    /** The address of address_id, else the default one; 204 when the user has none. */
    private static Object address(Call call) {
        int userId = uid(call.requireUser());
        JsonObject found = null;
        for (JsonObject a : myAddresses(call, userId)) {
            if (Json.integer(a, "address_id", 0) == call.intParam("address_id", -1)) return a;
            if (found == null || Json.str(a, "default", "0").equals("1")) found = a;
        }
        if (found == null) throw new ApiError(204, "暂无地址");
        return found;
    }

    private static JsonObject ownAddress(Call call, int userId) {
        JsonObject a = call.state.find("addresses", "address_id", call.intParam("address_id", 0));
        if (a == null || Json.integer(a, "user_id", 0) != userId) throw new ApiError(404, "地址不存在");
        return a;
    }

    /** A new address (the first one becomes the default) or, with address_id, an edit. */
    private static Object saveAddress(Call call) {
        int userId = uid(call.requireUser());
        String name = call.required("name", "请输入收货人").trim();
        String mobile = call.required("mobile", "请输入手机号").trim();
        if (!mobile.matches("1\\d{10}")) throw new ApiError(422, "手机号格式不正确");
        String detail = call.required("address", "请输入详细地址").trim();
        if (call.intParam("area_1", 0) == 0) throw new ApiError(422, "请选择所在地区");
        JsonObject a;
        if (call.intParam("address_id", 0) > 0) {
            a = ownAddress(call, userId);
        } else {
            a = new JsonObject();
            a.addProperty("address_id", call.state.nextId("addresses", "address_id"));
            a.addProperty("user_id", userId);
            a.addProperty("default", myAddresses(call, userId).isEmpty() ? "1" : "0");
            a.addProperty("created_at", Json.now());
            call.state.table("addresses").add(a);
        }
        a.addProperty("name", name);
        a.addProperty("mobile", mobile);
        a.addProperty("address", detail);
        for (int i = 1; i <= 3; i++) {
            a.addProperty("area_" + i, call.intParam("area_" + i, 0));
            a.addProperty("area_name_" + i, call.param("area_name_" + i));
        }
        a.addProperty("updated_at", Json.now());
        return a;
    }

    private static Object setDefaultAddress(Call call) {
        int userId = uid(call.requireUser());
        JsonObject chosen = ownAddress(call, userId);
        for (JsonObject a : myAddresses(call, userId)) a.addProperty("default", a == chosen ? "1" : "0");
        return chosen;
    }

    /** Deletes an address; when it was the default, the oldest left becomes the default. */
    private static Object delAddress(Call call) {
        int userId = uid(call.requireUser());
        JsonObject a = ownAddress(call, userId);
        call.state.table("addresses").remove(a);
        List<JsonObject> left = myAddresses(call, userId);
        if (Json.str(a, "default", "0").equals("1") && !left.isEmpty()) left.get(0).addProperty("default", "1");
        return QuestionApi.count("address_id", Json.integer(a, "address_id", 0));
    }

    // ---- coupons ----

    /** End of the user coupon's life: the kind's end_time, or days after it was received. */
    private static String couponEnd(JsonObject kind, JsonObject mine) {
        if (Json.str(kind, "lifespan_type", "1").equals("2")) {
            try {
                Date got = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(Json.str(mine, "created_at", ""));
                return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(got.getTime() + Json.integer(kind, "days", 0) * 86_400_000L));
            } catch (ParseException e) {
                return "";
            }
        }
        return Json.str(kind, "end_time", "");
    }

    /** 1 unused, 2 used, 3 expired. */
    static int couponStatus(State state, JsonObject mine) {
        if (Json.integer(mine, "status", 1) == 2) return 2;
        JsonObject kind = state.find("coupons", "coupons_id", Json.integer(mine, "coupons_id", 0));
        String end = kind == null ? "" : couponEnd(kind, mine);
        return !end.isEmpty() && end.compareTo(Json.now()) < 0 ? 3 : 1;
    }

    static JsonObject couponData(State state, JsonObject mine) {
        JsonObject kind = state.find("coupons", "coupons_id", Json.integer(mine, "coupons_id", 0));
        if (kind == null) kind = new JsonObject();
        int status = couponStatus(state, mine);
        JsonObject o = new JsonObject();
        o.addProperty("code", Json.str(mine, "code", ""));
        o.addProperty("coupons_id", Json.integer(mine, "coupons_id", 0));
        o.addProperty("coupons_name", Json.str(kind, "name", ""));
        o.addProperty("coupons_type", Json.str(kind, "type", "1"));
        o.addProperty("coupons_value", Json.str(kind, "value", "0"));
        o.addProperty("created_at", Json.str(mine, "created_at", ""));
        o.addProperty("days", Json.str(kind, "days", ""));
        o.addProperty("end_time", couponEnd(kind, mine));
        o.addProperty("id", Json.integer(mine, "id", 0));
        o.addProperty("is_gift", Json.integer(mine, "is_gift", 0));
        o.addProperty("lifespan_type", Json.str(kind, "lifespan_type", "1"));
        o.addProperty("min_order_amount", Json.str(kind, "min_order_amount", "0"));
        o.addProperty("notes", Json.str(kind, "notes", ""));
        o.addProperty("source", Json.str(mine, "source", ""));
        o.addProperty("start_time", Json.str(kind, "start_time", Json.str(mine, "created_at", "")));
        o.addProperty("status", String.valueOf(status));
        o.addProperty("status_str", status == 1 ? "未使用" : status == 2 ? "已使用" : "已过期");
        o.addProperty("user_id", Json.integer(mine, "user_id", 0));
        return o;
    }

    private static JsonArray couponList(Call call, int userId, String status) {
        JsonArray out = new JsonArray();
        for (JsonObject c : call.state.table("user_coupons")) {
            if (Json.integer(c, "user_id", 0) != userId) continue;
            if (!status.isEmpty() && !String.valueOf(couponStatus(call.state, c)).equals(status)) continue;
            out.add(couponData(call.state, c));
        }
        return out;
    }

    private static Object userCoupons(Call call) {
        return couponList(call, uid(call.requireUser()), call.param("status"));
    }

    /** An unused coupon of the user, for an order of order_amount. */
    static JsonObject usableCoupon(Call call, int userId, int id, double amount) {
        JsonObject mine = null;
        for (JsonObject c : call.state.table("user_coupons")) {
            if (Json.integer(c, "user_id", 0) == userId && (Json.integer(c, "id", 0) == id)) mine = c;
        }
        if (mine == null) throw new ApiError(404, "优惠券不存在");
        if (couponStatus(call.state, mine) != 1) throw new ApiError(400, "优惠券不可用");
        JsonObject kind = call.state.find("coupons", "coupons_id", Json.integer(mine, "coupons_id", 0));
        double min = kind == null ? 0 : Double.parseDouble(Json.str(kind, "min_order_amount", "0"));
        if (amount < min) throw new ApiError(400, "未满足优惠券使用门槛");
        return mine;
    }

    /** Answers the checked coupon as a one-coupon list: PaymentActivity reads this reply through
     * the same coupon-list observer as getUserCoupons'. */
    private static Object checkCoupon(Call call) {
        int userId = uid(call.requireUser());
        String amount = call.param("order_amount");
        JsonObject mine = usableCoupon(call, userId, call.intParam("coupons_id", 0), amount.isEmpty() ? 0 : Double.parseDouble(amount));
        JsonArray out = new JsonArray();
        out.add(couponData(call.state, mine));
        return out;
    }

    /** Redeems a coupon code: a kind's code gives the user a new coupon; a gifted coupon's code
     * moves it to the user. Answers the user's unused coupons. */
    private static Object redeemCoupon(Call call) {
        int userId = uid(call.requireUser());
        String code = call.required("code", "请输入兑换码").trim();
        JsonObject kind = call.state.find("coupons", "code", code);
        if (kind != null) {
            for (JsonObject c : call.state.table("user_coupons")) {
                if (Json.integer(c, "user_id", 0) == userId && Json.integer(c, "coupons_id", 0) == Json.integer(kind, "coupons_id", 0)
                        && Json.str(c, "source", "").equals("code")) throw new ApiError(400, "该兑换码已使用");
            }
            JsonObject c = new JsonObject();
            c.addProperty("id", call.state.nextId("user_coupons", "id"));
            c.addProperty("user_id", userId);
            c.addProperty("coupons_id", Json.integer(kind, "coupons_id", 0));
            c.addProperty("code", call.state.hex(4).toUpperCase());
            c.addProperty("status", 1);
            c.addProperty("is_gift", 0);
            c.addProperty("source", "code");
            c.addProperty("created_at", Json.now());
            call.state.table("user_coupons").add(c);
        } else {
            JsonObject gift = call.state.find("user_coupons", "gift_code", code);
            if (gift == null) throw new ApiError(404, "兑换码无效");
            gift.addProperty("user_id", userId);
            gift.remove("gift_code");
            gift.addProperty("source", "gift");
        }
        return couponList(call, userId, "1");
    }

    /** Gives one of the user's unused coupons (by its code) to the account of to_user_mobile. */
    private static Object giftCoupon(Call call) {
        int userId = uid(call.requireUser());
        String code = call.required("code", "请选择优惠券");
        JsonObject to = call.state.find("users", "mobile", call.required("to_user_mobile", "请输入对方手机号"));
        if (to == null) throw new ApiError(404, "对方未注册");
        if (uid(to) == userId) throw new ApiError(400, "不能赠送给自己");
        JsonObject mine = null;
        for (JsonObject c : call.state.table("user_coupons")) {
            if (Json.integer(c, "user_id", 0) == userId && Json.str(c, "code", "").equals(code)) mine = c;
        }
        if (mine == null || couponStatus(call.state, mine) != 1) throw new ApiError(400, "优惠券不可赠送");
        mine.addProperty("user_id", uid(to));
        mine.addProperty("is_gift", 1);
        mine.addProperty("source", "gift");
        return couponList(call, userId, "1");
    }
}
