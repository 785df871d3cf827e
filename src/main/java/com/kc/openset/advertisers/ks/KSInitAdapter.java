/*
 * Sets up and starts KsAdSDK for the "Hobonn" advertiser and passes the SDK's init and start
 * results on to BaseInit's state methods. init builds an SdkConfig that carries both result
 * callbacks. start only calls KsAdSDK.start(), so it depends on init having run first. The static
 * helpers turn a bidding outcome into the AdExposureFailedReason and JSON strings that the
 * interstitial and native adapters give to the SDK and to their bridges.
 */
package com.kc.openset.advertisers.ks;

import com.kc.openset.ad.base.bridge.WinAdData;
import com.kc.openset.ad.base.bridge.utils.GlobalConfigBridge;
import com.kc.openset.ad.base.bridge.utils.LogUtilsBridge;
import com.kc.openset.advertisers.bash.BaseInit;
import com.kc.openset.util.ContextUtils;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsInitCallback;
import com.kwad.sdk.api.SdkConfig;
import com.kwad.sdk.api.model.AdExposureFailedReason;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class KSInitAdapter extends BaseInit {

    public static final String TAG = "KSInitAdapter";

    @Override
    public void init(String appId, String appKey) {
        // Returns early when the SDK already reports this appId, so repeat calls do not initialize
        // again. appId must be non-null, or equals throws NullPointerException.
        if(appId.equals(KsAdSDK.getAppId())) {
            return;
        }
        // Both callbacks are attached here, and this is the only place the start result gets
        // wired. The debug flag follows the global config.
        SdkConfig sdkConfig = new SdkConfig.Builder().appId(appId)
                .customController(new KsController()).showNotification(true).debug
                        (GlobalConfigBridge.isDebug()).setInitCallback(getInitCallBack()).setStartCallback(getStartCallBack()).build();
        // Personal and programmatic recommendation are switched together by the same
        // personalized-ad setting.
        KsAdSDK.setPersonalRecommend(GlobalConfigBridge.isOpenPersonalizedAd());
        KsAdSDK.setProgrammaticRecommend(GlobalConfigBridge.isOpenPersonalizedAd());
        // result is only logged below. The init state changes later, through the init callback's
        // onSuccess or onFail, and startInit runs whether or not result is true.
        boolean result = KsAdSDK.init(ContextUtils.getContext(), sdkConfig);
        startInit("Hobonn");
        if (result) {
            LogUtilsBridge.d(TAG, "快手初始化方法调用成功 " + KsAdSDK.getSDKVersion());
        } else {
            LogUtilsBridge.e(TAG, "快手初始化方法调用失败 " + KsAdSDK.getSDKVersion());
        }
    }

    @Override
    public void start(String appId, String appKey) {
        // Marks the start as in progress before asking the SDK to start. The outcome arrives
        // through the start callback that init registered.
        starting("Hobonn");
        KsAdSDK.start();
    }

    private KsInitCallback getInitCallBack() {
        return new KsInitCallback() {
            @Override
            public void onFail(int code, String msg) {
                initFail("Hobonn");
                LogUtilsBridge.e(TAG, "快手初始化返回失败，errorCode:" + code + ",errorMessage=" + msg);
            }

            @Override
            public void onSuccess() {
                initSuccess("Hobonn");
                LogUtilsBridge.d(TAG, "快手初始化返回成功");
            }
        };
    }

    private KsInitCallback getStartCallBack() {
        return new KsInitCallback() {
            @Override
            public void onFail(int code, String msg) {
                startFail("Hobonn");
                LogUtilsBridge.e(TAG, "快手初始化start失败，errorCode:" + code + ",errorMessage=" + msg);
            }

            @Override
            public void onSuccess() {
                startSuccess("Hobonn");
                LogUtilsBridge.d(TAG, "快手初始化start成功");
            }
        };
    }

    @Override
    public String getCurrentVersion() {
        return KsAdSDK.getSDKVersion();
    }

    /**
     * Sets winEcpm to the winner's price. adnType is 1 when the winner is "Hobonn" itself and 2
     * otherwise, with adnName mapped from the winner key. For example, a win by "gromore" at price
     * 120 gives adnType 2, adnName "chuanshanjia" and winEcpm 120, and an unlisted key such as
     * "xyz" gives adnName "other".
     */
    public static AdExposureFailedReason getBiddingFailReason(WinAdData winInfo) {
        AdExposureFailedReason reason = new AdExposureFailedReason();
        reason.winEcpm = winInfo.getPrice();
        if (Objects.equals(winInfo.getAdvertisers(), "Hobonn")) {
            reason.setAdnType(1);
        } else {
            reason.setAdnType(2);
            // Objects.equals above lets a null advertiser through to here, and a switch on a null
            // String throws NullPointerException.
            switch (winInfo.getAdvertisers()) {
                case "gromore":
                    reason.setAdnName("chuanshanjia");
                    break;
                case "guangdiantong":
                    reason.setAdnName("guangdiantong");
                    break;
                case "baidu":
                    reason.setAdnName("baidu");
                    break;
                default:
                    reason.setAdnName("other");
                    break;
            }
        }
        return reason;
    }

    /**
     * For 100 and 90 the result is {"price":100,"secondPrice":90}. If put throws, the stack trace
     * is printed and the keys already added are still returned.
     */
    public static String getBidSuccessExtraInfo(int price, int secondPrice) {

        JSONObject extraInfo = new JSONObject();
        try {
            extraInfo.put("price", price);
            extraInfo.put("secondPrice", secondPrice);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return extraInfo.toString();
    }


    /**
     * The "reason" key holds the loseReason argument, and the "adnType" key holds reason.adnType. For
     * example, argument 3 with a reason of type 2, "baidu" and winEcpm 150 gives
     * {"reason":3,"adnType":2,"adnName":"baidu","winEcpm":150}.
     */
    public static String getBidFailExtraInfo(AdExposureFailedReason reason,int loseReason) {
        JSONObject extraInfo = new JSONObject();
        try {
            extraInfo.put("reason", loseReason);
            extraInfo.put("adnType", reason.adnType);
            extraInfo.put("adnName", reason.adnName);
            extraInfo.put("winEcpm", reason.winEcpm);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return extraInfo.toString();
    }

}
