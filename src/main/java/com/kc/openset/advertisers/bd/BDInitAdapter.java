/*
 * Initializes the Baidu ads SDK and gives the ad adapters static helpers for bid reporting. init
 * only records the start and success states. start stores the app id in the static sBdAppId,
 * applies the global permission flags, then builds and initializes BDAdConfig, whose listener
 * reports start success or failure. The static helpers map advertiser names to numeric codes, turn
 * a bid map into a JSON string and classify failure messages as timeouts.
 */
package com.kc.openset.advertisers.bd;

import android.app.Activity;
import android.text.TextUtils;

import com.baidu.mobads.sdk.api.AdSettings;
import com.baidu.mobads.sdk.api.BDAdConfig;
import com.baidu.mobads.sdk.api.MobadsPermissionSettings;
import com.kc.openset.ad.base.bridge.utils.GlobalConfigBridge;
import com.kc.openset.ad.base.bridge.utils.LogUtilsBridge;
import com.kc.openset.advertisers.bash.BaseInit;
import com.kc.openset.util.ContextUtils;

import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <pre>
 *     desc  : 百度初始化
 * </pre>
 */

public class BDInitAdapter extends BaseInit {
    public static final String TAG = "BDInitAdapter";
    /**
     * Shared by all adapters: it is written by start and read at load time, and it is null until
     * start runs.
     */
    public static String sBdAppId;

    public static int getADNID(String advLocalName) {
        // A null name throws NullPointerException, as any switch on a String does. An unknown
        // name, including one that differs only in case such as "Baidu", gets 10.
        switch (advLocalName) {
            case "gromore":
                return 1;
            case "baidu":
                return 9;
            case "guangdiantong":
                return 2;
            case "Hobonn":
                return 3;
            case "sigmob":
                return 4;
            case "tanx":
                return 6;
            default:
                return 10;
        }
    }

    /**
     * 获取百度 SDK 版本
     */
    @Override
    public String getCurrentVersion() {
        return AdSettings.getSDKVersion();
    }

    /**
     * 初始化
     */
    @Override
    public void init(String appId, String appKey) {
        // No SDK call happens here. Both states are set at once, and the real initialization is
        // left to start.
        startInit("baidu");
        initSuccess("baidu");
    }

    /**
     * 启动
     */
    @Override
    public void start(String appId, String appKey) {
        starting("baidu");
        // The app id, not appKey, is stored for the load calls to pass to setAppSid.
        setBdAppId(appId);
        // The permission flags are applied before bdAdConfig.init, so they are already in effect
        // when the SDK initializes.
        setPermissionSwitch();
        BDAdConfig bdAdConfig = new BDAdConfig.Builder()
                .setAppsid(appId)
                .setDebug(GlobalConfigBridge.isDebug())
                .setBDAdInitListener(new BDAdConfig.BDAdInitListener() {
                    @Override
                    public void fail() {
                        startFail("baidu");
                        LogUtilsBridge.d(TAG, "百度广告初始化失败");
                    }

                    @Override
                    public void success() {
                        startSuccess("baidu");
                        LogUtilsBridge.d(TAG, "百度初始化成功 " + getCurrentVersion());
                    }
                })
                .build(ContextUtils.getContext());
        bdAdConfig.init();
    }

    /**
     * 设置权限开关
     */
    private void setPermissionSwitch() {
        MobadsPermissionSettings.setPermissionReadDeviceID(GlobalConfigBridge.canUsePhoneState());
        //  是否允许已安装应用列表信息
        MobadsPermissionSettings.setPermissionAppList(GlobalConfigBridge.canReadInstalledPackages());
        //  是否允许位置权限
        MobadsPermissionSettings.setPermissionLocation(GlobalConfigBridge.canReadLocation());
        //  是否允许写sdcard权限
        MobadsPermissionSettings.setPermissionStorage(GlobalConfigBridge.canUseStoragePermission());
        //  是否允许OAID权限
        MobadsPermissionSettings.setPermissionOAID(GlobalConfigBridge.canUseOaid());
        //  是否限制个性化推荐广告
        MobadsPermissionSettings.setLimitPersonalAds(!GlobalConfigBridge.isOpenPersonalizedAd());
    }

    /**
     * 开启测试工具
     */
    @Override
    public void startTestTool(Activity activity) {
        if (GlobalConfigBridge.isSafe(activity)) {
            try {
                // Probes for the SDK's tools class first. If it is absent, the exception is
                // printed and the tool is not started.
                Class.forName("com.baidu.mobads.tools.ToolsActivity");
                BDToolsManager.startTestTool(activity);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    public static String getBidExtraInfo(Map<String, Object> map) {
        JSONObject json = new JSONObject();

        for (String key : map.keySet()) {
            try {
                // A value JSONObject rejects, such as a non-finite double, is skipped, and the
                // remaining keys still reach the string.
                json.put(key, map.get(key));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return json.toString();
    }

    public static String getBdAppId() {
        return sBdAppId;
    }

    public static void setBdAppId(String bdAppId) {
        sBdAppId = bdAppId;
    }

    /**
     * 判定是否是超时
     *
     * @param error
     */
    public static boolean isTimeout(String error) {
        boolean timeout = false;
        if (TextUtils.isEmpty(error)) {
            return false;
        }
        // Matches the exact code or a message containing the timeout text. For example, "1040003"
        // returns true and "1040004" returns false, while null or empty input already returned
        // false above.
        if (Objects.equals(error, "1040003")
                || error.contains("超时")) {
            timeout = true;
        }
        return timeout;
    }

}
