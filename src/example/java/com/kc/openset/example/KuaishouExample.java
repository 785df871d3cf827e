/*
 * Starts the network through its config and runs every ad format in AD_TYPES with one position id.
 * It then loads three video content pages and one tube into a FragmentActivity. Each manager
 * reports through the listener from printer, which prints callbacks and attaches a loaded page's
 * fragment. After each load, printLog idles the looper and prints, then clears, the log lines
 * tagged VideoContentManager.
 */
package com.kc.openset.example;

import androidx.fragment.app.FragmentActivity;

import com.kc.openset.ad.config.AdType;
import com.kc.openset.ad.config.AdapterType;
import com.kc.openset.advertisers.ks.KSConfig;
import com.kc.openset.video.OSETVideoTuBeListener;
import com.kc.openset.video.VideoContentManager;
import com.kc.openset.video.VideoContentResult;
import com.kc.openset.video.VideoTubeInfo;
import com.kc.openset.video.VideoTubeManager;
import com.kc.openset.video.VideoType;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

/**
 * Kuaishou through the host stand-in: its config and every ad adapter it registers, the three
 * video content pages through VideoContentManager, and the tube through VideoTubeManager, which
 * unlocks episodes through the rewarded ad. A loaded page is shown in a fragment activity; the
 * managers' own log lines (video events, the reward's events) are printed after each page.
 */
public class KuaishouExample {
    /**
     * Unlike the other examples, this list includes the draw-native format.
     */
    static final AdapterType[] AD_TYPES = {AdapterType.ADAPTER_TYPE_SPLASH, AdapterType.ADAPTER_TYPE_BANNER,
            AdapterType.ADAPTER_TYPE_INTERSTITIAL, AdapterType.ADAPTER_TYPE_INTERSTITIAL_HORIZONTAL,
            AdapterType.ADAPTER_TYPE_FULL_VIDEO, AdapterType.ADAPTER_TYPE_REWARD, AdapterType.ADAPTER_TYPE_NATIVE,
            AdapterType.ADAPTER_TYPE_DRAW_NATIVE, AdapterType.ADAPTER_TYPE_NATIVE_VIEW};

    static void run() {
        ExampleHost.startNetwork(new KSConfig(), "ks-app-1", "ks-key");
        for (AdapterType type : AD_TYPES) {
            // Every format is loaded with the same position id.
            ExampleHost.runRegistered(KSConfig.ADVERTISERS, type, "9000001");
        }
        // A FragmentActivity is needed because a loaded page is a fragment placed through the
        // support fragment manager.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        for (VideoType type : new VideoType[]{VideoType.RECOMMEND, VideoType.POPULAR, VideoType.DISCOVER}) {
            System.out.println("  VideoContentManager " + type + ":");
            // A new manager is made for each page type; its result arrives through the listener
            // rather than as a return value.
            new VideoContentManager(type, "9000002", printer(activity)).load();
            printLog();
        }
        System.out.println("  VideoTubeManager:");
        // The tube is configured with a content position id, a separate reward position id, a user
        // id, a free-episode count of 3 and an unlock count of 2.
        VideoTubeInfo info = new VideoTubeInfo.Builder().setAdType(AdType.AD_TYPE_VIDEO_CONTENT_TUBE)
                .setPosId("9000003").setRewardPosId("9000004").setUserId("user-1")
                .setFreeEpisodeCount(3).setUnlockEpisodeCount(2).build();
        // loadRecommend reports through the same printer listener, whose unlock callbacks print
        // the unlock results.
        new VideoTubeManager(activity, info, printer(activity)).loadRecommend();
        printLog();
    }

    // Prints what the manager hands on, and shows a loaded page.
    static OSETVideoTuBeListener printer(FragmentActivity activity) {
        return new OSETVideoTuBeListener() {
            @Override
            public void onLoadSuccess(VideoContentResult result) {
                System.out.println("    onLoadSuccess " + result.getFragment().getClass().getSimpleName());
                // The page replaces whatever is in android.R.id.content; commitNow attaches it
                // synchronously, before the log is printed.
                activity.getSupportFragmentManager().beginTransaction()
                        .replace(android.R.id.content, result.getFragment()).commitNow();
            }

            @Override
            public void onLoadFail(String code, String msg) {
                System.out.println("    onLoadFail " + code + " " + msg);
            }

            @Override
            public void unlockSuccess() {
                System.out.println("    unlockSuccess");
            }

            @Override
            public void unlockFail(String code, String msg) {
                System.out.println("    unlockFail " + code + " " + msg);
            }
        };
    }

    /**
     * Idles first so that queued main-looper tasks run and write their log lines before they are
     * read.
     */
    static void printLog() {
        ExampleHost.idle();
        // Only lines tagged VideoContentManager are printed.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("VideoContentManager")) {
            System.out.println("    " + item.msg);
        }
        // Clearing keeps the next page from printing this page's lines again.
        ShadowLog.clear();
    }
}
