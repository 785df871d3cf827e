/* Stand-in for the OSET SDK core's last known location (no device here): set by the app, else 0. */
package com.kc.openset.util;

public class LocationUtils {
    public static double longitude;
    public static double latitude;
}
