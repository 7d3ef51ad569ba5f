/*
 * Stand-in for the app's web server, which can't be had here. It is not part of the app: it
 * answers the app's requests under /team_api/b/Tourist_places/ from stubs/places.tsv and serves the
 * placeholder pictures in stubs/images. The app keeps its server names; the JVM's HTTP proxy
 * setting (http.proxyHost, http.proxyPort) points them here, so requests arrive in absolute form
 * and are answered by their path.
 */
package webserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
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

import org.json.JSONArray;
import org.json.JSONObject;

public class WebServer {

    static final String ROOT = "/team_api/b/Tourist_places/";
    static final Path DIR = Paths.get("stubs");
    /** The four texts of a place, in the columns after id, division and name. */
    static final List<String> OPTIONS = List.of("introduction", "attraction", "way", "note");

    /** Serves on the proxy port of this JVM; a second call, even from another class loader, finds it bound. */
    public static void start() throws IOException {
        int port = Integer.getInteger("http.proxyPort");
        HttpServer server;
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (BindException alreadyServing) {
            return;
        }
        server.createContext(ROOT, WebServer::answer);
        server.start();
    }

    static void answer(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring(ROOT.length());
        Map<String, String> query = parse(exchange.getRequestURI().getRawQuery());
        try {
            Path picture = DIR.resolve(name);
            if (name.startsWith("images/") && !name.contains("..") && Files.isRegularFile(picture)) {
                send(exchange, 200, "image/jpeg", Files.readAllBytes(picture));
                return;
            }
            JSONObject json = new JSONObject();
            switch (name) {
                case "get_place_name.php":
                    json = places(query.get("divName"));
                    break;
                case "get_all_place_name.php":
                    json = places(null);
                    break;
                case "get_detail.php":
                    json.put("success", 0);
                    int column = OPTIONS.indexOf(query.get("option"));
                    if (column >= 0)
                        for (String[] place : rows())
                            if (place[2].equals(query.get("placeName")))
                                json.put("success", 1).put("details", place[3 + column]);
                    break;
                default: // an unknown page or picture
                    send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
                    return;
            }
            send(exchange, 200, "application/json", json.toString().getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The names and ids of the places of one division, or of all with division null, in the same order. */
    static JSONObject places(String division) throws Exception {
        JSONArray names = new JSONArray(), ids = new JSONArray();
        for (String[] place : rows())
            if (division == null || place[1].equals(division)) {
                names.put(new JSONObject().put("place_name", place[2]));
                ids.put(new JSONObject().put("id", place[0]));
            }
        if (names.length() == 0)
            return new JSONObject().put("success", 0);
        return new JSONObject().put("success", 1).put("places", names).put("ids", ids);
    }

    /** The rows of places.tsv: id, division, name, then the four texts. */
    static List<String[]> rows() throws IOException {
        return Files.readAllLines(DIR.resolve("places.tsv"), StandardCharsets.UTF_8).stream()
                .filter(line -> !line.startsWith("#") && !line.isBlank())
                .map(line -> line.split("\t")).toList();
    }

    static Map<String, String> parse(String rawQuery) {
        Map<String, String> values = new HashMap<>();
        if (rawQuery != null)
            for (String pair : rawQuery.split("&")) {
                String[] parts = pair.split("=", 2);
                values.put(URLDecoder.decode(parts[0], StandardCharsets.UTF_8),
                        parts.length > 1 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "");
            }
        return values;
    }

    static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
