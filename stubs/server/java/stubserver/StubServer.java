// Stand-in for the app's backend server (which can't be had): a small HTTP server answering POST /<MethodName>.
package stubserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Answers each request by taking the path after the slash as a method name, looking up the handler
 * the constructor registered for it, and passing it the JSON body (an empty object when the body
 * is blank) along with the shared store, which is locked for the call. The handler's reply is sent
 * as JSON, with "{}" for null; an unknown name or any exception gives status 500 with "{}".
 */
public class StubServer {
    private final Map<String, Handler> handlers = new HashMap<>();
    private final Store store;
    private HttpServer http;

    private StubServer(Store store) {
        this.store = store;
        SignInAndMainHandlers.register(handlers);
        PostHandlers.register(handlers);
        ProfileHandlers.register(handlers);
        ListHandlers.register(handlers);
        MessageHandlers.register(handlers);
        SearchHandlers.register(handlers);
        ProfessionalHandlers.register(handlers);
        AccountSettingsHandlers.register(handlers);
        PrivacySettingsHandlers.register(handlers);
        OtherSettingsHandlers.register(handlers);
    }

    // starts on the port (0 picks a free one) with fresh data from data.json
    public static StubServer start(int port) throws IOException {
        StubServer server = new StubServer(new Store(Store.DATA_FILE));
        server.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.http.createContext("/", server::serve);
        server.http.start();
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public Store store() {
        return store;
    }

    public void stop() {
        http.stop(0);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestURI().getPath().substring(1);
        int status = 200;
        String body;
        try {
            Handler handler = handlers.get(method);
            if (handler == null) {
                throw new IllegalArgumentException("unknown method");
            }
            String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            JsonObject args = text.isBlank() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
            JsonObject reply;
            synchronized (store) {
                reply = handler.handle(args, store);
            }
            body = reply == null ? "{}" : reply.toString();
        } catch (Exception e) {
            System.err.println("server stand-in: " + method + ": " + e);
            status = 500;
            body = "{}";
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Socialize server stand-in at http://localhost:" + server.port() + "/");
    }
}
