/*
 * Stand-in for the BeiZi ad SDK (com.beizi.fusion, not served): the SDK's start; the host's
 * privacy controller answers the SDK's questions about the device.
 */
package com.beizi.fusion;

import android.content.Context;

public class BeiZis {
    public static void setSupportPersonalized(boolean support) {
    }

    /**
     * This is an empty body here; the real call starts the SDK.
     */
    public static void init(Context context, String appId, BeiZiCustomController customController) {
    }

    public static String getSdkVersion() {
        return "4.90.4.11";
    }
}
