/*
 * Stand-in for the reverse-geocoding service behind conversion.url, which cannot be had here: a
 * tiny HTTP endpoint on 127.0.0.1 that answers GET /address?lon=..&lat=.. with a one-line address
 * text made from the coordinates it is asked about.
 */
package stub;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class AddressServer {

    private final HttpServer server;

    public AddressServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/address", exchange -> {
            Map<String, String> q = new HashMap<>();
            String query = exchange.getRequestURI().getQuery();
            for (String kv : (query == null ? "" : query).split("&")) {
                String[] p = kv.split("=", 2);
                q.put(p[0], p.length > 1 ? p[1] : "");
            }
            byte[] body = ("Near lon " + q.get("lon") + ", lat " + q.get("lat")).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }
}
