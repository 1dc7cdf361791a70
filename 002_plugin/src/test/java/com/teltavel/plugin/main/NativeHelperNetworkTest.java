/*
 * Runs NativeHelper's network calls against a local HttpServer on a port the system picks. /text
 * returns fixed GBK text, names that charset in Content-Type and counts its hits; /slow stalls
 * 1500 ms before an empty reply. The tests check charset decoding, byte and file downloads, the
 * three cache-policy codes, timeouts, and a byte-order mark overriding the declared charset.
 */
package com.teltavel.plugin.main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;
import com.teltavel.plugin.ui.AppContext;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** Network for native code, against a server on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public class NativeHelperNetworkTest {
    private HttpServer server;
    private String base;
    /**
     * The server's handler thread increments this and the test thread reads it; it counts only
     * requests that actually reached /text.
     */
    private int hits;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system choose a free port, which is read back into base below; a backlog
        // of 0 uses the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/text", exchange -> {
            hits++;
            // GBK bytes make the string assertion fail if the declared charset were ignored and
            // the body decoded as UTF-8.
            byte[] body = "忍者 hands".getBytes(Charset.forName("GBK"));
            exchange.getResponseHeaders().add("Content-Type", "text/plain; charset=GBK");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.createContext("/slow", exchange -> {
            try {
                // 1500 ms is longer than the 300 ms timeouts used below, so those requests give up
                // before this replies.
                Thread.sleep(1500);
            } catch (InterruptedException ignored) {
            }
            // A length of -1 sends headers with no body at all.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        // Stopping with no delay gives each test a fresh server and port.
        server.stop(0);
    }

    @Test
    public void stringBytesAndDownloadComeFromTheServer() throws Exception {
        assertEquals("忍者 hands", NativeHelper.getStringFromNetwork(base + "/text", 0, 5000));
        assertArrayEquals("忍者 hands".getBytes(Charset.forName("GBK")), NativeHelper.getBytesFromNetwork(base + "/text", 0, 5000));
        File folder = new File(AppContext.globals.appPaths.dataDir, "downloads");
        String result = NativeHelper.downloadFileFromNetwork(base + "/text", folder.getPath(), "a.txt", 0, 5000);
        File file = new File(folder, "a.txt");
        assertEquals(file.getAbsolutePath(), result);
        assertArrayEquals("忍者 hands".getBytes(Charset.forName("GBK")), Files.readAllBytes(file.toPath()));
    }

    @Test
    public void cachePoliciesDecideWhereAnAnswerComesFrom() {
        // Policy 1 goes to the network and keeps the answer, which makes the first hit.
        assertEquals("忍者 hands", NativeHelper.getStringFromNetwork(base + "/text", 1, 5000));
        // Cache-first answers from the cache without asking the server.
        assertEquals("忍者 hands", NativeHelper.getStringFromNetwork(base + "/text", 2, 5000));
        // Exactly one hit proves that policy 2 never contacted the server.
        assertEquals(1, hits);
        // Stopping the server makes every network attempt from here on fail.
        server.stop(0);
        // Network-first falls back to the cache when the server is gone; no policy has no cache.
        assertEquals("忍者 hands", NativeHelper.getStringFromNetwork(base + "/text", 1, 2000));
        assertNull(NativeHelper.getStringFromNetwork(base + "/text", 0, 2000));
    }

    @Test
    public void aRequestPastItsTimeoutGivesNothing() {
        // On a timeout the bytes call gives null, while the download call returns an error text
        // that starts with "error -1".
        assertNull(NativeHelper.getBytesFromNetwork(base + "/slow", 0, 300));
        String result = NativeHelper.downloadFileFromNetwork(base + "/slow", "/tmp", "never", 0, 300);
        // Passing result as the message shows the actual text if the prefix check fails.
        assertTrue(result, result.startsWith("error -1"));
    }

    @Test
    public void aByteOrderMarkDecidesTheCharset() throws Exception {
        // The context is added after start, which a running HttpServer accepts.
        server.createContext("/bom", exchange -> {
            byte[] text = "hands".getBytes(StandardCharsets.UTF_8);
            byte[] body = new byte[text.length + 3];
            // These three bytes are the UTF-8 byte-order mark, while the header below claims
            // ISO-8859-1, so the test shows which of the two wins.
            body[0] = (byte) 0xEF;
            body[1] = (byte) 0xBB;
            body[2] = (byte) 0xBF;
            System.arraycopy(text, 0, body, 3, text.length);
            exchange.getResponseHeaders().add("Content-Type", "text/plain; charset=ISO-8859-1");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        // Getting plain "hands" back shows the mark is both honoured and stripped from the result.
        assertEquals("hands", NativeHelper.getStringFromNetwork(base + "/bom", 0, 5000));
    }
}
