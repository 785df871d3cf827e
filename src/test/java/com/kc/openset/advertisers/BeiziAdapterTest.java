/*
 * Runs BeiZi's adapters through RecordingHost under Robolectric. The config is initialized, its
 * adapters are registered and the SDK is initialized and started. Then each registered format is
 * created by AdvertisersConfigBridge under the name adscope, loaded, won and shown, and its host
 * events are compared with an expected row. Further tests click and close a banner and a native
 * view, and check that an empty position id fails the load with its code.
 */
package com.kc.openset.advertisers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.kc.openset.ad.base.ViewHolderManager;
import com.kc.openset.ad.base.bridge.BaseAdBridge;
import com.kc.openset.ad.base.bridge.WinAdData;
import com.kc.openset.ad.config.AdapterType;
import com.kc.openset.advertisers.bash.AdvertisersConfigBridge;
import com.kc.openset.advertisers.bash.BaseInit;
import com.kc.openset.advertisers.bz.BZBannerAdapter;
import com.kc.openset.advertisers.bz.BZConfig;
import com.kc.openset.advertisers.bz.BZInterstitialAdapter;
import com.kc.openset.advertisers.bz.BZNativeViewAdapter;
import com.kc.openset.advertisers.bz.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BeiziAdapterTest {

    @Test
    public void registeredAdaptersLoadAndShowThroughTheHost() {
        List<String> status = new ArrayList<>();
        // The listener is set before the config is touched so the first status, startInit, is
        // caught; each status is stored as network name plus state.
        BaseInit.setListener((advertisers, state) -> status.add(advertisers + " " + state));
        BZConfig config = new BZConfig();
        // initialize and addAdapter come before init and start, and the three statuses expected
        // below must appear in exactly this order.
        config.initialize();
        config.addAdapter();
        config.init("bz-app", "bz-key");
        config.start("bz-app", "bz-key");
        assertEquals(Arrays.asList("adscope startInit", "adscope initSuccess", "adscope startSuccess"), status);

        // Each row is an AdapterType name followed by the full event list expected from load and
        // show: banner and native formats put a LoadToShow event between load success and
        // impression, interstitials do not.
        String[][] expected = {
                {"ADAPTER_TYPE_SPLASH", "doAdLoadSuccess", "doAdImp"},
                {"ADAPTER_TYPE_BANNER", "doAdLoadSuccess", "bannerLoadToShow", "doAdImp"},
                {"ADAPTER_TYPE_INTERSTITIAL", "doAdLoadSuccess", "doAdImp"},
                {"ADAPTER_TYPE_INTERSTITIAL_HORIZONTAL", "doAdLoadSuccess", "doAdImp"},
                {"ADAPTER_TYPE_NATIVE", "doAdLoadSuccess", "viewLoadToShow", "doAdImp"},
                {"ADAPTER_TYPE_NATIVE_VIEW", "doAdLoadSuccess", "viewLoadToShow", "doAdImp"},
        };
        for (String[] format : expected) {
            RecordingHost host = new RecordingHost();
            // The registry is looked up by the network name adscope, and valueOf turns the row's
            // first entry into the AdapterType.
            BaseAdBridge ad = host.load(AdvertisersConfigBridge.newAdapter("adscope", AdapterType.valueOf(format[0])), "bz-pos");
            assertTrue(format[0], ad.isUsable());
            host.winAndShow(ad);
            // BeiZi has no bidding: the auction's reports reach neither the network nor the host.
            ad.bidFail(new WinAdData("baidu", 800, true), false);
            // subList(1, length) drops the type name, so the rest of the row must equal the whole
            // event list; any report from bidFail reaching the host would add an event and fail
            // here.
            assertEquals(format[0], Arrays.asList(format).subList(1, format.length), host.events);
            // Only the formats without INTERSTITIAL in their name are checked for exactly one view
            // left in the container.
            if (!format[0].contains("INTERSTITIAL")) {
                assertEquals(format[0], 1, host.container.getChildCount());
            }
        }
    }

    @Test
    public void shownAdsClickAndClose() {
        RecordingHost host = new RecordingHost();
        BZBannerAdapter banner = host.load(new BZBannerAdapter(), "bz-pos");
        host.winAndShow(banner);
        // The title click reports doAdClick and the close icon reports doAdClose; the close also
        // takes the banner out, so the container ends with 0 children.
        host.container.findViewById(R.id.tv_bz_banner_title).performClick();
        host.container.findViewById(R.id.iv_bz_banner_close).performClick();
        assertEquals(Arrays.asList("doAdLoadSuccess", "bannerLoadToShow", "doAdImp", "doAdClick", "doAdClose"), host.events);
        assertEquals(0, host.container.getChildCount());

        host = new RecordingHost();
        BZNativeViewAdapter nativeView = host.load(new BZNativeViewAdapter(), "bz-pos");
        host.winAndShow(nativeView);
        ViewHolderManager.ViewHolder holder = nativeView.viewHolder;
        holder.getAct().performClick();
        holder.getCloseView().performClick();
        assertEquals(Arrays.asList("doAdLoadSuccess", "viewLoadToShow", "doAdImp", "doAdClick", "doAdClose"), host.events);
        // Unlike the banner, the native view's close leaves one child in its video view.
        assertEquals(1, holder.getVideoView().getChildCount());
    }

    @Test
    public void loadFailureReachesTheHostWithItsCode() {
        RecordingHost host = new RecordingHost();
        // An empty position id fails the load; the detail is the code, a space, then the message.
        host.load(new BZInterstitialAdapter(), "");
        assertEquals(Arrays.asList("doAdLoadFailed"), host.events);
        assertEquals("10000 加载失败", host.details.get(0));
    }
}
