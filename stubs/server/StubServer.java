/*
 * Serves canned answers over HTTP on the loopback address. start binds one handler per path prefix
 * and runs them on a cached thread pool. Each handler reads its query or form fields, then
 * re-reads and parses its JSON data file on every request, filters and pages it, and writes the
 * result through send. data() puts getBaseUrl() into each file, so start must come before getPort,
 * getBaseUrl or any data read, and stop does nothing before start.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stands in for the app's backend (base_api0), the Pixabay API and the Unsplash API on a local
 * port. Every answer is computed from the JSON data files under its data folder (stubs/data):
 * backend/*.json, pixabay/hits.json, unsplash/photos.json; the files they point at are served
 * from files/, and the web pages (privacy, terms) from web/. "{base}" in a data file stands for this server's address.
 */
public final class StubServer {
    private final File dataDir;
    private HttpServer server;
    private ExecutorService executor;

    public StubServer(File dataDir) {
        this.dataDir = dataDir;
    }

    /** Starts on the given port (0 = a free one) of 127.0.0.1. */
    public StubServer start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/api/", this::backend);
        server.createContext("/pixabay/api/", this::pixabay);
        server.createContext("/photos", this::unsplashPhotos);
        server.createContext("/search/photos", this::unsplashSearch);
        server.createContext("/files/", exchange -> files(exchange, "files"));
        server.createContext("/web/", exchange -> files(exchange, "web"));
        executor = Executors.newCachedThreadPool();
        server.setExecutor(executor);
        server.start();
        return this;
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
        }
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** http://127.0.0.1:port/ - the Unsplash address; the backend is at api/, Pixabay at pixabay/api/. */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    // ---- backend: POST form fields device, page, category, id ----

    private void backend(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring("/api/".length());
        Map<String, String> form = parseQuery(readBody(exchange));
        form.putAll(parseQuery(exchange.getRequestURI().getRawQuery()));
        if (!"POST".equals(exchange.getRequestMethod())) {
            send(exchange, 405, error("Method not allowed."));
            return;
        }
        switch (path) {
            case "category.php":
                send(exchange, 200, listAnswer(data("backend/categories.json").getAsJsonArray(), 0));
                return;
            case "template_v1.php": {
                JsonObject file = data("backend/templates.json").getAsJsonObject();
                int perPage = file.get("per_page").getAsInt();
                JsonArray all = file.getAsJsonArray("templates");
                JsonArray chosen = all;
                if (form.containsKey("category")) {
                    chosen = filter(all, "categoryId", form.get("category"));
                }
                send(exchange, 200, page(chosen, intOf(form.get("page"), 0), perPage));
                return;
            }
            case "graphicscategory.php":
                send(exchange, 200, listAnswer(data("backend/graphics.json").getAsJsonObject().getAsJsonArray("packages"), 0));
                return;
            case "graphicsitems.php": {
                JsonArray items = data("backend/graphics.json").getAsJsonObject().getAsJsonArray("items");
                send(exchange, 200, listAnswer(filter(items, "parentId", form.get("id")), 0));
                return;
            }
            case "backgrounds.php":
                send(exchange, 200, listAnswer(data("backend/backgrounds.json").getAsJsonObject().getAsJsonArray("sections"), 0));
                return;
            default: {
                // the {path} endpoints: background categories and the font store
                JsonObject byPath = data("backend/paths.json").getAsJsonObject();
                if (!byPath.has(path)) {
                    send(exchange, 404, error("No data found."));
                    return;
                }
                JsonArray list = byPath.getAsJsonArray(path);
                if (form.containsKey("category_id")) {
                    list = filter(list, "parentId", form.get("category_id"));
                }
                send(exchange, 200, listAnswer(list, 0));
            }
        }
    }

    /** The whole list as one page: data, and meta with status, count and page. */
    private static String listAnswer(JsonArray list, int page) {
        if (list.size() == 0) {
            return error("No data found.");
        }
        return answer(list, "success", page);
    }

    /** Page numbers start at 0; meta.page is the page to ask for next. */
    private static String page(JsonArray list, int page, int perPage) {
        int from = page * perPage;
        if (page < 0 || from >= list.size()) {
            JsonObject meta = meta("No data found.", 0, page);
            JsonObject root = new JsonObject();
            root.add("data", new JsonArray());
            root.add("meta", meta);
            return root.toString();
        }
        JsonArray slice = new JsonArray();
        for (int i = from; i < Math.min(list.size(), from + perPage); i++) {
            slice.add(list.get(i));
        }
        return answer(slice, "success", page + 1);
    }

    private static String answer(JsonArray data, String status, int page) {
        JsonObject root = new JsonObject();
        root.add("data", data);
        root.add("meta", meta(status, data.size(), page));
        return root.toString();
    }

    private static JsonObject meta(String status, int count, int page) {
        JsonObject meta = new JsonObject();
        meta.addProperty("status", status);
        meta.addProperty("count", count);
        meta.addProperty("page", page);
        return meta;
    }

    private static String error(String status) {
        JsonObject root = new JsonObject();
        root.add("data", new JsonArray());
        root.add("meta", meta(status, 0, 0));
        return root.toString();
    }

    // ---- Pixabay: GET image_type, page (from 1), per_page, order, key, q ----

    private void pixabay(HttpExchange exchange) throws IOException {
        Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
        // Any non-empty key is accepted here, whereas Pixabay rejects keys it does not know.
        if (query.get("key") == null || query.get("key").isEmpty()) {
            send(exchange, 400, "[ERROR 400] \"key\" is missing.");
            return;
        }
        String type = query.containsKey("image_type") ? query.get("image_type") : "all";
        String[] words = query.containsKey("q") ? query.get("q").toLowerCase(Locale.ROOT).trim().split("\\s+") : new String[0];
        JsonArray matches = new JsonArray();
        for (JsonElement element : data("pixabay/hits.json").getAsJsonArray()) {
            JsonObject hit = element.getAsJsonObject();
            if (!"all".equals(type) && !type.equals(hit.get("type").getAsString())) continue;
            String tags = hit.get("tags").getAsString().toLowerCase(Locale.ROOT);
            boolean all = true;
            for (String word : words) {
                if (!word.isEmpty() && !tags.contains(word)) all = false;
            }
            if (all) matches.add(hit);
        }
        if ("latest".equals(query.get("order"))) {
            // the file is in popular order; latest = the highest ids first
            List<JsonElement> byId = new ArrayList<>();
            matches.forEach(byId::add);
            // Pixabay orders latest by upload time; this stub sorts by descending id instead.
            byId.sort((a, b) -> Integer.compare(b.getAsJsonObject().get("id").getAsInt(), a.getAsJsonObject().get("id").getAsInt()));
            matches = new JsonArray();
            byId.forEach(matches::add);
        }
        // Pixabay limits per_page to 3–200, but this stub takes the value as given, so a large
        // per_page returns every match on page 1.
        int perPage = intOf(query.get("per_page"), 20);
        int page = intOf(query.get("page"), 1);
        if (page > 1 && (page - 1) * perPage >= matches.size()) {
            send(exchange, 400, "[ERROR 400] \"page\" is out of valid range.");
            return;
        }
        JsonArray hits = new JsonArray();
        for (int i = (page - 1) * perPage; i >= 0 && i < Math.min(matches.size(), page * perPage); i++) {
            hits.add(matches.get(i));
        }
        JsonObject root = new JsonObject();
        root.addProperty("total", matches.size());
        // Pixabay caps totalHits at the 500 hits its API returns per query; here both totals are
        // the full match count.
        root.addProperty("totalHits", matches.size());
        root.add("hits", hits);
        send(exchange, 200, root.toString());
    }

    // ---- Unsplash: GET photos, photos/{id}/download, search/photos; client_id required ----

    private void unsplashPhotos(HttpExchange exchange) throws IOException {
        Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
        if (!authorised(exchange, query)) return;
        String path = exchange.getRequestURI().getPath();
        JsonArray photos = data("unsplash/photos.json").getAsJsonArray();
        if (path.matches("/photos/[^/]+/download")) {
            String id = path.split("/")[2];
            for (JsonElement element : photos) {
                JsonObject photo = element.getAsJsonObject();
                if (id.equals(photo.get("id").getAsString())) {
                    JsonObject root = new JsonObject();
                    root.addProperty("url", photo.getAsJsonObject("urls").get("full").getAsString());
                    send(exchange, 200, root.toString());
                    return;
                }
            }
            send(exchange, 404, "{\"errors\":[\"Couldn't find Photo\"]}");
            return;
        }
        JsonArray sorted = new JsonArray();
        sorted.addAll(photos);
        // Unsplash sorts oldest by publication time; this stub only reverses the file's order.
        if ("oldest".equals(query.get("order_by"))) {
            JsonArray reversed = new JsonArray();
            for (int i = sorted.size() - 1; i >= 0; i--) reversed.add(sorted.get(i));
            sorted = reversed;
        }
        send(exchange, 200, unsplashPage(sorted, query).toString());
    }

    private void unsplashSearch(HttpExchange exchange) throws IOException {
        Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
        if (!authorised(exchange, query)) return;
        String word = query.containsKey("query") ? query.get("query").toLowerCase(Locale.ROOT) : "";
        JsonArray matches = new JsonArray();
        for (JsonElement element : data("unsplash/photos.json").getAsJsonArray()) {
            JsonObject photo = element.getAsJsonObject();
            String text = photo.has("description") && !photo.get("description").isJsonNull() ? photo.get("description").getAsString() : "";
            if (!word.isEmpty() && text.toLowerCase(Locale.ROOT).contains(word)) matches.add(photo);
        }
        int perPage = intOf(query.get("per_page"), 10);
        JsonObject root = new JsonObject();
        root.addProperty("total", matches.size());
        root.addProperty("total_pages", (matches.size() + perPage - 1) / perPage);
        root.add("results", unsplashPage(matches, query));
        send(exchange, 200, root.toString());
    }

    private static JsonArray unsplashPage(JsonArray list, Map<String, String> query) {
        // Unsplash caps per_page at 30, but this stub does not.
        int perPage = intOf(query.get("per_page"), 10);
        int page = intOf(query.get("page"), 1);
        JsonArray slice = new JsonArray();
        for (int i = (page - 1) * perPage; i >= 0 && i < Math.min(list.size(), page * perPage); i++) {
            slice.add(list.get(i));
        }
        return slice;
    }

    private boolean authorised(HttpExchange exchange, Map<String, String> query) throws IOException {
        // Only the client_id query field is checked, and any non-empty value passes; Unsplash also
        // accepts an Authorization: Client-ID header and rejects unknown keys.
        if (query.get("client_id") == null || query.get("client_id").isEmpty()) {
            send(exchange, 401, "{\"errors\":[\"OAuth error: The access token is invalid\"]}");
            return false;
        }
        return true;
    }

    // ---- files the data points at ----

    private void files(HttpExchange exchange, String folder) throws IOException {
        String name = exchange.getRequestURI().getPath().substring(folder.length() + 2);
        File root = new File(dataDir, folder).getCanonicalFile();
        File file = new File(root, name).getCanonicalFile();
        if (!file.getPath().startsWith(root.getPath()) || !file.isFile()) {
            send(exchange, 404, "Not found");
            return;
        }
        byte[] bytes = Files.readAllBytes(file.toPath());
        String type = name.endsWith(".html") ? "text/html; charset=utf-8" : name.endsWith(".png") ? "image/png" : name.endsWith(".zip") ? "application/zip" : name.endsWith(".ttf") ? "font/ttf" : "application/octet-stream";
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    // ---- helpers ----

    private JsonElement data(String name) throws IOException {
        String text = new String(Files.readAllBytes(new File(dataDir, name).toPath()), StandardCharsets.UTF_8);
        return JsonParser.parseString(text.replace("{base}", getBaseUrl()));
    }

    private static JsonArray filter(JsonArray list, String key, String value) {
        JsonArray out = new JsonArray();
        for (JsonElement element : list) {
            JsonElement field = element.getAsJsonObject().get(key);
            if (field != null && value != null && field.getAsString().equals(value)) out.add(element);
        }
        return out;
    }

    private static int intOf(String value, int fallback) {
        try {
            return value == null ? fallback : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static String readBody(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Form bodies and query strings: a=1&b=2, URL-encoded. */
    private static Map<String, String> parseQuery(String text) {
        Map<String, String> map = new HashMap<>();
        if (text == null || text.isEmpty()) return map;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) continue;
            map.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return map;
    }

    private static void send(HttpExchange exchange, int code, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", body.startsWith("{") || body.startsWith("[") ? "application/json" : "text/plain");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
