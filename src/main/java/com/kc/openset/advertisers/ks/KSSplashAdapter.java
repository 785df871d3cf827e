/*
 * Wraps a KsAdSDK splash ad behind BaseSplashBridge, so the base class can load it, take part in
 * bidding, show it and hear about its events. toLoadAd builds a KsScene from the position id, and
 * loadAndSetAdLoadListener sends the request. A successful load stores the ad in mKsSplashScreenAd
 * before calling doAdLoadSuccess. getEcpm, isUsable, bidSuccess, bidFail and toShowAd all read
 * that shared field. toShowAd therefore needs a successful load first. The view it builds forwards
 * show, click, skip and close callbacks to the base do* methods until destroyAd clears the field.
 */
package com.kc.openset.advertisers.ks;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.kc.openset.ad.base.bridge.BaseSplashBridge;
import com.kc.openset.ad.base.bridge.LossAdData;
import com.kc.openset.ad.base.bridge.WinAdData;
import com.kc.openset.ad.base.bridge.utils.GlobalConfigBridge;
import com.kc.openset.ad.base.bridge.utils.LogUtilsBridge;
import com.kc.openset.advertisers.bash.BaseConfig;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.kwad.sdk.api.model.AdExposureFailedReason;
import com.kwad.sdk.api.model.SplashAdExtraData;

/**
 * 开屏广告
 */
public class KSSplashAdapter extends BaseSplashBridge {

    //广告商名称
    public static final String ADVERTISERS = "Hobonn";

    //广告商标识
    public static final String FRONT = "KS";

    //日志TAG
    public static final String TAG = "KSSplashAdapter";

    //广告对象
    public KsSplashScreenAd mKsSplashScreenAd;

    @Override
    public String getLogTag() {
        return TAG;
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
        return "ks_splash";
    }

    @Override
    public boolean isLoadByActivity() {
        return false;
    }

    /**
     * Returns the ECPM the SDK reports for the loaded ad. With no ad, it uploads error 70043 and
     * returns the base class's default bid price instead.
     */
    @Override
    public int getEcpm() {
        if (mKsSplashScreenAd != null) {
            return mKsSplashScreenAd.getECPM();
        }
        requestErrorLogUpLoad(String.valueOf(BaseConfig.ERRORCODE_70043), "价格获取异常，广告对象为空");
        return getAdObjIsNullBidDefaultPrice();
    }

    @Override
    public void toLoadAd() {
        try {
            SplashAdExtraData splashAdExtraData = new SplashAdExtraData();
            // The shake, rotate and slide interactions are each turned off when sensors may not be
            // used. For example, canUseSensor() false makes all three setDisable calls receive
            // true.
            splashAdExtraData.setDisableShakeStatus(!GlobalConfigBridge.canUseSensor());
            splashAdExtraData.setDisableRotateStatus(!GlobalConfigBridge.canUseSensor());
            splashAdExtraData.setDisableSlideStatus(!GlobalConfigBridge.canUseSensor());
            // Long.parseLong throws NumberFormatException for a non-numeric position id, and the
            // catch below reports it. The scene asks for one ad in orientation value 1.
            KsScene scene = new KsScene.Builder(Long.parseLong(getPosId()))
                    .screenOrientation(1)
                    .setSplashExtraData(splashAdExtraData)
                    .adNum(1)
                    .build();
            loadAndSetAdLoadListener(scene);
        } catch (Exception e) {
            // Any exception from building the scene or starting the request becomes a load failure
            // with code 70015 and the exception text.
            doAdLoadFailed(String.valueOf(70015), e.toString());
        }
    }

    @Override
    public void toShowAd(Activity activity, ViewGroup adShowContainer) {
        // The interaction listener is attached at the moment the view is created, so impression,
        // click, skip and close events from this view reach the base class.
        View splashView = getViewAndSetAdPlayEventListener(mKsSplashScreenAd);
        splashView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // The view fills the container in both width and height.
        adShowContainer.addView(splashView);
    }

    @Override
    public void bidFail(WinAdData winBean, boolean isBidLossLoadFail) {
        // A loss caused by a failed load is not reported to the SDK.
        if (isBidLossLoadFail) {
            return;
        }
        // Without a loaded ad there is nothing to report the loss on. Error 70017 is uploaded with
        // the "other" error type instead.
        if (mKsSplashScreenAd == null) {
            LogUtilsBridge.writeD(TAG, "竞败上报失败，广告对象为空");
            requestErrorLogUpLoad(String.valueOf(BaseConfig.ERRORCODE_70017), " mKsSplashScreenAd=" + mKsSplashScreenAd, getErrorTypeOther());
            return;
        }
        int reason;
        AdExposureFailedReason adExposureFailedReason = KSInitAdapter.getBiddingFailReason(winBean);
        // The loss reason is 2 while the ad is still usable and 3 otherwise. It goes to
        // reportAdExposureFailed together with the reason derived from winBean, and the same pair
        // builds the extra info given to doBidFail.
        if (isUsable()) {
            reason = 2;
        } else {
            reason = 3;
        }
        mKsSplashScreenAd.reportAdExposureFailed(reason, adExposureFailedReason);//上报竞败
        doBidFail(KSInitAdapter.getBidFailExtraInfo(adExposureFailedReason, reason));
        LogUtilsBridge.writeD(TAG, "竞败上报成功 快手价格:" + getEcpm() + "  竞胜信息:" + winBean + " isLoadFail:" + isBidLossLoadFail);
    }

    @Override
    public void bidSuccess(LossAdData lossAdData) {
        if (mKsSplashScreenAd != null) {
            // The second price is derived from getPrice() by BaseConfig.getSecondPrice. The
            // winning price and the second price are both sent to the SDK before doBidSuccess is
            // called.
            int secondPrice = BaseConfig.getSecondPrice(getPrice());
            mKsSplashScreenAd.setBidEcpm(getPrice(), secondPrice);//竞价成功，向adn上报最高价和二次价格
            doBidSuccess(KSInitAdapter.getBidSuccessExtraInfo(getPrice(), secondPrice));
            LogUtilsBridge.writeD(TAG, "竞胜上报成功 快手价格:" + getEcpm() + " 上报二价:" + secondPrice);
        } else {
            LogUtilsBridge.writeD(TAG, "竞胜上报失败，广告对象为空");
            requestErrorLogUpLoad(String.valueOf(BaseConfig.ERRORCODE_70017), " mKsSplashScreenAd=" + mKsSplashScreenAd, getErrorTypeOther());
        }
    }

    @Override
    public boolean isUsable() {
        // Usable only when an ad has been loaded and the SDK still reports it as enabled.
        return mKsSplashScreenAd != null && mKsSplashScreenAd.isAdEnable();
    }

    //获取开屏视图
    private View getViewAndSetAdPlayEventListener(KsSplashScreenAd splashScreenAd) {
        // Each show event maps to one base call: error to doAdShowFail, start to doAdImp, end to
        // doAdClose, click to doAdClick, skip to doAdSkip. The download tip dialog events are only
        // logged.
        return splashScreenAd.getView(getContext(), new KsSplashScreenAd.SplashScreenAdInteractionListener() {

            //广告展示出错
            @Override
            public void onAdShowError(int code, String msg) {
                doAdShowFail(String.valueOf(code), msg);
            }

            //广告展示
            @Override
            public void onAdShowStart() {
                doAdImp();
            }

            //广告展示结束
            @Override
            public void onAdShowEnd() {
                doAdClose();
            }

            //广告点击
            @Override
            public void onAdClicked() {
                doAdClick();
            }

            //广告跳过
            @Override
            public void onSkippedAd() {
                doAdSkip();
            }

            //下载广告提示弹窗展示
            @Override
            public void onDownloadTipsDialogShow() {
                LogUtilsBridge.writeD(TAG, "onDownloadTipsDialogShow");
            }

            //下载广告提示弹窗消失
            @Override
            public void onDownloadTipsDialogDismiss() {
                LogUtilsBridge.writeD(TAG, "onDownloadTipsDialogDismiss");
            }

            //下载广告提示弹窗取消
            @Override
            public void onDownloadTipsDialogCancel() {
                LogUtilsBridge.writeD(TAG, "onDownloadTipsDialogCancel");
            }
        });
    }


    //加载广告，并监听加载事件
    private void loadAndSetAdLoadListener(KsScene kSceneSplash) {
        // The result arrives later through this listener.
        KsAdSDK.getLoadManager().loadSplashScreenAd(kSceneSplash, new KsLoadManager.SplashScreenAdListener() {
            @Override
            public void onError(int code, String msg) {
                doAdLoadFailed(String.valueOf(code), msg);
            }

            @Override
            public void onSplashScreenAdLoad(@Nullable KsSplashScreenAd ksSplashScreenAd) {
                // The ad is stored before doAdLoadSuccess, so base logic triggered by that call
                // can already read it.
                if (ksSplashScreenAd != null) {
                    mKsSplashScreenAd = ksSplashScreenAd;
                    doAdLoadSuccess();
                    LogUtilsBridge.writeD(TAG, "快手广告信息=" + ksSplashScreenAd.getMediaExtraInfo());
                } else {
                    // A success callback with a null ad counts as a load failure with code 70020.
                    doAdLoadFailed(String.valueOf(70020), "toShowAd");
                }
            }

            @Override
            public void onRequestResult(int adNumber) {
                // The requested ad count is only logged.
                LogUtilsBridge.writeD(TAG, String.format("onRequestResult number=%s", adNumber));
            }
        });
    }

    @Override
    public void destroyAd() {
        // Only the reference is dropped. Afterwards isUsable is false, and getEcpm falls back to
        // the default price.
        mKsSplashScreenAd = null;
    }
}
