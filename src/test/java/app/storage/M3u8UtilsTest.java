/*
 * Tests M3u8Utils.toLocalUrl with the JDK's built-in HttpServer on a loopback port. While the
 * server answers, the playlist is saved to the given file and the file path is returned. Once the
 * server has stopped, the same URL comes back and no file is created.
 */
package app.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.sun.net.httpserver.HttpServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class M3u8UtilsTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void copiesThePlaylistLocallyOrKeepsTheUrlWhenTheFetchFails() throws Exception {
        String playlist = "#EXTM3U\n#EXTINF:10,\nseg0.ts\n#EXT-X-ENDLIST\n";
        // Port 0 lets the system choose a free port, which is read back when the URL is built.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/v/index.m3u8", exchange -> {
            byte[] body = playlist.getBytes(StandardCharsets.UTF_8);
            // Sends status 200 with a length equal to the body bytes.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/v/index.m3u8";
        File local = new File(tmp.getRoot(), "local.m3u8");
        try {
            assertEquals(local.getPath(), M3u8Utils.INSTANCE.toLocalUrl(url, local));
            assertEquals(playlist, new String(Files.readAllBytes(local.toPath()), StandardCharsets.UTF_8));
        } finally {
            // Stopping in finally frees the port even when an assertion fails, and it leaves the
            // server gone for the second half.
            server.stop(0);
        }

        // the server is gone: the original address comes back and nothing is written
        File missing = new File(tmp.getRoot(), "missing.m3u8");
        // On a failed fetch the input URL is returned unchanged.
        assertEquals(url, M3u8Utils.INSTANCE.toLocalUrl(url, missing));
        assertFalse(missing.exists());
    }
}
