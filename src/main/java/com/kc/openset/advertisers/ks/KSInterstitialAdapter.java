/*
 * Loads one KsAdSDK interstitial for the numeric position id, keeps it in mKsInterstitialAd and
 * shows it in a given Activity. SDK load and interaction callbacks are turned into
 * BaseInterstitialBridge's do* reports. toShowAd uses the stored ad directly, so a show needs a
 * successful load first. destroyAd drops the ad, after which isUsable, getEcpm and the bid methods
 * take their empty-ad branches. Bid results are written both to the ad object and to the bridge,
 * as JSON built by KSInitAdapter.
 */
package com.kc.openset.advertisers.ks;

import android.app.Activity;
import android.os.SystemClock;

import androidx.annotation.Nullable;

import com.kc.openset.ad.base.bridge.BaseInterstitialBridge;
import com.kc.openset.ad.base.bridge.LossAdData;
import com.kc.openset.ad.base.bridge.WinAdData;
import com.kc.openset.ad.base.bridge.utils.LogUtilsBridge;
import com.kc.openset.advertisers.bash.BaseConfig;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.api.model.AdExposureFailedReason;

import java.util.List;

/**
 * @Description: 快手插屏适配器
 */
public class KSInterstitialAdapter extends BaseInterstitialBridge {
    /**
     * KSInitAdapter compares the winner against this same key to tell a self-win (adnType 1) from
     * a win by another network.
     */
    public static final String ADVERTISERS= "Hobonn";
    public static final String FRONT = "KS";
    public static final String TAG = "KSInterstitialAdapter";
    //快手插屏广告对象
    public KsInterstitialAd mKsInterstitialAd;


    @Override
    public boolean isLoadByActivity() {
        return false;
    }

    @Override
    public void toLoadAd() {
        // A null or non-numeric posId makes Long.parseLong throw. That, and anything thrown while
        // starting the load, is reported as load failure 70015 and does not escape.
        try {
            //加载广告
            KsScene scene = new KsScene.Builder(Long.parseLong(getPosId())).adNum(1).build();
            loadAndSetAdLoadListener(scene);
        }catch (Exception e){
            doAdLoadFailed(String.valueOf(70015),e.toString());
        }
    }

    /**
     * Needs mKsInterstitialAd from a successful load, or the listener call throws
     * NullPointerException. The listener is attached before showInterstitialAd so that callbacks
     * from the show reach the bridge.
     */
    @Override
    public void toShowAd(Activity activity) {
        //设置广告播放监听器
        setAdPlayEventListener(mKsInterstitialAd);
        //设置配置项
        KsVideoPlayConfig config = new KsVideoPlayConfig.Builder().build();
        //展示广告
        mKsInterstitialAd.showInterstitialAd(activity, config);
    }
    /**
     * 销毁广告对象，防止内存泄漏
     */
    @Override
    public void destroyAd() {
        // Only clears the reference, so isUsable then returns false and getEcpm falls back to the
        // default bid price.
        mKsInterstitialAd = null;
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
        return "ks_interstitial";
    }

    @Override
    public String getLogTag() {
        return TAG;
    }

    /**
     * 加载广告并设置加载结果监听器
     */
    private void  loadAndSetAdLoadListener(KsScene scene) {
        KsAdSDK.getLoadManager().loadInterstitialAd(scene, new KsLoadManager.InterstitialAdListener() {
            @Override
            public void onError(int code, String msg) {
                doAdLoadFailed(String.valueOf(code), msg);
            }

            @Override
            public void onRequestResult(int adNumber) {
                LogUtilsBridge.writeD(getLogTag(),"i = " + adNumber);
            }

            @Override
            public void onInterstitialAdLoad(@Nullable List<KsInterstitialAd> list) {
                // A null or empty list still counts as failure 70020. Otherwise only the first ad
                // is kept, matching the adNum(1) request.
                if (list == null || list.isEmpty()) {
                    doAdLoadFailed(String.valueOf(70020),"快手插屏广告加载成功，但是返回的广告对象为空。list="+list);
                } else {
                    mKsInterstitialAd = list.get(0);
                    doAdLoadSuccess();
                }
            }
        });
    }

    /**
     * 设置广告点击、关闭等监听器
     */
    private void setAdPlayEventListener(KsInterstitialAd ad) {
        ad.setAdInteractionListener(new KsInterstitialAd.AdInteractionListener() {

            @Override
            public void onAdClicked() {
                doAdClick();
            }

            @Override
            public void onAdShow() {
                doAdImp();
            }

            @Override
            public void onPageDismiss() {
                //插屏页关闭时回调
                doAdClose();
            }

            @Override
            public void onSkippedAd() {
                //回调点击了跳过按钮
                doAdSkip();
            }

            @Override
            public void onVideoPlayEnd() {
                LogUtilsBridge.writeD(TAG,"onVideoPlayEnd");
            }

            @Override
            public void onVideoPlayError(int code, int extra) {
                // A play error is reported as a show failure, with the SDK's code and extra value
                // passed as strings.
                doAdShowFail(String.valueOf(code),String.valueOf(extra));
            }

            @Override
            public void onVideoPlayStart() {
                LogUtilsBridge.writeD(TAG,"onVideoPlayStart");
            }

            // Only logged here; doAdClose is sent from onPageDismiss.
            @Override
            public void onAdClosed() {
                LogUtilsBridge.writeD(TAG,"onAdClosed");
            }
        });
    }

    /**
     * 判断广告对象是否有效
     */
    @Override
    public boolean isUsable() {
        // The ad is usable while one is held and the time since getStartCacheTime is below
        // getDefaultCacheTime. For example, start 10000, now 40000 and limit 60000 give 30000,
        // which is below 60000, so true. Now 75000 gives 65000, so false.
        if(mKsInterstitialAd != null && SystemClock.elapsedRealtime() - getStartCacheTime() < getDefaultCacheTime()){
            return true;
        }
        return false;
    }

    @Override
    public int getEcpm() {
        if(mKsInterstitialAd != null){
            return mKsInterstitialAd.getECPM();
        }else{
            // With no ad, this logs error 70043 and returns the bridge's fallback price.
            requestErrorLogUpLoad(String.valueOf(BaseConfig.ERRORCODE_70043),"价格获取异常，广告对象为空");
            return getAdObjIsNullBidDefaultPrice();
        }
    }

    @Override
    public void bidSuccess(LossAdData lossAdData) {
        if(mKsInterstitialAd != null){
            // Writes the price from getPrice, and BaseConfig's second price derived from it, into
            // the ad before reporting the same pair to the bridge as JSON.
            int price = getPrice();
            int secondPrice = BaseConfig.getSecondPrice(price);
            mKsInterstitialAd.setBidEcpm(price,secondPrice);
            doBidSuccess(KSInitAdapter.getBidSuccessExtraInfo(price,secondPrice));
            // getEcpm here reads the ad's own eCPM again, which can differ from the reported
            // price.
            LogUtilsBridge.writeD(TAG,"竞胜上报成功 快手价格:"+getEcpm()+ " 上报二价:"+secondPrice);
        }else{
            LogUtilsBridge.writeD(TAG,"竞胜上报失败，广告对象为空");
            requestErrorLogUpLoad(String.valueOf(BaseConfig.ERRORCODE_70017)," mKsInterstitialAd="+mKsInterstitialAd, getErrorTypeOther());
        }
    }

    /**
     * 通知第三方竞败；广告对象为空时只上报错误，不影响上层流程
     */
    @Override
    public void bidFail(WinAdData winAdData, boolean isLoadFail) {
        // After a load failure there is no ad to notify, so nothing is reported, not even
        // doBidFail.
        if(isLoadFail){
            return;
        }
        if(mKsInterstitialAd == null){
            LogUtilsBridge.writeD(TAG,"竞败上报失败，广告对象为空");
            requestErrorLogUpLoad(String.valueOf(BaseConfig.ERRORCODE_70017)," mKsInterstitialAd="+mKsInterstitialAd, getErrorTypeOther());
        }else{
            AdExposureFailedReason reason = KSInitAdapter.getBiddingFailReason(winAdData);
            int loseReason = 0;
            // Lose reason 2 is used while the cached ad is still usable and 3 once it has expired.
            // The same code goes to the SDK and into the "reason" key of the bridge JSON.
            if( isUsable()){
                loseReason =  2;
                mKsInterstitialAd.reportAdExposureFailed(2, reason);
            } else {
                loseReason =  3;
                mKsInterstitialAd.reportAdExposureFailed(3, reason);
            }
            doBidFail(KSInitAdapter.getBidFailExtraInfo(reason,loseReason));
            LogUtilsBridge.writeD(TAG,"竞败上报成功"+" 快手价格:"+getEcpm()+ "  竞胜信息:"+winAdData+" isLoadFail:"+isLoadFail);

        }

    }
}
