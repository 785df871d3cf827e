/*
 * Loads a template feed ad from the SDK and lets the SDK render it into a FrameLayout that the
 * adapter creates at show time. toLoadAd keeps the returned IMultiAdObject in mAdModel. toShowAd
 * binds that object to a new container, holds the container only through a WeakReference, and
 * hands it to viewLoadToShow. Exposure and click events pass the container to the bridge if it is
 * still reachable. The bid, price and cache-age logic matches the interstitial and reward
 * adapters, and destroyAd unbinds the view before destroying the ad.
 */
package com.kc.openset.advertisers.hl;

import android.app.Activity;
import android.os.SystemClock;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.hailiang.advlib.api.AiClkAdManager;
import com.hailiang.advlib.core.AdRequestParam;
import com.hailiang.advlib.core.IMultiAdObject;
import com.kc.openset.ad.base.bridge.BaseNativeBridge;
import com.kc.openset.ad.base.bridge.LossAdData;
import com.kc.openset.ad.base.bridge.WinAdData;
import com.kc.openset.ad.base.bridge.utils.LogUtilsBridge;
import com.kc.openset.advertisers.bash.BaseConfig;

import java.lang.ref.WeakReference;

/**
 * 海量信息流模板广告：由SDK渲染进适配器自建的FrameLayout
 */
public class HLNativeAdapter extends BaseNativeBridge {
    public static final String TAG = "HLNativeAdapter";
    public static final String FRONT = "HL";
    public static final String ADVERTISERS = "hailiang";
    public IMultiAdObject mAdModel;
    public WeakReference<ViewGroup> adContainer;

    @Override
    public void toLoadAd() {
        // Type 3 is the same as in the native-view adapter, but here a successful load only stores
        // the object; no material checks are made.
        AiClkAdManager.getInstance().createAdRequest()
                .invokeADV(new AdRequestParam.Builder()
                        .adslotID(getPosId())
                        .adType(3)
                        .adLoadListener(new AdRequestParam.ADLoadListener() {
                            @Override
                            public void onADLoaded(IMultiAdObject adModel) {
                                // A null object is reported as 70020, and mAdModel keeps whatever
                                // value it had before.
                                if (adModel == null) {
                                    doAdLoadFailed(String.valueOf(70020), "海量信息流广告加载成功，但是返回对象为空。adModel=null");
                                    return;
                                }
                                mAdModel = adModel;
                                doAdLoadSuccess();
                            }

                            @Override
                            public void onAdFailed(String errMsg) {
                                doAdLoadFailed(HLInItAdapter.getErrorCode(errMsg), errMsg);
                            }
                        })
                        .build());
    }

    @Override
    public void toShowAd(Activity activity) {
        // Assumes a successful load; the container is held weakly, like the other template adapters,
        // and by a local until it is bound and shown.
        FrameLayout container = new FrameLayout(activity);
        adContainer = new WeakReference<ViewGroup>(container);
        // The container fills its parent's width and takes its height from the rendered content.
        container.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // bindView runs before viewLoadToShow, so the SDK has the container and listener before
        // the bridge receives the container.
        mAdModel.bindView(container, new IMultiAdObject.ADEventListener() {
            @Override
            public void onADExposed() {
                // If the container has been collected or destroyAd has cleared the reference, null
                // is passed to the bridge.
                doAdImp(adContainer == null ? null : adContainer.get());
            }

            @Override
            public void onAdClick() {
                doAdClick(adContainer == null ? null : adContainer.get());
            }

            @Override
            public void onAdFailed(String failMsg) {
                doAdShowFail(HLInItAdapter.getErrorCode(failMsg), failMsg);
            }
        });
        viewLoadToShow(container);
    }

    @Override
    public boolean isUsable() {
        return mAdModel != null && (SystemClock.elapsedRealtime() - getStartCacheTime() < getDefaultCacheTime());
    }

    @Override
    public void bidFail(WinAdData adv, boolean isLoadFail) {
        // A failed own load leaves no ad to notify, so nothing is reported.
        if (isLoadFail) {
            return;
        }
        if (mAdModel == null) {
            LogUtilsBridge.writeD(TAG, "竞败上报失败，广告对象为空");
            requestErrorLogUpLoad(String.valueOf(BaseConfig.ERRORCODE_70017), " mAdModel=" + mAdModel, getErrorTypeOther());
            return;
        }
        int price = adv.getPrice();
        // The reason is BID_FAIL while the cache is still valid and CACHE_TIMEOUT after it has
        // expired.
        String reason = isUsable() ? HLADNID.Reason.BID_FAIL : HLADNID.Reason.CACHE_TIMEOUT;
        String winBidderName = HLADNID.getWinBidder(adv.getAdvertisers());
        mAdModel.lossNotice(price, reason, winBidderName);
        doBidFail(HLInItAdapter.getBidFailExtraInfo(price, reason, winBidderName));
        LogUtilsBridge.writeD(TAG, "竞败上报成功 海量价格:" + getEcpm() + "  竞胜信息:" + adv + " isLoadFail:false");
    }

    @Override
    public void bidSuccess(LossAdData adv) {
        if (mAdModel != null) {
            // The second price comes from the framework's getPrice, and the same value is sent to
            // the SDK and into the extra info.
            int secondPrice = BaseConfig.getSecondPrice(getPrice());
            mAdModel.winNotice(secondPrice);
            doBidSuccess(HLInItAdapter.getBidSuccessExtraInfo(secondPrice));
            LogUtilsBridge.writeD(TAG, "竞胜上报成功 海量价格:" + getEcpm() + " 上报二价:" + secondPrice);
        } else {
            LogUtilsBridge.writeD(TAG, "竞胜上报失败，广告对象为空");
            requestErrorLogUpLoad(String.valueOf(BaseConfig.ERRORCODE_70016), " mAdModel=" + mAdModel, getErrorTypeOther());
        }
    }

    @Override
    public int getEcpm() {
        if (mAdModel != null) {
            return mAdModel.getECPM();
        }
        requestErrorLogUpLoad(String.valueOf(BaseConfig.ERRORCODE_70043), "价格获取异常，广告对象为空");
        return getAdObjIsNullBidDefaultPrice();
    }

    @Override
    public void destroyAd() {
        if (mAdModel != null) {
            // The container and listener set by toShowAd are unbound with null before the ad
            // object is destroyed.
            mAdModel.bindView(null, null);
            mAdModel.destroy();
            mAdModel = null;
        }
        // The reference is cleared even when no ad was loaded, so any later exposure or click
        // callback passes null.
        adContainer = null;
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

    @Override
    public String getParentAdId() {
        // The SDK request id is used while an ad is held; otherwise a fixed id is returned.
        return mAdModel != null ? mAdModel.getRequestId() : "hl_native";
    }
}
