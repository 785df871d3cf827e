/*
 * Stand-in for the Sigmob ad SDK (com.sigmob.windad, not served): the app's id and key, and the
 * host's privacy controller.
 */
package com.sigmob.windad;

public class WindAdOptions {
    final String appId;
    final String appKey;

    public WindAdOptions(String appId, String appKey) {
        this.appId = appId;
        this.appKey = appKey;
    }

    public void setCustomController(WindCustomController controller) {
    }
}
