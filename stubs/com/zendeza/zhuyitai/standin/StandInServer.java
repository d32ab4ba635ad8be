package com.zendeza.zhuyitai.standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the app's server, which is not available: answers each path from the file
 * dataDir/path or dataDir/path.json (404 when there is none), the payment paths always "not paid",
 * and logs every request with its fields (query, urlencoded and multipart) and files.
 */
public class StandInServer {
    private static final String UNPAID = "{\"head\":{\"success\":false,\"code\":0,\"msg\":\"未支付\"},\"body\":{}}";
    private static final String PAY_STATUS_UNPAID = "{\"head\":{\"success\":true,\"code\":200,\"msg\":\"未支付\"},\"body\":{\"pay_status\":1}}";
    private static final Pattern NAME = Pattern.compile("name=\"([^\"]*)\"");
    private static final Pattern FILE_NAME = Pattern.compile("filename=\"([^\"]*)\"");

    public static class Request {
        public final String method;
        public final String path;
        public final Map<String, String> fields = new LinkedHashMap<>();
        /** Part name to the uploaded file's name. */
        public final Map<String, String> files = new LinkedHashMap<>();

        Request(String method, String path) {
            this.method = method;
            this.path = path;
        }

        @Override
        public String toString() {
            return method + " " + path + " fields=" + fields + " files=" + files;
        }
    }

    private final File dataDir;
    private final HttpServer server;
    private final List<Request> requests = new CopyOnWriteArrayList<>();

    /** Port 0 takes a free port. */
    public StandInServer(int port, File dataDir) throws IOException {
        this.dataDir = dataDir;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
    }

    public StandInServer start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The value for -Dzyt.baseUrl. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    public List<Request> requests() {
        return new ArrayList<>(requests);
    }

    public void clear() {
        requests.clear();
    }

    /** Waits up to ms for a request whose path ends with pathEnd; the latest one, or null. */
    public Request await(String pathEnd, long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        do {
            for (int i = requests.size() - 1; i >= 0; i--) {
                if (requests.get(i).path.endsWith(pathEnd)) return requests.get(i);
            }
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
        return null;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Request request = new Request(exchange.getRequestMethod(), path);
        parseUrlEncoded(exchange.getRequestURI().getRawQuery(), request.fields);
        byte[] body = readAll(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parseUrlEncoded(new String(body, StandardCharsets.UTF_8), request.fields);
        } else if (type != null && type.startsWith("multipart/form-data")) {
            parseMultipart(body, type.substring(type.indexOf("boundary=") + 9), request);
        }
        requests.add(request);

        byte[] answer;
        int code = 200;
        String contentType = "application/json; charset=utf-8";
        if (path.endsWith("pay/getPayStatus.action")) {
            answer = PAY_STATUS_UNPAID.getBytes(StandardCharsets.UTF_8);
        } else if (path.matches(".*pay/(getAliSign|getWxPayPreOrder|getWxPayResult)\\.action")) {
            answer = UNPAID.getBytes(StandardCharsets.UTF_8);
        } else {
            File file = new File(dataDir, path);
            if (!file.isFile()) file = new File(dataDir, path + ".json");
            if (file.isFile()) {
                answer = Files.readAllBytes(file.toPath());
                if (!file.getName().endsWith(".json")) {
                    String guessed = URLConnection.guessContentTypeFromName(file.getName());
                    contentType = guessed == null ? "application/octet-stream" : guessed;
                }
            } else {
                code = 404;
                answer = new byte[0];
            }
        }
        System.out.println("[stand-in] " + request + " -> " + code);
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(code, answer.length == 0 ? -1 : answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }

    private static void parseUrlEncoded(String text, Map<String, String> fields) throws IOException {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            fields.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }

    private static void parseMultipart(byte[] body, String boundary, Request request) {
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String headers = part.substring(0, split);
            String content = part.substring(split + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            Matcher name = NAME.matcher(headers);
            if (!name.find()) continue;
            Matcher fileName = FILE_NAME.matcher(headers);
            if (fileName.find()) {
                request.files.put(name.group(1), utf8(fileName.group(1)));
            } else {
                request.fields.put(utf8(name.group(1)), utf8(content));
            }
        }
    }

    private static String utf8(String latin1) {
        return new String(latin1.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** Arguments: [port] [data folder]; or -Dzyt.standin.port / -Dzyt.standin.data (18080, stubs/data). */
    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("zyt.standin.port", "18080"));
        File data = new File(args.length > 1 ? args[1] : System.getProperty("zyt.standin.data", "stubs/data"));
        StandInServer server = new StandInServer(port, data).start();
        System.out.println("[stand-in] " + server.baseUrl() + " from " + data.getAbsolutePath());
    }
}
