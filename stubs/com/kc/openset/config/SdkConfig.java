/*
 * Stand-in for the OSET SDK core's config (not served): the privacy switches an app sets (all on by
 * default) and the channel.
 */
package com.kc.openset.config;

public class SdkConfig {
    public static boolean deviceInfoAllowed = true;
    public static boolean networkInfoAllowed = true;
    public static boolean wifiInfoAllowed = true;
    public static String channel = "";

    public static boolean isDeviceInfoAllowed() {
        return deviceInfoAllowed;
    }

    public static boolean isNetworkInfoAllowed() {
        return networkInfoAllowed;
    }

    public static boolean isWifiInfoAllowed() {
        return wifiInfoAllowed;
    }

    public static String getChannel() {
        return channel;
    }
}
