/*
 * Runs two networks through their configs, loading the registered adapter for each format in a
 * fixed list. A third network, which has no config, is run by taking its init adapter from
 * BaseInit, calling init and start on it, and then running two of its adapters directly. All ad
 * runs go through ExampleHost, which prints each event.
 */
package com.kc.openset.example;

import com.kc.openset.ad.base.bridge.BaseAdBridge;
import com.kc.openset.ad.config.AdapterType;
import com.kc.openset.advertisers.bd.BDConfig;
import com.kc.openset.advertisers.bash.BaseInit;
import com.kc.openset.advertisers.bz.BZConfig;
import com.kc.openset.advertisers.sg.SGFullAdapter;
import com.kc.openset.advertisers.sg.SGInitAdapter;
import com.kc.openset.advertisers.sg.SGInterstitialAdapter;

/** Baidu, BeiZi and Sigmob through the host stand-in. */
public class BaiduBeiziSigmobExample {
    static void run() {
        ExampleHost.startNetwork(new BDConfig(), "bd-app", "bd-key");
        for (AdapterType type : new AdapterType[]{AdapterType.ADAPTER_TYPE_SPLASH, AdapterType.ADAPTER_TYPE_BANNER,
                AdapterType.ADAPTER_TYPE_INTERSTITIAL, AdapterType.ADAPTER_TYPE_INTERSTITIAL_HORIZONTAL,
                AdapterType.ADAPTER_TYPE_FULL_VIDEO, AdapterType.ADAPTER_TYPE_REWARD, AdapterType.ADAPTER_TYPE_NATIVE,
                AdapterType.ADAPTER_TYPE_NATIVE_VIEW}) {
            // The position id is the prefix plus the format's ordinal, so each format gets a
            // distinct id.
            ExampleHost.runRegistered(BDConfig.ADVERTISERS, type, "bd-" + type.ordinal());
        }

        ExampleHost.startNetwork(new BZConfig(), "bz-app", "bz-key");
        for (AdapterType type : new AdapterType[]{AdapterType.ADAPTER_TYPE_SPLASH, AdapterType.ADAPTER_TYPE_BANNER,
                AdapterType.ADAPTER_TYPE_INTERSTITIAL, AdapterType.ADAPTER_TYPE_INTERSTITIAL_HORIZONTAL,
                AdapterType.ADAPTER_TYPE_NATIVE, AdapterType.ADAPTER_TYPE_NATIVE_VIEW}) {
            ExampleHost.runRegistered(BZConfig.ADVERTISERS, type, "bz-" + type.ordinal());
        }

        // Sigmob has no config: its init adapter and its two adapters are used directly.
        System.out.println("SGInitAdapter:");
        // Follows the same init-then-start order that startNetwork uses for a config, but without
        // idling the looper in between.
        SGInitAdapter init = BaseInit.getInstance(SGInitAdapter.class);
        init.init("sg-app", "sg-key");
        init.start("sg-app", "sg-key");
        System.out.println("    version " + init.getCurrentVersion());
        for (BaseAdBridge ad : new BaseAdBridge[]{new SGInterstitialAdapter(), new SGFullAdapter()}) {
            System.out.println("  sigmob " + ad.getClass().getSimpleName() + ":");
            // The position id is built from the adapter's own getParentAdId.
            ExampleHost.run(ad, "sg-" + ad.getParentAdId());
        }
    }
}
