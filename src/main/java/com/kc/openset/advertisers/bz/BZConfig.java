/*
 * Registers the BeiZi provider, under the key "adscope", with the shared advertiser configuration.
 * initialize adds one init descriptor carrying the config class, display name, minimum supported
 * SDK version, class names to check and adapter version. addAdapter maps six ad types to adapter
 * classes. init, start and getCurrentVersion all delegate to the BZInItAdapter obtained from
 * BaseInit.getInstance.
 */
package com.kc.openset.advertisers.bz;

import com.kc.openset.ad.base.bridge.utils.LogUtilsBridge;
import com.kc.openset.ad.config.AdapterType;
import com.kc.openset.advertisers.bash.AdvertisersConfigBridge;
import com.kc.openset.advertisers.bash.BaseConfig;
import com.kc.openset.advertisers.bash.BaseInit;
import com.kc.openset.advertisers.bash.OriginalInitConfigBeanBridge;
import com.kc.openset.advertisers.bash.OriginalLoadConfigBeanBridge;

public class BZConfig extends BaseConfig {
    public static final String FRONT = "BZ";
    public static final String ADVERTISERS = "adscope";
    public static final String TAG = "BZConfig";
    public static final String ADVERTISERS_NAME = "倍孜";
    /**
     * Lowest SDK version this provider declares support for; it is passed to the init descriptor
     * as the minimum version.
     */
    public static final String MINI_SUPPORT_BZ_VERSION = "4.90.1.22";
    /**
     * Fully qualified SDK class names, passed to the descriptor as its check-package list.
     */
    public static final String[] CHECK_PACKAGE_ARR = new String[]{"com.beizi.ad.BeiZi", "com.beizi.fusion.SplashAd"};

    public BZConfig(){
        super();
    }

    @Override
    public void initialize() {
        LogUtilsBridge.writeD(TAG, "倍孜调用了配置");
        AdvertisersConfigBridge.addOriginalInitConfigBeanList(new OriginalInitConfigBeanBridge.Builder()
                .setSdkConfigClass(BZConfig.class)
                .setAdvertisers(ADVERTISERS)
                .setAdvertisersName(ADVERTISERS_NAME)
                .setMiniSupportVersion(MINI_SUPPORT_BZ_VERSION)
                .setCheckPackageList(CHECK_PACKAGE_ARR)
                .setAdapterVersion("4.90.4.11.7")
                .build());
    }

    @Override
    public void addAdapter() {
        LogUtilsBridge.writeD(TAG, "倍孜初始化适配器");
        // Each registration ties one AdapterType to an adapter class under the same advertiser
        // key, so a lookup by type and advertiser yields that class.
        AdvertisersConfigBridge.addOriginalLoadConfigBeanList(new OriginalLoadConfigBeanBridge.Builder()
                .setAdapterType(AdapterType.ADAPTER_TYPE_SPLASH)
                .setAdvertisers(ADVERTISERS)
                .setSdkAdapterClass(BZSplashAdapter.class)
                .build());
        AdvertisersConfigBridge.addOriginalLoadConfigBeanList(new OriginalLoadConfigBeanBridge.Builder()
                .setAdapterType(AdapterType.ADAPTER_TYPE_INTERSTITIAL)
                .setAdvertisers(ADVERTISERS)
                .setSdkAdapterClass(BZInterstitialAdapter.class)
                .build());
        // The horizontal interstitial type reuses the same adapter class as the plain interstitial
        // type.
        AdvertisersConfigBridge.addOriginalLoadConfigBeanList(new OriginalLoadConfigBeanBridge.Builder()
                .setAdapterType(AdapterType.ADAPTER_TYPE_INTERSTITIAL_HORIZONTAL)
                .setAdvertisers(ADVERTISERS)
                .setSdkAdapterClass(BZInterstitialAdapter.class)
                .build());
        AdvertisersConfigBridge.addOriginalLoadConfigBeanList(new OriginalLoadConfigBeanBridge.Builder()
                .setAdapterType(AdapterType.ADAPTER_TYPE_NATIVE)
                .setAdvertisers(ADVERTISERS)
                .setSdkAdapterClass(BZNativeAdapter.class)
                .build());
        AdvertisersConfigBridge.addOriginalLoadConfigBeanList(new OriginalLoadConfigBeanBridge.Builder()
                .setAdapterType(AdapterType.ADAPTER_TYPE_NATIVE_VIEW)
                .setAdvertisers(ADVERTISERS)
                .setSdkAdapterClass(BZNativeViewAdapter.class)
                .build());
        AdvertisersConfigBridge.addOriginalLoadConfigBeanList(new OriginalLoadConfigBeanBridge.Builder()
                .setAdapterType(AdapterType.ADAPTER_TYPE_BANNER)
                .setAdvertisers(ADVERTISERS)
                .setSdkAdapterClass(BZBannerAdapter.class)
                .build());
    }

    @Override
    public String getCurrentVersion() {
        // The version is read from the SDK at runtime through the init adapter, not taken from
        // MINI_SUPPORT_BZ_VERSION.
        return BaseInit.getInstance(BZInItAdapter.class).getCurrentVersion();
    }

    @Override
    public void init(String appId, String appKey) {
        BaseInit.getInstance(BZInItAdapter.class).init(appId,appKey);
    }

    @Override
    public void start(String appId, String appKey) {
        BaseInit.getInstance(BZInItAdapter.class).start(appId,appKey);
    }
}
