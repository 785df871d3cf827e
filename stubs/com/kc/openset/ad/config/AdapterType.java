/*
 * Stand-in for the OSET SDK core's ad formats (the SDK core is not served): the key under which a
 * network's config registers an adapter class.
 */
package com.kc.openset.ad.config;

public enum AdapterType {
    ADAPTER_TYPE_SPLASH,
    ADAPTER_TYPE_BANNER,
    ADAPTER_TYPE_INTERSTITIAL,
    ADAPTER_TYPE_INTERSTITIAL_HORIZONTAL,
    ADAPTER_TYPE_FULL_VIDEO,
    ADAPTER_TYPE_REWARD,
    ADAPTER_TYPE_NATIVE,
    ADAPTER_TYPE_NATIVE_VIEW,
    ADAPTER_TYPE_DRAW_NATIVE,
    ADAPTER_TYPE_VIDEO_CONTENT_RECOMMEND,
    ADAPTER_TYPE_VIDEO_CONTENT_POPULAR,
    ADAPTER_TYPE_VIDEO_CONTENT_DISCOVER,
    ADAPTER_TYPE_VIDEO_CONTENT_TUBE
}
