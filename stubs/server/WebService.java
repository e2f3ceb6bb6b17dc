/*
 * Replacement for the app's web service at apps.example, which can't be had here: it answers the
 * category request from apps.tsv and serves the icons in images/. JDK only; run from the project
 * root: java stubs/server/WebService.java [port] (80 by default).
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

public class WebService {
    static final Path DIR = Path.of("stubs", "server");

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 80;
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/images/webservice.php", WebService::category);
        server.createContext("/images/", WebService::icon);
        server.start();
        System.out.println("Serving apps.example on 127.0.0.1:" + port);
    }

    static void category(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            String[] nameValue = pair.split("=", 2);
            form.put(URLDecoder.decode(nameValue[0], StandardCharsets.UTF_8),
                    nameValue.length > 1 ? URLDecoder.decode(nameValue[1], StandardCharsets.UTF_8) : "");
        }
        String answer = "{\"status\":0}";
        if ("game_images".equals(form.get("action"))) {
            StringBuilder data = new StringBuilder();
            for (String line : Files.readAllLines(DIR.resolve("apps.tsv"))) {
                String[] item = line.split("\t");
                if (item.length == 4 && item[0].equals(form.get("category"))) {
                    data.append(data.length() > 0 ? "," : "").append(String.format(
                            "{\"img_cat_id\":%s,\"name\":%s,\"image_url\":%s,\"package_name\":%s}",
                            quote(item[0]), quote(item[1]), quote(item[2]), quote(item[3])));
                }
            }
            answer = "{\"status\":1,\"data\":[" + data + "]}";
        }
        send(exchange, 200, "application/json", answer.getBytes(StandardCharsets.UTF_8));
    }

    static void icon(HttpExchange exchange) throws IOException {
        Path file = DIR.resolve("images").resolve(exchange.getRequestURI().getPath().substring("/images/".length()));
        if (Files.isRegularFile(file)) {
            send(exchange, 200, "image/png", Files.readAllBytes(file));
        } else {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    static String quote(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
