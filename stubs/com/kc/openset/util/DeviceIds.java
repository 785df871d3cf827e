/*
 * Stand-in for the OSET SDK core's device identifiers (no device here): plain values, the ones
 * Android hands an app that may not read the hardware addresses.
 */
package com.kc.openset.util;

public class DeviceIds {
    public static String getMacAddress() {
        return "02:00:00:00:00:00";
    }

    public static String getWifiMacAddress() {
        return "02:00:00:00:00:00";
    }

    public static String getBluetoothAddress() {
        return "02:00:00:00:00:00";
    }

    public static String getAndroidId() {
        return "";
    }

    public static String getSerialNumber() {
        return "unknown";
    }
}
