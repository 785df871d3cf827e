/*
 * Room entity for the t_down_done table, one row per finished task, holding its id, name, data
 * string, poster, state, local path, size and sort value. Each column is a public field that also
 * has a getter and setter, so callers and Room can reach it either way. Only task_id is indexed,
 * and taskState and taskSize start at 0 when an object is built.
 */
package app.download.db.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

/**
 * The task_id index is not unique, so several rows may share one task id; it only speeds lookups
 * by that column.
 */
@Entity(tableName = DoneTaskEntity.tableName, indices = {@Index(value = {"task_id"})})
public class DoneTaskEntity {
    public static final String tableName = "t_down_done";

    // With autoGenerate, an id of 0 on insert counts as unset and SQLite assigns the next row id.
    @PrimaryKey(autoGenerate = true)
    public int id;

    @ColumnInfo(name = "task_id")   //指定字段名称，如果不写，默认使用成员变量的名称作为字段名称
    public String taskId;

    @ColumnInfo(name = "task_name")
    public String taskName;

    @ColumnInfo(name = "task_data")
    public String taskData;

    @ColumnInfo(name = "task_poster")
    public String taskPoster;

    @ColumnInfo(name = "task_state")
    public int taskState = 0;

    @ColumnInfo(name = "local_path")
    public String localPath;

    // An int column, so a size above 2147483647 cannot be held here.
    @ColumnInfo(name = "task_size")
    public int taskSize = 0;

    @ColumnInfo(name = "sort")
    public int sort;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setTaskData(String taskData) {
        this.taskData = taskData;
    }

    public int getSort() {
        return sort;
    }

    public void setTaskSize(int taskSize) {
        this.taskSize = taskSize;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getTaskData() {
        return taskData;
    }

    public void setTaskState(int taskState) {
        this.taskState = taskState;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskPoster(String taskPoster) {
        this.taskPoster = taskPoster;
    }

    public String getTaskName() {
        return taskName;
    }

    public String getTaskPoster() {
        return taskPoster;
    }

    public int getTaskSize() {
        return taskSize;
    }

    public int getTaskState() {
        return taskState;
    }

    // Prints only id, task id, data, name and poster; state, local path, size and sort are left
    // out.
    @Override
    public String toString() {
        return "M3u8DoneInfo{" +
                "id=" + id +
                ", taskId='" + taskId + '\'' +
                ", taskData='" + taskData + '\'' +
                ", taskName='" + taskName + '\'' +
                ", taskPoster='" + taskPoster + '\'' +
                '}';
    }

}
