// Stand-in for the app's backend server: a small local replacement of its HTTP API, web pages, media files and uploads.
package stubs.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Routes: POST /api/&lt;constant name lower-case&gt; (form fields, checked "sign"), GET /web/&lt;name&gt;?uid=, GET /media/&lt;code&gt;/&lt;path&gt;
 * (with Range), POST /oss/upload?name= (raw body). Listens on 127.0.0.1.
 */
public class StubServer {
    private final HttpServer http;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final Backend backend;
    private volatile int mediaDelay;

    private StubServer(int port) throws IOException {
        try (InputStream in = StubServer.class.getResourceAsStream("data.json")) {
            backend = new Backend(JSON.parseObject(new String(read(in), StandardCharsets.UTF_8)));
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(pool);
        http.start();
    }

    /** Starts a server on the port (0 = a free one). */
    public static StubServer start(int port) throws IOException { return new StubServer(port); }

    public int port() { return http.getAddress().getPort(); }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The last verification code sent to the phone (null when none is pending). */
    public String lastCode(String phone) {
        synchronized (backend) { return backend.codes.get(phone); }
    }

    /** A copy of the user's record as USER_INFO shows it (null for an unknown uid). */
    public JSONObject user(String uid) {
        synchronized (backend) { return backend.users.containsKey(uid) ? backend.info(backend.users.get(uid)) : null; }
    }

    /** Copies of the feedback sent so far, oldest first. */
    public java.util.List<JSONObject> feedback() {
        synchronized (backend) { return new java.util.ArrayList<>(backend.feedback); }
    }

    /** A copy of the song (or album, "box:" + name) with that name as stored, with its song ids for an album (null when none). */
    public JSONObject stored(String name) {
        synchronized (backend) {
            boolean box = name.startsWith("box:");
            for (JSONObject o : (box ? backend.boxes : backend.songs).values())
                if (o.getString("name").equals(box ? name.substring(4) : name)) return (JSONObject) o.clone();
            return null;
        }
    }

    /** A copy of the song's record (null for an unknown id). */
    public JSONObject song(String id) {
        synchronized (backend) { return backend.songs.containsKey(id) ? (JSONObject) backend.songs.get(id).clone() : null; }
    }

    /** Serves media like a slow network: a pause of this many milliseconds after each KB (0: at once). */
    public void slowMedia(int millis) { mediaDelay = millis; }

    /** Copies of the song lists (boxes) the user owns, as stored (with their song ids under "songs"). */
    public java.util.List<JSONObject> boxes(String owner) {
        synchronized (backend) {
            java.util.List<JSONObject> l = new java.util.ArrayList<>();
            for (JSONObject b : backend.boxes.values()) if (owner.equals(b.getString("owner"))) l.add(JSON.parseObject(b.toJSONString()));
            return l;
        }
    }

    public static void main(String[] args) throws IOException {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8765);
        System.out.println("[stub-server] listening on http://127.0.0.1:" + s.port());
    }

    private void serve(HttpExchange x) throws IOException {
        try {
            String path = x.getRequestURI().getPath(), host = x.getRequestHeaders().getFirst("Host");
            String base = "http://" + (host == null ? "127.0.0.1:" + port() : host);
            Map<String, String> q = form(x.getRequestURI().getRawQuery());
            if (path.startsWith("/media/")) {
                media(x, path.substring(path.indexOf('/', 7) + 1));
            } else if (path.startsWith("/api/") && "POST".equals(x.getRequestMethod())) {
                Map<String, String> f = form(new String(read(x.getRequestBody()), StandardCharsets.UTF_8));
                JSONObject reply;
                synchronized (backend) {
                    backend.base = base;
                    reply = backend.call(path.substring(5).toLowerCase(), f);
                }
                send(x, 200, "application/json; charset=utf-8", JSON.toJSONString(reply, SerializerFeature.DisableCircularReferenceDetect).getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/oss/upload") && "POST".equals(x.getRequestMethod())) {
                String name = q.getOrDefault("name", "").replaceAll("[^A-Za-z0-9._-]", "_");
                byte[] body = read(x.getRequestBody());
                JSONObject reply;
                synchronized (backend) {
                    if (name.isEmpty() || body.length == 0) reply = Backend.o("code", "400", "msg", "上传失败");
                    else {
                        String rel = "up/" + backend.next() + "_" + name;
                        backend.files.put(rel, body);
                        reply = Backend.o("code", "200", "msg", "ok", "result", Backend.o("path", rel));
                    }
                }
                send(x, 200, "application/json; charset=utf-8", JSON.toJSONString(reply, SerializerFeature.DisableCircularReferenceDetect).getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/web/")) {
                String html;
                synchronized (backend) { html = backend.web(path.substring(5), q.getOrDefault("uid", "")); }
                send(x, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
            } else {
                send(x, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } finally {
            x.close();
        }
    }

    /** A stored upload, else a made-up picture (.png/.jpg) or a short tone (anything else), served whole or by Range. */
    private void media(HttpExchange x, String rel) throws IOException {
        byte[] b;
        synchronized (backend) { b = backend.files.get(rel); }
        String type = rel.endsWith(".png") ? "image/png" : rel.endsWith(".jpg") || rel.endsWith(".jpeg") ? "image/jpeg" : rel.endsWith(".mp3") ? "audio/mpeg" : "audio/wav";
        if (b == null) {
            boolean pic = type.startsWith("image/");
            b = pic ? png(rel) : wav(rel);
            type = pic ? "image/png" : "audio/wav";
        }
        long len = b.length, from = 0, to = len - 1;
        int code = 200;
        String range = x.getRequestHeaders().getFirst("Range");
        if (range != null && range.trim().startsWith("bytes=")) {
            String[] p = range.trim().substring(6).split(",")[0].split("-", 2);
            try {
                if (p[0].trim().isEmpty()) from = Math.max(0, len - Long.parseLong(p[1].trim()));
                else {
                    from = Long.parseLong(p[0].trim());
                    if (p.length > 1 && !p[1].trim().isEmpty()) to = Math.min(to, Long.parseLong(p[1].trim()));
                }
            } catch (NumberFormatException e) {
                from = len;
            }
            if (from >= len || from > to) {
                x.getResponseHeaders().set("Content-Range", "bytes */" + len);
                x.sendResponseHeaders(416, -1);
                return;
            }
            code = 206;
            x.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + len);
        }
        x.getResponseHeaders().set("Accept-Ranges", "bytes");
        x.getResponseHeaders().set("Content-Type", type);
        if ("HEAD".equals(x.getRequestMethod())) {
            x.getResponseHeaders().set("Content-Length", String.valueOf(to - from + 1));
            x.sendResponseHeaders(code, -1);
            return;
        }
        x.sendResponseHeaders(code, to - from + 1);
        try (OutputStream out = x.getResponseBody()) {
            for (long i = from; i <= to; i += 1024) {
                out.write(b, (int) i, (int) Math.min(1024, to - i + 1));
                if (mediaDelay > 0) {
                    out.flush();
                    try { Thread.sleep(mediaDelay); } catch (InterruptedException e) { return; }
                }
            }
        }
    }

    private static void send(HttpExchange x, int code, String type, byte[] body) throws IOException {
        x.getResponseHeaders().set("Content-Type", type);
        x.sendResponseHeaders(code, body.length);
        try (OutputStream out = x.getResponseBody()) {
            out.write(body);
        }
    }

    static Map<String, String> form(String s) throws IOException {
        Map<String, String> m = new HashMap<>();
        if (s == null || s.isEmpty()) return m;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (i < 0) m.put(URLDecoder.decode(kv, "UTF-8"), "");
            else m.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
        return m;
    }

    static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /** A 2-second 16-bit mono 8 kHz WAV tone whose pitch comes from the key (the song's path, which holds its id). */
    static byte[] wav(String key) {
        int rate = 8000, n = rate * 2;
        double f = 220 + Math.floorMod(key.hashCode(), 48) * 10;
        ByteBuffer b = ByteBuffer.allocate(44 + n * 2).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + n * 2).put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16)
                .putShort((short) 1).putShort((short) 1).putInt(rate).putInt(rate * 2).putShort((short) 2).putShort((short) 16)
                .put("data".getBytes(StandardCharsets.US_ASCII)).putInt(n * 2);
        for (int i = 0; i < n; i++) b.putShort((short) (Math.sin(2 * Math.PI * f * i / rate) * 8000 * Math.min(1, (n - i) / 800.0)));
        return b.array();
    }

    /** A plain 64x64 PNG: two tones of a colour taken from the key. */
    static byte[] png(String key) throws IOException {
        int h = key.hashCode(), c1 = java.awt.Color.HSBtoRGB(Math.floorMod(h, 360) / 360f, 0.45f, 0.85f), c2 = java.awt.Color.HSBtoRGB(Math.floorMod(h, 360) / 360f, 0.3f, 0.95f);
        BufferedImage im = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 64; y++) for (int x = 0; x < 64; x++) im.setRGB(x, y, (x + y) < 64 ? c1 : c2);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(im, "png", out);
        return out.toByteArray();
    }
}
