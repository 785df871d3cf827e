/*
 * Loads one KsAdSDK feed ad for the numeric position id into mKsFeedAd. On show, it builds the
 * ad's view, attaches render and interaction listeners, and passes the view to viewLoadToShow,
 * turning SDK callbacks into BaseNativeBridge's do* reports. toShowAd needs a successful load
 * first. destroyAd drops the ad, so isUsable, getEcpm and the bid methods take their empty-ad
 * branches. Bid outcomes go both to the ad object and, as JSON built by KSInitAdapter, to the
 * bridge.
 */
package com.kc.openset.advertisers.ks;

import android.app.Activity;
import android.os.SystemClock;
import android.view.View;

import androidx.annotation.Nullable;

import com.kc.openset.ad.base.bridge.BaseNativeBridge;
import com.kc.openset.ad.base.bridge.LossAdData;
import com.kc.openset.ad.base.bridge.WinAdData;
import com.kc.openset.ad.base.bridge.utils.LogUtilsBridge;
import com.kc.openset.advertisers.bash.BaseConfig;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.model.AdExposureFailedReason;

import java.util.List;

/**
 * @Description: 快手信息流适配器
 */
public class KSNativeAdapter extends BaseNativeBridge {
    public static final String ADVERTISERS = "Hobonn";
    public static final String FRONT = "KS";
    public static final String TAG = "KSNativeAdapter";
    public KsFeedAd mKsFeedAd;


    @Override
    public boolean isLoadByActivity() {
        return false;
    }

    @Override
    public void toLoadAd() {
        // A null or non-numeric posId, or anything thrown while starting the load, is reported as
        // load failure 70015.
        try {
            //加载广告
            KsScene scene = new KsScene.Builder(Long.parseLong(getPosId())).adNum(1).build();
            loadAndSetAdLoadListener(scene);
        }catch (Exception e){
            doAdLoadFailed(String.valueOf(70015),e.toString());
        }
    }

    @Override
    public void toShowAd(Activity activity) {
        // Needs mKsFeedAd from a successful load, or getFeedView throws NullPointerException. The
        // view is fetched first so both listeners can pass it to the bridge. Render and listeners
        // are set up before viewLoadToShow.
        View rootView = mKsFeedAd.getFeedView(activity);
        setAdRenderListener(mKsFeedAd,rootView);
        //设置广告交互的各种监听
        setAdPlayEventListener(mKsFeedAd,rootView);
        //view加载后展示
        viewLoadToShow(rootView);
    }

    /**
     * 销毁广告对象，防止内存滥用
     */
    @Override
    public void destroyAd() {
        mKsFeedAd = null;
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
        return "ks_native";
    }

    @Override
    public String getLogTag() {
        return TAG;
    }

    @Override
    public int getEcpm() {
        if(mKsFeedAd != null){
            return mKsFeedAd.getECPM();
        }else{
            requestErrorLogUpLoad(String.valueOf(BaseConfig.ERRORCODE_70043),"价格获取异常，广告对象为空");
            return getAdObjIsNullBidDefaultPrice();
        }
    }

    /**
     * 加载广告并设置加载结果监听器
     */
    private void loadAndSetAdLoadListener(KsScene scene) {
        // Only onFeedAdLoad with a non-empty list counts as success; onError forwards the SDK's
        // code and message.
        KsAdSDK.getLoadManager().loadConfigFeedAd(scene, new KsLoadManager.FeedAdListener() {

            @Override
            public void onError(int code, String msg) {
                doAdLoadFailed(String.valueOf(code), msg);

            }

            @Override
            public void onFeedAdLoad(@Nullable List<KsFeedAd> list) {
                // A null or empty list is failure 70020. Otherwise only the first ad, the one
                // asked for by adNum(1), is kept.
                if (list == null || list.isEmpty()) {
                    doAdLoadFailed(String.valueOf(70020),"快手信息流广告加载成功，但是返回对象为空。list="+list);
                } else {
                    mKsFeedAd = list.get(0);
                    doAdLoadSuccess();

                }
            }
        });
    }

    /**
     * On success this reports the view the SDK hands back. On failure it reports the view from
     * getFeedView, since that callback gives none.
     */
    private void setAdRenderListener(KsFeedAd ad,View feedView) {
        ad.render(new KsFeedAd.AdRenderListener() {
            @Override
            public void onAdRenderSuccess(View view) {
                //信息流广告渲染成功
                doAdRenderSuccess(view);
            }

            @Override
            public void onAdRenderFailed(int code, String msg) {
                //信息流广告渲染失败
                doAdRenderFail(feedView,String.valueOf(code),msg);
            }
        });
    }

    /**
     * 设置广告点击、关闭等监听器
     */
    private void setAdPlayEventListener(KsFeedAd ad,View feedView) {
        ad.setAdInteractionListener(new KsFeedAd.AdInteractionListener() {


            @Override
            public void onAdClicked() {
                doAdClick(feedView);
            }

            @Override
            public void onAdShow() {
                doAdImp(feedView);
            }

            // A dislike is treated as closing the ad.
            @Override
            public void onDislikeClicked() {
                doAdClose(feedView);
            }


            @Override
            public void onDownloadTipsDialogShow() {
                LogUtilsBridge.writeD(getLogTag(),"onDownloadTipsDialogShow");
            }

            @Override
            public void onDownloadTipsDialogDismiss() {
                LogUtilsBridge.writeD(getLogTag(),"onDownloadTipsDialogDismiss");
            }

        });
    }
    /**
     * 判断广告对象是否有效
     */
    @Override
    public boolean isUsable() {
        // The ad is usable while one is held and elapsedRealtime minus getStartCacheTime stays
        // below getDefaultCacheTime. For example, start 5000, now 20000 and limit 10000 give
        // 15000, so false.
        if(mKsFeedAd != null && SystemClock.elapsedRealtime() - getStartCacheTime() < getDefaultCacheTime()){
            return true;
        }
        return false;
    }
    @Override
    public void bidSuccess(LossAdData lossAdData) {
        if(mKsFeedAd != null){
            int price = getPrice();
            // The price from getPrice and BaseConfig's second price are written into the ad first,
            // then reported to the bridge as JSON.
            int secondPrice = BaseConfig.getSecondPrice(price);
            mKsFeedAd.setBidEcpm(price,secondPrice);
            doBidSuccess(KSInitAdapter.getBidSuccessExtraInfo(price,secondPrice));
            // getEcpm here reads the ad's own eCPM again, which can differ from the reported
            // price.
            LogUtilsBridge.writeD(TAG,"竞胜上报成功 快手价格:"+getEcpm()+ " 上报二价:"+secondPrice);
        }else{
            LogUtilsBridge.writeD(TAG,"竞胜上报失败，广告对象为空");
            requestErrorLogUpLoad(String.valueOf(BaseConfig.ERRORCODE_70017)," mKsFeedAd="+mKsFeedAd, getErrorTypeOther());
        }
    }

    /**
     * 向快手上报竞败信息；广告对象为空时只上报错误
     */
    @Override
    public void bidFail(WinAdData winAdData, boolean isLoadFail) {
        // A load failure leaves no ad to notify, so neither the SDK nor doBidFail is told.
        if(isLoadFail){
            return;
        }
        if(mKsFeedAd == null){
            LogUtilsBridge.writeD(TAG,"竞败上报失败，广告对象为空");
            requestErrorLogUpLoad(String.valueOf(BaseConfig.ERRORCODE_70017)," mKsFeedAd="+mKsFeedAd, getErrorTypeOther());
        }else{
            AdExposureFailedReason reason = KSInitAdapter.getBiddingFailReason(winAdData);
            int loseReason = 0;
            // A usable cached ad gives lose reason 2 and an expired one gives 3. For example, an
            // expired ad beaten by "baidu" at 150 reports 3 to the SDK and
            // {"reason":3,"adnType":2,"adnName":"baidu","winEcpm":150} to the bridge.
            if( isUsable()){
                loseReason =  2;
                mKsFeedAd.reportAdExposureFailed(2, reason);
            } else {
                loseReason =  3;
                mKsFeedAd.reportAdExposureFailed(3, reason);
            }
            doBidFail(KSInitAdapter.getBidFailExtraInfo(reason,loseReason));
            LogUtilsBridge.writeD(TAG,"竞败上报成功"+" 快手价格:"+getEcpm()+ "  竞胜信息:"+winAdData+" isLoadFail:"+isLoadFail);
        }

    }
}
