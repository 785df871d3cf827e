/*
 * Stand-in for the Kuaishou ad SDK (com.kwad.sdk, not served): the play settings of a full-screen ad.
 */
package com.kwad.sdk.api;

public class KsVideoPlayConfig {
    public static class Builder {
        public KsVideoPlayConfig build() {
            return new KsVideoPlayConfig();
        }
    }
}
