/*
 * Holds the static helpers the Sigmob adapters share for bid reports and timeout detection, and
 * drives SDK startup for the base init class. init only reports start and success to the base
 * class. start performs the real SDK start, then reports starting followed by success or failure
 * from the SDK's listener.
 */
package com.kc.openset.advertisers.sg;

import android.text.TextUtils;

import com.kc.openset.ad.base.bridge.WinAdData;
import com.kc.openset.ad.base.bridge.utils.GlobalConfigBridge;
import com.kc.openset.ad.base.bridge.utils.LogUtilsBridge;
import com.kc.openset.advertisers.bash.BaseInit;
import com.kc.openset.util.ContextUtils;
import com.sigmob.windad.OnInitializationListener;
import com.sigmob.windad.WindAdOptions;
import com.sigmob.windad.WindAds;

import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class SGInitAdapter extends BaseInit {

    public static final String TAG = "SGInitAdapter";

    /**
     * sigMob竞价失败上报用的adnId，是一个sigmob自定义参数
     */
    public static int getADNID(WinAdData data) {
        String advertisers = data.getAdvertisers();
        // Switching on a String throws NullPointerException if getAdvertisers returns null; any
        // name not listed maps to 10001.
        switch (advertisers) {
            case "sigmob":
                return 1;
            case "guangdiantong":
                return 3;
            case "gromore":
                return 2;
            case "baidu":
                return 5;
            default:
                return 10001;
        }
    }

    /**
     * 把竞价上报参数转成json字符串
     */
    public static String getBidExtraInfo(Map<String, Object> options) {
        Set<String> keys = options.keySet();
        JSONObject mapObject = new JSONObject();
        // Copies each entry into a JSONObject; a JSONException is printed and that key skipped so
        // the rest are still encoded. For example, CURRENCY "CNY" with AUCTION_PRICE 100 gives
        // {"CURRENCY":"CNY","AUCTION_PRICE":100} in some key order.
        for (String key : keys) {
            try {
                mapObject.put(key, options.get(key));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return mapObject.toString();
    }

    /**
     * 根据具体平台返回的错误码判断是不是接口超时
     *
     * @param errorCode 具体平台返回的错误码
     * @return true接口超时
     */
    public static boolean isTimeout(int errorCode) {
        boolean isTimeout = false;
        // Only 600100, 600105 and 620001 count as timeouts; every other code returns false.
        switch (errorCode) {
            case 600100:
                isTimeout = true;
                break;
            case 600105:
                isTimeout = true;
                break;
            case 620001:
                isTimeout = true;
                break;
            default:
                break;
        }
        return isTimeout;
    }

    @Override
    public String getCurrentVersion() {
        return WindAds.getVersion();
    }

    @Override
    public void init(String appId, String appKey) {
        // appId and appKey are ignored here, and success is reported at once without touching the
        // SDK.
        startInit("sigmob");
        initSuccess("sigmob");
    }

    @Override
    public void start(String appId, String appKey) {
        // If the SDK already has an app id, start returns before starting is reported, so a
        // repeated call triggers no status callbacks.
        if (!TextUtils.isEmpty(WindAds.sharedAds().getAppId())) {
            return;
        }
        WindAdOptions windAdOptions = new WindAdOptions(appId, appKey);
        windAdOptions.setCustomController(new SGController());
        starting("sigmob");
        // The personalized-ad setting is applied before startWithOptions so it is in place when
        // the SDK starts.
        WindAds.sharedAds().setPersonalizedAdvertisingOn(GlobalConfigBridge.isOpenPersonalizedAd());
        WindAds.sharedAds().startWithOptions(ContextUtils.getContext(), windAdOptions, new OnInitializationListener() {
            @Override
            public void OnInitializationSuccess() {
                startSuccess("sigmob");
                LogUtilsBridge.d(TAG, "SigMob初始化成功 " + getCurrentVersion());
            }

            @Override
            public void OnInitializationFail(String error) {
                startFail("sigmob");
                LogUtilsBridge.e(TAG, "SigMob初始化失败 error=" + error);
            }
        });
    }
}
