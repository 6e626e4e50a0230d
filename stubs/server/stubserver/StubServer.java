/*
 * A plain stand-in for the app's backend service (NetApi.HOST and the search host), which cannot
 * be reached here. It runs on the JDK's own HTTP server, keeps its state in memory, reads its
 * content from data.json, and serves the endpoints the app's code calls (see Api) in the envelope
 * {success, code, message, data, redirect}. It also answers requests sent to it as an HTTP proxy
 * (absolute-URI request lines), and draws small solid-colour PNGs for cover and banner URLs.
 * Usage: java -cp <dir with stubserver classes and data.json>:gson.jar stubserver.StubServer PORT
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

public class StubServer {

    /** RSA private key (PKCS#8 DER, base64); the app's RSAUtil holds the matching public key. */
    private static final String PRIVATE_KEY =
            "MIICdwIBADANBgkqhkiG9w0BAQEFAASCAmEwggJdAgEAAoGBAMHlK065WQM/ggASh0gsUs877Jt36HeWLMC4wDswvrgIDlpo77v7" +
            "z2nx/Nc7VKV15ICFdz1AsbM9+0602vO0u4v0tU8Dw7PHsKsk1dmsbduV0JibrdodjZU9DHBQTnhI7iCwXalJGk5Byu98Zogt407R" +
            "O0+U71rsXS1JPDGn1rD3AgMBAAECgYEApl2kEyAlqAvN15IOUXb2dqnMEnmIFVPdgl8DUcY5Xl5LMnfnezxMc3MWpvZZYr8NGNlr" +
            "vjrMPidogdfcJk9kuur3SLs7cC+oE9rD41NVSsQ0jC3BaNvYpe9GrbUHC6z18bk7crrDIKjfaHusPC+l0m6irQHXpM+ybV7Ehk+0" +
            "XQECQQDlXGZhh9YObQ/hYCNed5GNE529IMHYHpCnKIe5JgLWt1b1s+G50hm7bVyLFc8KU4ZndI0BgjGunffnJwbs1IcxAkEA2GpD" +
            "tcXPwrIgeheAOTxoSvQxFsuim+Og3czCQllw8rwX2t8wwBhn5WLr8L9elGt2TQ3Dd0CNU+40Uk3QbLqApwJAUGN0Vta/Rcsf98Q0" +
            "YVXTI/kuHi2vA0qjNJNWDqSt9gfIaNGlWfWzoyePeggoytu/jd8h1NeHBkbDrrbVDIjo4QJADnarp85coEp/WSmQ7EJZRgkj7r4V" +
            "VA3WhnxUz1Ji9hYUEhCwlWYMK4x88E4Z6Bl2gpfU5Hdv+pgE7ys8LsgYKQJBAN3yCOXcz+4u1FGtHsQ+vb5BoQ5WWJyzvj0wDUCj" +
            "Wm4q9wweXoIBLUtmvJck1Ln7BDFA+bSwRXRfZWHphLpNag8=";

    /** One request, with its parameters from the query, the form / JSON / multipart body. */
    static class Req {
        String method;
        String path;
        final Map<String, String> params = new HashMap<>();
        /** Multipart file parts by name: {file name, content type, bytes}. */
        final Map<String, Object[]> files = new HashMap<>();
        String token = "";
        String udid = "";
        /** A token handed out by this answer, also sent as the Authorization header. */
        String outToken;
        int status = 200;
    }

    public final Store store = new Store();
    private final Api api = new Api(store);
    private final Map<String, byte[]> images = new ConcurrentHashMap<>();
    private HttpServer http;
    private ExecutorService pool;

    public static StubServer start(int port) throws IOException {
        StubServer s = new StubServer();
        s.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        s.pool = Executors.newCachedThreadPool();
        s.http.setExecutor(s.pool);
        s.http.createContext("/", s::handle);
        s.http.start();
        return s;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("stub server at " + s.url());
    }

    private void handle(HttpExchange ex) throws IOException {
        // For a proxied request line (GET http://host/path) the URI is absolute; its path still
        // routes it.
        String path = ex.getRequestURI().getPath();
        path = path == null || path.isEmpty() ? "/" : path;
        int status = 200;
        try {
            if (path.startsWith("/img/")) {
                send(ex, 200, "image/png", images.computeIfAbsent(path, StubServer::png));
                return;
            }
            if (path.startsWith("/upload/")) {
                Object[] up;
                synchronized (store) {
                    up = store.uploads.get(path);
                }
                if (up == null) {
                    send(ex, status = 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, (String) up[0], (byte[]) up[1]);
                }
                return;
            }
            Req r = parse(ex, path);
            JsonObject answer;
            synchronized (store) {
                answer = api.answer(r);
            }
            fixUrls(answer, url());
            if (r.outToken != null) {
                ex.getResponseHeaders().set("Authorization", r.outToken);
            }
            status = r.status;
            send(ex, status, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            JsonObject err = new JsonObject();
            err.addProperty("success", false);
            err.addProperty("code", 500);
            err.addProperty("message", String.valueOf(e));
            send(ex, status = 500, "application/json; charset=utf-8", err.toString().getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
            System.out.println(ex.getRequestMethod() + " " + path + " " + status);
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        ex.getResponseBody().write(body);
    }

    private static Req parse(HttpExchange ex, String path) throws IOException {
        Req r = new Req();
        r.method = ex.getRequestMethod();
        r.path = path;
        parseForm(ex.getRequestURI().getRawQuery(), r);
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")).toLowerCase();
        if (type.startsWith("multipart/")) {
            Matcher m = Pattern.compile("boundary=\"?([^\";]+)").matcher(ex.getRequestHeaders().getFirst("Content-Type"));
            if (m.find()) {
                parseMultipart(body, m.group(1), r);
            }
        } else if (body.length > 0) {
            String text = new String(body, StandardCharsets.UTF_8).trim();
            if (type.contains("json") || text.startsWith("{")) {
                for (Map.Entry<String, JsonElement> e : JsonParser.parseString(text).getAsJsonObject().entrySet()) {
                    JsonElement v = e.getValue();
                    r.params.put(e.getKey(), v.isJsonNull() ? "" : v.isJsonPrimitive() ? v.getAsString() : v.toString());
                }
            } else {
                parseForm(text, r);
            }
        }
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        r.token = auth == null ? "" : auth.replaceFirst("^(?i)bearer\\s+", "").trim();
        String udid = ex.getRequestHeaders().getFirst("udid");
        r.udid = udid == null ? "" : udid.trim();
        return r;
    }

    /** key=value pairs joined by '&'; stray '?' before a key (as in "??msg=") is dropped. */
    private static void parseForm(String raw, Req r) {
        if (raw == null) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8).replaceFirst("^\\?+", "");
            if (!k.isEmpty()) {
                r.params.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
    }

    private static void parseMultipart(byte[] body, String boundary, Req r) {
        String s = new String(body, StandardCharsets.ISO_8859_1);
        String delim = "--" + boundary;
        int pos = s.indexOf(delim);
        while (pos >= 0 && !s.startsWith("--", pos + delim.length())) {
            int start = s.indexOf("\r\n", pos) + 2;
            int end = s.indexOf("\r\n" + delim, start);
            int headEnd = s.indexOf("\r\n\r\n", start);
            if (start < 2 || end < 0 || headEnd < 0 || headEnd > end) {
                return;
            }
            String head = s.substring(start, headEnd);
            String name = headerAttr(head, "name");
            String file = headerAttr(head, "filename");
            byte[] part = Arrays.copyOfRange(body, headEnd + 4, end);
            if (name != null && file != null) {
                Matcher ct = Pattern.compile("(?i)content-type:\\s*([^\\r\\n]+)").matcher(head);
                r.files.put(name, new Object[]{file, ct.find() ? ct.group(1).trim() : "application/octet-stream", part});
            } else if (name != null) {
                r.params.put(name, new String(part, StandardCharsets.UTF_8));
            }
            pos = end + 2;
        }
    }

    private static String headerAttr(String head, String key) {
        Matcher m = Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    /** Turns this server's relative image paths into full URLs. */
    private static void fixUrls(JsonElement e, String base) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
                if (isLocalPath(en.getValue())) {
                    en.setValue(new JsonPrimitive(base + en.getValue().getAsString()));
                } else {
                    fixUrls(en.getValue(), base);
                }
            }
        } else if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) {
                if (isLocalPath(a.get(i))) {
                    a.set(i, new JsonPrimitive(base + a.get(i).getAsString()));
                } else {
                    fixUrls(a.get(i), base);
                }
            }
        }
    }

    private static boolean isLocalPath(JsonElement e) {
        if (!e.isJsonPrimitive() || !e.getAsJsonPrimitive().isString()) {
            return false;
        }
        String v = e.getAsString();
        return v.startsWith("/img/") || v.startsWith("/upload/");
    }

    /** A solid-colour PNG; the colour follows the path, the size its kind (cover, banner...). */
    private static byte[] png(String path) {
        String name = path.substring("/img/".length());
        int w = 96;
        int h = 96;
        if (name.startsWith("banner")) {
            w = 360;
            h = 160;
        } else if (name.startsWith("cover") || name.startsWith("soon")) {
            w = 120;
            h = 160;
        } else if (name.startsWith("welcome")) {
            w = 180;
            h = 320;
        }
        int rgb = Color.HSBtoRGB((Math.abs(name.hashCode()) % 360) / 360f, 0.45f, 0.85f);
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                img.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    /**
     * Encrypts chapter text the way the app's ChapterService reads it: a fresh 16-character AES
     * key; content = Base64(AES/ECB/PKCS5Padding(text)); key = Base64(RSA/ECB/PKCS1Padding of the
     * AES key, with the private key). Returns {content, key}.
     */
    static String[] encrypt(String text) {
        try {
            String aesKey = Store.randomString(16);
            Cipher aes = Cipher.getInstance("AES/ECB/PKCS5Padding");
            aes.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(aesKey.getBytes(StandardCharsets.UTF_8), "AES"));
            PrivateKey pk = KeyFactory.getInstance("RSA")
                    .generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(PRIVATE_KEY)));
            Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            rsa.init(Cipher.ENCRYPT_MODE, pk);
            return new String[]{
                    Base64.getEncoder().encodeToString(aes.doFinal(text.getBytes(StandardCharsets.UTF_8))),
                    Base64.getEncoder().encodeToString(rsa.doFinal(aesKey.getBytes(StandardCharsets.UTF_8)))};
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
