/*
 * Checks the shared helper classes, one group per test: time and size formatting, URL joining and
 * hex parsing, folder creation, sizing and deletion, and the network type, preferences and log
 * prefix. Robolectric simulates the storage state and connectivity service, and the tests change
 * them directly through their shadows.
 */
package app.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import app.download.util.DataUtils;
import app.download.util.UrlUtils;

@RunWith(RobolectricTestRunner.class)
public class UtilitiesTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void sizesAndDurations() {
        // Durations are in milliseconds. Under an hour only minutes and seconds show, and 59_999
        // ms truncates to 59 s rather than rounding up to a minute.
        assertEquals("00:00", TimeFormat.formatDuration(0));
        assertEquals("00:59", TimeFormat.formatDuration(59_999));
        // 3_725_000 ms is 3725 s, which is 1 h 2 min 5 s. Hours are not wrapped at 24, so
        // 360_000_000 ms gives 100 hours.
        assertEquals("01:02:05", TimeFormat.formatDuration(3_725_000));
        assertEquals("100:00:00", TimeFormat.formatDuration(360_000_000L));

        // Units step by 1024, so 1536 / 1024 = 1.5 gives "1.50K", while values under 1024 keep one
        // decimal and the B suffix.
        assertEquals("500.0B", FileUtils.formatSize(500));
        assertEquals("1.00K", FileUtils.formatSize(1024));
        assertEquals("1.50K", FileUtils.formatSize(1536));
        assertEquals("1.00M", FileUtils.formatSize(1024 * 1024));
        assertEquals("1.50G", FileUtils.formatSize(1.5 * 1024 * 1024 * 1024));
        assertEquals("2.00T", FileUtils.formatSize(2.0 * 1024 * 1024 * 1024 * 1024));

        // Unlike FileUtils.formatSize, this keeps two decimals for plain bytes.
        assertEquals("512.00B", NetworkUtils.formatBytes(512));
        assertEquals("1.50K", NetworkUtils.formatBytes(1536));
        assertEquals("3.00M", NetworkUtils.formatBytes(3L * 1024 * 1024));
        assertEquals("1.00G", NetworkUtils.formatBytes(1024L * 1024 * 1024));

        assertEquals("1000.00 B", DataUtils.formatFileSize(new BigDecimal(1000), 2));
        // 1023 B rounds up to 1.00 KB at two places
        assertEquals("1.00 KB", DataUtils.formatFileSize(new BigDecimal(1023), 2));
        // The second argument is the number of decimal places, so one place gives "1.0 MB".
        assertEquals("1.0 MB", DataUtils.formatFileSize(new BigDecimal(1024 * 1024), 1));
        // 1024^6 bytes is one EB, the largest unit here, so 2048 EB is not carried further, and
        // zero places prints no decimal point.
        assertEquals("2048 EB", DataUtils.formatFileSize(BigDecimal.valueOf(1024).pow(6).multiply(BigDecimal.valueOf(2048)), 0));
    }

    @Test
    public void urlsAndHex() {
        // Only the scheme, host and port survive; the path to the playlist is dropped.
        assertEquals("http://h:8080", UrlUtils.extractBaseUrl("http://h:8080/live/index.m3u8"));
        assertEquals("http://h/live/seg1.ts", UrlUtils.joinUrlPath("http://h/live/", "seg1.ts"));
        // a segment already in the base is not repeated
        assertEquals("http://h/a/b/c.ts", UrlUtils.joinUrlPath("http://h/a/b/", "/b/c.ts"));
        // a segment inside another one of the base stays
        assertEquals("http://h/sub/b/c.ts", UrlUtils.joinUrlPath("http://h/sub/b/", "b/c.ts"));
        // Surrounding spaces are ignored, while null, a non-HTTP scheme and a scheme with no host
        // are all rejected.
        assertTrue(UrlUtils.isHttpUrl(" https://h/x "));
        assertFalse(UrlUtils.isHttpUrl(null));
        assertFalse(UrlUtils.isHttpUrl("ftp://h/x"));
        assertFalse(UrlUtils.isHttpUrl("http://"));
        assertTrue(DataUtils.isHttpUrl("http://h"));
        assertFalse(DataUtils.isHttpUrl("  "));

        // Hex digits are read without regard to case, two per byte.
        assertArrayEquals(new byte[]{0x0a, (byte) 0xff}, DataUtils.hexStringToBytes("0aFF"));
        // An odd-length string is read as if padded with a leading zero, so "ABC" becomes 0A BC.
        assertArrayEquals(new byte[]{0x0a, (byte) 0xbc}, DataUtils.hexStringToBytes("ABC"));
        assertArrayEquals(new byte[0], DataUtils.hexStringToBytes(""));
    }

    @Test
    public void filesAndFolders() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        String target = new File(context.getCacheDir(), "cache/ep1").getPath();
        FileUtils.createDirs(target);
        // After createDirs, the folder named by StoragePaths.appDir exists as well as the
        // requested one.
        assertTrue(new File(StoragePaths.appDir).isDirectory());
        assertTrue(new File(target).isDirectory());
        assertEquals("data", FileUtils.getParentFolderName("/MyTest/data/abc.mp4"));

        File root = new File(target);
        Files.write(new File(root, "a.ts").toPath(), new byte[100]);
        File sub = new File(root, "sub");
        sub.mkdirs();
        Files.write(new File(sub, "index.m3u8").toPath(), "#EXTM3U\nseg.ts\n".getBytes(StandardCharsets.UTF_8));
        // The size is summed through subfolders: 100 bytes of a.ts plus the 15-byte playlist (7
        // characters, a newline, 6 characters, a newline) gives 115.
        assertEquals(115, FileUtils.getFolderSize(root));
        // Line breaks are dropped when reading, so the two lines join as "#EXTM3Useg.ts".
        assertEquals("#EXTM3Useg.ts", app.download.util.FileUtils.readFileToString(new File(sub, "index.m3u8")));
        // Deletion empties the folder but keeps the folder itself, as the next two checks show.
        FileUtils.deleteRecursively(root);
        assertTrue(root.isDirectory());
        assertEquals(0, root.list().length);

        // storage taken away: no storage folder, and no crash
        assertEquals(Environment.getExternalStorageDirectory().toString(), FileUtils.getExternalDir());
        // Once storage is reported removed, both lookups return null instead of a path.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        assertNull(FileUtils.getExternalDir());
        assertNull(StoragePaths.getMountedStorageDir());
    }

    @Test
    public void networkPrefsAndLog() {
        // Both networks are set connected first, and getNetworkType returns 0 while Wi-Fi is up,
        // even with mobile also up.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        assertEquals(0, NetworkUtils.getNetworkType(context));
        // Wi-Fi down with mobile still connected gives 1, and removing the mobile entry as well
        // gives 2.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        assertEquals(1, NetworkUtils.getNetworkType(context));
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        assertEquals(2, NetworkUtils.getNetworkType(context));

        // The key is unique to this run, so the first reads see no stored value: a missing long
        // reads as -1 and a missing string as empty.
        String key = "key" + System.nanoTime();
        assertEquals(-1L, (long) PrefsHelper.getLongValue(context, key));
        assertEquals("", PrefsHelper.getStringValue(context, key));
        PrefsHelper.putLong(context, key, 42L);
        PrefsHelper.putString(context, key + "s", "v");
        PrefsHelper.putBoolean(context, key + "b", true);
        assertEquals(42L, (long) PrefsHelper.getLongValue(context, key));
        assertEquals("v", PrefsHelper.getStringValue(context, key + "s"));
        assertTrue(PrefsHelper.getBoolean(context, key + "b"));

        assertEquals("cn.dorrivio.vod", Logger.packageName);
        // Log lines are prefixed with the calling thread's id in brackets.
        assertEquals("[" + Thread.currentThread().getId() + "] hi", Logger.formatMessage("hi"));
    }
}
