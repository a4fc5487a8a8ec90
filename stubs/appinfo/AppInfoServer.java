/*
 * Stand-in for the app-info server (the maker's server, not rebuilt here): answers
 * GET /apps/<package> with that package's entry in a JSON data file, or 404 for an unknown package.
 */
package appinfo;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public final class AppInfoServer {

    /**
     * Serves the entries of dataFile on localhost; port 0 picks a free port.
     */
    public static HttpServer start(int port, String dataFile) throws IOException {
        JsonObject apps;
        try (Reader reader = Files.newBufferedReader(Paths.get(dataFile))) {
            apps = new JsonParser().parse(reader).getAsJsonObject();
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/apps/", exchange -> answer(exchange, apps));
        server.start();
        return server;
    }

    private static void answer(HttpExchange exchange, JsonObject apps) throws IOException {
        String packageName = exchange.getRequestURI().getPath().substring("/apps/".length());
        boolean known = apps.has(packageName);
        byte[] body = (known ? apps.get(packageName).toString() : "not found").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", known ? "application/json" : "text/plain");
        exchange.sendResponseHeaders(known ? 200 : 404, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /**
     * Arguments: [port (8089)] [data file (stubs/appinfo/apps.json)].
     */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        String dataFile = args.length > 1 ? args[1] : "stubs/appinfo/apps.json";
        start(port, dataFile);
        System.out.println("App-info server on http://localhost:" + port + "/");
    }
}
