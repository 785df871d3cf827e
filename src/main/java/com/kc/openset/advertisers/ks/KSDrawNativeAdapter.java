/*
 * Loads and shows a single draw-style native video ad through the KsAdSDK load manager and reports
 * its lifecycle and bidding result to BaseDrawNativeBridge. toLoadAd builds a one-ad scene, and
 * the load callback stores the first returned ad in mKsDrawAd before signalling success. toShowAd
 * needs that stored ad, since it attaches the interaction listener and builds mDrawView from it.
 * Bid reports, price and usability all read mKsDrawAd, and destroyAd clears it, after which
 * getEcpm and the bid methods take their null branches.
 */
package com.kc.openset.advertisers.ks;

import android.app.Activity;
import android.os.SystemClock;
import android.view.View;

import androidx.annotation.Nullable;

import com.kc.openset.ad.base.bridge.BaseDrawNativeBridge;
import com.kc.openset.ad.base.bridge.LossAdData;
import com.kc.openset.ad.base.bridge.WinAdData;
import com.kc.openset.ad.base.bridge.utils.LogUtilsBridge;
import com.kc.openset.advertisers.bash.BaseConfig;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsDrawAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.model.AdExposureFailedReason;

import java.util.List;

public class KSDrawNativeAdapter extends BaseDrawNativeBridge {
    public static final String TAG = "KSNativeAdapter";
    public static final String FRONT = "KS";
    public static final String ADVERTISERS = "Hobonn";
    /**
     * Set only by the load callback and cleared by destroyAd; the price, bid and show paths all
     * read it.
     */
    public KsDrawAd mKsDrawAd;
    /**
     * Built at show time; the interaction callbacks pass this field to the bridge when each event
     * fires.
     */
    public View mDrawView;

    @Override
    public void toLoadAd() {
        try {
            // A position id that is not a decimal long makes parseLong throw; the catch turns
            // that, or any other exception while building the scene or starting the load, into a
            // load failure with code 70015.
            KsScene scene = new KsScene.Builder(Long.parseLong(getPosId()))
                    .adNum(1)
                    .build();
            loadAndSetAdLoadListener(scene);
        } catch (Exception e) {
            doAdLoadFailed(String.valueOf(70015), e.toString());
        }
    }

    @Override
    public void toShowAd(Activity activity) {
        setAdPlayEventListener(mKsDrawAd);
        // The listener is attached before the view is created, and mDrawView is assigned before
        // drawNativeLoadToShow, so events raised once the view is shown pass the current view.
        mDrawView = mKsDrawAd.getDrawView(activity);
        drawNativeLoadToShow(mDrawView);
    }

    @Override
    public void destroyAd() {
        mKsDrawAd = null;
    }

    @Override
    public String getAdvertisers() {
        return ADVERTISERS;
    }

    @Override
    public void bidSuccess(LossAdData lossAdData) {
        if(mKsDrawAd != null) {
            // The second price is derived by BaseConfig from getPrice() and sent to the SDK
            // together with that price; the log line shows the SDK's own eCPM from getEcpm, which
            // is a separate value from getPrice.
            int secondPrice = BaseConfig.getSecondPrice(getPrice());
            mKsDrawAd.setBidEcpm(getPrice(), secondPrice);
            doBidSuccess(KSInitAdapter.getBidSuccessExtraInfo(getPrice(), secondPrice));
            LogUtilsBridge.writeD(TAG, "竞胜上报成功 快手价格:" + getEcpm() + " 上报二价:" + secondPrice);
        }else {
            LogUtilsBridge.writeD(TAG, "竞胜上报失败，广告对象为空");
            requestErrorLogUpLoad(String.valueOf(BaseConfig.ERRORCODE_70017), " mKsDrawAd=" + mKsDrawAd, getErrorTypeOther());
        }
    }

    @Override
    public void bidFail(WinAdData winAdData, boolean isLoadError) {
        // Outcomes caused by a load error send no loss report at all.
        if(isLoadError){
            return;
        }
        if(mKsDrawAd != null) {
            AdExposureFailedReason adExposureFailedReason = KSInitAdapter.getBiddingFailReason(winAdData);
            int type;
            // The report type depends on whether isUsable still holds, that is whether the held ad
            // is still inside its cache window when the loss is reported.
            if (isUsable()) {
                type = 2;//快手属于上报失败
            } else {
                type = 3;//快手属于上报失败-价格过期
            }
            mKsDrawAd.reportAdExposureFailed(type, adExposureFailedReason);
            doBidFail(KSInitAdapter.getBidFailExtraInfo(adExposureFailedReason, type));
            LogUtilsBridge.writeD(TAG, "竞败上报成功 快手价格:" + getEcpm() + "  竞胜信息:" + winAdData + " isLoadFail:" + isLoadError);
        }else{
            LogUtilsBridge.writeD(TAG, "竞败上报失败，广告对象为空");
            requestErrorLogUpLoad(String.valueOf(BaseConfig.ERRORCODE_70017), " mKsDrawAd=" + mKsDrawAd, getErrorTypeOther());
        }
    }

    @Override
    public boolean isLoadByActivity() {
        return false;
    }

    @Override
    public String getAdFront() {
        return FRONT;
    }

    @Override
    public String getParentAdId() {
        return "ks_draw";
    }

    @Override
    public String getLogTag() {
        return TAG;
    }

    @Override
    public int getEcpm() {
        if(mKsDrawAd != null) {
            return mKsDrawAd.getECPM();
        }else {
            // With no ad object, an error log is uploaded and the bridge's fallback from
            // getAdObjIsNullBidDefaultPrice is returned as the price.
            requestErrorLogUpLoad(String.valueOf(BaseConfig.ERRORCODE_70043), "价格获取异常，广告对象为空");
            return getAdObjIsNullBidDefaultPrice();
        }
    }

    @Override
    public boolean isUsable() {
        // Usable means an ad is held and less than getDefaultCacheTime has passed since
        // getStartCacheTime, measured with elapsedRealtime so wall-clock changes do not shift it.
        return mKsDrawAd != null && SystemClock.elapsedRealtime() - getStartCacheTime() < getDefaultCacheTime();
    }

    /**
     * 加载广告，并设置广告数据回调监听器
     */
    private void loadAndSetAdLoadListener(KsScene scene) {
        KsAdSDK.getLoadManager().loadDrawAd(scene, new KsLoadManager.DrawAdListener() {
            @Override
            public void onError(int code, String msg) {
                //加载请求错误，返回错误码和错误信息
                doAdLoadFailed(String.valueOf(code), msg);
            }

            @Override
            public void onDrawAdLoad(@Nullable List<KsDrawAd> list) {
                // A null or empty list is reported as load failure 70020; otherwise only the first
                // element is kept, matching the adNum(1) request.
                if (list == null || list.isEmpty()) {
                    doAdLoadFailed(String.valueOf(70020), "快手banner广告加载成功，但是返回对象为空。list=" + list);
                    return;
                }
                mKsDrawAd = list.get(0);
                doAdLoadSuccess();
            }
        });
    }

    /**
     * 设置广告内容视频相关播放回调监听器
     */
    private void setAdPlayEventListener(KsDrawAd ksDrawAd) {
        ksDrawAd.setAdInteractionListener(new KsDrawAd.AdInteractionListener() {
            @Override
            public void onAdClicked() {
                doAdClick(mDrawView);
            }

            @Override
            public void onAdShow() {
                doAdImp(mDrawView);
            }

            @Override
            public void onVideoPlayStart() {
                doAdVideoStart(mDrawView);
            }


            @Override
            public void onVideoPlayPause() {
                doAdVideoPause(mDrawView);
            }

            @Override
            public void onVideoPlayResume() {
                doAdVideoContinuePlay(mDrawView);
            }

            @Override
            public void onVideoPlayEnd() {
                doAdVideoComplete(mDrawView);
            }

            @Override
            public void onVideoPlayError() {
                // This callback carries no error details, so a fixed code and message are reported
                // as the show failure.
                doAdShowFail(String.valueOf(70031),"快手draw信息流广告视频播放失败");
            }
        });
    }
}
