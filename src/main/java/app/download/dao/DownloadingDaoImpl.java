/*
 * Stores and reads t_down_ing rows as IngTaskEntity objects on a Room database, in the same manner
 * as the done-task table but with an extra download_mode column. The constructor builds insert,
 * delete and update adapters over one shared database. insert, update and delete each wrap their
 * adapter in a transaction, while getAll and queryByTaskId map cursor rows onto new entities. Here
 * task_data comes before task_id in every column list, bind sequence and read, so this order
 * differs from the done-task table and must not be copied across.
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

import app.download.db.entity.IngTaskEntity;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DownloadingDaoImpl implements DownloadingDao {
  // The one database that every adapter and query in this object uses.
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<IngTaskEntity> __insertionAdapterOfIngTaskEntity;

  public final EntityDeletionOrUpdateAdapter<IngTaskEntity> __deletionAdapterOfIngTaskEntity;

  public final EntityDeletionOrUpdateAdapter<IngTaskEntity> __updateAdapterOfIngTaskEntity;

  public DownloadingDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // Insert adapter; its ten bind positions follow the INSERT column list, which puts task_data
    // at 2 and task_id at 3.
    this.__insertionAdapterOfIngTaskEntity = new EntityInsertionAdapter<IngTaskEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) writes a zero id as NULL, so an entity with id 0 is inserted with no id of
        // its own while id 12 is inserted as 12; OR ABORT throws on a constraint clash.
        return "INSERT OR ABORT INTO `t_down_ing` (`id`,`task_data`,`task_id`,`task_name`,`task_poster`,`task_state`,`task_size`,`download_mode`,`local_path`,`sort`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, IngTaskEntity value) {
        stmt.bindLong(1, value.getId());
        if (value.getTaskData() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTaskData());
        }
        if (value.getTaskId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTaskId());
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
        // download_mode is bound as text, or as SQL NULL when the entity holds none.
        if (value.getDownloadMode() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDownloadMode());
        }
        if (value.getLocalPath() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getLocalPath());
        }
        // sort, like task_state and task_size, is bound as a number without a null check.
        stmt.bindLong(10, value.getSort());
      }
    };
    // Delete adapter: only the id is bound, so an entity with stale fields but the right id still
    // removes the row.
    this.__deletionAdapterOfIngTaskEntity = new EntityDeletionOrUpdateAdapter<IngTaskEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `t_down_ing` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, IngTaskEntity value) {
        stmt.bindLong(1, value.getId());
      }
    };
    // Update adapter: it overwrites all ten columns of the row found by id; if no row has that id,
    // the statement changes nothing and raises no error.
    this.__updateAdapterOfIngTaskEntity = new EntityDeletionOrUpdateAdapter<IngTaskEntity>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `t_down_ing` SET `id` = ?,`task_data` = ?,`task_id` = ?,`task_name` = ?,`task_poster` = ?,`task_state` = ?,`task_size` = ?,`download_mode` = ?,`local_path` = ?,`sort` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, IngTaskEntity value) {
        stmt.bindLong(1, value.getId());
        if (value.getTaskData() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTaskData());
        }
        if (value.getTaskId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTaskId());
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
        if (value.getDownloadMode() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDownloadMode());
        }
        if (value.getLocalPath() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getLocalPath());
        }
        stmt.bindLong(10, value.getSort());
        // Position 11 repeats the id for the WHERE clause, so for id 5 the row with id 5 is
        // rewritten and keeps id 5.
        stmt.bindLong(11, value.getId());
      }
    };
  }

  // Wraps the insert in its own transaction; if the adapter throws, the transaction ends without
  // being marked successful and the row is not kept.
  @Override
  public void insert(IngTaskEntity entity) {
    // Refuses to start a blocking transaction from inside a suspending one.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfIngTaskEntity.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Applies the update adapter in a transaction; the affected-row count from handle is discarded.
  @Override
  public void update(IngTaskEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfIngTaskEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Removes the row with the entity's id in a transaction; deleting an id that is absent leaves
  // the table unchanged.
  @Override
  public void delete(IngTaskEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfIngTaskEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Loads all t_down_ing rows into new IngTaskEntity objects; an empty table gives an empty list.
  @Override
  public List<IngTaskEntity> getAll() {
    final String _sql = "SELECT * FROM t_down_ing";
    // The statement is acquired from a shared pool with no arguments, so it is handed back with
    // release in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are resolved once by name, so the loop does not depend on the column order of
      // SELECT *; a missing column throws before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTaskData = CursorUtil.getColumnIndexOrThrow(_cursor, "task_data");
      final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "task_id");
      final int _cursorIndexOfTaskName = CursorUtil.getColumnIndexOrThrow(_cursor, "task_name");
      final int _cursorIndexOfTaskPoster = CursorUtil.getColumnIndexOrThrow(_cursor, "task_poster");
      final int _cursorIndexOfTaskState = CursorUtil.getColumnIndexOrThrow(_cursor, "task_state");
      final int _cursorIndexOfTaskSize = CursorUtil.getColumnIndexOrThrow(_cursor, "task_size");
      final int _cursorIndexOfDownloadMode = CursorUtil.getColumnIndexOrThrow(_cursor, "download_mode");
      final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "local_path");
      final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
      final List<IngTaskEntity> _result = new ArrayList<IngTaskEntity>(_cursor.getCount());
      // Each cursor row becomes one new entity, in the order the database returns the rows; SQL
      // NULL text columns become null fields.
      while(_cursor.moveToNext()) {
        final IngTaskEntity _item;
        _item = new IngTaskEntity();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _item.setTaskData(_cursor.getString(_cursorIndexOfTaskData));
        _item.setTaskId(_cursor.getString(_cursorIndexOfTaskId));
        _item.setTaskName(_cursor.getString(_cursorIndexOfTaskName));
        _item.setTaskPoster(_cursor.getString(_cursorIndexOfTaskPoster));
        _item.setTaskState(_cursor.getInt(_cursorIndexOfTaskState));
        _item.setTaskSize(_cursor.getInt(_cursorIndexOfTaskSize));
        _item.setDownloadMode(_cursor.getString(_cursorIndexOfDownloadMode));
        _item.setLocalPath(_cursor.getString(_cursorIndexOfLocalPath));
        _item.setSort(_cursor.getInt(_cursorIndexOfSort));
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the statement is released, on both a normal return and an
      // exception.
      _cursor.close();
      _statement.release();
    }
  }

  // Matches rows by task_id. A null argument is bound as SQL NULL, and task_id = NULL never
  // matches, so it yields an empty list.
  @Override
  public List<IngTaskEntity> queryByTaskId(final String taskId) {
    final String _sql = "SELECT * FROM t_down_ing WHERE task_id=? ";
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
      final int _cursorIndexOfTaskData = CursorUtil.getColumnIndexOrThrow(_cursor, "task_data");
      final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "task_id");
      final int _cursorIndexOfTaskName = CursorUtil.getColumnIndexOrThrow(_cursor, "task_name");
      final int _cursorIndexOfTaskPoster = CursorUtil.getColumnIndexOrThrow(_cursor, "task_poster");
      final int _cursorIndexOfTaskState = CursorUtil.getColumnIndexOrThrow(_cursor, "task_state");
      final int _cursorIndexOfTaskSize = CursorUtil.getColumnIndexOrThrow(_cursor, "task_size");
      final int _cursorIndexOfDownloadMode = CursorUtil.getColumnIndexOrThrow(_cursor, "download_mode");
      final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "local_path");
      final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
      // Capacity is the cursor's row count, so a single match gives a list of one.
      final List<IngTaskEntity> _result = new ArrayList<IngTaskEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final IngTaskEntity _item;
        _item = new IngTaskEntity();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _item.setTaskData(_cursor.getString(_cursorIndexOfTaskData));
        _item.setTaskId(_cursor.getString(_cursorIndexOfTaskId));
        _item.setTaskName(_cursor.getString(_cursorIndexOfTaskName));
        _item.setTaskPoster(_cursor.getString(_cursorIndexOfTaskPoster));
        _item.setTaskState(_cursor.getInt(_cursorIndexOfTaskState));
        _item.setTaskSize(_cursor.getInt(_cursorIndexOfTaskSize));
        _item.setDownloadMode(_cursor.getString(_cursorIndexOfDownloadMode));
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
