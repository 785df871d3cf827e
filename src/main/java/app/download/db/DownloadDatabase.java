/*
 * Gives one process-wide Room database for download tasks, built on first use from the application
 * context. Each DAO is created once per database instance on first request and reused after that.
 */
package app.download.db;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.download.dao.DownloadDoneDao;
import app.download.dao.DownloadDoneDaoImpl;
import app.download.dao.DownloadingDao;
import app.download.dao.DownloadingDaoImpl;

/**
 * The download-task database (t_down_ing, t_down_done). Room's builder creates the hand-written
 * {@link DownloadDatabase_Impl}; the DAOs are the project's own implementations.
 */
public abstract class DownloadDatabase extends RoomDatabase {
    public static final String DB_NAME = "m3u8_download.db";

    /**
     * volatile makes the double-checked lock below publish a fully built instance to other
     * threads.
     */
    private static volatile DownloadDatabase instance;

    private DownloadingDao downloadingDao;
    private DownloadDoneDao downloadDoneDao;

    public static DownloadDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (DownloadDatabase.class) {
                if (instance == null) {
                    // The application context is used so the singleton holds no reference to the
                    // caller's activity.
                    instance = Room.databaseBuilder(context.getApplicationContext(), DownloadDatabase.class, DB_NAME).build();
                }
            }
        }
        return instance;
    }

    /**
     * synchronized ensures that concurrent first calls still create only one DAO.
     */
    public synchronized DownloadingDao downloadingDao() {
        if (downloadingDao == null) {
            downloadingDao = new DownloadingDaoImpl(this);
        }
        return downloadingDao;
    }

    /**
     * Same lazy, synchronized creation as downloadingDao, for the table of finished tasks.
     */
    public synchronized DownloadDoneDao downloadDoneDao() {
        if (downloadDoneDao == null) {
            downloadDoneDao = new DownloadDoneDaoImpl(this);
        }
        return downloadDoneDao;
    }
}
