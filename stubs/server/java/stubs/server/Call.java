package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Part of the stand-in of the app's backend (see {@link StandInServer}): one request as the
 * handlers see it. Its parameters are the query, the form fields and the top-level keys of a JSON
 * body together (Retrofit's @QueryMap, @Field and @Body HashMap), each as text.
 */
final class Call {

    final State state;
    final String baseUrl;
    /** The request's path ("/api/...", or "/bucket/key" of a file). */
    final String path;
    private final Map<String, String> params = new HashMap<>();
    /** The file parts of a multipart body: field name -> {file name, content type, bytes}. */
    final Map<String, Object[]> files = new HashMap<>();
    /** The server's object storage, for uploads that come through the API. */
    Storage storage;
    private final String authorization;
    private JsonObject user;
    private boolean userLooked;

    Call(HttpExchange exchange, State state, String baseUrl) throws IOException {
        this.state = state;
        this.baseUrl = baseUrl;
        this.path = exchange.getRequestURI().getPath();
        this.authorization = exchange.getRequestHeaders().getFirst("Authorization");
        readForm(exchange.getRequestURI().getRawQuery());
        byte[] raw = exchange.getRequestBody().readAllBytes();
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("multipart/form-data")) {
            readMultipart(raw, type);
            return;
        }
        String body = new String(raw, StandardCharsets.UTF_8).trim();
        if (body.startsWith("{") && !type.contains("x-www-form-urlencoded")) {
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(body).getAsJsonObject().entrySet()) {
                JsonElement v = e.getValue();
                if (!v.isJsonNull()) params.put(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
            }
        } else {
            readForm(body);
        }
    }

    /** Splits a multipart/form-data body: text parts become parameters, file parts files. */
    private void readMultipart(byte[] raw, String type) {
        int at = type.indexOf("boundary=");
        if (at < 0) return;
        String boundary = "--" + type.substring(at + 9).replace("\"", "").split(";")[0].trim();
        // ISO-8859-1 keeps every byte as one char, so binary parts survive the round trip.
        String body = new String(raw, StandardCharsets.ISO_8859_1);
        for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String head = part.substring(0, split);
            String content = part.substring(split + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            if (!name.find()) continue;
            java.util.regex.Matcher file = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            if (file.find()) {
                java.util.regex.Matcher ct = java.util.regex.Pattern.compile("(?i)content-type:\\s*(\\S+)").matcher(head);
                files.put(name.group(1), new Object[]{file.group(1), ct.find() ? ct.group(1) : "application/octet-stream",
                        content.getBytes(StandardCharsets.ISO_8859_1)});
            } else {
                params.put(name.group(1), new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    private void readForm(String form) {
        if (form == null || form.isEmpty()) return;
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            params.put(key, value);
        }
    }

    /** The parameter's text, "" when it was not sent. */
    String param(String key) {
        return params.getOrDefault(key, "");
    }

    /** Whether the parameter was sent at all. */
    boolean has(String key) {
        return params.containsKey(key);
    }

    /** The parameter as a whole number, or the fallback when it is missing or not a number. */
    int intParam(String key, int fallback) {
        try {
            return Integer.parseInt(param(key).trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** The parameter, or an error answer naming it when it is empty. */
    String required(String key, String message) {
        String value = param(key);
        if (value.isEmpty()) throw new ApiError(422, message);
        return value;
    }

    /** The logged-in user ("Authorization: <token_type> <access_token>"), or null. */
    JsonObject user() {
        if (!userLooked) {
            userLooked = true;
            if (authorization != null && !authorization.isBlank()) {
                String[] parts = authorization.trim().split("\\s+");
                user = state.userByToken(parts[parts.length - 1]);
            }
        }
        return user;
    }

    /** The logged-in user, or the 401 answer that sends the app to log in again. */
    JsonObject requireUser() {
        JsonObject u = user();
        if (u == null) throw new ApiError(401, "请先登录");
        return u;
    }

    /** The URL under which the storage serves an object key. */
    String objectUrl(String key) {
        if (key == null || key.isEmpty() || key.startsWith("http://") || key.startsWith("https://")) return key == null ? "" : key;
        return imageBase() + "/" + key;
    }

    /** The image base the app keeps as ImageurlDefault: this server's bucket path. */
    String imageBase() {
        return baseUrl + state.bucket();
    }
}
