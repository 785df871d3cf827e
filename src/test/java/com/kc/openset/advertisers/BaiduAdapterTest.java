/*
 * Runs advertiser adapters for one ad network through RecordingHost. Its events list holds the
 * callback names in order, and its details list holds their messages. Each test that creates
 * adapters by network name and format first calls addAdapter on a new config. The tests cover each
 * format's event sequence, the banner's click and close path, a late callback after destroy, the
 * failure and bid reports, and the static rules used to build those reports.
 */
package com.kc.openset.advertisers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.NativeResponse;
import com.kc.openset.ad.base.bridge.BaseAdBridge;
import com.kc.openset.ad.base.bridge.LossAdData;
import com.kc.openset.ad.base.bridge.WinAdData;
import com.kc.openset.ad.config.AdapterType;
import com.kc.openset.advertisers.bash.AdvertisersConfigBridge;
import com.kc.openset.advertisers.bash.BaseInit;
import com.kc.openset.advertisers.bd.BDConfig;
import com.kc.openset.advertisers.bd.BDFullAdapter;
import com.kc.openset.advertisers.bd.BDInitAdapter;
import com.kc.openset.advertisers.bd.BDNativeViewAdapter;
import com.kc.openset.advertisers.bd.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BaiduAdapterTest {

    @Test
    public void registeredAdaptersLoadAndShowThroughTheHost() {
        List<String> status = new ArrayList<>();
        // The listener collects each init state as the network name and the state, in the order
        // reported.
        BaseInit.setListener((advertisers, state) -> status.add(advertisers + " " + state));
        BDConfig config = new BDConfig();
        // initialize, addAdapter, init and start run in this order and produce exactly the four
        // states checked next.
        config.initialize();
        config.addAdapter();
        config.init("bd-app", "bd-key");
        config.start("bd-app", "bd-key");
        assertEquals(Arrays.asList("baidu startInit", "baidu initSuccess", "baidu starting", "baidu startSuccess"), status);
        assertEquals("bd-app", BDInitAdapter.getBdAppId());

        // Each row names an AdapterType followed by the callbacks the host must see, in order,
        // from load through show.
        String[][] expected = {
                {"ADAPTER_TYPE_SPLASH", "doAdLoadSuccess", "doBidSuccess", "doAdImp"},
                {"ADAPTER_TYPE_BANNER", "doAdLoadSuccess", "doBidSuccess", "bannerLoadToShow", "doAdImp"},
                {"ADAPTER_TYPE_INTERSTITIAL", "doAdLoadSuccess", "doBidSuccess", "doAdImp"},
                {"ADAPTER_TYPE_INTERSTITIAL_HORIZONTAL", "doAdLoadSuccess", "doBidSuccess", "doAdImp"},
                {"ADAPTER_TYPE_FULL_VIDEO", "doAdLoadSuccess", "doBidSuccess", "doAdImp"},
                {"ADAPTER_TYPE_REWARD", "doAdLoadSuccess", "doBidSuccess", "doAdImp", "doAdReward"},
                {"ADAPTER_TYPE_NATIVE", "doAdLoadSuccess", "doBidSuccess", "viewLoadToShow", "doAdRenderSuccess", "doAdImp"},
                {"ADAPTER_TYPE_NATIVE_VIEW", "doAdLoadSuccess", "doBidSuccess", "viewLoadToShow", "doAdImp"},
        };
        for (String[] format : expected) {
            RecordingHost host = new RecordingHost();
            BaseAdBridge ad = host.load(AdvertisersConfigBridge.newAdapter("baidu", AdapterType.valueOf(format[0])), "bd-pos");
            assertTrue(format[0], ad.isUsable());
            host.winAndShow(ad);
            assertEquals(format[0], Arrays.asList(format).subList(1, format.length), host.events);
            // Every format reports the same price, 300, after winning.
            assertEquals(300, ad.getPrice());
            // Formats other than interstitial, full video and reward leave exactly one view in the
            // host's container.
            if (!format[0].contains("INTERSTITIAL") && !format[0].contains("VIDEO") && !format[0].contains("REWARD")) {
                assertEquals(format[0], 1, host.container.getChildCount());
            }
        }
    }

    @Test
    public void bannerClicksAndClosesThroughItsDislikeDialog() {
        RecordingHost host = new RecordingHost();
        BDConfig config = new BDConfig();
        config.addAdapter();
        BaseAdBridge banner = host.load(AdvertisersConfigBridge.newAdapter("baidu", AdapterType.ADAPTER_TYPE_BANNER), "bd-pos");
        host.winAndShow(banner);
        ViewGroup view = (ViewGroup) host.container.getChildAt(0);
        // Events 0 to 3 are the banner's load, bid, show and impression, so the click lands at
        // index 4 and the close at index 5.
        view.findViewById(R.id.tv_bd_banner_title).performClick();
        view.findViewById(R.id.iv_bd_banner_close).performClick();
        // The close icon opens a dialog instead of closing directly. The dialog's second row
        // closes the ad, hides the dialog and empties the container.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ViewGroup rows = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        rows.getChildAt(1).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("doAdClick", host.events.get(4));
        assertEquals("doAdClose", host.events.get(5));
        assertEquals(0, host.container.getChildCount());
    }

    @Test
    public void aDownloadStatusAfterDestroyIsIgnored() {
        RecordingHost host = new RecordingHost();
        BDNativeViewAdapter nativeView = host.load(new BDNativeViewAdapter(), "bd-pos");
        List<NativeResponse.AdInteractionListener> registered = new ArrayList<>();
        // The response is replaced so that the listener handed over during show can be captured
        // and called later.
        nativeView.nativeResponse = new NativeResponse("bd-pos") {
            @Override
            public void registerViewForInteraction(View container, List<View> clickViews, List<View> creativeViews, AdInteractionListener listener) {
                if (listener != null) registered.add(listener);
                super.registerViewForInteraction(container, clickViews, creativeViews, listener);
            }
        };
        host.winAndShow(nativeView);
        nativeView.destroyAd();
        // A status change arriving after destroyAd must return without throwing, and the test
        // asserts nothing beyond that.
        registered.get(0).onADStatusChanged();
    }

    @Test
    public void loadFailureAndBidReports() {
        RecordingHost host = new RecordingHost();
        // An empty position id makes the load fail, and nothing else is reported.
        BDFullAdapter full = host.load(new BDFullAdapter(), "");
        assertEquals(Arrays.asList("doAdLoadFailed"), host.events);
        assertEquals("1040001 加载失败", host.details.get(0));
        // The winner's price is 800. The reported reason is "900" at first and "100" once
        // adnLoadTimeout is set.
        WinAdData winner = new WinAdData("gromore", 800, false);
        full.bidFail(winner, true);
        assertTrue(host.last("doBidFail"), host.last("doBidFail").contains("\"reason\":\"900\""));
        full.adnLoadTimeout = true;
        full.bidFail(winner, true);
        assertTrue(host.last("doBidFail").contains("\"reason\":\"100\""));

        host = new RecordingHost();
        BDNativeViewAdapter nativeView = host.load(new BDNativeViewAdapter(), "bd-pos");
        // The ecpm is taken as the price first. The loss report then carries the winner's adn
        // number 3, its price 800, and bid_t 3 with reason "203".
        nativeView.setPrice(nativeView.getEcpm());
        nativeView.bidFail(new WinAdData("Hobonn", 800, true), false);
        assertTrue(host.last("doBidFail").startsWith("{\"adn\":3,\"ecpm\":800,\"ad_time\":"));
        assertTrue(host.last("doBidFail").endsWith(",\"bid_t\":3,\"reason\":\"203\"}"));
        // A win report against a loser priced 200 starts with adn 1 and ecpm 270.
        nativeView.bidSuccess(new LossAdData("baidu", 200, true));
        assertTrue(host.last("doBidSuccess"), host.last("doBidSuccess").startsWith("{\"adn\":1,\"ecpm\":270,\"bid_t\":3,"));

        // This adapter is set up but never loaded, so its bid calls report error codes instead of
        // bid results: 70016 comes just before the 70017 upload entry.
        BDFullAdapter notLoaded = new BDFullAdapter();
        notLoaded.setUp(host.activity, host.container, "bd-pos", "user-1", host);
        notLoaded.bidSuccess(null);
        notLoaded.bidFail(winner, false);
        assertTrue(host.details.get(host.details.size() - 2).startsWith("70016 "));
        assertTrue(host.last("requestErrorLogUpLoad").startsWith("70017 "));
    }

    @Test
    public void initRules() {
        // Null or empty text is never a timeout. A specific code or the timeout message is one,
        // and the load-failure code seen above is not.
        assertFalse(BDInitAdapter.isTimeout(null));
        assertFalse(BDInitAdapter.isTimeout(""));
        assertTrue(BDInitAdapter.isTimeout("1040003"));
        assertTrue(BDInitAdapter.isTimeout("请求超时"));
        assertFalse(BDInitAdapter.isTimeout("1040001"));

        // Winner names map to the fixed adn numbers used in the bid reports above.
        assertEquals(1, BDInitAdapter.getADNID("gromore"));
        assertEquals(9, BDInitAdapter.getADNID("baidu"));
        assertEquals(2, BDInitAdapter.getADNID("guangdiantong"));
        assertEquals(3, BDInitAdapter.getADNID("Hobonn"));
        assertEquals(4, BDInitAdapter.getADNID("sigmob"));
        assertEquals(6, BDInitAdapter.getADNID("tanx"));
        assertEquals(10, BDInitAdapter.getADNID("adscope"));

        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        map.put("adn", 1);
        map.put("ecpm", 270);
        map.put("reason", "203");
        // The map is written as compact JSON in insertion order, with strings quoted and numbers
        // bare.
        assertEquals("{\"adn\":1,\"ecpm\":270,\"reason\":\"203\"}", BDInitAdapter.getBidExtraInfo(map));
    }
}
