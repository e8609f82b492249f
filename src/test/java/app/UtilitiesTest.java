/*
 * Exercises three utilities with real inputs: a directed graph's topological order and its cycle
 * check, ZipCrc against a checksum computed by hand from a freshly written zip, and
 * DownloadManager against a local HttpServer. The download tests share the server field and the
 * DownloadManager singleton, so stop() tears both down after every test. serve() starts a server
 * on a free port whose handler can be held back by a latch, which keeps requests in flight.
 * Recorder gathers a listener's callbacks from worker threads, and its latch lets the test thread
 * wait for completion.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import app.download.DownloadManager;
import app.download.DownloadTask;
import app.graph.DirectedAcyclicGraph;
import app.listener.DownloadListener;
import app.zip.ZipCrc;

@RunWith(RobolectricTestRunner.class)
public class UtilitiesTest {
    private HttpServer server;

    @After
    public void stop() {
        if (server != null) server.stop(0);
        // Clears running on the old manager before dropping the static reference, so no test is
        // handed a manager left over from an earlier one.
        if (DownloadManager.instance != null) DownloadManager.instance.running = false;
        DownloadManager.instance = null;
    }

    @Test
    public void graphSortsDependenciesFirstAndRejectsCycles() {
        DirectedAcyclicGraph<String> graph = new DirectedAcyclicGraph<>();
        for (String node : new String[]{"app", "ui", "net", "core"}) graph.addNode(node);
        // Edges point from a node to what it needs, so a dependencies-first order must put core
        // before ui and net, and app last.
        graph.addEdge("app", "ui");
        graph.addEdge("app", "net");
        graph.addEdge("ui", "core");
        graph.addEdge("net", "core");
        List<String> order = graph.topologicalSort();
        // ui and net do not depend on each other; the expected order keeps them in the order their
        // edges were added.
        assertEquals(Arrays.asList("core", "ui", "net", "app"), order);
        // Both neighbour lists are expected in the order the edges were added.
        assertEquals(Arrays.asList("ui", "net"), graph.getIncomingEdges("core"));
        assertEquals(Arrays.asList("ui", "net"), graph.getOutgoingEdges("app"));

        // This edge closes the loop app → ui → core → app, so sorting must now fail.
        graph.addEdge("core", "app");
        try {
            graph.topologicalSort();
            fail("a cycle must be refused");
        } catch (RuntimeException expected) {
            // Any RuntimeException is accepted; only its message is checked.
            assertTrue(expected.getMessage().contains("cyclic"));
        }
    }

    @Test
    public void zipCrcIsTheCrcOfTheCentralDirectory() throws Exception {
        File file = RuntimeEnvironment.getTempDirectory().create("zip").resolve("test.zip").toFile();
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(file))) {
            for (String name : new String[]{"a.txt", "b/c.txt"}) {
                zip.putNextEntry(new ZipEntry(name));
                zip.write(("content of " + name).getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            }
        }
        byte[] bytes = Files.readAllBytes(file.toPath());
        // The end record: central directory size at +12, offset at +16 (little endian).
        int eocd = bytes.length - 22;
        int size = readInt(bytes, eocd + 12), offset = readInt(bytes, eocd + 16);
        CRC32 crc = new CRC32();
        // Checksums exactly the central directory's bytes, which zipCrc must reproduce from the
        // file alone.
        crc.update(bytes, offset, size);
        assertEquals(crc.getValue(), ZipCrc.zipCrc(file));
    }

    private static int readInt(byte[] b, int at) {
        // Each byte is masked with 0xff so a negative byte is not sign-extended. For example,
        // bytes 0x10 0x02 0x00 0x00 give 0x0210, which is 528.
        return (b[at] & 0xff) | (b[at + 1] & 0xff) << 8 | (b[at + 2] & 0xff) << 16 | (b[at + 3] & 0xff) << 24;
    }

    /**
     * Callbacks arrive on download threads while the test thread reads the results, hence the
     * latch, the atomic counter and the volatile fields.
     */
    private static class Recorder implements DownloadListener {
        final CountDownLatch done = new CountDownLatch(1);
        final AtomicInteger completions = new AtomicInteger();
        volatile byte[] body;
        /**
         * Starts as a non-null marker, so a later assertNull proves that onComplete was called
         * with a null status.
         */
        volatile String status = "none";
        volatile int received;

        @Override
        public void onComplete(DownloadTask task, byte[] body, String contentType, String status) {
            this.body = body;
            this.status = status;
            completions.incrementAndGet();
            done.countDown();
        }

        @Override
        public void onProgress(int total, int received) {
            // Keeps only the latest count, so after completion it holds the final number of bytes
            // received.
            this.received = received;
        }
    }

    private String serve(byte[] payload, CountDownLatch release) throws Exception {
        // Port 0 lets the system pick a free port, and the URL below reads the chosen port back.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            try {
                // With a latch the handler blocks until released, or for at most 5 seconds, so the
                // response still goes out if no one releases it.
                if (release != null) release.await(5, TimeUnit.SECONDS);
            } catch (InterruptedException ignored) {
            }
            // Sends a fixed length, so the client sees the exact size: 21 bytes for "hello from
            // the server".
            exchange.sendResponseHeaders(200, payload.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(payload);
            }
        });
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @Test
    public void downloadsToMemoryAndToFile() throws Exception {
        byte[] payload = "hello from the server".getBytes(StandardCharsets.UTF_8);
        String base = serve(payload, null);
        DownloadManager manager = DownloadManager.getInstance();

        Recorder memory = new Recorder();
        // Without a file path, the body is expected in memory through onComplete.
        manager.submitRequest(base + "/mem", null, null, 1, memory, null, false, "GET");
        assertTrue(memory.done.await(10, TimeUnit.SECONDS));
        assertNull(memory.status);
        assertEquals(new String(payload, StandardCharsets.UTF_8), new String(memory.body, StandardCharsets.UTF_8));
        // The last progress callback must report the whole payload.
        assertEquals(payload.length, memory.received);

        // The sub directory does not exist beforehand, so the file read below only succeeds if the
        // download creates it.
        File target = RuntimeEnvironment.getTempDirectory().create("dl").resolve("sub/file.bin").toFile();
        Recorder toFile = new Recorder();
        manager.submitRequest(base + "/file", null, null, 1, toFile, target.getPath(), true, "GET");
        assertTrue(toFile.done.await(10, TimeUnit.SECONDS));
        assertNull(toFile.status);
        assertTrue(Arrays.equals(payload, Files.readAllBytes(target.toPath())));

        // A blank URL is refused with a null key and no callback.
        assertNull(manager.submitRequest(" ", null, null, 1, new Recorder(), null, false, "GET"));
    }

    @Test
    public void aSecondRequestForTheSameKeyJoinsTheQueuedTask() throws Exception {
        CountDownLatch release = new CountDownLatch(1);
        String base = serve("x".getBytes(StandardCharsets.UTF_8), release);
        DownloadManager manager = DownloadManager.getInstance();
        // Keep the three workers busy so that the next request stays queued.
        for (int i = 0; i < 3; i++) manager.submitRequest(base + "/busy" + i, null, null, 1, new Recorder(), null, false, "GET");
        // Gives the workers time to take the three blocked requests, so that the next submission
        // stays in the queue.
        Thread.sleep(300);
        Recorder first = new Recorder(), second = new Recorder();
        String key1 = manager.submitRequest(base + "/same", null, null, 1, first, null, false, "GET");
        // The same URL with priority 5 must return the first key and leave a single queued task,
        // now at priority 5.
        String key2 = manager.submitRequest(base + "/same", null, null, 5, second, null, false, "GET");
        assertEquals(key1, key2);
        assertEquals(1, manager.queue.size());
        assertEquals(5, manager.queue.get(0).priority);
        // Releasing the server lets the busy requests finish, which frees a worker for the queued
        // task.
        release.countDown();
        assertTrue(first.done.await(10, TimeUnit.SECONDS));
        assertTrue(second.done.await(10, TimeUnit.SECONDS));
        // Waits a little longer so that a duplicate callback would be counted: each listener must
        // be told exactly once.
        Thread.sleep(200);
        assertEquals(1, first.completions.get());
        assertEquals(1, second.completions.get());
    }
}
