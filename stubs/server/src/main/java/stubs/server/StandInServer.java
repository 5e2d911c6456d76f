// Stand-in for the app's servers (REST clients, taxi socket, logistics socket, chat socket, map
// tiles and images). One listener on 443 (TLS, own certificate from make-certs.sh) takes every host
// the app names: WebSocket upgrades are served on the raw connection, every other request is passed
// to a com.sun.net.httpserver.HttpServer behind it. Control calls: POST /_stub/push, GET /_stub/log.
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * StandInServer builds its shared state in start: a fresh Rest, an emptied log, a daemon thread
 * pool, a loopback HttpServer on a free port and the TLS listener. Calling start again while it
 * runs does nothing, and stop closes everything and clears the socket lists so start can run once
 * more. Each accepted connection is read up to the blank line that ends its headers. A websocket
 * upgrade stays on that thread and goes to the logistics, chat or taxi socket, chosen by host and
 * path. Any other request has the head it already read replayed to the HttpServer, and bytes are
 * then piped both ways. handle logs each request that is not a control call, answers image GETs
 * with one cached 1x1 PNG and sends the rest to Rest. An exception from Rest becomes a 500 JSON
 * error.
 */
public final class StandInServer {
    static final Gson GSON = new Gson();
    private static final List<JsonObject> LOG = new CopyOnWriteArrayList<>();
    static final List<TaxiSocket> TAXI = new CopyOnWriteArrayList<>();
    static final List<LogisticsSocket> LOGISTICS = new CopyOnWriteArrayList<>();
    static final List<ChatSocket> CHAT = new CopyOnWriteArrayList<>();
    static Rest rest;

    private static ServerSocket front;
    private static HttpServer back;
    private static ExecutorService pool;
    private static int port;

    private StandInServer() {
    }

    public static void main(String[] args) throws Exception {
        start();
        System.out.println("stand-in server listening on port " + port);
        Thread.currentThread().join();
    }

    /** Starts on the port from system property stub.port (default 443). */
    public static synchronized void start() throws IOException {
        start(Integer.getInteger("stub.port", 443));
    }

    public static synchronized void start(int listenPort) throws IOException {
        if (front != null) return;
        rest = new Rest();
        LOG.clear();
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in");
            t.setDaemon(true);
            return t;
        });
        back = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        back.createContext("/", StandInServer::handle);
        back.setExecutor(pool);
        back.start();
        front = sslContext().getServerSocketFactory().createServerSocket();
        front.setReuseAddress(true);
        front.bind(new InetSocketAddress(listenPort));
        port = front.getLocalPort();
        ServerSocket listening = front;
        pool.execute(() -> {
            while (!listening.isClosed()) {
                try {
                    Socket s = listening.accept();
                    pool.execute(() -> serve(s));
                } catch (IOException ignored) {
                }
            }
        });
    }

    public static synchronized void stop() {
        if (front == null) return;
        try {
            front.close();
        } catch (IOException ignored) {
        }
        back.stop(0);
        for (TaxiSocket s : TAXI) s.ws.close();
        for (LogisticsSocket s : LOGISTICS) s.ws.close();
        for (ChatSocket s : CHAT) s.ws.close();
        TAXI.clear();
        LOGISTICS.clear();
        CHAT.clear();
        pool.shutdownNow();
        front = null;
    }

    public static int port() {
        return port;
    }

    /** What the server received so far, oldest first (also served as GET /_stub/log). */
    public static List<JsonObject> log() {
        return new ArrayList<>(LOG);
    }

    static void log(String channel, JsonObject entry) {
        entry.addProperty("channel", channel);
        entry.addProperty("time", System.currentTimeMillis());
        LOG.add(entry);
    }

    /**
     * Makes the server push one socket event, as POST /_stub/push does. The body names the socket
     * ("taxi", "logistics" or "chat") and the event; the other keys are the event's own values.
     * Returns how many connected sockets were sent the event.
     */
    public static int push(JsonObject body) {
        String socket = body.has("socket") ? body.get("socket").getAsString() : "taxi";
        String event = body.has("event") ? body.get("event").getAsString() : "";
        log("push", body.deepCopy());
        switch (socket) {
            case "logistics":
                return LogisticsSocket.push(event, body);
            case "chat":
                return ChatSocket.push(event, body);
            default:
                return TaxiSocket.push(event, body);
        }
    }

    private static SSLContext sslContext() throws IOException {
        File store = new File(System.getProperty("stub.keystore", "target/stubs/server.p12"));
        try {
            if (!store.exists()) {
                new ProcessBuilder("sh", "stubs/server/make-certs.sh").inheritIO().start().waitFor();
            }
            char[] password = System.getProperty("stub.keystorePassword", "changeit").toCharArray();
            KeyStore keyStore = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(store)) {
                keyStore.load(in, password);
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(keyStore, password);
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(kmf.getKeyManagers(), null, null);
            return context;
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException("stand-in keystore " + store + ": " + e, e);
        }
    }

    /** One client connection: a WebSocket upgrade is served here, anything else is piped to the HttpServer. */
    private static void serve(Socket s) {
        try {
            InputStream in = new BufferedInputStream(s.getInputStream());
            ByteArrayOutputStream head = new ByteArrayOutputStream();
            int matched = 0;
            while (matched < 4) {
                int b = in.read();
                if (b < 0) {
                    s.close();
                    return;
                }
                head.write(b);
                matched = (b == (matched % 2 == 0 ? '\r' : '\n')) ? matched + 1 : (b == '\r' ? 1 : 0);
            }
            String[] lines = head.toString(StandardCharsets.ISO_8859_1).split("\r\n");
            Map<String, String> headers = new LinkedHashMap<>();
            for (int i = 1; i < lines.length; i++) {
                int colon = lines[i].indexOf(':');
                if (colon > 0) headers.put(lines[i].substring(0, colon).trim().toLowerCase(Locale.ROOT), lines[i].substring(colon + 1).trim());
            }
            if ("websocket".equalsIgnoreCase(headers.get("upgrade"))) {
                String[] requestLine = lines[0].split(" ");
                String host = headers.getOrDefault("host", "").replaceFirst(":\\d+$", "");
                webSocket(new WebSocket(s, in, host, requestLine.length > 1 ? requestLine[1] : "/", headers));
                return;
            }
            Socket inner = new Socket(InetAddress.getLoopbackAddress(), back.getAddress().getPort());
            inner.getOutputStream().write(head.toByteArray());
            pool.execute(() -> pipe(in, inner, inner));
            pipe(inner.getInputStream(), s, inner);
        } catch (IOException e) {
            try {
                s.close();
            } catch (IOException ignored) {
            }
        }
    }

    private static void pipe(InputStream from, Socket to, Socket inner) {
        byte[] buffer = new byte[16384];
        try {
            OutputStream out = to.getOutputStream();
            for (int n; (n = from.read(buffer)) >= 0; ) {
                out.write(buffer, 0, n);
                out.flush();
            }
        } catch (IOException ignored) {
        }
        try {
            to.close();
            inner.close();
        } catch (IOException ignored) {
        }
    }

    private static void webSocket(WebSocket ws) throws IOException {
        JsonObject entry = new JsonObject();
        entry.addProperty("host", ws.host);
        entry.addProperty("path", ws.path);
        entry.addProperty("authorization", ws.headers.get("authorization"));
        ws.accept();
        if (ws.host.startsWith("logistics") || ws.path.startsWith("/ws/driver")) {
            log("logistics", withEvent(entry, "open"));
            new LogisticsSocket(ws).run();
        } else if (ws.path.contains("octobus")) {
            log("chat", withEvent(entry, "open"));
            new ChatSocket(ws).run();
        } else {
            log("taxi", withEvent(entry, "open"));
            new TaxiSocket(ws).run();
        }
    }

    private static JsonObject withEvent(JsonObject entry, String event) {
        entry.addProperty("event", event);
        return entry;
    }

    private static void handle(HttpExchange ex) throws IOException {
        try {
            byte[] body = ex.getRequestBody().readAllBytes();
            String host = ex.getRequestHeaders().getFirst("Host");
            host = host == null ? "" : host.replaceFirst(":\\d+$", "");
            String path = ex.getRequestURI().getRawPath();
            String method = ex.getRequestMethod();
            Map<String, List<String>> params = new LinkedHashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), params);
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            String text = new String(body, StandardCharsets.UTF_8);
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) parseForm(text, params);

            if (path.startsWith("/_stub/")) {
                control(ex, method, path, text);
                return;
            }
            JsonObject entry = new JsonObject();
            entry.addProperty("method", method);
            entry.addProperty("host", host);
            entry.addProperty("path", path);
            entry.addProperty("query", ex.getRequestURI().getRawQuery());
            entry.addProperty("authorization", ex.getRequestHeaders().getFirst("Authorization"));
            entry.add("params", GSON.toJsonTree(params));
            entry.addProperty("body", type != null && type.startsWith("multipart/") ? "(multipart, " + body.length + " bytes)" : text);
            log("http", entry);

            if (method.equals("GET") && (host.startsWith("tile") || path.endsWith(".png") || path.matches(".*/images/[^/]+"))) {
                reply(ex, 200, "image/png", placeholderPng());
                return;
            }
            Rest.Reply reply = rest.handle(new Rest.Call(method, host, path, params, text, type, body,
                    ex.getRequestHeaders().getFirst("Authorization")));
            reply(ex, reply.status, "application/json; charset=utf-8",
                    reply.body == null ? new byte[0] : reply.body.getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            JsonObject error = new JsonObject();
            error.addProperty("code", "stand_in_error");
            error.addProperty("message", String.valueOf(e));
            reply(ex, 500, "application/json", error.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void control(HttpExchange ex, String method, String path, String body) throws IOException {
        String answer;
        if (path.equals("/_stub/push") && method.equals("POST")) {
            JsonObject result = new JsonObject();
            result.addProperty("sent", push(JsonParser.parseString(body).getAsJsonObject()));
            answer = result.toString();
        } else if (path.equals("/_stub/log") && method.equals("DELETE")) {
            LOG.clear();
            answer = "[]";
        } else if (path.equals("/_stub/log")) {
            JsonArray all = new JsonArray();
            for (JsonObject entry : LOG) all.add(entry);
            answer = all.toString();
        } else {
            reply(ex, 404, "application/json", "{\"code\":\"not_found\"}".getBytes(StandardCharsets.UTF_8));
            return;
        }
        reply(ex, 200, "application/json", answer.getBytes(StandardCharsets.UTF_8));
    }

    private static void reply(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        if (body.length > 0) ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
        ex.close();
    }

    static void parseForm(String raw, Map<String, List<String>> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            into.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
        }
    }

    private static byte[] png;

    /** A 1x1 light grey PNG, the placeholder for every map tile and image. */
    static synchronized byte[] placeholderPng() {
        if (png != null) return png;
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
            chunk(out, "IHDR", new byte[]{0, 0, 0, 1, 0, 0, 0, 1, 8, 2, 0, 0, 0});
            ByteArrayOutputStream pixels = new ByteArrayOutputStream();
            try (DeflaterOutputStream z = new DeflaterOutputStream(pixels, new Deflater())) {
                z.write(new byte[]{0, (byte) 0xE0, (byte) 0xE0, (byte) 0xE0});
            }
            chunk(out, "IDAT", pixels.toByteArray());
            chunk(out, "IEND", new byte[0]);
            png = out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return png;
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] name = type.getBytes(StandardCharsets.US_ASCII);
        writeInt(out, data.length);
        out.write(name, 0, 4);
        out.write(data, 0, data.length);
        CRC32 crc = new CRC32();
        crc.update(name);
        crc.update(data);
        writeInt(out, (int) crc.getValue());
    }

    private static void writeInt(ByteArrayOutputStream out, int v) {
        out.write(v >>> 24);
        out.write(v >>> 16);
        out.write(v >>> 8);
        out.write(v);
    }
}
