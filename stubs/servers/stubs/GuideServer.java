/*
 * Stand-in for the guide server (app-guide.example), which can't be had here: a small HTTPS server
 * that serves /Lounge/guide_message.json from a JSON file, stubs/guide_message.json. Its
 * certificate is the one that the build makes in target/guide-server.p12 (mvn test-compile); the
 * hosts file stubs/hosts points app-guide.example here.
 * Start it with: java stubs/servers/stubs/GuideServer.java [port, 443] [keystore] [password] [json]
 */
package stubs;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Answers every request whose path starts with the context path, whatever its method or query,
 * with status 200 and the JSON file's bytes. The file is read again on each request. TLS is set up
 * from the PKCS12 keystore before the server starts.
 */
public class GuideServer {

    public static HttpsServer start(int port, String keystore, String password, Path json)
            throws IOException, GeneralSecurityException {
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keystore)) {
            keys.load(in, password.toCharArray());
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, password.toCharArray());
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keyManagers.getKeyManagers(), null, null);
        // Made once here, so that the context is set up before a test's security providers change.
        tls.createSSLEngine();

        HttpsServer server = HttpsServer.create(new InetSocketAddress(port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        server.createContext("/Lounge/guide_message.json", exchange -> {
            byte[] body = Files.readAllBytes(json);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 443;
        String keystore = args.length > 1 ? args[1] : "target/guide-server.p12";
        String password = args.length > 2 ? args[2] : "changeit";
        Path json = Path.of(args.length > 3 ? args[3] : "stubs/guide_message.json");
        start(port, keystore, password, json);
        System.out.println("guide server stand-in on port " + port);
    }
}
