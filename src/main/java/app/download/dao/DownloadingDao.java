/*
 * Declares the Room operations on the t_down_ing table: look up IngTaskEntity rows by task_id,
 * list all rows, and insert, update or delete one entity.
 */
package app.download.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import app.download.db.entity.IngTaskEntity;

import java.util.List;

@Dao
public interface DownloadingDao {
    /**
     * The result is a list, since task_id alone is not relied on to pick out a single row.
     */
    @Query("SELECT * FROM t_down_ing WHERE task_id=:taskId ")
    List<IngTaskEntity> queryByTaskId(String taskId);

    @Update
    void update(IngTaskEntity entity);

    @Delete
    void delete(IngTaskEntity entity);

    @Insert
    void insert(IngTaskEntity entity);

    @Query("SELECT * FROM t_down_ing")
    List<IngTaskEntity> getAll();

}
