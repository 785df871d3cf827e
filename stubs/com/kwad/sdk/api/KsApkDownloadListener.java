/*
 * Stand-in for the Kuaishou ad SDK (com.kwad.sdk, not served): the base of a download listener.
 */
package com.kwad.sdk.api;

public abstract class KsApkDownloadListener implements KsAppDownloadListener {
}
