/*
 * Exercises each DAO operation of the two download tables, in-progress and done, on the Room
 * database instance under Robolectric: insert, lookup by task id, update, delete and full listing.
 * All steps run as one task on a background executor, and the test waits for it so that an
 * assertion failing there still fails the test. The helpers derive each entity's fields from its
 * task id, so every value read back can be checked against that id.
 */
package app.download.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.Executors;

import app.download.dao.DownloadDoneDao;
import app.download.dao.DownloadingDao;
import app.download.db.entity.DoneTaskEntity;
import app.download.db.entity.IngTaskEntity;

@RunWith(RobolectricTestRunner.class)
public class DownloadDatabaseTest {

    @Test
    public void bothTablesInsertQueryUpdateDeleteAndList() throws Exception {
        DownloadDatabase db = DownloadDatabase.getInstance(RuntimeEnvironment.getApplication());
        // Room refuses queries on the main thread, which is the test's thread under Robolectric.
        Executors.newSingleThreadExecutor().submit(() -> {
            DownloadingDao ing = db.downloadingDao();
            ing.insert(ingTask("a", "ep 1"));
            ing.insert(ingTask("b", "ep 2"));
            List<IngTaskEntity> found = ing.queryByTaskId("a");
            assertEquals(1, found.size());
            IngTaskEntity a = found.get(0);
            assertEquals("ep 1", a.getTaskName());
            assertEquals("data-a", a.getTaskData());
            // ingTask never sets a download mode, so "m3u8" is the value the entity or table
            // supplies by default.
            assertEquals("m3u8", a.getDownloadMode());
            assertEquals(2048, a.getTaskSize());
            a.setTaskState(3);
            a.setDownloadMode("mp4");
            // The new state and mode are changed only on the object; the fresh query below
            // confirms that update wrote them to the table.
            ing.update(a);
            IngTaskEntity updated = ing.queryByTaskId("a").get(0);
            assertEquals(3, updated.getTaskState());
            assertEquals("mp4", updated.getDownloadMode());
            assertEquals(2, ing.getAll().size());
            ing.delete(updated);
            assertTrue(ing.queryByTaskId("a").isEmpty());
            // After task a is deleted, only b is left, so it is the single row in getAll.
            assertEquals("b", ing.getAll().get(0).getTaskId());

            DownloadDoneDao done = db.downloadDoneDao();
            done.insert(doneTask("a", "/sdcard/a"));
            done.insert(doneTask("c", "/sdcard/c"));
            DoneTaskEntity c = done.queryByTaskId("c").get(0);
            assertEquals("/sdcard/c", c.getLocalPath());
            assertEquals("poster-c", c.getTaskPoster());
            c.setSort(7);
            done.update(c);
            assertEquals(7, done.queryByTaskId("c").get(0).getSort());
            // Both done rows are present before the delete, so the count drops from two to one.
            assertEquals(2, done.getAll().size());
            done.delete(c);
            assertEquals(1, done.getAll().size());
            assertEquals("a", done.getAll().get(0).getTaskId());
            // the two tables are apart
            assertEquals(1, ing.getAll().size());
            // Returning null makes the lambda a Callable, so get() rethrows any assertion error
            // raised inside, wrapped in an ExecutionException.
            return null;
        }).get();
    }

    /**
     * Sets no state or download mode, leaving both to their defaults.
     */
    private static IngTaskEntity ingTask(String taskId, String name) {
        IngTaskEntity e = new IngTaskEntity();
        e.setTaskId(taskId);
        e.setTaskName(name);
        e.setTaskData("data-" + taskId);
        e.setTaskSize(2048);
        return e;
    }

    private static DoneTaskEntity doneTask(String taskId, String path) {
        DoneTaskEntity e = new DoneTaskEntity();
        e.setTaskId(taskId);
        e.setTaskName("ep " + taskId);
        e.setTaskPoster("poster-" + taskId);
        e.setLocalPath(path);
        return e;
    }
}
