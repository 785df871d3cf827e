/*
 * Stand-in for the Kuaishou ad SDK (com.kwad.sdk, not served): the splash ad's interaction switches.
 */
package com.kwad.sdk.api.model;

public class SplashAdExtraData {
    public void setDisableShakeStatus(boolean disable) {
    }

    public void setDisableRotateStatus(boolean disable) {
    }

    public void setDisableSlideStatus(boolean disable) {
    }
}
