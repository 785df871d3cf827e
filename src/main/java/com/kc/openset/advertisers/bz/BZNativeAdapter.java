/*
 * Adapts the SDK's express NativeAd, whose load delivers an already rendered view. The listener
 * keeps that view through a weak reference and reports failures, impressions, clicks and closes
 * with it. toShowAd hands the same view to viewLoadToShow, and isUsable depends on that view still
 * being reachable.
 */
package com.kc.openset.advertisers.bz;

import android.app.Activity;
import android.os.SystemClock;
import android.view.View;

import com.beizi.fusion.NativeAd;
import com.beizi.fusion.NativeAdListener;
import com.kc.openset.ad.base.bridge.BaseNativeBridge;
import com.kc.openset.ad.base.bridge.LossAdData;
import com.kc.openset.ad.base.bridge.WinAdData;
import com.kc.openset.ad.base.bridge.utils.LogUtilsBridge;
import com.kc.openset.advertisers.bash.BaseConfig;

import java.lang.ref.WeakReference;

public class BZNativeAdapter extends BaseNativeBridge {
    public static final String FRONT = "BZ";
    public static final String ADVERTISERS = "adscope";
    public static final String TAG = "BANativeAdapter";
    public NativeAd nativeAd;
    /**
     * Held weakly, so once nothing else references the view it can be collected, and isUsable then
     * turns false.
     */
    public WeakReference<View> expressAdView;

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
        return "bz_native";
    }

    @Override
    public void destroyAd() {
        if (nativeAd != null) {
            nativeAd.destroy();
            nativeAd = null;
        }
        expressAdView = null;
    }

    @Override
    public boolean isUsable() {
        // Usable only while the rendered view is still alive and the cache age, measured on
        // elapsedRealtime, is below getDefaultCacheTime.
        return expressAdView != null && expressAdView.get() != null && (SystemClock.elapsedRealtime() - getStartCacheTime()) < getDefaultCacheTime();
    }

    @Override
    public int getEcpm() {
        if (nativeAd != null) {
            return nativeAd.getECPM();
        }
        requestErrorLogUpLoad(String.valueOf(BaseConfig.ERRORCODE_70043), "价格获取异常，广告对象为空");
        return getAdObjIsNullBidDefaultPrice();
    }

    @Override
    public void toLoadAd() {
        nativeAd = createAndSetAdAllListener();
        //需要加载广告的时候调用加载广告方法
        nativeAd.loadAd(0f, 0f);
    }

    @Override
    public void toShowAd(Activity activity) {
        // Needs a prior successful load, since expressAdView is dereferenced directly; if the view
        // has been collected, null is passed on.
        viewLoadToShow(expressAdView.get());
    }

    /**
     * 设置广告事件监听
     */
    private NativeAd createAndSetAdAllListener() {
        return new NativeAd(getActivity(), getPosId(), new NativeAdListener() {

            @Override
            public void onAdFailed(int code) {
                if (isLoadSuccess()) {
                    doAdShowFail(String.valueOf(code), "播放失败");
                } else {
                    doAdLoadFailed(String.valueOf(code), "加载失败");
                }
            }

            @Override
            public void onAdLoaded(View view) {
                // Stored before success is reported, so isUsable and toShowAd can already see the
                // view.
                expressAdView = new WeakReference<>(view);
                doAdLoadSuccess();
            }

            @Override
            public void onAdShown() {
                doAdImp(expressAdView == null ? null : expressAdView.get());
            }

            @Override
            public void onAdClick() {
                doAdClick(expressAdView == null ? null : expressAdView.get());
            }

            // Two close overloads exist: this one reports the stored view, and the next reports
            // the view the SDK supplies.
            @Override
            public void onAdClosed() {
                doAdClose(expressAdView == null ? null : expressAdView.get());
            }

            @Override
            public void onAdClosed(View view) {
                doAdClose(view);
            }
        }, getDefaultLoadTimeout(), 1);
    }

    @Override
    public void bidSuccess(LossAdData lossAdData) {

        // This ad type has no bidding, so both bid callbacks only log an error.
        LogUtilsBridge.writeE(getLogTag(), "bidSuccess-倍孜原生广告没有bidding");
    }

    @Override
    public void bidFail(WinAdData winAdData, boolean winSuccess) {
        LogUtilsBridge.writeE(getLogTag(), "bidFail-倍孜原生广告没有bidding");
    }
}
