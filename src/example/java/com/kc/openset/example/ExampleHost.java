package com.kc.openset.example;

import android.app.Activity;
import android.widget.FrameLayout;

import com.kc.openset.ad.base.bridge.BaseAdBridge;
import com.kc.openset.ad.config.AdapterType;
import com.kc.openset.advertisers.bash.AdvertisersConfigBridge;
import com.kc.openset.advertisers.bash.BaseConfig;
import com.kc.openset.advertisers.bash.BaseInit;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

/**
 * The host's part for the example: starts a network through its config, then creates each
 * registered adapter by class, loads it, reports the auction and shows it in a plain activity and
 * container, printing every event the adapter reports.
 */
public class ExampleHost {
    /**
     * A null detail is left off the printed line.
     */
    public static final BaseAdBridge.Listener PRINTER = (ad, event, detail) ->
            System.out.println("    " + ad.getClass().getSimpleName() + " " + event + (detail == null ? "" : " " + detail));

    /**
     * Set by open(); run() uses both, so open() must be called first.
     */
    public static Activity activity;
    public static FrameLayout container;

    public static void open() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        activity.setContentView(container);
        // Prints each network's init status as it is reported.
        BaseInit.setListener((advertisers, status) -> System.out.println("    " + advertisers + " " + status));
    }

    /** initialize(), addAdapter(), init and start, as the host does for each network's config. */
    public static void startNetwork(BaseConfig config, String appId, String appKey) {
        System.out.println(config.getClass().getSimpleName() + ":");
        // Same order as the host: initialize, addAdapter, init, start.
        config.initialize();
        config.addAdapter();
        config.init(appId, appKey);
        config.start(appId, appKey);
        // Lets init callbacks posted to the main looper run before the version is read.
        idle();
        System.out.println("    version " + config.getCurrentVersion());
    }

    /** Creates the adapter registered for the network's format and runs it. */
    public static void runRegistered(String advertisers, AdapterType type, String posId) {
        System.out.println("  " + advertisers + " " + type + ":");
        // Fails with ClassCastException if the registered adapter is not a BaseAdBridge.
        run((BaseAdBridge) AdvertisersConfigBridge.newAdapter(advertisers, type), posId);
    }

    /** Loads the adapter; when it loads, reports the auction as won and shows it. */
    public static void run(BaseAdBridge ad, String posId) {
        // Clears the previous ad's views so that they don't mix with this one's.
        container.removeAllViews();
        ad.setUp(activity, container, posId, "user-1", PRINTER);
        ad.toLoadAd();
        // Load callbacks posted to the main looper run here, before isLoadSuccess is checked.
        idle();
        if (ad.isLoadSuccess()) {
            // The auction is settled at the ad's own eCPM before bidSuccess and show, in that
            // order.
            ad.setPrice(ad.getEcpm());
            System.out.println("    ecpm " + ad.getPrice() + ", usable " + ad.isUsable());
            ad.bidSuccess(null);
            ad.show(activity, container);
            idle();
        }
        // Runs whether or not the load succeeded.
        ad.destroyAd();
    }

    public static void idle() {
        // Runs only the main-looper tasks that are already due. It does not wait for other
        // threads.
        ShadowLooper.idleMainLooper();
    }
}
