/*
 * Declares the Room operations on the t_down_done table: fetch DoneTaskEntity rows by task_id or
 * all at once, and insert, update or delete a single entity.
 */
package app.download.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import app.download.db.entity.DoneTaskEntity;

import java.util.List;

@Dao
public interface DownloadDoneDao {

    /**
     * The result is a list, so callers do not assume that a task_id picks out one row.
     */
    @Query("SELECT * FROM t_down_done WHERE task_id=:taskId ")
    List<DoneTaskEntity> queryByTaskId(String taskId);

    @Insert
    void insert(DoneTaskEntity entity);

    @Update
    void update(DoneTaskEntity entity);

    @Delete
    void delete(DoneTaskEntity entity);

    @Query("SELECT * FROM t_down_done")
    List<DoneTaskEntity> getAll();

}
