/*
 * Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api, not served): the SDK version.
 */
package com.baidu.mobads.sdk.api;

public class AdSettings {
    /**
     * This is a fixed string here; the real call gives the linked SDK's version.
     */
    public static String getSDKVersion() {
        return "9.36";
    }
}
