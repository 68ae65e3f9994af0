package stubs.server;

import com.google.gson.JsonObject;

import java.util.regex.Pattern;

/**
 * Part of the stand-in of the app's backend (see {@link StandInServer}): accounts (LoginServerApi).
 * The SMS and mail gateways are outside services, so a code is written to the server's log
 * instead of being sent; the answer carries ctokent, the MD5 of the code the app checks the typed
 * code against. Logging in by code or password issues the token the app sends back in the
 * Authorization header.
 */
final class UserApi {

    private static final Pattern MOBILE = Pattern.compile("1\\d{10}");

    private UserApi() {
    }

    static void register(StandInServer.Routes routes) {
        routes.post("/api/user/sendSms", UserApi::sendSms);
        routes.post("/api/user/sendEmailCode", UserApi::sendEmailCode);
        routes.post("/api/user/login", UserApi::login);
        routes.post("/api/user/mobileRelation", UserApi::mobileRelation);
        routes.post("/api/user/forgotPassword", UserApi::forgotPassword);
        routes.post("/api/user/changePassword", UserApi::changePassword);
        routes.post("/api/user/changeMobile", UserApi::changeMobile);
        routes.post("/api/user/destroyUser", UserApi::destroyUser);
    }

    /** type "1" login, "2" new password (the mobile must have an account), "3" the account's own
     * mobile (change or delete), "4" a new mobile (must be free). */
    private static Object sendSms(Call call) {
        String mobile = call.required("mobile", "请输入手机号");
        if (!MOBILE.matcher(mobile).matches()) throw new ApiError(422, "手机号格式不正确");
        String type = call.param("type");
        JsonObject owner = call.state.find("users", "mobile", mobile);
        if (type.equals("2") && owner == null) throw new ApiError(400, "该手机号未注册");
        if (type.equals("4") && owner != null) throw new ApiError(400, "该手机号已被绑定");
        return codeSent(call, mobile, type, "SMS");
    }

    /** type "1" new password (the email must belong to an account), "2" the caller's own email or
     * one to bind (free, or already the caller's: the app sends "2" to verify the old one too). */
    private static Object sendEmailCode(Call call) {
        String email = call.required("email", "请输入邮箱");
        if (!email.contains("@")) throw new ApiError(422, "邮箱格式不正确");
        String type = call.param("type");
        JsonObject owner = call.state.find("users", "email", email);
        if (type.equals("1") && owner == null) throw new ApiError(400, "该邮箱未绑定账号");
        if (type.equals("2") && owner != null && owner != call.user()) throw new ApiError(400, "该邮箱已被绑定");
        return codeSent(call, email, type, "mail");
    }

    private static Object codeSent(Call call, String address, String type, String gateway) {
        String code = call.state.newCode(address, type);
        StandInServer.LOG.info(gateway + " code for " + address + " (type " + type + "): " + code);
        JsonObject data = new JsonObject();
        data.addProperty("ctokent", Crypt.md5(code));
        return data;
    }

    /** type "1" mobile + password, "2" mobile + SMS code (a new mobile gets an account), "3" the
     * one-click login token of the carrier SDK, which this machine has no service for. */
    private static Object login(Call call) {
        String type = call.param("type");
        String mobile = call.param("mobile");
        JsonObject user;
        boolean first = false;
        switch (type) {
            case "1":
                user = call.state.find("users", "mobile", mobile);
                if (user == null || Json.str(user, "password", "").isEmpty()
                        || !Json.str(user, "password", "").equals(call.param("password"))) {
                    throw new ApiError(400, "手机号或密码错误");
                }
                break;
            case "2":
                if (!call.state.useCode(mobile, call.param("code"))) throw new ApiError(400, "验证码错误或已过期");
                user = call.state.find("users", "mobile", mobile);
                if (user == null) {
                    user = newUser(call, mobile);
                    first = true;
                }
                break;
            case "3":
                throw new ApiError(400, "一键登录不可用，请使用验证码登录");
            default:
                throw new ApiError(422, "登录方式不正确");
        }
        int userId = Json.integer(user, "user_id", 0);
        JsonObject data = new JsonObject();
        data.addProperty("access_token", call.state.issueToken(userId));
        data.addProperty("token_type", "Bearer");
        data.addProperty("expires_in", String.valueOf(State.TOKEN_LIFETIME_S));
        data.add("user_info", userInfo(user, first));
        return data;
    }

    private static JsonObject newUser(Call call, String mobile) {
        JsonObject user = new JsonObject();
        user.addProperty("user_id", call.state.nextId("users", "user_id"));
        user.addProperty("mobile", mobile);
        user.addProperty("email", "");
        user.addProperty("password", "");
        user.addProperty("nickname", "尚考用户" + mobile.substring(mobile.length() - 4));
        user.addProperty("avatar", "");
        user.addProperty("created_at", Json.now());
        call.state.table("users").add(user);
        return user;
    }

    /** UserInfo as the app reads it: user_id a number, every other field text (never null). */
    static JsonObject userInfo(JsonObject user, boolean first) {
        JsonObject info = new JsonObject();
        info.addProperty("user_id", Json.integer(user, "user_id", 0));
        info.addProperty("first", first ? "1" : "0");
        info.addProperty("clear_question", Json.str(user, "clear_question", "2"));
        for (String key : new String[]{"nickname", "utype", "sId", "major_id", "intake_id", "hospital_id",
                "edu_id", "wtime_id", "avatar", "department_id"}) {
            info.addProperty(key, Json.str(user, key, ""));
        }
        return info;
    }

    /** Whether the mobile has an account ("register" "0" = none) and the account's email. */
    private static Object mobileRelation(Call call) {
        JsonObject user = call.state.find("users", "mobile", call.required("mobile", "请输入手机号"));
        JsonObject data = new JsonObject();
        data.addProperty("register", user == null ? "0" : "1");
        data.addProperty("email", user == null ? "" : Json.str(user, "email", ""));
        return data;
    }

    /** A new password by a code sent to the mobile (type "1") or email (type "2"). */
    private static Object forgotPassword(Call call) {
        boolean byEmail = call.param("type").equals("2");
        String address = byEmail ? call.param("email") : call.param("mobile");
        JsonObject user = call.state.find("users", byEmail ? "email" : "mobile", address);
        if (address.isEmpty() || user == null) throw new ApiError(400, "账号不存在");
        String password = newPassword(call);
        if (!call.state.useCode(address, call.param("code"))) throw new ApiError(400, "验证码错误或已过期");
        user.addProperty("password", password);
        return new JsonObject();
    }

    /** Sets the password (old_password must match when the account has one). */
    private static Object changePassword(Call call) {
        JsonObject user = call.requireUser();
        String old = Json.str(user, "password", "");
        if (!old.isEmpty() && !old.equals(call.param("old_password"))) throw new ApiError(400, "原密码错误");
        user.addProperty("password", newPassword(call));
        return new JsonObject();
    }

    private static String newPassword(Call call) {
        String password = call.required("password", "请输入密码");
        if (password.length() < 6) throw new ApiError(422, "密码至少6位");
        if (!password.equals(call.param("password_confirmation"))) throw new ApiError(422, "两次输入的密码不一致");
        return password;
    }

    /** Binds a new mobile (type "1") or email (type "2") with the code sent to it. */
    private static Object changeMobile(Call call) {
        JsonObject user = call.requireUser();
        boolean email = call.param("type").equals("2");
        String field = email ? "email" : "mobile";
        String address = call.required(field, email ? "请输入邮箱" : "请输入手机号");
        JsonObject owner = call.state.find("users", field, address);
        if (owner != null && owner != user) throw new ApiError(400, email ? "该邮箱已被绑定" : "该手机号已被绑定");
        if (!call.state.useCode(address, call.param("code"))) throw new ApiError(400, "验证码错误或已过期");
        user.addProperty(field, address);
        return new JsonObject();
    }

    /** Deletes the account with the code sent to its mobile; its logins end. */
    private static Object destroyUser(Call call) {
        JsonObject user = call.requireUser();
        if (!call.state.useCode(Json.str(user, "mobile", ""), call.param("code"))) throw new ApiError(400, "验证码错误或已过期");
        int userId = Json.integer(user, "user_id", 0);
        call.state.table("users").remove(user);
        call.state.dropTokens(userId);
        return new JsonObject();
    }
}
