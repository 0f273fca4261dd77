/*
 * Stand-in for the cross-promotion ad server that the app's ApiInterface talks to (an ad service,
 * not rebuilt here). It answers the two form POSTs from its own small data: "request" hands out
 * at most num_ads ads, each with a fresh ad_req_id, and "click-status" records a click. It also
 * serves the posters (stubs/ad-server/poster-N.png, read from the project folder).
 * Start it from the project folder: java stubs/ad-server/adserver/AdServer.java
 */
package adserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public class AdServer {

    /** The port of MySingleton.BASE_URL. */
    public static final int PORT = 8383;

    /** ad_id, ad_title, redirect_type, redirect_url. */
    private static final String[][] ADS = {
            {"1", "Times Tables", "app", "org.example.timestables"},
            {"2", "Geometry Quiz", "app", "org.example.geometryquiz"},
            {"3", "Math Puzzles", "web", "https://example.org/math-puzzles"},
    };

    private final HttpServer server;
    private final AtomicInteger lastRequestId = new AtomicInteger();
    /** How many "request" calls were answered. */
    public final AtomicInteger requests = new AtomicInteger();
    /** Each click reported, as {ad_req_id, click_status}, in order. */
    public final List<int[]> clicks = new CopyOnWriteArrayList<>();

    public AdServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/request", this::request);
        server.createContext("/click-status", this::clickStatus);
        server.createContext("/poster/", this::poster);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    private void request(HttpExchange exchange) throws IOException {
        Map<String, String> form = form(exchange);
        int count = Math.min(ADS.length, Integer.parseInt(form.getOrDefault("num_ads", "0")));
        StringBuilder json = new StringBuilder("{\"data\":[");
        for (int i = 0; i < count; i++) {
            String[] ad = ADS[i];
            json.append(i == 0 ? "" : ",")
                    .append("{\"ad_id\":").append(ad[0])
                    .append(",\"ad_req_id\":").append(lastRequestId.incrementAndGet())
                    .append(",\"ad_title\":\"").append(ad[1])
                    .append("\",\"ad_desc\":null,\"ad_poster_path\":\"http://localhost:")
                    .append(server.getAddress().getPort()).append("/poster/").append(ad[0])
                    .append("\",\"redirect_type\":\"").append(ad[2])
                    .append("\",\"redirect_url\":\"").append(ad[3]).append("\"}");
        }
        requests.incrementAndGet();
        send(exchange, 200, "application/json", json.append("]}").toString().getBytes(StandardCharsets.UTF_8));
    }

    private void clickStatus(HttpExchange exchange) throws IOException {
        Map<String, String> form = form(exchange);
        clicks.add(new int[]{Integer.parseInt(form.get("ad_req_id")), Integer.parseInt(form.get("click_status"))});
        send(exchange, 200, "application/json", "{\"data\":[]}".getBytes(StandardCharsets.UTF_8));
    }

    private void poster(HttpExchange exchange) throws IOException {
        String id = exchange.getRequestURI().getPath().substring("/poster/".length());
        Path file = Paths.get("stubs", "ad-server", "poster-" + id + ".png");
        if (!id.matches("[0-9]+") || !Files.exists(file)) {
            send(exchange, 404, "text/plain", new byte[0]);
        } else {
            send(exchange, 200, "image/png", Files.readAllBytes(file));
        }
    }

    private static Map<String, String> form(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                        URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return form;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        new AdServer(PORT);
        System.out.println("ad-server stand-in on http://localhost:" + PORT + "/");
    }
}
