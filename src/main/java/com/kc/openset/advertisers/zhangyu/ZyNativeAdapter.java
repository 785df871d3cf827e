/*
 * Connects an SDK-rendered native ad to the base bridge's load, bid and show flow. toLoadAd
 * creates a NativeAd and starts a load. The load listener keeps the returned response and reports
 * success or failure to the bridge. The win and loss notices go through nativeAd. toShowAd binds
 * the stored response into a new FrameLayout, and the event listener reads that container back
 * through a weak reference. Calls must come in the order load, then show, because toShowAd needs
 * the response. destroyAd releases both SDK objects and drops the container.
 */
package com.kc.openset.advertisers.zhangyu;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.kc.openset.ad.base.bridge.BaseNativeBridge;
import com.kc.openset.ad.base.bridge.LossAdData;
import com.kc.openset.ad.base.bridge.WinAdData;
import com.kc.openset.ad.base.bridge.utils.LogUtilsBridge;
import com.kc.openset.advertisers.bash.BaseConfig;
import com.octopus.ad.NativeAd;
import com.octopus.ad.NativeAdListener;
import com.octopus.ad.NativeAdResponse;
import com.octopus.ad.Octopus;
import com.octopus.ad.internal.nativead.NativeAdEventListener;

import java.lang.ref.WeakReference;

public class ZyNativeAdapter extends BaseNativeBridge {

    /**
     * Set by toLoadAd and cleared by destroyAd; price, request id, validity and bid notices all
     * depend on it being non-null.
     */
    public NativeAd nativeAd; // 广告对象
    public NativeAdResponse nativeAdResponse; // 原生广告对象
    /**
     * Weak, so it does not keep the shown container from being collected; callbacks pass null once
     * it is cleared or collected.
     */
    public WeakReference<ViewGroup> adContainer; // 广告容器

    /**
     * 广告加载监听
     */
    private NativeAdListener createAdListener() {
        return new NativeAdListener() {
            /**
             * 广告加载失败回调时触发
             */
            @Override
            public void onAdFailed(int errorCode) {
                doAdLoadFailed(String.valueOf(errorCode), "章鱼信息流广告加载失败!");
            }

            /**
             * 广告加载成功回调时触发
             */
            @Override
            public void onAdLoaded(NativeAdResponse nativeAdResponse) {
                // A null response is turned into a load failure, so doAdLoadSuccess is only
                // reached once a response has been stored.
                if (nativeAdResponse == null) {
                    doAdLoadFailed(String.valueOf(70020), "章鱼信息流广告加载成功，但是返回对象为空。nativeAdResponse=null!");
                    return;
                }
                // 保存返回的原生广告对象
                ZyNativeAdapter.this.nativeAdResponse = nativeAdResponse;
                // 回调广告加载成功
                doAdLoadSuccess();
            }

        };
    }

    private NativeAdEventListener createEventListener() {
        return new NativeAdEventListener() {
            /**
             * 信息流广告曝光时触发
             */
            @Override
            public void onADExposed() {
                // The container is null before toShowAd, after destroyAd or after collection; the
                // bridge then gets null instead of a view.
                doAdImp(adContainer == null ? null : adContainer.get());
            }

            /**
             * 信息流广告被点击时触发
             */
            @Override
            public void onAdClick() {
                doAdClick(adContainer == null ? null : adContainer.get());
            }

            /**
             * 信息流广告被用户主动关闭时触发
             */
            @Override
            public void onAdClose() {
                doAdClose(adContainer == null ? null : adContainer.get());
            }

            @Override
            public void onAdRenderFailed(int errorCode) {
                // Render errors go to doAdRenderFail together with the container; the SDK error
                // code is passed on as text.
                doAdRenderFail(adContainer == null ? null : adContainer.get(), String.valueOf(errorCode), "章鱼信息流广告渲染失败!");
            }

        };
    }

    @Override
    public String getAdFront() {
        return "ZY";
    }

    @Override
    public String getLogTag() {
        return "ZYNativeAdapter";
    }

    @Override
    public void destroyAd() {
        // Each object is nulled after destroy, so a second destroyAd call skips it; clearing
        // adContainer makes later event callbacks report a null view.
        if (nativeAd != null) {
            nativeAd.destroy();
            nativeAd = null;
        }
        if (nativeAdResponse != null) {
            nativeAdResponse.destroy();
            nativeAdResponse = null;
        }
        adContainer = null;
    }

    @Override
    public String getAdvertisers() {
        // advertisers 章鱼信息流广告
        return "zhangyu";
    }

    @Override
    public String getParentAdId() {
        // The SDK request id is used once a load has started; the fixed fallback covers calls made
        // before toLoadAd.
        if (nativeAd != null) {
            return nativeAd.getRequestId();
        }
        return "zy_native";
    }

    @Override
    public int getEcpm() {
        if (nativeAd != null) {
            return nativeAd.getPrice();
        }
        // With no ad object, an error log is uploaded and the base class default price is used for
        // bidding.
        requestErrorLogUpLoad(String.valueOf(BaseConfig.ERRORCODE_70043), "价格获取异常，广告对象为空");
        return getAdObjIsNullBidDefaultPrice();
    }

    @Override
    public boolean isLoadByActivity() {
        return false;
    }

    @Override
    public boolean isUsable() {
        // Usable needs a created ad, which the SDK still reports as valid, and a stored load
        // response.
        return nativeAd != null && nativeAd.isValid() && nativeAdResponse != null;
    }

    @Override
    public void toLoadAd() {
        // The timeout is set on the SDK before the NativeAd is built, so that it applies to this
        // load.
        Octopus.setTimeout(getDefaultLoadTimeout());
        nativeAd = new NativeAd(getContext(), getPosId(), createAdListener());
        // 点击广告时使用原生浏览器打开
        nativeAd.openAdInNativeBrowser(true);
        //调用sdk加载广告接口
        nativeAd.loadAd();
    }

    @Override
    public void bidFail(WinAdData adData, boolean isLoadFail) {
        if (nativeAd == null) {
            LogUtilsBridge.writeD(getLogTag(), "竞败上报失败，广告对象为空");
            requestErrorLogUpLoad(String.valueOf(BaseConfig.ERRORCODE_70017), " mNativeAd=" + nativeAd, getErrorTypeOther());
            return;
        }
        //竞败上报
        int bid = adData.getPrice();
        String reasCode;
        // Reason code chosen: a failed load gives "1006", otherwise a usable ad gives "1002" and
        // an unusable one "1005". For example, a loaded ad whose isValid is now false, with
        // isLoadFail false, reports "1005".
        if (isLoadFail) {
            reasCode = "1006";
        } else {
            if (isUsable()) {
                reasCode = "1002";
            } else {
                reasCode = "1005";
            }
        }
        String winAdvertisers = AdvertiserUtils.convertAdvertisers(adData.getAdvertisers());
        nativeAd.sendLossNotice(bid, reasCode, winAdvertisers);
        doBidFail();
        // getEcpm is safe to call here because nativeAd was checked as non-null above, so it reads
        // the SDK price.
        LogUtilsBridge.writeD(getLogTag(), "竞败上报成功 章鱼价格:" + getEcpm() + "  竞胜信息:" + adData + " isLoadFail:" + isLoadFail);
    }

    @Override
    public void bidSuccess(LossAdData adData) {
        if (nativeAd != null) {
            // The win notice carries the price returned by BaseConfig.getSecondPrice for this
            // adapter's getPrice, not the raw eCPM.
            int bid = BaseConfig.getSecondPrice(getPrice());
            nativeAd.sendWinNotice(bid);
            doBidSuccess();
            LogUtilsBridge.writeD(getLogTag(), "竞胜上报成功 章鱼价格:" + getEcpm() + " 上报二价:" + bid);
        } else {
            LogUtilsBridge.writeD(getLogTag(), "竞胜上报失败，广告对象为空");
            requestErrorLogUpLoad(String.valueOf(BaseConfig.ERRORCODE_70016), " mNativeAd=" + nativeAd, getErrorTypeOther());
        }
    }

    /**
     * Precondition: a load has succeeded, because nativeAdResponse is used without a null check.
     * The FrameLayout is held by a local until bindView and viewLoadToShow have it.
     */
    @Override
    public void toShowAd(Activity activity) {
        // 创建广告容器
        FrameLayout container = new FrameLayout(activity);
        // Assigned before bindView, so any event callback from binding onward can resolve the
        // container.
        adContainer = new WeakReference<ViewGroup>(container);
        container.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        nativeAdResponse.bindView(container, createEventListener());
        viewLoadToShow(container);
    }
}
