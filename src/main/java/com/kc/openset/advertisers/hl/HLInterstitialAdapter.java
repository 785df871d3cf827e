/*
 * Handles interstitial ads from the SDK. toLoadAd requests an ad for the slot and stores the
 * returned object in mInterstitialAd. toShowAd displays it and forwards exposure, click, close and
 * show-failure events to the bridge. Usability needs that object plus a cache age below
 * getDefaultCacheTime, measured from getStartCacheTime. After bidding, bidSuccess sends a second
 * price through winNotice, and bidFail sends the winner's price, a reason and the winner's bidder
 * name through lossNotice; both pass the same data to doBidSuccess or doBidFail.
 */
package com.kc.openset.advertisers.hl;

import android.app.Activity;
import android.os.SystemClock;

import com.hailiang.advlib.api.AiClkAdManager;
import com.hailiang.advlib.core.AdRequestParam;
import com.hailiang.advlib.core.IMultiAdObject;
import com.hailiang.advlib.core.IMultiAdRequest;
import com.kc.openset.ad.base.bridge.BaseInterstitialBridge;
import com.kc.openset.ad.base.bridge.LossAdData;
import com.kc.openset.ad.base.bridge.WinAdData;
import com.kc.openset.ad.base.bridge.utils.LogUtilsBridge;
import com.kc.openset.advertisers.bash.BaseConfig;

/**
 * 海量插屏（横版插屏同用此适配器）
 */
public class HLInterstitialAdapter extends BaseInterstitialBridge {
    public static final String TAG = "HLInterstitialAdapter";
    public static final String ADVERTISERS = "hailiang";
    public static final String FRONT = "HL";
    public IMultiAdObject mInterstitialAd;

    @Override
    public boolean isLoadByActivity() {
        // Loading uses no Activity; only toShowAd takes one.
        return false;
    }

    @Override
    public String getParentAdId() {
        // Before a successful load, and after destroyAd, a fixed id is returned in place of the
        // SDK request id.
        return mInterstitialAd != null ? mInterstitialAd.getRequestId() : "hl_interstitial";
    }

    @Override
    public boolean isUsable() {
        // elapsedRealtime is monotonic, so clock changes do not affect the age. For example, if
        // the ad was cached at 10000 ms and getDefaultCacheTime returned 60000, the ad stays
        // usable until 70000 ms.
        return mInterstitialAd != null && (SystemClock.elapsedRealtime() - getStartCacheTime()) < getDefaultCacheTime();
    }

    @Override
    public void bidFail(WinAdData maxBidAdData, boolean isLoadFail) {
        // When this adapter's own load failed there is no ad to notify, so the loss is neither
        // sent to the SDK nor passed to doBidFail.
        if (isLoadFail) {
            return;
        }
        if (mInterstitialAd != null) {
            int price = maxBidAdData.getPrice();
            // The reason is BID_FAIL while the cache is still valid and CACHE_TIMEOUT once it has
            // expired, so the same loss is labelled by cache age.
            String loseReason = isUsable() ? HLADNID.Reason.BID_FAIL : HLADNID.Reason.CACHE_TIMEOUT;
            String winADNID = HLADNID.getWinBidder(maxBidAdData.getAdvertisers());
            mInterstitialAd.lossNotice(price, loseReason, winADNID);
            doBidFail(HLInItAdapter.getBidFailExtraInfo(price, loseReason, winADNID));
            // The ad is non-null on this path, so the getEcpm call in the log does not upload
            // 70043.
            LogUtilsBridge.writeD(TAG, "竞败上报成功 海量价格:" + getEcpm()
                    + "  竞胜信息:" + maxBidAdData + " isLoadFail:" + isLoadFail);
        } else {
            LogUtilsBridge.writeD(TAG, "竞败上报失败，广告对象为空");
            requestErrorLogUpLoad(String.valueOf(BaseConfig.ERRORCODE_70017), " mInterstitialAd=" + mInterstitialAd, getErrorTypeOther());
        }
    }

    @Override
    public void bidSuccess(LossAdData maxBidAdData) {
        if (mInterstitialAd != null) {
            // The SDK is told the second price derived from the framework's getPrice, not its own
            // ECPM, and the same value goes into the extra info.
            int secondPrice = BaseConfig.getSecondPrice(getPrice());
            mInterstitialAd.winNotice(secondPrice);
            doBidSuccess(HLInItAdapter.getBidSuccessExtraInfo(secondPrice));
            LogUtilsBridge.writeD(TAG, "竞胜上报成功 海量价格:" + getEcpm() + " 上报二价:" + secondPrice);
        } else {
            LogUtilsBridge.writeD(TAG, "竞胜上报失败，广告对象为空");
            requestErrorLogUpLoad(String.valueOf(BaseConfig.ERRORCODE_70016), " mInterstitialAd=" + mInterstitialAd, getErrorTypeOther());
        }
    }

    @Override
    public void toLoadAd() {
        IMultiAdRequest multiAdRequest = AiClkAdManager.getInstance().createAdRequest();
        // A null request fails the load at once with 70015, before any listener is registered.
        if (null == multiAdRequest) {
            doAdLoadFailed(String.valueOf(70015), "广告加载失败，multiAdRequest为null");
            return;
        }
        multiAdRequest.invokeADV(new AdRequestParam.Builder()
                .adslotID(getPosId())
                .adType(4)
                .adLoadListener(new AdRequestParam.ADLoadListener() {
                    @Override
                    public void onADLoaded(IMultiAdObject object) {
                        // A success callback without an object is turned into a 70020 load
                        // failure, so this callback only ever assigns a non-null ad.
                        if (object != null) {
                            mInterstitialAd = object;
                            doAdLoadSuccess();
                        } else {
                            doAdLoadFailed(String.valueOf(70020), "海量插屏广告加载成功，但是返回的广告对象为null");
                        }
                    }

                    @Override
                    public void onAdFailed(String errMsg) {
                        // The code is the leading integer of the SDK message, or 70015 when the
                        // message has none.
                        doAdLoadFailed(HLInItAdapter.getErrorCode(errMsg), errMsg);
                    }
                }).build());
    }

    @Override
    public void toShowAd(Activity activity) {
        // Call only after isUsable(); the ad is not null-checked here.
        mInterstitialAd.showInteractionAd(activity, new IMultiAdObject.ADInteractionListener() {
            @Override
            public void onADExposed() {
                doAdImp();
            }

            @Override
            public void onAdClick() {
                doAdClick();
            }

            @Override
            public void onAdClose() {
                doAdClose();
            }

            @Override
            public void onAdFailed(String failMsg) {
                doAdShowFail(HLInItAdapter.getErrorCode(failMsg), failMsg);
            }
        });
    }

    @Override
    public void destroyAd() {
        // Clearing the field makes isUsable false, and it makes the bid methods upload 70016 or
        // 70017 instead of notifying the SDK.
        if (mInterstitialAd != null) {
            mInterstitialAd.destroy();
            mInterstitialAd = null;
        }
    }

    @Override
    public int getEcpm() {
        if (mInterstitialAd != null) {
            return mInterstitialAd.getECPM();
        }
        requestErrorLogUpLoad(String.valueOf(BaseConfig.ERRORCODE_70043), "价格获取异常，广告对象为空");
        return getAdObjIsNullBidDefaultPrice();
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
    public String getLogTag() {
        return TAG;
    }
}
