/*
 * Static storage paths and download action codes, filled in when the class loads.
 */
package app.util;

import android.os.Environment;

/**
 * Central location for storage-related paths.
 */
public class StoragePaths {
    /**
     * When storage is not mounted, getMountedStorageDir returns null, and string concatenation
     * turns that into the text null at the start of this path.
     */
    public static String appDir = getMountedStorageDir() + "/ZLdownDemo/";
    /**
     * Built from the storage directory whatever the mount state, and without the trailing slash
     * appDir has.
     */
    public static String externalDir = Environment.getExternalStorageDirectory()
            .getPath() + "/ZLdownDemo";

    /**
     * Distinct values 100, 101 and 102 tell start, pause and delete requests apart.
     */
    public static int codeDownloadStart = 100;
    public static int codeDownloadPause = 101;
    public static int codeDownloadDelete = 102;

    public static String getMountedStorageDir() {
        return (android.os.Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED)
                ? android.os.Environment.getExternalStorageDirectory().toString()
                : null);
    }
}
