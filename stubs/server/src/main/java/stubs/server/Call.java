package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * One request: its parameters (query and form fields or multipart parts), the decrypted jsonstr,
 * uploaded files and the user who asks.
 */
public class Call {

    /** The app's AesUtils key and IV. */
    private static final String KEY = "REPLACE_WITH_KEY", IV = "0754673829576238";
    private static final Pattern NAME = Pattern.compile("; name=\"([^\"]*)\"");

    final Server server;
    private final Map<String, String> params = new HashMap<>();
    /** Uploaded files by part name. */
    public final Map<String, List<byte[]>> files = new HashMap<>();
    private final JsonObject json;
    /** The reply's Msg. */
    public String msg = "";

    Call(Server server, HttpExchange exchange) throws IOException {
        this.server = server;
        form(exchange.getRequestURI().getRawQuery());
        byte[] body = exchange.getRequestBody().readAllBytes();
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("multipart/")) {
            multipart(new String(body, StandardCharsets.ISO_8859_1), "--" + type.substring(type.indexOf("boundary=") + 9));
        } else {
            form(new String(body, StandardCharsets.UTF_8));
        }
        String jsonstr = param("jsonstr");
        JsonElement parsed = jsonstr.isEmpty() ? null : new JsonParser().parse(decrypt(jsonstr));
        json = parsed != null && parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
    }

    private void form(String text) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            params.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    private void multipart(String body, String boundary) {
        for (String part : body.split(Pattern.quote(boundary))) {
            int start = part.indexOf("\r\n\r\n");
            Matcher name = NAME.matcher(part);
            if (start < 0 || !name.find() || name.start() > start) {
                continue;
            }
            byte[] value = part.substring(start + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
            if (part.substring(0, start).contains("filename=")) {
                files.computeIfAbsent(name.group(1), k -> new ArrayList<>()).add(value);
            } else {
                params.put(name.group(1), new String(value, StandardCharsets.UTF_8));
            }
        }
    }

    static String decrypt(String base64) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY.getBytes(StandardCharsets.US_ASCII), "AES"),
                    new IvParameterSpec(IV.getBytes(StandardCharsets.US_ASCII)));
            byte[] clear = cipher.doFinal(Base64.getMimeDecoder().decode(base64));
            return new String(clear, StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new Server.Fail("参数错误");
        }
    }

    /** A query or form parameter, "" when absent. */
    public String param(String name) {
        return params.getOrDefault(name, "");
    }

    /** The decrypted request JSON ({} when none was sent). */
    public JsonObject json() {
        return json;
    }

    /** A request key as text, "" when absent. */
    public String str(String key) {
        return Server.str(json, key);
    }

    /** A request key as a number (sent as a number or as text), or the default. */
    public int num(String key, int otherwise) {
        String value = str(key);
        return value.matches("-?\\d+") ? Integer.parseInt(value) : otherwise;
    }

    /** The user whose token came with the request; fails with -1 "请先登录" without one. */
    public JsonObject user() {
        JsonObject user = server.userByToken(param("tt"));
        if (user == null) {
            throw new Server.Fail(-1, "请先登录");
        }
        return user;
    }

    /** The rows that hold the request's value for each of these keys that it sends non-empty. */
    public List<JsonObject> filter(List<JsonObject> rows, String... keys) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject row : rows) {
            boolean match = true;
            for (String key : keys) {
                match &= str(key).isEmpty() || str(key).equals(Server.str(row, key));
            }
            if (match) {
                found.add(row);
            }
        }
        return found;
    }

    /** Page curpage (from 1) of pagesize (10) rows; Msg becomes the page count. */
    public <T> List<T> page(List<T> rows) {
        int size = Math.max(1, num("pagesize", 10));
        int from = Math.min(rows.size(), (Math.max(1, num("curpage", 1)) - 1) * size);
        msg = String.valueOf((rows.size() + size - 1) / size);
        return new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + size)));
    }
}
