/*
 * Logging entry points whose methods only call M3u8Library.isDebug() and drop both its result and
 * the message.
 */
package app.download.util;

import app.download.M3u8Library;

public class DownloadLogger {

    public static final String TAG = "DownloadLog";

    // 仅检查调试开关，不输出日志
    public static void logDebug(String msg) {
        M3u8Library.isDebug();
    }

    // 仅检查调试开关，不输出日志
    public static void logError(String msg) {
        M3u8Library.isDebug();
    }

}
