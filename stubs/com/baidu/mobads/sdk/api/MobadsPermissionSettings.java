/*
 * Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api, not served): the privacy switches the
 * host app sets; nothing here reads the device.
 */
package com.baidu.mobads.sdk.api;

public class MobadsPermissionSettings {
    public static void setPermissionReadDeviceID(boolean allowed) {
    }

    public static void setPermissionAppList(boolean allowed) {
    }

    public static void setPermissionLocation(boolean allowed) {
    }

    public static void setPermissionStorage(boolean allowed) {
    }

    public static void setPermissionOAID(boolean allowed) {
    }

    public static void setLimitPersonalAds(boolean limited) {
    }
}
