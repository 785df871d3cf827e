/*
 * Stand-in for the OSET SDK core's global settings (the SDK core is not served): the host app's
 * privacy switches and device ids that the adapters hand to the network SDKs. Nothing is read
 * from the device: every switch is on and the ids are empty.
 */
package com.kc.openset.ad.base.bridge.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class GlobalConfigBridge {
    public static boolean isDebug() {
        return false;
    }

    public static boolean isOpenPersonalizedAd() {
        return true;
    }

    public static boolean isSafe(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    public static boolean canUsePhoneState() {
        return true;
    }

    public static boolean canReadInstalledPackages() {
        return true;
    }

    public static boolean canReadLocation() {
        return true;
    }

    public static boolean canUseStoragePermission() {
        return true;
    }

    public static boolean canUseOaid() {
        return true;
    }

    public static boolean canUseMacAddress() {
        return true;
    }

    public static boolean canUseNetworkState() {
        return true;
    }

    public static boolean canUseSensor() {
        return true;
    }

    public static String getOAID() {
        return "";
    }

    public static String getAndroidId() {
        return "";
    }

    public static String getIMEI() {
        return "";
    }

    public static String getMac() {
        return "";
    }

    public static List<String> getAppPackageInfoList() {
        return new ArrayList<>();
    }
}
