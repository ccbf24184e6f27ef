/*
 * Stand-in for the web server of the legal documents (privacy policy 229.html, terms 230.html
 * under /cms/). A small HTTP server on 127.0.0.1 that serves both pages, in the language the
 * "lang" parameter asks for when it has one, else English. Runs and tests start it and point the
 * app's "legal_base_url" setting at it. Run alone: java -cp target/classes legalserver.LegalPagesServer [port]
 */
package legalserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public final class LegalPagesServer implements AutoCloseable {
    private final HttpServer server;

    public LegalPagesServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/cms/", this::serve);
        server.start();
    }

    /** Base address of the documents, ending in "/cms/". */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/cms/";
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String title = path.endsWith("/229.html") ? "Privacy policy" : path.endsWith("/230.html") ? "Terms of use" : null;
        String query = exchange.getRequestURI().getQuery();
        String lang = "en";
        if (query != null) {
            for (String part : query.split("&")) {
                if (part.startsWith("lang=") && part.length() > 5) {
                    lang = part.substring(5);
                }
            }
        }
        int status = title == null ? 404 : 200;
        String body = title == null ? "<html><body>Not found</body></html>"
                : "<html lang=\"" + lang + "\"><head><title>" + title + "</title></head><body><h1>" + title
                + "</h1><p>Daily Star keeps your data on this device.</p></body></html>";
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    @Override
    public void close() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        LegalPagesServer server = new LegalPagesServer(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Legal pages at " + server.baseUrl());
    }
}
