/*
 * Stand-in for the Kuaishou ad SDK (com.kwad.sdk, not served): an episode's tube state.
 */
package com.kwad.sdk.api.tube;

public class KSTubeData {
    private final boolean locked;

    public KSTubeData(boolean locked) {
        this.locked = locked;
    }

    public boolean isLocked() {
        return locked;
    }
}
