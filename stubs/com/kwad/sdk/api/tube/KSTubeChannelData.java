/*
 * Stand-in for the Kuaishou ad SDK (com.kwad.sdk, not served): a tube channel.
 */
package com.kwad.sdk.api.tube;

public class KSTubeChannelData {
}
