// Stand-in for the real servers: starts the local stand-ins on 127.0.0.1 for the start command
// and the tests. One HTTP endpoint (port from assets/velrodor_taf_config.xml, 18080) takes TAF
// WUP packets POSTed to any path, answers the address probe /monitor/monitor.jsp, serves the
// ad JSON under /ad (assets/up_service_sdk_config.xml), a made-up file under /download/ and notice
// PDFs under /pdf (Documents); one framed TCP quote feed listens on each
// port of assets/up_market_sdk_config.xml's <default-address> entries (18090 when absent).
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.velrodor.taf.wup.BasePacket;
import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StandInServers {

    /** A quote server address from up_market_sdk_config.xml. */
    static final class QuoteAddress {
        int port;
        String servant;
        String name;
        boolean index;
    }

    /** Servants whose functions the TCP quote feed answers, looked up in this order. */
    private static final String[] FEED_SERVANTS = {"hq_basichq", "index_data_app", "ic_index", "hq_snapL1",
            "factor_query", "hq_chip", "stock_anomaly", "hq_config", "hq_feature"};

    private static final Object LOCK = new Object();
    private static Servants servants;
    private static ContentService content;
    private static HttpServer http;
    private static ExecutorService httpPool;
    private static final List<ServerSocket> feeds = new ArrayList<>();
    private static final List<Socket> clients = new ArrayList<>();
    private static volatile int tafPort = 18080;
    private static volatile List<QuoteAddress> quoteAddresses = new ArrayList<>();

    private StandInServers() {
    }

    /** Starts all stand-ins (once; later calls do nothing while they run). */
    public static void startAll() {
        synchronized (LOCK) {
            if (http != null) {
                return;
            }
            tafPort = configuredTafPort();
            quoteAddresses = configuredQuoteAddresses();
            servants = new Servants();
            HqService hq = new HqService();
            hq.register(servants);
            new MoreServices(hq).register(servants);
            new NorthFlowService(hq).register(servants);
            new Level2Service(hq).register(servants);
            new GarlaZoService().register(servants);
            new AbnormalService().register(servants);
            new IndicatorService(hq).register(servants);
            Accounts.get().register(servants);
            content = new ContentService();
            content.register(servants);
            content.watchlists = new Watchlists();
            content.watchlists.register(servants);
            new WebAppService().register(servants);
            try {
                startHttp();
                List<Integer> started = new ArrayList<>();
                for (QuoteAddress a : quoteAddresses) {
                    if (!started.contains(a.port)) {
                        started.add(a.port);
                        startFeed(a.port);
                    }
                }
                System.out.println("[standin] TAF/HTTP on 127.0.0.1:" + tafPort + ", quote feed on 127.0.0.1:" + started);
            } catch (IOException e) {
                stopAll();
                throw new IllegalStateException("stand-in servers failed to start", e);
            }
        }
    }

    /**
     * Grants the stand-in user with this phone number the right (product id) until 2099: the app
     * sees it at its next login or rights fetch (UserManager.refreshUser). Only a test's own call
     * grants a right; stopAll takes every grant back.
     */
    public static void grantRight(String mobile, String rightId) {
        Accounts.get().grant(mobile, rightId);
    }

    /** Stops all stand-ins and closes their connections; the users' data starts afresh. */
    public static void stopAll() {
        synchronized (LOCK) {
            Accounts.reset();
            if (http != null) {
                http.stop(0);
                http = null;
            }
            if (httpPool != null) {
                httpPool.shutdownNow();
                httpPool = null;
            }
            for (ServerSocket s : feeds) {
                closeQuietly(s);
            }
            feeds.clear();
            synchronized (clients) {
                for (Socket s : clients) {
                    closeQuietly(s);
                }
                clients.clear();
            }
        }
    }

    static int tafPort() {
        return tafPort;
    }

    static List<QuoteAddress> quoteAddresses() {
        return quoteAddresses;
    }

    // ------------------------------------------------------------------ configuration

    /** An asset of the app (src/main/assets/NAME, searched from the working directory up), or "". */
    static String asset(String name) {
        for (File dir = new File(System.getProperty("user.dir")).getAbsoluteFile(); dir != null; dir = dir.getParentFile()) {
            File f = new File(dir, "src/main/assets/" + name);
            if (f.isFile()) {
                try {
                    return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
                } catch (IOException e) {
                    return "";
                }
            }
        }
        try (InputStream in = StandInServers.class.getResourceAsStream("/assets/" + name)) {
            if (in != null) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            // fall through
        }
        return "";
    }

    private static Map<String, String> attrs(String tag) {
        Map<String, String> out = new LinkedHashMap<>();
        Matcher m = Pattern.compile("([\\w:-]+)\\s*=\\s*\"([^\"]*)\"").matcher(tag);
        while (m.find()) {
            out.put(m.group(1), m.group(2));
        }
        return out;
    }

    private static int portOf(String url, int def) {
        Matcher m = Pattern.compile("127\\.0\\.0\\.1:(\\d+)").matcher(url == null ? "" : url);
        return m.find() ? Integer.parseInt(m.group(1)) : def;
    }

    private static int configuredTafPort() {
        Matcher m = Pattern.compile("<address\\b[^>]*>").matcher(asset("velrodor_taf_config.xml"));
        while (m.find()) {
            Map<String, String> a = attrs(m.group());
            if ("1".equals(a.get("type"))) {
                return portOf(a.get("production"), 18080);
            }
        }
        return 18080;
    }

    private static List<QuoteAddress> configuredQuoteAddresses() {
        List<QuoteAddress> out = new ArrayList<>();
        Matcher m = Pattern.compile("<default-address\\b[^>]*>").matcher(asset("up_market_sdk_config.xml"));
        while (m.find()) {
            Map<String, String> a = attrs(m.group());
            String ip = a.getOrDefault("ip", "");
            if (!ip.isEmpty() && !"127.0.0.1".equals(ip) && !"localhost".equals(ip)) {
                continue;
            }
            QuoteAddress q = new QuoteAddress();
            q.port = Integer.parseInt(a.getOrDefault("port", "18090").trim());
            q.servant = a.getOrDefault("servantName", "hq_basichq");
            q.name = a.getOrDefault("displayName", "standin");
            q.index = "1".equals(a.get("addressType"));
            out.add(q);
        }
        if (out.isEmpty()) {
            QuoteAddress q = new QuoteAddress();
            q.port = 18090;
            q.servant = "hq_basichq";
            q.name = "standin";
            out.add(q);
        }
        return out;
    }

    // ------------------------------------------------------------------ HTTP

    private static void startHttp() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), tafPort), 0);
        httpPool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "standin-http");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(httpPool);
        http.createContext("/", StandInServers::handleHttp);
        http.start();
    }

    private static void handleHttp(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if ("POST".equalsIgnoreCase(ex.getRequestMethod()) && !path.startsWith("/ad")) {
                byte[] body = ex.getRequestBody().readAllBytes();
                byte[] reply;
                try {
                    reply = servants.handleWup(body);
                } catch (RuntimeException e) {
                    send(ex, 400, "text/plain", ("bad WUP packet: " + e).getBytes(StandardCharsets.UTF_8));
                    return;
                }
                send(ex, 200, "application/octet-stream", reply);
            } else if (path.startsWith("/download/")) {
                send(ex, 200, "application/vnd.android.package-archive", download(path));
            } else if (path.startsWith("/news/") && content.newsPage(path.substring(6)) != null) {
                send(ex, 200, "text/html; charset=utf-8", content.newsPage(path.substring(6)).getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/monitor/")) {
                send(ex, 200, "text/plain", "ok".getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/ad")) {
                Map<String, String> q = query(ex.getRequestURI().getRawQuery());
                if (ex.getRequestMethod().equalsIgnoreCase("POST")) {
                    q.putAll(query(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
                }
                String position = q.getOrDefault("position", "");
                if (q.containsKey("action")) {
                    content.reports.computeIfAbsent("ad." + position + "." + q.get("action"),
                            k -> new java.util.concurrent.atomic.AtomicLong()).incrementAndGet();
                    send(ex, 200, "application/json", "{\"ret\":0}".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, "application/json", content.adJson(position).getBytes(StandardCharsets.UTF_8));
                }
            } else if (path.startsWith("/media/")) {
                send(ex, 200, "image/png", MediaImages.png(path));
            } else if (path.startsWith("/pdf/") && Documents.pdf(path) != null) {
                send(ex, 200, "application/pdf", Documents.pdf(path));
            } else {
                send(ex, 404, "text/plain", ("no stand-in page " + path).getBytes(StandardCharsets.UTF_8));
            }
        } finally {
            ex.close();
        }
    }

    /** A made-up file for a download path: 64 KiB of a line naming it (not an installable package). */
    static byte[] download(String path) {
        byte[] line = ("stand-in download " + path + "\n").getBytes(StandardCharsets.UTF_8);
        byte[] out = new byte[64 * 1024];
        for (int i = 0; i < out.length; i++) {
            out[i] = line[i % line.length];
        }
        return out;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> out = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return out;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            out.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return out;
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    // ------------------------------------------------------------------ TCP quote feed

    private static void startFeed(int port) throws IOException {
        ServerSocket server = new ServerSocket();
        server.setReuseAddress(true);
        server.bind(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port));
        feeds.add(server);
        Thread accept = new Thread(() -> {
            while (!server.isClosed()) {
                try {
                    Socket s = server.accept();
                    s.setTcpNoDelay(true);
                    synchronized (clients) {
                        clients.add(s);
                    }
                    Thread t = new Thread(() -> serve(s), "standin-feed-" + port + "-" + s.getPort());
                    t.setDaemon(true);
                    t.start();
                } catch (IOException e) {
                    return;
                }
            }
        }, "standin-feed-accept-" + port);
        accept.setDaemon(true);
        accept.start();
    }

    /** Reads frames from one client until it disconnects; answers each in order. */
    private static void serve(Socket s) {
        try (Socket socket = s) {
            DataInputStream in = new DataInputStream(socket.getInputStream());
            OutputStream out = socket.getOutputStream();
            while (true) {
                int length;
                try {
                    length = in.readInt();
                } catch (EOFException e) {
                    return;
                }
                if (length < 4 || length > 16 * 1024 * 1024) {
                    return;
                }
                byte[] body = new byte[length - 4];
                in.readFully(body);
                byte[] reply = answerFrame(body);
                if (reply != null) {
                    out.write(reply);
                    out.flush();
                }
            }
        } catch (IOException e) {
            // client gone
        } finally {
            synchronized (clients) {
                clients.remove(s);
            }
        }
    }

    /** The reply frame to one request envelope (without its length prefix), or null for none. */
    static byte[] answerFrame(byte[] body) {
        BasePacket req = new BasePacket();
        req.readFrom(new JceDecoder(body));
        String servant = null;
        for (String name : FEED_SERVANTS) {
            if (servants.has(name, req.sFuncName)) {
                servant = name;
                break;
            }
        }
        Servants.Reply r;
        if (servant == null) {
            r = Servants.reply(-1, null);
        } else {
            JceStruct reqStruct = null;
            if (req.sBuffer != null && req.sBuffer.length > 0) {
                try {
                    reqStruct = new JceDecoder(req.sBuffer).readStruct(servants.template(servant, req.sFuncName), 1, false);
                } catch (RuntimeException e) {
                    System.err.println("[standin] bad feed request " + req.sFuncName + ": " + e);
                    r = Servants.reply(-2, null);
                    return frame(req, r);
                }
            }
            r = servants.invoke(servant, req.sFuncName, reqStruct, req.context);
        }
        return frame(req, r);
    }

    private static byte[] frame(BasePacket req, Servants.Reply r) {
        JceEncoder payload = new JceEncoder();
        payload.writeInt(r.code, 0);
        if (r.body != null) {
            payload.write(r.body, 2);
        }
        BasePacket rsp = new BasePacket();
        rsp.iVersion = req.iVersion;
        rsp.cPacketType = 0;
        rsp.iMessageType = req.iMessageType;
        rsp.iRequestId = req.iRequestId;
        rsp.sServantName = req.sServantName;
        rsp.sFuncName = req.sFuncName;
        rsp.sBuffer = payload.toByteArray();
        JceEncoder encoder = new JceEncoder(rsp.sBuffer.length + 128);
        rsp.writeTo(encoder);
        byte[] envelope = encoder.toByteArray();
        return ByteBuffer.allocate(envelope.length + 4).putInt(envelope.length + 4).put(envelope).array();
    }

    private static void closeQuietly(java.io.Closeable c) {
        try {
            c.close();
        } catch (IOException e) {
            // ignored
        }
    }
}
