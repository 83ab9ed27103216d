// Stand-in for the app's server, which can't be had: a small HTTP server on 127.0.0.1:80 answering the app's endpoints by path.
package com.welrarex.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Serves every request by its path, whatever the Host: {@code /media/NAME} gives the images, videos and web
 * pages the data names, anything containing {@code /api/} goes to the handler of its area. The request line
 * is read byte by byte and decoded leniently (raw UTF-8, spaces and stray % as the app sends them), which
 * the JDK's HttpServer refuses with 400 before a handler sees the request.
 */
public final class StubServer {

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final Object LOCK = new Object();
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");
    // an ftyp box and an empty free box: the smallest file that reads as MP4
    private static final byte[] MP4 = Base64.getDecoder().decode("AAAAFGZ0eXBpc29tAAACAGlzb20AAAAIZnJlZQ==");

    private static ServerSocket socket;
    private static Store store;

    private StubServer() {
    }

    /** Starts the server once per JVM (later calls do nothing); its threads are daemons. */
    public static synchronized void start() {
        if (socket != null) {
            return;
        }
        reset();
        ExecutorService pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        try {
            ServerSocket s = new ServerSocket();
            s.setReuseAddress(true);
            // the address the hosts file maps the app's hosts to (several test JVMs can run side by side)
            s.bind(new InetSocketAddress(System.getProperty("stubserver.address", "127.0.0.1"), 80), 50);
            socket = s;
        } catch (IOException e) {
            throw new UncheckedIOException("stub server: cannot listen on 127.0.0.1:80", e);
        }
        Thread accept = new Thread(() -> {
            while (!socket.isClosed()) {
                try {
                    Socket c = socket.accept();
                    pool.execute(() -> serve(c));
                } catch (IOException e) {
                    // closed or a failed accept: go on with the next one
                }
            }
        }, "stub-server-accept");
        accept.setDaemon(true);
        accept.start();
    }

    /** Puts every datum back as the seed file has it and forgets what requests changed. */
    public static void reset() {
        Store fresh = new Store(readSeed());
        synchronized (LOCK) {
            store = fresh;
        }
    }

    /** For the tests: whether a student's online session is open, and the seconds online recorded for today. */
    public static String recordedOnline(int student) {
        synchronized (LOCK) {
            return "open=" + store.online.containsKey(student) + " today=" + store.days.getOrDefault(student + "|" + Store.day(0), new double[2])[0];
        }
    }

    /** For the tests: the seconds of video a student has watched today, as the watch-time reports added them up. */
    public static double recordedWatch(int student) {
        synchronized (LOCK) {
            return store.days.getOrDefault(student + "|" + Store.day(0), new double[2])[1];
        }
    }

    /** For the tests: the feedback the server has recorded (studentId, info, contact, time), as JSON. */
    public static String recordedFeedback() {
        synchronized (LOCK) {
            return GSON.toJson(store.feedback);
        }
    }

    private static JsonObject readSeed() {
        String given = System.getProperty("stubserver.seed");
        File file = new File(given != null ? given : "stubs/server/seed.json");
        if (!file.isFile() && given == null) {
            try { // the classes sit in target/test-classes: the project is two levels up
                File classes = new File(StubServer.class.getProtectionDomain().getCodeSource().getLocation().toURI());
                file = new File(classes, "../../stubs/server/seed.json");
            } catch (Exception e) {
                // keep the first name: the read below reports it
            }
        }
        try (Reader in = new InputStreamReader(Files.newInputStream(file.toPath()), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(in).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException("stub server: cannot read " + file, e);
        }
    }

    private static void serve(Socket c) {
        try (Socket sock = c) {
            sock.setSoTimeout(15000);
            InputStream in = new BufferedInputStream(sock.getInputStream());
            String line = readLine(in);
            if (line == null || line.indexOf(' ') < 0) {
                return;
            }
            int a = line.indexOf(' ');
            int b = line.lastIndexOf(' ');
            String method = line.substring(0, a).toUpperCase();
            String target = (b > a && line.substring(b + 1).startsWith("HTTP/")) ? line.substring(a + 1, b) : line.substring(a + 1);
            Map<String, String> headers = new HashMap<>();
            for (String h = readLine(in); h != null && !h.isEmpty(); h = readLine(in)) {
                int k = h.indexOf(':');
                if (k > 0) {
                    headers.put(h.substring(0, k).trim().toLowerCase(), h.substring(k + 1).trim());
                }
            }
            Req req = new Req(method, target.trim(), headers.get("content-type"), readBody(in, headers));
            Object[] reply;
            try {
                reply = answer(req);
            } catch (RuntimeException e) { // a fault of this server: say so instead of dropping the connection
                e.printStackTrace();
                reply = new Object[]{"500 Internal Server Error", "application/json;charset=UTF-8",
                        GSON.toJson(Store.fail("服务器错误")).getBytes(StandardCharsets.UTF_8)};
            }
            byte[] body = (byte[]) reply[2];
            String range = "";
            // a paused download continues where its file ends ("Range: bytes=N-")
            String asked = headers.get("range");
            if (asked != null && req.path.startsWith("/media/") && "200 OK".equals(reply[0]) && asked.matches("bytes=\\d+-")) {
                long from = Long.parseLong(asked.substring(6, asked.length() - 1));
                range = from < body.length ? "\r\nContent-Range: bytes " + from + "-" + (body.length - 1) + "/" + body.length : "";
                reply[0] = from < body.length ? "206 Partial Content" : "416 Range Not Satisfiable";
                body = from < body.length ? Arrays.copyOfRange(body, (int) from, body.length) : new byte[0];
            }
            OutputStream out = sock.getOutputStream();
            String head = "HTTP/1.1 " + reply[0] + "\r\nContent-Type: " + reply[1] + "\r\nContent-Length: " + body.length
                    + range + "\r\nConnection: close\r\n\r\n";
            out.write(head.getBytes(StandardCharsets.ISO_8859_1));
            if (!"HEAD".equals(method)) {
                write(out, body, "video/mp4".equals(reply[1]));
            }
            out.flush();
        } catch (IOException | RuntimeException e) {
            // the client went away or sent no HTTP
        }
    }

    /** Status line, content type and body for one request. */
    private static Object[] answer(Req r) {
        String p = r.path;
        if (p.startsWith("/media/")) {
            return media(p.substring(7));
        }
        int api = p.indexOf("/api/");
        Object out = null;
        if (api >= 0) {
            p = p.substring(api).replaceFirst("^/api/(app|content|lessons|service)/", "/api/ghzl/");
            if (p.length() > 1 && p.endsWith("/")) {
                p = p.substring(0, p.length() - 1);
            }
            synchronized (LOCK) {
                Store s = store;
                out = UserApi.handle(p, r, s);
                if (out == null) out = CourseApi.handle(p, r, s);
                if (out == null) out = ArticleApi.handle(p, r, s);
                if (out == null) out = ExamApi.handle(p, r, s);
            }
        }
        if (out == null) {
            return new Object[]{"404 Not Found", "application/json;charset=UTF-8",
                    GSON.toJson(Store.fail("没有这个接口")).getBytes(StandardCharsets.UTF_8)};
        }
        String text = out instanceof JsonElement ? GSON.toJson((JsonElement) out) : out.toString();
        return new Object[]{"200 OK", "application/json;charset=UTF-8", text.getBytes(StandardCharsets.UTF_8)};
    }

    private static Object[] media(String name) {
        byte[] stored;
        synchronized (LOCK) {
            stored = store.files.get(name);
        }
        String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
        if (stored != null || ext.equals("png") || ext.equals("jpg") || ext.equals("jpeg")) {
            return new Object[]{"200 OK", "image/png", stored != null ? stored : PNG};
        }
        if (ext.equals("mp4")) {
            return new Object[]{"200 OK", "video/mp4", video(name)};
        }
        if (ext.equals("html")) {
            String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + name + "</title></head><body><p>"
                    + name + "</p></body></html>";
            return new Object[]{"200 OK", "text/html;charset=UTF-8", page.getBytes(StandardCharsets.UTF_8)};
        }
        return new Object[]{"404 Not Found", "text/plain", new byte[0]};
    }

    /** The video of the course with this file: the seed's videoBytes long (an MP4 head and zeros), else the smallest MP4. */
    private static byte[] video(String name) {
        int size = 0;
        synchronized (LOCK) {
            for (JsonObject c : store.courses) {
                if (name.equals(Store.s(c, "url"))) {
                    size = Store.i(c, "videoBytes");
                }
            }
        }
        return size > MP4.length ? Arrays.copyOf(MP4, size) : MP4;
    }

    /** A video above 64 KB (a seeded large one) goes out at about 200 KB/s, as over a phone's network: its download takes a while. */
    private static void write(OutputStream out, byte[] body, boolean video) throws IOException {
        int chunk = video && body.length > 64 * 1024 ? 10 * 1024 : body.length;
        for (int at = 0; at < body.length; at += chunk) {
            out.write(body, at, Math.min(chunk, body.length - at));
            if (chunk < body.length) {
                out.flush();
                try {
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return;
                }
            }
        }
    }

    /** One line of the head, its bytes kept one char each (ISO-8859-1), without CR LF; null at the end. */
    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        int b;
        while ((b = in.read()) != -1 && b != '\n') {
            line.write(b);
        }
        if (b == -1 && line.size() == 0) {
            return null;
        }
        String s = new String(line.toByteArray(), StandardCharsets.ISO_8859_1);
        return s.endsWith("\r") ? s.substring(0, s.length() - 1) : s;
    }

    private static byte[] readBody(InputStream in, Map<String, String> headers) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        if ("chunked".equalsIgnoreCase(headers.get("transfer-encoding"))) {
            for (String size = readLine(in); size != null; size = readLine(in)) {
                int n = Integer.parseInt(size.split(";")[0].trim(), 16);
                if (n == 0) {
                    break;
                }
                body.write(in.readNBytes(n));
                readLine(in);
            }
        } else if (headers.containsKey("content-length")) {
            body.write(in.readNBytes(Integer.parseInt(headers.get("content-length").trim())));
        }
        return body.toByteArray();
    }
}
