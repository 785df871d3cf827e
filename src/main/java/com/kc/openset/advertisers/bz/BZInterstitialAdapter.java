/*
 * Wraps the SDK InterstitialAd in the shared interstitial bridge. toLoadAd creates the ad with a
 * listener that turns SDK events into base-class events, then loads it; toShowAd shows that same
 * object, so it must follow a load. isUsable, getEcpm and destroyAd all work on the single
 * interstitialAd field.
 */
package com.kc.openset.advertisers.bz;

import android.app.Activity;
import android.os.SystemClock;

import com.beizi.fusion.InterstitialAd;
import com.beizi.fusion.InterstitialAdListener;
import com.kc.openset.ad.base.bridge.BaseInterstitialBridge;
import com.kc.openset.ad.base.bridge.LossAdData;
import com.kc.openset.ad.base.bridge.WinAdData;
import com.kc.openset.ad.base.bridge.utils.LogUtilsBridge;
import com.kc.openset.advertisers.bash.BaseConfig;

public class BZInterstitialAdapter extends BaseInterstitialBridge {
    public static final String FRONT = "BZ";
    public static final String ADVERTISERS = "adscope";
    public static final String TAG = "BZInterstitialAdapter";
    public InterstitialAd interstitialAd;

    @Override
    public String getLogTag() {
        return TAG;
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
        return "bz_interstitial";
    }

    @Override
    public void destroyAd() {
        if (interstitialAd != null) {
            interstitialAd.destroy();
            interstitialAd = null;
        }
    }

    @Override
    public boolean isUsable() {
        // Needs three things: the object must exist, the SDK must report it loaded, and the cache
        // age must be below the limit. Unlike the banner adapter, this check consults the SDK's
        // own loaded flag.
        return interstitialAd != null && interstitialAd.isLoaded() && (SystemClock.elapsedRealtime() - getStartCacheTime()) < getDefaultCacheTime();
    }

    @Override
    public int getEcpm() {
        if (interstitialAd != null) {
            return interstitialAd.getECPM();
        }
        requestErrorLogUpLoad(String.valueOf(BaseConfig.ERRORCODE_70043), "价格获取异常，广告对象为空");
        return getAdObjIsNullBidDefaultPrice();
    }

    @Override
    public void toLoadAd() {
        interstitialAd = createAndSetAdAllListener();
        interstitialAd.setAdVersion(1);
        //需要加载广告的时候调用加载广告方法
        interstitialAd.loadAd();
    }

    @Override
    public void toShowAd(Activity activity) {
        // Precondition: toLoadAd has run and destroyAd has not run since, because interstitialAd
        // is used without a null check.
        interstitialAd.showAd(activity);
    }

    /**
     * 设置广告事件监听
     */
    private InterstitialAd createAndSetAdAllListener() {
        return new InterstitialAd(getActivity(), getPosId(), new InterstitialAdListener() {
            @Override
            public void onAdLoaded() {
                doAdLoadSuccess();
            }

            @Override
            public void onAdFailed(int code) {
                // isLoadSuccess splits one SDK failure callback into a show failure or a load
                // failure.
                if (isLoadSuccess()) {
                    doAdShowFail(String.valueOf(code), "播放失败");
                } else {
                    doAdLoadFailed(String.valueOf(code), "加载失败");
                }
            }

            @Override
            public void onAdShown() {
                // Interstitial callbacks carry no view, so the no-argument base methods are used.
                doAdImp();
            }

            @Override
            public void onAdClick() {
                doAdClick();
            }

            @Override
            public void onAdClosed() {
                doAdClose();
            }
        }, getDefaultLoadTimeout());
    }

    @Override
    public void bidSuccess(LossAdData lossAdData) {

        // This ad type has no bidding, so both bid callbacks only log an error.
        LogUtilsBridge.writeE(getLogTag(), "bidSuccess-倍孜插屏广告没有bidding");
    }

    @Override
    public void bidFail(WinAdData winAdData, boolean winSuccess) {
        LogUtilsBridge.writeE(getLogTag(), "bidFail-倍孜插屏广告没有bidding");
    }
}
