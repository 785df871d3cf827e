/*
 * Wraps a splash ad from the AiClkAdManager SDK as a BaseSplashBridge. toLoadAd sends a request,
 * and its listener stores the returned IMultiAdObject in mSplashAd before telling the bridge
 * whether the load succeeded or failed. toShowAd renders that object into the caller's container
 * and forwards show, click, skip and time-over events to the bridge. mSplashAd is the shared state
 * behind the usability check, the price lookup and the win and loss notices. destroyAd clears it.
 */
package com.kc.openset.advertisers.hl;

import android.app.Activity;
import android.os.SystemClock;
import android.view.ViewGroup;

import com.hailiang.advlib.api.AiClkAdManager;
import com.hailiang.advlib.core.AdRequestParam;
import com.hailiang.advlib.core.IMultiAdObject;
import com.hailiang.advlib.core.IMultiAdRequest;
import com.kc.openset.ad.base.bridge.BaseSplashBridge;
import com.kc.openset.ad.base.bridge.LossAdData;
import com.kc.openset.ad.base.bridge.WinAdData;
import com.kc.openset.ad.base.bridge.utils.LogUtilsBridge;
import com.kc.openset.advertisers.bash.BaseConfig;

public class HLSplashAdapter extends BaseSplashBridge {
    public static final String TAG = "HLSplashAdapter";
    public static final String ADVERTISERS = "hailiang";
    public static final String FRONT = "HL";
    public IMultiAdObject mSplashAd;

    @Override
    public boolean isLoadByActivity() {
        return false;
    }

    @Override
    public String getParentAdId() {
        // Uses the loaded ad's request id when an ad is held, and a fixed fallback id otherwise.
        return mSplashAd != null ? mSplashAd.getRequestId() : "hl_splash";
    }

    @Override
    public boolean isUsable() {
        // Requires a held ad whose cache age, measured on the monotonic elapsedRealtime clock, is
        // strictly below the default cache time. For example, start 10000, now 40000 and cache
        // time 30000 gives 30000 < 30000, which is false, so the ad is expired.
        return mSplashAd != null && (SystemClock.elapsedRealtime() - getStartCacheTime()) < getDefaultCacheTime();
    }

    @Override
    public void bidFail(WinAdData maxBidAdData, boolean isLoadFail) {
        // A failed load leaves no ad object to send a loss notice on, so the method returns
        // without reporting.
        if(isLoadFail){
            return;
        }
        if (mSplashAd != null) {
            int price = maxBidAdData.getPrice();
            // The loss reason separates an ad that was still valid and lost on price from one that
            // had already expired in cache. The same price, reason and winner are sent to the SDK
            // and to the bridge's extra info.
            String loseReason = isUsable() ? HLADNID.Reason.BID_FAIL : HLADNID.Reason.CACHE_TIMEOUT;
            String winADNID = HLADNID.getWinBidder(maxBidAdData.getAdvertisers());
            mSplashAd.lossNotice(price, loseReason, winADNID);
            doBidFail(HLInItAdapter.getBidFailExtraInfo(price, loseReason, winADNID));
            LogUtilsBridge.writeD(TAG, "竞败上报成功 海量价格:" + getEcpm()
                    + "  竞胜信息:" + maxBidAdData + " isLoadFail:" + isLoadFail);
        } else {
            LogUtilsBridge.writeD(TAG, "竞败上报失败，广告对象为空");
            requestErrorLogUpLoad(String.valueOf(BaseConfig.ERRORCODE_70017), " mSplashAd=" + mSplashAd, getErrorTypeOther());
        }
    }

    @Override
    public void bidSuccess(LossAdData maxBidAdData) {
        if (mSplashAd != null) {
            // The win notice carries a second price that BaseConfig derives from this adapter's
            // own price, not from the competing bid.
            int secondPrice = BaseConfig.getSecondPrice(getPrice());
            mSplashAd.winNotice(secondPrice);
            doBidSuccess(HLInItAdapter.getBidSuccessExtraInfo(secondPrice));
            LogUtilsBridge.writeD(TAG, "竞胜上报成功 海量价格:" + getEcpm() + " 上报二价:" + secondPrice);
        } else {
            LogUtilsBridge.writeD(TAG, "竞胜上报失败，广告对象为空");
            requestErrorLogUpLoad(String.valueOf(BaseConfig.ERRORCODE_70016), " mSplashAd=" + mSplashAd, getErrorTypeOther());
        }
    }

    @Override
    public void toLoadAd() {
        IMultiAdRequest multiAdRequest = AiClkAdManager.getInstance().createAdRequest();
        // createAdRequest can return null. In that case the load fails immediately with 70015 and
        // no listener is ever registered.
        if (null != multiAdRequest) {
            multiAdRequest.invokeADV(createAndSetAdLoadListener());
        } else {
            doAdLoadFailed(String.valueOf(70015), "广告加载失败，multiAdRequest为null");
        }
    }

    private AdRequestParam createAndSetAdLoadListener() {
        return new AdRequestParam.Builder().
                adslotID(getPosId()).//广告位ID
                adType(6).
                adLoadListener(new AdRequestParam.ADLoadListener() {
                    @Override
                    public void onADLoaded(IMultiAdObject object) {
                        // A null object in the success callback counts as a failure, so mSplashAd
                        // is assigned only a real ad.
                        if (object != null) {
                            mSplashAd = object;
                            doAdLoadSuccess();
                            LogUtilsBridge.writeD(TAG, "海量开屏广告信息=" + object);
                        } else {
                            doAdLoadFailed(String.valueOf(70020), "广告加载成功，但是返回的广告对象为null");
                        }
                    }

                    @Override
                    public void onAdFailed(String errMsg) {
                        // The bridge error code is derived from the SDK's error message by
                        // HLInItAdapter.
                        doAdLoadFailed(HLInItAdapter.getErrorCode(errMsg), errMsg);
                    }
                }).build();
    }

    @Override
    public void toShowAd(Activity activity, ViewGroup group) {
        // Precondition: a load must have succeeded first, because mSplashAd is dereferenced with
        // no null check.
        mSplashAd.showSplashView(group, getSplashEventListener());
    }

    private IMultiAdObject.SplashEventListener getSplashEventListener() {
        return new IMultiAdObject.SplashEventListener() {
            @Override
            public void onObShow() {
                doAdImp();
            }

            @Override
            public void onObClicked() {
                doAdClick();
            }

            @Override
            public void onObSkip() {
                doAdSkip();
            }

            @Override
            public void onObTimeOver() {
                // The end of the splash countdown is reported to the bridge as a close.
                doAdClose();
            }
        };
    }

    @Override
    public void destroyAd() {
        // Once this is cleared, isUsable returns false and getEcpm falls back to the default
        // price.
        mSplashAd = null;
    }

    @Override
    public int getEcpm() {
        if (mSplashAd != null) {
            return mSplashAd.getECPM();
        }
        // With no ad held, an error is uploaded and a default price is returned so that bidding
        // can still compare values.
        requestErrorLogUpLoad(String.valueOf(BaseConfig.ERRORCODE_70043), "价格获取异常，广告对象为空");
        return getAdObjIsNullBidDefaultPrice();
    }

    @Override
    public String getAdFront(){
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
