/*
 * Creates the four Tanx adapters directly and runs each through NetworkTestHost. Each loads and
 * shows with expected events at an eCPM of 260, and each fails its load with an empty position id.
 * Bid reports carry JSON details with the bid result, the winning price and the ad's own price.
 * The host sets the price to 500 after each load, so 500 appears as adPrice in every report.
 */
package com.kc.openset.advertisers.tanx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.kc.openset.ad.base.bridge.BaseAdBridge;
import com.kc.openset.ad.base.bridge.WinAdData;
import com.kc.openset.advertisers.NetworkTestHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The Tanx adapters (the network has no config class: they are created directly) and the host stand-in. */
@RunWith(RobolectricTestRunner.class)
public class TanxAdaptersTest {
    private final NetworkTestHost host = new NetworkTestHost();

    private static BaseAdBridge[] adapters() {
        // A new set of adapters on each call, in the order the shows array expects; the native
        // view is index 3.
        return new BaseAdBridge[]{new TXSplashAdapter(), new TXInterstitialAdapter(), new TxNativeAdapter(),
                new TxNativeViewAdapter()};
    }

    @Test
    public void everyFormatLoadsAndShows() {
        String[] shows = {"doAdImp doAdClose", "doAdImp doAdClose", "viewLoadToShow doAdImp", "viewLoadToShow doAdImp"};
        BaseAdBridge[] ads = adapters();
        for (int i = 0; i < ads.length; i++) {
            host.load(ads[i], "tx-pos");
            assertEquals("doAdLoadSuccess", host.names());
            // eCPM and raw eCPM stay 260 despite the host's price of 500.
            assertEquals(260, ads[i].getEcpm());
            assertEquals("260", ads[i].getRawEcpm());
            assertEquals(ads[i].getLogTag(), shows[i], host.show(ads[i]));
        }
        // the native view: the creative in the holder, its default button text, a tap and the close
        TxNativeViewAdapter nativeView = (TxNativeViewAdapter) ads[3];
        // The native view, shown last, leaves its creative's text in the container.
        assertTrue(host.shows("Tanx ad"));
        assertEquals("查看详情", nativeView.mViewHolder.getAct().getText().toString());
        // Cleared so only the tap and the close are compared.
        host.clear();
        nativeView.mViewHolder.getAct().performClick();
        nativeView.mViewHolder.getCloseView().performClick();
        assertEquals("doAdClick doAdClose", host.names());
    }

    @Test
    public void failedLoadsReportTheSdkError() {
        for (BaseAdBridge ad : adapters()) {
            host.load(ad, "");
            // Each adapter reports the SDK's -1 with the message "pid is empty".
            assertEquals("doAdLoadFailed -1 pid is empty", host.last());
        }
    }

    @Test
    public void bidReportsCarryTheBiddingInfo() {
        for (BaseAdBridge ad : adapters()) {
            host.load(ad, "tx-pos");
            ad.bidSuccess(null);
            // On a win, winPrice equals the ad's own 500; on a loss it is the winner's 600.
            assertEquals("doBidSuccess {\"bidResult\":true,\"winPrice\":500,\"adPrice\":500}", host.last());
            ad.bidFail(new WinAdData("baidu", 600, true), false);
            assertEquals("doBidFail {\"bidResult\":false,\"winPrice\":600,\"adPrice\":500}", host.last());
            ad.destroyAd();
            // After destroyAd, bidSuccess yields requestErrorLogUpLoad with code 70016.
            ad.bidSuccess(null);
            assertTrue(host.last().startsWith("requestErrorLogUpLoad 70016"));
        }
        // after a failed load no loss is reported
        for (BaseAdBridge ad : new BaseAdBridge[]{new TXSplashAdapter(), new TxNativeAdapter(), new TxNativeViewAdapter()}) {
            // The interstitial is left out of this loop.
            host.load(ad, "tx-pos");
            ad.bidFail(new WinAdData("baidu", 600, true), true);
            // The loss call adds no event, so the record still holds only the load's success.
            assertEquals("doAdLoadSuccess", host.names());
        }
    }
}
