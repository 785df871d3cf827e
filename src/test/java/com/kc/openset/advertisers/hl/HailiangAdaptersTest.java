/*
 * Runs every format Hailiang's config registers through NetworkTestHost. Each load must end in
 * doAdLoadSuccess at an eCPM of 300, and each show must produce its format's events. Each failed
 * load reports code -1001, and each format's bid reports carry fixed JSON details. Registration is
 * repeated before every test so AdvertisersConfigBridge can create adapters by
 * HLConfig.ADVERTISERS and type. The host clears its record on each load and show, so names() and
 * last() describe only the latest step.
 */
package com.kc.openset.advertisers.hl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.kc.openset.ad.base.bridge.BaseAdBridge;
import com.kc.openset.ad.base.bridge.WinAdData;
import com.kc.openset.ad.config.AdapterType;
import com.kc.openset.advertisers.NetworkTestHost;
import com.kc.openset.advertisers.bash.AdvertisersConfigBridge;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Hailiang's config, its registered adapters and the host stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HailiangAdaptersTest {
    /**
     * The order here matches the shows array in everyFormatLoadsAndShows; BANNER is last, so the
     * banner is what stays in the container.
     */
    private static final AdapterType[] TYPES = {AdapterType.ADAPTER_TYPE_SPLASH, AdapterType.ADAPTER_TYPE_INTERSTITIAL,
            AdapterType.ADAPTER_TYPE_INTERSTITIAL_HORIZONTAL, AdapterType.ADAPTER_TYPE_REWARD,
            AdapterType.ADAPTER_TYPE_NATIVE, AdapterType.ADAPTER_TYPE_NATIVE_VIEW, AdapterType.ADAPTER_TYPE_BANNER};
    private final NetworkTestHost host = new NetworkTestHost();

    @Before
    public void register() {
        HLConfig config = new HLConfig();
        config.initialize();
        config.addAdapter();
    }

    private BaseAdBridge load(AdapterType type, String posId) {
        return host.load(AdvertisersConfigBridge.newAdapter(HLConfig.ADVERTISERS, type), posId);
    }

    @Test
    public void everyRegisteredFormatLoadsAndShows() {
        // Expected show events by index of TYPES: full-screen formats close themselves, the reward
        // adds video start, end and reward, and view formats report a LoadToShow event first.
        String[] shows = {"doAdImp doAdClose", "doAdImp doAdClose", "doAdImp doAdClose",
                "doAdImp doAdVideoStart doAdVideoEnd doAdReward doAdClose", "viewLoadToShow doAdImp",
                "viewLoadToShow doAdImp", "bannerLoadToShow doAdImp"};
        for (int i = 0; i < TYPES.length; i++) {
            BaseAdBridge ad = load(TYPES[i], "hl-pos");
            assertEquals(TYPES[i].name(), "doAdLoadSuccess", host.names());
            // The host sets the price to 500 after load, but getEcpm still returns the network's
            // 300.
            assertEquals(300, ad.getEcpm());
            assertEquals(TYPES[i].name(), shows[i], host.show(ad));
        }
        // the banner fills its layout; its close icon closes it
        assertTrue(host.shows("Hailiang ad 3"));
        // This is the banner shown last in the loop; its action button holds the default text.
        assertEquals("查看详情", ((TextView) host.container.findViewById(R.id.btn_hl_banner_act)).getText().toString());
        // Cleared so only the click and the close are compared.
        host.clear();
        host.container.findViewById(R.id.btn_hl_banner_act).performClick();
        host.container.findViewById(R.id.iv_hl_banner_close).performClick();
        assertEquals("doAdClick doAdClose", host.names());
        assertEquals(0, host.container.getChildCount());
    }

    @Test
    public void failedLoadsReportTheSdkCode() {
        for (AdapterType type : TYPES) {
            load(type, "");
            assertTrue(type + " " + host.events, host.last().startsWith("doAdLoadFailed -1001"));
        }
    }

    @Test
    public void bidReportsOfEveryFormat() {
        for (AdapterType type : TYPES) {
            BaseAdBridge ad = load(type, "hl-pos");
            // The win report's detail is fixed at secondPrice 450, while the ad's price is 500.
            ad.bidSuccess(null);
            assertEquals(type.name(), "doBidSuccess {\"secondPrice\":450}", host.last());
            // A loss to gromore at 600 is reported with reason 101 and winner name toutiao.
            ad.bidFail(new WinAdData("gromore", 600, true), false);
            assertEquals("doBidFail {\"price\":600,\"reason\":\"101\",\"winnerName\":\"toutiao\"}", host.last());
            host.clear();
            // With the second argument true nothing reaches the host, so names() stays empty after
            // the clear.
            ad.bidFail(new WinAdData("baidu", 600, true), true);
            assertEquals("", host.names());
            ad.destroyAd();
            ad.bidSuccess(null);
            // After destroyAd, bidSuccess yields requestErrorLogUpLoad with code 70016.
            assertTrue(host.last().startsWith("requestErrorLogUpLoad 70016"));
        }
    }
}
