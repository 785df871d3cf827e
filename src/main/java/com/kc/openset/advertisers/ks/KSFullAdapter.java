/*
 * Loads and shows one full-screen video ad through the KsAdSDK load manager and forwards load,
 * play and bidding events to BaseFullBridge. toLoadAd starts a single-ad load, and its callback
 * keeps the first ad in mKsFullScreenVideoAd and signals success. toShowAd then registers the
 * interaction listener and shows that ad in the given activity with a default play config. Price,
 * bid reports and isUsable all read that field, which destroyAd clears. Usability here is decided
 * by the SDK's isAdEnable instead of a local cache timer.
 */
package com.kc.openset.advertisers.ks;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.kc.openset.ad.base.bridge.BaseFullBridge;
import com.kc.openset.ad.base.bridge.LossAdData;
import com.kc.openset.ad.base.bridge.WinAdData;
import com.kc.openset.ad.base.bridge.utils.LogUtilsBridge;
import com.kc.openset.advertisers.bash.BaseConfig;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.api.model.AdExposureFailedReason;

import java.util.List;

public class KSFullAdapter extends BaseFullBridge {
    public static final String TAG = "KSFullAdapter";
    public static final String FRONT = "KS";
    public static final String ADVERTISERS = "Hobonn";
    /**
     * Holds the ad from the latest successful load; null before any load and after destroyAd.
     */
    public KsFullScreenVideoAd mKsFullScreenVideoAd;

    @Override
    public void toLoadAd() {
        try {
            // parseLong rejects a non-numeric position id; that and any other exception during
            // setup becomes load failure 70015.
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
        // The listener must be set before showFullScreenVideoAd so the start, click and close
        // events of this showing reach the bridge; this method needs a prior successful load to
        // have set the field.
        setAdPlayEventListener(mKsFullScreenVideoAd);
        mKsFullScreenVideoAd.showFullScreenVideoAd(activity, new KsVideoPlayConfig.Builder().build());
    }

    @Override
    public void destroyAd() {
        mKsFullScreenVideoAd = null;
    }

    @Override
    public String getAdvertisers() {
        return ADVERTISERS;
    }

    @Override
    public void bidSuccess(LossAdData lossAdData) {
        if(mKsFullScreenVideoAd != null) {
            int secondPrice = BaseConfig.getSecondPrice(getPrice());
            // Both prices go to the SDK: the winning getPrice() value and the second price that
            // BaseConfig.getSecondPrice derives from it.
            mKsFullScreenVideoAd.setBidEcpm(getPrice(), secondPrice);
            doBidSuccess(KSInitAdapter.getBidSuccessExtraInfo(getPrice(), secondPrice));
            LogUtilsBridge.writeD(TAG, "竞胜上报成功 快手价格:" + getEcpm() + " 上报二价:" + secondPrice);
        }else {
            LogUtilsBridge.writeD(TAG, "竞胜上报失败，广告对象为空");
            requestErrorLogUpLoad(String.valueOf(BaseConfig.ERRORCODE_70017), " mKsFullScreenVideoAd=" + mKsFullScreenVideoAd, getErrorTypeOther());
        }
    }

    @Override
    public void bidFail(WinAdData winAdData, boolean isLoadError) {
        // Outcomes caused by a load error send no loss report.
        if(isLoadError){
            return;
        }
        if(mKsFullScreenVideoAd != null) {
            AdExposureFailedReason adExposureFailedReason = KSInitAdapter.getBiddingFailReason(winAdData);
            int type;
            // An ad that isAdEnable still accepts is reported with type 2, otherwise type 3; the
            // same type and reason are then passed on to doBidFail.
            if (isUsable()) {
                type = 2;//快手属于上报失败
            } else {
                type = 3;//快手属于上报失败-价格过期
            }
            mKsFullScreenVideoAd.reportAdExposureFailed(type, adExposureFailedReason);
            doBidFail(KSInitAdapter.getBidFailExtraInfo(adExposureFailedReason, type));
            LogUtilsBridge.writeD(TAG, "竞败上报成功 快手价格:" + getEcpm() + "  竞胜信息:" + winAdData + " isLoadFail:" + isLoadError);
        }else{
            LogUtilsBridge.writeD(TAG, "竞败上报失败，广告对象为空");
            requestErrorLogUpLoad(String.valueOf(BaseConfig.ERRORCODE_70017), " mKsFullScreenVideoAd=" + mKsFullScreenVideoAd, getErrorTypeOther());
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
        return "ks_full";
    }

    @Override
    public String getLogTag() {
        return TAG;
    }

    @Override
    public int getEcpm() {
        if(mKsFullScreenVideoAd != null){
            return mKsFullScreenVideoAd.getECPM();
        }else{
            // With no ad object, an error log is uploaded and the bridge's fallback price is
            // returned.
            requestErrorLogUpLoad(String.valueOf(BaseConfig.ERRORCODE_70043), "价格获取异常，广告对象为空");
            return getAdObjIsNullBidDefaultPrice();
        }
    }

    @Override
    public boolean isUsable() {
        // Expiry is left to the SDK's isAdEnable, so the bridge's cache time plays no part here.
        return mKsFullScreenVideoAd != null && mKsFullScreenVideoAd.isAdEnable();
    }

    /**
     * 加载广告，并设置广告数据回调监听器
     */
    private void loadAndSetAdLoadListener(KsScene scene) {
        KsAdSDK.getLoadManager().loadFullScreenVideoAd(scene, new KsLoadManager.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                //加载请求错误，返回错误码和错误信息
                doAdLoadFailed(String.valueOf(code), msg);
            }

            @Override
            public void onFullScreenVideoAdLoad(@Nullable List<KsFullScreenVideoAd> adList) {
                // A null or empty result becomes load failure 70020; only the first ad is kept,
                // since the scene asked for one.
                if (adList == null || adList.isEmpty()) {
                    doAdLoadFailed(String.valueOf(70020), "快手全屏广告加载成功，但是返回对象为空。list=" + adList);
                    return;
                }
                mKsFullScreenVideoAd = adList.get(0);
                doAdLoadSuccess();
            }

            @Override
            public void onFullScreenVideoResult(@Nullable List<KsFullScreenVideoAd> adList) {
                // Success is signalled from onFullScreenVideoAdLoad, so this callback only logs
                // the list it receives.
                LogUtilsBridge.writeD(TAG, "onFullScreenVideoResult list=" + adList);
            }
        });
    }

    /**
     * 设置广告内容视频相关播放回调监听器
     */
    private void setAdPlayEventListener(KsFullScreenVideoAd ksFullVideoAd) {
        ksFullVideoAd.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
            //广告的播放事件
            @Override
            public void onAdClicked() {
                doAdClick();
            }

            @Override
            public void onPageDismiss() {
                doAdClose();
            }

            @Override
            public void onSkippedVideo() {
                doAdSkip();
            }

            @Override
            public void onVideoPlayEnd() {
                doAdVideoEnd();
            }

            @Override
            public void onVideoPlayError(int code, int extra) {
                // The SDK's code and extra values are passed on as the failure code and message
                // strings.
                doAdShowFail(String.valueOf(code), String.valueOf(extra));
            }

            @Override
            public void onVideoPlayStart() {
                // The impression is counted when playback starts, so each start event fires
                // doAdImp and then doAdVideoStart.
                doAdImp();
                doAdVideoStart();
            }
        });
    }
}
