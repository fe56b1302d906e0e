/*
 * Local replacement for the Google Drive server, which can't be had here: it answers the upload
 * that the real Drive v3 client sends for files.create with media (a resumable upload: a POST with
 * the file's metadata, then a PUT with its bytes). It stores the bytes it receives and answers the
 * new file's id and name. It listens on the loopback address only.
 */
package standin.drive;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.GZIPInputStream;

public class DriveUploadServer {

    private final HttpServer server;
    private final AtomicInteger nextId = new AtomicInteger(1);
    private final Map<String, String> names = new ConcurrentHashMap<>();
    private final Map<String, byte[]> contents = new ConcurrentHashMap<>();

    public DriveUploadServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/upload/drive/v3/files", this::handle);
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** The bytes stored under a file id, or null. */
    public byte[] getContent(String id) {
        return contents.get(id);
    }

    public String getName(String id) {
        return names.get(id);
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        InputStream in = exchange.getRequestBody();
        if ("gzip".equals(exchange.getRequestHeaders().getFirst("Content-Encoding"))) {
            in = new GZIPInputStream(in);
        }
        byte[] body = in.readAllBytes();
        String query = exchange.getRequestURI().getQuery();
        String uploadId = query == null ? null : parameter(query, "upload_id");
        if ("POST".equals(exchange.getRequestMethod()) && uploadId == null) {
            // Session start: remember the metadata's name and point the client at the session.
            String id = "file" + nextId.getAndIncrement();
            JsonObject metadata = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
            names.put(id, metadata.has("name") ? metadata.get("name").getAsString() : id);
            exchange.getResponseHeaders().add("Location",
                    "https://www.googleapis.com/upload/drive/v3/files?uploadType=resumable&upload_id=" + id);
            exchange.sendResponseHeaders(200, -1);
        } else if ("PUT".equals(exchange.getRequestMethod()) && uploadId != null && names.containsKey(uploadId)) {
            contents.put(uploadId, body);
            JsonObject file = new JsonObject();
            file.addProperty("kind", "drive#file");
            file.addProperty("id", uploadId);
            file.addProperty("name", names.get(uploadId));
            byte[] answer = file.toString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json; charset=UTF-8");
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        } else {
            exchange.sendResponseHeaders(400, -1);
        }
        exchange.close();
    }

    private static String parameter(String query, String name) {
        for (String pair : query.split("&")) {
            if (pair.startsWith(name + "=")) {
                return pair.substring(name.length() + 1);
            }
        }
        return null;
    }
}
