/*
 * Static SharedPreferences wrapper over one private file named PREFS_NAME. Every getter and setter
 * goes through getPrefs, which opens the file once and caches it. The put methods write with
 * commit, which blocks until the value is stored.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

public class PrefsHelper {

    /**
     * Filled from whichever Context first reaches getPrefs or getEditor; later Contexts are
     * ignored once it is set.
     */
    public static SharedPreferences   prefs;
    public static final String        PREFS_NAME = "com.org.zl.DownLoadDemo";

    public static String getString(Context con, String key, String defVal) {
        return getPrefs(con).getString(key, defVal);
    }

    public static long getLong(Context con, String key, long defVal) {
        return getPrefs(con).getLong(key, defVal);
    }

    public static boolean getBoolean(Context con, String key) {
        return getBoolean(con, key, false);
    }

    public static boolean getBoolean(Context con, String key, boolean defVal) {
        return getPrefs(con).getBoolean(key, defVal);
    }

    /**
     * Returns -1 when the key is absent, so -1 cannot be told apart from a stored -1.
     */
    public static Long getLongValue(Context context, String sname) {
        return Long.valueOf(getLong(context, sname, -1L));
    }

    public static String getStringValue(Context context, String sname) {
        // An absent key returns an empty string rather than null.
        return getString(context, sname, "");
    }

    public static void putLong(Context con, String sname, long val) {
        Editor edit = getPrefs(con).edit();
        edit.putLong(sname, val);
        // commit writes synchronously and returns a success flag that is not checked here.
        edit.commit();
    }

    public static void putString(Context con, String sname, String val) {
        Editor edit = getPrefs(con).edit();
        edit.putString(sname, val);
        edit.commit();
    }

    public static void putBoolean(Context con, String sname, boolean val) {
        Editor edit = getPrefs(con).edit();
        edit.putBoolean(sname, val);
        edit.commit();
    }

    public static SharedPreferences getPrefs(Context con) {
        if (prefs == null) {
            prefs = con.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        }

        return prefs;
    }

    /**
     * Same lazy opening as getPrefs; the caller must call apply or commit on the returned Editor
     * for changes to persist.
     */
    public static Editor getEditor(Context context) {
        if (prefs == null)
            prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return prefs.edit();
    }
}
