/*
 * Wraps the Octopus SDK splash ad in the BaseSplashBridge contract: toLoadAd builds a SplashAd
 * whose listener maps the SDK's load, impression, click, close and failure callbacks onto bridge
 * events. The splashAd field is the shared state for display, pricing, validity and bid reporting,
 * so it must be loaded first, and destroyAd clears it. Bidding reports a second price on a win,
 * and on a loss it reports the winner's price, a reason code and the winning advertiser.
 */
package com.kc.openset.advertisers.zhangyu;

import android.app.Activity;
import android.view.ViewGroup;

import com.kc.openset.ad.base.bridge.BaseSplashBridge;
import com.kc.openset.ad.base.bridge.LossAdData;
import com.kc.openset.ad.base.bridge.WinAdData;
import com.kc.openset.ad.base.bridge.utils.LogUtilsBridge;
import com.kc.openset.advertisers.bash.BaseConfig;
import com.octopus.ad.Octopus;
import com.octopus.ad.SplashAd;
import com.octopus.ad.SplashAdListener;

/**
 * 描述：章鱼开屏适配器
 */
public class ZySplashAdapter extends BaseSplashBridge {
    //媒体方提供的广告容器
    public SplashAd splashAd;

    /**
     * 创建广告加载监听
     */
    private SplashAdListener createAdListener() {
        return new SplashAdListener() {
            @Override
            public void onAdLoaded() {
                doAdLoadSuccess();
                LogUtilsBridge.writeD(getLogTag(), "章鱼开屏广告广告加载成功");
            }

            @Override
            public void onAdShown() {
                doAdImp();
            }

            @Override
            public void onAdClicked() {
                doAdClick();
            }

            @Override
            public void onAdClosed() {
                doAdClose();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // The SDK's integer error code is passed on as a string code, together with a
                // fixed message.
                doAdLoadFailed(String.valueOf(errorCode), "章鱼开屏广告加载失败!");
            }

            /**
             * 倒计时回调
             */
            @Override
            public void onAdTick(long millisUntilFinished) {

            }

            /**
             * 开屏广告是否缓存
             */
            @Override
            public void onAdCacheLoaded(boolean hasCache) {
                // Cache state is only logged and does not change the load result.
                LogUtilsBridge.writeD(getLogTag(), "章鱼开屏广告广告是否缓存: " + hasCache);
            }
        };
    }

    @Override
    public void toLoadAd() {
        // This runs first because the SDK timeout is global and must apply to the request started
        // below.
        Octopus.setTimeout(getDefaultLoadTimeout());
        splashAd = new SplashAd(getContext(), getPosId(), createAdListener());
        splashAd.openAdInNativeBrowser(true);
        splashAd.loadAd();
    }

    @Override
    public int getEcpm() {
        if (splashAd != null) {
            return splashAd.getPrice();
        } else {
            requestErrorLogUpLoad(String.valueOf(BaseConfig.ERRORCODE_70043), "价格获取异常，广告对象为空");
            // Without an ad object, the error is uploaded and the bridge's fallback bid price is
            // returned in place of the SDK price.
            return getAdObjIsNullBidDefaultPrice();
        }
    }

    @Override
    public boolean isDealWithByAdvertisers() {
        // These are fixed flags for the bridge: false here, true for activity lifecycle binding,
        // and false for loading by activity.
        return false;
    }

    @Override
    public String getAdFront() {
        return "ZY";
    }

    @Override
    public boolean isBindActivityLifeCycle() {
        return true;
    }

    @Override
    public boolean isLoadByActivity() {
        return false;
    }

    @Override
    public String getAdvertisers() {
        return "zhangyu";
    }

    @Override
    public void toShowAd(Activity activity, ViewGroup container) {
        // The activity is not used; the SDK draws the splash into the given container.
        splashAd.showAd(container);
    }

    @Override
    public String getLogTag() {
        return "ZYSplashAdapter";
    }

    @Override
    public void bidSuccess(LossAdData adData) {
        if (splashAd != null) {
            // The win notice sends the second price from BaseConfig, derived from getPrice(),
            // rather than the SDK's own price.
            int price = BaseConfig.getSecondPrice(getPrice());
            splashAd.sendWinNotice(price);
            doBidSuccess();
            LogUtilsBridge.writeD(getLogTag(), "竞胜上报成功 章鱼价格:" + getEcpm() + " 上报二价:" + price);
        } else {
            LogUtilsBridge.writeD(getLogTag(), "竞胜上报失败，广告对象为空");
            requestErrorLogUpLoad(String.valueOf(BaseConfig.ERRORCODE_70016), " mSplashAd=" + splashAd, getErrorTypeOther());
        }
    }

    @Override
    public void bidFail(WinAdData adData, boolean isLoadFail) {
        if (splashAd != null) {
            int price = adData.getPrice();
            // Same loss reason mapping as the reward adapter: "1006" on a failed load, else "1002" if
            // usable, else "1005".
            String reasCode = isLoadFail ? "1006" : isUsable() ? "1002" : "1005";
            // The winning advertiser is passed through AdvertiserUtils.getWinnerAdn before it goes
            // into the loss notice.
            String winAdvertisers = AdvertiserUtils.getWinnerAdn(adData.getAdvertisers());
            splashAd.sendLossNotice(price, reasCode, winAdvertisers);
            doBidFail();
            LogUtilsBridge.writeD(getLogTag(), "竞败上报成功 章鱼价格:" + getEcpm() + "  竞胜信息:" + adData + " isLoadFail:" + isLoadFail);
        } else {
            LogUtilsBridge.writeD(getLogTag(), "竞败上报失败，广告对象为空");
            requestErrorLogUpLoad(String.valueOf(BaseConfig.ERRORCODE_70017), " mSplashAd=" + splashAd, getErrorTypeOther());
        }
    }

    @Override
    public void destroyAd() {
        if (splashAd != null) {
            splashAd.destroy();
            // Clearing the field makes later calls take their null branches rather than use a
            // destroyed ad.
            splashAd = null;
        }
    }

    @Override
    public boolean isUsable() {
        // The result requires both a live object and the SDK's own validity check, and it also
        // picks the 1002 or 1005 loss reason.
        return splashAd != null && splashAd.isValid();
    }

    @Override
    public String getParentAdId() {
        if (splashAd != null) {
            return splashAd.getRequestId();
        }
        // This fallback id is used before loading or after destroyAd, when no SDK request id is
        // available.
        return "zy_splash";
    }

}
