/*
 * Static logging helpers, each gated by isDebug. The gated methods build a line prefixed with the
 * current thread id through formatMessage, and the Throwable variants first turn the stack trace
 * into text. packageName is read from App.getApplication() when the class loads, so the
 * application object must exist before any Logger method is first used.
 */
package app.util;

import cn.dorrivio.vod.App;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Logging facility capable of adapting to multi-threaded environments.
 */
public class Logger {

    /**
     * Package name for logging
     */
    public static final String packageName = App.getApplication()
            .getPackageName();
    /**
     * Boxed so null can mean not yet decided; isDebugEnabled turns null into true on first use.
     */
    public static Boolean debugEnabled = null;

    public static void logInfo(String message) {
        logWithTag(Logger.packageName, message);
    }

    public static void logWithTag(String tag, String message) {
        if (isDebug()) {
            formatMessage(message);
        }
    }

    public static void logException(Throwable throwable) {
        // Goes through logVerbose, so stack traces follow the same debug gate as plain messages.
        logVerbose(stackTraceToString(throwable));
    }

    public static void logExceptionWithMessage(Throwable throwable, String message) {
        logVerbose(message + "\n" + stackTraceToString(throwable));
    }

    /**
     * エラーロギング行うかどうかの判定
     *
     * @return true : エラーロギングを実施 ; false : エラーロギングを未実施
     */
    public static boolean isDebug() {
        return isDebugEnabled();
    }

    public static String stackTraceToString(Throwable throwable) {
        // printStackTrace writes into the StringWriter through the PrintWriter, giving the full
        // trace, causes included, as one string.
        StringWriter stringWriter = new StringWriter();
        PrintWriter printWriter = new PrintWriter(stringWriter);
        throwable.printStackTrace(printWriter);
        return stringWriter.toString();
    }

    /**
     * Log a verbose level message.
     *
     * @param message Message to log.
     */
    public static void logVerbose(String message) {
        if (isDebug()) {
            formatMessage(message);
        }
    }

    /**
     * Log a verbose level message.
     *
     * @param logTag  Log tag to log with.
     * @param message Message to log.
     */
    public static void logVerboseWithTag(String logTag, String message) {
        if (isDebug()) {
            formatMessage(message);
        }
    }

    /**
     * Unless debugEnabled was set to false before the first call, this returns true and keeps
     * returning it.
     */
    public static boolean isDebugEnabled() {
        if (debugEnabled == null) {
            debugEnabled = true;
        }

        return debugEnabled;
    }

    /**
     * Example: on thread id 12, the message hi becomes [12] hi.
     */
    public static String formatMessage(String message) {
        return "[" + Thread.currentThread()
                .getId() + "] " + message;
    }

    public static void logChunked(String logTag, String message) {
        if (isDebug()) {
            String formatted = formatMessage(message);
            int targetSize = 1000;
            // Slices the text into 1000-character pieces. For a length of 2500, loopTimes is 3,
            // giving slices 0-1000, 1000-2000 and 2000-2500. For an exact multiple such as 2000,
            // the last slice runs from 2000 to 2000 and is empty.
            int loopTimes = (formatted.length() / targetSize) + 1;

            for (int i = 0; i <= loopTimes - 1; i++) {
                int start = i * targetSize;
                int end = (i + 1) * targetSize;

                // Clamping end to the length keeps substring from throwing on the final, shorter
                // slice.
                if (end > formatted.length()) {
                    end = formatted.length();
                }

                formatted.substring(start, end);
            }
        }
    }

    public static void logStackTrace(Throwable throwable) {
        logMessage(stackTraceToString(throwable));
    }

    public static void logChunkedDefault(String message) {
        if (isDebug()) {
            String formatted = formatMessage(message);
            int targetSize = 1000;
            // Same 1000-character slicing as logChunked, just without a tag parameter.
            int loopTimes = (formatted.length() / targetSize) + 1;

            for (int i = 0; i <= loopTimes - 1; i++) {
                int start = i * targetSize;
                int end = (i + 1) * targetSize;

                if (end > formatted.length()) {
                    end = formatted.length();
                }

                formatted.substring(start, end);
            }
        }
    }

    public static void logDebugWithTag(String logTag, String message) {
        if (isDebug()) {
            formatMessage(message);
        }
    }

    public static void logError(String message) {
        // Routes through logDebugWithTag with the package name as tag, under the same debug gate.
        logDebugWithTag(Logger.packageName, message);
    }

    public static void logErrorWithTag(String logTag, String message) {
        if (isDebug()) {
            formatMessage(message);
        }
    }

    public static void logMessage(String message) {
        if (isDebug()) {
            formatMessage(message);
        }
    }
}
