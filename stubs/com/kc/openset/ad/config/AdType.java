/*
 * Stand-in for the OSET ad SDK core (not served): the ad types a request names.
 */
package com.kc.openset.ad.config;

public enum AdType {
    AD_TYPE_VIDEO_CONTENT_RECOMMEND,
    AD_TYPE_VIDEO_CONTENT_POPULAR,
    AD_TYPE_VIDEO_CONTENT_DISCOVER,
    AD_TYPE_VIDEO_CONTENT_TUBE
}
