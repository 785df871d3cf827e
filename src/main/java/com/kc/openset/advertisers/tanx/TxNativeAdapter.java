/*
 * Adapts a Tanx feed template ad to the shared native bridge. toLoadAd builds a one-ad slot,
 * creates a loader for the current activity and requests a feed ad; the listener stores the first
 * returned ad and reports success, failure or timeout to the base class. The stored ad and loader
 * are the shared state that the bidding, price, usability, show and destroy methods check. After
 * an auction, bidSuccess or bidFail writes the result into the ad's bidding info and sends it back
 * through the loader. toShowAd needs a loaded ad: it attaches the event listener, then gets the
 * ad's view and hands it to the base class for display.
 */
package com.kc.openset.advertisers.tanx;

import android.app.Activity;
import android.os.SystemClock;
import android.view.View;

import com.alimm.tanx.core.ad.ITanxAd;
import com.alimm.tanx.core.ad.ad.template.rendering.feed.ITanxFeedExpressAd;
import com.alimm.tanx.core.ad.bean.TanxBiddingInfo;
import com.alimm.tanx.core.ad.listener.ITanxAdLoader;
import com.alimm.tanx.core.request.TanxAdSlot;
import com.alimm.tanx.core.request.TanxError;
import com.alimm.tanx.ui.TanxSdk;
import com.kc.openset.ad.base.bridge.BaseNativeBridge;
import com.kc.openset.ad.base.bridge.LossAdData;
import com.kc.openset.ad.base.bridge.WinAdData;
import com.kc.openset.ad.base.bridge.utils.LogUtilsBridge;
import com.kc.openset.advertisers.bash.BaseConfig;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class TxNativeAdapter extends BaseNativeBridge {
    public static final String TAG = "TxNativeAdapter";
    public static final String FRONT = "TX";
    public static final String ADVERTISERS = "tanx";

    /**
     * 广告对象
     */
    public ITanxFeedExpressAd mITanxFeedExpressAd;
    /**
     * Kept after loading because bidding results are sent through it and destroyAd releases it;
     * while it is null, bid reports become error logs.
     */
    public ITanxAdLoader mITanxAdLoader;

    /**
     * Held weakly so the adapter does not keep the shown view alive; the event callbacks pass null
     * when it is unset or already cleared.
     */
    public WeakReference<View> mAdView;

    @Override
    public void toLoadAd() {
        // The slot requests exactly one ad, which matches onLoaded keeping only the first list
        // element.
        TanxAdSlot adSlot = new TanxAdSlot.Builder()
                .adCount(1)
                .pid(getPosId())
                .setExpressViewAcceptedSize(0)
                .setFeedBackDialog(false)
                .build();

        //2. 创建加载器
        mITanxAdLoader = TanxSdk.getSDKManager().createAdLoader(getActivity());

        //3. 设置监听，加载广告
        loadAndSetAdLoadListener(mITanxAdLoader,adSlot);
    }

    /**
     * Reports a won auction with both win price and ad price set to this adapter's own getPrice.
     * The ad is wrapped in a one-element list because biddingResult takes a list. If either the ad
     * or the loader is null, only error 70016 is uploaded and doBidSuccess is not called.
     */
    @Override
    public void bidSuccess(LossAdData lossAdData) {
        if (mITanxFeedExpressAd != null && mITanxAdLoader != null) {

            TanxBiddingInfo biddingInfo = mITanxFeedExpressAd.getBiddingInfo();
            biddingInfo.setBidResult(true);
            biddingInfo.setWinPrice(getPrice());
            biddingInfo.setAdPrice(getPrice());
            mITanxFeedExpressAd.setBiddingResult(biddingInfo);

            ArrayList<ITanxFeedExpressAd> nativeList = new ArrayList<>();
            nativeList.add(mITanxFeedExpressAd);
            LogUtilsBridge.writeD(getLogTag(), "阿里妈妈信息流模板广告发起竞胜上报");
            // The callback only logs, and doBidSuccess runs right after without waiting for it.
            mITanxAdLoader.biddingResult(nativeList, ads -> reportBidWon(ads));
            doBidSuccess(TXInitAdapter.getBidExtraInfo(biddingInfo));
        } else {
            requestErrorLogUpLoad(String.valueOf(BaseConfig.ERRORCODE_70016),
                    " mITanxFeedExpressAd=" + mITanxFeedExpressAd
                            + ",mITanxAdLoader=" + mITanxAdLoader,getErrorTypeOther());
        }
    }

    private void reportBidWon(List<? extends ITanxAd> list) {
        LogUtilsBridge.writeD(getLogTag(), "阿里妈妈信息流模板广告竞胜上报回调");
    }

    /**
     * Reports a lost auction, using the competitor's price from winAdData as the win price and
     * this adapter's price as the ad price. A missing ad or loader uploads error 70017 and returns
     * before any report is made.
     */
    @Override
    public void bidFail(WinAdData winAdData,boolean isLoadFail) {
        // After a failed load no loss report is sent.
        if(isLoadFail){
            return;
        }
        if(mITanxFeedExpressAd == null || mITanxAdLoader == null){
            requestErrorLogUpLoad(String.valueOf(BaseConfig.ERRORCODE_70017)," mITanxFeedExpressAd=" + mITanxFeedExpressAd
                    + ",mITanxAdLoader=" + mITanxAdLoader,getErrorTypeOther());
            return;
        }

        TanxBiddingInfo biddingInfo = mITanxFeedExpressAd.getBiddingInfo();
        biddingInfo.setBidResult(false);//控制竞胜或者竞败
        biddingInfo.setWinPrice(winAdData.getPrice());
        biddingInfo.setAdPrice(getPrice());

        mITanxFeedExpressAd.setBiddingResult(biddingInfo);

        ArrayList<ITanxFeedExpressAd> nativeList = new ArrayList<>();
        nativeList.add(mITanxFeedExpressAd);

        LogUtilsBridge.writeD(getLogTag(), "阿里妈妈信息流模板广告发起竞败上报");
        mITanxAdLoader.biddingResult(nativeList, ads -> reportBidLost(ads));

        doBidFail(TXInitAdapter.getBidExtraInfo(biddingInfo));
    }

    private void reportBidLost(List<? extends ITanxAd> list) {
        LogUtilsBridge.writeD(getLogTag(), "阿里妈妈信息流模板广告竞败上报回调");
    }

    /**
     * Converts the long bid price to an int through BigDecimal. If reading it throws, error 70035
     * is uploaded with the price read so far, which stays 0 when getBidPrice itself fails, and the
     * exception default price is returned. With no ad, error 70043 is uploaded and the null-object
     * default price is returned.
     */
    @Override
    public int getEcpm() {
        if(mITanxFeedExpressAd != null){
            long price = 0;
            try {
                price = mITanxFeedExpressAd.getBidInfo().getBidPrice();
                return new BigDecimal(price).intValue();
            } catch (Exception e) {
                requestErrorLogUpLoad(String.valueOf(BaseConfig.ERRORCODE_70035),"价格返回异常，原始价格 ecpm="+price+" 异常信息="+e);
                return getExceptionBidDefaultPrice();
            }
        }
        requestErrorLogUpLoad(String.valueOf(BaseConfig.ERRORCODE_70043),"价格获取异常，广告对象为空");
        return getAdObjIsNullBidDefaultPrice();
    }

    /**
     * Unlike getEcpm, this returns null when there is no ad and does not catch exceptions from
     * getBidInfo.
     */
    @Override
    public String getRawEcpm() {
        if (mITanxFeedExpressAd != null) {
            return String.valueOf(mITanxFeedExpressAd.getBidInfo().getBidPrice());
        }
        return null;
    }

    @Override
    public String getLogTag() {
        return TAG;
    }

    @Override
    public String getAdFront() {
        return FRONT;
    }

    @Override
    public String getAdvertisers() {
        return ADVERTISERS;
    }

    /**
     * Usable only while both objects exist and the elapsed time since the cache start is under the
     * default cache time. For example, with a start at 10000 and a cache time of 30000, it stays
     * usable until elapsedRealtime reaches 40000.
     */
    @Override
    public boolean isUsable() {
        return null != mITanxAdLoader
                && null != mITanxFeedExpressAd
                && (SystemClock.elapsedRealtime() - getStartCacheTime() < getDefaultCacheTime());
    }

    /**
     * Destroying the loader and nulling both fields makes isUsable false, and later bid calls turn
     * into error uploads.
     */
    @Override
    public void destroyAd() {
        //[广告对象销毁]等
        if (mITanxAdLoader != null) {
            mITanxAdLoader.destroy();
            mITanxAdLoader = null;
        }
        mITanxFeedExpressAd = null;
    }

    /**
     * Falls back to the fixed text "tx_native", with the exception text appended when reading the
     * request id throws.
     */
    @Override
    public String getParentAdId() {
        if (mITanxFeedExpressAd != null) {
            try {
                return mITanxFeedExpressAd.getRequestId();
            } catch (Exception e) {
                return "tx_native" + e;
            }
        }
        return "tx_native";
    }

    /**
     * Maps load outcomes to base-class results: SDK errors pass their own code and message, a null
     * or empty list fails with 70020, and a timeout fails with 70038.
     */
    private void loadAndSetAdLoadListener(ITanxAdLoader feedAdLoader, TanxAdSlot adSlot){
        feedAdLoader.loadFeedAd(adSlot, new ITanxAdLoader.OnAdLoadListener<ITanxFeedExpressAd>() {
            @Override
            public void onError(TanxError tanxError) {
                //[广告加载失败]
                doAdLoadFailed(String.valueOf(tanxError.getCode()),tanxError.getMessage());
            }

            @Override
            public void onLoaded(List<ITanxFeedExpressAd> list) {
                if(list == null || list.isEmpty()){
                    //[广告加载失败]
                    doAdLoadFailed(String.valueOf(70020),"阿里妈妈信息流模板渲染广告加载成功，但是返回对象为空。list="+list);
                    return;
                }

                mITanxFeedExpressAd = list.get(0);

                //[广告加载成功]
                doAdLoadSuccess();
            }

            @Override
            public void onTimeOut() {
                //[广告加载失败]
                doAdLoadFailed(String.valueOf(70038),"阿里妈妈信息流模板渲染广告请求超时");
            }
        });
    }

    /**
     * Assumes a loaded ad, since mITanxFeedExpressAd is dereferenced without a null check. The
     * listener is set before the view is created, and mAdView is assigned before display so the
     * event callbacks can read it.
     */
    @Override
    public void toShowAd(Activity activity) {
        //给广告对象添加广告监听事件。
        setAdPlayEventListener();
        mAdView = new WeakReference<>(mITanxFeedExpressAd.getAdView(activity));
        // 最后返回view添加到自己的view布局中展示
        viewLoadToShow(mAdView.get());
    }

    private void setAdPlayEventListener(){
        //广告播放等事件
        mITanxFeedExpressAd.setOnFeedAdListener(new ITanxFeedExpressAd.OnFeedAdListener() {
            @Override
            public void onAdShow(ITanxAd iTanxAd) {
                //[广告曝光]
                doAdImp(mAdView == null ? null : mAdView.get());
            }

            @Override
            public void onClick(ITanxAd iTanxAd) {
                //[广告点击]
                doAdClick(mAdView == null ? null : mAdView.get());
            }

            @Override
            public void onAdClose(ITanxAd iTanxAd) {
                //[广告关闭]
                doAdClose(mAdView == null ? null : mAdView.get());
            }

            // A play or render error from the ad is reported as a show failure with code 70031 and
            // the SDK's message.
            @Override
            public void onError(String s) {
                //[广告播放失败]
                doAdShowFail(String.valueOf(70031),s);
            }
        });
    }
}
