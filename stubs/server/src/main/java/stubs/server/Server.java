package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Consumer;

/**
 * Stand-in for the platform's server (the HQYY API that both of the app's HTTP stacks call) and
 * for WeChat's web API, on 127.0.0.1. It does the work on what the app sends and keeps what users
 * create in memory; what only the platform's staff would enter comes from data.json beside it.
 *
 * Protocol: POST path, form field (or part) jsonstr = Base64(AES-128-CBC/PKCS5(request JSON)) with
 * the app's AesUtils key and IV (a plain "" is no parameters); query parameter tt = the asking
 * user's token. Reply {"Result":1,"Msg":"","jsonData":...}; a failure has Result 0 (or its own
 * code) and the reason in Msg. WeChat's paths (sns/...) answer their own JSON. Old-stack lists
 * give their page count in Msg (Call.page), dates are "/Date(ms)/" (date), several images one
 * "|"-joined field.
 *
 * Adding an endpoint: in your area's class (one class per area, listed in AREAS) write
 * s.on("msg/some_path", c -> ...), where c is the Call: c.json() the request, c.str / c.num a key,
 * c.user() the asking user, c.filter(rows, keys) and c.page(rows) for lists. Return the jsonData
 * (Gson writes it); throw new Fail(msg) for a failure. State: s.table("name") is a list of
 * JsonObject rows (s.nextId() for ids, s.where(...) to find some), s.data("key") the staff's
 * content from data.json (add your keys there).
 *
 * Tests: Server s = Server.start(0); give the app s.url(); JsonObject u = s.addUser(name, pw);
 * String token = s.login(u) (the app sends it as tt); read s.table(...); s.stop().
 */
public class Server {

    /** The areas: each registers its paths. */
    private static final List<Consumer<Server>> AREAS = List.of(Messages::register, Products::register, Jobs::register, Accounts::register, News::register, MyProducts::register,
            Agents::register, Points::register, Certificates::register, Expos::register, Home::register, Me::register);

    /** The start command's port. */
    public static final int PORT = 8090;

    static final Gson GSON = new Gson();

    /** An endpoint: returns the reply's jsonData. */
    public interface Handler {
        Object handle(Call c);
    }

    /** A web page (text/html), which an endpoint returns in place of jsonData. */
    public static class Page {
        private final String html;

        /** The page around body (HTML). */
        public Page(String body) {
            this.html = "<html><head><meta charset=\"utf-8\"></head><body>" + body + "</body></html>";
        }

        /** The page whose body is the format with the values HTML-escaped. */
        public static Page of(String format, Object... values) {
            Object[] shown = new Object[values.length];
            for (int i = 0; i < values.length; i++) {
                shown[i] = String.valueOf(values[i]).replace("&", "&amp;").replace("<", "&lt;");
            }
            return new Page(String.format(format, shown));
        }

        @Override
        public String toString() {
            return html;
        }
    }

    /** A failure reply: Result code, Msg message. */
    public static class Fail extends RuntimeException {
        final int code;

        public Fail(String message) {
            this(0, message);
        }

        public Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private final HttpServer http;
    private final Map<String, Handler> handlers = new HashMap<>();
    private final Map<String, List<JsonObject>> tables = new HashMap<>();
    private final JsonObject data;
    private final AtomicInteger ids = new AtomicInteger(1);

    private Server(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        try (InputStreamReader in = new InputStreamReader(Server.class.getResourceAsStream("data.json"), StandardCharsets.UTF_8)) {
            data = new JsonParser().parse(in).getAsJsonObject();
        }
    }

    /** Port 0 takes a free one. */
    public static Server start(int port) throws IOException {
        Server server = new Server(port);
        AREAS.forEach(area -> area.accept(server));
        server.http.start();
        return server;
    }

    public void stop() {
        http.stop(0);
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void on(String path, Handler handler) {
        handlers.put(path, handler);
    }

    public synchronized List<JsonObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    public JsonElement data(String key) {
        return data.get(key);
    }

    public int nextId() {
        return ids.getAndIncrement();
    }

    /** A .NET JSON date. */
    public static String date(long ms) {
        return "/Date(" + ms + ")/";
    }

    /** The day (yyyy-MM-dd) of a .NET JSON date, "" for none. */
    public static String day(String date) {
        String ms = date.replaceAll("\\D", "");
        return ms.isEmpty() ? "" : Instant.ofEpochMilli(Long.parseLong(ms)).atZone(ZoneId.systemDefault()).toLocalDate().toString();
    }

    /** The row's value as text, "" when absent. */
    public static String str(JsonObject row, String key) {
        JsonElement value = row.get(key);
        return value == null || value.isJsonNull() ? "" : value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }

    /** The row's values of the keys, as text. */
    public static Object[] values(JsonObject row, String... keys) {
        Object[] values = new Object[keys.length];
        for (int i = 0; i < keys.length; i++) {
            values[i] = str(row, keys[i]);
        }
        return values;
    }

    /** Rows of a table whose key holds the value (compared as text). */
    public List<JsonObject> where(String table, String key, Object value) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : table(table)) {
            if (str(row, key).equals(String.valueOf(value))) {
                rows.add(row);
            }
        }
        return rows;
    }

    /** A new user; AccountName, PcUsername and the IM account NimID are the name. */
    public JsonObject addUser(String name, String password) {
        JsonObject user = new JsonObject();
        user.addProperty("Id", nextId());
        user.addProperty("AccountName", name);
        user.addProperty("AccountPw", password);
        user.addProperty("PcUsername", name);
        user.addProperty("NimID", name);
        table("users").add(user);
        return user;
    }

    /** A new token for the user, which the app then sends as tt; LastRequestTime is the login's. */
    public String login(JsonObject user) {
        String token = UUID.randomUUID().toString();
        user.addProperty("Token", token);
        user.addProperty("LastRequestTime", date(System.currentTimeMillis()));
        return token;
    }

    JsonObject userByToken(String token) {
        List<JsonObject> users = token.isEmpty() ? List.of() : where("users", "Token", token);
        return users.isEmpty() ? null : users.get(0);
    }

    private static JsonObject envelope(int result, String msg, JsonElement jsonData) {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("Result", result);
        envelope.addProperty("Msg", msg);
        envelope.add("jsonData", jsonData);
        return envelope;
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        Handler handler = handlers.get(path);
        // WeChat's paths (sns/...) answer their own JSON, failing with errcode and errmsg
        boolean wx = path.startsWith("sns/");
        int status = 200;
        Object reply = new JsonObject();
        try {
            if (handler == null) {
                status = 404;
            } else {
                Call call = new Call(this, exchange);
                Object result = handler.handle(call);
                reply = result instanceof Page ? result : wx ? GSON.toJsonTree(result) : envelope(1, call.msg, GSON.toJsonTree(result));
            }
        } catch (Fail fail) {
            reply = wx ? GSON.toJsonTree(Map.of("errcode", fail.code, "errmsg", fail.getMessage())) : envelope(fail.code, fail.getMessage(), null);
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
        }
        byte[] out = reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", (reply instanceof Page ? "text/html" : "application/json") + "; charset=utf-8");
        exchange.sendResponseHeaders(status, out.length);
        exchange.getResponseBody().write(out);
        exchange.close();
    }
}
