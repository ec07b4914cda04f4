package server;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

/**
 * Stand-in for the app's own API server, which can't be had: a small HTTP server on this machine serving
 * every path the app calls, from the data file server/api-data.json.
 * <ul>
 * <li>GET /api/{posts,photos,models,stories,categories}: a list, with the paging (page, per-page; per-page=0
 * is all) and the filters (category_id, series_id, model_id, post_id, ids, sort-attribute=ids, premium, q,
 * type=vr, active) the app sends, and the X-Pagination-* headers; /api/{name}/{id}: one item, or 404.</li>
 * <li>POST /api/compose: one result per requested key (an item, the latest item, or a filtered list of at most
 * "limit" items), each item marked with its "class".</li>
 * <li>POST /api/feedback (a form; email and message required) and POST /api/subscription (a Play purchase's
 * JSON; answers a token made from the purchase token, with the X-Subscription-Valid and X-Server-Safe
 * headers).</li>
 * <li>GET /images/{rrggbb}.png: a solid-colour placeholder image; GET /pages/posts/{id}: a post's page.</li>
 * </ul>
 * Every "{base}" in the data becomes this server's address, so image and page URLs point at itself.
 * Start it on its own with: java -cp &lt;test classes and gson&gt; server.ApiServer [port] (default 8080); the app
 * reaches it when started with -Dapi.host=http://127.0.0.1:&lt;port&gt;/api/ .
 */
public final class ApiServer {
    public static final String DATA = "/server/api-data.json";
    private static final int DEFAULT_PER_PAGE = 20;

    private final HttpServer http;
    private final JsonObject data;
    /** The feedback forms received, newest last. */
    public final List<Map<String, String>> feedback = Collections.synchronizedList(new ArrayList<>());
    public final String base;

    private ApiServer(HttpServer http) throws IOException {
        this.http = http;
        this.base = "http://127.0.0.1:" + http.getAddress().getPort();
        try (InputStream in = ApiServer.class.getResourceAsStream(DATA)) {
            if (in == null) {
                throw new IOException("Missing " + DATA + " on the class path");
            }
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8).replace("{base}", base);
            data = JsonParser.parseString(text).getAsJsonObject();
        }
        http.createContext("/api/", this::api);
        http.createContext("/images/", this::image);
        http.createContext("/pages/posts/", this::postPage);
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();
    }

    /** Starts the server on 127.0.0.1; port 0 takes any free port. */
    public static ApiServer start(int port) throws IOException {
        return new ApiServer(HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0));
    }

    /** The address ApiClient takes as its host (the api.host property). */
    public String apiUrl() {
        return base + "/api/";
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        ApiServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("API stand-in serving " + server.apiUrl());
    }

    // ---- /api/ -----------------------------------------------------------------------------------------------

    private void api(HttpExchange exchange) throws IOException {
        try {
            String[] path = exchange.getRequestURI().getPath().substring("/api/".length()).split("/");
            Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
            String method = exchange.getRequestMethod();
            String name = path[0];
            if (method.equals("POST") && path.length == 1 && name.equals("compose")) {
                compose(exchange, query);
            } else if (method.equals("POST") && path.length == 1 && name.equals("feedback")) {
                feedback(exchange);
            } else if (method.equals("POST") && path.length == 1 && name.equals("subscription")) {
                subscription(exchange);
            } else if (method.equals("GET") && data.has(name) && data.get(name).isJsonArray()) {
                if (path.length == 1) {
                    list(exchange, name, query);
                } else if (path.length == 2) {
                    JsonObject item = findById(name, path[1]);
                    if (item == null) {
                        error(exchange, 404, "Not Found", "Object not found: " + path[1]);
                    } else {
                        send(exchange, 200, withClass(name, item));
                    }
                } else {
                    error(exchange, 404, "Not Found", "Page not found.");
                }
            } else {
                error(exchange, 404, "Not Found", "Page not found.");
            }
        } catch (Exception e) {
            error(exchange, 500, "Internal Server Error", String.valueOf(e));
        }
    }

    private void list(HttpExchange exchange, String name, Map<String, String> query) throws IOException {
        List<JsonObject> items = filter(name, query);
        int perPage = intOr(query.get("per-page"), DEFAULT_PER_PAGE);
        int total = items.size();
        int page = Math.max(1, intOr(query.get("page"), 1));
        List<JsonObject> shown = items;
        int pageCount = 1;
        if (perPage > 0) {
            pageCount = Math.max(1, (total + perPage - 1) / perPage);
            int from = Math.min(total, (page - 1) * perPage);
            shown = items.subList(from, Math.min(total, from + perPage));
        } else {
            perPage = total;
        }
        JsonArray array = new JsonArray();
        for (JsonObject item : shown) {
            array.add(withClass(name, item));
        }
        exchange.getResponseHeaders().add("X-Pagination-Total-Count", String.valueOf(total));
        exchange.getResponseHeaders().add("X-Pagination-Page-Count", String.valueOf(pageCount));
        exchange.getResponseHeaders().add("X-Pagination-Current-Page", String.valueOf(page));
        exchange.getResponseHeaders().add("X-Pagination-Per-Page", String.valueOf(perPage));
        send(exchange, 200, array);
    }

    /** The items of a list that pass every filter given, in the data's order or, with sort-attribute=ids, the ids' order. */
    private List<JsonObject> filter(String name, Map<String, String> filters) {
        List<JsonObject> result = new ArrayList<>();
        List<Integer> ids = filters.containsKey("ids") ? parseIds(filters.get("ids")) : null;
        for (JsonElement element : data.getAsJsonArray(name)) {
            JsonObject item = element.getAsJsonObject();
            if (ids != null && !ids.contains(item.get("id").getAsInt())) {
                continue;
            }
            if (!matches(name, item, filters)) {
                continue;
            }
            result.add(item);
        }
        if (ids != null && "ids".equals(filters.get("sort-attribute"))) {
            result.sort((a, b) -> ids.indexOf(a.get("id").getAsInt()) - ids.indexOf(b.get("id").getAsInt()));
        }
        return result;
    }

    private static boolean matches(String name, JsonObject item, Map<String, String> filters) {
        for (String field : new String[]{"category_id", "series_id"}) {
            if (filters.containsKey(field) && !(item.has(field) && item.get(field).getAsString().equals(filters.get(field)))) {
                return false;
            }
        }
        if (filters.containsKey("model_id") && !listHas(item, "model_ids", filters.get("model_id"))) {
            return false;
        }
        if (filters.containsKey("post_id") && !listHas(item, "post_ids", filters.get("post_id"))) {
            return false;
        }
        if ("premium".equals(filters.get("premium")) && !(item.has("pro") && item.get("pro").getAsBoolean())) {
            return false;
        }
        if ("vr".equals(filters.get("type")) && !(item.has("vr") && item.get("vr").getAsBoolean())) {
            return false;
        }
        String q = filters.get("q");
        if (q != null && !q.trim().isEmpty()) {
            String text = (str(item, "name") + " " + str(item, "description") + " " + str(item, "keywords")).toLowerCase(Locale.ROOT);
            if (!text.contains(q.trim().toLowerCase(Locale.ROOT))) {
                return false;
            }
        }
        if (name.equals("stories") && item.has("active")) {
            // Stories: only active ones unless active=all; active=pending lists the ones not yet active.
            boolean active = item.get("active").getAsBoolean();
            String wanted = filters.get("active");
            if ("pending".equals(wanted) ? active : !"all".equals(wanted) && !active) {
                return false;
            }
        }
        return true;
    }

    private JsonObject findById(String name, String id) {
        for (JsonElement element : data.getAsJsonArray(name)) {
            if (element.getAsJsonObject().get("id").getAsString().equals(id)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** A copy of the item that names its kind ("post", "photo", "story", ...), as compose results need. */
    private static JsonObject withClass(String name, JsonObject item) {
        JsonObject copy = item.deepCopy();
        String kind = name.equals("stories") ? "story" : name.equals("categories") ? "category" : name.substring(0, name.length() - 1);
        copy.addProperty("class", kind);
        return copy;
    }

    // ---- compose, feedback, subscription ----------------------------------------------------------------------

    private void compose(HttpExchange exchange, Map<String, String> query) throws IOException {
        JsonElement body = JsonParser.parseString(readBody(exchange));
        if (!body.isJsonArray()) {
            error(exchange, 400, "Bad Request", "The body must be a JSON array of requests.");
            return;
        }
        int limit = intOr(query.get("limit"), DEFAULT_PER_PAGE);
        JsonArray results = new JsonArray();
        for (JsonElement element : body.getAsJsonArray()) {
            JsonObject request = element.getAsJsonObject();
            String type = str(request, "type");
            String name = type.startsWith("post") || type.equals("last_post") ? "posts"
                    : type.startsWith("photo") || type.equals("last_photo") ? "photos"
                    : type.startsWith("story") || type.equals("last_story") ? "stories" : null;
            JsonElement result = JsonNull.INSTANCE;
            if (name != null) {
                if (type.endsWith("_list")) {
                    Map<String, String> filters = new LinkedHashMap<>();
                    if (request.has("filters")) {
                        for (Map.Entry<String, JsonElement> entry : request.getAsJsonObject("filters").entrySet()) {
                            filters.put(entry.getKey(), entry.getValue().getAsString());
                        }
                    }
                    JsonArray list = new JsonArray();
                    for (JsonObject item : filter(name, filters)) {
                        if (list.size() >= limit) {
                            break;
                        }
                        list.add(withClass(name, item));
                    }
                    result = list;
                } else if (type.startsWith("last_")) {
                    List<JsonObject> items = filter(name, new LinkedHashMap<>());
                    if (!items.isEmpty()) {
                        result = withClass(name, items.get(0));
                    }
                } else if (request.has("id")) {
                    JsonObject item = findById(name, request.get("id").getAsString());
                    if (item != null) {
                        result = withClass(name, item);
                    }
                }
            }
            JsonObject entry = new JsonObject();
            entry.addProperty("key", str(request, "key"));
            entry.add("result", result);
            results.add(entry);
        }
        send(exchange, 200, results);
    }

    private void feedback(HttpExchange exchange) throws IOException {
        Map<String, String> form = parseQuery(readBody(exchange));
        JsonObject errors = new JsonObject();
        for (String field : new String[]{"email", "message"}) {
            if (form.getOrDefault(field, "").trim().isEmpty()) {
                errors.addProperty(field, field + " cannot be blank.");
            }
        }
        if (errors.size() > 0) {
            send(exchange, 422, errors);
            return;
        }
        feedback.add(form);
        JsonObject created = new JsonObject();
        created.addProperty("id", feedback.size());
        send(exchange, 201, created);
    }

    private void subscription(HttpExchange exchange) throws IOException {
        JsonObject purchase;
        try {
            purchase = JsonParser.parseString(readBody(exchange)).getAsJsonObject();
        } catch (Exception e) {
            error(exchange, 400, "Bad Request", "The body must be a purchase's JSON.");
            return;
        }
        String purchaseToken = str(purchase, "purchaseToken");
        if (purchaseToken.isEmpty()) {
            error(exchange, 400, "Bad Request", "The purchase has no purchaseToken.");
            return;
        }
        // purchaseState 0 is PURCHASED in Play's purchase JSON.
        boolean valid = purchase.has("purchaseState") && purchase.get("purchaseState").getAsInt() == 0;
        JsonObject answer = new JsonObject();
        answer.addProperty("token", "subs-" + sha256(purchaseToken).substring(0, 24));
        exchange.getResponseHeaders().add("X-Subscription-Valid", valid ? "1" : "0");
        exchange.getResponseHeaders().add("X-Server-Safe", "1");
        send(exchange, 200, answer);
    }

    // ---- images and pages -------------------------------------------------------------------------------------

    private void image(HttpExchange exchange) throws IOException {
        String file = exchange.getRequestURI().getPath().substring("/images/".length());
        if (!file.matches("[0-9a-fA-F]{6}\\.png")) {
            error(exchange, 404, "Not Found", "No such image.");
            return;
        }
        BufferedImage image = new BufferedImage(320, 240, BufferedImage.TYPE_INT_RGB);
        int rgb = new Color(Integer.parseInt(file.substring(0, 6), 16)).getRGB();
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        exchange.getResponseHeaders().add("Content-Type", "image/png");
        sendBytes(exchange, 200, png.toByteArray());
    }

    private void postPage(HttpExchange exchange) throws IOException {
        JsonObject post = findById("posts", exchange.getRequestURI().getPath().substring("/pages/posts/".length()));
        if (post == null) {
            error(exchange, 404, "Not Found", "No such post.");
            return;
        }
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + escape(str(post, "name")) + "</title></head><body>"
                + "<h1>" + escape(str(post, "name")) + "</h1><img src=\"" + escape(str(post, "image")) + "\" width=\"100%\">"
                + "<p>" + escape(str(post, "description")) + "</p></body></html>";
        exchange.getResponseHeaders().add("Content-Type", "text/html; charset=utf-8");
        sendBytes(exchange, 200, html.getBytes(StandardCharsets.UTF_8));
    }

    // ---- helpers ----------------------------------------------------------------------------------------------

    private static void error(HttpExchange exchange, int status, String name, String message) throws IOException {
        JsonObject body = new JsonObject();
        body.addProperty("name", name);
        body.addProperty("message", message);
        body.addProperty("status", status);
        send(exchange, status, body);
    }

    private static void send(HttpExchange exchange, int status, JsonElement body) throws IOException {
        exchange.getResponseHeaders().add("Content-Type", "application/json; charset=UTF-8");
        // Nulls are kept: a compose result with nothing for its key still says "result": null.
        sendBytes(exchange, status, new GsonBuilder().serializeNulls().create().toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void sendBytes(HttpExchange exchange, int status, byte[] bytes) throws IOException {
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String readBody(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> values = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return values;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            values.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return values;
    }

    /** Ids as the app sends them: "1, 2, 3" or "[3, 7]". */
    private static List<Integer> parseIds(String text) {
        List<Integer> ids = new ArrayList<>();
        for (String part : text.replace("[", "").replace("]", "").split(",")) {
            if (!part.trim().isEmpty()) {
                ids.add(Integer.parseInt(part.trim()));
            }
        }
        return ids;
    }

    private static boolean listHas(JsonObject item, String field, String value) {
        if (!item.has(field) || !item.get(field).isJsonArray()) {
            return false;
        }
        for (JsonElement element : item.getAsJsonArray(field)) {
            if (element.getAsString().equals(value)) {
                return true;
            }
        }
        return false;
    }

    private static int intOr(String text, int fallback) {
        try {
            return text == null ? fallback : Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static String str(JsonObject object, String field) {
        return object.has(field) && !object.get(field).isJsonNull() ? object.get(field).getAsString() : "";
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static String sha256(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
