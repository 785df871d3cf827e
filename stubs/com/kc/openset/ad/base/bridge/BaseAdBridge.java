/*
 * Stand-in for the OSET SDK core's common ad bridge (the SDK core is not served): the state the
 * host sets on an adapter before it loads, and the doAd.../doBid... events an adapter reports,
 * each handed to the host's Listener.
 */
package com.kc.openset.ad.base.bridge;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseAdBridge {

    /** The host's side: receives every event of the adapter, in the order it reports them. */
    public interface Listener {
        void onEvent(BaseAdBridge ad, String event, String detail);
    }

    private Activity activity;
    private ViewGroup container;
    private String posId;
    private String userId;
    private int price;
    private long startCacheTime;
    private boolean loadSuccess;
    private Listener listener;

    /** Called by the host before toLoadAd. */
    public void setUp(Activity activity, ViewGroup container, String posId, String userId, Listener listener) {
        this.activity = activity;
        this.container = container;
        this.posId = posId;
        this.userId = userId;
        this.listener = listener;
    }

    /** Called by the host with the price the adapter bid in the auction. */
    public void setPrice(int price) {
        this.price = price;
    }

    /** The host's show call: each format's bridge calls its own toShowAd. */
    public abstract void show(Activity activity, ViewGroup container);

    public abstract void toLoadAd();

    public abstract void destroyAd();

    public abstract String getAdFront();

    public abstract String getAdvertisers();

    public abstract String getLogTag();

    public abstract String getParentAdId();

    public abstract boolean isUsable();

    public abstract int getEcpm();

    /** Reports a won auction; lossAdData is the best other bidder, or null when there was none. */
    public abstract void bidSuccess(LossAdData lossAdData);

    /** Reports a lost auction; isLoadFail: this adapter's own load failed or timed out, not its price. */
    public abstract void bidFail(WinAdData winAdData, boolean isLoadFail);

    public String getRawEcpm() {
        return String.valueOf(getEcpm());
    }

    public boolean isLoadByActivity() {
        return true;
    }

    public boolean isInitBeforeLoad() {
        return true;
    }

    public int getDefaultCacheTime() {
        return 30 * 60 * 1000;
    }

    public boolean isBindActivityLifeCycle() {
        return false;
    }

    public boolean isDealWithByAdvertisers() {
        return false;
    }

    public Context getContext() {
        return activity;
    }

    public Activity getActivity() {
        return activity;
    }

    public String getPosId() {
        return posId;
    }

    public String getUserId() {
        return userId;
    }

    public int getPrice() {
        return price;
    }

    public int getDefaultLoadTimeout() {
        return 5000;
    }

    public long getStartCacheTime() {
        return startCacheTime;
    }

    public boolean isLoadSuccess() {
        return loadSuccess;
    }

    public int getAdObjIsNullBidDefaultPrice() {
        return -1;
    }

    public int getExceptionBidDefaultPrice() {
        return -2;
    }

    public int getBannerImgRadius() {
        return 8;
    }

    public String getErrorTypeOther() {
        return "other";
    }

    public void requestErrorLogUpLoad(String code, String msg) {
        requestErrorLogUpLoad(code, msg, getErrorTypeOther());
    }

    public void requestErrorLogUpLoad(String code, String msg, String errorType) {
        event("requestErrorLogUpLoad", code + " " + msg + " (" + errorType + ")");
    }

    public void doAdLoadSuccess() {
        loadSuccess = true;
        startCacheTime = SystemClock.elapsedRealtime();
        event("doAdLoadSuccess", null);
    }

    public void doAdLoadFailed(String code) {
        doAdLoadFailed(code, "");
    }

    public void doAdLoadFailed(String code, String msg) {
        event("doAdLoadFailed", code + " " + msg);
    }

    public void doAdShowFail(String code) {
        doAdShowFail(code, "");
    }

    public void doAdShowFail(String code, String msg) {
        event("doAdShowFail", code + " " + msg);
    }

    public void doAdImp() {
        doAdImp(null);
    }

    public void doAdImp(View view) {
        event("doAdImp", null);
    }

    public void doAdClick() {
        doAdClick(null);
    }

    public void doAdClick(View view) {
        event("doAdClick", null);
    }

    public void doAdClose() {
        doAdClose(null);
    }

    public void doAdClose(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        event("doAdClose", null);
    }

    public void doAdSkip() {
        event("doAdSkip", null);
    }

    public void doAdReward() {
        event("doAdReward", null);
    }

    public void doAdVideoStart() {
        event("doAdVideoStart", null);
    }

    public void doAdVideoEnd() {
        event("doAdVideoEnd", null);
    }

    public void doAdRenderSuccess(View view) {
        event("doAdRenderSuccess", null);
    }

    public void doAdRenderFail(View view, String code, String msg) {
        event("doAdRenderFail", code + " " + msg);
    }

    public void doBidSuccess() {
        doBidSuccess(null);
    }

    public void doBidSuccess(String extraInfo) {
        event("doBidSuccess", extraInfo);
    }

    public void doBidFail() {
        doBidFail(null);
    }

    public void doBidFail(String extraInfo) {
        event("doBidFail", extraInfo);
    }

    /** Shows an adapter's own view in the host's container. */
    protected void showInContainer(String event, View view) {
        event(event, null);
        View top = view;
        while (top != null && top.getParent() instanceof View) {
            top = (View) top.getParent();
        }
        if (container != null && top != null && top.getParent() == null) {
            container.addView(top);
        }
    }

    protected void event(String event, String detail) {
        if (listener != null) {
            listener.onEvent(this, event, detail);
        }
    }
}
