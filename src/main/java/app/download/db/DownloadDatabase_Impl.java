/*
 * Backs DownloadDatabase by giving Room an open helper that creates both task tables and their
 * task_id indexes on first creation. It also provides an invalidation tracker over the same two
 * tables and a method that empties both in one transaction. The database is at version 1 with an
 * empty upgrade step.
 */
package app.download.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.download.db.entity.DoneTaskEntity;
import app.download.db.entity.IngTaskEntity;

/**
 * What Room's builder looks up for {@link DownloadDatabase}: opens the file and creates the tables
 * as the entities give them.
 */
public final class DownloadDatabase_Impl extends DownloadDatabase {
    /**
     * The schema version handed to the open helper; the upgrade callback below does nothing.
     */
    private static final int VERSION = 1;

    @NonNull
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration config) {
        SupportSQLiteOpenHelper.Callback callback = new SupportSQLiteOpenHelper.Callback(VERSION) {
            @Override
            public void onCreate(@NonNull SupportSQLiteDatabase db) {
                // t_down_ing has a download_mode column that t_down_done lacks; the remaining
                // columns are the same in both tables.
                db.execSQL("CREATE TABLE IF NOT EXISTS `t_down_ing` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `task_id` TEXT, `task_name` TEXT, `task_data` TEXT, `task_poster` TEXT, `task_state` INTEGER NOT NULL, `local_path` TEXT, `task_size` INTEGER NOT NULL, `sort` INTEGER NOT NULL, `download_mode` TEXT)");
                // The task_id indexes serve lookups of a task by its id in either table.
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_t_down_ing_task_id` ON `t_down_ing` (`task_id`)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `t_down_done` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `task_id` TEXT, `task_name` TEXT, `task_data` TEXT, `task_poster` TEXT, `task_state` INTEGER NOT NULL, `local_path` TEXT, `task_size` INTEGER NOT NULL, `sort` INTEGER NOT NULL)");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_t_down_done_task_id` ON `t_down_done` (`task_id`)");
            }

            @Override
            public void onUpgrade(@NonNull SupportSQLiteDatabase db, int oldVersion, int newVersion) {
            }

            @Override
            public void onOpen(@NonNull SupportSQLiteDatabase db) {
                // Lets Room's invalidation tracker hook into each opened connection, so observers
                // of these tables are notified of changes.
                internalInitInvalidationTracker(db);
            }
        };
        return config.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name).callback(callback).build());
    }

    @NonNull
    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // The table names come from the entity constants and must match the names used in the
        // CREATE statements.
        return new InvalidationTracker(this, IngTaskEntity.tableName, DoneTaskEntity.tableName);
    }

    @Override
    public void clearAllTables() {
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        // Both deletes commit together or not at all.
        beginTransaction();
        try {
            db.execSQL("DELETE FROM `t_down_ing`");
            db.execSQL("DELETE FROM `t_down_done`");
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }
}
