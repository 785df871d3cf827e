/*
 * Checks Sigmob's adapters and SGInitAdapter under Robolectric. It covers a start called twice,
 * interstitial and full-screen ads that load, win and show with a JSON win report, losses with
 * their reason codes, and the static rules mapping a winner to an ADN id and an error code to a
 * timeout. Adapters report to RecordingHost, whose last(event) reads the detail of the newest
 * event of that name.
 */
package com.kc.openset.advertisers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.kc.openset.ad.base.bridge.BaseAdBridge;
import com.kc.openset.ad.base.bridge.WinAdData;
import com.kc.openset.advertisers.bash.BaseInit;
import com.kc.openset.advertisers.sg.SGFullAdapter;
import com.kc.openset.advertisers.sg.SGInitAdapter;
import com.kc.openset.advertisers.sg.SGInterstitialAdapter;
import com.sigmob.windad.WindAds;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SigmobAdapterTest {

    @Test
    public void initAndAdaptersLoadAndShowThroughTheHost() throws JSONException {
        List<String> status = new ArrayList<>();
        BaseInit.setListener((advertisers, state) -> status.add(advertisers + " " + state));
        // The init adapter is the shared instance kept by BaseInit, not a new object.
        SGInitAdapter init = BaseInit.getInstance(SGInitAdapter.class);
        init.init("sg-app", "sg-key");
        // start runs twice, yet the list must hold starting and startSuccess once each after the
        // init statuses.
        init.start("sg-app", "sg-key");
        init.start("sg-app", "sg-key");
        assertEquals(Arrays.asList("sigmob startInit", "sigmob initSuccess", "sigmob starting", "sigmob startSuccess"), status);
        // The app id given to init reaches the SDK's shared WindAds instance.
        assertEquals("sg-app", WindAds.sharedAds().getAppId());

        for (BaseAdBridge ad : new BaseAdBridge[]{new SGInterstitialAdapter(), new SGFullAdapter()}) {
            RecordingHost host = new RecordingHost();
            host.load(ad, "sg-pos");
            assertTrue(ad.isUsable());
            host.winAndShow(ad);
            // Unlike BeiZi, a won auction reports doBidSuccess to the host, between the load and
            // the impression.
            assertEquals(Arrays.asList("doAdLoadSuccess", "doBidSuccess", "doAdImp"), host.events);
            // winAndShow sets the price to the ad's own eCPM, so AUCTION_PRICE is that 300 and the
            // raw eCPM string is "300"; HIGHEST_LOSS_PRICE is expected at 270.
            JSONObject win = new JSONObject(host.last("doBidSuccess"));
            assertEquals(300, win.getInt("AUCTION_PRICE"));
            assertEquals(270, win.getInt("HIGHEST_LOSS_PRICE"));
            assertEquals("300", ad.getRawEcpm());
        }
    }

    @Test
    public void loadFailureAndLossReasons() throws JSONException {
        RecordingHost host = new RecordingHost();
        SGFullAdapter full = host.load(new SGFullAdapter(), "");
        assertEquals(Arrays.asList("doAdLoadFailed"), host.events);
        assertEquals("600102 no ad", host.details.get(0));
        // 600102 is not a timeout code (see isTimeout below), so the failed load leaves
        // mAdnLoadTimeout false.
        assertFalse(full.mAdnLoadTimeout);

        // Lost on price, lost by a failed load, lost by a load that timed out.
        full.bidFail(new WinAdData("baidu", 800, true), false);
        // With the second argument false the reason is 1; ADN_ID 5 matches getADNID for baidu, and
        // AUCTION_PRICE is the winner's 800.
        JSONObject loss = new JSONObject(host.last("doBidFail"));
        assertEquals(1, loss.getInt("LOSS_REASON"));
        assertEquals(5, loss.getInt("ADN_ID"));
        assertEquals(800, loss.getInt("AUCTION_PRICE"));
        // With the second argument true and no timeout flagged, the reason becomes 3.
        full.bidFail(new WinAdData("gromore", 800, true), true);
        assertEquals(3, new JSONObject(host.last("doBidFail")).getInt("LOSS_REASON"));
        // The flag is set by hand; the same true loss then gives reason 2.
        full.mAdnLoadTimeout = true;
        full.bidFail(new WinAdData("gromore", 800, true), true);
        assertEquals(2, new JSONObject(host.last("doBidFail")).getInt("LOSS_REASON"));

        // The same host is reused, so last() finds the newest doBidFail among all earlier events.
        SGInterstitialAdapter interstitial = host.load(new SGInterstitialAdapter(), "sg-pos");
        interstitial.bidFail(new WinAdData("tanx", 800, true), false);
        assertEquals(1, new JSONObject(host.last("doBidFail")).getInt("LOSS_REASON"));
        // After destroyAd the same loss call yields a requestErrorLogUpLoad event whose detail
        // starts with code 70017.
        interstitial.destroyAd();
        interstitial.bidFail(new WinAdData("tanx", 800, true), false);
        assertTrue(host.last("requestErrorLogUpLoad").startsWith("70017 "));
    }

    @Test
    public void initRules() {
        // Winner names map to ADN ids: sigmob 1, gromore 2, guangdiantong 3, baidu 5, and tanx
        // 10001.
        assertEquals(1, SGInitAdapter.getADNID(new WinAdData("sigmob", 1, true)));
        assertEquals(3, SGInitAdapter.getADNID(new WinAdData("guangdiantong", 1, true)));
        assertEquals(2, SGInitAdapter.getADNID(new WinAdData("gromore", 1, true)));
        assertEquals(5, SGInitAdapter.getADNID(new WinAdData("baidu", 1, true)));
        assertEquals(10001, SGInitAdapter.getADNID(new WinAdData("tanx", 1, true)));

        // 600100, 600105 and 620001 count as timeouts; 600102, the empty-position code above, does
        // not.
        assertTrue(SGInitAdapter.isTimeout(600100));
        assertTrue(SGInitAdapter.isTimeout(600105));
        assertTrue(SGInitAdapter.isTimeout(620001));
        assertFalse(SGInitAdapter.isTimeout(600102));
    }
}
