/*
 * Registers the Baidu ad network with the shared configuration. initialize adds one init
 * description: the config class, the network names, the minimum supported SDK version, a class
 * name to check for and the adapter version. addAdapter adds one load entry per ad type, each
 * mapping that type to the adapter class that serves it. init, start, getCurrentVersion and
 * startTestTool all forward to the BDInitAdapter obtained from BaseInit.getInstance, so the SDK
 * work itself lives there.
 */
package com.kc.openset.advertisers.bd;

import android.app.Activity;

import com.kc.openset.ad.base.bridge.utils.LogUtilsBridge;
import com.kc.openset.ad.config.AdapterType;
import com.kc.openset.advertisers.bash.AdvertisersConfigBridge;
import com.kc.openset.advertisers.bash.BaseConfig;
import com.kc.openset.advertisers.bash.BaseInit;
import com.kc.openset.advertisers.bash.OriginalInitConfigBeanBridge;
import com.kc.openset.advertisers.bash.OriginalLoadConfigBeanBridge;

public class BDConfig extends BaseConfig {

    public static final String TAG = "BDConfig";
    public static final String FRONT = "BD";
    /**
     * Same value the adapters return from getAdvertisers, and every bean registered below is
     * tagged with it.
     */
    public static final String ADVERTISERS = "baidu";
    public static final String ADVERTISERS_NAME = "百度";

    /**
     * Fully qualified SDK class name, passed to setCheckPackageList as the class to check for this
     * network.
     */
    public static final String CHECK_PACKAGE = "com.baidu.mobads.sdk.api.BDAdConfig";

    /**
     * Minimum SDK version passed to setMiniSupportVersion. It is lower than the adapter version
     * 9.36.5 declared in initialize.
     */
    public static final String MINI_SUPPORT_BD_VERSION = "9.34";


    @Override
    public void initialize() {
        LogUtilsBridge.writeD(TAG, "百度调用了配置");
        AdvertisersConfigBridge.addOriginalInitConfigBeanList(new OriginalInitConfigBeanBridge.
                Builder().setSdkConfigClass(BDConfig.class)
                .setAdvertisers(ADVERTISERS)
                .setAdvertisersName(ADVERTISERS_NAME)
                .setMiniSupportVersion(MINI_SUPPORT_BD_VERSION)
                .setCheckPackageList(CHECK_PACKAGE)
                .setAdapterVersion("9.36.5")
                .build());
    }

    @Override
    public void addAdapter() {
        LogUtilsBridge.writeD(TAG, "百度初始化适配器");
        // One entry per ad type. ADAPTER_TYPE_INTERSTITIAL and
        // ADAPTER_TYPE_INTERSTITIAL_HORIZONTAL both map to BDInterstitialAdapter, so eight entries
        // cover seven adapter classes.
        AdvertisersConfigBridge.addOriginalLoadConfigBeanList(new OriginalLoadConfigBeanBridge.Builder().setAdapterType(AdapterType.ADAPTER_TYPE_SPLASH)
                .setAdvertisers(ADVERTISERS).setSdkAdapterClass(BDSplashAdapter.class).build());
        AdvertisersConfigBridge.addOriginalLoadConfigBeanList(new OriginalLoadConfigBeanBridge.Builder().setAdapterType(AdapterType.ADAPTER_TYPE_INTERSTITIAL)
                .setAdvertisers(ADVERTISERS).setSdkAdapterClass(BDInterstitialAdapter.class).build());
        AdvertisersConfigBridge.addOriginalLoadConfigBeanList(new OriginalLoadConfigBeanBridge.Builder().setAdapterType(AdapterType.ADAPTER_TYPE_INTERSTITIAL_HORIZONTAL)
                .setAdvertisers(ADVERTISERS).setSdkAdapterClass(BDInterstitialAdapter.class).build());
        AdvertisersConfigBridge.addOriginalLoadConfigBeanList(new OriginalLoadConfigBeanBridge.Builder().setAdapterType(AdapterType.ADAPTER_TYPE_FULL_VIDEO)
                .setAdvertisers(ADVERTISERS).setSdkAdapterClass(BDFullAdapter.class).build());
        AdvertisersConfigBridge.addOriginalLoadConfigBeanList(new OriginalLoadConfigBeanBridge.Builder().setAdapterType(AdapterType.ADAPTER_TYPE_REWARD)
                .setAdvertisers(ADVERTISERS).setSdkAdapterClass(BDRewardAdapter.class).build());
        AdvertisersConfigBridge.addOriginalLoadConfigBeanList(new OriginalLoadConfigBeanBridge.Builder().setAdapterType(AdapterType.ADAPTER_TYPE_NATIVE)
                .setAdvertisers(ADVERTISERS).setSdkAdapterClass(BDNativeAdapter.class).build());
        AdvertisersConfigBridge.addOriginalLoadConfigBeanList(new OriginalLoadConfigBeanBridge.Builder().setAdapterType(AdapterType.ADAPTER_TYPE_NATIVE_VIEW)
                .setAdvertisers(ADVERTISERS).setSdkAdapterClass(BDNativeViewAdapter.class).build());
        AdvertisersConfigBridge.addOriginalLoadConfigBeanList(new OriginalLoadConfigBeanBridge.Builder().setAdapterType(AdapterType.ADAPTER_TYPE_BANNER)
                .setAdvertisers(ADVERTISERS).setSdkAdapterClass(BDBannerAdapter.class).build());
    }

    @Override
    public void init(String appId, String appKey) {
        BaseInit.getInstance(BDInitAdapter.class).init(appId, appKey);
    }

    @Override
    public void start(String appId, String appKey) {
        // Start is where the SDK is actually configured, in BDInitAdapter.start; init there only
        // records states.
        BaseInit.getInstance(BDInitAdapter.class).start(appId, appKey);
    }

    @Override
    public String getCurrentVersion() {
        return BaseInit.getInstance(BDInitAdapter.class).getCurrentVersion();
    }

    @Override
    public void startTestTool(Activity activity) {
        BaseInit.getInstance(BDInitAdapter.class).startTestTool(activity);
    }

}
