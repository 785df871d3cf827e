/*
 * Tests Kuaishou's adapters registered by KSConfig and the video features on the same SDK:
 * VideoContentManager pages, a VideoTubeManager page whose reward task unlocks episodes, load
 * failures and bid reports. Ads are made through AdvertisersConfigBridge and wired to a lambda
 * that records each event with its detail. Video results come through one OSETVideoTuBeListener.
 * It puts each loaded fragment in as the activity's content and records failures and unlock
 * outcomes in heard. The pages' own events are read from Robolectric's log under the
 * VideoContentManager tag.
 */
package com.kc.openset.advertisers.ks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.kc.openset.ad.base.bridge.BaseAdBridge;
import com.kc.openset.ad.base.bridge.WinAdData;
import com.kc.openset.ad.config.AdapterType;
import com.kc.openset.advertisers.bash.AdvertisersConfigBridge;
import com.kc.openset.advertisers.bash.BaseConfig;
import com.kc.openset.video.OSETVideoTuBeListener;
import com.kc.openset.video.VideoContentManager;
import com.kc.openset.video.VideoContentResult;
import com.kc.openset.video.VideoTubeInfo;
import com.kc.openset.video.VideoTubeManager;
import com.kc.openset.video.VideoType;
import com.kwad.sdk.api.model.AdExposureFailedReason;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class KuaishouTest {
    /**
     * A FragmentActivity, because the listener commits loaded fragments through its support
     * fragment manager.
     */
    private FragmentActivity activity;
    private FrameLayout container;
    /**
     * One string per ad event: the event name, plus a space and the detail when the detail is not
     * null.
     */
    private final List<String> events = new ArrayList<>();
    /**
     * Load failures and unlock outcomes from the video listener, in order.
     */
    private final List<String> heard = new ArrayList<>();
    /**
     * Video load results in arrival order; tests read the newest at the end.
     */
    private final List<VideoContentResult> results = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        container = new FrameLayout(activity);
        activity.setContentView(container);
        // Registration runs before every test so newAdapter can find KSConfig.ADVERTISERS.
        KSConfig config = new KSConfig();
        config.initialize();
        config.addAdapter();
    }

    private BaseAdBridge load(AdapterType type, String posId) {
        BaseAdBridge ad = AdvertisersConfigBridge.newAdapter(KSConfig.ADVERTISERS, type);
        ad.setUp(activity, container, posId, "user-1", (bridge, event, detail) -> events.add(event + (detail == null ? "" : " " + detail)));
        // The price is set before the load; bid reports below show it as 500.
        ad.setPrice(500);
        // Unlike RecordingHost.load, the looper is not idled here; callers read events right after
        // this returns.
        ad.toLoadAd();
        return ad;
    }

    private final OSETVideoTuBeListener listener = new OSETVideoTuBeListener() {
        @Override
        public void onLoadSuccess(VideoContentResult result) {
            results.add(result);
            // commitNow places the fragment at once, so the tests can check isResumed right after
            // load returns.
            activity.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, result.getFragment()).commitNow();
        }

        @Override
        public void onLoadFail(String code, String msg) {
            heard.add("onLoadFail " + code);
        }

        @Override
        public void unlockSuccess() {
            heard.add("unlockSuccess");
        }

        @Override
        public void unlockFail(String code, String msg) {
            heard.add("unlockFail " + code);
        }
    };

    @Test
    public void everyRegisteredAdLoadsAndShows() {
        for (AdapterType type : new AdapterType[]{AdapterType.ADAPTER_TYPE_SPLASH, AdapterType.ADAPTER_TYPE_BANNER,
                AdapterType.ADAPTER_TYPE_INTERSTITIAL, AdapterType.ADAPTER_TYPE_FULL_VIDEO, AdapterType.ADAPTER_TYPE_REWARD,
                AdapterType.ADAPTER_TYPE_NATIVE, AdapterType.ADAPTER_TYPE_DRAW_NATIVE, AdapterType.ADAPTER_TYPE_NATIVE_VIEW}) {
            // Events and views are cleared for each type, so after the loop they hold only the
            // last type, NATIVE_VIEW.
            events.clear();
            container.removeAllViews();
            BaseAdBridge ad = load(type, "9000001");
            assertTrue(type + " " + events, events.contains("doAdLoadSuccess") && ad.isUsable());
            // The eCPM stays 100 even though load set the price to 500.
            assertEquals(100, ad.getEcpm());
            ad.show(activity, container);
            assertTrue(type + " " + events, events.contains("doAdImp"));
        }
        // viewLoadToShow and the single child both come from NATIVE_VIEW, the last type in the
        // loop.
        assertTrue(events.contains("viewLoadToShow"));
        assertEquals(1, container.getChildCount());
    }

    @Test
    public void closingTheBannerTakesItOffTheContainer() {
        BaseAdBridge ad = load(AdapterType.ADAPTER_TYPE_BANNER, "9000001");
        ad.show(activity, container);
        assertEquals(1, container.getChildCount());
        // The banner's close icon both reports doAdClose and removes the banner, leaving 0
        // children.
        container.findViewById(R.id.iv_ks_banner_close).performClick();
        assertTrue(events.toString(), events.contains("doAdClose"));
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void videoContentPagesLoadAndTellTheirVideoEvents() {
        for (VideoType type : new VideoType[]{VideoType.RECOMMEND, VideoType.POPULAR, VideoType.DISCOVER}) {
            // The log is cleared per type so its last VideoContentManager entry belongs to this
            // page.
            ShadowLog.clear();
            new VideoContentManager(type, "9000002", listener).load();
            Fragment fragment = results.get(results.size() - 1).getFragment();
            assertTrue(type + "", fragment.isResumed());
            List<ShadowLog.LogItem> log = ShadowLog.getLogsForTag("VideoContentManager");
            // The newest log line must start with doVideoStart, which shows the page began playing
            // once resumed.
            assertTrue(type + "", log.get(log.size() - 1).msg.startsWith("doVideoStart"));
        }
        // The page does not consume a back press; destroy clears the result's fragment to null.
        assertFalse(results.get(0).onBackPress());
        results.get(0).destroy();
        assertNull(results.get(0).getFragment());
    }

    @Test
    public void tubeLoadsAndATaskShowsTheRewardAndUnlocks() {
        // Separate position ids for the tube and its reward ad, with 3 free episodes and 2
        // unlocked per task.
        VideoTubeInfo info = new VideoTubeInfo.Builder().setPosId("9000003").setRewardPosId("9000004")
                .setUserId("user-1").setFreeEpisodeCount(3).setUnlockEpisodeCount(2).build();
        ShadowLog.clear();
        VideoTubeManager manager = new VideoTubeManager(activity, info, listener);
        // The manager is not ready before loadRecommend.
        assertFalse(manager.isVideoReady());
        manager.loadRecommend();
        // The looper is idled before the result's fragment is read.
        ShadowLooper.idleMainLooper();
        assertNotNull(results.get(0).getFragment());
        // ready now; a back press the page leaves alone is the host's
        assertTrue(manager.isVideoReady());
        assertFalse(results.get(0).onBackPress());
        // One unlockSuccess arrives without a call from the host: the page ran a task, showed the
        // reward ad and unlocked.
        assertEquals("[unlockSuccess]", heard.toString());
        List<String> log = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("VideoContentManager")) {
            log.add(item.msg);
        }
        // The log must hold doTask and an onShow for the reward position id with a key prefix.
        assertTrue(log.toString(), log.contains("doTask") && log.contains("onShow key9000004"));
        // the episode is unlocked now: showing it again asks for no task
        activity.getSupportFragmentManager().beginTransaction().detach(results.get(0).getFragment()).commitNow();
        activity.getSupportFragmentManager().beginTransaction().attach(results.get(0).getFragment()).commitNow();
        assertEquals("[unlockSuccess]", heard.toString());
    }

    @Test
    public void failuresReachTheHost() {
        // A position id that is not a number fails the load with code 70015.
        load(AdapterType.ADAPTER_TYPE_INTERSTITIAL, "not-a-number");
        assertTrue(events.toString(), events.get(0).startsWith("doAdLoadFailed 70015 "));
        // A tube built with nothing set fails with onLoadFail 70039 and nothing else.
        new VideoTubeManager(activity, new VideoTubeInfo.Builder().build(), listener).loadRecommend();
        assertEquals("[onLoadFail 70039]", heard.toString());
    }

    @Test
    public void bidReportsFollowKSInitAdapterRules() throws Exception {
        BaseAdBridge ad = load(AdapterType.ADAPTER_TYPE_INTERSTITIAL, "9000001");
        events.clear();
        // With the second argument true no loss is reported.
        ad.bidFail(new WinAdData("baidu", 150, true), true);
        assertTrue(events.isEmpty());
        // A loss with the second argument false gives a JSON detail: reason 2, adnType 2, the
        // winner's name and its 150 eCPM.
        ad.bidFail(new WinAdData("baidu", 150, true), false);
        JSONObject extra = new JSONObject(events.get(0).substring("doBidFail ".length()));
        assertEquals(2, extra.getInt("reason"));
        assertEquals(2, extra.getInt("adnType"));
        assertEquals("baidu", extra.getString("adnName"));
        assertEquals(150, extra.getInt("winEcpm"));
        ad.bidSuccess(null);
        // Index 1 because index 0 is the doBidFail; the second price comes from
        // BaseConfig.getSecondPrice of the 500 price.
        assertEquals("doBidSuccess {\"price\":500,\"secondPrice\":" + BaseConfig.getSecondPrice(500) + "}", events.get(1));

        // Hobonn as winner maps to adnType 1 with no name, gromore to chuanshanjia and sigmob to
        // other.
        AdExposureFailedReason own = KSInitAdapter.getBiddingFailReason(new WinAdData("Hobonn", 90, true));
        assertEquals(1, own.adnType);
        assertNull(own.adnName);
        assertEquals("chuanshanjia", KSInitAdapter.getBiddingFailReason(new WinAdData("gromore", 90, true)).adnName);
        assertEquals("other", KSInitAdapter.getBiddingFailReason(new WinAdData("sigmob", 90, true)).adnName);
    }
}
