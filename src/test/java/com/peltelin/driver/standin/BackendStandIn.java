/*
 * Answers backend HTTP requests from files during tests. One server per process sits in a static
 * field; start launches it lazily and never stops it. The Responses rule calls start before each
 * test and swaps the answers folder through the backend.responses system property. answer reads
 * that folder on every request, so files a test writes after the server is running are served.
 * await is the polling helper tests use for replies that arrive asynchronously.
 */
package com.peltelin.driver.standin;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

/**
 * Stand-in for the backend servers: an HTTP server on 127.0.0.1 that answers each request path
 * with the file of that path (or that path + ".json") in the folder named by the system property
 * {@code backend.responses} (default src/test/resources/backend), else with an empty success
 * envelope {@code {"errno":0,"errmsg":""}}. A file of the path + ".status" holding a number gives
 * the HTTP status of that path. It computes nothing.
 *
 * <p>Starting it points the backend hosts of the code (system properties {@code host.<key>}, read
 * by HostConfig) and the map server the route url names (read by the map SDK's HTTP stand-in) at it.
 */
public final class BackendStandIn {

    public static final String RESPONSES_PROPERTY = "backend.responses";
    public static final String EMPTY_ENVELOPE = "{\"errno\":0,\"errmsg\":\"\"}";
    /**
     * Each key becomes the system property host.<key>, pointing at the local server.
     */
    private static final String[] HOST_KEYS = {"api", "invite", "pay", "mas", "omega", "map-api.provider.example"};

    /**
     * Shared by the whole process and created only inside the synchronized start.
     */
    private static HttpServer server;

    private BackendStandIn() {
    }

    /** Starts the server once per process and returns its base url, ending with "/". */
    public static synchronized String start() throws IOException {
        if (server == null) {
            // Port 0 lets the OS pick a free port on the loopback address; the second argument 0
            // leaves the backlog to the system default.
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            server.createContext("/", BackendStandIn::answer);
            server.start();
        }
        // The base url and host properties are set again on every call, even when the server is
        // already running, so each test's rule restores them.
        String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        for (String key : HOST_KEYS) {
            System.setProperty("host." + key, base);
        }
        return base;
    }

    /** Runs the main looper until the condition holds, for 10 s at most, then asserts it. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        // The deadline is a 10 s real-time limit.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            // Idling the main looper runs posted callbacks such as reply handlers, and the short
            // sleep gives the server thread time to answer.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // The condition is checked once more after the loop, so a condition met at the deadline
        // passes and a timeout fails with this message.
        assertTrue("condition not reached", condition.getAsBoolean());
    }

    /**
     * A test's own folder of answers: starts the stand-in, points it at the folder before each
     * test and back at the default after it.
     */
    public static class Responses extends TemporaryFolder {
        @Override
        protected void before() throws Throwable {
            // The folder is created first, so getRoot is valid before the property is set.
            super.before();
            start();
            System.setProperty(RESPONSES_PROPERTY, getRoot().getPath());
        }

        @Override
        protected void after() {
            // The property is cleared before the folder is deleted, so requests fall back to the
            // default folder.
            System.clearProperty(RESPONSES_PROPERTY);
            super.after();
        }
    }

    public static File responsesDir() {
        // The default folder is used when no test folder is active.
        return new File(System.getProperty(RESPONSES_PROPERTY, "src/test/resources/backend"));
    }

    private static void answer(HttpExchange exchange) throws IOException {
        // The request path is resolved under the folder as it is: /dEndCharge maps to
        // dir/dEndCharge, then to dir/dEndCharge.json.
        String path = exchange.getRequestURI().getPath();
        File dir = responsesDir();
        File file = new File(dir, path);
        if (!file.isFile()) {
            file = new File(dir, path + ".json");
        }
        File statusFile = new File(dir, path + ".status");
        // For example, a dGetRunningOrder.status file holding "503" followed by a newline trims to
        // 503. Text that is not a number throws NumberFormatException.
        int status = statusFile.isFile() ? Integer.parseInt(Files.readString(statusFile.toPath()).trim()) : 200;
        // When neither file exists the body is the empty envelope; a .status file still sets the
        // status.
        byte[] body = file.isFile() ? Files.readAllBytes(file.toPath()) : EMPTY_ENVELOPE.getBytes(StandardCharsets.UTF_8);
        // The request body is read and discarded before the reply is sent.
        exchange.getRequestBody().readAllBytes();
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        // With HttpExchange, -1 means no body and 0 would mean chunked, so an empty answer file
        // sends -1 and writes nothing.
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
