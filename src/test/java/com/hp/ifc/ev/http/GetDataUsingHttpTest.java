package com.hp.ifc.ev.http;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.hp.ifc.rep.AppMsg;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * A rule fetching external data over HTTP (GetDataUsingHttp, through com.hp.httpclient) from a
 * provider the test runs on loopback.
 */
class GetDataUsingHttpTest
{
    private HttpServer server;
    private ExecutorService pool;
    /**
     * The handlers add from the server's pool threads while the test thread reads, so the list has
     * to be safe across threads.
     */
    private final List<String> bodies = new CopyOnWriteArrayList<String>();

    @BeforeEach
    void startProvider() throws Exception
    {
        // Port 0 lets the system pick a free port, and url() reads it back, so runs never clash on
        // a fixed port. A backlog of 0 takes the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        pool = Executors.newFixedThreadPool(2);
        server.setExecutor(pool);
        // fixed length reply
        server.createContext("/provider", ex -> {
            record(ex);
            reply(ex, 200, "n_fields=3&field_0=Printer%20A&field_2=caf%C3%A9", false);
        });
        // chunked reply (length 0 makes the server send chunks)
        server.createContext("/chunked", ex -> {
            record(ex);
            reply(ex, 200, "n_fields=1&field_0=ok", true);
        });
        server.createContext("/missing", ex -> {
            record(ex);
            reply(ex, 404, "gone", false);
        });
        server.createContext("/slow", ex -> {
            record(ex);
            try
            {
                // This is longer than the 300 ms timeout at 139 and the 2500 ms bound at 142, so
                // only a client that gives up passes.
                Thread.sleep(3000);
            }
            catch (InterruptedException e)
            {
                // stopping
            }
            reply(ex, 200, "n_fields=0", false);
        });
        server.start();
    }

    @AfterEach
    void stopProvider()
    {
        server.stop(0);
        // shutdownNow interrupts a /slow handler still sleeping after the client gave up.
        pool.shutdownNow();
    }

    private void record(HttpExchange ex) throws java.io.IOException
    {
        InputStream in = ex.getRequestBody();
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        byte[] buf = new byte[1024];
        int n;
        while ((n = in.read(buf)) > 0)
            b.write(buf, 0, n);
        bodies.add(ex.getRequestMethod() + " " + ex.getRequestURI() + " "
                + ex.getRequestHeaders().getFirst("Content-Type") + "\n" + b.toString("ISO-8859-1"));
    }

    private static void reply(HttpExchange ex, int status, String body, boolean chunked)
            throws java.io.IOException
    {
        byte[] b = body.getBytes(StandardCharsets.ISO_8859_1);
        // A length of 0 makes the server send chunks. An empty body sent unchunked would also get
        // 0 and so be chunked.
        ex.sendResponseHeaders(status, chunked ? 0 : b.length);
        OutputStream out = ex.getResponseBody();
        out.write(b);
        // Closing the body ends the exchange.
        out.close();
    }

    private String url(String path)
    {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    private String[] fetch(String path, int timeout)
    {
        // The expected body at 121 follows this argument order. "a=b c" is sent as a%3Db%20c
        // (spaces as %20, not +), and the id pair {1, 2} as "1,2".
        return new GetDataUsingHttp().getData(url(path), 7, "Rule one", "Get printer", 155L,
                "Incident", 9L, timeout, "a=b c",
                new long[][] { { 1L, 2L } }, new String[] { "printer" }, new String[] { "x/y" },
                new long[][] { { 3L } }, new String[] { "status" });
    }

    @Test
    void postsTheRuleParametersAndReadsTheFieldsOfTheReply()
    {
        // fixed length body: field_1 missing gives "", values are url-decoded as UTF-8
        assertArrayEquals(new String[] { "Printer A", "", "caf\u00e9" }, fetch("/provider", 5000));
        // JUnit makes a new instance per test, so bodies is empty at the start and entry 0 is the
        // /provider request.
        String request = bodies.get(0);
        assertTrue(request.startsWith("POST /provider application/x-www-form-urlencoded; charset=utf-8\n"), request);
        assertEquals("session_id=7&rule_name=Rule%20one&action_name=Get%20printer&entity_id=155"
                + "&entity_name=Incident&primary_key=9&parameters=a%3Db%20c&n_output_fields=1"
                + "&output_field_name_0=printer&output_field_id_0=1,2&output_field_value_0=x%2Fy"
                + "&input_field_name_0=status&input_field_id_0=3&n_input_fields=1",
                request.substring(request.indexOf('\n') + 1));

        // a chunked body is read whole
        assertArrayEquals(new String[] { "ok" }, fetch("/chunked", 5000));
    }

    @Test
    void anErrorStatusOrATimeoutBecomesAMessage()
    {
        AppMsg status = assertThrows(AppMsg.class, () -> fetch("/missing", 5000));
        assertEquals(281478447169638L, status.getId());
        // For a status error, param 1 carries the status line. For a timeout (141) it carries the
        // rule name.
        assertEquals("404 Not Found", status.getParam1());

        long start = System.currentTimeMillis();
        AppMsg timeout = assertThrows(AppMsg.class, () -> fetch("/slow", 300));
        assertEquals(281478335037521L, timeout.getId());
        assertEquals("Rule one", timeout.getParam1());
        // 2500 lies below the 3000 ms sleep, so passing shows the client stopped waiting before
        // the reply came.
        assertTrue(System.currentTimeMillis() - start < 2500, "the timeout was not kept");
    }
}
