// Stand-in for the publisher's app server, on this machine. Answers each GET from the JSON file in a
// data folder that the path names (/app_link/<name>/ reads <data>/app_link/<name>.json), 404 when
// there is none. By hand: java stubs/server/appserver/AppServer.java 8080 stubs/server/data
package appserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class AppServer {

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]), Paths.get(args[1]));
        System.out.println("Serving " + args[1] + " at http://127.0.0.1:" + args[0]);
    }

    public static HttpServer start(int port, Path dataFolder) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            String name = exchange.getRequestURI().getPath().replaceAll("^/+|/+$", "");
            Path file = dataFolder.resolve(name + ".json");
            byte[] body;
            int status;
            if (Files.isRegularFile(file)) {
                body = Files.readAllBytes(file);
                status = 200;
                exchange.getResponseHeaders().set("Content-Type", "application/json");
            } else {
                body = ("No list at " + name).getBytes(StandardCharsets.UTF_8);
                status = 404;
            }
            exchange.sendResponseHeaders(status, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }
}
