// Stand-in for the app's outside servers (not reachable here): the Realtime Database key tree and the more-apps list, served from stubs/data.
package stubs;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * GET /<path>.json answers the value at that path of tree.json, GET /AppList answers AppList.json,
 * GET /img/<file> a file of img/; anything else 404. "{base}" in the JSON becomes this server's
 * own address. Run: java -cp <gson jar> stubs/server/StubServer.java <port, 0 = free> [dataDir]
 */
public final class StubServer {
    private final HttpServer server;
    private final Path dataDir;

    private StubServer(HttpServer server, Path dataDir) {
        this.server = server;
        this.dataDir = dataDir;
    }

    public static StubServer start(int port, Path dataDir) throws IOException {
        StubServer stub = new StubServer(HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0), dataDir);
        stub.server.createContext("/", stub::handle);
        stub.server.start();
        return stub;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String base() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String type = "application/json; charset=utf-8";
        byte[] body = null;
        if (path.equals("/AppList")) {
            body = json("AppList.json").getBytes(StandardCharsets.UTF_8);
        } else if (path.startsWith("/img/") && Files.isRegularFile(dataDir.resolve("img").resolve(path.substring(5)))) {
            body = Files.readAllBytes(dataDir.resolve("img").resolve(path.substring(5)));
            type = "image/png";
        } else if (path.endsWith(".json")) {
            JsonElement node = JsonParser.parseString(json("tree.json"));
            for (String key : path.substring(1, path.length() - 5).split("/")) {
                if (!key.isEmpty()) { // "/.json" is the whole tree
                    node = node != null && node.isJsonObject() ? node.getAsJsonObject().get(key) : null;
                }
            }
            if (node != null) {
                body = node.toString().getBytes(StandardCharsets.UTF_8);
            }
        }
        if (body == null) {
            // A missing path answers 404 here, whereas the Realtime Database REST API answers 200
            // with null.
            exchange.sendResponseHeaders(404, -1);
        } else {
            exchange.getResponseHeaders().set("Content-Type", type);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
    }

    private String json(String file) throws IOException {
        return Files.readString(dataDir.resolve(file)).replace("{base}", base());
    }

    public static void main(String[] args) throws IOException {
        StubServer server = start(Integer.parseInt(args[0]), Path.of(args.length > 1 ? args[1] : "stubs/data"));
        System.out.println("Serving " + server.base() + " from " + server.dataDir.toAbsolutePath());
    }
}
