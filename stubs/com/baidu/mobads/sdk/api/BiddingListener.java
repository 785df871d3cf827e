/*
 * Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api, not served): the answer to a win or
 * loss report.
 */
package com.baidu.mobads.sdk.api;

import java.util.HashMap;

public interface BiddingListener {
    void onBiddingResult(boolean success, String msg, HashMap<String, Object> extras);
}
