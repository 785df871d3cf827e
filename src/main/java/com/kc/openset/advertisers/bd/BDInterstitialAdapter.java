/*
 * Adapts the Baidu express interstitial SDK to the bridge base class. toLoadAd creates an
 * ExpressInterstitialAd for the position id, attaches one listener and starts loading; the
 * listener forwards SDK events to the base class's do* reporting methods, and cache success counts
 * as load success. Readiness, price, bid reports, show and destroy all read the single ad object
 * field. The bid outcome methods build an ordered map of result fields, send it to the SDK and
 * pass the same data through doBidSuccess or doBidFail. adnLoadTimeout is written by the
 * load-failure callback and read later by bidFail.
 */
package com.kc.openset.advertisers.bd;

import android.app.Activity;
import android.text.TextUtils;

import com.baidu.mobads.sdk.api.ExpressInterstitialAd;
import com.baidu.mobads.sdk.api.ExpressInterstitialListener;
import com.kc.openset.ad.base.bridge.BaseInterstitialBridge;
import com.kc.openset.ad.base.bridge.LossAdData;
import com.kc.openset.ad.base.bridge.WinAdData;
import com.kc.openset.ad.base.bridge.utils.LogUtilsBridge;
import com.kc.openset.advertisers.bash.BaseConfig;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * 类描述： 百度实现
 */
public class BDInterstitialAdapter extends BaseInterstitialBridge {
    /**
     * TAG is the log tag for getLogTag and for direct log calls; FRONT and ADVERTISERS are the
     * values getAdFront and getAdvertisers give the base class.
     */
    public static final String TAG = "BDInterstitialAdapter";
    public static final String FRONT = "BD";
    public static final String ADVERTISERS = "baidu";

    /**
     * A new object is created on each toLoadAd and cleared by destroyAd; toShowAd dereferences it
     * without a check, so show must follow a load.
     */
    public ExpressInterstitialAd expressInterstitialAd;
    /**
     * Only onAdFailed writes this, so the value stays until the next onAdFailed; bidFail reads it
     * to pick reason 100 or 900.
     */
    public boolean adnLoadTimeout = false;

    @Override
    public String getLogTag() {
        return TAG;
    }

    @Override
    public boolean isLoadByActivity() {
        return false;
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
    public String getParentAdId() {
        // Before a load or after destroyAd the fixed slot string is returned; otherwise the SDK's
        // request_id ad data is used.
        return expressInterstitialAd != null ? String.valueOf(expressInterstitialAd.getAdDataForKey("request_id")) : "bd_interstitial";
    }

    @Override
    public boolean isUsable() {
        // This is false until the SDK reports the ad ready, so a failed or still-loading ad is
        // never offered.
        return expressInterstitialAd != null && expressInterstitialAd.isReady();
    }

    @Override
    public void toLoadAd() {
        // The listener is set and the app id from BDInitAdapter applied before load(), so the load
        // callbacks reach this adapter.
        expressInterstitialAd = new ExpressInterstitialAd(getContext(), getPosId());
        setListener();
        expressInterstitialAd.setAppSid(BDInitAdapter.getBdAppId());
        expressInterstitialAd.load();
    }

    //实现bid回调
    @Override
    public void bidSuccess(LossAdData lossAdData) {
        if (expressInterstitialAd != null) {
            // LinkedHashMap keeps the insertion order adn, ecpm, bid_t, ad_time in what the SDK
            // and getBidExtraInfo receive.
            LinkedHashMap<String, Object> winInfo = new LinkedHashMap<>();
            if (lossAdData == null) {
                //无其他广告源参竞，平台内胜出
                winInfo.put("adn", 10);
                // Both branches report the second price that BaseConfig.getSecondPrice derives
                // from this adapter's own price, not the loser's price.
                winInfo.put("ecpm", BaseConfig.getSecondPrice(getPrice()));
                winInfo.put("bid_t", 4);
            } else {
                int adn = BDInitAdapter.getADNID(lossAdData.getAdvertisers());
                // The ADN id from BDInitAdapter is sent unchanged, except that 9 is rewritten to
                // 1.
                winInfo.put("adn", adn == 9 ? 1 : adn);
                winInfo.put("ecpm", BaseConfig.getSecondPrice(getPrice()));
                // bid_t is 1 when the losing source was not bidding and 3 when it was.
                if (!lossAdData.isBidding()) {
                    winInfo.put("bid_t", 1);
                } else {
                    winInfo.put("bid_t", 3);
                }
            }
            // Integer division drops the milliseconds, so the time is in whole seconds; for
            // example 12345678 ms becomes 12345.
            winInfo.put("ad_time", (System.currentTimeMillis()) / 1000);
            // The SDK's acknowledgement goes to handleBidSuccessCallback, and doBidSuccess is
            // called whatever that acknowledgement says.
            expressInterstitialAd.biddingSuccess(winInfo, this::handleBidSuccessCallback);
            doBidSuccess(BDInitAdapter.getBidExtraInfo(winInfo));
            LogUtilsBridge.writeD(TAG, "竞胜上报成功 = " + getPrice());
        } else {
            LogUtilsBridge.writeD(TAG, "竞胜上报失败 = " + getPrice());
            // Without an ad object, nothing is sent to the SDK and doBidSuccess is not called;
            // only an error record is uploaded.
            requestErrorLogUpLoad(String.valueOf(BaseConfig.ERRORCODE_70016), " expressInterstitialAd=" + expressInterstitialAd, getErrorTypeOther());
        }
    }

    @Override
    public void bidFail(WinAdData winAdData, boolean isLoadFail) {
        if (expressInterstitialAd != null) {
            LinkedHashMap<String, Object> winInfo = new LinkedHashMap<>();
            // Here the winner's own ADN id and price are reported, with no rewrite of 9 to 1.
            winInfo.put("adn", BDInitAdapter.getADNID(winAdData.getAdvertisers()));
            winInfo.put("ecpm", winAdData.getPrice());

            String reason;
            // For a load failure, the reason depends on whether the SDK itself reported a timeout
            // on load ("100") or not ("900").
            if (isLoadFail) {
                if (adnLoadTimeout) {
                    reason = "100";
                } else {
                    reason = "900";
                }
            } else {
                // When the ad loaded, an ecpm equal to the exception default means the SDK price
                // could not be parsed (201); any real price gives 203. Calling getEcpm may upload
                // its price error again.
                if (getEcpm() == getExceptionBidDefaultPrice()) {
                    reason = "201";
                } else {
                    reason = "203";
                }
            }
            winInfo.put("ad_time", (System.currentTimeMillis()) / 1000);
            // bid_t is 3 when the winner was bidding and 1 otherwise, the same codes bidSuccess
            // uses for the loser.
            if (winAdData.isBidding()) {
                winInfo.put("bid_t", 3);
            } else {
                winInfo.put("bid_t", 1);
            }
            winInfo.put("reason", reason);
            expressInterstitialAd.biddingFail(winInfo, this::handleBidFailCallback);
            doBidFail(BDInitAdapter.getBidExtraInfo(winInfo));
            LogUtilsBridge.writeD(TAG, "竞价失败上报成功 reason=" + reason + " winInfo=" + winInfo);
        } else {
            LogUtilsBridge.writeD(TAG, "竞价失败上报失败 rewardVideoAd=null");
            requestErrorLogUpLoad(String.valueOf(BaseConfig.ERRORCODE_70017), " expressInterstitialAd=" + expressInterstitialAd, getErrorTypeOther());
        }
    }

    @Override
    public String getRawEcpm() {
        return expressInterstitialAd != null ? expressInterstitialAd.getECPMLevel() : null;
    }

    @Override
    public int getEcpm() {
        if (expressInterstitialAd != null) {
            try {
                // The price string goes through BigDecimal and toBigInteger, which truncates
                // toward zero, so "123.9" gives 123; a non-numeric string throws and is handled in
                // the catch.
                String price = expressInterstitialAd.getECPMLevel();
                if (TextUtils.isEmpty(price)) {
                    requestErrorLogUpLoad(String.valueOf(BaseConfig.ERRORCODE_70035), "价格返回异常，价格为空，原始价格 ecpm=" + expressInterstitialAd.getECPMLevel());
                    return getExceptionBidDefaultPrice();
                }
                return new BigDecimal(price).toBigInteger().intValue();
            } catch (Exception e) {
                requestErrorLogUpLoad(String.valueOf(BaseConfig.ERRORCODE_70035), "价格返回异常，原始价格 ecpm=" + expressInterstitialAd.getECPMLevel() + " 异常信息=" + e);
                return getExceptionBidDefaultPrice();
            }
        }
        requestErrorLogUpLoad(String.valueOf(BaseConfig.ERRORCODE_70043), "价格获取异常，广告对象为空");
        // A separate default price tells a missing ad object apart from a bad price string.
        return getAdObjIsNullBidDefaultPrice();
    }

    @Override
    public void destroyAd() {
        // The SDK object is destroyed before the field is cleared, so later isUsable and getEcpm
        // calls see null.
        if (expressInterstitialAd != null) {
            expressInterstitialAd.destroy();
            expressInterstitialAd = null;
        }
    }

    @Override
    public void toShowAd(Activity activity) {
        expressInterstitialAd.show(activity);
    }

    /**
     * 百度监听
     */
    private void setListener() {
        expressInterstitialAd.setLoadListener(new ExpressInterstitialListener() {
            //原生广告视频已缓存
            @Override
            public void onVideoDownloadSuccess() {
                LogUtilsBridge.writeD(getLogTag(), "onVideoDownloadSuccess");
            }

            //广告点击跳转到landing page后关闭
            @Override
            public void onLpClosed() {
                LogUtilsBridge.writeD(getLogTag(), "onLpClosed");
            }

            //视频缓存失败
            @Override
            public void onVideoDownloadFailed() {
                LogUtilsBridge.writeD(getLogTag(), "onVideoDownloadFailed");
            }

            //广告展示成功
            @Override
            public void onADExposed() {
                //曝光上报
                doAdImp();
            }

            //广告展示失败
            @Override
            public void onADExposureFailed() {
                doAdShowFail(String.valueOf(70031));
            }

            //广告被关闭
            @Override
            public void onAdClose() {
                //关闭上报
                doAdClose();
            }

            /**
             * 加载失败
             * @param code  错误码
             * @param msg  提示信息
             */
            @Override
            public void onAdFailed(int code, String msg) {
                // A timeout match on either the code text or the message sets the flag, and it is
                // set before doAdLoadFailed so it is current for any later bidFail.
                adnLoadTimeout = BDInitAdapter.isTimeout(String.valueOf(code)) || BDInitAdapter.isTimeout(msg);
                doAdLoadFailed(String.valueOf(code), msg);
            }

            @Override
            public void onADLoaded() {
                LogUtilsBridge.writeD(getLogTag(), "onADLoaded");
            }

            @Override
            public void onNoAd(int code, String msg) {
                // A no-fill is reported as a load failure and leaves adnLoadTimeout unchanged.
                doAdLoadFailed(String.valueOf(code), msg);
            }

            //广告缓存成功，视为加载成功
            @Override
            public void onAdCacheSuccess() {
                doAdLoadSuccess();
            }

            @Override
            public void onAdCacheFailed() {
                // A cache failure becomes a load failure with the fixed code 70037 and no message.
                doAdLoadFailed(String.valueOf(70037));
            }

            @Override
            public void onAdClick() {
                //点击上报
                doAdClick();
            }
        });
    }

    /**
     * Only a failed SDK acknowledgement is acted on, by uploading error 70018 with the SDK
     * message; success and the map are ignored.
     */
    private void handleBidSuccessCallback(boolean isSuccess, String msg, HashMap hashMap) {
        if (!isSuccess) {
            requestErrorLogUpLoad(String.valueOf(70018), msg, getErrorTypeOther());
        }
    }

    /**
     * This mirrors handleBidSuccessCallback for bid-failure acknowledgements, uploading error
     * 70019 when the SDK reports a failure.
     */
    private void handleBidFailCallback(boolean isSuccess, String msg, HashMap hashMap) {
        if (!isSuccess) {
            requestErrorLogUpLoad(String.valueOf(70019), msg, getErrorTypeOther());
        }
    }
}
