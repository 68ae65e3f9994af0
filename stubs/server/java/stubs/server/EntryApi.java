package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * Part of the stand-in of the app's backend (see {@link StandInServer}): the calls of the app's
 * start (SplashServerApi, MainServerApi, the home page's ads and version check).
 */
final class EntryApi {

    /** How long an OSS token is valid; the app asks for a new one 5 minutes before the end. */
    static final long OSS_TOKEN_LIFETIME_S = 3600;

    private EntryApi() {
    }

    static void register(StandInServer.Routes routes) {
        routes.get("/api/firstPage", EntryApi::firstPage);
        routes.get("/api/release", EntryApi::release);
        routes.post("/api/setDevice", EntryApi::setDevice);
        routes.post("/api/oss/getToken", EntryApi::ossToken);
        routes.get("/api/ads", EntryApi::ads);
        routes.get("/api/checkVersion", EntryApi::checkVersion);
    }

    /** SplashData: the image base (img_url.default) and the splash ad for the screen's shape, one of
     * the identity's own before a general one; no ad when none fits. */
    private static Object firstPage(Call call) {
        String size = call.param("size");
        int identity = call.intParam("identity_id", 0);
        JsonObject chosen = null;
        for (JsonObject ad : call.state.table("splash_ads")) {
            if (!Json.str(ad, "size", "").equals(size)) continue;
            int owner = Json.integer(ad, "identity_id", 0);
            if (owner == identity && identity != 0) {
                chosen = ad;
                break;
            }
            if (owner == 0 && chosen == null) chosen = ad;
        }
        JsonObject data = new JsonObject();
        JsonObject imgUrl = new JsonObject();
        imgUrl.addProperty("default", call.imageBase());
        data.add("img_url", imgUrl);
        if (chosen != null) data.add("ads", adsBean(call, chosen, ""));
        return data;
    }

    /** An ad as the app's AdsBean / ADsMainData reads it: every field text. */
    private static JsonObject adsBean(Call call, JsonObject ad, String type) {
        JsonObject o = new JsonObject();
        String img = Json.str(ad, "img", "");
        o.addProperty("id", Json.str(ad, "id", ""));
        o.addProperty("type", Json.str(ad, "type", type));
        o.addProperty("app_id", Json.str(ad, "app_id", "0"));
        o.addProperty("app", "");
        o.addProperty("img", img);
        o.addProperty("img_url", call.objectUrl(img));
        o.addProperty("show_vip", Json.str(ad, "show_vip", "0"));
        o.addProperty("url_type", Json.str(ad, "url_type", "0"));
        o.addProperty("url_info", Json.str(ad, "url_info", ""));
        o.addProperty("desc", Json.str(ad, "desc", ""));
        o.addProperty("interval", Json.str(ad, "interval", "0"));
        o.addProperty("allow_close", Json.str(ad, "allow_close", "1"));
        o.addProperty("created_at", Json.str(ad, "created_at", ""));
        o.addProperty("updated_at", Json.str(ad, "updated_at", ""));
        return o;
    }

    /** The release settings; "open" is the version code under store review (0 = none). */
    private static Object release(Call call) {
        JsonObject r = call.state.setting("release");
        JsonObject data = new JsonObject();
        data.addProperty("open", Json.integer(r, "open", 0));
        return data;
    }

    /** Keeps the push device of the install (one row per device value), with the user if logged in. */
    private static Object setDevice(Call call) {
        String device = call.required("device", "缺少设备标识");
        JsonObject row = call.state.find("devices", "device", device);
        if (row == null) {
            row = new JsonObject();
            row.addProperty("id", call.state.nextId("devices", "id"));
            row.addProperty("device", device);
            call.state.table("devices").add(row);
        }
        row.addProperty("type", call.param("type"));
        row.addProperty("identity_id", call.param("identity_id"));
        JsonObject user = call.user();
        row.addProperty("user_id", user == null ? 0 : Json.integer(user, "user_id", 0));
        row.addProperty("updated_at", Json.now());
        return row;
    }

    /** A new STS credential for the OSS SDK, encrypted as AESCrypt reads it. */
    private static Object ossToken(Call call) {
        SimpleDateFormat utc = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        utc.setTimeZone(TimeZone.getTimeZone("UTC"));
        JsonObject sts = new JsonObject();
        sts.addProperty("AccessKeyId", "STS." + call.state.hex(10));
        sts.addProperty("AccessKeySecret", call.state.hex(16));
        sts.addProperty("SecurityToken", call.state.hex(32));
        sts.addProperty("Expiration", utc.format(new Date(System.currentTimeMillis() + OSS_TOKEN_LIFETIME_S * 1000)));
        JsonObject issued = sts.deepCopy();
        issued.addProperty("id", call.state.nextId("oss_tokens", "id"));
        call.state.table("oss_tokens").add(issued);
        return Crypt.encrypt(sts.toString());
    }

    /** Ads of a place (type "2" home pop-up, "4" in lists: a list; "5" red banner: one object
     * holding the list in other_info) for the identity, general ones included. */
    private static Object ads(Call call) {
        String type = call.required("type", "缺少广告位");
        int identity = call.intParam("identity_id", 0);
        JsonArray list = new JsonArray();
        JsonObject first = null;
        for (JsonObject ad : call.state.table("ads")) {
            int owner = Json.integer(ad, "identity_id", 0);
            if (!Json.str(ad, "type", "").equals(type) || owner != 0 && owner != identity) continue;
            if (first == null) first = ad;
            list.add(adsBean(call, ad, type));
        }
        if (!type.equals("5")) return list;
        JsonObject banner = first == null ? new JsonObject() : adsBean(call, first, type);
        if (first == null) {
            banner.addProperty("allow_close", "1");
            banner.addProperty("interval", "0");
        }
        banner.add("other_info", list);
        return banner;
    }

    /** The newest release, offered only while it has a package (app_url): the app sends no version
     * of its own, so a published package is the newer one; else no data, which the app reads as
     * "already the latest". An app_url that is a bucket key (the release's package as uploaded) is
     * given as its address here. */
    private static Object checkVersion(Call call) {
        JsonObject r = call.state.setting("release");
        if (Json.str(r, "app_url", "").isEmpty()) return JsonNull.INSTANCE;
        JsonObject data = new JsonObject();
        data.addProperty("app", "");
        data.addProperty("code", Json.integer(r, "version_code", 0));
        data.addProperty("app_store_version", Json.str(r, "version", ""));
        data.addProperty("app_url", call.objectUrl(Json.str(r, "app_url", "")));
        data.addProperty("force", Json.str(r, "force", "0"));
        data.addProperty("message", Json.str(r, "message", ""));
        return data;
    }
}
