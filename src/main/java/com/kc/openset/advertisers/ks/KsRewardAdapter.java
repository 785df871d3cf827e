/*
 * Adapts a KsAdSDK reward video ad to BaseRewardBridge, covering load, bid reports, display and
 * playback events. toLoadAd builds a scene from the position id and requests reward video ads. The
 * first ad of a non-empty result is kept in mKsRewardVideoAd, and the load counts as a success.
 * That kept ad then drives getEcpm, isUsable and both bid reports. toShowAd needs a loaded ad, so
 * it must follow a successful load, and destroyAd releases the ad again.
 */
package com.kc.openset.advertisers.ks;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.kc.openset.ad.base.bridge.BaseRewardBridge;
import com.kc.openset.ad.base.bridge.LossAdData;
import com.kc.openset.ad.base.bridge.WinAdData;
import com.kc.openset.ad.base.bridge.utils.LogUtilsBridge;
import com.kc.openset.advertisers.bash.BaseConfig;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.api.model.AdExposureFailedReason;

import java.util.List;

/**
 * 奖励激励视频广告对接
 */
public class KsRewardAdapter extends BaseRewardBridge {
    public final static String TAG = "KsRewardAdapter";
    public static final String ADVERTISERS = "Hobonn";
    public static final String FRONT = "KS";
    /**
     * Null until onRewardVideoAdLoad receives a non-empty list, and null again after destroyAd.
     * getEcpm, isUsable and both bid reports check it for null.
     */
    public KsRewardVideoAd mKsRewardVideoAd;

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
        return "ks_reward";
    }

    @Override
    public String getLogTag() {
        return TAG;
    }

    @Override
    public void toLoadAd() {
        try {
            // Long.parseLong rejects a null or non-numeric position id, which the catch reports as
            // code 70015 before any SDK request.
            KsScene scene = new KsScene.Builder(Long.parseLong(getPosId()))
                    .screenOrientation(1)
                    .build();
            loadAndSetAdLoadListener(scene);
        } catch (Exception e) {
            doAdLoadFailed(String.valueOf(70015), e.toString());
        }
    }


    private void loadAndSetAdLoadListener(KsScene scene) {
        KsAdSDK.getLoadManager().loadRewardVideoAd(scene, new KsLoadManager.RewardVideoAdListener() {
            @Override
            public void onError(int errorCode, String errorMessage) {
                doAdLoadFailed(String.valueOf(errorCode), errorMessage);
            }

            @Override
            public void onRewardVideoAdLoad(@Nullable List<KsRewardVideoAd> list) {
                if (list != null && !list.isEmpty()) {
                    // Only the first ad is kept, even if the SDK returns several.
                    mKsRewardVideoAd = list.get(0);
                    doAdLoadSuccess();
                } else {
                    // A null or empty list counts as a failure with code 70020.
                    doAdLoadFailed(String.valueOf(70020), "快手全屏广告加载成功，但是返回对象为空。list=" + list);
                }
            }

            @Override
            public void onRewardVideoResult(@Nullable List<KsRewardVideoAd> list) {
                // Only logged; load success is decided in onRewardVideoAdLoad.
                LogUtilsBridge.writeD(TAG, "onRewardVideoResult");
            }
        });
    }


    @Override
    public int getEcpm() {
        if (mKsRewardVideoAd != null) {
            // The price comes straight from the loaded ad. Without an ad, an error log with code
            // 70043 is uploaded and the base class's default bid price is returned.
            return mKsRewardVideoAd.getECPM();
        } else {
            requestErrorLogUpLoad(String.valueOf(BaseConfig.ERRORCODE_70043), "价格获取异常，广告对象为空");
            return getAdObjIsNullBidDefaultPrice();
        }
    }

    @Override
    public boolean isUsable() {
        return mKsRewardVideoAd != null && mKsRewardVideoAd.isAdEnable();
    }

    @Override
    public boolean isLoadByActivity() {
        return false;
    }


    @Override
    public void toShowAd(Activity activity) {
        // The listener goes on just before showing, so every playback event of this display
        // reaches the bridge.
        setAdPlayEventListener(mKsRewardVideoAd);
        mKsRewardVideoAd.showRewardVideoAd(activity, new KsVideoPlayConfig.Builder().build());
    }

    @Override
    public void bidSuccess(LossAdData lossAdData) {
        if (mKsRewardVideoAd != null) {
            //上报竞价成功
            int secondPrice = BaseConfig.getSecondPrice(getPrice());
            mKsRewardVideoAd.setBidEcpm(
                    getPrice(), //最终胜出广告的ecpm
                    secondPrice//竞败SDK广告的ecpm
            );
            doBidSuccess(KSInitAdapter.getBidSuccessExtraInfo(getPrice(), secondPrice));
            // getEcpm reads the ad again, so the log shows the SDK's own eCPM next to the reported
            // second price.
            LogUtilsBridge.writeD(TAG, "竞胜上报成功 快手价格:" + getEcpm() + " 上报二价:" + secondPrice);
        } else {
            LogUtilsBridge.writeD(TAG, "竞胜上报失败，广告对象为空");
            requestErrorLogUpLoad(String.valueOf(BaseConfig.ERRORCODE_70017), " mKsRewardVideoAd=" + mKsRewardVideoAd, getErrorTypeOther());
        }
    }

    @Override
    public void bidFail(WinAdData winAdData, boolean isLoadFail) {
        // Nothing is reported when the loss came from a failed load.
        if (isLoadFail) {
            return;
        }
        if (mKsRewardVideoAd != null) {
            int result;
            AdExposureFailedReason failedReason = KSInitAdapter.getBiddingFailReason(winAdData);
            // The first argument is 2 when the ad can still be shown and 3 when it cannot. The
            // same value, together with the reason derived from the winner's data, goes to
            // doBidFail.
            if (isUsable()) {
                result = 2;
                mKsRewardVideoAd.reportAdExposureFailed(result, failedReason);
            } else {
                result = 3;
                mKsRewardVideoAd.reportAdExposureFailed(result, failedReason);
            }
            doBidFail(KSInitAdapter.getBidFailExtraInfo(failedReason, result));
            LogUtilsBridge.writeD(TAG, "竞败上报成功 快手价格:" + getEcpm() + "  竞胜信息:" + winAdData + " isLoadFail:" + isLoadFail);
        } else {
            LogUtilsBridge.writeD(TAG, "竞败上报失败，广告对象为空");
            requestErrorLogUpLoad(String.valueOf(BaseConfig.ERRORCODE_70017), " mKsRewardVideoAd=" + mKsRewardVideoAd, getErrorTypeOther());
        }
    }

    @Override
    public void destroyAd() {
        mKsRewardVideoAd = null;
    }

    /**
     * 设置广告播放的相关的事件的监听
     */
    private void setAdPlayEventListener(KsRewardVideoAd rewardVideoAd) {
        rewardVideoAd.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
            @Override
            public void onPageDismiss() {
                doAdClose();
            }

            @Override
            public void onVideoPlayError(int code, int extra) {
                doAdShowFail(String.valueOf(code), String.valueOf(extra));
            }

            @Override
            public void onVideoPlayEnd() {
                doAdVideoEnd();
            }

            @Override
            public void onVideoSkipToEnd(long playDuration) {
                // The played duration is dropped; the skip is reported without it.
                doAdSkip();
            }

            @Override
            public void onVideoPlayStart() {
                // The start of playback counts as the impression, so doAdImp fires before
                // doAdVideoStart.
                doAdImp();
                doAdVideoStart();
            }

            @Override
            public void onRewardVerify() {
                doAdReward();
            }

            @Override
            public void onRewardStepVerify(int taskType, int currentTaskStatus) {
                // Step and extra reward callbacks are only logged; the reward itself comes from
                // onRewardVerify.
                LogUtilsBridge.writeD(TAG, "onRewardStepVerify");
            }

            @Override
            public void onExtraRewardVerify(int extraRewardType) {
                LogUtilsBridge.writeD(TAG, "onExtraRewardVerify");
            }

            @Override
            public void onAdClicked() {
                doAdClick();
            }

        });
    }

}
