/*
 * Adapts Baidu express native ads to the bridge base class. toLoadAd builds a BaiduNativeManager
 * with the position id and app id, and the listener in loadAndBind keeps the first ExpressResponse
 * from a successful load. toShowAd attaches interaction, close and dislike listeners, captures the
 * express view, calls render() and hands the view to the base class; those listeners turn SDK
 * events into render, impression, click and close reports. The load callbacks, show path, price
 * lookup and bid reporting share expressResponse, expressAdView and adnLoadTimeout, and destroyAd
 * only drops the references. Bid results go to the SDK as ordered maps and are also passed to the
 * base class.
 */
package com.kc.openset.advertisers.bd;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.ExpressResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.kc.openset.ad.base.bridge.BaseNativeBridge;
import com.kc.openset.ad.base.bridge.LossAdData;
import com.kc.openset.ad.base.bridge.WinAdData;
import com.kc.openset.ad.base.bridge.utils.LogUtilsBridge;
import com.kc.openset.advertisers.bash.BaseConfig;
import com.kc.openset.util.TrackUtils;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 类描述： 百度实现
 */
public class BDNativeAdapter extends BaseNativeBridge {
    /**
     * TAG names this adapter in logs; FRONT and ADVERTISERS are what getAdFront and getAdvertisers
     * return.
     */
    public static final String TAG = "BDNativeAdapter";
    public static final String FRONT = "BD";
    public static final String ADVERTISERS = "baidu";

    /**
     * Only onNativeLoad sets this, to the first ad in the list; it is null before a successful
     * load and after destroyAd, and toShowAd is the only method that does not check it.
     */
    public ExpressResponse expressResponse;
    /**
     * This is captured in toShowAd; callbacks pass its referent to the base class, or null if show
     * never ran or the view was collected.
     */
    public WeakReference<View> expressAdView;

    /**
     * Written by onNativeFail and read by bidFail to choose reason 100 over 900.
     */
    public boolean adnLoadTimeout = false;

    @Override
    public String getLogTag() {
        return TAG;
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
    public String getAdvertisers() {
        return ADVERTISERS;
    }

    @Override
    public String getParentAdId() {
        // Before a load or after destroyAd the fixed slot string is returned; otherwise the
        // response's request_id ad data is used.
        return expressResponse != null ? String.valueOf(expressResponse.getAdDataForKey("request_id")) : "bd_native";
    }

    @Override
    public boolean isUsable() {
        // An ad is usable only when a response was kept and the SDK still says it is available.
        return expressResponse != null && expressResponse.isAdAvailable();
    }

    @Override
    public void toLoadAd() {
        // The manager is not stored in a field; only the response that the loadAndBind listener
        // receives is kept. The app id is set before the load starts.
        BaiduNativeManager baiduNativeManager = new BaiduNativeManager(getContext(), getPosId());
        baiduNativeManager.setAppSid(BDInitAdapter.getBdAppId());
        loadAndBind(baiduNativeManager);
    }

    @Override
    public void toShowAd(Activity activity) {
        // All three listeners are attached and the view is captured before render(), so the
        // exposure, click and dislike callbacks can pass that view on.
        bindActionListener();
        bindCloseListener();
        bindDislikeListener();
        expressAdView = new WeakReference<>(expressResponse.getExpressAdView());
        expressResponse.render();
        //收起占位图，展示广告
        viewLoadToShow(expressAdView.get());
    }

    @Override
    public String getRawEcpm() {
        return expressResponse != null ? expressResponse.getECPMLevel() : null;
    }

    @Override
    public int getEcpm() {
        if (expressResponse != null) {
            try {
                String price = expressResponse.getECPMLevel();
                if (TextUtils.isEmpty(price)) {
                    requestErrorLogUpLoad(String.valueOf(BaseConfig.ERRORCODE_70035), "价格返回异常，价格为空，原始价格 ecpm=" + expressResponse.getECPMLevel());
                    return getExceptionBidDefaultPrice();
                }
                // BigDecimal.intValue drops the fractional part, so "88.7" gives 88; a non-numeric
                // string throws and is handled in the catch.
                return new BigDecimal(price).intValue();
            } catch (Exception e) {
                requestErrorLogUpLoad(String.valueOf(BaseConfig.ERRORCODE_70035), "价格返回异常，原始价格 ecpm=" + expressResponse.getECPMLevel() + " 异常信息=" + TrackUtils.getTrackStr(e));
                return getExceptionBidDefaultPrice();
            }
        }
        requestErrorLogUpLoad(String.valueOf(BaseConfig.ERRORCODE_70043), "价格获取异常，广告对象为空");
        // A separate default price tells a missing response apart from a bad price string.
        return getAdObjIsNullBidDefaultPrice();
    }

    @Override
    public void destroyAd() {
        // Clearing both references makes isUsable, getEcpm and both bid methods treat the ad as
        // absent.
        expressResponse = null;
        expressAdView = null;
    }

    @Override
    public void bidSuccess(LossAdData lossAdData) {
        if (expressResponse != null) {
            // Insertion order adn, ecpm, bid_t, ad_time is kept for the SDK and for
            // getBidExtraInfo.
            LinkedHashMap<String, Object> winInfo = new LinkedHashMap<>();
            if (lossAdData == null) {
                //无其他广告源参竞，平台内胜出
                winInfo.put("adn", 10);
                // The reported ecpm is the second price that BaseConfig derives from this
                // adapter's own price in both branches.
                winInfo.put("ecpm", BaseConfig.getSecondPrice(getPrice()));
                winInfo.put("bid_t", 4);
            } else {
                int adn = BDInitAdapter.getADNID(lossAdData.getAdvertisers());
                // The loser's ADN id is sent unchanged, except that 9 is rewritten to 1.
                winInfo.put("adn", adn == 9 ? 1 : adn);
                winInfo.put("ecpm", BaseConfig.getSecondPrice(getPrice()));
                if (!lossAdData.isBidding()) {
                    winInfo.put("bid_t", 1);
                } else {
                    winInfo.put("bid_t", 3);
                }
            }
            // Seconds, not milliseconds: 12345678 ms becomes 12345.
            winInfo.put("ad_time", (System.currentTimeMillis()) / 1000);
            // The SDK's acknowledgement goes to handleBidSuccessCallback, and doBidSuccess runs
            // whatever that acknowledgement says.
            expressResponse.biddingSuccess(winInfo, this::handleBidSuccessCallback);
            doBidSuccess(BDInitAdapter.getBidExtraInfo(winInfo));
            LogUtilsBridge.writeD(TAG, "竞胜上报成功 = " + getPrice());
        } else {
            LogUtilsBridge.writeD(TAG, "竞胜上报失败 = " + getPrice());
            // With no response, nothing reaches the SDK or doBidSuccess; only error 70016 is
            // uploaded.
            requestErrorLogUpLoad(String.valueOf(BaseConfig.ERRORCODE_70016), " expressResponse=" + expressResponse, getErrorTypeOther());
        }
    }

    @Override
    public void bidFail(WinAdData winAdData, boolean isLoadFail) {
        if (expressResponse != null) {
            LinkedHashMap<String, Object> winInfo = new LinkedHashMap<>();
            // The winner's own ADN id and price are reported here, without the 9 to 1 rewrite.
            winInfo.put("adn", BDInitAdapter.getADNID(winAdData.getAdvertisers()));
            winInfo.put("ecpm", winAdData.getPrice());

            String reason;
            if (isLoadFail) {
                if (adnLoadTimeout) {
                    reason = "100";
                } else {
                    reason = "900";
                }
            } else {
                // With a loaded response, an ecpm equal to the exception default means the price
                // string was empty or unparseable (201); otherwise 203. getEcpm may upload its own
                // price error again here.
                if (getEcpm() == getExceptionBidDefaultPrice()) {
                    reason = "201";
                } else {
                    reason = "203";
                }
            }

            winInfo.put("ad_time", (System.currentTimeMillis()) / 1000);
            // bid_t is 3 when the winner was bidding and 1 otherwise.
            if (winAdData.isBidding()) {
                winInfo.put("bid_t", 3);
            } else {
                winInfo.put("bid_t", 1);
            }
            winInfo.put("reason", reason);
            // The acknowledgement goes to handleBidFailCallback, while doBidFail reports the same
            // map to the base class straight away.
            expressResponse.biddingFail(winInfo, this::handleBidFailCallback);
            doBidFail(BDInitAdapter.getBidExtraInfo(winInfo));
            LogUtilsBridge.writeD(TAG, "竞价失败上报成功 reason=" + reason + " winInfo=" + winInfo);
        } else {
            LogUtilsBridge.writeD(TAG, "竞价失败上报失败 rewardVideoAd=null");
            requestErrorLogUpLoad(String.valueOf(BaseConfig.ERRORCODE_70017), " expressResponse=" + expressResponse, getErrorTypeOther());
        }
    }


    /**
     * 加载广告并且绑定广告位和拥有广告数据的“ExpressResponse”对象
     */
    private void loadAndBind(BaiduNativeManager baiduNativeManager) {
        // The request uses default parameters, and every load outcome comes back through this
        // listener.
        baiduNativeManager.loadExpressAd(new RequestParameters.Builder().build(), new BaiduNativeManager.ExpressAdListener() {
            @Override
            public void onNoAd(int errorCode, String message, ExpressResponse response) {
                // A no-fill prefixes the message with "onNoAd:" and leaves adnLoadTimeout
                // unchanged.
                doAdLoadFailed(String.valueOf(errorCode), "onNoAd:" + message);
            }

            @Override
            public void onVideoDownloadSuccess() {
                LogUtilsBridge.writeD(getLogTag(), "onVideoDownloadSuccess");
            }

            @Override
            public void onVideoDownloadFailed() {
                // A failed video download counts as a load failure with the fixed code 70037.
                doAdLoadFailed(String.valueOf(70037), "缓存失败");
            }

            @Override
            public void onLpClosed() {
                LogUtilsBridge.writeD(getLogTag(), "onLpClosed");
            }

            /**
             * 广告加载成功
             * @param adList 返回的广告列表
             */
            @Override
            public void onNativeLoad(List<ExpressResponse> adList) {
                // Only the first response is kept even if the list holds more; a null or empty
                // list is reported as failure 70020 with the list in the message.
                if (adList != null && !adList.isEmpty()) {
                    expressResponse = adList.get(0);
                    doAdLoadSuccess();
                } else {
                    doAdLoadFailed(String.valueOf(70020), "加载成功，但是返回对象为空。list=" + adList);
                }
            }

            /**
             * 广告加载失败
             * @param errorCode 错误码
             * @param message 错误信息
             * @param response 填充的广告
             */
            @Override
            public void onNativeFail(int errorCode, String message, ExpressResponse response) {
                doAdLoadFailed(String.valueOf(errorCode), message);
                // The flag is set after doAdLoadFailed, from a timeout match on either the code
                // text or the message.
                adnLoadTimeout = BDInitAdapter.isTimeout(String.valueOf(errorCode)) || BDInitAdapter.isTimeout(message);
            }
        });
    }

    /**
     * 在调用render()前,应该先设置setInteractionListener()监听器来监听广告交互事件
     */
    private void bindActionListener() {
        expressResponse.setInteractionListener(new ExpressResponse.ExpressInteractionListener() {
            @Override
            public void onAdRenderSuccess(View view, float width, float height) {
                // Render success reports the view the SDK passes in, not expressAdView.
                doAdRenderSuccess(view);
            }

            @Override
            public void onAdExposed() {
                // Exposure and click reports use the view captured in toShowAd, or null if it is
                // gone.
                doAdImp(expressAdView == null ? null : expressAdView.get());
            }

            /**
             * 渲染失败
             * @param view
             * @param reason    错误信息
             * @param code      错误码
             */
            @Override
            public void onAdRenderFail(View view, String reason, int code) {
                doAdRenderFail(view, String.valueOf(code), reason);
            }

            @Override
            public void onAdClick() {
                doAdClick(expressAdView == null ? null : expressAdView.get());
            }

            //联盟广告点击
            @Override
            public void onAdUnionClick() {
                LogUtilsBridge.writeD(getLogTag(), "onAdUnionClick");
            }
        });
    }


    /**
     * 设置广告关闭的监听，需要在调用render之前调用
     */
    private void bindCloseListener() {
        // The close callback's own response goes to closeExpressAd, which reports that response's
        // express view rather than the weak reference.
        expressResponse.setAdCloseListener(response -> closeExpressAd(response));
    }

    private void bindDislikeListener() {
        expressResponse.setAdDislikeListener(new ExpressResponse.ExpressDislikeListener() {
            @Override
            public void onDislikeItemClick(String reason) {
                // Picking a dislike reason is treated as a close; showing or closing the dislike
                // window only writes a log.
                doAdClose(expressAdView == null ? null : expressAdView.get());
            }

            //展示dislike，展示关闭
            @Override
            public void onDislikeWindowShow() {
                LogUtilsBridge.writeD(getLogTag(), "onDislikeWindowShow");
            }

            @Override
            public void onDislikeWindowClose() {
                LogUtilsBridge.writeD(getLogTag(), "onDislikeWindowClose");
            }
        });
    }

    private void closeExpressAd(ExpressResponse expressResponse) {
        //关闭上报
        doAdClose(expressResponse.getExpressAdView());
    }

    /**
     * Only a failed SDK acknowledgement is acted on, by uploading error 70018 with the SDK
     * message.
     */
    private void handleBidSuccessCallback(boolean isSuccess, String msg, HashMap hashMap) {
        if (!isSuccess) {
            requestErrorLogUpLoad(String.valueOf(70018), msg, getErrorTypeOther());
        }
    }

    /**
     * A failed bid-failure acknowledgement uploads error 70019; success is ignored.
     */
    private void handleBidFailCallback(boolean isSuccess, String msg, HashMap hashMap) {
        if (!isSuccess) {
            requestErrorLogUpLoad(String.valueOf(70019), msg, getErrorTypeOther());
        }
    }
}
