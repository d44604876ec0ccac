// Stand-in for the app's wallpaper backend (the real server can't be had): a small HTTP server on
// 127.0.0.1 that serves each sheet of data/ (CSV, header row) as {"data":[one object per row]},
// and the image files beside them. Start from the project folder: java stubs/backend/Backend.java [port]
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

public class Backend {

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8095;
        Path data = Path.of("stubs/backend/data").toAbsolutePath();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            String name = exchange.getRequestURI().getPath().substring(1);
            Path sheet = data.resolve(name + ".csv");
            Path file = data.resolve(name);
            byte[] body;
            String type;
            if (!name.contains("/") && Files.isRegularFile(sheet)) {
                body = json(Files.readAllLines(sheet, StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8);
                type = "application/json; charset=utf-8";
            } else if (!name.isEmpty() && !name.contains("/") && Files.isRegularFile(file)) {
                body = Files.readAllBytes(file);
                type = name.endsWith(".png") ? "image/png" : "application/octet-stream";
            } else {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
            exchange.getResponseHeaders().set("Content-Type", type);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        System.out.println("Backend stand-in on http://127.0.0.1:" + port + "/ serving " + data);
    }

    /** One object per row, keyed by the header; whole numbers and true/false are typed. */
    static String json(List<String> lines) {
        String[] header = lines.get(0).split(",", -1);
        StringBuilder sb = new StringBuilder("{\"data\":[");
        for (int r = 1; r < lines.size(); r++) {
            if (lines.get(r).isBlank()) {
                continue;
            }
            String[] cells = lines.get(r).split(",", -1);
            sb.append(sb.charAt(sb.length() - 1) == '[' ? "{" : ",{");
            for (int c = 0; c < header.length; c++) {
                String v = c < cells.length ? cells[c].trim() : "";
                sb.append(c == 0 ? "" : ",").append(quote(header[c].trim())).append(':');
                sb.append(v.matches("-?\\d+") || v.equals("true") || v.equals("false") ? v : quote(v));
            }
            sb.append('}');
        }
        return sb.append("]}").toString();
    }

    static String quote(String s) {
        return '"' + s.replace("\\", "\\\\").replace("\"", "\\\"") + '"';
    }
}
