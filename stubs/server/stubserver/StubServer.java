/* Part of the stand-in backend (stubs/server): stands in for the app's own web API, which can't be had. One server
 * (HTTPS on 127.0.0.1:443, HTTP on 127.0.0.1:80) answers every host of stubs/server/hosts from an in-memory Store. */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StubServer {
    static final String KEY_STORE = "target/stub-server/server.p12";
    static final String STORE_PASSWORD = "stubserver";
    static final String SEED = "stubs/server/seed.json";

    /** One handler per path; it gets the parsed request and answers the envelope's data (or a whole Reply, or a Page). */
    public interface Handler {
        Object handle(Req r);
    }

    private static final Map<String, Handler> HANDLERS = new HashMap<>();
    private static Store store;

    private StubServer() {
    }

    /** Starts the server once per JVM; later calls return the running server's store. */
    public static synchronized Store start() {
        if (store != null) {
            return store;
        }
        final Store seeded = new Store(new File(SEED));
        UserApi.register();
        HomeApi.register();
        ShopApi.register();
        OrderApi.register();
        PayApi.register();
        DealApi.register();
        CenterApi.register();
        OriginalApi.register();
        final Exception[] failure = new Exception[1];
        // The server's own threads inherit the daemon flag of the thread that starts them.
        Thread starter = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    listen(seeded);
                } catch (Exception e) {
                    failure[0] = e;
                }
            }
        }, "stub-server-start");
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        if (failure[0] != null) {
            throw new IllegalStateException("stand-in backend did not start: " + failure[0], failure[0]);
        }
        store = seeded;
        return store;
    }

    public static Store store() {
        return store;
    }

    static void on(String paths, Handler handler) {
        for (String path : paths.split(" ")) {
            HANDLERS.put(path.toLowerCase(Locale.ROOT), handler);
        }
    }

    private static void listen(final Store seeded) throws Exception {
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(KEY_STORE)) {
            keys.load(in, STORE_PASSWORD.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
        kmf.init(keys, STORE_PASSWORD.toCharArray());
        SSLContext tls = SSLContext.getInstance("TLS", "SunJSSE");
        tls.init(kmf.getKeyManagers(), null, null);

        ExecutorService pool = Executors.newCachedThreadPool(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "stub-server");
                t.setDaemon(true);
                return t;
            }
        });
        HttpHandler dispatch = new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                answer(seeded, ex);
            }
        };
        HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(tls));
        https.createContext("/", dispatch);
        https.setExecutor(pool);
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        http.createContext("/", dispatch);
        http.setExecutor(pool);
        https.start();
        http.start();
    }

    private static void answer(Store seeded, HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String host = String.valueOf(ex.getRequestHeaders().getFirst("Host")).toLowerCase(Locale.ROOT);
            // Every image request, whether it goes to a host whose name starts with img or to a
            // path ending in an image extension, gets a generated solid-colour PNG rather than the
            // stored picture the real image host serves; the colour comes from the path's hash, so
            // the same path always shows the same colour and two images of one screen almost
            // always differ.
            if (host.startsWith("img") || path.toLowerCase(Locale.ROOT).matches(".*\\.(png|jpe?g|gif|webp|bmp)$")) {
                send(ex, "image/png", png(path));
                return;
            }
            String raw = path.substring(path.lastIndexOf('/') + 1);
            String name = raw.toLowerCase(Locale.ROOT);
            if (name.endsWith(".html")) {
                name = name.substring(0, name.length() - 5);
            }
            // A path that ends in a value (H5-invite-invitationcode-CODE) goes to the handler of its prefix, the value as "tail".
            String tail = null;
            int dash = name.lastIndexOf('-');
            if (!HANDLERS.containsKey(name) && dash > 0 && HANDLERS.containsKey(name.substring(0, dash + 1))) {
                tail = raw.substring(dash + 1, name.length());
                name = name.substring(0, dash + 1);
            }
            Req req = new Req(seeded, name, ex.getRequestURI().getRawQuery(),
                    ex.getRequestHeaders().getFirst("Content-Type"), readAll(ex.getRequestBody()));
            if (tail != null) {
                req.params.put("tail", tail);
            }
            Object out;
            Handler handler = HANDLERS.get(name);
            try {
                if (handler == null) {
                    throw new Req.Fail("未知接口: " + path);
                }
                synchronized (seeded) {
                    out = handler.handle(req);
                }
            } catch (Req.Fail f) {
                out = Reply.fail(f.getMessage());
            }
            if (out instanceof Page) {
                send(ex, "text/html; charset=utf-8", ((Page) out).html.getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (!(out instanceof Reply)) {
                out = Reply.ok(out);
            }
            String json = JSON.toJSONString(out, SerializerFeature.DisableCircularReferenceDetect);
            send(ex, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            byte[] msg = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(500, msg.length);
            ex.getResponseBody().write(msg);
            ex.close();
        }
    }

    private static void send(HttpExchange ex, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, body.length);
        OutputStream out = ex.getResponseBody();
        out.write(body);
        out.close();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        int n;
        while ((n = in.read(chunk)) > 0) {
            buf.write(chunk, 0, n);
        }
        return buf.toByteArray();
    }

    /** A small solid PNG whose colour follows the path, so different images tell apart. */
    static byte[] png(String path) throws IOException {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        float hue = (path.hashCode() & 0xffff) / 65536f;
        int rgb = Color.HSBtoRGB(hue, 0.45f, 0.85f);
        for (int y = 0; y < 64; y++) {
            for (int x = 0; x < 64; x++) {
                img.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** Runs the stand-in alone until the process is stopped. */
    public static void main(String[] args) throws InterruptedException {
        start();
        System.out.println("stand-in backend on 127.0.0.1:443 (https) and 127.0.0.1:80 (http)");
        Thread.sleep(Long.MAX_VALUE);
    }

    /** A handler's answer that is a page: sent as it is, as text/html, instead of the envelope. */
    public static final class Page {
        final String html;

        public Page(String html) {
            this.html = html;
        }
    }

    /** The envelope the app reads: {"status":1,"info":"...","data":...}; extra top-level fields may follow. */
    public static final class Reply extends JSONObject {
        public Reply(int status, String info) {
            super(true);
            put("status", status);
            put("info", info);
        }

        public static Reply ok(Object data) {
            return ok("成功", data);
        }

        public static Reply ok(String info, Object data) {
            Reply r = new Reply(1, info);
            r.put("data", data);
            return r;
        }

        public static Reply fail(String reason) {
            return new Reply(0, reason);
        }
    }
}
