/*
 * Stand-in for the Kuaishou ad SDK (com.kwad.sdk, not served): the play settings of a native ad's video.
 */
package com.kwad.sdk.api;

public class KsAdVideoPlayConfig {
    public static class Builder {
        public KsAdVideoPlayConfig build() {
            return new KsAdVideoPlayConfig();
        }
    }
}
