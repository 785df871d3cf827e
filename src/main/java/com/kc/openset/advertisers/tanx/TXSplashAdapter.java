/*
 * Adapts the Tanx splash ad to the bridge's splash contract: toLoadAd builds a one-ad slot,
 * creates a loader and requests the ad, and the load listener keeps the first result and reports
 * success or failure to the base bridge. The loader and the loaded ad are shared by isUsable,
 * toShowAd, the bidding and price methods and getParentAdId, so these depend on a completed load
 * and lose their state after destroyAd. Showing attaches the event listener first, then inserts
 * the SDK-rendered view into the caller's container. A loaded ad counts as usable for one day.
 */
package com.kc.openset.advertisers.tanx;

import android.app.Activity;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import com.alimm.tanx.core.ad.ITanxAd;
import com.alimm.tanx.core.ad.ITanxAdBidding;
import com.alimm.tanx.core.ad.ad.template.rendering.splash.ITanxSplashExpressAd;
import com.alimm.tanx.core.ad.bean.TanxBiddingInfo;
import com.alimm.tanx.core.ad.listener.ITanxAdLoader;
import com.alimm.tanx.core.request.TanxAdLoadType;
import com.alimm.tanx.core.request.TanxAdSlot;
import com.alimm.tanx.core.request.TanxError;
import com.alimm.tanx.ui.TanxSdk;
import com.kc.openset.ad.base.bridge.BaseSplashBridge;
import com.kc.openset.ad.base.bridge.LossAdData;
import com.kc.openset.ad.base.bridge.WinAdData;
import com.kc.openset.ad.base.bridge.utils.LogUtilsBridge;
import com.kc.openset.advertisers.bash.BaseConfig;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class TXSplashAdapter extends BaseSplashBridge {
    public static final String TAG = "TxSplashAdapter";
    public static final String ADVERTISERS = "tanx";
    public static final String FRONT = "TX";
    /**
     * Set only by onLoaded to the first ad in the list, and cleared by destroyAd.
     */
    public ITanxSplashExpressAd mITanxSplashExpressAd;
    /**
     * Created on each toLoadAd call and kept after loading, because bidding results are sent
     * through it; destroyAd releases it.
     */
    public ITanxAdLoader mITanXAdLoader;

    @Override
    public String getLogTag() {
        return TAG;
    }

    @Override
    public boolean isLoadByActivity() {
        return false;
    }

    @Override
    public boolean isUsable() {
        if (mITanXAdLoader != null && mITanxSplashExpressAd != null) {
            // Usable only while both objects exist and the ad is younger than the cache window;
            // with the one-day window below and a start time of 1000, the check passes until
            // elapsedRealtime reaches 86401000.
            return (SystemClock.elapsedRealtime() - getStartCacheTime()) < getDefaultCacheTime();
        } else {
            return false;
        }
    }

    @Override
    public void toLoadAd() {
        // The slot asks for a single ad, which matches onLoaded using only the first list element.
        TanxAdSlot adSlot = new TanxAdSlot
                .Builder()
                .adCount(1)
                .pid(getPosId())
                .setFeedBackDialog(true)
                .setLoadType(TanxAdLoadType.LOAD)
                .build();
        mITanXAdLoader = TanxSdk.getSDKManager().createAdLoader(getContext());
        loadAndSetAdLoadListener(mITanXAdLoader, adSlot);
    }

    private void loadAndSetAdLoadListener(ITanxAdLoader splashLoader, TanxAdSlot adSlot) {
        // The result arrives asynchronously, and each of the three callbacks ends in exactly one
        // doAdLoadSuccess or doAdLoadFailed call.
        splashLoader.loadSplashAd(adSlot, new ITanxAdLoader.OnAdLoadListener<ITanxSplashExpressAd>() {
            @Override
            public void onError(TanxError tanxError) {
                doAdLoadFailed(String.valueOf(tanxError.getCode()), tanxError.getMessage());
            }

            @Override
            public void onLoaded(List<ITanxSplashExpressAd> list) {
                // A null or empty list is reported as a load failure with a fixed code, because
                // there is no ad to show.
                if (list != null && !list.isEmpty()) {
                    mITanxSplashExpressAd = list.get(0);
                    doAdLoadSuccess();
                } else {
                    doAdLoadFailed(String.valueOf(70020), "阿里妈妈开屏广告加载成功，但是返回对象为空。list=" + list);
                }
            }

            @Override
            public void onTimeOut() {
                // A timeout is reported with its own fixed code rather than an SDK code.
                doAdLoadFailed(String.valueOf(70038), "阿里妈妈开屏广告请求超时");
            }
        });
    }

    @Override
    public void toShowAd(Activity activity, ViewGroup viewGroup) {
        // The listener is attached before the view is created and added, so events raised once the
        // view is on screen reach the bridge.
        setAdPlayEventListener();
        View splashRenderView = mITanxSplashExpressAd.getAdView(activity);
        // The caller's container receives the SDK-rendered view; the adapter itself keeps no
        // reference to the view.
        viewGroup.addView(splashRenderView);
    }

    private void setAdPlayEventListener() {
        // Maps SDK events to bridge events: a finished ad is reported as a close and a close from
        // the skip button as a skip, while render and shake are only logged.
        mITanxSplashExpressAd.setOnSplashAdListener(new ITanxSplashExpressAd.OnSplashAdListener() {

            @Override
            public void onAdRender(ITanxSplashExpressAd iTanxSplashExpressAd) {
                LogUtilsBridge.writeD(getLogTag(), "onAdRender");
            }

            @Override
            public void onAdShake() {
                LogUtilsBridge.writeD(getLogTag(), "onAdShake");
            }

            @Override
            public void onShowError(TanxError tanxError) {
                //广告展示失败回调
                doAdShowFail(String.valueOf(tanxError.getCode()), tanxError.getMessage());
            }

            @Override
            public void onAdFinish() {
                //广告完整播放结束回调
                doAdClose();
            }

            @Override
            public void onAdClosed() {
                //广告点击跳过回调
                doAdSkip();
            }

            @Override
            public void onAdShow() {
                //广告曝光回调
                doAdImp();
            }

            @Override
            public void onAdClicked() {
                //广告点击回调
                doAdClick();
            }
        });
    }

    @Override
    public void bidSuccess(LossAdData lossAdData) {
        if (mITanxSplashExpressAd != null && mITanXAdLoader != null) {
            // The ad is marked as the winner with getPrice as both the win and ad price, the info
            // is stored on the ad, and a one-element list is reported through the loader before
            // doBidSuccess receives the derived extra info.
            TanxBiddingInfo biddingInfo = mITanxSplashExpressAd.getBiddingInfo();
            biddingInfo.setBidResult(true);
            biddingInfo.setWinPrice(getPrice());
            biddingInfo.setAdPrice(getPrice());
            mITanxSplashExpressAd.setBiddingResult(biddingInfo);
            List<ITanxAdBidding> list = new ArrayList<>();
            list.add(mITanxSplashExpressAd);
            LogUtilsBridge.writeD(getLogTag(), "阿里妈妈开屏广告发起竞胜上报");
            mITanXAdLoader.biddingResult(list, biddingAds -> reportBidWin(biddingAds));
            doBidSuccess(TXInitAdapter.getBidExtraInfo(biddingInfo));
        } else {
            // If either object is missing, nothing is sent to Tanx and an error log showing both
            // values is uploaded.
            requestErrorLogUpLoad(String.valueOf(BaseConfig.ERRORCODE_70016), " mITanxSplashExpressAd=" + mITanxSplashExpressAd + ",mITanXAdLoader=" + mITanXAdLoader, getErrorTypeOther());
        }
    }

    @Override
    public void bidFail(WinAdData winAdData, boolean isLoadFail) {
        // After a failed load, no loss result is sent to Tanx and doBidFail is not called.
        if (isLoadFail) {
            return;
        } else {
            if (mITanxSplashExpressAd != null && mITanXAdLoader != null) {
                TanxBiddingInfo biddingInfo = mITanxSplashExpressAd.getBiddingInfo();
                biddingInfo.setBidResult(false);
                // The win price comes from the winning bidder in winAdData, while this ad's own
                // price stays the ad price.
                biddingInfo.setWinPrice(winAdData.getPrice());
                biddingInfo.setAdPrice(getPrice());
                mITanxSplashExpressAd.setBiddingResult(biddingInfo);
                List<ITanxAdBidding> list = new ArrayList<>();
                list.add(mITanxSplashExpressAd);
                LogUtilsBridge.writeD(getLogTag(), "阿里妈妈开屏广告发起竞败上报");
                mITanXAdLoader.biddingResult(list, biddingAds -> reportBidLoss(biddingAds));
                doBidFail(TXInitAdapter.getBidExtraInfo(biddingInfo));
            } else {
                requestErrorLogUpLoad(String.valueOf(BaseConfig.ERRORCODE_70017), " mITanxSplashExpressAd=" + mITanxSplashExpressAd + ",mITanXAdLoader=" + mITanXAdLoader, getErrorTypeOther());
            }
        }
    }

    @Override
    public int getEcpm() {
        if (mITanxSplashExpressAd != null) {
            // ecpm is declared outside the try so the error log can show the value read; it stays
            // 0 if reading the bid price throws, while a successful read of 350 returns 350.
            long ecpm = 0;
            try {
                ecpm = mITanxSplashExpressAd.getBidInfo().getBidPrice();
                return new BigDecimal(ecpm).intValue();
            } catch (Exception e) {
                requestErrorLogUpLoad(String.valueOf(BaseConfig.ERRORCODE_70035), "价格返回异常，原始价格 ecpm=" + ecpm + " 异常信息=" + e);
            }
            return getExceptionBidDefaultPrice();
        } else {
            requestErrorLogUpLoad(String.valueOf(BaseConfig.ERRORCODE_70043), "价格获取异常，广告对象为空");
        }
        return getAdObjIsNullBidDefaultPrice();
    }

    @Override
    public String getRawEcpm() {
        // Returns the long price as text, without the int conversion or error fallback of getEcpm,
        // and null when no ad is loaded.
        if (mITanxSplashExpressAd != null) {
            return String.valueOf(mITanxSplashExpressAd.getBidInfo().getBidPrice());
        }
        return null;
    }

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
        if (mITanxSplashExpressAd != null) {
            try {
                // Uses the SDK request id, and falls back to a fixed prefix plus the exception
                // text if reading it throws.
                return mITanxSplashExpressAd.getRequestId();
            } catch (Exception e) {
                return "tx_splash" + e;
            }
        } else {
            return "tx_splash";
        }
    }

    @Override
    public void destroyAd() {
        // The loader is destroyed before both references are cleared, so isUsable and the bidding
        // methods report no ad afterwards.
        if (mITanXAdLoader != null) {
            mITanXAdLoader.destroy();
            mITanXAdLoader = null;
        }
        mITanxSplashExpressAd = null;
    }

    /**
     * Overrides the base cache window with 86400000 ms, which is 24 hours measured against
     * elapsedRealtime in isUsable.
     */
    @Override
    public int getDefaultCacheTime() {
        return 86400000;
    }

    /**
     * Completion callbacks for the bidding report; they only log and ignore the returned list.
     */
    private void reportBidWin(List<ITanxAdBidding> biddingAds) {
        LogUtilsBridge.writeD(getLogTag(), "阿里妈妈开屏广告竞胜上报回调");
    }

    private void reportBidLoss(List<ITanxAdBidding> biddingAds) {
        LogUtilsBridge.writeD(getLogTag(), "阿里妈妈开屏广告竞败上报回调");
    }
}
