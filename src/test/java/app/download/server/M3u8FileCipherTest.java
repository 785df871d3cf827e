/*
 * Encrypts and decrypts a folder of downloaded HLS segments end to end, using three random
 * segments and a playlist in a temp folder. The steps are decrypt, encrypt, encrypt again and
 * decrypt, and the folder is compared after each one. The cipher runs on its own thread and
 * reports nothing, so each step is followed by waitFor, which polls the folder's file counts. The
 * repeated encrypt gets only a fixed sleep, because its counts already match before it runs. The
 * playlist must come back byte for byte unchanged.
 */
package app.download.server;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

@RunWith(RobolectricTestRunner.class)
public class M3u8FileCipherTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void encryptsTheSegmentsOnceAndDecryptsThemBack() throws Exception {
        File dir = tmp.newFolder("task");
        Map<String, byte[]> segments = new HashMap<>();
        // A fixed seed of 7 makes the segment bytes the same on every run, so a failure can be
        // reproduced.
        Random random = new Random(7);
        for (int i = 0; i < 3; i++) {
            // The sizes are 1000 + i * 3000, which gives 1000, 4000 and 7000 bytes, so each
            // segment has its own length.
            byte[] data = new byte[1000 + i * 3000];
            random.nextBytes(data);
            segments.put("seg" + i + ".ts", data);
            Files.write(new File(dir, "seg" + i + ".ts").toPath(), data);
        }
        byte[] playlist = "#EXTM3U\nseg0.ts\nseg1.ts\nseg2.ts\n".getBytes("UTF-8");
        Files.write(new File(dir, "index.m3u8").toPath(), playlist);

        M3u8FileCipher cipher = new M3u8FileCipher();
        cipher.rootDir = dir.getPath();
        cipher.decrypt(); // segments still plain: nothing to decrypt
        cipher.encrypt();
        // Waits until no .ts file and three other files remain; the playlist is left out of both
        // counts.
        waitFor(dir, 0, 3);
        Map<String, byte[]> encrypted = new HashMap<>();
        for (File f : dir.listFiles()) {
            if (f.getName().equals("index.m3u8")) {
                continue;
            }
            // Each encrypted file loses the ".ts" name, and its bytes must match none of the plain
            // segments.
            assertFalse(f.getName().contains(".ts"));
            byte[] bytes = Files.readAllBytes(f.toPath());
            for (byte[] plain : segments.values()) {
                assertFalse(Arrays.equals(plain, bytes));
            }
            encrypted.put(f.getName(), bytes);
        }

        cipher.encrypt(); // no .ts left: does nothing
        // waitFor would return at once here, since there are already no .ts files and three
        // others, so a plain sleep gives the cipher thread time to act if it were going to.
        Thread.sleep(300);
        // Four files means the playlist plus the three encrypted files; nothing was added or
        // renamed.
        assertEquals(4, dir.listFiles().length);
        // Byte-equal contents show that the second encrypt did not encrypt the files again.
        for (Map.Entry<String, byte[]> e : encrypted.entrySet()) {
            assertArrayEquals(e.getValue(), Files.readAllBytes(new File(dir, e.getKey()).toPath()));
        }

        cipher.decrypt();
        // Decryption is done once there are three .ts files again and no other file besides the
        // playlist.
        waitFor(dir, 3, 0);
        for (Map.Entry<String, byte[]> e : segments.entrySet()) {
            assertArrayEquals(e.getValue(), Files.readAllBytes(new File(dir, e.getKey()).toPath()));
        }
        assertArrayEquals(playlist, Files.readAllBytes(new File(dir, "index.m3u8").toPath()));
    }

    /** The cipher works on its own thread and signals nothing: waits for the folder to settle. */
    private static void waitFor(File dir, int ts, int other) throws InterruptedException {
        // Polls up to 200 times at 50 ms, about 10 seconds, before failing with the folder
        // listing.
        for (int i = 0; i < 200; i++) {
            int t = 0, o = 0;
            for (File f : dir.listFiles()) {
                if (f.getName().endsWith(".ts")) {
                    t++;
                } else if (!f.getName().equals("index.m3u8")) {
                    o++;
                }
            }
            if (t == ts && o == other) {
                return;
            }
            Thread.sleep(50);
        }
        // assertTrue with false always fails, and it carries the current file names in its
        // message.
        assertTrue("segments not settled in " + Arrays.toString(dir.list()), false);
    }
}
