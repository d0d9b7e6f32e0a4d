// Stand-in for the app's API server, which can't be had here: a small HTTP server on loopback
// that answers each endpoint the app calls from the data file api.json beside it. Servers in the
// data carry "{port}", which becomes this server's own port, so that they point back at it.
package apiserver;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public final class StubApiServer {
    private final HttpServer server;

    /** Starts on 127.0.0.1 at the given port (0 for any free one). */
    public StubApiServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        String data;
        try (InputStream in = StubApiServer.class.getResourceAsStream("/api.json")) {
            data = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        JSONObject answers;
        try {
            answers = new JSONObject(data.replace("{port}", String.valueOf(getPort())));
        } catch (JSONException e) {
            throw new IOException(e);
        }
        server.createContext("/", exchange -> {
            Object answer = answers.opt(exchange.getRequestURI().getPath().substring(1));
            byte[] body = answer == null ? new byte[0] : answer.toString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(answer == null ? 404 : 200, answer == null ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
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
