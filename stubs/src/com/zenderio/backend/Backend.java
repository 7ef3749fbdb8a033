// Stand-in for the Zenderio API server, which can't be had: a small HTTP server started in the app's own
// process (127.0.0.1, a free port). It parses requests, checks the access token, routes each path to the
// handler an area class registered, and writes the replies; the state lives in a Store.
package com.zenderio.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class Backend {

    /** An area of the API: registers its handlers when the server starts. */
    public interface Api {
        void register(Backend backend);
    }

    public interface Handler {
        Reply handle(Req req);
    }

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer server;
    private final ExecutorService executor;
    private final Store store;
    private final Map<String, Route> api = new HashMap<>();
    private final Map<String, Handler> root = new HashMap<>();
    /** Issued access tokens, each with the driver it was issued to. */
    private final Map<String, String> tokens = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    /** While set, every request is cut off unanswered, as when the network drops. */
    public volatile boolean unreachable;
    /** The text messages (SMS) sent to riders' phones, oldest first, as "<phone>: <text>". */
    public final List<String> texts = Collections.synchronizedList(new ArrayList<>());

    private static class Route {
        final Handler handler;
        final boolean open;

        Route(Handler handler, boolean open) {
            this.handler = handler;
            this.open = open;
        }
    }

    private Backend() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        executor = Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "backend");
            thread.setDaemon(true);
            return thread;
        });
        server.setExecutor(executor);
        server.createContext("/", this::exchange);
        store = new Store(url());
    }

    /** Starts a new server with fresh state from the seed. */
    public static Backend start() {
        try {
            Backend backend = new Backend();
            for (Api area : new Api[]{new AuthApi(), new DirectionsApi(), new OrderApi(), new RecordsApi(), new AccountApi()}) {
                area.register(backend);
            }
            backend.server.start();
            return backend;
        } catch (Exception e) {
            throw new IllegalStateException("the backend stand-in did not start", e);
        }
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** The base URL of the app's endpoints. */
    public String apiUrl() {
        return url() + "api/";
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public Store store() {
        return store;
    }

    /** An endpoint under /api/ (path like "order/get-order-details") that needs an issued access token. */
    public void on(String path, Handler handler) {
        api.put(path, new Route(handler, false));
    }

    /** An endpoint under /api/ that anyone may call. */
    public void onPublic(String path, Handler handler) {
        api.put(path, new Route(handler, true));
    }

    /** An endpoint outside /api/ (path like "maps/api/directions/json"); these are public. */
    public void onRoot(String path, Handler handler) {
        root.put(path, handler);
    }

    /** Issues a new access token for the driver and remembers it. */
    public String issueToken(String driverId) {
        synchronized (tokens) {
            String token = new java.math.BigInteger(130, random).toString(32);
            tokens.put(token, driverId);
            return token;
        }
    }

    /** Forgets every issued token: the app's next protected call is refused with 401 and it has to renew. */
    public void revokeTokens() {
        synchronized (tokens) {
            tokens.clear();
        }
    }

    /** A refusal: HTTP status with {"status":"<status>","message":…}. Throw it, or let it be thrown: {@code throw refuse(…)}. */
    public static Refusal refuse(int status, String message) {
        throw new Refusal(status, message);
    }

    public static class Refusal extends RuntimeException {
        final int status;

        Refusal(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    /** What a handler answers. */
    public static class Reply {
        final int status;
        final String contentType;
        final byte[] body;

        Reply(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        /** A JSON body as it is (no envelope). */
        public static Reply json(int status, JsonElement body) {
            return new Reply(status, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
        }

        static Reply envelope(int status, String message, Object payload) {
            JsonObject body = new JsonObject();
            body.addProperty("status", String.valueOf(status));
            body.addProperty("message", message);
            if (payload != null) {
                body.add("payload", payload instanceof JsonElement ? (JsonElement) payload : GSON.toJsonTree(payload));
            }
            return json(status, body);
        }

        public static Reply bytes(String contentType, byte[] bytes) {
            return new Reply(200, contentType, bytes);
        }
    }

    /** One request: its parameters (query, form or multipart, in one map), uploads and headers. */
    public final class Req {
        /** Path without the leading "/" (and without "api/" for the app's endpoints). */
        public final String path;
        private final Map<String, String> params;
        private final Map<String, byte[]> files;
        private final HttpExchange exchange;

        Req(String path, Map<String, String> params, Map<String, byte[]> files, HttpExchange exchange) {
            this.path = path;
            this.params = params;
            this.files = files;
            this.exchange = exchange;
        }

        public Backend backend() {
            return Backend.this;
        }

        public Store store() {
            return store;
        }

        /** The parameter's value, or null when the request has none. */
        public String param(String name) {
            return params.get(name);
        }

        /** The parameter's value; refuses with 400 when it is missing or blank. */
        public String required(String name) {
            String value = params.get(name);
            if (value == null || value.trim().isEmpty()) {
                throw refuse(400, text("param_required", name));
            }
            return value.trim();
        }

        /** The bytes of the uploaded file of that part name, or null. */
        public byte[] file(String name) {
            return files.get(name);
        }

        public String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        /** The driver named by delivery_boy_id or user_id; refuses 400 when neither is given, 404 when unknown. */
        public JsonObject driver() {
            String id = param("delivery_boy_id") != null ? param("delivery_boy_id") : required("user_id");
            JsonObject driver = store.get("drivers", id.trim());
            if (driver == null) {
                throw refuse(404, text("driver_not_found"));
            }
            return driver;
        }

        /** The language of the request: its `code` when the seed has it, else the driver's, else English. */
        public String language() {
            String code = param("code");
            if (code != null && store.labels(code) != null) {
                return code;
            }
            String id = param("delivery_boy_id") != null ? param("delivery_boy_id") : param("user_id");
            JsonObject driver = id == null ? null : store.get("drivers", id.trim());
            if (driver != null && driver.has("app_settings")) {
                JsonObject language = store.get("languages",
                        Store.str(driver.getAsJsonObject("app_settings"), "language_id"));
                if (language != null) {
                    return Store.str(language, "code");
                }
            }
            return "en";
        }

        /** A message of the seed (its "messages", then the app's labels) in the request's language, formatted with args. */
        public String text(String key, Object... args) {
            String text = store.text(language(), key);
            return args.length == 0 ? text : String.format(text, args);
        }

        /** HTTP 200 {"status":"200","message":"Success" (in the language),"payload":…}. */
        public Reply ok(Object payload) {
            return Reply.envelope(200, text("success"), payload);
        }

        public Reply ok(String message, Object payload) {
            return Reply.envelope(200, message, payload);
        }
    }

    private void exchange(HttpExchange exchange) throws IOException {
        if (unreachable) {
            exchange.close();
            return;
        }
        Reply reply;
        Req req = null;
        try {
            req = parse(exchange);
            synchronized (store) {
                reply = route(req);
            }
        } catch (Refusal refusal) {
            reply = Reply.envelope(refusal.status, refusal.getMessage(), null);
        } catch (Exception e) {
            e.printStackTrace();
            reply = Reply.envelope(500, req == null ? "Server error" : req.text("server_problem"), null);
        }
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.body);
        }
    }

    private Reply route(Req req) {
        if (req.path.startsWith("api/")) {
            String path = req.path.substring("api/".length());
            Route route = api.get(path);
            if (route == null) {
                throw refuse(404, req.text("not_found", "/" + req.path));
            }
            if (!route.open && !tokenIssued(req.header("Authorization"))) {
                throw refuse(401, req.text("session_expired"));
            }
            return route.handler.handle(req);
        }
        if (req.path.startsWith("files/")) {
            String name = req.path.substring("files/".length());
            byte[] bytes = store.file(name);
            if (bytes == null) {
                throw refuse(404, req.text("not_found", "/" + req.path));
            }
            String lower = name.toLowerCase();
            return Reply.bytes(lower.endsWith(".png") ? "image/png"
                    : lower.endsWith(".jpg") || lower.endsWith(".jpeg") ? "image/jpeg" : "application/octet-stream", bytes);
        }
        if (req.path.startsWith("pages/")) {
            String html = store.page(req.path.substring("pages/".length()));
            if (html == null) {
                throw refuse(404, req.text("not_found", "/" + req.path));
            }
            return Reply.bytes("text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        }
        Handler handler = root.get(req.path);
        if (handler == null) {
            throw refuse(404, req.text("not_found", "/" + req.path));
        }
        return handler.handle(req);
    }

    private boolean tokenIssued(String authorization) {
        if (authorization == null || !authorization.startsWith("Bearer ")) {
            return false;
        }
        synchronized (tokens) {
            return tokens.containsKey(authorization.substring("Bearer ".length()).trim());
        }
    }

    private Req parse(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        Map<String, byte[]> files = new HashMap<>();
        decodeForm(exchange.getRequestURI().getRawQuery(), params);
        byte[] body = readAll(exchange.getRequestBody());
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
            decodeForm(new String(body, StandardCharsets.ISO_8859_1), params);
        } else if (contentType != null && contentType.startsWith("multipart/form-data")) {
            Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(contentType);
            if (boundary.find()) {
                decodeMultipart(body, boundary.group(1), params, files);
            }
        }
        String path = URLDecoder.decode(exchange.getRequestURI().getRawPath(), "UTF-8");
        while (path.startsWith("/")) {
            path = path.substring(1);
        }
        return new Req(path, params, files, exchange);
    }

    private static void decodeForm(String form, Map<String, String> params) throws UnsupportedEncodingException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            params.put(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static final Pattern PART_NAME = Pattern.compile(";\\s*name=\"([^\"]*)\"");
    private static final Pattern PART_FILENAME = Pattern.compile(";\\s*filename=\"([^\"]*)\"");

    /** Parts by name: a part with a filename is an uploaded file, others are text. */
    private static void decodeMultipart(byte[] body, String boundary, Map<String, String> params, Map<String, byte[]> files) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] headersEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, delimiter, 0);
        while (at >= 0) {
            int start = at + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2;
            int next = indexOf(body, delimiter, start);
            int split = indexOf(body, headersEnd, start);
            if (next < 0 || split < 0 || split > next) {
                break;
            }
            String headers = new String(body, start, split - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, split + headersEnd.length, next - 2);
            Matcher name = PART_NAME.matcher(headers);
            if (name.find()) {
                if (PART_FILENAME.matcher(headers).find()) {
                    files.put(name.group(1), content);
                } else {
                    params.put(name.group(1), new String(content, StandardCharsets.UTF_8));
                }
            }
            at = next;
        }
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
