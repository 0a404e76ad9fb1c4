/*
 * Runs HttpUtil against a local JDK HttpServer that records each request's method and raw query
 * and answers with a fixed UTF-8 body and the current status. Recorder tags callbacks that run on
 * the main looper. Its await idles that looper, since results are posted there from a worker
 * thread.
 */
package cn.com.dorrotor.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.lidroid.xutils.http.callback.RequestCallBack;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class HttpUtilTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The list is thread-safe and status is volatile because the server thread writes queries and
     * reads status while the test thread does the reverse.
     */
    private final List<String> queries = new CopyOnWriteArrayList<>();
    private volatile int status = 200;
    private HttpServer server;

    /** What reached the callback, on the main thread. */
    private static class Recorder extends RequestCallBack<String> {
        final List<String> calls = new ArrayList<>();

        @Override
        public void onSuccess(String result) {
            calls.add((Looper.myLooper() == Looper.getMainLooper() ? "main " : "") + result);
        }

        @Override
        public void onFailure(IOException error) {
            calls.add((Looper.myLooper() == Looper.getMainLooper() ? "main " : "") + "failure");
        }

        List<String> await() throws InterruptedException {
            // At most 1000 rounds of 10 ms, about ten seconds, then whatever was recorded is
            // returned, possibly nothing.
            for (int i = 0; i < 1000 && calls.isEmpty(); i++) {
                Thread.sleep(10);
                // Robolectric's paused main looper runs posted callbacks only when idled, so
                // without this the list would never fill.
                shadowOf(Looper.getMainLooper()).idle();
            }
            return calls;
        }
    }

    @Before
    public void startServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            queries.add(exchange.getRequestMethod() + " " + exchange.getRequestURI().getRawQuery());
            byte[] body = "身体".getBytes(StandardCharsets.UTF_8);
            // The length is the byte count: 6 for two three-byte UTF-8 characters, not 2.
            exchange.sendResponseHeaders(status, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/api";
    }

    @Test
    public void getAndPostSendMapAsQueryAndDeliverBody() throws Exception {
        HashMap<String, String> map = new HashMap<>();
        map.put("q", "财 经&");
        map.put("n", "1");
        Recorder get = new Recorder();
        HttpUtil.doGet(context, url(), map, get);
        assertEquals(List.of("main 身体"), get.await());
        Recorder post = new Recorder();
        HttpUtil.doPost(context, url(), map, post);
        assertEquals(List.of("main 身体"), post.await());
        // Both calls must arrive as GET with the map in the query; the fields are compared as sets
        // because HashMap iteration order is not fixed.
        for (String query : queries) {
            assertTrue(query.startsWith("GET "));
            Set<String> fields = new HashSet<>(Arrays.asList(query.substring(4).split("&")));
            // Encoding turns the space into + and & into %26, so the value's & can't split it into
            // two fields.
            assertEquals(Set.of("q=%E8%B4%A2+%E7%BB%8F%26", "n=1"), fields);
        }

        queries.clear();
        Recorder empty = new Recorder();
        HttpUtil.doGet(context, url(), new HashMap<>(), empty);
        empty.await();
        Recorder none = new Recorder();
        HttpUtil.doPost(context, url(), null, none);
        none.await();
        // An empty map and a null map both send no query, which getRawQuery reports as null.
        assertEquals(List.of("GET null", "GET null"), queries);
    }

    @Test
    public void failedRequestReachesFailureOnceAfterRetries() throws Exception {
        status = 500;
        Recorder error = new Recorder();
        HttpUtil.doGet(context, url(), null, error);
        assertEquals(List.of("main failure"), error.await());
        // One failure callback but 3 server hits: the send loop in HttpUtils makes retryCount + 1
        // attempts before giving up.
        assertEquals(3, queries.size());

        int closedPort;
        // The socket is closed before use, so nothing listens on that port and the connection is
        // refused.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            closedPort = socket.getLocalPort();
        }
        Recorder refused = new Recorder();
        HttpUtil.doGet(context, "http://127.0.0.1:" + closedPort + "/", null, refused);
        assertEquals(List.of("main failure"), refused.await());
    }
}
