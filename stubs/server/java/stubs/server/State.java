package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in of the app's backend (see {@link StandInServer}): everything the server
 * knows, in memory. It starts from the seed file (stubs/server/seed.json) and the calls change it.
 * Each top-level array of the seed is a table of JSON objects; calls add tables of their own
 * (devices, answers, ...). Handlers run one at a time (StandInServer locks on this object).
 */
final class State {

    /** A system property that names another seed file. */
    static final String SEED_PROPERTY = "shangkao.server.seed";

    static final long CODE_LIFETIME_MS = 10 * 60 * 1000L;
    static final long TOKEN_LIFETIME_S = 7 * 24 * 3600L;

    final SecureRandom random = new SecureRandom();
    private final JsonObject seed;
    private final Map<String, List<JsonObject>> tables = new HashMap<>();
    private final Map<String, Token> tokens = new HashMap<>();
    private final Map<String, Code> codes = new HashMap<>();

    private static final class Token {
        final int userId;
        final long expiresAt;

        Token(int userId, long expiresAt) {
            this.userId = userId;
            this.expiresAt = expiresAt;
        }
    }

    private static final class Code {
        final String code;
        final String type;
        final long expiresAt;

        Code(String code, String type, long expiresAt) {
            this.code = code;
            this.type = type;
            this.expiresAt = expiresAt;
        }
    }

    State(JsonObject seed) {
        this.seed = seed;
    }

    /** Loads the seed: the file of {@link #SEED_PROPERTY}, else stubs/server/seed.json of the working
     * directory (Maven's test run, the start command), else the one beside the compiled classes. */
    static State load() {
        Path file = seedFile();
        try {
            return new State(JsonParser.parseString(Files.readString(file, StandardCharsets.UTF_8)).getAsJsonObject());
        } catch (IOException e) {
            throw new UncheckedIOException("cannot read the seed " + file, e);
        }
    }

    private static Path seedFile() {
        String named = System.getProperty(SEED_PROPERTY);
        if (named != null && !named.isEmpty()) return Paths.get(named);
        Path here = Paths.get("stubs", "server", "seed.json");
        if (Files.isRegularFile(here)) return here;
        try {
            // target/test-classes -> the project folder
            Path classes = Paths.get(State.class.getProtectionDomain().getCodeSource().getLocation().toURI());
            Path beside = classes.getParent().getParent().resolve(here);
            if (Files.isRegularFile(beside)) return beside;
        } catch (URISyntaxException | RuntimeException ignored) {
            // no code source: fall through to the working directory's path
        }
        return here;
    }

    /** The seed's object of that name (settings such as "oss", "release"), empty when absent. */
    JsonObject setting(String name) {
        JsonElement e = seed.get(name);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    String bucket() {
        return Json.str(setting("oss"), "bucket", "shangkao");
    }

    /** The table of that name: a copy of the seed's array at first use, then changed by the calls. */
    List<JsonObject> table(String name) {
        return tables.computeIfAbsent(name, n -> {
            List<JsonObject> rows = new ArrayList<>();
            JsonElement e = seed.get(n);
            if (e != null && e.isJsonArray()) {
                for (JsonElement row : e.getAsJsonArray()) rows.add(row.getAsJsonObject().deepCopy());
            }
            return rows;
        });
    }

    /** The seed's array as it is (trees such as "identities"), for building answers from. */
    JsonArray seedArray(String name) {
        JsonElement e = seed.get(name);
        return e != null && e.isJsonArray() ? e.getAsJsonArray().deepCopy() : new JsonArray();
    }

    /** The first row of the table whose field has that value (compared as text), or null. */
    JsonObject find(String table, String field, Object value) {
        String wanted = String.valueOf(value);
        for (JsonObject row : table(table)) {
            if (row.has(field) && !row.get(field).isJsonNull() && wanted.equals(row.get(field).getAsString())) return row;
        }
        return null;
    }

    /** The next free id of the table's id field. */
    int nextId(String table, String idField) {
        int max = 0;
        for (JsonObject row : table(table)) max = Math.max(max, Json.integer(row, idField, 0));
        return max + 1;
    }

    // ---- login tokens and SMS codes ----

    /** Issues a login token for the user. */
    String issueToken(int userId) {
        String token = hex(20);
        tokens.put(token, new Token(userId, System.currentTimeMillis() + TOKEN_LIFETIME_S * 1000));
        return token;
    }

    /** The user of a token that is still valid, or null. */
    JsonObject userByToken(String token) {
        Token t = tokens.get(token);
        if (t == null) return null;
        if (t.expiresAt < System.currentTimeMillis()) {
            tokens.remove(token);
            return null;
        }
        return find("users", "user_id", t.userId);
    }

    /** Ends every login of the user (account deleted). */
    void dropTokens(int userId) {
        tokens.values().removeIf(t -> t.userId == userId);
    }

    /** Makes and keeps a new 6-digit code for the mobile or email. */
    String newCode(String address, String type) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        codes.put(address, new Code(code, type, System.currentTimeMillis() + CODE_LIFETIME_MS));
        return code;
    }

    /** The pending code of the address, or null. */
    String pendingCode(String address) {
        Code c = codes.get(address);
        return c == null || c.expiresAt < System.currentTimeMillis() ? null : c.code;
    }

    /** Whether the code is the one sent to the address; a matching code is used up. */
    boolean useCode(String address, String code) {
        String pending = pendingCode(address);
        if (pending == null || !pending.equals(code)) return false;
        codes.remove(address);
        return true;
    }

    String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) s.append(String.format("%02x", x));
        return s.toString();
    }
}
