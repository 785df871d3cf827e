package com.kc.openset.advertisers.zhangyu;

import android.text.TextUtils;

/**
 * 章鱼竞败上报用的胜者平台名称
 */
public class AdvertiserUtils {

    /**
     * Maps the framework's name of the winning network onto the name the loss notice carries;
     * empty and unlisted names give "other".
     */
    public static String getWinnerAdn(String advertisers) {
        // isEmpty also covers null, so the switch never sees null; a switch on a null String would
        // throw.
        if (TextUtils.isEmpty(advertisers)) {
            return "other";
        }
        // Matching is exact and case-sensitive. "Hobonn" is the KS adapter's ADVERTISERS value, so
        // Kuaishou maps to "ks".
        switch (advertisers) {
            case "gromore":
                return "csj";
            case "guangdiantong":
                return "gdt";
            case "Hobonn":
                return "ks";
            case "baidu":
                return "baidu";
            case "sigmob":
                return "sigmob";
            case "hailiang":
                return "hailiang";
            case "tanx":
                return "tanx";
            case "adscope":
                return "beizi";
            default:
                return "other";
        }
    }

    /**
     * The name the native adapters call the same mapping by.
     */
    public static String convertAdvertisers(String advertisers) {
        return getWinnerAdn(advertisers);
    }
}
