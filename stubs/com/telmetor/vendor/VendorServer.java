// Stand-in for the vendor's server (mobile.vendor.example): the update file, the token saver and the
// register page. The app's URLs stay as written; runs and tests reach this server by setting the JVM's
// http.proxyHost=127.0.0.1 and http.proxyPort=port() (see useAsProxy()), so requests come in
// proxy style with absolute URIs and are routed on the URI's path.
package com.telmetor.vendor;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class VendorServer {

    private final HttpServer server;
    private final Path updateFile;
    private final List<Map<String, String>> tokens = new ArrayList<Map<String, String>>();

    private VendorServer(HttpServer server, Path updateFile) {
        this.server = server;
        this.updateFile = updateFile;
    }

    /**
     * Starts the server on 127.0.0.1; port 0 picks any free port.
     */
    public static VendorServer start(int port, Path updateFile) throws IOException {
        HttpServer httpServer = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        final VendorServer vendorServer = new VendorServer(httpServer, updateFile);
        httpServer.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                try {
                    vendorServer.route(exchange);
                } finally {
                    exchange.close();
                }
            }
        });
        httpServer.start();
        return vendorServer;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /**
     * A copy of every save_token post so far, in order.
     */
    public List<Map<String, String>> tokens() {
        synchronized (tokens) {
            return new ArrayList<Map<String, String>>(tokens);
        }
    }

    /**
     * Points this JVM's plain-http proxy at this server.
     */
    public void useAsProxy() {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port()));
    }

    public void stop() {
        server.stop(0);
    }

    private void route(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if ("/updates/malayalam_proverbs.txt".equals(path)) {
            sendUpdateFile(exchange);
        } else if ("/firebase/push_notification/save_token.php".equals(path)) {
            saveToken(exchange);
        } else if ("/register/index.php".equals(path)) {
            sendRegisterPage(exchange);
        } else {
            send(exchange, 404, "text/plain; charset=UTF-8", "Not Found");
        }
    }

    private void sendUpdateFile(HttpExchange exchange) throws IOException {
        readAll(exchange.getRequestBody());
        if (updateFile == null || !Files.isRegularFile(updateFile)) {
            send(exchange, 404, "text/plain; charset=UTF-8", "Not Found");
            return;
        }
        send(exchange, 200, "application/json", Files.readAllBytes(updateFile));
    }

    private void saveToken(HttpExchange exchange) throws IOException {
        String body = new String(readAll(exchange.getRequestBody()), "UTF-8");
        Map<String, String> fields = parseForm(body);
        Map<String, String> record = new LinkedHashMap<String, String>();
        for (String name : new String[]{"token", "app_bundle", "app_version"}) {
            if (fields.containsKey(name)) {
                record.put(name, fields.get(name));
            }
        }
        synchronized (tokens) {
            tokens.add(Collections.unmodifiableMap(record));
        }
        String token = fields.get("token");
        send(exchange, 200, "text/html; charset=UTF-8", token != null && !token.isEmpty() ? "Success" : "Failed");
    }

    private void sendRegisterPage(HttpExchange exchange) throws IOException {
        readAll(exchange.getRequestBody());
        send(exchange, 200, "text/html; charset=UTF-8",
                "<html><head><title>Register</title></head><body><h1>Register with us</h1></body></html>");
    }

    private static Map<String, String> parseForm(String text) throws UnsupportedEncodingException {
        Map<String, String> fields = new LinkedHashMap<String, String>();
        if (text == null || text.isEmpty()) {
            return fields;
        }
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            fields.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
        return fields;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int count;
        while ((count = in.read(buffer)) != -1) {
            bytes.write(buffer, 0, count);
        }
        return bytes.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String contentType, String text) throws IOException {
        send(exchange, status, contentType, text.getBytes("UTF-8"));
    }

    private static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        OutputStream out = exchange.getResponseBody();
        try {
            out.write(body);
        } finally {
            out.close();
        }
    }

    /**
     * Args: port (default 8099; 0 = any free port) and the update file
     * (default stubs/com/telmetor/vendor/malayalam_proverbs.txt). Prints the port and runs until killed.
     */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8099;
        Path updateFile = Paths.get(args.length > 1 ? args[1] : "stubs/com/telmetor/vendor/malayalam_proverbs.txt");
        VendorServer server = start(port, updateFile);
        System.out.println(server.port());
        System.out.flush();
    }
}
