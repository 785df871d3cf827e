/*
 * Starts one network through its config with an empty app key and runs its registered adapter for
 * seven formats. It then runs that network's splash format again with a blank position id. Two
 * further networks have their adapters created directly, with no network start, each followed by
 * one run with a blank position id. Finally it prints device values that ADVDeviceUtils reads from
 * the Robolectric environment. The private run only labels each adapter before handing it to
 * ExampleHost.run.
 */
package com.kc.openset.example;

import com.kc.openset.ad.base.bridge.BaseAdBridge;
import com.kc.openset.ad.config.AdapterType;
import com.kc.openset.advertisers.hl.HLConfig;
import com.kc.openset.advertisers.tanx.TXInterstitialAdapter;
import com.kc.openset.advertisers.tanx.TXSplashAdapter;
import com.kc.openset.advertisers.tanx.TxNativeAdapter;
import com.kc.openset.advertisers.tanx.TxNativeViewAdapter;
import com.kc.openset.advertisers.zhangyu.ZyNativeAdapter;
import com.kc.openset.advertisers.zhangyu.ZyNativeViewAdapter;
import com.kc.openset.advertisers.zhangyu.ZyRewardAdapter;
import com.kc.openset.advertisers.zhangyu.ZySplashAdapter;
import com.kc.openset.sdk.adv.ADVDeviceUtils;
import com.kc.openset.sdk.adv.AdvRequest;

/**
 * Hailiang through its config and registered adapters; Tanx and Octopus (no config class) through
 * their adapters created directly; a blank position id for each failure path; and a few values of
 * ADVDeviceUtils.
 */
public class HailiangTanxOctopusExample {
    static void run() {
        ExampleHost.startNetwork(new HLConfig(), "hl-app", "");
        AdapterType[] types = {AdapterType.ADAPTER_TYPE_SPLASH, AdapterType.ADAPTER_TYPE_INTERSTITIAL,
                AdapterType.ADAPTER_TYPE_INTERSTITIAL_HORIZONTAL, AdapterType.ADAPTER_TYPE_REWARD,
                AdapterType.ADAPTER_TYPE_NATIVE, AdapterType.ADAPTER_TYPE_NATIVE_VIEW, AdapterType.ADAPTER_TYPE_BANNER};
        for (AdapterType type : types) {
            // The same position id is used for every format.
            ExampleHost.runRegistered(HLConfig.ADVERTISERS, type, "hl-pos");
        }
        // A blank position id exercises the splash adapter's failure path.
        ExampleHost.runRegistered(HLConfig.ADVERTISERS, AdapterType.ADAPTER_TYPE_SPLASH, "");

        System.out.println("Tanx:");
        // No init or start is called for this network; each adapter is constructed and loaded as
        // is.
        run(new TXSplashAdapter(), "tx-pos");
        run(new TXInterstitialAdapter(), "tx-pos");
        run(new TxNativeAdapter(), "tx-pos");
        run(new TxNativeViewAdapter(), "tx-pos");
        // The same class as above, run again with a blank position id to show how it fails.
        run(new TxNativeAdapter(), "");

        System.out.println("Octopus:");
        run(new ZySplashAdapter(), "zy-pos");
        run(new ZyRewardAdapter(), "zy-pos");
        run(new ZyNativeAdapter(), "zy-pos");
        run(new ZyNativeViewAdapter(), "zy-pos");
        // The reward adapter is run with a blank position id to show this network's failure path.
        run(new ZyRewardAdapter(), "");

        System.out.println("ADVDeviceUtils:");
        System.out.println("    model " + ADVDeviceUtils.getModel() + ", OS " + ADVDeviceUtils.getOsVersion()
                + ", SDK " + ADVDeviceUtils.getSdkInt());
        // The screen values are read through the activity that ExampleHost.open created, so open
        // must have run first.
        System.out.println("    screen " + ADVDeviceUtils.getScreenWidth(ExampleHost.activity) + "x"
                + ADVDeviceUtils.getScreenHeight(ExampleHost.activity) + ", density "
                + ADVDeviceUtils.getScreenDensity(ExampleHost.activity) + ", orientation "
                + ADVDeviceUtils.getScreenOrientation(ExampleHost.activity));
        System.out.println("    network type " + ADVDeviceUtils.getNetworkType(ExampleHost.activity)
                + ", carrier type " + ADVDeviceUtils.getSimOperatorType(ExampleHost.activity));
        System.out.println("    language " + ADVDeviceUtils.getLanguage() + ", timezone "
                + ADVDeviceUtils.getTimezoneId() + ", device UUID " + ADVDeviceUtils.getDeviceUuid());
        // The location parameters come back as an AdvRequest.Params, whose type and coordinates
        // are printed.
        AdvRequest.Params location = ADVDeviceUtils.getLocationParams();
        System.out.println("    location type " + location.getType() + " (" + location.getLongitude() + ", "
                + location.getLatitude() + ")");
    }

    private static void run(BaseAdBridge ad, String posId) {
        // An empty position id is marked in the label so that failure runs stand out in the
        // output.
        System.out.println("  " + ad.getClass().getSimpleName() + (posId.isEmpty() ? " (blank position id):" : ":"));
        ExampleHost.run(ad, posId);
    }
}
