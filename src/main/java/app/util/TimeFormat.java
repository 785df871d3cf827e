/*
 * Formats a millisecond duration as a clock string, showing hours only when there is at least one.
 */
package app.util;

import java.util.Locale;

public class TimeFormat {

    public static String formatDuration(long duration) {
        // Example: 3723000 ms gives hh 1, mm 2, ss 3 and prints 01:02:03; 125000 ms gives 0 hours,
        // so it prints 02:05.
        int hh = (int) (duration / (1000 * 60 * 60));
        // Taking the remainder after whole hours leaves at most 59 minutes, and the remainder
        // after minutes leaves at most 59 seconds.
        int mm = (int) (duration % (1000 * 60 * 60) / (1000 * 60));
        int ss = (int) (duration % (1000 * 60 * 60) % (1000 * 60) / 1000);

        if (hh > 0)
            return String.format(Locale.getDefault(), "%02d:%02d:%02d", hh, mm, ss);
        else
            return String.format(Locale.getDefault(), "%02d:%02d", mm, ss);
    }
}
