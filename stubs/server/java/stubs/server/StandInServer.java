package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Stands in for the app's own backend, which can't be had: a small HTTP server on loopback that
 * answers the paths of the app's ServerApi interfaces with the BaseData JSON the app parses
 * ({code, message, data}; 200 = success with non-null data, 401 = no valid login), keeps its state
 * in memory (loaded from stubs/server/seed.json, changed by the calls) and stores uploaded OSS
 * objects ({@link Storage}). Each module file registers the endpoints of one part of the app.
 */
public final class StandInServer {

    /** The port of the start command; the default of the app setting shangkao.server.url. */
    public static final int DEFAULT_PORT = 18080;

    static final Logger LOG = Logger.getLogger("stubs.server");

    /** One endpoint: returns the answer's data, or throws {@link ApiError} for another code. */
    interface Handler {
        Object handle(Call call) throws Exception;
    }

    /** An answer sent as it is instead of in BaseData (a file download). */
    static final class Raw {
        final String contentType;
        final byte[] bytes;

        Raw(String contentType, byte[] bytes) {
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    /** The routing table the modules fill, keyed "METHOD /path". */
    static final class Routes {
        private final Map<String, Handler> handlers = new HashMap<>();

        void get(String path, Handler handler) {
            handlers.put("GET " + path, handler);
        }

        void post(String path, Handler handler) {
            handlers.put("POST " + path, handler);
        }

        Handler find(String method, String path) {
            return handlers.get(method + " " + path);
        }

        /** A file the app fetches from the storage path (bucket/keyPrefix...) that the server
         * makes from its state instead of keeping; the handler's data is sent as BaseData. */
        void file(String keyPrefix, Handler handler) {
            handlers.put("FILE " + keyPrefix, handler);
        }

        Handler file(String bucket, String key) {
            for (Map.Entry<String, Handler> e : handlers.entrySet()) {
                if (e.getKey().startsWith("FILE ") && key.startsWith(bucket + "/" + e.getKey().substring(5))) return e.getValue();
            }
            return null;
        }
    }

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final State state;
    private final Storage storage = new Storage();
    private final Routes routes = new Routes();
    private HttpServer http;
    private ExecutorService pool;
    private String baseUrl;

    public StandInServer() {
        this(State.load());
    }

    StandInServer(State state) {
        this.state = state;
        EntryApi.register(routes);
        IdentityApi.register(routes);
        UserApi.register(routes);
        HomeApi.register(routes);
        QuestionApi.register(routes);
        ExamApi.register(routes);
        PracticeApi.register(routes);
        StatsApi.register(routes);
        CommentApi.register(routes);
        ForumApi.register(routes);
        AccountApi.register(routes);
        ShopApi.register(routes);
        SignApi.register(routes);
        TeamsApi.register(routes);
        AigcApi.register(routes);
        InviteApi.register(routes);
    }

    /** Starts on 127.0.0.1 at the port (0 = a free one) and returns the base URL, ending in "/". */
    public synchronized String start(int port) throws IOException {
        if (http != null) return baseUrl;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        pool = Executors.newCachedThreadPool();
        http.setExecutor(pool);
        http.start();
        baseUrl = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        LOG.info("stand-in server at " + baseUrl);
        return baseUrl;
    }

    public synchronized void stop() {
        if (http == null) return;
        http.stop(0);
        pool.shutdownNow();
        http = null;
        pool = null;
    }

    public String baseUrl() {
        return baseUrl;
    }

    /** The last SMS code sent to the mobile (or email), as the log shows it; null if none is pending. */
    public String sentCode(String address) {
        synchronized (state) {
            return state.pendingCode(address);
        }
    }

    /** The rows of a table as JSON text, as the calls have left them (for checks from outside). */
    public java.util.List<String> rows(String table) {
        synchronized (state) {
            java.util.List<String> out = new java.util.ArrayList<>();
            for (JsonObject row : state.table(table)) out.add(row.toString());
            return out;
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.startsWith("/api/")) {
                serveApi(exchange, path, routes.find(exchange.getRequestMethod(), path));
            } else if (path.startsWith("/h5/")) {
                // The app's H5 pages: none is written, since a WebView runs no script under Robolectric.
                send(exchange, 404, "text/plain; charset=utf-8", "no page".getBytes(StandardCharsets.UTF_8));
            } else if (routes.file(state.bucket(), path.substring(1)) != null) {
                serveApi(exchange, path, routes.file(state.bucket(), path.substring(1)));
            } else {
                storage.serve(exchange, path.substring(1));
            }
        } catch (Exception e) {
            LOG.log(Level.WARNING, "failed: " + exchange.getRequestMethod() + " " + exchange.getRequestURI(), e);
            try {
                send(exchange, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            } catch (IOException ignored) {
                // the answer had already begun
            }
        } finally {
            exchange.close();
        }
    }

    private void serveApi(HttpExchange exchange, String path, Handler handler) throws Exception {
        String method = exchange.getRequestMethod();
        if (handler == null) {
            LOG.info("no endpoint: " + method + " " + path);
            sendJson(exchange, 404, envelope(404, "接口不存在", null));
            return;
        }
        Call call = new Call(exchange, state, baseUrl);
        call.storage = storage;
        JsonObject answer;
        try {
            Object data;
            synchronized (state) {
                data = handler.handle(call);
            }
            if (data instanceof Raw) {
                LOG.info(method + " " + path + " -> file");
                send(exchange, 200, ((Raw) data).contentType, ((Raw) data).bytes);
                return;
            }
            answer = envelope(200, "成功", data == null ? new JsonObject() : data);
        } catch (ApiError e) {
            answer = envelope(e.code, e.getMessage(), null);
        }
        LOG.info(method + " " + path + " -> " + answer.get("code"));
        sendJson(exchange, 200, answer);
    }

    private JsonObject envelope(int code, String message, Object data) {
        JsonObject body = new JsonObject();
        body.addProperty("code", code);
        body.addProperty("message", message);
        if (data != null) body.add("data", gson.toJsonTree(data));
        return body;
    }

    private void sendJson(HttpExchange exchange, int status, JsonObject body) throws IOException {
        send(exchange, status, "application/json; charset=utf-8", gson.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange exchange, int status, String contentType, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
    }

    /** The app's start command: serves on the port given as argument (default {@link #DEFAULT_PORT}). */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        new StandInServer().start(port);
    }
}
