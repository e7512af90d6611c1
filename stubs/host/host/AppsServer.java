/*
 * Stand-in for the apps server behind http://apps.example/api/search.php (the JVM's
 * jdk.net.hosts.file points apps.example at 127.0.0.1). It answers the category asked for with
 * the apps of stubs/host/apps.json, and answers /img/<name> with that file of stubs/host/img/, or 404
 * where it holds none. Not part of the app.
 */
package host;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppsServer {
    /** How many times the search was asked. */
    public static int searchCount;
    private static HttpServer server;

    public static synchronized void start() {
        if (server != null) {
            return;
        }
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        server.createContext("/api/search.php", AppsServer::search);
        server.createContext("/img/", AppsServer::image);
        server.start();
    }

    private static void search(HttpExchange exchange) throws IOException {
        searchCount++;
        String category = "";
        for (String pair : exchange.getRequestURI().getQuery().split("&")) {
            if (pair.startsWith("category=")) {
                category = pair.substring("category=".length());
            }
        }
        JSONArray answer = new JSONArray();
        try {
            JSONArray apps = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/host/apps.json")),
                    StandardCharsets.UTF_8)).getJSONArray("apps");
            for (int i = 0; i < apps.length(); i++) {
                JSONObject app = apps.getJSONObject(i);
                if (app.getString("category").equals(category)) {
                    answer.put(new JSONObject().put("app_name", app.getString("app_name"))
                            .put("url", app.getString("url")).put("app_img", app.getString("app_img")));
                }
            }
        } catch (JSONException e) {
            throw new IOException(e);
        }
        send(exchange, "application/json", answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void image(HttpExchange exchange) throws IOException {
        Path file = Paths.get("stubs/host/img").resolve(Paths.get(exchange.getRequestURI().getPath()).getFileName());
        if (!Files.isRegularFile(file)) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        send(exchange, "image/png", Files.readAllBytes(file));
    }

    private static void send(HttpExchange exchange, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
