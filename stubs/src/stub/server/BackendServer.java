// Backend replacement (stubs): HTTP front of the in-memory backend: API on :8071, res pages and uploads on :80.
package stub.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Serves every path of ServerUrls.apiBaseUrl (the {code,msg,data} envelope, see shared/api.md) and the static
 * resources of ServerUrls.resBaseUrl (html pages, rendered strategy pages, uploaded files). Both host names map to
 * the loopback address through the JVM hosts file, so both servers bind 127.0.0.1 only.
 */
public final class BackendServer {

    public static final String API_BASE = "http://api.travelapp.example:8071/";
    public static final String RES_BASE = "http://res.travelapp.example/";
    public static final int API_PORT = 8071;
    public static final int RES_PORT = 80;

    /** One endpoint: returns a Reply, null (plain success) or the data object; throws Reply.ApiError to fail. */
    public interface Endpoint {
        Object handle(Call c) throws Exception;
    }

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private static BackendServer instance;

    private final Store store = new Store();
    private final Map<String, Endpoint> routes = new HashMap<>();
    private final ResEndpoints res = new ResEndpoints(store);
    private HttpServer apiServer;
    private HttpServer resServer;
    private ExecutorService pool;

    private BackendServer() {
        SystemEndpoints.register(this);
        UserEndpoints.register(this);
        RelationEndpoints.register(this);
        MessageEndpoints.register(this);
        StrategyEndpoints.register(this);
        NavigateEndpoints.register(this);
        NearbyEndpoints.register(this);
        TeamEndpoints.register(this);
        WalletEndpoints.register(this);
        ShopEndpoints.register(this);
        EvaluateEndpoints.register(this);
    }

    /** The single backend (created on first use, seeded, not yet listening). */
    public static synchronized BackendServer get() {
        if (instance == null) {
            instance = new BackendServer();
        }
        return instance;
    }

    /** Binds both ports on the loopback address; a second call is a no-op. */
    public static synchronized BackendServer start() throws IOException {
        BackendServer s = get();
        if (s.apiServer == null) {
            InetAddress lo = InetAddress.getLoopbackAddress();
            s.pool = Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "stub-backend");
                t.setDaemon(true);
                return t;
            });
            s.apiServer = HttpServer.create(new InetSocketAddress(lo, API_PORT), 50);
            s.apiServer.createContext("/", s::serveApi);
            s.apiServer.setExecutor(s.pool);
            try {
                s.resServer = HttpServer.create(new InetSocketAddress(lo, RES_PORT), 50);
            } catch (IOException e) {
                s.apiServer.stop(0);
                s.apiServer = null;
                s.pool.shutdownNow();
                throw e;
            }
            s.resServer.createContext("/", s::serveRes);
            s.resServer.setExecutor(s.pool);
            s.apiServer.start();
            s.resServer.start();
        }
        return s;
    }

    public static synchronized void stop() {
        if (instance != null && instance.apiServer != null) {
            instance.apiServer.stop(0);
            instance.resServer.stop(0);
            instance.pool.shutdownNow();
            instance.apiServer = null;
            instance.resServer = null;
        }
    }

    public static synchronized boolean isRunning() {
        return instance != null && instance.apiServer != null;
    }

    /** Drops all data and lays the seed data anew. */
    public static void reset() {
        get().store.reset();
    }

    public Store store() {
        return store;
    }

    void on(String path, Endpoint e) {
        routes.put(path, e);
    }

    public static void main(String[] args) throws Exception {
        start();
        System.out.println("backend replacement listening: " + API_BASE + " and " + RES_BASE + " (127.0.0.1:"
                + API_PORT + ", :" + RES_PORT + "), " + get().routes.size() + " endpoints");
        Thread.currentThread().join();
    }

    // ---- HTTP plumbing ----

    private void serveApi(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            byte[] body = readAll(ex.getRequestBody());
            if (res.isUpload(ex)) {
                res.upload(ex, body);
                return;
            }
            Endpoint e = routes.get(path);
            if (e == null) {
                send(ex, 404, "text/plain; charset=utf-8", ("no such endpoint: " + path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            Reply reply;
            synchronized (store) {
                Call call = new Call(store, ex, path, body);
                try {
                    reply = Reply.of(e.handle(call));
                } catch (Reply.ApiError err) {
                    reply = Reply.fail(err.code, err.getMessage());
                } catch (Exception err) {
                    err.printStackTrace();
                    reply = Reply.fail("1", "服务器错误：" + err);
                }
            }
            send(ex, 200, "application/json; charset=utf-8", GSON.toJson(reply.toJson()).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private void serveRes(HttpExchange ex) throws IOException {
        try {
            byte[] body = readAll(ex.getRequestBody());
            if (res.isUpload(ex)) {
                res.upload(ex, body);
            } else {
                res.serve(ex);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        // One request per connection: a kept-alive socket the server has dropped makes the app's request fail.
        ex.getResponseHeaders().set("Connection", "close");
        boolean head = "HEAD".equalsIgnoreCase(ex.getRequestMethod());
        ex.sendResponseHeaders(status, head ? -1 : bytes.length == 0 ? -1 : bytes.length);
        if (!head && bytes.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
