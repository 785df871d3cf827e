/*
 * Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api, not served): what its ads share: a
 * load answered on the main thread (a blank position id fails), a plain price, and win or loss
 * reports acknowledged at once.
 */
package com.baidu.mobads.sdk.api;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.LinkedHashMap;

abstract class AdBase {
    static final int NO_AD = 1040001;
    static final String PRICE = "300";

    final String posId;

    AdBase(String posId) {
        this.posId = posId;
    }

    /** Posts the load's answer: success for a position id, failure for a blank one. */
    void answer(Runnable success, Runnable failure) {
        // The id alone decides here; the real SDK asks its ad server.
        new Handler(Looper.getMainLooper()).post(TextUtils.isEmpty(posId) ? failure : success);
    }

    public void setAppSid(String appSid) {
    }

    public String getECPMLevel() {
        return PRICE;
    }

    public Object getAdDataForKey(String key) {
        return "request_id".equals(key) ? "bd-" + posId : null;
    }

    public void biddingSuccess(LinkedHashMap<String, Object> info, BiddingListener listener) {
        listener.onBiddingResult(true, "win", new HashMap<>());
    }

    public void biddingFail(LinkedHashMap<String, Object> info, BiddingListener listener) {
        listener.onBiddingResult(true, "loss", new HashMap<>());
    }
}
