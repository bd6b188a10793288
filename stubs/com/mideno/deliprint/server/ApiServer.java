// Stand-in for the app's web API: the main JSON API (beekeyjiang/...), the file host (files/...), the
// Qiniu form upload (POST /), the legacy form API (index/...), event upload (events/...) and the web
// pages (h5/...), all on one local port, for runs and tests on this machine.
package com.mideno.deliprint.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ApiServer {

    public static final int OK = 1000;
    /** The code the app's response handlers turn into TOKEN_EXPIRE (back to login). */
    public static final int TOKEN_EXPIRE = 1002;
    public static final int NOT_FOUND = 1004;

    interface Route {
        Object call(Call c) throws IOException;
    }

    /** One request: its JSON body (or query / form fields), its multipart parts, the signed-in user. */
    static class Call {
        HttpExchange exchange;
        JSONObject body = new JSONObject();
        Map<String, Part> parts = new HashMap<>();
        Store.User user;
        String base;
        String path;
    }

    static class Part {
        String filename;
        String contentType;
        byte[] data;
    }

    /** A reply that is not the JSON envelope (file2pdf). */
    static class Binary {
        final byte[] data;
        final String contentType;

        Binary(byte[] data, String contentType) {
            this.data = data;
            this.contentType = contentType;
        }
    }

    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private final HttpServer server;
    final File dataDir;
    final Store store = new Store();
    private final Map<String, Route> routes = new HashMap<>();
    private final Set<String> open = new HashSet<>();

    public ApiServer(int port, File dataDir) throws IOException {
        this.dataDir = dataDir;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        new AccountApi(this).register();
        new CatalogueApi(this).register();
        new CloudApi(this).register();
        new DocumentApi(this).register();
    }

    public ApiServer(int port, String dataDir) throws IOException {
        this(port, new File(dataDir));
    }

    public ApiServer(int port) throws IOException {
        this(port, System.getProperty("yxq.server.data", "stubs/server-data"));
    }

    public ApiServer start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** A route that needs a signed-in user (JWTToken header of an issued token). */
    void route(String path, Route route) {
        routes.put(path, route);
    }

    /** A route anyone may call. */
    void openRoute(String path, Route route) {
        routes.put(path, route);
        open.add(path);
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/beekeyjiang/")) {
                api(ex, path.substring("/beekeyjiang/".length()));
            } else if (path.startsWith("/files/")) {
                fileHost(ex, path.substring("/files/".length()));
            } else if (path.startsWith("/index/")) {
                legacy(ex, path.substring("/index/".length()));
            } else if (path.startsWith("/events/")) {
                store.events.add(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8));
                sendJson(ex, 200, envelope(OK, "ok", true));
            } else if (path.startsWith("/aiprint/")) {
                aiPrint(ex);
            } else if (path.startsWith("/h5/") || path.equals("/usingTutorials")) {
                page(ex, path.startsWith("/h5/") ? path.substring("/h5/".length()) : "course");
            } else if (path.equals("/") && "POST".equals(ex.getRequestMethod())) {
                qiniuUpload(ex);
            } else {
                sendJson(ex, 404, envelope(404, "no such path: " + path, null));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            sendJson(ex, 500, envelope(500, String.valueOf(e), null));
        } finally {
            ex.close();
        }
    }

    private void api(HttpExchange ex, String path) throws IOException {
        String key = routes.containsKey(path) ? path : path.contains("/") ? path.substring(0, path.lastIndexOf('/')) : path;
        Route route = routes.get(key);
        if (route == null) {
            sendJson(ex, 404, envelope(404, "no such call: " + path, null));
            return;
        }
        Call c = new Call();
        c.exchange = ex;
        c.path = path;
        c.base = base(ex);
        readRequest(ex, c);
        String token = ex.getRequestHeaders().getFirst("JWTToken");
        c.user = store.userByToken(token);
        try {
            if (c.user == null && !open.contains(key)) {
                throw new Fail(TOKEN_EXPIRE, "token expired, please sign in");
            }
            Object data = route.call(c);
            if (data instanceof Binary) {
                Binary b = (Binary) data;
                ex.getResponseHeaders().set("Content-Type", b.contentType);
                send(ex, 200, b.data);
            } else {
                sendJson(ex, 200, envelope(OK, "ok", data));
            }
        } catch (Fail f) {
            sendJson(ex, 200, envelope(f.code, f.getMessage(), null));
        }
    }

    private void readRequest(HttpExchange ex, Call c) throws IOException {
        byte[] raw = readAll(ex.getRequestBody());
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) {
            c.body.putAll(form(query));
        }
        if (type.startsWith("multipart/")) {
            c.parts = multipart(raw, type);
            for (Map.Entry<String, Part> e : c.parts.entrySet()) {
                if (e.getValue().filename == null) {
                    c.body.put(e.getKey(), new String(e.getValue().data, StandardCharsets.UTF_8));
                }
            }
        } else if (type.startsWith("application/x-www-form-urlencoded")) {
            c.body.putAll(form(new String(raw, StandardCharsets.UTF_8)));
        } else if (raw.length > 0) {
            String text = new String(raw, StandardCharsets.UTF_8).trim();
            if (text.startsWith("{")) {
                c.body.putAll(JSON.parseObject(text));
            }
        }
    }

    /** files/...: what the app uploaded, else the files shipped in the data directory. */
    private void fileHost(HttpExchange ex, String rawPath) throws IOException {
        String path = URLDecoder.decode(rawPath, "UTF-8");
        byte[] data = store.files.get(path);
        File shipped = new File(new File(dataDir, "files"), path);
        if (data == null && !path.contains("..") && shipped.isFile()) {
            data = Files.readAllBytes(shipped.toPath());
        }
        if (data == null) {
            sendJson(ex, 404, envelope(404, "no such file: " + path, null));
            return;
        }
        ex.getResponseHeaders().set("Content-Type", contentType(path));
        send(ex, 200, data);
    }

    /**
     * The Qiniu SDK's form upload, pointed here by a FixedZone on this host: multipart fields
     * token, key and file. The file is kept under its key and served back at files/<key>.
     */
    private void qiniuUpload(HttpExchange ex) throws IOException {
        Map<String, Part> parts = multipart(readAll(ex.getRequestBody()),
                String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")));
        ex.getResponseHeaders().set("X-Reqid", "standin-" + System.nanoTime());
        Part token = parts.get("token");
        Part file = parts.get("file");
        // Only whether the token was issued here is checked; Qiniu also verifies the token's
        // signature, scope and deadline.
        if (token == null || !store.uploadTokens.contains(new String(token.data, StandardCharsets.UTF_8))) {
            sendJson(ex, 401, "{\"error\":\"bad token\"}");
            return;
        }
        if (file == null) {
            sendJson(ex, 400, "{\"error\":\"no file\"}");
            return;
        }
        // Qiniu's hash is the file's etag, a SHA-1 based digest. This is the hex of
        // Arrays.hashCode instead, so it differs from Qiniu's for the same bytes, and two
        // different files can get the same value.
        String hash = Integer.toHexString(Arrays.hashCode(file.data));
        // Without a key field the file is kept under that hash, as Qiniu by default keys an upload
        // by its hash.
        String key = parts.containsKey("key") ? new String(parts.get("key").data, StandardCharsets.UTF_8) : hash;
        store.files.put(key, file.data);
        JSONObject reply = new JSONObject(new LinkedHashMap<>());
        reply.put("key", key);
        reply.put("hash", hash);
        sendJson(ex, 200, reply.toJSONString());
    }

    /**
     * index/{model}/{action}: the legacy form API, {code: 1, msg, data} with data a JSON text. Its
     * data comes from index/{model}_{action}.json in the data directory.
     */
    private void legacy(HttpExchange ex, String path) throws IOException {
        readAll(ex.getRequestBody());
        String name = path.toLowerCase().replace('/', '_');
        File file = new File(new File(dataDir, "index"), name + ".json");
        JSONObject reply = new JSONObject(new LinkedHashMap<>());
        if (file.isFile()) {
            reply.put("code", 1);
            reply.put("msg", "ok");
            reply.put("data", readData(file, base(ex)));
        } else if (name.equals("cy_add_count")) {
            reply.put("code", 1);
            reply.put("msg", "ok");
            reply.put("data", "");
        } else {
            reply.put("code", 0);
            reply.put("msg", "not available here: " + path);
            reply.put("data", null);
        }
        sendJson(ex, 200, JSON.toJSONString(reply, SerializerFeature.WriteMapNullValue));
    }

    /**
     * aiprint/devInfo?act=...: the AiPrint SDK's own server. Its SDK check and device activation
     * are a licence check, which this stand-in always refuses: checkSdk and the uid calls answer
     * result "fail", activation answers result "ok" with code "0" (not activated).
     */
    private void aiPrint(HttpExchange ex) throws IOException {
        readAll(ex.getRequestBody());
        String query = String.valueOf(ex.getRequestURI().getRawQuery());
        store.events.add("aiprint " + query);
        JSONObject reply = new JSONObject(new LinkedHashMap<>());
        if (query.contains("act=activeDevSdk") || query.contains("act=putDevUidActiveSdk")) {
            reply.put("result", "ok");
            reply.put("code", "0");
        } else {
            reply.put("result", "fail");
        }
        reply.put("msg", "licence refused by the stand-in server");
        sendJson(ex, 200, reply.toJSONString());
    }

    /** h5/{name}: agreement, privacy, course and help pages, also under the names the app's links use. */
    private void page(HttpExchange ex, String name) throws IOException {
        switch (name.replace(".html", "").toLowerCase()) {
            case "useragreement": name = "agreement"; break;
            case "privacypolicy": name = "privacy"; break;
            case "usingtutorials": name = "course"; break;
            case "intro_list": name = "help"; break;
            default: break;
        }
        File dir = new File(dataDir, "h5");
        File file = new File(dir, name);
        if (!file.isFile()) {
            file = new File(dir, name + ".html");
        }
        if (name.contains("..") || !file.isFile()) {
            sendJson(ex, 404, envelope(404, "no such page: " + name, null));
            return;
        }
        ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        send(ex, 200, Files.readAllBytes(file.toPath()));
    }

    /** A data file's text, with {files} standing for this server's file host. */
    String readData(File file, String base) throws IOException {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).replace("{files}", base + "files/");
    }

    static String base(HttpExchange ex) {
        String host = ex.getRequestHeaders().getFirst("Host");
        if (host == null) {
            host = "127.0.0.1:" + ex.getLocalAddress().getPort();
        }
        return "http://" + host + "/";
    }

    /** PageResponse: {list, total, pageIndex, pageSize}; pageIndex counts from 1. */
    static JSONObject page(List<?> all, JSONObject body) {
        int index = Math.max(1, body.getIntValue("pageIndex"));
        int size = body.getIntValue("pageSize");
        if (size <= 0) size = Math.max(1, all.size());
        int from = Math.min(all.size(), (index - 1) * size);
        JSONObject page = new JSONObject(new LinkedHashMap<>());
        page.put("list", new ArrayList<>(all.subList(from, Math.min(all.size(), from + size))));
        page.put("total", all.size());
        page.put("pageIndex", index);
        page.put("pageSize", size);
        return page;
    }

    static String envelope(int code, String message, Object data) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("code", code);
        map.put("message", message);
        map.put("data", data);
        return JSON.toJSONString(map, SerializerFeature.WriteMapNullValue, SerializerFeature.DisableCircularReferenceDetect);
    }

    static void sendJson(HttpExchange ex, int status, String json) throws IOException {
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        send(ex, status, json.getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange ex, int status, byte[] data) throws IOException {
        ex.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
        if (data.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(data);
            }
        }
    }

    static String contentType(String name) {
        String n = name.toLowerCase();
        if (n.endsWith(".png")) return "image/png";
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) return "image/jpeg";
        if (n.endsWith(".pdf")) return "application/pdf";
        if (n.endsWith(".json")) return "application/json";
        if (n.endsWith(".html")) return "text/html; charset=utf-8";
        if (n.endsWith(".ttf") || n.endsWith(".otf")) return "font/ttf";
        return "application/octet-stream";
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    static Map<String, String> form(String text) throws IOException {
        Map<String, String> map = new HashMap<>();
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
        return map;
    }

    static Map<String, Part> multipart(byte[] body, String contentType) {
        Map<String, Part> parts = new HashMap<>();
        int b = contentType.indexOf("boundary=");
        if (b < 0) return parts;
        String boundary = contentType.substring(b + 9).split(";")[0].trim().replace("\"", "");
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0) break;
            int next = indexOf(body, delim, headEnd + 4);
            if (next < 0) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            Part part = new Part();
            part.data = Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, next - 2));
            part.filename = headerParam(head, "filename");
            for (String line : head.split("\r\n")) {
                if (line.toLowerCase().startsWith("content-type:")) part.contentType = line.substring(13).trim();
            }
            String name = headerParam(head, "name");
            if (name != null) parts.put(name, part);
            pos = next;
        }
        return parts;
    }

    private static String headerParam(String head, String param) {
        int i = head.indexOf(" " + param + "=\"");
        if (i < 0) i = head.indexOf(";" + param + "=\"");
        if (i < 0) return null;
        int s = i + param.length() + 3;
        int e = head.indexOf('"', s);
        return e < 0 ? null : head.substring(s, e);
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    /** Starts the server on the port of the yxq.server setting (default http://127.0.0.1:18080/). */
    public static void main(String[] args) throws IOException {
        System.setProperty("java.awt.headless", "true");
        URI uri = URI.create(System.getProperty("yxq.server", "http://127.0.0.1:18080/"));
        int port = uri.getPort() < 0 ? 80 : uri.getPort();
        ApiServer server = new ApiServer(port).start();
        System.out.println("web API stand-in on http://127.0.0.1:" + server.port() + "/ data "
                + server.dataDir.getAbsolutePath());
    }
}
