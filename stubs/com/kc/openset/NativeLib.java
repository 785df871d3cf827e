/*
 * Stand-in for the OSET SDK core's native marks (libnative-lib.so is not to be had, so
 * ADVDeviceUtils never calls these here): plain values.
 */
package com.kc.openset;

public class NativeLib {
    public static String getUpdateMark() {
        return "";
    }

    public static String getBootMark() {
        return "";
    }
}
