/*
 * Stores and reads t_down_done rows as DoneTaskEntity objects on a Room database. The constructor
 * builds three statement adapters over the shared database, one each for insert, delete and
 * update. The insert, update and delete methods each run their adapter inside a transaction of
 * their own. getAll and queryByTaskId build a one-off query, walk its cursor and map each row onto
 * a new entity. Every column is named explicitly, so the SQL column lists, the bind positions and
 * the setter calls must stay in step.
 */
package app.download.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.download.db.entity.DoneTaskEntity;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DownloadDoneDaoImpl implements DownloadDoneDao {
  // Database shared by all three adapters and both queries.
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<DoneTaskEntity> __insertionAdapterOfDoneTaskEntity;

  public final EntityDeletionOrUpdateAdapter<DoneTaskEntity> __deletionAdapterOfDoneTaskEntity;

  public final EntityDeletionOrUpdateAdapter<DoneTaskEntity> __updateAdapterOfDoneTaskEntity;

  public DownloadDoneDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // Insert adapter; bind positions 1 to 9 follow the column order in its INSERT text, so adding
    // or moving a column means changing both together.
    this.__insertionAdapterOfDoneTaskEntity = new EntityInsertionAdapter<DoneTaskEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so an entity with id 0 is written with a NULL
        // id while one with id 7 is written with 7; OR ABORT makes a constraint clash throw
        // instead of replacing a row.
        return "INSERT OR ABORT INTO `t_down_done` (`id`,`task_id`,`task_data`,`task_name`,`task_poster`,`task_state`,`task_size`,`local_path`,`sort`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DoneTaskEntity value) {
        stmt.bindLong(1, value.getId());
        // Each string field is bound as SQL NULL when the entity holds null, which keeps null out
        // of bindString; the numeric fields below are bound without such a check.
        if (value.getTaskId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTaskId());
        }
        if (value.getTaskData() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTaskData());
        }
        if (value.getTaskName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTaskName());
        }
        if (value.getTaskPoster() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTaskPoster());
        }
        stmt.bindLong(6, value.getTaskState());
        stmt.bindLong(7, value.getTaskSize());
        if (value.getLocalPath() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getLocalPath());
        }
        stmt.bindLong(9, value.getSort());
      }
    };
    // Delete adapter: it matches rows by id alone, so the other fields of the passed entity play
    // no part.
    this.__deletionAdapterOfDoneTaskEntity = new EntityDeletionOrUpdateAdapter<DoneTaskEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `t_down_done` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DoneTaskEntity value) {
        stmt.bindLong(1, value.getId());
      }
    };
    // Update adapter: it rewrites all nine columns of the row whose id matches, and an id that no
    // row has changes nothing.
    this.__updateAdapterOfDoneTaskEntity = new EntityDeletionOrUpdateAdapter<DoneTaskEntity>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `t_down_done` SET `id` = ?,`task_id` = ?,`task_data` = ?,`task_name` = ?,`task_poster` = ?,`task_state` = ?,`task_size` = ?,`local_path` = ?,`sort` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DoneTaskEntity value) {
        stmt.bindLong(1, value.getId());
        if (value.getTaskId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTaskId());
        }
        if (value.getTaskData() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTaskData());
        }
        if (value.getTaskName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTaskName());
        }
        if (value.getTaskPoster() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTaskPoster());
        }
        stmt.bindLong(6, value.getTaskState());
        stmt.bindLong(7, value.getTaskSize());
        if (value.getLocalPath() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getLocalPath());
        }
        stmt.bindLong(9, value.getSort());
        // The id is bound twice, at 1 for the SET and at 10 for the WHERE, so the row keeps the id
        // it was found by.
        stmt.bindLong(10, value.getId());
      }
    };
  }

  // Runs the insert in a transaction: if the adapter throws, setTransactionSuccessful is skipped
  // and endTransaction in finally rolls the insert back.
  @Override
  public void insert(DoneTaskEntity entity) {
    // Checks that the call is not made inside a suspending transaction before a blocking one is
    // opened.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDoneTaskEntity.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Uses the same transaction pattern as insert; the changed-row count that handle returns is
  // dropped, so callers cannot tell whether any row matched.
  @Override
  public void update(DoneTaskEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfDoneTaskEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes the row whose id equals the entity's id inside its own transaction; a missing row is
  // not an error.
  @Override
  public void delete(DoneTaskEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfDoneTaskEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Reads every row of t_down_done into a new list, which is empty rather than null when the table
  // has no rows.
  @Override
  public List<DoneTaskEntity> getAll() {
    final String _sql = "SELECT * FROM t_down_done";
    // The pooled query takes zero bind arguments and must be released once the cursor is done,
    // which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up once before the loop, and a missing column throws here
      // instead of part way through the rows.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "task_id");
      final int _cursorIndexOfTaskData = CursorUtil.getColumnIndexOrThrow(_cursor, "task_data");
      final int _cursorIndexOfTaskName = CursorUtil.getColumnIndexOrThrow(_cursor, "task_name");
      final int _cursorIndexOfTaskPoster = CursorUtil.getColumnIndexOrThrow(_cursor, "task_poster");
      final int _cursorIndexOfTaskState = CursorUtil.getColumnIndexOrThrow(_cursor, "task_state");
      final int _cursorIndexOfTaskSize = CursorUtil.getColumnIndexOrThrow(_cursor, "task_size");
      final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "local_path");
      final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
      // The list is sized to the row count so it does not grow while it fills.
      final List<DoneTaskEntity> _result = new ArrayList<DoneTaskEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DoneTaskEntity _item;
        _item = new DoneTaskEntity();
        // Each row yields a fresh entity filled field by field from the indexes above; string
        // columns holding SQL NULL come back as null.
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _item.setTaskId(_cursor.getString(_cursorIndexOfTaskId));
        _item.setTaskData(_cursor.getString(_cursorIndexOfTaskData));
        _item.setTaskName(_cursor.getString(_cursorIndexOfTaskName));
        _item.setTaskPoster(_cursor.getString(_cursorIndexOfTaskPoster));
        _item.setTaskState(_cursor.getInt(_cursorIndexOfTaskState));
        _item.setTaskSize(_cursor.getInt(_cursorIndexOfTaskSize));
        _item.setLocalPath(_cursor.getString(_cursorIndexOfLocalPath));
        _item.setSort(_cursor.getInt(_cursorIndexOfSort));
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the statement released even if reading a column throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns every row whose task_id equals the argument. A null taskId is bound as NULL, and
  // task_id = NULL is never true in SQL, so the list comes back empty.
  @Override
  public List<DoneTaskEntity> queryByTaskId(final String taskId) {
    final String _sql = "SELECT * FROM t_down_done WHERE task_id=? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (taskId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, taskId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "task_id");
      final int _cursorIndexOfTaskData = CursorUtil.getColumnIndexOrThrow(_cursor, "task_data");
      final int _cursorIndexOfTaskName = CursorUtil.getColumnIndexOrThrow(_cursor, "task_name");
      final int _cursorIndexOfTaskPoster = CursorUtil.getColumnIndexOrThrow(_cursor, "task_poster");
      final int _cursorIndexOfTaskState = CursorUtil.getColumnIndexOrThrow(_cursor, "task_state");
      final int _cursorIndexOfTaskSize = CursorUtil.getColumnIndexOrThrow(_cursor, "task_size");
      final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "local_path");
      final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
      final List<DoneTaskEntity> _result = new ArrayList<DoneTaskEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DoneTaskEntity _item;
        _item = new DoneTaskEntity();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _item.setTaskId(_cursor.getString(_cursorIndexOfTaskId));
        _item.setTaskData(_cursor.getString(_cursorIndexOfTaskData));
        _item.setTaskName(_cursor.getString(_cursorIndexOfTaskName));
        _item.setTaskPoster(_cursor.getString(_cursorIndexOfTaskPoster));
        _item.setTaskState(_cursor.getInt(_cursorIndexOfTaskState));
        _item.setTaskSize(_cursor.getInt(_cursorIndexOfTaskSize));
        _item.setLocalPath(_cursor.getString(_cursorIndexOfLocalPath));
        _item.setSort(_cursor.getInt(_cursorIndexOfSort));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
