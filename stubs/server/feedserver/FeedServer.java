package feedserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * Stand-in for the app's own feed server (not to be had here): serves the files of a folder by
 * the request's path, the query ignored, and answers 404 for a missing file. The app's URLs name
 * hosts on port 80; stubs/hosts maps those names to 127.0.0.1.
 */
public final class FeedServer {

	public static final Path SAMPLE_FEEDS = Paths.get("stubs", "feeds").toAbsolutePath();

	private static HttpServer server;
	private static volatile Path root = SAMPLE_FEEDS;

	private FeedServer() {
	}

	/** Starts the server once for this JVM and serves the given folder from now on. */
	public static synchronized void serve(Path folder) throws IOException {
		root = folder.toAbsolutePath();
		if (server == null) {
			server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
			server.createContext("/", new HttpHandler() {
				@Override
				public void handle(HttpExchange exchange) throws IOException {
					Path file = root.resolve(exchange.getRequestURI().getPath().substring(1)).normalize();
					byte[] body = file.startsWith(root) && Files.isRegularFile(file)
							? Files.readAllBytes(file) : null;
					if (body == null) {
						exchange.sendResponseHeaders(404, -1);
					} else {
						String name = file.getFileName().toString();
						exchange.getResponseHeaders().set("Content-Type",
								name.endsWith(".json") ? "application/json" : "image/png");
						exchange.sendResponseHeaders(200, body.length);
						try (OutputStream out = exchange.getResponseBody()) {
							out.write(body);
						}
					}
					exchange.close();
				}
			});
			server.start();
		}
	}

	/** Stops the server, so that the app's calls cannot connect until the next serve. */
	public static synchronized void stop() {
		if (server != null) {
			server.stop(0);
			server = null;
		}
	}
}
