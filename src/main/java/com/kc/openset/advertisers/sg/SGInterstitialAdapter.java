/*
 * Adapts a Sigmob WindNewInterstitialAd to the base interstitial bridge, with the same flow as the
 * full-screen adapter under a different parent ad id and log texts. toLoadAd creates the ad and
 * wires its listener to the bridge's do* callbacks. The price getters read eCPM from that ad,
 * bidSuccess and bidFail send win or loss notices through it, and destroyAd releases it.
 * Everything but toLoadAd needs mWindNewInterstitialAd set; the price and bid methods upload error
 * codes when it is null.
 */
package com.kc.openset.advertisers.sg;

import android.app.Activity;
import android.text.TextUtils;

import com.kc.openset.ad.base.bridge.BaseInterstitialBridge;
import com.kc.openset.ad.base.bridge.LossAdData;
import com.kc.openset.ad.base.bridge.WinAdData;
import com.kc.openset.ad.base.bridge.utils.LogUtilsBridge;
import com.kc.openset.advertisers.bash.BaseConfig;
import com.sigmob.windad.WindAdBiddingLossReason;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.newInterstitial.WindNewInterstitialAd;
import com.sigmob.windad.newInterstitial.WindNewInterstitialAdListener;
import com.sigmob.windad.newInterstitial.WindNewInterstitialAdRequest;

import java.math.BigDecimal;
import java.util.HashMap;

public class SGInterstitialAdapter extends BaseInterstitialBridge {

    public static final String TAG = "SGInterstitialAdapter";
    public static final String ADVERTISERS = "sigmob";
    public static final String FRONT = "SG";
    public WindNewInterstitialAd mWindNewInterstitialAd;
    /**
     * Cache of the last non-empty eCPM string from the SDK, used when a later read is empty; null
     * until the SDK first returns a price.
     */
    public String ecpm;
    /**
     * Set on each load error and read later in bidFail to choose between the timeout and error
     * loss reasons.
     */
    public boolean adnLoadTimeout;//竞价失败是不是因为接口返回超时

    @Override
    public String getAdvertisers() {
        return ADVERTISERS;
    }

    @Override
    public String getAdFront() {
        return FRONT;
    }

    @Override
    public String getParentAdId() {
        return "sigmob_interstitial";
    }

    @Override
    public String getLogTag() {
        return TAG;
    }

    /**
     * @return 是否需要activity load广告
     */
    public boolean isLoadByActivity() {
        return false;
    }

    @Override
    public boolean isInitBeforeLoad() {
        return false;
    }

    @Override
    public int getEcpm() {
        if (mWindNewInterstitialAd == null) {
            requestErrorLogUpLoad(String.valueOf(BaseConfig.ERRORCODE_70043), "价格获取异常，广告对象为空");
            // Without an ad object, error 70043 is uploaded and the bridge's missing-object
            // default is returned.
            return getAdObjIsNullBidDefaultPrice();
        } else {
            try {
                String ecpmGet = mWindNewInterstitialAd.getEcpm();
                if (!TextUtils.isEmpty(ecpmGet)) {
                    ecpm = ecpmGet;
                }
                // BigDecimal parsing then intValue truncates, so "8.75" gives 8. A null cache or a
                // non-numeric string throws. The catch uploads 70035 with the cached and raw
                // strings and returns the exception default.
                return new BigDecimal(ecpm).intValue();
            } catch (Exception e) {
                requestErrorLogUpLoad(String.valueOf(BaseConfig.ERRORCODE_70035), "价格返回异常，原始价格 ecpm=" + ecpm + "，ecpmRaw=" + mWindNewInterstitialAd.getEcpm() + " 异常信息=" + e);
                return getExceptionBidDefaultPrice();
            }
        }
    }

    @Override
    public String getRawEcpm() {
        // Null without an ad object; otherwise the SDK's current string, or the cached ecpm when
        // that is empty.
        String ecpmPrice = null;
        if (mWindNewInterstitialAd != null) {
            ecpmPrice = mWindNewInterstitialAd.getEcpm();
            if (TextUtils.isEmpty(ecpmPrice)) {
                ecpmPrice = ecpm;
            }
        }
        return ecpmPrice;
    }

    @Override
    public void toLoadAd() {
        // A fresh request and ad object are built on each call. The listener must be attached
        // before loadAd so this load's callbacks reach the bridge.
        WindNewInterstitialAdRequest request = new WindNewInterstitialAdRequest(getPosId(), getUserId(), null);
        mWindNewInterstitialAd = new WindNewInterstitialAd(request);
        setAdAllListener(mWindNewInterstitialAd);
        mWindNewInterstitialAd.loadAd();
    }

    @Override
    public void toShowAd(Activity activity) {
        // The activity argument is unused and null options are passed. The unchecked field means
        // toLoadAd must precede this and destroyAd must not.
        mWindNewInterstitialAd.show(null);
    }

    @Override
    public boolean isUsable() {
        return mWindNewInterstitialAd != null && mWindNewInterstitialAd.isReady();
    }

    @Override
    public void bidSuccess(LossAdData lossAdData) {
        // Sends a win notice whose AUCTION_PRICE is this adapter's price and whose
        // HIGHEST_LOSS_PRICE is BaseConfig.getSecondPrice of that price. The second value is also
        // set as the bid eCPM before notifying. The JSON form of the map goes to doBidSuccess, and
        // lossAdData is unused.
        if (null != mWindNewInterstitialAd) {
            HashMap<String, Object> options = new HashMap();
            options.put("AUCTION_PRICE", getPrice());//当前竞价price值
            int highestLossPrice = BaseConfig.getSecondPrice(getPrice());
            options.put("HIGHEST_LOSS_PRICE", highestLossPrice);//竞价失败下的最高出价
            options.put("CURRENCY", "CNY");
            mWindNewInterstitialAd.setBidEcpm(highestLossPrice);
            mWindNewInterstitialAd.sendWinNotificationWithInfo(options);
            doBidSuccess(SGInitAdapter.getBidExtraInfo(options));
            LogUtilsBridge.writeD(getLogTag(), "SigMob插屏竞价上报成功 = " + options);
        } else {
            requestErrorLogUpLoad(String.valueOf(BaseConfig.ERRORCODE_70016), "竞价成功上报异常，mWindNewInterstitialAd=null",getErrorTypeOther());
        }
    }

    @Override
    public void bidFail(WinAdData winAdData, boolean isLoadFail) {
        // The reason depends on isLoadFail and adnLoadTimeout: both true give RETURN_TIMEOUT, a
        // load failure alone RETURN_ERROR, no load failure LOW_PRICE. ADN_ID comes from the
        // winner's network, e.g. "gromore" gives 2.
        if (null != mWindNewInterstitialAd) {
            HashMap<String, Object> options = new HashMap();
            //竞胜的广告主出价高价
            options.put("AUCTION_PRICE", winAdData.getPrice());
            //货币类型
            options.put("CURRENCY", "CNY");
            //竞价失败原因
            WindAdBiddingLossReason lossReason = isLoadFail ? (adnLoadTimeout ? WindAdBiddingLossReason.LOSS_REASON_RETURN_TIMEOUT : WindAdBiddingLossReason.LOSS_REASON_RETURN_ERROR) : WindAdBiddingLossReason.LOSS_REASON_LOW_PRICE;
            options.put("LOSS_REASON", lossReason.getCode());
            options.put("ADN_ID", SGInitAdapter.getADNID(winAdData));
            mWindNewInterstitialAd.sendLossNotificationWithInfo(options);
            doBidFail(SGInitAdapter.getBidExtraInfo(options));
            LogUtilsBridge.writeD(getLogTag(), "SigMob插屏广告竞价失败 " + options);
        } else {
            requestErrorLogUpLoad(String.valueOf(BaseConfig.ERRORCODE_70017), "竞价失败上报异常，mWindNewInterstitialAd=null",getErrorTypeOther());
        }
    }

    @Override
    public void destroyAd() {
        // Nulling after destroy lets isUsable return false and routes later bid calls to their
        // error branches.
        if (mWindNewInterstitialAd != null) {
            mWindNewInterstitialAd.destroy();
            mWindNewInterstitialAd = null;
        }
    }

    private void setAdAllListener(WindNewInterstitialAd windNewInterstitialAd) {
        windNewInterstitialAd.setWindNewInterstitialAdListener(new WindNewInterstitialAdListener() {

            @Override
            public void onInterstitialAdLoadSuccess(String placementId) {
                doAdLoadSuccess();
            }

            @Override
            public void onInterstitialAdPreLoadSuccess(String placementId) {
                // Preload success is only logged and does not signal load success to the bridge.
                LogUtilsBridge.writeD(getLogTag(), "onInterstitialAdPreLoadSuccess");
            }

            @Override
            public void onInterstitialAdPreLoadFail(String placementId) {
                // Treated as a load failure with code 70036; adnLoadTimeout keeps its previous
                // value.
                doAdLoadFailed(String.valueOf(BaseConfig.ERRORCODE_70036), "sigmob插屏广告预加载失败");
            }

            @Override
            public void onInterstitialAdLoadError(WindAdError error, String placementId) {
                //接口返回超时
                int errorCode = error.getErrorCode();
                // Recomputed on every load error, so a timeout code such as 620001 followed by
                // another error leaves it false.
                adnLoadTimeout = SGInitAdapter.isTimeout(errorCode);
                doAdLoadFailed(String.valueOf(error.getErrorCode()), error.getMessage());
            }

            @Override
            public void onInterstitialAdShowError(WindAdError error, String placementId) {
                doAdShowFail(String.valueOf(error.getErrorCode()), error.getMessage());
            }

            @Override
            public void onInterstitialAdShow(String placementId) {
                doAdImp();
            }

            @Override
            public void onInterstitialAdClicked(String placementId) {
                doAdClick();
            }

            @Override
            public void onInterstitialAdClosed(String placementId) {
                doAdClose();
            }
        });
    }

}
