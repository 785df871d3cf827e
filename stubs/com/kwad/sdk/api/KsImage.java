/*
 * Stand-in for the Kuaishou ad SDK (com.kwad.sdk, not served): an ad image.
 */
package com.kwad.sdk.api;

public interface KsImage {
    String getImageUrl();
}
