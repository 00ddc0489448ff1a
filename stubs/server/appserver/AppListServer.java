/*
 * Small working replacement for the maker's app-list server, which can't be had here. On
 * 127.0.0.1, http port 80 and https port 443 (certificate moreapps.p12 in this folder), it answers
 * /applications/action.php?do=getApplications_new with {"apps":[...]} read from its data file,
 * serves the files in the images folder beside that file under /applications/images/, and answers
 * any other request with an error. The app's host names reach it through the hosts file in this
 * folder, which the JVM reads with -Djdk.net.hosts.file (see pom.xml).
 */
package appserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.Arrays;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class AppListServer {
    public static final Path FOLDER = Paths.get("stubs", "server").toAbsolutePath();
    private static final char[] PASSWORD = "changeit".toCharArray();
    private static HttpServer http, https;
    private static Path data;

    /** Starts both servers, or only switches the data file when they are running. */
    public static void start(Path dataFile) throws Exception {
        data = dataFile;
        if (http != null) {
            return;
        }
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(FOLDER.resolve("moreapps.p12"))) {
            keyStore.load(in, PASSWORD);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, PASSWORD);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keys.getKeyManagers(), null, null);
        HttpsServer secure = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        secure.setHttpsConfigurator(new HttpsConfigurator(ssl));
        https = secure;
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        for (HttpServer server : new HttpServer[]{http, https}) {
            server.createContext("/applications/", new HttpHandler() {
                @Override
                public void handle(HttpExchange exchange) throws IOException {
                    answer(exchange);
                }
            });
            server.start();
        }
    }

    public static void stop() {
        if (http != null) {
            http.stop(0);
            https.stop(0);
            http = https = null;
        }
    }

    static void answer(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getQuery();
        Path image = data.resolveSibling("images").resolve(path.substring(path.lastIndexOf('/') + 1));
        int status = 200;
        byte[] body;
        if (path.equals("/applications/action.php") && query != null
                && Arrays.asList(query.split("&")).contains("do=getApplications_new")) {
            String apps = new String(Files.readAllBytes(data), StandardCharsets.UTF_8).trim();
            body = ("{\"apps\":" + apps + "}").getBytes(StandardCharsets.UTF_8);
        } else if (path.startsWith("/applications/images/") && Files.isRegularFile(image)) {
            body = Files.readAllBytes(image);
        } else {
            status = 404;
            body = "{\"error\":\"unknown request\"}".getBytes(StandardCharsets.UTF_8);
        }
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
