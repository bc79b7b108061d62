// Backend stand-in (the app's real server cannot be had): the HTTP server answering every endpoint the app calls.
package com.dorrerio.kernel.parents.server;

import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;

/**
 * Answers POST &lt;any host&gt;/…/restapi/&lt;path&gt; (form fields, headers token / babyCode / userRole) with the
 * envelope {"status":200,"message":"ok","content":…} or a refusal {"status":code,"message":"…","content":null}.
 * GET /page/&lt;name&gt; serves the web pages the server's links name ({@link Pages}), GET /qr/generalize?uId=…
 * the QR code (PNG) of that user's promotion link (the seed's generalizeLink with ?uId=). Any other PUT/POST stores
 * the body as an uploaded file under the last path segment (the object key; the OSS client puts to
 * /&lt;bucket&gt;/&lt;key&gt;), and GET serves it back.
 * <p>
 * In-process use: {@code KernelServer s = KernelServer.start(0); s.baseUrl(); s.store(); s.stop();}
 */
public final class KernelServer {

    interface Route {
        Object answer(Req r);
    }

    private static final String API_MARK = "/restapi/";
    private static final String PAGE_MARK = "/page/";
    private static final String GENERALIZE_QR = "/qr/generalize";

    private final Map<String, Route> routes = new HashMap<>();
    private final Store store;
    private final HttpServer http;

    private KernelServer(Store store, int port) throws IOException {
        this.store = store;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::exchange);
        AccountRoutes.register(this);
        AlbumRoutes.register(this);
        BabyRoutes.register(this);
        SocialRoutes.register(this);
        ShopRoutes.register(this);
        UserRoutes.register(this);
        MatronRoutes.register(this);
    }

    /** Starts on the port (0 = a free one) with the seed from the class path. */
    public static KernelServer start(int port) throws IOException {
        return start(port, Store.load());
    }

    public static KernelServer start(int port, Store store) throws IOException {
        KernelServer s = new KernelServer(store, port);
        s.http.start();
        return s;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public Store store() {
        return store;
    }

    public void stop() {
        http.stop(0);
    }

    /** The API paths this server answers (after /restapi/). */
    public Set<String> paths() {
        return routes.keySet();
    }

    void route(String path, Route r) {
        if (routes.put(path, r) != null) {
            throw new IllegalStateException("route twice: " + path);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        KernelServer s = start(port);
        System.out.println(s.baseUrl());
        System.out.flush();
    }

    // ---- HTTP ----

    private void exchange(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String method = ex.getRequestMethod();
            int api = path.indexOf(API_MARK);
            if (api >= 0) {
                answerApi(ex, path.substring(api + API_MARK.length()));
            } else if (path.startsWith(PAGE_MARK) && "GET".equals(method)) {
                servePage(ex, path.substring(PAGE_MARK.length()));
            } else if (path.equals(GENERALIZE_QR) && "GET".equals(method)) {
                serveGeneralizeQr(ex);
            } else if ("PUT".equals(method) || "POST".equals(method)) {
                // Only the last path segment becomes the key, unlike OSS, where the object key is
                // the whole path after the bucket and may contain slashes. So uploads to a/x.jpg
                // and b/x.jpg share one entry here, and the later one replaces the earlier.
                storeUpload(ex, lastSegment(path));
            } else if ("GET".equals(method) || "HEAD".equals(method)) {
                serveUpload(ex, lastSegment(path), "HEAD".equals(method));
            } else {
                send(ex, 405, "text/plain", new byte[0]);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", new byte[0]);
        } finally {
            ex.close();
        }
    }

    private void answerApi(HttpExchange ex, String path) throws IOException {
        Map<String, String> form = new LinkedHashMap<>();
        parseForm(ex.getRequestURI().getRawQuery(), form);
        parseForm(new String(readBody(ex), StandardCharsets.UTF_8), form);
        Req req = new Req(store, path, form, ex.getRequestHeaders(), host(ex));
        JsonObject envelope;
        Route route = routes.get(path);
        if (route == null) {
            envelope = refusal(404, "接口不存在");
        } else {
            try {
                Object payload;
                synchronized (store) {
                    payload = route.answer(req);
                }
                envelope = J.obj("status", 200, "message", "ok", "content", J.strip(J.tree(payload)));
            } catch (Req.Refusal r) {
                envelope = refusal(r.code, r.getMessage());
            } catch (RuntimeException e) {
                e.printStackTrace();
                envelope = refusal(500, "服务器开小差了，请稍后再试");
            }
        }
        send(ex, 200, "application/json;charset=utf-8", envelope.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** The host:port the client reached this server at. */
    private String host(HttpExchange ex) {
        String host = ex.getRequestHeaders().getFirst("Host");
        return host == null ? "127.0.0.1:" + port() : host;
    }

    private void servePage(HttpExchange ex, String name) throws IOException {
        Map<String, String> query = new LinkedHashMap<>();
        parseForm(ex.getRequestURI().getRawQuery(), query);
        String html;
        synchronized (store) {
            html = Pages.page(store, host(ex), name, query);
        }
        if (html == null) {
            send(ex, 404, "text/plain", new byte[0]);
        } else {
            send(ex, 200, "text/html;charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        }
    }

    private void serveGeneralizeQr(HttpExchange ex) throws IOException {
        Map<String, String> query = new LinkedHashMap<>();
        parseForm(ex.getRequestURI().getRawQuery(), query);
        String link;
        synchronized (store) {
            link = J.s(store.config(), "generalizeLink") + "?uId=" + query.get("uId");
        }
        send(ex, 200, "image/png", qrPng(link));
    }

    /** The text as a QR code, black on white, 300 px square. */
    private static byte[] qrPng(String text) throws IOException {
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        } catch (WriterException e) {
            throw new IllegalStateException(e);
        }
        BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < matrix.getHeight(); y++) {
            for (int x = 0; x < matrix.getWidth(); x++) {
                image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static JsonObject refusal(int code, String message) {
        JsonObject o = J.obj("status", code, "message", message);
        o.add("content", JsonNull.INSTANCE);
        return o;
    }

    private void storeUpload(HttpExchange ex, String key) throws IOException {
        byte[] body = readBody(ex);
        if (key.isEmpty()) {
            send(ex, 400, "text/plain", new byte[0]);
            return;
        }
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        store.putUpload(key, body, type == null ? "application/octet-stream" : type);
        ex.getResponseHeaders().add("ETag", "\"" + md5Hex(body) + "\"");
        ex.getResponseHeaders().add("x-oss-request-id", Long.toHexString(System.nanoTime()));
        ex.getResponseHeaders().add("x-oss-hash-crc64ecma", Long.toUnsignedString(crc64(body)));
        send(ex, 200, null, new byte[0]);
    }

    private void serveUpload(HttpExchange ex, String key, boolean head) throws IOException {
        byte[] data = store.upload(key);
        if (data == null) {
            send(ex, 404, "text/plain", new byte[0]);
            return;
        }
        ex.getResponseHeaders().add("ETag", "\"" + md5Hex(data) + "\"");
        if (head) {
            ex.getResponseHeaders().add("Content-Type", store.uploadType(key));
            ex.sendResponseHeaders(200, -1);
            return;
        }
        send(ex, 200, store.uploadType(key), data);
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        if (type != null) {
            ex.getResponseHeaders().set("Content-Type", type);
        }
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }

    private static String lastSegment(String path) {
        String p = path.endsWith("/") ? path.substring(0, path.length() - 1) : path;
        return p.substring(p.lastIndexOf('/') + 1);
    }

    private static byte[] readBody(HttpExchange ex) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = ex.getRequestBody()) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
        }
        return out.toByteArray();
    }

    private static void parseForm(String raw, Map<String, String> into) throws UnsupportedEncodingException {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            into.put(k, v);
        }
    }

    private static String md5Hex(byte[] data) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
                sb.append(String.format("%02X", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** CRC-64/XZ (ECMA-182 polynomial, reflected), the checksum OSS reports for an object. */
    static long crc64(byte[] data) {
        long crc = ~0L;
        for (byte b : data) {
            crc ^= b & 0xFF;
            for (int k = 0; k < 8; k++) {
                crc = (crc & 1) != 0 ? (crc >>> 1) ^ 0xC96C5795D7870F42L : crc >>> 1;
            }
        }
        return ~crc;
    }
}
