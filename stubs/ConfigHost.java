// Stand-in for the config host www.appconfig.example, which can't be had here: a small HTTP server
// on 127.0.0.1 and the given port that answers GET /csdnurl.html with the bytes of the given file
// (read at each request), and 404 to anything else. The app reaches it through the JVM's proxy
// setting (-Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=PORT), so its URL stays as it is.
// Run: java stubs/ConfigHost.java PORT FILE
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;

public class ConfigHost {
    public static void main(String[] args) throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        server.createContext("/", exchange -> {
            boolean found = "GET".equals(exchange.getRequestMethod())
                    && "/csdnurl.html".equals(exchange.getRequestURI().getPath());
            byte[] body = found ? Files.readAllBytes(Paths.get(args[1])) : "not found".getBytes();
            exchange.sendResponseHeaders(found ? 200 : 404, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        System.out.println("config host stand-in on 127.0.0.1:" + args[0] + ", serving " + args[1]);
    }
}
