/*
 * Tests the app-wide stores under Robolectric. PlayLogStore keeps a capped, newest-first history
 * with one entry per video. AppConfig writes its client id and URL lists into its MMKV instance,
 * which is reached by reflection. AppExitHelper finishes every task the ActivityManager lists for
 * the app. The stores outlive each test, so the checks use ids far above any used elsewhere, a
 * nanoTime client id and containsAll, so that they hold whatever was stored earlier.
 */
package app.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppTask;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.config.AppConfig;
import app.holder.ApplicationHolder;
import cn.dorrivio.vod.App;
import cn.dorrivio.vod.bean.PlayLog;

// AppConfig and PlayLogStore are objects that live as long as the JVM: the tests hold whatever
// earlier tests stored in them.
@RunWith(RobolectricTestRunner.class)
public class StoresTest {
    private static final PlayLogStore store = PlayLogStore.INSTANCE;

    /**
     * Only the video id, its name and the progress vary; the other arguments are the same for
     * every play.
     */
    private static void play(int vodId, long progress) {
        store.addPlayLog(1, vodId, "vod" + vodId, "/p.jpg", "n", "src", 0.5f, 0, progress, 0);
    }

    @Test
    public void playHistoryKeepsTheNewest30OnePerVideoNewestFirst() {
        // 35 plays, of videos 1001 to 1035, exceed the cap of 30. The five oldest, 1001 to 1005,
        // are dropped, leaving 1035 first and 1006 last.
        for (int vodId = 1001; vodId <= 1035; vodId++) {
            play(vodId, vodId);
        }
        List<PlayLog> logs = store.getPlayLogs();
        assertEquals(30, logs.size());
        assertEquals(1035, logs.get(0).getVodId());
        assertEquals(1006, logs.get(29).getVodId());
        assertNull(store.findByVodId(1005));

        // Playing 1010 again moves it to the front with its new progress instead of adding a
        // second entry.
        play(1010, 77L);
        logs = store.getPlayLogs();
        // The replay must not make the list grow past the cap.
        assertTrue(logs.size() <= 30);
        assertEquals(1010, logs.get(0).getVodId());
        int seen = 0;
        for (PlayLog log : logs) {
            if (log.getVodId() == 1010) seen++;
        }
        assertEquals(1, seen);
        PlayLog found = store.findByVodId(1010);
        assertEquals(77L, found.getCurProgress());
        assertEquals("vod1010", found.getVodName());
        // The moved entry has a larger id than the one after it, so it was stored anew rather than
        // moved in place.
        assertTrue(found.getId() > logs.get(1).getId());

        // Removing the entry by its id makes 1035 the newest entry again.
        store.removePlayLog(found.getId());
        assertNull(store.findByVodId(1010));
        assertEquals(1035, store.getPlayLogs().get(0).getVodId());
    }

    @Test
    public void appConfigSavesClientIdAndListsInItsStore() throws Exception {
        AppConfig config = AppConfig.INSTANCE;
        // mmKv is a private static field; reading it shows what was actually written to storage,
        // not just what the getters return.
        Field field = AppConfig.class.getDeclaredField("mmKv");
        field.setAccessible(true);
        MMKV kv = (MMKV) field.get(null);

        // nanoTime makes the id differ from any value an earlier test may have stored.
        String clientId = "client-" + System.nanoTime();
        config.saveClientId(clientId);
        assertEquals(clientId, config.getClientId());
        assertEquals(clientId, kv.decodeString(config.getClientIdKey()));

        config.addBaseJxUrls(Arrays.asList("/jx1.php", "/jx2.php"));
        // The list AppConfig returns also holds "/login.php", while the stored JSON has only the
        // two added paths.
        assertTrue(config.getBaseJxUrls().containsAll(Arrays.asList("/login.php", "/jx1.php", "/jx2.php")));
        assertEquals(Arrays.asList("/jx1.php", "/jx2.php"),
                JSON.parseArray(kv.decodeString(config.getBaseJxUrlListKey()), String.class));

        config.saveTtfUrls(new String[]{"http://127.0.0.1/a.ttf"});
        assertEquals(Arrays.asList("http://127.0.0.1/a.ttf"),
                JSON.parseArray(kv.decodeString(config.getTtfUrlsKey()), String.class));
    }

    @Test
    public void exitFinishesEveryTaskOfTheApp() {
        ActivityManager am = (ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.AppTask first = ShadowAppTask.newInstance();
        ActivityManager.AppTask second = ShadowAppTask.newInstance();
        // Gives the shadow ActivityManager two app tasks, both of which must end up finished.
        shadowOf(am).setAppTasks(new ArrayList<>(Arrays.asList(first, second)));
        // Called with null here, and it reports true after finishing the tasks.
        assertTrue(AppExitHelper.finishAllTasks(null));
        assertTrue(shadowOf(first).isFinishedAndRemoved());
        assertTrue(shadowOf(second).isFinishedAndRemoved());

        // the holder reaches the running application through the framework
        assertTrue(ApplicationHolder.Companion.getApplication() instanceof App);
    }
}
