// Stand-in for the RAWG web API (api.rawg.io): a local HTTP server answering
// GET /api/games?search=TERM from a JSON file of games (an array of objects such as
// {"name":"Half-Life: Alyx","playtime":12,"metacritic":93,"rating":4.5}). A game matches when
// its name, normalized as RawgApiClient builds its search term, equals the term. Other query
// parameters (key, ...) are ignored; without a search parameter every game is listed.
// Run: java app.rawg.stub.RawgStubServer PORT GAMES.json   (binds 127.0.0.1:PORT)
package app.rawg.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Locale;

public class RawgStubServer {

    private static final String GAMES_PATH = "/api/games";

    private final JsonArray games;

    private RawgStubServer(JsonArray games) {
        this.games = games;
    }

    public static void main(String[] args) throws IOException {
        if (args.length != 2) {
            System.err.println("usage: RawgStubServer PORT GAMES.json");
            System.exit(2);
        }
        HttpServer server = start(Integer.parseInt(args[0]), args[1]);
        System.out.println("RAWG stand-in listening on http://127.0.0.1:"
                + server.getAddress().getPort() + GAMES_PATH);
    }

    /** Reads the games file, binds 127.0.0.1:port (0 picks a free port) and starts serving. */
    public static HttpServer start(int port, String dataFile) throws IOException {
        final RawgStubServer stub = new RawgStubServer(readGames(dataFile));
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                try {
                    stub.handle(exchange);
                } finally {
                    exchange.close();
                }
            }
        });
        server.start();
        return server;
    }

    /** The search term RawgApiClient.searchGame builds from a game name. */
    static String normalize(String name) {
        name = name.replace(" ", "-");
        name = name.trim();
        name = name.toUpperCase(Locale.ROOT);
        name = name.replace(":", "");
        name = name.replace(",", "");
        name = name.replace(".", "");
        return name;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        // Every other path answers 404 here, while the RAWG API also serves other resources such
        // as platforms and genres.
        if (!GAMES_PATH.equals(path) && !(GAMES_PATH + "/").equals(path)) {
            send(exchange, 404, error("Not found."));
            return;
        }
        if (!"GET".equals(exchange.getRequestMethod())) {
            exchange.getResponseHeaders().set("Allow", "GET");
            send(exchange, 405, error("Method not allowed."));
            return;
        }
        String search = queryParameter(exchange.getRequestURI().getRawQuery(), "search");
        JsonArray results = new JsonArray();
        String term = search == null ? null : normalize(search);
        for (JsonElement game : games) {
            // Only an exact match of normalized names counts here, unlike the RAWG API, whose
            // search also returns partial, ranked matches.
            if (term == null || term.equals(normalize(nameOf(game)))) {
                results.add(game);
            }
        }
        // All matches come in one response with only count and results, whereas the RAWG API pages
        // its results and adds next and previous fields.
        JsonObject body = new JsonObject();
        body.addProperty("count", results.size());
        body.add("results", results);
        send(exchange, 200, body);
    }

    private static String nameOf(JsonElement game) {
        JsonElement name = game.getAsJsonObject().get("name");
        return name != null && name.isJsonPrimitive() ? name.getAsString() : "";
    }

    /** The URL-decoded value of the first parameter with that name, or null. */
    private static String queryParameter(String rawQuery, String name) {
        if (rawQuery == null) {
            return null;
        }
        for (String pair : rawQuery.split("&")) {
            int equals = pair.indexOf('=');
            String key = equals < 0 ? pair : pair.substring(0, equals);
            if (name.equals(URLDecoder.decode(key, StandardCharsets.UTF_8))) {
                return equals < 0 ? "" : URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8);
            }
        }
        return null;
    }

    private static JsonObject error(String detail) {
        JsonObject body = new JsonObject();
        body.addProperty("detail", detail);
        return body;
    }

    private static void send(HttpExchange exchange, int status, JsonObject body) throws IOException {
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static JsonArray readGames(String dataFile) throws IOException {
        JsonElement root;
        try (Reader reader = Files.newBufferedReader(Paths.get(dataFile), StandardCharsets.UTF_8)) {
            root = JsonParser.parseReader(reader);
        } catch (RuntimeException e) {
            throw new IOException("cannot parse " + dataFile + ": " + e.getMessage(), e);
        }
        if (!root.isJsonArray()) {
            throw new IOException(dataFile + " does not hold a JSON array of games");
        }
        for (JsonElement game : root.getAsJsonArray()) {
            if (!game.isJsonObject()) {
                throw new IOException(dataFile + " holds an entry that is not a JSON object: " + game);
            }
        }
        return root.getAsJsonArray();
    }
}
