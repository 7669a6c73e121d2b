package testing;

import com.app.wesports.app.WeSportsApplication;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

/**
 * Runs stubs/server (the stand-in for the app's REST API and Socket.IO server) on a free local port
 * for a test: {@code try (ServerReplacement server = ServerReplacement.start()) { server.baseUrl() ... }}.
 * Each start serves a fresh copy of stubs/server/seed.json.
 */
public final class ServerReplacement implements AutoCloseable {
    private final Process process;
    private final String baseUrl;
    private final Thread shutdownHook;

    private ServerReplacement(Process process, String baseUrl) {
        this.process = process;
        this.baseUrl = baseUrl;
        // Kills node if the JVM exits without close being called.
        this.shutdownHook = new Thread(process::destroyForcibly, "server-replacement-stop");
        Runtime.getRuntime().addShutdownHook(shutdownHook);
    }

    /** Starts the server and points the app at it: WeSportsApplication's API and socket base URLs. */
    public static ServerReplacement startForApp() throws IOException {
        ServerReplacement server = start();
        WeSportsApplication.API_BASE_URL = server.baseUrl();
        WeSportsApplication.SOCKET_BASE_URL = server.baseUrl();
        return server;
    }

    /** Starts {@code node stubs/server/server.js} with PORT=0 from the project root and waits until it listens. */
    public static ServerReplacement start() throws IOException {
        // Checked before node starts, so a missing install fails with the command that provides
        // it.
        if (!new File("stubs/server/node_modules/socket.io").isDirectory()) {
            throw new IllegalStateException("stubs/server/node_modules is missing: run `npm ci --prefix stubs/server` first");
        }
        // One stream for stdout and stderr, so a single reader drains both.
        ProcessBuilder builder = new ProcessBuilder("node", "stubs/server/server.js").redirectErrorStream(true);
        // Port 0 lets the server pick a free port, which it reports in its "listening on" line.
        builder.environment().put("PORT", "0");
        Process process = builder.start();
        CompletableFuture<String> port = new CompletableFuture<>();
        StringBuilder early = new StringBuilder();
        // The output must be read the whole time, because a full pipe would block node.
        Thread reader = new Thread(() -> {
            try (BufferedReader out = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8))) {
                for (String line; (line = out.readLine()) != null; ) {
                    // Lines before the port are kept for the error message; lines after it go to
                    // stderr.
                    if (!port.isDone() && line.startsWith("listening on ")) {
                        port.complete(line.substring("listening on ".length()).trim());
                    } else if (!port.isDone()) {
                        early.append(line).append('\n');
                    } else {
                        System.err.println("[server] " + line);
                    }
                }
            } catch (IOException ignored) {
                // the process was stopped
            }
            // A no-op once the port is known; otherwise it ends the wait below with the early
            // output.
            port.completeExceptionally(new IllegalStateException("stubs/server stopped before listening:\n" + early));
        }, "server-replacement-output");
        // Daemon, so the reader never keeps the JVM alive.
        reader.setDaemon(true);
        reader.start();
        try {
            return new ServerReplacement(process, "http://127.0.0.1:" + port.get(30, TimeUnit.SECONDS) + "/");
        } catch (Exception e) {
            // On a timeout or an early exit, the process is killed before the exception is thrown.
            process.destroyForcibly();
            throw new IllegalStateException("stubs/server did not start (is node installed?)", e);
        }
    }

    /** The base URL of both the REST API and the Socket.IO server, ending in "/". */
    public String baseUrl() {
        return baseUrl;
    }

    /** GETs a path such as "posts/1" (as nobody signed in) and returns the answer. */
    public String get(String path) throws IOException {
        // A 4xx or 5xx answer throws an IOException here instead of returning its body.
        try (InputStream answer = new URL(baseUrl + path).openStream()) {
            return new String(answer.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** POSTs a JSON body to a path such as "admin/live-streams/1/poll" (the streamer's side) and returns the answer. */
    public String post(String path, String json) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(baseUrl + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setRequestProperty("Content-Type", "application/json");
        connection.setDoOutput(true);
        try (OutputStream body = connection.getOutputStream()) {
            body.write(json.getBytes(StandardCharsets.UTF_8));
        }
        // As in get, an error status throws instead of returning the body.
        try (InputStream answer = connection.getInputStream()) {
            return new String(answer.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Override
    public void close() {
        // A polite stop first, then a forced one after 5 s.
        process.destroy();
        try {
            if (!process.waitFor(5, TimeUnit.SECONDS)) process.destroyForcibly();
            Runtime.getRuntime().removeShutdownHook(shutdownHook);
        } catch (InterruptedException e) {
            process.destroyForcibly();
            // Restores the interrupt status for the caller.
            Thread.currentThread().interrupt();
        } catch (IllegalStateException ignored) {
            // the JVM is already shutting down; the hook stops the process
        }
    }
}
