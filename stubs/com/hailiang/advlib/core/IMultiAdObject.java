/*
 * Stand-in for the Hailiang SDK's ad object (see AiClkAdManager): plain material and price; it
 * shows as a plain view. A shown ad reports its exposure, a tap on it a click; a full-screen ad
 * ends (reward, close) once the main looper runs.
 */
package com.hailiang.advlib.core;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Collections;
import java.util.List;
import java.util.UUID;

public class IMultiAdObject {
    private final int adType;
    private final String requestId = UUID.randomUUID().toString();
    /** The last win or loss notice the SDK would pass on to its service. */
    public String notice;

    public IMultiAdObject(int adType) {
        this.adType = adType;
    }

    public String getRequestId() {
        return requestId;
    }

    /**
     * This stub gives a fixed 300 for every ad, while the SDK reports each ad's own bid price.
     */
    public int getECPM() {
        return 300;
    }

    public void winNotice(int secondPrice) {
        notice = "win " + secondPrice;
    }

    public void lossNotice(int price, String reason, String winnerName) {
        notice = "loss " + price + " " + reason + " " + winnerName;
    }

    public String getTitle() {
        return "Hailiang ad " + adType;
    }

    public String getDesc() {
        return "A plain Hailiang ad";
    }

    public List<String> getImageUrls() {
        return Collections.singletonList("http://127.0.0.1/hailiang/image.png");
    }

    public int getMaterialType() {
        return 2;
    }

    public int getInteractionType() {
        return 1;
    }

    public String getQMLogo() {
        return "http://127.0.0.1/hailiang/logo.png";
    }

    public String getAppLogoUrl() {
        return "http://127.0.0.1/hailiang/app.png";
    }

    public View getVideoView(Context context) {
        return plainView(context, "Hailiang video");
    }

    /**
     * Ignores the listener here, so no download or install callback ever fires, unlike the SDK,
     * which reports download progress to it.
     */
    public void setDownloadListener(IAppDownloadListener listener) {
    }

    public void setADStateListener(ADStateListener listener) {
    }

    /**
     * Does nothing in this stub, so views added by the show and bind methods stay in place.
     */
    public void destroy() {
    }

    /** Self-rendered: the app's views become the click targets. */
    public void bindEvent(ViewGroup container, List<View> clickViews, ADEventListener listener) {
        for (View view : clickViews) {
            view.setOnClickListener(v -> listener.onAdClick());
        }
        post(listener::onADExposed);
    }

    /** Template: the SDK renders into the container; (null, null) unbinds. */
    public void bindView(ViewGroup container, ADEventListener listener) {
        if (container == null || listener == null) return;
        View view = plainView(container.getContext(), getTitle());
        view.setOnClickListener(v -> listener.onAdClick());
        container.addView(view);
        post(listener::onADExposed);
    }

    public void showSplashView(ViewGroup container, SplashEventListener listener) {
        View view = plainView(container.getContext(), "Hailiang splash");
        view.setOnClickListener(v -> listener.onObClicked());
        container.addView(view);
        listener.onObShow();
        // The splash ends on the next main-looper turn rather than after the SDK's countdown, and
        // onObSkip is never called.
        post(listener::onObTimeOver);
    }

    public void showInteractionAd(Activity activity, ADInteractionListener listener) {
        fullScreen(activity, "Hailiang interstitial").setOnClickListener(v -> listener.onAdClick());
        listener.onADExposed();
        post(listener::onAdClose);
    }

    public void showRewardVideo(Activity activity, ADRewardVideoListener listener) {
        fullScreen(activity, "Hailiang reward video").setOnClickListener(v -> listener.onAdClick());
        listener.onAdShow();
        post(() -> {
            listener.onVideoComplete();
            listener.onReward();
            listener.onAdClose();
        });
    }

    private static View fullScreen(Activity activity, String text) {
        View view = plainView(activity, text);
        activity.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }

    private static View plainView(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        return view;
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public interface SplashEventListener {
        void onObShow();

        void onObClicked();

        void onObSkip();

        void onObTimeOver();
    }

    public interface ADEventListener {
        void onADExposed();

        void onAdClick();

        void onAdFailed(String msg);
    }

    public interface ADInteractionListener {
        void onADExposed();

        void onAdClick();

        void onAdClose();

        void onAdFailed(String msg);
    }

    public interface ADRewardVideoListener {
        void onAdShow();

        void onAdClick();

        void onVideoComplete();

        void onReward();

        void onAdClose();

        void onAdFailed(String msg);
    }

    public interface ADStateListener {
    }
}
