// Stand-in for the app's backend servers (the hosts its models name), which can't be had:
// a small HTTP server on 127.0.0.1 that answers each request path with a file of a data folder.
// <folder>/<path>.json is sent as JSON (e.g. POST /login/doLogin.do -> login/doLogin.do.json);
// else a file at <folder>/<path> itself is sent raw (images); else 404 with {}.
// In a JSON answer, {server} stands for the stand-in's own address (its port is chosen at start).
// Every request is recorded for tests. main(folder, port) serves by hand (stubs/data, 8089).
package stub.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class BackendServer {
    public static class Request {
        public final String method, path, query, body;
        private final boolean form;

        Request(String method, String path, String query, String body, boolean form) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.body = body;
            this.form = form;
        }

        /** A query parameter, else a field of a url-encoded form body; null when neither has it. */
        public String param(String name) {
            String value = find(query, name);
            return value != null || !form ? value : find(body, name);
        }

        private static String find(String pairs, String name) {
            if (pairs == null || pairs.isEmpty()) {
                return null;
            }
            for (String pair : pairs.split("&")) {
                int eq = pair.indexOf('=');
                if (name.equals(decode(eq < 0 ? pair : pair.substring(0, eq)))) {
                    return eq < 0 ? "" : decode(pair.substring(eq + 1));
                }
            }
            return null;
        }

        private static String decode(String s) {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        }
    }

    private final File folder;
    private final HttpServer server;
    private final List<Request> requests = new CopyOnWriteArrayList<>();

    public BackendServer(File folder, int port) throws IOException {
        this.folder = folder;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public List<Request> requests() {
        return requests;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String contentType = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        requests.add(new Request(exchange.getRequestMethod(), path, exchange.getRequestURI().getRawQuery(), body,
                contentType.startsWith("application/x-www-form-urlencoded")));

        String name = path.startsWith("/") ? path.substring(1) : path;
        File json = new File(folder, name + ".json");
        File raw = new File(folder, name);
        int status = 200;
        byte[] answer;
        if (json.isFile()) {
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            answer = Files.readString(json.toPath()).replace("{server}", url()).getBytes(StandardCharsets.UTF_8);
        } else if (raw.isFile()) {
            String type = URLConnection.guessContentTypeFromName(raw.getName());
            exchange.getResponseHeaders().set("Content-Type", type != null ? type : "application/octet-stream");
            answer = Files.readAllBytes(raw.toPath());
        } else {
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            status = 404;
            answer = "{}".getBytes(StandardCharsets.UTF_8);
        }
        exchange.sendResponseHeaders(status, answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }

    public static void main(String[] args) throws IOException {
        File folder = new File(args.length > 0 ? args[0] : "stubs/data");
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 8089;
        BackendServer server = new BackendServer(folder, port);
        System.out.println("Serving " + folder.getAbsolutePath() + " at " + server.url());
    }
}
