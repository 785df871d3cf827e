/*
 * Holds the string codes sent to the ad SDK when it reports a lost auction: platform codes that
 * name the winner, numeric-string codes that give the reason for the loss, and a mapper that turns
 * an internal advertiser key into one of those platform codes.
 */
package com.kc.openset.advertisers.hl;

import android.text.TextUtils;

public class HLADNID {

    //广告平台标识
    public @interface ADV {

        //广点通
        String GDT = "gdt";
        //穿山甲
        String CSJ = "toutiao";
        //快手
        String KUAISHOU = "Hobonn";
        //百度
        String BAIDU = "baidu";
        //SigMob
        String SIGMOB = "sigmob";
        //海量
        String HAILIANG = "hailiang";

        //oppo
        String OPPO = "oppo";
        //zs
        String ZS = "zs";
        //京东
        String JINGDONG = "jingdong";
        //vivo
        String VIVO = "vivo";
        //小米
        String XIAOMI = "xiaomi";

        //其他
        String OTHER = "other";
    }

    //竞价失败原因
    public @interface Reason{
        //比价失败
        String PRICE_FILTER = "100";
        //竞价失败
        String BID_FAIL = "101";
        //黑名单拦截
        String BLACKLIST_FILTER = "102";
        //竞争力过滤
        String COMPETE_FILTER = "103";
        //广告超时
        String TIMEOUT_FILTER = "104";

        //其他
        String OTHER = "1000";

        /**
         * 自定义错误原因
         */
        //超过缓存时间
        String CACHE_TIMEOUT = "1001";
        //缓存上限
        String EXCEED_UPPER_LIMIT = "1002";

    }




    /**
     * 获取胜者名称
     */
    public static String getWinBidder(String advertisers){
        // Null and empty input both end here, which also keeps the string switch below from
        // receiving null.
        if (TextUtils.isEmpty(advertisers))
        {
            return ADV.OTHER;
        }

        // Keys not listed fall to OTHER; for example "gromore" maps to "toutiao", "guangdiantong"
        // to "gdt", and "Hobonn" passes through unchanged.
        switch (advertisers) {
            case "gromore":
                return ADV.CSJ;
            case "guangdiantong":
                return  ADV.GDT;
            case "Hobonn":
                return ADV.KUAISHOU;
            case "baidu":
                return ADV.BAIDU;
            case "sigmob":
                return ADV.SIGMOB;
            case "hailiang":
                return  ADV.HAILIANG;
            default:
                return  ADV.OTHER;
        }
    }
}
