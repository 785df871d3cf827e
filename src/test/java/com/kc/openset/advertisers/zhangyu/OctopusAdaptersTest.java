/*
 * Creates the four Octopus adapters directly and runs each through NetworkTestHost. Each loads at
 * an eCPM of 280 and shows with per-format events, and each fails its load with code -1. Win and
 * loss calls are checked too. Bid reports reach the host with no detail; the notice sent to the
 * SDK is read from the ad object's notice field instead. It holds a win price, or a loss price, a
 * reason code and a short winner name.
 */
package com.kc.openset.advertisers.zhangyu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.kc.openset.ad.base.bridge.BaseAdBridge;
import com.kc.openset.ad.base.bridge.WinAdData;
import com.kc.openset.advertisers.NetworkTestHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The Octopus adapters (the network has no config class: they are created directly) and the host stand-in. */
@RunWith(RobolectricTestRunner.class)
public class OctopusAdaptersTest {
    private final NetworkTestHost host = new NetworkTestHost();

    private static BaseAdBridge[] adapters() {
        return new BaseAdBridge[]{new ZySplashAdapter(), new ZyRewardAdapter(), new ZyNativeAdapter(),
                new ZyNativeViewAdapter()};
    }

    @Test
    public void everyFormatLoadsAndShows() {
        // The reward reports video end and reward but no video start, unlike Hailiang's.
        String[] shows = {"doAdImp doAdClose", "doAdImp doAdVideoEnd doAdReward doAdClose", "viewLoadToShow doAdImp",
                "viewLoadToShow doAdImp"};
        BaseAdBridge[] ads = adapters();
        for (int i = 0; i < ads.length; i++) {
            host.load(ads[i], "zy-pos");
            assertEquals("doAdLoadSuccess", host.names());
            assertEquals(280, ads[i].getEcpm());
            assertEquals(ads[i].getLogTag(), shows[i], host.show(ads[i]));
        }
        ZyNativeViewAdapter nativeView = (ZyNativeViewAdapter) ads[3];
        // The native view, shown last, leaves its creative's text in the container.
        assertTrue(host.shows("Octopus ad"));
        host.clear();
        nativeView.viewHolder.getAct().performClick();
        nativeView.viewHolder.getCloseView().performClick();
        assertEquals("doAdClick doAdClose", host.names());
    }

    @Test
    public void failedLoadsReportTheSdkCode() {
        for (BaseAdBridge ad : adapters()) {
            host.load(ad, "");
            // The full last event is passed as the message so a failure shows what arrived.
            assertTrue(host.last(), host.last().startsWith("doAdLoadFailed -1 "));
        }
    }

    @Test
    public void bidReportsAndLossReasons() {
        ZySplashAdapter splash = host.load(new ZySplashAdapter(), "zy-pos");
        splash.bidSuccess(null);
        // The host event has no detail; the SDK notice carries win 450.
        assertEquals("doBidSuccess", host.last());
        assertEquals("win 450", splash.splashAd.notice);
        splash.bidFail(new WinAdData("Hobonn", 600, true), false);
        assertEquals("doBidFail", host.last());
        // Hobonn with the second argument false gives 1002 and ks; gromore with true gives 1006
        // and csj.
        assertEquals("loss 600 1002 ks", splash.splashAd.notice);
        splash.bidFail(new WinAdData("gromore", 600, true), true);
        assertEquals("loss 600 1006 csj", splash.splashAd.notice);

        ZyRewardAdapter reward = host.load(new ZyRewardAdapter(), "zy-pos");
        // The SDK ad object is destroyed first, yet the loss notice still records guangdiantong as
        // 1005 and gdt.
        reward.rewardVideoAd.destroy();
        reward.bidFail(new WinAdData("guangdiantong", 600, true), false);
        assertEquals("loss 600 1005 gdt", reward.rewardVideoAd.notice);

        ZyNativeAdapter nativeAd = host.load(new ZyNativeAdapter(), "zy-pos");
        nativeAd.bidFail(new WinAdData(null, 600, true), false);
        // A null winner name gives 1002 and other.
        assertEquals("loss 600 1002 other", nativeAd.nativeAd.notice);
        nativeAd.destroyAd();
        nativeAd.bidSuccess(null);
        // After destroyAd, bidSuccess yields requestErrorLogUpLoad with code 70016.
        assertTrue(host.last().startsWith("requestErrorLogUpLoad 70016"));
    }
}
