/*
 * Loads and shows a Baidu full-screen video ad, then reports its price and its bidding outcome
 * back to the SDK. toLoadAd builds a new FullScreenVideoAd whose listener turns SDK events into
 * the base bridge's do* callbacks, and load success is signalled only once the video has
 * downloaded. The main state, fullScreenVideoAd, is null until toLoadAd and again after destroyAd.
 * The price and bidding methods check it and, when it is missing, upload an error log or return a
 * fallback.
 */
package com.kc.openset.advertisers.bd;

import android.app.Activity;
import android.text.TextUtils;

import com.baidu.mobads.sdk.api.FullScreenVideoAd;
import com.kc.openset.ad.base.bridge.BaseFullBridge;
import com.kc.openset.ad.base.bridge.LossAdData;
import com.kc.openset.ad.base.bridge.WinAdData;
import com.kc.openset.ad.base.bridge.utils.LogUtilsBridge;
import com.kc.openset.advertisers.bash.BaseConfig;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * <pre>
 *     desc  : 百度全屏广告
 * </pre>
 */

public class BDFullAdapter extends BaseFullBridge {
    public static final String FRONT = "BD";
    public static final String ADVERTISERS = "baidu";
    public static final String TAG = "BDInterstitialAdapter";
    public FullScreenVideoAd fullScreenVideoAd;
    /**
     * Set by onAdFailed through BDInitAdapter.isTimeout and read by bidFail to pick the
     * load-failure reason. It keeps its last value until the next failure.
     */
    public boolean adnLoadTimeout;

    @Override
    public boolean isLoadByActivity() {
        return false;
    }

    @Override
    public void destroyAd() {
        fullScreenVideoAd = null;
    }

    @Override
    public String getAdFront() {
        return FRONT;
    }

    @Override
    public String getAdvertisers() {
        return ADVERTISERS;
    }

    @Override
    public boolean isUsable() {
        boolean ready = false;
        if (fullScreenVideoAd != null) {
            ready = fullScreenVideoAd.isReady();
        }
        return ready;
    }

    @Override
    public void toLoadAd() {
        // Each call replaces any earlier ad object. The app sid is the id stored by
        // BDInitAdapter.start, so start must have run first or the getter returns null.
        fullScreenVideoAd = getFullScreenVideoAd();
        fullScreenVideoAd.setAppSid(BDInitAdapter.getBdAppId());
        fullScreenVideoAd.load();
    }

    @Override
    public void toShowAd(Activity activity) {
        // Needs a prior toLoadAd and no destroyAd in between, because the ad object is used here
        // without a null check.
        fullScreenVideoAd.show();
    }

    private FullScreenVideoAd getFullScreenVideoAd() {
        return new FullScreenVideoAd(getContext(), getPosId(), new FullScreenVideoAd.FullScreenVideoAdListener() {
            @Override
            public void onAdClick() {
                doAdClick();
            }

            @Override
            public void onAdClose(float playScale) {
                doAdClose();
            }

            @Override
            public void onAdFailed(String reason) {
                // Records whether this failure was a timeout before reporting it, so a later
                // bidFail with isLoadFail sends reason 100 instead of 900.
                adnLoadTimeout = BDInitAdapter.isTimeout(reason);
                doAdLoadFailed(reason, "加载失败");
            }

            @Override
            public void onAdLoaded() {
                // Only logged here: load success waits for onVideoDownloadSuccess, so the ad is
                // not reported loaded before its video has downloaded.
                LogUtilsBridge.writeD(getLogTag(), "onAdLoaded");
            }

            @Override
            public void onAdShow() {
                doAdImp();
            }

            /*跳过时回调*/
            @Override
            public void onAdSkip(float playScale) {
                doAdSkip();
            }

            @Override
            public void onVideoDownloadFailed() {
                doAdLoadFailed(String.valueOf(70037));
            }

            @Override
            public void onVideoDownloadSuccess() {
                doAdLoadSuccess();
            }

            @Override
            public void playCompletion() {
                LogUtilsBridge.writeD(getLogTag(), "playCompletion");
                //到达终点
            }
        });
    }

    @Override
    public void bidSuccess(LossAdData lossAdData) {
        if (fullScreenVideoAd != null) {
            LinkedHashMap<String, Object> winInfo = new LinkedHashMap<>();
            // Without loser data the report uses adn 10, which is the getADNID default, and bid_t
            // 4. Otherwise the loser's name is mapped to its code, and bid_t is 3 for bidding or 1
            // otherwise.
            if (lossAdData == null) {
                winInfo.put("adn", 10);
                winInfo.put("ecpm", BaseConfig.getSecondPrice(getPrice()));
                winInfo.put("bid_t", 4);
            } else {
                int adnid = BDInitAdapter.getADNID(lossAdData.getAdvertisers());
                // getADNID returns 9 for "baidu", and here that code is sent as 1, so a loser
                // named baidu and one named gromore both report adn 1.
                winInfo.put("adn", adnid == 9 ? 1 : adnid);
                winInfo.put("ecpm", BaseConfig.getSecondPrice(getPrice()));
                winInfo.put("bid_t", lossAdData.isBidding() ? 3 : 1);
            }
            winInfo.put("ad_time", System.currentTimeMillis() / 1000);
            // The SDK answers through reportBidSuccessError. doBidSuccess then receives the same
            // map as a JSON string.
            fullScreenVideoAd.biddingSuccess(winInfo, this::reportBidSuccessError);
            doBidSuccess(BDInitAdapter.getBidExtraInfo(winInfo));
            LogUtilsBridge.writeD(TAG, "竞胜上报成功 = " + getPrice());
        } else {
            LogUtilsBridge.writeD(TAG, "竞胜上报失败 = " + getPrice());
            // With no ad object, only an error log with code 70016 is uploaded and doBidSuccess is
            // never called.
            requestErrorLogUpLoad(String.valueOf(BaseConfig.ERRORCODE_70016),
                    " fullScreenVideoAd=" + fullScreenVideoAd, getErrorTypeOther());

        }
    }

    /**
     * Callback for both biddingSuccess here and, in the same shape, reportBidFailError below. Only
     * a report the SDK marks as failed uploads a log, carrying the SDK's message.
     */
    private void reportBidSuccessError(boolean success, String message, HashMap extras) {
        if (!success) {
            requestErrorLogUpLoad(String.valueOf(70018),
                    message, getErrorTypeOther());
        }
    }

    @Override
    public void bidFail(WinAdData winAdData, boolean isLoadFail) {
        if (fullScreenVideoAd != null) {
            LinkedHashMap<String, Object> winInfo = new LinkedHashMap<>();
            // Unlike bidSuccess, the winner's own price is sent unchanged. Its advertiser name
            // must not be null, since getADNID switches on it.
            winInfo.put("adn", BDInitAdapter.getADNID(winAdData.getAdvertisers()));
            winInfo.put("ecpm", winAdData.getPrice());
            String reason;
            // The reason comes from two checks. A failed load that timed out gives 100, and any
            // other failed load gives 900. A loaded ad whose getEcpm equals the exception default
            // price gives 201, and anything else gives 203.
            if (isLoadFail) {
                if (adnLoadTimeout) {
                    reason = "100";
                } else {
                    reason = "900";
                }
            } else {
                // Calls getEcpm again, which may itself upload a 70035 log when the SDK price
                // cannot be parsed.
                if (getEcpm() == getExceptionBidDefaultPrice()) {
                    reason = "201";
                } else {
                    reason = "203";
                }
            }
            winInfo.put("ad_time", System.currentTimeMillis() / 1000);
            //竞胜方的出价方式 1:RTB，3:协议模式bidding,4:兜底
            winInfo.put("bid_t", winAdData.isBidding() ? 3 : 1);
            winInfo.put("reason", reason);
            fullScreenVideoAd.biddingFail(winInfo, this::reportBidFailError);
            doBidFail(BDInitAdapter.getBidExtraInfo(winInfo));
            LogUtilsBridge.writeD(TAG, "竞价失败上报成功 reason=" + reason + " winInfo=" + winInfo);
        } else {
            LogUtilsBridge.writeD(TAG, "竞价失败上报失败 rewardVideoAd=null");
            requestErrorLogUpLoad(String.valueOf(BaseConfig.ERRORCODE_70017),
                    " fullScreenVideoAd=" + fullScreenVideoAd, getErrorTypeOther());
        }
    }

    private void reportBidFailError(boolean success, String message, HashMap extras) {
        if (!success) {
            requestErrorLogUpLoad(String.valueOf(70019),
                    message, getErrorTypeOther());
        }
    }

    @Override
    public int getEcpm() {
        if (fullScreenVideoAd != null) {
            try {
                // The SDK gives the price as a string. It is parsed through BigDecimal and
                // truncated, so "123.9" yields 123, while "abc" throws and falls to the catch.
                String ecpmLevel = fullScreenVideoAd.getECPMLevel();
                if (TextUtils.isEmpty(ecpmLevel)) {
                    requestErrorLogUpLoad(String.valueOf(BaseConfig.ERRORCODE_70035),
                            "价格返回异常，价格为空，原始价格 ecpm=" + fullScreenVideoAd.getECPMLevel());
                    return getExceptionBidDefaultPrice();
                }
                return new BigDecimal(ecpmLevel).toBigInteger().intValue();
            } catch (Exception e) {
                requestErrorLogUpLoad(
                        String.valueOf(BaseConfig.ERRORCODE_70035),
                        "价格返回异常，原始价格 ecpm=" + fullScreenVideoAd.getECPMLevel() + " 异常信息=" + e);
                return getExceptionBidDefaultPrice();
            }
        } else {
            // With no ad object the error code is 70043, and the fallback comes from
            // getAdObjIsNullBidDefaultPrice instead of the parse-failure default.
            requestErrorLogUpLoad(String.valueOf(BaseConfig.ERRORCODE_70043),
                    "价格获取异常，广告对象为空");
            return getAdObjIsNullBidDefaultPrice();
        }
    }

    @Override
    public String getRawEcpm() {
        if (fullScreenVideoAd != null) {
            return fullScreenVideoAd.getECPMLevel();
        }
        return null;
    }

    @Override
    public String getParentAdId() {
        return "bd_full";
    }

    @Override
    public String getLogTag() {
        return TAG;
    }
}
