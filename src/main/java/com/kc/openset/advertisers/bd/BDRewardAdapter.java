/*
 * Bridges a Baidu RewardVideoAd into the BaseRewardBridge flow. toLoadAd builds the ad with a
 * listener that maps each SDK callback to a do* bridge call, and toShowAd shows it. The
 * rewardVideoAd field is shared by loading, showing, bid reports and price reads, and destroyAd
 * clears it, so bidSuccess, bidFail and getEcpm check it for null and upload an error code
 * instead. Bid results go to the SDK as a map of adn, ecpm, bid_t and ad_time, plus reason for a
 * loss, and the same map goes to the bridge through getBidExtraInfo.
 */
package com.kc.openset.advertisers.bd;

import android.app.Activity;
import android.text.TextUtils;

import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.kc.openset.ad.base.bridge.BaseRewardBridge;
import com.kc.openset.ad.base.bridge.LossAdData;
import com.kc.openset.ad.base.bridge.WinAdData;
import com.kc.openset.ad.base.bridge.utils.LogUtilsBridge;
import com.kc.openset.advertisers.bash.BaseConfig;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * <pre>
 *     desc  : 百度激励视频广告
 * </pre>
 */

public class BDRewardAdapter extends BaseRewardBridge {
    public static final String FRONT = "BD";
    public static final String ADVERTISERS = "baidu";
    public static final String TAG = "BDRewardAdapter";
    /**
     * Null before toLoadAd and after destroyAd.
     */
    public RewardVideoAd rewardVideoAd;
    /**
     * Set in onAdFailed before doAdLoadFailed; bidFail reads it to choose reason 100 over 900.
     */
    public boolean adnLoadTimeout;

    @Override
    public boolean isLoadByActivity() {
        return false;
    }

    @Override
    public void destroyAd() {
        rewardVideoAd = null;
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
        // isReady is asked only when the ad exists, so an ad never built, or destroyed, counts as
        // not usable.
        return rewardVideoAd != null && rewardVideoAd.isReady();
    }

    @Override
    public void toLoadAd() {
        // Each call builds a new ad and replaces the earlier one in the field.
        rewardVideoAd = new RewardVideoAd(getContext(), getPosId(), new RewardVideoAd.RewardVideoAdListener() {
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
                // Set before the failure is reported, so a bidFail reached from doAdLoadFailed
                // already sees it.
                adnLoadTimeout = BDInitAdapter.isTimeout(reason);
                doAdLoadFailed(reason, "加载失败");
            }

            @Override
            public void onAdLoaded() {
                // Only logged; success is reported from onVideoDownloadSuccess.
                LogUtilsBridge.writeD(getLogTag(), "onAdLoaded");
            }

            @Override
            public void onAdShow() {
                doAdImp();
            }

            @Override
            public void onAdSkip(float playScale) {
                doAdSkip();
            }

            @Override
            public void onRewardVerify(boolean rewardVerify) {
                // A reward is reported only when the SDK verifies it; false is dropped.
                if (rewardVerify) {
                    doAdReward();
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                // Uses the one-argument doAdLoadFailed with code 70037 and leaves adnLoadTimeout
                // as it was.
                doAdLoadFailed(String.valueOf(70037));
            }

            @Override
            public void onVideoDownloadSuccess() {
                // As in BDFullAdapter, the ad counts as loaded once its video has downloaded.
                doAdLoadSuccess();
            }

            @Override
            public void playCompletion() {
                doAdVideoEnd();
            }
        });
        rewardVideoAd.setAppSid(BDInitAdapter.getBdAppId());
        rewardVideoAd.load();
    }

    @Override
    public void toShowAd(Activity activity) {
        rewardVideoAd.show();
    }

    @Override
    public void bidSuccess(LossAdData lossAdData) {
        if (rewardVideoAd != null) {
            LinkedHashMap<String, Object> winInfo = new LinkedHashMap<>();
            // With no loss data, fixed values are sent: adn 10 and bid_t 4. With loss data, adn
            // comes from the loser's advertiser, and bid_t is 3 for a bidding loser and 1
            // otherwise.
            if (lossAdData == null) {
                winInfo.put("adn", 10);
                // Both branches send BaseConfig.getSecondPrice of this ad's own price.
                winInfo.put("ecpm", BaseConfig.getSecondPrice(getPrice()));
                winInfo.put("bid_t", 4);
            } else {
                int adnid = BDInitAdapter.getADNID(lossAdData.getAdvertisers());
                // An id of 9 is sent as 1; any other id is sent as it is.
                winInfo.put("adn", adnid == 9 ? 1 : adnid);
                winInfo.put("ecpm", BaseConfig.getSecondPrice(getPrice()));
                winInfo.put("bid_t", lossAdData.isBidding() ? 3 : 1);
            }
            // Seconds, not milliseconds: 12,345 ms becomes 12.
            winInfo.put("ad_time", System.currentTimeMillis() / 1000);
            // Failures of the SDK-side report come back to reportBidSuccessError, which uploads
            // code 70018.
            rewardVideoAd.biddingSuccess(winInfo, this::reportBidSuccessError);
            doBidSuccess(BDInitAdapter.getBidExtraInfo(winInfo));
            LogUtilsBridge.writeD(TAG, "竞胜上报成功 = " + getPrice());
        } else {
            LogUtilsBridge.writeD(TAG, "竞胜上报失败 = " + getPrice());
            requestErrorLogUpLoad(String.valueOf(BaseConfig.ERRORCODE_70016), " rewardVideoAd=" + rewardVideoAd, getErrorTypeOther());
        }
    }

    private void reportBidSuccessError(boolean success, String message, HashMap extras) {
        if (!success) {
            requestErrorLogUpLoad(String.valueOf(70018), message, getErrorTypeOther());
        }
    }

    @Override
    public void bidFail(WinAdData winAdData, boolean isLoadFail) {
        if (rewardVideoAd != null) {
            LinkedHashMap<String, Object> winInfo = new LinkedHashMap<>();
            // Here adn is the winner's mapped id, with no 9-to-1 change, and ecpm is the winner's
            // price.
            winInfo.put("adn", BDInitAdapter.getADNID(winAdData.getAdvertisers()));
            winInfo.put("ecpm", winAdData.getPrice());
            String reason;
            // On a load failure the reason is 100 if the last onAdFailed was a timeout and 900
            // otherwise. adnLoadTimeout is written only in onAdFailed, so it keeps the last such
            // result.
            if (isLoadFail) {
                reason = adnLoadTimeout ? "100" : "900";
            } else {
                // 201 when getEcpm fell back to the exception default price, 203 otherwise;
                // calling getEcpm here can itself upload a price error.
                reason = getEcpm() == getExceptionBidDefaultPrice() ? "201" : "203";
            }
            winInfo.put("ad_time", System.currentTimeMillis() / 1000);
            winInfo.put("bid_t", winAdData.isBidding() ? 3 : 1);
            winInfo.put("reason", reason);
            rewardVideoAd.biddingFail(winInfo, this::reportBidFailError);
            doBidFail(BDInitAdapter.getBidExtraInfo(winInfo));
            LogUtilsBridge.writeD(TAG, "竞价失败上报成功 reason=" + reason + " winInfo=" + winInfo);
        } else {
            LogUtilsBridge.writeD(TAG, "竞价失败上报失败 rewardVideoAd=null");
            requestErrorLogUpLoad(String.valueOf(BaseConfig.ERRORCODE_70017), " rewardVideoAd=" + rewardVideoAd, getErrorTypeOther());
        }
    }

    private void reportBidFailError(boolean success, String message, HashMap extras) {
        if (!success) {
            requestErrorLogUpLoad(String.valueOf(70019), message, getErrorTypeOther());
        }
    }

    @Override
    public int getEcpm() {
        if (rewardVideoAd != null) {
            try {
                // The price comes as a string; null or empty means no price.
                String ecpmLevel = rewardVideoAd.getECPMLevel();
                if (TextUtils.isEmpty(ecpmLevel)) {
                    requestErrorLogUpLoad(String.valueOf(BaseConfig.ERRORCODE_70035), "价格返回异常，价格为空，原始价格 ecpm=" + ecpmLevel);
                    return getExceptionBidDefaultPrice();
                }
                // toBigInteger drops the decimals toward zero, so "12.9" gives 12. A non-numeric
                // string throws NumberFormatException, which is caught below. A value above
                // Integer.MAX_VALUE keeps only its low 32 bits.
                return new BigDecimal(ecpmLevel).toBigInteger().intValue();
            } catch (Exception e) {
                // getECPMLevel is read again for the log message.
                requestErrorLogUpLoad(String.valueOf(BaseConfig.ERRORCODE_70035), "价格返回异常，原始价格 ecpm=" + rewardVideoAd.getECPMLevel() + " 异常信息=" + e);
                return getExceptionBidDefaultPrice();
            }
        } else {
            requestErrorLogUpLoad(String.valueOf(BaseConfig.ERRORCODE_70043), "价格获取异常，广告对象为空");
            // A missing ad has its own default price and code 70043, separate from the 70035
            // bad-price case.
            return getAdObjIsNullBidDefaultPrice();
        }
    }

    @Override
    public String getRawEcpm() {
        // The unparsed price string, or null when there is no ad; nothing is uploaded here.
        return rewardVideoAd != null ? rewardVideoAd.getECPMLevel() : null;
    }

    @Override
    public String getParentAdId() {
        return "bd_reward";
    }

    @Override
    public String getLogTag() {
        return TAG;
    }
}
