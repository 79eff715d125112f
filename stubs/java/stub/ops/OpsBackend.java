package stub.ops;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Stand-in for the ops backend, which can't be had here: a small HTTP server on 127.0.0.1 that
 * answers from a JSON data file (stubs/ops_backend.json), read anew for every request.
 * GET /config/{appKey} gives that key's online config, /consent/{appKey} its user-consent record
 * and /abconfig/{appId} the AB config of a TT app id; anything it lacks is a 404.
 */
public class OpsBackend {
    private final HttpServer server;

    /**
     * Starts serving; port 0 takes a free one.
     */
    public OpsBackend(int port, final File dataFile) throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            String[] path = exchange.getRequestURI().getPath().split("/");
            int code = 404;
            String body = "{}";
            try {
                JSONObject data = new JSONObject(new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8));
                JSONObject section = path.length == 3 ? data.optJSONObject(path[1].equals("abconfig") ? "ab_configs" : "apps") : null;
                JSONObject entry = section == null ? null : section.optJSONObject(path[2]);
                if (entry != null && !path[1].equals("abconfig")) {
                    entry = entry.optJSONObject(path[1]);
                }
                if (entry != null) {
                    code = 200;
                    body = entry.toString();
                }
            } catch (Exception e) {
                code = 500;
                body = String.valueOf(e);
            }
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(code, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }
}
