/*
 * Adapts the Tanx table-screen ad to the bridge's interstitial contract: toLoadAd creates a loader
 * and requests an ad for the position id, and the load listener keeps the first returned ad and
 * reports success or failure to the base bridge. The loader and the ad object are the shared
 * state, and isUsable, toShowAd, the bidding methods, getEcpm and getParentAdId all read them.
 * They therefore depend on a completed load and lose their state once destroyAd clears both.
 * Bidding outcomes are written into the ad's TanxBiddingInfo and then sent to Tanx through the
 * loader.
 */
package com.kc.openset.advertisers.tanx;

import android.app.Activity;
import android.os.SystemClock;

import com.alimm.tanx.core.ad.ITanxAd;
import com.alimm.tanx.core.ad.ITanxAdBidding;
import com.alimm.tanx.core.ad.ad.template.rendering.table.screen.ITanxTableScreenExpressAd;
import com.alimm.tanx.core.ad.bean.TanxBiddingInfo;
import com.alimm.tanx.core.ad.listener.ITanxAdLoader;
import com.alimm.tanx.core.ad.view.TanxAdView;
import com.alimm.tanx.core.request.TanxAdSlot;
import com.alimm.tanx.core.request.TanxError;
import com.alimm.tanx.ui.TanxSdk;
import com.kc.openset.ad.base.bridge.BaseInterstitialBridge;
import com.kc.openset.ad.base.bridge.LossAdData;
import com.kc.openset.ad.base.bridge.WinAdData;
import com.kc.openset.ad.base.bridge.utils.LogUtilsBridge;
import com.kc.openset.advertisers.bash.BaseConfig;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 插屏
 */

public class TXInterstitialAdapter extends BaseInterstitialBridge {
    public static final String TAG = "TXInterstitialAdapter";
    /**
     * Set only by onLoaded to the first ad in the returned list, and cleared by destroyAd.
     */
    public ITanxTableScreenExpressAd mITanxTableScreenExpressAd;
    public static final String ADVERTISERS = "tanx";
    public static final String FRONT = "TX";
    /**
     * A new loader is created on each toLoadAd call; it is still needed after loading, to send
     * bidding results, and is released in destroyAd.
     */
    public ITanxAdLoader mITanXAdLoader;

    @Override
    public String getLogTag() {
        return TAG;
    }

    /**
     * Loading uses getContext rather than an Activity, which matches toLoadAd.
     */
    @Override
    public boolean isLoadByActivity() {
        return false;
    }

    @Override
    public boolean isUsable() {
        if (mITanXAdLoader != null && mITanxTableScreenExpressAd != null) {
            // The ad stays usable only while it is younger than the cache window; for example,
            // with getStartCacheTime at 1000 and getDefaultCacheTime returning 5000, the check
            // passes until elapsedRealtime reaches 6000.
            return (SystemClock.elapsedRealtime() - getStartCacheTime()) < getDefaultCacheTime();
        }
        return false;
    }

    @Override
    public void toLoadAd() {
        mITanXAdLoader = TanxSdk.getSDKManager().createAdLoader(getContext());
        TanxAdSlot adSlot = new TanxAdSlot
                .Builder()
                .pid(getPosId()).
                        setClickAdClose(false)
                .build();
        loadAndSetAdLoadListener(mITanXAdLoader, adSlot);
    }

    private void loadAndSetAdLoadListener(ITanxAdLoader interstitialAdLoader, TanxAdSlot adSlot) {
        // The result arrives asynchronously, and each of the three callbacks ends in exactly one
        // doAdLoadSuccess or doAdLoadFailed call.
        interstitialAdLoader.loadTableScreenAd(adSlot, new ITanxAdLoader.OnAdLoadListener<ITanxTableScreenExpressAd>() {
            @Override
            public void onError(TanxError tanxError) {
                doAdLoadFailed(String.valueOf(tanxError.getCode()), tanxError.getMessage());
            }

            @Override
            public void onLoaded(List<ITanxTableScreenExpressAd> list) {
                // Only the first ad is kept; a null or empty list is reported as a load failure
                // with a fixed code, because there is nothing to show.
                if (list != null && !list.isEmpty()) {
                    mITanxTableScreenExpressAd = list.get(0);
                    doAdLoadSuccess();
                } else {
                    doAdLoadFailed(String.valueOf(70020), "阿里妈妈插屏广告加载成功，但是返回对象为空。list=" + list);
                }
            }

            @Override
            public void onTimeOut() {
                // A timeout is reported with its own fixed code, so it can be told apart from SDK
                // errors, which pass through the SDK's code and message.
                doAdLoadFailed(String.valueOf(70038), "阿里妈妈插屏广告请求超时");
            }
        });
    }

    @Override
    public void toShowAd(Activity activity) {
        // The listener is attached before showAd, so events raised while the ad is showing reach
        // the bridge.
        setAdPlayEventListener();
        mITanxTableScreenExpressAd.showAd(activity);

    }

    private void setAdPlayEventListener() {
        // Maps SDK events to bridge events: show becomes an impression, error a show failure,
        // click a click and close a close, while shake is only logged.
        mITanxTableScreenExpressAd.setOnTableScreenAdListener(new ITanxTableScreenExpressAd.OnTableScreenAdListener() {
            @Override
            public void onAdShow(ITanxAd iTanxAd) {
                //展示时调用
                doAdImp();
            }

            @Override
            public void onError(TanxError tanxError) {
                doAdShowFail(String.valueOf(tanxError.getCode()), tanxError.getMessage());
            }

            @Override
            public void onAdClicked(TanxAdView tanxAdView, ITanxAd iTanxAd) {
                //广告点击时回调
                doAdClick();
            }

            @Override
            public void onAdShake() {
                //摇一摇时回调
                LogUtilsBridge.writeD(getLogTag(), "onAdShake");
            }

            @Override
            public void onAdClose() {
                //广告关闭时回调
                doAdClose();
            }
        });
    }

    @Override
    public void bidSuccess(LossAdData lossAdData) {
        if (mITanxTableScreenExpressAd != null && mITanXAdLoader != null) {
            // The ad is marked as the winner with getPrice as both the win and ad price, the info
            // is stored back on the ad, and a one-element list is reported through the loader;
            // doBidSuccess receives extra info derived from the same biddingInfo.
            TanxBiddingInfo biddingInfo = mITanxTableScreenExpressAd.getBiddingInfo();
            biddingInfo.setBidResult(true);
            biddingInfo.setWinPrice(getPrice());
            biddingInfo.setAdPrice(getPrice());
            mITanxTableScreenExpressAd.setBiddingResult(biddingInfo);
            List<ITanxAdBidding> list = new ArrayList<>();
            list.add(mITanxTableScreenExpressAd);
            LogUtilsBridge.writeD(getLogTag(), "阿里妈妈插屏广告发起竞胜上报");
            mITanXAdLoader.biddingResult(list, biddingAds -> reportBidWin(biddingAds));
            doBidSuccess(TXInitAdapter.getBidExtraInfo(biddingInfo));
        } else {
            // If either object is missing, nothing is reported to Tanx and an error log carrying
            // both values is uploaded instead.
            requestErrorLogUpLoad(String.valueOf(BaseConfig.ERRORCODE_70016), " mITanxTableScreenExpressAd=" + mITanxTableScreenExpressAd + ",mITanXAdLoader=" + mITanXAdLoader, getErrorTypeOther());
        }
    }

    @Override
    public void bidFail(WinAdData winAdData, boolean isLoadFail) {
        // Unlike the splash adapter, a loss is reported even when isLoadFail is true.
        if (mITanxTableScreenExpressAd != null && mITanXAdLoader != null) {
            TanxBiddingInfo biddingInfo = mITanxTableScreenExpressAd.getBiddingInfo();
            biddingInfo.setBidResult(false);
            // On a loss, the win price comes from the winning bidder in winAdData, while this ad's
            // own price is kept as the ad price.
            biddingInfo.setWinPrice(winAdData.getPrice());
            biddingInfo.setAdPrice(getPrice());
            mITanxTableScreenExpressAd.setBiddingResult(biddingInfo);
            List<ITanxAdBidding> list = new ArrayList<>();
            list.add(mITanxTableScreenExpressAd);
            LogUtilsBridge.writeD(getLogTag(), "阿里妈妈插屏广告发起竞败上报");
            mITanXAdLoader.biddingResult(list, biddingAds -> reportBidLoss(biddingAds));
            doBidFail(TXInitAdapter.getBidExtraInfo(biddingInfo));
        } else {
            requestErrorLogUpLoad(String.valueOf(BaseConfig.ERRORCODE_70017), " mITanxTableScreenExpressAd=" + mITanxTableScreenExpressAd + ",mITanXAdLoader=" + mITanXAdLoader, getErrorTypeOther());
        }
    }

    @Override
    public int getEcpm() {
        if (mITanxTableScreenExpressAd != null) {
            // ecpm is declared outside the try so the error log can include the value read; it
            // stays 0 if reading the bid price throws, e.g. a price of 350 returns 350 and a
            // thrown read logs ecpm=0.
            long ecpm = 0;
            try {
                ecpm = mITanxTableScreenExpressAd.getBidInfo().getBidPrice();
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
        // Unlike getEcpm, this returns the long price unconverted as text, and null when no ad is
        // loaded.
        if (mITanxTableScreenExpressAd != null) {
            return String.valueOf(mITanxTableScreenExpressAd.getBidInfo().getBidPrice());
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
        if (mITanxTableScreenExpressAd != null) {
            try {
                // Uses the SDK request id; if reading it throws, the exception text is appended to
                // a fixed prefix so the id still identifies this ad type.
                return mITanxTableScreenExpressAd.getRequestId();
            } catch (Exception e) {
                return "tx_interstitial" + e;
            }
        } else {
            return "tx_interstitial";
        }
    }

    @Override
    public void destroyAd() {
        // The loader is destroyed before both references are cleared, so isUsable and the bidding
        // methods see no ad afterwards.
        if (mITanXAdLoader != null) {
            mITanXAdLoader.destroy();
            mITanXAdLoader = null;
        }
        mITanxTableScreenExpressAd = null;
    }

    /**
     * Completion callbacks for the bidding report; they only log and ignore the returned list.
     */
    private void reportBidWin(List<ITanxAdBidding> biddingAds) {
        LogUtilsBridge.writeD(getLogTag(), "阿里妈妈插屏广告竞胜上报回调");
    }

    private void reportBidLoss(List<ITanxAdBidding> biddingAds) {
        LogUtilsBridge.writeD(getLogTag(), "阿里妈妈插屏广告竞败上报回调");
    }
}
