/*
 * Stand-in for the Kuaishou ad SDK (com.kwad.sdk, not served): the loader. Each load answers at once
 * with one plain ad through the given listener; a content load hands back a plain page.
 */
package com.kwad.sdk.api;

import com.kwad.sdk.api.tube.KSTubeParam;

import java.util.Collections;
import java.util.List;

/**
 * Every load answers synchronously on the caller's thread, before the method returns. Each ad load
 * hands its listener a single new ad and never calls onError, and the scene's ad count,
 * orientation and extra data play no part. Each page load returns a new KsPageFragment keyed by
 * the scene's position id; only the tube page also gets the episode settings.
 */
public class KsLoadManager {
    public void loadSplashScreenAd(KsScene scene, SplashScreenAdListener listener) {
        listener.onRequestResult(1);
        listener.onSplashScreenAdLoad(new KsSplashScreenAd());
    }

    public void loadFullScreenVideoAd(KsScene scene, FullScreenVideoAdListener listener) {
        // The same one-element list goes to both callbacks, the result callback first.
        List<KsFullScreenVideoAd> ads = Collections.singletonList(new KsFullScreenVideoAd());
        listener.onFullScreenVideoResult(ads);
        listener.onFullScreenVideoAdLoad(ads);
    }

    public void loadRewardVideoAd(KsScene scene, RewardVideoAdListener listener) {
        List<KsRewardVideoAd> ads = Collections.singletonList(new KsRewardVideoAd());
        listener.onRewardVideoResult(ads);
        listener.onRewardVideoAdLoad(ads);
    }

    public void loadInterstitialAd(KsScene scene, InterstitialAdListener listener) {
        listener.onRequestResult(1);
        listener.onInterstitialAdLoad(Collections.singletonList(new KsInterstitialAd()));
    }

    public void loadNativeAd(KsScene scene, NativeAdListener listener) {
        listener.onNativeAdLoad(Collections.singletonList(new KsNativeAd()));
    }

    public void loadConfigFeedAd(KsScene scene, FeedAdListener listener) {
        listener.onFeedAdLoad(Collections.singletonList(new KsFeedAd()));
    }

    public void loadDrawAd(KsScene scene, DrawAdListener listener) {
        listener.onDrawAdLoad(Collections.singletonList(new KsDrawAd()));
    }

    public KsContentPage loadContentPage(KsScene scene) {
        return new KsPageFragment(scene.posId, null);
    }

    public KsFeedPage loadFeedPage(KsScene scene) {
        return new KsPageFragment(scene.posId, null);
    }

    public KsHorizontalFeedPage loadHorizontalFeedPage(KsScene scene) {
        return new KsPageFragment(scene.posId, null);
    }

    public KsTubePage loadTubePage(KsScene scene, KSTubeParam param) {
        return new KsPageFragment(scene.posId, param);
    }

    public interface SplashScreenAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onSplashScreenAdLoad(KsSplashScreenAd ad);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String msg);

        void onFullScreenVideoResult(List<KsFullScreenVideoAd> ads);

        void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> ads);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String msg);

        void onRewardVideoResult(List<KsRewardVideoAd> ads);

        void onRewardVideoAdLoad(List<KsRewardVideoAd> ads);
    }

    public interface InterstitialAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onInterstitialAdLoad(List<KsInterstitialAd> ads);
    }

    public interface NativeAdListener {
        void onError(int code, String msg);

        void onNativeAdLoad(List<KsNativeAd> ads);
    }

    public interface FeedAdListener {
        void onError(int code, String msg);

        void onFeedAdLoad(List<KsFeedAd> ads);
    }

    public interface DrawAdListener {
        void onError(int code, String msg);

        void onDrawAdLoad(List<KsDrawAd> ads);
    }
}
