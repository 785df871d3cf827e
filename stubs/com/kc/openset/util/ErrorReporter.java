/*
 * Stand-in for the OSET SDK core (not served): the upload of an error report (no server
 * here): it goes to the log under the tag ErrorReporter.
 */
package com.kc.openset.util;

import android.util.Log;

public class ErrorReporter {
    public static void report(String code, String msg, String posId) {
        Log.e("ErrorReporter", posId + " " + code + " " + msg);
    }
}
