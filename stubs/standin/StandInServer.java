// Stand-in for the maker's servers that the app reaches over HTTP (the resource (update) server, and through handle()
// the account and face-building servers of StandInAccounts and FaceBuildingServer). A small HTTP
// server on this machine, built on the JDK's com.sun.net.httpserver, that serves the files of a folder as they lie
// (GET <path> answers the file <folder>/<path>, or 404). The run-time setting picasso.server points the app at it.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.file.Files;

public class StandInServer {

    private final HttpServer mServer;
    private final File mRoot;

    /**
     * Listens on 127.0.0.1 at the port of the picasso.server setting.
     */
    public StandInServer(File root) throws IOException {
        mRoot = root;
        int port = URI.create(System.getProperty("picasso.server")).getPort();
        mServer = HttpServer.create();
        // A server stopped just before may still hold the port for a moment: bind retries for 5 s.
        for (int tries = 1; ; tries++) {
            try {
                mServer.bind(new InetSocketAddress("127.0.0.1", port), 0);
                break;
            } catch (BindException e) {
                if (tries == 50) {
                    throw e;
                }
                try {
                    Thread.sleep(100);
                } catch (InterruptedException interrupted) {
                    throw e;
                }
            }
        }
        mServer.createContext("/", this::handle);
    }

    /**
     * Answers the requests under a path with another stand-in's handler instead of the folder's
     * files (see StandInAccounts, FaceBuildingServer).
     */
    public void handle(String path, HttpHandler handler) {
        mServer.createContext(path, handler);
    }

    public void start() {
        mServer.start();
    }

    public void stop() {
        mServer.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        File file = new File(mRoot, exchange.getRequestURI().getPath());
        if ("GET".equals(exchange.getRequestMethod()) && file.isFile()) {
            byte[] body = Files.readAllBytes(file.toPath());
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        } else {
            exchange.sendResponseHeaders(404, -1);
        }
        exchange.close();
    }
}
