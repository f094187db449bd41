package merchantserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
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

/**
 * Stand-in for the merchant server: a small HTTP server on 127.0.0.1 that answers the app's POSTs
 * to addgoods/goodslist, addpchips/goodslist and order/orderlist for the store named by the form
 * field sid, from merchant-data.json beside this file. An unknown or empty sid gets a non-empty
 * error. Point URLUtils.Url at url().
 */
public class MerchantServer {

    private static final String DATA = "stubs/server/merchantserver/merchant-data.json";

    private final JsonObject stores;
    private final HttpServer server;

    public MerchantServer() throws IOException {
        try (Reader reader = Files.newBufferedReader(Paths.get(DATA), StandardCharsets.UTF_8)) {
            stores = JsonParser.parseReader(reader).getAsJsonObject();
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/addgoods/goodslist", exchange -> answer(exchange, "goods", "goods"));
        server.createContext("/addpchips/goodslist", exchange -> answer(exchange, "pchips", "goods"));
        server.createContext("/order/orderlist", exchange -> answer(exchange, "order", "order"));
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * Answers with the store's list under the name the app parses, or with an error.
     */
    private void answer(HttpExchange exchange, String list, String name) throws IOException {
        String sid = formField(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), "sid");
        JsonObject reply = new JsonObject();
        if (sid.isEmpty() || !stores.has(sid)) {
            reply.addProperty("error", "unknown store: " + sid);
        } else {
            JsonArray items = stores.getAsJsonObject(sid).getAsJsonArray(list);
            reply.addProperty("error", "");
            reply.addProperty("count", String.valueOf(items.size()));
            reply.add(name, items);
        }
        byte[] bytes = reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String formField(String body, String field) {
        for (String pair : body.split("&")) {
            String[] parts = pair.split("=", 2);
            if (parts.length == 2 && URLDecoder.decode(parts[0], StandardCharsets.UTF_8).equals(field)) {
                return URLDecoder.decode(parts[1], StandardCharsets.UTF_8);
            }
        }
        return "";
    }
}
