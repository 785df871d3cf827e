/*
 * Registers one ad network with the shared AdvertisersConfigBridge registries and forwards SDK
 * setup to KSInitAdapter. initialize records the SDK-level entry: the config class, the minimum
 * supported SDK version, the class name used as the package check and the adapter version.
 * addAdapter maps each AdapterType to the adapter class that serves it, keeping plain load
 * adapters in one list and video-content adapters in another. init, start and getCurrentVersion
 * keep no state here and go to the object BaseInit.getInstance returns for KSInitAdapter. The
 * adapter classes declare their own ADVERTISERS and FRONT literals with the same values as the
 * constants below.
 */
package com.kc.openset.advertisers.ks;

import android.app.Activity;

import com.kc.openset.ad.base.bridge.utils.GlobalConfigBridge;
import com.kc.openset.ad.base.bridge.utils.LogUtilsBridge;
import com.kc.openset.ad.config.AdapterType;
import com.kc.openset.advertisers.bash.AdvertisersConfigBridge;
import com.kc.openset.advertisers.bash.BaseConfig;
import com.kc.openset.advertisers.bash.BaseInit;
import com.kc.openset.advertisers.bash.OriginalInitConfigBeanBridge;
import com.kc.openset.advertisers.bash.OriginalLoadConfigBeanBridge;
import com.kc.openset.advertisers.bash.OriginalVideoContentConfigBeanBridge;

public class KSConfig extends BaseConfig {
    public final static String TAG = "KSConfig";
    public final static String ADVERTISERS_NAME = "快手";
    /**
     * Advertiser key attached to every bean registered in this class; the adapters repeat this
     * literal in their own ADVERTISERS constant, so the copies have to change together.
     */
    public final static String ADVERTISERS = "Hobonn";
    public final static String FRONT = "KS";
    /**
     * Fully qualified name of the SDK entry class, handed to setCheckPackageList as the check
     * entry for this network.
     */
    public final static String CHECK_PACKAGE = "com.kwad.sdk.api.KsAdSDK";
    public final static String MINI_SUPPORT_KS_VERSION = "3.3.31";

    @Override
    public void initialize() {
        LogUtilsBridge.writeD(TAG, "快手内容调用了配置");
        // Only one init bean is added here, so the SDK-level settings for this network sit in this
        // one builder chain; the adapter version string is passed inline instead of through a
        // constant.
        AdvertisersConfigBridge.addOriginalInitConfigBeanList(new OriginalInitConfigBeanBridge.Builder()
                .setSdkConfigClass(KSConfig.class)
                .setAdvertisers(ADVERTISERS)
                .setAdvertisersName(ADVERTISERS_NAME)
                .setMiniSupportVersion(MINI_SUPPORT_KS_VERSION)
                .setCheckPackageList(CHECK_PACKAGE)
                .setAdapterVersion("3.3.66.5")
                .build());
    }

    @Override
    public void addAdapter() {
        LogUtilsBridge.writeD(TAG, "快手内容初始化适配器");

        // Each builder pairs one AdapterType with one adapter class; this call adds nine load
        // beans, then four video-content beans.
        AdvertisersConfigBridge.addOriginalLoadConfigBeanList(new OriginalLoadConfigBeanBridge.Builder()
                .setAdapterType(AdapterType.ADAPTER_TYPE_SPLASH)
                .setAdvertisers(ADVERTISERS)
                .setSdkAdapterClass(KSSplashAdapter.class)
                .build());

        AdvertisersConfigBridge.addOriginalLoadConfigBeanList(new OriginalLoadConfigBeanBridge.Builder()
                .setAdapterType(AdapterType.ADAPTER_TYPE_BANNER)
                .setAdvertisers(ADVERTISERS)
                .setSdkAdapterClass(KSBannerAdapter.class)
                .build());

        AdvertisersConfigBridge.addOriginalLoadConfigBeanList(new OriginalLoadConfigBeanBridge.Builder()
                .setAdapterType(AdapterType.ADAPTER_TYPE_INTERSTITIAL)
                .setAdvertisers(ADVERTISERS)
                .setSdkAdapterClass(KSInterstitialAdapter.class)
                .build());

        // The horizontal interstitial type reuses KSInterstitialAdapter, so both interstitial
        // orientations load through the same class.
        AdvertisersConfigBridge.addOriginalLoadConfigBeanList(new OriginalLoadConfigBeanBridge.Builder()
                .setAdapterType(AdapterType.ADAPTER_TYPE_INTERSTITIAL_HORIZONTAL)
                .setAdvertisers(ADVERTISERS)
                .setSdkAdapterClass(KSInterstitialAdapter.class)
                .build());

        AdvertisersConfigBridge.addOriginalLoadConfigBeanList(new OriginalLoadConfigBeanBridge.Builder()
                .setAdapterType(AdapterType.ADAPTER_TYPE_FULL_VIDEO)
                .setAdvertisers(ADVERTISERS)
                .setSdkAdapterClass(KSFullAdapter.class)
                .build());

        AdvertisersConfigBridge.addOriginalLoadConfigBeanList(new OriginalLoadConfigBeanBridge.Builder()
                .setAdapterType(AdapterType.ADAPTER_TYPE_REWARD)//快手激励视频
                .setAdvertisers(ADVERTISERS)
                .setSdkAdapterClass(KsRewardAdapter.class)
                .build());

        AdvertisersConfigBridge.addOriginalLoadConfigBeanList(new OriginalLoadConfigBeanBridge.Builder()
                .setAdapterType(AdapterType.ADAPTER_TYPE_NATIVE)//快手信息流
                .setAdvertisers(ADVERTISERS)
                .setSdkAdapterClass(KSNativeAdapter.class)
                .build());

        AdvertisersConfigBridge.addOriginalLoadConfigBeanList(new OriginalLoadConfigBeanBridge.Builder()
                .setAdapterType(AdapterType.ADAPTER_TYPE_DRAW_NATIVE)//快手draw信息流
                .setAdvertisers(ADVERTISERS)
                .setSdkAdapterClass(KSDrawNativeAdapter.class)
                .build());

        AdvertisersConfigBridge.addOriginalLoadConfigBeanList(new OriginalLoadConfigBeanBridge.Builder()
                .setAdapterType(AdapterType.ADAPTER_TYPE_NATIVE_VIEW)//快手渲染自定义信息流
                .setAdvertisers(ADVERTISERS)
                .setSdkAdapterClass(KSNativeViewAdapter.class)
                .build());

        // Video-content types go to their own list through addOriginalVideoContentConfigBeanList,
        // not the load-bean list filled above.
        AdvertisersConfigBridge.addOriginalVideoContentConfigBeanList(new OriginalVideoContentConfigBeanBridge.Builder()
                .setAdapterType(AdapterType.ADAPTER_TYPE_VIDEO_CONTENT_RECOMMEND)//推荐视频
                .setAdvertisers(ADVERTISERS)
                .setSdkAdapterClass(KSVideoContentRecommendAdapter.class)
                .build());

        AdvertisersConfigBridge.addOriginalVideoContentConfigBeanList(new OriginalVideoContentConfigBeanBridge.Builder()
                .setAdapterType(AdapterType.ADAPTER_TYPE_VIDEO_CONTENT_POPULAR)//热播视频
                .setAdvertisers(ADVERTISERS)
                .setSdkAdapterClass(KSVideoContentPopularAdapter.class)
                .build());

        AdvertisersConfigBridge.addOriginalVideoContentConfigBeanList(new OriginalVideoContentConfigBeanBridge.Builder()
                .setAdapterType(AdapterType.ADAPTER_TYPE_VIDEO_CONTENT_DISCOVER)//发现视频
                .setAdvertisers(ADVERTISERS)
                .setSdkAdapterClass(KSVideoContentDiscoverAdapter.class)
                .build());

        AdvertisersConfigBridge.addOriginalVideoContentConfigBeanList(new OriginalVideoContentConfigBeanBridge.Builder()
                .setAdapterType(AdapterType.ADAPTER_TYPE_VIDEO_CONTENT_TUBE)//视频合集
                .setAdvertisers(ADVERTISERS)
                .setSdkAdapterClass(KSVideoContentTuBeAdapter.class)
                .build());
    }

    @Override
    public void startTestTool(Activity activity) {
        // The tool is launched only when GlobalConfigBridge.isSafe(activity) returns true;
        // otherwise the call does nothing.
        if (GlobalConfigBridge.isSafe(activity)) {
            try {
                // Class.forName probes for the dev-tools activity first; when that class is
                // absent, ClassNotFoundException is caught, only its stack trace is printed, and
                // KSToolsManager is never reached.
                Class.forName("com.kwad.devTools.ToolsActivity");
                KSToolsManager.startTestTool(activity);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void init(String appId, String appKey) {
        // init, start and getCurrentVersion all resolve their target through the same
        // BaseInit.getInstance(KSInitAdapter.class) call, so they act on the object that call
        // returns.
        BaseInit.getInstance(KSInitAdapter.class).init(appId,appKey);
    }

    @Override
    public void start(String appId, String appKey) {
        BaseInit.getInstance(KSInitAdapter.class).start(appId, appKey);
    }

    @Override
    public String getCurrentVersion() {
        return BaseInit.getInstance(KSInitAdapter.class).getCurrentVersion();
    }
}
