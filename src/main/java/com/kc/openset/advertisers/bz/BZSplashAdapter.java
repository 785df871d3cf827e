/*
 * Adapts the BeiZi SplashAd to the BaseSplashBridge contract. toLoadAd creates the ad with a
 * listener that forwards load, failure, impression, click and close to the base bridge, then
 * requests it at the screen's pixel size. toShowAd later renders it into the caller's container,
 * and destroyAd cancels it and clears the field.
 */
package com.kc.openset.advertisers.bz;

import android.app.Activity;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.ViewGroup;

import com.beizi.fusion.AdListener;
import com.beizi.fusion.SplashAd;
import com.kc.openset.ad.base.bridge.BaseSplashBridge;
import com.kc.openset.ad.base.bridge.LossAdData;
import com.kc.openset.ad.base.bridge.WinAdData;
import com.kc.openset.ad.base.bridge.utils.LogUtilsBridge;
import com.kc.openset.ad.base.bridge.utils.ScreenUtilBridge;
import com.kc.openset.advertisers.bash.BaseConfig;

public class BZSplashAdapter extends BaseSplashBridge {
    public static final String TAG = "BZSplashAdapter";

    public static final String FRONT = "BZ";
    public static final String ADVERTISERS = "adscope";
    public SplashAd splashAd;
    /**
     * Bidding hooks only log, because splash ads here take no part in bidding.
     */
    @Override
    public void bidSuccess(LossAdData lossAdData) {
        LogUtilsBridge.writeE(getLogTag(), "bidSuccess-倍孜开屏广告没有bidding");
    }

    @Override
    public void bidFail(WinAdData winAdData, boolean isPriceWin) {
        LogUtilsBridge.writeE(getLogTag(), "bidFail-倍孜开屏广告没有bidding");
    }

    @Override
    public String getLogTag() {
        return TAG;
    }

    @Override
    public String getParentAdId() {
        return "bz_splash";
    }

    @Override
    public String getAdFront() {
        return FRONT;
    }

    @Override
    public String getAdvertisers() {
        return ADVERTISERS;
    }

    /**
     * The field is set before loading finishes, so a non-null ad alone does not prove a load
     * succeeded; the cache window must also not have expired.
     */
    @Override
    public boolean isUsable() {
        return null != splashAd && (SystemClock.elapsedRealtime() - getStartCacheTime() < getDefaultCacheTime());
    }

    @Override
    public boolean isBindActivityLifeCycle() {
        return true;
    }

    @Override
    public boolean isDealWithByAdvertisers() {
        return false;
    }

    /**
     * Cancelled with the current context before the reference is dropped, so a later isUsable or
     * getEcpm sees no ad.
     */
    @Override
    public void destroyAd() {
        if (splashAd != null) {
            splashAd.cancel(getContext());
        }
        splashAd = null;
    }

    @Override
    public void toLoadAd() {
        splashAd = createAndSetAdAllListener();
        // The full display size in pixels is requested, e.g. a 1080×2340 screen gives loadAd(1080,
        // 2340).
        DisplayMetrics displayMetrics = ScreenUtilBridge.getMetrics(getContext());
        splashAd.loadAd(displayMetrics.widthPixels, displayMetrics.heightPixels);
    }

    private SplashAd createAndSetAdAllListener() {
        return new SplashAd(getActivity(), null, getPosId(), new AdListener() {
            @Override
            public void onAdLoaded() {
                doAdLoadSuccess();
            }

            @Override
            public void onAdFailedToLoad(int code) {
                doAdLoadFailed(String.valueOf(code), "加载失败");
            }

            // Countdown ticks are only logged and are not forwarded to the bridge.
            @Override
            public void onAdTick(long millisUntilFinished) {
                LogUtilsBridge.writeD(getLogTag(), "倍孜开屏倒计时，time=" + millisUntilFinished);
            }

            @Override
            public void onAdClosed() {
                doAdClose();
            }

            @Override
            public void onAdClicked() {
                doAdClick();
            }

            @Override
            public void onAdShown() {
                doAdImp();
            }
        }, getDefaultLoadTimeout());
    }

    /**
     * Assumes toLoadAd ran and destroyAd has not, otherwise splashAd is null here.
     */
    @Override
    public void toShowAd(Activity activity, ViewGroup container) {
        splashAd.show(container);
    }

    @Override
    public int getEcpm() {
        // With no ad, an error log is uploaded and the bridge's default price for a missing ad
        // object is returned.
        if (splashAd != null) {
            return splashAd.getECPM();
        } else {
            requestErrorLogUpLoad(String.valueOf(BaseConfig.ERRORCODE_70043), "价格获取异常，广告对象为空");
            return getAdObjIsNullBidDefaultPrice();
        }
    }
}
