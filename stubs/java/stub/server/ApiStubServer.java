// Stand-in for the app's API server (GET <base>/mantryappList, see network/MantraService) and its media
// host, for runs and tests on loopback. The catalogue comes from stubs/data/catalogue.json, with each
// "{base}" replaced by this server's address; /media/<path> serves files from stubs/data/media. The folder
// is the system property mantra.stubs.dir, default "stubs" (relative to the working directory).
package stub.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class ApiStubServer {
  private static final String API_PATH = "/api/visitorApp/";
  private static final String CATALOGUE_PATH = API_PATH + "mantryappList";
  private static final String MEDIA_PATH = "/media/";

  private final HttpServer server;
  private final ExecutorService executor;
  private final File dataDir;
  private final String origin;

  private ApiStubServer(HttpServer server, ExecutorService executor, File dataDir) {
    this.server = server;
    this.executor = executor;
    this.dataDir = dataDir;
    this.origin = "http://127.0.0.1:" + server.getAddress().getPort();
  }

  /**
   * Binds 127.0.0.1 on a free port and starts serving.
   */
  public static ApiStubServer start() {
    File dataDir = new File(System.getProperty("mantra.stubs.dir", "stubs"), "data");
    HttpServer server;
    try {
      server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
    ExecutorService executor = Executors.newCachedThreadPool(new ThreadFactory() {
      @Override
      public Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable, "api-stub-server");
        thread.setDaemon(true);
        return thread;
      }
    });
    final ApiStubServer stub = new ApiStubServer(server, executor, dataDir);
    server.createContext("/", new HttpHandler() {
      @Override
      public void handle(HttpExchange exchange) throws IOException {
        try {
          stub.handle(exchange);
        } finally {
          exchange.close();
        }
      }
    });
    server.setExecutor(executor);
    server.start();
    return stub;
  }

  /**
   * The API base URL, with the trailing slash Retrofit needs; the value for the mantra.api.base property.
   */
  public String getBaseUrl() {
    return origin + API_PATH;
  }

  public void stop() {
    server.stop(0);
    executor.shutdownNow();
  }

  private void handle(HttpExchange exchange) throws IOException {
    String path = exchange.getRequestURI().getPath();
    Path media = path.startsWith(MEDIA_PATH) ? mediaFile(path.substring(MEDIA_PATH.length())) : null;
    if (!"GET".equals(exchange.getRequestMethod())) {
      notFound(exchange);
    } else if (CATALOGUE_PATH.equals(path)) {
      String json = new String(Files.readAllBytes(new File(dataDir, "catalogue.json").toPath()),
          StandardCharsets.UTF_8);
      send(exchange, 200, "application/json; charset=utf-8",
          json.replace("{base}", origin).getBytes(StandardCharsets.UTF_8));
    } else if (media != null) {
      send(exchange, 200, contentType(media.getFileName().toString()), Files.readAllBytes(media));
    } else {
      notFound(exchange);
    }
  }

  /**
   * The regular file under the media folder that the path names, or null when there is none or
   * the path leads outside the folder.
   */
  private Path mediaFile(String relativePath) {
    Path root = new File(dataDir, "media").toPath().toAbsolutePath().normalize();
    Path file = root.resolve(relativePath).normalize();
    return file.startsWith(root) && Files.isRegularFile(file) ? file : null;
  }

  private static String contentType(String name) {
    String lower = name.toLowerCase();
    if (lower.endsWith(".png")) {
      return "image/png";
    } else if (lower.endsWith(".jpg") || lower.endsWith(".jpeg")) {
      return "image/jpeg";
    } else if (lower.endsWith(".mp3")) {
      return "audio/mpeg";
    }
    return "application/octet-stream";
  }

  private static void notFound(HttpExchange exchange) throws IOException {
    send(exchange, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
  }

  private static void send(HttpExchange exchange, int status, String contentType, byte[] body)
      throws IOException {
    exchange.getResponseHeaders().set("Content-Type", contentType);
    // A length of 0 would mean a chunked body to HttpServer; -1 sends an empty one.
    exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
    OutputStream out = exchange.getResponseBody();
    out.write(body);
    out.close();
  }
}
