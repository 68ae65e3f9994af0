package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/**
 * Part of the stand-in of the app's backend (see {@link StandInServer}): study teams
 * (TeamsServerApi): hot list and search, create / update / join / quit / disband / remove a
 * member (one team per user and subject), the members' daily check-in and study figures from
 * the stored answers and daily practice, the week calendar, shared knowledge and reminders.
 * <p>
 * Tables: "teams" {team_id, identity_id, leader_id, team_name, avatar, desc, max_number,
 * question_count (the daily goal), created_at, updated_at}; "team_members" {team_id, user_id,
 * created_at}; "team_shares" (TeamsShareData rows); "team_notices" {team_id, from_user_id,
 * user_id, created_at}.
 */
final class TeamsApi {

    private TeamsApi() {
    }

    static void register(StandInServer.Routes routes) {
        routes.get("/api/team/hotList", TeamsApi::hotList);
        routes.post("/api/team/search", TeamsApi::search);
        routes.get("/api/team/detail", TeamsApi::detail);
        routes.post("/api/team/join", TeamsApi::join);
        routes.post("/api/team/create", TeamsApi::create);
        routes.post("/api/team/update", TeamsApi::update);
        routes.get("/api/team/myCreatedList", TeamsApi::myCreated);
        routes.get("/api/team/myJoinList", TeamsApi::myJoined);
        routes.post("/api/team/disband", TeamsApi::disband);
        routes.post("/api/team/quitTeam", TeamsApi::quit);
        routes.post("/api/team/removeMember", TeamsApi::removeMember);
        routes.post("/api/answer/getTeamStatByType", TeamsApi::rank);
        routes.post("/api/dailyPractice/getMultiUserCheckInAndDayStat", TeamsApi::members);
        routes.post("/api/dailyPractice/getMultiUserCheckInDays", TeamsApi::checkInDays);
        routes.post("/api/dailyPractice/getWeekCalendar", TeamsApi::week);
        routes.post("/api/team/knowledgeShare/create", TeamsApi::share);
        routes.post("/api/team/knowledgeShare/list", TeamsApi::shares);
        routes.post("/api/team/sendNotice", TeamsApi::notice);
    }

    private static List<Integer> memberIds(State state, int teamId) {
        List<Integer> ids = new ArrayList<>();
        for (JsonObject m : state.table("team_members")) if (Json.integer(m, "team_id", 0) == teamId) ids.add(Json.integer(m, "user_id", 0));
        return ids;
    }

    private static JsonObject team(Call call) {
        JsonObject t = call.state.find("teams", "team_id", call.intParam("team_id", 0));
        if (t == null) throw new ApiError(404, "团队不存在");
        return t;
    }

    /** The user's avatar, profile names, nickname and id (team members, rankings). */
    static JsonObject userBrief(State state, int userId) {
        JsonObject u = state.find("users", "user_id", userId);
        JsonObject o = new JsonObject();
        o.addProperty("avatar", u == null ? "" : Json.str(u, "avatar", ""));
        for (String k : new String[]{"department", "edu", "intake", "major", "wtime"}) o.addProperty(k, AccountApi.profileName(state, u, k));
        o.addProperty("nickname", u == null ? "" : Json.str(u, "nickname", ""));
        o.addProperty("user_id", userId);
        return o;
    }

    /** TeamsJoinListData of a team, is_join for the viewer. */
    private static JsonObject teamData(Call call, JsonObject t) {
        int id = Json.integer(t, "team_id", 0);
        JsonObject viewer = call.user();
        List<Integer> members = memberIds(call.state, id);
        JsonObject o = new JsonObject();
        o.addProperty("avatar", Json.str(t, "avatar", ""));
        o.addProperty("created_at", Json.str(t, "created_at", ""));
        o.addProperty("identity_id", Json.integer(t, "identity_id", 0));
        o.add("leader", userBrief(call.state, Json.integer(t, "leader_id", 0)));
        o.addProperty("leader_id", Json.integer(t, "leader_id", 0));
        o.addProperty("max_number", Json.integer(t, "max_number", 0));
        o.addProperty("question_count", Json.integer(t, "question_count", 0));
        o.addProperty("desc", Json.str(t, "desc", ""));
        o.addProperty("number", members.size());
        o.addProperty("status", 1);
        o.addProperty("team_id", id);
        o.addProperty("team_name", Json.str(t, "team_name", ""));
        o.addProperty("is_join", viewer != null && members.contains(AccountApi.uid(viewer)));
        o.addProperty("updated_at", Json.str(t, "updated_at", Json.str(t, "created_at", "")));
        return o;
    }

    private static List<JsonObject> teamsOf(State state, int identity) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : state.table("teams")) if (identity == 0 || Json.integer(t, "identity_id", 0) == identity) out.add(t);
        return out;
    }

    /** The subject's teams, the biggest first. */
    private static Object hotList(Call call) {
        List<JsonObject> teams = teamsOf(call.state, call.intParam("identity_id", 0));
        teams.sort((a, b) -> memberIds(call.state, Json.integer(b, "team_id", 0)).size() - memberIds(call.state, Json.integer(a, "team_id", 0)).size());
        JsonArray out = new JsonArray();
        for (JsonObject t : teams) out.add(teamData(call, t));
        return out;
    }

    private static Object search(Call call) {
        String name = call.param("team_name").trim();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject t : teamsOf(call.state, call.intParam("identity_id", 0))) {
            if (Json.str(t, "team_name", "").contains(name)) rows.add(t);
        }
        JsonArray data = new JsonArray();
        for (JsonObject t : QuestionApi.page(call, rows)) data.add(teamData(call, t));
        return AccountApi.paginator(call, "/api/team/search", rows, data, false);
    }

    private static Object detail(Call call) {
        return teamData(call, team(call));
    }

    /** The user's team of the subject, or null. */
    private static JsonObject teamOfUser(State state, int userId, int identity) {
        for (JsonObject t : teamsOf(state, identity)) {
            if (memberIds(state, Json.integer(t, "team_id", 0)).contains(userId)) return t;
        }
        return null;
    }

    private static void addMember(State state, int teamId, int userId) {
        JsonObject m = new JsonObject();
        m.addProperty("team_id", teamId);
        m.addProperty("user_id", userId);
        m.addProperty("created_at", Json.now());
        state.table("team_members").add(m);
    }

    private static Object join(Call call) {
        int userId = AccountApi.uid(call.requireUser());
        JsonObject t = team(call);
        int identity = Json.integer(t, "identity_id", 0);
        if (teamOfUser(call.state, userId, identity) != null) throw new ApiError(400, "你已加入该科目的团队");
        if (memberIds(call.state, Json.integer(t, "team_id", 0)).size() >= Json.integer(t, "max_number", 0)) throw new ApiError(400, "团队人数已满");
        addMember(call.state, Json.integer(t, "team_id", 0), userId);
        return teamData(call, t);
    }

    private static void fill(Call call, JsonObject t) {
        String name = call.required("team_name", "请输入团队名称").trim();
        if (name.length() > 20) throw new ApiError(422, "团队名称最多20个字");
        int max = call.intParam("max_number", 0);
        if (max < 2 || max > 200) throw new ApiError(422, "团队人数需为2-200人");
        t.addProperty("team_name", name);
        t.addProperty("avatar", call.param("avatar"));
        t.addProperty("max_number", max);
        t.addProperty("question_count", Math.max(0, call.intParam("question_count", 0)));
        t.addProperty("desc", call.param("desc"));
        t.addProperty("updated_at", Json.now());
    }

    private static Object create(Call call) {
        int userId = AccountApi.uid(call.requireUser());
        int identity = call.intParam("identity_id", 0);
        if (teamOfUser(call.state, userId, identity) != null) throw new ApiError(400, "你已加入该科目的团队");
        JsonObject t = new JsonObject();
        t.addProperty("team_id", call.state.nextId("teams", "team_id"));
        t.addProperty("identity_id", identity);
        t.addProperty("leader_id", userId);
        t.addProperty("created_at", Json.now());
        fill(call, t);
        call.state.table("teams").add(t);
        addMember(call.state, Json.integer(t, "team_id", 0), userId);
        return teamData(call, t);
    }

    private static JsonObject ledTeam(Call call, int userId) {
        JsonObject t = team(call);
        if (Json.integer(t, "leader_id", 0) != userId) throw new ApiError(403, "只有队长可以操作");
        return t;
    }

    private static Object update(Call call) {
        int userId = AccountApi.uid(call.requireUser());
        JsonObject t = ledTeam(call, userId);
        int members = memberIds(call.state, Json.integer(t, "team_id", 0)).size();
        fill(call, t);
        if (Json.integer(t, "max_number", 0) < members) throw new ApiError(422, "人数上限不能少于现有成员");
        return teamData(call, t);
    }

    private static Object myCreated(Call call) {
        int userId = AccountApi.uid(call.requireUser());
        JsonArray out = new JsonArray();
        for (JsonObject t : call.state.table("teams")) if (Json.integer(t, "leader_id", 0) == userId) out.add(teamData(call, t));
        return out;
    }

    /** {data: the user's teams (of the subject)} */
    private static Object myJoined(Call call) {
        int userId = AccountApi.uid(call.requireUser());
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject t : teamsOf(call.state, call.intParam("identity_id", 0))) {
            if (memberIds(call.state, Json.integer(t, "team_id", 0)).contains(userId)) rows.add(t);
        }
        JsonArray data = new JsonArray();
        for (JsonObject t : QuestionApi.page(call, rows)) data.add(teamData(call, t));
        return AccountApi.paginator(call, "/api/team/myJoinList", rows, data, false);
    }

    private static Object disband(Call call) {
        int userId = AccountApi.uid(call.requireUser());
        JsonObject t = ledTeam(call, userId);
        int id = Json.integer(t, "team_id", 0);
        call.state.table("teams").remove(t);
        call.state.table("team_members").removeIf(m -> Json.integer(m, "team_id", 0) == id);
        call.state.table("team_shares").removeIf(s -> Json.integer(s, "team_id", 0) == id);
        return QuestionApi.count("team_id", id);
    }

    private static Object quit(Call call) {
        int userId = AccountApi.uid(call.requireUser());
        JsonObject t = team(call);
        int id = Json.integer(t, "team_id", 0);
        if (Json.integer(t, "leader_id", 0) == userId) throw new ApiError(400, "队长不能退出，请解散团队");
        if (!memberIds(call.state, id).contains(userId)) throw new ApiError(400, "你不在该团队中");
        call.state.table("team_members").removeIf(m -> Json.integer(m, "team_id", 0) == id && Json.integer(m, "user_id", 0) == userId);
        return QuestionApi.count("team_id", id);
    }

    private static Object removeMember(Call call) {
        int userId = AccountApi.uid(call.requireUser());
        JsonObject t = ledTeam(call, userId);
        int id = Json.integer(t, "team_id", 0);
        int member = call.intParam("team_member_id", 0);
        if (member == userId) throw new ApiError(400, "不能移除队长");
        if (!memberIds(call.state, id).contains(member)) throw new ApiError(404, "成员不存在");
        call.state.table("team_members").removeIf(m -> Json.integer(m, "team_id", 0) == id && Json.integer(m, "user_id", 0) == member);
        return QuestionApi.count("team_member_id", member);
    }

    // ---- figures ----

    private static long since(String type) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        switch (type.toLowerCase()) {
            case "week": c.add(Calendar.DAY_OF_MONTH, -6); break;
            case "month": c.add(Calendar.DAY_OF_MONTH, -29); break;
            case "year": c.add(Calendar.MONTH, -12); break;
            default: break;
        }
        return c.getTimeInMillis();
    }

    /** {answers, right, seconds of study} of the user since the time. */
    private static int[] figures(State state, int userId, long since) {
        int count = 0, right = 0;
        for (JsonObject a : state.table("answers")) {
            if (Json.integer(a, "user_id", 0) != userId || StatsApi.timeOf(a).getTime() < since) continue;
            count++;
            if (Json.integer(a, "is_right", 0) == 1) right++;
        }
        int seconds = 0;
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        String from = day.format(new Date(since));
        for (JsonObject s : state.table("study_stats")) {
            if (Json.integer(s, "user_id", 0) == userId && Json.str(s, "date", "").compareTo(from) >= 0) seconds += Json.integer(s, "duration", 0);
        }
        return new int[]{count, right, seconds};
    }

    private static Set<String> practiceDays(State state, int userId) {
        Set<String> days = new TreeSet<>();
        for (JsonObject r : state.table("daily_records")) if (Json.integer(r, "user_id", 0) == userId) days.add(Json.str(r, "date", ""));
        return days;
    }

    private static JsonObject memberRow(State state, int userId, int[] f) {
        JsonObject u = state.find("users", "user_id", userId);
        if (u == null) u = new JsonObject();
        JsonObject o = new JsonObject();
        o.addProperty("avatar", Json.str(u, "avatar", ""));
        o.addProperty("count", f[0]);
        o.addProperty("department", AccountApi.profileName(state, u, "department"));
        o.addProperty("department_id", Json.str(u, "department_id", ""));
        o.addProperty("duration", f[2]);
        o.addProperty("edu", AccountApi.profileName(state, u, "edu"));
        o.addProperty("hospital_id", Json.str(u, "hospital_id", ""));
        o.addProperty("intake", AccountApi.profileName(state, u, "intake"));
        o.addProperty("major", AccountApi.profileName(state, u, "major"));
        o.addProperty("nickname", Json.str(u, "nickname", ""));
        o.addProperty("right", f[1]);
        o.addProperty("school", AccountApi.profileName(state, u, "school"));
        o.addProperty("sex", Json.str(u, "sex", "3"));
        o.addProperty("user_id", userId);
        o.addProperty("total_days", practiceDays(state, userId).size());
        o.addProperty("utype", Json.str(u, "utype", ""));
        o.addProperty("wtime", AccountApi.profileName(state, u, "wtime"));
        o.addProperty("wtime_id", Json.str(u, "wtime_id", ""));
        return o;
    }

    /** The members by answers in the period (Day, Week, Month, Year; any case). */
    private static Object rank(Call call) {
        call.requireUser();
        JsonObject t = team(call);
        long since = since(call.param("type"));
        List<JsonObject> rows = new ArrayList<>();
        for (int id : memberIds(call.state, Json.integer(t, "team_id", 0))) rows.add(memberRow(call.state, id, figures(call.state, id, since)));
        rows.sort((a, b) -> b.get("count").getAsInt() - a.get("count").getAsInt());
        JsonArray out = new JsonArray();
        for (JsonObject r : rows) out.add(r);
        return out;
    }

    /** Today's figures of every member; the leader may remind those who have not practised. */
    private static Object members(Call call) {
        int viewer = AccountApi.uid(call.requireUser());
        JsonObject t = team(call);
        boolean leader = Json.integer(t, "leader_id", 0) == viewer;
        String today = PracticeApi.today();
        JsonArray out = new JsonArray();
        for (int id : memberIds(call.state, Json.integer(t, "team_id", 0))) {
            JsonObject o = memberRow(call.state, id, figures(call.state, id, since("day")));
            JsonObject u = call.state.find("users", "user_id", id);
            if (u == null) u = new JsonObject();
            o.remove("department_id");
            o.remove("hospital_id");
            o.remove("wtime_id");
            o.addProperty("edu_id", Json.integer(u, "edu_id", 0));
            o.addProperty("intake_id", Json.str(u, "intake_id", ""));
            o.addProperty("major_id", Json.integer(u, "major_id", 0));
            o.addProperty("sId", Json.integer(u, "sId", 0));
            o.addProperty("utype", Json.integer(u, "utype", 0));
            o.addProperty("can_send_notice", leader && id != viewer && !practiceDays(call.state, id).contains(today));
            out.add(o);
        }
        return out;
    }

    private static Object checkInDays(Call call) {
        call.requireUser();
        JsonArray out = new JsonArray();
        for (int id : memberIds(call.state, Json.integer(team(call), "team_id", 0))) {
            JsonObject o = new JsonObject();
            o.addProperty("user_id", id);
            o.addProperty("total_days", practiceDays(call.state, id).size());
            out.add(o);
        }
        return out;
    }

    /** Monday to Sunday of this week, checked where the user did the daily practice. */
    private static Object week(Call call) {
        int userId = AccountApi.uid(call.requireUser());
        Set<String> days = practiceDays(call.state, userId);
        Calendar c = Calendar.getInstance();
        c.setFirstDayOfWeek(Calendar.MONDAY);
        c.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        String[] names = {"一", "二", "三", "四", "五", "六", "日"};
        JsonArray out = new JsonArray();
        for (String name : names) {
            JsonObject o = new JsonObject();
            String date = day.format(c.getTime());
            o.addProperty("checked", days.contains(date));
            o.addProperty("date", date);
            o.addProperty("weekday", name);
            out.add(o);
            c.add(Calendar.DAY_OF_MONTH, 1);
        }
        return out;
    }

    /** A member shares something with the team: type 1 text, 2 a question, 3 a file, 4 a unit,
     * 5 an exam, 6 a self-made set. */
    private static Object share(Call call) {
        int userId = AccountApi.uid(call.requireUser());
        JsonObject t = team(call);
        int teamId = Json.integer(t, "team_id", 0);
        if (!memberIds(call.state, teamId).contains(userId)) throw new ApiError(403, "你不在该团队中");
        int type = call.intParam("type", 0);
        if (type < 1 || type > 6) throw new ApiError(422, "分享类型不正确");
        JsonObject s = new JsonObject();
        s.addProperty("id", call.state.nextId("team_shares", "id"));
        s.addProperty("team_id", teamId);
        s.addProperty("user_id", userId);
        s.addProperty("type", type);
        s.addProperty("title", call.param("title"));
        s.addProperty("content", call.param("content"));
        for (String k : new String[]{"identity_parent_id", "identity_id", "chapter_id", "chapter_parent_id", "unit_id",
                "question_relation_id", "exam_id", "autonomous_id"}) {
            s.addProperty(k, call.intParam(k, 0));
        }
        s.addProperty("attachment_url", call.param("attachment_url"));
        s.addProperty("created_at", Json.now());
        call.state.table("team_shares").add(s);
        return QuestionApi.count("id", Json.integer(s, "id", 0));
    }

    /** {list: the team's shares, newest first (TeamsShareData)}. */
    private static Object shares(Call call) {
        call.requireUser();
        int teamId = Json.integer(team(call), "team_id", 0);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject s : call.state.table("team_shares")) if (Json.integer(s, "team_id", 0) == teamId) rows.add(0, s);
        int size = Math.max(1, call.intParam("pageSize", 20));
        int page = Math.max(1, call.intParam("page", 1));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < rows.size() && i < page * size; i++) {
            JsonObject s = rows.get(i);
            JsonObject set = call.state.find("autonomous", "id", Json.integer(s, "autonomous_id", 0));
            JsonObject o = new JsonObject();
            o.addProperty("attachment_url", Json.str(s, "attachment_url", ""));
            for (String k : new String[]{"autonomous_id", "chapter_id", "chapter_parent_id", "exam_id", "id", "identity_id",
                    "identity_parent_id", "question_relation_id", "team_id", "type", "unit_id", "user_id"}) {
                o.addProperty(k, Json.integer(s, k, 0));
            }
            o.addProperty("content", Json.str(s, "content", ""));
            o.addProperty("created_at", Json.str(s, "created_at", ""));
            o.addProperty("deleted_at", "");
            o.addProperty("is_show", 1);
            o.addProperty("title", Json.str(s, "title", ""));
            o.addProperty("updated_at", Json.str(s, "created_at", ""));
            o.add("user", userBrief(call.state, Json.integer(s, "user_id", 0)));
            o.addProperty("comment_count", HomeApi.commentCount(call.state, "7", Json.integer(s, "id", 0)));
            o.addProperty("autonomous_title", set == null ? "" : Json.str(set, "title", ""));
            o.addProperty("autonomous_pattern", set == null ? "" : Json.str(set, "pattern", ""));
            list.add(o);
        }
        JsonObject o = new JsonObject();
        o.add("list", list);
        o.addProperty("total", rows.size());
        return o;
    }

    /** The leader reminds a member to practise: kept as a notice for that member. */
    private static Object notice(Call call) {
        int userId = AccountApi.uid(call.requireUser());
        JsonObject t = ledTeam(call, userId);
        int member = call.intParam("user_id", 0);
        if (!memberIds(call.state, Json.integer(t, "team_id", 0)).contains(member)) throw new ApiError(404, "成员不存在");
        String today = PracticeApi.today();
        for (JsonObject n : call.state.table("team_notices")) {
            if (Json.integer(n, "user_id", 0) == member && Json.str(n, "created_at", "").startsWith(today)) throw new ApiError(400, "今天已经提醒过了");
        }
        JsonObject n = new JsonObject();
        n.addProperty("team_id", Json.integer(t, "team_id", 0));
        n.addProperty("from_user_id", userId);
        n.addProperty("user_id", member);
        n.addProperty("created_at", Json.now());
        call.state.table("team_notices").add(n);
        return QuestionApi.count("user_id", member);
    }
}
