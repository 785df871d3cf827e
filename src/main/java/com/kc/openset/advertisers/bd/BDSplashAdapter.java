/*
 * Adapts the Baidu splash SDK to the framework's splash bridge. toLoadAd builds a SplashAd whose
 * listener forwards load, failure, impression, click and dismiss events to the bridge's do*
 * callbacks, and toShowAd renders the ad into a host container. After bidding, bidSuccess or
 * bidFail sends a winInfo map to the SDK and passes the same map, through
 * BDInitAdapter.getBidExtraInfo, to doBidSuccess or doBidFail. splashAd is the shared state:
 * toLoadAd sets it, destroyAd clears it, and the bid and price methods check it before use.
 * getEcpm turns the SDK's string price level into an int.
 */
package com.kc.openset.advertisers.bd;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.SplashAd;
import com.kc.openset.ad.base.bridge.BaseSplashBridge;
import com.kc.openset.ad.base.bridge.LossAdData;
import com.kc.openset.ad.base.bridge.WinAdData;
import com.kc.openset.ad.base.bridge.utils.LogUtilsBridge;
import com.kc.openset.advertisers.bash.BaseConfig;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * <pre>
 *     desc  : 百度开屏广告
 * </pre>
 */

public class BDSplashAdapter extends BaseSplashBridge {
    public static final String FRONT = "BD";
    public static final String ADVERTISERS = "baidu";
    public static final String TAG = "BDSplashAdapter";
    public SplashAd splashAd;
    /**
     * Set in onAdFailed before doAdLoadFailed; bidFail reads it to choose reason 100 over 900.
     */
    public boolean adnLoadTimeout;

    @Override
    public void destroyAd() {
        // The null check lets this run before any load or a second time, and clearing the field
        // makes isUsable return false afterwards.
        if (splashAd != null) {
            splashAd.destroy();
        }
        splashAd = null;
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
        // Readiness is left entirely to the SDK's isReady; no cache-age check is made here, unlike
        // the adapters in the hl package.
        return splashAd != null && splashAd.isReady();
    }

    @Override
    public void toLoadAd() {
        // The listener is bound when the SplashAd is constructed, so every load and show event of
        // this ad reaches the bridge through these callbacks.
        splashAd = new SplashAd(getContext(), getPosId(), new SplashAd.SplashInteractionListener() {
            @Override
            public void onADLoaded() {
                doAdLoadSuccess();
            }

            @Override
            public void onAdFailed(String reason) {
                adnLoadTimeout = BDInitAdapter.isTimeout(reason);
                doAdLoadFailed(reason, "加载失败");
            }

            @Override
            public void onAdPresent() {
                doAdImp();
            }

            @Override
            public void onAdClick() {
                doAdClick();
            }

            @Override
            public void onAdDismissed() {
                doAdClose();
            }
        });
        // The app sid from BDInitAdapter is set before load(), so the request is sent with it
        // already in place.
        splashAd.setAppSid(BDInitAdapter.getBdAppId());
        splashAd.load();
    }

    @Override
    public void toShowAd(Activity activity, ViewGroup container) {
        splashAd.show(container);
    }

    @Override
    public void bidSuccess(LossAdData lossAdData) {
        if (splashAd != null) {
            LinkedHashMap<String, Object> winInfo = new LinkedHashMap<>();
            // With no losing-bidder data, fixed values are sent: adn 10 and bid_t 4. In both
            // branches ecpm is the second price derived from this ad's own getPrice.
            if (lossAdData == null) {
                winInfo.put("adn", 10);
                winInfo.put("ecpm", BaseConfig.getSecondPrice(getPrice()));
                winInfo.put("bid_t", 4);
            } else {
                int adnid = BDInitAdapter.getADNID(lossAdData.getAdvertisers());
                // An ADN id of 9 is sent as 1, and any other id passes through unchanged. bid_t is
                // 3 when the loser took part in bidding and 1 otherwise.
                winInfo.put("adn", adnid == 9 ? 1 : adnid);
                winInfo.put("ecpm", BaseConfig.getSecondPrice(getPrice()));
                winInfo.put("bid_t", lossAdData.isBidding() ? 3 : 1);
            }
            // ad_time is in whole seconds, truncated by integer division; for example, 12345678 ms
            // becomes 12345.
            winInfo.put("ad_time", System.currentTimeMillis() / 1000);
            // The SDK's outcome goes to reportBidSuccessError, which uploads 70018 only when it
            // reports failure. doBidSuccess runs whatever that outcome is.
            splashAd.biddingSuccess(winInfo, this::reportBidSuccessError);
            doBidSuccess(BDInitAdapter.getBidExtraInfo(winInfo));
            LogUtilsBridge.writeD(TAG, "竞胜上报成功 = " + getPrice());
        } else {
            LogUtilsBridge.writeD(TAG, "竞胜上报失败 = " + getPrice());
            requestErrorLogUpLoad(String.valueOf(BaseConfig.ERRORCODE_70016), " splashAd=" + splashAd, getErrorTypeOther());
        }
    }

    private void reportBidSuccessError(boolean success, String message, HashMap extras) {
        if (!success) {
            requestErrorLogUpLoad(String.valueOf(70018), message, getErrorTypeOther());
        }
    }

    @Override
    public void bidFail(WinAdData winAdData, boolean isLoadFail) {
        if (splashAd != null) {
            LinkedHashMap<String, Object> winInfo = new LinkedHashMap<>();
            // No 9-to-1 remapping is applied here, unlike in bidSuccess. ecpm is the winner's own
            // price, not a second price.
            winInfo.put("adn", BDInitAdapter.getADNID(winAdData.getAdvertisers()));
            winInfo.put("ecpm", winAdData.getPrice());
            String reason;
            // If the load failed, the reason is 100 when onAdFailed flagged a timeout and 900
            // otherwise. If the load succeeded but lost, the reason is 201 when getEcpm fell back
            // to the exception default price and 203 otherwise. getEcpm may itself upload 70035
            // here.
            if (isLoadFail) {
                reason = adnLoadTimeout ? "100" : "900";
            } else {
                reason = getEcpm() == getExceptionBidDefaultPrice() ? "201" : "203";
            }
            winInfo.put("ad_time", System.currentTimeMillis() / 1000);
            winInfo.put("bid_t", winAdData.isBidding() ? 3 : 1);
            winInfo.put("reason", reason);
            splashAd.biddingFail(winInfo, this::reportBidFailError);
            doBidFail(BDInitAdapter.getBidExtraInfo(winInfo));
            LogUtilsBridge.writeD(TAG, "竞价失败上报成功 reason=" + reason + " winInfo=" + winInfo);
        } else {
            LogUtilsBridge.writeD(TAG, "竞价失败上报失败 splashAd=null");
            requestErrorLogUpLoad(String.valueOf(BaseConfig.ERRORCODE_70017), " splashAd=" + splashAd, getErrorTypeOther());
        }
    }

    private void reportBidFailError(boolean success, String message, HashMap extras) {
        if (!success) {
            requestErrorLogUpLoad(String.valueOf(70019), message, getErrorTypeOther());
        }
    }

    @Override
    public int getEcpm() {
        if (splashAd != null) {
            try {
                String ecpmLevel = splashAd.getECPMLevel();
                // An empty price level cannot be parsed, so the exception default is returned, and
                // this makes bidFail choose reason 201.
                if (TextUtils.isEmpty(ecpmLevel)) {
                    requestErrorLogUpLoad(String.valueOf(BaseConfig.ERRORCODE_70035), "价格返回异常，价格为空，原始价格 ecpm=" + ecpmLevel);
                    return getExceptionBidDefaultPrice();
                }
                // BigDecimal accepts decimal strings, and toBigInteger drops the fraction; for
                // example, "123.9" gives 123.
                return new BigDecimal(ecpmLevel).toBigInteger().intValue();
            } catch (Exception e) {
                // A non-numeric level lands here. The raw level is read again so it can be
                // included in the uploaded message.
                requestErrorLogUpLoad(String.valueOf(BaseConfig.ERRORCODE_70035), "价格返回异常，原始价格 ecpm=" + splashAd.getECPMLevel() + " 异常信息=" + e);
                return getExceptionBidDefaultPrice();
            }
        } else {
            requestErrorLogUpLoad(String.valueOf(BaseConfig.ERRORCODE_70043), "价格获取异常，广告对象为空");
            // A missing ad object uses its own default price and code 70043, which keeps it apart
            // from the 70035 parse failures.
            return getAdObjIsNullBidDefaultPrice();
        }
    }

    @Override
    public String getRawEcpm() {
        return splashAd != null ? splashAd.getECPMLevel() : null;
    }

    @Override
    public String getParentAdId() {
        return "bd_splash";
    }

    @Override
    public String getLogTag() {
        return TAG;
    }
}
