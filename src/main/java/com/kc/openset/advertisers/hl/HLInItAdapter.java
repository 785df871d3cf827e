/*
 * Connects the ad SDK to the framework's init lifecycle and holds static helpers shared by the
 * other adapters in this package. init only reports success. start creates the SDK with an
 * HLController and then reports start success, so the SDK is not initialised until start runs.
 * getErrorCode turns a failure message into a code, and the two extra-info builders produce the
 * JSON strings that the adapters pass to doBidSuccess and doBidFail.
 */
package com.kc.openset.advertisers.hl;

import com.hailiang.advlib.api.AiClkAdManager;
import com.kc.openset.ad.base.bridge.utils.LogUtilsBridge;
import com.kc.openset.advertisers.bash.BaseInit;
import com.kc.openset.util.ContextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 海量初始化，以及海量各适配器共用的竞价上报、错误码工具
 */
public class HLInItAdapter extends BaseInit {
    public static final String TAG = "HLInItAdapter";
    private static final String ADVERTISERS = "hailiang";

    @Override
    public void init(String appId, String appKey) {
        // Reports success at once; the SDK itself is started in start.
        startInit(ADVERTISERS);
        initSuccess(ADVERTISERS);
    }

    @Override
    public void start(String appId, String appKey) {
        starting(ADVERTISERS);
        // HLController passes the framework's privacy switches and device ids on to the SDK.
        AiClkAdManager.getInstance().init(ContextUtils.getContext(), appId, new HLController());
        // startSuccess is reported as soon as AiClkAdManager.init returns; no SDK callback is
        // waited for.
        startSuccess(ADVERTISERS);
        LogUtilsBridge.d(TAG, "海量初始化成功 " + getCurrentVersion());
    }

    @Override
    public String getCurrentVersion() {
        return AiClkAdManager.getInstance().getSdkVersion();
    }

    /**
     * 海量的失败信息以错误码开头，如 "-1001 adslot id is empty" 得 "-1001"；没有错误码时为 70015（广告加载失败）
     */
    public static String getErrorCode(String errMsg) {
        // Only a leading integer counts, after optional whitespace and an optional minus sign. A
        // null message is treated as empty, so it yields 70015, and so does a message like "error
        // -1001" where text comes first.
        Matcher matcher = Pattern.compile("^\\s*(-?\\d+)").matcher(errMsg == null ? "" : errMsg);
        return matcher.find() ? matcher.group(1) : String.valueOf(70015);
    }

    /**
     * For example, second price 270 gives {"secondPrice":270}.
     */
    public static String getBidSuccessExtraInfo(int secondPrice) {
        JSONObject extraInfo = new JSONObject();
        try {
            extraInfo.put("secondPrice", secondPrice);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return extraInfo.toString();
    }

    /**
     * For example, {"price":500,"reason":"101","winnerName":"baidu"}.
     */
    public static String getBidFailExtraInfo(int price, String reason, String winnerName) {
        JSONObject extraInfo = new JSONObject();
        try {
            extraInfo.put("price", price);
            extraInfo.put("reason", reason);
            extraInfo.put("winnerName", winnerName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return extraInfo.toString();
    }
}
