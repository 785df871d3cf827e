/*
 * Registers the 海量 SDK with the shared advertiser bridge. initialize records the init metadata,
 * including the minimum SDK version and the SDK class name listed for package checking. init,
 * start and getCurrentVersion forward to the instance that BaseInit.getInstance returns for
 * HLInItAdapter. addAdapter maps each ad type to the adapter class that serves it.
 */
package com.kc.openset.advertisers.hl;

import com.kc.openset.ad.base.bridge.utils.LogUtilsBridge;
import com.kc.openset.ad.config.AdapterType;
import com.kc.openset.advertisers.bash.AdvertisersConfigBridge;
import com.kc.openset.advertisers.bash.BaseConfig;
import com.kc.openset.advertisers.bash.BaseInit;
import com.kc.openset.advertisers.bash.OriginalInitConfigBeanBridge;
import com.kc.openset.advertisers.bash.OriginalLoadConfigBeanBridge;

public class HLConfig extends BaseConfig {
    public static final String TAG = "HLConfig";
    /**
     * Display name passed to the init config; ADVERTISERS is used both in the init config and in
     * every load config registered here.
     */
    public static final String ADVERTISERS_NAME = "海量";
    /**
     * 广告商唯一标识。final 修饰，无需改动
     */
    public static final String ADVERTISERS = "hailiang";
    public static final String FRONT = "HL";

    /**
     * Minimum SDK version the adapter accepts; it is passed into the init config in
     * initialize.
     */
    public static final String MINI_SUPPORT_HL_VERSION = "3.465.10.431";

    @Override
    public String getCurrentVersion() {
        // The version comes from the init adapter, not from constants here, so it reflects what
        // that adapter reports.
        return BaseInit.getInstance(HLInItAdapter.class).getCurrentVersion();
    }

    @Override
    public void initialize() {
        LogUtilsBridge.writeD(TAG,"海量调用了配置");
        // The adapter version comes from BuildConfig while the minimum supported SDK version is
        // the constant above; this method only adds the bean to the bridge list.
        OriginalInitConfigBeanBridge originalInitConfigBean = new OriginalInitConfigBeanBridge.Builder()
                .setSdkConfigClass(HLConfig.class)
                .setAdvertisers(ADVERTISERS)
                .setAdvertisersName(ADVERTISERS_NAME)
                .setMiniSupportVersion(MINI_SUPPORT_HL_VERSION)
                .setAdapterVersion(BuildConfig.ADVERTISERS_ADAPTER_VERSION)
                .setCheckPackageList("com.hailiang.advlib.api.AiClkAdManager")
                .build();
        AdvertisersConfigBridge.addOriginalInitConfigBeanList(originalInitConfigBean);
    }

    @Override
    public void init(String appId, String appKey) {
        // Both init and start delegate, with the same app id and key, to the HLInItAdapter
        // instance from BaseInit.
        BaseInit.getInstance(HLInItAdapter.class).init(appId, appKey);
    }

    @Override
    public void start(String appId, String appKey) {
        BaseInit.getInstance(HLInItAdapter.class).start(appId, appKey);
    }

    @Override
    public void addAdapter() {
        LogUtilsBridge.writeD(TAG,"海量初始化适配器");
        // Seven registrations, each pairing an ad type with an adapter class under the same
        // advertiser key.
        AdvertisersConfigBridge.addOriginalLoadConfigBeanList(
                new OriginalLoadConfigBeanBridge.Builder()
                        .setAdapterType(AdapterType.ADAPTER_TYPE_SPLASH)
                        .setAdvertisers(ADVERTISERS)
                        .setSdkAdapterClass(HLSplashAdapter.class)
                        .build());
        AdvertisersConfigBridge.addOriginalLoadConfigBeanList(
                new OriginalLoadConfigBeanBridge.Builder()
                        .setAdapterType(AdapterType.ADAPTER_TYPE_INTERSTITIAL)
                        .setAdvertisers(ADVERTISERS)
                        .setSdkAdapterClass(HLInterstitialAdapter.class)
                        .build());
        // Horizontal interstitials reuse HLInterstitialAdapter, so both interstitial types share
        // one class.
        AdvertisersConfigBridge.addOriginalLoadConfigBeanList(
                new OriginalLoadConfigBeanBridge.Builder()
                        .setAdapterType(AdapterType.ADAPTER_TYPE_INTERSTITIAL_HORIZONTAL)
                        .setAdvertisers(ADVERTISERS)
                        .setSdkAdapterClass(HLInterstitialAdapter.class)
                        .build());
        AdvertisersConfigBridge.addOriginalLoadConfigBeanList(
                new OriginalLoadConfigBeanBridge.Builder()
                        .setAdapterType(AdapterType.ADAPTER_TYPE_REWARD)
                        .setAdvertisers(ADVERTISERS)
                        .setSdkAdapterClass(HLRewardAdapter.class)
                        .build());
        AdvertisersConfigBridge.addOriginalLoadConfigBeanList(
                new OriginalLoadConfigBeanBridge.Builder()
                        .setAdapterType(AdapterType.ADAPTER_TYPE_NATIVE)
                        .setAdvertisers(ADVERTISERS)
                        .setSdkAdapterClass(HLNativeAdapter.class)
                        .build());
        // The native-view type uses its own adapter class, separate from the plain native one
        // above.
        AdvertisersConfigBridge.addOriginalLoadConfigBeanList(
                new OriginalLoadConfigBeanBridge.Builder()
                        .setAdapterType(AdapterType.ADAPTER_TYPE_NATIVE_VIEW)
                        .setAdvertisers(ADVERTISERS)
                        .setSdkAdapterClass(HLNativeViewAdapter.class)
                        .build());
        // Banners are served by HLBannerAdapter.
        AdvertisersConfigBridge.addOriginalLoadConfigBeanList(
                new OriginalLoadConfigBeanBridge.Builder()
                        .setAdapterType(AdapterType.ADAPTER_TYPE_BANNER)
                        .setAdvertisers(ADVERTISERS)
                        .setSdkAdapterClass(HLBannerAdapter.class)
                        .build());
    }
}
