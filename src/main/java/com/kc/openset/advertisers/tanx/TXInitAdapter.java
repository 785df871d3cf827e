/*
 * Turns a TanxBiddingInfo into the JSON text the adapters attach to bid reports, under the keys
 * bidResult, winPrice and adPrice.
 */
package com.kc.openset.advertisers.tanx;

import com.alimm.tanx.core.ad.bean.TanxBiddingInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 阿里妈妈各适配器共用的竞价上报工具
 */
public class TXInitAdapter {

    /**
     * 把回传给阿里妈妈的竞价信息转成json字符串，例如 {"bidResult":false,"winPrice":500,"adPrice":260}
     */
    public static String getBidExtraInfo(TanxBiddingInfo biddingInfo) {
        JSONObject extraInfo = new JSONObject();
        try {
            extraInfo.put("bidResult", biddingInfo.isBidResult());
            extraInfo.put("winPrice", biddingInfo.getWinPrice());
            extraInfo.put("adPrice", biddingInfo.getAdPrice());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return extraInfo.toString();
    }
}
