package app.download.db.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

@Entity(tableName = IngTaskEntity.tableName,indices = {@Index(value = {"task_id"})})
public class IngTaskEntity {
    public static final String tableName = "t_down_ing";

    // An id of 0 on insert lets SQLite assign the key, so new rows need not set it.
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

    // Stored as int, so values beyond 2147483647 cannot be held.
    @ColumnInfo(name = "task_size")
    public int taskSize = 0;

    @ColumnInfo(name = "sort")
    public int sort;

    // Set when the object is built, so a row inserted without a call to setDownloadMode stores
    // "m3u8".
    @ColumnInfo(name = "download_mode")
    public String downloadMode = "m3u8";

    public String getDownloadMode() {
        return downloadMode;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setDownloadMode(String downloadMode) {
        this.downloadMode = downloadMode;
    }

    public int getId() {
        return id;
    }
    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setTaskSize(int taskSize) {
        this.taskSize = taskSize;
    }

    public void setTaskData(String taskData) {
        this.taskData = taskData;
    }

    public int getSort() {
        return sort;
    }

    public void setTaskState(int taskState) {
        this.taskState = taskState;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getTaskData() {
        return taskData;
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

}
